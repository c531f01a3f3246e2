/*
 * Binds the item_trade_order_card tree, a RelativeLayout root with thirty-seven required
 * descendants for an order card: buttons, icons, nested layouts, a spacer view and text views.
 * inflate builds the layout detached, attaches it only when asked, and then calls bind, which is
 * the only caller of the private constructor. bind looks up each id in a fixed order, storing the
 * id before each search so that the first miss can be reported by resource name in a
 * NullPointerException. Every field is final and set once, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;
import com.brilaria.xtrendlite.view.widget.TriangleView;

/**
 * 功能说明：交易信息单卡片 item_trade_order_card ViewBinding 类定义
 */
public final class TradeOrderCardBinding implements ViewBinding {

	/**
	 * Held privately and exposed only through getRoot.
	 */
	@NonNull
	private final RelativeLayout rootView;

	/**
	 * Bound from btn_detail, and an AppButton, unlike submitButton.
	 */
	@NonNull
	public final AppButton detailButton;

	/**
	 * Bound from btn_submit but typed AppTextView, so the view with that id in the layout must be
	 * an AppTextView, or bind throws ClassCastException.
	 */
	@NonNull
	public final AppTextView submitButton;

	@NonNull
	public final ImageView quanImage;

	@NonNull
	public final ImageView closeFirstCreditTipIcon;

	/**
	 * A TriangleView bound from iv_close_tri; the layout must use that class for the id.
	 */
	@NonNull
	public final TriangleView closeTriangle;

	/**
	 * Bound from iv_deferred_help and typed AppCompatTextView rather than ImageView, matching the
	 * class bind requires for that id.
	 */
	@NonNull
	public final AppCompatTextView deferredHelpText;

	@NonNull
	public final ImageView entrustIcon;

	@NonNull
	public final ImageView holdCloseIcon;

	@NonNull
	public final ImageView orderBubbleCloseIcon;

	/**
	 * stopLossIcon and stopLossText are bound from iv_zhisun and tv_zhisun; takeProfitIcon and
	 * takeProfitText from iv_zhiying and tv_zhiying.
	 */
	@NonNull
	public final ImageView stopLossIcon;

	@NonNull
	public final ImageView takeProfitIcon;

	@NonNull
	public final RelativeLayout headProductLayout;

	@NonNull
	public final RelativeLayout orderDetailHeadLayout;

	@NonNull
	public final LinearLayout orderHeadLayout;

	/**
	 * Its id is resolved from com.facebook.R, not the app's R, so the layout must give this
	 * LinearLayout that same id.
	 */
	@NonNull
	public final LinearLayout firstLine;

	@NonNull
	public final RelativeLayout creditTipsLayout;

	@NonNull
	public final LinearLayout lineCloseTipsLayout;

	/**
	 * A TintLinearLayout from ll_trade_info_layout; a plain LinearLayout with that id would fail
	 * the assignment cast in bind.
	 */
	@NonNull
	public final TintLinearLayout tradeInfoLayout;

	/**
	 * Typed as plain View, so any view class carrying merge_card_space is accepted.
	 */
	@NonNull
	public final View mergeCardSpace;

	/**
	 * deferredLayout, lossLayout and profitLayout come from set_deferredView, set_lossView and
	 * set_profitView.
	 */
	@NonNull
	public final LinearLayout deferredLayout;

	@NonNull
	public final LinearLayout lossLayout;

	@NonNull
	public final LinearLayout profitLayout;

	@NonNull
	public final AppTextView changePointText;

	/**
	 * Bound from tv_coupon_loss and must be a StrikeThruTextview in the layout.
	 */
	@NonNull
	public final StrikeThruTextview couponLossText;

	@NonNull
	public final TextView cowNameText;

	@NonNull
	public final TextView deferTipText;

	@NonNull
	public final TextView deferredText;

	@NonNull
	public final AppTextView feeText;

	@NonNull
	public final AppTextView firstTitleText;

	@NonNull
	public final TextView holdProductCodeText;

	@NonNull
	public final TextView itemCowNameText;

	@NonNull
	public final TextView lotText;

	@NonNull
	public final TextView makeMoneyText;

	@NonNull
	public final AppTextView priceCreateText;

	@NonNull
	public final TextView typeBuyText;

	@NonNull
	public final AppTextView stopLossText;

	@NonNull
	public final AppTextView takeProfitText;

	/**
	 * Private, so instances come only from bind after every lookup succeeded. Arguments are
	 * positional: the root then the 37 views in bind's lookup order, each copied into the field
	 * named for its role, such as ivZhisun into stopLossIcon and line1 into firstLine. Swapping
	 * two arguments of the same type compiles but wires the wrong views.
	 */
	private TradeOrderCardBinding(
			@NonNull RelativeLayout rootView,
			@NonNull AppButton btnDetail,
			@NonNull AppTextView btnSubmit,
			@NonNull ImageView imgQuan,
			@NonNull ImageView ivCloseFirstCreditTip,
			@NonNull TriangleView ivCloseTri,
			@NonNull AppCompatTextView ivDeferredHelp,
			@NonNull ImageView ivEntrust,
			@NonNull ImageView ivHoldClose,
			@NonNull ImageView ivOrderBubbleClose,
			@NonNull ImageView ivZhisun,
			@NonNull ImageView ivZhiying,
			@NonNull RelativeLayout layoutHeadProduct,
			@NonNull RelativeLayout layoutOrderDetailHead,
			@NonNull LinearLayout layoutOrderHead,
			@NonNull LinearLayout line1,
			@NonNull RelativeLayout llCreditTips,
			@NonNull LinearLayout llLineCloseTips,
			@NonNull TintLinearLayout llTradeInfoLayout,
			@NonNull View mergeCardSpace,
			@NonNull LinearLayout setDeferredView,
			@NonNull LinearLayout setLossView,
			@NonNull LinearLayout setProfitView,
			@NonNull AppTextView tvChangePoint,
			@NonNull StrikeThruTextview tvCouponLoss,
			@NonNull TextView tvCowName,
			@NonNull TextView tvDeferTip,
			@NonNull TextView tvDeferred,
			@NonNull AppTextView tvFee,
			@NonNull AppTextView tvFirstTitle,
			@NonNull TextView tvHoldProductCode,
			@NonNull TextView tvItemCowName,
			@NonNull TextView tvLot,
			@NonNull TextView tvMakeMoney,
			@NonNull AppTextView tvPriceCreate,
			@NonNull TextView tvTypeBuy,
			@NonNull AppTextView tvZhisun,
			@NonNull AppTextView tvZhiying) {
		this.rootView = rootView;
		this.detailButton = btnDetail;
		this.submitButton = btnSubmit;
		this.quanImage = imgQuan;
		this.closeFirstCreditTipIcon = ivCloseFirstCreditTip;
		this.closeTriangle = ivCloseTri;
		this.deferredHelpText = ivDeferredHelp;
		this.entrustIcon = ivEntrust;
		this.holdCloseIcon = ivHoldClose;
		this.orderBubbleCloseIcon = ivOrderBubbleClose;
		this.stopLossIcon = ivZhisun;
		this.takeProfitIcon = ivZhiying;
		this.headProductLayout = layoutHeadProduct;
		this.orderDetailHeadLayout = layoutOrderDetailHead;
		this.orderHeadLayout = layoutOrderHead;
		this.firstLine = line1;
		this.creditTipsLayout = llCreditTips;
		this.lineCloseTipsLayout = llLineCloseTips;
		this.tradeInfoLayout = llTradeInfoLayout;
		// The only view whose parameter and field share one name.
		this.mergeCardSpace = mergeCardSpace;
		this.deferredLayout = setDeferredView;
		this.lossLayout = setLossView;
		this.profitLayout = setProfitView;
		this.changePointText = tvChangePoint;
		this.couponLossText = tvCouponLoss;
		this.cowNameText = tvCowName;
		this.deferTipText = tvDeferTip;
		this.deferredText = tvDeferred;
		this.feeText = tvFee;
		this.firstTitleText = tvFirstTitle;
		this.holdProductCodeText = tvHoldProductCode;
		this.itemCowNameText = tvItemCowName;
		this.lotText = tvLot;
		this.makeMoneyText = tvMakeMoney;
		this.priceCreateText = tvPriceCreate;
		this.typeBuyText = tvTypeBuy;
		this.stopLossText = tvZhisun;
		this.takeProfitText = tvZhiying;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		// Covariant return, so callers get the RelativeLayout without a cast.
		return rootView;
	}

	@NonNull
	public static TradeOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent: the root's params come from the layout file alone and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TradeOrderCardBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false so that inflate returns the card root, not the parent;
		// passing parent still lets its layout params apply. If the parent were returned, bind's
		// RelativeLayout cast and lookups would act on the wrong view.
		View root = inflater.inflate(R.layout.item_trade_order_card, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TradeOrderCardBinding bind(@NonNull View rootView) {
		int id;
		// Labelled block: any lookup that returns null breaks out with id still set to the id just
		// searched, and the rest are skipped. Example: if iv_entrust is absent, the six views
		// before it are found, the exception names iv_entrust, and the 30 later ids are never
		// searched.
		missingId: {
			id = R.id.btn_detail;
			AppButton btnDetail = ViewBindings.findChildViewById(rootView, id);
			if (btnDetail == null) {
				break missingId;
			}

			id = R.id.btn_submit;
			// Generic lookup: the result is cast to AppTextView on assignment, so a btn_submit of
			// another class throws ClassCastException instead of breaking out.
			AppTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
			if (btnSubmit == null) {
				break missingId;
			}

			id = R.id.imgQuan;
			ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
			if (imgQuan == null) {
				break missingId;
			}

			id = R.id.iv_close_first_credit_tip;
			ImageView ivCloseFirstCreditTip = ViewBindings.findChildViewById(rootView, id);
			if (ivCloseFirstCreditTip == null) {
				break missingId;
			}

			id = R.id.iv_close_tri;
			TriangleView ivCloseTri = ViewBindings.findChildViewById(rootView, id);
			if (ivCloseTri == null) {
				break missingId;
			}

			id = R.id.iv_deferred_help;
			// Cast to AppCompatTextView despite the iv_ prefix of the id.
			AppCompatTextView ivDeferredHelp = ViewBindings.findChildViewById(rootView, id);
			if (ivDeferredHelp == null) {
				break missingId;
			}

			id = R.id.iv_entrust;
			ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
			if (ivEntrust == null) {
				break missingId;
			}

			id = R.id.iv_hold_close;
			ImageView ivHoldClose = ViewBindings.findChildViewById(rootView, id);
			if (ivHoldClose == null) {
				break missingId;
			}

			id = R.id.iv_order_bubble_close;
			ImageView ivOrderBubbleClose = ViewBindings.findChildViewById(rootView, id);
			if (ivOrderBubbleClose == null) {
				break missingId;
			}

			id = R.id.iv_zhisun;
			ImageView ivZhisun = ViewBindings.findChildViewById(rootView, id);
			if (ivZhisun == null) {
				break missingId;
			}

			id = R.id.iv_zhiying;
			ImageView ivZhiying = ViewBindings.findChildViewById(rootView, id);
			if (ivZhiying == null) {
				break missingId;
			}

			id = R.id.layout_head_product;
			RelativeLayout layoutHeadProduct = ViewBindings.findChildViewById(rootView, id);
			if (layoutHeadProduct == null) {
				break missingId;
			}

			id = R.id.layout_order_detail_head;
			RelativeLayout layoutOrderDetailHead = ViewBindings.findChildViewById(rootView, id);
			if (layoutOrderDetailHead == null) {
				break missingId;
			}

			id = R.id.layout_order_head;
			LinearLayout layoutOrderHead = ViewBindings.findChildViewById(rootView, id);
			if (layoutOrderHead == null) {
				break missingId;
			}

			// The only lookup whose id comes from com.facebook.R; if the layout's view carries a
			// different id, this returns null and the exception names that id.
			id = com.facebook.R.id.line1;
			LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
			if (line1 == null) {
				break missingId;
			}

			id = R.id.ll_credit_tips;
			RelativeLayout llCreditTips = ViewBindings.findChildViewById(rootView, id);
			if (llCreditTips == null) {
				break missingId;
			}

			id = R.id.ll_line_close_tips;
			LinearLayout llLineCloseTips = ViewBindings.findChildViewById(rootView, id);
			if (llLineCloseTips == null) {
				break missingId;
			}

			id = R.id.ll_trade_info_layout;
			TintLinearLayout llTradeInfoLayout = ViewBindings.findChildViewById(rootView, id);
			if (llTradeInfoLayout == null) {
				break missingId;
			}

			id = R.id.merge_card_space;
			// Typed View, so this step checks only that the id is present, not the view's class.
			View mergeCardSpace = ViewBindings.findChildViewById(rootView, id);
			if (mergeCardSpace == null) {
				break missingId;
			}

			// The three set_ LinearLayouts are looked up back to back and keep their camelCase id
			// names exactly as the R fields spell them.
			id = R.id.set_deferredView;
			LinearLayout setDeferredView = ViewBindings.findChildViewById(rootView, id);
			if (setDeferredView == null) {
				break missingId;
			}

			id = R.id.set_lossView;
			LinearLayout setLossView = ViewBindings.findChildViewById(rootView, id);
			if (setLossView == null) {
				break missingId;
			}

			id = R.id.set_profitView;
			LinearLayout setProfitView = ViewBindings.findChildViewById(rootView, id);
			if (setProfitView == null) {
				break missingId;
			}

			id = R.id.tv_change_point;
			AppTextView tvChangePoint = ViewBindings.findChildViewById(rootView, id);
			if (tvChangePoint == null) {
				break missingId;
			}

			id = R.id.tv_coupon_loss;
			// tv_coupon_loss must be a StrikeThruTextview; a plain TextView there fails the
			// assignment cast.
			StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponLoss == null) {
				break missingId;
			}

			id = R.id.tv_cow_name;
			TextView tvCowName = ViewBindings.findChildViewById(rootView, id);
			if (tvCowName == null) {
				break missingId;
			}

			id = R.id.tv_defer_tip;
			TextView tvDeferTip = ViewBindings.findChildViewById(rootView, id);
			if (tvDeferTip == null) {
				break missingId;
			}

			id = R.id.tv_deferred;
			TextView tvDeferred = ViewBindings.findChildViewById(rootView, id);
			if (tvDeferred == null) {
				break missingId;
			}

			id = R.id.tv_fee;
			AppTextView tvFee = ViewBindings.findChildViewById(rootView, id);
			if (tvFee == null) {
				break missingId;
			}

			id = R.id.tv_first_title;
			AppTextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvFirstTitle == null) {
				break missingId;
			}

			id = R.id.tv_hold_product_code;
			TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
			if (tvHoldProductCode == null) {
				break missingId;
			}

			id = R.id.tv_item_cow_name;
			TextView tvItemCowName = ViewBindings.findChildViewById(rootView, id);
			if (tvItemCowName == null) {
				break missingId;
			}

			id = R.id.tv_lot;
			TextView tvLot = ViewBindings.findChildViewById(rootView, id);
			if (tvLot == null) {
				break missingId;
			}

			// tv_makeMoney, tv_priceCreate and tv_typeBuy use camelCase ids, unlike most ids in
			// this method.
			id = R.id.tv_makeMoney;
			TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
			if (tvMakeMoney == null) {
				break missingId;
			}

			id = R.id.tv_priceCreate;
			AppTextView tvPriceCreate = ViewBindings.findChildViewById(rootView, id);
			if (tvPriceCreate == null) {
				break missingId;
			}

			id = R.id.tv_typeBuy;
			TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
			if (tvTypeBuy == null) {
				break missingId;
			}

			// tv_zhisun and tv_zhiying are the last two lookups; they become stopLossText and
			// takeProfitText.
			id = R.id.tv_zhisun;
			AppTextView tvZhisun = ViewBindings.findChildViewById(rootView, id);
			if (tvZhisun == null) {
				break missingId;
			}

			id = R.id.tv_zhiying;
			AppTextView tvZhiying = ViewBindings.findChildViewById(rootView, id);
			if (tvZhiying == null) {
				break missingId;
			}

			// Reached only after all 37 lookups succeed; the cast throws ClassCastException if the
			// layout root is not a RelativeLayout. The argument order must match the constructor's
			// parameter list exactly.
			return new TradeOrderCardBinding((RelativeLayout) rootView, btnDetail, btnSubmit,
					imgQuan, ivCloseFirstCreditTip, ivCloseTri, ivDeferredHelp, ivEntrust,
					ivHoldClose, ivOrderBubbleClose, ivZhisun, ivZhiying, layoutHeadProduct,
					layoutOrderDetailHead, layoutOrderHead, line1, llCreditTips, llLineCloseTips,
					llTradeInfoLayout, mergeCardSpace, setDeferredView, setLossView, setProfitView,
					tvChangePoint, tvCouponLoss, tvCowName, tvDeferTip, tvDeferred, tvFee,
					tvFirstTitle, tvHoldProductCode, tvItemCowName, tvLot, tvMakeMoney,
					tvPriceCreate, tvTypeBuy, tvZhisun, tvZhiying);
		}
		// Reached only by a break; getResourceName turns the failing id into its readable name,
		// which keeps the message useful when the ids come from more than one R class.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Holds the views of one layout. inflate builds the tree from its resource, bind looks up 46 child
 * views by ID in a fixed order, and the private constructor stores them in public final fields
 * next to the root. Calling code then reads the fields directly instead of searching the tree
 * again. An instance exists only if every lookup succeeded, so no field is ever null. If any view
 * is absent, bind throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoldDetailV2Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts its argument to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type is what bind assigns the lookup result to, so the view carrying
   * that ID must be of that class or a subclass. Otherwise bind throws ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView btnTradeSimple;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivCommissionDesc;

  @NonNull
  public final ImageView ivDeferred;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivNightCommissionDesc;

  @NonNull
  public final ImageView ivProfit;

  @NonNull
  public final ImageView ivProfitLoss;

  /**
   * Declared as TintLinearLayout rather than LinearLayout, so the element with ll_credit_banner
   * must be that class.
   */
  @NonNull
  public final TintLinearLayout llCreditBanner;

  @NonNull
  public final LinearLayout llShowFee;

  @NonNull
  public final LinearLayout llStockDetail;

  /**
   * Looked up and held as LinearLayout, so the element with rl_bottom_submit_layout must be a
   * LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout rlBottomSubmitLayout;

  @NonNull
  public final LinearLayout setDeferredView;

  @NonNull
  public final LinearLayout setLoss;

  @NonNull
  public final LinearLayout setProfitView;

  @NonNull
  public final TextView textOvernight;

  @NonNull
  public final TextView textSltype;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvCopyCow;

  @NonNull
  public final TextView tvCopyCowLab;

  @NonNull
  public final TextView tvCopyDesc;

  @NonNull
  public final TextView tvCost;

  /**
   * The only field of type StrikeThruTextview. Its element in the layout must be that class.
   */
  @NonNull
  public final StrikeThruTextview tvCouponLoss;

  /**
   * Several fields (this one, tvLever, tvPriceClose, tvPriceCreate, tvProfit, tvProfitLoss,
   * tvTimeCreate, tvTitle) are typed AppTextView. Changing their element to a plain TextView would
   * make bind fail with ClassCastException.
   */
  @NonNull
  public final AppTextView tvCreditTips;

  @NonNull
  public final TextView tvDeferred;

  @NonNull
  public final TextView tvDeferredFee;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevelLab;

  @NonNull
  public final AppTextView tvLever;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvOptFullName;

  @NonNull
  public final TextView tvOvernight;

  @NonNull
  public final AppTextView tvPriceClose;

  @NonNull
  public final AppTextView tvPriceCreate;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final AppTextView tvProfit;

  @NonNull
  public final AppTextView tvProfitLoss;

  @NonNull
  public final TextView tvShowFee;

  @NonNull
  public final AppCompatTextView tvStockMore;

  @NonNull
  public final AppTextView tvTimeCreate;

  /**
   * Bound through an ID from a different R class than every other field. The layout must use that
   * same ID for this view.
   */
  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final AppCompatTextView tvTradeClose;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters come in the same order as the arguments bind passes. Many are TextView, so swapping
   * two same-typed arguments at the call site would still compile but would store the wrong view
   * in a field.
   */
  private HoldDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnTradeSimple, @NonNull ImageView gobackView,
      @NonNull ImageView imgQuan, @NonNull ImageView ivCommissionDesc,
      @NonNull ImageView ivDeferred, @NonNull ImageView ivEntrust,
      @NonNull ImageView ivNightCommissionDesc, @NonNull ImageView ivProfit,
      @NonNull ImageView ivProfitLoss, @NonNull TintLinearLayout llCreditBanner,
      @NonNull LinearLayout llShowFee, @NonNull LinearLayout llStockDetail,
      @NonNull LinearLayout rlBottomSubmitLayout, @NonNull LinearLayout setDeferredView,
      @NonNull LinearLayout setLoss, @NonNull LinearLayout setProfitView,
      @NonNull TextView textOvernight, @NonNull TextView textSltype, @NonNull TextView textView5,
      @NonNull TextView tvCopyCow, @NonNull TextView tvCopyCowLab, @NonNull TextView tvCopyDesc,
      @NonNull TextView tvCost, @NonNull StrikeThruTextview tvCouponLoss,
      @NonNull AppTextView tvCreditTips, @NonNull TextView tvDeferred,
      @NonNull TextView tvDeferredFee, @NonNull TextView tvFee, @NonNull TextView tvId,
      @NonNull TextView tvLevelLab, @NonNull AppTextView tvLever, @NonNull TextView tvMargin,
      @NonNull TextView tvOptFullName, @NonNull TextView tvOvernight,
      @NonNull AppTextView tvPriceClose, @NonNull AppTextView tvPriceCreate,
      @NonNull TextView tvProduct, @NonNull AppTextView tvProfit, @NonNull AppTextView tvProfitLoss,
      @NonNull TextView tvShowFee, @NonNull AppCompatTextView tvStockMore,
      @NonNull AppTextView tvTimeCreate, @NonNull AppTextView tvTitle,
      @NonNull TextView tvTotalMoney, @NonNull AppCompatTextView tvTradeClose,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnTradeSimple = btnTradeSimple;
    this.gobackView = gobackView;
    this.imgQuan = imgQuan;
    this.ivCommissionDesc = ivCommissionDesc;
    this.ivDeferred = ivDeferred;
    this.ivEntrust = ivEntrust;
    this.ivNightCommissionDesc = ivNightCommissionDesc;
    this.ivProfit = ivProfit;
    this.ivProfitLoss = ivProfitLoss;
    this.llCreditBanner = llCreditBanner;
    this.llShowFee = llShowFee;
    this.llStockDetail = llStockDetail;
    this.rlBottomSubmitLayout = rlBottomSubmitLayout;
    this.setDeferredView = setDeferredView;
    this.setLoss = setLoss;
    this.setProfitView = setProfitView;
    this.textOvernight = textOvernight;
    this.textSltype = textSltype;
    this.textView5 = textView5;
    this.tvCopyCow = tvCopyCow;
    this.tvCopyCowLab = tvCopyCowLab;
    this.tvCopyDesc = tvCopyDesc;
    this.tvCost = tvCost;
    this.tvCouponLoss = tvCouponLoss;
    this.tvCreditTips = tvCreditTips;
    this.tvDeferred = tvDeferred;
    this.tvDeferredFee = tvDeferredFee;
    this.tvFee = tvFee;
    this.tvId = tvId;
    this.tvLevelLab = tvLevelLab;
    this.tvLever = tvLever;
    this.tvMargin = tvMargin;
    this.tvOptFullName = tvOptFullName;
    this.tvOvernight = tvOvernight;
    this.tvPriceClose = tvPriceClose;
    this.tvPriceCreate = tvPriceCreate;
    this.tvProduct = tvProduct;
    this.tvProfit = tvProfit;
    this.tvProfitLoss = tvProfitLoss;
    this.tvShowFee = tvShowFee;
    this.tvStockMore = tvStockMore;
    this.tvTimeCreate = tvTimeCreate;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTradeClose = tvTradeClose;
    this.tvType = tvType;
  }

  /**
   * Returns the same LinearLayout bind was given, so callers can set it as content or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoldDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred (false here) so bind receives the inflated root rather than the
    // parent. A non-null parent is still passed so the root's layout parameters are produced for
    // that container.
    View root = inflater.inflate(R.layout.dialog_trade_hold_detail_v2, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent required view makes bind throw here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, provided its root is a LinearLayout and
   * all 46 IDs are found beneath it. A lookup that returns null ends the search at once.
   */
  @NonNull
  public static HoldDetailV2Binding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this block. The code
    // after the block then reports id, which is the first absent view in lookup order. For
    // example, if iv_deferred and tv_fee were both absent, the search would stop at the fifth
    // lookup and only iv_deferred would appear in the message.
    missingId: {
      id = R.id.btn_trade_simple;
      // Held as AppCompatTextView, so the element with btn_trade_simple must be that class or a
      // subclass.
      AppCompatTextView btnTradeSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnTradeSimple == null) {
        break missingId;
      }

      id = R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_commission_desc;
      ImageView ivCommissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivCommissionDesc == null) {
        break missingId;
      }

      id = R.id.iv_deferred;
      ImageView ivDeferred = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferred == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_night_commission_desc;
      ImageView ivNightCommissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivNightCommissionDesc == null) {
        break missingId;
      }

      id = R.id.iv_profit;
      ImageView ivProfit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit == null) {
        break missingId;
      }

      id = R.id.iv_profitLoss;
      ImageView ivProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitLoss == null) {
        break missingId;
      }

      // The generic lookup is cast to TintLinearLayout at this assignment, so a mismatched element
      // type fails here, not at the null check.
      id = R.id.ll_credit_banner;
      TintLinearLayout llCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCreditBanner == null) {
        break missingId;
      }

      id = R.id.ll_showFee;
      LinearLayout llShowFee = ViewBindings.findChildViewById(rootView, id);
      if (llShowFee == null) {
        break missingId;
      }

      id = R.id.ll_stock_detail;
      LinearLayout llStockDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStockDetail == null) {
        break missingId;
      }

      id = R.id.rl_bottom_submit_layout;
      LinearLayout rlBottomSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSubmitLayout == null) {
        break missingId;
      }

      id = R.id.set_deferredView;
      LinearLayout setDeferredView = ViewBindings.findChildViewById(rootView, id);
      if (setDeferredView == null) {
        break missingId;
      }

      id = R.id.set_loss;
      LinearLayout setLoss = ViewBindings.findChildViewById(rootView, id);
      if (setLoss == null) {
        break missingId;
      }

      id = R.id.set_profitView;
      LinearLayout setProfitView = ViewBindings.findChildViewById(rootView, id);
      if (setProfitView == null) {
        break missingId;
      }

      id = R.id.text_overnight;
      TextView textOvernight = ViewBindings.findChildViewById(rootView, id);
      if (textOvernight == null) {
        break missingId;
      }

      id = R.id.text_sltype;
      TextView textSltype = ViewBindings.findChildViewById(rootView, id);
      if (textSltype == null) {
        break missingId;
      }

      // Looked up by the same ID name the field is named after; the field must keep matching the
      // layout's ID.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_copy_cow;
      TextView tvCopyCow = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCow == null) {
        break missingId;
      }

      id = R.id.tv_copy_cow_lab;
      TextView tvCopyCowLab = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCowLab == null) {
        break missingId;
      }

      id = R.id.tv_copy_desc;
      TextView tvCopyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDesc == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      // Assigning to StrikeThruTextview casts the found view to that class. A plain TextView with
      // this ID would throw ClassCastException.
      id = R.id.tv_coupon_loss;
      StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLoss == null) {
        break missingId;
      }

      id = R.id.tv_credit_tips;
      AppTextView tvCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTips == null) {
        break missingId;
      }

      id = R.id.tv_deferred;
      TextView tvDeferred = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferred == null) {
        break missingId;
      }

      id = R.id.tv_deferredFee;
      TextView tvDeferredFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredFee == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level_lab;
      TextView tvLevelLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLab == null) {
        break missingId;
      }

      // Lookups continue in field order. Inserting a new lookup earlier in this block changes
      // which ID is reported when several views are absent.
      id = R.id.tv_lever;
      AppTextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name;
      TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptFullName == null) {
        break missingId;
      }

      id = R.id.tv_overnight;
      TextView tvOvernight = ViewBindings.findChildViewById(rootView, id);
      if (tvOvernight == null) {
        break missingId;
      }

      id = R.id.tv_priceClose;
      AppTextView tvPriceClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceClose == null) {
        break missingId;
      }

      id = R.id.tv_priceCreate;
      AppTextView tvPriceCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCreate == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profitLoss;
      AppTextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_showFee;
      TextView tvShowFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFee == null) {
        break missingId;
      }

      // Another AppCompatTextView lookup; the layout element with tv_stock_more must be that class
      // or a subclass.
      id = R.id.tv_stock_more;
      AppCompatTextView tvStockMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMore == null) {
        break missingId;
      }

      id = R.id.tv_timeCreate;
      AppTextView tvTimeCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCreate == null) {
        break missingId;
      }

      // This ID is taken from a different R class than every other lookup. Changing it to this
      // app's own ID would bind a different view or none.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_trade_close;
      AppCompatTextView tvTradeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeClose == null) {
        break missingId;
      }

      // This last lookup is checked before the constructor runs, so a partially filled instance
      // never exists.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout. Arguments are positional and must follow the constructor's
      // parameter order.
      return new HoldDetailV2Binding((LinearLayout) rootView, btnTradeSimple, gobackView, imgQuan,
          ivCommissionDesc, ivDeferred, ivEntrust, ivNightCommissionDesc, ivProfit, ivProfitLoss,
          llCreditBanner, llShowFee, llStockDetail, rlBottomSubmitLayout, setDeferredView, setLoss,
          setProfitView, textOvernight, textSltype, textView5, tvCopyCow, tvCopyCowLab, tvCopyDesc,
          tvCost, tvCouponLoss, tvCreditTips, tvDeferred, tvDeferredFee, tvFee, tvId, tvLevelLab,
          tvLever, tvMargin, tvOptFullName, tvOvernight, tvPriceClose, tvPriceCreate, tvProduct,
          tvProfit, tvProfitLoss, tvShowFee, tvStockMore, tvTimeCreate, tvTitle, tvTotalMoney,
          tvTradeClose, tvType);
    }
    // Turns the numeric ID left in id into its full resource name so the exception message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the dialog_trade_detail layout to typed references for its required child views and for
 * two included sections. inflate builds the tree from the layout resource and passes it to bind,
 * and callers with a tree inflated elsewhere can call bind directly. bind looks up every id in a
 * fixed order and wraps each included section in its own binding class. It then hands everything,
 * with the root cast to TintLinearLayout, to the private constructor. A lookup that returns null
 * stops construction with a NullPointerException naming that id, so a returned object never
 * carries a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class DialogTradeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as TintLinearLayout so
   * callers can use that type's methods without a cast.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintLinearLayout btnFacebook;

  @NonNull
  public final AppCompatTextView btnTradeSimple;

  @NonNull
  public final ConstraintLayout clCloseTypeReason;

  /**
   * Holds the StockSplitDiviBinding made from the view found under include_stock, not that View
   * itself; the section's inner views are reached through this object.
   */
  @NonNull
  public final StockSplitDiviBinding includeStock;

  @NonNull
  public final ImageView ivCommission;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivNightCommission;

  @NonNull
  public final ImageView ivReason;

  /**
   * Holds the ConsultServiceBinding2 made from the view found under layout_consult_service, not
   * the raw View.
   */
  @NonNull
  public final ConsultServiceBinding2 layoutConsultService;

  @NonNull
  public final ImageView lineClosewin;

  @NonNull
  public final AppButton lineShare;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TintLinearLayout llCreditBanner;

  @NonNull
  public final LinearLayout llStockDetail;

  @NonNull
  public final TextView textOvernight;

  @NonNull
  public final TextView textOvernightdays;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final AppTextView tvCloseType;

  @NonNull
  public final AppCompatTextView tvCloseTypeReason;

  @NonNull
  public final TextView tvCopyCow;

  @NonNull
  public final TextView tvDeferredFee;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final AppTextView tvLevel;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final AppTextView tvOpenType;

  @NonNull
  public final TextView tvOptFullName;

  @NonNull
  public final AppTextView tvPriceClose;

  @NonNull
  public final AppTextView tvPriceCreate;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvSafeMsg;

  @NonNull
  public final TextView tvShowFee;

  @NonNull
  public final AppCompatTextView tvStockMore;

  @NonNull
  public final AppTextView tvTimeClose;

  @NonNull
  public final AppTextView tvTimeCreate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final AppTextView tvUsequan;

  /**
   * Only bind calls this, once every lookup and both include bindings have succeeded. The argument
   * order must match the call at the end of bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private DialogTradeDetailBinding(@NonNull TintLinearLayout rootView,
      @NonNull TintLinearLayout btnFacebook, @NonNull AppCompatTextView btnTradeSimple,
      @NonNull ConstraintLayout clCloseTypeReason, @NonNull StockSplitDiviBinding includeStock,
      @NonNull ImageView ivCommission, @NonNull ImageView ivCredit, @NonNull ImageView ivEntrust,
      @NonNull ImageView ivNightCommission, @NonNull ImageView ivReason,
      @NonNull ConsultServiceBinding2 layoutConsultService, @NonNull ImageView lineClosewin,
      @NonNull AppButton lineShare, @NonNull LinearLayout llBottomBtn,
      @NonNull TintLinearLayout llCreditBanner, @NonNull LinearLayout llStockDetail,
      @NonNull TextView textOvernight, @NonNull TextView textOvernightdays, @NonNull TextView textView5,
      @NonNull AppTextView tvCloseType, @NonNull AppCompatTextView tvCloseTypeReason,
      @NonNull TextView tvCopyCow, @NonNull TextView tvDeferredFee, @NonNull TextView tvFee,
      @NonNull TextView tvId, @NonNull AppTextView tvLevel, @NonNull TextView tvLevelTitle,
      @NonNull TextView tvMargin, @NonNull AppTextView tvOpenType, @NonNull TextView tvOptFullName,
      @NonNull AppTextView tvPriceClose, @NonNull AppTextView tvPriceCreate,
      @NonNull TextView tvProduct, @NonNull TextView tvProfit, @NonNull TextView tvProfitLoss,
      @NonNull TextView tvSafeMsg, @NonNull TextView tvShowFee,
      @NonNull AppCompatTextView tvStockMore, @NonNull AppTextView tvTimeClose,
      @NonNull AppTextView tvTimeCreate, @NonNull TextView tvTitle, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvType, @NonNull AppTextView tvUsequan) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnTradeSimple = btnTradeSimple;
    this.clCloseTypeReason = clCloseTypeReason;
    this.includeStock = includeStock;
    this.ivCommission = ivCommission;
    this.ivCredit = ivCredit;
    this.ivEntrust = ivEntrust;
    this.ivNightCommission = ivNightCommission;
    this.ivReason = ivReason;
    this.layoutConsultService = layoutConsultService;
    this.lineClosewin = lineClosewin;
    this.lineShare = lineShare;
    this.llBottomBtn = llBottomBtn;
    this.llCreditBanner = llCreditBanner;
    this.llStockDetail = llStockDetail;
    this.textOvernight = textOvernight;
    this.textOvernightdays = textOvernightdays;
    this.textView5 = textView5;
    this.tvCloseType = tvCloseType;
    this.tvCloseTypeReason = tvCloseTypeReason;
    this.tvCopyCow = tvCopyCow;
    this.tvDeferredFee = tvDeferredFee;
    this.tvFee = tvFee;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMargin = tvMargin;
    this.tvOpenType = tvOpenType;
    this.tvOptFullName = tvOptFullName;
    this.tvPriceClose = tvPriceClose;
    this.tvPriceCreate = tvPriceCreate;
    this.tvProduct = tvProduct;
    this.tvProfit = tvProfit;
    this.tvProfitLoss = tvProfitLoss;
    this.tvSafeMsg = tvSafeMsg;
    this.tvShowFee = tvShowFee;
    this.tvStockMore = tvStockMore;
    this.tvTimeClose = tvTimeClose;
    this.tvTimeCreate = tvTimeCreate;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
    this.tvType = tvType;
    this.tvUsequan = tvUsequan;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must attach getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, which is
    // what bind expects, while parent, if given, still supplies layout parameters. Attaching is
    // done afterwards by addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss, so if several views are absent
      // only the earliest in this sequence is reported; reordering the blocks changes which id the
      // error names. Each lookup searches the views under rootView.
      id = R.id.btn_facebook;
      TintLinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_trade_simple;
      AppCompatTextView btnTradeSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnTradeSimple == null) {
        break missingId;
      }

      id = R.id.cl_closeType_reason;
      ConstraintLayout clCloseTypeReason = ViewBindings.findChildViewById(rootView, id);
      if (clCloseTypeReason == null) {
        break missingId;
      }

      // The id is assigned inside the call so that, as in the other blocks, a missing include is
      // reported as include_stock. The view found is the root of the included layout, under the id
      // given to the include.
      View includeStock = ViewBindings.findChildViewById(rootView, id = R.id.include_stock);
      if (includeStock == null) {
        break missingId;
      }
      // The include is bound right after its own lookup and before any later id is checked, so
      // this call runs even when a later lookup fails and the method throws.
      StockSplitDiviBinding binding_includeStock = StockSplitDiviBinding.bind(includeStock);

      id = R.id.iv_commission;
      ImageView ivCommission = ViewBindings.findChildViewById(rootView, id);
      if (ivCommission == null) {
        break missingId;
      }

      id = R.id.iv_credit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_night_commission;
      ImageView ivNightCommission = ViewBindings.findChildViewById(rootView, id);
      if (ivNightCommission == null) {
        break missingId;
      }

      id = R.id.iv_reason;
      ImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      // Same pattern as include_stock: the id is set inside the call so that the error message can
      // name layout_consult_service if it is absent.
      View layoutConsultService = ViewBindings.findChildViewById(rootView, id = R.id.layout_consult_service);
      if (layoutConsultService == null) {
        break missingId;
      }
      // Only the wrapping binding is kept; the raw View found above is not passed to the
      // constructor.
      ConsultServiceBinding2 binding_layoutConsultService = ConsultServiceBinding2.bind(layoutConsultService);

      id = R.id.line_closewin;
      ImageView lineClosewin = ViewBindings.findChildViewById(rootView, id);
      if (lineClosewin == null) {
        break missingId;
      }

      id = R.id.line_share;
      AppButton lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_credit_banner;
      TintLinearLayout llCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCreditBanner == null) {
        break missingId;
      }

      id = R.id.ll_stock_detail;
      LinearLayout llStockDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStockDetail == null) {
        break missingId;
      }

      id = R.id.text_overnight;
      TextView textOvernight = ViewBindings.findChildViewById(rootView, id);
      if (textOvernight == null) {
        break missingId;
      }

      id = R.id.text_overnightdays;
      TextView textOvernightdays = ViewBindings.findChildViewById(rootView, id);
      if (textOvernightdays == null) {
        break missingId;
      }

      // These views are required like all the others: an absent textView5, for example, ends
      // construction here even though the later views exist.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_closeType;
      AppTextView tvCloseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseType == null) {
        break missingId;
      }

      id = R.id.tv_closeType_reason;
      AppCompatTextView tvCloseTypeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTypeReason == null) {
        break missingId;
      }

      id = R.id.tv_copy_cow;
      TextView tvCopyCow = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCow == null) {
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

      id = R.id.tv_level;
      AppTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_openType;
      AppTextView tvOpenType = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenType == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name;
      TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptFullName == null) {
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
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profitLoss;
      TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_safe_msg;
      TextView tvSafeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      id = R.id.tv_showFee;
      TextView tvShowFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFee == null) {
        break missingId;
      }

      id = R.id.tv_stock_more;
      AppCompatTextView tvStockMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMore == null) {
        break missingId;
      }

      id = R.id.tv_timeClose;
      AppTextView tvTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClose == null) {
        break missingId;
      }

      id = R.id.tv_timeCreate;
      AppTextView tvTimeCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCreate == null) {
        break missingId;
      }

      // Unlike the neighbouring ids, this constant comes from the com.netease.nim.uikit resource
      // class, so it must equal the id that the layout gives this view.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_usequan;
      AppTextView tvUsequan = ViewBindings.findChildViewById(rootView, id);
      if (tvUsequan == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if
      // rootView is not a TintLinearLayout, which can happen when bind is called on a tree built
      // from another layout.
      return new DialogTradeDetailBinding((TintLinearLayout) rootView, btnFacebook, btnTradeSimple,
          clCloseTypeReason, binding_includeStock, ivCommission, ivCredit, ivEntrust,
          ivNightCommission, ivReason, binding_layoutConsultService, lineClosewin, lineShare,
          llBottomBtn, llCreditBanner, llStockDetail, textOvernight, textOvernightdays, textView5,
          tvCloseType, tvCloseTypeReason, tvCopyCow, tvDeferredFee, tvFee, tvId, tvLevel,
          tvLevelTitle, tvMargin, tvOpenType, tvOptFullName, tvPriceClose, tvPriceCreate,
          tvProduct, tvProfit, tvProfitLoss, tvSafeMsg, tvShowFee, tvStockMore, tvTimeClose,
          tvTimeCreate, tvTitle, tvTotalMoney, tvType, tvUsequan);
    }
    // Reached only through a break, when id still holds the lookup that failed. getResourceName
    // turns it into the full resource name, so the message reads like the id in the layout and not
    // like a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

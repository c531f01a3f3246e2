/*
 * Binds the dialog_quick_trade_close layout, giving typed, non-null access to its RelativeLayout
 * root and twenty-six descendant views: image views, layout containers, a Lottie animation view
 * and many text views. Both inflate overloads create the tree from that layout and pass its root
 * to bind, which resolves each view by id one after another and stops at the first absence. Only
 * bind calls the private constructor, so any holder that exists has every field set. getRoot
 * returns the root view, and callers read the rest through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.landaria.echatsdk.R;
import com.brilaria.xtrendlite.view.RoateByAngleTextView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class QuickTradeCloseDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose RelativeLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the layout ids used to look them up; closeIcon holds the view found
   * under iv_close, and the constructor maps each id-named parameter to its field.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView juanIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ConstraintLayout continuityProfitLayout;

  @NonNull
  public final LinearLayout investmentAmountLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout profitOrLossLayout;

  @NonNull
  public final LinearLayout serviceFeeLayout;

  /**
   * Typed as LottieAnimationView, so the element under profit_animation must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView profitAnimation;

  @NonNull
  public final LinearLayout lossCompensateLayout;

  /**
   * Holds the view found under the id rl; the layout element with that id must be a
   * TintRelativeLayout.
   */
  @NonNull
  public final TintRelativeLayout tintLayout;

  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final RoateByAngleTextView rotateTypeText;

  @NonNull
  public final TextView rewardCreditText;

  @NonNull
  public final AppTextView closeText;

  @NonNull
  public final AppTextView confirmText;

  @NonNull
  public final AppTextView contentText;

  @NonNull
  public final StrikeThruTextview couponLossText;

  @NonNull
  public final TextView creditDescText;

  @NonNull
  public final AppTextView investmentAmountText;

  @NonNull
  public final AppTextView productText;

  @NonNull
  public final TextView profitCountText;

  @NonNull
  public final TextView profitHintText;

  @NonNull
  public final TextView profitOrLossText;

  @NonNull
  public final TextView safeMsgText;

  @NonNull
  public final AppTextView serviceFeeText;

  private QuickTradeCloseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIsJuan, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout llContinuityProfit, @NonNull LinearLayout llInvestmentAmount,
      @NonNull LinearLayout llProduct, @NonNull LinearLayout llProfitOrLoss,
      @NonNull LinearLayout llServiceFee, @NonNull LottieAnimationView profitAnimation,
      @NonNull LinearLayout relLossCompensate, @NonNull TintRelativeLayout rl,
      @NonNull RelativeLayout rltDialogContent, @NonNull RoateByAngleTextView roateType,
      @NonNull TextView textRewardCredit, @NonNull AppTextView tvClose,
      @NonNull AppTextView tvConfirm, @NonNull AppTextView tvContent,
      @NonNull StrikeThruTextview tvCouponLoss, @NonNull TextView tvCreditPDesc,
      @NonNull AppTextView tvInvestmentAmount, @NonNull AppTextView tvProduct,
      @NonNull TextView tvProfitCount, @NonNull TextView tvProfitHint,
      @NonNull TextView tvProfitOrLoss, @NonNull TextView tvSafeMsg,
      @NonNull AppTextView tvServiceFee) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.juanIcon = ivIsJuan;
    this.topIcon = ivTop;
    this.continuityProfitLayout = llContinuityProfit;
    this.investmentAmountLayout = llInvestmentAmount;
    this.productLayout = llProduct;
    this.profitOrLossLayout = llProfitOrLoss;
    this.serviceFeeLayout = llServiceFee;
    this.profitAnimation = profitAnimation;
    this.lossCompensateLayout = relLossCompensate;
    this.tintLayout = rl;
    this.dialogContent = rltDialogContent;
    this.rotateTypeText = roateType;
    this.rewardCreditText = textRewardCredit;
    this.closeText = tvClose;
    this.confirmText = tvConfirm;
    this.contentText = tvContent;
    this.couponLossText = tvCouponLoss;
    this.creditDescText = tvCreditPDesc;
    this.investmentAmountText = tvInvestmentAmount;
    this.productText = tvProduct;
    this.profitCountText = tvProfitCount;
    this.profitHintText = tvProfitHint;
    this.profitOrLossText = tvProfitOrLoss;
    this.safeMsgText = tvSafeMsg;
    this.serviceFeeText = tvServiceFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static QuickTradeCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. The explicit addView then attaches it, and bind still receives
    // the layout root rather than the parent.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_quick_trade_close, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty-six views among rootView's descendants in a fixed order, from iv_close to
   * tv_service_fee. Only the first missing id is reported; views after it are never searched.
   */
  @NonNull
  public static QuickTradeCloseDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id still names that view. If the first ten views are found and rl is missing, id
    // equals R.id.rl at the break and the error message names rl.
    missingId: {
      // Only this id is read through the imported R class; every later lookup here names its R
      // class in full.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_isJuan;
      ImageView ivIsJuan = ViewBindings.findChildViewById(rootView, id);
      if (ivIsJuan == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_continuity_profit;
      // Assigning the generic result to a ConstraintLayout inserts a cast, so a view of another
      // class under this id throws ClassCastException rather than being treated as missing.
      ConstraintLayout llContinuityProfit = ViewBindings.findChildViewById(rootView, id);
      if (llContinuityProfit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_investment_amount;
      LinearLayout llInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llInvestmentAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_profit_or_loss;
      LinearLayout llProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (llProfitOrLoss == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_service_fee;
      LinearLayout llServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (llServiceFee == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.profit_animation;
      LottieAnimationView profitAnimation = ViewBindings.findChildViewById(rootView, id);
      if (profitAnimation == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rel_loss_compensate;
      LinearLayout relLossCompensate = ViewBindings.findChildViewById(rootView, id);
      if (relLossCompensate == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl;
      TintRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rlt_dialog_content;
      RelativeLayout rltDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (rltDialogContent == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.roate_type;
      RoateByAngleTextView roateType = ViewBindings.findChildViewById(rootView, id);
      if (roateType == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_reward_credit;
      TextView textRewardCredit = ViewBindings.findChildViewById(rootView, id);
      if (textRewardCredit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_close;
      AppTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_confirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id is read from a different R class than its neighbours. findChildViewById compares
      // only the integer, so the view in this layout must carry the value that class holds.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_coupon_loss;
      StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLoss == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_p_desc;
      TextView tvCreditPDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPDesc == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_investment_amount;
      AppTextView tvInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_product;
      AppTextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_profit_count;
      TextView tvProfitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitCount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_profit_hint;
      TextView tvProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitHint == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_profit_or_loss;
      TextView tvProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitOrLoss == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_safe_msg;
      TextView tvSafeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_service_fee;
      AppTextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the arguments must follow the
      // constructor's parameter order exactly, and the cast expects the layout root to be a
      // RelativeLayout.
      return new QuickTradeCloseDialogBinding((RelativeLayout) rootView, ivClose, ivIsJuan, ivTop,
          llContinuityProfit, llInvestmentAmount, llProduct, llProfitOrLoss, llServiceFee,
          profitAnimation, relLossCompensate, rl, rltDialogContent, roateType, textRewardCredit,
          tvClose, tvConfirm, tvContent, tvCouponLoss, tvCreditPDesc, tvInvestmentAmount, tvProduct,
          tvProfitCount, tvProfitHint, tvProfitOrLoss, tvSafeMsg, tvServiceFee);
    }
    // Runs only after a break. getResourceName gives the package:type/entry name of the id left by
    // the failed lookup, and the NullPointerException carries it so the missing view can be
    // identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

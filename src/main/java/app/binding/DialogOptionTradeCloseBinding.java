/*
 * Wraps a trade-close dialog layout rooted in a RelativeLayout, giving typed access to twenty-five
 * child views: images, layouts, an animation view and many text views. inflate builds the view
 * tree and hands its root to bind. bind resolves each child by id in a fixed sequence and builds
 * the object in one constructor call, so a binding exists only when every one of them is present.
 * Ids come from three resource classes, the app's own plus two library ones, so the layout has to
 * carry those library ids for the lookups to match.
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
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoateByAngleTextView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class DialogOptionTradeCloseBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataLinearLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIsJuan;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout llContinuityProfit;

  @NonNull
  public final LinearLayout llProfitOrLoss;

  @NonNull
  public final LottieAnimationView profitAnimation;

  @NonNull
  public final LinearLayout relLossCompensate;

  @NonNull
  public final TintRelativeLayout rl;

  @NonNull
  public final RelativeLayout rltDialogContent;

  @NonNull
  public final RoateByAngleTextView roateType;

  @NonNull
  public final TextView textRewardCredit;

  @NonNull
  public final AppTextView tvClose;

  @NonNull
  public final AppTextView tvConfirm;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final StrikeThruTextview tvCouponLoss;

  @NonNull
  public final TextView tvCreditPDesc;

  @NonNull
  public final AppTextView tvInvestmentAmount;

  @NonNull
  public final TextView tvProfitCount;

  @NonNull
  public final TextView tvProfitHint;

  @NonNull
  public final TextView tvProfitOrLoss;

  @NonNull
  public final TextView tvSafeMsg;

  @NonNull
  public final AppTextView tvServiceFee;

  @NonNull
  public final AppTextView tvStopProfitAndStopLossPrice;

  /**
   * Private, so the only way in is bind; the constructor stores references and checks nothing,
   * relying on bind to pass only views it has already found.
   */
  private DialogOptionTradeCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataLinearLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivIsJuan, @NonNull ImageView ivTop, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout llContinuityProfit, @NonNull LinearLayout llProfitOrLoss,
      @NonNull LottieAnimationView profitAnimation, @NonNull LinearLayout relLossCompensate,
      @NonNull TintRelativeLayout rl, @NonNull RelativeLayout rltDialogContent,
      @NonNull RoateByAngleTextView roateType, @NonNull TextView textRewardCredit,
      @NonNull AppTextView tvClose, @NonNull AppTextView tvConfirm, @NonNull AppTextView tvContent,
      @NonNull StrikeThruTextview tvCouponLoss, @NonNull TextView tvCreditPDesc,
      @NonNull AppTextView tvInvestmentAmount, @NonNull TextView tvProfitCount,
      @NonNull TextView tvProfitHint, @NonNull TextView tvProfitOrLoss, @NonNull TextView tvSafeMsg,
      @NonNull AppTextView tvServiceFee, @NonNull AppTextView tvStopProfitAndStopLossPrice) {
    this.rootView = rootView;
    this.dataLinearLayout = dataLinearLayout;
    this.ivClose = ivClose;
    this.ivIsJuan = ivIsJuan;
    this.ivTop = ivTop;
    this.linearLayout = linearLayout;
    this.llContinuityProfit = llContinuityProfit;
    this.llProfitOrLoss = llProfitOrLoss;
    this.profitAnimation = profitAnimation;
    this.relLossCompensate = relLossCompensate;
    this.rl = rl;
    this.rltDialogContent = rltDialogContent;
    this.roateType = roateType;
    this.textRewardCredit = textRewardCredit;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCouponLoss = tvCouponLoss;
    this.tvCreditPDesc = tvCreditPDesc;
    this.tvInvestmentAmount = tvInvestmentAmount;
    this.tvProfitCount = tvProfitCount;
    this.tvProfitHint = tvProfitHint;
    this.tvProfitOrLoss = tvProfitOrLoss;
    this.tvSafeMsg = tvSafeMsg;
    this.tvServiceFee = tvServiceFee;
    this.tvStopProfitAndStopLossPrice = tvStopProfitAndStopLossPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object that was passed to bind, narrowed to RelativeLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * layout params until the view is added somewhere.
   */
  @NonNull
  public static DialogOptionTradeCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionTradeCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the flag below so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_option_trade_close, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first absent view stops the search, so only one
   * missing id is reported even if several are gone. For example, if both iv_top and tv_confirm
   * are absent, id still holds R.id.iv_top when the block is left, and the message names that id.
   */
  @NonNull
  public static DialogOptionTradeCloseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.data_linear_layout;
      LinearLayout dataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinearLayout == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's, as does tv_content further
      // down; findChildViewById searches only the root's descendants, never the root itself.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_isJuan;
      ImageView ivIsJuan = ViewBindings.findChildViewById(rootView, id);
      if (ivIsJuan == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_continuity_profit;
      ConstraintLayout llContinuityProfit = ViewBindings.findChildViewById(rootView, id);
      if (llContinuityProfit == null) {
        break missingId;
      }

      id = R.id.ll_profit_or_loss;
      LinearLayout llProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (llProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.profit_animation;
      LottieAnimationView profitAnimation = ViewBindings.findChildViewById(rootView, id);
      if (profitAnimation == null) {
        break missingId;
      }

      id = R.id.rel_loss_compensate;
      LinearLayout relLossCompensate = ViewBindings.findChildViewById(rootView, id);
      if (relLossCompensate == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so if the view with this id in the layout
      // is not a TintRelativeLayout, the assignment throws ClassCastException rather than
      // returning null.
      id = R.id.rl;
      TintRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlt_dialog_content;
      RelativeLayout rltDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (rltDialogContent == null) {
        break missingId;
      }

      id = R.id.roate_type;
      RoateByAngleTextView roateType = ViewBindings.findChildViewById(rootView, id);
      if (roateType == null) {
        break missingId;
      }

      id = R.id.text_reward_credit;
      TextView textRewardCredit = ViewBindings.findChildViewById(rootView, id);
      if (textRewardCredit == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_loss;
      StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLoss == null) {
        break missingId;
      }

      id = R.id.tv_credit_p_desc;
      TextView tvCreditPDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPDesc == null) {
        break missingId;
      }

      id = R.id.tv_investment_amount;
      AppTextView tvInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_profit_count;
      TextView tvProfitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitCount == null) {
        break missingId;
      }

      id = R.id.tv_profit_hint;
      TextView tvProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitHint == null) {
        break missingId;
      }

      id = R.id.tv_profit_or_loss;
      TextView tvProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.tv_safe_msg;
      TextView tvSafeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      AppTextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_and_stop_loss_price;
      AppTextView tvStopProfitAndStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitAndStopLossPrice == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException if it is not.
      return new DialogOptionTradeCloseBinding((RelativeLayout) rootView, dataLinearLayout, ivClose,
          ivIsJuan, ivTop, linearLayout, llContinuityProfit, llProfitOrLoss, profitAnimation,
          relLossCompensate, rl, rltDialogContent, roateType, textRewardCredit, tvClose, tvConfirm,
          tvContent, tvCouponLoss, tvCreditPDesc, tvInvestmentAmount, tvProfitCount, tvProfitHint,
          tvProfitOrLoss, tvSafeMsg, tvServiceFee, tvStopProfitAndStopLossPrice);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with
    // something like id/tv_confirm after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

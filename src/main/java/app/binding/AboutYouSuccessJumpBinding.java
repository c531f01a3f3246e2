/*
 * Wraps the inflated dialog_about_you_success_jump layout and holds typed references to twenty-one
 * of its child views plus the root, so callers can reach each view without their own lookups.
 * Callers either call inflate, which builds the view tree from the layout and then hands it to
 * bind, or pass an already inflated root straight to bind. bind looks up every child id in a fixed
 * order and only builds an instance when all of them are present. Otherwise it throws at the first
 * missing id. After that the object is immutable: every field is final and set once by the private
 * constructor.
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

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is the child view found under the matching id in bind, so every field is
 * non-null for the life of the instance.
 */
public final class AboutYouSuccessJumpBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to TintRelativeLayout in bind. Returned by getRoot, which is
   * what callers add to a window or parent.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout appleOrderHoldLayout;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TintRelativeLayout firstLayout;

  @NonNull
  public final View splineView;

  @NonNull
  public final TextView appleAmountText;

  @NonNull
  public final AppTextView detailText;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView operateAmountText;

  @NonNull
  public final TextView operateCreditText;

  @NonNull
  public final TextView secondCreditDescText;

  @NonNull
  public final TextView sendCreditDescText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppTextView bottomTitleText;

  @NonNull
  public final TextView appleCreditText;

  private AboutYouSuccessJumpBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ImageView imgDlgClose, @NonNull ImageView ivIcTop,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llAppleOrderHold,
      @NonNull LinearLayout llAyCreditLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFooterContent, @NonNull TintRelativeLayout rlFirst,
      @NonNull View splineMsg, @NonNull TextView tvAppleAmount, @NonNull AppTextView tvDetail,
      @NonNull TextView tvGuideContent, @NonNull TextView tvMsg,
      @NonNull TextView tvOperateAmount, @NonNull TextView tvOperateAmountCredit,
      @NonNull TextView tvSecondCreditDesc, @NonNull TextView tvSendCreditDesc,
      @NonNull TextView tvTitle, @NonNull AppTextView tvTitleBottom,
      @NonNull TextView tvTvAppleAmountCredit) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.closeImage = imgDlgClose;
    this.topIcon = ivIcTop;
    this.icon = ivIcon;
    this.appleOrderHoldLayout = llAppleOrderHold;
    this.creditLayout = llAyCreditLayout;
    this.contentLayout = llContent;
    this.footerLayout = llFooterContent;
    this.firstLayout = rlFirst;
    this.splineView = splineMsg;
    this.appleAmountText = tvAppleAmount;
    this.detailText = tvDetail;
    this.guideText = tvGuideContent;
    this.messageText = tvMsg;
    this.operateAmountText = tvOperateAmount;
    this.operateCreditText = tvOperateAmountCredit;
    this.secondCreditDescText = tvSecondCreditDesc;
    this.sendCreditDescText = tvSendCreditDesc;
    this.titleText = tvTitle;
    this.bottomTitleText = tvTitleBottom;
    this.appleCreditText = tvTvAppleAmountCredit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root then gets no layout params generated from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static AboutYouSuccessJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYouSuccessJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. With true, LayoutInflater
    // returns the parent rather than the layout's own root, and bind needs that root. Passing the
    // parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.dialog_about_you_success_jump, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so views built here and views passed to bind by a
    // caller get the same checks.
    return bind(root);
  }

  @NonNull
  public static AboutYouSuccessJumpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labelled block: each lookup records its id in id before checking it, and any null breaks out
    // to the error code after the block. Reaching the return inside the block means every view was
    // found.
    missingId: {
      // The lookups run in this order, so if several ids are missing only the first one in this
      // sequence is reported. ViewBindings.findChildViewById searches the root's descendants, not
      // the root itself.
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_dlg_close;
      ImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_ic_top;
      ImageView ivIcTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_apple_order_hold;
      LinearLayout llAppleOrderHold = ViewBindings.findChildViewById(rootView, id);
      if (llAppleOrderHold == null) {
        break missingId;
      }

      id = R.id.ll_ay_credit_layout;
      LinearLayout llAyCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAyCreditLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_footer_content;
      LinearLayout llFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (llFooterContent == null) {
        break missingId;
      }

      id = R.id.rl_first;
      TintRelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.spline_msg;
      // Bound as a plain View, so any view type under this id is accepted.
      View splineMsg = ViewBindings.findChildViewById(rootView, id);
      if (splineMsg == null) {
        break missingId;
      }

      id = R.id.tv_apple_amount;
      TextView tvAppleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleAmount == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount;
      TextView tvOperateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmount == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount_credit;
      TextView tvOperateAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmountCredit == null) {
        break missingId;
      }

      id = R.id.tv_second_credit_desc;
      TextView tvSecondCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCreditDesc == null) {
        break missingId;
      }

      id = R.id.tv_send_credit_desc;
      TextView tvSendCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCreditDesc == null) {
        break missingId;
      }

      // This id comes from another module's R class rather than the app's own, so the layout must
      // use that module's tv_title id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bottom;
      AppTextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_tv_apple_amount_credit;
      TextView tvTvAppleAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvTvAppleAmountCredit == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a TintRelativeLayout. Any other root
      // type fails here with a ClassCastException, but only after all the child lookups have
      // succeeded.
      return new AboutYouSuccessJumpBinding((TintRelativeLayout) rootView, btnSubmit, imgDlgClose,
          ivIcTop, ivIcon, llAppleOrderHold, llAyCreditLayout, llContent, llFooterContent, rlFirst,
          splineMsg, tvAppleAmount, tvDetail, tvGuideContent, tvMsg, tvOperateAmount,
          tvOperateAmountCredit, tvSecondCreditDesc, tvSendCreditDesc, tvTitle,
          tvTitleBottom, tvTvAppleAmountCredit);
    }
    // id still holds the first id that failed. getResourceName gives the full "package:id/entry"
    // form, for example ending in "id/btn_submit" when the submit button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a mismatch between layout and
    // binding surfaces as soon as bind runs, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

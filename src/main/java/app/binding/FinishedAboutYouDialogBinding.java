/*
 * Binds a dialog layout holding a submit button, a close icon, two further images, text rows for
 * amounts, credit descriptions and messages, and grouping layouts, so dialog code can fill and
 * toggle them through fields. inflate builds the tree, and bind resolves all twenty-one child
 * views by id in a fixed order, stopping at the first absent one and throwing with its resource
 * name. No public field aliases the root. rlFirst is a descendant found by id even though it has
 * the same type as the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class FinishedAboutYouDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to this type only when building the
   * instance, after all lookups have succeeded.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView imgDlgClose;

  @NonNull
  public final ImageView ivIcTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAppleOrderHold;

  @NonNull
  public final LinearLayout llAyCreditLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFooterContent;

  @NonNull
  public final TintRelativeLayout rlFirst;

  /**
   * Declared as a plain View, so any view class carrying spline_msg satisfies the lookup.
   */
  @NonNull
  public final View splineMsg;

  @NonNull
  public final TextView tvAppleAmount;

  @NonNull
  public final AppTextView tvDetail;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperateAmount;

  @NonNull
  public final TextView tvOperateAmountCredit;

  @NonNull
  public final TextView tvSecondCreditDesc;

  @NonNull
  public final TextView tvSendCreditDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppTextView tvTitleBottom;

  @NonNull
  public final TextView tvTvAppleAmountCredit;

  /**
   * Takes every view already resolved by bind. The constructor is private so instances come only
   * from bind, which passes no null argument.
   */
  private FinishedAboutYouDialogBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull ImageView imgDlgClose, @NonNull ImageView ivIcTop,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llAppleOrderHold,
      @NonNull LinearLayout llAyCreditLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFooterContent, @NonNull TintRelativeLayout rlFirst,
      @NonNull View splineMsg, @NonNull TextView tvAppleAmount, @NonNull AppTextView tvDetail,
      @NonNull TextView tvGuideContent, @NonNull TextView tvMsg, @NonNull TextView tvOperateAmount,
      @NonNull TextView tvOperateAmountCredit, @NonNull TextView tvSecondCreditDesc,
      @NonNull TextView tvSendCreditDesc, @NonNull TextView tvTitle,
      @NonNull AppTextView tvTitleBottom, @NonNull TextView tvTvAppleAmountCredit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgDlgClose = imgDlgClose;
    this.ivIcTop = ivIcTop;
    this.ivIcon = ivIcon;
    this.llAppleOrderHold = llAppleOrderHold;
    this.llAyCreditLayout = llAyCreditLayout;
    this.llContent = llContent;
    this.llFooterContent = llFooterContent;
    this.rlFirst = rlFirst;
    this.splineMsg = splineMsg;
    this.tvAppleAmount = tvAppleAmount;
    this.tvDetail = tvDetail;
    this.tvGuideContent = tvGuideContent;
    this.tvMsg = tvMsg;
    this.tvOperateAmount = tvOperateAmount;
    this.tvOperateAmountCredit = tvOperateAmountCredit;
    this.tvSecondCreditDesc = tvSecondCreditDesc;
    this.tvSendCreditDesc = tvSendCreditDesc;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTvAppleAmountCredit = tvTvAppleAmountCredit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishedAboutYouDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishedAboutYouDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; the parent, if
    // given, only shapes its layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_india_finished_about_you, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishedAboutYouDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so when several views are absent only the first
      // appears in the exception; if both iv_icon and tv_msg are missing, the message names
      // iv_icon.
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
      // findChildViewById searches the root's children, so this matches a nested layout carrying
      // rl_first and never the root view itself.
      TintRelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.spline_msg;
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

      // Unlike the other lookups, this id comes from a library module's R class instead of this
      // app's R.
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

      // The root cast happens only here. A root of the wrong type is therefore found out only
      // after all children resolve, and it fails as a ClassCastException rather than the
      // missing-view exception.
      return new FinishedAboutYouDialogBinding((TintRelativeLayout) rootView, btnSubmit,
          imgDlgClose, ivIcTop, ivIcon, llAppleOrderHold, llAyCreditLayout, llContent,
          llFooterContent, rlFirst, splineMsg, tvAppleAmount, tvDetail, tvGuideContent, tvMsg,
          tvOperateAmount, tvOperateAmountCredit, tvSecondCreditDesc, tvSendCreditDesc, tvTitle,
          tvTitleBottom, tvTvAppleAmountCredit);
    }
    // The message carries the id's full resource name; for a missing tv_detail it ends in
    // id/tv_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

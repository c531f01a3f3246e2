/*
 * Inflates the dialog_loss_compensate_bussiness layout, or wraps a view that is already inflated,
 * and exposes 29 of its descendants plus the RelativeLayout root as final fields. Control always
 * runs through bind: it finds each child by id in alphabetical id order, then hands all of them to
 * the private constructor. So an instance exists only when every child was found. If any child is
 * absent, bind throws a NullPointerException naming the first missing id in that order. getRoot
 * returns the same root object bind received, for the caller to attach or show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

public final class LossCompensateBusinessDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the exact view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogImgTop;

  @NonNull
  public final ImageView immClose;

  @NonNull
  public final AppTextView labelAccumulateCashBack;

  @NonNull
  public final AppTextView labelNetRecharge;

  @NonNull
  public final AppTextView labelRemainingAmount;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Typed as TintLinearLayout, so the view under ll_deposit_coupon must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TintLinearLayout llDepositCoupon;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final LinearLayout llLoseMakeUpTips;

  @NonNull
  public final LinearLayout relLossPackage;

  /**
   * Declared as plain TextView while most text fields here are AppTextView; any TextView subclass
   * under this id is accepted.
   */
  @NonNull
  public final TextView textDepositAmount;

  @NonNull
  public final AppTextView textFirst;

  @NonNull
  public final TextView textGiveCredit;

  @NonNull
  public final AppTextView textLossMoney;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final AppTextView textSecond;

  @NonNull
  public final AppTextView textSubContent;

  @NonNull
  public final AppTextView textSubtitle;

  @NonNull
  public final AppTextView textTitle;

  @NonNull
  public final AppTextView tvAccumulateCashBack;

  /**
   * Must be a RotateTextView in the layout for the lookup assignment to succeed.
   */
  @NonNull
  public final RotateTextView tvCashinGiverate;

  @NonNull
  public final AppTextView tvNetRecharge;

  @NonNull
  public final AppTextView tvRemainingAmount;

  @NonNull
  public final AppTextView tvSecondModuleBtn;

  @NonNull
  public final AppTextView tvSecondTwoSubtitle;

  @NonNull
  public final AppTextView tvSecondTwoTitle;

  @NonNull
  public final AppTextView tvTipsBottom;

  /**
   * A Space has no drawing of its own. It is held here like any other child, and a missing one
   * still fails bind.
   */
  @NonNull
  public final Space vPlaceholderBtnTop;

  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus 29 children in the same order as the fields. Many arguments share a type,
   * so passing two AppTextView values in swapped order still compiles. Only the ordering in bind's
   * final call keeps each field on its view.
   */
  private LossCompensateBusinessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogImgTop, @NonNull ImageView immClose,
      @NonNull AppTextView labelAccumulateCashBack, @NonNull AppTextView labelNetRecharge,
      @NonNull AppTextView labelRemainingAmount, @NonNull LinearLayout llButton,
      @NonNull TintLinearLayout llDepositCoupon, @NonNull LinearLayout llDialogContent,
      @NonNull LinearLayout llLoseMakeUpTips, @NonNull LinearLayout relLossPackage,
      @NonNull TextView textDepositAmount, @NonNull AppTextView textFirst,
      @NonNull TextView textGiveCredit, @NonNull AppTextView textLossMoney,
      @NonNull TextView textRemark, @NonNull AppTextView textSecond,
      @NonNull AppTextView textSubContent, @NonNull AppTextView textSubtitle,
      @NonNull AppTextView textTitle, @NonNull AppTextView tvAccumulateCashBack,
      @NonNull RotateTextView tvCashinGiverate, @NonNull AppTextView tvNetRecharge,
      @NonNull AppTextView tvRemainingAmount, @NonNull AppTextView tvSecondModuleBtn,
      @NonNull AppTextView tvSecondTwoSubtitle, @NonNull AppTextView tvSecondTwoTitle,
      @NonNull AppTextView tvTipsBottom, @NonNull Space vPlaceholderBtnTop,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogImgTop = dialogImgTop;
    this.immClose = immClose;
    this.labelAccumulateCashBack = labelAccumulateCashBack;
    this.labelNetRecharge = labelNetRecharge;
    this.labelRemainingAmount = labelRemainingAmount;
    this.llButton = llButton;
    this.llDepositCoupon = llDepositCoupon;
    this.llDialogContent = llDialogContent;
    this.llLoseMakeUpTips = llLoseMakeUpTips;
    this.relLossPackage = relLossPackage;
    this.textDepositAmount = textDepositAmount;
    this.textFirst = textFirst;
    this.textGiveCredit = textGiveCredit;
    this.textLossMoney = textLossMoney;
    this.textRemark = textRemark;
    this.textSecond = textSecond;
    this.textSubContent = textSubContent;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.tvAccumulateCashBack = tvAccumulateCashBack;
    this.tvCashinGiverate = tvCashinGiverate;
    this.tvNetRecharge = tvNetRecharge;
    this.tvRemainingAmount = tvRemainingAmount;
    this.tvSecondModuleBtn = tvSecondModuleBtn;
    this.tvSecondTwoSubtitle = tvSecondTwoSubtitle;
    this.tvSecondTwoTitle = tvSecondTwoTitle;
    this.tvTipsBottom = tvTipsBottom;
    this.vPlaceholderBtnTop = vPlaceholderBtnTop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LossCompensateBusinessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and its layout_
    // sizing is not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LossCompensateBusinessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching builds LayoutParams from it; attaching is
    // done separately below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.dialog_loss_compensate_bussiness, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LossCompensateBusinessDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup assigns id first. A break jumps past the return to the throw, where id names
    // the failed view. For example, if both text_remark and view_line are missing, only
    // text_remark is reported, because it is searched first.
    missingId: {
      id = R.id.dialog_img_top;
      // findChildViewById searches the root's descendants, not the root itself, so any nesting
      // depth within the layout is found.
      ImageView dialogImgTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgTop == null) {
        break missingId;
      }

      id = R.id.imm_close;
      ImageView immClose = ViewBindings.findChildViewById(rootView, id);
      if (immClose == null) {
        break missingId;
      }

      id = R.id.label_accumulate_cash_back;
      AppTextView labelAccumulateCashBack = ViewBindings.findChildViewById(rootView, id);
      if (labelAccumulateCashBack == null) {
        break missingId;
      }

      id = R.id.label_net_recharge;
      AppTextView labelNetRecharge = ViewBindings.findChildViewById(rootView, id);
      if (labelNetRecharge == null) {
        break missingId;
      }

      id = R.id.label_remaining_amount;
      AppTextView labelRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelRemainingAmount == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_deposit_coupon;
      // The generic result is cast at this assignment. A different class under ll_deposit_coupon
      // raises ClassCastException here, not the missing-view NullPointerException.
      TintLinearLayout llDepositCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llDepositCoupon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_lose_make_up_tips;
      LinearLayout llLoseMakeUpTips = ViewBindings.findChildViewById(rootView, id);
      if (llLoseMakeUpTips == null) {
        break missingId;
      }

      id = R.id.rel_loss_package;
      LinearLayout relLossPackage = ViewBindings.findChildViewById(rootView, id);
      if (relLossPackage == null) {
        break missingId;
      }

      id = R.id.text_deposit_amount;
      TextView textDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDepositAmount == null) {
        break missingId;
      }

      id = R.id.text_first;
      AppTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_give_credit;
      TextView textGiveCredit = ViewBindings.findChildViewById(rootView, id);
      if (textGiveCredit == null) {
        break missingId;
      }

      id = R.id.text_loss_money;
      AppTextView textLossMoney = ViewBindings.findChildViewById(rootView, id);
      if (textLossMoney == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_second;
      AppTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_sub_content;
      AppTextView textSubContent = ViewBindings.findChildViewById(rootView, id);
      if (textSubContent == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_cash_back;
      AppTextView tvAccumulateCashBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateCashBack == null) {
        break missingId;
      }

      id = R.id.tv_cashin_giverate;
      // Same rule as the other typed lookups: the view under tv_cashin_giverate must be a
      // RotateTextView.
      RotateTextView tvCashinGiverate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashinGiverate == null) {
        break missingId;
      }

      id = R.id.tv_net_recharge;
      AppTextView tvNetRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRecharge == null) {
        break missingId;
      }

      id = R.id.tv_remaining_amount;
      AppTextView tvRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      id = R.id.tv_second_module_btn;
      AppTextView tvSecondModuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondModuleBtn == null) {
        break missingId;
      }

      id = R.id.tv_second_two_subtitle;
      AppTextView tvSecondTwoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTwoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_second_two_title;
      AppTextView tvSecondTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_bottom;
      AppTextView tvTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBottom == null) {
        break missingId;
      }

      id = R.id.v_placeholder_btn_top;
      Space vPlaceholderBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderBtnTop == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as View, so any view class under view_line is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The argument list must keep the
      // constructor's order, since several neighbours share a type.
      return new LossCompensateBusinessDialogBinding((RelativeLayout) rootView, dialogImgTop,
          immClose, labelAccumulateCashBack, labelNetRecharge, labelRemainingAmount, llButton,
          llDepositCoupon, llDialogContent, llLoseMakeUpTips, relLossPackage, textDepositAmount,
          textFirst, textGiveCredit, textLossMoney, textRemark, textSecond, textSubContent,
          textSubtitle, textTitle, tvAccumulateCashBack, tvCashinGiverate, tvNetRecharge,
          tvRemainingAmount, tvSecondModuleBtn, tvSecondTwoSubtitle, tvSecondTwoTitle,
          tvTipsBottom, vPlaceholderBtnTop, viewLine);
    }
    // getResourceName resolves the int id to a package:type/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

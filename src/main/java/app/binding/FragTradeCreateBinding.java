/*
 * Binds the trade-create layout, holding typed references to the views that bind finds by id so
 * callers avoid repeated lookups. Both inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and then pass its root to bind. bind looks up each
 * required child in a fixed order, wraps the two included sub-layouts in their own bindings, and
 * builds the instance through the private constructor. If an id is absent, bind stops at the first
 * missing one and throws NullPointerException naming that resource, so a binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.ButtonRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * Instances come only from inflate or bind, because the constructor is private; every field is
 * final, so one binding keeps pointing at the same views for its whole life.
 */
public final class FragTradeCreateBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ButtonRoundClick btnSubmit;

  @NonNull
  public final ImageView checkUsecasher;

  @NonNull
  public final ImageView checkUsequan;

  @NonNull
  public final MsgTipBubbleLayout createLeverBubble;

  @NonNull
  public final MsgTipBubbleLayout createPayBubble;

  @NonNull
  public final MsgTipBubbleLayout createRechargeBubble;

  @NonNull
  public final FrameLayout fragCreditTip;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleLeverStep3;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideClickLeverStep3;

  @NonNull
  public final ImageView imgTopAngle1;

  /**
   * This is the binding of an included sub-layout, not a view; its children are reached through
   * its own fields, and its root through its getRoot.
   */
  @NonNull
  public final FragTradeInputLayoutBinding includeInput;

  /**
   * Also a nested binding rather than a view, built by FragTradeTopBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final FragTradeTopBinding includeTop;

  @NonNull
  public final TintImageView ivTipsClose;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final LinearLayout layoutPayHead;

  @NonNull
  public final LinearLayout layoutPayMehtod;

  @NonNull
  public final RelativeLayout lineCheckUsecasher;

  @NonNull
  public final RelativeLayout lineCheckUsequan;

  @NonNull
  public final LinearLayout lineCheckWallet;

  @NonNull
  public final LinearLayout llCreditNotAvailableTips;

  @NonNull
  public final MsgTipBubbleLayout llLeverTips;

  @NonNull
  public final TintLinearLayout rlVoucherOrderShow;

  @NonNull
  public final AppTextView tvBalance;

  @NonNull
  public final TextView tvBalanceTit;

  @NonNull
  public final AppTextView tvNotAvailable;

  @NonNull
  public final AppTextView tvProductCreateRecharge;

  @NonNull
  public final AppTextView tvQuanCount;

  @NonNull
  public final TextView tvVoucherOrderMsg;

  @NonNull
  public final TextView tvVoucherOrderShow;

  @NonNull
  public final MsgTipBubbleLayout weakBubbleBottomLeverStep3;

  @NonNull
  public final MsgTipBubbleLayout weakBubbleTopLeverStep3;

  /**
   * Only stores references; it checks nothing, because bind passes it views it has already found
   * to be non-null.
   */
  private FragTradeCreateBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ButtonRoundClick btnSubmit,
      @NonNull ImageView checkUsecasher, @NonNull ImageView checkUsequan,
      @NonNull MsgTipBubbleLayout createLeverBubble, @NonNull MsgTipBubbleLayout createPayBubble,
      @NonNull MsgTipBubbleLayout createRechargeBubble, @NonNull FrameLayout fragCreditTip,
      @NonNull MsgTipBubbleLayout guideBubbleLeverStep3, @NonNull View guideClickLeverStep3,
      @NonNull ImageView imgTopAngle1, @NonNull FragTradeInputLayoutBinding includeInput,
      @NonNull FragTradeTopBinding includeTop, @NonNull TintImageView ivTipsClose,
      @NonNull ConstraintLayout layoutGuide, @NonNull LinearLayout layoutPayHead,
      @NonNull LinearLayout layoutPayMehtod, @NonNull RelativeLayout lineCheckUsecasher,
      @NonNull RelativeLayout lineCheckUsequan, @NonNull LinearLayout lineCheckWallet,
      @NonNull LinearLayout llCreditNotAvailableTips, @NonNull MsgTipBubbleLayout llLeverTips,
      @NonNull TintLinearLayout rlVoucherOrderShow, @NonNull AppTextView tvBalance,
      @NonNull TextView tvBalanceTit, @NonNull AppTextView tvNotAvailable,
      @NonNull AppTextView tvProductCreateRecharge, @NonNull AppTextView tvQuanCount,
      @NonNull TextView tvVoucherOrderMsg, @NonNull TextView tvVoucherOrderShow,
      @NonNull MsgTipBubbleLayout weakBubbleBottomLeverStep3,
      @NonNull MsgTipBubbleLayout weakBubbleTopLeverStep3) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnSubmit = btnSubmit;
    this.checkUsecasher = checkUsecasher;
    this.checkUsequan = checkUsequan;
    this.createLeverBubble = createLeverBubble;
    this.createPayBubble = createPayBubble;
    this.createRechargeBubble = createRechargeBubble;
    this.fragCreditTip = fragCreditTip;
    this.guideBubbleLeverStep3 = guideBubbleLeverStep3;
    this.guideClickLeverStep3 = guideClickLeverStep3;
    this.imgTopAngle1 = imgTopAngle1;
    this.includeInput = includeInput;
    this.includeTop = includeTop;
    this.ivTipsClose = ivTipsClose;
    this.layoutGuide = layoutGuide;
    this.layoutPayHead = layoutPayHead;
    this.layoutPayMehtod = layoutPayMehtod;
    this.lineCheckUsecasher = lineCheckUsecasher;
    this.lineCheckUsequan = lineCheckUsequan;
    this.lineCheckWallet = lineCheckWallet;
    this.llCreditNotAvailableTips = llCreditNotAvailableTips;
    this.llLeverTips = llLeverTips;
    this.rlVoucherOrderShow = rlVoucherOrderShow;
    this.tvBalance = tvBalance;
    this.tvBalanceTit = tvBalanceTit;
    this.tvNotAvailable = tvNotAvailable;
    this.tvProductCreateRecharge = tvProductCreateRecharge;
    this.tvQuanCount = tvQuanCount;
    this.tvVoucherOrderMsg = tvVoucherOrderMsg;
    this.tvVoucherOrderShow = tvVoucherOrderShow;
    this.weakBubbleBottomLeverStep3 = weakBubbleBottomLeverStep3;
    this.weakBubbleTopLeverStep3 = weakBubbleTopLeverStep3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was handed to bind, cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static FragTradeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself; layout params from the XML root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachToRoot is false so
    // inflate returns the inflated root itself; with true it would return the parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_trade_create_layout, parent, false);
    // With attachToParent true the parent must be non-null: inflate(inflater, null, true) reaches
    // parent.addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragTradeCreateBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried; after a break it is exactly the id that was not found,
    // which the throw below turns into a name.
    int id;
    // Labeled block: every successful path returns from inside it, and any break jumps past that
    // return straight to the throw.
    missingId: {
      // Lookups run in declaration order, and the first missing id ends the scan; for example, if
      // both btn_submit and tv_balance were absent, the message would name btn_submit only.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ButtonRoundClick btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_usecasher;
      ImageView checkUsecasher = ViewBindings.findChildViewById(rootView, id);
      if (checkUsecasher == null) {
        break missingId;
      }

      id = R.id.check_usequan;
      ImageView checkUsequan = ViewBindings.findChildViewById(rootView, id);
      if (checkUsequan == null) {
        break missingId;
      }

      id = R.id.create_lever_bubble;
      MsgTipBubbleLayout createLeverBubble = ViewBindings.findChildViewById(rootView, id);
      if (createLeverBubble == null) {
        break missingId;
      }

      id = R.id.create_pay_bubble;
      MsgTipBubbleLayout createPayBubble = ViewBindings.findChildViewById(rootView, id);
      if (createPayBubble == null) {
        break missingId;
      }

      id = R.id.create_recharge_bubble;
      MsgTipBubbleLayout createRechargeBubble = ViewBindings.findChildViewById(rootView, id);
      if (createRechargeBubble == null) {
        break missingId;
      }

      id = R.id.frag_credit_tip;
      FrameLayout fragCreditTip = ViewBindings.findChildViewById(rootView, id);
      if (fragCreditTip == null) {
        break missingId;
      }

      id = R.id.guide_bubble_lever_step3;
      MsgTipBubbleLayout guideBubbleLeverStep3 = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleLeverStep3 == null) {
        break missingId;
      }

      id = R.id.guide_click_lever_step3;
      View guideClickLeverStep3 = ViewBindings.findChildViewById(rootView, id);
      if (guideClickLeverStep3 == null) {
        break missingId;
      }

      id = R.id.img_top_angle1;
      ImageView imgTopAngle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTopAngle1 == null) {
        break missingId;
      }

      id = R.id.include_input;
      // The include is found as a plain View so that its own binding class can type and look up
      // its children.
      View includeInput = ViewBindings.findChildViewById(rootView, id);
      if (includeInput == null) {
        break missingId;
      }
      // Errors inside the included layout surface from FragTradeInputLayoutBinding.bind with that
      // layout's missing id, not through this method's throw.
      FragTradeInputLayoutBinding binding_includeInput = FragTradeInputLayoutBinding.bind(includeInput);

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Same as for include_input: a missing child inside the top include is reported by
      // FragTradeTopBinding.bind.
      FragTradeTopBinding binding_includeTop = FragTradeTopBinding.bind(includeTop);

      id = R.id.iv_tips_close;
      TintImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_pay_head;
      LinearLayout layoutPayHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayHead == null) {
        break missingId;
      }

      id = R.id.layout_pay_mehtod;
      LinearLayout layoutPayMehtod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMehtod == null) {
        break missingId;
      }

      id = R.id.line_check_usecasher;
      RelativeLayout lineCheckUsecasher = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckUsecasher == null) {
        break missingId;
      }

      id = R.id.line_check_usequan;
      RelativeLayout lineCheckUsequan = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckUsequan == null) {
        break missingId;
      }

      id = R.id.line_check_wallet;
      LinearLayout lineCheckWallet = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckWallet == null) {
        break missingId;
      }

      id = R.id.ll_credit_not_available_tips;
      LinearLayout llCreditNotAvailableTips = ViewBindings.findChildViewById(rootView, id);
      if (llCreditNotAvailableTips == null) {
        break missingId;
      }

      id = R.id.ll_lever_tips;
      MsgTipBubbleLayout llLeverTips = ViewBindings.findChildViewById(rootView, id);
      if (llLeverTips == null) {
        break missingId;
      }

      id = R.id.rl_voucher_order_show;
      TintLinearLayout rlVoucherOrderShow = ViewBindings.findChildViewById(rootView, id);
      if (rlVoucherOrderShow == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_tit;
      TextView tvBalanceTit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTit == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      AppTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_product_create_recharge;
      AppTextView tvProductCreateRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCreateRecharge == null) {
        break missingId;
      }

      id = R.id.tv_quanCount;
      AppTextView tvQuanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuanCount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_order_msg;
      TextView tvVoucherOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderMsg == null) {
        break missingId;
      }

      id = R.id.tv_voucher_order_show;
      TextView tvVoucherOrderShow = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderShow == null) {
        break missingId;
      }

      id = R.id.weak_bubble_bottom_lever_step3;
      MsgTipBubbleLayout weakBubbleBottomLeverStep3 = ViewBindings.findChildViewById(rootView, id);
      if (weakBubbleBottomLeverStep3 == null) {
        break missingId;
      }

      id = R.id.weak_bubble_top_lever_step3;
      MsgTipBubbleLayout weakBubbleTopLeverStep3 = ViewBindings.findChildViewById(rootView, id);
      if (weakBubbleTopLeverStep3 == null) {
        break missingId;
      }

      // The cast is reached only after every lookup has succeeded; if the root of the bound view
      // is not a FrameLayout, this throws ClassCastException instead of the NullPointerException
      // below.
      return new FragTradeCreateBinding((FrameLayout) rootView, animationView, btnSubmit,
          checkUsecasher, checkUsequan, createLeverBubble, createPayBubble, createRechargeBubble,
          fragCreditTip, guideBubbleLeverStep3, guideClickLeverStep3, imgTopAngle1,
          binding_includeInput, binding_includeTop, ivTipsClose, layoutGuide, layoutPayHead,
          layoutPayMehtod, lineCheckUsecasher, lineCheckUsequan, lineCheckWallet,
          llCreditNotAvailableTips, llLeverTips, rlVoucherOrderShow, tvBalance, tvBalanceTit,
          tvNotAvailable, tvProductCreateRecharge, tvQuanCount, tvVoucherOrderMsg,
          tvVoucherOrderShow, weakBubbleBottomLeverStep3, weakBubbleTopLeverStep3);
    }
    // getResourceName turns the numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding is signaled with NullPointerException, whose
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

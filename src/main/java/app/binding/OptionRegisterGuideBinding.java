/*
 * Binds the register-guide dialog layout to fourteen typed fields: a FrameLayout root, a sign
 * button, two images, three layout containers including a MsgTipBubbleLayout, five text views and
 * two plain spacer views. Either inflate overload builds the tree and passes it to bind. bind
 * finds the thirteen children by id in declaration order and passes them, with the root, to the
 * private constructor. The first id that cannot be found ends bind with a NullPointerException
 * naming it. So a returned binding always holds all fourteen views, ready for the caller to fill
 * in or wire up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * 注册
 */
public final class OptionRegisterGuideBinding implements ViewBinding {
  /**
   * Root view of the dialog content, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButton btnSign;

  @NonNull
  public final ImageView ivSignGuide;

  @NonNull
  public final ImageView ivSignGuideClose;

  @NonNull
  public final LinearLayout layoutCreditDesc;

  @NonNull
  public final ConstraintLayout layoutSignGuide;

  /**
   * Typed as the app's own bubble layout, so the view under mibl_credit must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MsgTipBubbleLayout miblCredit;

  @NonNull
  public final TextView tvCreditDesc;

  @NonNull
  public final TextView tvCreditKnow;

  @NonNull
  public final TextView tvSignGuideCredit;

  @NonNull
  public final TextView tvSignGuideReward;

  @NonNull
  public final TextView tvSignGuideTitle;

  /**
   * Declared as plain View, so any view class under v_space_amt is accepted. Only its absence
   * fails.
   */
  @NonNull
  public final View vSpaceAmt;

  @NonNull
  public final View vSpaceTitle;

  private OptionRegisterGuideBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnSign,
      @NonNull ImageView ivSignGuide, @NonNull ImageView ivSignGuideClose,
      @NonNull LinearLayout layoutCreditDesc, @NonNull ConstraintLayout layoutSignGuide,
      @NonNull MsgTipBubbleLayout miblCredit, @NonNull TextView tvCreditDesc,
      @NonNull TextView tvCreditKnow, @NonNull TextView tvSignGuideCredit,
      @NonNull TextView tvSignGuideReward, @NonNull TextView tvSignGuideTitle,
      @NonNull View vSpaceAmt, @NonNull View vSpaceTitle) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.ivSignGuide = ivSignGuide;
    this.ivSignGuideClose = ivSignGuideClose;
    this.layoutCreditDesc = layoutCreditDesc;
    this.layoutSignGuide = layoutSignGuide;
    this.miblCredit = miblCredit;
    this.tvCreditDesc = tvCreditDesc;
    this.tvCreditKnow = tvCreditKnow;
    this.tvSignGuideCredit = tvSignGuideCredit;
    this.tvSignGuideReward = tvSignGuideReward;
    this.tvSignGuideTitle = tvSignGuideTitle;
    this.vSpaceAmt = vSpaceAmt;
    this.vSpaceTitle = vSpaceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRegisterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout params from the XML root are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionRegisterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the dialog root and not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dlg_option_register_guide, parent, false);
    if (attachToParent) {
      // parent is only read when attachToParent is true, so a null parent is allowed only when it
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRegisterGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If btn_sign and
      // iv_sign_guide are both absent, the message names btn_sign.
      id = R.id.btn_sign;
      AppButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide;
      // A found view is cast to ImageView at this assignment. A child with this id but another
      // class throws ClassCastException, not the missing-id exception.
      ImageView ivSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGuide == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide_close;
      ImageView ivSignGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGuideClose == null) {
        break missingId;
      }

      id = R.id.layout_credit_desc;
      LinearLayout layoutCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditDesc == null) {
        break missingId;
      }

      id = R.id.layout_sign_guide;
      ConstraintLayout layoutSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignGuide == null) {
        break missingId;
      }

      id = R.id.mibl_credit;
      MsgTipBubbleLayout miblCredit = ViewBindings.findChildViewById(rootView, id);
      if (miblCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_desc;
      TextView tvCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDesc == null) {
        break missingId;
      }

      id = R.id.tv_credit_know;
      TextView tvCreditKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditKnow == null) {
        break missingId;
      }

      id = R.id.tv_sign_guide_credit;
      TextView tvSignGuideCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGuideCredit == null) {
        break missingId;
      }

      id = R.id.tv_sign_guide_reward;
      TextView tvSignGuideReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGuideReward == null) {
        break missingId;
      }

      id = R.id.tv_sign_guide_title;
      TextView tvSignGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGuideTitle == null) {
        break missingId;
      }

      id = R.id.v_space_amt;
      View vSpaceAmt = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceAmt == null) {
        break missingId;
      }

      id = R.id.v_space_title;
      View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout, even when bind is called directly on
      // a view built elsewhere.
      return new OptionRegisterGuideBinding((FrameLayout) rootView, btnSign, ivSignGuide,
          ivSignGuideClose, layoutCreditDesc, layoutSignGuide, miblCredit, tvCreditDesc,
          tvCreditKnow, tvSignGuideCredit, tvSignGuideReward, tvSignGuideTitle, vSpaceAmt,
          vSpaceTitle);
    }
    // id still holds the id of the lookup that failed, because each step writes id before calling
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

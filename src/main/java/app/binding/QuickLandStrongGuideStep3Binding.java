/*
 * Wraps a guide-step layout with a ConstraintLayout root. It exposes a Lottie animation view, a
 * button, a tip bubble, a close icon, a nested ConstraintLayout and five plain View children.
 * inflate creates the tree and always passes it to bind, which looks up all ten children in field
 * order. bind builds the instance only when every child is found and otherwise throws a
 * NullPointerException naming the first missing ID, so callers get either a complete binding or an
 * exception, never a partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class QuickLandStrongGuideStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton guideBtnStep3;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleStep3;

  @NonNull
  public final ImageView ivQuickClose;

  /**
   * This nested ConstraintLayout is a child found under the root and is a different object from
   * rootView, though both have the same type.
   */
  @NonNull
  public final ConstraintLayout rltMiddleMiddle;

  /**
   * bind checks these five View fields only for presence and does not cast them.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewMarginMiddleMiddle;

  @NonNull
  public final View viewMiddleMenu;

  @NonNull
  public final View viewMiddleMiddle;

  @NonNull
  public final View viewMiddleRight;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private QuickLandStrongGuideStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton guideBtnStep3,
      @NonNull MsgTipBubbleLayout guideBubbleStep3, @NonNull ImageView ivQuickClose,
      @NonNull ConstraintLayout rltMiddleMiddle, @NonNull View viewLeft,
      @NonNull View viewMarginMiddleMiddle, @NonNull View viewMiddleMenu,
      @NonNull View viewMiddleMiddle, @NonNull View viewMiddleRight) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideBtnStep3 = guideBtnStep3;
    this.guideBubbleStep3 = guideBubbleStep3;
    this.ivQuickClose = ivQuickClose;
    this.rltMiddleMiddle = rltMiddleMiddle;
    this.viewLeft = viewLeft;
    this.viewMarginMiddleMiddle = viewMarginMiddleMiddle;
    this.viewMiddleMenu = viewMiddleMenu;
    this.viewMiddleMiddle = viewMiddleMiddle;
    this.viewMiddleRight = viewMiddleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLandStrongGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), with no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLandStrongGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false in this call and attaching is done by addView below. This way the
    // returned root is always the layout's own top view, which bind casts and searches.
    @NonNull View root = inflater.inflate(R.layout.quick_land_strong_guide_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLandStrongGuideStep3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A single labelled block with breaks stands in for ten nested ifs. Any null lookup leaves the
    // block with id still holding the ID that failed.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guide_btn_step3;
      AppButton guideBtnStep3 = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (guideBtnStep3 == null) {
        break missingId;
      }

      id = R.id.guide_bubble_step3;
      // Casting to the tip bubble class throws ClassCastException if the view under this ID is of
      // another class.
      MsgTipBubbleLayout guideBubbleStep3 = (MsgTipBubbleLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleStep3 == null) {
        break missingId;
      }

      // Lookups search only below this binding's root, so the same close-icon ID used by other
      // layouts does not clash here.
      id = R.id.iv_quick_close;
      ImageView ivQuickClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      id = R.id.rlt_middle_middle;
      ConstraintLayout rltMiddleMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_margin_middle_middle;
      View viewMarginMiddleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.view_middle_menu;
      View viewMiddleMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleMenu == null) {
        break missingId;
      }

      id = R.id.view_middle_middle;
      View viewMiddleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.view_middle_right;
      View viewMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleRight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new QuickLandStrongGuideStep3Binding((ConstraintLayout) rootView, animationView,
          guideBtnStep3, guideBubbleStep3, ivQuickClose, rltMiddleMiddle, viewLeft,
          viewMarginMiddleMiddle, viewMiddleMenu, viewMiddleMiddle, viewMiddleRight);
    }
    // Reached only through a break. The message is the fixed prefix followed by the resource name
    // of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

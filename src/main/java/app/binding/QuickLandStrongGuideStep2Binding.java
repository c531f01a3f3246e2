/*
 * Binds the R.layout.quick_land_strong_guide_step2 tree: a ConstraintLayout root holding a Lottie
 * animation view, an AppButton, a MsgTipBubbleLayout, an ImageView and four views typed only as
 * View. inflate builds the tree and passes it to bind. bind checks the eight ids in a set order
 * and either calls the private constructor or throws, naming the first one missing. Each field is
 * final and non-null once built.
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

public final class QuickLandStrongGuideStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Requires the view with id animation_view to be a LottieAnimationView; bind fails with
   * ClassCastException otherwise.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton guideBtnStep2;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleStep2;

  @NonNull
  public final ImageView ivQuickClose;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTopLeft;

  @NonNull
  public final View viewTopMiddle;

  @NonNull
  public final View viewTopRight;

  /**
   * Only bind calls this, after all eight lookups succeeded, so the NonNull annotations hold for
   * every field.
   */
  private QuickLandStrongGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton guideBtnStep2,
      @NonNull MsgTipBubbleLayout guideBubbleStep2, @NonNull ImageView ivQuickClose,
      @NonNull View viewBottom, @NonNull View viewTopLeft, @NonNull View viewTopMiddle,
      @NonNull View viewTopRight) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideBtnStep2 = guideBtnStep2;
    this.guideBubbleStep2 = guideBubbleStep2;
    this.ivQuickClose = ivQuickClose;
    this.viewBottom = viewBottom;
    this.viewTopLeft = viewTopLeft;
    this.viewTopMiddle = viewTopMiddle;
    this.viewTopRight = viewTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLandStrongGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLandStrongGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root view itself, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.quick_land_strong_guide_step2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be this layout's ConstraintLayout root, because it is cast to that type on
   * success.
   */
  @NonNull
  public static QuickLandStrongGuideStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so with animation_view and
      // view_top_right both missing, only animation_view is reported.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guide_btn_step2;
      AppButton guideBtnStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnStep2 == null) {
        break missingId;
      }

      id = R.id.guide_bubble_step2;
      MsgTipBubbleLayout guideBubbleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleStep2 == null) {
        break missingId;
      }

      // The id name iv_quick_close is also looked up by the option guide step binding. Each lookup
      // searches only beneath the rootView passed in, so the two layouts do not interfere.
      id = R.id.iv_quick_close;
      ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top_left;
      View viewTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLeft == null) {
        break missingId;
      }

      id = R.id.view_top_middle;
      View viewTopMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMiddle == null) {
        break missingId;
      }

      id = R.id.view_top_right;
      View viewTopRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTopRight == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; argument order matches the constructor.
      return new QuickLandStrongGuideStep2Binding((ConstraintLayout) rootView, animationView,
          guideBtnStep2, guideBubbleStep2, ivQuickClose, viewBottom, viewTopLeft, viewTopMiddle,
          viewTopRight);
    }
    // Maps the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

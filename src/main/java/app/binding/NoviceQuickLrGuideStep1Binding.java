/*
 * Binds the first step of a guide overlay whose root is a ConstraintLayout and exposes seven child
 * views, among them a LottieAnimationView, a button and a MsgTipBubbleLayout, as final fields.
 * Callers either inflate through one of the two overloads or pass an existing root to bind. Both
 * routes end in bind, which resolves every id in a fixed order and throws, naming the first one
 * absent. A returned binding therefore has all seven fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class NoviceQuickLrGuideStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton btnNextStep;

  @NonNull
  public final FrameLayout frGuideTop;

  @NonNull
  public final MsgTipBubbleLayout guideBubble;

  /**
   * Declared as plain View, so any view class under this id is accepted and no cast can fail for
   * it; the same holds for vBottomMenu.
   */
  @NonNull
  public final View guideClickView;

  @NonNull
  public final ImageView ivSignGuide;

  @NonNull
  public final View vBottomMenu;

  private NoviceQuickLrGuideStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton btnNextStep,
      @NonNull FrameLayout frGuideTop, @NonNull MsgTipBubbleLayout guideBubble,
      @NonNull View guideClickView, @NonNull ImageView ivSignGuide, @NonNull View vBottomMenu) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnNextStep = btnNextStep;
    this.frGuideTop = frGuideTop;
    this.guideBubble = guideBubble;
    this.guideClickView = guideClickView;
    this.ivSignGuide = ivSignGuide;
    this.vBottomMenu = vBottomMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceQuickLrGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceQuickLrGuideStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater call and done by addView below; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.novice_quick_lr_guide_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static NoviceQuickLrGuideStep1Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, so if both animation_view and v_bottom_menu were absent, the
    // message would name animation_view.
    missingId: {
      id = R.id.animation_view;
      // The result type comes from the declared variable, so the layout entry must be a
      // LottieAnimationView or a subclass, or this line throws ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      AppButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.fr_guide_top;
      FrameLayout frGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (frGuideTop == null) {
        break missingId;
      }

      id = R.id.guide_bubble;
      MsgTipBubbleLayout guideBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBubble == null) {
        break missingId;
      }

      id = R.id.guide_click_view;
      View guideClickView = ViewBindings.findChildViewById(rootView, id);
      if (guideClickView == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide;
      ImageView ivSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGuide == null) {
        break missingId;
      }

      id = R.id.v_bottom_menu;
      View vBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMenu == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all seven ids resolve.
      return new NoviceQuickLrGuideStep1Binding((ConstraintLayout) rootView, animationView,
          btnNextStep, frGuideTop, guideBubble, guideClickView, ivSignGuide, vBottomMenu);
    }
    // Turns the failing id into its full resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

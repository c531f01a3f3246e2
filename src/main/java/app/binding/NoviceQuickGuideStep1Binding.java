/*
 * Holds typed references to the views of a guide step: an animation view, a next-step button, a
 * top frame, a message bubble, a click target and an image. Both inflate overloads end in bind.
 * bind checks the six required children in a fixed order and either returns a holder whose root is
 * a ConstraintLayout or throws an exception naming the first id it could not find.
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

public final class NoviceQuickGuideStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton nextStepButton;

  @NonNull
  public final FrameLayout guideTopLayout;

  @NonNull
  public final MsgTipBubbleLayout guideBubble;

  @NonNull
  public final View guideClickView;

  @NonNull
  public final ImageView signGuideImage;

  /**
   * Private; bind is the only caller and passes every view only after finding it.
   */
  private NoviceQuickGuideStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton nextStepButton,
      @NonNull FrameLayout guideTopLayout, @NonNull MsgTipBubbleLayout guideBubble,
      @NonNull View guideClickView, @NonNull ImageView signGuideImage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.nextStepButton = nextStepButton;
    this.guideTopLayout = guideTopLayout;
    this.guideBubble = guideBubble;
    this.guideClickView = guideClickView;
    this.signGuideImage = signGuideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceQuickGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceQuickGuideStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.novice_quick_guide_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceQuickGuideStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from any check skips the return, so the code after the block runs only when a lookup
    // fails.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      AppButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.fr_guide_top;
      FrameLayout guideTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTopLayout == null) {
        break missingId;
      }

      id = R.id.guide_bubble;
      MsgTipBubbleLayout guideBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBubble == null) {
        break missingId;
      }

      id = R.id.guide_click_view;
      // Declared as a plain View, so a widget of any class under this id passes the lookup.
      View guideClickView = ViewBindings.findChildViewById(rootView, id);
      if (guideClickView == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide;
      ImageView signGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (signGuideImage == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NoviceQuickGuideStep1Binding((ConstraintLayout) rootView, animationView,
          nextStepButton, guideTopLayout, guideBubble, guideClickView, signGuideImage);
    }
    // The resource name of the failed id makes the exception message show which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

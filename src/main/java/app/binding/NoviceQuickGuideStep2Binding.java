/*
 * Gives typed access to the eight child views of the layout novice_quick_guide_light_step2, whose
 * root is a ConstraintLayout. inflate inflates that layout and hands its root to bind. bind
 * resolves each child by id in a fixed order and either constructs the binding through the private
 * constructor or throws a NullPointerException naming the first missing id. Construction happens
 * only after all lookups succeed, so a held instance never has a null field.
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

public final class NoviceQuickGuideStep2Binding implements ViewBinding {
  /**
   * Named rootView here, but it is what getRoot returns, and it is the same view bind received.
   */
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

  @NonNull
  public final FrameLayout guideClickView;

  /**
   * Typed only as View, so bind accepts any view class under guide_product, and callers get no
   * more specific API without casting.
   */
  @NonNull
  public final View guideProduct;

  @NonNull
  public final ConstraintLayout guideStep;

  @NonNull
  public final ImageView ivSignGuide;

  private NoviceQuickGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton btnNextStep,
      @NonNull FrameLayout frGuideTop, @NonNull MsgTipBubbleLayout guideBubble,
      @NonNull FrameLayout guideClickView, @NonNull View guideProduct,
      @NonNull ConstraintLayout guideStep, @NonNull ImageView ivSignGuide) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnNextStep = btnNextStep;
    this.frGuideTop = frGuideTop;
    this.guideBubble = guideBubble;
    this.guideClickView = guideClickView;
    this.guideProduct = guideProduct;
    this.guideStep = guideStep;
    this.ivSignGuide = ivSignGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceQuickGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceQuickGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, since attachment is decided by
    // attachToParent; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.novice_quick_guide_light_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceQuickGuideStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Each failed lookup breaks here with id naming it. With both guide_bubble and iv_sign_guide
    // missing, the exception reports guide_bubble because it is checked first.
    missingId: {
      id = R.id.animation_view;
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
      FrameLayout guideClickView = ViewBindings.findChildViewById(rootView, id);
      if (guideClickView == null) {
        break missingId;
      }

      id = R.id.guide_product;
      View guideProduct = ViewBindings.findChildViewById(rootView, id);
      if (guideProduct == null) {
        break missingId;
      }

      id = R.id.guide_step;
      ConstraintLayout guideStep = ViewBindings.findChildViewById(rootView, id);
      if (guideStep == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide;
      ImageView ivSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGuide == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last check; a root of another class throws
      // ClassCastException even though all eight children were found.
      return new NoviceQuickGuideStep2Binding((ConstraintLayout) rootView, animationView,
          btnNextStep, frGuideTop, guideBubble, guideClickView, guideProduct, guideStep,
          ivSignGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

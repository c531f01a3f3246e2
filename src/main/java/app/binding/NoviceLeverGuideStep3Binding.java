/*
 * Binds a ConstraintLayout-rooted layout to three children: a Lottie animation view, a
 * MsgTipBubbleLayout and a plain View. Both inflate overloads funnel into bind, and the
 * one-argument form passes a null parent with no attachment. bind resolves the three children in
 * order and either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoviceLeverGuideStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleLeverStep3;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View guideClickLeverStep3;

  private NoviceLeverGuideStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull MsgTipBubbleLayout guideBubbleLeverStep3, @NonNull View guideClickLeverStep3) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideBubbleLeverStep3 = guideBubbleLeverStep3;
    this.guideClickLeverStep3 = guideClickLeverStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceLeverGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceLeverGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent's LayoutParams type be generated for the
    // root. The root is added by hand below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.novice_lever_guide_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceLeverGuideStep3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches below rootView, not rootView itself, so each of these ids must
      // belong to a descendant.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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

      return new NoviceLeverGuideStep3Binding((ConstraintLayout) rootView, animationView,
          guideBubbleLeverStep3, guideClickLeverStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

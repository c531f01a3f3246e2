/*
 * Holds typed references to the lever-guide step-two layout: a ConstraintLayout root with an
 * animation view, a button, two tip-bubble layouts, two LinearLayouts and four plain Views. The
 * one-argument inflate delegates to the three-argument one, which inflates, optionally attaches,
 * then calls bind. bind can also be used on its own with a root inflated elsewhere. Every field is
 * set once in the private constructor and is final, so a binding stays tied to the view tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;

public final class NoviceLeverGuideStep2Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the concrete type without a
   * cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton guideBtnLeverStep2;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleBottomLeverStep2;

  @NonNull
  public final MsgTipBubbleLayout guideBubbleTopLeverStep2;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it; the same holds for the
   * other three View fields.
   */
  @NonNull
  public final View guideBuy;

  @NonNull
  public final LinearLayout guideClickBottomLeverStep2;

  @NonNull
  public final View guideClickTopLeverLeft;

  @NonNull
  public final View guideClickTopLeverRight;

  @NonNull
  public final LinearLayout guideClickTopLeverStep2;

  @NonNull
  public final View guideSell;

  private NoviceLeverGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton guideBtnLeverStep2,
      @NonNull MsgTipBubbleLayout guideBubbleBottomLeverStep2,
      @NonNull MsgTipBubbleLayout guideBubbleTopLeverStep2, @NonNull View guideBuy,
      @NonNull LinearLayout guideClickBottomLeverStep2, @NonNull View guideClickTopLeverLeft,
      @NonNull View guideClickTopLeverRight, @NonNull LinearLayout guideClickTopLeverStep2,
      @NonNull View guideSell) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideBtnLeverStep2 = guideBtnLeverStep2;
    this.guideBubbleBottomLeverStep2 = guideBubbleBottomLeverStep2;
    this.guideBubbleTopLeverStep2 = guideBubbleTopLeverStep2;
    this.guideBuy = guideBuy;
    this.guideClickBottomLeverStep2 = guideClickBottomLeverStep2;
    this.guideClickTopLeverLeft = guideClickTopLeverLeft;
    this.guideClickTopLeverRight = guideClickTopLeverRight;
    this.guideClickTopLeverStep2 = guideClickTopLeverStep2;
    this.guideSell = guideSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceLeverGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent for layout params, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceLeverGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. With true the inflater
    // would return the parent instead, and bind would search that parent and cast it.
    View root = inflater.inflate(R.layout.novice_lever_guide_step2, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceLeverGuideStep2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below. If guide_buy is absent, the first four lookups succeed, id
    // is left at R.id.guide_buy, and the throw reports that name even if later views are also
    // missing.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guide_btn_lever_step2;
      AppButton guideBtnLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnLeverStep2 == null) {
        break missingId;
      }

      id = R.id.guide_bubble_bottom_lever_step2;
      MsgTipBubbleLayout guideBubbleBottomLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleBottomLeverStep2 == null) {
        break missingId;
      }

      id = R.id.guide_bubble_top_lever_step2;
      MsgTipBubbleLayout guideBubbleTopLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleTopLeverStep2 == null) {
        break missingId;
      }

      id = R.id.guide_buy;
      View guideBuy = ViewBindings.findChildViewById(rootView, id);
      if (guideBuy == null) {
        break missingId;
      }

      id = R.id.guide_click_bottom_lever_step2;
      LinearLayout guideClickBottomLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideClickBottomLeverStep2 == null) {
        break missingId;
      }

      id = R.id.guide_click_top_lever_left;
      View guideClickTopLeverLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideClickTopLeverLeft == null) {
        break missingId;
      }

      id = R.id.guide_click_top_lever_right;
      View guideClickTopLeverRight = ViewBindings.findChildViewById(rootView, id);
      if (guideClickTopLeverRight == null) {
        break missingId;
      }

      id = R.id.guide_click_top_lever_step2;
      LinearLayout guideClickTopLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideClickTopLeverStep2 == null) {
        break missingId;
      }

      id = R.id.guide_sell;
      View guideSell = ViewBindings.findChildViewById(rootView, id);
      if (guideSell == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new NoviceLeverGuideStep2Binding((ConstraintLayout) rootView, animationView,
          guideBtnLeverStep2, guideBubbleBottomLeverStep2, guideBubbleTopLeverStep2, guideBuy,
          guideClickBottomLeverStep2, guideClickTopLeverLeft, guideClickTopLeverRight,
          guideClickTopLeverStep2, guideSell);
    }
    // id is always assigned before any break, so this names exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

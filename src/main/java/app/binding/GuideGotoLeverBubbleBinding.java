/*
 * Wraps the R.layout.guide_goto_lever_bubble view tree and keeps direct references to a Lottie
 * animation view, a MsgTipBubbleLayout and two plain views. Both inflate methods inflate that
 * layout and hand its root to bind. bind looks up every child by id and builds the instance only
 * when all four are present. The fields are final and set once, so an instance stays tied to the
 * one tree it was built from.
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

public final class GuideGotoLeverBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MsgTipBubbleLayout guideBubble;

  @NonNull
  public final View guideClickView;

  @NonNull
  public final View quickView;

  private GuideGotoLeverBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MsgTipBubbleLayout guideBubble,
      @NonNull View guideClickView, @NonNull View quickView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideBubble = guideBubble;
    this.guideClickView = guideClickView;
    this.quickView = quickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static GuideGotoLeverBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves this labeled block at its first null and records that id. Checks run in
    // field order, so if guide_bubble and quick_view are both absent, the message names only
    // guide_bubble.
    missingId: {
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
      if (animationView == null) {
        id = R.id.animation_view;
        break missingId;
      }
      MsgTipBubbleLayout guideBubble = ViewBindings.findChildViewById(rootView, R.id.guide_bubble);
      if (guideBubble == null) {
        id = R.id.guide_bubble;
        break missingId;
      }
      View guideClickView = ViewBindings.findChildViewById(rootView, R.id.guide_click_view);
      if (guideClickView == null) {
        id = R.id.guide_click_view;
        break missingId;
      }
      View quickView = ViewBindings.findChildViewById(rootView, R.id.quick_view);
      if (quickView == null) {
        id = R.id.quick_view;
        break missingId;
      }
      // Reached only when all four lookups returned a view, so no field is ever null after
      // construction.
      return new GuideGotoLeverBubbleBinding((ConstraintLayout) rootView, animationView, guideBubble, guideClickView, quickView);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the
    // exception message can say which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuideGotoLeverBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideGotoLeverBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but false keeps it
    // from attaching. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_goto_lever_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the optional-trade guide layout: a RelativeLayout root with four numbered step panels,
 * four numbered dash frames, and next and skip text views. The root is also exposed as the
 * container field. bind first casts the root, then looks up the ten children in order (step panels
 * 1 to 4, next, skip, then dashes 1 to 4). It throws naming the first id it cannot find, so a
 * returned binding always has all of its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;

/**
 * A view binding for {@code R.layout.guide_optional_trade}.
 */
public final class GuideOptionalTradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child; bind stores the root itself here, so container and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llPopStep1;

  @NonNull
  public final LinearLayout llPopStep2;

  @NonNull
  public final LinearLayout llPopStep3;

  @NonNull
  public final LinearLayout llPopStep4;

  @NonNull
  public final CornerTextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final FrameLayout vDash1;

  @NonNull
  public final FrameLayout vDash2;

  @NonNull
  public final FrameLayout vDash3;

  @NonNull
  public final FrameLayout vDash4;

  /**
   * Private and called only from bind, after every view has been found.
   */
  private GuideOptionalTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llPopStep1,
      @NonNull LinearLayout llPopStep2, @NonNull LinearLayout llPopStep3,
      @NonNull LinearLayout llPopStep4, @NonNull CornerTextView tvNext, @NonNull TextView tvSkip,
      @NonNull FrameLayout vDash1, @NonNull FrameLayout vDash2, @NonNull FrameLayout vDash3,
      @NonNull FrameLayout vDash4) {
    this.rootView = rootView;
    this.container = container;
    this.llPopStep1 = llPopStep1;
    this.llPopStep2 = llPopStep2;
    this.llPopStep3 = llPopStep3;
    this.llPopStep4 = llPopStep4;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.vDash1 = vDash1;
    this.vDash2 = vDash2;
    this.vDash3 = vDash3;
    this.vDash4 = vDash4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static GuideOptionalTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideOptionalTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only provides layout params; attachToRoot is false, so the guide root is
    // returned and added below only if requested.
    View root = inflater.inflate(R.layout.guide_optional_trade, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideOptionalTradeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException ahead of any absent-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      // For example, if ll_pop_step_3 is absent, steps 1 and 2 are found, id is left at
      // R.id.ll_pop_step_3 and the message names it, and next, skip and the dashes are never
      // searched.
      id = R.id.ll_pop_step_1;
      LinearLayout llPopStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llPopStep1 == null) {
        break missingId;
      }

      id = R.id.ll_pop_step_2;
      LinearLayout llPopStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llPopStep2 == null) {
        break missingId;
      }

      id = R.id.ll_pop_step_3;
      LinearLayout llPopStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llPopStep3 == null) {
        break missingId;
      }

      id = R.id.ll_pop_step_4;
      LinearLayout llPopStep4 = ViewBindings.findChildViewById(rootView, id);
      if (llPopStep4 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CornerTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.v_dash1;
      FrameLayout vDash1 = ViewBindings.findChildViewById(rootView, id);
      if (vDash1 == null) {
        break missingId;
      }

      id = R.id.v_dash2;
      FrameLayout vDash2 = ViewBindings.findChildViewById(rootView, id);
      if (vDash2 == null) {
        break missingId;
      }

      id = R.id.v_dash3;
      FrameLayout vDash3 = ViewBindings.findChildViewById(rootView, id);
      if (vDash3 == null) {
        break missingId;
      }

      id = R.id.v_dash4;
      FrameLayout vDash4 = ViewBindings.findChildViewById(rootView, id);
      if (vDash4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is passed twice, once as the root
      // and once as container.
      return new GuideOptionalTradeBinding((RelativeLayout) rootView, container, llPopStep1,
          llPopStep2, llPopStep3, llPopStep4, tvNext, tvSkip, vDash1, vDash2, vDash3, vDash4);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

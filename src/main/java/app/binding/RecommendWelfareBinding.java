/*
 * Wraps a LinearLayout screen exposing a top frame, a back image, a relative layout and a plain
 * status-bar view. inflate builds it from its layout and hands it to bind, which resolves the four
 * children in field order and returns a binding only if all are present. The first missing one
 * ends bind with a NullPointerException whose message carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class RecommendWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintFrameLayout flTop;

  @NonNull
  public final TintImageView recommendBack;

  @NonNull
  public final RelativeLayout rlMarketGuide;

  @NonNull
  public final View statusBar;

  /**
   * Called only from bind, after every lookup succeeded, so no argument is null.
   */
  private RecommendWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull TintFrameLayout flTop, @NonNull TintImageView recommendBack,
      @NonNull RelativeLayout rlMarketGuide, @NonNull View statusBar) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.recommendBack = recommendBack;
    this.rlMarketGuide = rlMarketGuide;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the attach, when requested, happens below and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.act_recommend_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendWelfareBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported by name.
    int id;
    // If fl_top and recommend_back are found but rl_market_guide is not, the block is left with id
    // set to rl_market_guide and the message names it; status_bar is then never looked up.
    missingId: {
      id = R.id.fl_top;
      TintFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.recommend_back;
      TintImageView recommendBack = ViewBindings.findChildViewById(rootView, id);
      if (recommendBack == null) {
        break missingId;
      }

      id = R.id.rl_market_guide;
      RelativeLayout rlMarketGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlMarketGuide == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // statusBar is typed as plain View, so any view class under this id is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new RecommendWelfareBinding((LinearLayout) rootView, flTop, recommendBack,
          rlMarketGuide, statusBar);
    }
    // Resolves the id left by the failed step into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

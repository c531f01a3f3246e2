/*
 * Gives typed access to the pull_to_refresh_header layout, a LinearLayout root holding a loading
 * animation layout, two RelativeLayouts and three text views. Both inflate overloads build the
 * tree and pass its root to bind, which can also wrap a view inflated elsewhere. bind looks the
 * six children up by id in declaration order and throws on the first one not found, so every field
 * of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingLottieLayout lottLoadingV2;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  @NonNull
  public final TextView pullToRefreshHeaderHintTextview;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderText;

  @NonNull
  public final TextView pullToRefreshHeaderTime;

  @NonNull
  public final TextView pullToRefreshLastUpdateTimeText;

  private PullToRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingLottieLayout lottLoadingV2,
      @NonNull RelativeLayout pullToRefreshHeaderContent,
      @NonNull TextView pullToRefreshHeaderHintTextview,
      @NonNull RelativeLayout pullToRefreshHeaderText, @NonNull TextView pullToRefreshHeaderTime,
      @NonNull TextView pullToRefreshLastUpdateTimeText) {
    this.rootView = rootView;
    this.lottLoadingV2 = lottLoadingV2;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.pullToRefreshHeaderHintTextview = pullToRefreshHeaderHintTextview;
    this.pullToRefreshHeaderText = pullToRefreshHeaderText;
    this.pullToRefreshHeaderTime = pullToRefreshHeaderTime;
    this.pullToRefreshLastUpdateTimeText = pullToRefreshLastUpdateTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the header root rather than the parent; the
    // parent still provides layout params, and the root is added to it below only on request.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.lott_loading_v2;
      // findChildViewById searches the children of rootView, so these ids must belong to
      // descendants of the root, not to the root itself.
      AppLoadingLottieLayout lottLoadingV2 = ViewBindings.findChildViewById(rootView, id);
      if (lottLoadingV2 == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_content;
      RelativeLayout pullToRefreshHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderContent == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_hint_textview;
      TextView pullToRefreshHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_text;
      RelativeLayout pullToRefreshHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_time;
      TextView pullToRefreshHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderTime == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_last_update_time_text;
      TextView pullToRefreshLastUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLastUpdateTimeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PullToRefreshHeaderBinding((LinearLayout) rootView, lottLoadingV2,
          pullToRefreshHeaderContent, pullToRefreshHeaderHintTextview, pullToRefreshHeaderText,
          pullToRefreshHeaderTime, pullToRefreshLastUpdateTimeText);
    }
    // id names the failed lookup. For example, if pull_to_refresh_header_time is missing, the four
    // earlier checks passed and the last lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated guess-history layout, a LinearLayout root holding an empty-state LinearLayout
 * and a pull-to-refresh list, and exposes both children as typed fields. Both inflate methods end
 * in bind, which is the only place an instance is built, so an already inflated view can also be
 * passed to bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActGuessHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyGuessHistory;

  @NonNull
  public final PullToRefreshRecyclerView rvGuessHistory;

  private ActGuessHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyGuessHistory,
      @NonNull PullToRefreshRecyclerView rvGuessHistory) {
    this.rootView = rootView;
    this.llEmptyGuessHistory = llEmptyGuessHistory;
    this.rvGuessHistory = rvGuessHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuessHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false still lets a given parent supply layout parameters, but returns the
    // layout's own root rather than the parent, which bind needs; when attachToParent is true the
    // view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.act_guess_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuessHistoryBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view not found: with
    // ll_empty_guess_history present but rv_guess_history absent, the exception reports
    // rv_guess_history.
    int id;
    missingId: {
      id = R.id.ll_empty_guess_history;
      LinearLayout llEmptyGuessHistory = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyGuessHistory == null) {
        break missingId;
      }

      id = R.id.rv_guess_history;
      PullToRefreshRecyclerView rvGuessHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new ActGuessHistoryBinding((LinearLayout) rootView, llEmptyGuessHistory,
          rvGuessHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

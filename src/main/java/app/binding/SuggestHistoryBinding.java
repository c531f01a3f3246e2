/*
 * Gives typed access to the act_suggest_history layout, a LinearLayout root containing a
 * PullToRefreshRecyclerView under the id pull_refresh_list. The inflate overloads create the tree
 * and pass it to bind, which checks for that one child and throws if it is absent, so
 * pullRefreshList is never null on a returned object.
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

public final class SuggestHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshList;

  private SuggestHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters here; adding the root to it is left to the
    // addView call, which needs parent non-null.
    View root = inflater.inflate(R.layout.act_suggest_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PullToRefreshRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        id = R.id.pull_refresh_list;
        break missingId;
      }
      return new SuggestHistoryBinding((LinearLayout) rootView, pullRefreshList);
    }
    // Here id can only be R.id.pull_refresh_list, the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the activity_entrust_history layout, whose root is a RelativeLayout.
 * The inflate overloads create the tree and pass it to bind, which looks up four required children
 * and passes them with the root to the private constructor. Every instance therefore comes from
 * bind with all fields non-null. The one-argument inflate passes a null parent, which also means
 * no attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEntrustHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineQuerytype;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final TabLayout tabEntrust;

  @NonNull
  public final View view;

  private ActivityEntrustHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineQuerytype, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull TabLayout tabEntrust, @NonNull View view) {
    this.rootView = rootView;
    this.lineQuerytype = lineQuerytype;
    this.pullRefreshList = pullRefreshList;
    this.tabEntrust = tabEntrust;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrustHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrustHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater size the root from the
    // parent's layout parameters without adding it. addView then runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_entrust_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrustHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so a break leaves it naming the view that was missing.
    // Lookups run in the order written: if both tab_entrust and view are absent, the message names
    // tab_entrust.
    missingId: {
      id = R.id.line_querytype;
      LinearLayout lineQuerytype = ViewBindings.findChildViewById(rootView, id);
      if (lineQuerytype == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.tab_entrust;
      TabLayout tabEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tabEntrust == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityEntrustHistoryBinding((RelativeLayout) rootView, lineQuerytype,
          pullRefreshList, tabEntrust, view);
    }
    // getResourceName turns the integer back into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

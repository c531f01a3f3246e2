/*
 * Binds a ConstraintLayout layout that holds a pull-to-refresh list and an empty-state view, both
 * custom widgets looked up by ID. inflate and inflateStandalone inflate the layout and pass its
 * root to bind. bind returns a binding only when both children exist; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.MyInviteUserEmptyView;

/** view binding */
public final class MyInviteUserHistoryBinding implements ViewBinding {
  /** source view*/
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView rLayoutUsers;

  @NonNull
  public final MyInviteUserEmptyView viewEmpty;

  private MyInviteUserHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull PullToRefreshRecyclerView rLayoutUsers, @NonNull MyInviteUserEmptyView viewEmpty) {
    this.rootView = rootView;
    this.rLayoutUsers = rLayoutUsers;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  @NonNull
  public static MyInviteUserHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps the inflated root as
    // the value handed to bind, while the parent still shapes its layout params.
    View view = inflater.inflate(R.layout.layout_my_invite_user_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Inflates the layout without a parent and binds it. */
  @NonNull
  public static MyInviteUserHistoryBinding inflateStandalone(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Binds the views of an inflated layout; throws if a required view is missing. */
  @NonNull
  public static MyInviteUserHistoryBinding bind(@NonNull View rootView) {
    // id starts at r_layout_users and moves to view_empty only after the list is found, so if both
    // are absent the message names r_layout_users.
    int id= R.id.r_layout_users;
    PullToRefreshRecyclerView rLayoutUsers=ViewBindings.findChildViewById(rootView, R.id.r_layout_users);
    if (rLayoutUsers != null) {
      id= R.id.view_empty;
      MyInviteUserEmptyView viewEmpty=ViewBindings.findChildViewById(rootView, R.id.view_empty);
      if (viewEmpty != null) {
        // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
        return new MyInviteUserHistoryBinding((ConstraintLayout) rootView, rLayoutUsers, viewEmpty);
      }
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

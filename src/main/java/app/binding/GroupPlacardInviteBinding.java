/*
 * Wraps a group_placard_invite layout whose root view is itself a GroupPlacardInviteView. Both
 * inflate overloads build that view and pass it to bind, which casts it and creates the holder, so
 * every path ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardInviteView;

public final class GroupPlacardInviteBinding implements ViewBinding {
  @NonNull
  private final GroupPlacardInviteView root;

  @NonNull
  public final GroupPlacardInviteView inviteView;

  private GroupPlacardInviteBinding(@NonNull GroupPlacardInviteView root,
      @NonNull GroupPlacardInviteView inviteView) {
    this.root = root;
    this.inviteView = inviteView;
  }

  @Override
  @NonNull
  public GroupPlacardInviteView getRoot() {
    return root;
  }

  @NonNull
  public static GroupPlacardInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPlacardInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params without attaching
    // it. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.group_placard_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPlacardInviteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a GroupPlacardInviteView, and
    // root and inviteView end up as the same object.
    GroupPlacardInviteView inviteView = (GroupPlacardInviteView) rootView;

    return new GroupPlacardInviteBinding((GroupPlacardInviteView) rootView, inviteView);
  }
}

/*
 * Binds the empty state of layout_view_my_invite_user_empty: an icon, a hint text, an
 * invite-friends container and label, and a floating view, all under a ConstraintLayout root. The
 * same root object is also exposed as llTaskEmpty. inflate creates the tree and calls bind. bind
 * resolves five children by ID, with the root cast done partway through, and returns the binding
 * or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LayoutViewMyInviteUserEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  /**
   * This is the root view itself, the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout llTaskEmpty;

  @NonNull
  public final ConstraintLayout rltInviteFriends;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvInviteFriends;

  @NonNull
  public final View viewFloating;

  private LayoutViewMyInviteUserEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyIcon, @NonNull ConstraintLayout llTaskEmpty,
      @NonNull ConstraintLayout rltInviteFriends, @NonNull TextView tvEmptyHint,
      @NonNull AppCompatTextView tvInviteFriends, @NonNull View viewFloating) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llTaskEmpty = llTaskEmpty;
    this.rltInviteFriends = rltInviteFriends;
    this.tvEmptyHint = tvEmptyHint;
    this.tvInviteFriends = tvInviteFriends;
    this.viewFloating = viewFloating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewMyInviteUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewMyInviteUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout root; addView is
    // called here instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_my_invite_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewMyInviteUserEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Only the five child IDs can be reported; the root cast is not an ID lookup and fails with
    // ClassCastException instead.
    missingId: {
      // If iv_empty_icon is missing, bind throws before the root is ever cast.
      id = R.id.iv_empty_icon;
      AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the search covers only the root's
      // descendants.
      ConstraintLayout llTaskEmpty = (ConstraintLayout) rootView;

      id = R.id.rlt_invite_friends;
      ConstraintLayout rltInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (rltInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends;
      AppCompatTextView tvInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      // Reaching this step means the four earlier children were found, so a failure here names
      // view_floating.
      id = R.id.view_floating;
      View viewFloating = ViewBindings.findChildViewById(rootView, id);
      if (viewFloating == null) {
        break missingId;
      }

      // rootView and llTaskEmpty are passed the same view.
      return new LayoutViewMyInviteUserEmptyBinding((ConstraintLayout) rootView, ivEmptyIcon,
          llTaskEmpty, rltInviteFriends, tvEmptyHint, tvInviteFriends, viewFloating);
    }
    // The failing ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

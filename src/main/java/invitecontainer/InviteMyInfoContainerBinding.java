/*
 * The class wraps an inflated invite_my_info_container layout so callers reach its root
 * LinearLayout through ViewBinding. Both inflate overloads inflate the layout and then call bind,
 * which only casts the given view.
 */
package invitecontainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

/**
 * Binding for invite_my_info_container, the container of the user's own figures on the invite
 * page. It holds no looked-up view besides its root.
 */
public final class InviteMyInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InviteMyInfoContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMyInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMyInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the layout
    // itself and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.invite_my_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMyInfoContainerBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new InviteMyInfoContainerBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the root of the act_invite_activities layout, which has no child views with ids, so the
 * binding holds only its LinearLayout root. The inflate methods build the view tree and then pass
 * it to bind. Code that already has the view can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class ActInviteActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActInviteActivitiesBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActInviteActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout_
    // attributes on the XML root are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams from it; attaching is done
    // separately below, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.act_invite_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteActivitiesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ActInviteActivitiesBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps a layout whose root is itself a GroupPlacardActivityView, exposing that root through both
 * getRoot and the placardView field. bind finds nothing by id: it checks the given view for null
 * and casts it. The returned fields therefore always point at one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardActivityView;

public final class GroupPlacardActivityBinding implements ViewBinding {
  @NonNull
  private final GroupPlacardActivityView rootView;

  /**
   * Same object as rootView, set from the single cast in bind.
   */
  @NonNull
  public final GroupPlacardActivityView placardView;

  private GroupPlacardActivityBinding(@NonNull GroupPlacardActivityView rootView,
      @NonNull GroupPlacardActivityView placardView) {
    this.rootView = rootView;
    this.placardView = placardView;
  }

  @Override
  @NonNull
  public GroupPlacardActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPlacardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPlacardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_placard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPlacardActivityBinding bind(@NonNull View rootView) {
    // An explicit check, because no child lookup runs here that could fail first; a null view
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    GroupPlacardActivityView placardView = (GroupPlacardActivityView) rootView;

    return new GroupPlacardActivityBinding((GroupPlacardActivityView) rootView, placardView);
  }
}

/*
 * Wraps the group_placard_award layout, whose root is itself a GroupPlacardAwardView. Because of
 * this, root and view are the same object, and bind performs no id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardAwardView;

/**
 * group_placard_award 布局的 ViewBinding，根视图即 GroupPlacardAwardView。
 */
public final class PlacardAwardBinding implements ViewBinding {
  @NonNull
  private final GroupPlacardAwardView root;

  /**
   * Public alias of root; bind passes the same reference to both fields.
   */
  @NonNull
  public final GroupPlacardAwardView view;

  private PlacardAwardBinding(@NonNull GroupPlacardAwardView root,
      @NonNull GroupPlacardAwardView view) {
    this.root = root;
    this.view = view;
  }

  @Override
  @NonNull
  public GroupPlacardAwardView getRoot() {
    return root;
  }

  @NonNull
  public static PlacardAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacardAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_placard_award, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacardAwardBinding bind(@NonNull View rootView) {
    // An explicit runtime check, since the @NonNull annotation alone does not stop a null
    // argument; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a GroupPlacardAwardView.
    GroupPlacardAwardView view = (GroupPlacardAwardView) rootView;

    return new PlacardAwardBinding((GroupPlacardAwardView) rootView, view);
  }
}

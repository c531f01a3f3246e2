/*
 * Binds select_filter_space_del_item, a RelativeLayout with one ImageView. inflate inflates the
 * layout, optionally adds it to the parent and hands the root to bind. bind returns a binding only
 * if iv_del is found and otherwise throws a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectFilterSpaceDelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDel;

  private SelectFilterSpaceDelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFilterSpaceDelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFilterSpaceDelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_filter_space_del_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFilterSpaceDelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing iv_del is the only way to reach the throw below.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      return new SelectFilterSpaceDelItemBinding((RelativeLayout) rootView, ivDel);
    }
    // The message uses the full resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

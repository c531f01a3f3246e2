/*
 * Wraps the operate dialog bottom layout: a LinearLayout root with a single TextView child. The
 * inflate overloads create the tree and pass it to bind. bind either returns a binding holding
 * both views or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OperateDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOperateBottom;

  private OperateDialogBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOperateBottom) {
    this.rootView = rootView;
    this.tvOperateBottom = tvOperateBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it afterward, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.operate_dialog_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This is the only required child, so it is the only id the error message can ever name.
      id = R.id.tv_operate_bottom;
      TextView tvOperateBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateBottom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type fails with a
      // ClassCastException.
      return new OperateDialogBottomBinding((LinearLayout) rootView, tvOperateBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

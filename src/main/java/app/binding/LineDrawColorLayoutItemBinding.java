/*
 * Wraps a FrameLayout root and the RoundImageView under it from
 * R.layout.line_draw_color_layout_item. bind resolves the image by id and reuses the root itself
 * as a second field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class LineDrawColorLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivColorView;

  /**
   * Holds the same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout llColorView;

  private LineDrawColorLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivColorView, @NonNull FrameLayout llColorView) {
    this.rootView = rootView;
    this.ivColorView = ivColorView;
    this.llColorView = llColorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDrawColorLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_color_view;
      // Only iv_color_view is searched for, so it is the one id the error path can report.
      RoundImageView ivColorView = ViewBindings.findChildViewById(rootView, id);
      if (ivColorView == null) {
        break missingId;
      }

      // Taken from rootView by a cast, so llColorView and getRoot() always return one object.
      FrameLayout llColorView = (FrameLayout) rootView;

      return new LineDrawColorLayoutItemBinding((FrameLayout) rootView, ivColorView, llColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LineDrawColorLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDrawColorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView, not by the inflater, so true with a null parent
    // throws before bind runs.
    View root = inflater.inflate(R.layout.line_draw_color_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_index_style_color_layout layout, a LinearLayout root holding a FrameLayout with
 * id fl_color_bg and an RCImageView with id view_color. inflate creates the tree and passes its
 * root to bind, which finds both children and returns the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;

public final class IndexStyleColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flColorBg;

  @NonNull
  public final RCImageView viewColor;

  private IndexStyleColorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flColorBg,
      @NonNull RCImageView viewColor) {
    this.rootView = rootView;
    this.flColorBg = flColorBg;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexStyleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexStyleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent only when attachToParent is true,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_index_style_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexStyleColorBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      id = R.id.fl_color_bg;
      FrameLayout flColorBg = ViewBindings.findChildViewById(rootView, id);
      if (flColorBg == null) {
        break missingId;
      }

      id = R.id.view_color;
      // The RCImageView type is checked only when the lookup result is assigned, so a view_color
      // of another class fails with a ClassCastException here.
      RCImageView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after both lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new IndexStyleColorBinding((LinearLayout) rootView, flColorBg, viewColor);
    }
    // If fl_color_bg is absent, view_color is never searched, and the message names fl_color_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the kline_right_tool_item_layout layout, a RelativeLayout root with two TintImageView
 * children. The toolBackground field is the root itself. bind resolves the two child IDs and
 * throws a NullPointerException naming the first one missing. Otherwise it stores the root under
 * both rootView and toolBackground.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KlineRightToolItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintImageView ivItemIcon;

  @NonNull
  public final TintImageView ivLeftArray;

  /**
   * Refers to the root, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout toolBackground;

  private KlineRightToolItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TintImageView ivItemIcon, @NonNull TintImageView ivLeftArray,
      @NonNull RelativeLayout toolBackground) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.ivLeftArray = ivLeftArray;
    this.toolBackground = toolBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineRightToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineRightToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kline_right_tool_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineRightToolItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the ID that was not found.
    missingId: {
      id = R.id.iv_item_icon;
      TintImageView ivItemIcon = (TintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_array;
      TintImageView ivLeftArray = (TintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArray == null) {
        break missingId;
      }

      // Not searched by ID, so it can never trigger the missing-view path. A root that is not a
      // RelativeLayout throws ClassCastException here instead.
      RelativeLayout toolBackground = (RelativeLayout) rootView;

      return new KlineRightToolItemLayoutBinding((RelativeLayout) rootView, ivItemIcon, ivLeftArray,
          toolBackground);
    }
    // Turns the stored ID into its full resource name for the message, e.g. one ending in
    // id/iv_left_array.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

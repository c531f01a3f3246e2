/*
 * Binds the R.layout.item_profile_status_content tree, a RelativeLayout with three image views,
 * two text views and a plain view. bind resolves all six children by id in field order and throws
 * at the first one absent. Only when all are present does it build the instance around the cast
 * root. The inflate methods inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileStatusContentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to RelativeLayout, so a layout with
   * another top element fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivStatusRed;

  @NonNull
  public final ImageView ivStatusRight;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Typed only as View, so the view_top_line element can be of any View class, unlike the typed
   * fields above.
   */
  @NonNull
  public final View viewTopLine;

  private ItemProfileStatusContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull ImageView ivStatusRed,
      @NonNull ImageView ivStatusRight, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvStatusTitle, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.ivStatusRed = ivStatusRed;
    this.ivStatusRight = ivStatusRight;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemProfileStatusContentBinding bind(@NonNull View rootView) {
    int id;
    // A null result records the id and breaks out to the throw below, skipping the constructor.
    // With tv_status_desc and view_top_line both absent, only tv_status_desc is named.
    missingId: {
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, R.id.iv_status_icon);
      if (ivStatusIcon == null) {
        id = R.id.iv_status_icon;
        break missingId;
      }
      ImageView ivStatusRed = ViewBindings.findChildViewById(rootView, R.id.iv_status_red);
      if (ivStatusRed == null) {
        id = R.id.iv_status_red;
        break missingId;
      }
      ImageView ivStatusRight = ViewBindings.findChildViewById(rootView, R.id.iv_status_right);
      if (ivStatusRight == null) {
        id = R.id.iv_status_right;
        break missingId;
      }
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, R.id.tv_status_desc);
      if (tvStatusDesc == null) {
        id = R.id.tv_status_desc;
        break missingId;
      }
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, R.id.tv_status_title);
      if (tvStatusTitle == null) {
        id = R.id.tv_status_title;
        break missingId;
      }
      View viewTopLine = ViewBindings.findChildViewById(rootView, R.id.view_top_line);
      if (viewTopLine == null) {
        id = R.id.view_top_line;
        break missingId;
      }
      // Reached only when all six lookups succeeded, so every field is non-null. The
      // RelativeLayout cast is the final check on the root.
      return new ItemProfileStatusContentBinding((RelativeLayout) rootView, ivStatusIcon,
          ivStatusRed, ivStatusRight, tvStatusDesc, tvStatusTitle, viewTopLine);
    }
    // Only reached through a break. It resolves the recorded id to its resource name so the
    // exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProfileStatusContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. The manual addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_status_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

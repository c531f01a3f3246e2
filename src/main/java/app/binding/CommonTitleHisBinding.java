/*
 * Binds the app_layout_common_title4_his title bar layout and exposes its back area, back icon,
 * right-side icon and text, title and a count label as typed fields. inflate builds the tree and
 * passes it to bind, or a caller can bind an existing root directly. bind takes the root itself as
 * the back layout and then looks up five children in order. It throws at the first child that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonTitleHisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TintImageView goBack;

  @NonNull
  public final ImageView actionBarIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppTextView actionBarText;

  @NonNull
  public final TextView checkCount;

  private CommonTitleHisBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull TintImageView gobackView, @NonNull ImageView ivActionBarRight,
      @NonNull AppCompatTextView titleTv, @NonNull AppTextView tvActionBarRight,
      @NonNull TextView tvCheckCount) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.goBack = gobackView;
    this.actionBarIcon = ivActionBarRight;
    this.title = titleTv;
    this.actionBarText = tvActionBarRight;
    this.checkCount = tvCheckCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own FrameLayout root, which bind
    // requires. Attaching, if asked for, happens right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_layout_common_title4_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any failed lookup leaves this block with id set to the missing child's id. A full pass
    // returns from inside it.
    missingId: {
      // The root is used directly as the back layout, since findChildViewById only searches
      // descendants and could not return the root itself. The cast runs before any lookup, so a
      // root that is not a FrameLayout fails with ClassCastException before any missing id is
      // checked.
      FrameLayout backLayout = (FrameLayout) rootView;

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      ImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView for getRoot and once as the public
      // backLayout field.
      return new CommonTitleHisBinding((FrameLayout) rootView, backLayout, gobackView,
          ivActionBarRight, titleTv, tvActionBarRight, tvCheckCount);
    }
    // Reports only the first missing id in lookup order, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

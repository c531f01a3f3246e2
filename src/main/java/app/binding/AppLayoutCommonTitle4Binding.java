/*
 * Binds a title bar layout whose FrameLayout root also serves as its back area, so backLayout and
 * getRoot return the same root. The inflate methods produce the root and pass it to bind. bind
 * finds the four child views by id in order and throws a NullPointerException naming the first id
 * that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class AppLayoutCommonTitle4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final FrameLayout backLayout;

  /**
   * Bound to id gobackView.
   */
  @NonNull
  public final TintImageView goBack;

  @NonNull
  public final ImageView actionBarRightIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppTextView actionBarRightText;

  private AppLayoutCommonTitle4Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TintImageView gobackView,
      @NonNull ImageView ivActionBarRight, @NonNull AppCompatTextView titleTv,
      @NonNull AppTextView tvActionBarRight) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.goBack = gobackView;
    this.actionBarRightIcon = ivActionBarRight;
    this.title = titleTv;
    this.actionBarRightText = tvActionBarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutCommonTitle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLayoutCommonTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's own root; passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.app_layout_common_title4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLayoutCommonTitle4Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException instead of the missing-view error.
      FrameLayout backLayout = (FrameLayout) rootView;

      // From here on, id tracks the current lookup and a null result breaks out with it set. For
      // example, an absent title_tv breaks after two successful lookups.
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

      // The root is passed twice, once as rootView and once as backLayout.
      return new AppLayoutCommonTitle4Binding((FrameLayout) rootView, backLayout, gobackView,
          ivActionBarRight, titleTv, tvActionBarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

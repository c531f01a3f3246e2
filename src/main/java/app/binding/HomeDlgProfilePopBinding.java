/*
 * Wraps the inflated home_dlg_profile_pop layout, a RelativeLayout holding a button, two images
 * and two text views, in an object with typed final references to each. inflate builds the view
 * tree and passes it to bind, which looks up every child by id in field order. bind returns the
 * binding only when all five are present, and otherwise throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class HomeDlgProfilePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btn;

  @NonNull
  public final ImageView ivDialogLogo;

  @NonNull
  public final AppTextView tvContent;

  /**
   * Holds an ImageView despite its tv prefix, so it shows an image rather than text.
   */
  @NonNull
  public final ImageView tvDialogClose;

  @NonNull
  public final AppTextView tvTitle;

  private HomeDlgProfilePopBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btn,
      @NonNull ImageView ivDialogLogo, @NonNull AppTextView tvContent,
      @NonNull ImageView tvDialogClose, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivDialogLogo = ivDialogLogo;
    this.tvContent = tvContent;
    this.tvDialogClose = tvDialogClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDlgProfilePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDlgProfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while
    // still taking layout params from parent when one is given. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home_dlg_profile_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDlgProfilePopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A null lookup breaks out of this block with id still set to that view, and the lines after
    // it build the error from id.
    missingId: {
      id = R.id.btn;
      AppButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_dialog_logo;
      ImageView ivDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogLogo == null) {
        break missingId;
      }

      // This id comes from a library module's R class rather than the app's own. Lookup matches by
      // integer value, so the layout's view must carry that same id.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_close;
      ImageView tvDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogClose == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout, otherwise it
      // throws ClassCastException.
      return new HomeDlgProfilePopBinding((RelativeLayout) rootView, btn, ivDialogLogo, tvContent,
          tvDialogClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

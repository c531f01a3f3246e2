/*
 * Binds layout_push_change_model_notification: an icon plus title, content and detail texts inside
 * a ConstraintLayout root. bind exposes the root twice, as getRoot() and as rootLayout. It then
 * resolves the four children and throws, naming the first missing one. The inflate overloads only
 * create the tree and defer to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushChangeModelNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  private PushChangeModelNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.rootLayout = clRootLayout;
    this.icon = ivIcon;
    this.content = tvContent;
    this.detail = tvDetail;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PushChangeModelNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is the root itself, so it is cast rather than looked up and can never take the
      // missing-id path. root and rootLayout end up as the same object.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // tv_content and tv_title come from a library's R class, while iv_icon and tv_detail come
      // from the app's, so the layout must use ids from both sets.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PushChangeModelNotificationBinding((ConstraintLayout) rootView, clRootLayout,
          ivIcon, tvContent, tvDetail, tvTitle);
    }
    // If, say, iv_icon is found but tv_content is not, id still holds the library's tv_content id,
    // and the message carries that package's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PushChangeModelNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushChangeModelNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_push_change_model_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

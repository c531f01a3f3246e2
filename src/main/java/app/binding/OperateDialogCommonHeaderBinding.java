/*
 * Wraps the dialog header layout operate_dialog_commom_header_layout, exposing its close icon,
 * title and subtitle through final fields set once by the private constructor. Either inflate
 * overload builds the tree and passes it to bind. bind resolves the children in the order close,
 * subtitle, title, then either returns a complete binding or throws, so no instance holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OperateDialogCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private OperateDialogCommonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.root = rootView;
    this.close = imgClose;
    this.subtitle = tvHeaderSubtitle;
    this.title = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OperateDialogCommonHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new OperateDialogCommonHeaderBinding((LinearLayout) rootView, imgClose,
          tvHeaderSubtitle, tvHeaderTitle);
    }
    // getResourceName turns the int id into its package:id/name form. For example, with img_close
    // present but tv_header_subtitle absent, the break leaves id at tv_header_subtitle, and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OperateDialogCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to the inflater lets the root's layout parameters be resolved against it
    // without adding the view. The addView below attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.operate_dialog_commom_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the views of a dialog layout with a RelativeLayout root: a close image, several TextViews
 * and a top spacer view. The inflate overloads create the layout and delegate to bind. bind
 * resolves seven children by id in a fixed order and stops at the first one that is absent. That
 * view's resource name is reported through a NullPointerException. The layout and most ids come
 * from a fully qualified R class, while the close image's id comes from the R imported at the top
 * of the file.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;

public final class DialogHomeInformationSubscribeSuccBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView lineFillInEmailAddress;

  @NonNull
  public final TextView lineOk;

  @NonNull
  public final TextView lineOpenNotification;

  @NonNull
  public final TextView textSuccessTips1;

  @NonNull
  public final TextView textSuccessTips2;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View topSpace;

  /**
   * Parameter names differ from field names (ivClose becomes closeImage, viewTopSpace becomes
   * topSpace). Five parameters are TextViews, so a swapped argument in bind would still compile
   * and bind the wrong view.
   */
  private DialogHomeInformationSubscribeSuccBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView lineFillInEmailAddress,
      @NonNull TextView lineOk, @NonNull TextView lineOpenNotification,
      @NonNull TextView textSuccessTips1, @NonNull TextView textSuccessTips2,
      @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.lineFillInEmailAddress = lineFillInEmailAddress;
    this.lineOk = lineOk;
    this.lineOpenNotification = lineOpenNotification;
    this.textSuccessTips1 = textSuccessTips1;
    this.textSuccessTips2 = textSuccessTips2;
    this.topSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeInformationSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeInformationSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind then
    // casts; a true value would return parent instead.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_homeinformation_subscribesucc,
        parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeInformationSubscribeSuccBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block, where id names the first child not
    // found; lookups after it are never run.
    missingId: {
      // Uses the imported R class, unlike every other id in this method; renaming or moving this
      // view means updating that class's resources.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_fill_in_email_address;
      TextView lineFillInEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (lineFillInEmailAddress == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_ok;
      TextView lineOk = ViewBindings.findChildViewById(rootView, id);
      if (lineOk == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_open_notification;
      TextView lineOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (lineOpenNotification == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_success_tips_1;
      TextView textSuccessTips1 = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessTips1 == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_success_tips_2;
      TextView textSuccessTips2 = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessTips2 == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new DialogHomeInformationSubscribeSuccBinding((RelativeLayout) rootView, closeImage,
          lineFillInEmailAddress, lineOk, lineOpenNotification, textSuccessTips1, textSuccessTips2,
          topSpace);
    }
    // Converts the numeric id to its "package:id/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the update-version dialog layout to typed fields: close and icon images, a bottom
 * LinearLayout, a ScrollView, a confirm AppCompatTextView, and message and version text views.
 * Either inflate overload builds the tree and passes it to bind. bind uses the root itself as
 * flDialogRoot and looks up the other seven views by id. All of them then go to the private
 * constructor. The first id that cannot be found ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;

public final class UpdateVersionDialogBinding2 implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object as flDialogRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts the root to this field, so it can never be the missing view.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView scMsg;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVersion;

  private UpdateVersionDialogBinding2(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBottom, @NonNull ScrollView scMsg,
      @NonNull AppCompatTextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llBottom = llBottom;
    this.scMsg = scMsg;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionDialogBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root itself serves as flDialogRoot, so a root that is not a FrameLayout fails here
      // with ClassCastException before any lookup.
      FrameLayout flDialogRoot = (FrameLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.sc_msg;
      ScrollView scMsg = ViewBindings.findChildViewById(rootView, id);
      if (scMsg == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_confirm;
      // The found view must be an AppCompatTextView; a plain TextView under this id throws
      // ClassCastException at this assignment.
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as flDialogRoot, so getRoot()
      // and flDialogRoot return the same view.
      return new UpdateVersionDialogBinding2((FrameLayout) rootView, flDialogRoot, ivClose, ivIcon,
          llBottom, scMsg, tvConfirm, tvMessage, tvVersion);
    }
    // id still holds the id of the lookup that failed, because each step writes id before calling
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

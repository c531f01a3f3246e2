/*
 * Binds the dialog_msg_config layout: a LinearLayout root with two AppButtons, a close ImageView
 * and three TextViews. inflate builds the view tree and passes it to bind, which finds the six
 * children by id. bind throws a NullPointerException naming the first child it cannot find, and
 * otherwise hands all six with the root to the private constructor. Four of the ids come from the
 * app's R class, while btn_commit and iv_close are read from other packages' R classes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMsgConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnCommit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleHit;

  @NonNull
  public final TextView titleMsg;

  @NonNull
  public final TextView titleSub;

  private DialogMsgConfigBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnCommit, @NonNull ImageView ivClose, @NonNull TextView titleHit,
      @NonNull TextView titleMsg, @NonNull TextView titleSub) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.ivClose = ivClose;
    this.titleHit = titleHit;
    this.titleMsg = titleMsg;
    this.titleSub = titleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_msg_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id is read from another package's R class, not the app's; the lookup succeeds only if
      // that integer matches the id on the button in this layout.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // This id is taken from the com.landaria.echatsdk R class. Switching to the app's
      // R.id.iv_close is equivalent only if both resolve to the same integer.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The three title views are looked up last; if btn_cancel is absent, the method fails before
      // reaching them and the message names btn_cancel.
      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      id = R.id.titleMsg;
      TextView titleMsg = ViewBindings.findChildViewById(rootView, id);
      if (titleMsg == null) {
        break missingId;
      }

      id = R.id.titleSub;
      TextView titleSub = ViewBindings.findChildViewById(rootView, id);
      if (titleSub == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot returns.
      return new DialogMsgConfigBinding((LinearLayout) rootView, btnCancel, btnCommit, ivClose,
          titleHit, titleMsg, titleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

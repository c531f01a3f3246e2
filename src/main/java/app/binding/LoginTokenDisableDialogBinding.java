/*
 * Binds dialog_login_token_disbale2, exposing cancel and commit AppButtons, a password EditText
 * and two title text views. bind looks up the five children in order and builds the instance only
 * when all of them exist. The inflate overloads create the LinearLayout root and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class LoginTokenDisableDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with id btn_cancel is not an AppButton, the assignment in bind throws
   * ClassCastException rather than the missing-view exception; the same applies to commitButton.
   */
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton commitButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView titleHint;

  @NonNull
  public final TextView titleMessage;

  private LoginTokenDisableDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton cancelButton, @NonNull AppButton commitButton,
      @NonNull EditText passwordInput, @NonNull TextView titleHint,
      @NonNull TextView titleMessage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.commitButton = commitButton;
    this.passwordInput = passwordInput;
    this.titleHint = titleHint;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTokenDisableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTokenDisableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_token_disbale2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTokenDisableDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The commit button's id is taken from another library's R class instead of the app's, so
      // the view in the layout must carry that id or this lookup fails.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The ids titleHit and titleMsg are used as they are spelled in the layout. Renaming the
      // fields needs no change here, but renaming the ids does.
      id = R.id.titleHit;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      id = R.id.titleMsg;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      return new LoginTokenDisableDialogBinding((LinearLayout) rootView, cancelButton, commitButton,
          passwordInput, titleHint, titleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the dialog_my_invite_send_message views, rooted in a ConstraintLayout, as typed fields.
 * bind resolves iv_cancel, rlt_confirm and tv_send_message_hint among the root's children in that
 * order, stopping at the first absent id with an exception. The layout field is the root itself
 * rather than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class InviteSendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id iv_cancel but typed as AppCompatTextView, so the view at that id must be of
   * that type.
   */
  @NonNull
  public final AppCompatTextView cancelIcon;

  @NonNull
  public final RCRelativeLayout confirm;

  /**
   * Same object that getRoot returns; both are set from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView sendMessageHint;

  private InviteSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelIcon, @NonNull RCRelativeLayout confirm,
      @NonNull ConstraintLayout layout, @NonNull TextView sendMessageHint) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.confirm = confirm;
    this.layout = layout;
    this.sendMessageHint = sendMessageHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout parameters; attachToParent true with a null parent
    // makes the addView call below fail.
    View root = inflater.inflate(R.layout.dialog_my_invite_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteSendMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatTextView cancelIcon = ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
      if (cancelIcon == null) {
        id = R.id.iv_cancel;
        break missingId;
      }
      RCRelativeLayout confirm = ViewBindings.findChildViewById(rootView, R.id.rlt_confirm);
      if (confirm == null) {
        id = R.id.rlt_confirm;
        break missingId;
      }
      // No lookup is needed here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails at this point before tv_send_message_hint is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      TextView sendMessageHint = ViewBindings.findChildViewById(rootView, R.id.tv_send_message_hint);
      if (sendMessageHint == null) {
        id = R.id.tv_send_message_hint;
        break missingId;
      }
      return new InviteSendMessageBinding((ConstraintLayout) rootView, cancelIcon, confirm, layout,
          sendMessageHint);
    }
    // Only the first missing id reaches this point, as every failed check breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

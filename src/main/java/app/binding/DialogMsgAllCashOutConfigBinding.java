/*
 * Binds the cash-out confirmation dialog layout: cancel and commit buttons, a close icon and three
 * text views under a RelativeLayout root. inflate builds the view tree and passes its root to
 * bind, which checks each required child in a fixed order and throws NullPointerException naming
 * the first one missing. The root doubles as contentRoot and as getRoot's result. The lookups draw
 * IDs from three different R classes, so each view must carry the exact ID value used for its
 * lookup.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogMsgAllCashOutConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are typed as AppTextView, so the views with these IDs must be of that class or a
   * subclass.
   */
  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnCommit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final TextView titleHit;

  @NonNull
  public final TextView titleMsg;

  @NonNull
  public final TextView titleSub;

  private DialogMsgAllCashOutConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnCancel, @NonNull AppTextView btnCommit, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout contentRoot, @NonNull TextView titleHit, @NonNull TextView titleMsg,
      @NonNull TextView titleSub) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.closeIcon = closeIcon;
    this.contentRoot = contentRoot;
    this.titleHit = titleHit;
    this.titleMsg = titleMsg;
    this.titleSub = titleSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgAllCashOutConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The caller then adds the
    // root to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgAllCashOutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The manual addView below makes attachment
    // optional while inflate still returns the layout root.
    View root = inflater.inflate(R.layout.dialog_msg_all_cash_out_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgAllCashOutConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both buttons are missing the exception names btn_cancel,
      // not btn_commit.
      id = R.id.btn_cancel;
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This ID comes from another package's R class. findChildViewById matches on the int value,
      // so the layout's button must use that same resource ID.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The close icon is also looked up through a third R class. The lookup fails, and bind
      // throws, if the layout uses a different iv_close ID.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root of the wrong type surfaces as
      // ClassCastException only once those views have been found.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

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

      return new DialogMsgAllCashOutConfigBinding((RelativeLayout) rootView, btnCancel, btnCommit,
          closeIcon, contentRoot, titleHit, titleMsg, titleSub);
    }
    // id still holds the ID whose lookup failed. For example, a missing titleSub produces "Missing
    // required view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

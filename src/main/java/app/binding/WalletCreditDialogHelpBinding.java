/*
 * Binds the wallet_credit_dialog_help layout, a LinearLayout root holding a close ImageView and
 * three TextViews. Either inflate overload creates the tree and defers to bind. bind finds
 * img_close, tv_credit_dialog_get, tv_credit_dialog_use and tv_credit_dialog_why in that order. It
 * returns a binding only when all four exist and otherwise throws with the first missing resource
 * name.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletCreditDialogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once a binding exists, because bind throws before
   * construction if any view is missing.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvCreditDialogGet;

  @NonNull
  public final TextView tvCreditDialogUse;

  @NonNull
  public final TextView tvCreditDialogWhy;

  private WalletCreditDialogHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvCreditDialogGet, @NonNull TextView tvCreditDialogUse,
      @NonNull TextView tvCreditDialogWhy) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvCreditDialogGet = tvCreditDialogGet;
    this.tvCreditDialogUse = tvCreditDialogUse;
    this.tvCreditDialogWhy = tvCreditDialogWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCreditDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCreditDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the layout root; parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.wallet_credit_dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCreditDialogHelpBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // img_close is checked first, so a layout lacking both it and tv_credit_dialog_why reports
      // img_close.
      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_credit_dialog_get;
      TextView tvCreditDialogGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDialogGet == null) {
        break missingId;
      }

      id = R.id.tv_credit_dialog_use;
      TextView tvCreditDialogUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDialogUse == null) {
        break missingId;
      }

      id = R.id.tv_credit_dialog_why;
      TextView tvCreditDialogWhy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDialogWhy == null) {
        break missingId;
      }

      // All four children were found; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new WalletCreditDialogHelpBinding((LinearLayout) rootView, imgClose, tvCreditDialogGet,
          tvCreditDialogUse, tvCreditDialogWhy);
    }
    // Resolves the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

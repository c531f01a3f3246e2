/*
 * Binds three required children of one item layout, under a LinearLayout root: a check view, an
 * editable account field and a name label. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child by id in order and builds the instance only when none is missing.
 * Otherwise it throws with the resource name of the first absent id.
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

import com.rynatsa.xtrendlite.R;

public final class CashoutSpiltexistWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View walletCheckView;

  /**
   * Bound from the tv_walletaccount id; the field type requires that view to be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText walletAccountInput;

  @NonNull
  public final TextView walletNameText;

  private CashoutSpiltexistWalletBinding(@NonNull LinearLayout rootView,
      @NonNull View walletCheckView, @NonNull EditText walletAccountInput,
      @NonNull TextView walletNameText) {
    this.rootView = rootView;
    this.walletCheckView = walletCheckView;
    this.walletAccountInput = walletAccountInput;
    this.walletNameText = walletNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutSpiltexistWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added by hand after a
   * detached inflate; it then becomes the parent's last child.
   */
  @NonNull
  public static CashoutSpiltexistWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cashout_spiltexist_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutSpiltexistWalletBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.checkView_wallet;
      View walletCheckView = ViewBindings.findChildViewById(rootView, id);
      if (walletCheckView == null) {
        break missingId;
      }

      id = R.id.tv_walletaccount;
      EditText walletAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (walletAccountInput == null) {
        break missingId;
      }

      id = R.id.tv_walletname;
      TextView walletNameText = ViewBindings.findChildViewById(rootView, id);
      if (walletNameText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException even after all three children were found.
      return new CashoutSpiltexistWalletBinding((LinearLayout) rootView, walletCheckView,
          walletAccountInput, walletNameText);
    }
    // Only reached by a break, with id holding the first lookup that failed. A tree lacking both
    // tv_walletaccount and tv_walletname therefore reports tv_walletaccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

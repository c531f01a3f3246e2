/*
 * Binds the four text views of the item_wallet_receivedhis layout, a LinearLayout row, to public
 * fields. Both inflate overloads end in bind, which looks each view up by id in turn. It builds
 * the binding only when all four are present, and otherwise throws a NullPointerException naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class WalletReceivedHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWalletAvailble;

  @NonNull
  public final TextView textWalletAvailtime;

  @NonNull
  public final TextView textWalletTotal;

  @NonNull
  public final TextView textWalletType;

  private WalletReceivedHisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textWalletAvailble, @NonNull TextView textWalletAvailtime,
      @NonNull TextView textWalletTotal, @NonNull TextView textWalletType) {
    this.rootView = rootView;
    this.textWalletAvailble = textWalletAvailble;
    this.textWalletAvailtime = textWalletAvailtime;
    this.textWalletTotal = textWalletTotal;
    this.textWalletType = textWalletType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletReceivedHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent layout params and is not attached anywhere, so
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletReceivedHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_receivedhis, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since this call uses it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletReceivedHisBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four ids are checked in field order: availble, availtime, total, then type. For example,
    // a layout lacking only text_wallet_total yields a message naming that resource.
    missingId: {
      id = R.id.text_wallet_availble;
      TextView textWalletAvailble = ViewBindings.findChildViewById(rootView, id);
      if (textWalletAvailble == null) {
        break missingId;
      }

      id = R.id.text_wallet_availtime;
      TextView textWalletAvailtime = ViewBindings.findChildViewById(rootView, id);
      if (textWalletAvailtime == null) {
        break missingId;
      }

      id = R.id.text_wallet_total;
      TextView textWalletTotal = ViewBindings.findChildViewById(rootView, id);
      if (textWalletTotal == null) {
        break missingId;
      }

      id = R.id.text_wallet_type;
      TextView textWalletType = ViewBindings.findChildViewById(rootView, id);
      if (textWalletType == null) {
        break missingId;
      }

      // All four children are non-null at this point, which matches the NonNull annotations on the
      // fields.
      return new WalletReceivedHisBinding((LinearLayout) rootView, textWalletAvailble,
          textWalletAvailtime, textWalletTotal, textWalletType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

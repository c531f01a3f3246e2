/*
 * Binds the product_buy_sell_type_dialog layout to a close ImageView, two AppCompatCheckBox views
 * and a LinearLayout, and also exposes the FrameLayout root under a second name. bind resolves the
 * four children in a fixed order, then either returns a complete binding or throws naming the
 * first absent id; both inflate overloads delegate to it. The root must be a FrameLayout, because
 * bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/** View binding for the product_buy_sell_type_dialog layout. */
public final class ProductBuySellTypeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments; it
   * is not a separate child view.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView closeDismissIcon;

  @NonNull
  public final AppCompatCheckBox buyRadio;

  @NonNull
  public final AppCompatCheckBox sellRadio;

  @NonNull
  public final LinearLayout sellDetailGroup;

  /**
   * Arguments are positional, and parameter names follow layout ids while fields use other names,
   * so the compiler would not catch swapped same-typed arguments such as the two check boxes.
   */
  private ProductBuySellTypeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull AppCompatCheckBox rbtnTradeBuy, @NonNull AppCompatCheckBox rbtnTradeSell,
      @NonNull LinearLayout rgTradeBugSellDetail) {
    this.rootView = rootView;
    this.dialogRoot = flDialogRoot;
    this.closeDismissIcon = ivCloseDismiss;
    this.buyRadio = rbtnTradeBuy;
    this.sellRadio = rbtnTradeSell;
    this.sellDetailGroup = rgTradeBugSellDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBuySellTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBuySellTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back; attaching it with a null parent
    // would throw in addView.
    View root = inflater.inflate(R.layout.product_buy_sell_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBuySellTypeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails at once with
      // ClassCastException, not with the missing-view message.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView closeDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDismissIcon == null) {
        break missingId;
      }

      // Buy and sell are separate check boxes, and this class registers no listeners, so any link
      // between their checked states is kept outside it.
      id = R.id.rbtn_trade_buy;
      AppCompatCheckBox buyRadio = ViewBindings.findChildViewById(rootView, id);
      if (buyRadio == null) {
        break missingId;
      }

      id = R.id.rbtn_trade_sell;
      AppCompatCheckBox sellRadio = ViewBindings.findChildViewById(rootView, id);
      if (sellRadio == null) {
        break missingId;
      }

      id = R.id.rg_trade_bug_sell_detail;
      LinearLayout sellDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (sellDetailGroup == null) {
        break missingId;
      }

      return new ProductBuySellTypeDialogBinding((FrameLayout) rootView, dialogRoot,
          closeDismissIcon, buyRadio, sellRadio, sellDetailGroup);
    }
    // For example, if rbtn_trade_sell is absent, id still holds that constant, and the message
    // ends in its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

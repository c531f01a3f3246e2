/*
 * Holds typed references to a LinearLayout root and the eight children of a history row layout, so
 * callers can set content without repeated lookups. Callers either inflate, which creates the
 * layout and may attach it, or bind an existing view. Both paths end in bind, which looks up each
 * child by id in a fixed order and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupGuessItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout guessProductLayout;

  @NonNull
  public final TextView historyTimeText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView walletAvailableText;

  @NonNull
  public final TextView walletResultText;

  @NonNull
  public final TextView walletTypeText;

  @NonNull
  public final TextView closePriceText;

  @NonNull
  public final TextView openPriceText;

  private GroupGuessItemHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGuessProduct, @NonNull TextView textHistoryTime,
      @NonNull TextView textProductName, @NonNull TextView textWalletAvailble,
      @NonNull TextView textWalletResult, @NonNull TextView textWalletType,
      @NonNull TextView tvClosePrice, @NonNull TextView tvOpenPrice) {
    this.root = rootView;
    this.guessProductLayout = llGuessProduct;
    this.historyTimeText = textHistoryTime;
    this.productNameText = textProductName;
    this.walletAvailableText = textWalletAvailble;
    this.walletResultText = textWalletResult;
    this.walletTypeText = textWalletType;
    this.closePriceText = tvClosePrice;
    this.openPriceText = tvOpenPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupGuessItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so the root gets no layout params from a container
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupGuessItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but parent still supplies layout params for
    // the root. Attaching is done by hand below, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_guess_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupGuessItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // In this labeled block, each lookup that returns null breaks out to the error path after the
    // block and skips the constructor call. If all eight views are found, the method returns from
    // inside the block. For example, if text_wallet_availble is absent, id still holds that id
    // when the break happens, so the exception names it.
    missingId: {
      id = R.id.ll_guess_product;
      LinearLayout guessProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessProductLayout == null) {
        break missingId;
      }

      id = R.id.text_history_time;
      TextView historyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (historyTimeText == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.text_wallet_availble;
      TextView walletAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (walletAvailableText == null) {
        break missingId;
      }

      id = R.id.text_wallet_result;
      TextView walletResultText = ViewBindings.findChildViewById(rootView, id);
      if (walletResultText == null) {
        break missingId;
      }

      id = R.id.text_wallet_type;
      TextView walletTypeText = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeText == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      TextView closePriceText = ViewBindings.findChildViewById(rootView, id);
      if (closePriceText == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView openPriceText = ViewBindings.findChildViewById(rootView, id);
      if (openPriceText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. Any other root type
      // fails with a ClassCastException instead of the missing-view message.
      return new GroupGuessItemHistoryBinding((LinearLayout) rootView, guessProductLayout,
          historyTimeText, productNameText, walletAvailableText, walletResultText, walletTypeText,
          closePriceText, openPriceText);
    }
    // getResourceName converts the numeric id into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_trade_price layout, a LinearLayout root with a description text and a price
 * text, in a binding object. bind looks up tv_desc and then tv_price and throws on the first
 * missing one, so both fields are set on any returned instance.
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

public final class TradePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView price;

  private TradePriceBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.desc = desc;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trade_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (desc == null) {
        id = R.id.tv_desc;
        break missingId;
      }
      TextView price = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (price == null) {
        id = R.id.tv_price;
        break missingId;
      }
      return new TradePriceBinding((LinearLayout) rootView, desc, price);
    }
    // If tv_desc and tv_price are both absent, the exception names only tv_desc, since the block
    // exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

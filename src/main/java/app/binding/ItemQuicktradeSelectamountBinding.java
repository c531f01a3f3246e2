/*
 * Turns the item_quicktrade_selectamount layout into a binding holding its LinearLayout root, the
 * ImageView img_effect and the TextView text_amount. inflate creates the tree and calls bind,
 * which checks img_effect and then text_amount and throws naming whichever is absent first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemQuicktradeSelectamountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEffect;

  @NonNull
  public final TextView textAmount;

  private ItemQuicktradeSelectamountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgEffect, @NonNull TextView textAmount) {
    this.rootView = rootView;
    this.imgEffect = imgEffect;
    this.textAmount = textAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuicktradeSelectamountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuicktradeSelectamountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. It is added to parent
    // only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_quicktrade_selectamount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuicktradeSelectamountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_effect;
      ImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here after both lookups succeed.
      return new ItemQuicktradeSelectamountBinding((LinearLayout) rootView, imgEffect, textAmount);
    }
    // When both views are missing the message names only img_effect, since its failed lookup ends
    // the block before text_amount is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

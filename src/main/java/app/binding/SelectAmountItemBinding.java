/*
 * Binds an amount-selection item with a LinearLayout root to an effect ImageView and an amount
 * TextView. inflate creates the item, and bind looks up img_effect and then text_amount. It
 * returns a binding when both are found and otherwise throws with the name of the first one
 * missing.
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

public final class SelectAmountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEffect;

  @NonNull
  public final TextView textAmount;

  private SelectAmountItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEffect,
      @NonNull TextView textAmount) {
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
  public static SelectAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, if any, only shapes the layout params, and
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_optiontrade_selectamount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAmountItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set just before each lookup, so the value left after a break always matches the view
    // that was not found.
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

      // The cast requires the root given to bind to be a LinearLayout, matching the rootView field
      // type.
      return new SelectAmountItemBinding((LinearLayout) rootView, imgEffect, textAmount);
    }
    // Reached only through a break, so id is the id of the lookup that returned null. For example,
    // it is text_amount when img_effect exists but text_amount does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dlg_economic_product_card_item layout, whose root is a CardView with no children
 * referenced by id, so the binding only exposes that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class EconomicProductCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private EconomicProductCardItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicProductCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicProductCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching is done separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dlg_economic_product_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicProductCardItemBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only checks are this explicit null test and the CardView
    // cast. The cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EconomicProductCardItemBinding((CardView) rootView);
  }
}

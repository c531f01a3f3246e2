/*
 * Wraps the product card item layout, whose root is a CardView, without looking up any child
 * views, so the binding holds only that root.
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

/**
 * A view binding for {@code R.layout.economic_product_card_item}.
 */
public final class EconomicProductCardBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private EconomicProductCardBinding2(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static EconomicProductCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicProductCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.economic_product_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicProductCardBinding2 bind(@NonNull View rootView) {
    // With no child ids to check, the only thing rejected is a null root, reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView fails this cast with a ClassCastException.
    return new EconomicProductCardBinding2((CardView) rootView);
  }
}

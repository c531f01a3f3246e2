/*
 * Holds the inflated economic_date_empty layout, whose root LinearLayout is the only view it
 * exposes. There are no child lookups, so bind only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class EconomicDateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EconomicDateEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicDateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicDateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value as the inflated root;
    // with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.economic_date_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicDateEmptyBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and be stored, so it is rejected here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EconomicDateEmptyBinding((LinearLayout) rootView);
  }
}

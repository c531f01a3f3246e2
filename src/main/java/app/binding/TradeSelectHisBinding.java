/*
 * Binds the trade_select_his_layout layout, whose LinearLayout root holds one QMUIFloatLayout, to
 * a typed field. The inflate overloads create the view tree and pass its root to bind. bind finds
 * the float layout by id and returns the binding, or throws a NullPointerException naming
 * float_select_ship_space when that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.QMUIFloatLayout;

public final class TradeSelectHisBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFloatLayout floatSelectShipSpace;

  private TradeSelectHisBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFloatLayout floatSelectShipSpace) {
    this.rootView = rootView;
    this.floatSelectShipSpace = floatSelectShipSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSelectHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSelectHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is left to addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.trade_select_his_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSelectHisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.float_select_ship_space;
      QMUIFloatLayout floatSelectShipSpace = ViewBindings.findChildViewById(rootView, id);
      if (floatSelectShipSpace == null) {
        break missingId;
      }

      return new TradeSelectHisBinding((LinearLayout) rootView, floatSelectShipSpace);
    }
    // With a single lookup, id can only be float_select_ship_space when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout whose single required child is a QMUIFloatLayout; bind returns a binding
 * when that child exists and otherwise throws a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.QMUIFloatLayout;

public final class TradeSelectShipspaceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final QMUIFloatLayout selectShipSpace;

  private TradeSelectShipspaceBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFloatLayout selectShipSpace) {
    this.rootLayout = rootView;
    this.selectShipSpace = selectShipSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TradeSelectShipspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSelectShipspaceBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back; parent, if given, only
    // shapes its layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.trade_select_shipspace_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSelectShipspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id always equals R.id.float_select_ship_space whenever the error
      // path is taken.
      id = R.id.float_select_ship_space;
      QMUIFloatLayout selectShipSpace = (QMUIFloatLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectShipSpace == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new TradeSelectShipspaceBinding((LinearLayout) rootView, selectShipSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

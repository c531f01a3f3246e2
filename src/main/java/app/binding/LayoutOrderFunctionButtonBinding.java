/*
 * Binds the order button row from layout_order_function_button: buy, sell, market and detail text
 * views plus a detail split view, all inside a LinearLayoutCompat root. The same root object is
 * also exposed as layoutOtherFunction. inflate creates the tree and passes the root to bind. bind
 * resolves the five children in order and returns the binding, or throws naming the first ID that
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LayoutOrderFunctionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This refers to the same object as rootView, because bind assigns it from a cast of the root.
   */
  @NonNull
  public final LinearLayoutCompat layoutOtherFunction;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final View vDetailSplit;

  private LayoutOrderFunctionButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutOtherFunction, @NonNull TextView tvBuy,
      @NonNull TextView tvDetail, @NonNull TextView tvMarket, @NonNull TextView tvSell,
      @NonNull View vDetailSplit) {
    this.rootView = rootView;
    this.layoutOtherFunction = layoutOtherFunction;
    this.tvBuy = tvBuy;
    this.tvDetail = tvDetail;
    this.tvMarket = tvMarket;
    this.tvSell = tvSell;
    this.vDetailSplit = vDetailSplit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_order_function_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the five child lookups can produce the NullPointerException, while a root that is not a
   * LinearLayoutCompat fails earlier with ClassCastException.
   */
  @NonNull
  public static LayoutOrderFunctionButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The root is cast rather than searched, since the child search starts below rootView and
      // cannot match the root's own ID.
      LinearLayoutCompat layoutOtherFunction = (LinearLayoutCompat) rootView;

      // Because id is set before each search, if tv_buy and tv_detail resolve but tv_market does
      // not, the message names tv_market.
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.v_detail_split;
      View vDetailSplit = ViewBindings.findChildViewById(rootView, id);
      if (vDetailSplit == null) {
        break missingId;
      }

      // rootView and layoutOtherFunction receive the same view, once as the private root and once
      // as a public field.
      return new LayoutOrderFunctionButtonBinding((LinearLayoutCompat) rootView, layoutOtherFunction,
          tvBuy, tvDetail, tvMarket, tvSell, vDetailSplit);
    }
    // The failing ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

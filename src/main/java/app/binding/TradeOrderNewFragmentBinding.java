/*
 * Binds the trade_order_new_fragment layout, whose CoordinatorLayout root is also exposed as
 * clParent. bind first casts the root, then looks up eight ids in order. For header_view and
 * layout_order_function it hands the found view straight to TradeOrderHoldHeaderBinding.bind and
 * OrderHeaderFunctionBinding.bind, and nests those bindings in headerView and layoutOrderFunction.
 * The first missing id ends the method with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class TradeOrderNewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clParent;

  @NonNull
  public final FrameLayout flTradeOrder;

  /**
   * A binding for the included header layout, not a view; its own fields reach the inner views.
   */
  @NonNull
  public final TradeOrderHoldHeaderBinding headerView;

  @NonNull
  public final OrderHeaderFunctionBinding layoutOrderFunction;

  @NonNull
  public final LinearLayout layoutTradeOrder;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TabLayout tlTradeOrder;

  @NonNull
  public final AppTextView tvTradeTabMore;

  @NonNull
  public final View vTabSpace;

  private TradeOrderNewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clParent, @NonNull FrameLayout flTradeOrder,
      @NonNull TradeOrderHoldHeaderBinding headerView,
      @NonNull OrderHeaderFunctionBinding layoutOrderFunction,
      @NonNull LinearLayout layoutTradeOrder, @NonNull LinearLayout llHead,
      @NonNull TabLayout tlTradeOrder, @NonNull AppTextView tvTradeTabMore,
      @NonNull View vTabSpace) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flTradeOrder = flTradeOrder;
    this.headerView = headerView;
    this.layoutOrderFunction = layoutOrderFunction;
    this.layoutTradeOrder = layoutTradeOrder;
    this.llHead = llHead;
    this.tlTradeOrder = tlTradeOrder;
    this.tvTradeTabMore = tvTradeTabMore;
    this.vTabSpace = vTabSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CoordinatorLayout itself, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_order_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderNewFragmentBinding bind(@NonNull View rootView) {
    // The root view itself is the cl_parent view.
    CoordinatorLayout clParent = (CoordinatorLayout) rootView;

    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    // clParent comes from the root rather than a lookup because findChildViewById searches only
    // the root's descendants, never the root itself; the earlier cast throws ClassCastException
    // before any lookup if the root is not a CoordinatorLayout.
    missingId: {
      id = R.id.fl_trade_order;
      FrameLayout flTradeOrder = ViewBindings.findChildViewById(rootView, id);
      if (flTradeOrder == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Found as a plain View, since its type is whatever the included layout's root is.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the later lookups, and any exception it throws
      // leaves this method directly instead of going through the missing-id path below.
      TradeOrderHoldHeaderBinding binding_headerView = TradeOrderHoldHeaderBinding.bind(headerView);

      id = R.id.layout_order_function;
      View layoutOrderFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderFunction == null) {
        break missingId;
      }
      // Same nesting for the function header: if header_view is present but layout_order_function
      // is absent, the header is bound first and then the message names layout_order_function.
      OrderHeaderFunctionBinding binding_layoutOrderFunction = OrderHeaderFunctionBinding.bind(layoutOrderFunction);

      id = R.id.layout_trade_order;
      LinearLayout layoutTradeOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeOrder == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tl_trade_order;
      TabLayout tlTradeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tlTradeOrder == null) {
        break missingId;
      }

      id = R.id.tv_trade_tab_more;
      AppTextView tvTradeTabMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTabMore == null) {
        break missingId;
      }

      id = R.id.v_tab_space;
      View vTabSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTabSpace == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and clParent refer to the same object.
      return new TradeOrderNewFragmentBinding((CoordinatorLayout) rootView, clParent, flTradeOrder,
          binding_headerView, binding_layoutOrderFunction, layoutTradeOrder, llHead, tlTradeOrder,
          tvTradeTabMore, vTabSpace);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

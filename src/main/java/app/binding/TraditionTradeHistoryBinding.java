/*
 * Binds the frag_tradition_trade_history layout, rooted in a FrameLayout, to typed fields for its
 * list, filter, totals and skeleton views. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up each child by id in order. The empty_trade_history view is an
 * included layout, which bind wraps in its own TradeEmptyviewBinding before it continues. A
 * missing id in this layout ends bind with a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.FilterSpaceLayout;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;

public final class TraditionTradeHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View dividerMarginView;

  /**
   * Holds the nested binding for the included empty-state layout rather than the included view
   * itself, so that layout's children are reached through this object.
   */
  @NonNull
  public final TradeEmptyviewBinding emptyTradeHistory;

  @NonNull
  public final TintLinearLayout totalLine;

  @NonNull
  public final FilterSpaceLayout shipSpaceFilter;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout skeletonView;

  @NonNull
  public final TextView floatProfitText;

  @NonNull
  public final TextView orderNumberTitle;

  @NonNull
  public final TextView orderCountText;

  @NonNull
  public final TextView profitLossText;

  @NonNull
  public final View diverView;

  /**
   * Parameter names follow the layout ids (lineTotal, llSelectShipSpace, tvOrdercount, viewDiver)
   * while the fields use other names, so map between the two when searching the layout.
   */
  private TraditionTradeHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerMarginView, @NonNull TradeEmptyviewBinding emptyTradeHistory,
      @NonNull TintLinearLayout lineTotal, @NonNull FilterSpaceLayout llSelectShipSpace,
      @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout skeletonView, @NonNull TextView tvFloatProfit,
      @NonNull TextView tvOrderNumberTitle, @NonNull TextView tvOrdercount,
      @NonNull TextView tvProfitLoss, @NonNull View viewDiver) {
    this.root = rootView;
    this.dividerMarginView = dividerMarginView;
    this.emptyTradeHistory = emptyTradeHistory;
    this.totalLine = lineTotal;
    this.shipSpaceFilter = llSelectShipSpace;
    this.pullRefreshList = pullRefreshList;
    this.skeletonView = skeletonView;
    this.floatProfitText = tvFloatProfit;
    this.orderNumberTitle = tvOrderNumberTitle;
    this.orderCountText = tvOrdercount;
    this.profitLossText = tvProfitLoss;
    this.diverView = viewDiver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TraditionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraditionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand so that bind receives the layout root; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_tradition_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraditionTradeHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider_margin_view;
      View dividerMarginView = ViewBindings.findChildViewById(rootView, id);
      if (dividerMarginView == null) {
        break missingId;
      }

      id = R.id.empty_trade_history;
      // Found as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind call below. A missing empty_trade_history is reported before
      // the nested binding runs at all.
      View emptyTradeHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyTradeHistory == null) {
        break missingId;
      }
      // Any failure inside TradeEmptyviewBinding.bind surfaces here, before the remaining views
      // of this layout are looked up.
      TradeEmptyviewBinding binding_emptyTradeHistory = TradeEmptyviewBinding.bind(emptyTradeHistory);

      id = R.id.line_total;
      TintLinearLayout lineTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineTotal == null) {
        break missingId;
      }

      id = R.id.ll_select_ship_space;
      FilterSpaceLayout llSelectShipSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSelectShipSpace == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.skeleton_View;
      RelativeLayout skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_float_profit;
      TextView tvFloatProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatProfit == null) {
        break missingId;
      }

      id = R.id.tv_order_number_title;
      TextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_ordercount;
      TextView tvOrdercount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdercount == null) {
        break missingId;
      }

      id = R.id.tv_profitLoss;
      TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.view_diver;
      View viewDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewDiver == null) {
        break missingId;
      }

      // The FrameLayout cast comes after every lookup and after the nested bind, so a wrong root
      // type surfaces only when all ids were found.
      return new TraditionTradeHistoryBinding((FrameLayout) rootView, dividerMarginView,
          binding_emptyTradeHistory, lineTotal, llSelectShipSpace, pullRefreshList, skeletonView,
          tvFloatProfit, tvOrderNumberTitle, tvOrdercount, tvProfitLoss, viewDiver);
    }
    // Only a break in this method reaches this line, so the message names one of this layout's
    // ids; for example, a missing pull_refresh_list is reported by its own id even though
    // line_total was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

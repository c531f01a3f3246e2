/*
 * Shows the logged-in user's pending orders, either as a flat list or merged into groups by
 * product and type, and keeps their prices current from live market quotes. load fetches every
 * pending order into tradeOrders. updateListData then filters that list by filterCode and feeds
 * the adapter that matches mergeMode. From the same response, groupedOrders and observableByCode
 * are built per code; they drive the socket subscription and the quote updates handled in
 * onOptionalUpdate. Row actions either open detail, edit, product or create screens, or cancel
 * orders through a confirm dialog or the per-user one-tap preference, and every change ends in
 * refreshOrders. onCreateView must run first, since mode, filter and visibility handling all use
 * the views it binds.
 */
package com.brilaria.xtrendlite.moudle.trade.order.frag;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.event.CategoryMsgEvent;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.HoldOrderMergeAdapter;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPendingAdapter2;
import com.brilaria.xtrendlite.moudle.trade.order.utils.EntrustDetailDialog;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeOrderGrouping;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.view.recyclerview.RVStickyHeaderLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import app.click.DebouncedClickListener;
import counter.Counter;
import counter.EntrustRefreshEvent;
import counter.PageTitle;
import de.greenrobot.event.EventBus;
import model.ActionItem;
import model.OrderDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Depends on BaseFragment calling onFragmentVisible to track whether the tab is shown, and on
 * EventBus events to reload after orders change elsewhere.
 */
public class TradePendingOrderFragV2 extends BaseFragment implements View.OnClickListener {

    private RecycleViewNestHSv recyclerView;
    View headTitleLayout;
    private LinearLayout rightScrollLayout;

    /**
     * Flat-list adapter; null until setupListAdapter runs, then reused for the life of the view.
     */
    private OrderPendingAdapter2 listAdapter;
    /**
     * Merged adapter for product/type groups; created once by setupGroupAdapter and reused across
     * mode switches, so its expanded flags survive unless refreshList clears them.
     */
    private HoldOrderMergeAdapter groupAdapter;
    private LinearLayout emptyLayout;
    private TextView emptyMsgView;
    private TextView emptyButton;
    private AppTextView quickLoginView;
    private RelativeLayout noLoginLayout;
    /**
     * True shows orders merged into groups, false shows the flat list. It starts from the fragment
     * arguments and is replaced by the per-user preference when someone is logged in.
     */
    private boolean mergeMode = false;
    /**
     * Passed to both adapters. In flat mode it also decides whether the column header row
     * headTitleLayout is visible.
     */
    private boolean listStyle = false;
    /**
     * Product code filter; null or empty shows every order. It is applied on every push to an
     * adapter and to each live quote update.
     */
    private String filterCode = null;
    private ImageView nextItemIcon;
    private RVStickyHeaderLayout stickyHeader;
    /**
     * Package-private so ScrollOffsetRunnable can scroll it; it is also linked to recyclerView and
     * registered as the flat adapter's header view.
     */
    RVNestHorizontalScrollView titleScrollView;
    /**
     * Last unfiltered order list from the server, kept so filter, mode and title changes can
     * redraw without a new request; null before the first successful load.
     */
    List<OrderDetail> tradeOrders = null;
    /**
     * One holder per code tag, holding the first order of that code's group. It is rebuilt on each
     * load and looked up whenever a quote arrives.
     */
    Map<String, OptionalObservable<TradeOrder>> observableByCode = new HashMap<>();
    /**
     * Orders grouped by code from the last load. It is used only to build the market subscription
     * string, not for display.
     */
    private List<List<TradeOrder>> groupedOrders;
    /**
     * Added to the fragment lifecycle in initBind; forwards each product event to
     * onOptionalUpdate, which ignores events while the tab is hidden.
     */
    WsOptionalLifecycleObserver wsObserver = new WsOptionalLifecycleObserver("挂单列表") {
        @Override
        public void onProductEvent(OptionalEvent optional) {
            TradePendingOrderFragV2.this.onOptionalUpdate(optional);
        }
    };

    /**
     * Set in onFragmentVisible. It gates quote handling, the login-token check and the
     * subscription made after a load.
     */
    boolean fragmentVisible = false;

    /**
     * Latest detail dialog opened from either adapter; dismissed before the reload that follows an
     * EntrustRefreshEvent.
     */
    private EntrustDetailDialog detailDialog;
    /**
     * Taken from the stored user on each refreshOrders call that goes on to load.
     */
    String userId;

    /**
     * Stores the initial merge and list-style flags under orderStatus and orderStyle. onCreateView
     * reads them back, but a logged-in user's saved preferences replace both.
     */
    public static TradePendingOrderFragV2 newInstance(boolean tradeOrderShowStatus, boolean orderShowStyleList) {
        Bundle args = new Bundle();
        TradePendingOrderFragV2 fragment = new TradePendingOrderFragV2();
        args.putBoolean("orderStatus", tradeOrderShowStatus);
        args.putBoolean("orderStyle", orderShowStyleList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.frag_trade_pendingorder_v2, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mergeMode = bundle.getBoolean("orderStatus", false);
            listStyle = bundle.getBoolean("orderStyle", false);
        }
        // Per-user preferences win over the arguments. The keys end with the user id, so each
        // account keeps its own mode and style, both defaulting to false.
        if (TradeHelper.isLoggedIn(getContext())) {
            mergeMode = AppPrefs.INSTANCE.getBoolean("key_trade_order_show_status_merge" + TradeHelper.getUserId4(getActivity()), false);
            listStyle = AppPrefs.INSTANCE.getBoolean("key_trade_order_show_style" + TradeHelper.getUserId4(getActivity()), false);
        }
        // Order matters: initView binds the views and installs an empty adapter before
        // refreshOrders toggles the empty state and load fills the adapter.
        initView(rootView);
        LogUtil2.logError(TAG, "onFragmentVisible isVisible 6: " + isAdded() + " - " + isDetached());
        // The quote observer is attached before the first load, so quotes can be applied as soon
        // as the tab becomes visible.
        initBind();
        refreshOrders();

        return rootView;
    }

    /**
     * Joins the order ids into one comma-separated string for the batch endpoint. For ids 11 and
     * 12 the builder holds "11,12," and the trim leaves "11,12".
     */
    private void batchDeleteOrders(List<OrderDetail> orders) {
        StringBuilder orderIdsBuilder = new StringBuilder();
        for (OrderDetail order : orders) {
            orderIdsBuilder.append(order.getOrderId()).append(",");
        }
        // 移除最后一个逗号
        String orderIds = orderIdsBuilder.substring(0, orderIdsBuilder.length() - 1);
        requestBatchDelete(getContext(), orderIds);
    }

    /**
     * 显示空列表适配器
     */
    private void showEmptyAdapter() {
        // Installs an adapter with no rows for the current mode, so the empty view is in place at
        // startup. The header row is hidden in merged mode; in flat mode it is shown only when
        // listStyle is set.
        if (mergeMode) {
            headTitleLayout.setVisibility(View.GONE);
            setupGroupAdapter(new ArrayList<>());
        } else {
            if (listStyle) {
                headTitleLayout.setVisibility(View.VISIBLE);
            } else {
                headTitleLayout.setVisibility(View.GONE);
            }
            setupListAdapter(new ArrayList<>());
        }
    }

    /**
     * Pushes a filtered copy of the given orders into the adapter that matches mergeMode, grouping
     * them by product and type first in merged mode. It never creates an adapter or swaps the one
     * attached to the RecyclerView; if that mode's adapter is null, nothing changes.
     */
    private void updateListData(List<OrderDetail> tradeOrders) {
        // 根据当前筛选条件过滤订单
        List<OrderDetail> orders = filterByCode(tradeOrders);

        if (mergeMode && groupAdapter != null) {
            // 合并模式：更新分组数据
            List<List<OrderDetail>> groups = groupByProduct(orders);
            groupAdapter.setData(groups);
        } else if (!mergeMode && listAdapter != null) {
            // 列表模式：更新列表数据
            listAdapter.setData(orders);
        }
    }

    /**
     * Applies one order's refreshed prices to the visible rows without rebuilding the list. Orders
     * outside the active code filter are dropped, so a filtered view is not touched by quotes for
     * other products.
     */
    private void updateOrderItem(TradeOrder tradeOrder) {
        if (tradeOrder == null) return;

        if (StringUtils2.isNotEmpty(filterCode)) {
            if (!filterCode.equals(tradeOrder.getCode())) {
                return;
            }
        }

        // In merged mode the group is found by matching product name and type against each group's
        // first element. The order id then locates the row inside that group.
        if (mergeMode && groupAdapter != null) {
            List<List<OrderDetail>> groupData = groupAdapter.getDataList();
            int groupIndex = -1;
            // 查找包含该订单的组索引
            for (int i = 0; i < groupData.size(); i++) {
                List<OrderDetail> group = groupData.get(i);
                // Empty groups are skipped, and the first matching group wins.
                if (ListUtils.isNotEmpty(group) && tradeOrder.getProductName().equals(group.get(0).getProductName())
                        && tradeOrder.getType().equals(group.get(0).getType())) {
                    groupIndex = i;
                    break;
                }
            }

            if (groupIndex != -1) {
                List<OrderDetail> group = groupData.get(groupIndex);
                int orderIndex = -1;

                // 查找订单在组中的位置
                for (int i = 0; i < group.size(); i++) {
                    if (group.get(i).getOrderId() == (tradeOrder.getOrderId())) {
                        orderIndex = i;
                        break;
                    }
                }

                // 如果找到订单，更新数据
                if (orderIndex >= 0) {
                    // Only an OrderDetail can be stored back into the group list; any other
                    // TradeOrder that matched is left unapplied. updateItem then redraws only that
                    // one group.
                    if (tradeOrder instanceof OrderDetail) {
                        OrderDetail order = (OrderDetail) tradeOrder;
                        group.set(orderIndex, order);
                        // 只通知组内变化
                        groupAdapter.updateItem(groupIndex, group);
                    }
                }
            }
        } else if (!mergeMode && listAdapter != null) {
            // In flat mode the adapter finds and updates the row itself.
            listAdapter.updateOrder(tradeOrder);
        }
    }

    /**
     * With a filter set, returns a new list of the orders whose code equals it; that list is empty
     * when the input is null or empty. Without a filter, the same list object is returned, and it
     * may be null. Example: filter "A" over orders with codes A, B, A keeps the two A orders.
     */
    private List<OrderDetail> filterByCode(List<OrderDetail> tradeOrders) {
        if (StringUtils2.isNotEmpty(filterCode)) {
            List<OrderDetail> tempList = new ArrayList<>();
            if (ListUtils.isNotEmpty(tradeOrders)) {
                for (OrderDetail tradeOrder : tradeOrders) {
                    if (filterCode.equals(tradeOrder.getCode())) {
                        tempList.add(tradeOrder);
                    }
                }
            }
            return tempList;
        } else {
            return tradeOrders;
        }
    }

    /**
     * Redraws from the cached tradeOrders after a mode or style change. Each adapter is reused
     * once created, and it is set on the RecyclerView again because the other mode's adapter may
     * be attached. isClearStatus collapses any expanded rows first.
     */
    private void refreshList(boolean isClearStatus) {
        List<OrderDetail> orders = filterByCode(this.tradeOrders);

        if (mergeMode) {
            // 合并模式
            if (stickyHeader != null) {
                stickyHeader.setSticky(true);
            }
            headTitleLayout.setVisibility(View.GONE);
            // This local list shadows the groupedOrders field, which keeps the per-code grouping
            // used for subscriptions.
            List<List<OrderDetail>> groupedOrders = new ArrayList<>();
            if (ListUtils.isNotEmpty(orders)) {
                groupedOrders.addAll(groupByProduct(orders));
            }

            if (groupAdapter == null) {
                setupGroupAdapter(groupedOrders);
            } else {
                if (isClearStatus) {
                    groupAdapter.clearExpandedFlags();
                }
                groupAdapter.setListStyle(listStyle);
                recyclerView.setAdapter(groupAdapter);
                groupAdapter.setData(groupedOrders);
            }
        } else {
            // 列表模式
            if (stickyHeader != null) {
                stickyHeader.setSticky(false);
            }
            if (listStyle) {
                headTitleLayout.setVisibility(View.VISIBLE);
            } else {
                headTitleLayout.setVisibility(View.GONE);
            }
            if (listAdapter == null) {
                // A null cached list, as before any load, is replaced by an empty list before it
                // reaches the adapter.
                setupListAdapter(orders == null ? new ArrayList<>() : orders);
            } else {
                if (isClearStatus) {
                    listAdapter.clearExpandedStates();
                }
                listAdapter.setListStyle(listStyle);
                recyclerView.setAdapter(listAdapter);
                listAdapter.setData(orders == null ? new ArrayList<>() : orders);
            }
        }
    }

    /**
     * Binds the views, shows the guest sign-up layout when nobody is logged in, installs the empty
     * adapter for the current mode, and wires the quick-login and next-column controls.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_trade_pend_list);
        headTitleLayout = view.findViewById(R.id.layout_head_title);
        titleScrollView = view.findViewById(R.id.hs_right_title);
        rightScrollLayout = view.findViewById(R.id.right_scroll);
        nextItemIcon = view.findViewById(R.id.iv_next_item);
        updateScrollLayout("0");
        titleScrollView.setRecycleView(recyclerView);
        emptyLayout = view.findViewById(R.id.view_empty);
        emptyMsgView = view.findViewById(R.id.tv_empty_msg);
        emptyButton = emptyLayout.findViewById(R.id.text_button);
        quickLoginView = view.findViewById(R.id.tv_quick_login);
        noLoginLayout = view.findViewById(R.id.rl_no_login);
        stickyHeader = view.findViewById(R.id.rv_sticky_layout);
        if (TradeHelper.isLoggedIn(getContext())) {
            emptyButton.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.GONE);
        } else {
            emptyButton.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.VISIBLE);
            AnalyticsTracker.logEvent2(getContext(), "show_limt_order_guest_leverage");
        }
        quickLoginView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The register source is written first, so it is already stored when the login
                // screen starts.
                SpUtils.putString(TradePendingOrderFragV2.this.getActivity(), "key_register_source", "pending_orders_register");
                LoginActivity.launch(TradePendingOrderFragV2.this.getActivity());
                AnalyticsTracker.logEvent2(TradePendingOrderFragV2.this.getActivity(), "signup_limt_order_guest_leverage");
            }
        });
        showEmptyAdapter();
        nextItemIcon.setOnClickListener(view1 -> onNextClick(view1));
        titleScrollView.setScrollListener(new RVNestHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChanged() {
                // The next-column arrow stays visible only while isAtStart reports the header
                // within margin_90dp of its start. Scrolling further hides it with INVISIBLE, so
                // it keeps its space in the layout.
                int scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.margin_90dp);
                if (titleScrollView.isAtStart(scrollThreshold)) {
                    nextItemIcon.setVisibility(View.VISIBLE);
                } else {
                    nextItemIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollIdle() {

            }

            @Override
            public void onDirectionChanged(boolean isLeftScroll) {

            }

        });
    }

    /**
     * Posts the scroll instead of running it at once, so it runs from the icon's message queue
     * after the current click has been handled.
     */
    private void onNextClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        nextItemIcon.post(new ScrollOffsetRunnable(this));
    }

    /**
     * Ties wsObserver to this fragment's lifecycle. onFragmentVisible separately tells the
     * observer whether the tab is shown.
     */
    private void initBind() {
        getLifecycle().addObserver(wsObserver);
    }

    /**
     * Keeps the dialog reference so onEventMainThread can dismiss it when orders are refreshed.
     */
    private void showEntrustDetail(OrderDetail tradeOrder) {
        AnalyticsTracker.logEvent2(getContext(), "click_detail_order_pending");
        detailDialog = EntrustDetailDialog.showEntrustOrder(getActivity(), tradeOrder, true);
    }

    /**
     * Builds the merged adapter, routes its row actions to the detail, edit, trade, product and
     * cancel flows, attaches the shared empty view and makes it the RecyclerView's adapter.
     */
    private void setupGroupAdapter(List<List<OrderDetail>> groups) {
        groupAdapter = new HoldOrderMergeAdapter(groups, recyclerView, 0);
        groupAdapter.setListStyle(listStyle);
        groupAdapter.setActionListener(new HoldOrderMergeAdapter.OrderActionListener() {
            // The merged row's detail text opens the entrust detail, whose own buttons modify or
            // cancel the order.
            @Override
            public void onMergeDetailClick(OrderDetail tradeOrder, int value) {
                showEntrustDetail(tradeOrder);
            }

            @Override
            public void onOrderDetailClick(OrderDetail tradeOrder, int value) {
                showEntrustDetail(tradeOrder);
            }

            @Override
            public void onStopLossPoint(OrderDetail tradeOrder, int i) {
                //修改止损
                AnalyticsTracker.logEvent2(getContext(), "click_stop_loss_limi");
                // Stop loss uses option 2 and stop profit uses option 1 in editProfitLoss.
                editProfitLoss(tradeOrder, 2);
            }

            @Override
            public void onStopProfitPoint(OrderDetail tradeOrder, int i) {
                AnalyticsTracker.logEvent2(getContext(), "click_take_profit_limit");
                //修改止盈
                editProfitLoss(tradeOrder, 1);
            }

            @Override
            public void onSellClick(OrderDetail tradeOrder, int value) {
                // Both trade shortcuts need an attached activity. This one passes 1 to
                // TradeCreatePendingAct.start, and onBuyClick passes 2.
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_sell_order_pending");
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 1, "");
                }
            }

            // The card's Cancel order button (btn_undo): cancels the pending order, as the list
            // adapter's onSubmitClick does.
            @Override
            public void onCloseClick(OrderDetail tradeOrder, int value) {
                // The one-tap preference is stored per user. With -1 and the one-click switch on,
                // the one-tap dialog is shown; with 1, the order is cancelled at once; any other
                // value, or -1 with the switch off, asks for confirmation first.
                OrderDetail finalTradeOrder = tradeOrder;
                AnalyticsTracker.logEvent2(getContext(), "click_close_limit_order");
                String userId4 = TradeHelper.getUserId4(getContext());
                int oneTapCloseStatus = SpUtils.getInt(getContext(), "key_trade_one_close_click" + userId4);
                boolean isOneClickCloseEnabled = ModuleSwitch.isOneClickClose();
                if (oneTapCloseStatus == -1 && isOneClickCloseEnabled) {
                    OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("8");
                } else if (oneTapCloseStatus == 1) {
                    requestCancelOrder(getContext(), finalTradeOrder.getOrderId(), null);
                } else {
                    // The first button dismisses the dialog and then cancels; the second only
                    // dismisses and logs.
                    DialogHelper.showDualButtonDialogWithMargins(FormViewUtils.findBaseActivity(getContext()), 32, 32, getResources().getString(R.string.s29_54), "",
                            getResources().getString(R.string.s29_55), getResources().getString(R.string.s29_56),
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "confirm_cancel_dialog_order");
                                    requestCancelOrder(getContext(), finalTradeOrder.getOrderId(), null);
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "close_cancel_dialog_order");
                                }
                            });
                }
            }

            @Override
            public void onMarketClick(OrderDetail tradeOrder, int value) {
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_market_order_pending");
                    ProductActivity.start(getActivity(), tradeOrder.getExcode(), tradeOrder.getCode());
                }
            }

            @Override
            public void onBuyClick(OrderDetail tradeOrder, int value) {
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_buy_order_pending");
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 2, "");
                }
            }

            @Override
            public void onCloseAll(List<OrderDetail> orders, int value) {
                // Follows the same one-tap rules as a single cancel, but cancels every order in
                // the group with one batch request.
                AnalyticsTracker.logEvent2(getContext(), "click_close_all_position_order_pending");
                String userId4 = TradeHelper.getUserId4(getContext());
                int oneTapCloseStatus = SpUtils.getInt(getContext(), "key_trade_one_close_click" + userId4);
                boolean isOneClickCloseEnabled = ModuleSwitch.isOneClickClose();
                if (oneTapCloseStatus == -1 && isOneClickCloseEnabled) {
                    OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("8");
                } else if (oneTapCloseStatus == 1) {
                    batchDeleteOrders(orders);
                } else {
                    DialogHelper.showDualButtonDialogWithMargins(FormViewUtils.findBaseActivity(getContext()), 32, 32, getResources().getString(R.string.s29_54), "",
                            getResources().getString(R.string.s29_55), getResources().getString(R.string.s29_56),
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "confirm_cancel_dialog_order");
                                    batchDeleteOrders(orders);
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "close_cancel_dialog_order");
                                }
                            });
                }
            }
        });
        groupAdapter.addEmptyView(emptyLayout);
        recyclerView.setAdapter(groupAdapter);
    }

    private void setupListAdapter(List<OrderDetail> orders) {
        // Flat counterpart of setupGroupAdapter. titleScrollView is registered as its header view.
        listAdapter = new OrderPendingAdapter2(orders, recyclerView, 0);
        listAdapter.setHeaderView(titleScrollView);
        listAdapter.setListStyle(listStyle);
        // In this listener, onCloseClick opens order creation with 1, onPriceClick with 2,
        // onCancelClick opens the product page, and onSubmitClick runs the cancel flow.
        listAdapter.setActionListener(new OrderPendingAdapter2.OrderActionListener() {

            @Override
            public void onStopLossClick(OrderDetail tradeOrder, int value) {
                AnalyticsTracker.logEvent2(getContext(), "click_stop_loss_limi");
                editProfitLoss(tradeOrder, 2);
            }

            @Override
            public void onModifyClick(OrderDetail tradeOrder, int value) {
                // Hands the whole order to the create screen rather than editing it in a dialog.
                TradeCreatePendingAct.startFromEntrustOrder(getContext(), tradeOrder);
            }

            @Override
            public void onStopProfitClick(OrderDetail tradeOrder, int value) {
                AnalyticsTracker.logEvent2(getContext(), "click_take_profit_limit");
                editProfitLoss(tradeOrder, 1);
            }

            @Override
            public void onDetailClick(OrderDetail tradeOrder, int value) {
                AnalyticsTracker.logEvent2(getContext(), "click_detail_order_pending");
                // Same as showEntrustDetail; the dialog is stored so a later refresh event can
                // dismiss it.
                detailDialog = EntrustDetailDialog.showEntrustOrder(getActivity(), tradeOrder, true);
            }

            @Override
            public void onCloseClick(OrderDetail tradeOrder, int value) {
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_sell_order_pending");
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 1, "");
                }
            }

            @Override
            public void onSubmitClick(OrderDetail tradeOrder, int value) {
                // Cancels with the same one-tap preference rules as the merged adapter's
                // onCloseClick.
                OrderDetail finalTradeOrder = tradeOrder;
                AnalyticsTracker.logEvent2(getContext(), "click_close_limit_order");
                String userId4 = TradeHelper.getUserId4(getContext());
                int oneTapCloseStatus = SpUtils.getInt(getContext(), "key_trade_one_close_click" + userId4);
                boolean isOneClickCloseEnabled = ModuleSwitch.isOneClickClose();
                if (oneTapCloseStatus == -1 && isOneClickCloseEnabled) {
                    OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("8");
                } else if (oneTapCloseStatus == 1) {
                    requestCancelOrder(getContext(), finalTradeOrder.getOrderId(), null);
                } else {
                    DialogHelper.showDualButtonDialogWithMargins(FormViewUtils.findBaseActivity(getContext()), 32, 32, getResources().getString(R.string.s29_54), "",
                            getResources().getString(R.string.s29_55), getResources().getString(R.string.s29_56),
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "confirm_cancel_dialog_order");
                                    requestCancelOrder(getContext(), finalTradeOrder.getOrderId(), null);
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(getContext(), "close_cancel_dialog_order");
                                }
                            });
                }
            }

            @Override
            public void onCancelClick(OrderDetail tradeOrder, int value) {
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_market_order_pending");
                    ProductActivity.start(getActivity(), tradeOrder.getExcode(), tradeOrder.getCode());
                }
            }

            @Override
            public void onPriceClick(OrderDetail tradeOrder, int value) {
                if (tradeOrder != null && getActivity() != null) {
                    AnalyticsTracker.logEvent2(getContext(), "click_buy_order_pending");
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 2, "");
                }
            }
        });
        listAdapter.addEmptyView(emptyLayout);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Cancels one pending order by id. reason is sent only when non-empty, and every caller here
     * passes null. Token errors go to ErrorHandler, other errors show the server message, and
     * success shows a toast and then reloads.
     */
    public void requestCancelOrder(Context context, long orderId, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        if (!StringUtils2.isEmpty(reason)) {
            map.put("reason", reason);
        }
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/app/whwp/exchange/entrust/delete/v2", map, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
            @Override
            public void onError(String resultCode, String msg) {
                if (!ErrorHandler.handleTokenError(context, resultCode, msg)) {
                    DialogUtils.showDefaultToast(context, msg);
                }
            }

            @Override
            public void onSuccess(CommonResponse<Object> response) {
                DialogUtils.showDefaultToast(context, context.getString(R.string.s29_66));
                refreshOrders();
            }
        }, true);
    }

    /**
     * Switches the view mode from outside once the fragment is attached. Expanded rows are
     * collapsed only when mergeMode actually flips; a style-only change keeps them. Example:
     * calling with (false, true) while in flat mode gives modeChanged false.
     */
    public void setDisplayMode(boolean useMergeMode, boolean useListStyle) {
        if (!isAdded() || isDetached()) return;
        boolean modeChanged = (mergeMode != useMergeMode);
        mergeMode = useMergeMode;
        listStyle = useListStyle;
        refreshList(modeChanged);
    }

    /**
     * Entry point for every reload. A guest gets the sign-up empty state and no request is made. A
     * logged-in user gets the normal empty text, the stored user id and a load.
     */
    void refreshOrders() {
        LogUtil2.logError(TAG, "onFragmentVisible isVisible 41: " + isAdded() + " - " + isDetached());
        if (!isAdded() || isDetached()) {
            return;
        }

        UserInfoDao userInfoDao = new UserInfoDao(getActivity());

        // If the empty-state views are not bound yet, the text changes are skipped but the user
        // check and load still go ahead.
        if (emptyButton != null && emptyMsgView != null) {
            if (!userInfoDao.hasUser()) {
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setText(R.string.s1_1);
                emptyMsgView.setText(R.string.s42_111);
                AnalyticsTracker.logEvent2(getContext(), "show_limt_order_guest_leverage");
                noLoginLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                noLoginLayout.setVisibility(View.GONE);
                emptyButton.setVisibility(View.GONE);
                emptyMsgView.setText(R.string.s29_51);
            }
        }

        this.userId = userInfoDao.getUser().getUserId();
        load();
    }

    /**
     * Updates a pending order's stop profit, stop loss and deferred values using the caller's
     * activity. On success it only posts EntrustRefreshEvent, which this fragment turns into a
     * dialog dismissal and a reload.
     */
    public void modifyOrder(BaseActivity activity, OrderDetail tradeEntrustOrder, final String stopProfit, final String stopLoss, final String deferred) {
        HashMap<String, Object> apiParam = new HashMap<>();
        apiParam.put("productId", "" + tradeEntrustOrder.getProductId());
        apiParam.put("orderNumber", "" + tradeEntrustOrder.getOrderNumber());
        apiParam.put("type", "" + tradeEntrustOrder.getType());
        apiParam.put("stopProfit", stopProfit);
        apiParam.put("stopLoss", stopLoss);
        apiParam.put("deferred", deferred);
        apiParam.put("isJuan", "" + tradeEntrustOrder.getIsJuan());
        apiParam.put("price", tradeEntrustOrder.getEntrustPrice());
        apiParam.put("offset", tradeEntrustOrder.getOffset());
        apiParam.put("orderId", String.valueOf(tradeEntrustOrder.getOrderId()));

        HttpClientHelper.getWithContextCallback(activity, "/app/whwp/exchange/entrust/update", apiParam, null, new ObjectNetCallback<CommonResponse<ActionItem>>(ActionItem.class) {
            @Override
            public void onError(String resultCode, String msg) {
                if (!ErrorHandler.handleTokenError(activity, resultCode, msg)) {
                    DialogUtils.showDefaultToast(activity, msg);
                }
            }

            @Override
            public void onSuccess(CommonResponse<ActionItem> response) {
                ActionItem entities = response.getData();
                EventBus.getDefault().post(new EntrustRefreshEvent());
            }

        }, true);
    }

    /**
     * Used by editProfitLoss. It differs from modifyOrder in its endpoint, in sending the order
     * count under number, in using this fragment's activity, and in showing a success toast before
     * posting the refresh event.
     */
    public void modifyOrderV2(OrderDetail tradeEntrustOrder, final String stopProfit, final String stopLoss, final String deferred) {
        HashMap<String, Object> apiParam = new HashMap<>();
        apiParam.put("productId", "" + tradeEntrustOrder.getProductId());
        apiParam.put("number", "" + tradeEntrustOrder.getOrderNumber());
        apiParam.put("type", "" + tradeEntrustOrder.getType());
        apiParam.put("stopProfit", stopProfit);
        apiParam.put("stopLoss", stopLoss);
        apiParam.put("deferred", deferred);
        apiParam.put("isJuan", "" + tradeEntrustOrder.getIsJuan());
        apiParam.put("price", tradeEntrustOrder.getEntrustPrice());
        apiParam.put("offset", tradeEntrustOrder.getOffset());
        apiParam.put("orderId", String.valueOf(tradeEntrustOrder.getOrderId()));

        HttpClientHelper.getWithContextCallback((BaseActivity) getActivity(), "/app/whwp/exchange/entrust/update/v2", apiParam, null, new ObjectNetCallback<CommonResponse<ActionItem>>(ActionItem.class) {
            @Override
            public void onError(String resultCode, String msg) {
                if (!ErrorHandler.handleTokenError(getActivity(), resultCode, msg)) {
                    DialogUtils.showDefaultToast(getActivity(), msg);
                }
            }

            @Override
            public void onSuccess(CommonResponse<ActionItem> response) {
                ActionItem entities = response.getData();
                showCusToast(getResources().getString(R.string.s19_46));
                EventBus.getDefault().post(new EntrustRefreshEvent());
            }

        }, true);
    }

    /**
     * Applies live quotes only while the tab is visible and only for messages of type qp. Matching
     * codes come back through an OptionalQuoteCache callback. Because the updates touch adapters,
     * they are moved onto the UI thread, and the activity null check stops the work once the
     * fragment is detached.
     */
    public void onOptionalUpdate(OptionalEvent optionalEvent) {
        if (!fragmentVisible) return;
        if (optionalEvent == null) return;
        NettyResponse<Optional> response = optionalEvent.getNettyResponse();
        if (response == null) return;
        if ("qp".equals(response.getType())) {
            OptionalQuoteCache.getInstance().collectSubsCodes(response.getSubsList(), 1000L, new OptionalQuoteCache.HoldListCallback() {
                @Override
                public void onResult(CopyOnWriteArrayList<String> list) {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null) {
                                Optional optional;
                                for (String code : list) {
                                    optional = OptionalQuoteCache.getInstance().getOptional(code);
                                    if (optional != null) {
                                        // Quotes reach orders through the code tag. Codes with no
                                        // holder from the last load are skipped.
                                        OptionalObservable<TradeOrder> observable = observableByCode.get(optional.getCodeTag());
                                        if (observable != null) {
                                            // Each holder keeps only the first order of its code's
                                            // group, so only that order's row gets the new prices.
                                            // The sell-one price is written as both the real-time
                                            // price and the sell price.
                                            TradeOrder holdOrder = observable.get();
                                            holdOrder.setRealTimePrice(optional.getSellone());
                                            holdOrder.setMargin(optional.getMargin());
                                            holdOrder.setMp(optional.getMp());
                                            holdOrder.setSell(optional.getSellone());
                                            holdOrder.setBuy(optional.getBuyone());
                                            updateOrderItem(holdOrder);
                                            // The adapter row is updated before the holder is set
                                            // again with the same, now changed, order.
                                            observable.set(holdOrder);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the stop-loss dialog for option 2 or the stop-profit dialog for option 1; any other
     * value does nothing. A null order, voucher type 2 or edit status 1 blocks editing and shows
     * the s6_54 toast.
     */
    public void editProfitLoss(OrderDetail tradeOrder, final int option) {
        if (tradeOrder == null) {
            showCusToast(R.string.s6_54);
            return;
        }
        if (tradeOrder.getVoucherType() == 2 || tradeOrder.getEditStatus() == 1) {
            showCusToast(R.string.s6_54);
            return;
        }

        if (option == 2) {
            final PlDialog dialog = new PlDialog(getContext());
            dialog.setTitleText(getResources().getString(R.string.s29_27));
            dialog.setCallback(new PlDialog.PlCallback() {
                @Override
                public void onPlSet(boolean selectedPl, boolean useStopLoss, String specifiedPrice, String stopLossStr) {
                    if (selectedPl && !TextUtils.isEmpty(stopLossStr)) {
                        // Only the edited side changes. The other side keeps the order's current
                        // stop value, with "0" as parseOrDefault's fallback, and deferred is
                        // always sent as "0".
                        modifyOrderV2(tradeOrder, NumberUtils.parseOrDefault(tradeOrder.getStopProfitPoint(), "0"), stopLossStr, "0");
                    }
                }
            });
            // The dialog index differs from the option: 1 here, 0 for the stop-profit dialog.
            dialog.showWithOrder(tradeOrder, 1);
        } else if (option == 1) {
            final PlDialog dialog = new PlDialog(getContext());
            dialog.setTitleText(getResources().getString(R.string.s29_28));
            dialog.setCallback(new PlDialog.PlCallback() {
                @Override
                public void onPlSet(boolean selectedPl, boolean useStopProfit, String specifiedPrice, String stopProfitStr) {
                    if (selectedPl && !TextUtils.isEmpty(stopProfitStr)) {
                        modifyOrderV2(tradeOrder, stopProfitStr, NumberUtils.parseOrDefault(tradeOrder.getStopLossPoint(), "0"), "0");
                    }
                }
            });
            dialog.showWithOrder(tradeOrder, 0);
        }
    }

    public void updateScrollLayout(String scrollType) {
        // Rebuilds the pending-order column titles inside rightScrollLayout; nothing happens
        // before initView has bound it.
        if (rightScrollLayout != null) {
            OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(rightScrollLayout, false, null, 0, null);
        }
    }

    /**
     * Sets the code filter, or clears it with null or empty, and redraws from the cached orders
     * without a request. The call is ignored when the fragment is not attached.
     */
    public void setFilterCode(String code) {
        if (!isAdded() || isDetached()) return;
        filterCode = code;
        updateListData(this.tradeOrders);
    }

    /**
     * Runs the login-token check only while the tab is visible and attached. Both outcomes take no
     * further action here.
     */
    void showConfirmDialog() {
        if (!fragmentVisible) return;
        if (!isAdded()) return;
        if (isDetached()) return;

        DialogUtils.checkLoginToken((BaseActivity) getActivity(), null, null, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm(Object obj) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        LogUtil2.logError(TAG, "onFragmentVisible isVisible 挂单 = " + isVisible);
        fragmentVisible = isVisible;
        if (wsObserver != null) {
            wsObserver.setVisible(isVisible);
        }
        if (isVisible) {
            UserInfoDao userInfoDao = new UserInfoDao(getActivity());
            LogUtil2.logError(TAG, "onFragmentVisible isVisible 1 ");
            if (!userInfoDao.hasUser()) {
                // These checks cover a call that arrives before onCreateView has bound the views.
                if (recyclerView == null) return;
                if (emptyButton == null || emptyMsgView == null) return;
                emptyLayout.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setText(R.string.s1_1);
                emptyMsgView.setText(R.string.s42_111);
                noLoginLayout.setVisibility(View.VISIBLE);
                AnalyticsTracker.logEvent2(getContext(), "show_limt_order_guest_leverage");
                return;
            }
            LogUtil2.logError(TAG, "onFragmentVisible isVisible 2 ");
            userInfoDao.getUser().getUserId();
            if (!TradeHelper.isAllowed((BaseActivity) getActivity())) {
                showConfirmDialog();
                return;
            }
            LogUtil2.logError(TAG, "onFragmentVisible isVisible 3 ");
            refreshOrders();
            // groupedOrders is null until the first successful load. In that case load subscribes
            // once it finishes, because fragmentVisible is already true; otherwise this subscribes
            // with the previous groups until load replaces them.
            if (groupedOrders != null) {
                subscribeMarket();
            }
        } else {
            MarketSocketManager.getInstance().clearCodes();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so the subscription is built after the
     * current work ends and reads groupedOrders at that later moment. An empty code string clears
     * the subscription instead.
     */
    private void subscribeMarket() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String codesStr = MarketSocketUtil.buildOrderCodes(groupedOrders);
                if (StringUtils2.isEmpty(codesStr)) {
                    MarketSocketManager.obtainInstance(getContext()).clearCodes();
                } else {
                    MarketSocketManager.obtainInstance(getContext()).subscribeCodes(codesStr);
                }
            }
        });
    }

    /**
     * Fetches all pending orders with no parameters. On success it caches the list, posts the
     * total count, redraws, regroups by code, rebuilds the quote holders, and subscribes if the
     * tab is visible. A response that reports failure changes nothing.
     */
    private void load() {
        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(), "/app/whwp/exchange/entrust/hold/list/v2", null, null,
                new ListNetCallback<CommonResponse4List<OrderDetail>>(OrderDetail.class) {

                    @Override
                    public void onError(String resultCode, String msg) {
                        if (!isAdded() || isDetached()) return;

                        if (getActivity() != null && !ErrorHandler.handleTokenError(getActivity(), resultCode, msg)) {
                            showCusToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse4List<OrderDetail> response) {

                        if (response.isSuccess()) {
                            tradeOrders = response.getData();
                            // A null data list is posted as a count of 0.
                            int totalCount = tradeOrders == null ? 0 : tradeOrders.size();
                            EventBus.getDefault().post(new Counter(totalCount));
                            updateListData(tradeOrders);

                            groupedOrders = TradeOrderGrouping.groupOrdersByCode(response.getData());
                            // Holders are rebuilt from scratch, so codes no longer held stop
                            // receiving quote updates.
                            observableByCode.clear();
                            for (List<TradeOrder> group : groupedOrders) {
                                OptionalObservable<TradeOrder> observable = new OptionalObservable<>();
                                // Each group's first order stands for its code and is keyed by
                                // that order's code tag.
                                TradeOrder firstOrder = group.get(0);
                                observable.set(firstOrder);
                                observableByCode.put(firstOrder.getCodeTag(), observable);
                            }
                            if (fragmentVisible) {
                                subscribeMarket();
                            }
                        }
                    }
                }, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart can run many times. The isRegistered check prevents a second registration,
            // which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering only in onDestroy means events are still delivered while the fragment
            // is stopped.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only records the click; no view id is acted on.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        v.getId();
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. This one closes any open
     * detail dialog and reloads after an order changes.
     */
    public void onEventMainThread(EntrustRefreshEvent event) {
        if (detailDialog != null) {
            detailDialog.dismiss();
        }
        refreshOrders();
    }

    @Override
    public void AddBundleData(Object bundleData) {
        super.AddBundleData(bundleData);
    }

    public void onEventMainThread(PageTitle event) {
        if (event != null) {
            // Only title type "2" rebuilds the column titles and redraws from the cached orders.
            if (event.getTitleType().equals("2")) {
                if (rightScrollLayout == null) return;
                updateScrollLayout("1");
                updateListData(tradeOrders);
            }
        }
    }


    public void onEventMainThread(CategoryMsgEvent event) {
        // A category change triggers a full reload.
        refreshOrders();
    }

    /**
     * Cancels several orders in one request. orderIds is the comma-joined string from
     * batchDeleteOrders, and error and success handling match requestCancelOrder.
     */
    public void requestBatchDelete(Context context, String orderIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", orderIds); // 后端接收逗号分隔的订单ID列表
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/app/whwp/exchange/entrust/batch/delete", map, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
            @Override
            public void onError(String resultCode, String msg) {
                if (!ErrorHandler.handleTokenError(context, resultCode, msg)) {
                    DialogUtils.showDefaultToast(context, msg);
                }
            }

            @Override
            public void onSuccess(CommonResponse<Object> response) {
                DialogUtils.showDefaultToast(context, context.getString(R.string.s29_66));
                refreshOrders();
            }
        }, true);
    }

    /**
     * Delegates to TradeOrderGrouping. The merged adapter and updateOrderItem use each group's
     * first element for its product name and type.
     */
    public List<List<OrderDetail>> groupByProduct(List<OrderDetail> orders) {
        return TradeOrderGrouping.groupOrderListsByProductAndType(orders);
    }
}

/*
 * Shows the signed-in user's held orders and runs the close, stop-loss, stop-profit and deferral
 * actions on them. Hold data comes from HoldOrderManager, either from its cache or through
 * accountListener, and is stored in holdList. It is then narrowed by filterCode and handed to one
 * of two adapters: ListOrderAdapter as a flat list, or, in merged mode, OrderMergeAdapter as
 * groups built by toCardGroups. A single close passes from closeOrder, which may show
 * trading-time, one-tap setup or first-loss dialogs, through closeOrderConfirm to doCloseOrder and
 * TradeCloseManager. A close-all sends one batch request, and handleCloseResult handles its reply
 * on the main thread. The hold listener is added in initData and must be removed in onDestroyView.
 */
package com.brilaria.xtrendlite.moudle.trade.order.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import platform.device.TradeOrderAccountInfo;

import callbacks2.CloseCallback;
import callbacks2.DismissListener;

import app.click.DebouncedClickListener;

import com.common.lib.language.AppTextView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.ExchangeManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.LogoutEvent;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.moudle.ping.utils.PingManager;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.StopDeferredDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.StopLossDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams;
import com.brilaria.xtrendlite.moudle.trade.event.EmptyMarkerEvent;
import com.brilaria.xtrendlite.moudle.trade.event.OptionEvent;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderMergeAdapter;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.ListOrderAdapter;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderDetailDialog;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeOrderGrouping;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.moudle.utils.TradeCloseManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.recyclerview.RVStickyHeaderLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import counter.CounterBean;
import counter.DismissDialogEvent;
import counter.PageTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listener.AccountInfoListener2;

import model.BatchResult;
import model.OrderMergeObj;

import app.push.PushSettingPrompt;

import app.trade.order.TradeOrderListener;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

/**
 * Holds-list fragment. It shows held orders either as a flat list (ListOrderAdapter) or grouped
 * by product and type (OrderMergeAdapter), and each mode can use list or card style. In the live
 * room (isRoomRefresh) it adds a top row with merge and style toggles and a product search. It is
 * registered on EventBus from onCreateView to onDestroyView.
 */
public class TradeOrderHoldFragV2 extends BaseFragment implements View.OnClickListener {

    String logTag = "TradeOrderHoldFragV2";
    public int defaultFlag = 1;
    /**
     * pendingPosition is set to this value when a close is confirmed from a first-loss dialog.
     * afterHandleResult compares against it to decide whether to store the first-close flag.
     */
    public int positionNone = 0;
    /**
     * Restored by setPendingPositionToDefault. It equals the starting value of pendingPosition, so
     * the first-close flag is stored only after an explicit first-loss confirmation.
     */
    public int positionDefault = -1;
    /**
     * Set to positionNone when a close is confirmed from the first-close dialog, -1 by default
     */
    private int pendingPosition = -1;
    /**
     * Buy price of the order being closed, or its sell price when the order type is "2".
     * closeOrder fills it and closeOrderConfirm shows it after the label and "@".
     */
    private String pendingPrice = "";
    /**
     * Set to 1 once a close starts from the order detail dialog. closeOrderConfirm then logs the
     * detail-specific analytics events. Nothing in this class sets it back to 0, so later closes
     * keep logging those events.
     */
    private int detailClickFlag = 0;
    /**
     * The stop-loss dialog opened last by checkModifyDeferredPL with type 2. refreshModifyPrice
     * pushes fresh prices into it while it holds an order.
     */
    private StopLossDialog modifyDialog;
    /**
     * Headers stick only in merged mode. refreshOrderView switches this on and off along with the
     * adapter.
     */
    private RVStickyHeaderLayout stickyHeaderLayout;

    /**
     * 1 by default. onCreateView sets it to 2 for the live room.
     */
    int sourceType = 1;


    /**
     * Hosts whichever adapter the current mode uses. refreshOrderView swaps adapters on it, and
     * initView binds the horizontal title scroller to it.
     */
    private RecycleViewNestHSv orderRecyclerView;

    /**
     * Registered as the empty view of both adapters. It is also shown directly when hold data
     * arrives without a list, or when the signed-in user id has changed.
     */
    private View emptyView;

    /**
     * New UI scroller, interact with title and list, support drag in both directions
     */
    RVNestHorizontalScrollView rightTitleScroll;
    /**
     * Row that holds the scrollable column titles. showListTip rebuilds it, and the
     * EmptyMarkerEvent and PageTitle handlers do nothing while it is null.
     */
    private LinearLayout rightScrollLayout;

    /**
     * Price line inside the open close-confirm dialog. Its tag holds the order id, so live updates
     * can find the order and rewrite "label@price". clearDetailDialog resets it to null when that
     * dialog closes.
     */
    TextView orderPriceText;

    /**
     * The open detail dialog, or null once it has been dismissed. Live updates whose order id
     * equals its orderId are pushed into it.
     */
    private OrderDetailDialog orderDetailDialog;

    /**
     * Total order information that was previously loaded
     */
    private List<TradeOrder> holdList;
    /**
     * Guest overlay. It is shown when no user is stored or on logout, and hidden on login success.
     */
    private RelativeLayout noLoginLayout;
    private AppTextView quickLoginText;
    TextView emptyTipsText;
    private TextView mergeMsgText;
    private TextView separateMsgText;
    private TextView productSearchText;
    private ImageView nextItemIcon, separateCloseIcon, functionCloseIcon;
    private ImageView separateIcon;

    TextView emptyButtonText;
    private ImageView mergeIcon, bubbleCloseIcon;
    ImageView emptyImage;
    /**
     * searchClearIcon is visible only while a search code is set.
     */
    private View headTitleLayout, functionBubbleLayout, separateBubbleLayout, orderFunctionLayout, searchClearIcon;
    View emptyContentView;
    /**
     * Live-room toggles for the merge state and the style. initView sets their images from the
     * current flags and changes them on each tap.
     */
    private ImageView mergeOrderIcon, orderStyleIcon;
    /**
     * Used while isOrderMerged is false. Like cardAdapter, it is built the first time its mode is
     * shown and then reused.
     */
    private ListOrderAdapter listAdapter;
    /**
     * Used while isOrderMerged is true. It is fed groups from toCardGroups rather than plain
     * orders.
     */
    private OrderMergeAdapter cardAdapter;
    View rootView;

    private TextView newCardStyleText;

    /**
     * User id saved by fetchHoldOrders. onFragmentVisible compares it with the current id to spot
     * a user switch and show the empty view.
     */
    String cachedUserId = null;
    /**
     * Updated by onFragmentVisible. checkNotice does nothing while it is false.
     */
    boolean isVisibleNow = false;
    /**
     * Display order merge status or card style
     */
    private boolean isOrderMerged = false, isCardStyle = false;

    /**
     * Whether it is in the live room. If it is, there will be a function button at the top
     */
    private boolean isRoomRefresh;

    /**
     * Product code picked in the live-room search; null or empty means no filter. filterByCode and
     * updateOrderItem both apply it.
     */
    private String filterCode = null;

    private LinearLayout closeTipsLayout;

    /**
     * Read once in initView and passed to whichever adapter is built, so a later user change does
     * not reach adapters that already exist.
     */
    private String userId;

    /**
     * Registered only in live-room mode. The search click that uses it is also wired only in that
     * mode.
     */
    private ActivityResultLauncher<Intent> searchLauncher;

    /**
     * Packs the three flags under the keys that onCreateView reads back. tradeOrderShowStatus
     * becomes isOrderMerged and orderShowStyleList becomes isCardStyle.
     */
    public static TradeOrderHoldFragV2 newInstance(boolean isRoomRefresh, boolean tradeOrderShowStatus, boolean orderShowStyleList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoomRefresh", isRoomRefresh);
        bundle.putBoolean("orderStatus", tradeOrderShowStatus);
        bundle.putBoolean("orderStyle", orderShowStyleList);

        TradeOrderHoldFragV2 fragment = new TradeOrderHoldFragV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered with HoldOrderManager in initData. Each callback posts its view work through
     * rootView so it runs on the UI thread, and drops the update if the fragment is no longer
     * attached.
     */
    AccountInfoListener2 accountListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj accountInfoObj) {

        }

        @Override
        public void onHoldOrders(TradeOrderAccountInfo accountInfo, List<TradeOrder> holdList, String event) {
            // The attachment check runs before posting; the posted runnable does not check again.
            if (!isAdded() || isDetached() || rootView == null) return;
            LogUtil2.warn(logTag, "资金持仓  2 ");
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil2.warn(logTag, "资金持仓  3 ");
                    onHoldDataLoaded(accountInfo);
                    // The list is passed here even when onHoldDataLoaded returned early, such as
                    // for a null accountInfo or a missing adapter, so the tips layer still follows
                    // the delivered list.
                    updateListLayer(holdList);
                }
            });
        }

        @Override
        public void onOrderChanged(int pos, TradeOrder tradeOrder) {
            if (!isAdded() || isDetached() || rootView == null) return;
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    updateOrderItem(pos, tradeOrder);
                    // The confirm dialog's tag holds the order id. Type "2" orders show the sell
                    // price and others the buy price, the same choice closeOrder makes.
                    if (orderPriceText != null && tradeOrder.getOrderId() == ((Long) orderPriceText.getTag())) {
                        String price = tradeOrder.getBuy();
                        if ("2".equals(tradeOrder.getType())) {
                            price = tradeOrder.getSell();
                        }
                        orderPriceText.setText(getResources().getString(R.string.s7_16) + "@" + price);
                    }

                    // 如果详情弹窗打开，更新详情弹窗的数据
                    if (orderDetailDialog != null && tradeOrder.getOrderId() == orderDetailDialog.orderId) {
                        orderDetailDialog.setOrder(tradeOrder);
                    }
                }
            });
        }
    };
    /**
     * Runs after a batch close result is shown, either from the success dialog callback or from
     * timeoutHandler 2000 ms after a count toast. When the stored one-tap value is not 1, it calls
     * countOneTapClose(true).
     */
    DismissListener dismissListener = new DismissListener() {
        @Override
        public void onDismiss() {
            int closeClick = SpUtils.getInt(getContext(), "key_trade_one_close_click" + TradeHelper.getUserId4(getContext()));
            if (closeClick != 1) {
                OrderSuccessDialogManager.getInstance().countOneTapClose(true);
            }
        }
    };

    /**
     * Main-looper handler whose messages carry nothing. Any message simply forwards to
     * dismissListener, which lets handleCloseResult delay that call.
     */
    Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DismissListener dismissListener = TradeOrderHoldFragV2.this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    /**
     * Pushes a full list to the active adapter after filtering by filterCode. With
     * needChangeWidth, column widths are measured over the list first, and the header titles are
     * rebuilt if any width changed. Only the adapter that matches isOrderMerged is updated; the
     * other one gets fresh data only when refreshOrderView switches to it.
     */
    private void refreshAdapterData(List<TradeOrder> orderList, boolean needChangeWidth) {
        if (needChangeWidth && getActivity() != null && OrderTitleValueShowUtils.INSTANCE.updateHoldTitleWidths(getActivity(), orderList)) {
            showListTip("10");
        }

        List<TradeOrder> listData = filterByCode(orderList);
        if (isOrderMerged && cardAdapter != null) {
            // Merged mode regroups the filtered orders through toCardGroups on every call, so
            // groups are rebuilt rather than patched.
            cardAdapter.setData(toCardGroups(listData));
        } else if (!isOrderMerged && listAdapter != null) {
            listAdapter.setOrders(listData);
        }

    }

    /**
     * Patches one changed order into the active adapter without a full reload, and ignores orders
     * outside filterCode. In merged mode the first group with the same product name and type is
     * found. The order then replaces its match by id, or is added to the end of that group. If no
     * group matches, nothing changes. When widths changed, all rows are redrawn; otherwise only
     * the one group or row is.
     */
    private void updateOrderItem(int pos, TradeOrder tradeOrder) {
        // filterCode
        if (StringUtils2.isNotEmpty(filterCode) && !filterCode.equals(tradeOrder.getCode())) return;
        List<TradeOrder> orderList = new ArrayList<>();
        orderList.add(tradeOrder);

        boolean needChangeWidth = false;
        // Measuring only this order tells whether its new values need wider columns than the
        // current ones.
        if (getActivity() != null) needChangeWidth = OrderTitleValueShowUtils.INSTANCE.updateHoldTitleWidths(getActivity(), orderList);
        if (needChangeWidth) showListTip("11");

        if (isOrderMerged && cardAdapter != null) {
            int groupPosition = -1;
            int childPosition = -1;

            OrderMergeObj targetGroup = null;
            List<OrderMergeObj> mergeList = cardAdapter.getDataList();
            for (int i = 0; i < mergeList.size(); i++) {
                OrderMergeObj group = mergeList.get(i);
                // Matching uses product name and type, not code. Two orders of one product in
                // different directions therefore land in different groups.
                if (tradeOrder.getProductName().equals(group.getProductName()) && tradeOrder.getType().equals(group.getType())) {
                    groupPosition = i;
                    targetGroup = group;
                    break;
                }
            }

            if (targetGroup != null) {
                List<TradeOrder> orderList_ = targetGroup.getOrders();
                for (int i = 0; i < orderList_.size(); i++) {
                    if (orderList_.get(i).getOrderId() == tradeOrder.getOrderId()) {
                        childPosition = i;
                        break;
                    }
                }

                if (childPosition >= 0) {
                    orderList_.set(childPosition, tradeOrder);
                } else {
                    // Example: a sell order of product X whose id is not yet in the X/sell group
                    // is added at the end of that group's orders, and updateItem then rebinds
                    // group i.
                    orderList_.add(tradeOrder);
                }
            }

            if (groupPosition >= 0) {
                if (needChangeWidth) {
                    // A width change redraws every row so all rows take the new column widths, not
                    // just the changed group.
                    cardAdapter.getDataList().set(groupPosition, targetGroup);
                    cardAdapter.notifyChanged(orderRecyclerView);
                } else {
                    cardAdapter.updateItem(groupPosition, targetGroup);
                }
            }
        } else if (!isOrderMerged && listAdapter != null) {
            // pos indexes the full hold list, while a product filter leaves the adapter only the
            // matching orders, so the order's own row there is used (-1 once it has left the list).
            pos = listAdapter.getOrders().indexOf(tradeOrder);
            if (needChangeWidth) {
                if (pos >= 0) listAdapter.getOrders().set(pos, tradeOrder);
                listAdapter.notifyChanged(orderRecyclerView);
            } else {
                listAdapter.updateItem(pos, tradeOrder);
            }
        }
    }

    /**
     * Runs the login-token check only while the fragment is visible and attached. Both confirm
     * callbacks are empty, so any effect comes from DialogUtils.checkLoginToken itself.
     */
    void checkNotice() {
        if (!isVisibleNow) return;

        if (!isAdded()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        DialogUtils.checkLoginToken((BaseActivity) getActivity(), null, null, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm(Object obj) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Decides whether the close-tips layer shows. Merged mode always hides it. In list mode it is
     * hidden when the user dismissed it before or when isCardStyle is false; otherwise it is shown
     * and an analytics event names the screen. A null or empty list in list mode leaves the layer
     * as it was.
     */
    public void updateListLayer(List<TradeOrder> list) {
        if (isOrderMerged) {
            closeTipsLayout.setVisibility(View.GONE);
        } else if (ListUtils.isNotEmpty(list)) {
            // The dismissed flag is stored per user. The bubble close icon in onClick and every
            // non-free-share close tap both set it.
            boolean closeTips = SpUtils.getBoolean(getActivity(), "hold_close_tips" + TradeHelper.getUserId4(getContext()));
            if (closeTips || !isCardStyle) {
                closeTipsLayout.setVisibility(View.GONE);
            } else {
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "show_list_layer_live_room");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "show_list_layer_order_trading");
                }

                closeTipsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the row header titles
     */
    public void showListTip(String from) {
        if (rightScrollLayout != null) {
            OrderTitleValueShowUtils.INSTANCE.setHoldHeadTitle(rightScrollLayout, isRoomRefresh ? "live_room" : "order_trading", false, null, 0, null, false);
        }

    }

    /**
     * Filters the orders by the selected product code
     */
    private List<TradeOrder> filterByCode(List<TradeOrder> orderList) {
        if (StringUtils2.isNotEmpty(filterCode) && orderList != null) {
            List<TradeOrder> orderListFilter = new ArrayList<>();
            for (TradeOrder tradeOrder : orderList) {
                if (filterCode.equals(tradeOrder.getCode())) {
                    orderListFilter.add(tradeOrder);
                }
            }
            return orderListFilter;
        } else {
            return orderList;
        }
    }

    /**
     * Close-all entry from the merged adapter. When the stored one-tap value is -1 and the feature
     * switch is on, the one-tap setup dialog is shown instead and nothing is closed. Otherwise the
     * orders are keyed by their id as text, so an id listed twice is closed once, and
     * confirmCloseAll decides whether to ask first.
     */
    public void closeAllPositions(List<TradeOrder> orderList) {
        if (isRoomRefresh) {
            AnalyticsUtils.logEvent2(getContext(), "click_close_all_position_live_room");
        } else {
            AnalyticsUtils.logEvent2(getContext(), "click_close_all_position_order_trading");
        }

        String tag1 = TradeHelper.getUserId4(getContext());
        int OptionValue = SpUtils.getInt(getContext(), "key_trade_one_close_click" + tag1);
        boolean isOpen = ModuleSwitch.isOneClickClose();
        if (OptionValue == -1 && isOpen) {
            OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("15");
            return;
        }

        // A null or empty list closes nothing and shows no dialog.
        if (ListUtils.isNotEmpty(orderList)) {
            Map<String, TradeOrder> map = new HashMap<>();
            for (TradeOrder order : orderList) {
                map.put(order.getOrderId() + "", order);
            }
            confirmCloseAll(OptionValue, map, "1");
        }
    }

    /**
     * type is the stored one-tap value: 1 closes at once, and any other value asks first. The bold
     * dialog, which carries an extra message, is used when some order still has a live pending
     * setting; the plain dialog is used otherwise. Both confirm paths call closeOrders with the
     * same map and code, and each dialog logs its own show, confirm and cancel events.
     */
    private void confirmCloseAll(int type, Map<String, TradeOrder> map, String code) {
        if (type == 1) {
            closeOrders(map, code);
        } else {
            if (hasPendingSettings(map)) {
                DialogHelper.showBoldDualButtonDialog(getContext(),
                        getContext().getString(R.string.s7_129), getContext().getString(R.string.s7_130),
                        getContext().getResources().getString(R.string.s7_25),
                        getContext().getResources().getString(R.string.s7_24), (dialog, v) -> {
                            dialog.dismiss();
                            AnalyticsUtils.logEvent2(getContext(), "click_confirm_order_one");
                            closeOrders(map, code);
                        }, (dialog, v) -> {
                            dialog.dismiss();
                            AnalyticsUtils.logEvent2(getContext(), "click_cancel_order_one");
                        });
                AnalyticsUtils.logEvent2(getContext(), "show_all_order_one");
            } else {
                DialogHelper.showNightDualButtonDialog(getContext(), getContext().getString(R.string.s7_129),
                        getContext().getString(R.string.s7_25),
                        getContext().getResources().getString(R.string.s7_24), (dialog, v) -> {
                            dialog.dismiss();
                            AnalyticsUtils.logEvent2(getContext(), "click_confirm_order_two");
                            closeOrders(map, code);
                        }, (dialog, v) -> {
                            dialog.dismiss();
                            AnalyticsUtils.logEvent2(getContext(), "click_cancel_order_two");
                        });
                AnalyticsUtils.logEvent2(getContext(), "show_all_order_two");
            }
        }
    }

    /**
     * check whether it contains pending settings
     */
    public boolean hasPendingSettings(Map<String, TradeOrder> map) {
        for (TradeOrder order : map.values()) {
            if (!TextUtils.isEmpty(order.getSettingId()) && !order.isCloseRel() && !order.isOverdueStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the loading indicator, then passes the map to postBatchCloseRequest with
     * handleCloseResult as the callback. handleCloseResult is where the indicator is dismissed
     * again.
     */
    private void closeOrders(Map<String, TradeOrder> map, String source) {
        // the loading dialog needs an activity context
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading2(null);
        }
        postBatchCloseRequest(map, this::handleCloseResult, source);
    }

    @SuppressLint("StaticFieldLeak")
    public void postBatchCloseRequest(Map<String, TradeOrder> orderMap, final Handler.Callback callback, String orderSource) {
        if (orderMap != null) {
            StringBuilder orderIds = new StringBuilder("");
            Iterator<String> map_iter = orderMap.keySet().iterator();
            while (map_iter.hasNext()) {
                String orderId = map_iter.next();
                orderIds.append(orderId).append(",");
            }
            orderIds.substring(0, orderIds.lastIndexOf(","));

            Map<String, String> params = new HashMap<>();
            params.put("orderIds", orderIds.toString());
            params.put("orderSource", orderSource);
            HttpClient.submit("/app/whwp/exchange/trade/batch/order/close", params, new ApiCallback<BatchResult>() {
                @Override
                public void onResponse(HttpResponse<BatchResult> response) {
                    Message msg = Message.obtain();
                    msg.obj = response;

                    new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
                }
            });
        }
    }

    /**
     * Handles the batch close result
     */
    public boolean handleCloseResult(Message msg) {
        if (!ActivityUtils2.isActivityValid(getActivity())) return false;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading2();
        }

        try {
            HttpResponse<BatchResult> response = (HttpResponse<BatchResult>) msg.obj;
            if (response != null) {
                if (response.isSuccess()) {
                    OrderSuccessDialogManager.getInstance().countOneTapClose(false);
                    BatchResult data = response.getData();
                    if (data != null) {
                        Integer successNum = data.getSuccessNum();
                        Integer failNum = data.getFailNum();
                        // Only a body with both counts present and at least one success gives a
                        // toast. A body with zero successes or missing counts shows the success
                        // dialog instead. Example: successNum 3 and failNum 1 take the count
                        // branch; with an empty errorMessage, the text is formatted with 1 then 3,
                        // and dismissListener is scheduled 2000 ms later.
                        if (failNum != null && successNum != null && successNum > 0) {
                            String errorMessage = data.getErrorMessage();
                            // Exactly one success and no failure is the single-close case. It
                            // shows the server message or the default text, and it does not
                            // schedule dismissListener.
                            if (successNum == 1 && failNum == 0) {
                                String message = TextUtils.isEmpty(errorMessage) ? getActivity().getResources().getString(R.string.s7_115) : errorMessage;
                                ((BaseActivity) getActivity()).showToast(message);
                            } else {
                                String message = TextUtils.isEmpty(errorMessage) ? getActivity().getResources().getString(R.string.s7_116, failNum + "", successNum + "") : errorMessage;
                                ((BaseActivity) getActivity()).showToast(message);
                                if (timeoutHandler != null) {
                                    timeoutHandler.sendMessageDelayed(Message.obtain(), 2000);
                                }
                            }
                        } else {
                            String tips = getActivity().getResources().getString(R.string.s7_34);
                            DialogUtils.showSuccessDialog(getActivity(), tips, 0, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message msg) {
                                    DismissListener dismissListener = TradeOrderHoldFragV2.this.dismissListener;
                                    if (dismissListener != null) {
                                        dismissListener.onDismiss();
                                    }
                                    return false;
                                }
                            });
                        }
                    } else {
                        String tips = getActivity().getResources().getString(R.string.s7_34);
                        DialogUtils.showSuccessDialog(getActivity(), tips, 0, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                DismissListener dismissListener = TradeOrderHoldFragV2.this.dismissListener;
                                if (dismissListener != null) {
                                    dismissListener.onDismiss();
                                }
                                return false;
                            }
                        });
                    }

                    // Runs for every successful reply, whichever branch showed the result. It
                    // flags UserConfig for a refresh and notifies listeners through
                    // OptionEvent(2).
                    UserConfig.getInstance(getActivity()).setNeedRefresh(true);
                    // send event
                    EventBus.getDefault().post(new OptionEvent(2));
                } else {
                    if (ErrorHandler.handleTokenError(getActivity(), response.getErrorCode(), response.getErrorInfo())) {
                        return false;
                    }
                    ((BaseActivity) getActivity()).showToast(response.getErrorInfo());
                }
            } else {
                ((BaseActivity) getActivity()).showToastRes(R.string.s7_35);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Entry for closing one order; a null order is ignored. When HoldOrderTimeManager is not
     * active and the product is in its close window, a dialog lists the product's open times and
     * the close stops. Next, the one-tap setup dialog can replace the close, as in
     * closeAllPositions. Otherwise losing orders go through the first-loss warning until the first
     * close is recorded, and all others go straight to closeOrderConfirm.
     */
    public void closeOrder(TradeOrder tradeOrder, int position) {
        if (tradeOrder == null) return;

        if (!HoldOrderTimeManager.getInstance().isActive() && getContext() != null && HoldOrderTimeManager.getInstance().isInCloseWindow(tradeOrder.getCode())) {
            // open time tips
            List openTimeItems = HoldOrderTimeManager.getInstance().getOpenTimes(tradeOrder.getCode());
            String title = getContext().getResources().getString(R.string.s11_210);
            String msg = getContext().getResources().getString(R.string.s9_184, tradeOrder.getCode(), ProductTradeTimeUtils.INSTANCE.formatOpenTimeArray(getContext(), openTimeItems, "~"));
            DialogHelper.showDefaultTitleSingleButtonDialog(getContext(), title, msg, getContext().getResources().getString(R.string.s11_23), true, TradeOrderHoldFragV2::dismissDialog);
            return;
        }

        String tag1 = TradeHelper.getUserId4(getContext());
        int OptionValue = SpUtils.getInt(getContext(), "key_trade_one_close_click" + tag1);
        boolean isOpen = ModuleSwitch.isOneClickClose();
        if (OptionValue == -1 && isOpen) {
            OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("6");
            return;
        }

        // The value is getPlFeeAmount in net mode and getRealTimeProfitLoss otherwise, rounded to
        // 2 places. Example: "-12.5" parses to -12.5 and takes the loss path; a result that cannot
        // be parsed falls back to 0.0 and skips it.
        double amount = NumberUtils.parseDoubleOrDefault(DecimalUtils.roundStringScaled(TradeSettingVM.Companion.isNetMode() ? tradeOrder.getPlFeeAmount() : tradeOrder.getRealTimeProfitLoss(), 2), 0.0);
        pendingPrice = tradeOrder.getBuy();
        if ("2".equals(tradeOrder.getType())) {
            pendingPrice = tradeOrder.getSell();
        }
        if (amount < 0) {
            // afterHandleResult writes this per-user flag as true once a close confirmed from a
            // first-loss dialog completes. From then on, losing orders skip the warning.
            boolean closeFlag = SpUtils.getBoolean(getActivity(), "key_first_trade_close" + TradeHelper.getUserId4(getActivity()));
            if (closeFlag) {
                if (getActivity() != null) {
                    closeOrderConfirm(getActivity(), tradeOrder, position, pendingPrice);
                }
            } else {
                // Orders with isJuan "1" get their own first-loss text. In both dialogs the first
                // button only logs, and the second closes at once without going through
                // closeOrderConfirm.
                if ("1".equals(tradeOrder.getIsJuan())) {
                    AnalyticsUtils.logEvent2(getActivity(), "show_first_credit_order_dialog");
                    DialogHelper.showNightDualButtonDialog(getActivity(), getActivity().getResources().getString(R.string.s7_97), getActivity().getResources().getString(R.string.s7_98), getActivity().getResources().getString(R.string.s7_99), (dialog, v) -> {
                        dialog.dismiss();
                        AnalyticsUtils.logEvent2(getActivity(), "click_first_credit_order_dialog_wait");
                    }, (dialog, v) -> {
                        dialog.dismiss();
                        AnalyticsUtils.logEvent2(getActivity(), "close_hold");
                        // Marking pendingPosition lets afterHandleResult store the first-close
                        // flag when this close completes.
                        pendingPosition = positionNone;
                        closeOrderDirect(getActivity(), tradeOrder, position);
                        AnalyticsUtils.logEvent2(getActivity(), "click_first_credit_order_dialog_position");
                    });
                } else {
                    AnalyticsUtils.logEvent2(getActivity(), "show_first_cash_order_dialog");
                    if (getActivity() != null) {
                        DialogHelper.showNightDualButtonDialog(getActivity(),
                                getActivity().getResources().getString(R.string.s7_100),
                                getActivity().getResources().getString(R.string.s7_98),
                                getActivity().getResources().getString(R.string.s7_99),
                                (dialog, v) -> {
                                    dialog.dismiss();
                                    AnalyticsUtils.logEvent2(getActivity(), "click_first_cash_order_dialog_wait");
                                },
                                (dialog, v) -> {
                                    dialog.dismiss();
                                    AnalyticsUtils.logEvent2(getActivity(), "close_hold");
                                    pendingPosition = positionNone;
                                    closeOrderDirect(getActivity(), tradeOrder, position);
                                    AnalyticsUtils.logEvent2(getActivity(), "click_first_cash_order_dialog_position");
                                });
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                closeOrderConfirm(getActivity(), tradeOrder, position, pendingPrice);
            }
        }
    }

    /**
     * Asks for confirmation before closing, unless the stored one-tap value is 1, in which case it
     * closes directly. The dialog's text line shows the label, "@" and pendingPrice, and gets the
     * id titleHit in setContent's callback so it can be found after show(). Its tag is then set to
     * the order id so live updates can rewrite the price, and dismissing the dialog clears
     * orderPriceText.
     */
    public void closeOrderConfirm(Context context, TradeOrder tradeOrder, int position, String pendingPrice) {
        if (detailClickFlag == 1) {
            AnalyticsUtils.logEvent2(context, "list_detail_layer_close_pop_show");
        }
        int closeClickState = SpUtils.getInt(context, "key_trade_one_close_click" + TradeHelper.getUserId4(context));
        if (closeClickState == 1) {
            closeOrderDirect(context, tradeOrder, position);
            return;
        }
        DialogModule dialog = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setSize(32, 32)
                .setContent(getResources().getString(R.string.s7_16) + "@" + pendingPrice, 16, ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 0, 24, 0, view -> {
                    view.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
                    view.setId(R.id.titleHit);
                })
                .setPositiveButton(getResources().getString(R.string.s7_25), 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    if (detailClickFlag == 1) {
                        AnalyticsUtils.logEvent2(context, "det_layer_pop_confirm_click");
                    } else {
                        AnalyticsUtils.logEvent2(getActivity(), "close_hold");
                    }

                    // Dismissing first runs clearDetailDialog, so live price updates stop before
                    // the close request starts.
                    closeOrderDirect(context, tradeOrder, position);
                })
                .setNegativeButton(getResources().getString(R.string.s7_24), 16, ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, (dialogInterface, view) -> {
                    if (detailClickFlag == 1) {
                        AnalyticsUtils.logEvent2(context, "det_layer_pop_cancel_click");
                    }
                    dialogInterface.dismiss();
                })
                .setTextSize(16)
                .setCloseable(false)
                .build();

        DialogUtils.setWindowWidth350(dialog.getWindow());

        dialog.show();

        // Looked up by the id that setContent's callback gave the text view.
        orderPriceText = dialog.findViewById(R.id.titleHit);

        orderPriceText.setTag(tradeOrder.getOrderId());
        dialog.setOnDismissListener(this::clearDetailDialog);
    }

    /**
     * With requestFirst, cached hold data, if any, is shown at once before a manual load is
     * requested. The load's result comes back through accountListener. If cached data exists but
     * rootView is still null, the method returns without loading.
     */
    private void onHoldDataRefreshRequest(boolean requestFirst) {
        if (requestFirst && HoldOrderManager.getInstance().getHoldData() != null) {
            // 优先展示Cache的数据
            if (rootView == null) {
                return;
            }
            onHoldDataLoaded(HoldOrderManager.getInstance().getHoldData());
        }

        HoldOrderManager.getInstance().loadHoldDataManual(null, "24");
    }

    /**
     * get data from net
     */
    void fetchHoldOrders(boolean requestFirst) {
        UserInfoDao mDao = new UserInfoDao(getActivity());
        if (!mDao.hasUser()) {
            emptyButtonText.setVisibility(View.VISIBLE);
            emptyButtonText.setText(R.string.s1_1);
            emptyTipsText.setText(R.string.s42_111);
            return;
        } else {
            emptyButtonText.setVisibility(View.GONE);
            emptyTipsText.setText(R.string.s7_2);
        }

        // save userId
        cachedUserId = mDao.getUser().getUserId();
        onHoldDataRefreshRequest(requestFirst);
    }

    /**
     * Shared reload, called from onViewCreated, from each onFragmentVisible(true) and from the
     * empty-view button. It requests the exchange list, then hold data with the cache shown first.
     */
    public void loadAccountAndHoldPublic() {
        if (!isAdded() || isDetached()) {
            return;
        }
        // init exchanges
        ExchangeManager exchangeManager = ExchangeManager.getInstance();
        exchangeManager.requestExchangeList(getActivity());

        fetchHoldOrders(true);
    }

    /**
     * Shows the loaded hold data
     */
    public void onHoldDataLoaded(TradeOrderAccountInfo holdInfo) {
        if (!isAdded() || isDetached() || holdInfo == null) return;
        LogUtil2.warn(logTag, "资金持仓  4 " + "orderMerged- " + isOrderMerged);
        if ((!isOrderMerged && listAdapter == null) || (isOrderMerged && cardAdapter == null)) return;
        if (holdInfo.holdList != null) {
            holdList = holdInfo.holdList;
            LogUtil2.warn(logTag, "资金持仓  4 ");
            refreshAdapterData(holdList, true);
            updateListLayer(holdList);
            if (orderPriceText != null || orderDetailDialog != null) {
                for (TradeOrder item : holdList) {
                    if (orderPriceText != null && item.getOrderId() == (Long) orderPriceText.getTag()) {
                        String price = item.getBuy();
                        if ("2".equals(item.getType())) {
                            price = item.getSell();
                        }
                        orderPriceText.setText(getResources().getString(R.string.s7_16) + "@" + price);
                    }

                    if (orderDetailDialog != null && item.getOrderId() == orderDetailDialog.orderId) {
                        orderDetailDialog.setOrder(item);

                    }
                }
            }

            refreshModifyPrice(holdList);
            // holdList cannot be null here, so both branches simply post the list size, 0 for an
            // empty list.
            if (holdList != null && holdList.size() != 0) {
                EventBus.getDefault().post(new CounterBean(holdList.size()));
            } else {
                EventBus.getDefault().post(new CounterBean(0));
            }
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Synchronization of stop loss, stop profit prices
     */
    private void refreshModifyPrice(List<TradeOrder> orderList) {
        if (ListUtils.isNotEmpty(orderList) && modifyDialog != null) {
            TradeOrder tradeOrder = modifyDialog.getOrder();
            if (tradeOrder != null) {
                for (TradeOrder order : orderList) {
                    if (order.getOrderId() == tradeOrder.getOrderId()) {
                        modifyDialog.setTradePrice(order.getNewPriceFromBuyOrSell());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Refresh display according to the merge status and style of the order. A merge switch clears the expanded states
     */
    public void refreshOrderView( boolean isScroll) {
        if (getActivity() != null && ListUtils.isNotEmpty(holdList)) {
            boolean needChangeWidth = OrderTitleValueShowUtils.INSTANCE.updateHoldTitleWidths(getActivity(), holdList);
            if (needChangeWidth) showListTip("12");
        }

        if (isRoomRefresh) updateBubbleVisibility(true);

        List<TradeOrder> orderList  = filterByCode(holdList);

        if (isOrderMerged) {
            if (stickyHeaderLayout != null) {
                stickyHeaderLayout.setSticky(true);
            }

            headTitleLayout.setVisibility(View.GONE);

            List<OrderMergeObj> merges = new ArrayList<>();
            if (ListUtils.isNotEmpty(orderList)) {
                // A null or empty filtered list gives an empty group list, not null.
                merges.addAll(toCardGroups(orderList));
            }

            if (cardAdapter == null) {
                setupCardAdapter(merges);
            } else {
                if (isScroll)cardAdapter.clearExpandedStates();
                cardAdapter.setListStyle(isCardStyle);
                orderRecyclerView.setAdapter(cardAdapter);
                cardAdapter.setData(merges);
            }
        } else {
            if (stickyHeaderLayout != null) {
                stickyHeaderLayout.setSticky(false);
            }

            if (isCardStyle) {
                headTitleLayout.setVisibility(View.VISIBLE);
            } else {
                headTitleLayout.setVisibility(View.GONE);
            }

            if (listAdapter == null) {
                // null is turned into an empty list before it reaches the list adapter.
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                setupListAdapter(orderList);
            } else {
                if (isScroll)listAdapter.clearClickStates();
                listAdapter.setListStyle(isCardStyle);
                orderRecyclerView.setAdapter(listAdapter);
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                listAdapter.setOrders(orderList);
            }
        }

        //  show tips
        refreshListLayer();
    }

    public void refreshListLayer() {
        if (!isAdded() || isDetached()) return;
        updateListLayer(holdList);
    }

    /**
     * Clears the first-close marker, so a close completed later no longer stores the first-close
     * flag.
     */
    public void setPendingPositionToDefault() {
        if (!isAdded() || isDetached()) return;
        pendingPosition = positionDefault;
    }

    /**
     * Mode switch for outside callers; nothing happens when both flags already match.
     * isChangeState is true only when the merge flag differs. Example: going from (false, false)
     * to (false, true) calls refreshOrderView(false), and going to (true, false) calls
     * refreshOrderView(true). Unlike the live-room toggles, this neither saves the flags nor
     * updates the toggle icons.
     */
    public void setOrderDisplayMode(boolean orderMerged, boolean cardStyle) {
        if (!isAdded() || isDetached()) {
            return;
        }
        // status or style does not change
        if (isOrderMerged == orderMerged && isCardStyle == cardStyle) {
            return;
        }

        boolean isChangeState = isOrderMerged == orderMerged ? false : true;

        // switch status
        isOrderMerged = orderMerged;
        isCardStyle = cardStyle;

        refreshOrderView(isChangeState);
    }

    /**
     * Product search content
     */
    public void setSearchKeyword(String code) {
        if (StringUtils2.isEmpty(code)) {
            productSearchText.setText(getString(R.string.s5_145));
            productSearchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BCC0D7_or_60656C));
            searchClearIcon.setVisibility(View.GONE);
        } else {
            productSearchText.setText(code);
            productSearchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_252C58_or_F2F4F7));
            searchClearIcon.setVisibility(View.VISIBLE);
        }
      setFilterCode(code);
    }

    /**
     * Stores the filter and redraws from the full holdList without measuring widths again.
     */
    public void setFilterCode(String code) {
        if (!isAdded() || isDetached()) {
            return;
        }
        filterCode = code;
        refreshAdapterData(holdList, false);
    }

    /**
     * Update the display status of functional bubbles
     */
    private void updateBubbleVisibility(boolean olyBubble) {
        if (functionBubbleLayout == null) return;

        // check login
        if (TradeHelper.isLoggedIn(getActivity())) {
            functionBubbleLayout.setVisibility(View.GONE);
            separateBubbleLayout.setVisibility(View.GONE);

            if (isOrderMerged) {
                boolean orderMerge = AppPrefs.store.getBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                if (!orderMerge) {
                    separateBubbleLayout.setVisibility(View.VISIBLE);
                }
            } else {
                boolean isHaveMergeTwo = AppPrefs.store.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                if (!isHaveMergeTwo) {
                    functionBubbleLayout.setVisibility(View.VISIBLE);
                    mergeIcon.setImageResource(R.drawable.icon_separate);
                    mergeMsgText.setText(getResources().getString(R.string.s7_120));
                }
            }

            if (!olyBubble) {
                boolean orderStyle = AppPrefs.store.getBoolean("key_trade_orde_card_style_new" + TradeHelper.getUserId4(getActivity()), false);
                if (!orderStyle) {
                    newCardStyleText.setVisibility(View.VISIBLE);
                } else {
                    newCardStyleText.setVisibility(View.GONE);
                }
            }
        } else {
            functionBubbleLayout.setVisibility(View.GONE);
            separateBubbleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Submits the stop profit, stop loss and deferred update of the order
     */
    private void submitStopUpdate(TradeOrder order, String pl, String sl, String deferred, int slType, int updateType) {
        // The host must be a BaseActivity, because the loading indicator and runOnUiThread both go
        // through it.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showLoading2(null);
        Map<String, String> param = new HashMap<>();
        param.put("orderId", order.getOrderId() + "");
        param.put("stopProfit", pl);
        param.put("stopLoss", sl);
        param.put("deferred", deferred);
        param.put("slType", slType + "");
        param.put("updateType", updateType + "");

        final String pingTag;
        if (slType == 3) {
            pingTag = PingRecord.updateOvernightAction;
        } else if (slType == 2) {
            pingTag = PingRecord.updateStopLossAction;
        } else if (slType == 1) {
            pingTag = PingRecord.updateStopProfitAction;
        } else {
            pingTag = PingRecord.updateAction;
        }
        try {
            // An error while starting the ping is only printed, so the update request is still
            // sent.
            PingManager.getInstance(activity).startPing(activity, pingTag, param.toString());
        } catch (Exception e) {
            e.printStackTrace();

        }

        HttpClient.submit("/app/whwp/exchange/trade/order/update/v2", param, new ApiCallback<Object>() {
            private void handleResponse(BaseActivity baseActivity, HttpResponse<Object> response) {
                baseActivity.dismissLoading2();
                if (response.isSuccess()) {
                    showCusToast(getResources().getString(R.string.s19_46));
                    fetchHoldOrders(false);
                } else {
                    if (!ErrorHandler.handleTokenError(getActivity(), response.getErrorCode(), response.getErrorInfo())) {
                        showCusToast(response.getErrorInfo());
                    }
                }

                PushSettingPrompt.INSTANCE.checkPushSetting(baseActivity, 2);
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // A reply that arrives after the activity is gone is dropped, and its ping is not
                // finished.
                if (!ActivityUtils2.isActivityValid(activity)) return;
                PingManager.getInstance(activity).finishPing(activity, pingTag, response.toString(), response.isSuccess() ? "success" : "failed");
                // The reply is moved onto the UI thread before any view is touched.
                activity.runOnUiThread(() -> handleResponse(activity, response));
            }
        });
    }

    /**
     * Opens the stop loss (2), stop profit (1) or deferred (3) dialog of the order
     */
    public void checkModifyDeferredPL(TradeOrder item, int type) {
        if (item == null) {
            showCusToast(R.string.s6_54);
        } else if (item.getVoucherType() == 2 || item.getEditStatus() == 1) {
            showCusToast(R.string.s6_54);
        } else {

            if (type == 2) {
                // Kept in modifyDialog so refreshModifyPrice can keep its price current while it
                // is open.
                modifyDialog = new StopLossDialog(getActivity());

                modifyDialog.setTitleText(getResources().getString(R.string.s29_27));

                modifyDialog.setCallback(new StopLossDialog.ProfitLossCallback() {
                    @Override
                    public void onSubmit(boolean choseProfit, String price, String point, int slType) {
                        // A stop-loss value is submitted only when choseProfit is true and the
                        // point is not empty; otherwise nothing is sent.
                        if (choseProfit && !TextUtils.isEmpty(point)) {
                            submitStopUpdate(item, NumberUtils.valueOrDefault(item.getStopProfitPoint(), "0").toString(), point, item.getIsDeferred(), slType, 2);
                        }
                    }
                });

                modifyDialog.showWithOrder(item);
            } else if (type == 1) {
                PlDialog plDialog = new PlDialog(getContext());
                plDialog.setTitleText(getResources().getString(R.string.s29_28));
                plDialog.setCallback(new PlDialog.PlCallback() {
                    @Override
                    public void onPlSet(boolean isFinish, boolean plVail, String price, String point) {
                        if (isFinish && !TextUtils.isEmpty(point)) {
                            submitStopUpdate(item, point, NumberUtils.valueOrDefault(item.getStopLossPoint(), "0").toString(), item.getIsDeferred(), item.getSlType(), 1);
                        }
                    }
                });

                plDialog.showWithOrder(item, 0);
            } else if (type == 3) {
                StopDeferredDialog deferredDialog = new StopDeferredDialog(getContext());
                deferredDialog.setCallback(new StopDeferredDialog.DeferredCallback() {

                    @Override
                    public void onDeferred(String deferred) {
                        // Both stop values are resent as they are, so only the deferred choice
                        // changes.
                        submitStopUpdate(item, NumberUtils.valueOrDefault(item.getStopProfitPoint(), "0"), NumberUtils.valueOrDefault(item.getStopLossPoint(), "0"), deferred, item.getSlType(), 3);
                    }
                });
                deferredDialog.showWithOrder(item);
            }
        }
    }

    /**
     * Deferral editing. Orders with a settingId are skipped without a message. Voucher type 2,
     * isJuan "1" or edit status 1 get the refusal toast. All other orders open the deferred
     * dialog.
     */
    public void checkModifyDeferredSL(TradeOrder item) {
        if (item == null) return;
        if (!TextUtils.isEmpty(item.getSettingId())) {
            return;
        }
        if (item.getVoucherType() == 2 || "1".equals(item.getIsJuan()) || item.getEditStatus() == 1) {
            showCusToast(R.string.s6_54);
        } else {
            checkModifyDeferredPL(item, 3);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.btn_deposit) {
            AnalyticsUtils.logEvent2(v.getContext(), "deposit_hold");

            CashInAct.launchCashIn(getActivity(), "deal_hold");
        } else if (id == R.id.line_margin_level) {
            AnalyticsUtils.logEvent2(v.getContext(), "margin_level_hold");
            WebActivity.startWithUrl(v.getContext(), null, ApiConfig.URL_MARGIN_RULE_PAGE);
        } else if (id == R.id.iv_order_bubble_close) {
            AnalyticsUtils.logEvent2(getContext(), "click_close_list_layer_1");

            closeTipsLayout.setVisibility(View.GONE);

            SpUtils.putBoolean(v.getContext(), "hold_close_tips" + TradeHelper.getUserId4(getContext()), true);
        }
    }


    /**
     * Builds close parameters from the order, with order source "0" and trade hall "1", and hands
     * them to TradeCloseManager; a null order does nothing. Before the result, the one-tap counter
     * is updated unless the stored value is 1, and the detail dialog is dismissed. After the
     * result, the first-close flag is stored if pendingPosition equals positionNone. The progress
     * dialog is shown and hidden around the request.
     */
    void doCloseOrder(final Context context, final TradeOrder item, final int position) {
        if (item != null) {
            TradeOrderParams params = new TradeOrderParams();
            params.setOrderId(String.valueOf(item.getOrderId())).setSell(item.getSell()).setBuy(item.getBuy()).setCode(item.getCode()).setProductName(item.getProductName()).setOrderSource("0").setIsTradeHall("1").setCallBackClose(new CloseCallback() {
                @Override
                public void beforeHandleResult(TradeNoticeObj tradeNoticeObj) {
                    int closeClick = SpUtils.getInt(getContext(), "key_trade_one_close_click" + TradeHelper.getUserId4(getContext()));
                    if (closeClick != 1) {
                        OrderSuccessDialogManager.getInstance().countOneTapClose(false);
                    }
                    if (orderDetailDialog != null) {
                        orderDetailDialog.dismiss();
                    }
                }

                @Override
                public void afterHandleResult(TradeNoticeObj tradeNoticeObj) {
                    // pendingPosition is not reset here. It stays positionNone for later closes
                    // until setPendingPositionToDefault runs.
                    if (pendingPosition == positionNone) {
                        String tag = TradeHelper.getUserId4(getActivity());
                        SpUtils.putBoolean(getActivity(), "key_first_trade_close" + tag, true);
                    }
                }

                @Override
                public void onRequestStart() {
                    showNetLoadingProgressDialog();
                }

                @Override
                public void onRequestFinish() {
                    hideNetLoadingProgressDialog();

                }
            });

            TradeCloseManager.getInstance().requestCloseOrder(params);
        }
    }

    @Override
    public void AddBundleData(Object data) {
        super.AddBundleData(data);
    }


    public void showGuestNotice(){
    }

    @SuppressLint("StaticFieldLeak")
    void closeOrderDirect(final Context context, final TradeOrder tradeOrder, final int position) {
        doCloseOrder(context, tradeOrder, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tradeorder_hold_v2, null);

        EventBus.getDefault().register(this);

        // get args
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRoomRefresh = bundle.getBoolean("isRoomRefresh", false);
            isOrderMerged = bundle.getBoolean("orderStatus", false);
            isCardStyle = bundle.getBoolean("orderStyle", false);
        }
        if (isRoomRefresh) {
            sourceType = 2;

            searchLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                // A non-empty searchResult becomes the filter. A cancelled search
                                // or an empty result leaves the current filter.
                                if (data != null
                                        && StringUtils2.isNotEmpty(data.getStringExtra("searchResult"))) {
                                    setSearchKeyword(data.getStringExtra("searchResult"));
                                }
                            }
                        }
                    }
            );
        }

        initView(rootView);

        initBind();

        initData();

        return rootView;
    }

    public List<OrderMergeObj> toCardGroups(List<TradeOrder> orders) {
        return TradeOrderGrouping.groupOrdersByProductAndType(orders);
    }


    /**
     * Rebuilds the titles and redraws from holdList without width checks, once the views exist.
     */
    public void onEventMainThread(EmptyMarkerEvent event) {
        if (rightScrollLayout != null) {
            showListTip("2");
            refreshAdapterData(holdList, false);
        }
    }

    /**
     * Each time the page is shown, it sets the empty-view texts by login state. It shows the empty
     * view when the user id is blank or differs from the one loaded last, then reloads hold data,
     * and checks the login token when trading is not allowed. When hidden, it only clears
     * isVisibleNow.
     */
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        LogUtil2.logError(logTag, "生命周期 onFragmentVisible isVisible= " + visible);
        isVisibleNow = visible;

        if (!visible) {
            return;
        }

        if (orderRecyclerView == null)
        // not existing
        {
            LogUtil2.error(logTag, "居然为空!!!!");
            return;
        }
        if (TradeHelper.isLoggedIn(getActivity()))
        // user logined
        {
            emptyButtonText.setVisibility(View.GONE);
            emptyTipsText.setText(R.string.s7_2);
        } else {
            emptyButtonText.setVisibility(View.VISIBLE);
            emptyButtonText.setText(R.string.s1_1);
            emptyTipsText.setText(R.string.s42_111);
        }

        String tag = TradeHelper.getUserId4(getActivity());
        // Evaluates as (cached id set and different) or (current id blank). Example: cached "A"
        // and current "B" shows the empty view with the normal text; a blank current id shows it
        // with the login prompt.
        if (cachedUserId != null && !cachedUserId.equals(tag) || StringUtils2.isBlank(tag)) {
            if (StringUtils2.isBlank(tag)) {
                emptyButtonText.setVisibility(View.VISIBLE);
                emptyButtonText.setText(R.string.s1_1);
                emptyTipsText.setText(R.string.s42_111);
            } else {
                emptyButtonText.setVisibility(View.GONE);
                emptyTipsText.setText(R.string.s7_2);
            }

            // show empty view
            emptyView.setVisibility(View.VISIBLE);
        }

        // Runs for guests too; fetchHoldOrders then stops at the missing user. fetchHoldOrders
        // also saves the new user id, so the switch check fires only once per change.
        loadAccountAndHoldPublic();
        // check the login token when trading is not allowed
        if (!TradeHelper.isAllowed((BaseActivity) getActivity())) {
            checkNotice();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.logError(logTag, "生命周期 onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.logError(logTag, "生命周期 onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load after the views exist. onFragmentVisible loads again each time the page is
        // shown.
        loadAccountAndHoldPublic();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil2.logError(logTag, "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Matches the registrations in onCreateView, so no events or hold updates reach the
        // destroyed views.
        EventBus.getDefault().unregister(this);
        HoldOrderManager.getInstance().removeCallback(accountListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Closes the detail dialog if it is showing. Its dismiss listener then sets orderDetailDialog
     * to null.
     */
    public void onEventMainThread(DismissDialogEvent event) {
        Dialog dialog = orderDetailDialog;
        if (dialog != null && dialog.isShowing()) {
            orderDetailDialog.dismiss();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // Only the guest overlay changes here. The hold list is reloaded the next time the page
        // becomes visible.
        RelativeLayout layout = noLoginLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        RelativeLayout layout = noLoginLayout;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(getActivity(), "show_trading_order_guest_leverage");
        }
    }

    public void onEventMainThread(PageTitle event) {
        // Only title type "1" triggers a redraw, and that redraw measures widths again.
        if (event != null && event.getTitleType().equals("1") && rightScrollLayout != null) {
            refreshAdapterData(holdList, true);
        }
    }

    /**
     * Dismiss listener of the close-confirm dialog. Dropping orderPriceText stops live updates
     * from writing into a dialog that is closed.
     */
    private void clearDetailDialog(DialogInterface dialog) {
        orderPriceText = null;
    }

    /**
     * Binds the views, and must run after the arguments are read. In live-room mode it shows the
     * function row, sets the toggle images from the current flags and wires the merge, style,
     * search and clear actions; other screens hide the row. It then binds the title scroller, sets
     * up the guest and empty views according to whether a user is stored, and builds the adapter
     * for the initial mode with an empty list.
     */
    void initView(View contentView) {
        headTitleLayout = contentView.findViewById(R.id.layout_head_title);

        orderRecyclerView = contentView.findViewById(R.id.rv_trade_order_list);

        nextItemIcon = contentView.findViewById(R.id.iv_next_item);
        rightTitleScroll = contentView.findViewById(R.id.hs_right_title);
        rightScrollLayout = contentView.findViewById(R.id.right_scroll);
        orderFunctionLayout = contentView.findViewById(R.id.layout_room_order_function);
        mergeOrderIcon = contentView.findViewById(R.id.iv_merge_order);
        orderStyleIcon = contentView.findViewById(R.id.iv_order_style);

        searchClearIcon = contentView.findViewById(R.id.iv_search_del);
        productSearchText = contentView.findViewById(R.id.rv_product_search);

        functionBubbleLayout = contentView.findViewById(R.id.layout_function_bubble);
        separateCloseIcon = contentView.findViewById(R.id.iv_function_separate_close);
        mergeIcon = contentView.findViewById(R.id.icon_merge);
        mergeMsgText = contentView.findViewById(R.id.tv_merge_msg);
        functionCloseIcon = contentView.findViewById(R.id.iv_function_close);

        separateBubbleLayout = contentView.findViewById(R.id.layout_function_separate);
        // rootView is the same view passed in as contentView, because onCreateView calls initView
        // with it.
        newCardStyleText = rootView.findViewById(R.id.tv_show_new_card);
        stickyHeaderLayout = contentView.findViewById(R.id.rv_sticky_layout);

        if (isRoomRefresh) {
            updateBubbleVisibility(false);
            // function bubble close buttons
            functionCloseIcon.setOnClickListener(this::onFunctionCloseClick);
            separateCloseIcon.setOnClickListener(this::onSeparateCloseClick);
        }

        if (isRoomRefresh) {
            orderFunctionLayout.setVisibility(View.VISIBLE);
            if (isOrderMerged) {
                mergeOrderIcon.setImageResource(R.drawable.icon_order_status_merge);
            } else {
                mergeOrderIcon.setImageResource(R.drawable.icon_order_status_separate);
            }
            if (isCardStyle) {
                orderStyleIcon.setImageResource(R.drawable.ic_order_list);
            } else {
                orderStyleIcon.setImageResource(R.drawable.ic_order_card);
            }

            // ClickEvent
            mergeOrderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // Analytics and bubble flags are recorded with the state from before the
                    // toggle.
                    trackBubbleClick(isOrderMerged, isCardStyle, 0);
                    if (isOrderMerged) {
                        mergeOrderIcon.setImageResource(R.drawable.icon_order_status_separate);
                    } else {
                        mergeOrderIcon.setImageResource(R.drawable.icon_order_status_merge);
                    }
                    isOrderMerged = !isOrderMerged;

                    // The new merge state is saved per user. This class itself reads its starting
                    // flags only from the arguments.
                    AppPrefs.store.putBoolean("key_trade_order_show_status_merge" + TradeHelper.getUserId4(getActivity()), isOrderMerged);

                    // true clears expanded states, because the rows now belong to the other
                    // adapter.
                    refreshOrderView(true);
                }
            });
            orderStyleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    trackBubbleClick(isOrderMerged, isCardStyle, 4);
                    if (newCardStyleText.getVisibility() == View.VISIBLE) {
                        // close NEW bubble after clicking the list style
                        AppPrefs.store.putBoolean("key_trade_orde_card_style_new" + TradeHelper.getUserId4(getActivity()), true);
                        newCardStyleText.setVisibility(View.GONE);
                    }
                    if (isCardStyle) {
                        orderStyleIcon.setImageResource(R.drawable.ic_order_card);
                    } else {
                        orderStyleIcon.setImageResource(R.drawable.ic_order_list);
                    }
                    isCardStyle = !isCardStyle;

                    AppPrefs.store.putBoolean("key_trade_order_show_style" + TradeHelper.getUserId4(getActivity()), isCardStyle);

                    // false keeps expanded and clicked rows across a style change.
                    refreshOrderView(false);
                }
            });

            // Product Keyword Search ClickEvent
            productSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    AnalyticsUtils.logEvent2(v.getContext(), "click_search_live_room");
                    Intent intent = new Intent(getContext(), ProductSearchAct.class);
                    intent.putExtra("searchFlag", true);
                    searchLauncher.launch(intent);
                }
            });
            searchClearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // null clears the filter and brings back the placeholder text.
                    setSearchKeyword(null);
                }
            });
        } else {
            orderFunctionLayout.setVisibility(View.GONE);
        }

        showListTip("0");

        // Links horizontal scrolling of the title row and the list rows so the columns stay lined
        // up.
        rightTitleScroll.setRecycleView(orderRecyclerView);

        emptyView = contentView.findViewById(R.id.nsv_emptyview);
        emptyContentView = contentView.findViewById(R.id.emptyView);
        emptyContentView.setVisibility(View.VISIBLE);
        noLoginLayout = contentView.findViewById(R.id.rl_no_login);
        quickLoginText = contentView.findViewById(R.id.tv_quick_login);
        quickLoginText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getActivity(), "signup_trading_order_guest_leverage");
                SpUtils.putString(getActivity(), "key_register_source", "source_guest_order");
                LoginActivity.launch(getActivity());
            }
        });
        emptyTipsText = contentView.findViewById(R.id.text_emptytips);
        emptyButtonText = contentView.findViewById(R.id.text_button);
        emptyImage = contentView.findViewById(R.id.img_emptysource);

        closeTipsLayout = contentView.findViewById(R.id.ll_line_close_tips);
        bubbleCloseIcon = contentView.findViewById(R.id.iv_order_bubble_close);


        emptyImage.setImageResource(R.drawable.icon_empty_hold);

        emptyTipsText.setText(R.string.s7_2);
        userId = TradeHelper.getUserId4(getActivity());
        // Only the adapter for the starting mode is built here. The other one is created by
        // refreshOrderView the first time the mode switches.
        if (isOrderMerged) {
            headTitleLayout.setVisibility(View.GONE);
            setupCardAdapter(new ArrayList<>());
        } else {
            if (isCardStyle) {
                headTitleLayout.setVisibility(View.VISIBLE);
            } else {
                headTitleLayout.setVisibility(View.GONE);
            }
            setupListAdapter(new ArrayList<>());
        }

        // right swipe event
        nextItemIcon.setOnClickListener(this::onNextItemClick);
        rightTitleScroll.setScrollListener(new RVNestHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChanged() {
                // The next-item arrow is visible only while isAtStart reports true for the
                // margin_90dp offset.
                if (rightTitleScroll.isAtStart(getResources().getDimensionPixelOffset(R.dimen.margin_90dp))) {
                    nextItemIcon.setVisibility(View.VISIBLE);
                } else {
                    nextItemIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDirectionChanged(boolean isLeftMove) {

            }

            @Override
            public void onScrollIdle() {
            }
        });

        if (!UserInfoDao.getInstance().hasUser()) {
            emptyButtonText.setVisibility(View.VISIBLE);
            emptyButtonText.setText(R.string.s1_1);
            emptyTipsText.setText(R.string.s42_111);

            noLoginLayout.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(getActivity(), "show_trading_order_guest_leverage");
            // source guest
            AnalyticsUtils.logEvent2(getActivity(), "show_signup_guest_order");

        } else {
            emptyButtonText.setVisibility(View.GONE);
            emptyTipsText.setText(R.string.s7_2);
            noLoginLayout.setVisibility(View.GONE);
        }

        emptyButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // For a guest it opens login with a register source; for a signed-in user it
                // retries the load.
                if (!UserInfoDao.getInstance().hasUser()) {
                    SpUtils.putString(getActivity(), "key_register_source", "trading_history_register");
                    LoginActivity.launch(getActivity());
                    AnalyticsUtils.logEvent2(getActivity(), "register_order");
                    AnalyticsUtils.logEvent2(getActivity(), "click_login_tourist_order_page");

                }else {
                    loadAccountAndHoldPublic();
                }
            }
        });

        bubbleCloseIcon.setOnClickListener(this);
    }

    /**
     * Logs a live-room analytics event and marks bubbles as seen per user. Event 0 is a merge
     * toggle: it marks the bubble of the current mode, and the refreshOrderView that follows
     * updates the bubbles. Events 1 and 4 mark the merge bubble seen when not merged and refresh
     * the bubbles, with 4 also refreshing the new-card marker. Events 2 and 3 are the close
     * buttons of the merge and separate bubbles.
     */
    private void trackBubbleClick(boolean isOrderMerged, boolean isCardStyle, int event) {
        switch (event) {
            case 0:
                // 合并点击
                AnalyticsUtils.logEvent2(getContext(), "click_merge_live_room");
                // 当前是合并
                if (isOrderMerged) {
                    AppPrefs.store.putBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                } else {
                    AppPrefs.store.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                }

                break;

            case 1:
                // 点击编辑
                AnalyticsUtils.logEvent2(getContext(), "click_edit_live_room");
                if (!isOrderMerged) {
                    boolean isHaveMergeTwo = AppPrefs.store.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                    if (!isHaveMergeTwo) {
                        AppPrefs.store.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                        updateBubbleVisibility(true);
                    }
                }
                break;
            case 2:
                // 点击合并一次关闭
                AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_one_live_room");
                AppPrefs.store.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                updateBubbleVisibility(true);
                break;
            case 3:
                // 点击分开一次关闭
                AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_two_live_room");
                AppPrefs.store.putBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                updateBubbleVisibility(true);
                break;
            case 4:
                // 点击按钮
                AnalyticsUtils.logEvent2(getContext(), "click_card_list_live_room");
                if (!isOrderMerged) {
                    boolean isHaveMergeTwo = AppPrefs.store.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                    if (!isHaveMergeTwo) {
                        AppPrefs.store.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                        updateBubbleVisibility(false);
                    }
                }
                break;
        }

    }

    /**
     * Creates the merged adapter and routes its callbacks. The market, buy and sell actions open
     * the product page, and the child action opens the detail dialog. Stop-loss, stop-profit and
     * deferral open their editors, close-all goes to closeAllPositions, and a child close goes to
     * closeOrder. It then adds the empty view and attaches the adapter.
     */
    private void setupCardAdapter(List<OrderMergeObj> list) {
        cardAdapter = new OrderMergeAdapter(list, orderRecyclerView,isRoomRefresh,userId, isRoomRefresh ? "live_room" : "order_trading");
        cardAdapter.setListStyle(isCardStyle);
        cardAdapter.setItemClickListener(new OrderMergeAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderStop(TradeOrder order, int pos) {
            if (order==null || !ActivityUtils2.isActivityAlive(getActivity()))
                return;
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "click_market_live_room");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_market_order_trading");
                }
                ProductActivity.start(getActivity(), order.getExcode(), order.getCode());
            }


            @Override
            public void onOrderTake(TradeOrder order, int pos) {
                if (order != null && getActivity() != null && getActivity() instanceof BaseActivity) {
                    if (isRoomRefresh) {
                        AnalyticsUtils.logEvent2(getContext(), "click_buy_live_room");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "click_buy_order_trading");
                    }

                    ProductActivity.start(getActivity(), order.getExcode(), order.getCode());
                }

            }


            @Override
            public void onOrderCopy(TradeOrder order, int pos) {
                if (order != null && getActivity() != null && getActivity() instanceof BaseActivity) {
                    if (isRoomRefresh) {
                        AnalyticsUtils.logEvent2(getContext(), "click_sell_live_room");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "click_sell_order_trading");
                    }

                    ProductActivity.start(getActivity(), order.getExcode(),order.getCode());

                }

            }

            @Override
            public void onOrderChildAction(TradeOrder order, int groupPos, int childPos) {
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "click_detail_live_room");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_detail_order_trading");
                }

                AnalyticsUtils.logEvent2(getActivity(), "detail_hold");
                // The detail dialog's close button calls closeOrder with groupPos as the position.
                // It sets detailClickFlag first, so the confirm dialog logs the detail events.
                orderDetailDialog = OrderDetailDialog.showDetail(getActivity(), order, groupPos, new TradeOrderListener() {

                    @Override
                    public void onOrderSelected(TradeOrder item, int itemPos) {
                        LogUtil2.debug("Log", "点击平仓 2 ");
                        detailClickFlag = 1;
                        closeOrder(item, groupPos);
                    }
                });
                orderDetailDialog.orderId = order.getOrderId();
                // Clearing the field on dismiss keeps live updates and DismissDialogEvent away
                // from a closed dialog.
                orderDetailDialog.setOnDismissListener(di -> {
                    orderDetailDialog = null;
                });
                // The editors read orderDetailDialog.order when clicked, so they use whatever
                // order data the dialog holds at that moment.
                orderDetailDialog.findViewById(R.id.set_loss).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredPL(orderDetailDialog.order, 2);
                    }
                });

                orderDetailDialog.findViewById(R.id.set_profitView).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredPL(orderDetailDialog.order, 1);
                    }
                });

                orderDetailDialog.findViewById(R.id.set_deferredView).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredSL(orderDetailDialog.order);
                    }
                });
            }


            @Override
            public void onOrderDetail(TradeOrder order, int pos) {
                checkModifyDeferredPL(order, 2);
            }

            @Override
            public void onOrderModify(TradeOrder order, int pos) {
                checkModifyDeferredSL(order);
            }

            @Override
            public void onOrderCancel(TradeOrder order, int pos) {
                checkModifyDeferredPL(order, 1);
            }

            @Override
            public void onAllClose(List<TradeOrder> orderList, int pos) {
                closeAllPositions(orderList);
            }

            @Override
            public void onOrderBatch(TradeOrder order, int groupPos, int childPos) {
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_one_live");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_trading_order");
                }

                // Free-share orders are ignored. Any other close tap also dismisses the close-tips
                // layer for good, and an order id of 0 gets a toast instead of a close.
                if (!order.isFreeShares()) {
                    SpUtils.putBoolean(getActivity(), "hold_close_tips" + TradeHelper.getUserId4(getContext()), true);

                    if (order.getOrderId() == 0) {
                        showCusToast(R.string.s19_42);
                        return;
                    }
                    closeOrder(order, groupPos);
                }
            }


        });
        cardAdapter.addEmptyView(emptyView);
        orderRecyclerView.setAdapter(cardAdapter);
    }

    /**
     * Creates the flat adapter and gives it the shared title scroller so its rows scroll with the
     * header. The detail action opens the product page. Edit and copy open the pending-order
     * screen with 2 and "50", and 1 and "51". Submit closes one order, and the field action opens
     * the detail dialog. Deferral, stop-profit and stop-loss open their editors.
     */
    private void setupListAdapter(List<TradeOrder> list) {
        listAdapter = new ListOrderAdapter(list, orderRecyclerView, isRoomRefresh, userId, isRoomRefresh ? "live_room" : "order_trading");
        listAdapter.setRightTitleScroll(rightTitleScroll);
        listAdapter.setListStyle(isCardStyle);
        listAdapter.setActionListener(new ListOrderAdapter.TradeOrderActionListener() {
            @Override
            public void onDetail(TradeOrder tradeOrder, int position) {
            if (tradeOrder==null || !ActivityUtils2.isActivityAlive(getActivity()))
                return;
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "click_market_live_room");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_market_order_trading");
                }
                ProductActivity.start(getActivity(), tradeOrder.getExcode(), tradeOrder.getCode());
            }

            @Override
            public void onEdit(TradeOrder tradeOrder, int position) {

                if (tradeOrder != null && getActivity() != null && getActivity() instanceof BaseActivity) {
                    if (isRoomRefresh) {
                        AnalyticsUtils.logEvent2(getContext(), "click_buy_live_room");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "click_buy_order_trading");
                    }
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 2,"50");
                }
            }

            @Override
            public void onSubmit(TradeOrder tradeOrder, int position , int event) {

                // Events 0 and 1 tell two close taps apart for analytics only; the close itself is
                // the same.
                if (isRoomRefresh) {
                    if (event == 0) {
                        AnalyticsUtils.logEvent2(getContext(), "click_close_one_live");
                    } else if (event == 1) {
                        AnalyticsUtils.logEvent2(getContext(), "click_close_btn_one_live");
                    }
                } else {
                    if (event == 0) {
                        AnalyticsUtils.logEvent2(getContext(), "click_close_trading_order");
                    } else if (event == 1) {
                        AnalyticsUtils.logEvent2(getContext(), "click_close_btn_trading");
                    }

                }

                // Same rule as the merged adapter: free shares are ignored, the tips flag is
                // stored, and order id 0 is refused.
                if (!tradeOrder.isFreeShares()) {
                    SpUtils.putBoolean(getActivity(), "hold_close_tips" + TradeHelper.getUserId4(getContext()), true);

                    if (tradeOrder.getOrderId() == 0) {
                        showCusToast(R.string.s19_42);
                        return;
                    }
                    closeOrder(tradeOrder, position);

                }

            }

            @Override
            public void onCopy(TradeOrder tradeOrder, int position) {

                if (tradeOrder != null && getActivity() != null && getActivity() instanceof BaseActivity) {
                    if (isRoomRefresh) {
                        AnalyticsUtils.logEvent2(getContext(), "click_sell_live_room");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "click_sell_order_trading");
                    }
                    TradeCreatePendingAct.start(getActivity(), tradeOrder.getCode(), 1,"51");

                }

            }

            @Override
            public void onField(TradeOrder tradeOrder, int position) {
                if (isRoomRefresh) {
                    AnalyticsUtils.logEvent2(getContext(), "click_detail_live_room");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_detail_order_trading");
                }

                AnalyticsUtils.logEvent2(getActivity(), "detail_hold");
                // Same detail wiring as the merged adapter; the list row position is passed to
                // closeOrder.
                orderDetailDialog = OrderDetailDialog.showDetail(getActivity(), tradeOrder, position, new TradeOrderListener() {

                    @Override
                    public void onOrderSelected(TradeOrder item, int itemPos) {
                        LogUtil2.debug("Log", "点击平仓 2 ");
                        detailClickFlag = 1;
                        closeOrder(item, position);
                    }
                });
                orderDetailDialog.orderId = tradeOrder.getOrderId();
                orderDetailDialog.setOnDismissListener(di -> {
                    orderDetailDialog = null;
                });
                orderDetailDialog.findViewById(R.id.set_loss).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredPL(orderDetailDialog.order, 2);
                    }
                });

                orderDetailDialog.findViewById(R.id.set_profitView).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredPL(orderDetailDialog.order, 1);
                    }
                });

                orderDetailDialog.findViewById(R.id.set_deferredView).setOnClickListener(v -> {
                    if (orderDetailDialog != null) {
                        checkModifyDeferredSL(orderDetailDialog.order);
                    }
                });

            }

            @Override
            public void onDeferred(TradeOrder tradeOrder, int position) {
                checkModifyDeferredSL(tradeOrder);
            }

            @Override
            public void onStopProfit(TradeOrder tradeOrder, int position) {
                checkModifyDeferredPL(tradeOrder, 1);
            }

            @Override
            public void onStopLoss(TradeOrder tradeOrder, int position) {
                checkModifyDeferredPL(tradeOrder, 2);
            }
        });
        listAdapter.addEmptyView(emptyView);
        orderRecyclerView.setAdapter(listAdapter);
    }

    private void initBind() {
    }

    /**
     * Adds accountListener to HoldOrderManager. onDestroyView removes it, so each created view
     * holds exactly one registration.
     */
    private void initData() {
        HoldOrderManager.getInstance().addCallback(accountListener);
    }

    /**
     * Button handler for the open-time dialog that only dismisses it.
     */
    private static void dismissDialog(DialogInterface dialog, View v) {
        dialog.dismiss();
    }

    private void onFunctionCloseClick(View v) {
        ClickTracker.trackClick(v);
        trackBubbleClick(isOrderMerged, isCardStyle, 2);
    }

    private void onSeparateCloseClick(View v) {
        ClickTracker.trackClick(v);
        trackBubbleClick(isOrderMerged, isCardStyle, 3);
    }

    private void onNextItemClick(View v) {
        ClickTracker.trackClick(v);
        // Posting runs the scroll on a later pass of the main loop, not inside the click handler.
        nextItemIcon.post(new ScrollOffsetRunnable(this));
    }

    /**
     * Holds the fragment in a field. run passes the pixel size of margin_64dp to the title
     * scroller's scrollToPosition.
     */
    static class ScrollOffsetRunnable implements Runnable {
        final TradeOrderHoldFragV2 fragment;

        ScrollOffsetRunnable(final TradeOrderHoldFragV2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {

            fragment.rightTitleScroll.scrollToPosition(fragment.getResources().getDimensionPixelOffset(R.dimen.margin_64dp));

        }
    }

}

/*
 * Panel that lists the user's pending orders for one product code and lets each row be modified,
 * cancelled or given a stop-profit or stop-loss. initView inflates the layout, links the scrolling
 * header to the list and wires an OrderPendingAdapter2 whose row callbacks route into cancelOrder,
 * modifyStopPoint or TradeCreatePendingAct. loadHoldList fetches all pending orders, keeps those
 * whose code equals the one from setCode, reports the count to ListCountListener and rebinds an
 * open detail popup. A successful cancel or stop update calls refresh, which reloads the list.
 * setCode must be called before any load, or the list stays empty.
 */
package com.brilaria.xtrendlite.moudle.trade.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPendingAdapter2;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.order.utils.EntrustDetailDialog;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import model.ActionItem;
import model.OrderDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickPendingView extends LinearLayout {
    private RecycleViewNestHSv recycleView;
    private OrderPendingAdapter2 adapter;
    private LinearLayout emptyView;
    private RVNestHorizontalScrollView titleScroll;
    private LinearLayout rightScroll;
    /**
     * Optional; every use is null-checked.
     */
    private ListCountListener listCountListener;
    /**
     * Product code used to filter the loaded list; when null or empty, every load yields zero
     * rows.
     */
    private String code;
    /**
     * Last detail dialog opened from a row; each reload rebinds it when its order id is still in
     * the filtered list.
     */
    private EntrustDetailDialog pendingTracker;
    public QuickPendingView(Context context) {
        super(context);
        initView(context);
    }

    public QuickPendingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuickPendingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the view is set up whichever constructor the layout
     * inflater picks.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.dialog_quick_close_pending, this);
        recycleView = findViewById(R.id.rv_trade_pend_list);
        titleScroll = findViewById(R.id.hs_right_title);
        rightScroll = findViewById(R.id.right_scroll);
        // Header titles are built before the adapter exists; reset() repeats the same call.
        OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(rightScroll, false, null, 0,null);
        // Links the header's horizontal scroll to the list so the header and row columns move
        // together.
        titleScroll.setRecycleView(recycleView);
        emptyView = findViewById(R.id.view_empty);
        adapter = new OrderPendingAdapter2(new ArrayList<>(),recycleView,1);
        adapter.setHeaderView(titleScroll);
        adapter.setListStyle(true);
        adapter.setActionListener(new OrderPendingAdapter2.OrderActionListener() {

            @Override
            public void onPriceClick(OrderDetail tradeOrder, int pos) {
                if (tradeOrder == null || getContext() == null) {
                    return;
                }
                // The create-pending screen opens only in tradition mode, yet the listener below
                // is notified in both modes.
                if (TradeHelper.isTraditionMode(getContext())) {
                    TradeCreatePendingAct.start(getContext(), tradeOrder.getCode(), 2, "");
                }
                if (listCountListener != null) {
                    listCountListener.onItemChanged();
                }
            }

            @Override
            public void onDetailClick(OrderDetail item, int pos) {
                // Keeps the returned dialog so loadHoldList can push fresh order data into it.
                pendingTracker = EntrustDetailDialog.showEntrustOrderDetail(getContext(),item,true,true);
            }

            @Override
            public void onStopLossClick(OrderDetail tradeOrder, int pos) {
                // Option 2 opens the stop-loss editor; onStopProfitClick uses option 1.
                modifyStopPoint(tradeOrder, 2);
            }


            @Override
            public void onCloseClick(OrderDetail tradeOrder, int pos) {
            }

            @Override
            public void onStopProfitClick(OrderDetail tradeOrder, int pos) {
                modifyStopPoint(tradeOrder, 1);
            }
            @Override
            public void onCancelClick(OrderDetail tradeOrder, int pos) {
                // Sends no request itself; actual cancelling goes through onSubmitClick.
                if (listCountListener != null) {
                    listCountListener.onItemChanged();
                }
            }

            // 修改挂单
            @Override
            public void onModifyClick(OrderDetail tradeOrder, int pos) {
                if (tradeOrder == null || getContext() == null) {
                    return;
                }
                if (TradeHelper.isTraditionMode(getContext())) {
                    TradeCreatePendingAct.start(getContext(), tradeOrder.getCode(), 1, "");
                }

                if (listCountListener != null) {
                    listCountListener.onItemChanged();
                }

            }

            // 取消下单
            @Override
            public void onSubmitClick(OrderDetail tradeOrder, int pos) {

                // Cancel flow, chosen by a per-user preference int and the one-click-close switch.
                // If the preference is -1 and the switch is on, the one-tap prompt is shown and
                // nothing is cancelled. If it is 1, the order is cancelled with no confirmation.
                // Any other case, such as 0, or -1 with the switch off, gets the confirmation
                // dialog.
                AnalyticsTracker.logEvent2(getContext(),"click_close_limit_order_one");

                Context con = getContext();
                int hint = SpUtils.getInt(con,"key_trade_one_close_click"+ TradeHelper.getUserId4(con));
                boolean openOneClose = ModuleSwitch.isOneClickClose();
                if(hint == -1 && openOneClose){
                    OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("14");
                    return;
                }
                if(hint == 1){
                    cancelOrder(getContext(),tradeOrder.getOrderId(),null);
                    return;
                }
                // Only the positive button cancels (with a null reason); the negative one just
                // dismisses and logs.
                DialogHelper.showDualButtonDialogWithMargins(FormViewUtils.findBaseActivity(getContext()),32,32,
                        getResources().getString(R.string.s29_54),
                        "",
                        getResources().getString(R.string.s29_55),
                        getResources().getString(R.string.s29_56),
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsTracker.logEvent2(getContext(), "confirm_cancel_dialog_order");
                                cancelOrder(getContext(), tradeOrder.getOrderId(),null);
                            }
                        }, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsTracker.logEvent2(getContext(), "close_cancel_dialog_order");
                            }
                        });

            }

        });
        adapter.addEmptyView(emptyView);
        recycleView.setAdapter(adapter);
    }
    /**
     * Sends orderId to the delete endpoint, and adds reason only when it is non-empty. On success
     * it shows the s29_66 toast and reloads the list. On error, token errors are left to
     * ErrorHandler, and any other error shows the server message.
     */
    public void cancelOrder(Context context, long orderId,String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        if(!StringUtils2.isEmpty(reason)){
            params.put("reason",reason);
        }
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/app/whwp/exchange/entrust/delete/v2",
                params, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        // A true result means ErrorHandler has already dealt with a token error,
                        // so no toast is shown.
                        if (ErrorHandler.handleTokenError(context,resultCode,resultMsg)) {
                            return;
                        }
                        DialogUtils.showDefaultToast(context, resultMsg);
                    }
                    @Override
                    public void onSuccess(CommonResponse<Object> response) {
                        DialogUtils.showDefaultToast(context, context.getString(R.string.s29_66));
                        refresh();
                    }
                }, true);

    }
    /**
     * Unlike refresh(), this also rebuilds the header titles before reloading.
     */
    public void reset(){
        OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(rightScroll, false, null, 0,null);
        loadHoldList();
    }
    /**
     * Sends the full order along with both stop values, so callers must pass the unchanged side
     * from the order itself. On success only the list is reloaded.
     */
    public void updateStopPoints(OrderDetail tradeEntrustOrder, String profit, String loss, String isdeferred) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", tradeEntrustOrder.getProductId() + "");
        map.put("number", tradeEntrustOrder.getOrderNumber() + "");
        map.put("type", tradeEntrustOrder.getType() + "");
        map.put("stopProfit", profit);
        map.put("stopLoss", loss);
        map.put("deferred", isdeferred);
        map.put("isJuan", tradeEntrustOrder.getIsJuan() + "");
        map.put("price", tradeEntrustOrder.getEntrustPrice());
        map.put("offset", tradeEntrustOrder.getOffset());
        map.put("orderId", String.valueOf(tradeEntrustOrder.getOrderId()));
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(getContext()),
                "/app/whwp/exchange/entrust/update/v2",
                map, null, new ObjectNetCallback<CommonResponse<ActionItem>>(ActionItem.class) {
                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        if (ErrorHandler.handleTokenError(getActivity(),resultCode,resultMsg)) {
                            return;
                        }
                        DialogUtils.showDefaultToast(getActivity(), resultMsg);
                    }

                    @Override
                    public void onSuccess(CommonResponse<ActionItem> response) {
                        ActionItem data = response.getData();
                        refresh();
                    }
                }, true
        );
    }
    /**
     * Rejects a null order, voucherType 2 or editStatus 1 with the s6_54 toast. editOption 2 edits
     * stop-loss and 1 edits stop-profit; any other value does nothing.
     */
    public void modifyStopPoint(OrderDetail order, int editOption) {
        if (order == null) {
            FormViewUtils.findBaseActivity(getContext()).showToastRes(R.string.s6_54);
            return;
        }
        if (order.getVoucherType() == 2 || order.getEditStatus() == 1) {
            FormViewUtils.findBaseActivity(getContext()).showToastRes(R.string.s6_54);
            return;
        }

        if (editOption == 2) {
            PlDialog plDialog = new PlDialog(getContext());
            plDialog.setTitle(getResources().getString(R.string.s29_27));
            plDialog.setCallback(new PlDialog.PlCallback() {
                @Override
                public void onPlSet(boolean setSuccess, boolean vailPoint, String price, String point) {
                    // Only a successful edit with a non-empty point triggers an update; the price
                    // argument is not used.
                    if (setSuccess) {
                        if (!TextUtils.isEmpty(point)) {
                            // The order's existing stop-profit, run through
                            // NumberUtils.getOrDefault with "0", is resent unchanged beside the
                            // new stop-loss point; deferred is always "0" here.
                            updateStopPoints(order, NumberUtils.getOrDefault(order.getStopProfitPoint(), "0"), point, "0");
                        }
                    }
                }
            });
            plDialog.showWithOrder(order, 1); //0-盈利,1-亏损
        } else if (editOption == 1) {
            PlDialog plDialog = new PlDialog(getContext());
            plDialog.setTitle(getResources().getString(R.string.s29_28));
            plDialog.setCallback(new PlDialog.PlCallback() {
                @Override
                public void onPlSet(boolean setSuccess, boolean vailPoint, String price, String point) {
                    if (setSuccess) {
                        if (!TextUtils.isEmpty(point)) {
                            // Mirror of the stop-loss branch: the new point goes in as stop-profit
                            // and the existing stop-loss is resent.
                            updateStopPoints(order, point, NumberUtils.getOrDefault(order.getStopLossPoint(), "0"), "0");
                        }
                    }
                }
            });
            plDialog.showWithOrder(order, 0); //0-盈利,1-亏损
        }
    }
    /**
     * Posts with no parameters, so the server returns every pending order and filtering happens on
     * the client.
     */
    private void loadHoldList() {
        HttpClientHelper.postWithActivityCallback(
                FormViewUtils.findBaseActivity(getContext()),
                "/app/whwp/exchange/entrust/hold/list/v2",
                null, null,
                new ListNetCallback<CommonResponse4List<OrderDetail>>(OrderDetail.class) {
                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        if (ErrorHandler.handleTokenError(getActivity(),resultCode,resultMsg)) {
                            return;
                        }
                        FormViewUtils.findBaseActivity(getActivity()).showToast(resultMsg);
                    }

                    @Override
                    public void onSuccess(CommonResponse4List<OrderDetail> response) {
                        // A response that is not successful leaves the current rows, count and
                        // detail dialog untouched.
                        if (response.isSuccess()) {
                            List<OrderDetail> result = response.getData();
                            List<OrderDetail> data =new ArrayList<>();
                            // 只保留当前品种的挂单,并刷新已打开的详情弹窗
                            if (ListUtils.isNotEmpty(result)) {
                                // Example: with code "EURUSD" and results coded EURUSD, XAUUSD,
                                // EURUSD, two rows are kept and onCountChanged(2) fires. An open
                                // detail dialog is rebound only if its order id matches one of
                                // those two rows.
                                if (!TextUtils.isEmpty(code)) {
                                    for (OrderDetail item : result) {
                                        if (code.equals(item.getCode())){
                                            data.add(item);
                                            if((pendingTracker != null) && (item.getOrderId() == pendingTracker.getOrderId())){
                                                pendingTracker.bindOrder(item);
                                            }
                                        }
                                    }
                                }
                            }
                            int size = data.size();
                            if (listCountListener != null) {
                                listCountListener.onCountChanged(size);
                            }
                            // Rows are replaced on every successful load, even with an empty list,
                            // so orders that were cancelled elsewhere disappear.
                            adapter.setData(data);
                        }
                    }

                }, false);
    }
    /**
     * Reloads without touching the header titles.
     */
    public void refresh(){
        loadHoldList();
    }
    /**
     * onItemChanged fires after price, modify and cancel-button actions; onCountChanged fires
     * after each successful load with the filtered row count.
     */
    public interface ListCountListener {
        void onItemChanged();
        void onCountChanged(int count);
    }
    /**
     * Returns this so setup calls can be chained.
     */
    public QuickPendingView setListCountListener(ListCountListener addListCountListener) {
        this.listCountListener = addListCountListener;
        return this;
    }
    /**
     * Only stores the code; call refresh() or reset() afterwards to load rows for it.
     */
    public void setCode(String code) {
        this.code = code;
    }
}

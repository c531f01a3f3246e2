/*
 * Drives the held-order panel on the product screen and the dialogs that change or close that
 * order. showDetail must run first: it stores the activity, the panel listener and the content
 * frame, and it slides a ProductOrderDetailLayout into a BottomLayoutHelper; closeOrder and the
 * close-confirm dialog rely on those fields. Edit actions go through showEditDialog, whose dialogs
 * feed updateStopOrder, which posts the new stop-profit, stop-loss and deferred values and then
 * reloads held orders. While the order settings dialog is open, editPopup is non-null, and while
 * the close-confirm dialog is open, titleView is non-null, so price and order refresh calls can
 * reach them.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.moudle.ping.utils.PingManager;
import com.brilaria.xtrendlite.moudle.product.view.ProductOrderDetailLayout;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.StopDeferredDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.StopLossDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderDetailDialog;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.utils.PopupTypeConstants;
import com.brilaria.xtrendlite.moudle.utils.TradeCloseManager;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.TradeDialogs;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.view.bottomlayout.BottomLayoutHelper;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import app.prefs.SpUtils;
import app.push.PushSettingPrompt;
import app.settings.TradeSettings;
import app.trade.order.TradeOrderListener;
import callbacks2.CloseCallback;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 产品详情页持仓单浮层时的帮助类
 **/

public class ProductOrderPopupHelper {
    ProductOrderDetailLayout orderDetailLayout;
    BottomLayoutHelper bottomLayout;
    OrderPanelListener listener;
    private BaseActivity activity;
    /**
     * Title of the close-confirm dialog; it is set only between showOrderConfirmDialog and that
     * dialog's dismiss.
     */
    private TextView titleView;
    PopupTypeConstants tradeHelper;
    /**
     * Set by showOrderSettingPopup and cleared by its dismiss listener, so non-null means the
     * settings dialog is open.
     */
    OrderDetailDialog editPopup;
    View contentView;

    /**
     * Kept so that a second tap while the dialog is open is ignored; this StopLossDialog serves
     * optionType 2 and the PlDialog below serves optionType 1.
     */
    StopLossDialog stopProfitDialog;
    PlDialog stopLossDialog;

    public interface OrderPanelListener {
        void onOrderClosed();

        void dismiss();
    }

    public void closeOrder(TradeOrder tradeOrder) {
        // Returns silently unless showDetail has set up the activity, the listener and the content
        // frame, and the order is non-null.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (!(contentView instanceof FrameLayout)) {
            return;
        }
        if (tradeOrder == null) {
            return;
        }

        // Builds the close params from the order, with source "0" and trade-hall "1" fixed; the
        // callback below drives the loading indicator and the teardown.
        TradeOrderParams params = new TradeOrderParams();
        params.setOrderId(String.valueOf(tradeOrder.getOrderId()))
                .setSell(tradeOrder.getSell())
                .setBuy(tradeOrder.getBuy())
                .setCode(tradeOrder.getCode())
                .setProductName(tradeOrder.getProductName())
                .setOrderSource("0")
                .setIsTradeHall("1")
                .setCallBackClose(new CloseCallback() {
                    @Override
                    public void onRequestStart() {
                        // Loading UI is touched only while the activity is alive, since the
                        // request can finish after the activity is gone.
                        if (ActivityUtils2.isActivityAlive(activity)) {
                            activity.showLoadingDelayed();
                        }
                    }

                    @Override
                    public void onRequestFinish() {
                        if (ActivityUtils2.isActivityAlive(activity)) {
                            activity.dismissLoading2();
                        }
                    }

                    @Override
                    public void afterHandleResult(TradeNoticeObj tradeCloseObj) {

                    }

                    @Override
                    public void beforeHandleResult(TradeNoticeObj tradeCloseObj) {
                        // Before the result is handled, the settings dialog and the order panel
                        // are taken down, and then the owner is told that the order closed.
                        if (editPopup != null) {
                            editPopup.dismiss();
                        }
                        if(bottomLayout!=null){
                            bottomLayout.removeProductOrderDetailViews((FrameLayout) contentView);
                            if(bottomLayout.getListener()!=null){
                                bottomLayout.getListener().dismiss();
                            }
                        }
                        if (listener != null) {
                            listener.onOrderClosed();
                        }
                    }
                });
        TradeCloseManager.getInstance().requestCloseOrder(params);
    }

    /*
     * @param sellPrice: 卖价   |  orderTrade.type == 2 时显示 sellPrice，否则显示 buyPrice
     * */
    public void updatePopupRealTimePrice(String sellPrice, String buyPrice) {
        // Without a panel there is no order type to pick a price from, so nothing updates.
        if (orderDetailLayout == null) return;
        orderDetailLayout.setRealTimePrice(sellPrice, buyPrice);
        // The title exists only while the close-confirm dialog is open; for example, type "2" with
        // sell 1.2345 and buy 1.2350 shows s7_16 + "@1.2345".
        if (activity != null && titleView != null
                && orderDetailLayout.getOrderTrade() != null) {
            if ("2".equals(orderDetailLayout.getOrderTrade().getType())) {
                titleView.setText(activity.getResources().getString(R.string.s7_16) + "@" + sellPrice);
            } else {
                titleView.setText(activity.getResources().getString(R.string.s7_16) + "@" + buyPrice);

            }
        }

    }


    public void showDetail(BaseActivity activity, final TradeOrder tradeOrder, OrderPanelListener listener) {

        if (activity == null || tradeOrder == null) return;
        // Fields are overwritten on each call, so a second showDetail replaces the
        // BottomLayoutHelper and the panel references.
        this.activity = activity;
        this.listener = listener;

        // This is the activity's content frame; if it is not a FrameLayout, setup stops here and
        // closeOrder will return early.
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!(contentView instanceof FrameLayout)) return;

        bottomLayout = new BottomLayoutHelper(activity, (FrameLayout) contentView);
        bottomLayout.setListener(listener);
        orderDetailLayout = new ProductOrderDetailLayout(activity);
        orderDetailLayout.setOrderTrade(tradeOrder);
        orderDetailLayout.setListener(new DetailListener(activity, tradeOrder));

        // The animation is attached before addView, so it plays on the panel's first drawn frame.
        slideUp(orderDetailLayout, 500);

        bottomLayout.addView(orderDetailLayout);

        bottomLayout.addEntries();

        AnalyticsUtils.logEvent2(activity, "show_posn_dtl_kline_dtl_mkt");
    }


    /**
     * Holds the order given to showDetail. The settings popup always opens for that order, not for
     * the argument passed to onDetailClick.
     */
    class DetailListener implements ProductOrderDetailLayout.OrderDetailListener {

        private final BaseActivity activity;
        final TradeOrder realOrder;

        DetailListener(BaseActivity activity, TradeOrder tradeOrder) {
            this.activity = activity;
            this.realOrder = tradeOrder;
        }

        @Override
        public void onTakeProfitClick(TradeOrder tradeOrder) {
            // Take-profit taps open edit type 2 and stop-loss taps open type 1; showEditDialog
            // picks the dialog and the values for each type.
            showEditDialog(activity, tradeOrder, 2);
        }

        @Override
        public void onCloseClick() {
            // Closes the panel by hand: the views are removed and the listener that showDetail
            // registered on the bottom layout is dismissed.
            bottomLayout.removeProductOrderDetailViews((FrameLayout) contentView);
            if(bottomLayout.getListener()!=null){
                bottomLayout.getListener().dismiss();
            }
        }

        @Override
        public void onStopLossClick(TradeOrder tradeOrder) {
            showEditDialog(activity, tradeOrder, 1);
        }

        @Override
        public void onDetailClick(TradeOrder tradeOrder) {
            showOrderSettingPopup(activity , realOrder, new OrderItemListener(this));
        }

        @Override
        public void onCancelClick(TradeOrder tradeOrder) {
            // Source "11" marks a close started from the panel; "10" is used for closes picked in
            // the settings dialog.
            handleOneClickClose(activity, tradeOrder, "11");
        }

        /**
         * Routes an order chosen in the settings dialog into the one-click close flow, using the
         * outer listener's activity.
         */
        class OrderItemListener implements TradeOrderListener {
            private final DetailListener detailListener;

            OrderItemListener(DetailListener orderDetailListener) {
                detailListener = orderDetailListener;
            }

            @Override
            public void onOrderSelected(TradeOrder tradeOrder, int i) {
                handleOneClickClose(detailListener.activity, tradeOrder, "10");
            }
        }
        
        
    }

    /**
     * Opens only in tradition mode; the three edit buttons read editPopup.order at click time, so
     * an order pushed later by setOrder is the one that gets edited.
     */
    public void showOrderSettingPopup(BaseActivity activity, TradeOrder tradeOrder, TradeOrderListener listener) {
        if (activity == null) return;
        if (!TradeHelper.isTraditionMode(activity)) {
            return;
        }
        // -1 is passed as the position, and orderId is copied so that refreshOrders can match
        // incoming orders.
        editPopup = OrderDetailDialog.showDetail(activity, tradeOrder, -1, listener);
        editPopup.orderId = tradeOrder.getOrderId();
        // Clearing editPopup on dismiss is what makes isPopupShowing and the refresh methods stop
        // touching the dialog.
        editPopup.setOnDismissListener(this::onPopupDismiss);
        editPopup.findViewById(R.id.set_loss).setOnClickListener(v -> onSetLossClick(activity, v));
        editPopup.findViewById(R.id.set_profitView).setOnClickListener(v -> onSetProfitClick(activity, v));
        editPopup.findViewById(R.id.set_deferredView).setOnClickListener(v -> onSetDeferredClick(activity, v));
    }

    /**
     * Slides the view from one own height below its place up into its place, so a 300px panel
     * starts 300px lower; clearAnimation first drops any animation left from an earlier call.
     */
    public void slideUp(View view, long duration) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(mHiddenAction);
    }

    /**
     * Chooses the close path from a per-user flag: -1 with the one-click switch on shows the
     * one-tap dialog, 1 closes at once, and any other value, or -1 with the switch off, shows the
     * manual close pop, whose callback opens the confirm dialog.
     */
    public void handleOneClickClose(Context context, TradeOrder order, String source) {
        String clickKey = "key_trade_one_close_click" + TradeHelper.getUserId4(context);
        int clicked = SpUtils.getInt(context, clickKey);
        boolean show = ModuleSwitch.isOneClickClose();
        if (clicked == -1 && show) {
            OrderSuccessDialogManager.getInstance().showOneTapCloseDialog(source);
        } else if (clicked == 1) {
            closeOrder(order);
        } else {
            // Uses the activity stored by showDetail rather than the context argument.
            TradeDialogs.INSTANCE.showManualCloseCopiedPop(activity, order,
                    "", (tradeOrder, aBoolean) -> showOrderConfirmDialog(context, order, tradeOrder, aBoolean));
        }
    }

    /**
     * Returns null as Unit to fit the Kotlin callback type; confirming closes the outer order, not
     * the tradeOrder passed back.
     */
    private Unit showOrderConfirmDialog(Context context, TradeOrder order, TradeOrder tradeOrder, Boolean aBoolean) {
        // Needs orderDetailLayout from showDetail to put the sell price in the title.
        DialogModule orderInfoCloseDialog = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                .setCancelable(true)
                .setPadding(32, 32)
                .addTitle(context.getResources().getString(R.string.s7_16) + "@" + orderDetailLayout.getSellPriceText(),
                        16,
                        ContextCompat.getColor(context, R.color.color_666666_or_999999),
                        24, 0, 24, 0, new TitleStyleCallback(this, context))
                .addPositiveButton(context.getResources().getString(R.string.s7_25),
                        16,
                        ContextCompat.getColor(context, R.color.white_no_theme),
                        0, new ConfirmClickListener(this, order))
                .addNegativeButton(context.getResources().getString(R.string.s7_24),
                        16,
                        ContextCompat.getColor(context, R.color.color_9096BB_or_84888E),
                        0, new CancelClickListener(this))
                .setButtonTextSize(16)
                .setCanceledOnTouchOutside(false)
                .build();
        DialogUtils.setWindowWidth350(orderInfoCloseDialog.getWindow());
        orderInfoCloseDialog.show();
        // Looked up after show() so that the dialog's views exist; TitleStyleCallback gave the
        // title this id, and keeping the view lets updatePopupRealTimePrice refresh the price
        // live.
        titleView = orderInfoCloseDialog.findViewById(R.id.titleHit);
        titleView.setTag(order.getOrderId());
        // Clearing titleView on dismiss stops price updates from writing to a closed dialog.
        orderInfoCloseDialog.setOnDismissListener(this::onDetailDismiss);
        return null;
    }

    /**
     * Removes the panel views only; unlike the panel's own close button, it does not call the
     * bottom listener's dismiss.
     */
    public void hideBottomLayout(BaseActivity activity) {
        if (activity == null) return;
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!(view instanceof FrameLayout)) return;
        if (bottomLayout != null) {
            bottomLayout.removeProductOrderDetailViews((FrameLayout) view);
        }
    }
    
    //编辑订单
    public void editOrder(BaseActivity activity, TradeOrder tradeOrder) {
        // A voucher, an isJuan value of "1" or an edit lock each block editing, all with the same
        // toast.
        if (tradeOrder.getVoucherType() == 2
                || "1".equals(tradeOrder.getIsJuan())
                || tradeOrder.getEditStatus()==1) {
            //卷不能操作
            activity.showToastRes(R.string.s6_54);
            return;
        }

        //延时处理
        int type = 3;
        // Type 3 is the deferred branch in showEditDialog.
        showEditDialog(activity, tradeOrder, type);
    }
    
    //== 显示获利止损编辑弹窗 ==
    public void showEditDialog(BaseActivity activity, TradeOrder order, int optionType) {
        // Checked here as well because the panel calls this method directly for types 1 and 2
        // without going through editOrder.
        if (order.getVoucherType() == 2) {
            //卷不能操作
            activity.showToastRes(R.string.s6_54);
            return;
        }
        if (order.getEditStatus() == 1) {
            //卷不能操作
            activity.showToastRes(R.string.s6_54);
            return;
        }
        
        // Outside tradition mode, nothing opens.
        if (TradeHelper.isTraditionMode(activity)) {
            if (optionType == 2) {
                //止损
                if (stopProfitDialog != null && stopProfitDialog.isShowing()) {
                    return;
                }

                stopProfitDialog = new StopLossDialog(activity);
                stopProfitDialog.setTitleText(activity.getResources().getString(R.string.s29_27));
                stopProfitDialog.setCallback(new StopLossDialog.ProfitLossCallback() {
                    @Override
                    public void onSubmit(boolean closeFlag, String lossValue, String point, int optionType) {
                        // Here optionType is the dialog's own argument, which shadows the method
                        // parameter, and it is sent as slType.
                        if (TextUtils.isEmpty(point)) {
                            //校验错误
                            return;
                        }
                        // Keeps the order's current stop-profit point ("0" when absent) and sends
                        // the new point as stopLoss, with updateType 2.
                        String stopLoss = NumberUtils.valueOrDefault(order.getStopProfitPoint(), "0").toString();
                        updateStopOrder(activity, order, stopLoss, point,
                                order.getIsDeferred(), optionType, 2);
                    }
                });
                stopProfitDialog.showWithOrder(order);
            } else if (optionType == 1) {
                //获利
                if (stopLossDialog != null && stopLossDialog.isShowing()) {
                    return;
                }

                stopLossDialog = new PlDialog(activity);
                stopLossDialog.setTitleText(activity.getResources().getString(R.string.s29_28));
                stopLossDialog.setCallback(new PlDialog.PlCallback() {
                    @Override
                    public void onPlSet(boolean bond, boolean vailPoint, String lossValue, String point) {
                        // The first flag must be true before anything is sent.
                        if (!bond) {
                            return;
                        }
                        if (TextUtils.isEmpty(point)) {
                            //校验错误
                            return;
                        }
                        // The new point goes out as stopProfit while the current stop-loss point
                        // ("0" when absent) is kept; slType comes from the order.
                        String stopProfit = NumberUtils
                                .valueOrDefault(order.getStopLossPoint(), "0");
                        updateStopOrder(activity, order, point, stopProfit, order.getIsDeferred(), order.getSlType(), optionType);
                    }
                });
                stopLossDialog.showWithOrder(order, 0);
            } else if (optionType == 3) {
                //递延费
                StopDeferredDialog stopDeferredDialog = new StopDeferredDialog(activity);
                stopDeferredDialog.setCallback(new StopDeferredDialog.DeferredCallback() {
                    @Override
                    public void onDeferred(String flag) {
                        // Both points keep their current values, and only the deferred flag from
                        // the dialog changes.
                        String stopProfit = NumberUtils
                                .valueOrDefault(order.getStopProfitPoint(), "0");
                        String stopLoss = NumberUtils
                                .valueOrDefault(order.getStopLossPoint(), "0");

                        updateStopOrder(activity, order, stopProfit, stopLoss, flag, order.getSlType(),
                                optionType);
                    }
                });
                stopDeferredDialog.showWithOrder(order);
            }
        }
    }
    
    /**
     * 调整止盈止损
     */
    private void updateStopOrder(BaseActivity activity, TradeOrder order, String stopProfit, String stopLoss,
                                 String deferred, int slType, int updateType) {
        // The loading shown here is dismissed in handleResult, on success and on failure.
        activity.showLoading2(null);

        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + order.getOrderId());

        //获利
        params.put("stopProfit", stopProfit);
        //止损
        params.put("stopLoss", stopLoss);

        // The deferred value is sent from every device type.
        params.put("deferred",deferred);
        params.put("slType", "" + slType);

        params.put("updateType", "" + updateType);
        //上传日志
        final String requestPingTag;
        // The ping tag follows slType, not updateType: 3, 2 and 1 map to the overnight, stop-loss
        // and stop-profit actions, and any other value maps to the generic one.
        if(slType==3){
            requestPingTag = PingRecord.updateOvernightAction;
        }else if(slType==2){
            requestPingTag = PingRecord.updateStopLossAction;
        }else if(slType==1){
            requestPingTag = PingRecord.updateStopProfitAction;
        }else{
            requestPingTag = PingRecord.updateAction;
        }
        // Failures in ping logging are caught, so they never stop the update request.
        try {
            PingManager.getInstance(activity).startPing(activity,requestPingTag,params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = "/app/whwp/exchange/trade/order/update/v2";
        HttpClient.submit(path, params, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                // If the activity is no longer valid, the ping is not finished and the UI is not
                // updated.
                if (!ActivityUtils2.isActivityValid(activity)) {
                    return;
                }
                // finishPing uses the tag chosen when this request was sent.
                PingManager.getInstance(activity).finishPing(activity ,requestPingTag ,response.toString() ,response.isSuccess()? "success":"failed");
                // The UI work is posted to the main thread, whatever thread delivers the callback.
                activity.runOnUiThread(() -> handleResult(activity, response));
            }

            private void handleResult(BaseActivity activity, HttpResponse result) {
                activity.dismissLoading2();
                // The settings dialog closes after every response, success or not.
                if (editPopup != null) {
                    editPopup.dismiss();
                }
                if (result.isSuccess()) {
                    //修改成功
                    activity.showToast(activity.getResources().getString(R.string.s19_46));
                } else {
                    String errorMessage = result.getErrorInfo();
                    activity.showToast(errorMessage);
                }
                // The event broadcast and the held-order reload run after failures too.
                EventBus.getDefault().post(new TradeSettings());
                PushSettingPrompt.INSTANCE.checkPushSetting(activity, 2);
                //加载持仓数据
                HoldOrderManager.getInstance().loadHoldDataManual(null,"25");
            }
        });
    }

    /**
     * Closes the confirm dialog without closing the order.
     */
    static class CancelClickListener implements DialogModule.DialogClickListener {

        final ProductOrderPopupHelper helper;

        CancelClickListener(ProductOrderPopupHelper productOrderPopupHelper) {
            helper = productOrderPopupHelper;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, View view) {
            dialogInterface.dismiss();
        }
    }

    static class ConfirmClickListener implements DialogModule.DialogClickListener {

        final ProductOrderPopupHelper helper;
        final TradeOrder order;

        ConfirmClickListener(ProductOrderPopupHelper helper, TradeOrder order) {
            this.helper = helper;
            this.order = order;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, View view) {
            // The confirm dialog closes before the close request starts.
            dialogInterface.dismiss();
            // 平仓
            helper.closeOrder(order);
        }
    }

    static class TitleStyleCallback implements DialogModule.ViewCallback<DialogModule.WTextView> {

        final Context context;

        TitleStyleCallback(ProductOrderPopupHelper helper, Context context) {
            this.context = context;
        }

        @Override
        public void configure(DialogModule.WTextView view) {
            view.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF));
            // This id is what showOrderConfirmDialog looks up to keep the title for live price
            // updates.
            view.setId(R.id.titleHit);
        }
    }

    public void dismissPopup() {
        // Dismissing triggers onPopupDismiss, which clears editPopup.
        if (editPopup != null) {
            editPopup.dismiss();
        }
    }

    public void updatePopupOrder(TradeOrder order) {
        // Does nothing while the settings dialog is closed.
        if (editPopup != null) {
            editPopup.setOrder(order);
        }
    }


    private void onDetailDismiss(DialogInterface dialogInterface) {
        titleView = null;
    }

    private void onPopupDismiss(DialogInterface dialogInterface) {
        editPopup = null;
    }

    private void onSetLossClick(BaseActivity activity, View view) {
        // Reads the order the settings dialog currently holds; type 2 here matches the panel's
        // take-profit button.
        showEditDialog(activity, editPopup.order, 2);
    }

    private void onSetProfitClick(BaseActivity activity, View view) {
        showEditDialog(activity, editPopup.order, 1);
    }

    private void onSetDeferredClick(BaseActivity activity, View view) {
        // Goes through editOrder, so the isJuan check applies as well.
        editOrder(activity, editPopup.order);
    }

    public void refreshOrder(TradeOrder tradeOrder) {
        // Acts only while the panel exists; the settings dialog is updated too when it is open.
        if(orderDetailLayout!=null){
            orderDetailLayout.bindProfit(tradeOrder);
            if (editPopup != null) {
                editPopup.setOrder(tradeOrder);
            }
        }
    }

    public boolean isPopupShowing() {
        // Reflects the field, not the dialog's own state; it turns false once the dismiss listener
        // runs.
        return editPopup != null;
    }

    public void refreshOrders(List<TradeOrder> listOrders) {
        // A null or empty list, or a closed dialog, ends the method early; otherwise the first
        // order with the dialog's orderId is pushed and the loop stops.
        if(!ListUtils.isNotEmpty(listOrders)) {
            return;
        }
        if (editPopup == null) {
            return;
        }
        for(TradeOrder tradeOrder:listOrders){
            if(editPopup.orderId==tradeOrder.getOrderId()){
                if (editPopup != null) {
                    editPopup.setOrder(tradeOrder);
                }
                break;
            }
        }
    }
}

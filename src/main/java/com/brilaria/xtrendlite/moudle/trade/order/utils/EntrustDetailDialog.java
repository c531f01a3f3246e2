/*
 * Shows a bottom-anchored dialog with the details of one entrust (pending) order and lets the user
 * act on it. There are two ways in: showOrderById opens the dialog at once and fills it when a
 * detail request returns, while showEntrustOrderDetail binds an order it already has before
 * showing. bindOrder writes the order into the layout's views and wires every click handler. The
 * canCancel flag set at creation picks between cancel mode, which shows cancel and modify buttons,
 * and history mode, which shows a place-again button; it also picks the analytics event names.
 * cancelOrder sends the delete request and, on success, broadcasts an EntrustRefreshEvent and
 * closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.trade.order.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.order.act.EntrustDetailAct;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import de.greenrobot.event.EventBus;
import model.OrderDetail;
import counter.EntrustRefreshEvent;
import app.prefs.SpUtils;

import java.util.HashMap;

public class EntrustDetailDialog extends BaseDialog2 {

    /**
     * Holds the order currently on screen. It is set directly by showEntrustOrderDetail, or
     * replaced when loadDetail succeeds. It stays null until then, and the consult handler passes
     * whatever it holds at click time.
     */
    OrderDetail entrustOrder;
    /**
     * Only set by showOrderById and used as the request key. getOrderId prefers entrustOrder's id
     * once an order is present.
     */
    long orderId;
    private Context context;
    private boolean isLimitDetail = false;
    /**
     * When true, bindOrder strips the product name's drawables and disables it, so the dialog
     * cannot open the product page again from the product page.
     */
    private boolean isProductPage = false;

    /**
     * Stays false for dialogs built by showOrderById, so those always run in history mode.
     */
    private boolean canCancel;

    /**
     * Private, so instances come only from the static factories. Each factory sets the content
     * view before anything calls findViewById in bindOrder.
     */
    private EntrustDetailDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Logs a mode-specific event, then opens chat on the current top activity with entrustOrder.
     * For a dialog still loading by id, that value may be null.
     */
    private void onConsultClick(View v){
        if(canCancel){
         AnalyticsTracker.logEvent2(context,"order_Consult_click");
        }else{
         AnalyticsTracker.logEvent2(context,"pending_order_Consult_click");
        }
        EchatHelper.getInstance().openEchatWithOrder((BaseActivity) BaseActivity.getTopActivity(),"",entrustOrder);
    }

    /**
     * Does nothing when the order has no product code. Otherwise it logs by mode and opens the
     * product page for that code.
     */
    private void onProductClick(OrderDetail order,View v){
        if (!TextUtils.isEmpty(order.getCode())) {
            if(canCancel){
             AnalyticsTracker.logEvent2(context,"order_detail_order_click");
            }else{
             AnalyticsTracker.logEvent2(context,"order_detail_pending_order_click");
            }
            ProductActivity.start(v.getContext(), order.getCode());
        }
    }

    /**
     * Close events are logged only when isLimitDetail is set; the dialog is dismissed either way.
     */
    private void onCloseClick(View v){
        if(isLimitDetail){
            if(canCancel){
             AnalyticsTracker.logEvent2(getContext(),"click_close_detail_limit");
            }else{
             AnalyticsTracker.logEvent2(getContext(),"click_close_detail_pending");
            }
        }
        this.dismiss();
    }
    /**
     * Fetches the order by orderId and binds it on success. If the response carries no data, the
     * views keep their layout defaults. On error, token problems go to ErrorHandler and any other
     * message is shown as a toast.
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpClientHelper.getWithContextCallback(
                FormViewUtils.findBaseActivity(getContext()), "/app/whwp/exchange/entrust/history/detail/v2", params, null,
                new ObjectNetCallback<CommonResponse<OrderDetail>>(OrderDetail.class) {
                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        if (!ErrorHandler.handleTokenError(getActivity(), resultCode, resultMsg)){
                            getActivity().showToast(resultMsg);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse<OrderDetail> response) {
                        entrustOrder = response.getData();
                        if (entrustOrder != null) {
                            bindOrder(entrustOrder);
                        }
                    }
                }, true);
    }

    /**
     * The content view must be set before loadDetail, because the success callback binds into
     * these views. The dialog is shown right away and fills in when the response arrives.
     * canCancel keeps its default of false here.
     */
    public static EntrustDetailDialog showOrderById(Context context, long orderId) {
        EntrustDetailDialog dlg = new EntrustDetailDialog(context, R.style.dialog_trade);
        dlg.orderId = orderId;
        dlg.setContentView(R.layout.dialog_entrust_detail);
        dlg.loadDetail();
        // Docks the window at the bottom with the trade slide animation. It then sets full width
        // and wrap-content height on the window attributes.
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.show();
        return dlg;
    }

    /**
     * @param canCancel true: shows the cancel and modify actions
     */
    public static EntrustDetailDialog showEntrustOrder(Context context, OrderDetail entrustOrder, boolean canCancel) {
        return showEntrustOrderDetail(context,entrustOrder,canCancel,false);
    }

    /**
     * Binds synchronously, so the views are filled before show. This happens only if entrustOrder
     * is non-null, since bindOrder returns on null.
     */
    public static EntrustDetailDialog showEntrustOrderDetail(Context context, OrderDetail entrustOrder, boolean canCancel,boolean isProductPage) {
        EntrustDetailDialog dlg = new EntrustDetailDialog(context, R.style.dialog_trade);
        dlg.entrustOrder = entrustOrder;
        dlg.canCancel = canCancel;
        dlg.isProductPage = isProductPage;
        dlg.setContentView(R.layout.dialog_entrust_detail);
        dlg.bindOrder(entrustOrder);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.show();
        return dlg;
    }

    /**
     * The reason parameter is sent only when non-empty, and callers in this class pass null.
     * Errors are reported through the passed context rather than the dialog.
     */
    public void cancelOrder(Context context, long orderId, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        if(!StringUtils2.isEmpty(reason)){
            params.put("reason",reason);
        }
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/app/whwp/exchange/entrust/delete/v2", params, null,
                new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        if (!ErrorHandler.handleTokenError(context, resultCode, resultMsg)){
                            DialogUtils.showDefaultToast(context, resultMsg);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse<Object> response) {
                        // After the success toast, the refresh event lets EventBus subscribers
                        // reload their order lists. The dialog is then dismissed, so it never
                        // shows a deleted order.
                        DialogUtils.showDefaultToast(context, context.getString(R.string.s29_66));
                        EventBus.getDefault().post(new EntrustRefreshEvent());
                        EntrustDetailDialog.this.dismiss();
                    }
                }, true);
    }

    /**
     * For a dialog opened by id, this returns the requested id until the detail arrives. After
     * that it returns the id from the loaded order.
     */
    public long getOrderId() {
        if (entrustOrder != null) {
            return entrustOrder.getOrderId();
        }
        return orderId;
    }

    /**
     * A null order returns without touching any view. refreshStopPrices() runs before any getter, so it must
     * stay first. Listeners are set again on every call, so calling twice replaces them.
     */
    public void bindOrder(OrderDetail order) {
        if (order == null) {
            return;
        }
        order.refreshStopPrices();
        View iv_close = findViewById(com.landaria.echatsdk.R.id.iv_close);
        TextView tv_name = (TextView) findViewById(com.netease.nim.uikit.R.id.tv_title);
        TextView tv_type = (TextView) findViewById(R.id.tv_type);
        TextView tv_buyCount = (TextView) findViewById(R.id.tv_buyCount);
        TextView tv_level_title = (TextView) findViewById(R.id.tv_level_title);
        TextView tv_lever = (TextView) findViewById(R.id.tv_lever);
        TextView tv_limit_price = (TextView) findViewById(R.id.tv_limit_price);
        TextView tvOffset = (TextView) findViewById(R.id.tv_offset);
        TextView tv_timeClose = (TextView) findViewById(R.id.tv_timeClose);
        TextView tvStopLoss = (TextView) findViewById(R.id.tv_profit);
        TextView tvStopProfit = (TextView) findViewById(R.id.tv_profitLoss);
        TextView tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        TextView tv_fee = (TextView) findViewById(R.id.tv_fee);
        TextView tv_margin = (TextView) findViewById(R.id.tv_margin);
        TextView tv_status = (TextView) findViewById(R.id.tv_status);
        TextView tv_id = (TextView) findViewById(R.id.tv_id);
        TextView tv_status_detail = (TextView) findViewById(R.id.tv_status_detail);
        TextView executedTimeLabelTextView = (TextView) findViewById(R.id.tv_executed_time_label);
        TextView executedTimeTextView = (TextView) findViewById(R.id.tv_executed_time);
        TextView btn_one_more = (TextView) findViewById(R.id.btn_onemoreorder);//撤单或再来一单
        TextView btn_order_modify = findViewById(R.id.btn_order_modify);
        View layout_goto_service = findViewById(R.id.layout_goto_service);
        ImageView iv_service = findViewById(R.id.iv_service);
        TextView tv_consult_service = findViewById(R.id.tv_consult_service);

        TextView tv_opt_full_name = (TextView) findViewById(R.id.tv_opt_full_name);
        // The full-name view is only ever made visible here. A later bind with an empty name
        // leaves the earlier text showing.
        if (!TextUtils.isEmpty(order.getFullName())) {
            tv_opt_full_name.setVisibility(View.VISIBLE);
            tv_opt_full_name.setText(order.getFullName());
        }

        layout_goto_service.setOnClickListener(this::onConsultClick);

        // The shared button's label depends on the mode. In cancel mode it reads as a cancel
        // action and the modify button appears; otherwise the modify button is removed from
        // layout.
        if(canCancel){
            btn_one_more.setText(getContext().getResources().getString(R.string.s29_83));
            btn_order_modify.setVisibility(View.VISIBLE);
        }else{
            btn_one_more.setText(getContext().getResources().getString(R.string.s8_97));
            btn_order_modify.setVisibility(View.GONE);
        }
        ImageView iv_commission = findViewById(R.id.iv_commission);
        iv_commission.setOnClickListener(this::onServiceClick);
        // Only type "1" gets the special text colour. Other types keep the layout colour, which a
        // rebind does not reset.
        if ("1".equals(order.getType())) {
            tv_type.setTextColor(getContext().getResources().getColor(R.color.color_opt_lt));
        }
        tv_name.setText(NumberUtils.defaultIfEmpty(order.getProductName(), ""));
        tv_type.setText(order.getTypeName());
        // With no lever, the count line is built from weight and unit. For example, orderNumber 2
        // gives "2" + unit string + " (" + weight + unit + ") ", and the commission icon appears.
        // With a lever such as "100", the lever row shows "1:100", the icon is hidden, and the
        // count uses getNewTradeWightString.
        if (TextUtils.isEmpty(order.getLever())) {
            tv_lever.setVisibility(View.INVISIBLE);
            tv_level_title.setVisibility(View.INVISIBLE);
            iv_commission.setVisibility(View.VISIBLE);
            tv_buyCount.setText(order.getOrderNumber() + getContext().getResources().getString(R.string.s6_545) + " (" + NumberUtils.defaultIfEmpty(order.getWeight(), "") + NumberUtils.defaultIfEmpty(order.getUnit(), "") + ") ");
        } else {
            tv_level_title.setVisibility(View.VISIBLE);
            tv_lever.setVisibility(View.VISIBLE);
            tv_lever.setText("1:" + order.getLever());
            iv_commission.setVisibility(View.GONE);
            tv_buyCount.setText(order.getOrderNumber() + getContext().getResources().getString(R.string.s6_545) + " (" + order.getNewTradeWightString() + ")");
        }
        if(isProductPage){
            tv_name.setCompoundDrawables(null,null,null,null);
            tv_name.setEnabled(false);
        }
        tv_name.setOnClickListener(view -> onProductClick(order,view));
        tv_limit_price.setText(order.getEntrustPrice());
        // The guarded views are each null-checked before use, so this binding still works with a
        // layout that leaves any of them out.
        if (tvOffset != null) {
            tvOffset.setText(order.getOffset() + getContext().getString(R.string.s29_29));
        }
        if (tv_timeClose != null) {
            tv_timeClose.setText(DateUtils.formatTime(tv_timeClose.getContext(), order.getExpireTime()));
        }
        if (tvStopLoss != null) {
            tvStopLoss.setText(order.getStopProfitStr(getContext()));
        }
        if (tvStopProfit != null) {
            tvStopProfit.setText(order.getStopLossStr(getContext()));
        }
        if (tv_totalMoney != null) {
            EntrustDetailAct.updateMoneyText(getContext(), tv_totalMoney, order);
        }
        if (tv_margin != null) {
            tv_margin.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(getContext(),order.getBuyMoney()));
        }
        if (tv_fee != null) {
            tv_fee.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(getContext(),DecimalUtils.trimTrailingZeros(order.getFee())));
        }

        if (tv_id != null) {
            tv_id.setText(order.getOrderNum());
        }
        // getStatusText returns a string resource id, and the same text fills both status views.
        tv_status.setText(getContext().getString(order.getStatusText()));
        tv_status_detail.setText(getContext().getString(order.getStatusText()));
        //被执行
        if (order.getStatus() == 1) {
            executedTimeTextView.setText(DateUtils.formatTime(executedTimeTextView.getContext(), entrustOrder.getHistoryTime()));
        } else if (order.getStatus() == 2 || order.getStatus() == 5) {
            // Statuses 2 and 5 reuse the executed-time row to show the failure reason under their
            // own label. Status 4 shows the expiry time and status 3 the history time. Any other
            // status leaves the row as laid out.
            executedTimeLabelTextView.setText(R.string.s8_73);
            executedTimeTextView.setText(entrustOrder.getFailReason());
        } else if (order.getStatus() == 4) {
            executedTimeLabelTextView.setText(R.string.s8_74);
            executedTimeTextView.setText(DateUtils.formatTime(executedTimeTextView.getContext(), entrustOrder.getExpireTime()));
        } else if (order.getStatus() == 3) {
            executedTimeLabelTextView.setText(R.string.s8_72);
            executedTimeTextView.setText(DateUtils.formatTime(executedTimeTextView.getContext(), entrustOrder.getHistoryTime()));
        }
        // In cancel mode, the button either cancels or asks first, depending on a stored per-user
        // preference. In history mode it starts a new entrust order for the same product.
        btn_one_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if(canCancel){
                 AnalyticsTracker.logEvent2(v.getContext(),"click_cancel_order_detail");
                    String userId = TradeHelper.getUserId(v.getContext());
                    // The preference key includes the user id, so each account keeps its own
                    // choice. With -1 and the switch on, only the one-tap setup dialog opens and
                    // nothing is cancelled. With 1, the order is cancelled at once. Any other
                    // value, including -1 with the switch off, leads to the confirmation dialog.
                    int oneClickClose = SpUtils.getInt(getContext(), "key_trade_one_close_click" + userId);
                    boolean isOpen = ModuleSwitch.isOneClickClose();
                    if(oneClickClose==-1&&isOpen){
                        OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("13");
                        return;
                    }
                    //1:是 0：否 -1：去完成
                    if(oneClickClose==1){
                        cancelOrder(getContext() ,order.getOrderId(),null);
                        return;
                    }

                    // The confirmation dialog uses 32 for each margin argument and an empty
                    // message. The positive handler dismisses the dialog and cancels; the negative
                    // one only dismisses.
                    DialogHelper.showDualButtonDialogWithMargins(getContext(), 32, 32,
                            getContext().getResources().getString(R.string.s29_54),
                            ""
                           , getContext().getResources().getString(R.string.s29_55),
                            getContext().getResources().getString(R.string.s29_56),
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    cancelOrder(getContext() , order.getOrderId(),null);
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                }else{
                    AnalyticsTracker.logEvent2(v.getContext(),"click_one_order_history");
                    // order cannot be null here, because bindOrder returns early on null. The
                    // login check therefore decides between a prefilled create-entrust route
                    // carrying code, buy type and currentItem "1", and the plain trade scheme.
                    if(TradeHelper.isLoggedIn(v.getContext())&&order!=null){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", order.getCode());
                        map.put("typeBuy", order.getType());
                        map.put("currentItem","1");
                        SchemeRouter.openUrlWithParams(v.getContext(), "tradeCreateEntrust", map);
                    }else{
                        SchemeRouter.openScheme(getContext(), "bkfxgo://trade");
                    }
                }
            }
        });
        btn_order_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Opens the pending-order screen prefilled from this order. The dialog itself
                // stays open.
                TradeCreatePendingAct.startFromEntrustOrder(getContext(), order);
            }
        });

        // Bound last and replaced on every bind, like the other listeners here.
        iv_close.setOnClickListener(this::onCloseClick);
    }

    /**
     * Opens the commissions page in the in-app web view, titled with a string resource. It is
     * reachable only through the commission icon, which is visible just for orders without a
     * lever.
     */
    private void onServiceClick(View view) {
        WebActivity.startWithUrl(getContext(), getContext().getResources().getString(R.string.s42_45), ApiConfig.URL_COMMISSIONS_PAGE);
    }
}

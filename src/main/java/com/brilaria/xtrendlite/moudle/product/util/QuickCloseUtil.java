/*
 * Shows a bottom-sheet dialog that lists the open positions of one product so the user can select
 * several and close them in one batch request. The constructor inflates the sheet, binds its views
 * and attaches an adapter; every selection change runs refreshTotal, which sums the profit or loss
 * of the checked orders and sets the submit button state. showDialog registers with
 * HoldOrderManager and EventBus, then loadHoldPositions takes cached or fetched hold data through
 * showHoldInfo and refreshList into the adapter, while updatePrice, updateOrderPrice and
 * refreshOrders apply later price and hold changes. Submitting goes through confirmClose, which
 * may ask for confirmation before doClose sends the batch request and handleCloseResult reports
 * the outcome on the main thread.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.product.adapter.QuickCloseAdapter;
import com.brilaria.xtrendlite.moudle.trade.event.OptionEvent;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.view.QuickPendingView;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.widget.TabLayout;
import model.BatchResult;
import counter.EntrustRefreshEvent;
import counter.PageTitle;
import callbacks2.DismissListener;
import exchange.ExchangeHelper;
import platform.device.TradeOrderAccountInfo;
import app.prefs.SpUtils;
import de.greenrobot.event.EventBus;
import listener.AccountInfoListener2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuickCloseUtil {
    /**
     * Prefix passed to AnalyticsTracker.logEventWithSuffix for events raised from this sheet, such
     * as item clicks and close results.
     */
    public static final String PAGE_NAME = "page_quickClose";
    /**
     * Log tag used when the selected order map is printed on submit.
     */
    public static final String TAG = "QuickCloseUtilV2";

    /**
     * Only read and written through getCallback and setCallback; the batch close path passes
     * this::handleCloseResult instead of this field.
     */
    Handler.Callback callback;
    BaseActivity activity;
    BaseDialog2 dialog;
    RecyclerView recyclerView;
    QuickCloseAdapter adapter;
    AppButton cancelButton;
    AppButton submitButton;
    private LinearLayout holdEmptyLayout;
    String code;
    String exCode;
    /**
     * Latest quotes, empty until setPrices or updatePrice runs; refreshList copies them into each
     * matching order as its real-time price, sell for type "2" and buy for type "1".
     */
    public String sellPrice = "";
    public String buyPrice = "";
    private View topView;
    private TextView nameView, fullNameView, totalTitleView;
    private TextView totalView;
    private ImageView totalCheckView;
    private QuickPendingView pendingView;
    private TabLayout tabLayout;
    private LinearLayout orderHoldLayout;
    private DetailListener detailListener;
    /**
     * Set by the caller through setOrderCount; showHoldInfo opens the sheet when it is above zero,
     * even if the hold list itself is empty.
     */
    private int orderCount;
    /**
     * Filled from TradeHelper.isTraditionMode in bindViews; it decides whether the pending view is
     * wired in showDialog and whether the "systom" analytics events are logged.
     */
    private boolean isSystemMode = false;
    /**
     * Type of the order in the last single-order confirmation dialog; updateOrderPrice reads it to
     * choose between the sell and the buy price when it rewrites that dialog's title.
     */
    private String orderType = null;
    private String fullName = null;
    /**
     * Title of the open single-order confirmation dialog. It is set right after that dialog is
     * shown and cleared by onOrderDismissOne or onOrderDismissTwo, so it is non-null only while
     * the dialog is on screen.
     */
    private TextView titleView;


    /**
     * Registered with HoldOrderManager in showDialog and removed in the dismiss listener. A new
     * hold list triggers refreshOrders, a change to one order triggers updateOrderPrice, and
     * account info is ignored.
     */
    AccountInfoListener2 accountListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj obj) {

        }

        @Override
        public void onHoldOrders(TradeOrderAccountInfo accountInfo, List<TradeOrder> list, String exCode) {
            refreshOrders();
        }

        @Override
        public void onOrderChanged(int posId, TradeOrder order) {
            updateOrderPrice(order);
        }
    };


    /**
     * The sheet is built here, before showDialog, so the setters and price methods can reach the
     * views and adapter as soon as the object exists; exCode and code later decide which holds
     * refreshList keeps.
     */
    public QuickCloseUtil(BaseActivity activity, String exCode, String code, String fullName) {
        this.activity = activity;
        this.exCode = exCode;
        this.code = code;
        this.fullName = fullName;
        // bindViews, called from initDialog, reads code and fullName, so both fields must be
        // assigned before this call.
        initDialog(activity);
    }

    /**
     * Returns early when a dialog already exists and is showing, so a visible sheet is never
     * replaced. Otherwise it inflates the layout, binds the views, attaches an adapter with an
     * empty list and computes the totals for that empty selection.
     */
    private void initDialog(BaseActivity context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new BaseDialog2(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_quick_close_v2);
        bindViews(dialog);
        // The adapter starts empty; refreshList later supplies the filtered orders through
        // setListData.
        adapter = new QuickCloseAdapter(recyclerView, new ArrayList<>());
        adapter.setOrderListener(new QuickCloseAdapter.OrderActionListener() {
            @Override
            public void onOrderChecked(TradeOrder order) {
                if (order != null) {
                    // Builds the analytics suffix from product name, weight and unit, each passed
                    // through NumberUtils.valueOrDefault with an empty-string default before being
                    // concatenated.
                    String s = NumberUtils.valueOrDefault(NumberUtils.valueOrDefault(order.getProductName(), ""), "");
                    s += NumberUtils.valueOrDefault(order.getWeight(), "");
                    s += NumberUtils.valueOrDefault(order.getUnit(), "");
                    AnalyticsTracker.logEventWithSuffix(context, PAGE_NAME, "item_click_" + s);
                }
                // Each check or uncheck recomputes the total row and re-evaluates whether the
                // submit button is enabled.
                refreshTotal();
            }

            @Override
            public void onOrderClicked(TradeOrder order) {
                //点击item查看详情回调
                if (context != null && !context.isFinishing() && detailListener != null) {
                    // The detail callback is skipped when the activity is finishing or no
                    // DetailListener was set.
                    detailListener.onDetail(order);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Runs once at build time so the total text, check icon and disabled submit button match
        // an empty selection before any data arrives.
        refreshTotal();
    }

    /**
     * Confirm handler for the multi-order dialog shown when hasClosableOrder is true: it dismisses
     * the dialog, logs the "one" event, then starts the batch close.
     */
    private void onConfirmOne(Map map, String source, DialogInterface d, View v) {
        d.dismiss();
        AnalyticsTracker.logEvent2(activity, "click_confirm_order_one");
        doClose(map, source);
    }

    private void onCancelOne(DialogInterface d, View v) {
        d.dismiss();
        AnalyticsTracker.logEvent2(activity, "click_cancel_order_one");
    }

    /**
     * Confirm handler for the multi-order dialog shown when hasClosableOrder is false; it differs
     * from onConfirmOne only in the event name it logs.
     */
    private void onConfirmTwo(Map map, String source, DialogInterface d, View v) {
        d.dismiss();
        AnalyticsTracker.logEvent2(activity, "click_confirm_order_two");
        doClose(map, source);
    }

    private void onCancelTwo(DialogInterface d, View v) {
        d.dismiss();
        AnalyticsTracker.logEvent2(activity, "click_cancel_order_two");
    }

    /**
     * Shows the loading indicator first; handleCloseResult dismisses it once the response reaches
     * the main thread.
     */
    private void doClose(Map<String, TradeOrder> map, String source) {

        if (activity != null) {
            activity.showLoading2(null);
        }
        // The method reference is wrapped in a main-looper Handler by requestBatchClose, so
        // handleCloseResult always runs on the UI thread.
        requestBatchClose(map, this::handleCloseResult, source);
    }

    @SuppressLint("StaticFieldLeak")
    public static void requestBatchClose(Map<String, TradeOrder> map, Handler.Callback callback, String source) {
        if (map != null) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = map.keySet().iterator();
            String key = null;
            while (it.hasNext()) {
                key = it.next();
                sb.append(key).append(",");
            }
            // Cuts the string at its last comma to drop the trailing separator; for keys "11" and
            // "12" the builder holds "11,12," (length 6), lastIndexOf returns 5, and the result is
            // "11,12".
            if (sb.length() > 0) {
                // 去掉末尾的逗号
                sb.setLength(sb.lastIndexOf(","));
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("orderIds", sb.toString());
            params.put("orderSource", source);

            // The response is handed to a new Handler bound to the main looper, so the callback
            // runs on the UI thread whichever thread onResponse is called on; message.obj carries
            // the HttpResponse that handleCloseResult casts back.
            HttpClient.submit("/app/whwp/exchange/trade/batch/order/close", params, new ApiCallback<BatchResult>() {
                @Override
                public void onResponse(HttpResponse<BatchResult> response) {
                    Message message = Message.obtain();
                    message.obj = response;
                    Handler handler = new Handler(Looper.getMainLooper(), callback);
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * After a partial failure, handleCloseResult sends an empty message here with a 2000 ms delay,
     * so the one-tap-close count runs two seconds after the failure toast appears.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    /**
     * Reads the per-user click record stored under the user id; unless it equals 1, the
     * one-tap-close counter is updated with true. It runs when the success dialog closes or when
     * the delayed handler message arrives.
     */
    DismissListener dismissListener = new DismissListener() {
        @Override
        public void onDismiss() {
            int clickRecord = SpUtils.getInt(activity,
                    "key_trade_one_close_click" + TradeHelper.getUserId4(activity));

            if (clickRecord != 1) {
                OrderSuccessDialogManager.getInstance().countOneTapClose(true);
            }
        }
    };

    /**
     * 确认平仓，如果开启了一键快速平仓，则直接平仓，否则弹出提示框
     */
    private void confirmClose(int clickRecord, Map<String, TradeOrder> map, String source) {
        // A click record of 1 skips every confirmation dialog and closes at once. Otherwise
        // hasClosableOrder picks between the "one" and "two" variants, and within each the order
        // count picks a custom single-order dialog with the price in its title or a generic
        // dual-button dialog for several orders.
        if (clickRecord != 1) {
            if (hasClosableOrder(map)) {
                if (map.size() == 1) {
                    // The map holds exactly one entry here, so the loop leaves key set to that
                    // single order id.
                    String key = null;
                    Iterator<String> it = map.keySet().iterator();
                    while (it.hasNext()) {
                        key = it.next();
                    }
                    TradeOrder order = map.get(key);
                    // Defaults to the buy price; the check below switches to the sell price for
                    // type "2".
                    String priceSell = order.getBuy();

                    // For type "2" orders the title shows the sell price. For all other types it
                    // shows the buy price.
                    if ("2".equals(order.getType())) {
                        priceSell = order.getSell();
                    }

                    // Stored so updateOrderPrice keeps showing the same price side when it
                    // refreshes this dialog's title.
                    orderType = order.getType();
                    DialogModule dialog = new DialogModule.Builder(activity, R.style.dialog_Translucent_NoTitle)
                            .setBackgroundResource(R.drawable.white_round_6dp_night_25282f)
                            .setCancelable(true)
                            .setHorizontalMargin(32, 32)
                            .addTitle(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_16) + "@" + priceSell, 16,
                                    ContextCompat.getColor(activity, R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                                        @Override
                                        public void configure(DialogModule.WTextView view) {
                                            view.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_FFFFFF));
                                            // The fixed id lets the title view be looked up with
                                            // findViewById after the dialog is shown, so live
                                            // price updates can reach it.
                                            view.setId(com.rynatsa.xtrendlite.R.id.titleHit);
                                        }
                                    })
                            .addContent(activity.getString(com.rynatsa.xtrendlite.R.string.s7_130), 16, ContextCompat.getColor(activity, R.color.color_252C58_or_FFFFFF), 24, 12, 24, 0)
                            .addConfirmButton(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_25), 16, ContextCompat.getColor(activity, com.rynatsa.xtrendlite.R.color.white_no_theme), 0, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {

                                    // Same steps as onConfirmOne, written inline for the
                                    // single-order dialog.
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(activity, "click_confirm_order_one");
                                    doClose(map, source);
                                }
                            })
                            .addCancelButton(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_24), 16, ContextCompat.getColor(activity, com.rynatsa.xtrendlite.R.color.color_9096BB_or_84888E), 0, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(activity, "click_cancel_order_one");
                                }
                            })
                            .setBottomMargin(16)
                            .setCanceledOnTouchOutside(false)
                            .build();
                    // Sets the window width before show; titleView is looked up after show, and
                    // the dismiss listener clears it again so later price updates stop writing to
                    // a closed dialog.
                    DialogUtils.setWindowWidth350(dialog.getWindow());
                    dialog.show();
                    titleView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.titleHit);
                    dialog.setOnDismissListener((dialog1) -> onOrderDismissOne(dialog1));
                } else {
                    // With several orders the dialog uses a fixed title without a price, because
                    // the selected orders do not share one price.
                    DialogHelper.showDualButtonDialog(activity, activity.getString(com.rynatsa.xtrendlite.R.string.s7_129), activity.getString(com.rynatsa.xtrendlite.R.string.s7_130),
                            activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_25), activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_24),
                            (d, v) -> onConfirmOne(map, source, d, v),
                            (d, v) -> onCancelOne(d, v));
                }
                // Logged whichever of the two "one" dialogs was shown.
                AnalyticsTracker.logEvent2(activity, "show_all_order_one");
            } else {
                // Same flow as above for the case where no selected order passed hasClosableOrder;
                // these dialogs have no content line, the multi-order case uses the night
                // dual-button dialog, and the events are named "two".
                if (map.size() == 1) {

                    String key = null;
                    Iterator<String> it = map.keySet().iterator();
                    while (it.hasNext()) {
                        key = it.next();
                    }

                    TradeOrder order = map.get(key);
                    String priceSell = order.getBuy();

                    if ("2".equals(order.getType())) {
                        priceSell = order.getSell();
                    }

                    // Remembered for updateOrderPrice, as in the closable branch.
                    orderType = order.getType();
                    DialogModule dialog = new DialogModule.Builder(activity, R.style.dialog_Translucent_NoTitle)
                            .setBackgroundResource(R.drawable.white_round_6dp_night_25282f)
                            .setCancelable(true)
                            .setHorizontalMargin(32, 32)
                            .addTitle(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_16) + "@" + priceSell, 16,
                                    ContextCompat.getColor(activity, R.color.color_252C58_or_FFFFFF), 24, 0, 24, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                                        @Override
                                        public void configure(DialogModule.WTextView view) {
                                            view.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_FFFFFF));
                                            view.setId(com.rynatsa.xtrendlite.R.id.titleHit);
                                        }
                                    })
                            .addConfirmButton(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_25), 16, ContextCompat.getColor(activity, com.rynatsa.xtrendlite.R.color.white_no_theme), 0, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {

                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(activity, "click_confirm_order_two");
                                    doClose(map, source);
                                }
                            })
                            .addCancelButton(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_24), 16, ContextCompat.getColor(activity, com.rynatsa.xtrendlite.R.color.color_9096BB_or_84888E), 0, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                    AnalyticsTracker.logEvent2(activity, "click_cancel_order_two");

                                }
                            })
                            .setBottomMargin(16)
                            .setCanceledOnTouchOutside(false)
                            .build();
                    DialogUtils.setWindowWidth350(dialog.getWindow());
                    dialog.show();
                    titleView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.titleHit);
                    // Clears titleView when this dialog closes so updateOrderPrice no longer
                    // rewrites its title.
                    dialog.setOnDismissListener((dialog1) -> onOrderDismissTwo(dialog1));
                } else {
                    // This dialog variant takes a title and two button labels only, with no
                    // separate content text.
                    DialogHelper.showNightDualButtonDialog(activity, activity.getString(com.rynatsa.xtrendlite.R.string.s7_129), activity.getString(com.rynatsa.xtrendlite.R.string.s7_25), activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_24),
                            (d, v) -> onConfirmTwo(map, source, d, v),
                            (d, v) -> onCancelTwo(d, v));
                }
                AnalyticsTracker.logEvent2(activity, "show_all_order_two");
            }
        } else {
            // A stored click record of 1 closes the selected orders directly with no confirmation.
            doClose(map, source);
        }
    }

    /**
     * Returns true at the first order that has a non-empty settingId, is not flagged by isCloseRel
     * and is not overdue; an empty map returns false. For example, one overdue order plus one
     * valid order gives true.
     */
    public boolean hasClosableOrder(Map<String, TradeOrder> checkMap) {
        Collection<TradeOrder> set = checkMap.values();
        for (TradeOrder order : set) {
            //id不为空可以平仓
            if (!TextUtils.isEmpty(order.getSettingId())) {
                //平进中的不能再次操作
                if (!order.isCloseRel()) {
                    //过期的不能平仓
                    if (!order.isOverdueStatus()) {
                        //只要有一个可以按条件平仓，则弹一般方式的弹窗
                        return true;
                    }
                }
            }
        }
        //遍历完仍然没允许，则是走没有权限的弹窗
        return false;
    }

    /**
     * 判断弹窗是否显示
     */
    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 展示交易账户下持仓列表
     */
    public void showHoldInfo(TradeOrderAccountInfo accountInfo) {
        // 显示空布局
        if (holdEmptyLayout != null) {
            // The empty layout is shown first; refreshList hides it again when the filtered list
            // has items.
            holdEmptyLayout.setVisibility(View.VISIBLE);
        }

        // A null accountInfo leaves the current list and the dialog untouched.
        if (accountInfo != null) {
            CopyOnWriteArrayList<TradeOrder> data = accountInfo.getHoldList();
            int holdCount = accountInfo.getHoldCount();
            //订单的数量大于0并且不显示的时候才去show
            if (orderCount > 0 && dialog != null && !dialog.isShowing()) {
                dialog.show();
                if (isSystemMode && dialog != null) {
                    AnalyticsTracker.logEvent2(dialog.getContext(), "show_one_systom_layer");
                }
            }
            //持仓的数量大于0并且不显示的时候才去show
            if (isSystemMode && holdCount > 0 && dialog != null && !dialog.isShowing()) {
                dialog.show();
                if (isSystemMode && dialog != null) {
                    AnalyticsTracker.logEvent2(dialog.getContext(), "show_one_systom_layer");
                }
            }
            if (ListUtils.isNotEmpty(data) && dialog != null && !dialog.isShowing()) {
                dialog.show();
                if (isSystemMode && dialog != null) {
                    AnalyticsTracker.logEvent2(dialog.getContext(), "show_one_systom_layer");
                }
            }
            // The list is refreshed whether or not the dialog was shown by this call.
            refreshList(data);
        }
    }

    /**
     * Works only when pendingView exists, and posts to it so the adapter update runs on the UI
     * thread. The order is matched by its orderId string in the adapter's observable map; unknown
     * ids are ignored.
     */
    public void updateOrderPrice(TradeOrder order) {
        if (pendingView != null) {
            pendingView.post(new Runnable() {
                @Override
                public void run() {
                    if (order != null && adapter != null) {
                        String key = "" + order.getOrderId();
                        OptionalObservable<TradeOrder> o1 = adapter.getObservableMap().get(key);
                        if (o1 != null) {
                            TradeOrder remoteOrder = o1.get();
                            if (remoteOrder != null) {
                                remoteOrder.setPlFeeAmount(order.getPlFeeAmount());
                                remoteOrder.setRealTimeProfitLoss(order.getRealTimeProfitLoss());
                                remoteOrder.setChangePoint(order.getChangePoint());
                                remoteOrder.setSell(order.getSell());
                                remoteOrder.setBuy(order.getBuy());
                                // Type "2" takes the sell price and type "1" the buy price as
                                // real-time price; any other type keeps its previous real-time
                                // price.
                                if (remoteOrder.getType().equals("2")) {
                                    remoteOrder.setRealTimePrice(order.getSell());
                                } else if (remoteOrder.getType().equals("1")) {
                                    remoteOrder.setRealTimePrice(order.getBuy());
                                }
                                // The updated order is stored back into the observable so its row
                                // can refresh, then refreshTotal recomputes the selected sum with
                                // the new profit or loss.
                                o1.set(remoteOrder);

                                // 刷新一键持仓总数
                                refreshTotal();

                                // Only while the single-order confirmation dialog is open; its
                                // title is rebuilt as the same label plus "@" and the current sell
                                // or buy price chosen by orderType.
                                if (titleView != null) {
                                    if ("2".equals(orderType)) {
                                        titleView.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_16) + "@" + remoteOrder.getSell());
                                    } else {
                                        titleView.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_16) + "@" + remoteOrder.getBuy());
                                    }

                                }
                            }

                        }
                    }

                }
            });
        }
    }


    /**
     * 从持仓缓存获取最新持仓数据并刷新列表
     */
    public void refreshOrders() {
        // Posted to pendingView for the UI thread and skipped when pendingView is null. An empty
        // or null cache leaves the current list as it is instead of clearing it.
        if (pendingView != null) {
            pendingView.post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArrayList<TradeOrder> tradeOrders = HoldOrderManager.getInstance().getHoldOrders();
                    if (ListUtils.isNotEmpty(tradeOrders)) {
                        refreshList(tradeOrders);
                        refreshTotal();
                    }
                }
            });
        }
    }

    /**
     * 请求交易账户下持仓列表
     */
    public void loadHoldPositions() {
        // Cached hold data from HoldOrderManager short-circuits the request, so the network is
        // used only when no cache exists.
        TradeOrderAccountInfo holdData = HoldOrderManager.getInstance().getHoldData();
        if (holdData != null) {
            showHoldInfo(holdData);
            return;
        }
        // 请求参数
        Map<String, String> params = new HashMap<>();
        // The exchange id is appended to an empty string so it goes into the String map.
        params.put("exchangeId", ExchangeHelper.getCurrentExchangeId(activity) + "");
        // 按品种筛选
        if (!TextUtils.isEmpty(code)) {
            // includeEntrust and code are sent only when a product code is set; without one the
            // request covers the whole exchange.
            params.put("includeEntrust", "true");
            params.put("code", code);
        }
        activity.showLoadingDelayed();
        // 发起请求
        HttpClient.submit("/app/whwp/exchange/trade/holdPosition/list/v4", params, new ApiCallback<TradeOrderAccountInfo>() {

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<TradeOrderAccountInfo> response) {
                // A finishing activity returns right away, skipping both the loading dismissal and
                // dialog.show.
                if (activity.isFinishing()) return;
                // 关闭loading对话框
                activity.dismissLoading2();
                // 显示空布局
                if (holdEmptyLayout != null) {
                    holdEmptyLayout.setVisibility(View.VISIBLE);
                }
                if (response != null && response.isSuccess()) {
                    TradeOrderAccountInfo accountInfo = response.getData();
                    showHoldInfo(accountInfo);
                } else {
                    // On failure the list is cleared; a token error handled by ErrorHandler
                    // returns before any toast and before the dialog is shown.
                    refreshList(new CopyOnWriteArrayList<TradeOrder>());
                    if (response != null && ErrorHandler.handleTokenError(activity, response.getErrorCode(), response.getErrorInfo()))
                        return;
                    if (response != null && !StringUtils2.isEmpty(response.getErrorInfo())) {
                        // The server's error text is used when present, otherwise a fixed string
                        // resource.
                        Toast.makeText(activity, response.getErrorInfo(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getResources()
                                .getString(com.rynatsa.xtrendlite.R.string.s19_41), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached after success and after non-token failures, so the sheet appears even
                // when it only shows the empty state.
                dialog.show();
            }


        });

    }


    //过滤一键持仓数据
    void refreshList(CopyOnWriteArrayList<TradeOrder> list) {
        // Keeps only orders whose exCode and code both equal this sheet's values and sets their
        // real-time price from the stored quotes. When exCode and code are both empty the loop is
        // skipped, the adapter gets an empty list and the tab label is left as it was. For
        // example, three holds with two matching give the first tab the label plus "(2)".
        if (list == null) return;
        List<TradeOrder> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(exCode) || !TextUtils.isEmpty(code)) {
            for (TradeOrder item : list) {
                if (item.getExcode().equals(exCode) && item.getCode().equals(code)) {
                    if (item.getType().equals("2")) {
                        item.setRealTimePrice(sellPrice);
                    } else if (item.getType().equals("1")) {
                        item.setRealTimePrice(buyPrice);
                    }
                    lists.add(item);
                }
            }

            if (lists.size() > 0) {
                // 刷新tab
                if (tabLayout != null) {
                    TabLayout.Tab tabAt1 = tabLayout.getTabAt(0);
                    // The first tab always holds the position list, so its label carries the
                    // filtered count.
                    tabAt1.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s11_216) + "(" + lists.size() + ")");
                }

            } else {
                // 刷新tab
                if (tabLayout != null) {
                    TabLayout.Tab tabAt1 = tabLayout.getTabAt(0);
                    tabAt1.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s11_216) + "(0)");
                }
            }
        }

        // The empty layout is visible only when no order matched the filter.
        if (holdEmptyLayout != null) {
            if (!ListUtils.isNotEmpty(lists)) {
                holdEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                holdEmptyLayout.setVisibility(View.GONE);
            }
        }
        // Replaces the adapter's data with the filtered list; selection handling lives inside the
        // adapter.
        adapter.setListData(lists, recyclerView);
    }

    /**
     * 更新价格
     */
    public void updatePrice(Optional optional) {
        // Runs only when a non-empty sell price is present; the buy price is taken without its own
        // check. Every order in the adapter's observable map receives the same sell and buy, and
        // its real-time price follows the same type "2" and type "1" rule as refreshList.
        if (optional != null && StringUtils2.isNotEmpty(optional.getSellone())) {
            if (adapter != null) {
                HashMap<String, OptionalObservable<TradeOrder>> map = adapter.getObservableMap();

                sellPrice = optional.getSellone();
                buyPrice = optional.getBuyone();

                //获取表中的基础数据
                Iterator<OptionalObservable<TradeOrder>> iter = map.values().iterator();
                while (iter.hasNext()) {
                    OptionalObservable<TradeOrder> v = iter.next();
                    TradeOrder order = v.get();
                    if (order != null) {
                        order.setSell(optional.getSellone());
                        order.setBuy(optional.getBuyone());
                        if (order.getType().equals("2")) {
                            order.setRealTimePrice(sellPrice);
                        } else if (order.getType().equals("1")) {
                            order.setRealTimePrice(buyPrice);
                        }
                        v.set(order);
                    }
                }
            }
        }

    }

    /**
     * Lets the caller seed the quotes before the list loads, so refreshList can fill real-time
     * prices from the start.
     */
    public void setPrices(String sellPrice, String buyPrice) {
        this.sellPrice = sellPrice;
        this.buyPrice = buyPrice;
    }

    /**
     * Sets the window animation and makes the sheet full width, content height and anchored to the
     * bottom before wiring the listeners and starting the data load.
     */
    public void showDialog() {
        Window window = dialog.getWindow();
        window.setWindowAnimations(com.rynatsa.xtrendlite.R.style.ani_in_bottm_out_bottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//高随内容
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        // Undoes what showing the sheet set up: removes the hold listener added below and
        // unregisters from EventBus, with exceptions only printed so dismissal always completes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HoldOrderManager.getInstance().removeCallback(accountListener);
                try {
                    if (EventBus.getDefault().isRegistered(QuickCloseUtil.this)) {
                        EventBus.getDefault().unregister(QuickCloseUtil.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //监听dialog展示 接入EventBus 接收委托单数据变更
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {

                    if (!EventBus.getDefault().isRegistered(QuickCloseUtil.this)) {
                        EventBus.getDefault().register(QuickCloseUtil.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The pending view is wired only in system mode. onItemChanged closes the whole sheet.
        // onCountChanged writes to tab 1, which bindViews adds only in tradition mode.
        if (isSystemMode && pendingView != null) {
            pendingView.setCode(code);
            pendingView.refresh();
            pendingView.setListCountListener(new QuickPendingView.ListCountListener() {
                @Override
                public void onItemChanged() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCountChanged(int count) {
                    if (tabLayout != null) {
                        TabLayout.Tab tabAt1 = tabLayout.getTabAt(1);
                        // Writes the pending count into the second tab, whose label is the pending
                        // string plus the count in brackets.
                        tabAt1.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s28_36) + "(" + count + ")");
                    }
                }
            });
        }
        // The hold listener is added before loadHoldPositions so pushes that arrive while the
        // request is in flight still refresh the list.
        HoldOrderManager.getInstance().addCallback(accountListener);
        loadHoldPositions();
    }

    /**
     * 委托单数据变更
     */
    public void onEventMainThread(EntrustRefreshEvent event) {
        if (pendingView != null) {
            pendingView.refresh();
        }
    }

    /**
     * Sums the selected orders' profit or loss, using getPlFeeAmount in net mode and
     * getRealTimeProfitLoss otherwise, each set to two decimals. Negative values of orders whose
     * isJuan is "1" are left out. For example, selected values 10.00, -5.00 with isJuan "1", and
     * -3.00 give a total of 7.00.
     */
    public void refreshTotal() {
        BigDecimal total = new BigDecimal(0);
        int checkCount = 0;

        for (int i = 0; i < adapter.getDataList().size(); i++) {
            TradeOrder item = adapter.getDataList().get(i);
            if (adapter.getSelectedOrders().containsKey("" + item.getOrderId())) {
                checkCount++;
                String ss = TradeSettingVM.Companion.isNetMode() ? item.getPlFeeAmount() : item.getRealTimeProfitLoss();
                // 保留两位小数
                ss = DecimalUtils.setScale(ss, 2);
                if (DecimalUtils.toDouble(ss) < 0 && "1".equals(item.getIsJuan())) {
                    //是卷商亏损时候，取消参与计算
                } else {
                    total = total.add(new BigDecimal(ss));
                }
            }
        }
        // Uses the color_opt_gt color for zero or positive totals and color_opt_lt for negative
        // ones.
        int totalName = activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_opt_gt);

        if (total.doubleValue() < 0) {
            totalName = activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_opt_lt);
        }
        totalView.setTextColor(totalName);
        // A total of exactly zero shows "+" with a formatted zero amount; any other total goes
        // through the s6_42 template with the current currency symbol.
        String totalValue = "+" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(activity, "0");
        if (total.doubleValue() != 0) {
            totalValue = StringUtils2.formatString(activity, com.rynatsa.xtrendlite.R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(),
                    NumberUtils.valueOrDefault(total.toString(), "0"));
        }
        totalView.setText(totalValue);

        String tips = "";
        int check = com.rynatsa.xtrendlite.R.drawable.quick_ic_uncheck;
        // The check icon and caption follow the selection: none gives the unchecked icon, all rows
        // give the checked icon, and some rows give the partly checked icon. An empty list falls
        // into the first case because checkCount is 0.
        if (checkCount == 0) {
            check = com.rynatsa.xtrendlite.R.drawable.quick_ic_uncheck;
            tips = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s5_357);
            AnalyticsTracker.logEvent2(activity, "variety_hold_lay_null_show");
        } else if (checkCount == adapter.getDataList().size()) {
            check = com.rynatsa.xtrendlite.R.drawable.quick_ic_checked;
            tips = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s5_358);
            AnalyticsTracker.logEvent2(activity, "variety_hold_lay_tick_show");

        } else if (checkCount > 0) {
            check = com.rynatsa.xtrendlite.R.drawable.quick_ic_part_checked;
            tips = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s5_358);
            AnalyticsTracker.logEvent2(activity, "variety_hold_lay_solid_show");

        } else {
            tips = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s5_357);
            AnalyticsTracker.logEvent2(activity, "variety_hold_lay_null_show");
        }

        totalCheckView.setImageResource(check);
        totalTitleView.setText(tips);
        nameView.setText(code);
        totalTitleView.setText(tips);
        totalView.setText(totalValue);
        totalView.setTextColor(totalName);
        totalCheckView.setImageResource(check);
        // The submit button state always follows the latest selection.
        updateButtons();
    }

    /**
     * 更新快速平仓按钮状态
     */
    public void updateButtons() {
        // Enabled only when at least one order is selected. The tint and text color change only
        // while HoldOrderTimeManager is not active: inside the product's close window the button
        // is dimmed with 50% white text, otherwise it uses the normal close colors.
        Map<String, TradeOrder> checkMap = getCheckedMap();
        if (checkMap.size() > 0) {
            submitButton.setEnabled(true);
            if (!HoldOrderTimeManager.getInstance().isActive()) {
                if (HoldOrderTimeManager.getInstance().isInCloseWindow(code)) {
                    submitButton.setBackgroundTintList(com.rynatsa.xtrendlite.R.color.color_4D3D56FF_or_4D327FFF);
                    submitButton.setTextColor(ContextCompat.getColor(submitButton.getContext(), com.rynatsa.xtrendlite.R.color.white_50));
                } else {
                    submitButton.setBackgroundTintList(com.rynatsa.xtrendlite.R.color.bg_quick_close);
                    submitButton.setTextColor(ContextCompat.getColor(submitButton.getContext(), com.landaria.echatsdk.R.color.white));
                }
            }
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Runs on the main looper and always returns false. It clears the selection and recomputes
     * totals before checking whether the activity is alive, so the adapter is reset even when
     * nothing can be shown. Success counts the one-tap close, reports full or partial results,
     * reloads holds if the sheet is visible and posts OptionEvent(2); failures show the server
     * error unless it is a token error.
     */
    public boolean handleCloseResult(Message msg) {
        if (adapter != null) {
            adapter.clearSelected();
        }
        refreshTotal();
        if (!ActivityUtils2.isActivityAlive(activity))
            return false;
        activity.dismissLoading2();
        try {
            HttpResponse res = (HttpResponse) msg.obj;
            if (res != null) {
                if (res.isSuccess()) {
                    int clickRecord = SpUtils.getInt(activity,
                            "key_trade_one_close_click" + TradeHelper.getUserId4(activity));

                    if (clickRecord != 1) {
                        OrderSuccessDialogManager.getInstance().countOneTapClose(false);
                    }

                    AnalyticsTracker.logEventWithSuffix(activity, PAGE_NAME, "closeSuccess");

                    BatchResult result = (BatchResult) res.getData();
                    if (result != null) {
                        Integer failNum = result.getFailNum();
                        Integer successNum = result.getSuccessNum();
                        // A partial result needs both counts and at least one failure; missing
                        // counts or zero failures are treated as a full success and show the
                        // success dialog. For example, failNum 2 and successNum 3 show s7_116
                        // filled with "3" and "2" when the server message is empty.
                        if (successNum != null && failNum != null && failNum > 0) {
                            String content = result.getErrorMessage();
                            // One failure with no success uses the single-failure fallback text
                            // s7_115 and does not run the delayed counting.
                            if (failNum == 1 && successNum == 0) {
                                if (TextUtils.isEmpty(content)) {
                                    content = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_115);
                                }
                                activity.showToast(content);
                            } else {
                                if (TextUtils.isEmpty(content)) {
                                    content = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_116, successNum + "", failNum + "");
                                }
                                activity.showToast(content);
                                if (handler != null) {
                                    handler.sendMessageDelayed(Message.obtain(), 2000);
                                }
                            }
                        } else {
                            String message = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_34);
                            DialogUtils.showSuccessDialog(activity, message, 0, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message msg) {
                                    if (dismissListener != null) {
                                        dismissListener.onDismiss();
                                    }
                                    return false;
                                }
                            });
                        }
                    } else {
                        String message = activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s7_34);
                        DialogUtils.showSuccessDialog(activity, message, 0, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                if (dismissListener != null) {
                                    dismissListener.onDismiss();
                                }
                                return false;
                            }
                        });
                    }

                    // Reloads the holds only when the sheet is still visible, so closed orders
                    // disappear from the list.
                    if (dialog != null && dialog.isShowing()) {
                        loadHoldPositions();
                    }

                    // 上报一键平仓回调
                    UserConfig.getInstance(activity).setOneTapClosed(true);
                    EventBus.getDefault().post(new OptionEvent(2));
                } else {
                    AnalyticsTracker.logEventWithSuffix(activity, PAGE_NAME,
                            "closeError_code_" + NumberUtils.valueOrDefault(res.getErrorCode(), ""));
                    // Token errors are handled by ErrorHandler; any other error shows the server's
                    // error text as a toast.
                    if (!ErrorHandler.handleTokenError(activity, res.getErrorCode(), res.getErrorInfo()))
                        activity.showToast(res.getErrorInfo());
                }
            } else {
                // A null response gets a fixed error toast.
                activity.showToastRes(com.rynatsa.xtrendlite.R.string.s7_35);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Dismissal also runs the dismiss listener set in showDialog, which unregisters the hold
     * listener and EventBus.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must run before the adapter is created, because initDialog passes recyclerView to the
     * adapter. The submit button starts disabled until refreshTotal sees a selection.
     */
    void bindViews(Dialog view) {
        recyclerView = view.findViewById(com.rynatsa.xtrendlite.R.id.listView);
        cancelButton = view.findViewById(R.id.btn_cancle);
        submitButton = view.findViewById(com.rynatsa.xtrendlite.R.id.btn_submit);
        pendingView = view.findViewById(com.rynatsa.xtrendlite.R.id.qpv_pending);
        submitButton.setEnabled(false);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        view.findViewById(com.rynatsa.xtrendlite.R.id.gobackView).setOnClickListener(clickListener);
        topView = view.findViewById(com.rynatsa.xtrendlite.R.id.layout_top_view);
        nameView = (TextView) view.findViewById(com.rynatsa.xtrendlite.R.id.tv_name);
        fullNameView = (TextView) view.findViewById(com.rynatsa.xtrendlite.R.id.tv_opt_full_name);

        nameView.setText(code);

        if (!TextUtils.isEmpty(fullName)) {
            fullNameView.setVisibility(View.VISIBLE);
            fullNameView.setText(fullName);
        }


        totalTitleView = (TextView) view.findViewById(com.rynatsa.xtrendlite.R.id.tv_total_title);
        totalView = (TextView) view.findViewById(com.rynatsa.xtrendlite.R.id.tv_total);
        totalCheckView = (ImageView) view.findViewById(com.rynatsa.xtrendlite.R.id.img_total_check);
        tabLayout = (TabLayout) view.findViewById(com.rynatsa.xtrendlite.R.id.tl_quick_tab);
        orderHoldLayout = (LinearLayout) view.findViewById(com.rynatsa.xtrendlite.R.id.ll_order_hold);
        holdEmptyLayout = (LinearLayout) view.findViewById(com.rynatsa.xtrendlite.R.id.view_hold_empty);
        // The mode is read here once, and both the pending view visibility and the second tab
        // depend on it.
        isSystemMode = TradeHelper.isTraditionMode(activity);

        if (isSystemMode) {
            pendingView.setVisibility(View.VISIBLE);
        } else {
            pendingView.setVisibility(View.GONE);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();


                // Tab 0 shows the hold list and hides the pending view; tab 1 does the reverse and
                // reloads the pending view each time it is selected.
                if (position == 0) {
                    orderHoldLayout.setVisibility(View.VISIBLE);
                    pendingView.setVisibility(View.GONE);

                    if (isSystemMode) {
                        AnalyticsTracker.logEvent2(activity, "click_trading_tab__one");

                    }
                } else if (position == 1) {
                    orderHoldLayout.setVisibility(View.GONE);
                    pendingView.setVisibility(View.VISIBLE);
                    pendingView.refresh();
                    if (isSystemMode) {
                        AnalyticsTracker.logEvent2(activity, "click_order_tab__one");
                    }
                }


            }
        });

        topView.setOnClickListener(clickListener);
        // The first tab starts at "(0)" and refreshList updates its count later.
        TabLayout.Tab tabAt1 = tabLayout.newTab().setCustomView(com.rynatsa.xtrendlite.R.layout.index_tab_layout_item);
        tabAt1.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s11_216) + "(0)");

        tabLayout.addTab(tabAt1, true);

        // The second tab exists only in tradition mode, so tab index 1 is present only then;
        // onCountChanged updates its count.
        if (TradeHelper.isTraditionMode(activity)) {
            TabLayout.Tab tabAt2 = tabLayout.newTab().setCustomView(com.rynatsa.xtrendlite.R.layout.index_tab_layout_item);
            tabAt2.setText(activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s28_36) + "(0)");
            tabLayout.addTab(tabAt2, false);
        }
    }

    /**
     * One listener serves cancel, submit, the back view and the top row; each branch is chosen by
     * the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            int id = v.getId();
            if (id == R.id.btn_cancle) {
                AnalyticsTracker.logEventWithSuffix(activity, PAGE_NAME, "btn_cancle_click");
                BaseDialog2 dialog1 = dialog;
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            } else if (id == com.rynatsa.xtrendlite.R.id.btn_submit) {
                AnalyticsTracker.logEvent2(activity, "close_soon_market");
                // 回传参数。 key:orderId
                final Map<String, TradeOrder> checkMap = getCheckedMap();
                if (checkMap.size() == 0) {
                    return;
                }
                Log.d(TAG, "当前选中map：" + checkMap.toString());
                String userId = TradeHelper.getUserId4(activity);

                // A stored click record of -1 with the backend switch on shows the one-tap-close
                // dialog with source "15" and closes nothing; any other case goes through
                // confirmClose with source "1".
                int clickRecord = SpUtils.getInt(activity,
                        "key_trade_one_close_click" + userId);
                //后台开启
                boolean oneClose = ModuleSwitch.isOneClickClose();
                if (clickRecord == -1 && oneClose) {
                    OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("15");
                    return;
                } else {
                    confirmClose(clickRecord, checkMap, "1");
                }

            } else if (id == com.rynatsa.xtrendlite.R.id.gobackView) {
                // The "systom" close event is logged only in system mode; the sheet is dismissed
                // in both modes.
                if (isSystemMode) {
                    AnalyticsTracker.logEvent2(activity, "click_close_one_systom");
                }
                dialog.dismiss();
            } else if (id == com.rynatsa.xtrendlite.R.id.layout_top_view) {
                // Tapping the top row toggles selecting all rows, then refreshTotal recomputes the
                // sum and the button state.
                if (adapter != null) {
                    adapter.toggleSelectAll();
                }
                refreshTotal();
            }
        }
    };

    /**
     * 一键平仓接口结果回调
     */
    public Handler.Callback getCallback() {
        return callback;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Read by showHoldInfo, so it should be set before showDialog for a positive count to open the
     * sheet.
     */
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Returns the adapter's selection map itself, keyed by the orderId string, as used by the
     * submit handler and updateButtons.
     */
    Map<String, TradeOrder> getCheckedMap() {
        return adapter.getSelectedOrders();
    }

    /**
     * 类型为2时重置pendingView
     */
    public void onEventMainThread(PageTitle pageTitle) {
        // Delivered by EventBus only while the sheet is registered; titles of any type other than
        // "2" are ignored.
        if (pageTitle != null && "2".equals(pageTitle.getTitleType())) {
            if (pendingView != null) {
                pendingView.reset();
            }
        }
    }

    private void onOrderDismissOne(DialogInterface dialog) {

        // Clearing the reference stops updateOrderPrice from writing to the title of a dismissed
        // dialog.
        titleView = null;
    }

    private void onOrderDismissTwo(DialogInterface dialog) {
        titleView = null;
    }

    /**
     * Receives the order whose row was tapped; onOrderClicked calls it only while the activity is
     * not finishing.
     */
    public interface DetailListener {
        public void onDetail(TradeOrder order);
    }


}

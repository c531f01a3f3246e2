/*
 * Shows one entrust order's details in a bottom-anchored, dialog-style activity and lets the user
 * cancel, modify or reorder it. Callers start it with either a serialized OrderDetail or only an
 * orderId. onCreate binds a passed object at once; otherwise onResume fetches the order by id, and
 * bindDetail fills the views from the result. The enableCancel intent flag decides the button
 * labels here and which branch OrderActionListener takes on click. Cancelling goes through
 * deleteOrder, which on success posts a refresh event and finishes with a slide-down animation.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import com.belrario.mobile.datastatistics.ClickTracker;
import counter.EntrustRefreshEvent;
import de.greenrobot.event.EventBus;
import model.OrderDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 委托记录详情
 */
public class EntrustDetailAct extends BaseActivity {

    /**
     * Order to fetch or cancel. It comes from the "orderId" extra, is 0 when that extra is absent,
     * and is overwritten by the passed object's id in onCreate.
     */
    long orderId;
    /**
     * 是否可取消
     */
    boolean enableCancel;
    /**
     * Current order data, from the "object" extra or from requestDetail. While it stays null,
     * every onResume requests the detail again.
     */
    OrderDetail entrustOrder;
    /**
     * Set from TradeHelper.isTraditionMode in onCreate; the show and close analytics events are
     * logged only when it is true.
     */
    private boolean showDetailLayer = false;
    /**
     * Set when the screen is opened from the product page, where the header must not link back to
     * the product.
     */
    private boolean isProductPage = false;

    /**
     * Orders whose isJuan is "1" show a zero amount with the currency symbol. Otherwise buyMoney
     * plus fee, each defaulting to "0", is rounded to two places and trimmed, then passed to the
     * s6_42 format after the device token. Example: buyMoney "100" and fee "2.5" give 102.50,
     * shown as "102.5".
     */
    public static void updateMoneyText(Context context, TextView totalMoneyView, TradeOrder data) {
        if (data == null) {
            return;
        }
        String buyPrice;
        if ("1".equals(data.getIsJuan())) {
            buyPrice = "0";
          totalMoneyView.setText(  CurrencyUtil.INSTANCE.formatAmountWithSymbol(context,buyPrice));

        } else {
            // Double.parseDouble throws on non-numeric text, so both fields must be numeric
            // whenever they are present.
            buyPrice = DecimalUtils.formatDoubleScaled(DecimalUtils.add2(Double.parseDouble(NumberUtils.orDefault(data.getBuyMoney(), "0")),
                        Double.parseDouble(NumberUtils.orDefault(data.getFee(), "0"))), 2);
            totalMoneyView.setText(String.format(context.getResources().getString(R.string.s6_42),
                    MyApplication.getInstance().getDeviceToken(),
                    DecimalUtils.trimTrailingZeros(buyPrice)));
        }
    }

    /**
     * The analytics event name depends on enableCancel. The chat then opens with the whole order
     * and an empty second argument.
     */
    private void onConsultClick(View v) {
        if (enableCancel) {
            AnalyticsUtils.logEvent2(this, "order_Consult_click");
        } else {
            AnalyticsUtils.logEvent2(this, "pending_order_Consult_click");
        }
        EchatHelper.getInstance().openEchatWithOrder(this, "", entrustOrder);
    }

    /**
     * Does nothing when the order has no product code. Otherwise it logs an event chosen by
     * enableCancel and opens that product's page. It is never reached while the header is
     * disabled, because a disabled view delivers no clicks.
     */
    private void onProductClick(OrderDetail entrust, View view) {
        if (!TextUtils.isEmpty(entrust.getCode())) {
            if (enableCancel) {
                AnalyticsUtils.logEvent2(view.getContext(), "order_detail_order_click");
            } else {
                AnalyticsUtils.logEvent2(view.getContext(), "order_detail_pending_order_click");
            }
            ProductActivity.start(view.getContext(), entrust.getCode());
        }
    }

    /**
     * Close events are logged only when the tradition-mode layer was shown. The screen then leaves
     * through exitToHome.
     */
    private void onCloseClick(View v) {
        if (showDetailLayer) {
            if (enableCancel) {
                AnalyticsUtils.logEvent2(this, "click_close_detail_limit");
            } else {
                AnalyticsUtils.logEvent2(this, "click_close_detail_pending");
            }
        }
        exitToHome();
    }

    /**
     * Fetches the order by orderId. If neither extra was supplied, the value sent is "0".
     * onSuccess stores the data before binding, which stops later resumes from fetching again. A
     * null payload leaves the field null, so the next resume retries.
     */
    private void requestDetail() {
        HashMap<String, String> apiParams = new HashMap<>();
        apiParams.put("orderId", orderId + "");
        HttpClientHelper.getWithContextCallback(this, "/app/whwp/exchange/entrust/history/detail/v2", apiParams, null, new ObjectNetCallback<CommonResponse<OrderDetail>>(OrderDetail.class) {

            @Override
            public void onError(String code, String message) {
                // Token errors are left to ErrorHandler; only other failures reach the user as a
                // toast.
                if (!ErrorHandler.handleTokenError(getActivity(), code, message)) {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(CommonResponse<OrderDetail> response) {

                entrustOrder = response.getData();
                if (entrustOrder != null) {
                    bindDetail(entrustOrder);
                }
            }
        }, true);
    }

    /**
     * Carries only the id, so enableCancel defaults to false and the details arrive through
     * requestDetail. CLEAR_TOP removes any activities above an existing instance in the task.
     */
    public static void startByOrderId(Context context, long orderId) {
        Intent intent = new Intent(context, EntrustDetailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Passes an already loaded order, which onCreate binds immediately without a request.
     */
    public static void startWithEntrust(Context context, OrderDetail entrust, boolean enableCancel) {
        Intent intent = new Intent(context, EntrustDetailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("object", entrust);
        intent.putExtra("enableCancel", enableCancel);
        context.startActivity(intent);
    }
    /**
     * Same as startWithEntrust, but also sets isProductPage, which strips the product link from
     * the header.
     */
    public static void startWithEntrustFromProduct(Context context, OrderDetail entrust, boolean enableCancel,boolean isProductPage) {
        Intent intent = new Intent(context, EntrustDetailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("object", entrust);
        intent.putExtra("enableCancel", enableCancel);
        intent.putExtra("isProductPage",isProductPage);
        context.startActivity(intent);
    }
    /**
     * Called from the cancel confirmation with this activity as the context. reason is added only
     * when non-empty. On success it toasts, posts EntrustRefreshEvent to EventBus and finishes
     * this activity. On failure, ErrorHandler sees the error first, then a toast shows.
     */
    public void deleteOrder(Context actContext, long orderId, String reason) {
        HashMap<String, String> apiParams = new HashMap<>();
        apiParams.put("orderId", orderId + "");
        if (!StringUtils2.isEmpty(reason)) {
            apiParams.put("reason", reason);
        }
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(actContext), "/app/whwp/exchange/entrust/delete/v2", apiParams, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {

            @Override
            public void onError(String code, String message) {
                if (!ErrorHandler.handleTokenError(actContext, code, message)) {
                    DialogUtils.showDefaultToast(actContext, message);
                }
            }

            @Override
            public void onSuccess(CommonResponse<Object> response) {
                //委托取消成功
                DialogUtils.showDefaultToast(actContext, actContext.getString(R.string.s29_66));
                //通知交易页更新委托
                EventBus.getDefault().post(new EntrustRefreshEvent());
                //关闭详情页
                finish();

            }
        }, true);
    }

    /**
     * Returns at once on null. refreshStopPrices is called before any getter, including the
     * stop-profit and stop-loss strings read below.
     */
    void bindDetail(OrderDetail entrust) {
        if (entrust == null) {
            return;
        }
        final OrderDetail detail = entrust;
        detail.refreshStopPrices();
        View closeIcon = findViewById(R.id.iv_close);
        TextView headerTitle = (TextView) findViewById(R.id.tv_title);
        TextView textType = (TextView) findViewById(R.id.tv_type);
        TextView textOrderAmount = (TextView) findViewById(R.id.tv_buyCount);
        TextView tv_level_title = (TextView) findViewById(R.id.tv_level_title);
        TextView tv_lever = (TextView) findViewById(R.id.tv_lever);
        TextView tv_limit_price = (TextView) findViewById(R.id.tv_limit_price);
        TextView tvoffest = findViewById(R.id.tv_offset);
        TextView tvTimeClose = findViewById(R.id.tv_timeClose);
        TextView tvProfit = findViewById(R.id.tv_profit);
        TextView tvLoss = findViewById(R.id.tv_profitLoss);
        TextView totalMoneyView = (TextView) findViewById(R.id.tv_totalMoney);
        TextView tvFee = findViewById(R.id.tv_fee);
        TextView tvMargin = findViewById(R.id.tv_margin);

        TextView statusText = (TextView) findViewById(R.id.tv_status);
        TextView tv_id = (TextView) findViewById(R.id.tv_id);
        TextView tv_status_detail = (TextView) findViewById(R.id.tv_status_detail);
        TextView txt_executed_time_title = (TextView) findViewById(R.id.tv_executed_time_label);
        TextView txt_executed_time = (TextView) findViewById(R.id.tv_executed_time);
        TextView oneMoreOrder = (TextView) findViewById(R.id.btn_onemoreorder);
        TextView orderModifyBtn = (TextView) findViewById(R.id.btn_order_modify);
        View pendingLayer = findViewById(R.id.layout_goto_service);

        TextView optFullName = (TextView) findViewById(R.id.tv_opt_full_name);
        // The full-name view is made visible only when a name exists; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(detail.getFullName())) {
            optFullName.setVisibility(View.VISIBLE);
            optFullName.setText(detail.getFullName());
        }
        pendingLayer.setOnClickListener(v -> onConsultClick(v));
        //取消功能
        if (enableCancel) {
            // OrderActionListener branches on the same enableCancel flag to show the cancel dialog
            // or reorder, so this label and the modify button match that action.
            oneMoreOrder.setText(getResources().getString(R.string.s29_83));
            orderModifyBtn.setVisibility(View.VISIBLE);
        } else {
            oneMoreOrder.setText(getResources().getString(R.string.s8_97));
            orderModifyBtn.setVisibility(View.GONE);
        }
        //佣金信息
        ImageView imageComm = (ImageView) findViewById(R.id.iv_commission);
        imageComm.setOnClickListener(v -> onCommissionClick(v));

        // Type "1" gets the color_opt_lt text color; other types keep the layout's color.
        if ("1".equals(detail.getType())) {
            textType.setTextColor(getResources().getColor(R.color.color_opt_lt));
        }
        // An empty lever selects the non-leveraged layout: a fixed title, the commission icon, and
        // weight and unit in the type line. The header is disabled and loses its compound
        // drawables. With a lever, it shows as a ratio (lever "100" gives "1:100") and the header
        // shows the product name.
        if (TextUtils.isEmpty(detail.getLever())) {
            tv_lever.setVisibility(View.INVISIBLE);
            tv_level_title.setVisibility(View.INVISIBLE);
            headerTitle.setText(getString(R.string.s8_17));
            headerTitle.setTextColor(ContextCompat.getColor(headerTitle.getContext(), R.color.color_252C58_or_F2F4F7));
            imageComm.setVisibility(View.VISIBLE);
            textType.setText(detail.getTypeName() + "    " + detail.getOrderNumber() + getResources().getString(R.string.s6_545) + " (" + NumberUtils.orDefault(detail.getWeight(), "") + NumberUtils.orDefault(detail.getUnit(), "") + ") ");
            textOrderAmount.setText(NumberUtils.orDefault(detail.getProductName(), ""));
            headerTitle.setCompoundDrawables(null, null, null, null);
            headerTitle.setEnabled(false);
        } else {
            tv_level_title.setVisibility(View.VISIBLE);
            tv_lever.setVisibility(View.VISIBLE);
            tv_lever.setText("1:" + detail.getLever());
            imageComm.setVisibility(View.GONE);
            headerTitle.setText(NumberUtils.orDefault(detail.getProductName(), ""));
            textType.setText(detail.getTypeName());
            textOrderAmount.setText(detail.getOrderNumber() + getResources().getString(R.string.s6_545) + " (" + detail.getNewTradeWightString() + ")");
            // On the product page, the leveraged header also loses its drawables and is disabled.
            if (isProductPage) {
                headerTitle.setCompoundDrawables(null, null, null, null);
                headerTitle.setEnabled(false);
            }
        }
        // The listener is set in both branches, but a disabled header never fires it.
        headerTitle.setOnClickListener(v -> onProductClick(detail, v));
        tv_limit_price.setText(detail.getEntrustPrice());
        // These views are null-checked so that a layout without them still binds.
        if (tvoffest != null) {
            tvoffest.setText(detail.getOffset() + getString(R.string.s29_29));
        }
        if (tvTimeClose != null) {
            tvTimeClose.setText(DateUtils.formatTime(tvTimeClose.getContext(), detail.getExpireTime()));
        }
        if (tvProfit != null) {
            tvProfit.setText(detail.getStopProfitStr(this));
        }
        if (tvLoss != null) {

            tvLoss.setText(detail.getStopLossStr(this));
        }
        if (totalMoneyView != null) {
            updateMoneyText(this, totalMoneyView, detail);
        }
        //保证金
        if (tvMargin != null) {
            tvMargin.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, detail.getBuyMoney()));

        }
        //手续费
        if (tvFee != null) {
            //去除小数点后无用的 0
            tvFee.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, DecimalUtils.trimTrailingZeros(detail.getFee())));
        }

        //订单号
        if (tv_id != null) {
            tv_id.setText(detail.getOrderNum());
        }
        //状态
        statusText.setText(getString(detail.getStatusText()));
        tv_status_detail.setText(getString(detail.getStatusText()));
        // Status picks the last row's label and value: 1 keeps the layout label and shows the
        // history time, 2 or 5 show the failure reason, 4 shows the expiry time and 3 the history
        // time. Any other status leaves both as laid out.
        if (detail.getStatus() == 1) {
            txt_executed_time.setText(DateUtils.formatTime(txt_executed_time.getContext(), entrustOrder.getHistoryTime()));
        } else if (detail.getStatus() == 2 || detail.getStatus() == 5) {
            txt_executed_time_title.setText(R.string.s8_73);
            txt_executed_time.setText(entrustOrder.getFailReason());
        } else if (detail.getStatus() == 4) {
            txt_executed_time_title.setText(R.string.s8_74);
            txt_executed_time.setText(DateUtils.formatTime(txt_executed_time.getContext(), entrustOrder.getExpireTime()));//过期时间。
        } else if (detail.getStatus() == 3) {
            txt_executed_time_title.setText(R.string.s8_72);
            txt_executed_time.setText(DateUtils.formatTime(txt_executed_time.getContext(), entrustOrder.getHistoryTime()));//历史时间。
        }

        // The listener holds this activity and the bound order, and reads enableCancel only when
        // clicked.
        oneMoreOrder.setOnClickListener(new OrderActionListener(this, detail));

        // Opens TradeCreatePendingAct for this order; the button is visible only when enableCancel
        // is true.
        orderModifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                TradeCreatePendingAct.startFromEntrustOrder(EntrustDetailAct.this, detail);
            }
        });
        closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Every finish, including the one after a successful cancel, plays out_to_bottom as the exit
     * animation and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

    /**
     * All extras are read before the layout. A passed object overrides the orderId extra, so both
     * paths use the same id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entrustOrder = (OrderDetail) getIntent().getSerializableExtra("object");
        orderId = getIntent().getLongExtra("orderId", 0);
        enableCancel = getIntent().getBooleanExtra("enableCancel", false);
        isProductPage = getIntent().getBooleanExtra("isProductPage", false);
        setContentView(R.layout.dialog_entrust_detail);
        //底部对话框风格，点击除外关闭
        Window mWindow = getWindow();
        // Full width, content height, pinned to the bottom, and a touch outside finishes it, so
        // the activity behaves like a bottom sheet.
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.BOTTOM;// 显示在底部
        mWindow.setAttributes(mParams);
        setStatusBarColorRes(R.color.transparent);
        setFinishOnTouchOutside(true);

        setTitleText(getResources().getString(R.string.s8_63));

        // When no object was passed, binding waits for requestDetail in onResume.
        if (entrustOrder != null) {
            orderId = entrustOrder.getOrderId();
            bindDetail(entrustOrder);

        }
        showDetailLayer = TradeHelper.isTraditionMode(this);
        if(showDetailLayer){
            if (enableCancel) {
                AnalyticsUtils.logEvent2(this, "show_limit_detail_layer");
            } else {
                AnalyticsUtils.logEvent2(this, "show_detail_layer_pending");
            }
        }

    }

    /**
     * Runs after onCreate, so an activity started by id fetches its order here. Once entrustOrder
     * is set, later resumes do not fetch again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (entrustOrder == null) {
            requestDetail();
        }
    }
    /**
     * Opens the commissions web page with the s42_45 title.
     */
    private void onCommissionClick(View view) {
        WebActivity.startWithUrl(this, getResources().getString(R.string.s42_45), ApiConfig.URL_COMMISSIONS_PAGE);

    }
}

/*
 * Shows a pushed order notice as a full-width panel at the bottom of the screen, with buttons to
 * dismiss it, open the order's product, or go to where the order now stands. The order arrives in
 * the "order" extra, is read in onCreate, and is then used by initView and onClick. The order
 * status decides the labels and the route. Status 1 leads to holdings via the "hold" scheme,
 * status 4 or 6 leads to the order history list, and any other status leads to the order detail.
 * getOrderStatusText groups statuses the same way as openOrderTarget.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;

import model.OrderDetail;

/**
 * @描述 订单提醒
 */

public class EntrustNotifyActivity extends BaseActivity implements View.OnClickListener {

    private OrderDetail order;
    private Context context;

    /**
     * Picks the destination from the order status and logs a matching event before navigating.
     */
    public static void openOrderTarget(Context context, OrderDetail order) {
        if(order.getStatus() == 1){//持仓
            AnalyticsUtils.logEvent2(context, "view_position_order_push");
            SchemeRouter.openScheme(context, "hold");
        }else if(order.getStatus() == 4 || order.getStatus() == 6){
            AnalyticsUtils.logEvent2(context, "view_record_order_push");
            EntrustHistoryAct.start(context);
        }else{
            AnalyticsUtils.logEvent2(context, "view_detail_order_push");
            Intent intent = new Intent(context, EntrustDetailAct.class);
            intent.putExtra("object", order);
            context.startActivity(intent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void start(Context context, OrderDetail order) {
        Intent intent = new Intent(context, EntrustNotifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    /**
     * Uses the same status grouping as openOrderTarget, so the label matches where the button
     * leads.
     */
    public static String getOrderStatusText(Context context, OrderDetail order) {
        String text;
        if (order.getStatus() == 1) {
            text = context.getString(R.string.s29_59);
        } else if (order.getStatus() == 4 || order.getStatus() == 6) {
            text = context.getString(R.string.s29_63);
        } else {
            text = context.getString(R.string.s8_17);
        }
        return text;
    }

    private void initView() {
        TextView textDesc = (TextView) findViewById(R.id.text_desc);
        TextView textTime = (TextView) findViewById(R.id.text_pnn_time);
        TextView textGooptional = (TextView) findViewById(R.id.text_pnn_gooptional);
        TextView textGoOrder = (TextView) findViewById(R.id.text_pnn_goorder);
        textDesc.setText(order.getBody());
        textGooptional.setOnClickListener(this);
        textGoOrder.setOnClickListener(this);
        findViewById(R.id.text_pnn_iknow).setOnClickListener(this);
        // Status 1 or 2 shows the open time. Status 4 hides the product button. Status 6 shows the
        // fail reason after the s30_60 prefix. Any other status keeps the layout's default texts
        // and visibility.
        if (order.getStatus() == 1 || order.getStatus() == 2) {
            textTime.setVisibility(View.VISIBLE);
            textTime.setText(DateUtils.formatTime(context, order.getOpenTime()));
            if(order.getStatus() == 1){//持仓
                textGoOrder.setText(R.string.s29_59);
            }
        } else if(order.getStatus() == 4) {
            textGooptional.setVisibility(View.GONE);
            textGoOrder.setText(R.string.s29_63);
        }else if(order.getStatus() == 6){
            textTime.setVisibility(View.VISIBLE);
            textTime.setText(getString(R.string.s30_60) + order.getFailReason());
            textGoOrder.setText(R.string.s29_63);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.text_pnn_iknow) {
            AnalyticsUtils.logEvent2(v.getContext(), "ok_order_push");
            finish();
        } else if (id == R.id.text_pnn_gooptional) {
            AnalyticsUtils.logEvent2(v.getContext(), "view_market_order_push");
            // Opens the product page for the order's code and excode, then closes this notice.
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("code", order.getCode());
            intent.putExtra("excode", order.getExcode());
            context.startActivity(intent);
            finish();
        } else if (id == R.id.text_pnn_goorder) {
            openOrderTarget(v.getContext(), order);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView, which passes it to DateUtils.formatTime.
        context = this;
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Pads the bottom by the navigation bar height so the bottom-aligned panel sits above that
        // bar.
        int padding = ListUtils.getNavigationBarHeight(this);
        decorView.setPadding(0, 0, 0, padding);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        setStatusBarColorRes(com.netease.nim.uikit.R.color.transparent);//状态栏颜色
        // A touch outside the panel does not close it; only the buttons do.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.layout_entrust_notify);
        // Must be read before initView, which uses the order on every path.
        order = (OrderDetail) this.getIntent().getSerializableExtra("order");

        initView();
    }
}

/*
 * Fills a ListView-style list with closed option trades. Each row shows the product icon and name,
 * the up or down direction, the close time, a coupon marker, the signed profit or loss and an
 * optional income-protection note. The orders list is the same list handed to the ArrayAdapter
 * superclass, so addOrders changes the adapter's contents in place and then calls
 * notifyDataSetChanged. getView reuses convertView when one is given and looks up its child views
 * through ViewUtils3.findViewCached.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import java.util.List;

public class TradeHistoryAdapter extends ArrayAdapter<OptionTradeOrder> {

    Context context;
    /**
     * Same list object the superclass was built with. It is the backing data for both getCount and
     * this class's own lookups.
     */
    List<OptionTradeOrder> orders;

    public TradeHistoryAdapter(Context context, int resource, List<OptionTradeOrder> orders) {
        super(context, resource, orders);
        this.context = context;
        this.orders = orders;
    }

    public void addOrders(List<OptionTradeOrder> mOrders, boolean isRefresh) {
        // A null or empty batch returns before anything else, so even with isRefresh true the rows
        // already shown stay in place.
        if (mOrders == null || mOrders.size() == 0) {
            return;
        }
        // A refresh replaces the old rows and a non-refresh appends after them. Either way the
        // batch is appended in its own order.
        if (isRefresh) {
            this.orders.clear();
        }
        this.orders.addAll(mOrders);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated without a parent only when no recycled view is offered.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_quick_trade_history, null);
        }
        View root = ViewUtils3.findViewCached(convertView, R.id.root_view);
        TextView tv_product = ViewUtils3.findViewCached(convertView, R.id.tv_product);
        ImageView iv_product = ViewUtils3.findViewCached(convertView, R.id.iv_product);
        TextView tv_typeBuy = ViewUtils3.findViewCached(convertView, R.id.tv_typeBuy);
        ImageView iv_typeBuy = ViewUtils3.findViewCached(convertView, R.id.iv_typeBuy);
        ImageView iv_credit = ViewUtils3.findViewCached(convertView, R.id.iv_credit);
        TextView tv_time = ViewUtils3.findViewCached(convertView, R.id.tv_time);
        TextView tv_makeMoney = ViewUtils3.findViewCached(convertView, R.id.tv_makeMoney);
        TextView tv_safe_msg = ViewUtils3.findViewCached(convertView, R.id.tv_safe_msg);
        OptionTradeOrder orderItem = orders.get(position);

        Glide.with(context).load(orderItem.getIcon()).into(iv_product);
        tv_product.setText(orderItem.getContractName());
        int color;
        // Only buy type "2" is treated as an up trade. Any other value, including null, gets the
        // down text, icon and colour.
        if ("2".equals(orderItem.getBuyType())) {//看涨
            color = context.getResources().getColor(R.color.trade_up);
            tv_typeBuy.setText(context.getString(R.string.s3_45));
            iv_typeBuy.setImageResource(R.drawable.order_hold_up_icon);
        } else {//看跌
            color = context.getResources().getColor(R.color.trade_down);
            tv_typeBuy.setText(context.getString(R.string.s3_46));
            iv_typeBuy.setImageResource(R.drawable.order_hold_down_icon);
        }
        tv_typeBuy.setTextColor(color);
        tv_time.setText(DateUtils.formatWithSymbolChoice(context, orderItem.getCloseTime()));

        // The coupon marker appears only when isJuan equals "1".
        if ("1".equals(orderItem.getIsJuan())) {
            iv_credit.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
            iv_credit.setVisibility(View.VISIBLE);
        } else {
            iv_credit.setVisibility(View.GONE);
        }
        // A value containing "-" is shown as it is in red. Any other value gets a "+" prefix in
        // green, so "12.5" is shown as "+" followed by the currency-formatted 12.5.
        if (orderItem.getProfitLoss().contains("-")) {
            tv_makeMoney.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(orderItem.getProfitLoss()));
            tv_makeMoney.setTextColor(context.getResources().getColor(R.color.color_FF4063));
        } else {
            tv_makeMoney.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol(orderItem.getProfitLoss()));
            tv_makeMoney.setTextColor(context.getResources().getColor(R.color.color_00CB6F));
        }
        // Both branches set visibility, so a recycled row never keeps a note from the order it
        // showed before.
        if (TextUtils.isEmpty(orderItem.getIncomeProtectionMessage())) {
            tv_safe_msg.setVisibility(View.GONE);
        } else {
            tv_safe_msg.setText(orderItem.getIncomeProtectionMessage());
            tv_safe_msg.setVisibility(View.VISIBLE);
        }
        // The rounded background is tinted again on every bind.
        root.setBackground(DrawableUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
        return convertView;
    }

}

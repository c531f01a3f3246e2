/*
 * Shows order-history entries (OrderDetail) as list rows. Each row gets the type name colored by
 * type, the product name, the order count with a unit string, the formatted history time, a status
 * text colored by status, and the entrust price with its offset. addItems appends to, or first
 * clears, the same list the ArrayAdapter renders and then refreshes; getView reads rows from that
 * list by position.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import java.util.List;

import model.OrderDetail;

public class EntrustHistoryAdapter extends ArrayAdapter<OrderDetail> {

    Context context;
    /**
     * Same list object that was passed to super, so the changes addItems makes through it are what
     * ArrayAdapter counts and renders.
     */
    List<OrderDetail> items;
    public EntrustHistoryAdapter(Context context, int resource,
                                 List<OrderDetail> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }
    /**
     * Every path ends in notifyDataSetChanged, including a null or empty itemList, so a clear-only
     * call still redraws the list.
     */
    public void addItems(List<OrderDetail> itemList,boolean needclear) {
        // needclear is applied first, so null or empty input with needclear still clears the list.
        if(needclear){
            items.clear();
        }
        if (itemList == null || itemList.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated, and with no parent.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_entrust_history,
                    null);
        }
        TextView typeBuy = ViewUtils3.findViewCached(convertView, R.id.tv_typeBuy);
        TextView buyCount = ViewUtils3.findViewCached(convertView, R.id.tv_buyCount);
        TextView title = ViewUtils3.findViewCached(convertView, com.netease.nim.uikit.R.id.tv_title);
        TextView time = ViewUtils3.findViewCached(convertView, R.id.tv_time);
        TextView makeMoney = ViewUtils3.findViewCached(convertView, R.id.tv_makeMoney);
        TextView price = ViewUtils3.findViewCached(convertView, R.id.text_limitprice);

        OrderDetail entrust = items.get(position);
        String type = NumberUtils.orDefault(entrust.getType(), "");
        typeBuy.setText(entrust.getTypeName());
        // Only type "2" uses app_main_green; every other type value uses color_ff4164.
        typeBuy.setTextColor("2".equals(type) ? context.getResources()
                .getColor(R.color.app_main_green) : context.getResources()
                .getColor(R.color.color_ff4164));
        title.setText(NumberUtils.orDefault(entrust.getProductName(), ""));
        // The order number is followed directly by a unit string from resources, with no space
        // between them.
        buyCount.setText(entrust.getOrderNumber() + context.getString(R.string.s5_72));
        time.setText(DateUtils.formatTime(context, entrust.getHistoryTime()));

        //按状态设置颜色
        int colorStatus = 0;
        // Any status other than 1 or 2, such as 0 or 3, takes the third color.
        if(entrust.getStatus()==1){
            colorStatus = context.getResources().getColor(
                    R.color.app_main_green); // 绿色
        }else if(entrust.getStatus()==2){
            colorStatus = context.getResources().getColor(
                    R.color.color_ff4164); // 红色
        }else{
            colorStatus = context.getResources().getColor(
                    R.color.color_9096BB_or_84888E); // 灰色
        }
        // getStatusText is passed to getString, so it must hold a valid string resource id.
        makeMoney.setText(context.getString(entrust.getStatusText()));
        makeMoney.setTextColor(colorStatus);
        // Example: entrust price 1.25 with offset 0.5 shows as "1.25(±0.5)".
        price.setText(entrust.getEntrustPrice()+"(±"+entrust.getOffset()+")");
        return convertView;
    }

}

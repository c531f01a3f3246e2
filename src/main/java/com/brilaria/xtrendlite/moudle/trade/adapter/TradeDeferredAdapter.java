/*
 * Shows dated amounts in an ArrayAdapter list. Each row has the amount with its currency symbol
 * and a formatted time. The constructor keeps the same list both in the base ArrayAdapter and in
 * items. As a result, appendItems changes the list the base adapter counts, while getView reads
 * each row's data from items.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.trade.entity.DatedAmount;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils3;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

public class TradeDeferredAdapter extends ArrayAdapter<DatedAmount> {
    Context context;
    List<DatedAmount> items;

    public TradeDeferredAdapter(Context context, int resource, @NonNull List<DatedAmount> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }


    /**
     * Null or empty input returns at once without clearing, even when clearFirst is true, so the
     * rows already shown remain.
     */
    public void appendItems(List<DatedAmount> items, boolean clearFirst){
        if (items==null || items.size()==0){
            return;
        }
        if (clearFirst){
            // This clears the same list that was given to the constructor, so the caller's list
            // changes too.
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {


        // A recycled row is reused as it is; a new row is inflated with no parent.
        if (convertView == null) {
	        convertView = View.inflate(context, R.layout.item_trade_deferred, null);
        }

        TextView tv_amount = (TextView) ViewUtils3.findViewCached(convertView, R.id.tv_amount);
        TextView tv_time = (TextView) ViewUtils3.findViewCached(convertView, R.id.tv_time);
        DatedAmount item = items.get(position);
        // The amount is formatted by DecimalUtils and put into string s6_42 with the app's
        // currency symbol, and the result is trimmed of surrounding whitespace.
        tv_amount.setText(StringUtils2.formatString(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.formatAmount(item.getAmount())).trim());
        tv_time.setText(DateUtils.formatTime(item.getDate()));


        return convertView;
    }

}

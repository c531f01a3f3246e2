/*
 * Shows a list of PayMethod rows with one highlighted choice. addItems, clearItems and
 * setSelectedPosition each change adapter state and then call notifyDataSetChanged, so every
 * visible row is rebound. onCreateHolder inflates a row, and MethodViewHolder looks up its three
 * views once. onBindViewHolder fills in the name, then sets the check icon and the row's selected
 * state by comparing the row position with selectedPosition. getContentItemCount and getItem read
 * the same list, so the count and the bound items agree.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.PayMethod;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectMethodAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Starts at 0, so the first row is drawn as chosen before any call to setSelectedPosition.
     * Nothing ties it to the list size, and a value outside 0..size-1 leaves every row unselected.
     */
    int selectedPosition = 0;
    List<PayMethod> items = new ArrayList<>();

    public SelectMethodAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Appends rather than replaces. To swap the whole list, call clearItems first; otherwise the
     * old methods stay in front of the new ones.
     */
    public void addItems(List<PayMethod> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public MethodViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_cashout_selectmethod2addcard, parent, false);
        return new MethodViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayMethod item = items.get(position);
        // The cast holds because onCreateHolder only ever returns a MethodViewHolder.
        MethodViewHolder cardvh = (MethodViewHolder) holder;
        cardvh.methodName.setText(item.getMethodName());
        // Both branches set the icon and the selected state, because a recycled holder keeps
        // whatever its previous row set. With selectedPosition 2, only row 2 gets the filled
        // circle and every other row is reset.
        if (selectedPosition == position) {
            cardvh.checkIcon.setBackgroundResource(R.drawable.ic_check_box_select_48_circle);
            cardvh.methodLine.setSelected(true);
        } else {
            cardvh.checkIcon.setBackgroundResource(R.drawable.ic_check_box_unselect_48_circle);
            cardvh.methodLine.setSelected(false);
        }
    }


    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    class MethodViewHolder extends BaseViewHolder {
        View methodLine;
        TextView methodName;
        View checkIcon;
        public MethodViewHolder(@NonNull View itemView) {
            super(itemView);
            methodLine = itemView.findViewById(R.id.line_cashout_method);
            methodName = itemView.findViewById(R.id.tv_methodname);
            checkIcon = itemView.findViewById(R.id.checkView);
        }
    }
}

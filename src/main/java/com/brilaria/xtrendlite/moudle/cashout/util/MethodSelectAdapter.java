/*
 * Backs a RecyclerView with a list of bank types and tracks one selected position. Items are
 * appended by addItems or emptied by clearItems. Every change, including setSelectedPosition,
 * calls notifyDataSetChanged, so all visible rows rebind and only the row at selectedPosition
 * shows the checked icon and a selected line.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MethodSelectAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Defaults to the first row, so a fresh list shows row 0 as checked.
     */
    int selectedPosition = 0;

    public MethodSelectAdapter(Context context) {
        this.context = context;

    }

    List<CashoutDetail.BankType> items = new ArrayList<>();


    public void addItems(List<CashoutDetail.BankType> objects) {
        // Appends rather than replaces; call clearItems first to show a new list on its own.
        items.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Example: with rows A, B and C and A selected, setSelectedPosition(1) rebinds all three,
        // so B becomes checked and A returns to the unselected icon.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashoutDetail.BankType type = items.get(position);
        // The cast holds because onCreateHolder creates only MethodViewHolder instances.
        MethodViewHolder cardViewHolder = ((MethodViewHolder)holder);
        cardViewHolder.methodName.setText(type.getTypeName());
        if (selectedPosition == position) {
            cardViewHolder.checkView.setBackgroundResource(R.drawable.ic_check_box_select_48_circle);
            cardViewHolder.lineView.setSelected(true);
        } else {
            cardViewHolder.checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48_circle);
            cardViewHolder.lineView.setSelected(false);
        }
    }

    @Override
    public MethodViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_cashout_selectmethod2addcard, null);
        return new MethodViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    class MethodViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        View checkView;
        TextView methodName;
        View lineView;

        public MethodViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_cashout_method);
            methodName = (TextView) itemView.findViewById(R.id.tv_methodname);
            checkView = itemView.findViewById(R.id.checkView);
        }
    }
}

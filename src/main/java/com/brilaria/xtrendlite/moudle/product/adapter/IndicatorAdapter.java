/*
 * Shows ProductStock entries as value-and-label cells. Each cell's horizontal alignment comes from
 * its position modulo 3, cycling through start, center and end. The list is held by reference:
 * null counts as empty, and setItems redraws every row.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.ProductStock;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IndicatorAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    List<ProductStock> items;

    /**
     * The empty list is overwritten at once, so items is exactly the caller's list, null included.
     */
    public IndicatorAdapter(List<ProductStock> listData){
        items = new ArrayList<>();
        items = listData;
    }

    public void setItems(List<ProductStock> listData){
        this.items = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_intro_indic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommonViewHolder holder, int position) {
        ProductStock item = items.get(position);
        LinearLayout layout = holder.get(R.id.ll_item_indic);
        // Example: positions 0, 1, 2, 3 give START, CENTER_HORIZONTAL, END, START. For
        // non-negative positions one branch always runs, so a recycled layout always gets its
        // gravity reset.
        int value = position % 3;
        if (value == 0){
            layout.setGravity(Gravity.START);
        }else if (value == 1){
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }else if (value == 2){
            layout.setGravity(Gravity.END);
        }
        holder.setText(R.id.tv_indic_value, item.getValue());
        holder.setText(R.id.tv_indic_title, item.getLable());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }



}

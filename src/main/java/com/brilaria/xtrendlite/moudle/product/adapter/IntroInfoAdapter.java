/*
 * Shows ProductIntroduceInfo entries as title-and-value rows in a RecyclerView. The list is held
 * by reference, a null list counts as zero rows, and setItems swaps the list and redraws every
 * row.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.ProductIntroduceInfo;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntroInfoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    List<ProductIntroduceInfo> items;

    /**
     * The ArrayList is discarded right away; items is the passed list, possibly null.
     */
    public IntroInfoAdapter(List<ProductIntroduceInfo> listData){
        items = new ArrayList<>();
        items = listData;
    }

    public void setItems(List<ProductIntroduceInfo> listData){
        this.items = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_intro_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommonViewHolder holder, int position) {
        // Called only for positions below getItemCount, so a null list is never indexed here.
        ProductIntroduceInfo item = items.get(position);
        holder.setText(R.id.tv_info_value, item.getValue());
        holder.setText(R.id.tv_info_title, item.getTitle());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

}

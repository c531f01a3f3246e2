/*
 * RecyclerView adapter that shows each CurrencyItem as a row with a title, a content text and an
 * icon that Glide loads from the item's image string. Each of the three views is made visible and
 * filled only when its source string is non-empty, and set GONE otherwise. The VISIBLE call in
 * each non-empty branch is needed because a recycled holder may still carry GONE from an earlier
 * row.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.CurrencyItem;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ForexInfoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    List<CurrencyItem> items;

    /**
     * The new ArrayList is replaced at once, so items ends up as the caller's list itself and may
     * be null; getItemCount treats null as zero rows.
     */
    public ForexInfoAdapter(List<CurrencyItem> listData){
        items = new ArrayList<>();
        items = listData;
    }

    /**
     * Keeps the caller's list by reference and redraws every row. Later changes to that list show
     * only after another notify call.
     */
    public void setItems(List<CurrencyItem> listData){
        this.items = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_forex_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommonViewHolder holder, int position) {
        CurrencyItem item = items.get(position);
        TextView tvForexTitle = holder.get(R.id.tv_forex_title);
        if (StringUtils2.isNotEmpty(item.getTitle())){
            tvForexTitle.setVisibility(View.VISIBLE);
            tvForexTitle.setText(item.getTitle());
        }else {
            tvForexTitle.setVisibility(View.GONE);
        }
        TextView tvForexValue = holder.get(R.id.tv_forex_value);
        if (StringUtils2.isNotEmpty(item.getContent())){
            tvForexValue.setVisibility(View.VISIBLE);
            tvForexValue.setText(item.getContent());
        }else {
            tvForexValue.setVisibility(View.GONE);
        }
        ImageView ivForexIcon = holder.get(R.id.iv_forex_icon);
        if (StringUtils2.isNotEmpty(item.getImg())){
            ivForexIcon.setVisibility(View.VISIBLE);
            // Glide.with(context) ties the image request to the lifecycle of that view's context.
            Glide.with(ivForexIcon.getContext()).load(item.getImg()).into(ivForexIcon);
        }else {
            ivForexIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }



}

/*
 * Shows product reminders as rows. Each row has a label chosen from the reminder type and buy
 * type, the product name, an optional full name and the reminder value. Taps on three parts of a
 * row go through small handlers to one ProductNoticeListener, so nothing happens until
 * setClickListener has supplied one. Items change only through updateData, which replaces or
 * appends, updates the empty view and redraws.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductNoticeAdapter extends BaseRecyclerAdapter {

    private View emptyView;
    /**
     * May be null, and each handler checks it before calling.
     */
    private ProductNoticeListener clickListener;
    private List<ProductDetailEvent> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_productnotice_item, parent, false);
        return new ProductNoticeViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductNoticeViewHolder productNoticeHolder = (ProductNoticeViewHolder) holder;
        ProductDetailEvent item = items.get(position);

        // Remind type 1 picks between two strings by buy type: 2 gets one string and any other
        // value gets the other. Types 2 and 3 each have their own string. Any other type sets no
        // text, so a recycled row keeps its previous label.
        if (item.getRemindType() == 1) {
            if (item.getBuyType() == 2) {
                productNoticeHolder.buySell.setText(R.string.s5_187);
            } else {
                productNoticeHolder.buySell.setText(R.string.s5_188);
            }
        } else if (item.getRemindType() == 2) {
            productNoticeHolder.buySell.setText(R.string.s5_189);
        } else if (item.getRemindType() == 3) {
            productNoticeHolder.buySell.setText(R.string.s5_186);
        }

        productNoticeHolder.symbol.setText(item.getProductName());

        // An empty full name hides the view. Otherwise the view is made visible again, because a
        // recycled row may have been hidden.
        if (TextUtils.isEmpty(item.getFullName())){
            productNoticeHolder.fullName.setVisibility(View.GONE);
        }else {
            productNoticeHolder.fullName.setVisibility(View.VISIBLE);
            productNoticeHolder.fullName.setText(item.getFullName());
        }

        // For types 2 and 3 a percent sign is appended to the value. For other types the value is
        // shown as it is.
        if (item.getRemindType()==2||item.getRemindType()==3){
            productNoticeHolder.value.setText(item.getCustomizedProfit()+"%");
        }else {
            productNoticeHolder.value.setText(item.getCustomizedProfit());
        }

        // The delete icon reports onItemClick, while the edit area and the symbol text both report
        // onItemEdit. Listeners are set again on every bind, so a recycled row always acts on its
        // current item.
        productNoticeHolder.deleteIcon.setOnClickListener(v -> handleItemClick(item, v));
        productNoticeHolder.editLayout.setOnClickListener(v -> handleEditClick(item, v));
        productNoticeHolder.symbol.setOnClickListener(v -> handleDeleteClick(item, v));
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    /**
     * When isFresh is true the list is cleared first. Null data adds nothing, and the empty view
     * follows the resulting size.
     */
    public void updateData(List<ProductDetailEvent> data, boolean isFresh) {
        if (isFresh) items.clear();
        if (data != null) items.addAll(data);
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    private class ProductNoticeViewHolder extends BaseViewHolder {

        TextView symbol, buySell, value,fullName;
        ImageView editIcon, deleteIcon;
        LinearLayout editLayout;

        public ProductNoticeViewHolder(View itemView) {
            super(itemView);
            symbol = itemView.findViewById(R.id.tv_symbol);
            editLayout = itemView.findViewById(R.id.layout_edit);
            buySell = itemView.findViewById(R.id.tv_buy_sell);
            value = itemView.findViewById(R.id.tv_value);
            editIcon = itemView.findViewById(R.id.iv_edit);
            deleteIcon = itemView.findViewById(R.id.iv_del);
            fullName = itemView.findViewById(R.id.tv_opt_full_name);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Row tap callback. onItemClick comes from the delete icon, and onItemEdit comes from the edit
     * area or the symbol text.
     */
    public interface ProductNoticeListener {
        void onItemClick(ProductDetailEvent item);

        void onItemEdit(ProductDetailEvent item);
    }

    public void setClickListener(ProductNoticeListener clickListener) {
        this.clickListener = clickListener;
    }

    private void handleItemClick(ProductDetailEvent item, View v) {
        if (clickListener != null)
            clickListener.onItemClick(item);
    }

    private void handleEditClick(ProductDetailEvent item, View v) {
        if (clickListener != null)
            clickListener.onItemEdit(item);
    }

    private void handleDeleteClick(ProductDetailEvent item, View v) {
        if (clickListener != null)
            clickListener.onItemEdit(item);
    }
}

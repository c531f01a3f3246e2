/*
 * Lists Voucher entries with an amount, a title and an expiry line; setItems copies the given
 * vouchers in and sets one availability flag that styles every row. Available rows have colored
 * text and a visible check icon, chosen checked or unchecked from voucher.isSelect(). Unavailable
 * rows are grayed and hide the icon. A tap on the check container passes the voucher and its
 * position to the listener; this adapter does not change the selection itself, so the caller has
 * to update the vouchers and refresh. An optional empty view is shown or hidden by setItems.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UseCreditAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter owns this list; setItems copies into it, and getItems returns the same list
     * object.
     */
    List<Voucher> items = new ArrayList<>();
    Context context;
    /**
     * A single flag for the whole set, so every row gets the same styling.
     */
    boolean isAvailable;

    public UseCreditAdapter(Context context) {
        this.context = context;
    }

    public void setOnCreditSelectListener(OnCreditSelectListener mListener) {
        this.listener = mListener;
    }

    OnCreditSelectListener listener;

    /**
     * The empty view is updated only here, so a view set with setEmptyView after this call keeps
     * its visibility until the next setItems.
     */
    public void setItems(List<Voucher> objects, boolean isAvailable) {
        items.clear();
        items.addAll(objects);
        this.isAvailable = isAvailable;
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    public interface OnCreditSelectListener {
        void onCreditSelected(Voucher voucher, int position);

    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CreditViewHolder viewHolder = (CreditViewHolder) holder;
        Voucher voucher = items.get(position);
        if (isAvailable) {
            viewHolder.amountView.setTextColor(context.getResources().getColor(R.color.color_327FFF));
            viewHolder.typeView.setTextColor(context.getResources().getColor(R.color.color_F2F4F7));
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.amountView.setTextColor(context.getResources().getColor(R.color.color_8A8F98));
            viewHolder.typeView.setTextColor(context.getResources().getColor(R.color.color_8A8F98));
        }
        viewHolder.amountView.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(voucher.getAmount()));
        viewHolder.typeView.setText(voucher.getTitle());
        // The expiry line fills string R.string.s9_17 with three values: the current currency
        // symbol, the voucher's expire amount and its formatted expire date.
        viewHolder.timeView.setText(CurrencyUtil.INSTANCE.formatThreeArgs(context, AppSettings.getInstance().getCurrencySymbol(),
                voucher.getExpireAmt(), DateUtils.formatDate(context, voucher.getExpireDate()), R.string.s9_17));
        // The check drawable is set even when the icon is hidden for unavailable vouchers.
        if (voucher.isSelect()) {
            viewHolder.checkIcon.setBackgroundResource(R.drawable.quick_ic_checked);
        } else {
            viewHolder.checkIcon.setBackgroundResource(R.drawable.quick_ic_uncheck);
        }
        // The listener gets the position as bound, so it matches the index in getItems().
        viewHolder.checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                listener.onCreditSelected(voucher, position);
            }
        });

    }

    private View emptyView;

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public List<Voucher> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given to the adapter rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_option_use_credit, parent, false);
        return new CreditViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Voucher getItem(int position) {
        return items.get(position);
    }

    private class CreditViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView typeView;
        public TextView timeView;
        public ImageView checkIcon;
        public View background;
        public FrameLayout checkContainer;

        public CreditViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_amount);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
            checkIcon = itemView.findViewById(R.id.iv_select);
            background = itemView.findViewById(com.netease.nim.uikit.R.id.rl_bg);
            checkContainer = itemView.findViewById(R.id.fl_iv_select);

        }
    }


}

/*
 * Lists the parts of a split cash-out, one row per CashoutSplitItem, each showing a formatted card
 * number and an amount. The constructor keeps the caller's list itself, so getItemCount and
 * onBindViewHolder read whatever that list holds at bind time, and callers who change it must
 * notify the adapter. onCreateViewHolder inflates each row, SplitOrderViewHolder finds its two
 * TextViews once, and onBindViewHolder fills them.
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
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutSplitItem;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils3;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

/**
 * @description:拆单的适配器
 */
public class SplitOrderAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * This is the caller's own list reference, assigned in the constructor, and is not copied.
     */
    List<CashoutSplitItem> items;

    public SplitOrderAdapter(Context context, List<CashoutSplitItem> splitOrderBeans2) {
        this.context = context;
        this.items = splitOrderBeans2;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SplitOrderViewHolder, whatever
        // the view type.
        SplitOrderViewHolder splitHolder = (SplitOrderViewHolder)holder;
        items.get(position).getCardNum();
        splitHolder.bankCardText.setText(StringUtils2.formatCardNumber(items.get(position).getCardNum()));
        // The raw amount passes through DecimalUtils.trimTrailingZeros first, and CurrencyUtil
        // then formats that result with the context's secondary symbol.
        splitHolder.moneyText.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(context, DecimalUtils.trimTrailingZeros(items.get(position).getCashoutAmount())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach set to false lets the row take its layout params from the
        // list while leaving the attaching to RecyclerView, which requires it.
        SplitOrderViewHolder splitOrderViewHolder = new SplitOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_split_cashout_order_detail, parent,false));
        return splitOrderViewHolder;
    }

    private class SplitOrderViewHolder extends RecyclerView.ViewHolder{

        private TextView bankCardText;
        private TextView moneyText;

        public SplitOrderViewHolder(View itemView) {
            super(itemView);
            bankCardText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_bank_card);
            moneyText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_money);
        }
    }
}

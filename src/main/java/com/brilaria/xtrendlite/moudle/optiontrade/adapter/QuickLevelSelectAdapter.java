/*
 * Lists the quick-trade stop levels as rows, each showing "±percent%" and the money that percent
 * represents of a stored amount. setData loads the levels and the amount, and onBindViewHolder
 * formats each row in green for profit or red for loss. Binding draws only these two texts, so any
 * selection look comes from the layout itself. No method here notifies the list after a data
 * change.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickLevelSelectAdapter extends BaseRecyclerAdapter {
    Context context;
    List<PercentPointConfig> levels = new ArrayList<>();
    int selectIndex;
    double amount, stopPoint;
    double fee;
    boolean isProfit;
    boolean isQuickModel;

    public QuickLevelSelectAdapter(Context context, boolean isQuickModel) {
        this.context = context;
        this.isQuickModel = isQuickModel;
    }

    public void setData(List<PercentPointConfig> levels, int select, double amount, double stopPoint, double fee, boolean isProfit) {
        this.levels.clear();
        // A null or empty list is accepted and leaves the adapter with zero rows, because the old
        // levels were already cleared.
        if (ListUtils.isNotEmpty(levels)) {
            this.levels.addAll(levels);
        }
        // These values are stored whether or not any levels were added.
        this.selectIndex = select;
        this.amount = amount;
        this.stopPoint = stopPoint;
        this.fee = fee;
        this.isProfit = isProfit;
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuickLevelHolder levelHolder = (QuickLevelHolder) holder;
        PercentPointConfig level = levels.get(position);
        if (isProfit)//盈利
        {
            // The percent string is trimmed before the sign and "%" are added, so the row reads as
            // "+" then the trimmed percent then "%".
            levelHolder.pips.setText("+" + DecimalUtils.trimTrailingZeros(level.getPercent()) + "%");
            levelHolder.pips.setTextColor(context.getResources().getColor(R.color.color_00be7c));
            // The money value is amount × percent / 100, rounded to three decimals and then
            // trimmed. For amount 200 and percent "15" this gives 30. The loss branch computes the
            // same unsigned figure and only changes the percent sign and colour.
            levelHolder.amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.trimTrailingZeros(DecimalUtils.formatThreeDecimals(amount * DecimalUtils.parseNumericOrZero(level.getPercent()) / 100))));
        } else//亏损
        {
            levelHolder.pips.setText("-" + DecimalUtils.trimTrailingZeros(level.getPercent()) + "%");
            levelHolder.pips.setTextColor(context.getResources().getColor(R.color.color_ff4164));
            levelHolder.amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.trimTrailingZeros(DecimalUtils.formatThreeDecimals(amount * DecimalUtils.parseNumericOrZero(level.getPercent()) / 100))));
        }
    }

    @Override
    public PercentPointConfig getItem(int position) {
        return levels.get(position);
    }

    /**
     * Stores the index without redrawing. The rows bound here do not use it.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    @Override
    public int getContentItemCount() {
        return levels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // One layout serves every row, whatever isQuickModel holds.
        return new QuickLevelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quicktrade_select_levels, viewGroup, false));
    }

    private class QuickLevelHolder extends RecyclerView.ViewHolder {
        private TextView pips;
        private TextView amountText;

        public QuickLevelHolder(View itemView) {
            super(itemView);
            pips = itemView.findViewById(R.id.text_pips);
            amountText = itemView.findViewById(R.id.text_amount);
        }
    }
}

/*
 * Lists take-profit or stop-loss levels as rows of "±percent%" and the money that percent
 * represents of a stored amount. setData loads the levels together with the amount, the selected
 * index and whether they are profit or loss levels. onBindViewHolder turns each level into text
 * and colours. isQuickModel, set at construction, picks the background and amount colour. Neither
 * setData nor setSelectIndex notifies the list, so callers must trigger the redraw.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectAdapter extends BaseRecyclerAdapter {
    Context context;
    List<PercentPointConfig> levels = new ArrayList<>();
    /**
     * Index of the highlighted level. It only matters when more than one level is loaded.
     */
    int selectIndex;
    double amount, stopPoint;
    double fee;
    /**
     * Chooses the sign and colour of the percent text: "+" in green for profit, "-" in red for
     * loss.
     */
    boolean isProfit;
    boolean isQuickModel;

    public LevelSelectAdapter(Context context, boolean isQuickModel) {
        this.context = context;
        this.isQuickModel = isQuickModel;
    }

    public void setData(List<PercentPointConfig> levels, int select, double amount, double stopPoint, double fee, boolean isProfit) {
        this.levels.clear();
        this.levels.addAll(levels);
        this.selectIndex = select;
        this.amount = amount;
        this.stopPoint = stopPoint;
        this.fee = fee;
        this.isProfit = isProfit;
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelHolder levelHolder = (LevelHolder) holder;
        PercentPointConfig level = levels.get(position);
        if (isProfit)//盈利
        {
            // Each percent string is passed through trimTrailingZeros before the sign and "%" are
            // added.
            levelHolder.pips.setText("+" + DecimalUtils.trimTrailingZeros(level.getPercent()) + "%");
            levelHolder.pips.setTextColor(context.getResources().getColor(R.color.color_00be7c));
            // The money value is amount × percent / 100, rounded to three decimals and then
            // trimmed. For amount 50 and percent "20" that is 50 × 20 / 100 = 10. The same value,
            // with no sign, is shown in both the profit and the loss branch.
            levelHolder.amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.trimTrailingZeros(DecimalUtils.formatThreeDecimals(amount * DecimalUtils.parseNumericOrZero(level.getPercent()) / 100))));
        } else//亏损
        {
            levelHolder.pips.setText("-" + DecimalUtils.trimTrailingZeros(level.getPercent()) + "%");
            levelHolder.pips.setTextColor(context.getResources().getColor(R.color.color_ff4164));
            levelHolder.amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.trimTrailingZeros(DecimalUtils.formatThreeDecimals(amount * DecimalUtils.parseNumericOrZero(level.getPercent()) / 100))));
        }
        if (isQuickModel) {
            levelHolder.amountText.setTextColor(context.getResources().getColor(R.color.color_252C58_or_D7DADF));
            levelHolder.itemView.setBackgroundResource(R.drawable.bg_item_quicktrade_spsl);
        } else {
            levelHolder.amountText.setTextColor(context.getResources().getColor(com.landaria.echatsdk.R.color.white));
            levelHolder.itemView.setBackgroundResource(R.drawable.bg_item_optiontrade_selectamount);
        }
        // With a single level, that row is always marked selected but shows no tick, whatever
        // selectIndex holds. With several levels, only the row at selectIndex is marked and
        // ticked.
        if (levels.size() > 1) {
            if (position == selectIndex) {
                levelHolder.itemView.setSelected(true);
                levelHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                levelHolder.itemView.setSelected(false);
                levelHolder.selectIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            levelHolder.itemView.setSelected(true);
            levelHolder.selectIcon.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public PercentPointConfig getItem(int position) {
        return levels.get(position);
    }

    /**
     * Only stores the index. Rows change when they are next bound.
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
        return new LevelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_optiontrade_select_levels, viewGroup, false));
    }

    private class LevelHolder extends RecyclerView.ViewHolder {
        private TextView pips;
        private TextView amountText;
        /**
         * Shadows ViewHolder.itemView with the inner ll_amount view. The selected state and
         * background set in onBindViewHolder therefore go to that child, not to the row root.
         */
        private View itemView;
        private ImageView selectIcon;

        public LevelHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.ll_amount);
            pips = itemView.findViewById(R.id.text_pips);
            amountText = itemView.findViewById(R.id.text_amount);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}

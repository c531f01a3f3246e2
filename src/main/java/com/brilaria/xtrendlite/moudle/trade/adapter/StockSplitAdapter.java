/*
 * Binds each split or dividend record into one row of the item_stock_split_divi_layout layout.
 * bindTheData takes eight text views from the CommonViewHolder. It fills in the share counts
 * before and after, the formatted date and the ratio description. The record's type chooses the
 * type label and the three title labels.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.trade.entity.TradeSplitItemObj;

import java.util.List;

/**
 * The base adapter supplies mContext and creates the holders; this class supplies only the layout
 * id and the binding.
 */
public class StockSplitAdapter extends BaseHolderAdapter<TradeSplitItemObj, CommonViewHolder> {
    @Override
    protected void bindTheData(CommonViewHolder holder, TradeSplitItemObj item) {
        TextView itemTvStockSplitCountBefore = (TextView) holder.get(R.id.tv_stock_split_count_before);
        TextView itemTvStockSplitCountAfter = (TextView) holder.get(R.id.tv_stock_split_count_after);
        TextView itemTvStockSplitType = (TextView) holder.get(R.id.tv_stock_split_type);
        TextView itemTvStockSplitTime = (TextView) holder.get(R.id.tv_stock_split_time);
        TextView itemTvStockSplitNum = (TextView) holder.get(R.id.tv_stock_split_num);

        TextView itemTvStockSplitTypeTitle = (TextView) holder.get(R.id.tv_stock_split_type_title);
        TextView itemTvStockSplitNumTitle = (TextView) holder.get(R.id.tv_stock_split_num_title);
        TextView itemTvStockSplitCountAfterTitle = (TextView) holder.get(R.id.tv_stock_split_count_after_title);
        // For a null item, nothing is set, so a recycled row keeps whatever text it showed before.
        if (item != null) {
            itemTvStockSplitCountBefore.setText(item.getShares());
            itemTvStockSplitCountAfter.setText(item.getExShares());
            // Types 1 and 2 each set their own type text and three title labels. Any other type
            // clears the type text and its three title labels.
            if (item.getType() == 1) {
                itemTvStockSplitType.setText(mContext.getResources().getString(R.string.s5_229));

                itemTvStockSplitTypeTitle.setText(mContext.getResources().getString(R.string.s5_238));
                itemTvStockSplitNumTitle.setText(mContext.getResources().getString(R.string.s5_231));
                itemTvStockSplitCountAfterTitle.setText(mContext.getResources().getString(R.string.s5_228));

            } else if (item.getType() == 2) {
                itemTvStockSplitType.setText(mContext.getResources().getString(R.string.s5_230));

                itemTvStockSplitTypeTitle.setText(mContext.getResources().getString(R.string.s5_239));
                itemTvStockSplitNumTitle.setText(mContext.getResources().getString(R.string.s5_232));
                itemTvStockSplitCountAfterTitle.setText(mContext.getResources().getString(R.string.s5_242));

            } else {
                itemTvStockSplitType.setText("");
                itemTvStockSplitTypeTitle.setText("");
                itemTvStockSplitNumTitle.setText("");
                itemTvStockSplitCountAfterTitle.setText("");
            }
            // The record's date time is turned into text by DateUtils.formatDate.
            itemTvStockSplitTime.setText(DateUtils.formatDate(item.getDateTime()));
            itemTvStockSplitNum.setText(item.getRatioDesc());

        }
    }

    /**
     * The list is handed to the base adapter as given.
     */
    public StockSplitAdapter(List<TradeSplitItemObj> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses this single row layout.
        return R.layout.item_stock_split_divi_layout;
    }
}

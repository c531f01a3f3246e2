/*
 * Lists closed option trade orders in a RecyclerView built on BaseRecyclerAdapter, which relies on
 * onCreateHolder, getContentItemCount and getItem. The adapter keeps the list it was given and
 * changes it in place: setItems replaces its contents, addItems appends to it, and both rebind
 * every row. Each row shows the contract icon and name, a signed and coloured profit or loss, and
 * an optional income protection note. It also shows the trade direction, the close time and a
 * marker for isJuan orders. The row at selectedPos is drawn selected, and backgrounds are chosen
 * so the rows read as one rounded block.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class OptionHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at 0, so the first row is drawn selected until setSelectPos changes it.
     */
    int selectedPos = 0;
    Context context;
    List<OptionTradeOrder> items;
    /**
     * Currency symbol read once in the constructor; a later change in AppSettings does not reach
     * an adapter that already exists.
     */
    String unit;

    public OptionHistoryAdapter(Context context, List<OptionTradeOrder> items) {
        this.context = context;
        this.items = items;
        this.unit = AppSettings.getInstance().getCurrencySymbol();
    }

    @Override
    public OptionTradeOrder getItem(int position) {
        // Returns null for a null list or for a position at or past the end of the list.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_trade_child_history, parent, false);
        return new HistoryViewHolder(v);
    }

    /**
     * Appends each order to the existing list; null or empty input changes nothing and triggers no
     * rebind. Any exception, such as from a list that cannot be modified, is printed and
     * swallowed, so part of the input may already have been added.
     */
    public void addItems(List<OptionTradeOrder> items) {
        try {
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    this.items.add(items.get(i));
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            OptionTradeOrder order = items.get(position);
            if (selectedPos == position) {
                historyViewHolder.layout.setSelected(true);
            } else {
                historyViewHolder.layout.setSelected(false);
            }
            Glide.with(context).load(order.getIcon()).into(historyViewHolder.icon);
            historyViewHolder.nameText.setText(order.getContractName());
            // A loss is detected by a minus sign anywhere in the profit string. For example, "-3"
            // is formatted as given and shown in red, while "3" gets a leading "+" and is shown in
            // green.
            if (order.getProfitLoss().contains("-")) {
                String profitText = CurrencyUtil.INSTANCE.formatSignedAmount(unit, order.getProfitLoss());
                historyViewHolder.profitText.setText(profitText);
                historyViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_FF4063));
            } else {
                String profitText = "+"+CurrencyUtil.INSTANCE.formatSignedAmount(unit, order.getProfitLoss());
                historyViewHolder.profitText.setText(profitText);
                historyViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_00be7c));
            }

            if (!TextUtils.isEmpty(order.getIncomeProtectionMessage())) {
                historyViewHolder.safeMsgText.setVisibility(View.VISIBLE);
                historyViewHolder.safeMsgText.setText(order.getIncomeProtectionMessage());
            } else {
                historyViewHolder.safeMsgText.setVisibility(View.GONE);
            }

            // Only buyType "2" and "1" set the direction; any other value leaves the icon, text
            // and colour that the recycled view already had.
            if ("2".equals(order.getBuyType())) {
                historyViewHolder.directionIcon.setImageResource(R.drawable.green_triangle_v1);
                historyViewHolder.directionText.setText(context.getString(R.string.s3_45));
                historyViewHolder.directionText.setTextColor(context.getResources().getColor(R.color.color_00be7c));
            } else if ("1".equals(order.getBuyType())) {
                historyViewHolder.directionIcon.setImageResource(R.drawable.red_triangle_v1);
                historyViewHolder.directionText.setText(context.getString(R.string.s3_46));
                historyViewHolder.directionText.setTextColor(context.getResources().getColor(R.color.color_FF4063));
            }

            // The time shown here is the order's close time.
            historyViewHolder.buildTimeText.setText(DateUtils.formatTime(context, order.getCloseTime()));
            // first and last rows get rounded corners, the rows in between a plain background
            int itemCount = items.size();
            // For example, with three rows, position 0 gets the top-rounded shape, 1 a plain
            // colour and 2 the bottom-rounded shape. A single row gets the shape rounded on all
            // corners.
            if (position == 0 && itemCount == 1) {
                historyViewHolder.layout.setBackground(DrawableUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_4dp, R.color.color_182039));
            } else if (position == 0 && itemCount > 1) {
                historyViewHolder.layout.setBackground(DrawableUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_4dp_top, R.color.color_182039));
            } else if (position != 0 && position < itemCount - 1) {
                historyViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_182039));
            } else if (position != 0 && position == itemCount - 1) {
                historyViewHolder.layout.setBackground(DrawableUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_4dp_bottom, R.color.color_182039));
            }

            // The icon is hidden in the other branch because recycled rows would otherwise keep it
            // visible.
            if ("1".equals(order.getIsJuan())){
                historyViewHolder.juanIcon.setVisibility(View.VISIBLE);
            }else {
                historyViewHolder.juanIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Replaces the list contents in place and keeps the same list object. Null or empty input
     * returns early, so the previous rows stay on screen.
     */
    public void setItems(List<OptionTradeOrder> items) {
        if (items != null) {
            try {
                if (items.size() == 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return this.selectedPos;
    }

    private class HistoryViewHolder extends BaseViewHolder {

        private LinearLayoutCompat layout;
        private ImageView icon;
        private ImageView directionIcon;
        private ImageView juanIcon;
        private TextView nameText, profitText, directionText, buildTimeText, safeMsgText,extraText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl);
            icon = itemView.findViewById(R.id.iv_icon);
            directionIcon = itemView.findViewById(R.id.iv_direction);
            juanIcon = itemView.findViewById(R.id.iv_isJuan);
            nameText = itemView.findViewById(R.id.tv_name);
            profitText = itemView.findViewById(R.id.tv_profit_or_loss);
            directionText = itemView.findViewById(R.id.tv_direction);
            buildTimeText = itemView.findViewById(R.id.tv_position_building_time);
            safeMsgText = itemView.findViewById(R.id.tv_safe_msg);
        }
    }
}

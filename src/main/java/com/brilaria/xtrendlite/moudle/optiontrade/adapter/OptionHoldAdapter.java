/*
 * Lists open option trade orders and keeps their profit figures and close buttons current. For
 * orders that can be closed by hand, profit comes from OptionAmountUtils.calcProfitText using the
 * order and the value in sellOne. Their close button stays disabled until 30 seconds after
 * creation, driven by a per-view timer in the shared CountDownTimerManager. Other orders show
 * their stop-profit amount and have any timer on their view cancelled. A partial bind with the
 * payload "Optional" rewrites only the profit text from the current sellOne. Tapping close passes
 * the order to OptionUpdateCallback.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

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
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionAmountUtils;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

import app.prefs.LogUtil2;
import cyvaro.OptionUpdateCallback;

public class OptionHoldAdapter extends BaseRecyclerAdapter {
    String unit;

    private static final String TAG = "h";

    /**
     * Stored by setSelectPos and read back by getSelectPos; binding never reads it.
     */
    int selectedPos = -1;
    Context context;
    /**
     * Value passed to OptionAmountUtils.calcProfitText for manual-close orders; it is null until
     * setSellOne is called.
     */
    private String sellOne;

    /**
     * The list given to the constructor, changed in place by setItems and returned as is by
     * getItems.
     */
    List<OptionTradeOrder> holdList;

    private CountDownTimerManager countDownTask;

    private OptionUpdateCallback orderCloseListener;


    public OptionHoldAdapter(Context context, List<OptionTradeOrder> items, CountDownTimerManager countDownTask, OptionUpdateCallback orderCloseListener) {
        this.context = context;
        this.holdList = items;
        this.countDownTask = countDownTask;
        this.orderCloseListener = orderCloseListener;
        this.unit=AppSettings.getInstance().getCurrencySymbol();
    }

    /**
     * The holder's adapter position is read when the tap happens, not when the row was bound, so a
     * row that moved still reports its own order. Without a listener nothing is logged or
     * reported, and a holder with no position drops the tap.
     */
    private void onCloseClick(RecyclerView.ViewHolder holder, View view){
        if(orderCloseListener!=null){
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            AnalyticsTracker.logEvent2(context,"quick_order_close_click");
            orderCloseListener.onOptionUpdate(holdList.get(pos));
        }
    }


    /**
     * createMillis is compared with System.currentTimeMillis, so it must be wall-clock
     * milliseconds, and the remaining time is added to the manager's elapsedRealtime to form the
     * deadline. For example, an order created 12.4 seconds ago gives timeDiff 17600, the label
     * first shows 17, and the timer ticks every 1000 ms until it enables the button.
     */
    public void bindCountDown(TextView countDownView, long createMillis) {
        // the close button stays disabled until 30 seconds after creation
        long endTime = createMillis + 30 * 1000L;
        long timeDiff = endTime - System.currentTimeMillis();
        LogUtil2.debug(TAG, "创建时间：" + createMillis + " 倒计时：" + timeDiff);
        if (timeDiff > 0) {
            long seconds = timeDiff / 1000L;
            String strSecond = String.valueOf(seconds);
            countDownView.setText(countDownView.getContext().getResources()
                    .getString(R.string.s6_519, strSecond));
            countDownView.setEnabled(false);
            countDownTask.startCountDown(countDownView,
                    CountDownTimerManager.elapsedRealtime() + timeDiff,
                    1000L, new CountDownTimerGroup.CountDownListener() {
                        @Override
                        public void onFinish2(View v) {
                            // At the deadline the button is enabled and given the same s5_18 text
                            // used for orders already past 30 seconds.
                            if (v instanceof TextView) {
                                v.setEnabled(true);
                                ((TextView) v).setText(v.getContext().getResources().getString(R.string.s5_18));
                            }
                        }

                        @Override
                        public void onTick2(View v, long l) {
                            // The tick value is treated as milliseconds left and shown in whole
                            // seconds, rounded down.
                            long second = l / 1000L;
                            String ss = String.valueOf(second);
                            ((TextView) v).setText(v.getContext().getResources().getString(R.string.s6_519, ss));

                        }
                    });
        } else {
            // Past the 30-second window no timer is started, any timer left on a recycled view is
            // cancelled, and the button is enabled at once.
            countDownTask.cancelForView(countDownView);
            countDownView.setText(countDownView.getContext().getResources()
                    .getString(R.string.s5_18));
            countDownView.setEnabled(true);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The superclass runs first; an empty payload list then means a full bind through the
        // two-argument overload.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            HoldViewHolder holdViewHolder = (HoldViewHolder) holder;
            OptionTradeOrder order = holdList.get(position);
            // Partial updates change only manual-close orders, and only the string form of the
            // first payload is checked; any other payload leaves the row unchanged.
            if (1 == order.getIsManualClose()) {
                if ("Optional".equals(payloads.get(0).toString())) {
                    // If calculating or formatting fails, the error is printed and the previous
                    // profit text stays shown.
                    try {
                        String calcProfitText = OptionAmountUtils.calcProfitText(order, getSellOne());
                        String profitText= CurrencyUtil.INSTANCE.formatSignedAmount(unit, calcProfitText);
                        holdViewHolder.profitText.setText(profitText);
                        // The colour is chosen from the formatted text: a minus sign gives red,
                        // anything else gives green.
                        if (profitText.contains("-")) {
                            holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_FF4063));
                        } else {
                            holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_00be7c));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces holdList's contents in place. Null or empty input returns early, so an empty result
     * leaves the old rows on screen.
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
            holdList.clear();
            holdList.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HoldViewHolder) {
            HoldViewHolder holdViewHolder = (HoldViewHolder) holder;
            OptionTradeOrder order = holdList.get(position);
            // Only buyType "2" and "1" set an icon; other values keep whatever the recycled view
            // showed.
            if ("2".equals(order.getBuyType())) {
                holdViewHolder.typeIcon.setImageResource(R.drawable.green_triangle_v1);
            } else if ("1".equals(order.getBuyType())) {
                holdViewHolder.typeIcon.setImageResource(R.drawable.red_triangle_v1);
            }
            holdViewHolder.priceText.setText(order.getCreatePrice());
            holdViewHolder.buildTimeText.setText(DateUtils.formatTime(context, order.getCreateTime()));
            holdViewHolder.investmentText.setText(CurrencyUtil.INSTANCE.concatWithSymbol(unit, order.getAmount()));
            // The nearby layout is shown only when OptionTradeManager reports that it contains
            // this order.
            if (OptionTradeManager.getInstance().containsOrder(order)) {
                holdViewHolder.nearbyLayout.setVisibility(View.VISIBLE);
            } else {
                holdViewHolder.nearbyLayout.setVisibility(View.GONE);
            }

            // An isTest value of 2 takes priority over the isJuan label.
            if (order.getIsTest() == 2) {
                holdViewHolder.testText.setText(context.getString(R.string.s6_473));
            } else {
                if ("1".equals(order.getIsJuan())){
                    holdViewHolder.testText.setText(context.getString(R.string.s6_313));
                }else {
                    holdViewHolder.testText.setText(context.getString(R.string.s6_284));
                }
            }
            if (1 == order.getIsManualClose()) {
                holdViewHolder.closeText.setVisibility(View.VISIBLE);
                // The show event is logged on every bind of a manual-close row, so scrolling back
                // or a full refresh logs it again.
                AnalyticsTracker.logEvent2(context,"quick_order_close_show");
                // The listener is set again on each bind and passes the holder, so the order is
                // looked up from the position at tap time.
                holdViewHolder.closeText.setOnClickListener(v -> {
                    onCloseClick(holder,v);
                });
                // The countdown restarts from the creation time on every bind, so a recycled view
                // picks up the right remaining time.
                bindCountDown(holdViewHolder.closeText, order.getCreateTime());
                try {
                    String calcProfitText = OptionAmountUtils.calcProfitText(order, getSellOne());
                    String profitText= CurrencyUtil.INSTANCE.formatSignedAmount(unit, calcProfitText);
                    holdViewHolder.profitText.setText(profitText);
                    if (profitText.contains("-")) {
                        holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_FF4063));
                    } else {
                        holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_00be7c));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The timer is cancelled first because a recycled view may still be running one
                // from an earlier manual-close order; that timer would otherwise keep relabelling
                // and re-enabling this hidden button.
                countDownTask.cancelForView(holdViewHolder.closeText);
                holdViewHolder.closeText.setVisibility(View.GONE);
                // A negative stop-profit goes through formatSignedAmount, while any other value
                // gets a "+" in front of concatWithSymbol's result.
                if (order.getStopProfitAmount().contains("-")) {
                    String stopProfitText = CurrencyUtil.INSTANCE.formatSignedAmount(unit, order.getStopProfitAmount());
                    holdViewHolder.profitText.setText(stopProfitText);
                    holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_FF4063));
                } else {
                    String stopProfitText = "+"+CurrencyUtil.INSTANCE.concatWithSymbol(unit, order.getStopProfitAmount());
                    holdViewHolder.profitText.setText(stopProfitText);
                    holdViewHolder.profitText.setTextColor(context.getResources().getColor(R.color.color_00be7c));
                }
            }
        }

    }

    public List<OptionTradeOrder> getItems() {
        return holdList;
    }

    @Override
    public OptionTradeOrder getItem(int position) {
        // Returns null for a null list or for a position at or past the end of the list.
        if (holdList != null && position < holdList.size()) {
            return holdList.get(position);
        }
        return null;
    }

    @Override
    public int getContentItemCount() {
        return holdList.size();
    }

    public int getSelectPos() {
        return this.selectedPos;
    }

    public String getSellOne() {
        return sellOne;
    }

    public void setSellOne(String sellOne) {
        this.sellOne = sellOne;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_trade_child_hold, parent, false);
        return new HoldViewHolder(v);
    }

    private class HoldViewHolder extends BaseViewHolder {

        private ImageView typeIcon;
        private ImageView juanIcon;
        private TextView priceText, testText, buildTimeText, investmentText, profitText, closeText;
        private View allLayout, nearbyLayout;

        public HoldViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.iv_type);
            priceText = itemView.findViewById(R.id.text_price);
            testText = itemView.findViewById(R.id.text_is_test);
            buildTimeText = itemView.findViewById(R.id.text_position_building_time);
            investmentText = itemView.findViewById(R.id.text_investment);
            profitText = itemView.findViewById(R.id.text_profit_or_loss);
            allLayout = itemView.findViewById(R.id.ll_all);
            nearbyLayout = itemView.findViewById(R.id.ll_nearby);
            closeText = itemView.findViewById(R.id.tv_opt_close);
            juanIcon = itemView.findViewById(R.id.iv_isJuan);
        }
    }
}

/*
 * Shows a single-choice list of recharge gift packets, with a circular check on the selected row.
 * bindTheData fills each row from a RechargeGiftPacket and greys out disabled packets. It chooses
 * between the packet's own and its target amounts by comparing the two currencies given to the
 * constructor. Row taps move selectedPos, report the packet to the OnRedPacketSelectListener and
 * redraw the list, and getSelectedItem reads the same index back. onCreateHolder must run before
 * binding because it supplies the Context used for colors, drawables and dates.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPacket;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.click.DebouncedClickListener;

import java.util.List;
import java.util.Objects;

public class RedPacketAdapter extends BaseListAdapter<RechargeGiftPacket> {

    /**
     * Checked row index. It comes from the constructor's selectIdx and is changed by taps and
     * setSelectedPos; only getSelectedItem checks its range.
     */
    private Integer selectedPos = 0;
    /**
     * Captured in onCreateHolder; bindTheData uses it for colors, drawables and date formatting.
     */
    private Context context;
    /**
     * When accountCurrency equals currency, rows use the packet's symbol, award amount and
     * packageDescVal. Otherwise they use the target symbol, target award amount and
     * targetPackageDescVal.
     */
    private String currency;
    /**
     * Must not be null, because bindTheData calls equals on it for every packet row.
     */
    private String accountCurrency;

    private OnRedPacketSelectListener selectListener;

    public RedPacketAdapter(RecyclerView recyclerView, String currency, String accountCurrency, List<RechargeGiftPacket> mData, int selectIdx, OnRedPacketSelectListener selectCheckListener) {
        super(recyclerView, mData);
        this.selectedPos = selectIdx;
        this.currency = currency;
        this.accountCurrency = accountCurrency;
        this.selectListener = selectCheckListener;
    }

    /**
     * Fills one row. The "-1" row shows only its label; any other packet shows amount, name,
     * description, validity and an enabled or disabled style. The row click listener is replaced
     * on each bind so that it captures the current position and item.
     */
    @Override
    protected void bindTheData(RecyclerView.ViewHolder holder, final int position, final RechargeGiftPacket item) {
        if (holder instanceof RedPacketViewHolder) {
            CommonViewHolder redPacketViewHolder = (RedPacketViewHolder) holder;
            final TextView amount = redPacketViewHolder.get(R.id.tv_packet_amt);
            final TextView notUse = redPacketViewHolder.get(R.id.tv_not_use);
            final LinearLayout layoutPacketAmt = redPacketViewHolder.get(R.id.layout_packet_amt);
            final LinearLayout layoutPacket = redPacketViewHolder.get(R.id.layout_packet);
            final TextView name = redPacketViewHolder.get(R.id.tv_name);
            final TextView sub = redPacketViewHolder.get(R.id.tv_sub);
            final TextView des = redPacketViewHolder.get(R.id.tv_packet_des);
            final TextView validity = redPacketViewHolder.get(R.id.tv_validity);
            final View check = redPacketViewHolder.get(R.id.checkView);

            // The check image set here may be replaced below by the not-use icon when the packet
            // is disabled.
            if (selectedPos == position) {
                check.setBackgroundResource(R.drawable.icon_cash_in_circle_check);
            } else {
                check.setBackgroundResource(R.drawable.icon_cash_in_circle_uncheck);
            }

            // A packageId of "-1" is the row for using no packet. Its check is re-enabled because
            // a recycled view may still be disabled from an earlier packet.
            if ("-1".equals(item.getPackageId())) {
                notUse.setVisibility(View.VISIBLE);
                layoutPacket.setVisibility(View.GONE);
                layoutPacketAmt.setVisibility(View.GONE);
                check.setEnabled(true);
            } else {
                notUse.setVisibility(View.GONE);
                layoutPacket.setVisibility(View.VISIBLE);
                layoutPacketAmt.setVisibility(View.VISIBLE);
                name.setText(item.getPackageName());
                des.setText(item.getAwardTypeDesc());
                if (accountCurrency.equals(currency)) {
                    // Award type 1 is a rate. The amount is scaled by 100, rounded half-up to two
                    // places and stripped of trailing zeros before "%" is added, so "0.125" shows
                    // as "12.5%".
                    if (item.getAwardType() == 1) {
                        amount.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringHalfUp(DecimalUtils.multiplyToEngineeringString(item.getAwardAmount(), "100"), 2)) + "%");
                    } else {
                        // requireNonNull throws NullPointerException when the symbol is null. A
                        // symbol of three or more characters, such as "USD", goes on its own line
                        // above the raw amount; shorter symbols go to formatWithSymbol.
                        if (Objects.requireNonNull(item.getSymbol()).length() >= 3) {
                            amount.setText(item.getSymbol() + "\n" + item.getAwardAmount());
                        } else {
                            amount.setText(AmountFormatter.formatWithSymbol(item.getSymbol(), item.getAwardAmount()));
                        }
                    }
                    String inner = item.getPackageDesc();
                    String innerVal = item.getPackageDescVal();
                    // Placeholders {0}, {1} and so on in packageDesc are replaced in order by the
                    // underscore-separated values, each formatted with the symbol. For example,
                    // "Get {0} on {1}" with "5_100" fills {0} from "5" and {1} from "100". Without
                    // values, the template is shown as it is.
                    if (null != innerVal && StringUtils2.isNotEmpty(inner)) {
                        String[] strings = innerVal.split("_");
                        for (int i = 0; i < strings.length; i++) {
                            String s = strings[i];
                            inner = inner.replace("{" + i + "}", AmountFormatter.formatWithSymbol(item.getSymbol(), s));
                        }
                        sub.setText(inner);
                    } else {
                        sub.setText(inner);
                    }
                } else {
                    if (item.getAwardType() == 1) {
                        amount.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringHalfUp(DecimalUtils.multiplyToEngineeringString(item.getAwardAmount(), "100"), 2)) + "%");
                    } else {
                        // Same layout rule as above, applied to the target symbol and target award
                        // amount.
                        if (Objects.requireNonNull(item.getTargetSymbol()).length() >= 3) {
                            amount.setText(item.getTargetSymbol() + "\n" + item.getTargetAwardAmount());
                        } else {
                            amount.setText(AmountFormatter.formatWithSymbol(item.getTargetSymbol(), item.getTargetAwardAmount()));
                        }
                    }
                    String inner = item.getPackageDesc();
                    String innerVal = item.getTargetPackageDescVal();
                    if (null != innerVal && StringUtils2.isNotEmpty(inner)) {
                        String[] strings = innerVal.split("_");
                        for (int i = 0; i < strings.length; i++) {
                            String s = strings[i];
                            inner = inner.replace("{" + i + "}", AmountFormatter.formatWithSymbol(item.getTargetSymbol(), s));
                        }
                        sub.setText(inner);
                    } else {
                        sub.setText(inner);
                    }
                }


                // Only award type value 1 gets the help icon and a working tap that opens the
                // credit explanation page. The click listener is attached for other values too but
                // does nothing for them.
                if (item.getAwardTypeValue() == 1) {
                    des.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_qa_9096bb_or_707479_14), null);
                } else {
                    des.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                des.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (item.getAwardTypeValue() == 1) {
                            WebActivity.startWithUrl(v.getContext(), v.getContext().getResources().getString(R.string.s9_1), ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
                        }
                    }
                });
                final String expireTimeStrValue = item.getExpireTimeStr();
                // The validity text is written only when the template contains "{0}". Otherwise
                // this bind clears the view.
                if (StringUtils2.isNotEmpty(expireTimeStrValue) && expireTimeStrValue.contains("{0}")) {
                    // Formats expireTime with the adapter context and substitutes it for every {0}
                    // in the template.
                    final String time = DateUtils.formatDateTime(context, item.getExpireTime());
                    validity.setText(expireTimeStrValue.replace("{0}", time));
                } else {
                    validity.setText("");
                }
                // Enabled packets use the normal colors. Disabled ones are greyed out, with the
                // sub line in red; the check image is swapped for the not-use icon and the check
                // is disabled, which the row click tests.
                if (!item.isDisable()) {
                    amount.setTextColor(ContextCompat.getColor(context, R.color.color_00CB6F));
                    name.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf));
                    sub.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf));
                    des.setTextColor(ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf));
                    check.setEnabled(true);
                } else {
                    amount.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                    name.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                    des.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                    sub.setTextColor(ContextCompat.getColor(context, R.color.color_F42855));
                    check.setBackgroundResource(R.drawable.ic_red_not_use);
                    check.setEnabled(false);
                }
            }

            // Taps on disabled or already-checked rows are ignored. Otherwise the tap logs an
            // analytics event named with the 1-based position (position 2 logs
            // "click_3_envelope"). It then moves selectedPos, tells the listener and redraws every
            // row so the old check clears.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View s) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(s);
                    if (check.isEnabled() && selectedPos != position) {
                        if ("-1".equals(item.getPackageId())) {
                            AnalyticsTracker.logEvent2(s.getContext(), "click_no_use_envelope_layer");
                        } else {
                            AnalyticsTracker.logEvent2(s.getContext(), "click_" + (position + 1) + "_envelope");
                        }
                        selectedPos = position;
                        if (selectListener != null) {
                            selectListener.onItemSelected(selectedPos, getDataList().get(selectedPos));
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns null for an empty list or an index outside 0 to size-1, so callers must handle the
     * case of no selection.
     */
    public RechargeGiftPacket getSelectedItem() {
        if (ListUtils.isNotEmpty(getDataList()) && selectedPos >= 0 && selectedPos < getDataList().size()) {
            return getDataList().get(selectedPos);
        }
        return null;
    }

    /**
     * Sets the index without redrawing and without a range check.
     */
    public void setSelectedPos(Integer selectPos) {
        this.selectedPos = selectPos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Inflates item_recharge_red_packet for every view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new RedPacketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_red_packet, parent, false));
    }

    class RedPacketViewHolder extends ItemViewHolder {
        public RedPacketViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * pos is the newly checked index and packet is the item at that index in the adapter's list.
     */
    public interface OnRedPacketSelectListener {
        void onItemSelected(int pos, RechargeGiftPacket packet);
    }
}

package com.brilaria.xtrendlite.moudle.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

import java.util.List;

import app.binding.FundsHistoryItemBinding;

/**
 * The rows of the funds history: type, signed amount, time and status of each record. An unpaid
 * deposit (type 1, status 0, with an expire time) counts down to its expiry in the row.
 */
public class FundsRecordAdapter extends ArrayAdapter<CashoutRecord> {

    private final LayoutInflater inflater;

    public FundsRecordAdapter(@NonNull Context context, int resource, @NonNull List<CashoutRecord> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the records, after emptying the list when clear is true. A null list adds nothing.
     */
    public void addItems(List<CashoutRecord> records, boolean clear) {
        setNotifyOnChange(false);
        if (clear) {
            clear();
        }
        if (records != null) {
            addAll(records);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        FundsHistoryItemBinding binding;
        if (convertView == null) {
            binding = FundsHistoryItemBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (FundsHistoryItemBinding) convertView.getTag();
        }
        bind(binding, getItem(position));
        return binding.getRoot();
    }

    private void bind(FundsHistoryItemBinding binding, CashoutRecord record) {
        Context context = getContext();
        binding.countDown.cancel();
        if (record == null) {
            return;
        }
        binding.tvTypefund.setText(record.getTypeStr());
        binding.tvFundTime.setText(DateUtils.formatTime(context, record.getCreateTime()));
        binding.tvFundstate.setText(context.getString(record.getStatusText()));
        binding.tvFundstate.setTextColor(record.getStatusColor(context));

        // inOut 1 is money out (as TradeFundDetailDialog reads it) and 2 money in; the symbol is the record's own currency symbol.
        String amount = DecimalUtils.formatAmount(record.getAmount());
        String symbol = StringUtils2.isNotEmpty(record.getCurrencySymbol()) ? record.getCurrencySymbol() : "";
        String sign = record.getInOut() == 1 ? "- " : record.getInOut() == 2 ? "+ " : "";
        binding.tvAmount.setText(sign + CurrencyUtil.INSTANCE.concatWithSymbol(symbol, amount));
        binding.tvAmount.setTextColor(record.getTypeColor(context));

        // A deposit that came with a voucher shows the voucher amount under the amount.
        if (StringUtils2.isNotEmpty(record.getGiveVoucherAmount())
                && NumberUtils.parseDouble(record.getGiveVoucherAmount(), 0.0) > 0) {
            binding.tvCredit.setVisibility(View.VISIBLE);
            binding.tvCredit.setText("+ " + CurrencyUtil.INSTANCE.concatWithSymbol(symbol,
                    DecimalUtils.formatAmount(record.getGiveVoucherAmount())));
        } else {
            binding.tvCredit.setVisibility(View.GONE);
        }

        // The remark line (for example why a withdrawal failed) shows only when there is one.
        if (StringUtils2.isNotEmpty(record.getRemark())) {
            binding.tvFundWithdraw.setVisibility(View.VISIBLE);
            binding.tvFundWithdraw.setText(record.getRemark());
        } else {
            binding.tvFundWithdraw.setVisibility(View.GONE);
        }

        long left = record.getType() == 1 && record.getStatus() == 0
                ? NumberUtils.parseLong(record.getExpireTime(), 0) - System.currentTimeMillis() : 0;
        if (left > 0) {
            binding.llCountDown.setVisibility(View.VISIBLE);
            showTime(binding, left);
            binding.countDown.setOnCountdownIntervalListener(1000, (view, millis) -> showTime(binding, millis));
            binding.countDown.setOnCountdownEndListener(view -> binding.llCountDown.setVisibility(View.GONE));
            binding.countDown.startCountdown(left);
        } else {
            binding.llCountDown.setVisibility(View.GONE);
        }
    }

    private void showTime(FundsHistoryItemBinding binding, long millis) {
        String[] parts = DateUtils.splitDuration(millis / 1000);
        binding.tvHour.setText(parts[0]);
        binding.tvMinute.setText(parts[1]);
        binding.tvSecond.setText(parts[2]);
    }
}

package com.brilaria.xtrendlite.moudle.history.util;

import android.app.Activity;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice shown for a dividend record of the funds history (types 14 and 15, a dividend
 * received or paid on a held stock): the record's type as title, then the amount, the product,
 * the kind and ratio of the dividend, its date and the record time, one line each. Lines without
 * a value are left out.
 */
public class TradeFundNoticeDialog {

    private final Activity activity;
    private final CashoutRecord record;

    public TradeFundNoticeDialog(Activity activity, CashoutRecord record) {
        this.activity = activity;
        this.record = record;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || record == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        String symbol = StringUtils2.isNotEmpty(record.getCurrencySymbol()) ? record.getCurrencySymbol() : "";
        String sign = record.getType() == 15 ? "- " : "+ ";
        addLine(lines, sign + CurrencyUtil.INSTANCE.concatWithSymbol(symbol, DecimalUtils.formatAmount(record.getAmount())));
        addLine(lines, record.getCode());
        addLine(lines, record.getDividendsTypeDesc());
        addLine(lines, record.getDividendsRatioDesc());
        addLine(lines, record.getDividendsDate());
        addLine(lines, DateUtils.formatTime(activity, record.getCreateTime()));
        addLine(lines, record.getRemark());
        DialogHelper.showMultiLineContentDialog(activity, record.getTypeStr(), lines.toArray(new String[0]),
                activity.getString(R.string.s1_55), true, (dialog, view) -> dialog.dismiss());
    }

    private static void addLine(List<String> lines, String value) {
        if (StringUtils2.isNotEmpty(value)) {
            lines.add(value);
        }
    }
}

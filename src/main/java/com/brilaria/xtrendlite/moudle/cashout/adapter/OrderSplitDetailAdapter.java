/*
 * Binds one part of a split cash-out order per row, showing the card number, the amount and the
 * fee in bold. Amount and fee arrive as strings. A value with no dollar, pound or euro sign is
 * passed through CurrencyUtil to add a currency symbol, and a value that already has one of those
 * signs is shown unchanged.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutSplitItem;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

public class OrderSplitDetailAdapter extends BaseHolderAdapter<CashoutSplitItem, CommonViewHolder> {
    private boolean chargeFlag;
    private Activity activity;

    public OrderSplitDetailAdapter(List<CashoutSplitItem> data) {
        super(data);
        this.activity= BaseActivity.getTopActivity();
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, CashoutSplitItem data) {
        LogUtil2.debug("CashOutOrderSplitDetailAdapter","bindTheData");
        TextView tvCashOutAmount = holder.get(R.id.tv_cash_out_amount);
        TextView tvCashOutAccount = holder.get(R.id.tv_cash_out_account);
        TextView tvCashOutCharge = holder.get(R.id.tv_cash_out_charge);

        tvCashOutAmount.setTypeface(Typeface.DEFAULT_BOLD);
        tvCashOutAccount.setTypeface(Typeface.DEFAULT_BOLD);
        tvCashOutCharge.setTypeface(Typeface.DEFAULT_BOLD);

        // String.valueOf turns whatever type getCardNum returns into text.
        tvCashOutAccount.setText(String.valueOf(data.getCardNum()));

        String amount = StringUtils2.nullToEmpty(data.getCashoutAmount());
        // The amount is formatted whenever it lacks all three signs, including when it is empty.
        if(!amount.contains("$")&&!amount.contains("￡")&&!amount.contains("€")){
            amount = CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity,amount);
        }

        String fee = StringUtils2.nullToEmpty(data.getFee());
        // The fee is formatted only when it is numeric or in scientific notation, so fee text that
        // is not a number is shown as it arrived.
        if(DecimalUtils.isNumericOrScientific(fee)&&!fee.contains("$")&&!fee.contains("￡")&&!fee.contains("€")){
            fee = CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity,fee);
        }

        tvCashOutAmount.setText(StringUtils2.nullToEmpty(amount));
        tvCashOutCharge.setText(StringUtils2.nullToEmpty(fee));
    }


    /**
     * Returns the adapter so calls can be chained during setup.
     */
    public OrderSplitDetailAdapter setChargeFlag(boolean chargeFlag) {
        this.chargeFlag = chargeFlag;
        return this;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_cash_out_order_split_detail;
    }

}

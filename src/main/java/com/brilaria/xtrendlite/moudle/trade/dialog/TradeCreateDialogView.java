package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.rynatsa.xtrendlite.R;

/**
 * Body of the trade success dialog that tells how much credit was given for the trade, for
 * example for a product, in the shared "s6_481" wording.
 */
public class TradeCreateDialogView extends LinearLayout {

    private final TextView creditText;

    public TradeCreateDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        creditText = new TextView(context);
        creditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        creditText.setGravity(Gravity.CENTER);
        creditText.setTextColor(ContextCompat.getColor(context, R.color.color_666666_or_CCCCCC));
        addView(creditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param amount      the credit given, without currency
     * @param productCode the product it was given for, or null when it is not tied to one
     */
    public void setSendCredit(String amount, String productCode) {
        String value = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(amount);
        if (!TextUtils.isEmpty(productCode)) {
            value = value + " " + productCode;
        }
        creditText.setText(getResources().getString(R.string.s6_481, value));
    }
}

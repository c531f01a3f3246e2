/*
 * Shows a summary of a newly created option order and can hide itself after a delay. Each
 * constructor inflates the layout and caches the child views. showOrder fills those views from an
 * OptionTradeOrder, then schedules or cancels a hide on a main-looper Handler whose messages set
 * the view GONE. showOrder never makes the view visible, so the caller has to do that.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

public class OptionTradeCreateSuccView extends LinearLayout {

    View lineRoot;
    ImageView orderTypeImage;
    TextView contractText;
    TextView amountText;
    TextView createPriceText;
    ImageView juanImage;
    TextView creditBackText;

    /**
     * The handler is bound to the main looper, so the delayed hide runs on the UI thread whichever
     * thread posts it. handleMessage ignores the message's what, so any message it receives sets
     * the view GONE.
     */
    private final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setVisibility(GONE);
        }
    };

    public OptionTradeCreateSuccView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_optiontrade_createsucc, this);
        lineRoot = findViewById(R.id.line_root);
        orderTypeImage = (ImageView) findViewById(R.id.img_ordertype);
        contractText = (TextView) findViewById(R.id.text_contract);
        amountText = (TextView) findViewById(R.id.text_amout);
        createPriceText = (TextView) findViewById(R.id.text_createprice);
        juanImage = (ImageView) findViewById(R.id.iv_isJuan);
        creditBackText = (TextView) findViewById(R.id.tv_credit_back);
    }

    public void showOrder(OptionTradeOrder optionTradeOrderObj, boolean isNeedAutoHide) {
        // Buy type "2" gets the buy icon tinted color_opt_gt. Any other value, null included, gets
        // the sell icon tinted color_opt_lt.
        if ("2".equals(optionTradeOrderObj.getBuyType())) {
            orderTypeImage.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(getContext(),R.drawable.ic_option_buy, R.color.color_opt_gt));
        } else {
            orderTypeImage.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(getContext(),R.drawable.ic_option_sell, R.color.color_opt_lt));
        }

        contractText.setText(optionTradeOrderObj.getContract());
        boolean isJuan = "1".equals(optionTradeOrderObj.getIsJuan());
        amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getAmount()));
        // This line shows getStopProfitPrice, not a creation price.
        createPriceText.setText(optionTradeOrderObj.getStopProfitPrice());
        juanImage.setVisibility(isJuan?VISIBLE:GONE);
        // The cashback line is shown only for orders that are neither test orders (isTest 2) nor
        // voucher orders and that have a cashback amount. Otherwise it is hidden.
        creditBackText.setVisibility(GONE);
        if (2 != optionTradeOrderObj.getIsTest() && !isJuan) {
            if (StringUtils2.hasValue(optionTradeOrderObj.getCashbackAmt())) {
                creditBackText.setVisibility(VISIBLE);
                creditBackText.setText(getResources().getString(R.string.s6_753, CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getCashbackAmt())));
            }
        }
        // Clears any hide still pending from an earlier showOrder, so an older 3-second timer
        // cannot hide this order early. With isNeedAutoHide false, the view then stays until the
        // caller hides it.
        handler.removeMessages(0);
        if (isNeedAutoHide){
            // 3 * 1000 = 3000 ms after this call, the handler sets the view GONE.
            handler.sendEmptyMessageDelayed(0, 3*1000);
        }
    }

    public OptionTradeCreateSuccView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OptionTradeCreateSuccView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the width of the inner line_root view in pixels, which is 0 until that view has been
     * laid out.
     */
    public int getLineWidth() {
        return lineRoot.getWidth();
    }
}

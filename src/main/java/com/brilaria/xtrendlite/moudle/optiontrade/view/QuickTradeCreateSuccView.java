/*
 * Shows a confirmation banner for a newly created quick-trade order. bindOrder fills in the
 * direction icon, contract, account badge, optional cashback line, amount and price, and can hide
 * the banner after two seconds. The delay runs through a Handler on the main looper that shares
 * message code 0 with bindOrder, which clears any pending hide before it sets up a new one.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;

public class QuickTradeCreateSuccView extends LinearLayout {


    ImageView orderTypeIcon;

    TextView contractText;
    TextView amountText;
    TextView createPriceText;
    TextView accountTypeText;
    TextView creditBackText;
    // Hides this view when the delayed message arrives
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the banner without detaching it or clearing its contents, so the next
            // bindOrder call can show new data in it again.
            setVisibility(GONE);
        }
    };
    public QuickTradeCreateSuccView(Context context) {
        super(context);

        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_quicktrade_createsucc, this);
        accountTypeText = findViewById(R.id.tv_account_type);
         orderTypeIcon = findViewById(R.id.img_ordertype);
        contractText= findViewById(R.id.text_contract);
        amountText= findViewById(R.id.text_amout);
        createPriceText= findViewById(R.id.text_createprice);
        creditBackText= findViewById(R.id.tv_credit_back);

    }
    /**
     * The badge is chosen in this order: voucher (isJuan "1"), then test account (isTest 2), then
     * the real-account badge. The order object must not be null, because its getters are called
     * directly.
     */
    public void bindOrder(OptionTradeOrder optionTradeOrderObj, boolean needClose) {

        // Buy type "2" gets the up icon; any other value, including null, gets the down icon.
        if("2".equals(optionTradeOrderObj.getBuyType())){
            orderTypeIcon.setImageResource(R.drawable.order_hold_up_icon);
        }else{
            orderTypeIcon.setImageResource(R.drawable.order_hold_down_icon);
        }
        contractText.setText(optionTradeOrderObj.getContract());
        // The cashback line shows only for a real order with a cashback amount.
        creditBackText.setVisibility(GONE);
        // The voucher check comes first, so a voucher order never shows the test badge even when
        // isTest is 2.
        if ("1".equals(optionTradeOrderObj.getIsJuan())) {
            accountTypeText.setText(getResources().getString(R.string.s6_313));
            accountTypeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF9400));
            accountTypeText.setBackgroundResource(R.drawable.stock_round_3_ff9400_1dp);
        }
        else if(2 == optionTradeOrderObj.getIsTest()) {
            accountTypeText.setText(getResources().getString(R.string.s6_449));
            accountTypeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_or_D7DADF));
            accountTypeText.setBackgroundResource(R.drawable.stock_round_3_ffffff_d7dadf_1dp);
        }
        else {
            accountTypeText.setText(getResources().getString(R.string.s6_448));
            accountTypeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00CB6F));
            accountTypeText.setBackgroundResource(R.drawable.stock_round_3_00cb6f_1dp);


            // A null or empty cashback amount leaves the line hidden by the reset above.
            if(StringUtils2.isNotEmpty(optionTradeOrderObj.getCashbackAmt())){
                creditBackText.setVisibility(VISIBLE);
                creditBackText.setText(getResources().getString(R.string.s6_753,CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getCashbackAmt() )));


            }
        }
        amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getAmount() ));
        // The price field shows the order's stop-profit price.
        createPriceText.setText(optionTradeOrderObj.getStopProfitPrice());

        // Cancels a hide left over from an earlier bind, so it cannot close this order's banner
        // early; with needClose false the banner stays until something else hides it.
        handler.removeMessages(0);
        if(needClose){
            // Hides the banner 2000 ms after this bind, unless another bind cancels it first.
            handler.sendEmptyMessageDelayed(0,2000);
        }


    }

    public QuickTradeCreateSuccView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public QuickTradeCreateSuccView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

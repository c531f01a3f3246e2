/*
 * Shows the details of one option order and, when the order's getIsManualClose is 1, a close
 * button together with a profit figure that updates from quotes. bindOrder stores the order and
 * close callback, fills the labels, and shows either the create-time row or the close row. For the
 * close row it starts a countdown that keeps the button disabled until 30 seconds after creation.
 * After that, updateSpPrice refreshes the profit text from quotes matching the order's contract,
 * and a click on the close button hands the stored order to the callback.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionAmountUtils;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;

import cyvaro.OptionUpdateCallback;

public class OptionTradeExpandOrderInfoView extends LinearLayout {
    private static final String TAG = OptionTradeExpandOrderInfoView.class.getSimpleName();

    ImageView orderTypeImage;
    TextView orderTypeText;
    TextView createPriceText;
    TextView orderAmountText;

    TextView orderSpPriceText;
    TextView orderSpText;
    TextView createTimeText;
    TextView extraInfoText;
    private LinearLayout createTimeLayout;
    private LinearLayout closeTradeLayout;
    private TextView closeButton;
    /**
     * Created once in initViews. Countdowns are started and cancelled through it, keyed by
     * closeButton.
     */
    private CountDownTimerManager countDownHelper;
    private ImageView juanImage;

    /**
     * Set by bindOrder. Until then, the close button and updateSpPrice do nothing.
     */
    private OptionTradeOrder orderObj;
    private OptionUpdateCallback closeListener;

    public OptionTradeExpandOrderInfoView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_optiontrade_expandorder_info, this);
        orderTypeImage = (ImageView)findViewById(R.id.img_ordertype);
        orderTypeText = (TextView)findViewById(R.id.text_ordertype);
        createPriceText = (TextView)findViewById(R.id.text_createprice);
        orderAmountText = (TextView)findViewById(R.id.text_orderamount);
        orderSpPriceText = (TextView)findViewById(R.id.text_order_spprice);
        orderSpText = (TextView)findViewById(R.id.text_order_sp);
        createTimeText = (TextView)findViewById(R.id.text_createtime);
        extraInfoText = (TextView)findViewById(R.id.text_extrainfo);
        closeButton = (TextView)findViewById(R.id.tv_opt_close);
        createTimeLayout = findViewById(R.id.ll_top_create_time);
        closeTradeLayout = findViewById(R.id.ll_top_close_trade);
        juanImage = (ImageView)findViewById(R.id.iv_isJuan);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // A click before bindOrder, or with no callback, is ignored and not logged.
                if(closeListener!=null&&orderObj!=null){
                    closeListener.onOptionUpdate(orderObj);
                    AnalyticsTracker.logEvent2(v.getContext(),"quick_trade_close_click");
                }
            }
        });
        if (countDownHelper == null) {
            countDownHelper = CountDownTimerManager.create();
        }
    }

    public void updateSpPrice(Optional optional) {
        // Only an order bound with getIsManualClose 1 shows a live profit. For any other order,
        // quotes are dropped.
        if (optional == null || orderObj == null || 1 != orderObj.getIsManualClose()) {
            return;
        }
        // Quotes for any product can be passed in, and only the one matching the order's contract
        // changes the text.
        if (orderObj.getContract().equals(optional.getProductCode())) {
            String sellPrice = optional.getSellone();
            try {
                // The profit is computed from the quote's sellone price.
                String changeAmount = OptionAmountUtils.calcProfitText(orderObj,sellPrice);
                String token = MyApplication.getInstance().getDeviceToken();
                // Puts the device token in front of the amount. When the amount begins with a
                // minus, the minus is then moved ahead of the token. For example, token T and
                // amount -5.2 give T-5.2, which becomes -T5.2.
                String sprofitAmount = (token + changeAmount).replace(token + "-", "-" + token);
                orderSpText.setText(sprofitAmount);
                //亏损时显示成红色，盈利显示为绿色
                if (sprofitAmount.contains("-")) {
                    orderSpText.setTextColor(getContext().getResources().getColor(R.color.color_FF4063));
                } else {
                    orderSpText.setTextColor(getContext().getResources().getColor(R.color.color_00be7c));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void bindOrder(OptionTradeOrder optionTradeOrderObj, OptionUpdateCallback closeListener) {
        this.orderObj = optionTradeOrderObj;
        this.closeListener=closeListener;

        // Buy type "2" gets the buy icon, the color_opt_gt color and the s3_45 label. Any other
        // value, null included, gets the sell versions.
        if ("2".equals(optionTradeOrderObj.getBuyType())) {
            orderTypeImage.setImageResource(R.drawable.optiontrade_order_buy);
            orderTypeText.setTextColor(getContext().getResources().getColor(R.color.color_opt_gt));
            orderTypeText.setText(getContext().getResources().getString(R.string.s3_45));
        } else {
            orderTypeImage.setImageResource(R.drawable.optiontrade_order_sell);
            orderTypeText.setTextColor(getContext().getResources().getColor(R.color.color_opt_lt));
            orderTypeText.setText(getContext().getResources().getString(R.string.s3_46));
        }

        createPriceText.setText(optionTradeOrderObj.getCreatePrice());
        orderAmountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getAmount()));

        orderSpPriceText.setText(optionTradeOrderObj.getStopProfitPrice());
        createTimeText.setText(DateUtils.formatTime(getContext(),optionTradeOrderObj.getCreateTime()));
       //根据体验单设置订单扩展区域
       if (optionTradeOrderObj.getIsTest() == 2) {
            extraInfoText.setText(getResources().getString(R.string.s6_473));
        }else if ("1".equals(optionTradeOrderObj.getIsJuan())) {
            extraInfoText.setText(getResources().getString(R.string.s6_313));
        }else {
            extraInfoText.setText(getResources().getString(R.string.s6_284));
        }
        //设置券的显示
        if("1".equals(optionTradeOrderObj.getIsJuan())){
            juanImage.setVisibility(VISIBLE);
        }else {
            juanImage.setVisibility(GONE);
        }
        // orderSpText is not set in this branch, so it keeps its previous text until updateSpPrice
        // matches a quote.
        if (1 == optionTradeOrderObj.getIsManualClose()) {
            closeTradeLayout.setVisibility(VISIBLE);
            createTimeLayout.setVisibility(GONE);
            if (optionTradeOrderObj.getStopProfitPrice().contains("-")) {
                orderSpText.setTextColor(getContext().getResources().getColor(R.color.color_FF4063));
            }else {
                orderSpText.setTextColor(getContext().getResources().getColor(R.color.color_00be7c));
            }
            setCountDownTimer(optionTradeOrderObj.getCreateTime());
        } else {
            closeTradeLayout.setVisibility(GONE);
            createTimeLayout.setVisibility(VISIBLE);
            // Stops a countdown started by an earlier bindOrder on this view, so its ticks cannot
            // overwrite the button text.
            countDownHelper.cancelForView(closeButton);
            orderSpText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(),optionTradeOrderObj.getStopProfitAmount()));
        }

    }

    /**
     * Takes the creation time in epoch milliseconds, the same clock as System.currentTimeMillis.
     */
    public void setCountDownTimer(long createTime) {
        long curTime = System.currentTimeMillis();
        // The wait ends 30 s after creation. For example, an order created 12 000 ms ago gives 30
        // 000 - 12 000 = 18 000 ms, shown as 18 with the button disabled.
        long downTime = createTime + 30*1000 - curTime;
        // The cap keeps a creation time ahead of the device clock from giving a wait longer than
        // 30 s.
        downTime = Math.min(downTime, 30 * 1000);
        // At or past the limit, the button is enabled at once, any running countdown is stopped,
        // and the show event is logged here, because no finish callback will fire.
        if (downTime <= 0) {
            closeButton.setText(getResources().getString(R.string.s5_18));
            closeButton.setEnabled(true);
            countDownHelper.cancelForView(closeButton);
            AnalyticsTracker.logEvent2(getContext(),"quick_trade_close_show");
            return;
        }
        // Converts to whole seconds, rounded down, so 18 999 ms shows 18.
        long sl = downTime / 1000;
        closeButton.setText(getResources().getString(R.string.s6_519, String.valueOf(sl)));
        closeButton.setEnabled(false);
        LogUtil2.debug(TAG,"创建时间："+createTime+" 倒计时："+downTime+" sl:"+sl+" CountDownTask.elapsedRealtime() + downTime"+(CountDownTimerManager.elapsedRealtime() + downTime));
        // The deadline is expressed on the elapsedRealtime clock, so changes to the wall clock
        // during the wait do not shift it. Ticks are requested every 1000 ms.
        countDownHelper.startCountDown(closeButton, CountDownTimerManager.elapsedRealtime() + downTime, 1000, new CountDownTimerGroup.CountDownListener() {
            @Override
            public void onFinish2(View view) {
                // When the countdown finishes, the button is enabled and relabelled and the show
                // event is logged, as in the immediate case.
                closeButton.setEnabled(true);
                closeButton.setText(getResources().getString(R.string.s5_18));
                AnalyticsTracker.logEvent2(view.getContext(),"quick_trade_close_show");
            }
            @Override
            public void onTick2(View view, long millisUntilFinished) {
                long sl = millisUntilFinished / 1000;
                closeButton.setText(getResources().getString(R.string.s6_519, String.valueOf(sl)));
                LogUtil2.info(TAG,"创建时间 millisUntilFinished:"+millisUntilFinished+" sl："+sl);
            }
        });
    }

    public OptionTradeExpandOrderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OptionTradeExpandOrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}

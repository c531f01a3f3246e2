/*
 * Shows one option trade order in an expandable panel. bindOrder fills the fields from an
 * OptionTradeOrder and stores it with a close callback. After that, updatePrice recalculates live
 * profit from quotes for the same contract, and setCountDownTimer keeps the close control disabled
 * for up to 30 seconds after the order was created. The collapse and expand controls switch
 * between a packed summary and the external order view. The "all orders" links post an
 * OptionCodeEvent carrying the bound order's contract. showLrModel, set through setShowModel,
 * picks the analytics event suffix (1 or 0) and, when true, changes the panel backgrounds.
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

import app.click.DebouncedClickListener;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionCodeEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionAmountUtils;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import de.greenrobot.event.EventBus;

import java.util.List;

import app.prefs.LogUtil2;
import cyvaro.OptionUpdateCallback;

/**
 * Every constructor inflates the same layout, so the view works the same whether it is built in
 * code or from XML.
 */
public class QuickTradeExpandOrderInfoView extends LinearLayout {

    private static final String TAG = QuickTradeExpandOrderInfoView.class.getSimpleName();

    /**
     * These view references are assigned once in initViews and are never reassigned.
     */
    ImageView orderTypeIcon;
    TextView createPriceText;
    TextView orderAmountText;
    TextView spText;
    TextView spPriceText;
    TextView createTimeText;
    TextView extraInfoText;
    TextView allExtOrderText;
    TextView allOrderText;
    View packupView;
    View packupLeftView;
    View unfoldView;
    View externalOrderView;
    View packupOrderView;
    private TextView closeOrderText;

    /**
     * One manager per view instance. The countdown is started and cancelled with closeOrderText as
     * its key, so bindOrder and setCountDownTimer must pass that same view.
     */
    private CountDownTimerManager timerManager;
    /**
     * Receives the bound order when close is tapped. This view does not close the order itself.
     */
    private OptionUpdateCallback tradeListener;
    /**
     * Null until bindOrder runs. updatePrice and the close control do nothing while it is null.
     */
    private OptionTradeOrder currentOrder;
    private LinearLayout createTimeLayout;

    /**
     * Only chooses between the "_1" and "_0" analytics event names and the alternate backgrounds
     * in setShowModel.
     */
    private boolean showLrModel;

    public QuickTradeExpandOrderInfoView(Context context) {
        super(context);
        initViews();
    }

    public QuickTradeExpandOrderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuickTradeExpandOrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_quicktrade_expandorder_info, this);
        orderTypeIcon = findViewById(R.id.img_ordertype);
        createPriceText = findViewById(R.id.text_createprice);
        orderAmountText = findViewById(R.id.text_orderamount);
        spText = findViewById(R.id.text_order_sp);
        spPriceText = findViewById(R.id.text_order_spprice);
        createTimeText = findViewById(R.id.text_createtime);
        extraInfoText = findViewById(R.id.text_extrainfo);
        closeOrderText = findViewById(R.id.tv_opt_close);
        createTimeLayout = findViewById(R.id.ll_top_create_time);
        allExtOrderText = findViewById(R.id.tv_all_ext_order);
        allOrderText = findViewById(R.id.tv_all_order);
        packupView = findViewById(R.id.fl_packup);
        packupLeftView = findViewById(R.id.fl_packup_left);
        unfoldView = findViewById(R.id.fl_unfold);
        externalOrderView = findViewById(R.id.rl_external_order);
        packupOrderView = findViewById(R.id.ll_packup_order);

        // Tapping the expanded area only records the click for statistics; it changes no state.
        externalOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
            }
        });

        packupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //收起动作
                if (showLrModel) {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_close_all_order_1");
                } else {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_close_all_order_0");
                }
                // isKline is false here, so the call always takes effect: the packed view is shown
                // and the external view is hidden.
                setOrderListVisibility(true, false);
            }
        });

        unfoldView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //展开动作
                if (showLrModel) {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_open_all_order_1");
                } else {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_open_all_order_0");
                }
                // Expand is the reverse of collapse: the external order view is shown and the
                // packed view is hidden.
                setOrderListVisibility(false, false);
            }
        });

        closeOrderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The close callback and its analytics run only when both a listener and an order
                // are bound. While the countdown keeps the view disabled, Android delivers no
                // click at all.
                if (tradeListener != null && currentOrder != null) {
                    //关闭订单
                    tradeListener.onOptionUpdate(currentOrder);
                    if (showLrModel) {
                        AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_close_order_1");
                    } else {
                        AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_close_order_0");
                    }
                }
            }
        });

        allExtOrderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //展示所有持仓订单信息
                if (showLrModel) {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_all_order_1");
                } else {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_all_order_0");
                }
                // Subscribers receive only the contract code. They decide how to list every held
                // order for it. The allOrderText handler below does exactly the same.
                EventBus.getDefault().post(new OptionCodeEvent(currentOrder.getContract()));
            }
        });

        allOrderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //展示所有持仓订单信息
                if (showLrModel) {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_all_order_1");
                } else {
                    AnalyticsTracker.logEvent2(QuickTradeExpandOrderInfoView.this.getContext(), "click_all_order_0");
                }
                EventBus.getDefault().post(new OptionCodeEvent(currentOrder.getContract()));
            }
        });

        // initViews runs only from the constructors, so this creates the manager once per
        // instance.
        if (timerManager == null) {
            timerManager = CountDownTimerManager.create();
        }

    }

    /**
     * Only manual-close orders show live profit. Other orders keep the fixed stop-profit amount
     * written by bindOrder. Quotes for any other contract are ignored.
     */
    public void updatePrice(Optional lastQuote) {
        //根据当前合约 更新当前盈亏
        if (null == lastQuote) {
            return;
        }
        if (null == currentOrder) {
            return;
        }
        if (1 != currentOrder.getIsManualClose()){
            return;
        }

        if (!currentOrder.getContract().equals(lastQuote.getProductCode())){
            return;
        }

        // Profit is calculated from the quote's sell-one price.
        String point = lastQuote.getSellone();
        try {
            String amountText = OptionAmountUtils.calcProfitText(currentOrder, point);
            // The sign is read from the text, not from a number. For example, "-1.50" takes
            // color_F42855, while "0.00" and "2.30" take color_00CB6F.
            if (amountText.contains("-")) {
                spText.setTextColor(getContext().getResources().getColor(R.color.color_F42855));
            } else {
                spText.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
            }
            spText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), amountText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when both the product and an order are present, the contracts match, and
     * the external order view is not visible. For example, same contract with the panel collapsed
     * gives false; a different contract gives true.
     */
    public boolean shouldRefresh(TradeProduct product) {
        if (null == product || null == this.currentOrder)
            return true;
        if (!product.getContract().equals(this.currentOrder.getContract()))
            return true;
        if (null != this.externalOrderView && View.VISIBLE == this.externalOrderView.getVisibility())
            return true;
        return false;
    }

    /**
     * 收起展开设置样式
     */
    public void setOrderListVisibility(boolean isPackup, boolean isKline) {

        // In chart mode the layout is left exactly as it is.
        if (isKline) return;

        // Exactly one of the two views is visible after this call.
        if (isPackup) {
            //收起
            packupOrderView.setVisibility(View.VISIBLE);
            externalOrderView.setVisibility(View.GONE);
        } else {
            //展开
            packupOrderView.setVisibility(View.GONE);
            externalOrderView.setVisibility(View.VISIBLE);
        }
    }


    public void bindOrder(final boolean isKline, final OptionTradeOrder order, final OptionUpdateCallback listener) {
        this.currentOrder = order;
        this.tradeListener = listener;
        // Buy type "2" shows the up icon; every other value, including null, shows the down icon.
        if ("2".equals(order.getBuyType())) {
            orderTypeIcon.setImageResource(R.drawable.order_hold_up_icon);
        } else {
            orderTypeIcon.setImageResource(R.drawable.order_hold_down_icon);
        }
        createPriceText.setText(order.getCreatePrice());
        orderAmountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getAmount()));

        spPriceText.setText(order.getStopProfitPrice());
        createTimeText.setText(DateUtils.formatDateTime(getContext(), order.getCreateTime()));

        // The label cases are checked in order: isTest 2 wins over isJuan "1", which wins over the
        // default label.
        if (order.getIsTest() == 2) {
            extraInfoText.setText(getResources().getString(R.string.s6_473));
        } else if ("1".equals(order.getIsJuan())) {
            // 体验券
            extraInfoText.setText(getResources().getString(R.string.s6_679));
        } else {
            extraInfoText.setText(getResources().getString(R.string.s6_284));
        }

        if (1 == order.getIsManualClose()) {
            //手动平仓 展示 关闭订单
            closeOrderText.setVisibility(View.VISIBLE);
            createTimeLayout.setVisibility(View.GONE);
            // 启动倒计时
            setCountDownTimer(order.getCreateTime());
        } else {
            spText.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
            closeOrderText.setVisibility(View.GONE);
            createTimeLayout.setVisibility(View.VISIBLE);
            // Cancels any countdown started for an earlier bound order, so its ticks cannot
            // overwrite the close text of this order.
            timerManager.cancelForView(closeOrderText);
            spText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getStopProfitAmount()));
        }

        // Logged on every bind, so rebinding the same order logs it again.
        if (showLrModel) {
            AnalyticsTracker.logEvent2(this.getContext(), "show_order_1");
        } else {
            AnalyticsTracker.logEvent2(this.getContext(), "show_order_0");
        }

    }

    /**
     * The window is 30 s from createTime, measured on the wall clock. For example, an order
     * created 12,000 ms ago gives totalTime 18,000, and min(18,000, 30,000) = 18,000, so "18" is
     * shown. A createTime 5 s in the future is capped at 30,000. Anything 30 s or older gives 0 or
     * less, which takes the else branch.
     */
    public void setCountDownTimer(long createTime) {
        long downTime = 30 * 1000L;
        long createDownTime = createTime + downTime;
        long totalTime = createDownTime - System.currentTimeMillis();
        long officialDownTime = Math.min(totalTime, downTime);
        if (officialDownTime > 0) {
            // Integer division drops the remainder, so 18,999 ms shows as 18.
            long sl = officialDownTime / 1000;
            closeOrderText.setText(getResources().getString(R.string.s6_519, String.valueOf(sl)));
            closeOrderText.setEnabled(false);
            LogUtil2.debug(TAG, "创建时间：" + createTime + " 倒计时：" + officialDownTime + " sl:" + sl + " CountDownTask.elapsedRealtime() + downTime" + (CountDownTimerManager.elapsedRealtime() + officialDownTime));
            // The end point is given on CountDownTimerManager.elapsedRealtime(), not on the wall
            // clock used above. Ticks are requested every 1000 ms.
            timerManager.startCountDown(closeOrderText, CountDownTimerManager.elapsedRealtime() + officialDownTime, 1000L, new CountDownTimerGroup.CountDownListener() {
                @Override
                public void onFinish2(View t) {
                    // When the countdown finishes, the control is re-enabled and shows the close
                    // text, the same end state as the else branch.
                    closeOrderText.setEnabled(true);
                    closeOrderText.setText(getResources().getString(R.string.s5_18));
                    //倒计时完成
                    AnalyticsTracker.logEvent2(t.getContext(), "quick_trade_close_show");
                }

                @Override
                public void onTick2(View t, long millisUntilFinished) {
                    long sl = millisUntilFinished / 1000;
                    closeOrderText.setText(getResources().getString(R.string.s6_519, String.valueOf(sl)));
                    LogUtil2.info(TAG, "创建时间" + " millisUntilFinished:" + millisUntilFinished + " sl：" + sl);
                }
            });
        } else {
            // The window has already passed, so the control is enabled at once and any running
            // countdown for it is stopped.
            closeOrderText.setText(getResources().getString(R.string.s5_18));
            closeOrderText.setEnabled(true);
            timerManager.cancelForView(closeOrderText);
            AnalyticsTracker.logEvent2(this.getContext(), "quick_trade_close_show");
        }
    }

    public void setProductOrderNum(List<OptionTradeOrder> list) {
        if (null != allExtOrderText) {
            // Both labels show the same count. For example, a list of 3 orders formats "3" into
            // s6_731.
            final int orderNum = list.size();
            allExtOrderText.setText(getResources().getString(R.string.s6_731, orderNum + ""));
            allOrderText.setText(getResources().getString(R.string.s6_731, orderNum + ""));
        }
    }

    public void setShowModel(boolean showLRModel) {
        this.showLrModel = showLRModel;
        // Backgrounds change only when the flag is true. Setting it back to false later leaves
        // them as they are.
        if (showLRModel && null != packupView) {
            externalOrderView.setBackgroundResource(R.drawable.round_3dp_f2f3f9_or_1e2229);
            packupOrderView.setBackgroundResource(R.drawable.round_3dp_f2f3f9_or_1e2229);
        }
    }

}

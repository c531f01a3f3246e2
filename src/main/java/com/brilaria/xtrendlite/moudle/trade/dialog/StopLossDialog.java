/*
 * Lets the user pick one of three stop-loss modes for an existing TradeOrder (by open price, by
 * best price, by latest price) and returns the chosen mode and point through ProfitLossCallback.
 * showWithOrder shows the dialog, then fills each mode's editor view from one TradeOrderParams2
 * built from the order and pre-checks the box that matches the order's current stop-loss type. The
 * checkbox listener and the row clicks keep at most one box checked and show only that box's
 * editor. The submit handler reads the checked box to pick the point and the type. setTitleText
 * must come before show for the title to appear, and setTradePrice forwards live prices to the
 * latest-price editor.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossView;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossViewV2;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

/**
 * Description: 修改止损弹框
 */
public class StopLossDialog extends BaseDialog2 implements View.OnClickListener {

    private static final String SET_PROFIT_LOSS_KEY = "setProfitLoss";
    private ImageView closeIcon;
    /**
     * Editor for the best-price mode; it uses getPoint rather than getPointInput and is never
     * handed the submit button.
     */
    private SetProfitLossView fixedPlView;
    private SetProfitLossViewV2 bestPlView;
    private SetProfitLossView lastPricePlView;

    /* 按开仓价止损 */
    private LinearLayout openPriceRow;

    /* 按最优价止损 */
    private LinearLayout bestPriceRow;

    /* 按最新价止损 */
    private LinearLayout lastPriceRow;

    /**
     * Mode selectors. The listener keeps them mutually exclusive, and submit tests them in the
     * order open, best, latest.
     */
    private CheckBox openPriceBox;
    private CheckBox bestPriceBox;
    private CheckBox lastPriceBox;

    private TextView cancelButton;
    private TextView submitButton;
    private TextView showLossInfo;
    private LinearLayout contentLayout;

    /**
     * Receives the result on submit; when it is null, submit only dismisses.
     */
    private ProfitLossCallback callback;
    private String title;
    private TextView titleView;
    private FrameLayout rootLayout;
    /**
     * Set on each submit to the type passed to the callback, or 0 when no mode is checked.
     */
    private int orderType;
    /**
     * Order last passed to showWithOrder and returned by getOrder; null before the first call.
     */
    private TradeOrder order;

    /**
     * Uses the translucent no-title dialog theme from the uikit resources.
     */
    public StopLossDialog(@NonNull Context context) {
        this(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    public StopLossDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The view fields are assigned only here, which is why setTradePrice and showWithOrder
     * null-check them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_dialog_stop_loss_hold_layout);
        initView();
        afterInit();
    }
    private void initView() {
        fixedPlView = findViewById(R.id.splv_trade_1);
        bestPlView = findViewById(R.id.splv_trade_2);
        lastPricePlView = findViewById(R.id.splv_trade_3);
        openPriceRow = findViewById(R.id.ll_stop_loss_1);
        bestPriceRow = findViewById(R.id.ll_stop_loss_2);
        lastPriceRow = findViewById(R.id.ll_stop_loss_3);
        openPriceBox = findViewById(R.id.cb_box_1);
        bestPriceBox = findViewById(R.id.cb_box_2);
        lastPriceBox = findViewById(R.id.cb_box_3);
        cancelButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(com.netease.nim.uikit.R.id.tv_title);
        contentLayout = findViewById(R.id.ll_dialog_content);
        showLossInfo = findViewById(R.id.tv_showloss_info);
        submitButton = findViewById(R.id.btn_submit);
        rootLayout = findViewById(com.netease.nim.uikit.R.id.fl_dialog_root);
        closeIcon = findViewById(R.id.iv_close_dismiss);

        // Only the open-price and latest-price editors are handed the submit button; for the
        // best-price mode, the checkbox listener enables submit unconditionally instead.
        fixedPlView.setConfirmView(submitButton);
        lastPricePlView.setConfirmView(submitButton);
        openPriceRow.setOnClickListener(this);
        bestPriceRow.setOnClickListener(this);
        lastPriceRow.setOnClickListener(this);
        showLossInfo.setOnClickListener(this);
        openPriceBox.setOnCheckedChangeListener(checkedChangeListener);
        bestPriceBox.setOnCheckedChangeListener(checkedChangeListener);
        lastPriceBox.setOnCheckedChangeListener(checkedChangeListener);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        // Tapping the outer root frame closes the dialog, as the close icon and cancel button do;
        // none of these three calls the callback.
        rootLayout.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (callback != null) {
                    // Boxes are tested in a fixed order, and the listener clears the others on
                    // check, so only one can match. Example: best-price box checked and getPoint()
                    // returning "12" sends onSubmit(true, "", "12", OPTIONTYPE_SL_BESTPRICE).
                    String stopLossPoint = null;
                    if (openPriceBox.isChecked()) {
                        orderType = TradeOrder.OPTIONTYPE_SL_OPENPRICE;
                        stopLossPoint = fixedPlView.getPointInput();
                    } else if (bestPriceBox.isChecked()) {
                        orderType = TradeOrder.OPTIONTYPE_SL_BESTPRICE;
                        stopLossPoint = bestPlView.getPoint();
                    } else if (lastPriceBox.isChecked()) {
                        orderType = TradeOrder.OPTIONTYPE_SL_LASTESTPRICE;
                        stopLossPoint = lastPricePlView.getPointInput();
                    } else {
                        orderType = 0;
                        stopLossPoint = "0";
                    }
                    // A null point returns early, leaving the dialog open and the callback
                    // uncalled; every other path dismisses.
                    if (stopLossPoint == null) {
                        return;
                    }
                    // A blank entry from an editor is sent as "0".
                    if (TextUtils.isEmpty(stopLossPoint)) {
                        stopLossPoint = "0";
                    }
                    callback.onSubmit(true, "", stopLossPoint, orderType);
                }
                // Dismisses even when no callback is set.
                dismiss();
            }
        });
    }

    private void afterInit() {

    }

    public TradeOrder getOrder() {
        return order;
    }

    public void setCallback(ProfitLossCallback plCallBack) {
        this.callback = plCallBack;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * One listener is shared by all three boxes. Checking a box shows its editor, sets the enabled
     * state of submit and unchecks the other two. Each uncheck re-enters this listener with
     * isChecked false and hides that box's editor. Unchecking only hides the editor and leaves the
     * state of submit as it was.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ClickTracker.trackClick(buttonView);
            if (buttonView.getId() == R.id.cb_box_1) {
                if (isChecked) {
                    fixedPlView.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(fixedPlView.isConfirmEnabled());
                    bestPriceBox.setChecked(false);
                    lastPriceBox.setChecked(false);
                } else {
                    fixedPlView.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.cb_box_2) {
                if (isChecked) {
                    bestPlView.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(true);
                    openPriceBox.setChecked(false);
                    lastPriceBox.setChecked(false);
                } else {
                    bestPlView.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.cb_box_3) {
                if (isChecked) {
                    lastPricePlView.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(lastPricePlView.isConfirmEnabled());
                    openPriceBox.setChecked(false);
                    bestPriceBox.setChecked(false);
                } else {
                    lastPricePlView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Pushes a new price to the latest-price editor only; the call is ignored before onCreate has
     * created the views.
     */
    public void setTradePrice(String tradePrice) {
        if (lastPricePlView != null) {
            lastPricePlView.onTradePriceChanged(tradePrice);
        }
    }

    /**
     * A row tap clears the other two boxes first, then toggles its own box. Tapping the row of a
     * mode that is already checked therefore unchecks it, leaving no mode selected.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.ll_stop_loss_1:
                bestPriceBox.setChecked(false);
                lastPriceBox.setChecked(false);
                openPriceBox.setChecked(!openPriceBox.isChecked());
                break;
            case R.id.ll_stop_loss_2:
                openPriceBox.setChecked(false);
                lastPriceBox.setChecked(false);
                bestPriceBox.setChecked(!bestPriceBox.isChecked());
                break;
            case R.id.ll_stop_loss_3:
                bestPriceBox.setChecked(false);
                openPriceBox.setChecked(false);
                lastPriceBox.setChecked(!lastPriceBox.isChecked());
                break;
            // Opens the stop-loss rule page from ApiConfig in WebActivity.
            case R.id.tv_showloss_info:
                WebActivity.startWithUrl(mContext, null, ApiConfig.URL_STOP_LOSS_RULE_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * show runs before the editors are filled, and any editor whose view does not exist yet is
     * skipped. Each editor's set point starts at "0" and is replaced by the order's stop-loss
     * point only for the matching mode. Checking that box goes through the listener, so the
     * matching editor becomes visible. Example: slType OPTIONTYPE_SL_LASTESTPRICE with point 8
     * gives the latest-price editor "8" and the other two editors "0".
     */
    public void showWithOrder(TradeOrder tradeOrde) {
        this.show();
        order = tradeOrde;
        String CalPoint = tradeOrde.getCalPointStep() + "";
        // One params object is reused for all three views. A trade price assigned in an earlier
        // block is still present when later views read it. The set point starts at "0" for each view.
        TradeOrderParams2 params = new TradeOrderParams2()
                .setOneDiff(CalPoint)
                .setYk(tradeOrde.getYk())
                .setYkUnit(tradeOrde.getYkUnit())
                .setLot(tradeOrde.getOrderNumber())
                .setSetPoint("0")
                .setSetType(1)
                .setMinStopLoss(tradeOrde.getMinStopLoss())
                .setMinStopProfit(tradeOrde.getMinStopProfit())

                .setVoucherMaxStopProfit(DecimalUtils.parseNumericOrZero(tradeOrde.getVoucherMaxStopProfit()))
                .setVoucherMaxStopLoss(DecimalUtils.parseNumericOrZero(tradeOrde.getVoucherMaxStopLoss()))
                .setUseVoucher("1".equals(tradeOrde.getIsJuan()))


                .setTypeBuy(NumberUtils.toInt(tradeOrde.getType(), 1))
                .setMMaxPointList(tradeOrde.getStopPlRange())
                .setCode(tradeOrde.getCode())
                .setPlFormula(tradeOrde.getPlFormula());
        if (fixedPlView != null) {
            params.setTradePrice(tradeOrde.getCreatePrice())
                    .setOptBuySell(tradeOrde.getNewPriceFromBuyOrSell());
            // Open-price and latest-price modes are preselected only when the stored point is
            // nonzero, while best-price is preselected whenever the type matches, even with point
            // 0.
            if (tradeOrde.getSlType() == TradeOrder.OPTIONTYPE_SL_OPENPRICE && tradeOrde.getStopLossPoint() != 0) {
                params.setSetPoint(tradeOrde.getStopLossPoint() + "");
                openPriceBox.setChecked(true);
            }
            fixedPlView.setProfitLossViewData(params);
        }
        if (bestPlView != null) {
            params.setSetPoint("0");
            if (tradeOrde.getSlType() == TradeOrder.OPTIONTYPE_SL_BESTPRICE) {
                params.setSetPoint(tradeOrde.getStopLossPoint() + "");
                bestPriceBox.setChecked(true);
            }
            bestPlView.setProfitLossViewData(params);
        }
        if (lastPricePlView != null) {
            // The latest-price editor uses the current buy or sell price as its trade price,
            // replacing the order's create price that was set for the open-price editor.
            params.setTradePrice(tradeOrde.getNewPriceFromBuyOrSell())
                    .setOptBuySell(tradeOrde.getNewPriceFromBuyOrSell())
                    .setSetPoint("0");
            if (tradeOrde.getSlType() == TradeOrder.OPTIONTYPE_SL_LASTESTPRICE && tradeOrde.getStopLossPoint() != 0) {
                params.setSetPoint(tradeOrde.getStopLossPoint() + "");
                lastPriceBox.setChecked(true);
            }
            lastPricePlView.setProfitLossViewData(params);
        }
    }

    /**
     * orderType is one of the three TradeOrder stop-loss constants, or 0 when no mode is checked.
     * From this dialog, ok is always true and str1 is always empty.
     */
    public interface ProfitLossCallback {
        /**
         * @param ok : true 确定；false 取消
         * @param str1 预留字段1
         * @param str2 止盈或止损的跳数
         */
        void onSubmit(boolean ok, String str1, String str2, int orderType);
    }

    /**
     * The title is applied after the base show call, so setTitleText must be called first; a null
     * titleView skips it.
     */
    @Override
    public void show() {
        super.showMatchWidth(80, -1);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}

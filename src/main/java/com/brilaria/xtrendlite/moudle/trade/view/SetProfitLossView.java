/*
 * Lets a trader set one take-profit or stop-loss level in three linked ways: a price field, a
 * points field, and a seek bar whose progress maps to points. setProfitLossViewData copies the
 * order parameters, picks the colours and the accepted point range, and then setDefault fills in
 * one field. After that, each text watcher and the seek-bar listener converts its value and writes
 * it into the other controls. Nullable Date fields act as markers so that the written-back value
 * does not start the conversion again. Price and points are linked through tradePrice and oneDiff,
 * and each valid point value is also turned into a money amount through TradeFormulaCalc. The host
 * registers its confirm button with setConfirmView and reads the result through getPointInput,
 * getPriceInput and isPriceValid.
 */
package com.brilaria.xtrendlite.moudle.trade.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.prefs.LogUtil2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetProfitLossView extends LinearLayout {
    private static final String LOG_TAG = "setProfitLoss";
    Context context;
    /**
     * Placeholder shown in the amount labels when no value can be computed.
     */
    private final String emptyValue = "-";
    private EditText pointEdit, priceEdit;
    private TextView maxPointText, seekbarPriceText,
            profitAmountText, priceErrorText, pointErrorText, maxPointPriceText, profitTitleText;
    private ImageView addButton, subButton, priceIcon, pointIcon, arrowIcon;
    private LinearLayout pointLayout;
    private PipsSeekBar2 pointSeekBar;
    /**
     * Number of decimal places in optBuySell, set in setDefault. It limits typing in the price
     * field and is the scale that computed and returned prices are rounded up to.
     */
    private int pointNum;
    //记录各输入的修改时间，避免价格、点数与进度条互相循环更新
    private Date pointChangeDate, priceChangeDate;
    /**
     * Set on every seek-bar progress change. While it is non-null, the points watcher clears it
     * instead of moving the seek bar again.
     */
    private Date seekChangeDate;
    /**
     * Set by the points watcher and cleared by user drags and by the plus/minus buttons.
     * setPointSubAdd writes progress into the points field only while this is null, so progress
     * caused by typed points does not rewrite the text.
     */
    private Date pointTouchDate;
    /**
     * Reference price that stop levels are measured from; onTradePriceChanged replaces it.
     */
    private String tradePrice;
    /**
     * optBuySell supplies the price precision and is the fallback price text when no point range
     * is known. setPoint and setPrice are the starting values handed in by the caller.
     */
    private String optBuySell, setPoint, setPrice;
    /**
     * TYPE_PROFIT or TYPE_LOSS. It decides which side of tradePrice is accepted, which minimum
     * applies, the colours and the analytics event names.
     */
    private int setType = 0;
    /**
     * Selectable upper limits for the points range, as numeric strings. The code always takes the
     * first entry, in list order, that is at least the needed value.
     */
    private List<String> maxPointList;
    /**
     * Passed to the profit-loss formula; ykUnit below is only logged.
     */
    private String yk;
    private String ykUnit;

    /**
     * Lot size passed to the profit-loss formula.
     */
    private String lot;
    /**
     * Smallest accepted point value, taken from the minimum stop loss or stop profit. It is also
     * the offset between seek progress and points.
     */
    private double minPointVal = 0;
    /**
     * When this is 2, a stop loss lies at or below tradePrice and a take profit at or above it;
     * any other value swaps the sides.
     */
    private int typeBuy;
    /**
     * "copy", "create" or "pending" selects the analytics event names; any other value logs
     * nothing.
     */
    private String source = "";
    //是否是代金券订单
    private boolean isQuan = false;
    /**
     * Largest accepted point value: the voucher maximum for voucher orders, otherwise the largest
     * entry in maxPointList.
     */
    private double maxPointVal = 0;
    //是否更新max的刻度
    private boolean updateMaxSeek = false;
    /**
     * Optional confirm button; every use checks it for null.
     */
    private View confirmView;
    /**
     * Price distance of one point. A price difference divided by it gives points, and points
     * multiplied by it give a price difference.
     */
    private String oneDiff;
    /**
     * Kept in step with confirmView so the state is known even when no button was set.
     */
    private boolean confirmEnabled = true;
    //输入价格是否合法
    private boolean priceValid = true;
    /**
     * Instrument code passed to the profit-loss formula.
     */
    private String symbol;
    /**
     * May be null. A non-empty plSymbol from it adds a suffix to the amount title.
     */
    private TradeHoldPLFormulaObj plFormula;
    //点数是否合法
    private boolean validPoint = true;
    /**
     * 止盈
     */
    public static final int TYPE_PROFIT = 0;
    /**
     * 止损
     */
    public static final int TYPE_LOSS = 1;

    /**
     * All three constructors inflate and wire the layout through initView. No order data exists
     * until setProfitLossViewData is called.
     */
    public SetProfitLossView(Context context) {
        super(context);
        initView(context);
    }

    public SetProfitLossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetProfitLossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Converts the seek bar's max back into points. When minPointVal is above 1, progress 1 stands
     * for minPointVal, so max 96 with minPointVal 5 means 100 points.
     */
    private int getAdjustedMax() {
        int adjustedMax = pointSeekBar.getMax();
        if (NumberUtils.parseInt(minPointVal, 0) > 1) {
            adjustedMax += NumberUtils.parseInt(minPointVal, 0) - 1;
        }
        return adjustedMax;
    }

    /**
     * Ends a price-points exchange, so the next edit in either field is handled as a fresh change.
     */
    private void clearPriceDates() {
        pointChangeDate = null;
        priceChangeDate = null;
    }

    /**
     * 根据价格计算点数验证合法性
     */
    private BigDecimal computePointByPrice(String text) {
        // Styles are reset and priceValid is set false first, so every early return leaves the
        // price marked invalid. Only a spread inside the accepted range sets it true and refreshes
        // the amount.
        resetPriceStyle();
        enableConfirm();
        priceValid = false;
        // An empty price clears the points field and amount labels. That setText reaches the
        // points watcher while priceChangeDate is set, so no price is written back.
        if (TextUtils.isEmpty(text)) {//价格为空时
            pointEdit.setText("");
            seekbarPriceText.setText(emptyValue);
            profitAmountText.setText(AppSettings.getInstance().getCurrencySymbol() + emptyValue);
            resetPriceStyleSecond();
            clearPriceDates();
            return null;
        }
        resetPriceStyleSecond();
        // Normalises the text through a double; text that does not parse is handled as 0.0.
        String priceText = String.valueOf(NumberUtils.parseDouble(text, 0.0));
        String spread = "";
        // A price on the wrong side of tradePrice for this typeBuy and setType shows the price
        // error. That error also empties the points field.
        if (typeBuy == 2) {
            if (setType == TYPE_LOSS) {
                if (NumberUtils.parseDouble(priceText, 0.0) > NumberUtils.parseDouble(tradePrice, 0.0)) {
                    showError(TYPE_PROFIT);
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(tradePrice, priceText);
            } else {
                if (NumberUtils.parseDouble(priceText, 0.0) < NumberUtils.parseDouble(tradePrice, 0.0)) {
                    showError(TYPE_PROFIT);
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(priceText, tradePrice);
            }
        } else {
            if (setType == TYPE_LOSS) {
                if (NumberUtils.parseDouble(priceText, 0.0) < NumberUtils.parseDouble(tradePrice, 0.0)) {
                    showError(TYPE_PROFIT);
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(priceText, tradePrice);
            } else {
                if (NumberUtils.parseDouble(priceText, 0.0) > NumberUtils.parseDouble(tradePrice, 0.0)) {
                    showError(TYPE_PROFIT);
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(tradePrice, priceText);
            }
        }
        LogUtil2.info(LOG_TAG, "computePointByPrice>>>inputPrice=" + priceText + ";tradePrice=" + tradePrice + "oneDiff=" + oneDiff);
        // Converts the price distance into points. For typeBuy 2, a stop loss at 1.1950 against
        // tradePrice 1.2000 with oneDiff 0.0001 gives 0.0050 / 0.0001 = 50 points.
        spread = DecimalUtils.divideStringsScale5(spread, oneDiff);
        LogUtil2.info(LOG_TAG, "computePointByPrice>>>spread=" + spread);
        // A spread outside minPointVal to maxPointVal is rejected even though the price lies on
        // the correct side.
        if (!isSpreadValid(spread)) {
            showError(TYPE_PROFIT);
            return null;
        }
        priceValid = true;
        updatePlAmount(spread);
        BigDecimal spreadBig = new BigDecimal(spread);
        return spreadBig;
    }

    /**
     * Inverse of computePointByPrice: turns the points text into a price and writes it into the
     * price field. Unlike that method, it starts with priceValid true and reports an out-of-range
     * value as a points error, which empties the price field.
     */
    private void computePriceBySpread(String text) {
        LogUtil2.debug(LOG_TAG, "computePriceBySpread：" + text);
        resetPriceStyleSecond();
        enableConfirm();
        priceValid = true;
        // Empty points clear the price field and amount labels. The price watcher then finds
        // pointChangeDate set and does not convert back.
        if (TextUtils.isEmpty(text)) {
            resetPriceStyle();
            priceEdit.setText("");
            seekbarPriceText.setText(emptyValue);
            profitAmountText.setText(AppSettings.getInstance().getCurrencySymbol() + emptyValue);
            clearPriceDates();
            return;
        }
        if (!isSpreadValid(text)) {
            showError(TYPE_LOSS);
            clearPriceDates();
            return;
        }

        resetPriceStyle();
        // The price distance is oneDiff times points. For typeBuy 2, 50 points at 0.0001 is
        // 0.0050, giving 1.1950 for a stop loss and 1.2050 for a take profit against tradePrice
        // 1.2000.
        String diffPrice = DecimalUtils.multiplyToEngineeringString(oneDiff, text);

        LogUtil2.debug(LOG_TAG, "computePriceBySpread diffPrice：" + diffPrice);
        String inputPrice;
        if (typeBuy == 2) {
            if (setType == TYPE_LOSS) {
                inputPrice = DecimalUtils.subtractToEngineeringString(tradePrice, diffPrice);
            } else {
                inputPrice = DecimalUtils.addToEngineeringString(tradePrice, diffPrice);
            }
        } else {
            if (setType == TYPE_LOSS) {
                inputPrice = DecimalUtils.addToEngineeringString(tradePrice, diffPrice);
            } else {
                inputPrice = DecimalUtils.subtractToEngineeringString(tradePrice, diffPrice);
            }
        }

        LogUtil2.debug(LOG_TAG, "computePriceBySpread：inputPrice=" + inputPrice);
        // If the DecimalUtils arithmetic yields empty text, the price field is left alone and
        // confirmation stays enabled.
        if (!TextUtils.isEmpty(inputPrice)) {
            String originalStr = priceEdit.getText().toString();
            // Rounds away from zero to pointNum decimals, matching the input filter; 1.19503 at
            // pointNum 4 becomes 1.1951.
            BigDecimal priceBig = new BigDecimal(inputPrice).setScale(pointNum, BigDecimal.ROUND_UP);
            // A negative price appears when the distance exceeds tradePrice. It is still written,
            // but shown in red with confirmation disabled.
            if (priceBig.doubleValue() < 0) {
                priceEdit.setTextColor(getResources().getColor(R.color.color_f42855));
                disableConfirm();
            } else {
                priceEdit.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
                enableConfirm();
            }
            // Skipping a numerically equal value keeps the user's own text, such as trailing
            // zeros. The markers are then cleared here because no watcher call will clear them.
            if (isPriceChanged(inputPrice)) {
                inputPrice = priceBig.toEngineeringString();
                LogUtil2.debug(LOG_TAG, "computePriceBySpread：priceBig 1=" + inputPrice + ";btn_confirm=" + confirmView);
                priceEdit.setText(inputPrice);
                // Any failure while moving the cursor to the end is only printed, so the amount
                // update below still runs.
                try {
                    priceEdit.setSelection(inputPrice.length());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                clearPriceDates();
            }
        } else {
            LogUtil2.debug(LOG_TAG, "computePriceBySpread：inputPrice= null");
            enableConfirm();
            clearPriceDates();
        }
        // The amount is computed from the points text, not from the rounded price.
        updatePlAmount(text);
    }

    /**
     * Compares as numbers, so "1.20" and "1.2" count as equal; an empty field always counts as
     * changed.
     */
    private boolean isPriceChanged(String priceBig) {
        String str = priceEdit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return NumberUtils.parseDouble(str, 0) != NumberUtils.parseDouble(priceBig, 0);
    }

    /**
     * Logs a click on the price field under an event name chosen by setType and source.
     */
    private void reportPriceClick(View v) {
        if (setType == TYPE_PROFIT) {
            if ("copy".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_price_click");
            } else if ("create".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_price_take_profit");
            } else if ("pending".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_price_take_profit_l");
            }
        } else {
            if ("copy".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_price_click");
            } else if ("create".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_price_stop_loss");
            } else if ("pending".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_price_stop_loss_l");
            }
        }
    }

    /**
     * Logs a click on the points field under an event name chosen by setType and source.
     */
    private void reportPointClick(View v) {
        if (setType == TYPE_PROFIT) {
            if ("copy".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_point_click");
            } else if ("create".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_pip_take_profit");
            } else if ("pending".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_pip_take_profit_l");
            }
        } else {
            if ("copy".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_point_click");
            } else if ("create".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_pip_stop_loss");
            } else if ("pending".equals(source)) {
                AnalyticsTracker.logEvent2(getContext(), "click_edit_pip_stop_loss_l");
            }
        }
    }

    /**
     * Restores the points field's normal colour and background and hides the points error.
     */
    private void resetPriceStyle() {
        pointEdit.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
        pointEdit.setBackground(getResources().getDrawable(R.drawable.bg_line_edit_focused_ffffff_25282f));
        pointErrorText.setVisibility(View.INVISIBLE);
    }

    /**
     * Same restoration for the price field and its error text.
     */
    private void resetPriceStyleSecond() {
        priceEdit.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
        priceEdit.setBackground(getResources().getDrawable(R.drawable.bg_line_edit_focused_ffffff_25282f));
        priceErrorText.setVisibility(View.INVISIBLE);
    }

    private void enableConfirm() {
        if (confirmView != null) {
            confirmView.setEnabled(true);
        }
        confirmEnabled = true;
    }

    private void disableConfirm() {
        if (confirmView != null) {
            confirmView.setEnabled(false);
        }
        confirmEnabled = false;
    }


    /**
     * Maps points to progress. With minPointVal 5, 5 points is progress 1 and 12 points is
     * progress 8, leaving progress 0 for an empty points field. With minPointVal 1 or less, the
     * points are used as progress unchanged.
     */
    private void setProgressForPoint(int intdiffPoint) {
        int pointMaxVal = intdiffPoint;
        if (minPointVal > 1) {
            pointMaxVal = intdiffPoint - NumberUtils.parseInt(minPointVal, 0) + 1;
        }
        setSeekProgress(pointMaxVal);
    }

    /**
     * The flag is stored before the max changes, so when it is true setPointSubAdd swallows the
     * progress callback that follows. The same offset applies: 100 points with minPointVal 5
     * becomes max 96.
     */
    private void setSeekMax(int maxPoint, boolean isUpgradeSeek) {
        LogUtil2.error(LOG_TAG, "setSeekMaxVal call ::seekMaxVal =" + maxPoint + ";;upgrade =" + isUpgradeSeek);
        updateMaxSeek = isUpgradeSeek;
        int pointMaxVal = maxPoint;
        if (NumberUtils.parseInt(minPointVal, 0) > 1) {
            pointMaxVal = maxPoint - NumberUtils.parseInt(minPointVal, 0) + 1;
        }
        pointSeekBar.setMax(pointMaxVal);
    }

    /**
     * Same side check and division as computePointByPrice, but without touching any view.
     * setDefault uses it to test setPrice before writing it. An empty price, or one on the wrong
     * side, yields null.
     */
    private String computeSpread(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return null;
        }
        String priceText = String.valueOf(NumberUtils.parseDouble(priceStr, 0.0));
        String spread = "";
        if (typeBuy == 2) {
            if (setType == TYPE_LOSS) {
                if (NumberUtils.parseDouble(priceText, 0.0) > NumberUtils.parseDouble(tradePrice, 0.0)) {
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(tradePrice, priceText);
            } else {
                if (NumberUtils.parseDouble(priceText, 0.0) < NumberUtils.parseDouble(tradePrice, 0.0)) {
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(priceText, tradePrice);
            }
        } else {
            if (setType == TYPE_LOSS) {
                if (NumberUtils.parseDouble(priceText, 0.0) < NumberUtils.parseDouble(tradePrice, 0.0)) {
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(priceText, tradePrice);
            } else {
                if (NumberUtils.parseDouble(priceText, 0.0) > NumberUtils.parseDouble(tradePrice, 0.0)) {
                    return null;
                }
                spread = DecimalUtils.subtractToEngineeringString(tradePrice, priceText);
            }
        }
        spread = DecimalUtils.divideStringsScale5(spread, oneDiff);
        return spread;
    }

    /**
     * Writes the money amount for the given points into both the amount label and the seek-bar
     * label. A null plFormula counts as having no symbol, so the title stays plain.
     */
    public void updatePlAmount(String point) {
        LogUtil2.warn(LOG_TAG, "点差，计算盈利 1：" + point + " ykUnit:" + ykUnit);
        String plSymbol = "";
        if (plFormula != null) {
            plSymbol = plFormula.getPlSymbol();
        }
        String pl = getAmountText(point);
        if (StringUtils2.isEmptyOrNull(plSymbol)) {
            profitTitleText.setText(context.getResources().getString(R.string.s6_534));
        } else {
            profitTitleText.setText(context.getResources().getString(R.string.s6_534) + context.getResources().getString(R.string.s6_562));
        }
        profitAmountText.setText(pl);
        seekbarPriceText.setText(pl);
    }

    /**
     * Returns null while the points error is visible; otherwise the raw text, which may be empty.
     */
    public String getPointInput() {
        if (pointErrorText.getVisibility() == View.VISIBLE) {
            return null;
        }
        String pointInput = pointEdit.getText().toString();
        return pointInput;
    }

    /**
     * Returns null while the price error is visible. Numeric text is rounded up to pointNum
     * decimals, as in computePriceBySpread; other text is returned as typed.
     */
    public String getPriceInput() {
        if (priceErrorText.getVisibility() == View.VISIBLE) {
            return null;
        }
        String priceInput = priceEdit.getText().toString();
        if (!TextUtils.isEmpty(priceInput)) {
            if (DecimalUtils.isNumericOrScientific(priceInput)) {
                BigDecimal bigDecimal = new BigDecimal(priceInput);
                priceInput = bigDecimal.setScale(pointNum, BigDecimal.ROUND_UP).toEngineeringString();
            }
        }
        return priceInput;
    }

    /**
     * Computes profit or loss for a points value from the formula, symbol, lot, typeBuy,
     * optBuySell and yk, then formats it with the current currency symbol. An empty result becomes
     * the placeholder.
     */
    public String getAmountText(String point) {
        String originDouble = TradeFormulaCalc.calcProfitLoss(plFormula, symbol, lot, point, typeBuy + "", optBuySell, yk);
        if (StringUtils2.isNotEmpty(originDouble)) {
            String amountText = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(originDouble);
            return amountText;
        } else {
            return emptyValue;
        }
    }

    /**
     * 检验价格输入是否合法
     *
     * @return true为合法
     */
    public boolean isPriceValid() {
        // An empty price field counts as valid, meaning no level is set. Otherwise the flag left
        // by the last computePointByPrice or computePriceBySpread call decides.
        String inputPrice = priceEdit.getText().toString();
        if (TextUtils.isEmpty(inputPrice)) {
            return true;
        }
        return priceValid;
    }

    /**
     * Inflates the layout, finds the child views and wires all listeners, binding seekbarPriceText
     * to the seek bar. Everything that depends on data waits for setProfitLossViewData.
     */
    protected void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_stop_profit_loss_v4, this);
        pointEdit = (EditText) findViewById(R.id.et_set_point);
        priceEdit = (EditText) findViewById(R.id.et_set_price);
        maxPointText = (TextView) findViewById(R.id.tv_max_point);
        seekbarPriceText = (TextView) findViewById(R.id.tv_seekbar_price);
        profitAmountText = (TextView) findViewById(R.id.tv_loss_profit_amount);
        addButton = (ImageView) findViewById(R.id.btn_point_add);
        subButton = (ImageView) findViewById(R.id.btn_point_less);
        priceIcon = (ImageView) findViewById(R.id.iv_set_price);
        pointIcon = (ImageView) findViewById(R.id.iv_set_point);
        pointLayout = (LinearLayout) findViewById(R.id.ll_set_point_layout);
        pointSeekBar = (PipsSeekBar2) findViewById(R.id.sb_point_seekbar);
        priceErrorText = (TextView) findViewById(R.id.tv_edit_error);
        pointErrorText = (TextView) findViewById(R.id.tv_edit_point_error);
        arrowIcon = (ImageView) findViewById(R.id.iv_stop_loss_arrow);
        maxPointPriceText = (TextView) findViewById(R.id.tv_max_point_price);
        profitTitleText = (TextView) findViewById(R.id.tv_loss_profit_title);
        pointSeekBar.bindLabel(seekbarPriceText);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The marker is set before the check, so the points watcher fired by the setText
                // below knows the change came from here.
                priceChangeDate = new Date();
                LogUtil2.error(LOG_TAG, "price afterTextChanged:" + String.valueOf(pointChangeDate));
                // Only a change not caused by the points watcher is converted. Typing 1.1950
                // writes 50 points; the points watcher then sees priceChangeDate and clears both
                // markers instead of recomputing the price.
                if (pointChangeDate == null) {
                    BigDecimal bigDecimal = computePointByPrice(s.toString());
                    if (bigDecimal != null) {
                        String priceStr = bigDecimal.toEngineeringString();
                        priceStr = DecimalUtils.trimTrailingZeros(priceStr);
                        pointEdit.setText(priceStr);
                    } else {
                        // A failed conversion has already emptied or flagged the points field, so
                        // the markers are cleared for the next edit.
                        clearPriceDates();
                    }
                } else {
                    clearPriceDates();
                }
            }
        });
        priceEdit.setOnClickListener(this::reportPriceClick);
        pointEdit.setOnClickListener(this::reportPointClick);
        priceEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    priceIcon.setVisibility(View.GONE);
                } else {
                    priceIcon.setVisibility(View.VISIBLE);
                }

            }
        });
        pointEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // pointChangeDate stops the price watcher from converting back. pointTouchDate
                // stops setPointSubAdd from rewriting this text when the seek bar moves in
                // response.
                pointChangeDate = new Date();
                pointTouchDate = new Date();
                LogUtil2.error(LOG_TAG, "point afterTextChanged: priceChangeDate=" + String.valueOf(priceChangeDate) + ";seekChangeDate=" + String.valueOf(seekChangeDate));
                // The two checks are independent. A typed value updates both price and seek bar,
                // while a value written by the seek bar updates only the price.
                if (priceChangeDate == null) {
                    computePriceBySpread(s.toString());
                } else {
                    clearPriceDates();
                }
                if (seekChangeDate == null) {
                    updateSeekFromPoint(s.toString());
                } else {
                    clearSeekDates();
                }
            }
        });
        pointEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pointIcon.setVisibility(View.GONE);
                } else {
                    pointIcon.setVisibility(View.VISIBLE);
                }

            }
        });
        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil2.logError(LOG_TAG, "onProgressChanged  progress：" + progress + ";fromUser=" + fromUser);
                // Set on every change, so the points watcher, reached through setPointSubAdd,
                // skips moving the seek bar back.
                seekChangeDate = new Date();
                // A user drag clears updateMaxSeek and pointTouchDate, so setPointSubAdd writes
                // the new progress into the points field.
                if (fromUser) {
                    updateMaxSeek = false;
                    pointTouchDate = null;
                    if (setType == TYPE_PROFIT) {
                        if ("copy".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_bar_click");
                        } else if ("create".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "click_progress_take_profit");
                        } else if ("pending".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "click_progress_take_profit_l");
                        }
                    } else {
                        if ("copy".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_bar_click");
                        } else if ("create".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "click_progress_stop_loss");
                        } else if ("pending".equals(source)) {
                            AnalyticsTracker.logEvent2(getContext(), "click_progress_stop_loss_l");
                        }
                    }

                }

                setPointSubAdd(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        pointLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Voucher orders keep their fixed maximum, so the range picker does not open;
                // setDefault also disables this layout for them.
                if (isQuan) {
                    return;
                }
                showMaxPointDialog(getContext());
            }
        });
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                subPoint();
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                addPoint();
            }
        });
    }

    /**
     * Accepts only numeric text within minPointVal to maxPointVal, both inclusive. Text that does
     * not parse yields the fallback -1.0 and is rejected.
     */
    public boolean isSpreadValid(String spreadStr) {
        if (TextUtils.isEmpty(spreadStr)) {
            return false;
        }
        double doubleParsered = NumberUtils.parseDouble(spreadStr, -1.0);
        if (doubleParsered == -1.0) {
            return false;
        }
        BigDecimal spreadBig = new BigDecimal(spreadStr);
        if (spreadBig.doubleValue() < minPointVal || spreadBig.doubleValue() > maxPointVal) {
            return false;
        }
        return true;
    }

    /**
     * If the user is editing the price, the price stays and the points follow, with
     * priceChangeDate set so the points watcher leaves the price alone. Otherwise the points stay
     * and the price follows, with pointChangeDate set so the price watcher leaves the points
     * alone.
     */
    public void onTradePriceChanged(String tradePrice) {
        this.tradePrice = tradePrice;
        if (priceEdit.isFocused()) {
            String priceStr = priceEdit.getText().toString();
            priceChangeDate = new Date();
            BigDecimal spreadBig = computePointByPrice(priceStr);
            if (spreadBig != null) {
                pointEdit.setText(DecimalUtils.trimTrailingZeros(spreadBig.toEngineeringString()));
            }
        } else {
            try {
                String spread = pointEdit.getText().toString();
                pointChangeDate = new Date();
                computePriceBySpread(spread);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Steps the seek bar up by one unless it is already at its max. Clearing updateMaxSeek and
     * pointTouchDate makes the progress callback write the new points value, which then updates
     * the price.
     */
    public void addPoint() {
        int progress = pointSeekBar.getProgress();
        if (progress != pointSeekBar.getMax()) {
            if (setType == TYPE_PROFIT) {
                if ("copy".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_add_click");
                } else if ("create".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_add_take_profit");
                } else if ("pending".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_add_take_profit_l");
                }
            } else {
                if ("copy".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_add_click");
                } else if ("create".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_add_stop_loss");
                } else if ("pending".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_add_stop_loss_l");
                }
            }
            updateMaxSeek = false;
            pointTouchDate = null;
            progress += 1;
            setSeekProgress(progress);
        }
    }

    /**
     * Same as addPoint but one step down, stopping at 0, where setPointSubAdd empties the points
     * field.
     */
    public void subPoint() {
        int progress = pointSeekBar.getProgress();
        if (progress != 0) {
            if (setType == TYPE_PROFIT) {
                if ("copy".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_sub_click");
                } else if ("create".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_minus_take_profit");
                } else if ("pending".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_minus_take_profit_l");
                }
            } else {
                if ("copy".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_sub_click");
                } else if ("create".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_minus_stop_loss");
                } else if ("pending".equals(source)) {
                    AnalyticsTracker.logEvent2(getContext(), "click_minus_stop_loss_l");
                }
            }
            updateMaxSeek = false;
            pointTouchDate = null;
            progress -= 1;
            setSeekProgress(progress);
        }
    }

    /**
     * Ends a seek-points exchange, so later progress changes and point edits are handled afresh.
     */
    private void clearSeekDates() {
        pointTouchDate = null;
        seekChangeDate = null;
    }

    /**
     * Moves the seek bar to match the points text. Invalid text shows the placeholder on the seek
     * label and is handled as 0.
     */
    public void updateSeekFromPoint(String spread) {
        int pointVal = 0;
        if (!isSpreadValid(spread)) {
            seekbarPriceText.setText(emptyValue);
            spread = "0";
        } else {
            updatePlAmount(spread);
        }
        pointVal = NumberUtils.parseInt(spread, 0);

        int maxPointValTemp = getAdjustedMax();

        BigDecimal bigDecimal = new BigDecimal(spread);
        // A value above the current range widens it to the first covering list entry and updates
        // the range labels. With maxPointList [50, 100, 200] and a max of 50, 120 points selects
        // 200. If no entry covers the value, the seek bar is left unchanged.
        if (bigDecimal.doubleValue() > maxPointValTemp) {
            if (ListUtils.isNotEmpty(maxPointList)) {
                for (String maxPointTemp : maxPointList) {
                    int maxPoint = NumberUtils.parseInt(maxPointTemp, 0);
                    if (maxPoint >= bigDecimal.doubleValue()) {
                        // The update flag makes the progress callback from setProgressForPoint
                        // skip rewriting the points text.
                        setSeekMax(maxPoint, true);
                        setProgressForPoint(pointVal);
                        maxPointText.setText(maxPointTemp);
                        maxPointPriceText.setText(getAmountText(maxPointTemp));
                        return;
                    }
                }
            }
        } else {
            int progressVal = pointVal;
            if (minPointVal > 1) {
                progressVal = Math.max(0, pointVal - NumberUtils.parseInt(minPointVal, 0) + 1);
            }
            // SeekBar fires no change callback when progress is unchanged, so the markers are
            // cleared here instead.
            if (pointSeekBar.getProgress() == progressVal) {
                clearSeekDates();
                return;
            }
            setProgressForPoint(pointVal);
        }
    }

    /**
     * TYPE_PROFIT marks the price field as wrong and empties the points field; any other value
     * marks the points field and empties the price field. Both cases blank the amount and disable
     * confirmation. Emptying the other field runs its watcher, and the markers set by the caller
     * stop it converting back.
     */
    public void showError(int type) {
        if (type != TYPE_PROFIT) {
            pointErrorText.setText(getResources().getString(R.string.s6_542));
            seekbarPriceText.setText(emptyValue);
            pointEdit.setTextColor(getResources().getColor(R.color.color_f42855));
            pointEdit.setBackground(getResources().getDrawable(R.drawable.bg_line_edit_error_25282f));
            pointErrorText.setVisibility(View.VISIBLE);
            priceErrorText.setVisibility(View.INVISIBLE);
            priceEdit.setText("");
        } else {
            priceErrorText.setText(getResources().getString(R.string.s6_535));
            priceEdit.setTextColor(getResources().getColor(R.color.color_f42855));
            priceEdit.setBackground(getResources().getDrawable(R.drawable.bg_line_edit_error_25282f));
            priceErrorText.setVisibility(View.VISIBLE);
            pointErrorText.setVisibility(View.INVISIBLE);
            pointEdit.setText("");
        }
        profitAmountText.setText(AppSettings.getInstance().getCurrencySymbol() + emptyValue);
        disableConfirm();
    }

    /**
     * Offers each maxPointList entry as a choice labelled with its money amount, preselecting the
     * entry that matches the shown max, or index 0 when none matches. An empty list or empty max
     * label gives an empty choice list.
     */
    public void showMaxPointDialog(Context context) {
        List<String> maxPointListUnit = new ArrayList<>();
        String maxPoint = maxPointText.getText().toString();
        int selMaxPointIdx = 0;
        if (ListUtils.isNotEmpty(maxPointList) && !TextUtils.isEmpty(maxPoint)) {
            for (int i = 0; i < maxPointList.size(); i++) {
                String point = maxPointList.get(i);
                if (maxPoint.equals(point)) {
                    selMaxPointIdx = i;
                }
                String pointUnit = getAmountText(point);
                maxPointListUnit.add(pointUnit);
            }
        }

        DialogUtils.showSingleChoiceDialog(context, maxPointListUnit.toArray(new String[0]), selMaxPointIdx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (setType == TYPE_PROFIT) {
                    if ("copy".equals(source)) {
                        AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_profit_choose_click");
                    }
                } else {
                    if ("copy".equals(source)) {
                        AnalyticsTracker.logEvent2(getContext(), "tra_copy_panel_loss_choose_click");
                    }
                }
                // The choice changes the range without the update flag. If the current points
                // exceed the new max, they are cut to it, and the points watcher then updates
                // price and seek bar.
                String maxPoint = maxPointList.get(which);
                setSeekMax(NumberUtils.parseIntSafe(maxPoint, 0), false);
                maxPointText.setText(maxPoint);
                maxPointPriceText.setText(getAmountText(maxPoint));
                int pointVal = NumberUtils.parseInt(pointEdit.getText().toString(), 0);

                LogUtil2.error(LOG_TAG, "setSingleDialog pointVal=" + pointVal + ";maxPoint=" + maxPoint);
                if (pointVal > NumberUtils.parseIntSafe(maxPoint, 0)) {
                    pointEdit.setText(maxPoint);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills in the view once setProfitLossViewData has stored the data. The price field is limited
     * to optBuySell's decimal count. Voucher orders use the fixed voucher maximum; others take the
     * largest list entry as maxPointVal. Then setPoint or setPrice is used if in range; otherwise
     * the first list entry or the maximum. With no list, the price field gets optBuySell.
     */
    public void setDefault() {
        pointNum = DecimalUtils.countDecimalPlaces(this.optBuySell);
        DecimalAmountInputFilter decimalAmountInputFilter = new DecimalAmountInputFilter(pointNum);
        priceEdit.setFilters(new InputFilter[]{decimalAmountInputFilter});
        LogUtil2.debug(LOG_TAG, "设置默认数据 pointNum=" + pointNum + ";isQuan=" + isQuan + ";validPoint =" + validPoint
                + ";setPoint=" + setPoint + ";setPrice =" + setPrice);
        if (isQuan) {
            arrowIcon.setVisibility(View.GONE);
            pointLayout.setEnabled(false);
            // BigDecimal.intValue truncates, so a voucher maximum of 120.7 gives a seek range of
            // 120 points.
            int maxPointVal = new BigDecimal(this.maxPointVal).intValue();
            setSeekMax(maxPointVal, false);
            maxPointText.setText(this.maxPointVal + "");
            maxPointPriceText.setText(getAmountText(this.maxPointVal + ""));
            // A valid setPoint is used, otherwise the maximum. With validPoint false, a setPrice
            // whose spread is in range goes to the price field; otherwise the points fall back to
            // the maximum.
            if (validPoint) {
                if (isSpreadValid(setPoint)) {
                    pointEdit.setText(setPoint);
                    LogUtil2.debug(LOG_TAG, "设置默认点数数据 0：" + setPoint);
                } else {
                    pointEdit.setText(this.maxPointVal + "");
                    LogUtil2.debug(LOG_TAG, "设置默认点数数据 1：" + this.maxPointVal);
                }
            } else {
                String spread = computeSpread(setPrice);
                if (isSpreadValid(spread)) {
                    priceEdit.setText(setPrice);
                    priceEdit.setSelection(setPrice.length());
                    LogUtil2.debug(LOG_TAG, "设置默认价格数据 0：" + setPrice);
                } else {
                    pointEdit.setText(this.maxPointVal + "");
                    LogUtil2.debug(LOG_TAG, "设置默认点数数据 11：" + this.maxPointVal);
                }
            }
            return;
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            pointLayout.setEnabled(true);

            if (ListUtils.isNotEmpty(maxPointList)) {
                for (String maxPointText : maxPointList) {
                    int maxPointVal = NumberUtils.parseInt(maxPointText, 0);
                    // The fold starts from the current maxPointVal, so list entries can raise it
                    // but never lower it.
                    this.maxPointVal = Math.max(this.maxPointVal, maxPointVal);
                }
            }
        }
        if (validPoint) {
            // The range is chosen before the points text is written, so updateSeekFromPoint in the
            // points watcher finds the value already inside the seek range.
            if (isSpreadValid(setPoint)) {
                int intPoint = NumberUtils.parseInt(setPoint, 0);
                if (ListUtils.isNotEmpty(maxPointList)) {
                    for (String maxPointTemp : maxPointList) {
                        int maxPoint = NumberUtils.parseInt(maxPointTemp, 0);
                        if (maxPoint >= intPoint) {
                            setSeekMax(maxPoint, false);
                            maxPointText.setText(maxPointTemp);
                            maxPointPriceText.setText(getAmountText(maxPointTemp));
                            break;
                        }
                    }
                }
                LogUtil2.debug(LOG_TAG, "设置默认数据0：" + setPoint);
                pointEdit.setText(setPoint);
            } else if (ListUtils.isNotEmpty(maxPointList)) {
                // Without a usable setPoint, the first list entry becomes both the range and the
                // points value.
                int maxPoint = NumberUtils.parseInt(maxPointList.get(0), 0);
                LogUtil2.debug(LOG_TAG, "设置默认数据1：" + maxPoint);
                maxPointText.setText(maxPoint + "");
                maxPointPriceText.setText(getAmountText(maxPoint + ""));
                setSeekMax(maxPoint, false);
                pointEdit.setText(maxPoint + "");
            } else {
                // With no list, the price field is filled with optBuySell itself and its watcher
                // derives the points.
                priceEdit.setText(optBuySell);
                LogUtil2.debug(LOG_TAG, "设置默认数据3：" + optBuySell);
            }
        } else {
            // Mirrors the points path: the spread of setPrice picks the range, then the price is
            // written with the cursor at its end.
            String spread = computeSpread(setPrice);
            if (isSpreadValid(spread)) {
                int intPoint = NumberUtils.parseInt(spread, 0);
                if (ListUtils.isNotEmpty(maxPointList)) {
                    for (String maxPointTemp : maxPointList) {
                        int maxPoint = NumberUtils.parseInt(maxPointTemp, 0);
                        if (maxPoint >= intPoint) {
                            setSeekMax(maxPoint, false);
                            maxPointText.setText(maxPointTemp);
                            maxPointPriceText.setText(getAmountText(maxPointTemp));
                            break;
                        }
                    }
                }
                priceEdit.setText(setPrice);
                priceEdit.setSelection(setPrice.length());
                LogUtil2.debug(LOG_TAG, "设置默认价格数据 1：" + setPrice);
            } else if (ListUtils.isNotEmpty(maxPointList)) {
                int maxPoint = NumberUtils.parseInt(maxPointList.get(0), 0);
                LogUtil2.debug(LOG_TAG, "设置默认数据1：" + maxPoint);
                maxPointText.setText(maxPoint + "");
                maxPointPriceText.setText(getAmountText(maxPoint + ""));
                setSeekMax(maxPoint, false);
                pointEdit.setText(maxPoint + "");
            } else {
                priceEdit.setText(optBuySell);
                LogUtil2.debug(LOG_TAG, "设置默认数据3：" + optBuySell);
            }
        }
    }

    /**
     * Stop-loss styling: color_opt_lt for both amount labels and the red seek-bar drawables.
     */
    public void setLossView() {
        seekbarPriceText.setTextColor(getResources().getColor(R.color.color_opt_lt));
        profitAmountText.setTextColor(getResources().getColor(R.color.color_opt_lt));
        pointSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_setstop_red_style));
        pointSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_thum_red_style));
    }

    private void setSeekProgress(int i) {
        pointSeekBar.setProgress(i);
    }

    /**
     * Runs for every progress change; the add and sub icons turn inactive at max and 0. Unless a
     * range update caused it, progress set by the seek bar or buttons is written to the points
     * field. Progress p becomes p + minPointVal - 1 when minPointVal is above 0, so progress 8
     * with minPointVal 5 gives 12; progress 0 empties the field.
     */
    public void setPointSubAdd(int progress) {
        LogUtil2.logError(LOG_TAG, "setPointSubAdd  progress：" + progress + ";isUpdateMaxSeek=" + updateMaxSeek);
        if (progress == pointSeekBar.getMax()) {
            addButton.setImageResource(R.drawable.icon_notice_add_not_click);
        } else {
            addButton.setImageResource(R.drawable.icon_notice_add);
        }
        if (progress == 0) {
            subButton.setImageResource(R.drawable.icon_notice_sub_not_click);
        } else {
            subButton.setImageResource(R.drawable.icon_notice_sub);
        }
        if (updateMaxSeek) {
            updateMaxSeek = false;
            seekChangeDate = null;
            return;
        }
        LogUtil2.error(LOG_TAG, "setPointSubAdd afterTextChanged:" + String.valueOf(pointTouchDate));
        if (pointTouchDate == null) {
            if (progress == 0) {
                pointEdit.setText("");
                pointEdit.setSelection(0);
            } else {
                if (minPointVal > 0) {
                    progress = progress + NumberUtils.parseInt(minPointVal, 0) - 1;
                }
                LogUtil2.logError(LOG_TAG, "setPointSubAdd et_set_point setvalue：" + progress);
                pointEdit.setText(String.valueOf(progress));
                pointEdit.setSelection(String.valueOf(progress).length());
            }
        } else {
            // Progress caused by typed points clears both seek markers once this change is later
            // than the typed edit.
            if (seekChangeDate.after(pointTouchDate)) {
                clearSeekDates();
            }
        }
    }

    /**
     * Take-profit styling: color_opt_gt for both amount labels and the green seek-bar drawables.
     */
    public void setProfileView() {
        seekbarPriceText.setTextColor(getResources().getColor(R.color.color_opt_gt));
        profitAmountText.setTextColor(getResources().getColor(R.color.color_opt_gt));
        pointSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_setstop_green_style));
        pointSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_thum_green_style));
    }

    /**
     * Copies every order parameter, then sets the minimum, and for voucher orders the maximum, for
     * the current setType. It applies the matching colours and calls setDefault last, because
     * setDefault depends on all of these fields. For other orders maxPointVal is computed in
     * setDefault.
     */
    public void setProfitLossViewData(TradeOrderParams2 setProfitLossBuild) {
        typeBuy = setProfitLossBuild.getTypeBuy();
        oneDiff = setProfitLossBuild.getOneDiff();
        yk = setProfitLossBuild.getYk();
        ykUnit = setProfitLossBuild.getYkUnit();
        lot = setProfitLossBuild.getLot();
        tradePrice = setProfitLossBuild.getTradePrice();
        optBuySell = setProfitLossBuild.getOptBuySell();
        setPoint = setProfitLossBuild.getSetPoint();
        setType = setProfitLossBuild.getSetType();
        maxPointList = setProfitLossBuild.getMMaxPointList();
        isQuan = setProfitLossBuild.isUseVoucher();
        validPoint = setProfitLossBuild.isVailPoint();
        setPrice = setProfitLossBuild.getSetPrice();
        plFormula = setProfitLossBuild.getPlFormula();
        symbol = setProfitLossBuild.getCode();
        if (setType == TYPE_LOSS) {
            minPointVal = DecimalUtils.toBigDecimal(setProfitLossBuild.getMinStopLoss()).doubleValue();
            if (isQuan) {
                maxPointVal = DecimalUtils.toBigDecimal(setProfitLossBuild.getVoucherMaxStopLoss()).doubleValue();
            }
            setLossView();
        } else {
            minPointVal = DecimalUtils.toBigDecimal(setProfitLossBuild.getMinStopProfit()).doubleValue();
            if (isQuan) {
                maxPointVal = DecimalUtils.toBigDecimal(setProfitLossBuild.getVoucherMaxStopProfit()).doubleValue();
            }
            setProfileView();
        }
        LogUtil2.debug(LOG_TAG, ">>>" + toString());
        setDefault();
    }

    /**
     * Reflects the last enable or disable made by this view, whether or not a confirm button was
     * set.
     */
    public boolean isConfirmEnabled() {
        return confirmEnabled;
    }

    /**
     * Only later state changes reach this button, so it should be set before setProfitLossViewData
     * for the initial state to apply.
     */
    public void setConfirmView(View confirmButton) {
        this.confirmView = confirmButton;
    }

    /**
     * Selects the analytics event names used by the click, drag, step and dialog handlers.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Used by the debug log in setProfitLossViewData; it omits setPrice, the point range limits
     * and the voucher flag.
     */
    @Override
    public String toString() {
        return "SetProfitLossView{" +
                "tradePrice='" + tradePrice + '\'' +
                ", optBuySell='" + optBuySell + '\'' +
                ", setPoint='" + setPoint + '\'' +
                ", setType=" + setType +
                ", mMaxPointList=" + maxPointList +
                ", yk='" + yk + '\'' +
                ", ykUnit='" + ykUnit + '\'' +
                ", lot='" + lot + '\'' +
                ", oneDiff='" + oneDiff + '\'' +
                ", typeBuy=" + typeBuy +
                ", minPointVal=" + minPointVal +
                '}';
    }
}

/*
 * Turns a stop-profit or stop-loss distance in points into a seek bar position and back, in an
 * inflated layout with step buttons and a tappable maximum label. setProfitLossViewData copies one
 * TradeOrderParams2 into fields, picks the green or red style, works out the lower and upper
 * limits and then calls setDefault to place the bar. Seek bar progress 0 means no point is set.
 * Any other progress p stands for point p + minSpread - 1. In volatility mode the maximum is fixed
 * from the params; otherwise the user picks it from maxPointList in a single-choice dialog.
 */
package com.brilaria.xtrendlite.moudle.trade.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class SetProfitLossViewV2 extends LinearLayout {
    private static final String TAG = "SetProfitLossViewV2";
    public static final int TYPE_PROFIT = 0;
    public static final int TYPE_LOSS = 1;
    private Context mContext;
    private TextView tvMaxPoint;
    private TextView tvSeekbarPrice;
    private ImageView btnPointAdd;
    private ImageView btnPointLess;
    private ImageView ivStopLossArrow;
    private LinearLayout llSetPointLayout;
    private PipsSeekBar2 pointSeekBar;
    private TradeOrderParams2 profitLossParams;
    private String tradePrice; // 成交价
    private String optBuySell; // 买卖方向
    /**
     * Point value from the params, as a string. setDefault uses it only when isPointInRange
     * accepts it.
     */
    private String setPoint; // 突破点数
    /**
     * Compared with the literal 1: 1 selects the loss style and the loss limits, and any other
     * value selects profit.
     */
    private int setType = 0; // 止损类型 1:亏损，其他：盈利
    /**
     * Maximum choices shown in the dialog. Outside volatility mode the largest entry also becomes
     * maxSpread.
     */
    private List<String> maxPointList; // 下拉列表项
    private String yk;
    private String ykUnit;// yk 点差价差单位
    private String lot;// 交易品种手数
    private String oneDiff; // 一个点差价
    private int typeBuy; // 买卖类型
    /**
     * Smallest settable point. Progress 1 maps to this value.
     */
    private int minSpread = 0; // 最小点差
    /**
     * Upper limit used by isPointInRange. It comes from the voucher maximum when volatility is on,
     * and from the largest list entry otherwise.
     */
    private int maxSpread = 0; // 下拉列表 最大的点差值
    /**
     * Set from isUseVoucher. When true the maximum is locked: the arrow is hidden, the maximum row
     * is disabled and dialog choices are ignored.
     */
    private boolean volatilityOn; // 是否开启volatility

    public SetProfitLossViewV2(Context context) {
        super(context);
        initView(context);
    }

    public SetProfitLossViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetProfitLossViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inverse of getPoint. With minSpread 5, point 5 gives progress 1
     * and point 12 gives progress 8. At minSpread 1 the point is used as the progress
     * unchanged.
     */
    private void setProgressByPoint(int mSpread) {
        int pros = NumberUtils.toInteger(minSpread, 0);
        int pro = mSpread;
        if (pros != 1) {
            pro = mSpread - NumberUtils.toInteger(minSpread, 0) + 1;
        }
        setProgressValue(pro);
    }

    /**
     * Applies the same point-to-progress mapping as setProgressByPoint, to the bar's maximum. With
     * minSpread 5, a maximum point of 20 gives a bar max of 16.
     */
    private void setSeekMax(int seekMaxVal) {

        int pros = NumberUtils.toInteger(minSpread, 0);
        int pro = seekMaxVal;
        if (pros != 1) {
            pro = seekMaxVal - NumberUtils.toInteger(minSpread, 0) + 1;
        }
        pointSeekBar.setMax(pro);
    }



    /**
     * Reverses setProgressByPoint. Progress 0 returns "0", meaning nothing is set. With minSpread
     * 5, progress 11 returns "15". Returns "" only before initView has found the bar.
     */
    public String getPoint() {

        if (null != pointSeekBar) {
            if (pointSeekBar.getProgress() == 0) {
                return "0";
            }
            return String.valueOf(pointSeekBar.getProgress() + NumberUtils.toInteger(minSpread, 0) - 1);
        }
        return "";
    }

    public String getPrice() {
        return  "";
    }

    /**
     * Inflates the layout and wires the bar, the step buttons and the maximum row. All of these
     * listeners end in setProgress, so the change listener below is the one place that refreshes
     * the icons and the label.
     */
    protected void initView(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_stop_profit_loss_v5, this);

        tvMaxPoint = findViewById(R.id.tv_max_point);
        btnPointAdd = findViewById(R.id.btn_point_add);// + 点
        btnPointLess = findViewById(R.id.btn_point_less);// - 点
        llSetPointLayout = findViewById(R.id.ll_set_point_layout);
        pointSeekBar = findViewById(R.id.sb_point_seekbar);
        tvSeekbarPrice = findViewById(R.id.tv_seekbar_price);
        ivStopLossArrow = findViewById(R.id.iv_stop_loss_arrow);

        pointSeekBar.bindLabel(tvSeekbarPrice);

        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The add icon greys out at the bar maximum and the subtract icon greys out at 0,
                // matching the limits that the click handlers enforce.
                if (progress == pointSeekBar.getMax()) {
                    btnPointAdd.setImageResource(R.drawable.icon_notice_add_not_click);
                } else {
                    btnPointAdd.setImageResource(R.drawable.icon_notice_add);
                }

                if (progress == 0) {
                    btnPointLess.setImageResource(R.drawable.icon_notice_sub_not_click);
                } else {
                    btnPointLess.setImageResource(R.drawable.icon_notice_sub);
                }
                // Progress 0 shows "-". Otherwise the label shows the mapped point: with minSpread
                // 5, progress 3 shows 7.
                if (progress == 0) {
                    tvSeekbarPrice.setText("-");
                } else {
                    int end = progress + NumberUtils.toInteger(minSpread, 0) - 1;
                    tvSeekbarPrice.setText(String.valueOf(end));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        llSetPointLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                showPointDialog(getContext());
            }
        });
        btnPointLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Steps down one position. The handler returns at 0, so the bar never goes below
                // the unset state.
                int progress = pointSeekBar.getProgress();
                if (progress == 0) {
                    return;
                }
                setProgressValue(--progress);
            }
        });
        btnPointAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                int progress = pointSeekBar.getProgress();
                // Steps up one position. The handler returns at the bar maximum, so the bar never
                // goes past the chosen upper point.
                if (progress == pointSeekBar.getMax()) {
                    return;
                }
                setProgressValue(++progress);
            }
        });

    }

    /**
     * Accepts a value only within [minSpread, maxSpread], inclusive at both ends. new BigDecimal
     * throws NumberFormatException on text that is not numeric. intValue truncates, so "7.9" is
     * checked as 7.
     */
    public boolean isPointInRange(String pointStr) {

        if (TextUtils.isEmpty(pointStr)) return false;

        BigDecimal decimalU = new BigDecimal(pointStr);
        return decimalU.intValue() >= minSpread && decimalU.intValue() <= maxSpread;
    }

    /**
     * The dialog lists maxPointList and preselects the entry equal to the current maximum label.
     * It falls back to position 0 when the label is empty or matches no entry.
     */
    public void showPointDialog(Context context) {
        String[] pointStrs = maxPointList.toArray(new String[0]);
        String currSelectTxt = tvMaxPoint.getText().toString();
        int selectPosition = 0;
        if (ListUtils.isNotEmpty(maxPointList) && !TextUtils.isEmpty(currSelectTxt)) {// 默认选中当前使用的点
            for (int i = 0; i < maxPointList.size(); i++) {
                if (currSelectTxt.equals(maxPointList.get(i))) {
                    selectPosition = i;
                    break;
                }
            }
        }
        DialogUtils.showSingleChoiceDialog(context, pointStrs, selectPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In volatility mode a choice is ignored and the dialog stays open, so the fixed
                // maximum cannot change.
                if (volatilityOn) {
                    return;
                }
                String text = maxPointList.get(which);
                // Only the bar maximum and the label change here. The current progress is not set
                // again.
                setSeekMax(NumberUtils.toInt(text, 0));
                tvMaxPoint.setText(text);
                dialog.dismiss();
            }
        });
    }

    private void setProgressValue(int processVal) {
        pointSeekBar.setProgress(processVal);
    }

    /**
     * 设置止盈
     */
    public void setProfileView() {
        pointSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_setstop_green_style));
        pointSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_thum_green_style));
    }

    /**
     * 设置止损
     */
    public void setLossView() {
        pointSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_setstop_red_style));
        pointSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seekbar_thum_red_style));
    }


    /**
     * Places the bar maximum, the maximum label and the progress from the fields that
     * setProfitLossViewData has just filled.
     */
    public void setDefault() {

        if (volatilityOn) {
            ivStopLossArrow.setVisibility(GONE);
            llSetPointLayout.setEnabled(false);
            // Volatility mode: the bar spans up to the voucher maximum. The bar starts at setPoint
            // when it is in range, or at the maximum otherwise.
            setSeekMax(maxSpread);
            tvMaxPoint.setText("" + maxSpread);
            if (isPointInRange(setPoint)) {
                setProgressByPoint(NumberUtils.toInteger(setPoint, 0));
            } else {
                setProgressByPoint(maxSpread);
            }
        } else {
            ivStopLossArrow.setVisibility(VISIBLE);
            llSetPointLayout.setEnabled(true);
            // maxSpread is reset and set here to the largest list entry, so a value kept from an
            // earlier call is not reused.
            maxSpread = 0;
            // maxSpread must be recomputed before isPointInRange runs below, because that check
            // reads it.
            if (ListUtils.isNotEmpty(maxPointList)) {
                for (String point : maxPointList) {
                    int p = NumberUtils.toInteger(point, 0);
                    maxSpread = Math.max(maxSpread, p);
                }
            }
            if (isPointInRange(setPoint)) {
                int lpint = NumberUtils.toInteger(setPoint, 0);
                if (ListUtils.isNotEmpty(maxPointList)) {
                    for (String point : maxPointList) {
                        int p = NumberUtils.toInteger(point, 0);
                        // Uses the first list entry, in list order, that is at least the point.
                        // With the list [10, 20, 50], minSpread 5 and setPoint "15": maxSpread is
                        // 50, 15 is in range and 20 is picked. The bar max becomes 16, the
                        // progress becomes 11, and getPoint returns "15".
                        if (p >= lpint) {
                            setSeekMax(p);
                            tvMaxPoint.setText(point);
                            break;
                        }
                    }
                    // Runs after the loop so the progress is set against the maximum chosen there.
                    setProgressByPoint(lpint);
                }
            } else {// 初始化
                // With no valid point, the first entry becomes the maximum and the bar starts full
                // at that value.
                if (ListUtils.isNotEmpty(maxPointList)) {
                    String first = maxPointList.get(0);
                    int spPint = NumberUtils.toInteger(first, 0);
                    // spPint is already an int here, so the second conversion keeps the same
                    // number.
                    setSeekMax(NumberUtils.toInt(spPint, 0));
                    tvMaxPoint.setText("" + spPint);
                    setProgressByPoint(spPint);
                }
            }
        }
    }

    /**
     * Must be called before the dialog is opened or setDefault is used, since those read
     * maxPointList, minSpread and maxSpread from here.
     */
    public void setProfitLossViewData(TradeOrderParams2 setProfitLossBuild) {
        this.typeBuy = setProfitLossBuild.getTypeBuy();
        this.oneDiff = setProfitLossBuild.getOneDiff();
        this.yk = setProfitLossBuild.getYk();
        this.ykUnit = setProfitLossBuild.getYkUnit();
        this.lot = setProfitLossBuild.getLot();

        // 止损
        this.tradePrice = setProfitLossBuild.getTradePrice();
        this.optBuySell = setProfitLossBuild.getOptBuySell();
        this.setPoint = setProfitLossBuild.getSetPoint();
        this.setType = setProfitLossBuild.getSetType();
        this.maxPointList = setProfitLossBuild.getMMaxPointList();
        // The lower limit comes from the loss minimum when setType is 1 and from the profit
        // minimum otherwise. The decimal is truncated to an int.
        this.minSpread = DecimalUtils.toBigDecimal(this.setType == 1 ? setProfitLossBuild.getMinStopLoss() : setProfitLossBuild.getMinStopProfit()).intValue(); // 最小下限，最小点差
        this.volatilityOn = setProfitLossBuild.isUseVoucher();
        LogUtil2.debug(TAG, ">>>" + toString());
        // maxSpread is set here only in volatility mode. Otherwise setDefault computes it from the
        // list.
        if (this.setType == 1) {
            setLossView();
            if (volatilityOn) {
                maxSpread = DecimalUtils.toBigDecimal(setProfitLossBuild.getVoucherMaxStopLoss()).intValue();// 开启下，最大上限，最大点差
            }
        } else {
            setProfileView();
            if (volatilityOn) {
                maxSpread = DecimalUtils.toBigDecimal(setProfitLossBuild.getVoucherMaxStopProfit()).intValue();// 开启下，最大上限，最大点差
            }
        }
        // Called last, after every limit and the style are set, because it places the bar from
        // those values.
        setDefault();
    }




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
                '}';
    }
}

/*
 * Abstract CountDownTimer that drives one TextView. Each tick makes the view unclickable and shows
 * formatTick of the whole seconds left in tickColor. On finish the view becomes clickable again
 * and shows finishText in finishColor. Subclasses supply formatTick, and the colours are resource
 * ids set through the chained setters before start.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 倒计时
 */
public abstract class CountDownTextTimer extends CountDownTimer {

    public static final long TICK_INTERVAL_MILLIS = 1000;
    public static final long COUNT_DOWN_MILLIS = 60000;

    private final Activity activity;
    private TextView textView;
    private long remainingMillis;
    private int tickColor;
    private int finishColor;
    private String finishText;

    public CountDownTextTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // The activity is read from BaseActivity.getTopActivity once, at construction, and later
        // resolves both colours; the default finish text, string s1_15, is also read now.
        this.activity = BaseActivity.getTopActivity();
        this.finishText = activity.getResources().getString(R.string.s1_15);
    }

    @Override
    public void onFinish() {
        // finishColor and tickColor are colour resource ids resolved through
        // ContextCompat.getColor, so each must be set to a real resource before the timer runs.
        textView.setTextColor(ContextCompat.getColor(activity, finishColor));
        textView.setClickable(true);
        textView.setText(StringUtils2.nullToEmpty(finishText));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is made unclickable only if it is not already, so repeated ticks do no extra
        // work.
        if (textView.isClickable()) textView.setClickable(false);
        remainingMillis = millisUntilFinished;
        // Rounding up keeps the display from reaching zero early: 59001 ms shows 60, and 1 ms
        // still shows 1 until onFinish replaces the text.
        int downSeconds = new BigDecimal(millisUntilFinished)
                .divide(new BigDecimal(1000), RoundingMode.UP)
                .intValue();
        String tickText = StringUtils2.nullToEmpty(formatTick(downSeconds));
        textView.setTextColor(ContextCompat.getColor(activity, tickColor));
        textView.setText(tickText);
    }

    public abstract String formatTick(int downTime);

    /**
     * This is the value from the latest onTick: 0 before the first tick, and onFinish does not
     * reset it.
     */
    public long getRemainingMillis() {
        return remainingMillis;
    }

    public CountDownTextTimer setTickColor(int tickColor) {
        this.tickColor = tickColor;
        return this;
    }

    public CountDownTextTimer setFinishColor(int finishColor) {
        this.finishColor = finishColor;
        return this;
    }

    public CountDownTextTimer setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }
}

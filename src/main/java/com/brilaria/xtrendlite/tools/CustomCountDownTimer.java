package com.brilaria.xtrendlite.tools;

import android.widget.TextView;

import com.brilaria.xtrendlite.moudle.me.bind.utils.CountDownTextTimer;
import com.rynatsa.xtrendlite.R;

/**
 * Countdown shown in a text view (see {@link CountDownTextTimer}): while counting it shows the
 * seconds left in the counting colour, at the end the resend text in the finished colour. Mode
 * {@link #MODE_SECONDS} shows "60s", mode {@link #MODE_TEXT} the resend-in text with the seconds.
 */
public class CustomCountDownTimer extends CountDownTextTimer {

    public static final int MODE_TEXT = 0;
    public static final int MODE_SECONDS = 1;

    private final TextView countdownView;
    private int mode = MODE_TEXT;

    public CustomCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
        this.countdownView = textView;
    }

    /** Colour resource of the text while counting. */
    public CustomCountDownTimer setCountingColor(int colorRes) {
        setTickColor(colorRes);
        return this;
    }

    /** Colour resource of the text once finished. */
    public CustomCountDownTimer setFinishedColor(int colorRes) {
        setFinishColor(colorRes);
        return this;
    }

    public CustomCountDownTimer setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /** Milliseconds left at the last tick (0 before the first one). */
    public long getRemainingTime() {
        return getRemainingMillis();
    }

    @Override
    public String formatTick(int downTime) {
        if (mode == MODE_SECONDS || countdownView == null) {
            return downTime + "s";
        }
        return countdownView.getResources().getString(R.string.s19_37, String.valueOf(downTime));
    }
}

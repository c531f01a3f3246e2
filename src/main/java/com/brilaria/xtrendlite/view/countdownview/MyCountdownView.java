/*
 * Holds a countdown as plain millisecond state and reports it through two listeners: one at the
 * end and one each time a set amount of time has passed. startCountdown replaces any running
 * timer, records the start time through updateTime, and then starts a one-second CountdownTimer
 * whose ticks call updateTime again. The timer pauses when the view leaves its window and resumes
 * on re-attach. getCurrentMillis exposes the last reported remaining time.
 */
package com.brilaria.xtrendlite.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyCountdownView extends View {

    /**
     * Stays null until the first startCountdown, so pause, resume and cancel do nothing before
     * then.
     */
    private CountdownTimer timer;

    public MyCountdownView(Context context) {
        this(context, null);
    }

    public void pause() {
        if(timer != null) {
            timer.pause();
        }
    }

    public void resume() {
        if(timer != null) {
            timer.resume();
        }
    }

    public void startCountdown(long millisecond) {
        // A non-positive time returns early and leaves any running timer untouched.
        if(millisecond <= 0) {
            return;
        }
        // Resetting lastMillis makes the next updateTime record a fresh baseline for interval
        // callbacks.
        lastMillis = 0;
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // Called before the timer starts, so currentMillis and the interval baseline both begin at
        // the full time.
        updateTime(millisecond);
        timer = new CountdownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millis) {
                updateTime(millis);
            }

            @Override
            public void onFinish() {
                invalidate();
                if(endListener != null) {
                    endListener.onCountdownEnd(MyCountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void updateTime(long millis) {
        currentMillis = millis;
        // Example with intervalMillis 5000 and a start of 60000: the first call stores 60000 as
        // the baseline; at 55000, 55000 + 5000 <= 60000, so the listener fires and the baseline
        // moves to 55000.
        if(intervalMillis > 0 && intervalListener != null) {
            if(lastMillis == 0) {
                lastMillis = millis;
            } else if (millis + intervalMillis <= lastMillis) {
                lastMillis = millis;
                intervalListener.onInterval(MyCountdownView.this, millis);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null) {
            // resume acts only if the detach paused the timer; time spent detached still counts,
            // so a countdown that ran out meanwhile ends at once.
            timer.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * A value of zero or less turns interval callbacks off.
     */
    private long intervalMillis;
    private long currentMillis;
    private long lastMillis;
    private OnCountdownIntervalListener intervalListener;
    public void setOnCountdownIntervalListener(long intervalMillis, OnCountdownIntervalListener onCountdownIntervalListener) {
        this.intervalMillis = intervalMillis;
        this.intervalListener = onCountdownIntervalListener;
    }

    public MyCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getCurrentMillis() {
        return currentMillis;
    }

    private OnCountdownEndListener endListener;

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.endListener = onCountdownEndListener;
    }

    /**
     * on countdown end listener
     */
    public interface OnCountdownEndListener {
        void onCountdownEnd(MyCountdownView cv);
    }

    /**
     * on countdown interval listener
     */
    public interface OnCountdownIntervalListener {
        void onInterval(MyCountdownView cv, long remainTime);
    }

}

/*
 * Counts down to a fixed end time and calls onTick about once per interval, then onFinish, all
 * through a Handler loop. start or resume computes the end time and posts the first tick at once.
 * Each tick reschedules itself, allowing for the time onTick took. pause and cancel drop queued
 * ticks. All public methods and the tick handler lock the timer object, so state changes never
 * interleave with a tick.
 */
package com.brilaria.xtrendlite.view.countdownview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    private static final int MSG_TICK = 1;
    private final long totalMillis;
    private final long countDownInterval;
    /**
     * End time on the elapsedRealtime clock, which keeps counting through deep sleep and ignores
     * wall-clock changes.
     */
    private long stopTimeMillis;
    private boolean cancelled = false;
    private boolean paused = false;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        // When the interval is over 1000 ms, 15 ms is added to the stored total; MyCountdownView
        // uses exactly 1000 ms, so nothing is added there.
        if(countDownInterval > 1000) {
            millisInFuture += 15;
        }
        totalMillis = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private synchronized CountdownTimer startTimer(long millisInFuture) {
        // Clearing cancelled lets a cancelled timer start again; paused is left as it is, so a
        // start made while paused posts a tick that handleMessage drops until resume.
        cancelled = false;
        // A non-positive duration finishes at once on the calling thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is posted immediately, so onTick runs at once with nearly the full time
        // left.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public final synchronized void pause() {
        if(cancelled) {
            return;
        }

        paused = true;
        // Dropping queued ticks stops the loop, while stopTimeMillis is kept for resume to measure
        // against.
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized void resume() {
        if(!cancelled && paused) {
            paused = false;
            // The time left runs on while paused: it is counted from the stop time, not from the
            // pause. Before any start stopTimeMillis is 0, so a resume finishes at once.
            startTimer(stopTimeMillis - SystemClock.elapsedRealtime());
        }
    }

    public final synchronized void start() {
        startTimer(totalMillis);
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the timer,
     * so onTick and onFinish run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                if (cancelled || paused) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // onFinish runs once here and no further tick is posted.
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);


                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;

                    // Example: interval 1000, onTick took 1300 ms, so delay is -300; one pass of
                    // the loop gives 700, so the next tick lands on the following interval
                    // boundary.
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

}

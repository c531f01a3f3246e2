/*
 * Wraps Android's CountDownTimer so its tick and finish events go to a callback object set after
 * construction, not to a subclass; while no callback is set, ticks and the finish are dropped.
 */
package com.brilaria.xtrendlite.moudle.cashin.utils;

import android.os.CountDownTimer;

public class CountDownTimerWithCallback extends CountDownTimer {
    public interface TimerCallback{
        void onTick3(long millisUntilFinished);
        void onFinish3();
    }

    private TimerCallback callback;

    /**
     * Returns this, so the callback can be chained onto the constructor call before start.
     */
    public CountDownTimerWithCallback setCallback(TimerCallback callBack){
        this.callback = callBack;
        return this;
    }

    public CountDownTimerWithCallback(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if(callback != null){
            callback.onFinish3();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(callback != null) {
            callback.onTick3(millisUntilFinished);
        }
    }
}

/*
 * Runs countdowns for many views on one shared CountDownTimer that ticks every intervalMillis.
 * startTimer stores a CountDownInfo per view, keyed by ViewAware.hashKey, with an absolute
 * elapsedRealtime deadline. On each tick, running entries get onTick2 with the time left, while
 * expired ones get onFinish2 and are dropped. When the shared timer ends, every remaining entry is
 * finished and cleared. reset cancels the timer and discards entries without notifying them.
 */
package com.brilaria.xtrendlite.moudle.timer;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CountDownTimerGroup {
    public interface CountDownListener {

        void onFinish2(View view);

        void onTick2(View view, long l);

    }

    private static final String TAG = "CountDownTimers";

    private final long intervalMillis;
    /**
     * The deadline of the most recently started timer. It is only ever raised, except that reset
     * clears it.
     */
    private long lastFinishMillis;
    private SparseArray<CountDownInfo> infos;
    private CountDownTimer timer;

    CountDownTimerGroup(long intervalMillis) {
        super();
        this.intervalMillis = intervalMillis;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finishAll() {
        if (infos == null) {
            return;
        }

        int n = infos.size();
        CountDownInfo info = null;
        for (int i = 0; i < n; i++) {
            info = infos.valueAt(i);
            notifyFinished(info);
        }

        clearInfos();
    }

    /**
     * Skips the listener when the view has been collected or no listener was given, so a finished
     * entry may end silently.
     */
    private void notifyFinished(CountDownInfo info) {
        ViewAware aware = info.viewAware;
        aware.hashKey();
        final View view = aware.getView();

        final CountDownListener listener = info.listener;//回调监听
        if (null != view && listener != null) {
            listener.onFinish2(view);
        }
    }

    private void onTick4(long millisUntilFinished) {
        if (infos == null) {
            return;
        }

        // Expired entries are gathered first and removed after the scan, because removing inside
        // the index loop would shift later entries and skip them.
        List<CountDownInfo> finishedInfos = new ArrayList<CountDownInfo>();

        long now = CountDownTimerManager.elapsedRealtime();
        int n = infos.size();
        CountDownInfo info;
        for (int i = 0; i < n; i++) {
            info = infos.valueAt(i);
            if (checkExpired(info, now)) {
                finishedInfos.add(info);
            }
        }

        if (!finishedInfos.isEmpty()) {
            for (CountDownInfo finishedInfo : finishedInfos) {
                int key = finishedInfo.viewAware.hashKey();
                infos.remove(key);
            }
        }
    }

    private void notifyTick(CountDownInfo info, long now) {
        final long finishMillis = info.finishMillis;
        final CountDownListener listener = info.listener;//回调监听
        final View view = info.viewAware.getView();

        if (finishMillis > now && null != view && listener != null) {
            final long diff = finishMillis - now;
            listener.onTick2(view, diff);
        }
    }

    /**
     * Fires the matching callback as well as deciding. An entry stays running only while more than
     * one interval remains: with interval 1000 and stored deadline 5999, now 4998 leaves 1001 and
     * ticks, but now 4999 leaves exactly 1000 and finishes.
     */
    private boolean checkExpired(CountDownInfo info, long now) {
        final long finishMillis = info.finishMillis;
        if (finishMillis > now && finishMillis - now > intervalMillis) {// 未过期
            notifyTick(info, now);
            return false;
        }

        // 已过期
        notifyFinished(info);

        return true;
    }

    private void ensureInfos() {
        if (infos == null) {
            infos = new SparseArray<CountDownInfo>();
        }
    }

    private void clearInfos() {
        if (infos != null) {
            infos.clear();
        }
    }

    protected void reset() {
        cancelTimer();
        lastFinishMillis = 0;

        clearInfos();
    }

    protected void removeView(View view) {
        final ViewAware aware = new ViewAware(view);

        final int key = aware.hashKey();

        if (infos != null) {
            CountDownInfo info = infos.get(key);
            if (info != null) {
                infos.remove(key);

            }
        }
    }

    protected void startTimer(final View view, long untilFinishMillis, final CountDownListener listener) {
        final ViewAware aware = new ViewAware(view);

        // The deadline is pushed out by interval minus one, so the expiry check ends the entry
        // near the caller's deadline: 5000 with interval 1000 is stored as 5999 and finishes at
        // 4999.
        untilFinishMillis = adjustEndTime(untilFinishMillis);

        final CountDownInfo info = new CountDownInfo(aware, untilFinishMillis, listener);

        ensureInfos();

        long now = CountDownTimerManager.elapsedRealtime();
        int key = aware.hashKey();
        // A deadline already within one interval finishes immediately, and the remove also drops
        // any earlier entry stored for this view.
        if (checkExpired(info, now)) {
            infos.remove(key);
            return;
        }

        // SparseArray.append replaces an entry with the same key, so restarting a view overwrites
        // its previous countdown.
        infos.append(key, info);


        long millisInFuture = untilFinishMillis - now;
        // The shared timer is replaced only for a deadline later than lastFinishMillis; an earlier
        // deadline is reached by the running timer's ticks first. Replacing cancels the old timer,
        // and its entries continue on the new one.
        if (millisInFuture > 0 && untilFinishMillis > lastFinishMillis) {
            lastFinishMillis = untilFinishMillis;
            cancelTimer();
            timer = new CountDownTimer(millisInFuture, intervalMillis) {
                @Override
                public void onFinish() {
                    finishAll();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    onTick4(millisUntilFinished);
                }
            }.start();
        }
    }

    private long adjustEndTime(long untilFinishMillis) {
        return untilFinishMillis + intervalMillis - 1;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getLastFinishMillis() {
        return lastFinishMillis;
    }

    private static class CountDownInfo {
        ViewAware viewAware;
        long finishMillis;
        CountDownListener listener;

        public CountDownInfo(ViewAware aware, long finishMillis, CountDownListener listener) {
            super();
            this.viewAware = aware;
            this.finishMillis = finishMillis;
            this.listener = listener;
        }
    }
}

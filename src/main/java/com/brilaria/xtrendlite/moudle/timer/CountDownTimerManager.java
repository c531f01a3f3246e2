/*
 * Hands out one CountDownTimerGroup per tick interval and records which group each view belongs
 * to, so a view counts down in at most one group at a time. startCountDown finds or creates the
 * group for the interval, binds the view to it and then starts the countdown there. Binding also
 * removes the view from any other group. Both maps are created lazily with double-checked locking
 * and guarded by synchronized blocks on this manager.
 */
package com.brilaria.xtrendlite.moudle.timer;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountDownTimerManager {
    private static final String TASK_TAG = "CountDownTask";

    /**
     * Insertion-ordered, so getAllTimers lists groups in the order their intervals were first
     * used.
     */
    private volatile Map<Long, CountDownTimerGroup> timersByInterval;
    /**
     * Keyed by the same ViewAware.hashKey values the groups use for their entries.
     */
    private volatile SparseArray<CountDownTimerGroup> timersByView;

    private CountDownTimerGroup bindTimer(View view, CountDownTimerGroup timer) {
        if (timersByView == null) {
            synchronized (this) {
                if (timersByView == null) {
                    timersByView = new SparseArray<>();
                }
            }
        }

        final ViewAware aware = new ViewAware(view);
        final int key = aware.hashKey();
        CountDownTimerGroup old;
        synchronized (this) {
            old = timersByView.get(key);
            // Rebinding to the same group changes nothing. Moving to another group first removes
            // the view's entry from the old group, so its earlier countdown stops there.
            if (old != timer) {
                if (old != null) {
                    old.removeView(view);
                }
                timersByView.append(key, timer);
            }
        }
        return old;
    }

    private CountDownTimerGroup unbindTimer(View view) {
        int key = new ViewAware(view).hashKey();
        if (timersByView != null) {
            synchronized (this) {
                CountDownTimerGroup timer = timersByView.get(key);
                if (timer != null) {
                    timersByView.remove(key);
                    return timer;
                }
            }
        }
        return null;
    }

    // 停止所有定时器
    public void cancelAll() {
        if (timersByInterval != null) {
            synchronized (this) {
                for (CountDownTimerGroup timer : timersByInterval.values()) {
                    if (timer != null) {
                        timer.reset();
                    }
                }
                timersByInterval.clear();
            }
        }
        if (timersByView != null) {
            synchronized (this) {
                timersByView.clear();
            }
        }
    }

    protected void cancelInterval(long interval) {
        CountDownTimerGroup timer = removeTimer(interval);
        if (timer != null) {
            timer.reset();
        }
    }

    public void cancelForView(View view) {
        CountDownTimerGroup timer = unbindTimer(view);
        boolean viewEmpty = false;
        if (timersByView != null) {
            synchronized (this) {
                viewEmpty = timersByView.size() == 0;
            }
        }
        // Once no view is bound, every group is reset and both maps are cleared; otherwise only
        // this view's entry is removed. An unbound view is a no-op while other views remain bound.
        if (viewEmpty) {
            cancelAll();
        } else if (timer != null) {
            timer.removeView(view);
        }
    }

    /**
     * With isOrCreate false this only looks up and may return null; with true it always returns a
     * group, creating one for a new interval.
     */
    protected CountDownTimerGroup getOrCreateTimer(long interval, boolean isOrCreate) {
        if (!isOrCreate) {
            return timersByInterval != null ? timersByInterval.get(interval) : null;
        }
        if (timersByInterval == null) {
            synchronized (this) {
                if (timersByInterval == null) {
                    timersByInterval = Collections.synchronizedMap(new LinkedHashMap<Long, CountDownTimerGroup>());
                }
            }
        }
        CountDownTimerGroup timer = null;
        synchronized (this) {
            timer = timersByInterval.get(interval);
            if (timer == null) {
                timer = new CountDownTimerGroup(interval);
                timersByInterval.put(interval, timer);
            }
        }
        return timer;
    }

    /**
     * Returns null rather than an empty list when no group exists, including after the map has
     * been cleared.
     */
    public List<CountDownTimerGroup> getAllTimers() {
        if (timersByInterval != null) {
            List<CountDownTimerGroup> allTimers = null;
            synchronized (this) {
                for (CountDownTimerGroup timer : timersByInterval.values()) {
                    if (allTimers == null) {
                        allTimers = new ArrayList<>();
                    }
                    allTimers.add(timer);
                }
            }
            return allTimers;
        }
        return null;
    }

    protected CountDownTimerGroup removeTimer(long interval) {
        if (timersByInterval != null) {
            synchronized (this) {
                return timersByInterval.remove(interval);
            }
        }
        return null;
    }

    /**
     * untilFinished is an absolute elapsedRealtime deadline, not a duration, since the group
     * subtracts the current elapsedRealtime from it. Returns this for chaining.
     */
    public CountDownTimerManager startCountDown(View view, long untilFinished, long interval, CountDownTimerGroup.CountDownListener listener) {
        CountDownTimerGroup timer = getOrCreateTimer(interval, true);

        bindTimer(view, timer);

        timer.startTimer(view, untilFinished, listener);

        return this;
    }

    public static CountDownTimerManager create() {
        return new CountDownTimerManager();
    }

    /**
     * Counts time since boot, including deep sleep, and is unaffected by wall-clock changes; every
     * deadline here must use this clock.
     */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public CountDownTimerGroup getTimer(long interval) {
        return getOrCreateTimer(interval, false);
    }
}

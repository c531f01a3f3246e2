/*
 * A base class that keeps a list of observers, with no duplicates or nulls, for subclasses to
 * notify. Register and unregister hold the list's own lock, so the membership check and the change
 * happen as one step. Iteration by subclasses can proceed without locking because the list is
 * copy-on-write.
 */
package com.brilaria.xtrendlite.obs;

import app.prefs.LogUtil2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 所有 Observer 注册管理封装的基类。它为 Observer 的注册、注销、清除提供了统一的机制和实现。
 */
public abstract class ObserverRegistry<T> {

    private static final String TAG = "a";

    protected final CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<>();

    public void register(final T observer) {
        if (observer == null) {
            LogUtil2.debug(TAG, "The observer is null.");
            return;
        }
        synchronized (observers) {
            // Equality is decided by equals, so an observer equal to one already registered is
            // rejected.
            if (observers.contains(observer)) {
                LogUtil2.debug(TAG, "Observer " + observer + " is already registered.");
                return;
            }
            observers.add(observer);
        }
    }

    public void clear() {
        synchronized (observers) {
            observers.clear();
        }
    }

    public void unregister(final T observer) {
        if (observer == null) {
            LogUtil2.debug(TAG, "The observer is null.");
            return;
        }
        synchronized (observers) {
            // Only the first matching entry is removed, and it is found by equals; a missing
            // observer is logged and ignored.
            int index = observers.indexOf(observer);
            if (index == -1) {
                LogUtil2.debug(TAG, "Observer " + observer + " was not registered.");
                return;
            }
            observers.remove(index);
        }
    }
}

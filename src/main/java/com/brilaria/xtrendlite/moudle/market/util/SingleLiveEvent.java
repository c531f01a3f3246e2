package com.brilaria.xtrendlite.moudle.market.util;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or clear().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by every setValue and cleared by the first wrapper that delivers. This is why each value
     * reaches an observer at most once, even after re-observation.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // With several observers, only the first wrapper to win compareAndSet receives the value.
        // The rest find pending already false.
        if (hasObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // LiveData registers the wrapper, not the caller's observer. So removeObserver with the
        // original instance does not match it.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                //单一订阅 如果为true则表示发送成功，会返回值为true，即只有值为true的时候才会接收数据，onChanged只会被调用一次
                //只有数据发送成功的时候才会收到数据
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        //发送数据
        pending.set(true);
        // pending must be set before super.setValue, because setValue dispatches to active
        // observers synchronously.
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void clear() {
        setValue(null);
    }
}

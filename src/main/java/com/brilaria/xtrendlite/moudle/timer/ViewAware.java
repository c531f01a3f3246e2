/*
 * Holds a view weakly so the timers do not keep it alive, keyed by the view's hashCode. After the
 * view is collected, hashKey returns the wrapper's own identity hash, which differs from the key
 * the view was filed under.
 */
package com.brilaria.xtrendlite.moudle.timer;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class ViewAware {
    private static final String TAG = "ViewAware";

    protected Reference<View> reference;

    public ViewAware(View view) {
        if (view == null)
            throw new IllegalArgumentException("view must not be null");

        this.reference = new WeakReference<View>(view);
    }

    public int hashKey() {
        View view = this.reference.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    public View getView() {
        return this.reference.get();
    }

    public boolean isCleared() {
        return this.reference.get() == null;
    }

}

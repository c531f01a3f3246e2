/*
 * Posted 50 ms after KeyboardLayoutListener detects the keyboard; scrolls the root view up by
 * scrollHeight and sets its height to the visible bottom plus that offset.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.graphics.Rect;
import android.view.ViewGroup;

class ScrollRunnable implements Runnable {
    final KeyboardLayoutListener listener;
    final Rect r;

    ScrollRunnable(final KeyboardLayoutListener listener, final Rect r){
        this.listener = listener;
        this.r = r;
    }
    @Override
    public void run() {
        listener.rootView.scrollTo(0, listener.scrollHeight);
        ViewGroup.LayoutParams params = listener.rootView.getLayoutParams();
        params.height = r.bottom + listener.scrollHeight;
        listener.rootView.setLayoutParams(params);
    }
}

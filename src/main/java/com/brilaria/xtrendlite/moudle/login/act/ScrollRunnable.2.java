package com.brilaria.xtrendlite.moudle.login.act;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Runs 50 ms after the keyboard is detected: scrolls rootView by scrollHeight and sets its height
 * to visible bottom plus scrollHeight, e.g. 1500 + 300 = 1800 px.
 */
class ScrollRunnable implements Runnable {
    private final KeyboardLayoutListener listener;
    
    private final Rect rect;

    @Override
    public void run() {
        listener.rootView.scrollTo(0, listener.scrollHeight);
        // 调整 rootView 高度
        ViewGroup.LayoutParams params = listener.rootView.getLayoutParams();
        params.height = rect.bottom + listener.scrollHeight;
        listener.rootView.setLayoutParams(params);
    }

    ScrollRunnable(KeyboardLayoutListener keyboardLayoutListener, Rect rect) {
        this.listener = keyboardLayoutListener;
        this.rect = rect;
    }
}

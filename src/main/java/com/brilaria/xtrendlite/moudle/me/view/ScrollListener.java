/*
 * Callback receiving an ObservableScrollView's new and previous scroll offsets.
 */
package com.brilaria.xtrendlite.moudle.me.view;

public interface ScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}

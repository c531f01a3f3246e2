/*
 * Callbacks for single, double and long presses on the K-line chart.
 */
package com.brilaria.xtrendlite.kchart.listener;

public interface OnKChartClickListener {
    boolean onSingleClick();
    boolean onDoubleClick();

    boolean onLongPress();
}

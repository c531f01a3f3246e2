/*
 * Callbacks asking the chart host to load an earlier or later page.
 */
package com.brilaria.xtrendlite.kchart.listener;

public interface OnKChartLeftPageListener {
    /**
     * 加载更多
     */
    void loadsPreviousPage();

    /**
     * 加载回之前的
     */
    void loadRightPage();

}

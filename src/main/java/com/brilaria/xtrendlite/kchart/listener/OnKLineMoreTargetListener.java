/*
 * Callbacks for the chart's "more" control and for choosing a named target.
 */
package com.brilaria.xtrendlite.kchart.listener;

public interface OnKLineMoreTargetListener {

    void onClickMore();

    void onClickItemTarget(String target);
}

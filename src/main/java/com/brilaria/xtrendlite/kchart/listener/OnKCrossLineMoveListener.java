package com.brilaria.xtrendlite.kchart.listener;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;

public interface OnKCrossLineMoveListener {

    /**
     * 十字线移动
     * @param entity entity
     * @param x x
     */
    void onCrossLineMove(KCandleObj entity, int x);
    /**
     * Paired with onCrossLineMove; it passes no candle and no position.
     */
    void onCrossLineHide();

}

package com.brilaria.xtrendlite.moudle.market.adapter;

import android.content.Context;

import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;

/**
 * Row divider decoration that can also hold one position marked as top-selected.
 */
public class TopSelectDecoration extends DividerItemDecoration2 {
    /**
     * -1 means no row is top-selected, and it stays that way until setTopSelectPosition is called.
     */
    private int topSelectPosition = -1;

    public TopSelectDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /**
     * 设置指定位置为顶部选中状态，-1表示不设置顶部选中
     *
     * @param position 位置
     */
    public void setTopSelectPosition(int position) {
        this.topSelectPosition = position;

    }
}

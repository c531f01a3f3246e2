package com.brilaria.xtrendlite.view.recyclDecoration;

import android.graphics.drawable.ColorDrawable;

/**
 * A solid colour with a size: used as a divider, it is size pixels thick.
 */
public class SizedColorDrawable extends ColorDrawable {

    private final int size;

    public SizedColorDrawable(int color, int size) {
        super(color);
        this.size = size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }
}

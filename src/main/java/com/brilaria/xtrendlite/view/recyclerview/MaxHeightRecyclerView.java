/*
 * Caps a RecyclerView's height at half the display height, letting it wrap shorter content and
 * scroll past the cap.
 */
package com.brilaria.xtrendlite.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its items up to at most half the screen height, then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private static final float MAX_SCREEN_FRACTION = 0.5f;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = Math.round(getResources().getDisplayMetrics().heightPixels * MAX_SCREEN_FRACTION);
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // UNSPECIFIED (as inside a scroll container) or any larger size becomes AT_MOST the cap,
        // so an exact height above it shrinks to fit the content; e.g. a 1920-pixel display gives
        // a 960 cap.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}

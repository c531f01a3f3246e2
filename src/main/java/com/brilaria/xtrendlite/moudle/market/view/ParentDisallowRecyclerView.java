/*
 * A RecyclerView that asks its parent chain to stop intercepting on every touch passed to its
 * intercept check, so an enclosing scrolling container cannot take over the gesture. It then
 * intercepts as a normal RecyclerView.
 */
package com.brilaria.xtrendlite.moudle.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParentDisallowRecyclerView extends RecyclerView {
    public ParentDisallowRecyclerView(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // This runs on each intercept pass, including ACTION_DOWN. Parents clear the disallow flag
        // at the start of every gesture, so the request must be repeated. The view must be
        // attached, because getParent() is used directly.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(e);
    }

    /**
     * The constructors only pass through to RecyclerView. Inflating from XML uses the
     * attribute-set one.
     */
    public ParentDisallowRecyclerView(@NonNull @NotNull Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentDisallowRecyclerView(@NonNull @NotNull Context context, @androidx.annotation.Nullable @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

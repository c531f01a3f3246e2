/*
 * Turns single taps on a RecyclerView into onCloseClicked calls when they land inside the
 * CreditTipsDecoration's tip bounds. The constructor takes the decoration at index 1, so it must
 * run after at least two decorations are added, with the tip decoration second; otherwise no tap
 * is ever matched. Both touch callbacks feed the same GestureDetector. A matched tap makes
 * onInterceptTouchEvent return true, which keeps that tap from the rows.
 */
package com.brilaria.xtrendlite.moudle.market.view.decoration;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

public abstract class DecorationTouchHandler implements RecyclerView.OnItemTouchListener {

    private CreditTipsDecoration decoration;
    private GestureDetectorCompat gestureDetector;

    public DecorationTouchHandler(RecyclerView mRecyclerView) {
        gestureDetector = new GestureDetectorCompat(mRecyclerView.getContext(), new CloseTapListener());
        // Index 1 is cast without a type check, so a different decoration type in that slot throws
        // ClassCastException here.
        if (mRecyclerView.getItemDecorationCount() > 1){
            decoration = (CreditTipsDecoration) mRecyclerView.getItemDecorationAt(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * close button click
     */
    public abstract void onCloseClicked();

    /**
     * Null-safe hit test; Rect.contains excludes the right and bottom edges.
     */
    public boolean containsTouch(Rect rect, int x, int y) {
        return rect != null && rect.contains(x, y);
    }

    public class CloseTapListener extends GestureDetector.SimpleOnGestureListener {
        public CloseTapListener() {
            super();
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The bounds are read at tap time, because the decoration rewrites them on each draw.
            if (decoration != null){
                Rect bounds = decoration.getTipBounds();
                if (bounds != null) {
                    LogUtil2.info("Log", "关闭按钮 点击范围 l:"+ bounds.left +" - t:"+bounds.top +" - r:"+bounds.right +" - b:"+bounds.bottom);
                    if (containsTouch(bounds, (int) e.getX(), (int) e.getY())) {
                        LogUtil2.debug("Log", "关闭按钮 是不是被点击中了");
                        onCloseClicked();
                        return true;
                    } else {
                        LogUtil2.debug("Log", "关闭按钮 不在点击范围内" + " x:" + e.getX()+" - y:"+e.getY());
                    }
                }
            }
            return false;
        }
    }

}

/*
 * Turns horizontal drags inside this layout into open and close calls on a PickUpGestureListener.
 * dispatchTouchEvent sees each event before any child does. It stores the down X and, on every
 * move more than 10 pixels away from it, calls onOpen for a rightward drag or onClose for a
 * leftward one. The event is then passed on unchanged. Each constructor also reads the touch slop
 * and creates a GestureDetector whose fling listener compares horizontal velocity with that slop.
 */
package com.brilaria.xtrendlite.moudle.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.listener2.PickUpGestureListener;
import app.prefs.LogUtil2;

public class EconomicPickUpGestureView extends LinearLayout {

    private static final String TAG = "EconomicPickUpGestureView";
    private GestureDetector gestureDetector;
    private float downX;
    private PickUpGestureListener pickUpListener;
    private int touchSlop = 0;

    public EconomicPickUpGestureView(Context context) {
        super(context);
        initTouchSlop(context);
        gestureDetector = new GestureDetector(context,new FlingGestureListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil2.error(TAG,"dispatchTouchEvent="+ev);
        // Runs for every event, so no ancestor can take the horizontal drag from this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float gesture = currentX - downX;
                float transfer = 10;
                // The check repeats on every move past the threshold, so one drag can fire many
                // calls. For example, down at 100 and moves at 105, 115 and 130 call onOpen at 115
                // and at 130. pickUpListener is used without a null check, so it must be set
                // before any such drag.
                if (Math.abs(gesture) > transfer){
                    if (gesture > 0){
                        LogUtil2.error(TAG,"向右滑动AAAA");
                        pickUpListener.onOpen();
                    }else {
                        LogUtil2.error(TAG,"向左滑动BBBBB");
                        pickUpListener.onClose();
                    }
                }
                break;
        }
        // Children still receive every event as usual.
        return super.dispatchTouchEvent(ev);
    }

    public EconomicPickUpGestureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
        gestureDetector = new GestureDetector(context,new FlingGestureListener());
    }

    public EconomicPickUpGestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
        gestureDetector = new GestureDetector(context,new FlingGestureListener());
    }


    private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Positive X velocity above touchSlop is treated as rightward and below minus
            // touchSlop as leftward. Speeds in between are ignored, and true is returned either
            // way.
            if (velocityX > touchSlop){
                //检测到右滑
                LogUtil2.error(TAG,"向右滑动");
            }else if (velocityX < -touchSlop){
                //检测到左滑
                LogUtil2.error(TAG,"向左滑动");
            }
            return true;
        }
    }


    private void initTouchSlop(Context context) {
        // The slop is in pixels, scaled for the device's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    public void setPickUpGestureListener(PickUpGestureListener pickUpGestureListener){
        this.pickUpListener = pickUpGestureListener;
    }
}

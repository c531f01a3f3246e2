/*
 * Routes finger drags inside this layout to an NCalendar child. Once a gesture's first decisive
 * move is mostly vertical, the layout scrolls the calendar itself by each move's distance.
 * Otherwise the raw events are forwarded to the month or week view that matches the calendar's
 * current mode. onInterceptTouchEvent records the down point and resets the direction;
 * onTouchEvent locks the direction and lets the calendar settle on up or cancel.
 */
package com.brilaria.xtrendlite.moudle.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.necer.calendar.NCalendar;

import enums.CalendarMode;
import app.prefs.LogUtil2;

/**
 * 1-竖向手势时，由日历处理滑动
 * 2-手势无效时，可继续响应日历手势
 *
 *
 * 用在月历手势上面，可以分隔手势冲突
 */
public class CalendarScrollLinearLayout extends LinearLayout {
    /**
     * Down position of the current gesture, compared with each move to pick a direction.
     */
    private float downY,downX;
    /**
     * Y of the previous move, so each move scrolls by its own step rather than the total distance.
     */
    private float lastY;
    /**
     * 0 means undecided, -1 vertical, 1 horizontal. It is reset on every down and on up or cancel.
     */
    private int scrollDirection = 0;
    NCalendar calendar;

    public CalendarScrollLinearLayout(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The calendar is looked up only when there are at least two children. If several
        // NCalendar children exist, the last one wins; if none exists, calendar stays null and the
        // null checks below skip all calendar work.
        if (getChildCount()>=2){
            for (int i=0;i<getChildCount();i++){
                if (getChildAt(i) instanceof NCalendar){
                    calendar = (NCalendar)getChildAt(i);
                }
            }
        }
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                lastY = downY;
                scrollDirection = 0;  //手势无效时
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                // Stops ancestors from intercepting, so a scrolling parent cannot take over the
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                float moveY = event.getY();
                float moveX = event.getX();

                // The direction is fixed on the first move where dx and dy differ; equal values
                // leave it at 0 for the next move. For example, dy 30 and dx 10 give -1.
                if (scrollDirection == 0){
                    if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) { //是否竖向
                        scrollDirection = -1;  //手势有效时
                    }
                    if (Math.abs(moveX-downX)>Math.abs(moveY-downY)){
                        scrollDirection = 1;  // 手势无效
                    }
                }

                if (scrollDirection == -1) {
                    // Positive when the finger moves up. For example, lastY 300 and moveY 280 give
                    // dy 20.
                    float dy = lastY - moveY;
                    // 处理垂直方向的事件
                    if (calendar != null){
                        calendar.scrollCalendar(dy,null);
                    }
                }
                lastY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (calendar != null){
                    // Lets the calendar settle into a resting position after the finger lifts.
                    calendar.autoScroll();
                }
                scrollDirection = 0;
                break;
        }
        LogUtil2.debug("Log","拦截手势： isHorizontal："+scrollDirection);
        if (calendar != null ){
            // Undecided and horizontal gestures go to the month view in MONTH mode or the week view in WEEK mode.
            if (scrollDirection != -1){
                if (calendar.getCalendarState() == CalendarMode.MONTH){
                    calendar.getMonthCalendar().onTouchEvent(event);
                }else if (calendar.getCalendarState() == CalendarMode.WEEK){
                    calendar.getWeekCalendar().onTouchEvent(event);
                }
            }

        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }


    public CalendarScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Tab layout whose touch handling can be switched off through setEnabled. When it is off,
 * dispatchTouchEvent consumes every event without passing it on, so the tabs do not react. Each
 * ACTION_DOWN is then reported to the ActionCallback set through setInterceptTouchListener, if one
 * is set.
 */
package com.brilaria.xtrendlite.moudle.cashout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.moudle.cashout.listener.ActionCallback;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public class InterceptTouchTabLayout extends TabLayout {

    private boolean interceptEnabled = true;
    private ActionCallback interceptTouchListener;

    public InterceptTouchTabLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil2.error("MotionEvent Action == ", "MotionEvent = " + ev.getAction());
        if (interceptEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            // When disabled, swallow touches and only report the press
            if (interceptTouchListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtil2.error("MotionEvent Action == ", "MotionEvent ACTION_DOWN");
                interceptTouchListener.onAction();
            }
        }
        return true;
    }

    public InterceptTouchTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public void setInterceptTouchListener(ActionCallback interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }
}

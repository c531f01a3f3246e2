/*
 * A PdfWebView that reports taps to a listener set with setPdfClick. dispatchTouchEvent records
 * where a touch goes down and where it ends, and calls the listener when the two points lie closer
 * than clickSlop; onTouchEvent swallows move events, and performClick checks the same recorded
 * points.
 */
package com.brilaria.xtrendlite.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.view.webview.PdfWebView;

/**
 * 按下与抬起位置相近时触发点击回调的 PdfWebView
 */
public class PdfWebViewRoundClick extends PdfWebView{
    private static final String TAG = PdfWebViewRoundClick.class.getSimpleName();
    View.OnClickListener clickListener;
    float downX = 0;
    float downY = 0;
    float upX = 0;
    float upY = 0;
    /**
     * Distance limit in the same units as MotionEvent coordinates; down at (0,0) and up at (12,16)
     * give exactly 20, which is not below the limit and so is no tap.
     */
    double clickSlop = 20;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is measured the same way as a lift, so it can also report a tap.
            case MotionEvent.ACTION_CANCEL:
                upX = ev.getX();
                upY = ev.getY();
                if (distance(downX, downY, upX, upY) < clickSlop){
                    if(clickListener != null)
                        clickListener.onClick(this);
                }
                break;
        }
        // The event is passed on in every case, so the listener call does not stop the web view's
        // own handling.
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Move and hover-move events are reported as handled without reaching the parent handling.
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_HOVER_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (distance(downX, downY, upX, upY) < clickSlop){
            return super.performClick();
        }else{
            return true;
        }
    }

    public PdfWebViewRoundClick(@NonNull Context context) {
        super(context);
    }

    public PdfWebViewRoundClick(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfWebViewRoundClick(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public double distance(float x1, float y1, float x2, float y2){
        return Math.sqrt(Math.pow((x2-x1),2)+Math.pow((y2-y1),2));
    }

    public void setPdfClick(View.OnClickListener listener) {
        this.clickListener = listener;

    }


}

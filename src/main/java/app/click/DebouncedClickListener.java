/*
 * A click listener that reports every click to ClickTracker first, then forwards it to
 * onDebouncedClick only when the gap since the last forwarded click is more than CLICK_INTERVAL_MS
 * plus the extra delay. Each instance keeps its own last time.
 */
package app.click;

import android.view.View;

import com.belrario.mobile.datastatistics.ClickTracker;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;
    private long delayTime = 0;  //额外延迟时间，默认为0

    public DebouncedClickListener(){

    }

    public DebouncedClickListener(long addDelayTime){
        this.delayTime = addDelayTime;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        long nowClickTime = System.currentTimeMillis();
        // The comparison is strict: with a delay of 500, a click 1500 ms after the last forwarded
        // one is dropped and a click at 1501 ms passes.
        if (nowClickTime - lastClickTime > CLICK_INTERVAL_MS + delayTime ) {
            lastClickTime = nowClickTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View view);
}

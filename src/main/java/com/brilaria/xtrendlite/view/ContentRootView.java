package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root an activity puts its content frame in (see BaseActivity.setContentViewWithStatusBar):
 * with fitsSystemWindows it pads the content below the status bar.
 */
public class ContentRootView extends FrameLayout {

    public ContentRootView(Context context) {
        super(context);
    }

    public ContentRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

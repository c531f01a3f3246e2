package com.brilaria.xtrendlite.moudle.login.act;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

/**
 * Detects the soft keyboard by how far the visible frame falls short of the root view's height.
 * Used by CreatePwdAct and VerifyCodeAct.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Activity activity;
    final View rootView;
    final int scrollHeight;

    KeyboardLayoutListener(final Activity activity, final View rootView, final int scrollHeight){
        this.activity = activity;

        this.rootView = rootView;

        this.scrollHeight = scrollHeight;
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        // height difference to determine keyboard visibility
        int keypadHeight = screenHeight - r.bottom;
        // For example, a 2000 px root with a visible bottom at 1200 gives 800 px, which exceeds
        // the 100dp threshold, so the keyboard counts as shown.
        if (keypadHeight > KDisplayUtil.dip2px(this.activity.getApplicationContext(), 100)) {
            // Runs 50 ms later with the frame measured now, letting the current layout pass finish
            // first.
            rootView.postDelayed(new ScrollRunnable(this, r), 50);
        } else {
            // Keyboard hidden: the scroll is undone and the height restored to MATCH_PARENT.
            rootView.scrollTo(0, 0);
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(params);
        }
    }
}

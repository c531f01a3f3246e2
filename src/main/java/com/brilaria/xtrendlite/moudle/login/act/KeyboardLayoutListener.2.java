package com.brilaria.xtrendlite.moudle.login.act;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

/**
 * The keyboard counts as open when the visible bottom sits more than 100dp above the root view's
 * bottom, e.g. 2400 - 1500 = 900 px.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final VerifyCodeAct activity;

    final View rootView;
 
    final int scrollHeight;

    KeyboardLayoutListener(VerifyCodeAct activity, View rootView, int maxOffset) {
        this.activity = activity;
        this.rootView = rootView;
        this.scrollHeight = maxOffset;
    }

    @Override
    public void onGlobalLayout() {
        // 获取可视区域
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // 计算屏幕高度与可视区域高度的差值
        int screenHeight = rootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;

        // 若差值超过 100dp，判定键盘已弹出
        if (keypadHeight > KDisplayUtil.dip2px(activity.getApplicationContext(), 100)) {
            // 延迟滚动
            rootView.postDelayed(new ScrollRunnable(this, r), 50);
        } else {
            // 键盘隐藏时重置
            rootView.scrollTo(0, 0);
            // Keyboard closed: undo ScrollRunnable's height change so the root fills its parent
            // again.
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(params);
        }
    }
}

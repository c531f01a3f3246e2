package com.brilaria.xtrendlite.view.snackbar;

/**
 * 功能：顶部或底部消息条动画
 */
interface ContentAnimator {
    /**
     * 展示时候调用该方法
     */
    void animateContentIn(int delay, int duration);

    /**
     * 消失时候调用该方法
     */
    void animateContentOut(int delay, int duration);

    /**
     * 是否正在动画中
     */
    boolean isAnimating();
}

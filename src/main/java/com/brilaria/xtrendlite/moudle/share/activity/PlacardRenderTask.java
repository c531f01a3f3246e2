/*
 * Carries one inflated, data-bound placard view with its list position, list size and config, and
 * hands them to the render callback when run; PlacardRenderer queues one instance per placard
 * through ThreadUtil.runInBackground.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.view.View;

import app.share.ButtonConfig;

public final class PlacardRenderTask extends Thread {
    private PlacardRenderer.PlacardRenderCallback callBack;
    private int index;
    private int size;
    private ButtonConfig placardInfo;
    private View placardView;

    public PlacardRenderTask(PlacardRenderer.PlacardRenderCallback callBack, int index, int size, ButtonConfig placardInfo, View placardView) {
        this.callBack = callBack;
        this.index = index;
        this.size = size;
        this.placardInfo = placardInfo;
        this.placardView = placardView;
    }

    @Override
    public void run() {
        super.run();
        if (callBack != null) {

            // onRendered runs on whatever thread executes run, so it may not be the main thread; a
            // null callback makes the task do nothing.
            callBack.onRendered(index, size, placardInfo,placardView);
        }
    }
}

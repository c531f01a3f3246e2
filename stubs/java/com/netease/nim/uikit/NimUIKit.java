package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): the kit's entry point. init keeps the
 * application context and measures the screen for ScreenUtil.
 */
public final class NimUIKit {
    private static Context context;

    private NimUIKit() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        ScreenUtil.init(context);
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Brings up the shared SDK core once, for a host app or cross-platform layer. init first adopts a
 * caller's config only when none is set. If the core is not configured yet, it falls back to a
 * locally stored config, applies its host URL and initializes OnePaces. initAsync runs the same
 * steps on a new thread and then posts the callback to the UI thread.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Application;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.utils.StringUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.utils.pub.EChatCustoms;

/**
 * OnePaces跨平台SDK内核核心统一初始化器
 */
public class OnePacesInitializer {
    public static final String TAG = "EChat_OnePaces";

    public static void init(Application application, OnePaces.Config config) {
        // A config passed when one is already set is ignored, including its debug flag.
        if (OnePaces.getConfig() == null && config != null) {
            OnePaces.otherProcessSetConfig(config);
            if (config.getDebug() != null) {
                EChatSDK.setDebug(config.getDebug());
            }
        }
        if (!EChatCore.isSdkConfigured()) {
            if (OnePaces.getConfig() == null) {
                //如果没有Config，则从本地加载
                OnePaces.loadConfig();
            }
            // If loading finds no config, OnePaces.init is skipped, yet the debug log below still
            // reports initialization.
            if (OnePaces.getConfig() != null) {
                // An empty host URL leaves the current host setting unchanged.
                if (!StringUtils.isEmpty(OnePaces.getConfig().getHostUrl())) {
                    EChatCustoms.setHostUrl(OnePaces.getConfig().getHostUrl());
                }
                OnePaces.init(application);
            }
            if (EChatSDK.isDebug()){
                Log.i(TAG, "[Flutter] SDK核心进行初始化");
            }
        } else {
            if (EChatSDK.isDebug()){
                Log.i(TAG, "[Flutter] SDK核心已经被初始化");
            }
        }
    }

    /**
     * Starts a new thread on every call; the callback is posted only after init returns normally.
     */
    public static void initAsync(final Application application, final OnePaces.Config config, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                init(application, config);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(callback);
                }
            }
        }).start();
    }
}

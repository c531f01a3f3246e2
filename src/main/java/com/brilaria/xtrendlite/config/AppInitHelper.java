package com.brilaria.xtrendlite.config;

import android.content.Context;

import app.prefs.LogUtil2;
import platform.device.DeviceUtils2;

import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;

/**
 * App-level (re)initialisation after the session changes: at start for guests, after a login,
 * a token refresh or a language switch. It reloads the startup config from the network (which
 * connects the market and hold sockets, see {@link StartupConfigManager#refreshStartupConfig})
 * and, for a logged-in user, reloads the hold list.
 */
public final class AppInitHelper {

    private static final String TAG = "AppInitHelper";

    private AppInitHelper() {
    }

    /** Reloads the startup config and, once it is there, the hold list of a logged-in user. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LogUtil2.debug(TAG, "init from " + context.getClass().getSimpleName());
        StartupConfigManager.getInstanceForContext(appContext).refreshStartupConfig("init", false,
                new StartupConfigManager.StartupCallback() {
                    @Override
                    public void onSuccess(StartupConfigObj startupConfigObj) {
                        if (TradeHelper.isLoggedIn(appContext)) {
                            HoldOrderManager.getInstance().loadHoldData(null, null, "appInit");
                        }
                    }

                    @Override
                    public void onFailure() {
                        LogUtil2.warn(TAG, "startup config reload failed");
                    }
                });
    }

    /** After a successful login. */
    public static void onLogin(Context context) {
        init(context);
    }

    /** After a third-party login saved the user. */
    public static void initAfterLogin(Context context) {
        init(context);
    }

    /** After the trade token was renewed. */
    public static void refresh(Context context) {
        init(context);
    }

    /**
     * The user re-entered the login password: counts as a fresh authentication, so the login time
     * of this device is renewed before the session is initialised again.
     */
    public static void onPasswordVerified(Context context) {
        if (context == null) {
            return;
        }
        UserConfig.getInstance(context).setLoginTime(context, DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
        init(context);
    }

    /** The app language changed: language-dependent caches are dropped and reloaded. */
    public static void onLanguageChanged(Context context) {
        AppManager.getInstance().clearProducts();
        LanguageMapManager.getInstance().refreshCurrentLangMap();
        init(context);
    }
}

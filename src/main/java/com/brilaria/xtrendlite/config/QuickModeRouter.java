/*
 * Maps the saved quick-mode preference to the activity to launch. When user info reports a
 * different screen type, it switches the app to the matching screen. The mode lives in AppPrefs
 * under key_device_quick_mode and defaults to MODEL_DEFAULT. Only "1" selects OptionTradeMainAct;
 * every other value selects MainActivity.
 */
package com.brilaria.xtrendlite.config;

import android.app.Activity;
import android.content.Intent;

import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * 终端类型控制
 */
public class QuickModeRouter {

    // quickModel：1期权 2首页 3默认首页
    public static final String MODEL_OPTION = "1";
    public static final String MODEL_MAIN = "2";
    public static final String MODEL_DEFAULT = "3";

    // ================= ScreenType =================
    public static final String QUICK_ENTRY = "QUICK";

    // ================= 终端类型 =================
    public static final String OPTION_ENTRY = "OPTION";
    public static final String BROAD_ENTRY = "BROAD";
    public static final String CASHIN_ENTRY = "CASHIN";
    public static final String TASK_ENTRY = "TASK";
    public static final String ME_ENTRY = "ME";
    public static final String ECONOMIC_ENTRY = "ECONOMIC";
    public static final String MARKET_ENTRY = "MARKET";
    public static final String ORDER_ENTRY = "ORDER";

    // ================= 对外方法 =================

    public static Class<? extends Activity> getQuickModeActivity() {
        return getActivityForMode(getSavedQuickMode());
    }

    /**
     * Null or unknown modes fall back to MainActivity, so only "1" leads to the option screen.
     */
    public static Class<? extends Activity> getActivityForMode(String quickModel) {
        if (MODEL_MAIN.equals(quickModel) || MODEL_DEFAULT.equals(quickModel)) {
            return MainActivity.class;
        } else if (MODEL_OPTION.equals(quickModel)) {
            return OptionTradeMainAct.class;
        } else {
            return MainActivity.class;
        }
    }

    public static boolean isOptionMode() {
        return MODEL_OPTION.equals(getSavedQuickMode());
    }

    /**
     * True only for "3"; a saved "2" also opens MainActivity but returns false here.
     */
    public static boolean isMainMode() {
        return MODEL_DEFAULT.equals(getSavedQuickMode());
    }

    public static void applyScreenType(UserInfo userInfo) {
        String screenType = userInfo.getScreenType();
        // Does nothing for an empty screen type or one equal to the saved mode, so repeating the
        // same value restarts no activities. A null userInfo throws here.
        if (StringUtils2.isNotEmpty(screenType) && !getSavedQuickMode().equals(screenType)) {
            Activity currentActivity = BaseActivity.getTopActivity();
            // Other activities are finished first, leaving currentActivity as the base from which
            // the new screen is launched.
            BaseActivity.finishOtherActivities(currentActivity);

            // Saved before the target is chosen, so later getQuickModeActivity calls see the new
            // mode even when no activity is open.
            AppPrefs.prefs.putString("key_device_quick_mode", screenType);

            Class<?> targetActivity = getActivityForMode(screenType);

            // With no top activity, the mode is still saved but no screen is started.
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, targetActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                currentActivity.startActivity(intent);
                BaseActivity.addActivity(currentActivity);
            }
        }
    }

    // ================= 内部方法 =================

    private static String getSavedQuickMode() {
        return AppPrefs.prefs.getString("key_device_quick_mode", MODEL_DEFAULT);
    }
}

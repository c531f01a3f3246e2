package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeAddSimulationAmountAct;
import com.brilaria.xtrendlite.service.TradeHelper;

import java.util.List;

/**
 * Checks that an activity (or the activity behind a context) can still be used before UI work
 * such as showing a dialog: it exists, is not finishing and is not destroyed.
 */
public final class ActivityUtils2 {

    private ActivityUtils2() {
    }

    /** The activity behind the context (unwrapping ContextWrappers), or null. */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the context belongs to an activity that is neither finishing nor destroyed. */
    public static boolean isActivityAlive(@Nullable Context context) {
        Activity activity = getActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isAlive(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActive(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityUsable(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isValid(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isAllowed(@Nullable Context context) {
        return isActivityAlive(context);
    }

    /** A dialog needs a live activity window. */
    public static boolean canShowDialog(@Nullable Context context) {
        return isActivityAlive(context);
    }

    /** A context is alive when it is not null and, if it belongs to an activity, that activity is alive. */
    public static boolean isContextAlive(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        return getActivity(context) == null || isActivityAlive(context);
    }

    public static boolean isContextValid(@Nullable Context context) {
        return isContextAlive(context);
    }

    /** Whether this app's process is the one in the foreground. */
    public static boolean isAppForeground(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String name = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(name)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True when a user is logged in; otherwise opens the login flow and returns false. */
    public static boolean checkLogin(@Nullable Context context) {
        return TradeHelper.checkLoggedIn(context);
    }

    /** Opens the demo account top-up page; the page reads an unknown balance as 0. */
    public static void showSimulationAccount(@Nullable Context context) {
        if (isContextAlive(context)) {
            OptionTradeAddSimulationAmountAct.start(context, "");
        }
    }
}

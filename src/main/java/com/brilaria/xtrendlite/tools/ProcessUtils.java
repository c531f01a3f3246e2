/*
 * Finds the name of the running process from the first non-empty of four sources:
 * Application.getProcessName on Android P and later, this pid's /proc cmdline, the matching
 * ActivityManager entry, then the manifest process name or package name. The answer is cached in a
 * static field for later calls. isMainProcess compares that name with the declared main process
 * name, and openAppSettings opens this app's system details screen or, failing that, the general
 * settings screen.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The name of the current process, whether it is the app's main process, and the app's system
 * settings page.
 */
public final class ProcessUtils {

    /**
     * Volatile so a name cached by one thread is seen by others; a null result leaves it null, and
     * the next call searches again.
     */
    private static volatile String processName;

    private ProcessUtils() {
    }

    /** Name of the process this code runs in (cached after the first call). */
    public static String getProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am != null ? am.getRunningAppProcesses() : null;
            if (infos != null) {
                int pid = Process.myPid();
                // getRunningAppProcesses may return null; the loop stops at the entry whose pid
                // equals this process's pid.
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name) && context != null) {
            // no other source: the process runs under the default name
            name = context.getApplicationInfo() != null && context.getApplicationInfo().processName != null
                    ? context.getApplicationInfo().processName : context.getPackageName();
        }
        processName = name;
        return name;
    }

    /** True in the process named after the app's package (or its declared main process name). */
    public static boolean isMainProcess(Context context) {
        // Without a context nothing can be compared, so the caller counts as the main process.
        if (context == null) {
            return true;
        }
        String mainName = context.getApplicationInfo() != null && context.getApplicationInfo().processName != null
                ? context.getApplicationInfo().processName : context.getPackageName();
        // A secondary process such as "<package>:remote" has a different name and gives false.
        return TextUtils.equals(mainName, getProcessName(context));
    }

    /** Opens the system page of this app (permissions, notifications...). */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }

    private static String readCmdline() {
        // cmdline holds NUL-separated arguments, so the name is the text before the first NUL; any
        // read error returns null and the caller tries the next source.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            int end = line.indexOf('\0');
            return (end >= 0 ? line.substring(0, end) : line).trim();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Finds and caches the full name of the current process, then compares it with the package name to
 * tell the main process from the chat process. The name is looked up once, from the first source
 * that answers. Other methods use the cached value, so the package name is the fallback, and a
 * failed lookup makes the code report the main process.
 */
package com.landaria.echatsdk.core.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.landaria.echatsdk.core.BuildConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * Tells which of the app's processes the code runs in: the main one or the chat process
 * ("&lt;package&gt;" + BuildConfig.CHAT_PROCESS).
 */
public final class ProcessManager {

    /**
     * Volatile so a name read on one thread is seen by others. Two threads racing here at most
     * read the same name twice.
     */
    private volatile String currentProcessName;

    private ProcessManager() {
    }

    public static ProcessManager getInstance() {
        return Holder.INSTANCE;
    }

    public String getCurrentProcessName() {
        if (currentProcessName == null) {
            currentProcessName = readProcessName();
        }
        return currentProcessName;
    }

    /**
     * The part after the package name, e.g. ":chat"; "main" for the main process.
     */
    public String getSimpleProcessName() {
        String name = getCurrentProcessName();
        String packageName = Utils.getApp().getPackageName();
        if (TextUtils.isEmpty(name) || name.equals(packageName)) {
            return "main";
        }
        // For example, with package com.example.app and process com.example.app:chat, this returns
        // ":chat". A name that does not start with the package is returned whole.
        return name.startsWith(packageName) ? name.substring(packageName.length()) : name;
    }

    public boolean isMainProcess() {
        return Utils.getApp().getPackageName().equals(getCurrentProcessName());
    }

    public boolean isChatProcess() {
        return (Utils.getApp().getPackageName() + BuildConfig.CHAT_PROCESS).equals(getCurrentProcessName());
    }

    private static String readProcessName() {
        // Application.getProcessName exists only from API 28, so older devices skip to the next
        // sources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        Application app = Utils.getApp();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    // The running-process list is matched by this process's pid.
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"))) {
            String line = reader.readLine();
            if (line != null) {
                // cmdline holds NUL-separated arguments. trim strips the trailing NULs because it
                // removes every character up to a space.
                return line.trim();
            }
        } catch (Exception ignore) {
        }
        return app.getPackageName();
    }

    private static final class Holder {
        private static final ProcessManager INSTANCE = new ProcessManager();
    }
}

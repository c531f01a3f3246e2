/*
 * Installs as the process-wide uncaught exception handler and turns each crash into a timestamped
 * report file. On a crash it builds a CrashUtils.CrashInfo2 and adds the current H5 resource
 * version. It then lets the optional listener add to the report and writes the file under dirPath.
 * The file is handed to LogManager for collection, and finally the exception goes on to the
 * handler CrashUtils captured before installation.
 */
package com.landaria.echatsdk.utils.privacy;

import android.os.Build;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.UtilsBridge;
import com.landaria.echatsdk.logs.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashUtils.CrashListener onCrashListener;
    /**
     * Directory prefix that the file name is appended to directly, so it must end with a
     * separator; CrashUtils.installHandler guarantees that.
     */
    public final String dirPath;

    public CrashExceptionHandler(CrashUtils.CrashListener onCrashListener, String dirPath) {
        this.onCrashListener = onCrashListener;
        this.dirPath = dirPath;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull final Throwable e) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        String now = format.format(new Date());
        CrashUtils.CrashInfo2 crashInfo = new CrashUtils.CrashInfo2(now, e);
        String currentVersion = H5ResAutoUpdateUtils.getInstance(Utils.getApp()).getCurrentVersion();
        crashInfo.head.append("SDK H5 Version     ", currentVersion);
        // The listener runs before the report is written, so fields it adds through addHeadField
        // or addExtraHead end up in the file.
        if (onCrashListener != null) {
            onCrashListener.onCrash(crashInfo);
        }
        String file = this.dirPath
                + "EChatCrash" + "-"
                + DeviceInfoManager.getInstance()
                .getAndroidId() + "-"
                + android.os.Build.MANUFACTURER + "-"
                + android.os.Build.MODEL + "-" + "Android"
                + android.os.Build.VERSION.RELEASE + "-"
                + now + (".log");
        // The crash is flagged as involving app code when the lowercased report contains
        // "landaria".
        UtilsBridge.writeFileFromString(file, crashInfo.toString(), true);
        // Flags the crash as involving app code when the lowercased report contains "landaria".
        boolean appCode = crashInfo.toString().toLowerCase().contains("landaria");
        LogManager.getInstance()
                .collectCrashLog(file, LogUtils.getFileNamePrefix(),
                        CrashUtils.getFrameSummary(ThrowableUtils.getFullStackTraceList(e)),
                        appCode, System.currentTimeMillis());
        CrashUtils.logDebug("[Crash] new crash file: " + file);
        // The handler that was default before installation, so the platform's usual crash
        // behaviour still follows once the report is saved.
        Thread.UncaughtExceptionHandler defaultHandler = CrashUtils.DEFAULT_HANDLER;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}

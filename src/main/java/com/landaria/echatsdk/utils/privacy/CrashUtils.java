/*
 * Sets up crash capture, records crashes locally and uploads them later. installHandler picks a
 * crash directory and sets a CrashExceptionHandler as the default handler, which writes report
 * files and chains to DEFAULT_HANDLER. saveCrashToDb stores one LogModel row per crash.
 * uploadPendingLogs, run directly or two seconds later through scheduleUpload, sends each row in
 * two steps. First it requests an upload key and token, then it sends a zip of the crash file plus
 * the matching log files. It marks or deletes the row according to each response.
 */
package com.landaria.echatsdk.utils.privacy;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.DeviceUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.SDCardUtils;
import com.landaria.echatsdk.core.utils.StringUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.UtilsBridge;
import com.landaria.echatsdk.core.utils.ZipUtils;
import com.landaria.echatsdk.datalib.LogDataBase;
import com.landaria.echatsdk.datalib.entity.LogModel;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.LogDao;
import com.landaria.echatsdk.utils.pub.EChatHttpConnection;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Crash相关工具类
 */
public final class CrashUtils {
    public static final String LOG_TAG = "EChat_Crash";

    /**
     * Captured when this class initialises, which happens before any installHandler body runs, so
     * it holds the handler that was in place before this one was installed.
     */
    public static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Public but always throws, so the class cannot be instantiated and works only through its
     * static members.
     */
    public CrashUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(final CrashListener onCrashListener) {
        installHandler("", onCrashListener);
    }

    public static void installDefaultHandler() {
        installHandler("", null);
    }

    public static String getPhoneModel() {
        return getDeviceName();
    }

    public static void uploadLogs() {
        uploadPendingLogs();
    }

    /**
     * Runs the upload on an IO thread after a two-second delay; errors are logged only in debug
     * builds.
     */
    public static void scheduleUpload() {
        ThreadUtils.executeByIoWithDelay(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                logDebug("[Crash] check ");
                uploadPendingLogs();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                logDebug("[Crash] over ");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                if (EChatSDK.isDebug()) {
                    Log.w(LOG_TAG, "[Crash] upload error", t);
                }
            }
        }, 2, TimeUnit.SECONDS);
    }

    public static String getFrameSummary(List<String> frames) {
        return joinFrames(frames);
    }

    /**
     * Prefers the public host name and falls back to manufacturer plus model. The model is
     * appended in brackets when the name lacks it: with host name "Phone" and model "M1" the
     * result is "Phone(M1)".
     */
    public static String getDeviceName() {
        String name = DeviceUtils.getPublicHostName();
        if (TextUtils.isEmpty(name)) {
            name = android.os.Build.MANUFACTURER + " " + Build.MODEL;
        }

        if (!TextUtils.isEmpty(name) && !name.contains(Build.MODEL)) {
            name += ("(" + Build.MODEL + ")");
        }

        return name;
    }

    @WorkerThread
    public static void uploadPendingLogs() {
        LogDao logDao = LogDataBase.getInstance(Utils.getApp())
                .getLogDao();

        // Each row returned here goes through its own token request and upload; a failure on one
        // row moves on to the next.
        List<LogModel> comingLogs = logDao.getLogs(false);
        for (final LogModel model : comingLogs) {
            final String androidId = DeviceInfoManager.getInstance().getAndroidId();
            EChatHttpConnection connection = new EChatHttpConnection();
            connection.url(EChatCore.getInstance().getApiServerHost() + "/upload/token/sdkLog");
            // The form sent to obtain an upload key and token. "tag" ends up as "debug" or
            // "release", because the later put on the same HashMap key replaces "Crash".
            String s = connection.doPostRequest(new HashMap<String, String>() {
                {
                    put("appId", EChatCore.getInstance().getAppId());
                    put("secret", EChatCore.getInstance().getAppSecret());
                    put("echatLog", model.isHasEChat() ? "1" : "0");
                    put("visitorId", EChatCore.getInstance().getVisitorId());
                    put("osName", "3");
                    put("phoneModel", getPhoneModel());
                    put("sdkVersion", model.getSdkVersion());
                    put("version", model.getAppVersion());
                    put("tag", "Crash");
                    put("deviceNumber", androidId);
                    put("reason", model.getErrorMessage());
                    put("h5Version", model.getH5Version());
                    if (DebugConfig.isLogEnabled()) {
                        put("tag", "debug");
                    } else {
                        put("tag", "release");
                    }
                    put("useHttps", "1");
                }
            });
            logDebug("[Crash] token post result -> " + s);

            JSONObject result = JsonUtils.fromJson(s);
            // The response may report success as a number or as a boolean, so both forms are read.
            // Here any nonzero number counts as success.
            int successful = result.optInt("successful", 0);
            boolean successful1 = result.optBoolean("successful", false);

            if (successful == 0 && !successful1) {
                // When the token request fails, release builds drop the crash file and its row, so
                // it is never retried. Debug builds keep the file and mark the row uploaded.
                if (!DebugConfig.isDebug()) {
                    FileUtils.delete(model.getCrashPath());
                    logDao.deleteLog(model);
                } else {
                    model.setUpload(true);
                    logDao.updateLog(model);
                }
                continue;
            }

            JSONObject resultObj = result.optJSONObject("result");
            // Uses the HTTPS upload address when present and falls back to the plain one.
            String url = resultObj.optString("qiniuUploadHttpsUrl");
            if (TextUtils.isEmpty(url)) {
                url = resultObj.optString("qiniuUploadUrl");
            }

            final String key = resultObj.optString("key");
            final String token = resultObj.optString("token");
            logDebug(String.format("[Crash] post url: %s, key: %s,token: %s ", url, key, "***"));


            EChatHttpConnection uploader = new EChatHttpConnection();
            uploader.url(url);

            long now = System.currentTimeMillis();

            File file = new File(model.getCrashPath());

            // The zip sits beside the crash file and is named from the Android ID, device name, OS
            // release and current millis, for example
            // "EChatCrash-<id>-Phone(M1)-Android<release>-<millis>.zip".
            File upload = new File(file.getParent()
                    + FILE_SEPARATOR + "EChatCrash"
                    + "-" + androidId
                    + "-" + getDeviceName()
                    + "-Android" + Build.VERSION.RELEASE
                    + "-" + now + ".zip");

            List<File> crashFiles = new ArrayList<>();
            // Log files in the log directory whose names start with the row's logPath go into the
            // zip.
            crashFiles.addAll(FileUtils.listFilesInDirWithFilter(LogUtils.getFileDirPath(), new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname != null && pathname.getName().startsWith(model.getLogPath())) {
                        Log.i(LOG_TAG, "[Crash] add log to zip -> " + pathname.getAbsolutePath());
                        return true;
                    }
                    return false;
                }
            }));

            // The crash file itself is always added, after the matching log files.
            crashFiles.add(new File(model.getCrashPath()));

            try {
                boolean success = ZipUtils.zipFiles(crashFiles, upload);
                // If zipping fails or throws, the raw crash file is uploaded instead.
                if (!success) {
                    upload = new File(model.getCrashPath());
                }
            } catch (IOException e) {
                upload = new File(model.getCrashPath());
            }

            final File finalUpload = upload;
            String upLoadResponse = uploader.doUploadRequest(upload, new HashMap<String, String>() {
                {
                    put("key", key);
                    put("token", token);
                }
            });

            // A null response leaves the row untouched, so it is tried again on a later run. Only
            // a zip is removed; deleteZipFile keeps the raw crash file.
            if (upLoadResponse == null) {
                logDebug("[Crash] upload failed");
                deleteZipFile(finalUpload);
                continue;
            }

            logDebug("[Crash] upload log result -> " + upLoadResponse);

            result = JsonUtils.fromJson(upLoadResponse);
            successful = result.optInt("successful", 0);
            successful1 = result.optBoolean("successful", false);

            // Unlike the token check, success here needs the number to be exactly 1 or the boolean
            // true. The returned "result" string is stored as the row's URL.
            if (successful == 1 || successful1) {
                model.setUpload(true);
                model.setUrl(result.optString("result"));
                logDao.updateLog(model);
                // Debug builds keep both the zip and the crash file on disk after a successful
                // upload.
                if (!DebugConfig.isDebug()) {
                    FileUtils.delete(finalUpload);
                    FileUtils.delete(model.getCrashPath());
                }
                logDebug("[Crash] upload successful");
            } else {
                logDebug("[Crash] upload failed");
                deleteZipFile(finalUpload);
            }
        }
    }


    /**
     * 返回默认的崩溃捕获器
     *
     * @return 默认的崩溃捕获器
     */
    public static Thread.UncaughtExceptionHandler getDefaultHandler() {
        return DEFAULT_HANDLER;
    }

    /**
     * 安装崩溃捕获器
     *
     * @param crashDirPath    保存崩溃文件的目录路径
     * @param onCrashListener 发生崩溃回调
     */
    public static void installHandler(final String crashDirPath, final CrashListener onCrashListener) {
        final String dirPath;

        // A blank path picks "crash" under the external files dir when external storage is mounted
        // and that dir exists, and falls back to the internal files dir. Either way the path ends
        // with a separator, as CrashExceptionHandler needs.
        if (StringUtils.isSpace(crashDirPath)) {
            if (SDCardUtils.isSDCardEnableByEnvironment() && Utils.getApp().getExternalFilesDir(null) != null) {
                dirPath = Utils.getApp().getExternalFilesDir(null) + FILE_SEPARATOR + "crash" + FILE_SEPARATOR;
            } else {
                dirPath = Utils.getApp().getFilesDir() + FILE_SEPARATOR + "crash" + FILE_SEPARATOR;
            }
        } else {
            if (crashDirPath.endsWith(FILE_SEPARATOR)) {
                dirPath = crashDirPath;
            } else {
                dirPath = crashDirPath + FILE_SEPARATOR;
            }
        }

        Thread.UncaughtExceptionHandler crashHandler = createCrashHandler(dirPath, onCrashListener);
        // Replaces the process-wide default. Calling it again replaces the earlier handler, but
        // each new handler still chains to DEFAULT_HANDLER, not to the one it replaced.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * 安装崩溃捕获器
     *
     * @param crashDir 保存崩溃文件的目录
     */
    public static void installHandlerInDir(@NonNull final File crashDir) {
        installHandler(crashDir.getAbsolutePath(), null);
    }

    /**
     * 安装崩溃捕获器
     *
     * @param crashDirPath 保存崩溃文件的目录路径
     */
    public static void installHandlerAtPath(final String crashDirPath) {
        installHandler(crashDirPath, null);
    }

    /**
     * 安装崩溃捕获器
     *
     * @param crashDir        保存崩溃文件的目录
     * @param onCrashListener 发生崩溃回调
     */
    public static void installHandlerInDirWithListener(@NonNull final File crashDir,
                                                       final CrashListener onCrashListener) {
        installHandler(crashDir.getAbsolutePath(), onCrashListener);
    }

    public static Thread.UncaughtExceptionHandler createCrashHandler(final String dirPath,
                                                                     final CrashListener onCrashListener) {
        return new CrashExceptionHandler(onCrashListener, dirPath);
    }

    /**
     * Inserts one crash row on a fresh single-thread executor and blocks until the insert
     * finishes. Any exception inside the task, including from the insert, arrives as
     * ExecutionException, leaves isSuccess false and leads to the error log.
     */
    public static void saveCrashToDb(String crashPath, String logPath, String msg, boolean appCode,
                                     boolean hasH5Code, long time) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> submit = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String currentVersion;
                try {
                    currentVersion = H5ResAutoUpdateUtils.getInstance(Utils.getApp()).getCurrentVersion();
                } catch (Exception ignored) {
                    // A failure to read the H5 version stores an empty version instead of losing
                    // the row.
                    currentVersion = "";
                }
                String ver = "1.3.4.2";
                LogModel crashLog = new LogModel(crashPath, logPath, msg, hasH5Code,
                        appCode, ver, currentVersion, AppUtils.getAppVersionName(), time);
                LogDao logDao = LogDataBase.getInstance(Utils.getApp()).getLogDao();
                logDao.insertLog(crashLog);
                return true;
            }
        });

        boolean isSuccess = false;
        try {
            isSuccess = submit.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Shut down after get so the one-off worker thread ends.
        executor.shutdown();

        if (!isSuccess) {
            Log.e(LOG_TAG, "write crash info to db failed!");
        }
    }

    /**
     * Keeps at most the first two frames, joined by a newline: ["a","b","c"] gives "a\nb", ["a"]
     * gives "a", an empty list gives "".
     */
    public static String joinFrames(List<String> frames) {
        StringBuilder builder = new StringBuilder();
        if (frames.size() > 0) {
            builder.append(frames.get(0));
            if (frames.size() >= 2) {
                builder.append("\n");
                builder.append(frames.get(1));
            }
        }
        return builder.toString();
    }

    public static void logDebug(String msg) {
        if (DebugConfig.isLogEnabled()) {
            EChatCoreUtils.log(LOG_TAG, msg, true);
        }
    }

    /**
     * Deletes only paths ending in ".zip", so a raw crash file used as the upload fallback is
     * never removed here.
     */
    public static void deleteZipFile(File file) {
        if (file != null && file.getAbsolutePath().endsWith(".zip")) {
            FileUtils.delete(file);
        }
    }

    public interface CrashListener {
        /**
         * 崩溃时回调
         *
         * @param crashInfo 崩溃信息相关类
         */
        void onCrash(final CrashInfo2 crashInfo);
    }

    /**
     * 封装崩溃信息的类
     */
    public static final class CrashInfo2 {
        /**
         * Header fields written above the stack trace; the listener can extend them before the
         * report is saved.
         */
        public UtilsBridge.FileHead head;
        public Throwable throwable;

        public CrashInfo2(String time, Throwable throwable) {
            this.throwable = throwable;
            head = new UtilsBridge.FileHead("Crash");
            // addFirst puts the crash time ahead of any fields appended later.
            head.addFirst("Time Of Crash", time);
        }

        public final Throwable getThrowable() {
            return throwable;
        }

        public final void addHeadField(String key, String value) {
            head.append(key, value);
        }

        public final void addExtraHead(final Map<String, String> extraHead) {
            head.append(extraHead);
        }

        @Override
        public String toString() {
            // Built anew on each call, so two calls give different text if head fields were added
            // in between.
            return head.toString() + UtilsBridge.getFullStackTrace(throwable);
        }
    }
}

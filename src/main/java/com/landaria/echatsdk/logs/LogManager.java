/*
 * Collects log records, crash records and a device profile, stores them in shared preferences and
 * a local database, and uploads them to remote log endpoints from one background handler thread.
 * Public calls either run their work on an executor built over that handler or post numbered
 * messages to it, so config fetches, uploads and queue changes follow one path through
 * handleMessage. A config-fetch message can carry an upload message code as its object, so a new
 * remote config is fetched before each upload round. Shared state (the config, the two in-memory
 * queues, fail counters and timestamps) is loaded lazily by init and kept in step with the
 * database.
 */
package com.landaria.echatsdk.logs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.DeviceUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.GsonNumberFix;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.MapDeserializerDoubleFix;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.core.utils.ScreenUtils;
import com.landaria.echatsdk.core.utils.StringUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.UtilsBridge;
import com.landaria.echatsdk.core.utils.ZipUtils;
import com.landaria.echatsdk.logs.db.CrashRecord;
import com.landaria.echatsdk.logs.db.IntervalType;
import com.landaria.echatsdk.logs.db.LRDataBase;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogRecord;
import com.landaria.echatsdk.logs.db.LogType;
import com.landaria.echatsdk.logs.model.CrashInfo;
import com.landaria.echatsdk.logs.net.HttpCase;
import com.landaria.echatsdk.logs.net.IHttp;
import com.landaria.echatsdk.logs.net.ResponseHandler;
import com.landaria.echatsdk.logs.net.Result;
import com.landaria.echatsdk.logs.net.TempResult;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.logs.thread.HandlerThreadExecutor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Process-wide singleton that also serves as the callback for its own handler, so every numbered
 * message lands in handleMessage on the background thread.
 */
public class LogManager implements Handler.Callback {

    private static final String TAG = "EChat_OLog";

    /**
     * Timing, endpoint, preference-key and result-code constants; the times are in milliseconds.
     */
    private static class Constants {

        /**
         * Minimum gap between two upload rounds, and also the retry delay used when no log host is
         * set.
         */
        public static final long UPDATE_LOG_TIMEOUT = 10 * 1000L;
        /**
         * A remote config fetch is skipped if the last successful one was less than ten minutes
         * ago.
         */
        public static final long GET_CONFIG_INTERVAL = 10 * 60 * 1000L;
        /**
         * Retry delay for a round that failed or left work behind; ten times this value (ten
         * minutes) is used after a fully successful round.
         */
        public static final long UPDATE_LOG_INTERVAL = 1 * 60 * 1000L;

        /**
         * The %d variant is used when a platform id above zero is known, for example id 42 gives
         * the path ending in sdk_logs_42.json.
         */
        private static final String URL_PATH_CONFIG = "/config/sdk_config/sdk_logs.json";
        private static final String URL_PATH_CONFIG_BY_COMPANY = "/config/sdk_config/sdk_logs_%d.json";
        private static final String URL_PATH_PUBLIC_LOGS = "/logupload/sys/oss/logs/lcd";
        private static final String URL_PATH_NORMAL_LOGS = "/logupload/sys/oss/logs/alo";
        private static final String URL_PATH_CRASH_LOGS = "/logupload/sys/oss/logs/lc";

        /**
         * Preference file and keys used to keep the device profile, its pending-upload flag, the
         * last fetched config and an init marker across restarts.
         */
        private static final String SP_NAME = "echat_public_log";
        private static final String SP_KEY_DEVICE_INFO = "echat_device_info";
        private static final String SP_KEY_PUBLIC_NEED_UPLOAD = "echat_public_need_upload";
        private static final String SP_KEY_LOG_CONFIG = "echat_log_config";
        private static final String SP_KEY_INIT_SDK = "echat_init_sdk";

        /**
         * Return codes of the upload steps; uploadLogs uses TRY_AGAIN to reschedule and DNS_ERROR
         * to stop scheduling.
         */
        private static final int RESULT_SUCCESS = 0;
        private static final int RESULT_FAIL = 1;
        private static final int TRY_AGAIN = 2;
        private static final int CANCEL = 3;
        private static final int DNS_ERROR = 4;
        private static final int EMPTY_REQUEST = 5;

        /**
         * Message codes understood by handleMessage.
         */
        private static final int HANDLER_UPDATE_PERMISSION = 1;
        private static final int HANDLER_UPLOAD_LOGS = 2;

        /**
         * Retry budget, used both for the public profile (across rounds) and for each crash record
         * (within one call).
         */
        private static final int ALLOW_FAIL_COUNT = 3;
    }

    /**
     * Gson with number and map adapters from the core utils; used for every JSON read and write in
     * this class so stored preferences and request bodies match.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new GsonNumberFix())
            .registerTypeAdapter(GsonUtils.getMapType(String.class, Object.class), new MapDeserializerDoubleFix())
            .disableHtmlEscaping()
            .create();
    /**
     * Guards init so preferences and the database are read once per process.
     */
    private boolean initialized = false;

    /**
     * Starts from the default config and is replaced by the cached copy in init, by each
     * successful fetch, or by the disable config when setHostUrl fails.
     */
    private LogConfig mLogConfig = LogConfig.getDefaultConfig();

    /**
     * Gates all local console output of this class; set through setDebug.
     */
    public static boolean debug = false;
    /**
     * Time of the last successful config fetch; zero means none yet, so the first fetch is never
     * throttled.
     */
    private long lastGetConfigTime = 0L;

    /**
     * Serialises the body of uploadLogs; the uploading flag below lets a second caller skip
     * instead of waiting.
     */
    private final Object uploadLock = new Object();

    /**
     * Consecutive failed public-profile uploads; reset to zero whenever the profile changes.
     */
    private int failCount = 0;
    private boolean uploading = false;
    /**
     * True while the stored device profile has not been accepted by the server; persisted so it
     * survives restarts.
     */
    private boolean publicNeedUpload = false;

    /**
     * Time the last upload round counted as done; zero means no round yet.
     */
    private long lastUploadTime = 0L;

    /**
     * Both hosts are derived in setHostUrl; while empty, config fetches are skipped and uploads
     * are retried later.
     */
    private String logHostUrl = "";
    private String configHostUrl = "";
    /**
     * Default-type records waiting for upload, refilled from the database by readDb.
     */
    private Queue<LogRecord> mLogQueue = new LinkedList<>();
    /**
     * Cycle and only-once records; they stay here after upload, marked uploaded, so repeats can be
     * matched against them.
     */
    private Queue<LogRecord> mStaticLogQueue = new LinkedList<>();
    /**
     * Cached device profile sent as the public log; null until loaded from preferences or built.
     */
    private DeviceInfo deviceInfo = null;

    /**
     * Optional supplier of visitor, H5 and staff ids, read each time a record or profile is built.
     */
    private InfoSource source;

    private final Handler mHandler;
    private final HandlerThreadExecutor mExecutor;

    /**
     * Performs the synchronous GET and POST calls; each call site passes a parser that turns the
     * body into a Result.
     */
    private final IHttp mHttpClient = new HttpCase();
    /**
     * Holder idiom: the instance, with its thread, is created on the first getInstance call.
     */
    private static class LogHolder {
        private static LogManager instance = new LogManager();
    }
    private LogManager() {
        // Dedicated looper thread; all message handling and executor tasks of this class are tied
        // to it.
        HandlerThread handlerThread = new HandlerThread("Online-Logs-Background");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper(), this);
        // Executor built over the same handler, used by collectLog, collectPublicLog and
        // uploadCrashLogs.
        mExecutor = new HandlerThreadExecutor(mHandler);

        // The initial config fetch is queued only when the process counts as both the main and the
        // chat process.
        if (ProcessManager.getInstance().isMainProcess() && ProcessManager.getInstance().isChatProcess()){
            mHandler.sendEmptyMessage(Constants.HANDLER_UPDATE_PERMISSION);
        }
    }
    public static LogManager getInstance(){
        return LogHolder.instance;
    }

    private LRDataBase mLRDataBase;

    /**
     * Lazy database getter with a double check under the class lock, so only one database instance
     * is requested.
     */
    private LRDataBase getLRDatabase(){
        if (mLRDataBase == null){
            synchronized (LogManager.class){
                if (mLRDataBase == null){
                    mLRDataBase = LRDataBase.getInstance(Utils.getApp());
                }
            }
        }
        return mLRDataBase;
    }
    

    /**
     * Both log helpers drop output unless debug is on; the boolean is passed through to the core
     * logger.
     */
    private void log(String tag, String msg, boolean resultLog) {
        if (debug) {
            EChatCoreUtils.log(tag, msg, resultLog);
        }
    }

    private void log(int priority, String tag, String msg, boolean resultLog) {
        if (debug) {
            EChatCoreUtils.log(priority, tag, msg, resultLog);
        }
    }

    /**
     * Fetches the remote config into mLogConfig and caches it in preferences; on any failure the
     * current config stays in place.
     */
    private void getPermissionConfig() {
        if (TextUtils.isEmpty(configHostUrl)) {
            log(TAG, "[GET-CONFIG] config hostUrl is empty, skip", false);
            return;
        }

        // Throttle: with a fetch at time T, calls before T plus ten minutes return early.
        if (lastGetConfigTime > 0 && lastGetConfigTime + Constants.GET_CONFIG_INTERVAL > System.currentTimeMillis()) {
            log(TAG, "[GET-CONFIG] last get config time is too short, skip", false);
            return;
        }

        // init runs first so a cached config is loaded before the remote one may overwrite it.
        init();

        // A platform id above zero selects the per-company config file; otherwise the shared file
        // is used.
        Long companyId = DeviceInfoManager.getInstance().getPlatformId();
        String url;
        if (companyId != null && companyId > 0) {
            url = configHostUrl + String.format(Constants.URL_PATH_CONFIG_BY_COMPANY, companyId);
        } else {
            url = configHostUrl + Constants.URL_PATH_CONFIG;
        }

        if (TextUtils.isEmpty(url)) {
            log(TAG, "[GET-CONFIG] config url is empty, skip", false);
            return;
        }
        // Blocking request on the handler thread; the parser marks any body as successful, so
        // success below also needs a non-null parsed config.
        Result<LogConfig> result =  mHttpClient.get(url, null,new ResponseHandler<LogConfig>(){
            @Override
            public Result<LogConfig> parse(String response) {
                Result<LogConfig> httpResult = new Result<>();
                LogConfig tempResult = GsonUtils.fromJson(gson, response, LogConfig.class);
                httpResult.setResult(tempResult);
                httpResult.setSuccessful(true);
                return httpResult;
            }
        });
        // Only a parsed config is accepted, stored with its fetch time and written to preferences
        // for the next init.
        if (result.isSuccessful() && result.getResult() != null) {
            mLogConfig = result.getResult();
            lastGetConfigTime = System.currentTimeMillis();
            getSP().put(Constants.SP_KEY_LOG_CONFIG, GsonUtils.toJson(gson, mLogConfig), true);
            log(TAG, "[GET-CONFIG] url -> " + url + "\n           success -> " + GsonUtils.toJson(mLogConfig), true);
        } else {
            log(TAG, "[GET-CONFIG] url -> " + url + "\n" + "error -> \n" + result.getErrorMsg(), false);
        }
    }

    /**
     * Builds the device label used in crash zip names: the public host name, or manufacturer and
     * model when that is empty, with the model appended in brackets if absent. For host name HostA
     * and model M1 the result is HostA(M1); the fallback already holds the model and stays as is.
     */
    private static String getPhoneModel() {
        String public_host_name = DeviceUtils.getPublicHostName();
        if (TextUtils.isEmpty(public_host_name)) {
            public_host_name = Build.MANUFACTURER + " " + Build.MODEL;
        }

        if (!TextUtils.isEmpty(public_host_name) && !public_host_name.contains(Build.MODEL)) {
            public_host_name += "(" + Build.MODEL + ")";
        }
        return public_host_name;
    }

    /**
     * Synchronized one-time load of the cached device profile, the pending-upload flag and the
     * cached config, then the first database read into both queues; later calls return at once.
     */
    private synchronized void init() {
        if (initialized) {
            return;
        }
        
        SPUtils sp = getSP();
        // An empty or unparsable stored profile leaves deviceInfo null, which
        // internalCollectPublicLog handles by building a new one.
        deviceInfo = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_DEVICE_INFO, ""), DeviceInfo.class);

        publicNeedUpload = sp.getBoolean(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, false);
        LogConfig tempLogConfig = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_LOG_CONFIG, ""), LogConfig.class);
        if (tempLogConfig != null) {
            mLogConfig = tempLogConfig;
        }
        //初始化加载一部分日志进入缓存中
        readDb();
        initialized = true;
        log(TAG, "[INIT] initialized, process -> " + ProcessManager.getInstance().getSimpleProcessName(), true);
    }

    /*************************************log数据采集模块************************************************************/


    public void collectPublicLog(final Context context, final long delay) {
        // Queues profile collection on the executor after delay seconds (the value is multiplied
        // by 1000); failures are only logged.
        mExecutor.executeWithDelay(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                internalCollectPublicLog(context);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collectPublicLog onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                EChatCoreUtils.error(TAG, "[Thread] collectPublicLog onFail-> ", t, true);
            }
        }, delay * 1000L);
    }

    //============================/***公有日志，更新一次就会重新创建数据，无需保留历史********/==========================

    private void internalCollectPublicLog(Context context) throws PackageManager.NameNotFoundException {
        // Builds or refreshes the device profile, persists it when it changed and starts a
        // config-and-upload round while it still needs upload.
        log(TAG, "[collect] public public log begin !", false);
        init();

        SPUtils sp = getSP();
        // Reloaded here because resetPublicDevice may have set it to null after init ran.
        if (deviceInfo == null) {
            deviceInfo = GsonUtils.fromJson(gson, sp.getString(Constants.SP_KEY_DEVICE_INFO, ""), DeviceInfo.class);
        }
        boolean needUpdate = false;
        String deviceId = DeviceInfoManager.getInstance().getAndroidId();
        // No stored profile: every field is filled from the device, the package manager and the
        // info source, and the profile is marked changed.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
            deviceInfo.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
            needUpdate = true;
            // Reading package info needs a non-blank package name; an unknown package throws
            // NameNotFoundException, which ends the task through onFail.
            if (!StringUtils.isSpace(deviceInfo.getAppPackage())) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(deviceInfo.getAppPackage(), 0);
                String version = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
                deviceInfo.setAppVersion(version);
            }
            deviceInfo.setSdkVersion("1.3.4.2");
            if (source != null) {
                deviceInfo.setVisitorId(source.visitorId());
                deviceInfo.setSdkH5Version(source.h5Version());
                // A staff id that is not a number is dropped and the field stays unset; the same
                // rule holds for crash and log records.
                String staffId = source.staffId();
                if (staffId != null) {
                    try {
                        deviceInfo.setStaffId(Long.valueOf(staffId));
                    } catch (NumberFormatException e) {
                        //ignore
                    }
                }
            }
            deviceInfo.setManufacturer(Build.MANUFACTURER);
            // The model here is the public host name plus the model in brackets, always appended,
            // unlike getPhoneModel.
            deviceInfo.setModel(DeviceUtils.getPublicHostName() + "(" + Build.MODEL + ")");
            deviceInfo.setSystem("Android");
            deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
            deviceInfo.setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.setResolution(ScreenUtils.getScreenResolution());
            deviceInfo.setDensity(ScreenUtils.getScreenDensity());
            deviceInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
        } else {
            // Existing profile: only the package, device id, visitor id, H5 version, SDK version
            // and system version are compared, and any difference marks it changed.
            if (StringUtils.isEmpty(deviceInfo.getAppPackage())) {
                deviceInfo.setAppPackage(DeviceInfoManager.getInstance().getPackageName());
                needUpdate = true;
            }
            // Device ids compare without case, so a case-only change does not cause a new upload.
            if (!StringUtils.equalsIgnoreCase(deviceId, deviceInfo.getDeviceId())) {
                deviceInfo.setDeviceId(deviceId);
                needUpdate = true;
            }

            if (source != null) {
                if (!StringUtils.equals(source.visitorId(), deviceInfo.getVisitorId())) {
                    deviceInfo.setVisitorId(source.visitorId());
                    needUpdate = true;
                }

                if (!StringUtils.equals(source.h5Version(), deviceInfo.getSdkH5Version())) {
                    deviceInfo.setSdkH5Version(source.h5Version());
                    needUpdate = true;
                }
            }

            if (!StringUtils.equals("1.3.4.2", deviceInfo.getSdkVersion())) {
                deviceInfo.setSdkVersion("1.3.4.2");
                needUpdate = true;
            }
            // A system version change also refreshes the API level, since the two are stored
            // together.
            String systemVersion = Build.VERSION.RELEASE;
            if (!StringUtils.equals(systemVersion, deviceInfo.getSystemVersion())) {
                deviceInfo.setSystemVersion(systemVersion);
                deviceInfo.setApiLevel(String.valueOf(Build.VERSION.SDK_INT));
                needUpdate = true;
            }
        }
        // A changed profile gets a new timestamp, a fresh retry budget and is written with its
        // pending flag before upload is tried.
        if (needUpdate) {
            deviceInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
            failCount = 0;
            sp.put(Constants.SP_KEY_DEVICE_INFO, GsonUtils.toJson(gson, deviceInfo), true);
            publicNeedUpload = needUpdate;
            sp.put(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, needUpdate, true);
        }
        // The flag may also be true from an earlier failed run, so an unchanged profile can still
        // trigger a round.
        if (publicNeedUpload) {
            log(TAG, "[collect] public public log data, and need update data -> " + GsonUtils.toJson(gson, deviceInfo), false);
            // The message carries the upload code as its object, so handleMessage fetches config
            // and then starts uploading; it is not sent if a config fetch is already pending.
            if (!mHandler.hasMessages(Constants.HANDLER_UPDATE_PERMISSION)) {
                Message message = Message.obtain(mHandler, Constants.HANDLER_UPDATE_PERMISSION, Constants.HANDLER_UPLOAD_LOGS);
                message.sendToTarget();
            }
        }
        log(TAG, "[collect] public public log end !", false);
    }

    /**
     * Writes directly to the database on the calling thread, hence the worker-thread annotation.
     */
    @WorkerThread
    public void collectCrashLog(String file, String logNamePrefix, String content, boolean hasEChat, long createTime) {
        CrashRecord crashRecord = new CrashRecord();

        String deviceId = DeviceInfoManager.getInstance().getAndroidId();
        String appPackage = DeviceInfoManager.getInstance().getPackageName();

        crashRecord.setDeviceId(deviceId);
        crashRecord.setAppPackage(appPackage);
        crashRecord.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
        if (source != null) {
            crashRecord.setVisitorId(source.visitorId());
            String staffId = source.staffId();
            if (staffId != null) {
                try {
                    crashRecord.setStaffId(Long.valueOf(staffId));
                } catch (NumberFormatException e) {
                    //ignore
                }
            }
        }

        crashRecord.setFile(file);
        crashRecord.setLogNamePrefix(logNamePrefix);
        crashRecord.setContent(content);
        crashRecord.setHasEChat(hasEChat);
        // New crash records start as not uploaded so exchangeCrashLogs picks them up.
        crashRecord.setUploaded(false);
        // Both times take the caller's crash time, not the time of insertion.
        crashRecord.setUpdateTime(createTime);
        crashRecord.setCreateTime(createTime);
        getLRDatabase().crashRecordDao().insert(crashRecord);
    }

    /************************************log数据采集模块END************************************************************/
    /************************************log上报段***************************************************************/

    public void uploadCrashLogs(){
        // Crash upload runs only in the main process, two seconds after the call, on the executor.
        if (!ProcessManager.getInstance().isMainProcess()) {
            return;
        }
        mExecutor.executeWithDelay(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                exchangeCrashLogs();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collect crash log onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                log(Log.ERROR, TAG, "[Thread] collect crash log onFail-> " + t.getLocalizedMessage(), true);
            }
        }, 2_000);
    }

    /**
     * One upload round, run from handleMessage: public profile first in the main process, then
     * normal logs in the chat process, each step scheduling its own retry.
     */
    private void uploadLogs() throws Exception {
        log(TAG, "[UPLOAD] start upload logs", false);
        // Without a log host the round is retried every ten seconds until setHostUrl provides one.
        if (TextUtils.isEmpty(logHostUrl)) {
            log(TAG, "[UPLOAD-ALL] log hostUrl is empty, skip", false);
            mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_TIMEOUT);
            return;
        }

        // Rounds closer than ten seconds apart are pushed back by ten seconds, unless an upload
        // message is already waiting.
        if (lastUploadTime > 0 && lastUploadTime + Constants.UPDATE_LOG_TIMEOUT > System.currentTimeMillis()) {
            log(TAG, "[UPLOAD-ALL] last upload time is too short, delay", false);
            if (!mHandler.hasMessages(Constants.HANDLER_UPLOAD_LOGS)) {
                mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_TIMEOUT);
            }
            return;
        }
        // Checked before the lock, so a concurrent call returns instead of queueing behind the
        // running round.
        if (uploading) {
            log(TAG, "[UPLOAD-ALL]uploading logs, skip", false);
            return;
        }
        synchronized (uploadLock) {
            uploading = true;
            log(TAG, "[UPLOAD-ALL] uploading logs thread -> " + Thread.currentThread().getName(), false);
            // A public result of TRY_AGAIN retries in one minute and skips normal logs this round;
            // RESULT_FAIL (disabled, nothing pending or budget used up) still lets the round
            // continue.
            if (ProcessManager.getInstance().isMainProcess()) {
                int publicResult = uploadPublicLogs();
                //如果公共日志数据上报失败，则尝试重新调起
                if (publicResult == Constants.TRY_AGAIN) {
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
                    uploading = false;
                    return;
                }
                lastUploadTime = System.currentTimeMillis();
            }

            // The two schedules below can both be set; the next message handled clears the other
            // pending one.
            if (ProcessManager.getInstance().isChatProcess()) {
                //log上报
                int normalResult = uploadNormalLogs();
                // Records still waiting bring a retry in one minute, except after a DNS failure,
                // where no retry is scheduled here.
                if (isNeedUploadQueue() && normalResult != Constants.DNS_ERROR) {
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
                }

                // A fully successful pass also schedules a round ten minutes later.
                if (normalResult == Constants.RESULT_SUCCESS) {
                    lastUploadTime = System.currentTimeMillis();
                    //log更新成功，10分钟后再次上传
                    mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL * 10);
                }
            }
            uploading = false;
        }
    }

    /**
     * Posts the device profile as JSON when enabled and pending. With three allowed failures, the
     * first three failures return TRY_AGAIN (counter 1, 2, 3) and the fourth returns RESULT_FAIL
     * until the profile changes and resets the counter.
     */
    private int uploadPublicLogs() {
        init();//初始化sp，type，log config配置信息
        // A disabled or not-pending profile returns RESULT_FAIL without using the retry budget.
        if (!mLogConfig.isPublicLogEnable()) {
            log(TAG, "[UPLOAD] exchange public log is not enabled", false);
            return Constants.RESULT_FAIL;
        }

        if (!publicNeedUpload) {
            log(TAG, "[UPLOAD] exchange public log no need to report.", false);
            return Constants.RESULT_FAIL;
        }

        String url = logHostUrl + Constants.URL_PATH_PUBLIC_LOGS;
        log(TAG, "[UPLOAD] exchange public logs url -> " + url, false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("logInfo", GsonUtils.toJson(gson, deviceInfo));

        Result<TempResult> result = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
            @Override
            public Result<TempResult> parse(String response) {
                log(TAG, "[UPLOAD] exchange public logs response -> \n    " + response, true);
                Result<TempResult> httpResult = new Result<>();

                TempResult tempResult = GsonUtils.fromJson(gson, response, TempResult.class);
                httpResult.setResult(tempResult);
                httpResult.setSuccessful(true);
                return httpResult;
            }
        });
        // Success needs both a transport success and server code 0; only then is the pending flag
        // cleared in memory and in preferences.
        int resultCode = Constants.RESULT_FAIL;
        if (result.isSuccessful()) {
            if (result.getResult().getCode() == 0) {
                resultCode = Constants.RESULT_SUCCESS;
                publicNeedUpload = false;
                getSP().put(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, publicNeedUpload, true);
                log(TAG, "[UPLOAD] exchange public logs success", false);
            } else {
                log(Log.ERROR, TAG, "[UPLOAD] exchange public logs error -> " + result.getResult().getMsg(), true);
            }
        } else {
            log(Log.ERROR, TAG, "[UPLOAD] exchange public logs error -> \n" + result.getErrorMsg(), true);
        }
        if (resultCode != Constants.RESULT_SUCCESS) {
            if (failCount >= Constants.ALLOW_FAIL_COUNT) {
                log(Log.ERROR, TAG, "[UPLOAD] upload public log fail count >= " + Constants.ALLOW_FAIL_COUNT + ", stop fail", true);
                return Constants.RESULT_FAIL;
            }
            failCount++;
            log(Log.ERROR, TAG, "[UPLOAD] upload public log fail count -> " + failCount, true);
            return Constants.TRY_AGAIN;
        }
        return Constants.RESULT_SUCCESS;
    }

    /**
     * Sends pending records one request each, oldest update time first, for at most 30 requests or
     * until three errors.
     */
    private int uploadNormalLogs() {
        init();
        // With normal logs disabled, stored records are cleared from the database and both queues,
        // so they are not sent once logs are enabled again.
        if (!mLogConfig.isDefaultLogEnable()) {
            log(TAG, "[UPLOAD] exchange normal log is not enabled", false);

            if (!mLogQueue.isEmpty() || !mStaticLogQueue.isEmpty()) {
                getLRDatabase().logRecordDao().removeAll();
            }
            mLogQueue.clear();
            mStaticLogQueue.clear();
            return Constants.RESULT_FAIL;
        }

        // Nothing unsent in either queue gives EMPTY_REQUEST, which uploadLogs treats as neither
        // success nor retry.
        if (!isNeedUploadQueue()) {
            log(TAG, "[UPLOAD] exchange normal log is empty", false);
            return Constants.EMPTY_REQUEST;
        }

        String url = logHostUrl + Constants.URL_PATH_NORMAL_LOGS;
        log(TAG, "[UPLOAD] exchange normal logs url -> " + url, false);
        List<LogRecord> list = new ArrayList<>();

        // Per-call limits: the loop ends after three failed requests or thirty sent requests,
        // whichever comes first.
        int maxErrorCount = 3;
        int maxRequestCount = 30;
        int currentErrorCount = 0;
        int currentRequestCount = 0;

        // Merged copy of both queues, so removing from it while iterating leaves the real queues
        // to be edited by hand.
        List<LogRecord> totalList = new LinkedList<>();
        totalList.addAll(mLogQueue);
        totalList.addAll(mStaticLogQueue);
        // Ascending by update time; equal times keep their relative order because the list sort is
        // stable.
        Collections.sort(totalList, new Comparator<LogRecord>() {
            @Override
            public int compare(LogRecord o1, LogRecord o2) {
                if (o1.getUpdateTime() - o2.getUpdateTime() > 0) {
                    return 1;
                } else if (o1.getUpdateTime() - o2.getUpdateTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });

        // The error limit is part of the loop test, so the third failure ends the loop before the
        // next record.
        for (Iterator<LogRecord> iterator = totalList.iterator(); iterator.hasNext() && currentErrorCount < maxErrorCount; ) {
            LogRecord next = iterator.next();
            // Already-uploaded records are dropped from both in-memory queues without a request;
            // their database rows are left as they are.
            if (next.isUploaded()) {
                mLogQueue.remove(next);
                mStaticLogQueue.remove(next);
                log(TAG, "[UPLOAD] exchange normal logs has uploaded, skip", true);
                continue;
            }

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("Update normal logs \n");
            logBuilder.append("    ").append("data -> ").append(GsonUtils.toJson(gson, next)).append("\n");
            HashMap<String, Object> params = new HashMap<>();
            // Only the record's normal-record form is sent as logInfo; an attached file that still
            // exists is added as a multipart field.
            params.put("logInfo", GsonUtils.toJson(gson, next.getNormalRecord()));
            File file = null;
            if (!TextUtils.isEmpty(next.getFile())) {
                File file1 = new File(next.getFile());
                if (file1.exists()) {
                    params.put("file", file1);
                    file = file1;
                }
            }


            // The parser appends the raw response to this record's log text before returning.
            Result<TempResult> logResult = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
                @Override
                public Result<TempResult> parse(String response) {
                    logBuilder.append("    ").append("response -> ").append(response).append("\n");
                    Result<TempResult> result = new Result<>();
                    TempResult tempResult = GsonUtils.fromJson(gson, response, TempResult.class);
                    result.setResult(tempResult);
                    result.setSuccessful(true);
                    return result;
                }
            });
            if (logResult.isSuccessful()) {
                TempResult tempResult = logResult.getResult();
                if (tempResult.getCode() == 0) {
                    // Cycle and only-once records are kept and marked uploaded so later repeats
                    // can be matched; default records are removed from the queue, gathered for one
                    // batch delete and their file is deleted.
                    if (next.getLogType() == LogType.LOG_CYCLE || next.getLogType() == LogType.LOG_ONLY_ONE) {
                        next.setUploaded(true);
                        getLRDatabase().logRecordDao().update(next);
                    } else {
                        list.add(next);
                        iterator.remove();
                        mLogQueue.remove(next);
                        if (file != null) {
                            FileUtils.delete(file);
                        }
                    }
                    log(TAG, logBuilder.append("    ").append("exchange normal logs success").append("\n").toString(), false);
                } else {
                    log(Log.ERROR, TAG, logBuilder.append("    ").append("exchange normal logs api error -> ").append(tempResult.getMsg()).append("\n").toString(), false);
                    currentErrorCount++;
                }
            } else {
                currentErrorCount++;
                EChatCoreUtils.error(TAG, logBuilder.append("    ").append("exchange normal logs http error -> ").append(logResult.getErrorMsg()).append("\n").toString(), false);

                // An unknown host ends the pass at once: records already sent are deleted from the
                // database first, then DNS_ERROR stops further scheduling.
                if (logResult.getErrorMsg().contains("java.net.UnknownHostException")) {
                    log(TAG, "[UPLOAD] exchange normal logs dns error, stop upload", false);
                    if (!list.isEmpty()) {
                        getLRDatabase().logRecordDao().remove(list);
                    }
                    return Constants.DNS_ERROR;
                }
            }
            // Every request, successful or not, counts toward the limit of thirty.
            currentRequestCount++;
            if (currentRequestCount >= maxRequestCount) {
                break;
            }
        }
        // Sent default records leave the database in one batch after the loop.
        if (!list.isEmpty()) {
            int remove = getLRDatabase().logRecordDao().remove(list);
            log(TAG, "[UPLOAD] remove success count -> " + remove, false);
        }
        // An emptied default queue is refilled from the database so the next round has records to
        // send.
        if (mLogQueue.isEmpty()) {
            readDb();
        }
        // Any error in this pass gives TRY_AGAIN; otherwise RESULT_SUCCESS, which also covers
        // passes that only skipped uploaded records.
        return currentErrorCount > 0 ? Constants.TRY_AGAIN : Constants.RESULT_SUCCESS;
    }

    /**
     * Uploads crash records not yet sent, each as a zip of matching log files plus the crash file,
     * with up to three attempts per record.
     */
    public void exchangeCrashLogs() {
        init();
        // With crash logs disabled nothing is sent, and the DAO's remove gets a cutoff 24 hours
        // before now.
        if (!mLogConfig.isCrashLogEnable()) {
            log(TAG, "[UPLOAD] exchange crash log is not enabled", false);
            getLRDatabase().crashRecordDao().remove(TimeUtils.getNowMills() - 86_400_000);
            return;
        }
        String url = logHostUrl + Constants.URL_PATH_CRASH_LOGS;
        // Queries with a limit argument of 50 and the not-uploaded flag.
        List<CrashRecord> crashRecords = getLRDatabase().crashRecordDao().query(50, false);

        int allowFailCount = Constants.ALLOW_FAIL_COUNT;

        for (final CrashRecord record : crashRecords) {
            int failCount = 0;
            // Each attempt rebuilds the request and the zip, so a retry gets a new timestamped
            // file name.
            while (failCount < allowFailCount) {
                HashMap<String, Object> params = new HashMap<>();
                CrashInfo crashInfo = new CrashInfo();
                crashInfo.setDeviceId(record.getDeviceId());
                crashInfo.setAppPackage(record.getAppPackage());
                crashInfo.setCompanyId(record.getCompanyId());
                crashInfo.setVisitorId(record.getVisitorId());
                crashInfo.setStaffId(record.getStaffId());
                crashInfo.setContent(record.getContent());
                crashInfo.setHasEChat(record.isHasEChat());
                crashInfo.setTimestamp(String.valueOf(record.getCreateTime()));
                params.put("logInfo", GsonUtils.toJson(gson, crashInfo));
                // The zip is written next to the crash file, named with device id, device label,
                // Android release and the current time.
                String parent = new File(record.getFile()).getParent();
                long timestamp = System.currentTimeMillis();
                String zipName = parent + File.separator + "EChatCrash-" + record.getDeviceId() + "-" + getPhoneModel() + "-Android" + Build.VERSION.RELEASE + "-" + timestamp + ".zip";
                // Picks files in the log directory whose names begin with the record's prefix; the
                // crash file itself is added after the filter.
                List<File> files = FileUtils.listFilesInDirWithFilter(LogUtils.getFileDirPath(), new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        log(TAG, "[Crash] log path -> " + pathname.getAbsolutePath(), true);
                        if (pathname.getName().startsWith(record.getLogNamePrefix())) {
                            log(TAG, "[Crash] add log to zip-> " + pathname.getAbsolutePath(), true);
                            return true;
                        }
                        return false;
                    }
                });

                List<File> fileList = new ArrayList<File>(files);
                fileList.add(new File(record.getFile()));

                File file;
                // If zipping reports failure or throws, the bare crash file is sent instead.
                try {
                    file = new File(zipName);
                    if (!ZipUtils.zipFiles(fileList, file)) {
                        file = new File(record.getFile());
                    }
                } catch (IOException e) {
                    file = new File(record.getFile());
                }
                params.put("file", file);

                Result<TempResult> result = mHttpClient.post(url, params, new ResponseHandler<TempResult>() {
                    @Override
                    public Result<TempResult> parse(String response) {
                        log(TAG, "[crash] upload crash logs response -> \n    " + response, true);
                        Result<TempResult> result = new Result<>();
                        TempResult tempResult = GsonUtils.fromJson(gson, response, TempResult.class);
                        result.setResult(tempResult);
                        result.setSuccessful(true);
                        return result;
                    }
                });
                // Only server code 0 counts; the record is marked uploaded with a new update time,
                // so later queries skip it.
                if (result.isSuccessful() && result.getResult().getCode() == 0) {
                    record.setUploaded(true);//设定上传成功为true，用于上传过程中的校验
                    record.setUpdateTime(TimeUtils.getNowMills());
                    getLRDatabase().crashRecordDao().update(record);
                    log(TAG, "[Crash] upload successful, save to db new status", true);
                    break;
                } else {
                    // After the third failed attempt the record stays not uploaded and is tried
                    // again on the next call.
                    failCount++;
                    if (failCount >= allowFailCount) {
                        log(TAG, "[Crash] upload failed after " + allowFailCount + " attempts", true);
                    }
                }
            }
        }
    }

    /**
     * Clears every normal log record from the database and both queues; runs on the caller's
     * thread.
     */
    public void resetNormalLogs() {
        getLRDatabase().logRecordDao().removeAll();
        mLogQueue.clear();
        mStaticLogQueue.clear();
    }

    /**
     * Drops the profile in memory and in preferences, so the next collection builds and uploads a
     * fresh one; the in-memory pending flag keeps its value.
     */
    public void resetPublicDevice() {
        SPUtils sp = getSP();
        deviceInfo = null;
        sp.remove(Constants.SP_KEY_DEVICE_INFO, true);
        sp.remove(Constants.SP_KEY_PUBLIC_NEED_UPLOAD, true);
    }

    /**
     * All preference access in this class goes through this one named store.
     */
    private static SPUtils getSP() {
        return SPUtils.getInstance(Constants.SP_NAME);
    }

    /**
     * Reloads the default queue from the database and fills the static queue only when it is
     * empty, then drops repeated ids in both.
     */
    private void readDb(){
        // The default queue is replaced, not merged, so records already held are not added twice.
        if (!mLogQueue.isEmpty()) {
            mLogQueue.clear();
        }
        // Queries default-type records with a limit argument of 100.
        mLogQueue.addAll(getLRDatabase().logRecordDao().query(100, LogType.LOG_DEFAULT));
        // An existing static queue is kept, since its in-memory uploaded flags are what collection
        // and upload compare against.
        if (mStaticLogQueue.isEmpty()) {
            mStaticLogQueue.addAll(getLRDatabase().logRecordDao().query(new LogType[]{LogType.LOG_ONLY_ONE, LogType.LOG_CYCLE}));
        }
        removeDuplicate(mLogQueue);
        removeDuplicate(mStaticLogQueue);
    }

    /**
     * Keeps the first record seen for each id and removes later ones from the queue through its
     * iterator.
     */
    private void removeDuplicate(Queue<LogRecord> queue) {
        Iterator<LogRecord> iterator = queue.iterator();
        Set<Object> ids = new HashSet<>();
        while (iterator.hasNext()) {
            LogRecord logRecord = iterator.next();
            if (ids.contains(logRecord.getId())) {
                iterator.remove();
            } else {
                ids.add(logRecord.getId());
            }
        }
    }

    /*******************************************日志采集公有API区*************************************************/

    public static void setDebug(boolean debug) {
        // Static flag shared by every use of this class; it only changes local output.
        LogManager.debug = debug;
    }

    /**
     * True when any default record is queued or any static record is still unsent; used both to
     * skip empty passes and to decide on the one-minute retry.
     */
    private boolean isNeedUploadQueue() {
        return !mLogQueue.isEmpty() || isNeedUploadStaticQueue();
    }

    /**
     * Uploaded static records stay queued, so they must be checked one by one.
     */
    private boolean isNeedUploadStaticQueue() {
        boolean result = false;
        if (!mStaticLogQueue.isEmpty()) {
            for (LogRecord item : mStaticLogQueue) {
                if (!item.isUploaded()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Derives both hosts by inserting text before the first dot of the given host: a.b.c gives
     * as.b.c for config and asdklogs.b.c for logs.
     */
    public LogManager setHostUrl(String hostUrl) {
        try {
            // A host with no dot makes indexOf return -1 so substring throws, and a null host
            // throws too; the catch then switches to the disable config and leaves the hosts
            // unchanged.
            configHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "s" + hostUrl.substring(hostUrl.indexOf("."));
            logHostUrl = hostUrl.substring(0, hostUrl.indexOf(".")) + "sdklogs" + hostUrl.substring(hostUrl.indexOf("."));
        } catch (Exception e) {
            mLogConfig = LogConfig.getDisableConfig();
        }
        return this;
    }

    public LogManager setInfoSource(InfoSource source) {
        this.source = source;
        return this;
    }
    /**
     * Static flag for request output; setHttpDebug also passes the value to the HTTP client.
     */
    public static boolean httpDebug = false;

    public static void setHttpDebug(boolean debug) {
        LogManager.httpDebug = debug;
        HttpCase.setDebug(debug);
    }

    //============================/***日志记录********/
    public void log(int level, @NonNull LogAction action, String content) {
        // Default record with no interval and no file, queued through collectLog.
        log(level, action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null);
    }

    /**
     * The overloads below only fill defaults: the NATIVE action, the default type, no interval, no
     * file and no file copy, and all end in collectLog.
     */
    public void error(String content) {
        error(LogAction.NATIVE, content);
    }

    public void error(String content, boolean toFile) {
        error(LogAction.NATIVE, content, toFile);
    }

    public void error(LogContent content) {
        error(content, false);
    }

    /**
     * With toFile the readable toString form is written to a file; otherwise the JSON form is
     * stored in the record.
     */
    public void error(LogContent content, boolean toFile) {
        error(toFile ? content.toString() : content.toJSON(), toFile);
    }

    public void v(String content) {
        v(LogAction.NATIVE, content, false);
    }

    public void v(String content, boolean toFile) {
        v(LogAction.NATIVE, content, toFile);
    }

    public void v(LogContent content) {
        v(content, false);
    }

    public void v(LogContent content, boolean toFile) {
        v(LogAction.NATIVE, toFile ? content.toString() : content.toJSON(), toFile);
    }

    public void error(@NonNull LogAction action, String content) {
        error(action, content, false);
    }

    public void error(@NonNull LogAction action, LogContent content) {
        error(action, content, false);
    }

    public void error(@NonNull LogAction action, String content, boolean toFile) {
        error(action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, toFile);
    }

    public void error(@NonNull LogAction action, LogContent content, boolean toFile) {
        error(action, toFile ? content.toString() : content.toJSON(), toFile);
    }

    /**
     * Full error form, the only error overload that passes a file path through.
     */
    public void error(@NonNull LogAction action, String content, @NonNull LogType logType, IntervalType intervalType, Long interval, String file, boolean toFile) {
        collectLog(Log.ERROR, action, content, logType, intervalType, interval, file, toFile);
    }

    public void error(@NonNull LogAction action, LogContent content, @NonNull LogType logType, @NonNull IntervalType intervalType, Long interval, boolean toFile) {
        error(action, content.toJSON(), logType, intervalType, interval, null, toFile);
    }

    public void v(@NonNull LogAction action, LogContent content) {
        v(action, content, false);
    }

    public void v(@NonNull LogAction action, String content, boolean toFile) {
        collectLog(Log.VERBOSE, action, content, LogType.LOG_DEFAULT, IntervalType.NONE, null, null, toFile);
    }

    public void v(@NonNull LogAction action, LogContent content, boolean toFile) {
        v(action, toFile ? content.toString() : content.toJSON(), toFile);
    }

    public void v(@NonNull LogAction action, String content, @NonNull LogType logType, @NonNull IntervalType intervalType, Long interval) {
        log(Log.VERBOSE, action, content, logType, intervalType, interval);
    }

    /**
     * Keeps the given priority, unlike the v and error forms, which fix it.
     */
    public void log(int priority, @NonNull LogAction action, String content, @NonNull LogType logType, @NonNull IntervalType intervalType, Long interval) {
        log(priority, action, content, logType, intervalType, interval, false);
    }

    public void log(int priority, @NonNull LogAction action, String content, @NonNull LogType logType, @NonNull IntervalType intervalType, Long interval, boolean toFile) {
        collectLog(priority, action, content, logType, intervalType, interval, null, toFile);
    }

    /**
     * Runs on the background thread; each branch first clears pending messages of both kinds, so
     * repeated requests collapse into one.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        int what = msg.what;
        // The object slot holds the message code to send after a config fetch.
        Object arg1 = msg.obj;
        // Config branch: fetch config, then send the follow-up code immediately; an exception is
        // only logged and the follow-up is not sent.
        if (Constants.HANDLER_UPDATE_PERMISSION == what) {
            log(TAG, "[GET-CONFIG] get config time -> " + TimeUtils.getNowMills(), true);
            mHandler.removeMessages(Constants.HANDLER_UPDATE_PERMISSION);
            mHandler.removeMessages(Constants.HANDLER_UPLOAD_LOGS);
            try {
                getPermissionConfig();
                if (arg1 != null && arg1 instanceof Integer) {
                    mHandler.sendEmptyMessage((Integer) arg1);
                }
            } catch (Exception e) {
                log(Log.ERROR, TAG, "[GET-CONFIG] get config -> " + e.getLocalizedMessage(), false);
            }
        } else if (Constants.HANDLER_UPLOAD_LOGS == what) {
            // Upload branch: an exception resets the uploading flag, which uploadLogs would
            // otherwise leave set, and retries in one minute.
            mHandler.removeMessages(Constants.HANDLER_UPDATE_PERMISSION);
            mHandler.removeMessages(Constants.HANDLER_UPLOAD_LOGS);
            log(TAG, "[HANDLER] to update logs", false);
            try {
                uploadLogs();
            } catch (Exception e) {
                log(Log.ERROR, TAG, "[HANDLER] upload logs error -> \n" + ThrowableUtils.getFullStackTrace(e), true);
                uploading = false;
                mHandler.sendEmptyMessageDelayed(Constants.HANDLER_UPLOAD_LOGS, Constants.UPDATE_LOG_INTERVAL);
            }
        } else {
            log(TAG, "[HANDLER] unknown message -> " + what, true);
        }
        return true;
    }

    /**
     * Public entry for all log records; null action, type or interval type is rejected on the
     * caller's thread, and the rest runs on the executor.
     */
    public void collectLog(final int priority, @NonNull final LogAction action, final String content, @NonNull final LogType logType, @NonNull final IntervalType intervalType, final Long interval, final String file, final boolean toFile) {
        ObjectUtils.requireNonNulls(action, logType, intervalType);
        mExecutor.execute(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                internalCollectLog(priority, action, content, logType, intervalType, interval, file, toFile);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {
                log(TAG, "[Thread] collect normal Log onCancel", false);
            }

            @Override
            public void onFail(Throwable t) {
                EChatCoreUtils.error(TAG, "[Thread] collect normal Log onFail-> ", t, true);
            }
        });
    }

    /**
     * Stores or updates one record, then starts a config-and-upload round unless one ran in the
     * last ten seconds or is already queued.
     */
    private void internalCollectLog(int priority, @NonNull LogAction action, String content, @NonNull LogType logType, @NonNull IntervalType intervalType, Long interval, String file, boolean toFile) {
        // The check uses the config held at this moment; init is not called here, so before the
        // first init the default config decides.
        if (!mLogConfig.isDefaultLogEnable()) {
            if (LogManager.debug) {
                log(TAG, "[collect log] service close log collect, skip", true);
            }
            return;
        }
        // Cycle records reuse the matching record; only-once records stop here if one already
        // exists; default records are always new.
        LogRecord same = null;
        if (logType == LogType.LOG_CYCLE) {
            same = filterOneRecord(action, logType);
        } else if (logType == LogType.LOG_ONLY_ONE) {
            same = filterOneRecord(action, logType);
            if (same != null) {
                log(TAG, "[collect log] logType = LOG_ONLY_ONE, action = " + action + " has been collected, skip", false);
                return;
            }
        }
        String deviceId = DeviceInfoManager.getInstance().getAndroidId();
        String appPackage = DeviceInfoManager.getInstance().getPackageName();
        String toStr = "Normal Log";
        // With toFile, the full text goes to a timestamped file in the cache path with a header,
        // and only its first line stays in the record.
        if (toFile) {
            //将内容开辟到外面的文件中，同时日志中展示部分
            StringBuilder fileContent = new StringBuilder();
            // The header object is turned into text and also replaces the record label, so the
            // file starts with it.
            toStr = String.valueOf(new UtilsBridge.FileHead(toStr));
            fileContent.append(toStr).append("\n\n").append(content);

            String logPath = PathUtils.getCachePathExternalFirst() + File.separator + "EChatLogs-" + DeviceInfoManager.getInstance().getAndroidId() + "-" + Build.MANUFACTURER + "-" + Build.MODEL + "-Android" + Build.VERSION.RELEASE + "-" + TimeUtils.getSafeDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date()) + ".log";

            UtilsBridge.writeFileFromString(logPath, fileContent.toString(), true);

            // Null content throws here and is ignored, leaving the content null.
            try {
                content = content.split("\n")[0];
            } catch (Exception e) {
                //ignore
            }
            // The written file replaces any file path given by the caller.
            file = logPath;
        }
        // New record: filled from device and source data, inserted, and the returned id is stored
        // so queue duplicates can be found by id.
        if (same == null) {
            LogRecord logRecord = new LogRecord();
            logRecord.setDeviceId(deviceId);
            logRecord.setAppPackage(appPackage);
            logRecord.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
            if (source != null) {
                logRecord.setVisitorId(source.visitorId());
                String staffId = source.staffId();
                if (staffId != null) {
                    try {
                        logRecord.setStaffId(Long.valueOf(staffId));
                    } catch (NumberFormatException e) {
                        //ignore
                    }
                }
            }
            logRecord.setLogLevel(priority);
            logRecord.setAction(action);
            logRecord.setContent(content);
            logRecord.setLogType(logType);
            logRecord.setIntervalType(intervalType);
            logRecord.setInterval(interval);
            if (file != null) {
                logRecord.setFile(file);
            }

            logRecord.setUpdateTime(TimeUtils.getNowMills());
            logRecord.setCreateTime(TimeUtils.getNowMills());
            logRecord.setId(getLRDatabase().logRecordDao().insert(logRecord));
            if (debug) {
                log(TAG, "[collect log] log write db -> " + logRecord, false);
            }
            // Default records go to the upload queue; cycle and only-once records go to the static
            // queue used for matching.
            if (logRecord.getLogType() == LogType.LOG_DEFAULT) {
                mLogQueue.add(logRecord);
            } else {
                mStaticLogQueue.add(logRecord);
            }
        } else {
            // Only cycle records are updated; the content, level, file and interval always take
            // the new values.
            if (same.getLogType() == LogType.LOG_CYCLE) {
                same.setCompanyId(DeviceInfoManager.getInstance().getPlatformId());
                if (source != null) {
                    same.setVisitorId(source.visitorId());
                    String staffId = source.staffId();
                    if (staffId != null) {
                        try {
                            same.setStaffId(Long.valueOf(staffId));
                        } catch (NumberFormatException e) {
                            //ignore
                        }
                    }
                }
                same.setLogLevel(priority);
                same.setContent(content);
                if (file != null) {
                    same.setFile(file);
                }

                same.setIntervalType(intervalType);
                same.setInterval(interval);

                //修改一条信息的时候校验此信息是否已经上传，同时判断是否需要与更新后的内容存入缓存
                if (same.isUploaded() && same.getIntervalType() != IntervalType.NONE) {
                    // 判断当前存入的数据是否已经上传，如果已经上传则不存入缓存，且不添加到队列
                    // 以天为单位，且今天已经上传过，先不存入缓存和上传
                    if (same.getIntervalType() == IntervalType.DAY) {
                        // Day interval: an uploaded record updated today is not stored again; on a
                        // later day its uploaded flag is cleared so it is sent again.
                        boolean today = TimeUtils.isToday(same.getUpdateTime());
                        if (today) {
                            log(TAG, "[collect log] DEBUG 今天已经上传过，不在存储和上传", true);
                            return;
                        } else {
                            //不是同一天，需要将uploaded置为false，重新上传
                            same.setUploaded(false);
                        }

                        // 以小时为单位，并且当前整点已经上传，则不再进行数据存储和上传
                    } else if (same.getIntervalType() == IntervalType.HOUR) {
                        // Hour interval: same rule within the current clock hour.
                        boolean sameHour = TimeUtils.isThisHour(same.getUpdateTime());
                        if (sameHour) {
                            log(TAG, "[collect log] DEBUG 当前hour已经上传过，不在存储和上传", true);
                            return;
                        } else {
                            same.setUploaded(false);
                        }

                        // 以自定义数字为间隔的，在当前间隔内已经上传，则不再进行数据存储和上传
                    } else if (same.getIntervalType() == IntervalType.CUSTOM) {
                        // Custom interval: now minus the last update minus the interval. For an
                        // update at 1000, interval 5000 and now 4000 the result is -2000, so it is
                        // skipped; at now 7000 it is 1000, so it is sent again.
                        long duration = TimeUtils.getNowMills() - same.getUpdateTime() - same.getInterval();
                        if (duration < 0) {
                            log(TAG, "[collect log] DEBUG 处于当前间隔已经上传过，不在存储和上传", true);
                            return;
                        } else {
                            same.setUploaded(false);
                        }
                    }
                }

                // The update time moves only when the record is stored, so the interval checks
                // above count from the last stored change.
                same.setUpdateTime(TimeUtils.getNowMills());
                getLRDatabase().logRecordDao().update(same);
            }
        }
        // Same ten-second rule as uploadLogs; the message asks for a config fetch first, with
        // upload as its follow-up.
        if ((lastUploadTime <= 0  || lastUploadTime + Constants.UPDATE_LOG_TIMEOUT <= System.currentTimeMillis()) && !mHandler.hasMessages(Constants.HANDLER_UPLOAD_LOGS)) {
            Message message = Message.obtain(mHandler, Constants.HANDLER_UPDATE_PERMISSION, Constants.HANDLER_UPLOAD_LOGS);
            message.sendToTarget();
        }
    }

    /**
     * Finds a record with the given action and type, first in the static queue and then in the
     * database.
     */
    private LogRecord filterOneRecord(@NonNull LogAction action, @NonNull LogType logType) {
        for (LogRecord record : mStaticLogQueue) {
            if (record.getAction() == action && record.getLogType() == logType) {
                return record;
            }
        }
        // A record found only in the database is returned without being added to the static queue.
        return getLRDatabase().logRecordDao().query(action, logType);
    }

    /**
     * Supplies the per-user ids added to profiles and records; it is optional, and without it
     * those fields stay empty.
     */
    public interface InfoSource {


        String visitorId();

        String h5Version();

        /**
         * Returned as text and parsed as a Long; a null or non-numeric value leaves the staff id
         * unset.
         */
        String staffId();
    }

}

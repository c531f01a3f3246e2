/*
 * Keeps a local copy of the chat web pages in one of three places: the bundled assets, or one of
 * two slot directories (A and B) under the app's internal files. The constructor reads the bundled
 * version and the saved state from the "EChatSP" preferences. init then makes the newest usable
 * copy active. checkAndUpdate fetches the server's release JSON, and if the server version is
 * newer, downloads a zip. A full zip seeds both slots when either slot is empty; otherwise an
 * incremental zip goes into the inactive slot, with a full zip as fallback. runState and a
 * main-looper handler (retries and a 10 s timeout) keep only one init or update running, and
 * saveState persists the outcome.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.ZipUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;
import com.landaria.echatsdk.utils.ClientInformationInterceptor;
import com.landaria.echatsdk.utils.LimitDns;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Held as one lazily created instance. Fields are read and written both by tasks on ioExecutor and
 * by handler callbacks on the main thread. Only runState is volatile, and it is set under the
 * instance lock.
 */
public class H5ResAutoUpdateUtils {
    public static final String TAG = "EChat_H5";

    public static final String VERSION = "1.0.26.24";

    /**
     * getIndexFileUrl joins these pieces with the slot directory. For the assets slot this gives
     * the file scheme plus /android_asset/echat/sdk-static/visitor/sdk/chat.html.
     */
    public final String fileScheme = "file://";
    public final String assetsPathPrefix = "/android_asset/";
    public final String staticDirName = "sdk-static" + File.separator;
    public final String DEFAULT_INDEX_PATH = "visitor/sdk/chat.html";

    /**
     * Defaults used by getBaseUrl and getReleaseJsonUrl only when EChatCore has no H5 URL
     * configured. RELEASE_JSON_URL is fixed from these two constants when the class loads.
     */
    public static final String BASE_URL = "https://h5res.example/sdk/";
    public static final String DSH_PATH = "dsh/";
    public static final String RELEASE_JSON_URL = BASE_URL + DSH_PATH + "release.json";
    public static final String FULL_UPDATE_PATH_FORMAT = "%s/sdk-static.zip";
    public static final String INCREMENT_UPDATE_PATH_FORMAT = "%s/%s/update.zip";
    /**
     * File names inside downloadDir. Incremental and full downloads save to different names, and
     * each is deleted after unzipping.
     */
    public static final String UPDATE_ZIP_NAME = "update.zip";
    public static final String FULL_ZIP_NAME = "sdk-static.zip";

    /**
     * Created by getInstance. isNewerThanLocal dereferences it directly, so getInstance must have
     * run first.
     */
    public static H5ResAutoUpdateUtils INSTANCE;
    /**
     * Only readAssetFile uses the context, and only through this reference.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Bound to the main looper of the constructor's context. It carries the MSG_RETRY and
     * MSG_TIMEOUT events.
     */
    public final UpdateHandler eventHandler;
    /**
     * Both the init task and the update task are submitted to this pool.
     */
    public final ExecutorService ioExecutor;
    /**
     * Shared by the release JSON request and the zip downloads. It uses no proxy, a 2 s connect
     * timeout, a 10 s read timeout, a 3 s write timeout, and LimitDns built with 3000.
     */
    public final OkHttpClient httpClient;
    public final String assetsVersion;
    /**
     * Version of the active slot, persisted as "h5CurrentVersion". It is replaced by init, by a
     * successful update and by recovery.
     */
    public String currentVersion;

    /**
     * runState values. 0 means idle, STATE_PREPARING covers init, and STATE_UPDATING covers
     * checkAndUpdate. MSG_RETRY and MSG_TIMEOUT are handler message codes rather than states.
     */
    public static final int STATE_PREPARING = 100;
    public static final int STATE_UPDATING = 101;
    public static final int MSG_RETRY = 102;
    public static final int MSG_TIMEOUT = 103;
    public static int STATE_CLOSED = 104;
    public static int STATE_SKIPPED = 1005;
    /**
     * update() reads this to choose between running, ignoring the call, or retrying later.
     */
    public volatile int runState;

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Persisted under "slotType", where 1 (assets) is the default. init passes the literals 3 and
     * 2 to hasFailureMarker, which equal SLOT_B and SLOT_A.
     */
    public final int SLOT_ASSETS = 1;
    public final int SLOT_A = 2;
    public final int SLOT_B = 3;

    /** h5 应用绝对偏移地址 */
    public String indexPath;

    /**
     * Version of the on-disk layout. The default 1 makes migrateUtilsVersion run once and store 2.
     */
    public int utilsVersion;

    /**
     * Contents of each slot's "version" file. This is the empty string when the file is missing,
     * and init sets it to null after clearing a failed slot.
     */
    public String slotAVersion;
    public String slotBVersion;

    /** 定时更新的间隔 */
    public long updateInterval;
    /** 上一次检查更新结束的时间 */
    public long lastUpdateTime;

    /**
     * Result codes. The update task hands UPDATED, NO_UPDATE, FAILED or DOWNLOAD_FAILED to
     * onSuccess. DOWNLOAD_SUCCESS stays inside downloadUpdate and updateFromAssets, which turn it
     * into UPDATED or FAILED.
     */
    public static final int RESULT_UPDATED = 1000;
    public static final int RESULT_FAILED = 1001;
    public static final int DOWNLOAD_SUCCESS = 1002;
    public static final int DOWNLOAD_FAILED = 1003;
    public static final int RESULT_NO_UPDATE = 1004;

    /**
     * Kept so cancelUpdate and the MSG_TIMEOUT handler can cancel the running check.
     */
    public ThreadUtils.Task<Integer> updateTask;

    public int currentSlot = SLOT_ASSETS;
    /**
     * One-shot flag: the next update task sleeps 3.3 s before starting and then clears it. The
     * task's timeout listener also clears it.
     */
    public boolean restartPending = false;

    /**
     * One-shot flag: the next incremental unzip in downloadUpdate is treated as broken, and the
     * flag is reset. updateFromAssets does not read it.
     */
    public boolean zipInvalid = false;

    /**
     * Every directory string ends in a separator, so file names and "sdk-static/" can be appended
     * by plain concatenation.
     */
    public final String baseDir = PathUtils.getInternalAppFilesPath() + File.separator
            + "EChat" + File.separator;
    public final String downloadDir = baseDir + "Downloads" + File.separator;
    public final String slotADir = baseDir + "H5" + File.separator + "slotA" + File.separator;
    public final String slotBDir = baseDir + "H5" + File.separator + "slotB" + File.separator;
    public final String cacheDir = baseDir + "Cache" + File.separator;


    /**
     * onSuccess calls ok and noUpdate directly. Every failure path instead goes through
     * notifyFailed, which posts failed to the UI thread.
     */
    @Keep
    public interface AutoUpdateCallBack {
        void ok();
        void failed();
        void noUpdate();
    }

    public H5ResAutoUpdateUtils(Context context) {
        contextRef = new WeakReference<>(context);
        eventHandler = new UpdateHandler(context.getMainLooper());
        ioExecutor = ThreadUtils.getIoPool(1);
        httpClient = new OkHttpClient().newBuilder()
                .dns(new LimitDns(3000L))
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new ClientInformationInterceptor())
                .connectTimeout(2000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(3000L, TimeUnit.MILLISECONDS)
                .build();

        // This must come before loadState, because loadState uses assetsVersion as the default for
        // "h5CurrentVersion".
        assetsVersion = JsonUtils.fromJson(readAssetFile("echat_release.json")).optString("currentVersion", "1.0.0.0");
        updateInterval = getPrefs().getLong("kv_h5_updateinterval", 28800L);
        lastUpdateTime = getPrefs().getLong("kv_h5_last_update_time", 0L);

        // This restores slot, version, index path and utils version from preferences, overriding
        // the field initialisers above.
        loadState();

        // Only the directories used by downloads and slots are created here; cacheDir is not.
        FileUtils.createOrExistsDir(baseDir);
        FileUtils.createOrExistsDir(downloadDir);
        FileUtils.createOrExistsDir(slotADir);
        FileUtils.createOrExistsDir(slotBDir);

        Log.i(TAG, "EChat SDK H5 version -> " + currentVersion);
    }

    /**
     * Writes the slot, index path, version and last check time. utilsVersion and updateInterval
     * are stored by their own methods instead.
     */
    public final void saveState() {
        getPrefs().put("slotType", currentSlot, true);
        getPrefs().put("h5IndexUrl", indexPath, true);
        getPrefs().put("h5CurrentVersion", currentVersion, true);
        getPrefs().put("kv_h5_last_update_time", lastUpdateTime, true);
    }


    /**
     * Abandons the active slot and returns whether a fallback was chosen. On slot A with B
     * unmarked, A is emptied, A gets a "Failure" marker, and B becomes active with slotBVersion. B
     * to A is symmetric. If the other slot is marked, both are emptied and marked and assets
     * becomes active. If assets is already active, both slots are emptied without markers and
     * false is returned.
     */
    public boolean recoverFromError() {
        File slotAFailFlag = new File(slotADir, "Failure");
        File slotBFailFlag = new File(slotBDir, "Failure");

        boolean hasSlotAError = slotAFailFlag.exists();
        boolean hasSlotBError = slotBFailFlag.exists();
        // Zero makes isUpdateDue true on the next check, so a replacement is fetched soon.
        lastUpdateTime = 0;

        if (currentSlot == SLOT_ASSETS) {
            LogUtils.eTag(TAG, "[H5 RES] All slot error");
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
            refreshSlotVersions();
            saveState();
            return false;
        }

        if (currentSlot == SLOT_A && !hasSlotBError) {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] update error, switching to backup, use slot B");
            }
            // The directory is emptied before the marker is created; in the other order the delete
            // would remove the new marker.
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.createOrExistsFile(slotAFailFlag);
            setSlotType(SLOT_B);
            currentVersion = slotBVersion;
        }
        else if (currentSlot == SLOT_B && !hasSlotAError) {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] update error, switching to backup, use slot A");
            }
            FileUtils.deleteAllInDir(slotBDir);
            FileUtils.createOrExistsFile(slotBFailFlag);
            setSlotType(SLOT_A);
            currentVersion = slotAVersion;
        }
        else {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] update error, switching to backup, use assets");
            }

            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
            FileUtils.createOrExistsFile(slotAFailFlag);
            FileUtils.createOrExistsFile(slotBFailFlag);
            setSlotType(SLOT_ASSETS);
            currentVersion = assetsVersion;
        }

        refreshSlotVersions();
        saveState();
        return true;
    }

    /**
     * With a configured H5 URL "h", this returns "h/sdk/dsh/release.json", which matches
     * getBaseUrl() + DSH_PATH + "release.json".
     */
    public final String getReleaseJsonUrl() {
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5Url())) {
            return RELEASE_JSON_URL;
        } else {
            return EChatCore.getInstance().getH5Url() + "/sdk/dsh/release.json";
        }
    }

    public final String getBaseUrl() {
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5Url())) {
            return BASE_URL;
        } else {
            return EChatCore.getInstance().getH5Url() + "/sdk/";
        }
    }


    /**
     * Chooses the newest copy to serve. It migrates the layout, re-reads the slot versions, and
     * drops any slot marked "Failure". Emptying the slot also deletes its marker, so each marker
     * is acted on once. It then compares the saved current version, A, B and assets in that order
     * and persists the winner. While it runs, runState is STATE_PREPARING.
     */
    @WorkerThread
    public H5ResAutoUpdateUtils init() {
        setRunState(STATE_PREPARING);
        migrateUtilsVersion();
        refreshSlotVersions();
        String initVersion = currentVersion;
        int initSlot = currentSlot;

        if (hasFailureMarker(3)) {
            FileUtils.deleteAllInDir(slotBDir);
            slotBVersion = null;
        }

        if (hasFailureMarker(2)) {
            FileUtils.deleteAllInDir(slotADir);
            slotAVersion = null;
        }

        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] current " + currentVersion + ", slot A " + slotAVersion + ", slot B " + slotBVersion);
        }

        boolean moveToAssets = false;
        if (compareVersions(slotAVersion, initVersion) > 0) {
            initVersion = slotAVersion;
            initSlot = SLOT_A;
        }

        if (compareVersions(slotBVersion, initVersion) > 0) {
            initVersion = slotBVersion;
            initSlot = SLOT_B;
        }

        if (compareVersions(assetsVersion, initVersion) > 0) {
            initVersion = assetsVersion;
            initSlot = SLOT_ASSETS;
            moveToAssets = true;
        }

        if (moveToAssets) {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] remove old version");
            }
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
        }

        currentVersion = initVersion;
        setSlotType(initSlot);
        saveState();

        // Returning to idle lets a pending MSG_RETRY loop start the update.
        setRunState(0);
        return this;
    }

    /**
     * The state is set before the task is submitted, so an update() call made right after sees a
     * busy state and schedules a retry instead of racing init. On success init itself returns the
     * state to 0. Cancel and failure reset it here.
     */
    public H5ResAutoUpdateUtils initInBackground() {
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] initBackground");
        }

        setRunState(STATE_PREPARING);
        ThreadUtils.executeByCustom(ioExecutor, new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                init();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                Log.i(TAG, "[H5 RES] init over");
            }

            @Override
            public void onCancel() {
                setRunState(0);
            }

            @Override
            public void onFail(Throwable t) {
                setRunState(0);
                Log.e(TAG, "[H5 RES] init error", t);
            }
        });

        return this;
    }

    /**
     * The defaults are slot 1 (assets), layout version 1 (migration pending), the bundled version
     * and the default entry page.
     */
    public final void loadState() {
        currentSlot = getPrefs().getInt("slotType", 1);
        utilsVersion = getPrefs().getInt("h5UtilsVersion", 1);
        currentVersion = getPrefs().getString("h5CurrentVersion", assetsVersion);
        indexPath = getPrefs().getString("h5IndexUrl", DEFAULT_INDEX_PATH);
    }

    /**
     * 工具版本 1 -> 2：删除旧的工作目录，当前版本不高于 assets 版本
     */
    @WorkerThread
    public final void migrateUtilsVersion() {
        if (utilsVersion == 1) {
            String downloadFileDir = baseDir + "H5" + File.separator + "WORK_DIR" + File.separator;
            String oldDownloadFileDir = baseDir + "H5" + File.separator + "OLD_WORK_DIR" + File.separator;
            FileUtils.delete(downloadFileDir);
            FileUtils.delete(oldDownloadFileDir);

            if (compareVersions(currentVersion, assetsVersion) > 0) {
                currentVersion = assetsVersion;
                getPrefs().put("h5CurrentVersion", currentVersion, true);
            }

            utilsVersion = 2;
            getPrefs().put("h5UtilsVersion", utilsVersion, true);
            Log.i(TAG, "[H5 RES] utils version -> 2");
        }
    }

    /**
     * Overwrites both slot fields from disk, including any null or empty values set earlier. A
     * missing version file reads as "".
     */
    public final void refreshSlotVersions() {
        slotAVersion = readVersionFile(new File(slotADir), "version");
        slotBVersion = readVersionFile(new File(slotBDir), "version");
        if (DebugConfig.isLogEnabled()) {
            Log.w(TAG, "[H5 RES] slot a version -> " + slotAVersion + ", b version -> " + slotBVersion);
        }
    }

    /**
     * Compares the current time in seconds with the last check plus the interval. Example: last
     * check at 1,000,000 and interval 28800 means the check becomes due after second 1,028,800.
     * With lastUpdateTime 0 it is due at once.
     */
    public boolean isUpdateDue() {
        return ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000) - (lastUpdateTime + updateInterval) > 0;
    }

    /**
     * Acts only while a check is running. An init in progress is not cancelled.
     */
    public void cancelUpdate() {
        if (updateTask != null && runState == STATE_UPDATING) {
            ThreadUtils.cancel(updateTask);
        }
    }

    /**
     * Slots A and B give absolute directories. Assets gives the asset path used inside the file
     * URL, which is not a real directory on disk.
     */
    public final String getSlotDir() {
        String result;
        if (currentSlot == SLOT_A) {
            result = slotADir;
        }
        else if (currentSlot == SLOT_B) {
            result = slotBDir;
        }
        else {
            result = assetsPathPrefix + "echat/";
        }

        return result;
    }

    /**
     * Values of zero or below are ignored. The stored interval changes, but lastUpdateTime does
     * not.
     */
    public void setUpdateInterval(long interval) {
        if (interval > 0) {
            updateInterval = interval;
            getPrefs().put("kv_h5_updateinterval", updateInterval);
        }
    }

    /**
     * The context is captured only on the first call; later arguments are ignored.
     */
    public static H5ResAutoUpdateUtils getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (H5ResAutoUpdateUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new H5ResAutoUpdateUtils(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops the event if a message with the same code is already queued, so repeated retries
     * collapse into one. When a retry is already pending, a second request's callback is not
     * queued; this is only logged. A delay of 0 sends immediately.
     */
    public final void sendMessage(int msg, Object obj, long delay) {
        try {
            if (!eventHandler.hasMessages(msg)) {
                if (obj != null) {
                    Message message = Message.obtain();
                    message.what = msg;
                    message.obj = obj;
                    if (delay == 0) {
                        eventHandler.sendMessage(message);
                    } else {
                        eventHandler.sendMessageDelayed(message, delay);
                    }
                } else {
                    if (delay == 0) {
                        eventHandler.sendEmptyMessage(msg);
                    } else {
                        eventHandler.sendEmptyMessageDelayed(msg, delay);
                    }
                }
            } else {
                LogUtils.iTag(TAG, "this event is running  -  " + msg);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    public final void postEvent(int msg) {
        sendMessage(msg, null, 0);
    }

    public final void sendEventDelayed(int msg, long delay) {
        sendMessage(msg, null, delay);
    }

    @WorkerThread
    public H5ResAutoUpdateUtils resetToAssets() {
        return resetToVersion(assetsVersion);
    }

    /**
     * Switches to assets and empties both slots, which also removes their failure markers. The
     * version becomes the argument, or the bundled version when the argument is empty. It resets
     * the entry page and clears the last check time so the next check is due. runState is not
     * touched.
     */
    @WorkerThread
    public H5ResAutoUpdateUtils resetToVersion(String resetVersion) {
        setSlotType(SLOT_ASSETS);
        try {
            FileUtils.deleteAllInDir(slotADir);
            FileUtils.deleteAllInDir(slotBDir);
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(resetVersion)) {
            currentVersion = assetsVersion;
        } else {
            currentVersion = resetVersion;
        }
        indexPath = DEFAULT_INDEX_PATH;
        lastUpdateTime = 0;
        saveState();

        LogUtils.iTag(TAG, "reset h5 successful");

        return this;
    }

    /**
     * When idle, starts a check at once. During an update the call is only logged and this
     * callback is never invoked. In any other busy state, such as init, MSG_RETRY polls every 200
     * ms until the state is idle and then calls back here.
     */
    public H5ResAutoUpdateUtils update(AutoUpdateCallBack callBack) {
        if (runState != 0) {
            if (runState == STATE_UPDATING) {
                LogUtils.iTag(TAG, "[H5 RES] update is running");
            }
            else {
                sendMessage(MSG_RETRY, callBack, 200);
            }
        }
        else {
            checkAndUpdate(getReleaseJsonUrl(), callBack);
        }

        return this;
    }

    public final void setSlotType(int slotType) {
        currentSlot = slotType;
    }

    public boolean isIndexPathDifferent(String indexUrl) {
        return !indexPath.equals(indexUrl);
    }

    public String getSlotName() {
        String result;
        if (currentSlot == SLOT_A) {
            result = "slot a";
        }
        else if (currentSlot == SLOT_B) {
            result = "slot b";
        }
        else {
            result = "slot assets";
        }

        return result;
    }

    /**
     * Accepts only a non-empty path that differs from the current one, and stores it immediately.
     * Returns true only in that case.
     */
    public boolean updateIndexPath(String url) {
        if (DebugConfig.isDebug()) {
            Log.i(TAG, "更新H5绝对偏移路径: " + url);
        }
        if (!TextUtils.isEmpty(url) && !indexPath.equals(url)) {
            indexPath = url;
            getPrefs().put("h5IndexUrl", indexPath, true);
            return true;
        }

        return false;
    }

    /**
     * This getter can rewrite the field. While assets is active it replaces any stored path with
     * the default, and the next saveState persists that default.
     */
    public String getIndexPath() {
        if (DebugConfig.isDebug()) {
            Log.i(TAG, "h5绝对偏移地址: " + indexPath);
        }
        if (TextUtils.isEmpty(indexPath)) {
            indexPath = DEFAULT_INDEX_PATH;
        }
        // assets 槽位始终使用默认入口页
        if (currentSlot == SLOT_ASSETS) {
            indexPath = DEFAULT_INDEX_PATH;
        }
        return indexPath;
    }

    /**
     * For slot A this is the file scheme, then the app files path plus "EChat/H5/slotA/", then
     * "sdk-static/", then the entry page path.
     */
    public String getIndexFileUrl() {
        return fileScheme + getSlotDir() + staticDirName + getIndexPath();
    }

    /**
     * Both the field and the stored value are cleared, so the next isUpdateDue returns true.
     */
    public void clearLastUpdateTime() {
        lastUpdateTime = 0;
        getPrefs().put("kv_h5_last_update_time", 0L);
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Compares dot-separated numeric versions. It returns 0 when either side is null or empty or
     * both strings are equal, a positive value when version1 is newer, and -1 when it is older. A
     * part that is not a number makes Integer.parseInt throw NumberFormatException. Callers only
     * test the sign.
     */
    public static int compareVersions(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }

        if (version1.equals(version2)) {
            return 0;
        }

        String[] arr1 = version1.split("\\.");
        String[] arr2 = version2.split("\\.");
        int loop = Math.min(arr1.length, arr2.length);

        int i = 0;
        int diff = 0;
        // After this loop, i equals the shorter length unless a differing part stopped it early.
        for (; i < loop; i++) {
            diff = Integer.parseInt(arr1[i]) - Integer.parseInt(arr2[i]);
            if (diff != 0) {
                break;
            }
        }

        if (diff == 0) {
            for (int k = i; k < arr1.length; k++) {
                if (Integer.parseInt(arr1[k]) > 0) {
                    return 1;
                }
            }

            for (int k = i; k < arr2.length; k++) {
                if (Integer.parseInt(arr2[k]) > 0) {
                    return -1;
                }
            }

            return 0;
        }

        // A positive result is the raw difference of the first unequal parts, not just 1. "1.0.30"
        // against "1.0.26" returns 4.
        return diff > 0 ? diff : -1;
    }

    /**
     * Returns false for an empty server version. Otherwise it compares with the singleton's active
     * version.
     */
    public static boolean isNewerThanLocal(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }

        return compareVersions(serverVersion, INSTANCE.currentVersion) > 0;
    }

    /**
     * Writers take the instance lock, while readers read the volatile field directly.
     */
    public final void setRunState(int state) {
        synchronized (this) {
            runState = state;
        }
    }

    public class UpdateHandler extends Handler {

        public UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                int message = msg.what;
                // Pending retries are removed first so only one chain is alive. If the state is
                // still busy, the same callback is re-posted after 200 ms. It calls the handler's
                // own method, so sendMessage's duplicate check is not applied here.
                if (MSG_RETRY == message) {
                    removeMessages(MSG_RETRY);
                    if (runState == 0) {
                        update((AutoUpdateCallBack) msg.obj);
                    } else {
                        sendMessageDelayed(obtainMessage(msg.what, msg.obj), 200);
                    }
                }

                // Posted 10 s after a check starts. It cancels the task and forces idle, so a hung
                // request cannot block later updates. Every completion path of the task removes
                // it.
                if (MSG_TIMEOUT == message) {
                    removeMessages(MSG_TIMEOUT);
                    cancelUpdate();
                    setRunState(0);
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, e);
            }
        }
    }

    /**
     * Runs one update check. It sets STATE_UPDATING and arms the handler timeout before
     * submitting, so a second update() arriving meanwhile sees the busy state. The background step
     * returns a result code, which onSuccess maps to a callback before saving state and returning
     * to idle.
     */
    public final void checkAndUpdate(final String url, final AutoUpdateCallBack callBack) {
        LogUtils.iTag(TAG, StringConcatUtils.concat("[H5 RES] check url: ", url));
        setRunState(STATE_UPDATING);
        eventHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 10000);
        updateTask = new ThreadUtils.Task<Integer>() {

            @Override
            public Integer doInBackground() throws Throwable {
                // The 3.3 s pause happens after MSG_TIMEOUT was armed, so it uses up part of that
                // 10 s budget.
                if (restartPending) {
                    Thread.sleep(3300);
                    restartPending = false;
                }

                // Guards against an empty stored version, which compareVersions would treat as
                // equal to any server version.
                if (TextUtils.isEmpty(currentVersion)) {
                    currentVersion = assetsVersion;
                    getPrefs().put("h5CurrentVersion", currentVersion, true);
                }

                Request request = newRequestBuilder().url(url).build();
                Response response = httpClient.newCall(request).execute();
                String json = response.body().string();
                // The body must be a JSON object. A missing "currentVersion" returns
                // RESULT_FAILED, which is reported as a failure.
                String serverVersion = new JSONObject(json).optString("currentVersion", null);
                if (TextUtils.isEmpty(serverVersion)) {
                    return RESULT_FAILED;
                }
                int diff = compareVersions(serverVersion, currentVersion);
                LogUtils.iTag(TAG, "[H5 RES] server version：" + serverVersion + ", local version:" + currentVersion + ", diff: " + diff);
                try {
                    response.close();
                } catch (Exception ignored) {
                }

                int result = RESULT_NO_UPDATE;
                if (diff - 1 >= 0) {
                    LogUtils.iTag(TAG, String.format("[H5 RES] ready update h5 res %s -> %s", currentVersion, serverVersion));
                    boolean hasAError = hasFailureMarker(SLOT_A);
                    boolean hasBError = hasFailureMarker(SLOT_B);

                    if (hasAError) {
                        slotAVersion = "";
                    }
                    if (hasBError) {
                        slotBVersion = "";
                    }

                    refreshSlotVersions();

                    // If either slot has no version file, a full download seeds both slots and A
                    // becomes active. The flags tell updateFromAssets which directories to empty
                    // and which to create.
                    if (TextUtils.isEmpty(slotAVersion) || TextUtils.isEmpty(slotBVersion)) {
                        result = updateFromAssets(serverVersion, !TextUtils.isEmpty(slotAVersion), !TextUtils.isEmpty(slotBVersion));
                    }
                    else {
                        // The incremental attempt targets the inactive slot. If it fails, the full
                        // zip is tried into that same slot.
                        result = downloadUpdate(serverVersion, false);
                        if (result != RESULT_UPDATED) {
                            // The failed attempt may have emptied the target slot or copied the
                            // active slot into it, so the fields are re-read from disk first.
                            refreshSlotVersions();
                            result = downloadUpdate(serverVersion, true);
                        }
                    }
                }

                return result;
            }

            @Override
            public void onSuccess(Integer result) {
                // The check time is saved on every result, including failures. After a failed
                // check the next isUpdateDue waits a full interval.
                lastUpdateTime = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000);
                if (result == RESULT_UPDATED) {
                    if (callBack != null) {
                        callBack.ok();
                    }
                } else if (result == RESULT_NO_UPDATE) {
                    if (callBack != null) {
                        callBack.noUpdate();
                    }
                } else if (result == RESULT_FAILED || result == DOWNLOAD_FAILED) {
                    notifyFailed(callBack);
                }
                saveState();

                eventHandler.removeMessages(MSG_TIMEOUT);
                setRunState(0);
            }

            // Reached through cancelUpdate. No callback is invoked here.
            @Override
            public void onCancel() {
                eventHandler.removeMessages(MSG_TIMEOUT);
                setRunState(0);
            }

            @Override
            public void onFail(Throwable t) {
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.wTag(TAG, "[H5 RES] update error, url: " + url, t);
                }
                eventHandler.removeMessages(MSG_TIMEOUT);
                setRunState(0);
                notifyFailed(callBack);
            }
        }.setTimeout(10000, new ThreadUtils.Task.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                notifyFailed(callBack);
                restartPending = false;
                zipInvalid = false;
            }
        });
        ThreadUtils.executeByCustom(ioExecutor, updateTask);
    }

    @Deprecated
    public H5ResAutoUpdateUtils markRestartPending() {
        restartPending = true;
        return this;
    }

    /**
     * Chainable. It forces the next incremental unzip to be treated as corrupt.
     */
    public H5ResAutoUpdateUtils markInvalidZip() {
        zipInvalid = true;
        return this;
    }

    /**
     * Stamps the same version into both slot version files and as the active version, without
     * touching the slot contents or the active slot. An empty version is ignored.
     */
    @WorkerThread
    public void setAllVersions(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        this.slotAVersion = version;
        this.slotBVersion = version;
        this.currentVersion = version;
        writeVersionFile(new File(slotADir), version);
        writeVersionFile(new File(slotBDir), version);
        saveState();
    }

    @WorkerThread
    public final int downloadUpdate(final String version, boolean full) {
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] This is " + (full ? "full" : "increment") + " update");
        }

        String slotDir;
        String currVersion;
        int slot;
        if (currentSlot == SLOT_A) {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] update to slot B");
            }
            slotDir = slotBDir;
            currVersion = slotBVersion;
            slot = SLOT_B;
        } else if (currentSlot == SLOT_B) {
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "[H5 RES] update to slot A");
            }
            slotDir = slotADir;
            currVersion = slotAVersion;
            slot = SLOT_A;
        } else {
            if (DebugConfig.isLogEnabled()) {
                Log.w(TAG, "[H5 RES] update error, current slot is not assets");
            }
            return RESULT_FAILED;
        }

        String updateUrl;
        if (full) {
            updateUrl = getBaseUrl() + DSH_PATH + String.format(FULL_UPDATE_PATH_FORMAT, version);
        } else {
            updateUrl = getBaseUrl() + DSH_PATH + String.format(INCREMENT_UPDATE_PATH_FORMAT, currVersion, version);
        }
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] update url：" + updateUrl);
        }

        String dest = downloadDir + UPDATE_ZIP_NAME;
        File saveFile = new File(dest);
        int result = downloadFile(updateUrl, saveFile);
        // A failed download returns DOWNLOAD_FAILED and leaves the target slot untouched.
        if (result == DOWNLOAD_SUCCESS) {
            try {
                // Extracts over the slot's existing files, which is how an incremental zip adds to
                // the older version.
                List<File> zipFiles = ZipUtils.unzipFile(saveFile, new File(slotDir));
                // A null or empty file list counts as a broken zip. A set zipInvalid flag is
                // consumed here as well.
                if (zipFiles == null || zipFiles.size() <= 0 || zipInvalid) {
                    zipInvalid = false;
                    throw new IllegalStateException("zip error, maybe download file is error");
                }
                writeVersionFile(new File(slotDir), version);
                currentVersion = version;
                setSlotType(slot);
                result = RESULT_UPDATED;
            } catch (Exception e) {
                if (DebugConfig.isLogEnabled()) {
                    Log.e(TAG, "更新失败", e);
                }

                LogUtils.eTag(TAG, "[H5 RES] slot A/B, update res error", e);

                try {
                    FileUtils.deleteAllInDir(slotDir);
                    // setSlotType has not run on this path, so getSlotDir still names the active
                    // slot. Copying it back keeps the target slot usable.
                    String fromDir = getSlotDir();
                    FileUtils.copy(fromDir, slotDir);
                    if (DebugConfig.isLogEnabled()) {
                        Log.e(TAG, "[H5 RES] restore slot from other slot, \n" + fromDir + " \n -> \n" + slotDir);
                    }
                } catch (Exception ignore) {
                }

                result = RESULT_FAILED;
            } finally {
                try {
                    // The zip is deleted whether extraction succeeded or failed.
                    FileUtils.delete(saveFile);
                } catch (Exception ignored) {
                }
            }
        } else {
            result = DOWNLOAD_FAILED;
        }

        return result;
    }

    /**
     * Downloads the full zip for the version and extracts it into slot A. It writes A's version
     * file, copies A to B and makes A active, leaving both slots identical. On any failure after
     * the download, both slots are emptied and assets becomes active. A failed download returns
     * DOWNLOAD_FAILED with the slots untouched.
     */
    @WorkerThread
    public final int updateFromAssets(final String version, boolean hasASlot, boolean hasBSlot) {
        String updateUrl = getBaseUrl() + DSH_PATH + String.format(FULL_UPDATE_PATH_FORMAT, version);
        File saveFile = new File(downloadDir + FULL_ZIP_NAME);

        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] slot assets, full update url：" + updateUrl);
        }
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[H5 RES] slot assets, full download path：" + saveFile);
        }

        int result = downloadFile(updateUrl, saveFile);
        if (result == DOWNLOAD_SUCCESS) {
            try {
                if (hasASlot) {
                    FileUtils.deleteAllInDir(slotADir);
                } else {
                    FileUtils.createOrExistsDir(slotADir);
                }

                if (hasBSlot) {
                    FileUtils.deleteAllInDir(slotBDir);
                } else {
                    FileUtils.createOrExistsDir(slotBDir);
                }

                File slotADirFile = new File(slotADir);
                File slotBDirFile = new File(slotBDir);
                List<File> zipFiles = ZipUtils.unzipFile(saveFile, slotADirFile);
                if (zipFiles == null || zipFiles.size() <= 0) {
                    throw new IllegalStateException("zip error, maybe download file is error");
                }
                // The version is written before the copy, so slot B receives the version file too.
                writeVersionFile(slotADirFile, version);
                FileUtils.copy(slotADirFile, slotBDirFile);

                if (DebugConfig.isLogEnabled()) {
                    Log.i(TAG, "[H5 RES] slot assets, update full successful");
                }

                currentVersion = version;
                setSlotType(SLOT_A);
                result = RESULT_UPDATED;
            } catch (Exception e) {
                try {
                    FileUtils.deleteAllInDir(slotADir);
                    FileUtils.deleteAllInDir(slotBDir);
                } catch (Exception ignored) {
                }
                setSlotType(SLOT_ASSETS);
                LogUtils.eTag(TAG, "[H5 RES] slot assets, update full res error", e);
                result = RESULT_FAILED;
            } finally {
                try {
                    FileUtils.delete(saveFile);
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    /**
     * A synchronous download. It creates the parent directory and deletes any old file, then
     * streams the body in 2 KB chunks. It returns DOWNLOAD_SUCCESS only after the whole body is
     * written and flushed. A network exception, a stream error or a non-2xx status returns
     * DOWNLOAD_FAILED.
     */
    public final int downloadFile(String url, final File saveFile) {
        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }
        if (saveFile.exists()) {
            saveFile.delete();
        }

        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);

        Response response;
        try {
            response = call.execute();
        } catch (Exception e) {
            return DOWNLOAD_FAILED;
        }

        if (response.isSuccessful()) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                response.body().contentLength();
                is = response.body().byteStream();
                fos = new FileOutputStream(saveFile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                return DOWNLOAD_SUCCESS;
            } catch (Exception e) {
                LogUtils.eTag(TAG, e);
                return DOWNLOAD_FAILED;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                }
            }
        }

        response.close();
        return DOWNLOAD_FAILED;
    }

    /**
     * Reads the asset line by line, joins the lines with the platform separator, and trims the
     * final separator. An empty asset makes that trim use a negative start, which throws and leads
     * to the empty-string return. A missing asset or a released context also ends in "".
     */
    @WorkerThread
    public final String readAssetFile(String fileName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(contextRef.get().getAssets().open(fileName)));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(LINE_SEPARATOR);
            }
            return sb.delete(sb.length() - LINE_SEPARATOR.length(), sb.length()).toString();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        return "";
    }

    /**
     * Deletes only the entry page file of slot A or B and returns the delete result. Any other
     * slot value returns false.
     */
    @WorkerThread
    public boolean deleteSlotFile(int slot) {
        boolean result = false;
        if (slot == SLOT_A) {
            result = FileUtils.delete(slotADir + staticDirName + getIndexPath());
        }

        if (slot == SLOT_B) {
            result = FileUtils.delete(slotBDir + staticDirName + getIndexPath());
        }

        return result;
    }

    /**
     * Only slots A and B can carry a marker. Assets and unknown values give false.
     */
    public final boolean hasFailureMarker(int slotType) {
        boolean hasError = false;
        if (slotType == SLOT_A) {
            hasError = new File(slotADir, "Failure").exists();
        }
        else if (slotType == SLOT_B) {
            hasError = new File(slotBDir, "Failure").exists();
        }

        return hasError;
    }

    /**
     * Assets and unknown values count as present. For A or B, any entry counts, even a lone
     * "Failure" or "version" file.
     */
    public final boolean hasSlotContent(int slotType) {
        String dir = null;
        if (slotType == SLOT_A) {
            dir = slotADir;
        }
        else if (slotType == SLOT_B) {
            dir = slotBDir;
        }
        else {
            return true;
        }

        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        File slotFileDir = new File(dir);
        if (!slotFileDir.exists() || !slotFileDir.isDirectory()) {
            return false;
        }

        String[] files = slotFileDir.list();
        if (files == null || files.length == 0) {
            return false;
        }

        Log.i(TAG, "[H5 RES] slot exists!!");

        return true;
    }

    /**
     * Overwrites the slot's "version" file. An IOException, for example from a missing directory,
     * is swallowed and leaves no file, so the slot later reads as "".
     */
    @WorkerThread
    public final void writeVersionFile(File dir, String content) {
        Writer writer = null;
        try {
            writer = new FileWriter(new File(dir, "version"), false);
            writer.write(content);
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns the file exactly as stored, without trimming. A missing or unreadable file gives "".
     */
    @WorkerThread
    public final String readVersionFile(File dir, String name) {
        Reader reader = null;
        try {
            StringBuilder sb = null;
            reader = new FileReader(new File(dir, name));
            sb = new StringBuilder();
            int tmp;
            while ((tmp = reader.read()) != -1) {
                sb.append((char) tmp);
            }
            return sb.toString();
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        return "";
    }

    /**
     * Posts to the UI thread, and logs an exception thrown by the callback instead of propagating
     * it.
     */
    public final void notifyOk(final AutoUpdateCallBack callBack) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callBack != null) {
                        callBack.ok();
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                }
            }
        });
    }

    /**
     * All failure reports from checkAndUpdate go through here, so failed always runs on the UI
     * thread.
     */
    public final void notifyFailed(final AutoUpdateCallBack callBack) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callBack != null) {
                        callBack.failed();
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                }
            }
        });
    }

    /**
     * Unlike notifyOk and notifyFailed, these two call back at once on the caller's thread, and do
     * nothing for a null callback.
     */
    public final void notifyResult(final File result, final UpdateResultCallback callBack) {
        if (callBack != null) {
            callBack.onResult(result);
        }
    }

    public final void notifyError(final String err, final UpdateResultCallback callBack) {
        if (callBack != null) {
            callBack.onReqFailed(err);
        }
    }

    /**
     * Every persisted key in this class lives in the "EChatSP" preferences file.
     */
    public final SPUtils getPrefs() {
        return SPUtils.getInstance("EChatSP");
    }

    public final Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    public interface UpdateResultCallback {
        void onResult(File resultFile);

        void onReqFailed(String err);
    }

    /**
     * A plain snapshot of versions and the active slot label, filled in by getSlotInfo.
     */
    @Keep
    public class SlotInfo {
        private String slotAssetsVersion;
        private String slotAVersion;
        private String slotBVersion;
        private String currSlot;
        private String currVersion;

        public String getCurrSlot() {
            return currSlot;
        }

        public String getCurrVersion() {
            return currVersion;
        }

        public String getSlotAVersion() {
            return slotAVersion;
        }

        public String getSlotAssetsVersion() {
            return slotAssetsVersion;
        }

        public String getSlotBVersion() {
            return slotBVersion;
        }

        public void setCurrSlot(String currSlot) {
            this.currSlot = currSlot;
        }

        public void setCurrVersion(String currVersion) {
            this.currVersion = currVersion;
        }

        public void setSlotAVersion(String slotAVersion) {
            this.slotAVersion = slotAVersion;
        }

        public void setSlotAssetsVersion(String slotAssetsVersion) {
            this.slotAssetsVersion = slotAssetsVersion;
        }

        public void setSlotBVersion(String slotBVersion) {
            this.slotBVersion = slotBVersion;
        }
    }

    @WorkerThread
    public SlotInfo getSlotInfo() {
        SlotInfo info = new SlotInfo();
        refreshSlotVersions();
        info.setSlotAssetsVersion(assetsVersion);
        info.setSlotAVersion(slotAVersion);
        info.setSlotBVersion(slotBVersion);
        info.setCurrSlot(currentVersion);
        if (currentSlot == SLOT_A) {
            info.setCurrSlot("slot A");
        }
        else if (currentSlot == SLOT_B) {
            info.setCurrSlot("slot B");
        }
        else {
            info.setCurrSlot("slot assets");
        }

        info.setCurrVersion(currentVersion);

        return info;
    }
}

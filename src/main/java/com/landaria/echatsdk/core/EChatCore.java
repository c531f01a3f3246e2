/*
 * Holds the process-wide SDK state and implements the public core API: connection, chat routing,
 * user and push binding, media cleanup and host settings. The constructor does per-process setup;
 * in the chat process it applies any host migration before queuing the H5 resource task, which
 * consumes the reset flag that migration sets under syncLock. The visitor id, encrypted id, H5
 * URL, IM host and API host live in fields backed by the shared "EChatSP" preferences, and the
 * chat process keeps a filled field while other processes reread the preferences. Many API methods
 * run on a background pool, forward to EChatDataSharedHelper outside the chat process, and report
 * through a StatusCallback.
 */
package com.landaria.echatsdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.landaria.echatsdk.broadcast.UserStatusReceiver;
import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.connect.model.send.ET109Message;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.model.VisEvt;
import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.core.utils.BroadcastUtils;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.EChatMediaUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.FixWebView;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.landaria.echatsdk.core.utils.RegexUtils;
import com.landaria.echatsdk.core.utils.ScreenUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;
import com.landaria.echatsdk.datalib.EChatDatabase;
import com.landaria.echatsdk.datalib.LogDataBase;
import com.landaria.echatsdk.datalib.data.StaffsRepository;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.IntervalType;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.db.LogType;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.BaseModel;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.api.Result;
import com.landaria.echatsdk.model.api.Verified;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.TalkDaoWrapper;
import com.landaria.echatsdk.sdk.pro.BaseChatMessageHandler;
import com.landaria.echatsdk.sdk.pro.TalkRepository;
import com.landaria.echatsdk.sdk.pro.H5DataRepository;
import com.landaria.echatsdk.sdk.pro.H5DataRepository2;
import com.landaria.echatsdk.sdk.pro.BaseCore;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.sdk.pro.LanguageResolver;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;
import com.landaria.echatsdk.sdk.pro.UserSessionManager;
import com.landaria.echatsdk.sdk.pro.LanguagePrefs;
import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;
import com.landaria.echatsdk.sdk.pro.WaitGetLocalDataSource;
import com.landaria.echatsdk.sdk.pro.WaitGetRepository;
import com.landaria.echatsdk.sdk.pro.FileLocalDataSource;
import com.landaria.echatsdk.sdk.pro.ChatDao2;
import com.landaria.echatsdk.sdk.pro.ChatLocalDataSource;
import com.landaria.echatsdk.sdk.pro.FileDataRepository;
import com.landaria.echatsdk.sdk.pro.ChatSyncManager;
import com.landaria.echatsdk.sdk.pro.MessageRepository;
import com.landaria.echatsdk.sdk.pro.CachedMessageDataSource;
import com.landaria.echatsdk.sdk.pro.EChatMigration;
import com.landaria.echatsdk.sdk.pro.StaffRepositoryImpl;
import com.landaria.echatsdk.sdk.pro.ConfigMessageRepositoryImpl;
import com.landaria.echatsdk.sdk.pro.ConfigMessageRepository2;
import com.landaria.echatsdk.ui.box.MessageBoxActivity;
import com.landaria.echatsdk.ui.chat.ChatActivity;
import com.landaria.echatsdk.utils.RequestUtils;
import com.landaria.echatsdk.utils.privacy.CrashUtils;
import com.landaria.echatsdk.utils.privacy.H5ResAutoUpdateUtils;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.UserInfoManager;
import com.landaria.echatsdk.utils.pub.datashare.EChatDataSharedHelper;
import com.landaria.echatsdk.utils.pub.imageloader.EChatImageLoader;
import com.landaria.echatsdk.utils.pub.imageloader.EChatImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One core per process, reached through getInstance. In the chat process the constructor also
 * registers it with ChatSyncManager as a connect event listener.
 */
public class EChatCore extends BaseCore implements ICore, ChatSyncManager.ConnectEventListener {
    /**
     * Used as the log tag throughout this class and as the LogUtils file prefix in initLogUtils.
     */
    public static final String TAG = "EChat_Core";

    /**
     * The static helpers below read or write fields of the core they are given. Each setter
     * returns the value it stored, so a call can be used inline.
     */
    public static boolean isHideStaticNotificationOf(@NonNull EChatCore core) {
        return core.hideStaticNotification;
    }

    /**
     * The one call in this class passes false, which clears the flag once the H5 resources have
     * been reset.
     */
    public static boolean setH5ResetPendingOf(@NonNull EChatCore core, @SuppressWarnings("SameParameterValue") boolean b) {
        core.h5ResetPending = b;
        return b;
    }

    public static String setVisitorIdOf(@NonNull EChatCore core, String visitorId) {
        core.visitorId = visitorId;
        return visitorId;
    }

    public static void callbackOnUiThreadOf(@NonNull EChatCore core, StatusCallback callback, boolean result, String msg) {
        core.callbackOnUiThread(callback, result, msg);
    }

    public static void vipHttpRequestOf(@NonNull EChatCore core, String uid, String metaData, StatusCallback callback) {
        core.vipHttpRequest(uid, metaData, callback);
    }

    public static void broadcastLogOf(@NonNull EChatCore core, int type, String tag, String content) {
        core.broadcastLog(type, tag, content);
    }

    public static boolean isH5ResetPending(@NonNull EChatCore core) {
        return core.h5ResetPending;
    }

    public static void callbackByProcessOf(@NonNull EChatCore core, StatusCallback callback, boolean result, String msg) {
        core.callbackByProcess(callback, result, msg);
    }

    public static String setEncryptVIdOf(@NonNull EChatCore core, String encryptVId) {
        core.encryptVId = encryptVId;
        return encryptVId;
    }

    public static boolean setUserInfoSyncedOf(@NonNull EChatCore core, boolean synced) {
        core.userInfoSynced = synced;
        return synced;
    }

    public static String getPushInfoField(@NonNull EChatCore core) {
        return core.pushInfo;
    }

    public static boolean setConfigValidatedOf(@NonNull EChatCore core, boolean validated) {
        core.configValidated = validated;
        return validated;
    }

    public static String getServerTokenOf(@NonNull EChatCore core) {
        return core.serverToken;
    }

    public static String getServerAppIdOf(@NonNull EChatCore core) {
        return core.serverAppId;
    }

    /**
     * Delegates to registerAppStatusListener. That method boots the service at once if the app is
     * already in the foreground, then keeps listening for later foreground changes.
     */
    public static void startServiceOnForeground(@NonNull EChatCore core) {
        core.registerAppStatusListener();
    }

    public static String getAppIdOf(@NonNull EChatCore core) {
        return core.appId;
    }

    public static String getAppSecretOf(@NonNull EChatCore core) {
        return core.appSecret;
    }

    public static Long getCompanyIdOf(@NonNull EChatCore core) {
        return core.platformCompanyId;
    }

    /**
     * Exposes the monitor that guards h5ResetPending. syncServerHostMigration and the
     * initH5Resources background task both lock on it.
     */
    public static Object getSyncLockOf(@NonNull EChatCore core) {
        return core.syncLock;
    }

    /**
     * Assigned once by getInstance. isSdkConfigured reads this field directly, so checking the
     * configuration never creates the core.
     */
    public static EChatCore instance;

    public WorkOrderToken workOrderToken;

    /**
     * Filled by transferVisEvt from chatParamConfig and reset to null by clearAll.
     */
    public VisEvt visEvt;

    /**
     * Created lazily in initChatConfig or setChatParamConfig. setChatParamConfig copies values
     * into this object rather than storing the caller's instance.
     */
    public ChatParamConfig chatParamConfig;

    public ExtraParamConfig extraParamConfig;
    /**
     * The Initialize params
     */
    public String appId;
    /**
     * Sent with every API request in this class. Log output shows it only through maskSecret.
     */
    public String appSecret;
    public String serverToken;
    public String serverAppId;
    /**
     * Passed together with serverAppId as the AES parameters whenever this class calls
     * UserInfoManager for user data or metaData.
     */
    public String serverEncodingKey;
    /**
     * Set by initSDKParams and later replaced by the stored value in initSpData (only when that
     * value is above 0) and by the server-validated value in saveCompanyId.
     */
    public Long platformCompanyId;
    /**
     * Being volatile, a write through setCurrentCompanyId on one thread is seen by
     * getCurrentCompanyId on any other thread without locking.
     */
    public volatile long currentCompanyId; // 当前聊天的公司的ID

    /**
     * The record param
     */
    public volatile boolean jsConnected = false;
    /**
     * Filled lazily from "kv_visitorid" by getVisitorId and initSpData. Server migration and
     * logout empty it.
     */
    public String visitorId;
    public String encryptVId;
    /**
     * The chat process loads it from "kv_pushinfo" in initChatConfig. setPushInfo writes it in
     * every process.
     */
    public String pushInfo;
    /**
     * Computed in initSDKParams from serverToken, serverAppId and the platform company id.
     * remoteBind and updateMetaData read it through getSha1.
     */
    public String companySha1;

    public String apiServerHost;

    /**
     * The IM host. It is also stored in preferences under "extra_websocket_load_url", which
     * syncServerHostMigration compares against the customised host.
     */
    public String hostUrl;
    public String h5Url;

    /**
     * validateSdkConfig sets this to true when the server reports a different H5 index path.
     * clearUserInfoSynced resets it.
     */
    public boolean userInfoSynced;

    /**
     * 标记单版还是多版本
     */
    public int companyVersionType;
    /**
     * Set to true at the end of the field assignments in initSDKParams.
     */
    public boolean initialized = false;
    /**
     * Set to true only after the server validation in validateSdkConfig succeeds and the company
     * id and type have been saved.
     */
    public boolean configValidated = false;
    public Object syncLock = new Object(); // 同步锁
    public boolean h5ResetPending = false; // H5 是否需要重置
    /**
     * Read from the manifest meta-data in readMetaData and passed to every
     * ServiceBootManager.bootService call in this class.
     */
    public boolean hideStaticNotification; // 隐藏静态的通知
    /**
     * Read from the manifest meta-data in readMetaData. It defaults to false when the key is
     * missing.
     */
    public boolean keepService;
    public boolean vip;
    public boolean disableDefaultNotification; // 禁用默认通知
    /**
     * Written by both timedUpdate and the deprecated periodPullInformation.
     */
    public boolean periodPullEnabled;
    /**
     * checkAmapSdk only ever sets this to true, and no code in this class resets it.
     */
    public boolean hasAmapSdk;

    /**
     * Set by checkStoragePermissions from the permissions the app declares in its manifest, not
     * from permissions granted at run time.
     */
    public boolean hasReadStorage;
    public boolean hasWriteStorage;

    /**
     * setOrientation only stores the values 1, 0, 4 or -1. Other processes read it through
     * EChatDataSharedHelper in getOrientation.
     */
    public int orientation = 1;

    /**
     * The crash handler is installed before the remaining setup runs. In the chat process,
     * syncServerHostMigration runs before initH5Resources, so any migration has already set
     * h5ResetPending when the background H5 task checks it under syncLock.
     */
    public EChatCore() {
        EPermissions.setCheckMode(false);

        DebugConfig.loadConfigAsync(); // Debug handle
        initCrashCatcher();
        checkStoragePermissions(getApplication());
        scheduleCrashLogCheck();

        initNotificationStrings();
        initLogUtils();
        // Runs after initLogUtils, so a failure while reading the manifest meta-data is logged
        // through the configured LogUtils.
        readMetaData();

        // Registered broadcast actions differ by process. Here CHAT_MESSAGE is registered only in
        // the chat process, and CORE_MESSAGE and LOG_MESSAGE only in the other processes.
        if (EChatCoreUtils.isChatProcess()) {
            syncServerHostMigration();
            initChatConfig();
            checkAmapSdk();
            initH5Resources();
            handleLastDieMediaFail();
            registerChatReceiver();
            ChatSyncManager.getInstance().addConnectEventListener(this);
        } else {
            registerCoreReceiver();
        }

        LogManager.setDebug(DebugConfig.isDebug());
        LogManager.setHttpDebug(DebugConfig.isHttpDebug());
        // LogManager pulls these values whenever it needs them. The staff id is always null, and
        // the visitor id comes from getVisitorId, which rereads preferences outside the chat
        // process.
        LogManager.getInstance().setHostUrl(EChatCustoms.getHostUrl())
                .setInfoSource(new LogManager.InfoSource() {
                    @Override
                    public String h5Version() {
                        return H5ResAutoUpdateUtils.getInstance(
                                getApplication().getApplicationContext()).getCurrentVersion();
                    }

                    @Override
                    public String staffId() {
                        return null;
                    }

                    @Override
                    public String visitorId() {
                        return getVisitorId();
                    }
                });

        // Only the main process uploads stored crash logs and collects the public log, so these
        // run once per app start rather than once per process.
        if (EChatCoreUtils.isMainProcess()) {
            LogManager.getInstance().uploadCrashLogs();
            LogManager.getInstance().collectPublicLog(getApplication(), 2L);
        }

        // Every process other than the main one gets the WebView setup keyed by its own process
        // name.
        if (!EChatCoreUtils.isMainProcess()) {
            FixWebView.fixOtherProcess(ProcessManager.getInstance().getCurrentProcessName());
        }

        // Runs last and checks the configuration fields as they stand when the constructor
        // finishes.
        this.logInitCompleted();
    }

    /**
     * Get Singleton instance { @link EChatCore }
     */
    public static EChatCore getInstance() {
        // Creates the core on first use. The second null check inside the lock stops two threads
        // that both saw null from each running the constructor.
        if (instance == null) {
            synchronized (EChatCore.class) {
                if (instance == null) {
                    instance = new EChatCore();
                }
            }
        }
        return instance;
    }

    public static boolean isChatOrBoxVisible() {
        return EChatCore.isChatActivityShowing() || EChatCore.isMessageBoxShowing();
    }

    public static boolean isMessageBoxShowing() {
        Activity activity = ActivityUtils.getTopActivity();
        return (activity instanceof MessageBoxActivity);
    }

    /**
     * True only when ChatActivity is the top activity and its lifecycle state passes
     * isChatActivityFlagSet.
     */
    public static boolean isChatActivityShowing() {
        Activity activity = ActivityUtils.getTopActivity();
        return (activity instanceof ChatActivity) && getInstance().isChatActivityFlagSet();
    }

    /**
     * Returns false when no core has been created yet, instead of creating one through
     * getInstance.
     */
    public static boolean isSdkConfigured() {
        EChatCore core = EChatCore.instance;
        return core != null && core.hasRequiredConfig();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Outside the chat process the field is not used, and the value is read from "kv_pushinfo",
     * with "" when the key is missing.
     */
    @WorkerThread
    public String getPushInfo() { // 只能在Chat Process 里使用
        if (EChatCoreUtils.isChatProcess()) {
            Log.i(TAG, "getPushInfo: chat process " + pushInfo);
            return this.pushInfo;
        } else {
            String pushInfo = this.getSharedPreferences().getString("kv_pushinfo", "");
            return pushInfo;
        }
    }

    // 空不代表没有排队
    public String getVisitorId() {
        // The chat process reads preferences only while its field is empty, so a cached id wins.
        // Other processes reread on every call so they see an id that another process has written.
        if (EChatCoreUtils.isChatProcess()) {
            if (TextUtils.isEmpty(visitorId)) {
                visitorId = getSharedPreferences().getString("kv_visitorid", "");
            }
        } else {
            visitorId = getSharedPreferences().getString("kv_visitorid", "");
        }

        return visitorId;
    }

    /**
     * Uses the same cache rule as getVisitorId, with the "kv_encryptvid" key.
     */
    public String getEncryptVid() {
        if (EChatCoreUtils.isChatProcess()) {
            if (TextUtils.isEmpty(encryptVId)) {
                encryptVId = this.getSharedPreferences().getString("kv_encryptvid", "");
            }
        } else {
            encryptVId = this.getSharedPreferences().getString("kv_encryptvid", "");
        }

        return encryptVId;
    }

    /**
     * Uses the same cache rule as getVisitorId, with the "extra_H5_url" key.
     */
    public String getH5Url() {
        if (EChatCoreUtils.isChatProcess()) {
            if (TextUtils.isEmpty(h5Url)) {
                h5Url = this.getSharedPreferences().getString("extra_H5_url", "");
            }
        } else {
            h5Url = this.getSharedPreferences().getString("extra_H5_url", "");
        }
        return h5Url;
    }

    public final void setH5Url(String url) {
        h5Url = url;
        // commit() writes synchronously, so another process that reads "extra_H5_url" right after
        // this call sees the new URL.
        this.getSharedPreferences().edit().putString("extra_H5_url", url).commit();
    }

    public void setVisitorId(String visitorId) {
        this.saveVisitorId(visitorId, true);
    }

    /**
     * With async false, only the in-memory field changes. With true, the value is persisted with a
     * blocking commit(), and outside the chat process it is also forwarded through
     * EChatDataSharedHelper.
     */
    public void saveVisitorId(String visitorId, boolean async) {
        this.visitorId = visitorId;

        if (async) {
            // A null or empty id removes the key instead of storing "", so later reads fall back
            // to the "" default. This is how logout clears it.
            if (TextUtils.isEmpty(visitorId)) {
                this.getSharedPreferences().edit().remove("kv_visitorid").commit();
            } else {
                this.getSharedPreferences().edit().putString("kv_visitorid", visitorId).commit();
            }

            if (!EChatCoreUtils.isChatProcess()) {
                EChatDataSharedHelper.refreshVisitorId(visitorId);
            }
        }
    }

    public void setEncryptVid(String encryptVID) {
        this.saveEncryptVid(encryptVID, true);
    }

    /**
     * Follows the same steps as saveVisitorId, using the "kv_encryptvid" key and
     * EChatDataSharedHelper.refreshEncryptVID.
     */
    public void saveEncryptVid(String encryptVID, boolean async) {
        this.encryptVId = encryptVID;

        if (async) {
            if (TextUtils.isEmpty(encryptVID)) {
                this.getSharedPreferences().edit().remove("kv_encryptvid").commit();
            } else {
                this.getSharedPreferences().edit().putString("kv_encryptvid", encryptVID).commit();
            }

            if (!EChatCoreUtils.isChatProcess()) {
                EChatDataSharedHelper.refreshEncryptVID(encryptVID);
            }
        }
    }

    public final void initH5Resources() {
        Log.i(TAG, "H5 res to init or update");
        // The heavy init runs on the CPU pool. The update check only happens in onSuccess, after
        // the init and any reset have finished.
        ThreadUtils.executeByCpu(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                H5ResAutoUpdateUtils instance = H5ResAutoUpdateUtils.getInstance(getApplication());
                instance.init(); // 初始化
                // The lock pairs with the write in syncServerHostMigration. The flag is read and
                // cleared in one step, so a migration resets the resources once and not again on a
                // later init.
                synchronized (syncLock) {
                    if (h5ResetPending) { // 服务器迁移会导致H5的版本需要重置
                        Log.i("EChat_SS",
                                "10. Process: " + ProcessManager.getInstance().getSimpleProcessName()
                                + ", reset h5 res to assets, version 0.0.0.0");
                        instance.resetToVersion("0.0.0.0");
                        EChatCore.setH5ResetPendingOf(EChatCore.this, false);
                    }
                    return null;
                }
            }

            @Override
            public void onSuccess(Object result) {
                H5ResAutoUpdateUtils instance = H5ResAutoUpdateUtils.getInstance(getApplication());
                // Updates only when H5ResAutoUpdateUtils reports that an update is due. Every
                // callback outcome is just logged.
                if (instance.isUpdateDue()) {
                    instance.update(new H5ResAutoUpdateUtils.AutoUpdateCallBack() {
                        @Override
                        public void failed() {
                            Log.w("EChat_H5", "[Core] res update is failed");
                        }

                        @Override
                        public void noUpdate() {
                            Log.i("EChat_H5", "[Core] res is noUpdate");
                        }

                        @Override
                        public void ok() {
                            Log.i("EChat_H5", "[Core] res is updated");
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Reads the app's own manifest meta-data. When the key is absent, hideStaticNotification
     * defaults to true and keepService to false.
     */
    public final void readMetaData() {
        final Context context = this.getApplication();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app without any meta-data gives a null bundle here. The resulting exception is
            // caught below, and both fields keep their initial value of false.
            Bundle metaData = appInfo.metaData;
            this.hideStaticNotification = metaData.getBoolean("com.landaria.echatsdk.hide.notification", true); // 默认隐藏
            this.keepService = metaData.getBoolean("com.landaria.echatsdk.keepservice", false); // 默认不开启

        } catch (Exception e) {
            LogUtils.eTag(TAG, "init static metadata error ", e);
        }
    }

    /**
     * Only the chat process calls this, from the constructor. It guarantees a non-null
     * chatParamConfig, which transferVisEvt relies on.
     */
    public final void initChatConfig() {
        if (this.chatParamConfig == null) {
            this.chatParamConfig = new ChatParamConfig();
        }

        this.pushInfo = this.getSharedPreferences().getString("kv_pushinfo", "");
    }

    /**
     * The receiver is registered for the whole application lifetime. setNeverAutoBoot sends the
     * CHAT_MESSAGE action it receives.
     */
    public final void registerChatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landaria.echatsdk.action.CHAT_MESSAGE");
        ChatReceiver receiver = new ChatReceiver();
        BroadcastUtils.registerReceiver(getApplication(), receiver, filter);
    }

    /**
     * Only the chat process writes these entries. The LIVE entry is logged with a day interval,
     * and the config check reports an error once when anything required is missing.
     */
    public final void logInitCompleted() {
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "EChat SDK initialization completed" + " \n" + "Current ProcessName -> " + ProcessManager.getInstance().getCurrentProcessName());
        }

        if (ProcessManager.getInstance().isChatProcess()) {
            LogManager.getInstance().v(LogAction.LIVE, new LogContent("LIVE").toJSON(), LogType.LOG_CYCLE, IntervalType.DAY, 1L);

            // This check is stricter than hasRequiredConfig, because here a platform company id of
            // 0 or less also counts as missing.
            if (this.platformCompanyId == null || this.platformCompanyId <= 0
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(appSecret)
                    || TextUtils.isEmpty(serverToken)
                    || TextUtils.isEmpty(serverAppId)) {
                LogManager.getInstance().error(LogAction.SDK_INIT, new LogContent("SDK_CONFIG_ERROR", "INIT",
                        "[Process] " + ProcessManager.getInstance().getSimpleProcessName() + "," + "SDK config -> "
                                + "appId:" + appId + ","
                                + "appSecret:" + maskSecret(appSecret) + ","
                                + "serverToken:" + maskSecret(serverToken) + ","
                                + "serverAppId:" + serverAppId + ","
                                + "platformCompanyId:" + platformCompanyId), LogType.LOG_ONLY_ONE, IntervalType.NONE, null, true);
            } else {
                LogManager.getInstance().v(LogAction.SDK_INIT, new LogContent("INIT_COMPLETED"));
            }
        }
    }

    // 日志里不输出密钥内容，只保留是否为空
    private static String maskSecret(String value) {
        return TextUtils.isEmpty(value) ? value : "******";
    }

    /**
     * Registered outside the chat process. sendCoreUpdate and broadcastLog send its two actions.
     */
    public final void registerCoreReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.landaria.echatsdk.action.CORE_MESSAGE");
        filter.addAction("com.landaria.echatsdk.action.LOG_MESSAGE");
        CoreReceiver receiver = new CoreReceiver();
        BroadcastUtils.registerReceiver(getApplication(), receiver, filter);
    }

    public final void initCrashCatcher() {
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "init catch crash");
        }

        // 捕获crash
        CrashUtils.installDefaultHandler();
    }

    /**
     * Runs only when logging is enabled and only in the chat process. One second after start it
     * logs how many rows the crash log table holds.
     */
    public final void scheduleCrashLogCheck() {
        if (DebugConfig.isLogEnabled() && ProcessManager.getInstance().isChatProcess()) {
            ThreadUtils.executeByCachedWithDelay(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    Log.i(TAG, "crash log size " + LogDataBase.getInstance(Utils.getApp()).getLogDao().getCount());
                    return null;
                }

                @Override
                public void onSuccess(Object result) {

                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * The LogUtils console, file and broadcast switches all follow DebugConfig. The formatter
     * prints ArrayList arguments through toString inside a labelled wrapper.
     */
    public final void initLogUtils() {
        String dirStr = LanguagePrefs.getLogDir();
        LogUtils.v(LogUtils.getConfig()
                .setLogSwitch(DebugConfig.isLogEnabled())
                .setConsoleSwitch(DebugConfig.isLogEnabled())
                .setLog2FileSwitch(DebugConfig.fileDebug)
                .setLog2BroadcastSwitch(DebugConfig.broadcastDebug)
                .setSingleTagSwitch(DebugConfig.showLogHead)
                .setFilePrefix(TAG)
                .setLogHeadSwitch(false)
                .setDir(dirStr)
                .setBorderSwitch(false)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .addFormatter(new LogUtils.IFormatter<ArrayList>() {
                    @Override
                    public String format(ArrayList arrayList) {
                        return "LogUtils Formatter ArrayList { " + arrayList.toString() + " }";
                    }
                })
                .toString());
    }

    /**
     * Copies the notification group and channel strings from resources into EChatConstants, so
     * later notification code uses the localized values.
     */
    public final void initNotificationStrings() {
        EChatConstants.DEFAULT_GROUP_ID = getApplication().getString(com.landaria.echatsdk.R.string.echat_notification_group_id);
        EChatConstants.DEFAULT_GROUP_NAME = getApplication().getString(com.landaria.echatsdk.R.string.echat_notification_group_name);
        EChatConstants.DEFAULT_CHANNEL_ID = getApplication().getString(com.landaria.echatsdk.R.string.echat_notification_default_channel);
        EChatConstants.DEFAULT_CHANNEL_NAME = getApplication().getString(com.landaria.echatsdk.R.string.echat_default_notification_description);
    }

    public final void syncServerHostMigration() { // 该方法只运行在 Chat Process，其他进程只读取使用
        // 有没有迁移或者需要迁移服务器
        if (EChatCoreUtils.isChatProcess()) {
            // With no customised host, nothing is migrated and the stored host, H5 URL and API
            // host stay as they are.
            String customHost = EChatCustoms.getHostUrl();
            if (TextUtils.isEmpty(customHost)) {
                Log.i("EChat_SS", "2.0 Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", not to set host url");
                return;
            }

            String defaultServer = "https://im.vendor.example";
            // On first install the key is missing, so the default host is used. A customised host
            // equal to that default therefore counts as no migration.
            String oldExtraHost = this.getSharedPreferences().getString("extra_websocket_load_url", defaultServer); // 初次安装取默认的
            boolean isMigration = !customHost.equals(oldExtraHost); // 地址不一致，就是要切换服务器
            this.hostUrl = customHost;
            String sdkHtmlHost = this.h5Url = this.hostUrl.substring(0, this.hostUrl.indexOf("."))
                    + "sdkh5" + this.hostUrl.substring(this.hostUrl.indexOf("."));
            if (isMigration) {
                this.getSharedPreferences().edit().putString("extra_websocket_load_url", this.hostUrl).commit();
                this.setH5Url(sdkHtmlHost);
                String apiConnectHost = this.buildApiHostUrl(this.hostUrl);
                this.setApiServerHost(apiConnectHost);

                Log.i("EChat_SS", "7.1 Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", server migration set host url -> " + this.hostUrl + " ,old host url -> " + oldExtraHost);
                Log.i("EChat_SS", "7.1.1 Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", server migration h5res -> " + h5Url + ", api ->" + apiConnectHost);
                synchronized (this.syncLock) {
                    this.h5ResetPending = true;
                }

                Log.i("EChat_SS", "7.1.2 Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", server cdn config clear");
                // Drops the CDN configuration that ConnectManager holds for the previous server.
                ConnectManager.getInstance().clearServiceCDN();

                Log.i("EChat_SS", "7.2 Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", server migration clear h5 flag");
            }

            if (isMigration) {
                // 做好DB访客号相关的修改
                final String visitorId = getVisitorId();
                ThreadUtils.executeByIo(new ThreadUtils.Task<Integer>() {
                    @Override
                    public Integer doInBackground() throws Throwable {
                        // Runs on the IO pool and hands the old visitor id and the value 1 to
                        // updateHide. The row count it returns is only logged.
                        ChatDao chatDao = getEChatDatabase().getChatDao();
                        Log.e("EChat_SS", "8.  DB handle visitorId -> " + visitorId);
                        return chatDao.updateHide(visitorId, 1);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        Log.e("EChat_SS", "8.  DB handle " + ProcessManager.getInstance().getSimpleProcessName() + "is over, result -> " + result);

                    }

                    @Override
                    public void onCancel() {
                        Log.i("EChat_SS", "8.  DB handle " + ProcessManager.getInstance().getSimpleProcessName() + " cancel");
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Log.e("EChat_SS", "8.  DB handle " + ProcessManager.getInstance().getSimpleProcessName() + " error", t);
                    }
                });
            }

            if (isMigration) {
                Log.i("EChat_SS", "9.  Process: " + ProcessManager.getInstance().getSimpleProcessName() + ", clear old server visitor flags");
                // Fields and stored keys are cleared together, so neither the chat process cache
                // nor other processes' preference reads return the old server's ids.
                this.encryptVId = ""; // 服务器更新了，加密的VID，也要重新生成
                this.visitorId = ""; // 内存里的清空
                this.getSharedPreferences().edit().remove("kv_encryptvid").commit();
                this.getSharedPreferences().edit().remove("kv_visitorid").commit();
            }
        }
    }

    /**
     * The checks run in order: the live connection, then a chat for this visitor and the platform
     * company, then that chat's status. The first failure reports through callbackByProcess and
     * stops.
     */
    public void callbackOnUiThread2(final String echatTag, final StatusCallback callback) {
        // 先判断连接 -> 判断会话存不存在且状态 -> 路由
        final EChatConnectFacade connectFacade = EChatConnectFacade.SingletonHolder.getInstance();
        if (!connectFacade.isActive()) {
            callbackByProcess(callback, false, "The connection is disconnect");
            return;
        }

        // Unboxing getPlatformCompanyId requires that the platform company id has been set, for
        // example by initSDKParams.
        final Chat chat = getChatRecordRepository().getChatByCompany(getVisitorId(), getPlatformCompanyId().longValue());
        if (chat == null) {
            callbackByProcess(callback, false, "No Chat");
            return;
        }

        final int chatStatus = chat.getChatStatus();
        if (chatStatus != 2) { // 不是在线聊天状态，直接返回
            callbackByProcess(callback, false, "The Chat is offline");
            return;
        }

        final String tag = echatTag;
        ET109Message message = new ET109Message();
        message.setEchatTag(tag);
        message.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // Formatted as width x height, for example "1080x2340".
        message.setScreenResolution(ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        message.setEchatTag(echatTag);
        message.setChatLaunchFrom("0");
        message.setCompanyId(getPlatformCompanyId());

        message.setChangeRoute(1);
        // The facade's send result is passed to callbackByProcess as it is, so the caller sees the
        // facade's success flag and message.
        connectFacade.sendModel(message, new IConnectManager.SendCallback() {
            @Override
            public void onStatus(boolean result, String msg) {
                callbackByProcess(callback, result, msg);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void anonymous2Vip(@NonNull final String uid, @NonNull final String metaData, @NonNull final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }

        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("The uid is not null");
        }

        if (TextUtils.isEmpty(metaData)) {
            throw new IllegalArgumentException("The metaData is not null");
        }

        if (!NetworkUtils.isConnected()) {
            callbackOnUiThread(callback, false, "The network is not connected");
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The upgrade is refused only when both hold: the uid is the current session user
                // and the session is already VIP.
                boolean anonymousUid = UserSessionManager.getInstance().getCurrentUser().isCurrentUser(uid);
                boolean isVip = UserSessionManager.getInstance().isVip(); // 是否VIP
                if (anonymousUid && isVip) {
                    callbackOnUiThread(callback, false, "The user is VIP now!");
                    return null;
                }

                // The chat process asks the facade directly. Other processes rely on the
                // connection state shared through EChatDataSharedHelper.
                boolean isDisconnected = EChatCoreUtils.isChatProcess() ?
                        !EChatConnectFacade.SingletonHolder.getInstance().isActive() : !EChatDataSharedHelper.isConnected();
                if (isDisconnected) {
                    callbackOnUiThread(callback, false, "Please close connection");
                    return null;
                }

                vipHttpRequest(uid, metaData, callback);
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @WorkerThread
    @Override
    public void clearAll() {
        // In the chat process this tears down the connection, deletes every row in the six listed
        // tables, and clears every key in "EChatSP", including the stored hosts and company data.
        // Other processes delegate to EChatDataSharedHelper.
        if (EChatCoreUtils.isChatProcess()) {
            // 清空SDK缓存，包含文件、缓存数据、相关连接
            EChatConnectFacade.SingletonHolder.getInstance().abort2().destroy2();
            // 清空数据库
            final EChatDatabase eChatDatabase = getEChatDatabase();
            eChatDatabase.getChatMessageDao().deleteAllMessages();
            eChatDatabase.getChatDao().deleteAll();
            eChatDatabase.getTalkDao().deleteAll();
            eChatDatabase.getConfigDao().deleteAllConfigs();
            eChatDatabase.getWaitGetDao().deleteAll();
            eChatDatabase.getH5DataDao().deleteAll();
            // 清空SP
            getSharedPreferences().edit().clear().commit();
            this.visEvt = null;
            // A fresh config replaces the old one instead of null, so getChatParamConfig and
            // transferVisEvt keep getting a non-null object.
            this.chatParamConfig = new ChatParamConfig(); // 配置清除
        } else {
            EChatDataSharedHelper.clearAll();
        }
    }

    @Override
    public String getLanguage() {
        return LanguageResolver.getInstance().getLanguage();
    }

    @WorkerThread
    @Override
    public int getAllUnreadCount() {
        if (EChatCoreUtils.isChatProcess()) {
            // Totals the unread count over every chat of the current visitor. Outside the chat
            // process the count comes from EChatDataSharedHelper.
            return getChatRecordRepository().countByVisitor(getVisitorId()); // 总的未读消息数
        } else {
            return EChatDataSharedHelper.getAllUnreadCount(getVisitorId());
        }
    }

    @WorkerThread
    @Override
    public boolean clearInternalImages() {
        // Clears the file paths of the media records of type 1 (the rows stay) before deleting the
        // files. The return value reflects only the file deletion.
        getMediaRepository().clearFilePathsByType(1);
        return FileUtils.deleteAllInDir(EChatMediaUtils.getImageDstFilePath());
    }

    @Override
    public boolean clearInternalVideos() {
        // Uses the same order as clearInternalImages, for media records of type 3 and the video
        // directory.
        getMediaRepository().clearFilePathsByType(3);
        return FileUtils.deleteAllInDir(EChatCoreUtils.getVideoDstFilePath());
    }

    @Override
    public void closeAllChats(String metaData, @Nullable final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<Chat> open = EChatCore.this.getChatRecordRepository().getChatsByVisitor(getVisitorId());
                // Only chats with status 2 change: each is set to status 3. Example: chats with
                // statuses 2, 3 and 1 lead to a single update.
                for (Chat chat : open) {
                    if (chat.getChatStatus() != 2) {
                        continue;
                    }
                    int type = chat.getTalkType();
                    Log.e(TAG, "8. Database fill to terminate the conversation  "
                            + ", companyId -> " + chat.getCompanyId() + ", chatId -> " + chat.getEchatId()
                            + ", record type -> " + type);
                    getChatRecordRepository().updateStatus(chat.getVisitorId(), chat.getCompanyId(), 3);
                }

                // Runs after the local rows are updated. Success is reported without waiting on
                // any result from stopChatsAction.
                EChatConnectFacade.SingletonHolder.getInstance().stopChatsAction(EChatCustoms.getSdkAppId(), -1L);
                callbackOnUiThread(callback, true, "close all chats successful");
                return null;
            }

            @Override
            public void onFail(Throwable t) {
                // Any exception thrown in doInBackground reaches this method and becomes a failure
                // carrying the exception message.
                callbackOnUiThread(callback, false, t.getMessage());
            }

            @Override
            public void onSuccess(Void result) {
                // Nothing
            }

            @Override
            public void onCancel() {
                // Nothing
            }
        });
    }

    @Override
    public void closeConnection(@Nullable final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        // 这个方法可以多进程直接调用
        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (EChatCoreUtils.isChatProcess()) {
                    EChatConnectFacade.SingletonHolder.getInstance().abort2().destroy2();
                    return true;
                } else {
                    return EChatDataSharedHelper.closeConnection();
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                // A null result counts as failure, which keeps the unboxing in the next line from
                // throwing.
                result = result == null ? Boolean.FALSE : result;
                callback.onStatus(result, result ? "close connection successful" : "error");
            }

            @Override
            public void onCancel() {
                // Nothing
            }

            @Override
            public void onFail(Throwable t) {
                callbackOnUiThread(callback, false, t.getMessage());
            }
        });
    }

    @Override
    public String getFileUploadInfo(@NonNull Integer fileType, Integer voiceDuration) {
        // Sends a blocking HTTP request on the calling thread, so it must run off the main thread.
        // It returns either the server body or a JSON object with "successful" false.
        if (fileType == null) {
            throw new IllegalArgumentException("FileType is not empty");
        }

        String url = getApiServerHost() + "/chatapi/sdkguctf";
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("appId", getAppId());
        formBuilder.add("appSecret", getAppSecret());
        formBuilder.add("fileType", String.valueOf(fileType));
        formBuilder.add("encryptVId", getEncryptVid());
        String metaData = getMetaData2();
        // metaData is sent only when one exists. Likewise, voiceDuration is added only when it is
        // not null.
        if (!TextUtils.isEmpty(metaData)) {
            formBuilder.add("metaData", metaData);
        }
        formBuilder.add("from", "3");
        if (voiceDuration != null) {
            formBuilder.add("voiceDuration", voiceDuration.toString());
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient okHttpClient = RequestUtils.getInstance().getOkHttpClient();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // A 2xx response returns the raw body unchanged. Any other status closes the
                // response and returns "successful" false with a fixed prefix followed by the HTTP
                // code.
                return response.body().string();
            }
            response.close();
            return new JSONObject().put("successful", false)
                    .put("errorMsg", "\u8bf7\u6c42\u5931\u8d25 http code:" + response.code()).toString();
        } catch (Exception e) {
            Log.e(TAG, "getFileUploadInfo error", e);
            // If even building the error JSON fails, the caller receives "".
            String errorResult = "";
            try {
                errorResult = new JSONObject().putOpt("successful", Boolean.FALSE)
                        .putOpt("errorMsg", e.getLocalizedMessage()).toString();
            } catch (JSONException ignored) {
            }
            return errorResult;
        }
    }

    @WorkerThread
    public String getMetaData2() {
        // Passes false, so a V2-migrated user's metaData comes back without the update that
        // getMetaDataInternal(true) would request.
        return getMetaDataInternal(false); // 手动外部获取的时候，直接返回不进行调整
    }

    @WorkerThread
    public String getMetaDataInternal(boolean update) {
        // V2-migrated users get metaData from UserInfoManager, with the current AES parameters set
        // first. Everyone else gets the current session user's stored metaData.
        if (UserInfoManager.getInstance().isMigratedV2()) {
            return UserInfoManager.getInstance().setAesParams(serverAppId, serverEncodingKey).getMetaData(update);
        }
        return UserSessionManager.getInstance().getCurrentUser().getMetaData();
    }

    public String getMyData2() {
        return getChatParamConfig().getMyData();
    }

    public EChatDatabase getEChatDatabase() {
        return EChatDatabase.getInstance(getApplication());
    }

    /**
     * Each repository getter below wraps the matching DAO of the shared database in that
     * repository's getInstance. Nothing is cached in fields of this class.
     */
    public TalkRepository getConversationRepository() {
        return TalkRepository.getInstance(TalkDaoWrapper.getInstance(getEChatDatabase().getTalkDao()));
    }

    public ChatDao2 getChatRecordRepository() {
        return ChatDao2.getInstance(ChatLocalDataSource.getInstance(getEChatDatabase().getChatDao()));
    }

    public CachedMessageDataSource getMessageRepository() {
        return CachedMessageDataSource.getInstance(MessageRepository.getInstance(getEChatDatabase().getChatMessageDao()));
    }

    public FileDataRepository getMediaRepository() {
        return FileDataRepository.getInstance(FileLocalDataSource.getInstance(getEChatDatabase().getFileDao()));
    }

    public StaffsRepository getStaffsRepository() {
        return StaffsRepository.getInstance(StaffRepositoryImpl.getInstance(getEChatDatabase().getStaffDao()));
    }

    public ConfigMessageRepository2 getExtraRepository() {
        return ConfigMessageRepository2.getInstance(ConfigMessageRepositoryImpl.getInstance(getEChatDatabase().getConfigDao()));
    }

    public H5DataRepository2 getSettingsRepository() {
        return H5DataRepository2.getInstance(H5DataRepository.getInstance(getEChatDatabase().getH5DataDao()));
    }

    public WaitGetRepository getVisitorRepository() {
        return WaitGetRepository.getInstance(WaitGetLocalDataSource.getInstance(getEChatDatabase().getWaitGetDao()));
    }

    @Override
    public int getOrientation() {
        // Only the chat process holds the value set through setOrientation. Other processes ask
        // EChatDataSharedHelper.
        if (EChatCoreUtils.isChatProcess()) {
            return this.orientation;
        } else {
            return EChatDataSharedHelper.getOrientation();
        }
    }

    @Override
    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @WorkerThread
    @Override
    public int getUnreadCount(long companyId) {
        // Throws in the single version before any lookup. Otherwise the count for one company
        // comes from the local chat records or, outside the chat process, from
        // EChatDataSharedHelper.
        if (isSingleVersion()) { // 单版没有获取的案例
            throw new UnsupportedOperationException("Single version, please don't call this method");
        }

        if (EChatCoreUtils.isChatProcess()) {
            return getChatRecordRepository().getUnreadCount(getVisitorId(), companyId);
        } else {
            return EChatDataSharedHelper.getUnreadCount(companyId);
        }
    }

    @WorkerThread
    @Override
    public boolean isMigratedUserV2() {
        // Outside the chat process, UserInfoManager is reloaded first, so a migration done by the
        // chat process is seen.
        if (ProcessManager.getInstance().isChatProcess()) {
            return UserInfoManager.getInstance().isMigratedV2();
        }
        return UserInfoManager.getInstance().reload().isMigratedV2();
    }

    public final void registerAppStatusListener() {
        if (EChatCustoms.isNeverAutoBootService() && DebugConfig.isLogEnabled()) {
            Log.i(TAG, "[Service] don't boot service from UI");
        }

        // Boots the service at once if the app is already in the foreground, because the listener
        // below only reacts to later changes.
        if (AppUtils.isAppForeground() && !EChatCustoms.isNeverAutoBootService()) {
            Log.i(TAG, "[Service] app status is foreground, boot core service");
            ServiceBootManager.bootService(getApplication(), hideStaticNotification);
        }

        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // Only the main process boots the service on a foreground change, unless auto boot
                // has been turned off through EChatCustoms. A background change is only logged.
                if (ProcessManager.getInstance().isMainProcess()) {
                    StringBuilder builder = new StringBuilder("[Service] app status is foreground");
                    if (activity != null) {
                        builder.append(", ");
                        builder.append(activity.getClass().getSimpleName());
                    }

                    if (!EChatCustoms.isNeverAutoBootService()) {
                        Log.i(TAG, builder.append(", boot service").toString());
                        ServiceBootManager.bootService(getApplication(), hideStaticNotification);
                    } else {
                        Log.i(TAG, builder.append(", don't to boot service").toString());
                    }
                }
            }

            @Override
            public void onBackground(Activity activity) {
                if (DebugConfig.isDebug()) {
                    Log.i(TAG, "[Service] app status is background, " + activity);
                }
            }
        });
    }

    // 高德地图、定位和搜索的类都存在时才支持地图功能
    public final void checkAmapSdk() {
        boolean hasMapView = LanguagePrefs.isClassExist("com.amap.api.maps.MapView");
        boolean hasLocation = LanguagePrefs.isClassExist("com.amap.api.location.AMapLocation");
        boolean hasPoiItem = LanguagePrefs.isClassExist("com.amap.api.services.core.PoiItem")
                || LanguagePrefs.isClassExist("com.amap.api.services.core.PoiItemV2");
        if (hasMapView && hasLocation && hasPoiItem) {
            hasAmapSdk = true;
        }
    }

    @Override
    public void openBox(Context context, Bundle extra) {
        // A null context falls back to the application context, and the single version throws
        // before any activity starts.
        if (context == null) {
            context = this.getApplication().getApplicationContext(); // 这里参数，也可以传入空的
        }

        if (isSingleVersion()) {
            throw new UnsupportedOperationException("Single version, please don't call this method");
        }
        MessageBoxActivity.start(context, extra);
    }

    @Override
    public void openChat(Context context, ChatParamConfig params, ExtraParamConfig extra) {
        // Passing null as the company id makes the other overload use platformCompanyId.
        this.openChat(context, null /* from config */, params, extra);
    }

    @Override
    public void setExtraParamConfig(ExtraParamConfig extra) {
        this.extraParamConfig = extra;
    }

    @Override
    public ExtraParamConfig getExtraParamConfig() {
        if (!EChatCoreUtils.isChatProcess()) {
            Log.w(TAG, "extra param config on other process");
        }

        return this.extraParamConfig;
    }

    @Override
    public void openChat(Context context, @NonNull Long companyId, ChatParamConfig params, ExtraParamConfig extra) {
        // A null, zero or negative company id falls back to platformCompanyId.
        if (companyId == null || companyId <= 0) {
            companyId = this.platformCompanyId; // 使用默认appId的企业id
        }

        ChatActivity.start(context == null ? getApplication().getApplicationContext() : context, companyId, 0, params, extra);
    }

    @Override
    public void registerUserChangeStatus(OnUserStatusChangedListener listener) {
        UserStatusReceiver.getInstance().registerListener(listener);
    }

    @Override
    public void remoteBind(final String pushInfo, @NonNull final StatusCallback callback) {
        // The callback is required. The metaData check, the request and the response parsing all
        // run on the IO pool.
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String url = getApiServerHost() + "/chatapi/sdkbindpush";
                // Binding needs a logged-in user. Without stored metaData the request is never
                // sent.
                String metaData = UserSessionManager.getInstance().getCurrentUser().getMetaData(); // 判断有没有完成用户登录绑定
                if (TextUtils.isEmpty(metaData)) {
                    callbackOnUiThread(callback, false, "Please first error user login");
                    return null;
                }

                Map<String, String> params = new HashMap<>();
                params.put("appId", getAppId());
                params.put("appSecret", getAppSecret());
                params.put("metaData", metaData);
                if (!TextUtils.isEmpty(pushInfo)) {
                    params.put("pushInfo", pushInfo);
                }

                String httpResult = RequestUtils.getInstance()
                        .requestSyn(url, 2, params);

                try {
                    Result parseResult = BaseModel.parseObject(httpResult, Result.class);
                    // On success, a non-empty company sha1 that differs from the stored one
                    // replaces it in UserInfoManager. An empty sha1 leaves the stored value
                    // untouched.
                    if (parseResult.isSuccessful()) {
                        String lastCompanySha1 = UserInfoManager.getInstance().getCompanySha1();
                        String curCompanySha1 = getSha1();
                        if (!TextUtils.isEmpty(curCompanySha1) && !curCompanySha1.equals(lastCompanySha1)) {
                            // 公司ID的sha1，用于区分用户数据是否属于当前公司
                            UserInfoManager.getInstance().setCompanySha1(curCompanySha1);
                        }

                        callbackOnUiThread(callback, true, "successful");
                    } else {
                        callbackOnUiThread(callback, false, "error");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "errorMsg parse error", e);
                    callbackOnUiThread(callback, false, "errorMsg parse error");
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.e("Error -> ", "REMOTE BIND");
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.eTag(TAG, "remotePushInfoBind", t);
                }
            }
        });
    }

    /**
     * The callback is dereferenced on the UI thread, so a null callback fails there and not at
     * this call.
     */
    public final void callbackOnUiThread(final StatusCallback callback, final boolean result, final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(result, msg);
            }
        });
    }

    @Override
    public void sendTextMessage(final Long companyId, @NonNull final String content, @NonNull final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }

        // An empty message fails at once on the caller's thread, without queuing any work.
        if (TextUtils.isEmpty(content)) { // 不能发空消息
            callback.onStatus(false, "The content cannot be empty");
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (EChatCoreUtils.isChatProcess()) {
                    String curVid = getVisitorId();
                    // In the chat process, a null, zero or negative id, or one equal to
                    // platformCompanyId, sends through the facade with the current visitor id. Any
                    // other company id fails.
                    if (companyId == null || companyId <= 0 || companyId.equals(getPlatformCompanyId())) {
                        EChatConnectFacade.SingletonHolder.getInstance().sendTextMessage(curVid, content, callback);
                    } else {
                        callbackOnUiThread(callback, false, "ChatActivity not showing, please companyId is null");
                    }
                } else {
                    // Outside the chat process the text goes to EChatDataSharedHelper, and the
                    // helper receives no callback.
                    EChatDataSharedHelper.sendMessage(companyId, content);
                }

                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                callbackOnUiThread(callback, false, t.getMessage());
            }
        });

    }

    @Override
    public void bootService() {
        // registerAppStatusListener is passed as the completion Runnable of
        // EChatMigration.startMigration.
        EChatMigration.startMigration(new Runnable() {
            @Override
            public void run() {
                registerAppStatusListener();
            }
        });
    }

    @Override
    public void setJSConnected(boolean b) {
        this.jsConnected = b;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void gotoOtherRouteChat(@NonNull final String echatTag, @NonNull final StatusCallback callback) {
        // The argument checks throw, and a missing network reports at once. The routing itself
        // runs on the IO pool.
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }

        if (TextUtils.isEmpty(echatTag)) {
            throw new IllegalArgumentException("The echatTag is not null");
        }

        if (!NetworkUtils.isConnected()) {
            callbackOnUiThread(callback, false, "The network is disconnect");
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The chat process runs the connection, chat and status checks in
                // callbackOnUiThread2. Other processes forward the tag and report the helper's
                // result pair.
                if (EChatCoreUtils.isChatProcess()) {
                    callbackOnUiThread2(echatTag, callback);
                } else {
                    Pair<Boolean, String> result = EChatDataSharedHelper.gotoOtherRoute(echatTag);
                    callbackOnUiThread(callback, result.first, result.second);
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                Log.i(TAG, "goto other route chat: ", t);
            }
        });
    }

    @Override
    public void clearUserInfo() {
        // The AES parameters are set from the current server app id and encoding key before the
        // stored user info is cleared.
        UserInfoManager.getInstance().setAesParams(this.serverAppId, this.serverEncodingKey).clearUserInfo();
    }

    @WorkerThread
    @Override
    public void setPushInfo(String pushInfo) {
        // Outside the chat process the value is kept locally and forwarded through
        // EChatDataSharedHelper. It is neither bound remotely nor written to "kv_pushinfo" here.
        if (!EChatCoreUtils.isChatProcess()) {
            // 更新到聊天进程
            this.pushInfo = pushInfo;
            if (DebugConfig.isLogEnabled()) {
                Log.i(TAG, "EChat SDK PushInfo refresh to UI process");
            }

            EChatDataSharedHelper.refreshPushInfo(pushInfo);
            return;
        }

        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "EChat SDK PushInfo handle -> " + pushInfo);
        }
        this.pushInfo = pushInfo;
        // remoteBind only queues its work, so "kv_pushinfo" is committed below before the bind
        // result is known. The bind result is only logged.
        this.remoteBind(pushInfo, new StatusCallback() {
            @Override
            public void onStatus(boolean success, String errorMsg) {
                if (DebugConfig.isLogEnabled()) {
                    Log.i(TAG, "PushInfo remote bind metaData <-> pushInfo: " + success + ", " + errorMsg);
                }
            }
        });

        this.getSharedPreferences().edit().putString("kv_pushinfo", pushInfo).commit();
    }

    @WorkerThread
    @Override
    public void setLan(String value) {
        // Empty values are ignored. Other processes are sent the language as LanguageResolver
        // resolves it, which may differ from the value passed in.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // Language handle
        LanguageResolver resolver = LanguageResolver.getInstance();
        resolver.setLanguage(value);
        if (!EChatCoreUtils.isChatProcess()) {
            EChatDataSharedHelper.setLan(resolver.getLanguage());
        }
    }

    @Override
    public void setNonNotificationVibrate(boolean isTurnOn) {
        // The field changes only in the chat process. Other processes forward the setting through
        // EChatDataSharedHelper.
        if (EChatCoreUtils.isChatProcess()) {
            this.nonNotificationVibrate = isTurnOn; // 聊天进程改写该变量
        } else {
            EChatDataSharedHelper.setNonNotificationVibrate(isTurnOn);
        }
    }

    @Override
    public void timedUpdate(boolean periodPullEnabled) {
        this.periodPullEnabled = periodPullEnabled;
    }

    @Deprecated
    @Override
    public void periodPullInformation(boolean enabled) {
        this.periodPullEnabled = enabled;
    }

    @Override
    public void setChatParamConfig(ChatParamConfig chatParamConfig) {
        // A null argument clears the existing config in place and keeps the object. Otherwise the
        // four fields are copied in, so later changes to the caller's object have no effect here.
        if (chatParamConfig == null) {
            if (this.chatParamConfig != null) {
                this.chatParamConfig.clear();
            }
        } else {
            if (this.chatParamConfig == null) {
                this.chatParamConfig = new ChatParamConfig();
            }
            this.chatParamConfig.setMyData(chatParamConfig.getMyData());
            this.chatParamConfig.setVisEvt(chatParamConfig.getVisEvt());
            this.chatParamConfig.setEchatTag(chatParamConfig.getEchatTag());
            this.chatParamConfig.setRouteEntranceId(chatParamConfig.getRouteEntranceId());// 路由入口
        }
    }

    @Override
    public ChatParamConfig getChatParamConfig() {
        // Outside the chat process a config is fetched from EChatDataSharedHelper instead of this
        // field.
        if (EChatCoreUtils.isChatProcess()) {
            return this.chatParamConfig;
        } else {
            return EChatDataSharedHelper.getChatParamConfig();
        }
    }

    @Override
    public void setWorkOrderToken(WorkOrderToken workOrderToken) {
        this.workOrderToken = workOrderToken;
    }

    @Override
    public void sendVisEvt(@NonNull final Long companyId, @NonNull final VisEvt visEvt, @NonNull final StatusCallback callback) {
        // A null callback throws, while a null event reports failure through the callback at once.
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }

        if (visEvt == null) {
            callback.onStatus(false, "VisEvt cannot be empty");
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (EChatCoreUtils.isChatProcess()) {
                    String vid = EChatCore.this.getVisitorId();
                    // A null, zero or negative id, or one equal to platformCompanyId, is accepted.
                    // Any other company fails with "not find gid".
                    if (companyId == null || companyId <= 0 || companyId.equals(getPlatformCompanyId())) {
                        // 如果Chat Activity窗口没有开启，设置到缓存里, 下次打开窗口的时候展示
                        if (!EChatCore.isChatActivityShowing()) {
                            EChatConnectFacade.SingletonHolder.getInstance().cacheVisEvt(visEvt);
                            callbackOnUiThread(callback, true, "successful");
                        } else {
                            EChatConnectFacade.SingletonHolder.getInstance().sendVisEvt(vid, visEvt, callback);
                        }
                    } else {
                        callbackOnUiThread(callback, false, "not find gid");
                    }
                } else {
                    // Outside the chat process the event goes to EChatDataSharedHelper, and this
                    // path never invokes the callback.
                    EChatDataSharedHelper.sendVisitorVisEvt(visEvt);
                }

                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                callbackOnUiThread(callback, false, t.getMessage());
            }
        });
    }

    /**
     * Moves the event out of chatParamConfig into the visEvt field. chatParamConfig must be
     * non-null here, as initChatConfig ensures in the chat process.
     */
    public void transferVisEvt() {
        VisEvt visEvt = this.chatParamConfig.getVisEvt();
        this.chatParamConfig.setVisEvt(null); // 置空
        this.visEvt = visEvt;
    }

    @Override
    public void userLogin(@NonNull final String uid, @NonNull final String metaData, @NonNull final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        // Empty arguments fail at once. Otherwise the binding request and the parsing run on the
        // IO pool.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(metaData)) {
            callback.onStatus(false, "Request parameter cannot be empty");
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    String url = getApiServerHost() + "/chatapi/sdkUserBindRelation";
                    Map<String, String> params = new HashMap<>();
                    params.put("appId", getAppId());
                    params.put("appSecret", getAppSecret());
                    params.put("metaData", metaData);
                    params.put("anonymousId", uid);
                    params.put("encryptVId", getEncryptVid());
                    params.put("from", "3");

                    String httpResult = RequestUtils.getInstance().requestSyn(url, 2, params);

                    Log.i(TAG, "After the user binds, the background returns -> " + httpResult);
                    if (TextUtils.isEmpty(httpResult)) {
                        callbackOnUiThread(callback, false, "error");
                        return null;
                    }

                    try { // 需要的参数解析
                        JSONObject jsonObject = new JSONObject(httpResult);
                        // A response without "errorCode" or "result" throws a JSONException. The
                        // catch below turns it into "error".
                        int errorCode = jsonObject.getInt("errorCode");
                        if (errorCode == 0) {
                            JSONObject jsonV = jsonObject.getJSONObject("result");
                            String encryptVID = jsonV.optString("encryptVId");
                            String tempPushInfo = jsonV.optString("pushInfo");

                            // Saves the user, then persists the new encrypted id. A returned
                            // pushInfo goes through setPushInfo, which in the chat process also
                            // starts a remote bind.
                            getUserSessionManager().saveUser(uid, metaData);
                            setEncryptVid(encryptVID);
                            if (!TextUtils.isEmpty(tempPushInfo)) { // 解析返回的pushInfo
                                setPushInfo(tempPushInfo);
                            }
                            callbackOnUiThread(callback, true, "successful");
                        } else {
                            callbackOnUiThread(callback, false, "error");
                        }
                    } catch (NullPointerException | JSONException e) {
                        Log.e(TAG, "NullPointerException | JSONException ", e);
                        callbackOnUiThread(callback, false, "error");
                    }

                    return null;
                }

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {
                    callbackOnUiThread(callback, false, "error");
                }
            });
        }
    }

    @Override
    public void updateMetaData(@NonNull final String anonymousId, @NonNull final String metaData, @NonNull final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        if (TextUtils.isEmpty(anonymousId)) {
            callback.onStatus(false, "Request parameter cannot be empty");
        } else {
            // Only the current session user's metaData can be updated. Any other uid fails without
            // a request.
            if (!anonymousId.equals(UserSessionManager.getInstance().getCurrentUser().getUid())) { // 这里需要判断自己的ID
                callback.onStatus(false, "The uid is inconsistent with the current");
            } else {
                ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        // Single version need to get the sha1
                        String sha1 = "";
                        // In the single version the company sha1 must already be known. When it is
                        // empty the call fails before any request.
                        if (isSingleVersion()) {
                            sha1 = getSha1();
                            if (TextUtils.isEmpty(sha1)) {
                                callbackOnUiThread(callback, false, "error");
                                return null;
                            }
                        }

                        String url = getApiServerHost() + "/chatapi/sdkruauce";
                        Map<String, String> params = new HashMap<>();
                        params.put("appId", getAppId());
                        params.put("appSecret", getAppSecret());
                        params.put("anonymousId", anonymousId);
                        params.put("metaData", metaData);
                        params.put("from", "3");

                        String httpResult = RequestUtils.getInstance().requestSyn(url,
                                2, params, 30 * 1000, false);
                        Log.i(TAG, "Update metaData is the background response -> " + httpResult);
                        if (TextUtils.isEmpty(httpResult)) {
                            callbackOnUiThread(callback, false, "error");
                            return null;
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(httpResult);
                                int errorCode = jsonObject.getInt("errorCode");
                                if (errorCode == 0) {
                                    // 需要更新缓存
                                    getUserSessionManager().saveUser(anonymousId, metaData);
                                    callbackOnUiThread(callback, true, "successful");
                                } else {
                                    callbackOnUiThread(callback, false, "request is error");
                                }
                            } catch (NullPointerException | JSONException e) {
                                Log.e(TAG, "NullPointerException | JSONException ", e);
                                callbackOnUiThread(callback, false, "error");
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(Throwable t) {
                        callbackOnUiThread(callback, false, "error");
                    }
                });
            }
        }
    }

    @Override
    public void isLogin(@NonNull String uid, @NonNull StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        // Answers synchronously on the caller's thread. The result says whether uid is the current
        // session user.
        callback.onStatus(UserSessionManager.getInstance().getCurrentUser().isCurrentUser(uid), "");
    }

    @Override
    public void userLogout(@NonNull final String uid, @NonNull final StatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }

        if (TextUtils.isEmpty(uid)) {
            callback.onStatus(false, "Request parameter cannot be empty");
        } else {
            // UserSessionManager decides whether this uid can be logged out. A refusal is reported
            // as a repeated logout.
            if (!UserSessionManager.getInstance().canLogout(uid)) {
                callback.onStatus(false, "Please do not repeat logout");
                return;
            }

            final UserSessionManager manager = UserSessionManager.getInstance();
            // Chat closing is queued first. Its result is only logged and does not affect the
            // outcome of the logout.
            closeAllChats(getMetaData2(), new StatusCallback() {
                @Override
                public void onStatus(boolean result, String errorMsg) {
                    LogUtils.iTag(TAG, errorMsg);
                }
            });

            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    String pushInfo = "";
                    // The user's own pushInfo is preferred. The core's pushInfo is used only when
                    // the user has none.
                    String visitorUserPushInfo = manager.getUser(uid).getPushInfo();
                    if (TextUtils.isEmpty(visitorUserPushInfo)) {
                        pushInfo = getPushInfo();
                    } else {
                        pushInfo = manager.getUser(uid).getPushInfo();
                    }

                    // 异步解绑pushInfo <-> metaData
                    if (!TextUtils.isEmpty(pushInfo)) {
                        final String fPushInfo = pushInfo;
                        final String metaData = getMetaData2();
                        String url = getApiServerHost() + "/chatapi/sdkLogout/1.0";
                        // The map is filled while it is built, before removeUser and
                        // setEncryptVid(null) below, so it carries the metaData or encrypted id of
                        // the user being logged out. metaData takes precedence over encryptVId.
                        RequestUtils.getInstance().requestAsyn(url, 2, new HashMap<String, String>(){{
                            put("appId", EChatCore.getAppIdOf(EChatCore.this));
                            put("appSecret", getAppSecret());
                            if (TextUtils.isEmpty(fPushInfo)) {
                                put("pushInfo", "");
                            } else {
                                put("pushInfo", fPushInfo);
                            }

                            if (!TextUtils.isEmpty(metaData)) {
                                put("metaData", metaData);
                            } else if (!TextUtils.isEmpty(getEncryptVid())) {
                                put("encryptVId", getEncryptVid());
                                put("from", "3");
                            }
                        }}, new RequestUtils.ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                try {
                                    Result parseResult = BaseModel.parseObject(result, Result.class);
                                    if (parseResult.isSuccessful()) {
                                        LogUtils.iTag(TAG, "unbind metaData - pushinfo successful");
                                    } else {
                                        LogUtils.iTag(TAG, "unbind metaData - pushinfo failed");
                                    }
                                } catch (Exception e) {
                                    LogUtils.eTag(TAG, e);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                LogUtils.eTag(TAG, "unbind metaData - pushinfo request error", errorMsg);
                            }
                        });
                    }

                    // Runs without waiting for the unbind response. The user is removed, the
                    // connection is closed, and both visitor ids are cleared and removed from
                    // preferences.
                    manager.removeUser(uid);
                    // 关闭连接
                    EChatDataSharedHelper.closeConnection();
                    setVisitorId(null);
                    setEncryptVid(null);

                    callbackOnUiThread(callback, true, "clear user info successful");
                    return null;
                }

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {
                    callbackOnUiThread(callback, false, t.getLocalizedMessage());
                }
            });

        }
    }

    @Override
    public boolean isConsoleLog() {
        return DebugConfig.isConsoleLog();
    }

    @Override
    public boolean isHttpDebug() {
        return DebugConfig.isHttpDebug();
    }

    @Override
    public boolean isCometdDebug() {
        return DebugConfig.isWebsocketDebug();
    }

    @Override
    public boolean isConnectDebug() {
        return DebugConfig.isConnectDebug();
    }

    @Override
    public int isHttpBodyDebug() {
        return DebugConfig.getHttpBodyType();
    }

    public boolean isUserInfoSynced() {
        return this.userInfoSynced;
    }

    public void clearUserInfoSynced() {
        this.userInfoSynced = false;
    }

    @Override
    public void disableDefaultNotification(boolean isDisable) {
        this.disableDefaultNotification = isDisable;
    }

    @Override
    public boolean isHideStaticNotification() {
        return hideStaticNotification;
    }

    public boolean isKeepService() {
        return this.keepService;
    }

    public boolean isDefaultNotificationDisabled() {
        return disableDefaultNotification;
    }

    public boolean isPeriodPullEnabled() {
        return periodPullEnabled;
    }

    public boolean isAmapAvailable() {
        return hasAmapSdk;
    }

    public boolean hasReadStoragePermission() {
        return hasReadStorage;
    }

    public boolean hasWriteStoragePermission() {
        return hasWriteStorage;
    }

    /**
     * Tests bits 2 and 4 of ChatActivity.lifecycleState. Example: a state of 4 gives 4 & 6 = 4,
     * which is true, while a state of 1 gives 0, which is false.
     */
    public boolean isChatActivityFlagSet() {
        return (ChatActivity.lifecycleState & 6) > 0;
    }

    /**
     * Unlike the check in logInitCompleted, this accepts any non-null platform company id,
     * including 0.
     */
    public final boolean hasRequiredConfig() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(serverToken)
                && !TextUtils.isEmpty(serverAppId) && platformCompanyId != null;
    }

    @Override
    public boolean isJSConnected() {
        return this.jsConnected;
    }

    @Override
    public boolean isConnectReady() {
        return isJSConnected();
    }

    @Override
    public MultiProcessSharedPreferences getSharedPreferences() {
        // Every key this class persists lives in this one multi-process store. That is how the
        // chat process and the other processes exchange ids and hosts.
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    public VisEvt getVisEvt() {
        return this.visEvt;
    }

    @Override
    public String getHostUrl() {
        // Uses the same cache rule as getVisitorId. When "extra_websocket_load_url" was never
        // written, the default host is returned.
        if (EChatCoreUtils.isChatProcess()) {
            if (TextUtils.isEmpty(this.hostUrl)) {
                this.hostUrl = this.getSharedPreferences()
                        .getString("extra_websocket_load_url", "https://im.vendor.example"); // 默认域名
            }
        } else {
            this.hostUrl = this.getSharedPreferences()
                    .getString("extra_websocket_load_url", "https://im.vendor.example");
        }

        return this.hostUrl;
    }

    @Override
    public String getSha1() {
        return this.companySha1;
    }

    @Override
    public long getCurrentCompanyId() {
        return this.currentCompanyId;
    }

    @Override
    public Long getInternalImagesSize() {
        String dirStr = EChatMediaUtils.getImageDstFilePath();
        return FileUtils.getSizeLength(dirStr);
    }

    @Override
    public Long getInternalVideosSize() {
        return FileUtils.getSizeLength(EChatCoreUtils.getVideoDstFilePath());
    }

    @Override
    public Long getPlatformCompanyId() {
        return this.platformCompanyId;
    }

    @Override
    public WorkOrderToken getWorkOrderToken() {
        return this.workOrderToken;
    }

    @Override
    public UserInfo getUserInfo() {
        // The AES parameters are refreshed from the current server settings before every read, and
        // setUserInfo below does the same before writing.
        return UserInfoManager.getInstance().setAesParams(this.serverAppId, this.serverEncodingKey).getUserInfo();
    }

    @Override
    public UserSessionManager getUserSessionManager() {
        return UserSessionManager.getInstance();
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public void setUserInfo(@NonNull UserInfo userInfo) {
        UserInfoManager.getInstance().setAesParams(this.serverAppId, this.serverEncodingKey).setUserInfo(userInfo);
    }

    @Override
    public void setCurrentCompanyId(long companyId) {
        this.currentCompanyId = companyId;
    }

    @Override
    public void setApiServerHost(String apiServerHost) {
        if (TextUtils.isEmpty(apiServerHost)) {
            return;
        }

        this.apiServerHost = apiServerHost;
        this.getSharedPreferences().edit().putString("kv_api_server_host", this.apiServerHost).commit();
    }

    @Override
    public String getApiServerHost() {
        // In the chat process the stored or default host is loaded once, under the class lock.
        // Other processes reread it on every call.
        if (EChatCoreUtils.isChatProcess()) {
            if (TextUtils.isEmpty(this.apiServerHost)) {
                synchronized (EChatCore.class) {
                    if (TextUtils.isEmpty(this.apiServerHost)) {
                        this.apiServerHost = this.getSharedPreferences().getString("kv_api_server_host", "https://imapi.vendor.example");
                    }
                }
            }
        } else {
            this.apiServerHost = this.getSharedPreferences().getString("kv_api_server_host", "https://imapi.vendor.example");
        }

        if (DebugConfig.isLogEnabled()) {
            Log.d(TAG, "API Server url:" + apiServerHost);
        }

        if (!this.apiServerHost.startsWith("http://") && !this.apiServerHost.startsWith("https://")) {
            return "https://" + this.apiServerHost;
        }

        return this.apiServerHost;
    }

    @Override
    public void setHost(@NonNull String url) {
        // 改变服务器的域名、H5地址、API地址
        boolean defineUrl = RegexUtils.isURL(url);
        List<String> matches = RegexUtils.getMatches("^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)", url);
        if (EChatCoreUtils.isMainProcess() && defineUrl && !matches.isEmpty()) {
            String newHostUrl = matches.get(0);
            this.hostUrl = newHostUrl;
            EChatCustoms.setHostUrl(newHostUrl);

            if (DebugConfig.isLogEnabled()) {
                LogUtils.wTag(TAG, StringConcatUtils.concat("update host url\uff1a", newHostUrl));
            }
            getSharedPreferences().edit().putString("extra_websocket_load_url", newHostUrl).commit();
            this.setH5Url(newHostUrl.substring(0, newHostUrl.indexOf(".")) + "sdkh5" + newHostUrl.substring(newHostUrl.indexOf(".")));
            this.setApiServerHost(this.buildApiHostUrl(newHostUrl));
        }
    }

    @Override
    public boolean setOrientation(int orientation) {
        if (orientation != 1 && orientation != 0 && orientation != 4 && orientation != -1) {
            return false;
        }
        this.orientation = orientation;
        return true;
    }

    @Override
    public void setPlatformCompanyId(@NonNull final Long companyId) {
        // Zero and negative ids are ignored. A null argument throws when it is unboxed in the
        // comparison.
        if (companyId <= 0) { // 必须大于0
            return;
        }

        this.platformCompanyId = companyId;
    }

    @Override
    public String getVersion() {
        return "RealLib 1.3.4.2";
    }

    @Deprecated
    @Override
    public void setImageLoader(EChatImageLoader loader) {
        EChatImageUtils.setImageLoader(loader);
    }

    @Override
    public void startCommunication(Context context, int type) {
        // Type 2 boots only when the app is in the foreground, and type 1 always boots. Any other
        // value picks one of the two depending on the never-auto-boot setting.
        if (type == 2) {
            ServiceBootManager.bootIfForeground(context);
        } else if (type == 1) {
            ServiceBootManager.bootService(context, this.hideStaticNotification);
        } else {
            if (EChatCustoms.isNeverAutoBootService()) {
                ServiceBootManager.bootIfForeground(context);
            } else {
                ServiceBootManager.bootService(context, this.hideStaticNotification);
            }
        }
    }

    @Override
    public void unregisterUserChangeStatus(OnUserStatusChangedListener listener) {
        UserStatusReceiver.getInstance().unregisterListener(listener);
    }

    public void stopCommunicationService(Context context) {
        ServiceBootManager.openCoreServiceFromUi(context);
    }

    @Override
    public void closeCommunication(Context context) {
        ServiceBootManager.stopServices(context);
    }

    public void setCompanyVersionType(int type) {
        this.companyVersionType = type;
    }

    public boolean isSingleVersion() {
        return this.companyVersionType == 1;
    }

    public void setNeverAutoBoot(boolean neverAutoBoot) {
        EChatCustoms.setNeverAutoBootService(neverAutoBoot);
        // The setting is stored locally and broadcast as CHAT_MESSAGE, the action the chat process
        // registers in registerChatReceiver.
        this.broadcastUpdate("kv_never_auto_boot_service", Boolean.valueOf(neverAutoBoot), "com.landaria.echatsdk.action.CHAT_MESSAGE");
    }

    public final <T> void sendCoreUpdate(String key, T value) {
        broadcastUpdate(key, value, "com.landaria.echatsdk.action.CORE_MESSAGE");
    }

    /**
     * The broadcast is limited to this app's package. Long, Integer, Boolean and Parcelable values
     * keep their types, and anything else is cast to String, which throws for other types.
     */
    public final <T> void broadcastUpdate(String key, T value, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getApplication().getPackageName());
        intent.putExtra("extra_update_key", key);
        if (value instanceof Long) {
            intent.putExtra("extra_update_value", (Long) value);
        } else if (value instanceof Integer) {
            intent.putExtra("extra_update_value", (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra("extra_update_value", (Boolean) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra("extra_update_value", (Parcelable) value);
        } else {
            intent.putExtra("extra_update_value", (String) value);
        }
        getApplication().sendBroadcast(intent);
    }

    /**
     * Logs locally first and then broadcasts the same entry as LOG_MESSAGE, which this class
     * registers outside the chat process.
     */
    public final void broadcastLog(int type, String tag, String content) {
        Log.println(type, tag, content);
        Intent intent = new Intent("com.landaria.echatsdk.action.LOG_MESSAGE");
        intent.setPackage(getApplication().getPackageName());
        intent.putExtra("extra_log_type", type);
        intent.putExtra("extra_log_tag", tag);
        intent.putExtra("extra_log_content", content);
        getApplication().sendBroadcast(intent);
    }

    @WorkerThread
    public final void vipHttpRequest(@NonNull String uid, @NonNull String metaData, @NonNull StatusCallback callback) {
        String url = getApiServerHost() + "/chatapi/sdkbavr";
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("appId", getAppId());
        formBuilder.add("appSecret", getAppSecret());
        formBuilder.add("encryptVId", getEncryptVid());
        formBuilder.add("metaData", metaData);
        formBuilder.add("from", "3");
        FormBody body = formBuilder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient okHttpClient = RequestUtils.getInstance().getOkHttpClient();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                if (BaseModel.parseObject(response.body().string(), Result.class).isSuccessful()) {
                    callbackOnUiThread(callback, true, "successful");
                    getUserSessionManager().saveUser(uid, metaData);
                } else {
                    callbackOnUiThread(callback, false, "request error");
                }
            } else {
                response.close();
                callbackOnUiThread(callback, false, "request error");
            }
        } catch (Exception e) {
            Log.e(TAG, "anonymous2VipHttpApi error", e);
            callbackOnUiThread(callback, false, e.getLocalizedMessage());
        }
    }

    public void validateSdkConfig() {
        final String url = this.getApiServerHost() + "/chatapi/sdkValidate";
        // Posts appId and appSecret. A successful Result saves the server's company id and version
        // type and marks the config validated. A failure result only broadcasts an error log.
        ThreadUtils.executeByCpu(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                OkHttpClient client = RequestUtils.getInstance().getOkHttpClient();
                Request.Builder builder = new Request.Builder();

                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("appId", appId);
                formBuilder.add("appSecret", appSecret);

                Response response = client.newCall(builder.url(url).post(formBuilder.build()).build()).execute();
                if (response.isSuccessful()) {
                    Result result = (Result) GsonUtils.fromJson(response.body().string(),
                            GsonUtils.getType(Result.class, Verified.class));
                    if (result.isSuccessful()) {
                        Verified o = (Verified) result.getResult();
                        if (o == null) {
                            return false;
                        }

                        // 验证参数是否合规
                        if (EChatCore.this.platformCompanyId.longValue() != o.getCompanyId()) {
                            EChatCore.this.broadcastLog(Log.ERROR, TAG, "Remote check companyId failure, please check!");
                        }

                        EChatCore.this.saveCompanyId(o.getCompanyId());
                        EChatCore.this.saveCompanyType(o.getCompanyVersionType());
                        EChatCore.setConfigValidatedOf(EChatCore.this, true);

                        String htmlPath = ((Verified) result.getResult()).getSdkHtmlUrl();
                        // A new H5 index path is stored and userInfoSynced is set. An unchanged
                        // path leaves both untouched.
                        if (H5ResAutoUpdateUtils.getInstance(getApplication()).isIndexPathDifferent(htmlPath)) {
                            H5ResAutoUpdateUtils.getInstance(getApplication()).updateIndexPath(htmlPath);
                            EChatCore.setUserInfoSyncedOf(EChatCore.this, true);
                        }
                    } else {
                        EChatCore.this.broadcastLog(Log.ERROR, TAG, "The verify config failure, please check! " + ProcessManager.getInstance().getCurrentProcessName());
                        if (DebugConfig.isLogEnabled()) {
                            Log.e(TAG, "verify sdk config: " + GsonUtils.toJson(result));
                        }
                    }

                    return true;
                }
                response.close();
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                // The request URL is added to the failure log only in debug builds.
                if (EChatSDK.isDebug()) {
                    EChatCoreUtils.log(Log.ERROR, TAG, "The verify config failure, url -> "
                            + url + "\n " + ThrowableUtils.getFullStackTrace(t), false);
                } else {
                    EChatCoreUtils.log(Log.ERROR, TAG, "The verify config failure \n "
                            + ThrowableUtils.getFullStackTrace(t), true);
                }
            }
        }, 10);
    }

    public String buildApiHostUrl(String raw) {
        return this.toApiHost(raw, "https");
    }

    public String getCompanySha1(final long companyId) {
        // A zero or negative id yields "". Any other id is hashed with serverToken and
        // serverAppId, the same inputs initSDKParams uses for companySha1.
        if (companyId <= 0) {
            return ""; // 企业ID不能小于等于0
        }

        String companySha1 = EChatCoreUtils.getSHA1(this.serverToken, this.serverAppId, String.valueOf(companyId));
        return companySha1;
    }

    @WorkerThread
    public void saveCompanyId(Long companyId) {
        if (companyId <= 0) {
            return;
        }

        this.platformCompanyId = companyId;
        sendCoreUpdate("kv_platform_id", companyId); // 发送到聊天进程数据更新
        this.getSharedPreferences().edit().putLong("kv_platform_id", companyId).commit();
    }

    @WorkerThread
    public final void clearPlatformCompanyId() {
        this.getSharedPreferences().edit().remove("kv_platform_id").commit();
    }

    @WorkerThread
    public void saveCompanyType(int companyType) {
        this.companyVersionType = companyType;
        sendCoreUpdate("kv_company_type", Integer.valueOf(companyType)); // 发送到聊天进程数据
        this.getSharedPreferences().edit().putInt("kv_company_type", companyType).commit();
    }

    @WorkerThread
    public final void clearCompanyType() {
        this.getSharedPreferences().edit().remove("kv_company_type").commit();
    }

    public String toApiHost(String raw, String defaultScheme) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }

        String reg = "^(.*:)//([A-Za-z0-9\\-\\.]+)(:[0-9]+)?(.*)$";
        List<List<String>> res = RegexUtils.getMatcheAllGroups(reg,
                !raw.startsWith("http") ? defaultScheme + "://" + raw : raw); // 第0位是完整匹配
        if (!res.isEmpty()) {
            List<String> values = res.get(0);
            // Element 0 is the whole match, so a port and a path in the input stay in the result.
            if (!values.isEmpty() && values.size() >= 1) {
                String urlHost = values.get(0);
                return urlHost.substring(0, urlHost.indexOf(".")) + "api" + urlHost.substring(urlHost.indexOf("."));
            }
        }

        return "";
    }

    @Override
    public void initSDKParams(String appId,
                              String appSecret,
                              String serverToken,
                              String serverAppId,
                              String serverEncodingKey,
                              Long platformCompanyId) {
        // serverEncodingKey is not part of the null check, so it may be null while the other five
        // must be set.
        ObjectUtils.requireNonNulls(appId, appSecret, serverToken, serverAppId, platformCompanyId); // 空判断

        DeviceInfoManager.getInstance().setSdkAppId(appId).setPlatformId(platformCompanyId);

        this.appId = appId;
        this.appSecret = appSecret;
        this.serverToken = serverToken;
        this.serverAppId = serverAppId;
        this.serverEncodingKey = serverEncodingKey;
        this.platformCompanyId = platformCompanyId;
        // The company sha1 is derived once from the configured company id here. A company id
        // replaced later by initSpData or saveCompanyId does not recompute it.
        this.companySha1 = EChatCoreUtils.getSHA1(serverToken, serverAppId, platformCompanyId.toString());

        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG, "SDK init configs -> appId: " + this.appId + " ,\n"
                    + "appSecret: " + maskSecret(appSecret) + " ,\n"
                    + "serverToken: " + maskSecret(serverToken) + " ,"
                    + "serverAppId: " + serverAppId + " ,\n"
                    + "serverEncodingKey: " + maskSecret(serverEncodingKey) + "\n"
                    + "platformCompanyId: " + this.platformCompanyId + ",\n"
                    + " current process:" + ProcessManager.getInstance().getCurrentProcessName());
        }

        this.initialized = true; // SDK初始化已经完成
        // initSpData runs in the background. A stored platform id or company type above 0 can
        // replace the values just set.
        this.initSpData();
        if (EChatCoreUtils.isChatProcess()) {
            this.validateSdkConfig();
        }
    }

    public final void initSpData() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (ProcessManager.getInstance().isChatProcess()) {
                    // The chat process reloads both ids from preferences, overwriting any values
                    // already in the fields.
                    visitorId = getSharedPreferences().getString("kv_visitorid", "");
                    encryptVId = getSharedPreferences().getString("kv_encryptvid", "");
                }

                Long platformId = getSharedPreferences().getLong("kv_platform_id", 0L);
                if (platformId > 0) {
                    setPlatformCompanyId(platformId);
                }

                int companyType = getSharedPreferences().getInt("kv_company_type", 0);
                if (companyType > 0) {
                    setCompanyVersionType(companyType);
                }

                if (ProcessManager.getInstance().isChatProcess()) {
                    // ConnectManager gets callbacks instead of fixed strings, so it reads the
                    // current host and H5 URL through the lazy getters whenever it needs them.
                    ConnectManager.getInstance().url(new ConnectManager.GetUrlCallback() {
                        @Override
                        public String mainUrl() {
                            return getHostUrl();//IM域名
                        }

                        //H5服务链接
                        @Override
                        public String resUrl() {
                            return getH5Url();
                        }
                    }).updateDDoSConfigAction();
                }

                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (DebugConfig.isLogEnabled()) {
                    Log.i(TAG, "init SP data successful");
                }
            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "init SP data fail");
            }
        });
    }

    /**
     * Starts as true. Only the chat process changes it, through setNonNotificationVibrate.
     */
    public boolean nonNotificationVibrate = true;

    @Override
    public boolean isNonNotificationVibrate() {
        return this.nonNotificationVibrate;
    }

    /**
     * Outside the chat process the callback runs on the current thread. The chat process always
     * posts it to the UI thread.
     */
    public final void callbackByProcess(StatusCallback callback, boolean result, String errorMsg) {
        if (!EChatCoreUtils.isChatProcess()) {
            callback.onStatus(result, errorMsg);
        } else {
            callbackOnUiThread(callback, result, errorMsg);
        }
    }

    public final void checkStoragePermissions(Application app) {
        try {
            String packageName = app.getPackageName();
            PackageManager pm = app.getPackageManager();
            // requestedPermissions lists the permissions declared in the manifest. A null list
            // leaves both flags false.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            if (permissions == null) {
                Log.i(TAG, "NO STORAGE PERMISSION");
                return;
            }
            // Either of the media read permissions or the older external read permission sets the
            // read flag. The early exit only runs for entries that match none of the three names.
            for (String p : permissions) {
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(p)) {
                    hasWriteStorage = true;
                } else if ("android.permission.READ_MEDIA_IMAGES".equals(p)
                        || "android.permission.READ_MEDIA_VIDEO".equals(p)) {
                    hasReadStorage = true;
                } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(p)) {
                    hasReadStorage = true;
                } else if (hasReadStorage && hasWriteStorage) {
                    break;
                }
            }

            Log.i(TAG, "EChatSDK Storage Permission XML Write:" + hasWriteStorage + ", Read:" + hasReadStorage);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "EChatSDK Storage Permission check error", e);
        }
    }

    // 上次进程退出时发送中或发送失败的媒体消息，重置为待发送
    public final void handleLastDieMediaFail() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Loads the media messages with the three listed ets values. Only messages whose
                // parsed send status is 2 or 3 are changed below.
                List list = EChatCore.this.getMessageRepository().findMessagesByEts("161", "162", "163");
                if (DebugConfig.isLogEnabled()) {
                    Log.i(TAG, "EChat core media handle last die send media fail count:" + list.size());
                }

                boolean changed = false;
                for (ChatMessage message : (List<ChatMessage>) list) {
                    LocalMsg msg = BaseChatMessageHandler.parseLocalMsg(message);
                    // Only messages in send status 2 or 3 are reset to 0. The rest of the list
                    // goes to updateMessages unchanged.
                    if (msg.getSendStatus() != 2 && msg.getSendStatus() != 3) {
                        continue;
                    }
                    LogUtils.iTag(TAG, "EChat core handle last die send media fail",
                            GsonUtils.toJson(message.getData()));
                    // The status is reset both in the parsed message data and in the row's own
                    // column, and the update time is refreshed, so the two copies agree.
                    msg.setSendStatus(0);
                    message.setData((Map) GsonUtils.fromJson(msg.toJSONString(),
                            GsonUtils.getMapType(String.class, Object.class)));
                    message.setSendStatus(0);
                    message.setUpdateTime(TimeUtils.getNowMills());
                    changed = true;
                }
                // The whole list is written back, changed or not. The returned flag only decides
                // whether onSuccess logs completion.
                EChatCore.this.getMessageRepository().updateMessages(list);
                return changed;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    LogUtils.iTag(TAG, "EChat core handle last die send media fail over!");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(TAG, t);
            }
        }, 1);
    }

    /**
     * Every context use in this class goes through Utils.getApp().
     */
    public Application getApplication() {
        return Utils.getApp();
    }
}

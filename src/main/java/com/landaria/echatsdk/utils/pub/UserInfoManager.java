/*
 * Keeps the visitor's user info in a multi-process shared preferences store and turns it into
 * encrypted metadata. A newly set user is held as "wait" until getMetaData(true) promotes it to
 * "current". A clear request is held as a flag and applied at that same point, dropping both
 * users. setAesParams must come first: setUserInfo refuses without the app id and key, and
 * metadata stays null without them. Outside the chat process, reads reload from storage first and
 * writes are also pushed to the chat process through EChatCoreUtils.updateValue.
 */
package com.landaria.echatsdk.utils.pub;

import android.text.TextUtils;

import com.landaria.echatsdk.core.interfaces.IUserInfoManager;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.landaria.echatsdk.core.utils.aes.AesException;
import com.landaria.echatsdk.core.utils.aes.AesUtils;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;

public class UserInfoManager implements IUserInfoManager {
    private static final String TAG = "EChat_User";

    /**
     * The user last promoted by getMetaData(true), and the only one the encrypted metadata is
     * built from.
     */
    private UserInfo currentUserInfo;
    /**
     * A user set but not yet promoted; getUserInfo prefers it over currentUserInfo.
     */
    private UserInfo waitUserInfo;

    private boolean migratedToV2;

    /**
     * Pending clear: while true, getUserInfo returns null, and the next getMetaData(true) drops
     * both users.
     */
    private boolean clearUserInfo;

    private String appId;
    private String encodingKey;

    private static final String KV_CURRENT_USER_INFO = "kv_current_user_info";
    private static final String KV_WAIT_USER_INFO = "kv_wait_user_info";
    private static final String KV_CLEAR_USER_INFO = "kv_clear_user_info";
    private static final String KV_MIGRATED_V2_USER_INFO_MANAGER = "kv_migrated_v2_user_info_manager";
    private static final String KV_COMPANY_SHA1 = "kv_user_company_sha1";


    /**
     * Holder-class singleton: the instance and its first reload from storage are created on the
     * first call, once per process.
     */
    public static UserInfoManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        private final static UserInfoManager INSTANCE = new UserInfoManager();

        private LazyHolder() {}
    }

    private UserInfoManager() {
        reload();
    }


    /**
     * Replaces all four in-memory fields with stored values. Anything set only in memory through
     * updateWaitUserInfo or updateClearFlags is overwritten by what storage holds. Absent keys are
     * read as null strings and false flags.
     */
    public UserInfoManager reload() {
        this.currentUserInfo = UserInfo.parseObject(getMultiSP().getString(KV_CURRENT_USER_INFO, null), UserInfo.class);

        this.waitUserInfo = UserInfo.parseObject(getMultiSP().getString(KV_WAIT_USER_INFO, null), UserInfo.class);

        this.clearUserInfo = getMultiSP().getBoolean(KV_CLEAR_USER_INFO, false);

        this.migratedToV2 = getMultiSP().getBoolean(KV_MIGRATED_V2_USER_INFO_MANAGER, false);

        StringBuilder logBuilder = new StringBuilder(">>>> init reload configs");

        if (currentUserInfo != null) {
            logBuilder.append("\n> current -> ").append(currentUserInfo.toJSONString());
        } else {
            logBuilder.append("\n> current -> null");
        }

        if (waitUserInfo != null) {
            logBuilder.append("\n> wait -> ").append(waitUserInfo.toJSONString());
        } else {
            logBuilder.append("\n> wait -> null");
        }

        logBuilder.append("\n> clear -> ").append(clearUserInfo).append("\n> migratedToV2 -> ").append(migratedToV2);

        if (DebugConfig.isDebug()) {
            EChatCoreUtils.log(TAG, logBuilder.toString(), DebugConfig.consoleLog);
        }

        return this;
    }

    /**
     * Held in memory only, not stored, so each process's instance needs them before setUserInfo or
     * getMetaData can use them.
     */
    public UserInfoManager setAesParams(String appId, String encodingKey) {
        this.appId = appId;
        this.encodingKey = encodingKey;
        return this;
    }

    @Override
    public IUserInfoManager setUserInfo(final UserInfo userInfo) {

        // The checks run in order; the first that fails logs a warning and returns without
        // touching memory or storage.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(encodingKey)) {
            EChatCoreUtils.warn(TAG, "setUserInfo fail, serverAppId and serverEncodingKey is null, please check EChatSDK.init(...).", DebugConfig.isConsoleLog());
            return this;
        }

        if (userInfo == null) {
            EChatCoreUtils.warn(TAG, "setUserInfo fail, userInfo is null", DebugConfig.isConsoleLog());
            return this;
        }

        if (TextUtils.isEmpty(userInfo.getUid())) {
            EChatCoreUtils.warn(TAG, "setUserInfo fail, userInfo uid is null", DebugConfig.isConsoleLog());
            return this;
        }

        if (DebugConfig.isDebug()) {
            EChatCoreUtils.log(TAG, "setUserInfo -> " + userInfo.toJSONString(), DebugConfig.consoleLog);
        }

        // A new user cancels a pending clear in memory. The wait value, the migration flag and the
        // cleared clear flag are written below.
        this.migratedToV2 = true;
        this.clearUserInfo = false;
        this.waitUserInfo = userInfo;

        // The clear key is removed rather than stored as false, so reload falls back to its
        // default of false.
        getMultiSP().edit().putString(KV_WAIT_USER_INFO, userInfo.toJSONString()).putBoolean(KV_MIGRATED_V2_USER_INFO_MANAGER, true).remove(KV_CLEAR_USER_INFO).commit();

        // Only non-chat processes push the new user to the chat process; inside the chat process
        // the fields set above are already its own.
        if (!ProcessManager.getInstance().isChatProcess()) {
            updateChatProcessValue("kv_refresh_v2_user_info", userInfo);
        }

        return this;
    }

    @Override
    public IUserInfoManager clearUserInfo() {
        // Only sets the flag; stored users stay until getMetaData(true) removes them.
        this.clearUserInfo = true;
        getMultiSP().edit().putBoolean(KV_CLEAR_USER_INFO, this.clearUserInfo).commit();
        if (!ProcessManager.getInstance().isChatProcess()) {
            updateChatProcessValue("kv_clean_v2_user_info", Boolean.TRUE);
        }
        return this;
    }

    public String getMetaData() {
        return getMetaData(false);
    }

    public boolean isMigratedV2() {
        // True once any trace of user handling exists. For example, a clear flag alone, with no
        // user ever stored, still returns true.
        return migratedToV2 || currentUserInfo != null || waitUserInfo != null || clearUserInfo;
    }

    @Override
    public UserInfo getUserInfo() {
        // Outside the chat process memory may be stale, so storage is re-read first; the chat
        // process uses its in-memory values as they stand.
        if (!ProcessManager.getInstance().isChatProcess()) {
            reload();
        }
        if (clearUserInfo) {
            return null;
        }
        // Example: wait = B and current = A returns B, the user that the next getMetaData(true)
        // will promote.
        return waitUserInfo != null ? waitUserInfo : currentUserInfo;
    }

    public void updateClearFlags(final boolean clear) {
        if (DebugConfig.isDebug()) {
            EChatCoreUtils.log(TAG, "onReceive: KV_CLEAR_USER_INFO -> " + clear, DebugConfig.consoleLog);
        }
        // Changes memory only; nothing is written to storage.
        this.clearUserInfo = clear;
    }

    public void updateWaitUserInfo(final UserInfo userInfo) {
        if (DebugConfig.isDebug()) {
            EChatCoreUtils.log(TAG, "onReceive: KV_REFRESH_V2_USER_INFO -> " + userInfo.toJSONString(), DebugConfig.consoleLog);
        }
        // Memory only, and cancels a pending clear just as setUserInfo does.
        this.waitUserInfo = userInfo;
        this.clearUserInfo = false;
    }

    /**
     * With update true, pending state is applied and stored before encrypting; with false, the
     * current user is encrypted as it stands.
     */
    public String getMetaData(final boolean update) {

        if (!ProcessManager.getInstance().isChatProcess()) {
            reload();
        }

        if (update) {
            // A clear wins over a waiting user: both users and the flag are removed together.
            if (this.clearUserInfo) {
                this.currentUserInfo = null;
                this.waitUserInfo = null;
                getMultiSP().edit().remove(KV_CURRENT_USER_INFO).remove(KV_WAIT_USER_INFO).remove(KV_CLEAR_USER_INFO).commit();
            } else {
                // With no waiting user, current stays unchanged, so repeated update calls leave
                // the same result.
                if (this.waitUserInfo != null) {
                    this.currentUserInfo = this.waitUserInfo;
                    this.waitUserInfo = null;
                    getMultiSP().edit().putString(KV_CURRENT_USER_INFO, this.currentUserInfo.toJSONString()).remove(KV_WAIT_USER_INFO).commit();
                }
            }
        }

        String metadata = null;

        // The current user's XML is encrypted with AesUtils keyed by encodingKey and appId. The
        // result is null when there is no current user, when either parameter is empty, or on
        // AesException, which is logged.
        if (this.currentUserInfo != null && (!TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.encodingKey))) {
            try {
                AesUtils aesUtils = new AesUtils(encodingKey, appId);
                metadata = aesUtils.encrypt(this.currentUserInfo.toXml());
            } catch (AesException e) {
                EChatCoreUtils.error(TAG, "getMetaData error", e, DebugConfig.isConsoleLog());
            }
        }

        if (DebugConfig.isDebug()) {
            EChatCoreUtils.log(TAG, StringConcatUtils.concat("getMetaData v2 -> ", metadata), DebugConfig.consoleLog);
        }
        return metadata;
    }

    /**
     * The company (its SHA1) the stored user data belongs to, null before one is stored.
     */
    public String getCompanySha1() {
        return getMultiSP().getString(KV_COMPANY_SHA1, null);
    }

    public void setCompanySha1(String companySha1) {
        getMultiSP().edit().putString(KV_COMPANY_SHA1, companySha1).commit();
    }

    private MultiProcessSharedPreferences getMultiSP() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    /**
     * Hands the key and value to EChatCoreUtils.updateValue together with the chat-message action
     * string.
     */
    private <T> void updateChatProcessValue(final String key, final T value) {
        EChatCoreUtils.updateValue(key, value, "com.landaria.echatsdk.action.CHAT_MESSAGE");
    }
}

package com.brilaria.xtrendlite.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.app.MyApplication;
import com.google.gson.Gson;

import app.model2.CacheInfo;

/**
 * The app's per-device settings: login and trade tokens with the time they were saved (per key,
 * usually the device id or an exchange code), the last login account, app version and user agent,
 * and a few "already shown" switches. Kept in the "user_config" SharedPreferences file.
 */
public class UserConfig {

    private static final String PREFS = "user_config";
    private static final String KEY_TRADE_TOKEN = "trade_token_";
    private static final String KEY_TOKEN_TIME = "token_time_";
    private static final String KEY_LOGIN_TIME = "login_time_";
    private static final String KEY_LAST_TOKEN = "last_token";
    private static final String KEY_CACHE_INFO = "cache_info";
    private static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String KEY_LAST_TEL_CODE = "last_tel_code";
    private static final String KEY_CURRENT_TEL_CODE = "current_tel_code";
    private static final String KEY_TEL_CODE = "tel_code";
    private static final String KEY_WELCOME_BANNER_CLOSED = "welcome_banner_closed";
    private static final String KEY_ONE_TAP_CLOSED = "one_tap_closed";
    private static final String KEY_NEED_REFRESH = "need_refresh";
    private static final String KEY_TTL = "auth_ttl";
    private static final String KEY_ENV = "env";

    /** The app's source id sent with requests that name their origin. */
    public static final int SOURCE_ID = 14;

    /** How long a saved token is taken as valid, in milliseconds (24 hours until the user picks another). */
    public static long AUTH_TIME_TO_LIVE = 24 * 60 * 60 * 1000L;

    private static volatile UserConfig instance;
    private static final Gson GSON = new Gson();

    private final Context context;

    private UserConfig(Context context) {
        this.context = context;
        AUTH_TIME_TO_LIVE = prefs().getLong(KEY_TTL, AUTH_TIME_TO_LIVE);
    }

    /** The shared config; a null context falls back to the application. */
    public static UserConfig getInstance(@Nullable Context context) {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    Context app = context != null && context.getApplicationContext() != null
                            ? context.getApplicationContext() : MyApplication.getInstance();
                    instance = new UserConfig(app);
                }
            }
        }
        return instance;
    }

    public static UserConfig getInstanceForContext(@Nullable Context context) {
        return getInstance(context);
    }

    public static UserConfig of(@Nullable Context context) {
        return getInstance(context);
    }

    /** Sets how long tokens stay valid (milliseconds) and keeps it for later runs. */
    public static void setTokenExpireTime(long ttlMillis) {
        if (ttlMillis <= 0) {
            return;
        }
        AUTH_TIME_TO_LIVE = ttlMillis;
        getInstance(null).prefs().edit().putLong(KEY_TTL, ttlMillis).apply();
    }

    public static void setTokenExpireType(long ttlMillis) {
        setTokenExpireTime(ttlMillis);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(@Nullable String value) {
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- tokens

    /** Saves the token under the key (device id) and remembers it as the current token. */
    public void setTradeToken(Context context, String key, String token) {
        prefs().edit().putString(KEY_TRADE_TOKEN + key(key), token).putString(KEY_LAST_TOKEN, token).apply();
    }

    public void saveTradeToken(Context context, String key, String token) {
        setTradeToken(context, key, token);
    }

    /** The token saved for this device, "" when none. */
    public String getTradeToken(Context context) {
        String deviceId = com.brilaria.xtrendlite.tools.StringUtils2.getDeviceId(context);
        String token = prefs().getString(KEY_TRADE_TOKEN + key(deviceId), null);
        return token != null ? token : prefs().getString(KEY_LAST_TOKEN, "");
    }

    /** The token saved last, "" when none. */
    public String getToken() {
        return prefs().getString(KEY_LAST_TOKEN, "");
    }

    /** Records when the token for the key was saved. */
    public void setTradeTokenTime(Context context, String key, long time) {
        prefs().edit().putLong(KEY_TOKEN_TIME + key(key), time).apply();
    }

    public void saveTradeTokenTime(Context context, String key, long time) {
        setTradeTokenTime(context, key, time);
    }

    public void saveTokenTime(Context context, String key, long time) {
        setTradeTokenTime(context, key, time);
    }

    public void setTokenTime(Context context, String key, long time) {
        setTradeTokenTime(context, key, time);
    }

    /** Records a login for the key; a login also renews the token time. */
    public void saveLoginTime(Context context, String key, long time) {
        prefs().edit().putLong(KEY_LOGIN_TIME + key(key), time).putLong(KEY_TOKEN_TIME + key(key), time).apply();
    }

    public void setLoginTime(Context context, String key, long time) {
        saveLoginTime(context, key, time);
    }

    /** When the token for the key was last saved (0 when never). */
    public long getUpdateTime(Context context, String key) {
        return prefs().getLong(KEY_TOKEN_TIME + key(key), 0L);
    }

    // ---------------------------------------------------------------- last login

    /** The remembered login (phone, e-mail or provider); an empty phone entry when none. */
    @NonNull
    public CacheInfo getCacheInfo() {
        String json = prefs().getString(KEY_CACHE_INFO, null);
        if (json != null) {
            try {
                CacheInfo info = GSON.fromJson(json, CacheInfo.class);
                if (info != null) {
                    return info;
                }
            } catch (Exception ignored) {
                // unreadable: fall through to an empty entry
            }
        }
        return new CacheInfo(CacheInfo.CACHE_TYPE_0, "", "");
    }

    public void setCacheInfo(@Nullable CacheInfo info) {
        if (info == null) {
            prefs().edit().remove(KEY_CACHE_INFO).apply();
        } else {
            prefs().edit().putString(KEY_CACHE_INFO, GSON.toJson(info)).apply();
        }
    }

    public void saveCacheInfo(@Nullable CacheInfo info) {
        setCacheInfo(info);
    }

    /** Forgets the remembered login when it is the given one (same type and number). */
    public void removeCacheInfo(@Nullable CacheInfo info) {
        if (info == null) {
            return;
        }
        CacheInfo current = getCacheInfo();
        boolean sameType = current.getCacheType() != null && current.getCacheType().equals(info.getCacheType());
        boolean sameNum = key(current.getCacheNum()).equals(key(info.getCacheNum()));
        if (sameType && sameNum) {
            setCacheInfo(null);
        }
    }

    public String getLastAccount() {
        return prefs().getString(KEY_LAST_ACCOUNT, "");
    }

    public void setLastAccount(String account) {
        prefs().edit().putString(KEY_LAST_ACCOUNT, account).apply();
    }

    public String getLastTelCode() {
        return prefs().getString(KEY_LAST_TEL_CODE, "");
    }

    public void setLastTelCode(String telCode) {
        prefs().edit().putString(KEY_LAST_TEL_CODE, telCode).apply();
    }

    public void setCurrentTelCode(String telCode) {
        prefs().edit().putString(KEY_CURRENT_TEL_CODE, telCode).putString(KEY_LAST_TEL_CODE, telCode).apply();
    }

    public void setTelCode(String telCode) {
        prefs().edit().putString(KEY_TEL_CODE, telCode).apply();
    }

    // ---------------------------------------------------------------- switches

    public void setWelcomeBannerClosed(boolean closed) {
        prefs().edit().putBoolean(KEY_WELCOME_BANNER_CLOSED, closed).apply();
    }

    public boolean isWelcomeBannerClosed() {
        return prefs().getBoolean(KEY_WELCOME_BANNER_CLOSED, false);
    }

    public void setOneTapClosed(boolean closed) {
        prefs().edit().putBoolean(KEY_ONE_TAP_CLOSED, closed).apply();
    }

    public boolean isOneTapClosed() {
        return prefs().getBoolean(KEY_ONE_TAP_CLOSED, false);
    }

    /** Marks that screens showing orders should reload. */
    public void setNeedRefresh(boolean needRefresh) {
        prefs().edit().putBoolean(KEY_NEED_REFRESH, needRefresh).apply();
    }

    public boolean isNeedRefresh() {
        return prefs().getBoolean(KEY_NEED_REFRESH, false);
    }

    /** Forgets tokens, times and the remembered login. */
    public void clear() {
        prefs().edit().clear().apply();
    }

    // ---------------------------------------------------------------- app

    @Nullable
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app version name ("1.2.3"), "" when unknown. */
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getVersion() {
        return getVersionName();
    }

    public String getAppVersion() {
        return getVersionName();
    }

    /** The user agent sent with requests: app, version, system and device. */
    public String getUserAgent() {
        String system = System.getProperty("http.agent");
        return "XTrendLite/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + ")" + (system != null ? " " + system : "");
    }

    /** "debug" for a debuggable build or when set so, else "release". */
    public String getEnv() {
        String env = prefs().getString(KEY_ENV, null);
        if (env != null) {
            return env;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? "debug" : "release";
    }

    /**
     * The store the app was installed from: the "MARKET_CODE" manifest value, else the installer's
     * package name, else "".
     */
    public String getMarketCode() {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.get("MARKET_CODE") != null) {
                return String.valueOf(meta.get("MARKET_CODE"));
            }
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public int getSourceId() {
        return SOURCE_ID;
    }
}

/*
 * Gathers the data sent with each report and turns base URLs plus parameter maps into query URLs.
 * getCommonInfo builds a DeviceInfo once from build constants, the tracker configuration, the user
 * from StatisticsAgent and, when a context exists, screen, telephony and battery readings, then
 * caches it until resetCommonInfo clears it. ConfigInfo instead reads the configuration, the
 * install id and the token afresh on every toMap call. The URL builders add each parameter
 * URL-encoded after '?' or '&'.
 */
package com.belrario.mobile.datastatistics.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.belrario.mobile.datastatistics.AppExecutorProvider;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.belrario.mobile.datastatistics.StatisticsAgent;
import com.belrario.mobile.datastatistics.StatisticsManager;
import com.belrario.mobile.datastatistics.TrackerConfig;
import com.belrario.mobile.datastatistics.entity.DeviceInfo;
import com.brilaria.xtrendlite.config.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds what every report carries (device, user, configuration) and the report URLs. Reports go
 * to the app's API host (ApiConfig.baseUrl), so they follow the server the app is set to.
 */
public class StatisticsUtils {

    /**
     * Shared cache guarded by the two synchronized methods; the user id and token inside stay as
     * they were when it was built.
     */
    private static DeviceInfo commonInfo;

    /** Device and user data of every report; built once and rebuilt after resetCommonInfo. */
    public static synchronized DeviceInfo getCommonInfo() {
        if (commonInfo == null) {
            // If the context is still null here, the result lacks screen, telephony and battery
            // values, and it stays cached like that until resetCommonInfo.
            commonInfo = buildCommonInfo(AppExecutorProvider.context);
        }
        return commonInfo;
    }

    /** Drops the cached common data, for example after the user changed. */
    public static synchronized void resetCommonInfo() {
        commonInfo = null;
    }

    private static DeviceInfo buildCommonInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        TrackerConfig config = ClickTracker.getConfig();
        info.brand = Build.BRAND;
        info.osVersion = Build.VERSION.RELEASE;
        info.platform = "android";
        info.userId = StatisticsAgent.getUserId();
        // Without a configuration or app code the product id is an empty string, not null.
        info.productId = config != null && config.getAppCode() != null ? config.getAppCode().name() : "";
        info.deviceType = Build.MODEL;
        info.deviceDetail = Build.MANUFACTURER + " " + Build.MODEL;
        info.osLanguage = Locale.getDefault().toString();
        info.deviceToken = ClickTracker.getOptions().getUserToken();
        info.ipAddress = "";
        // Without a context, screen, density, operator, SIM state and battery are left unset.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
            info.density = String.valueOf(metrics.densityDpi);
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                info.networkProvider = telephony.getNetworkOperatorName();
                info.simState = String.valueOf(telephony.getSimState());
            }
            // Registering a null receiver only returns the last sticky battery broadcast; nothing
            // stays registered.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Integer percentage: level 45 on scale 50 gives 45 * 100 / 50 = 90. A missing
                // level or a scale of 0 gives an empty string instead of dividing by zero.
                info.battery = level >= 0 && scale > 0 ? String.valueOf(level * 100 / scale) : "";
            }
        }
        return info;
    }

    /** The configuration part of a report: which kind of report (key), app, level and user. */
    public static ConfigInfo getConfigInfo(String configKey) {
        return new ConfigInfo(configKey);
    }

    /**
     * Both base URLs are the same host; the two names only differ for callers.
     */
    public static String getGifBaseUrl() {
        return baseUrl();
    }

    public static String getApiBaseUrl() {
        return baseUrl();
    }

    private static String baseUrl() {
        String base = ApiConfig.baseUrl == null ? "" : ApiConfig.baseUrl;
        // Always ends in one slash, so a null base becomes "/".
        return base.endsWith("/") ? base : base + "/";
    }

    public static String buildGifUrl(String url, Map<String, String> params) {
        return appendQuery(url, params);
    }

    public static String buildApiUrl(String url, Map<String, String> params) {
        return appendQuery(url, params);
    }

    private static String appendQuery(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        // A URL that already has a query continues it: "a?x=1" plus {y: 2} gives "a?x=1&y=2".
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are dropped, while a null value is sent as an empty
                // value, "k=".
                if (entry.getKey() == null) {
                    continue;
                }
                builder.append(separator).append(encode(entry.getKey())).append('=')
                        .append(encode(entry.getValue() == null ? "" : entry.getValue()));
                // Only the first appended parameter uses '?'; every later one uses '&'.
                separator = '&';
            }
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so the raw text is only a formal fallback.
            return text;
        }
    }

    /**
     * Holds only the key; everything else is read when toMap runs, so it reflects the
     * configuration and token current at that moment.
     */
    public static class ConfigInfo {
        private final String configKey;

        ConfigInfo(String configKey) {
            this.configKey = configKey;
        }

        public Map<String, String> toMap() {
            TrackerConfig config = ClickTracker.getConfig();
            Map<String, String> map = new HashMap<>();
            map.put("ck", configKey == null ? "" : configKey);
            map.put("ac", config != null && config.getAppCode() != null ? config.getAppCode().name() : "");
            map.put("lv", config != null ? String.valueOf(config.getLevel()) : "");
            map.put("uuid", StatisticsManager.getUuid());
            map.put("adm", StatisticsAgent.getAdMarket());
            map.put("mob", StatisticsAgent.getUserPhone());
            // The token goes under the name the configuration chooses, and a null token is sent as
            // an empty value.
            if (config != null && config.getTokenKey() != null) {
                String token = ClickTracker.getOptions().getUserToken();
                map.put(config.getTokenKey(), token == null ? "" : token);
            }
            return map;
        }
    }
}

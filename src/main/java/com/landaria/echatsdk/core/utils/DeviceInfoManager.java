/*
 * Holds one process-wide instance, created through the holder class on the first getInstance call.
 * Its setters return that instance, so calls can be chained. The app id and platform id are
 * whatever callers last set, and the Android id is read from secure settings on the first request
 * and then cached.
 */
package com.landaria.echatsdk.core.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

/**
 * The device and SDK identity sent with the SDK's logs.
 */
public final class DeviceInfoManager {

    private String sdkAppId;
    private Long platformId;
    private String androidId;

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    public DeviceInfoManager setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
        return this;
    }

    public DeviceInfoManager setPlatformId(Long platformId) {
        this.platformId = platformId;
        return this;
    }

    public Long getPlatformId() {
        return platformId;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        // A null Android id is stored as "", so the settings read happens only once.
        if (androidId == null) {
            String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = id == null ? "" : id;
        }
        return androidId;
    }

    public String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    private static final class Holder {
        private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }
}

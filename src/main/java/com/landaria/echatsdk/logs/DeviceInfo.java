/*
 * A plain data holder that describes the device and app environment: OS and API level, app and SDK
 * versions, screen metrics, free RAM and storage, and a root flag, on top of whatever BaseInfo
 * carries. It has no logic; each field has one getter and one setter that read or assign it as is.
 * The boxed Long and Integer fields can be null when a caller never set them, while the primitive
 * density and root fields fall back to 0 and false.
 */
package com.landaria.echatsdk.logs;

import androidx.annotation.Keep;

import com.landaria.echatsdk.logs.model.BaseInfo;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the field
 * names stay as written.
 */
@Keep
public class DeviceInfo extends BaseInfo {
    private String apiLevel;
    private String appVersion;
    /**
     * A primitive, so an unset density reads as 0.0 rather than null.
     */
    private float density;
    /**
     * Boxed so that "not collected" (null) is distinct from a real value of 0; freeSpace below
     * works the same way.
     */
    private Long freeRam;
    private Long freeSpace;
    private String manufacturer;
    private String model;
    /**
     * Boxed like freeRam, so it stays null until setOrientation is called.
     */
    private Integer orientation;
    private String resolution;
    /**
     * Defaults to false when never set; its getter uses the isRoot name that boolean properties
     * take.
     */
    private boolean root;
    private String screenSize;
    private String sdkH5Version;
    private String sdkVersion;
    private String system;
    private String systemVersion;

    public String getApiLevel() {
        return apiLevel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public float getDensity() {
        return density;
    }

    public Long getFreeRam() {
        return freeRam;
    }

    public Long getFreeSpace() {
        return freeSpace;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public String getResolution() {
        return resolution;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getSdkH5Version() {
        return sdkH5Version;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public boolean isRoot() {
        return root;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setFreeRam(Long freeRam) {
        this.freeRam = freeRam;
    }

    public void setFreeSpace(Long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setSdkH5Version(String sdkH5Version) {
        this.sdkH5Version = sdkH5Version;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

}

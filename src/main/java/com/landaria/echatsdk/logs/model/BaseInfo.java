/*
 * Holds the fields that log records share: device, app package, company, visitor, staff and a
 * timestamp string. Subclasses such as CrashInfo add their own payload to these fields. The class
 * is abstract, so only subclasses are created, either empty and then filled through the setters,
 * or all at once by the six-argument constructor; @Keep stops shrinking from removing or renaming
 * it.
 */
package com.landaria.echatsdk.logs.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public abstract class BaseInfo {

    @NonNull
    private String deviceId;

    @NonNull
    private String appPackage;

    /**
     * The boxed Long types let companyId and staffId stay null when they are unknown, and toString
     * then prints them as null.
     */
    private Long companyId;

    private String visitorId;

    private Long staffId;

    private String timestamp;

    @Override
    public String toString() {
        return "BaseInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", companyId=" + companyId +
                ", visitorId='" + visitorId + '\'' +
                ", staffId=" + staffId +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    public BaseInfo() {
    }

    public BaseInfo(@NonNull String deviceId
            , @NonNull String appPackage
            , Long companyId
            , String visitorId
            , Long staffId
            , String timestamp) {
        this.deviceId = deviceId;
        this.appPackage = appPackage;
        this.companyId = companyId;
        this.visitorId = visitorId;
        this.staffId = staffId;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getAppPackage() {
        return appPackage;
    }

    public Long getCompanyId() {
        return companyId;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setAppPackage(@NonNull String appPackage) {
        this.appPackage = appPackage;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}

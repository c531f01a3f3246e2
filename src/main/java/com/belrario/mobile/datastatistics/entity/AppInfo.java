/*
 * A plain holder of four values with a getter and setter each. No field is checked or derived, and
 * until its setter runs, each text field stays null and firstInstallTime stays 0.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * An application entry of the app list report (AppListReport), serialised to JSON.
 */
public class AppInfo {
    private String packageName;
    private String appName;
    private String versionName;
    private long firstInstallTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }
}

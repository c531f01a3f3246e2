/*
 * Holds four log switches, read from JSON with Gson under the short keys in the annotations, plus
 * a flag marking a built-in config. Each switch is a string, and its is…Enable check compares it
 * with "1". The two factories return built-in configs with every switch on ("1") or every switch
 * off ("0"); both set isDefault to true so callers can tell them apart from a config that came
 * from JSON.
 */
package com.landaria.echatsdk.logs;

import androidx.annotation.Keep;

import com.landaria.echatsdk.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

@Keep
public class LogConfig {

    /**
     * The JSON key and the Java name differ. Changing either side breaks the mapping for that
     * switch; the same holds for the three fields below.
     */
    @SerializedName("CDCfg")
    private String publicLog;
    @SerializedName("OLCfg")
    private String defaultLog;
    @SerializedName("CLCfg")
    private String crashLog;
    @SerializedName("CDSCfg")
    private String customLog;
    /**
     * Has no serialized name, so Gson reads and writes it under the field name itself.
     */
    private boolean isDefault;


    public LogConfig(String publicLog, String defaultLog, String crashLog, String customLog, boolean isDefault) {
        this.publicLog = publicLog;
        this.defaultLog = defaultLog;
        this.crashLog = crashLog;
        this.customLog = customLog;
        this.isDefault = isDefault;
    }

    /**
     * Lets Gson create an instance before filling in fields. Every field stays null or false until
     * it is set.
     */
    public LogConfig() {
    }

    /**
     * All four switches are "1", so every is…Enable check returns true.
     */
    public static LogConfig getDefaultConfig() {
        return new LogConfig("1", "1", "1", "1", true);
    }
    /**
     * All four switches are "0", so every is…Enable check returns false.
     */
    public static LogConfig getDisableConfig() {
        return new LogConfig("0", "0", "0", "0", true);
    }

    public String getCrashLog() {
        return crashLog;
    }

    public String getCustomLog() {
        return customLog;
    }

    public String getDefaultLog() {
        return defaultLog;
    }

    public String getPublicLog() {
        return publicLog;
    }

    /**
     * Any value other than "1", such as "0" or "true", counts as disabled.
     */
    public boolean isCrashLogEnable() {
        return StringUtils.equals(crashLog, "1");
    }

    public boolean isCustomLogEnable() {
        return StringUtils.equals(customLog, "1");
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDefaultLogEnable() {
        return StringUtils.equals(defaultLog, "1");
    }

    public boolean isPublicLogEnable() {
        return StringUtils.equals(publicLog, "1");
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    public void setCustomLog(String customLog) {
        this.customLog = customLog;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDefaultLog(String defaultLog) {
        this.defaultLog = defaultLog;
    }

    public void setPublicLog(String publicLog) {
        this.publicLog = publicLog;
    }

}

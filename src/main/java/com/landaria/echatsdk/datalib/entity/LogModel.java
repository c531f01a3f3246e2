/*
 * Room entity for the logs table, one row per recorded error: crash and log file paths, an error
 * message, a URL, two boolean flags, three version strings and a creation time. Room fills rows
 * through the no-argument constructor and the setters, while the ignored nine-argument constructor
 * builds a new record in one call and leaves id and url unset. The isUpload flag is read through
 * isUpload() and written through setUpload(). Equality and hashing cover all eleven columns.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 错误日志数据表
 */
@Entity(tableName = "logs")
public class LogModel {

    /**
     * An insert with id left at 0 gets a new value from SQLite; the nine-argument constructor
     * never sets it, so it stays 0 there.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "crashPath")
    private String crashPath;

    @ColumnInfo(name = "logPath")
    private String logPath;

    @ColumnInfo(name = "errorMessage")
    private String errorMessage;

    /**
     * Room stores the two boolean flags as INTEGER 0 or 1.
     */
    @ColumnInfo(name = "hasEChat")
    private boolean hasEChat;

    @ColumnInfo(name = "isUpload")
    private boolean isUpload;

    @ColumnInfo(name = "sdk_version")
    private String sdkVersion;

    @ColumnInfo(name = "h5_version")
    private String h5Version;

    @ColumnInfo(name = "app_version")
    private String appVersion;

    /**
     * Plain long with no unit fixed by this class; it holds whatever the caller passes to the
     * constructor or setter.
     */
    @ColumnInfo(name = "createTime")
    private long createTime;

    public LogModel() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCrashPath() {
        return crashPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getH5Version() {
        return h5Version;
    }

    public int getId() {
        return id;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasEChat() {
        return hasEChat;
    }

    public boolean isUpload() {
        return isUpload;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCrashPath(String crashPath) {
        this.crashPath = crashPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public void setHasEChat(boolean hasEChat) {
        this.hasEChat = hasEChat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * The setter drops the is prefix of its field, while the getter keeps it as isUpload().
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url is not a parameter, so a record built here holds a null url until setUrl is called, and
     * id stays 0 so the insert generates it.
     */
    @Ignore
    public LogModel(String crashPath, String logPath, String errorMessage, boolean hasEChat,
                    boolean isUpload, String sdkVersion, String h5Version, String appVersion, long createTime) {
        this.crashPath = crashPath;
        this.logPath = logPath;
        this.errorMessage = errorMessage;
        this.hasEChat = hasEChat;
        this.isUpload = isUpload;
        this.sdkVersion = sdkVersion;
        this.h5Version = h5Version;
        this.appVersion = appVersion;
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LogModel logModel = (LogModel) o;
        // The generated id is compared as well, so a record built in memory (id 0) is unequal to
        // the same record read back after insert with its new id.
        return id == logModel.id &&
                hasEChat == logModel.hasEChat &&
                isUpload == logModel.isUpload &&
                createTime == logModel.createTime &&
                Objects.equals(crashPath, logModel.crashPath) &&
                Objects.equals(logPath, logModel.logPath) &&
                Objects.equals(url, logModel.url) &&
                Objects.equals(errorMessage, logModel.errorMessage) &&
                Objects.equals(sdkVersion, logModel.sdkVersion) &&
                Objects.equals(h5Version, logModel.h5Version) &&
                Objects.equals(appVersion, logModel.appVersion);
    }

    @Override
    public int hashCode() {
        // Booleans add 1 or 0, and the long createTime is folded into an int by XORing its high
        // and low 32 bits.
        int result = id;
        result = 31 * result + Objects.hashCode(crashPath);
        result = 31 * result + Objects.hashCode(logPath);
        result = 31 * result + Objects.hashCode(url);
        result = 31 * result + Objects.hashCode(errorMessage);
        result = 31 * result + (hasEChat ? 1 : 0);
        result = 31 * result + (isUpload ? 1 : 0);
        result = 31 * result + Objects.hashCode(sdkVersion);
        result = 31 * result + Objects.hashCode(h5Version);
        result = 31 * result + Objects.hashCode(appVersion);
        // Example: for createTime 0x0000000100000002, the shift right by 32 gives 1, the XOR
        // yields 0x0000000100000003, and the int cast keeps the low half, 3.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        return result;
    }
}

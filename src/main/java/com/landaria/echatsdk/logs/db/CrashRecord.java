/*
 * Room entity for one crash entry, stored in the crash_records table. It holds the device and app
 * package, optional company, visitor and staff identifiers, the crash text, a related file and log
 * location, create and update timestamps, and an uploaded flag. Rows are written by binding each
 * getter. They are read back by creating an instance with the no-argument constructor and filling
 * it through the setters, so every persisted field needs both accessors. Equality and hashing
 * cover all fourteen fields, the id included.
 */
package com.landaria.echatsdk.logs.db;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Keep
@Entity(tableName = "crash_records")
@SuppressWarnings("ALL")
public class CrashRecord {

    /**
     * Zero means the record is not yet stored. On insert, an id of 0 is bound as NULL, so SQLite
     * assigns the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * Marked non-null, so Room declares this column NOT NULL, and equals and hashCode call methods
     * on it without a null check.
     */
    @ColumnInfo(name = "device_id")
    @NonNull
    private String deviceId;

    @ColumnInfo(name = "app_package")
    @NonNull
    private String appPackage;

    /**
     * Boxed, so an absent company is stored as SQL NULL rather than 0; staffId below works the
     * same way.
     */
    @ColumnInfo(name = "company_id")
    private Long companyId;

    @ColumnInfo(name = "visitor_id")
    private String visitorId;

    @ColumnInfo(name = "staff_id")
    private Long staffId;

    /**
     * Without ColumnInfo the column takes the field name, here hasEChat; content, file and
     * uploaded follow the same rule. The value is stored as 1 or 0.
     */
    private boolean hasEChat;

    private String content;

    private String file;

    @ColumnInfo(name = "log_dir")
    private String logDir;

    @ColumnInfo(name = "log_name_prefix")
    private String logNamePrefix;

    /**
     * update_time orders the batch query, oldest first, while create_time is the value the
     * age-based delete compares against.
     */
    @ColumnInfo(name = "update_time")
    private long updateTime;

    @ColumnInfo(name = "create_time")
    private long createTime;

    private boolean uploaded;

    /**
     * Compares every field, the id included. A record before insert (id 0) and the same data read
     * back with its assigned id are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CrashRecord that = (CrashRecord) o;
        return id == that.id && hasEChat == that.hasEChat && uploaded == that.uploaded && updateTime == that.updateTime && createTime == that.createTime && deviceId.equals(that.deviceId) && appPackage.equals(that.appPackage) && Objects.equals(companyId, that.companyId) && Objects.equals(visitorId, that.visitorId) && Objects.equals(staffId, that.staffId) && Objects.equals(content, that.content) && Objects.equals(file, that.file) && Objects.equals(logDir, that.logDir) && Objects.equals(logNamePrefix, that.logNamePrefix);
    }

    /**
     * Combines the same fourteen fields as equals in a fixed order, multiplying the running value
     * by 31 before adding each field's hash. Records that are equal under equals therefore hash
     * alike, and null optional fields contribute 0.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + appPackage.hashCode();
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + Objects.hashCode(visitorId);
        result = 31 * result + Objects.hashCode(staffId);
        result = 31 * result + Boolean.hashCode(hasEChat);
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(file);
        result = 31 * result + Objects.hashCode(logDir);
        result = 31 * result + Objects.hashCode(logNamePrefix);
        result = 31 * result + Boolean.hashCode(uploaded);
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + Long.hashCode(createTime);
        return result;
    }

    @NonNull
    public String getAppPackage() {
        return appPackage;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public String getFile() {
        return file;
    }

    public long getId() {
        return id;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getLogNamePrefix() {
        return logNamePrefix;
    }

    public Long getStaffId() {
        return staffId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isHasEChat() {
        return hasEChat;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setAppPackage(@NonNull String appPackage) {
        this.appPackage = appPackage;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHasEChat(boolean hasEChat) {
        this.hasEChat = hasEChat;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public void setLogNamePrefix(String logNamePrefix) {
        this.logNamePrefix = logNamePrefix;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}

/*
 * A log record is one log_records row, mapped column by column, and also the source of the
 * NormalRecord sent to the log server. Room converts action, logType and intervalType through the
 * listed converters. The database sorts by updateTime, which also becomes the timestamp sent to
 * the server. The fields start as Java defaults except logType and intervalType, which have
 * non-null defaults for their NOT NULL columns.
 */
package com.landaria.echatsdk.logs.db;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.landaria.echatsdk.logs.NormalRecord;

/**
 * One collected log (log_records). Default records are uploaded once and removed; cycle and
 * only-once records stay and are marked uploaded.
 */
@Keep
@Entity(tableName = "log_records")
@TypeConverters({LogActionConverter.class, LogTypeConverter.class, IntervalConverter.class})
public class LogRecord {

    /**
     * 0 until stored: the insert binds it through nullif(?, 0), so SQLite assigns the row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    // Nullable in log_records. getNormalRecord sends null as "", as it does for appPackage.
    @ColumnInfo(name = "device_id")
    private String deviceId;

    @ColumnInfo(name = "app_package")
    private String appPackage;

    // A boxed Long so a missing company stays NULL in the column rather than 0. staffId and
    // interval follow the same rule.
    @ColumnInfo(name = "company_id")
    private Long companyId;

    @ColumnInfo(name = "visitor_id")
    private String visitorId;

    @ColumnInfo(name = "staff_id")
    private Long staffId;

    // The action column is NOT NULL and stored as the action's code, so set an action before
    // inserting. A stored code that matches no action reads back as NATIVE.
    @ColumnInfo(name = "action")
    private LogAction action;

    @ColumnInfo(name = "log_level")
    private int logLevel;

    @ColumnInfo(name = "content")
    private String content;

    /** A log file uploaded with the record, or null. */
    @ColumnInfo(name = "file")
    private String file;

    // The default keeps the NOT NULL log_type column filled when the caller never sets a type. The
    // DAO filters and sorts by this column.
    @ColumnInfo(name = "log_type")
    private LogType logType = LogType.LOG_DEFAULT;

    // Stored as INTEGER 0 or 1.
    @ColumnInfo(name = "uploaded")
    private boolean uploaded;

    // The default NONE fills the NOT NULL interval_type column. interval itself may stay null.
    @ColumnInfo(name = "interval_type")
    private IntervalType intervalType = IntervalType.NONE;

    @ColumnInfo(name = "interval")
    private Long interval;

    // The DAO queries order by this column, oldest first, and getNormalRecord sends it as the
    // timestamp.
    @ColumnInfo(name = "update_time")
    private long updateTime;

    @ColumnInfo(name = "create_time")
    private long createTime;

    /**
     * The record as the log server takes it.
     */
    public NormalRecord getNormalRecord() {
        // Copies only the server-facing fields. file, logType, uploaded, intervalType, interval
        // and createTime are left out. For example, action JS with deviceId null gives action 2
        // and deviceId "". A null action gives a null action code.
        NormalRecord record = new NormalRecord();
        record.setAction(action == null ? null : action.getCode());
        record.setAppPackage(appPackage == null ? "" : appPackage);
        record.setCompanyId(companyId);
        record.setContent(content);
        record.setDeviceId(deviceId == null ? "" : deviceId);
        record.setLogLevel(logLevel);
        record.setStaffId(staffId);
        record.setTimestamp(updateTime);
        record.setVisitorId(visitorId);
        return record;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public LogAction getAction() {
        return action;
    }

    public void setAction(LogAction action) {
        this.action = action;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public LogType getLogType() {
        return logType;
    }

    public void setLogType(LogType logType) {
        this.logType = logType;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public IntervalType getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(IntervalType intervalType) {
        this.intervalType = intervalType;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Leaves out the device, app, company, visitor and staff ids, the log level and
        // createTime.
        return "LogRecord{id=" + id + ", action=" + action + ", logType=" + logType + ", uploaded=" + uploaded
                + ", intervalType=" + intervalType + ", interval=" + interval + ", file=" + file
                + ", updateTime=" + updateTime + ", content=" + content + "}";
    }
}

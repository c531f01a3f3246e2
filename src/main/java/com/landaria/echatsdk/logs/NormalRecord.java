/*
 * A single log entry that ties a message and level to a device, app package, company, visitor,
 * staff member and action at a timestamp. Two entries are equal when all nine fields match, and
 * hashCode folds in the same nine fields, so equal records hash alike. Records can therefore be
 * used as set or map keys, or to drop duplicates. equals and hashCode call methods directly on
 * deviceId and appPackage, so both must be set before a record is compared or hashed. The other
 * reference fields may be null, and two nulls count as equal.
 */
package com.landaria.echatsdk.logs;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

@Keep
public class NormalRecord {
    /**
     * Boxed and nullable; equals and hashCode treat null as a value of its own.
     */
    private Integer action;
    /**
     * The annotation only documents intent; nothing here checks it, and equals and hashCode throw
     * NullPointerException if this is null.
     */
    @NonNull
    private String appPackage;
    private Long companyId;
    private String content;
    @NonNull
    private String deviceId;
    /**
     * A primitive that defaults to 0 when never set.
     */
    private int logLevel;
    private Long staffId;
    private long timestamp;
    private String visitorId;

    /**
     * Equality covers every field, so changing any field changes which records count as
     * duplicates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NormalRecord record = (NormalRecord) o;

        // The cheap primitive comparisons run first, so most mismatches exit before any string
        // comparison.
        if (logLevel != record.logLevel) return false;

        if (timestamp != record.timestamp) return false;

        // Called on this record's value, which must be non-null; the other record's value may be
        // null and simply gives false.
        if (! deviceId.equals(record.deviceId)) return false;
        if (! appPackage.equals(record.appPackage)) return false;
        // Objects.equals treats two nulls as equal and one null as unequal.
        if (! Objects.equals(companyId, record.companyId)) return false;
        if (! Objects.equals(visitorId, record.visitorId)) return false;
        if (! Objects.equals(staffId, record.staffId)) return false;
        if (! Objects.equals(action, record.action)) return false;

        return Objects.equals(content, record.content);

    }

    /**
     * Uses the usual multiply-by-31 chaining over the same fields equals compares, so equal
     * records always get equal hashes. Any field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        int result = deviceId.hashCode();
        result = 31 * result + appPackage.hashCode();
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (visitorId != null ? visitorId.hashCode() : 0);
        result = 31 * result + (staffId != null ? staffId.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        // The level enters the hash as is; no null case is needed because it is a primitive int.
        result = 31 * result + logLevel;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // Combines the high and low 32 bits of the long before truncating, e.g. 0x0000000100000002
        // gives 1 ^ 2 = 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public Integer getAction() {
        return action;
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

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Boxes the primitive level, so the result is never null even though the return type allows
     * it.
     */
    public Integer getLogLevel() {
        return logLevel;
    }

    public Long getStaffId() {
        return staffId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setAction(Integer action) {
        this.action = action;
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

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

}

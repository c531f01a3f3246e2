/*
 * Room entity for one row of the companys table, holding a company's name, last message text,
 * unread count, big icon path and timestamp, keyed by companyId.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "companys")
public class Company {
    /**
     * Boxed so the key may be null; for an INTEGER PRIMARY KEY column, SQLite then assigns the
     * next row id on insert.
     */
    @ColumnInfo(name = "companyId")
    @PrimaryKey
    private Integer companyId;
    @ColumnInfo(name = "companyName")
    private String companyName;
    @ColumnInfo(name = "lastContent")
    private String lastContent;
    /**
     * Nullable, so a missing value reads back as null rather than zero and must be checked before
     * unboxing.
     */
    @ColumnInfo(name = "unreadCount")
    private Integer unreadCount;
    @ColumnInfo(name = "bigIconPath")
    private String bigIconPath;
    /**
     * Primitive, so the column is NOT NULL and an unset value is stored as 0.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    public String getBigIconPath() {
        return bigIconPath;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLastContent() {
        return lastContent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }
}

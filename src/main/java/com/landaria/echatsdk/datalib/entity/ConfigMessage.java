/*
 * Maps one row of the `configs` table, with its data map converted by JsonMapUtils. Room builds
 * rows through the no-argument constructor and the setters. Code that creates a new message uses
 * the four-argument constructor, which @Ignore hides from Room and which stamps createTime.
 * isForward and isPublic start at 0, and updateTime stays 0 until updateTm is called.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.landaria.echatsdk.sdk.pro.JsonMapUtils;

import java.util.Map;

/**
 * A configuration message of the server (configs table), kept until it is forwarded to the chat page; public ones apply to every company.
 */
@Entity(tableName = "configs")
@TypeConverters(JsonMapUtils.class)
public class ConfigMessage {

    /**
     * Leave this at 0 on a new message so that the insert generates the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    @ColumnInfo(name = "visitorId")
    private String visitorId;

    /**
     * Because this is a Long, NULL is also possible besides the 0 that the constructor comment
     * describes.
     */
    @ColumnInfo(name = "companyId")
    private Long companyId;

    @ColumnInfo(name = "data")
    private Map<String, Object> data;

    @ColumnInfo(name = "mt")
    private String mt;

    @ColumnInfo(name = "isForward")
    private int isForward;

    @ColumnInfo(name = "isPublic")
    private int isPublic;

    @ColumnInfo(name = "updateTime")
    private long updateTime;

    @ColumnInfo(name = "createTime")
    private long createTime;

    public ConfigMessage() {
    }

    /**
     * A new configuration message of the visitor and company (0: not tied to one), created now.
     */
    @Ignore
    public ConfigMessage(String visitorId, Long companyId, Map<String, Object> data, String mt) {
        // echatId stays 0 here, so the insert assigns it.
        this.visitorId = visitorId;
        this.companyId = companyId;
        this.data = data;
        this.mt = mt;
        // createTime is the wall clock at construction, not at insert, so a message built now and
        // stored later carries the earlier time.
        this.createTime = System.currentTimeMillis();
    }

    public int getEchatId() {
        return echatId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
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

    /**
     * Marks the row as changed now.
     */
    public void updateTm() {
        // Only updateTime changes; createTime is kept as it is.
        this.updateTime = System.currentTimeMillis();
    }
}

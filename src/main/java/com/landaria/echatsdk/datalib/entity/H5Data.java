/*
 * Room entity for the h5_data table, holding key/value text entries tied to a visitor id and a
 * company id, with an extra int cid column. The composite index on visitor_id and company_id lets
 * lookups by visitor, or by visitor and company together, avoid a full table scan. Room uses the
 * no-argument constructor, and the ignored three-argument one is for callers building a row in
 * code.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 用于与H5交互的数据存储
 */
@Entity(indices = {@Index(value = {"visitor_id", "company_id"})}, tableName = "h5_data")
public class H5Data {

    // Left at 0, the key is treated as unset and SQLite assigns a new one on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echat_id")
    private int echatId;

    @ColumnInfo(name = "visitor_id")
    private String visitorId;

    // Boxed Long, so the column is nullable; equals compares it with Objects.equals, so two nulls
    // match.
    @ColumnInfo(name = "company_id")
    private Long companyId;

    // key and value start as empty strings rather than null, so a new object holds null here only
    // if a setter passes one.
    @ColumnInfo(name = "key")
    private String key = "";

    @ColumnInfo(name = "value")
    private String value = "";

    // Starts at -1, which the three-argument constructor also leaves in place.
    @ColumnInfo(name = "cid")
    private int cid = -1;

    public H5Data() {
    }

    // Sets only visitor, company and value: key stays empty, cid stays -1, and echatId stays 0 so
    // an insert generates it.
    @Ignore
    public H5Data(String visitorId, Long companyId, String value) {
        this.visitorId = visitorId;
        this.companyId = companyId;
        this.value = value;
    }

    public int getCid() {
        return cid;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public int getEchatId() {
        return echatId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        H5Data h5Data = (H5Data) o;
        // Includes the generated echatId, so rows that are otherwise equal but have different keys
        // compare unequal.
        return echatId == h5Data.echatId &&
                cid == h5Data.cid &&
                Objects.equals(visitorId, h5Data.visitorId) &&
                Objects.equals(companyId, h5Data.companyId) &&
                Objects.equals(key, h5Data.key) &&
                Objects.equals(value, h5Data.value);
    }

    @Override
    public int hashCode() {
        int result = echatId;
        result = 31 * result + Objects.hashCode(visitorId);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + Objects.hashCode(key);
        result = 31 * result + Objects.hashCode(value);
        result = 31 * result + cid;
        return result;
    }
}

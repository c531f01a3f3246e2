/*
 * Room entity for the wgets table, one row per queued URL together with the company id and visitor
 * id it belongs to. Room uses the no-argument constructor and the setters, and equality, hashing
 * and toString all cover the four columns, the generated key included.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 存放待执行的url操作
 */
@Entity(tableName = "wgets")
public class WaitGet {

    /**
     * Left at 0, the key is generated on insert, so two queued rows with the same URL, company and
     * visitor still get distinct keys and compare unequal.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    @ColumnInfo(name = "url")
    private String url;

    /**
     * Boxed Long, so it may be null, and Objects.equals in equals treats two nulls as equal.
     */
    @ColumnInfo(name = "companyId")
    private Long companyId;

    @ColumnInfo(name = "visitorId")
    private String visitorId;

    public WaitGet() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WaitGet waitGet = (WaitGet) o;
        return echatId == waitGet.echatId &&
                Objects.equals(url, waitGet.url) &&
                Objects.equals(companyId, waitGet.companyId) &&
                Objects.equals(visitorId, waitGet.visitorId);
    }

    @Override
    public int hashCode() {
        // A null url, companyId or visitorId each contributes 0 to the multiply-by-31 chain.
        int result = echatId;
        result = 31 * result + Objects.hashCode(url);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + Objects.hashCode(visitorId);
        return result;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public int getEchatId() {
        return echatId;
    }

    public String getUrl() {
        return url;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public String toString() {
        return "WaitGet{" +
                "echatId=" + echatId +
                ", url='" + url + '\'' +
                ", companyId=" + companyId +
                ", visitorId='" + visitorId + '\'' +
                '}';
    }
}

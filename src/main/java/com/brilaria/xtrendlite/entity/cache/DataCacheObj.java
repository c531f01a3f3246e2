/*
 * Holds one cached server response as an ORMLite database row, together with the user, cache type
 * and language it belongs to. Each constructor fills a different subset of these columns. Any
 * column a constructor skips stays null until a setter fills it.
 */
package com.brilaria.xtrendlite.entity.cache;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DataCacheObj implements Serializable {
    /**
     * The database assigns this key when the row is first inserted. A newly built object reads 0
     * until ORMLite writes the generated key back onto it.
     */
    @DatabaseField(generatedId = true)
    private int localId;
    @DatabaseField
    private String urlAddress; //url 地址
    @DatabaseField
    private String cacheResponseStr; // 缓存内容
    /**
     * Stored as a boxed Long, so a row whose time was never set is saved and read back as null
     * rather than 0.
     */
    @DatabaseField
    private Long updateTime; // 数据更新时间
    @DatabaseField
    private String userId; // 用户id，用来区分哪一个用户的数据缓存
    @DatabaseField
    private String type; // 用来区分不同的数据缓存类型
    @DatabaseField
    private String language;

    public DataCacheObj() {
    }

    /**
     * Leaves updateTime, userId and language null, so a row built this way is not tied to any
     * user.
     */
    public DataCacheObj(String urlAddress, String cacheResponseStr, String type) {
        this.urlAddress = urlAddress;
        this.cacheResponseStr = cacheResponseStr;
        this.type = type;
    }

    /**
     * The only constructor that sets updateTime; type and language stay null.
     */
    public DataCacheObj(String urlAddress, String cacheResponseStr, Long updateTime, String userId) {
        this.urlAddress = urlAddress;
        this.cacheResponseStr = cacheResponseStr;
        this.updateTime = updateTime;
        this.userId = userId;
    }

    public DataCacheObj(String urlAddress, String cacheResponseStr, String type, String userId) {
        this.urlAddress = urlAddress;
        this.cacheResponseStr = cacheResponseStr;
        this.type = type;
        this.userId = userId;
    }

    /**
     * Sets every column except localId and updateTime.
     */
    public DataCacheObj(String urlAddress, String cacheResponseStr, String type, String userId, String language) {
        this.urlAddress = urlAddress;
        this.cacheResponseStr = cacheResponseStr;
        this.type = type;
        this.userId = userId;
        this.language = language;
    }

    public String getCacheResponseStr() {
        return cacheResponseStr;
    }

    public String getLanguage() {
        return language;
    }

    public int getLocalId() {
        return localId;
    }

    public String getType() {
        return type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setCacheResponseStr(String cacheResponseStr) {
        this.cacheResponseStr = cacheResponseStr;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

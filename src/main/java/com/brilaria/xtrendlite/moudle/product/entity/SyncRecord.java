/*
 * Holds one synced record: an id, a key naming the operation, its data as a single string, and
 * creation and update times, all kept as strings with no parsing or checks.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class SyncRecord implements Serializable{

    private String createTime;

    private String id;

    /**
     * Stored as raw text; any structure inside it is decoded by the caller, not here.
     */
    private String optData;

    private String optKey;

    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOptData() {
        return optData;
    }

    public String getOptKey() {
        return optKey;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptData(String optData) {
        this.optData = optData;
    }

    public void setOptKey(String optKey) {
        this.optKey = optKey;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}

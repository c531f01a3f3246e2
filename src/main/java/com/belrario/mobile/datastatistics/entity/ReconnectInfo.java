/*
 * Describes the settings of one reconnect attempt and turns them into a string map for reporting.
 * The constructor or the setters fill in type, strategy, count, interval and remark. toMap adds
 * the uuid and the creation time at the moment it is called.
 */
package com.belrario.mobile.datastatistics.entity;

import com.belrario.mobile.datastatistics.StatisticsManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 重连信息
 */
public class ReconnectInfo implements Serializable {

    /**
     * Values for reconnectType: backoff or fixed interval.
     */
    public static final String RECONNECT_TYPE_BACKOFF = "1";//退避式
    public static final String RECONNECT_TYPE_FIXED = "2";//固定间隔式

    /**
     * Defaults are kept as strings, like every field, so they can go into the map unchanged.
     */
    public static final String RECONNECT_COUNT_DEFAULT = "1";//默认 重连次数
    public static final String RECONNECT_TIME_DEFAULT = "2";//默认 重连间隔

    private String type;//类型
    private String reconnectType;//重连类型
    private String reconnectCount;//重连次数
    private String reconnectTime;//重连间隔时间
    private String remark;//备注
    private String uuid;//uuid
    private String createTime;//创建时间

    /**
     * Leaves every field null; the setters below fill them in.
     */
    public ReconnectInfo() {
    }

    /**
     * 组装map
     */
    public Map<String, String> toMap() {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("type", getType());
        // The uuid comes from StatisticsManager on each call, not from this object's uuid field.
        stringMap.put("uuid", StatisticsManager.getUuid());
        stringMap.put("reconnectType", getReconnectType());
        stringMap.put("reconnectCount", getReconnectCount());
        stringMap.put("reconnectTime", getReconnectTime());
        // The creation time is the current epoch milliseconds when toMap runs, so two calls give
        // different values if time has passed between them.
        stringMap.put("createTime", String.valueOf(System.currentTimeMillis()));
        stringMap.put("remark", getRemark());
        return stringMap;
    }

    /**
     * Takes the values in the order they are stored; none of them is checked or converted.
     */
    public ReconnectInfo(String type, String reconnectType, String reconnectCount,
                         String reconnectTime, String remark) {
        this.type = type;
        this.reconnectType = reconnectType;
        this.reconnectCount = reconnectCount;
        this.reconnectTime = reconnectTime;
        this.remark = remark;
    }

    public String getReconnectCount() {
        return reconnectCount;
    }

    public String getReconnectTime() {
        return reconnectTime;
    }

    public String getReconnectType() {
        return reconnectType;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public void setReconnectCount(String reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public void setReconnectTime(String reconnectTime) {
        this.reconnectTime = reconnectTime;
    }

    public void setReconnectType(String reconnectType) {
        this.reconnectType = reconnectType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

}

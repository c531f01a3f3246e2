/*
 * Records a page's identifier with its start and end times, and converts them into a three-key
 * string map.
 */
package com.belrario.mobile.datastatistics.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面信息
 */
public class PageInfo {
    /**
     * Fields start empty, so toMap gives empty strings rather than null unless a caller assigns
     * null.
     */
    public String pageId = "";//pid 页面标识
    public String startTime = "";//页面开始时间
    public String endTime = "";//页面结束时间

    public Map<String, String> toMap() {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("pId", pageId);
        stringMap.put("st", startTime);
        stringMap.put("et", endTime);
        return stringMap;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pId='" + pageId + '\'' +
                ", st='" + startTime + '\'' +
                ", et='" + endTime + '\'' +
                '}';
    }
}

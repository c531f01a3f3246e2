/*
 * Carries one user event and converts it into the string map that is reported.
 */
package com.belrario.mobile.datastatistics.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件
 */
public class EventInfo {
    public String eId;//事件Id
    public String obj;//事件附加信息
    public String page;//所在页面
    public String title;//标题
    public String path;//路径
    public String index;//所在位置
    /**
     * When this is 1, toMap leaves out the eId key; page is never put in the map.
     */
    public int reportMode;

    public Map<String, String> toMap() {
        Map<String, String> stringMap = new HashMap<String, String>();
        if (reportMode != 1) {
            stringMap.put("eId", eId);
        }
        // Null or empty title, path and index become empty strings, so these keys never map to
        // null.
        stringMap.put("title", TextUtils.isEmpty(title) ? "" : title);
        stringMap.put("path", TextUtils.isEmpty(path) ? "" : path);
        stringMap.put("index", TextUtils.isEmpty(index) ? "" : index);
        if (TextUtils.isEmpty(obj)) {
            stringMap.put("obj", "");
        } else {
            // Every carriage return and line feed is removed, so "a\r\nb\nc" becomes "abc".
            stringMap.put("obj", obj.replaceAll("(\r\n|\r|\n|\n\r)", ""));//删除换行
        }

        return stringMap;
    }

    @Override
    public String toString() {
        return "EventInfo{" +
                "eId='" + eId + '\'' +
                ", obj='" + obj + '\'' +
                ", page='" + page + '\'' +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", index='" + index + '\'' +
                '}';
    }
}

/*
 * Holds one error report and converts it into a string map for sending, with three error code
 * constants.
 */
package com.belrario.mobile.datastatistics.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误信息
 */
public class ErrorInfo {
    public String erId;//错误码标识符号
    public String type;//错误类型
    public String errorMessage;//err 错误信息

    public static final String ERROR_CODE_01 = "ERR01";
    public static final String ERROR_CODE_02 = "ERR02";
    public static final String ERROR_CODE_03 = "ERR03";

    public Map<String, String> toMap() {
        // errorMessage goes out under the key "err", as in toString, and null fields stay null in
        // the map.
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("erId", erId);
        stringMap.put("type", type);
        stringMap.put("err", errorMessage);
        return stringMap;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "erId='" + erId + '\'' +
                ", type='" + type + '\'' +
                ", err='" + errorMessage + '\'' +
                '}';
    }
}

/*
 * Room type converters that store a String-to-Object map as a JSON string and read it back with
 * Gson.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.TypeConverter;

import com.landaria.echatsdk.core.utils.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMapUtils {

    @TypeConverter
    public static Map<String, Object> parseMap(String jsonString) {
        try {
            return GsonUtils.fromJson(jsonString, GsonUtils.getMapType(String.class, Object.class));
        } catch (Exception e) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("error", jsonString);
            return result;
        }
    }

    // save some map to json string
    @TypeConverter
    public static String toJsonString(Map<String, Object> map) {
        if (map == null) return null;
        return GsonUtils.toJson(map);
    }
}

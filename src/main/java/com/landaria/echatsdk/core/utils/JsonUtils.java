/*
 * Wraps org.json to parse text into a JSONObject and to read ints and strings from it. It also
 * turns a JSONObject recursively into plain Java maps and lists. A null object never causes an
 * exception and yields 0, null or an empty map.
 */
package com.landaria.echatsdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * org.json helpers of the SDK. Parsing never throws: bad or empty text gives an empty object.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    public static JSONObject fromJson(String json) {
        // Null or empty text gives an empty object without logging; only malformed text is logged.
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "fromJson: " + json, e);
            return new JSONObject();
        }
    }

    public static int getInt(JSONObject jsonObject, String key) {
        // optInt returns 0 for a missing key or a value that cannot be read as a number, so 0
        // cannot be told apart from absence.
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, and both give null
        // here rather than optString's string form of null.
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        // Non-string values come back in string form, for example the number 5 as "5".
        return jsonObject.optString(key, null);
    }

    /**
     * The object as a map; nested objects become maps and arrays become lists.
     */
    public static Map<String, Object> toMapObj(JSONObject jsonObject) {
        // LinkedHashMap keeps keys in the order the JSONObject iterator gives them.
        Map<String, Object> map = new LinkedHashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toPlain(jsonObject.opt(key)));
        }
        return map;
    }

    private static Object toPlain(Object value) {
        // JSONObject.NULL is a sentinel object, not Java null, so it is turned into null here to
        // keep it out of the resulting map or list.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMapObj((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.opt(i)));
            }
            return list;
        }
        return value;
    }
}

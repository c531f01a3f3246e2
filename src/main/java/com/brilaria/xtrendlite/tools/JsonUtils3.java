/*
 * Reads typed values from an org.json JSONObject without throwing. Each reader returns the
 * caller's default when the object is null or the key is absent. It also does so when the value
 * prints as "null" in any case, which covers JSONObject.NULL and the literal string, or when
 * conversion fails (the exception is printed). Conversion relies on the org.json getters, so a
 * string such as "3" still reads as the number 3.
 */
package com.brilaria.xtrendlite.tools;

import org.json.JSONObject;

public class JsonUtils3 {

    /**
     * getBoolean accepts real booleans and the strings "true" or "false" in any case. Any other
     * value throws and yields defaultValue.
     */
    public static boolean optBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        try {
            if (jsonObject == null) return defaultValue;
            if (jsonObject.has(key) && jsonObject.get(key) != null) {
                // JSONObject.NULL prints as "null", so this single text check rejects both JSON
                // null and the string "null".
                if (!jsonObject.get(key).toString().equalsIgnoreCase("null")) {
                    return jsonObject.getBoolean(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static double optDouble(JSONObject jsonObject, String key, double defaultValue) {
        try {
            if (jsonObject == null) return defaultValue;
            if (jsonObject.has(key) && jsonObject.get(key) != null) {
                if (!jsonObject.get(key).toString().equalsIgnoreCase("null")) {
                    return jsonObject.getDouble(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int optInt(JSONObject jsonObject, String key, int defaultValue) {
        try {
            if (jsonObject == null) return defaultValue;
            if (jsonObject.has(key) && jsonObject.get(key) != null) {
                if (!jsonObject.get(key).toString().equalsIgnoreCase("null")) {
                    // getInt narrows numbers: 2.9, or the string "2.9", reads as 2.
                    return jsonObject.getInt(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public static long optLong(JSONObject jsonObject, String key, long defaultValue) {
        try {
            if (jsonObject == null) return defaultValue;
            if (jsonObject.has(key) && jsonObject.get(key) != null) {
                if (!jsonObject.get(key).toString().equalsIgnoreCase("null")) {
                    // getLong narrows doubles the same way: 7.8 reads as 7.
                    return jsonObject.getLong(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;

    }

    public static String optString(JSONObject jsonObject, String key, String defaultValue) {
        try {
            if (jsonObject == null) return defaultValue;
            if (jsonObject.has(key) && jsonObject.get(key) != null) {
                // getString turns non-string values into text, so the number 5 reads as "5".
                String s = jsonObject.getString(key);
                // Only the check is trimmed: " null " returns the default, while " abc " is
                // returned with its spaces.
                if (s != null && !s.trim().equalsIgnoreCase("null")) {
                    return s;
                }
            }
            return defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


}

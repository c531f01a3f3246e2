/*
 * Room type converters that store a JSONObject column as its JSON text and rebuild it when read.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.TypeConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    @TypeConverter
    public static JSONObject parseJson(String data) {
        // Text that fails to parse is not an error for the caller: it comes back under the key
        // "error" in a new object.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("error", data);
            } catch (JSONException ignored) {
            }
            return jsonObject;
        }
    }

    @TypeConverter
    public static String toJsonString(JSONObject jsonObject) {
        // A null object is stored as null rather than as text.
        return jsonObject == null ? null : jsonObject.toString();
    }
}

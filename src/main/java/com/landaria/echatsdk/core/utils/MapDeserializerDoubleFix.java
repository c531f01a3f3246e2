/*
 * A Gson deserializer that turns a JSON object into plain Java values. read walks the tree
 * recursively, building ArrayList for arrays and LinkedHashMap for objects so key order is kept.
 * It converts each primitive to Boolean, String, or Long when the number is whole and fits
 * exactly, and Double otherwise.
 */
package com.landaria.echatsdk.core.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a Map&lt;String, Object&gt; keeping whole numbers as Long (Gson's default makes every number
 * a Double, so 5 would come back as 5.0).
 */
public class MapDeserializerDoubleFix implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The cast checks only the raw Map type, so a top-level array or primitive throws
        // ClassCastException here; JSON null returns null.
        return (Map<String, Object>) read(json);
    }

    public Object read(JsonElement in) {
        if (in == null || in.isJsonNull()) {
            return null;
        }
        if (in.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            JsonArray arr = in.getAsJsonArray();
            for (JsonElement anArr : arr) {
                list.add(read(anArr));
            }
            return list;
        }
        if (in.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            JsonObject obj = in.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        }
        // Only a primitive can remain once null, array and object are handled.
        JsonPrimitive prim = in.getAsJsonPrimitive();
        if (prim.isBoolean()) {
            return prim.getAsBoolean();
        }
        if (prim.isString()) {
            return prim.getAsString();
        }
        if (prim.isNumber()) {
            Number num = prim.getAsNumber();
            double value = num.doubleValue();
            // 9.007199254740992E15 is 2^53, below which a double holds every integer exactly. For
            // example, 5 and 5.0 give 5L, while 5.5 and 1e20 stay Double. NaN fails the equality
            // test and stays Double.
            if (Math.ceil(value) == value && Math.abs(value) < 9.007199254740992E15) {
                return num.longValue();
            }
            return value;
        }
        return null;
    }
}

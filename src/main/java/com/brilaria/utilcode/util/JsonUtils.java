package com.brilaria.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads JSON into objects with Gson.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object of the class that the JSON describes; null for null or empty input. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The object of the (generic) type that the JSON describes; null for null or empty input. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The type List&lt;elementType&gt;, for fromJson(String, Type). */
    public static Type listTypeOf(Type elementType) {
        return TypeToken.getParameterized(List.class, elementType).getType();
    }
}

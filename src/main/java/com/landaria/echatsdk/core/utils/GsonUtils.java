package com.landaria.echatsdk.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson conversions of the SDK. Numbers inside untyped maps and lists come back as Long when they
 * are integral and as Double otherwise, so ids read from a parsed map keep their integer form.
 */
public final class GsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return toJson(GSON, object);
    }

    public static String toJson(Gson gson, Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(GSON, json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJson(GSON, json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Converts any object (a map, a JSON string or a bean) into the given bean type.
     */
    public static <T> T toBean(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        if (type.isInstance(data)) {
            return type.cast(data);
        }
        String json = data instanceof String ? (String) data : GSON.toJson(data);
        return GSON.fromJson(json, type);
    }

    public static Type getMapType(Type keyType, Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    /**
     * The type rawType&lt;typeArguments...&gt;, e.g. getType(Result.class, Verified.class).
     */
    public static Type getType(Type rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}

/*
 * Same JSON wrapper as CommonResponse, except that data is a List<T>. The runtime type is
 * CommonResponse4List<cls>, and because the field is declared List<T>, Gson builds each element as
 * cls.
 */
package com.brilaria.xtrendlite.net.entity;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class CommonResponse4List<T> extends CommonResponseBase {
    private List<T> data;

    public static CommonResponse4List fromJson(String json, Class cls) {
        // A null input returns null without calling Gson, so callers get null back rather than an
        // empty wrapper.
        if (json == null) {
            return null;
        }
        Type type = type(CommonResponse4List.class, cls);
        return (CommonResponse4List) new Gson().fromJson(json, type);
    }

    public String toJson(Class<T> cls) {
        Type type = type(CommonResponse4List.class, cls);
        return new Gson().toJson(this, type);
    }

    /**
     * Builds a ParameterizedType by hand from a raw class and its type arguments, with no owner,
     * so Gson can resolve T inside the raw class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

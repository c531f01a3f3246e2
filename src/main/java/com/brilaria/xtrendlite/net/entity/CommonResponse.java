/*
 * Wraps a response whose data field holds one value of type T, on top of the success and error
 * fields from CommonResponseBase, and converts it to and from JSON with Gson. Both directions
 * build the same runtime type, CommonResponse<cls>, so Gson knows the concrete class of data
 * despite erasure.
 */
package com.brilaria.xtrendlite.net.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CommonResponse<T> extends CommonResponseBase implements Serializable {
    private T data;

    /**
     * Example: fromJson(json, User.class) parses json as CommonResponse<User>, so data is built as
     * a User.
     */
    public static CommonResponse fromJson(String json, Class cls) {
        Type type = type(CommonResponse.class, cls);
        return (CommonResponse) new Gson().fromJson(json, type);
    }

    public String toJson(Class<T> cls) {
        Type type = type(CommonResponse.class, cls);
        return new Gson().toJson(this, type);
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


}

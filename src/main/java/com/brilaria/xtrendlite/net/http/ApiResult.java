/*
 * Another Gson-parsed envelope, with a status number, a success flag, desc text, exceptionString
 * and a data value of type T. fromJson2 parses it as ApiResult<type>, so a full Type such as a
 * List type can be given, not only a Class.
 */
package com.brilaria.xtrendlite.net.http;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ApiResult<T> implements Serializable {
    private int status;
    private boolean success;
    private String desc;
    private String exceptionString;
    private T data;

    public static ApiResult fromJson2(String json, Type type) {
        Type type_ = type(ApiResult.class, type);
        return (ApiResult) new Gson().fromJson(json, type_);
    }

    /**
     * Same hand-built ParameterizedType as in HttpResponse: the raw class plus the given
     * arguments, with no owner.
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

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getExceptionString() {
        return exceptionString;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Success here is judged only by desc being equal to "OK", case-sensitively. A null desc gives
     * false, and neither status nor success is consulted.
     */
    public boolean isOk(){
        return "OK".equals(desc);
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExceptionString(String json_parse__error) {
        this.exceptionString = json_parse__error;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }

}

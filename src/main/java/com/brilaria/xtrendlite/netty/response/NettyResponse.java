/*
 * Models a socket response carrying success, error fields, a type, a typed payload and two code
 * lists, holdList and subsList. OptionalQuoteCache fills these lists with held and current-page
 * product codes for its "qp" events. Gson reads and writes the response through a
 * ParameterizedType built for the payload class, as in fromJson and toJson. toString shows only
 * the code lists.
 */
package com.brilaria.xtrendlite.netty.response;

import com.google.gson.Gson;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * netty socket初始化数据封装实体
 */
public class NettyResponse<T> {
    /**
     * 校验失败
     */
    public static final String NO_VALIDATE = "00003";

    private boolean success;
    /**
     * OptionalQuoteCache sets a freshly built list for each event it posts, so a later push does
     * not change an earlier event's list.
     */
    private CopyOnWriteArrayList<String> holdList;
    private CopyOnWriteArrayList<String> subsList;
    private String errorCode;
    private String errorInfo;
    private String type;
    private T data;

    /**
     * Example: fromJson(json, Optional.class) yields a NettyResponse<Optional> with data built as
     * an Optional, while the list fields are read as string lists.
     */
    public static NettyResponse fromJson(String json, Class clazz) {
        Gson gson = new Gson();
        Type type = type(NettyResponse.class, clazz);
        return gson.fromJson(json, type);
    }

    public String toJson(Class<T> clazz) {
        Gson gson = new Gson();
        Type type = type(NettyResponse.class, clazz);
        return gson.toJson(this, type);
    }

    @Override
    public String toString() {
        // Example: holdList [A, B] and an empty subsList print "{holdList=[A, B]," then a line
        // break and "}". With both lists null or empty, the result is "{}".
        final StringBuilder sb = new StringBuilder("{");
        sb.append(ListUtils.isNotEmpty(holdList) ? "holdList=" + holdList + ",\n" : "");
        sb.append(ListUtils.isNotEmpty(subsList) ? "subsList=" + subsList : "");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Same owner-less ParameterizedType as in HoldWsResponse, static and package-private to this
     * class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };

    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public CopyOnWriteArrayList<String> getHoldList() {
        return holdList;
    }

    public CopyOnWriteArrayList<String> getSubsList() {
        return subsList;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setHoldList(CopyOnWriteArrayList<String> holdList) {
        this.holdList = holdList;
    }

    public void setSubsList(CopyOnWriteArrayList<String> subsList) {
        this.subsList = subsList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }
}

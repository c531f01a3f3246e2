/*
 * Models one socket message: a success flag, error fields, an event type, a message type, a
 * category, a payload and gift ids. It converts to and from JSON with Gson. Because Java erases T,
 * fromJson and toJson build a ParameterizedType for HoldWsResponse<dataclz>, so Gson reads or
 * writes data as that class instead of a generic map. One constructor carries the payload already
 * serialized in dataJson together with the gift ids, and the other carries a typed data object.
 */
package com.brilaria.xtrendlite.netty.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * netty socket初始化数据封装实体
 */
public class HoldWsResponse<T> implements Serializable {
    /**
     * 校验失败
     */
    public static final String NO_VALIDATE = "00003";

    /**
     * Primitive, so a message without this field reads as false.
     */
    private boolean success;
    private String errorCode;
    private String errorInfo;
    //事件类型
    private String type;
    //消息类型
    private Integer msgType;

    /**
     * 消息类别
     */
    private int category;
    /**
     * Stays null when the JSON has no data field, and toJson writes it as the class passed in.
     */
    private T data;
    private String dataJson;
    private String giftRecordId;//领取红包 id
    private String giftPackageId;//领取红包 id

    /**
     * Gson uses this no-argument constructor when reading, so fields missing from the JSON keep
     * their Java defaults.
     */
    public HoldWsResponse() {
    }

    /**
     * Example: fromJson(json, Foo.class) asks Gson for HoldWsResponse<Foo>, so data is built as a
     * Foo; the raw return type leaves the caller to cast getData().
     */
    public static HoldWsResponse fromJson(String jsonStr, Class dataclz) {
        Gson gson = new Gson();
        Type type = type(HoldWsResponse.class, dataclz);
        return gson.fromJson(jsonStr, type);
    }

    /**
     * The Class given should be the runtime class of data, since Gson serializes the field with
     * the type built here.
     */
    public String toJson(Class<T> tClass) {
        Gson gson = new Gson();
        Type type = type(HoldWsResponse.class, tClass);
        return gson.toJson(this, type);
    }

    public HoldWsResponse(String type, int category, Integer msgType, String dataJson, String giftRecordId, String giftPackageId) {
        this.type = type;
        this.msgType = msgType;
        this.category = category;
        this.dataJson = dataJson;
        this.giftRecordId = giftRecordId;
        this.giftPackageId = giftPackageId;
    }

    public HoldWsResponse(String type, int category, Integer msgType, T data) {
        this.type = type;
        this.msgType = msgType;
        this.category = category;
        this.data = data;

    }

    /**
     * Minimal ParameterizedType with no owner type, which is enough for a top-level class; the
     * args array is returned exactly as passed.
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

    public int getCategory() {
        return category;
    }

    public T getData() {
        return data;
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getGiftPackageId() {
        return giftPackageId;
    }

    public String getGiftRecordId() {
        return giftRecordId;
    }

    /**
     * Null when the JSON had no msgType, unlike category, which falls back to 0.
     */
    public Integer getMsgType() {
        return msgType;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setGiftPackageId(String giftPackageId) {
        this.giftPackageId = giftPackageId;
    }

    public void setGiftRecordId(String giftRecordId) {
        this.giftRecordId = giftRecordId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HoldWsResponse{" +
                "success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", type='" + type + '\'' +
                ", msgType=" + msgType +
                ", category=" + category +
                ", data=" + data +
                ", dataJson='" + dataJson + '\'' +
                ", giftRecordId='" + giftRecordId + '\'' +
                ", giftPackageId='" + giftPackageId + '\'' +
                '}';
    }
}

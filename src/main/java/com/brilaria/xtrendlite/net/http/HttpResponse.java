/*
 * Main response envelope, parsed by the callbacks and by HttpClient. It carries success, error
 * code and text, a data value of type T, storage-token fields, a status code, an h5Id set by
 * H5Callback, and a request map. fromJson builds HttpResponse<type> at runtime so Gson creates
 * data with its real class; HttpClient nests further types, such as List<Foo>, through the same
 * type helper. The callbacks also build instances by hand for failures and cancels.
 */
package com.brilaria.xtrendlite.net.http;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class HttpResponse<T> implements Serializable {
    private boolean success;
    private String errorCode;
    private String errorInfo;
    //OSS credentials
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String SecurityToken;
    private String ossBucketName;
    private int StatusCode;
    private T data;
    private String h5Id;
    private Map<String, String> requestMap;

    /**
     * Gson returns null for an empty body and throws on malformed JSON. The callers in this
     * package treat both outcomes as a failure.
     */
    public static HttpResponse fromJson(String json, Type type) {
        Type type_ = type(HttpResponse.class, type);
        return (HttpResponse) new Gson().fromJson(json, type_);
    }

    /**
     * Hand-built ParameterizedType with the given raw class and arguments and no owner; the
     * arguments array is kept as passed. Example: type(HttpResponse.class, User.class) stands for
     * HttpResponse<User>.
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

    public HttpResponse() {
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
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

    public String getExpiration() {
        return Expiration;
    }

    public String getH5Id() {
        return h5Id;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public Map<String, String> getRequestMap() {
        return requestMap;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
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

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setH5Id(String h5Id) {
        this.h5Id = h5Id;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters.
     */
    public HttpResponse<T> setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
        return this;
    }

    public void setRequestMap(Map<String, String> requestMap) {
        this.requestMap = requestMap;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The text includes AccessKeySecret and SecurityToken as they are, but leaves out
     * ossBucketName and requestMap.
     */
    @Override
    public String toString() {
        return "HttpResponse{" +
                "success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", StatusCode=" + StatusCode +
                ", data=" + data +
                ", h5Id='" + h5Id + '\'' +
                '}';
    }
}

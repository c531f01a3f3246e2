/*
 * Parses a response holding a success flag, error code, error text and a data object. fromJson
 * gives Gson a type built from this class and the given class. It then replaces data with the data
 * field from a second, org.json parse of the same string.
 */
package com.brilaria.xtrendlite.entity.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ali api请求返回
 */
public class AliApiResult implements Serializable {


    private boolean success;
    private String errorCode;
    private String errorInfo;
    private JSONObject data;

    /**
     * Returns null if Gson yields null, as on empty input. If the text is not a JSON object, the
     * second parse throws and the data Gson produced is kept. A missing or non-object data field
     * sets data to null.
     */
    public static AliApiResult fromJson(String json, Class t) {
        Type type = type(AliApiResult.class, t);

        AliApiResult result = (AliApiResult) new Gson().fromJson(json, type);
        if (result != null) {
            try {
                result.setData(new JSONObject(json).optJSONObject("data"));
            } catch (JSONException e) {
                // keep the value Gson produced
            }
        }
        return result;
    }

    /**
     * Builds a ParameterizedType with the given raw type and arguments and no owner, which
     * describes a top-level generic type.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public JSONObject getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

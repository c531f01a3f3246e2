package com.brilaria.xtrendlite.net.http;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Like ApiCallback, for the quote and candle services whose answers come in the ApiResult envelope
 * (status, desc "OK", data). Every outcome reaches onResult on the network thread; a failure as a
 * result whose desc is not "OK". T is read from the subclass's generic superclass.
 */
public abstract class HttpCallback<T> implements Callback {

    /** exceptionString of a result whose body could not be read. */
    public static final String JSON_PARSE_ERROR = "json_parse__error";

    public HttpCallback() {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        onResult(failed(0, e.getMessage()));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiResult<T> result;
        try {
            if (response.code() == 200) {
                String json = response.body().string();
                OkHttpManager.ignoreResponse(call, json);

                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    type = ((ParameterizedType) type).getActualTypeArguments()[0];
                } else {
                    type = Object.class;
                }
                @SuppressWarnings("unchecked")
                ApiResult<T> parsed = ApiResult.fromJson2(json, type);
                result = parsed != null ? parsed : failed(response.code(), null);
            } else {
                result = failed(response.code(), response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = failed(response.code(), e.getMessage());
            result.setExceptionString(JSON_PARSE_ERROR);
        }
        onResult(result);
    }

    private ApiResult<T> failed(int status, String desc) {
        ApiResult<T> result = new ApiResult<>();
        result.setSuccess(false);
        result.setStatus(status);
        result.setDesc(desc);
        return result;
    }

    public abstract void onResult(ApiResult<T> result);
}

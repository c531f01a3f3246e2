/*
 * Passes each OkHttp request down the chain unchanged and returns its response; when the call
 * fails with an UnknownHostException it is logged through LogUtil2 with its throwable before being
 * rethrown, and every other exception is rethrown without logging.
 */
package com.brilaria.xtrendlite.net.logging;

import java.io.IOException;
import java.net.UnknownHostException;

import app.prefs.LogUtil2;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @Description: 服务器DNS连接异常拦截
 */
public class UnknownHostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response response = chain.proceed(chain.request());
            return response;

        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                LogUtil2.errorWithThrowable("UnknownHostInterceptor", "UnknownHostException caught", e);
                throw e;
            }
            // 其他异常原样抛出
            throw e;
        }
    }

}

/*
 * OkHttp interceptor that rebuilds each outgoing request, lets EChatCoreUtils.buildHeader modify
 * its builder, and sends the rebuilt request down the chain.
 */
package com.landaria.echatsdk.utils;

import com.landaria.echatsdk.core.utils.EChatCoreUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientInformationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        EChatCoreUtils.buildHeader(builder);
        return chain.proceed(builder.build());
    }
}

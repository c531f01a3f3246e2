/*
 * Builds the transport provider for a mode bitmask, configuring one OkHttp client with request
 * logging, direct connections, a custom DNS and a connect timeout.
 */
package com.landaria.echatsdk.connect.provider;

import com.landaria.echatsdk.connect.EChatCMUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.utils.LimitDns;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class TransportFactory {

    public static ITransportProvider getProvider(int transportMode) {
        // Tests the bit with value 2: modes 2 or 3 pass, while modes 0 or 1 reach the exception.
        if((transportMode & 2) > 0) { // 目前只支持websocket协议
            // 设置log
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // The debug flag is read for each log line, so output follows its current
                    // value even after the client is built.
                    if(EChatCMUtils.isConnectDebug()) {
                        LogUtils.iTag("EChat_URL", message);
                    }
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // NO_PROXY bypasses any system proxy, and a connection attempt times out after 8.5
            // seconds.
            builder.proxy(Proxy.NO_PROXY).addInterceptor(loggingInterceptor).dns(new LimitDns(3000)).connectTimeout(8500, TimeUnit.MILLISECONDS);
            return new OkhttpTransportProvider(builder.build());
        }else {
            throw new IllegalStateException("no use transportmode");
        }
    }
}

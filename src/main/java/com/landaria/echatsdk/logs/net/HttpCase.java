/*
 * Sends blocking GET and multipart POST requests through one configured OkHttp client and turns
 * each outcome into a Result. A successful response body is read as text and either passed to the
 * caller's ResponseHandler or returned as is. Failures never throw but come back as error codes: 2
 * for a non-success HTTP status, 3 when the host cannot be resolved, and 1 for any other
 * exception. Request and response bodies are logged only while the static debug flag is on, and
 * that flag is shared by every instance.
 */
package com.landaria.echatsdk.logs.net;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.landaria.echatsdk.utils.ClientInformationInterceptor;
import com.landaria.echatsdk.utils.LimitDns;

import java.io.File;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpCase implements IHttp {

    /**
     * Checks the flag on every message rather than when the client is built, so setDebug also
     * takes effect on clients that already exist.
     */
    private static final HttpLoggingInterceptor.Logger DEFAULT_LOGGER = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(@NonNull String message) {
            if (debug)
                EChatCoreUtils.log("EChat_OLog", message, true);
        }
    };

    private final OkHttpClient mClient;

    public static boolean debug;

    public static void setDebug(boolean state) {
        debug = state;
    }

    /**
     * The logging interceptor is added before ClientInformationInterceptor, so as the outer
     * application interceptor it sees the request before that interceptor runs; the timeouts are 5
     * s to connect and read and 10 s to write.
     */
    public HttpCase() {
        mClient = new OkHttpClient()
                .newBuilder()
                .dns(new LimitDns(5000L))
                .retryOnConnectionFailure(true).addInterceptor(new HttpLoggingInterceptor(DEFAULT_LOGGER).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new ClientInformationInterceptor())
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public <T> Result<T> get(String url
            , HashMap<String, String> params
            , ResponseHandler<T> handle) {
        try {
            url = UrlUtils.appendParams(url, params);

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            // execute blocks the calling thread, so on Android this must run off the main thread;
            // otherwise the call fails and is reported as code 1.
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String text = response.body().string();
                if (handle != null) {
                    return handle.parse(text);
                } else {
                    return Result.success(text);
                }
            } else {
                // Closing the unread body releases the connection, and the status code can still
                // be read after the close.
                response.close();
                return Result.error(2, "HTTP code " + response.code());
            }
        } catch (UnknownHostException e) {
            // Name-resolution failures get their own code, 3, which keeps them apart from the
            // generic code 1 below.
            return Result.error(3, ThrowableUtils.getFullStackTrace(e));
        } catch (Exception e) {
            return Result.error(1, ThrowableUtils.getFullStackTrace(e));
        }
    }

    @Override
    public <T> Result<T> post(String url
            , HashMap<String, Object> params
            , ResponseHandler<T> handle) {
        try {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);

            // files are sent as binary parts, everything else as text fields
            Set<String> keys = params.keySet();
            // A null params map throws here and comes back as code 1; an empty map makes the form
            // build throw, because OkHttp requires at least one part, which also gives code 1.
            for (String key : keys) {
                Object obj = params.get(key);
                if (obj instanceof File) {
                    File file = (File) obj;
                    String fileName = file.getName();
                    RequestBody body = RequestBody
                            .create(MediaType.parse("application/octet-stream")
                                    , file);
                    form.addFormDataPart(key, fileName, body);
                } else {
                    // A null value is sent as the text "null" through String.valueOf.
                    form.addFormDataPart(key, String.valueOf(obj));
                }
            }

            Request request = new Request.Builder()
                    .url(url)
                    .post(form.build())
                    .build();

            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String text = response.body().string();
                if (handle != null) {
                    return handle.parse(text);
                } else {
                    return Result.success(text);
                }
            } else {
                response.close();
                return Result.error(2, "HTTP code " + response.code());
            }
        } catch (UnknownHostException e) {
            return Result.error(3, ThrowableUtils.getFullStackTrace(e));
        } catch (Exception e) {
            return Result.error(1, ThrowableUtils.getFullStackTrace(e));
        }
    }
}

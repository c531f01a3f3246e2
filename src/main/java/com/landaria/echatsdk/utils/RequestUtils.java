/*
 * Wraps two OkHttp clients in a lazily created singleton that sends query-string, JSON and form
 * requests, downloads files and uploads multipart bodies with progress. The general client has
 * short timeouts and serves plain requests. The upload client has long timeouts; it carries
 * downloads and uploads and is often rebuilt per call with other timeouts. Asynchronous results,
 * failures and progress reports all go through one main-looper Handler to a ReqCallBack or
 * ReqProgressCallBack, so listeners run on the UI thread. Resumable downloads are tracked by URL
 * in downloadCalls, so they can be cancelled and are not started twice, and blocking uploads are
 * tracked in updateCalls so they can be cancelled together.
 */
package com.landaria.echatsdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.EncryptUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.landaria.echatsdk.core.utils.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestUtils {
    /**
     * Only requestPostBySyn, requestPostBySynWithForm and the single-file upLoadFile join this
     * prefix to their url with a slash. Every other method sends the URL exactly as it is given.
     */
    private static final String BASE_URL = "http://xxx.com/openapi";
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Content type of each file part built through createProgressRequestBody and of the raw
     * single-file upload body.
     */
    private static final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType MEDIA_FORM_DATA = MediaType.parse("multipart/form-data");
    /**
     * Request kinds accepted by requestAsyn and both requestSyn forms. Any other value sends
     * nothing: requestAsyn and the String-returning requestSyn return null, and the void
     * requestSyn does nothing.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_JSON = 1;
    public static final int TYPE_POST_FORM = 2;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile RequestUtils mInstance;
    /**
     * Held weakly so the singleton does not keep an Activity or other context alive after it is
     * gone.
     */
    private WeakReference<Context> mContext;
    /**
     * Both flags are static and set only in the constructor. If the SDK core lookup throws, they
     * keep these defaults: no debug logging and body level 0.
     */
    private static boolean httpDebug = false;
    private static int httpBodyDebug = 0;
    private static final String TAG = "EChat_HTTP";


    /**
     * General client for plain requests and for the content-length probe of resumable downloads.
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * Client for downloads and uploads. Individual upload methods derive copies of it with shorter
     * write timeouts.
     */
    private final OkHttpClient mOkHttpUploadClient;

    /**
     * Every callback is posted through this handler, so listeners run on the main thread whichever
     * OkHttp thread finished the work.
     */
    private final Handler okHttpHandler;
    /**
     * In-flight blocking uploads from upLoadFileSync. upLoadFileSync adds each call before
     * executing it and removes it afterwards, and cancelAllUploudRequestSync cancels them. All
     * access is synchronized on the list itself.
     */
    private final ArrayList<Call> updateCalls;
    /**
     * Resumable downloads keyed by URL, guarded by synchronizing on the map. Being a WeakHashMap,
     * an entry can vanish once its URL key string is no longer strongly reachable elsewhere.
     */
    private final WeakHashMap<String, Call> downloadCalls;


    private RequestUtils() {
        OkHttpClient.Builder uploadBuilder = new OkHttpClient().newBuilder();
        // The flags must be read before the general client is built, because getInterceptor picks
        // its level from httpBodyDebug.
        try {
            httpBodyDebug = EChatSDK.getInstance().getCore().isHttpBodyDebug();
            httpDebug = EChatSDK.getInstance().getCore().isHttpDebug();
        } catch (Exception ignored) {

        }
        // No level is set on this logging interceptor, so it keeps the library default. The
        // timeouts suit long transfers: 60 s to connect, 10 s between reads and up to an hour for
        // writes.
        mOkHttpUploadClient = uploadBuilder
                .dns(new LimitDns(5000))
                .addInterceptor(new HttpLoggingInterceptor(DEFAULT_LOGGER))
                .addInterceptor(new ClientInformationInterceptor()).connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(1L, TimeUnit.HOURS)
                .build();

        // Logs at the level chosen by getType and limits connect, read and write to 5 s each, with
        // LimitDns(3000) against the upload client's 5000.
        mOkHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(getInterceptor())
                .addInterceptor(new ClientInformationInterceptor())
                .dns(new LimitDns(3000))
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();

        // Bound to the main looper, so posted runnables run in the order they were posted from one
        // thread.
        okHttpHandler = new Handler(Looper.getMainLooper());
        updateCalls = new ArrayList<>();
        downloadCalls = new WeakHashMap<>();
    }

    /**
     * Picks the local name and resume offset for a download. Example: fileName "a.pdf" with total
     * 100 and an existing 150-byte file tries "a(1).pdf", then "a(2).pdf" and so on. The first
     * name whose file is missing has length 0, so progress becomes 0. When an existing file is not
     * longer than total, that file is kept and its length becomes the offset.
     */
    private DownloadInfo checkFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.fileName;
        long total = downloadInfo.total;
        File file = new File(downloadInfo.outFileDir, downloadInfo.fileName);
        long fileLength = 0;
        if (file.exists()) {
            fileLength = file.length();
        }

        // Only a known length smaller than the file on disk shows that the file cannot be a
        // partial copy of this URL. When total is TOTAL_ERROR, the original name is always kept.
        if (total > 0 && fileLength > total) {
            int count = 1;
            while (fileLength > total) {
                String fileName1;
                // Each candidate is built from the original fileName, so names go "(1)", "(2)"
                // rather than stacking "(1)(2)".
                int strLastIndex = fileName.lastIndexOf(".");
                // Without a dot the counter goes at the end, as in "readme(1)". Otherwise it goes
                // before the last extension, as in "a.tar(1).gz".
                if (strLastIndex == -1) {
                    fileName1 = fileName + "(" + count + ")";
                } else {
                    fileName1 = fileName.substring(0, strLastIndex) + "(" + count + ")" + fileName.substring(strLastIndex);
                }
                file = new File(downloadInfo.outFileDir, fileName1);
                // File.length() is 0 for a missing file, which ends the loop at the first unused
                // name.
                fileLength = file.length();
                count++;
            }
        }
        // The bytes already on disk become the offset that downLoadFile sends in the Range header.
        downloadInfo.progress = fileLength;
        // The name may differ from the one requested, so callers must build the target file from
        // this field rather than from their own argument.
        downloadInfo.fileName = file.getName();
        return downloadInfo;
    }

    /**
     * Mutable record for one resumable download. createDownInfo fills total from the server, then
     * checkFileName fixes fileName and progress before downLoadFile reads them.
     */
    class DownloadInfo {
        /**
         * getContentLength returns this for an unknown, zero or failed length, so total is always
         * either positive or this value.
         */
        public static final long TOTAL_ERROR = -1;//获取进度失败

        public String url;
        public String outFileDir;  //目标文件存储的文件夹路径
        public String fileName;    //目标文件存储的文件名
        public long total;         //总字节
        public long progress;      //下载进度

        /**
         * total and progress start at 0 until createDownInfo and checkFileName set them.
         */
        public DownloadInfo(String url, String fileName, String outfileDir) {
            this.url = url;
            this.fileName = fileName;
            this.outFileDir = outfileDir;
        }
    }

    /**
     * Blocks the calling thread while getContentLength performs its network request. An
     * IOException from that request propagates, and downLoadFile turns it into the 下载失败 callback.
     */
    private DownloadInfo createDownInfo(String url, String fileName, String outfileDir) throws IOException {
        DownloadInfo downloadInfo = new DownloadInfo(url, fileName, outfileDir);
        long contentLength = getContentLength(url);
        downloadInfo.total = contentLength;

        return checkFileName(downloadInfo);
    }

    /**
     * 获取下载长度
     *
     * @param downloadUrl
     * @return
     */
    private long getContentLength(String downloadUrl) throws IOException {
        // Sends a full GET on the general client only to read the declared length, and closes the
        // body unread. A length of -1 (unknown) or 0 and a non-2xx status all map to TOTAL_ERROR,
        // which downLoadFile treats as "download from scratch".
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Response response = call.execute();
        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength <= 0 ? DownloadInfo.TOTAL_ERROR : contentLength;
        }
        response.close();
        return DownloadInfo.TOTAL_ERROR;

    }

    /**
     * 单例模式
     *
     * @return
     */
    public static RequestUtils getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check stops two threads that both saw null from each building a client pair.
        if (mInstance == null) {
            synchronized (RequestUtils.class) {
                if (mInstance == null) {
                    mInstance = new RequestUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call replaces the stored context. It returns the same singleton so the call can be
     * chained, for example getInstance().with(ctx).
     */
    public RequestUtils with(Context context) {
        mContext = new WeakReference<>(context);
        return mInstance;
    }

    /**
     * Returns null when with was never called or the context has been garbage-collected.
     */
    private Context getContext() {
        if (mContext == null) {
            return null;
        } else {
            return mContext.get();
        }
    }

    /**
     * Takes the second "; "-separated segment of Content-Disposition and strips "filename=" and
     * quotes. Example: attachment; filename="a.txt" gives a.txt. It returns "" when the header is
     * absent or empty, or when it has no "; " separator.
     */
    private static String getHeaderFileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            disposition.replace("attachment;filename=", "");
            disposition.replace("filename*=utf-8", "");
            String[] parts = disposition.split("; ");
            if (parts.length > 1) {
                return parts[1].replace("filename=", "").replace("\"", "");
            }
        }
        return "";
    }

    ///////////////////////////////////////////////////////////////////////////
    //打印Request/Response 对象

    private static final HttpLoggingInterceptor.Logger DEFAULT_LOGGER = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            // The flag is read on every message rather than once, so both clients' logging follows
            // the core's current setting.
            if (EChatSDK.getInstance().getCore().isHttpDebug()){
                EChatCoreUtils.log("EChat_URL",message,true);
            }

        }
    };

    /**
     * The level is fixed when the interceptor is created. Changing httpBodyDebug later does not
     * affect the already built general client.
     */
    private HttpLoggingInterceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(DEFAULT_LOGGER);
        interceptor.setLevel(getType());
        return interceptor;
    }

    /**
     * Maps httpBodyDebug to a logging level: 0 gives NONE, 1 BASIC, 2 HEADERS and 3 BODY. Any
     * other value also falls back to NONE.
     */
    private HttpLoggingInterceptor.Level getType() {
        switch (httpBodyDebug) {
            case 0:
                return HttpLoggingInterceptor.Level.NONE;
            case 1:
                return HttpLoggingInterceptor.Level.BASIC;
            case 2:
                return HttpLoggingInterceptor.Level.HEADERS;
            case 3:
                return HttpLoggingInterceptor.Level.BODY;

        }
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Gives other code the configured general client, with its interceptors, DNS limit and
     * timeouts.
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Gives other code the configured upload client, with its long write timeout.
     */
    public OkHttpClient getOkHttpUploadClient() {
        return mOkHttpUploadClient;
    }

    /**
     * Logs each request and its full response body with the elapsed time. It consumes the body and
     * hands back a rebuilt response, so it works only for responses small enough to hold as a
     * string.
     */
    public class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            //这个chain里面包含了request和response，所以你要什么都可以从这里拿
            Request request = chain.request();
            // The timing covers chain.proceed, so it includes any later interceptors and the
            // network round trip, but not the reading of the body.
            long t1 = System.currentTimeMillis();//请求发起的时间
            Response response = chain.proceed(chain.request());

            long t2 = System.currentTimeMillis();//收到响应的时间
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
            //个新的response给应用层处理
            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and consumes the stream. That is why the
            // response is rebuilt with a new body at the end.
            String body = response.body().string();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            stringBuilder.append("----------Start----------------");
            stringBuilder.append("\n");
            stringBuilder.append("| " + request.toString());
            stringBuilder.append("\n");

            // Only POST bodies are logged. Other bodies, and GET parameters beyond the URL, are
            // not broken out.
            if ("POST".equals(request.method())) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body2 = (FormBody) request.body();
                    for (int i = 0; i < body2.size(); i++) {
                        sb.append(body2.name(i) + "=" + body2.value(i) + ",");
                    }
                    // Drops the trailing comma that the loop leaves after the last field.
                    sb.delete(sb.length() - 1, sb.length());
                    stringBuilder.append("| RequestParams:{" + sb.toString() + "}");
                    stringBuilder.append("\n");
                } else if (request.body() instanceof MultipartBody) {
                    stringBuilder.append("| RequestParams:{");
                    stringBuilder.append("\n");
                    for (MultipartBody.Part part : ((MultipartBody) request.body()).parts()) {
                        Headers headers = part.headers();
                        LogUtils.iTag(TAG, headers.toString());
                        // Writes one line per header of each part, and repeats the part's content
                        // and content types on every one of those lines.
                        for (int i = 0; i < headers.names().size(); i++) {
                            String header = headers.value(i);
                            // bodyToString writes the whole part into an in-memory buffer, once
                            // for each header, so a file part is read once per header.
                            String content = bodyToString(part.body());

                            stringBuilder.append("|      ").append(header).append(" ---- ");
                            // Empty content, or content of 2000 or more characters, is replaced by
                            // a placeholder so that file bytes do not flood the log.
                            if (TextUtils.isEmpty(content) || content.length() >= 2000) {
                                stringBuilder.append("文件流 省略");
                            } else {
                                stringBuilder.append(content);
                            }
                            if (headers.values("Content-Type").size() > 0) {
                                for (String s : headers.values("Content-Type")) {
                                    stringBuilder.append(",").append(s).append(",");
                                }
                            }
                            if (i < headers.names().size() - 1) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append("\n");
                        }
                    }
                    stringBuilder.append("| }");
                }
            }
            stringBuilder.append("\n");
            stringBuilder.append("| Response:" + body);
            stringBuilder.append("| ");
            stringBuilder.append("\n");
            stringBuilder.append("----------End:" + (t2 - t1) + "毫秒----------");

            LogUtils.iTag(TAG, stringBuilder.toString());
            // The rebuilt body keeps the original content type, so downstream code parses it as it
            // would have parsed the original.
            return response.newBuilder().body(ResponseBody.create(mediaType, body)).build();
        }

        /**
         * Serialises a request body into an Okio Buffer and decodes it as UTF-8. If writing fails
         * it returns the text "did not work".
         */
        private String bodyToString(final RequestBody request) {
            try {
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }
    }

    /**
     * 取消指定下载
     *
     * @param url
     */

    public void cancelDownload(String url) {
        Call call;
        // The entry is removed before the call is cancelled. The download's onResponse error path
        // then finds the URL gone and reports 取消下载 instead of 下载失败. A URL that is not in the map
        // is ignored.
        synchronized (downloadCalls) {
            call = downloadCalls.get(url);
            downloadCalls.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // request
    ///////////////////////////////////////////////////////////////////////////
    public <T> Call requestAsyn(String url, int type, HashMap<String, String> mParams, ReqCallBack<T> callBack) {
        if (httpDebug) {
            LogUtils.iTag(TAG, "DEBUG", url, type, mParams);
        }
        // The returned Call lets the caller cancel. A null return means the type was unknown or
        // the request could not be built, and in both cases no callback fires.
        switch (type) {
            case TYPE_GET:
                return requestGetByAsyn(url, mParams, callBack);
            case TYPE_POST_FORM:
                return requestPostByAsynWithForm(url, mParams, callBack);
            case TYPE_POST_JSON:
                return requestPostByAsyn(url, mParams, callBack);
        }
        return null;
    }

    /**
     * Blocking request that returns the response body, or null when it fails or the status is not
     * 2xx. GET puts the params in the query, POST_JSON sends them as a JSON object, POST_FORM as a
     * form.
     */
    public String requestSyn(String url, int type, java.util.Map<String, String> params) {
        return requestSyn(url, type, params, 0L, true);
    }

    /**
     * As requestSyn(url, type, params), with a limit on the whole call (0: the client's limits) and
     * whether a failed connection is tried again.
     */
    public String requestSyn(String url, int type, java.util.Map<String, String> params, long timeoutMillis,
                             boolean retryOnConnectionFailure) {
        // Builds the request from the type and sends it on a derived client. The response is
        // closed by try-with-resources on every path.
        Request.Builder builder = addHeaders();
        if (type == TYPE_GET) {
            // appendParams adds the map to the query string, so nothing is sent in a body.
            builder.url(UrlUtils.appendParams(url, params)).get();
        } else if (type == TYPE_POST_JSON) {
            builder.url(url).post(RequestBody.create(MEDIA_TYPE_JSON, new org.json.JSONObject(params).toString()));
        } else if (type == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
                // A null form value is sent as an empty field instead of failing the build.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            return null;
        }
        // newBuilder shares the general client's connection pool and interceptors. Only the call
        // timeout and the retry policy change, and a timeout of 0 leaves no overall limit.
        OkHttpClient client = mOkHttpClient.newBuilder()
                .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .build();
        // execute blocks, so this method must not run on the main thread.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
            return null;
        }
    }

    /**
     * Blocks until the request completes, then discards the outcome. Failures show up only in the
     * log, and only when httpDebug is set.
     */
    public void requestSyn(String url, int type, HashMap<String, String> mParams) {
        switch (type) {
            case TYPE_GET:
                requestGetBySyn(url, mParams);
                break;
            case TYPE_POST_JSON:
                requestPostBySyn(url, mParams);
                break;
            case TYPE_POST_FORM:
                requestPostBySynWithForm(url, mParams);
            default:
                break;
        }
    }

    /**
     * The starting point for the builders of the request helpers. It sets no headers and no URL.
     */
    private Request.Builder addHeaders() {
        Request.Builder builder = new Request.Builder();
        return builder;
    }

    /**
     * get的请求
     */
    private <T> Call requestGetByAsyn(String url, HashMap<String, String> params, final ReqCallBack<T> callBack) {
        Call call = null;
        try {
            // The URL is used as given, with no BASE_URL prefix. Parameters are appended to its
            // query string.
            String getUrl = UrlUtils.appendParams(url, params);
            Request.Builder builder = addHeaders();
            Request request = builder.url(getUrl).build();
            call = mOkHttpClient.newCall(request);
            // Both callbacks run on an OkHttp worker thread. successCallBack and failedCallBack
            // move the result onto the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    failedCallBack("访问失败", callBack);
                    if (httpDebug) {

                        LogUtils.eTag(TAG, e);
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {


                    if (response.isSuccessful()) {
                        // The body is passed on as T through an unchecked cast. Since it is always
                        // a String, callers must use ReqCallBack<String>, or the cast fails in
                        // their own code.
                        String string = response.body().string();
                        if (httpDebug) {

                            LogUtils.eTag(TAG, "response ----->" + string);
                        }
                        successCallBack((T) string, callBack);
                    } else {
                        // A non-2xx reply puts the server's error body after the 服务器错误 prefix in
                        // the message, and reading it also releases the response.
                        failedCallBack("服务器错误:" + response.body().string(), callBack);
                    }
                }
            });
        } catch (Exception e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
            return null;
        }
        return call;
    }

    /**
     * Synchronous Get
     */
    private void requestGetBySyn(String url, HashMap<String, String> params) {
        try {
            String getUrl = UrlUtils.appendParams(url, params);
            Request.Builder builder = addHeaders();
            Request request = builder.url(getUrl).build();
            // The body is read and then dropped, only to finish the exchange. execute blocks the
            // calling thread.
            mOkHttpClient.newCall(request).execute().body().string();
        } catch (Exception e) {
            if (httpDebug) {

                LogUtils.eTag(TAG, e);
            }
        }
    }


    /**
     * post的请求
     */
    private <T> Call requestPostByAsyn(String url, HashMap<String, String> params, final ReqCallBack<T> callBack) {
        Call call = null;
        try {
            StringBuilder tempParams = new StringBuilder();
            int pos = 0;
            for (String key : params.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                // A null value makes encode throw, so the method returns null and no callback
                // fires.
                tempParams.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                pos++;
            }
            // The URL is used unchanged, without the BASE_URL prefix, unlike requestPostBySyn.
            String postUrl = url;
            // The body is the params as a JSON object, as its content type says.
            String content = new org.json.JSONObject(params).toString();
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, content);
            Request request = addHeaders()
                    .url(postUrl)
                    .post(body)
                    .build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    failedCallBack("访问失败", callBack);
                    if (httpDebug) {

                        LogUtils.eTag(TAG, e);
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        if (httpDebug) {

                            LogUtils.eTag(TAG, "response ----->" + string);
                        }
                        successCallBack((T) string, callBack);
                    } else {
                        // Closing releases the connection without reading the error body, which is
                        // why this failure message has no server text.
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }
                }
            });
        } catch (Exception e) {
            if (httpDebug) {

                LogUtils.eTag(TAG, e);
            }
            return null;
        }

        return call;
    }

    /**
     * Synchronous Post
     */
    private void requestPostBySyn(String url, HashMap<String, String> params) {
        try {
            StringBuilder tempParams = new StringBuilder();
            int pos = 0;
            for (String key : params.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                tempParams.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                pos++;
            }
            // Joins BASE_URL and url with a slash. For example, url "login" becomes BASE_URL +
            // "/login".
            String postUrl = String.format("%s/%s", BASE_URL, url);
            String content = new org.json.JSONObject(params).toString();

            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, content);
            Request request = addHeaders()
                    .url(postUrl)
                    .post(body)
                    .build();
            // The response is closed without being returned. The outcome is lost, and errors are
            // only logged.
            mOkHttpClient.newCall(request).execute().close();

        } catch (Exception e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
        }
    }


    /**
     * Form
     */
    private <T> Call requestPostByAsynWithForm(String url, HashMap<String, String> params, final ReqCallBack<T> callBack) {
        Call call = null;
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                // Null values become empty fields, so the form always has one field per key.
                if (params.get(key) == null) {
                    builder.add(key, "");
                } else {
                    builder.add(key, params.get(key));
                }
            }
            FormBody formBody = builder.build();
            Request request = addHeaders().url(url).post(formBody).build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    failedCallBack("访问失败", callBack);
                    if (httpDebug) {

                        LogUtils.eTag(TAG, e);
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        if (httpDebug) {

                            LogUtils.eTag(TAG, "response ----->" + string);
                        }
                        successCallBack((T) string, callBack);
                    } else {
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }

                }
            });
            // The call is returned only after enqueue succeeds. If building fails, the method
            // returns null and no callback fires.
            return call;
        } catch (Exception e) {

            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
        }

        return null;
    }

    /**
     * Forms
     */
    private void requestPostBySynWithForm(String url, HashMap<String, String> params) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody formBody = builder.build();
            // Like requestPostBySyn, this prefixes the URL with BASE_URL. The asynchronous form
            // method sends url as given.
            String postUrl = String.format("%s/%s", BASE_URL, url);
            Request request = addHeaders().url(postUrl).post(formBody).build();
            mOkHttpClient.newCall(request).execute().close();
        } catch (Exception e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 下载
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 下载文件，文件名为链接的MD5值
     *
     * @param fileUrl
     * @param destFileDir
     * @param callBack
     * @param <T>
     */
    public <T> void downLoadFile(final String fileUrl, final String destFileDir,
                             final ReqCallBack<T> callBack) {
        // The name is the MD5 hex of the URL, so the same link always maps to the same file in
        // destFileDir. downLoadFileByimagebrower uses the same scheme, so both share one cache.
        String fileName = EncryptUtils.encryptMD5ToString(fileUrl);
        final File file = new File(destFileDir, fileName);
        // The missing directories are created so that FileOutputStream can create the file later.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file counts as a finished download. It is returned at once, and no request
        // is made.
        if (file.exists()) {
            successCallBack((T) file, callBack);
            return;
        }

        //通过Url得到Request对象
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        //同样，发送异步请求
        Call call = mOkHttpUploadClient.newCall(request);
        // This call is not put in downloadCalls, so cancelDownload cannot stop it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpDebug) {

                    LogUtils.eTag(TAG, e);
                }
                failedCallBack("下载失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    // A non-2xx status is turned into an IOException, so it follows the same
                    // delete-and-fail path as a broken transfer.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    //开始下载
                    long total = response.body().contentLength();
                    inputStream = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Copies in chunks of up to 2048 bytes directly into the final file. No
                    // progress is reported.
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    successCallBack((T) file, callBack);
                } catch (IOException e) {
                    if (httpDebug) {
                        LogUtils.eTag(TAG, e);
                    }
                    // Deleting the file means a failed attempt leaves nothing that the existence
                    // check would later return as a cached download.
                    file.delete();
                    failedCallBack("下载失败", callBack);
                } finally {
                    // Both streams are closed on every path. A failure to close is only logged.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        if (httpDebug) {
                            LogUtils.eTag(TAG, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载文件，文件名为链接的MD5值，回调下载进度
     *
     * @param fileUrl
     * @param destFileDir
     * @param callBack
     * @param <T>
     */
    public <T> void downLoadFileByimagebrower(final String fileUrl, final String destFileDir,
                                             final ReqProgressCallBack<T> callBack) {
        boolean downloading;
        synchronized (downloadCalls) {
            // The request is refused while the resumable downLoadFile has the same URL registered.
            // This method never registers its own call, so two of its own downloads of one URL can
            // overlap.
            downloading = downloadCalls.containsKey(fileUrl);
        }
        if (downloading){
            failedCallBack("文件正在下载中", callBack);
            return;
        }
        // Same naming scheme and cache check as the plain MD5 downLoadFile, so a file fetched by
        // either method satisfies the other.
        String fileName = EncryptUtils.encryptMD5ToString(fileUrl);
        final File file = new File(destFileDir, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            successCallBack((T) file, callBack);
            return;
        }

        //通过Url得到Request对象
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        //同样，发送异步请求
        Call call = mOkHttpUploadClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpDebug) {

                    LogUtils.eTag(TAG, e);
                }
                failedCallBack("下载失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                //当前已下载完成的大小
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    //开始下载
                    long total = response.body().contentLength();
                    // Counts the bytes written so far in this response. There is no resume, so it
                    // always starts at 0.
                    long current = 0;
                    inputStream = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        // One progress report is posted per read. total comes from Content-Length
                        // and is -1 when the server sends none, so listeners can get current
                        // without a usable total.
                        current += len;
                        fos.write(buf, 0, len);
                        //计算当前下载百分比，并经由回调传出
                        progressCallBack(total, current, callBack);
                    }
                    fos.flush();
                    successCallBack((T) file, callBack);
                } catch (IOException e) {
                    if (httpDebug) {
                        LogUtils.eTag(TAG, e);
                    }
                    // As in the other MD5 download, a failed transfer deletes the file so that it
                    // is not mistaken for a cached copy.
                    file.delete();
                    failedCallBack("下载失败", callBack);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        if (httpDebug) {
                            LogUtils.eTag(TAG, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载文件，需要手动设置文件地址
     *
     * @param fileUrl
     * @param destFileDir
     * @param callBack
     * @param <T>
     */
    public <T> void downLoadFile(String fileUrl, String fileName, String destFileDir,
                             final ReqProgressCallBack<T> callBack) {
        boolean downloading;
        synchronized (downloadCalls) {
            // A URL already in downloadCalls is refused with 文件正在下载中 rather than started a second
            // time.
            downloading = downloadCalls.containsKey(fileUrl);
        }
        if (downloading) {
            failedCallBack("文件正在下载中", callBack);
            return;
        }
        DownloadInfo finalDownInfo;
        try {
            // Blocks on a length probe, then picks the file name and resume offset. Any failure
            // here ends in the 下载失败 callback, and no call is registered.
            finalDownInfo = createDownInfo(fileUrl, fileName, destFileDir);
        } catch (Exception e) {
            failedCallBack("下载失败", callBack);
            return;
        }
        // Built from finalDownInfo because checkFileName may have renamed the file, for example to
        // "a(1).pdf".
        final File file = new File(finalDownInfo.outFileDir, finalDownInfo.fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Already complete: the file on disk is as long as the server says, so it is returned
        // without a second request. Example: total 1000 with a 1000-byte file.
        if (finalDownInfo.total > 0 && finalDownInfo.progress == finalDownInfo.total) {
            successCallBack((T) file, callBack);
            return;
        }
        Request.Builder request = new Request.Builder();
        // Asks only for the missing bytes. Example: total 1000 with 400 bytes on disk sends
        // "bytes=400-". With nothing on disk, progress 0 sends "bytes=0-".
        if (finalDownInfo.total > 0) {
            request.addHeader("RANGE", "bytes=" + finalDownInfo.progress + "-");
        } else if (finalDownInfo.total == DownloadInfo.TOTAL_ERROR) {
            //获取进度失败时需要重新下载
            if (file.exists()) {
                // Without a known length a partial file cannot be trusted as a prefix, so it is
                // deleted and the download starts from zero. total is never 0 here, because
                // getContentLength maps 0 to TOTAL_ERROR.
                finalDownInfo.progress = 0;
                file.delete();
            }
        }
        String url = finalDownInfo.url;
        Request builder = request.url(url).build();
        //同样，发送异步请求
        Call call = mOkHttpUploadClient.newCall(builder);
        // The call is registered before enqueue, so cancelDownload can find and cancel it even
        // before any response arrives.
        synchronized (downloadCalls) {
            downloadCalls.put(url, call);
        }
        call.enqueue(new Callback() {
            // Progress starts from the resume offset, so listeners see overall totals, not
            // per-request counts.
            long contentLength = finalDownInfo.total;
            long downloadLength = finalDownInfo.progress;

            @Override
            public void onFailure(Call call, IOException e) {
                if (httpDebug) {

                    LogUtils.eTag(TAG, e);
                }
                synchronized (downloadCalls) {
                    // The entry is removed on failure so that the same URL can be downloaded
                    // again.
                    downloadCalls.remove(url);
                }
                failedCallBack("下载失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    //开始下载
                    inputStream = response.body().byteStream();
                    // Append mode, used only for a 206 reply, keeps the bytes already downloaded,
                    // so they line up with the Range offset sent above. A 200 reply carries the
                    // whole file, so it is written from the start.
                    boolean append = response.code() == 206;
                    // A 200 reply sends the whole file. The count restarts and the file is
                    // overwritten.
                    if (!append) {
                        downloadLength = 0;
                    }
                    fos = new FileOutputStream(file, append);
                    while ((len = inputStream.read(buf)) != -1) {
                        // Example: a 206 reply after resuming at 400 of 1000 reports 400 plus each
                        // chunk, ending at 1000.
                        downloadLength += len;
                        fos.write(buf, 0, len);
                        progressCallBack(contentLength, downloadLength, callBack);
                    }
                    fos.flush();
                    // The entry is removed before success is posted, so a listener can start the
                    // same URL again from its success callback.
                    synchronized (downloadCalls) {
                        downloadCalls.remove(url);
                    }
                    successCallBack((T) file, callBack);
                } catch (IOException e) {
                    if (httpDebug) {

                        LogUtils.eTag(TAG, e);
                    }
                    boolean failed;
                    synchronized (downloadCalls) {
                        // If the URL is still registered, the transfer itself broke. If
                        // cancelDownload already removed it, the error comes from the cancel, and
                        // 取消下载 is reported instead.
                        failed = downloadCalls.containsKey(url);
                        downloadCalls.remove(url);
                    }
                    // Unlike the MD5 downloads, the file is kept on error. Its length becomes the
                    // Range offset the next time this URL is downloaded.
                    if (failed) {
                        failedCallBack("下载失败", callBack);
                    } else {
                        failedCallBack("取消下载", callBack);
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        if (httpDebug) {
                            LogUtils.eTag(TAG, e);
                        }
                    }
                }
            }
        });
    }


    /**
     * 取消所有正在上传的请求
     */
    public void cancelAllUploudRequestSync() {
        // Cancels every registered blocking upload without removing it. Each cancelled execute
        // throws in upLoadFileSync, whose catch posts 上传失败 and removes the call.
        synchronized (updateCalls) {
            if (!updateCalls.isEmpty()) {
                for (int i = 0; i < updateCalls.size(); i++) {
                    updateCalls.get(i).cancel();
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 上传
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 自定义 RequestBody
     *
     * @param contentType
     * @param file
     * @param callBack
     * @param <T>
     * @return
     */
    public <T> RequestBody createProgressRequestBody(final MediaType contentType, final File file, final ReqProgressCallBack<T> callBack) {
        // Streams the file to OkHttp in chunks of up to 2048 bytes and posts (length, bytes sent)
        // after each chunk. If OkHttp writes the body again, the count restarts from 0.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The declared length is read from the file each time it is asked for. It must
                // match the bytes that writeTo sends.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long rps = contentLength();
                    long remaining = 0;
                    // Example: a 5000-byte file reports 2048, 4096 and then 5000 sent.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        remaining += readCount;
                        progressCallBack(rps, remaining, callBack);
                    }
                } catch (Exception e) {
                    // Read or write errors are logged here and not rethrown to OkHttp.
                    LogUtils.eTag(TAG, e);
                } finally {
                    closeQuietly(source);
                }
            }
        };
    }

    /**
     * @param url         远程接口地址
     * @param files       文件  单文件
     * @param callBack    Callback
     * @param <T>
     */
    public <T> void upLoadFile(String url, String files, final ReqCallBack<T> callBack) {
        // Joins BASE_URL and url with a slash, as the synchronous POST helpers do.
        String postUrl = String.format("%s/%s", BASE_URL, url);
        File file1 = new File(files);
        // The whole file is the raw octet-stream body, with no multipart wrapper and no progress
        // reporting.
        RequestBody body = RequestBody.create(MEDIA_OBJECT_STREAM, file1);
        Request request = new Request.Builder().url(postUrl)
                .post(body)
                .build();
        // A write timeout of 50 s replaces the upload client's one hour. The other settings are
        // inherited.
        OkHttpClient okHttpClient = mOkHttpUploadClient.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
        //同样，发送异步请求
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpDebug) {
                    LogUtils.eTag(TAG, e);
                }
                failedCallBack("上传失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (httpDebug) {

                        LogUtils.eTag(TAG, "response ----->" + string);
                    }

                    successCallBack((T) string, callBack);
                } else {
                    response.close();
                    failedCallBack("上传失败", callBack);
                }

            }
        });
    }


    /**
     * 创建并同步发送上传文件的请求
     *
     * @param params  File、Uri 或其它参数值
     */
    public <T> boolean upLoadFileSync(final String url,
                                      HashMap<String, Object> params,
                                      final ReqProgressCallBack<T> callBack) {
        // Builds a multipart form from params and sends it on the calling thread, which must not
        // be the main thread. It returns true only for a 2xx reply. Callbacks are still posted to
        // the main thread.
        Call call = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Descriptors opened for Uri parts must stay open until the body has been written. The
        // finally block closes them once execute has returned.
        final ArrayList<ParcelFileDescriptor> descriptors = new ArrayList<>();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (object instanceof File) {
                    File file = (File) object;
                    // The part's file name is the upload start time in milliseconds followed by
                    // the URL-encoded name. Example: time 1000 and "a b.png" give "1000a%20b.png".
                    builder.addFormDataPart(key, currentTimeMillis + Uri.encode(file.getName()), createProgressRequestBody(MEDIA_OBJECT_STREAM, file, callBack));
                } else if (object instanceof Uri) {
                    Uri uri = (Uri) object;
                    Cursor cursor = Utils
                            .getApp()
                            .getContentResolver()
                            .query(uri,
                                    null,
                                    null,
                                    null,
                                    null);
                    // A Uri that the resolver cannot find, or that has no rows, ends the upload at
                    // once with 没有这个文件. The finally block still closes the descriptors opened so
                    // far.
                    if (cursor == null || !cursor.moveToFirst()) {
                        closeQuietly(cursor);
                        failedCallBack("没有这个文件", callBack);
                        return false;
                    }
                    //获取uri所指向文件的显示名称
                    String fileName = currentTimeMillis + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    cursor.close();
                    ParcelFileDescriptor parcelFileDescriptor = Utils
                            .getApp().getContentResolver().openFileDescriptor(uri, "r");
                    descriptors.add(parcelFileDescriptor);
                    builder.addFormDataPart(key, fileName, createProgressRequestBody(MEDIA_OBJECT_STREAM, parcelFileDescriptor, callBack));
                } else {
                    // Any other value becomes a text field through toString(). A null value
                    // throws, which ends in 上传失败.
                    builder.addFormDataPart(key, object.toString());
                }
            }
            MultipartBody requestBody = builder.build();
            //构建请求
            Request.Builder headers = new Request.Builder();
            Request request = headers
                    .url(url)//地址
                    .post(requestBody)//添加请求体
                    .build();
            // The derived client sets connect to 5 s and read and write to 60 s, so a long file
            // must keep moving, with no gap longer than a minute.
            OkHttpClient okHttpClient = mOkHttpUploadClient.newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            call = okHttpClient.newCall(request);
            // The call is registered before execute, so cancelAllUploudRequestSync can stop it
            // while it blocks.
            synchronized (updateCalls) {
                updateCalls.add(call);
            }
            Response response = call.execute();
            synchronized (updateCalls) {
                updateCalls.remove(call);
            }
            if (response.isSuccessful()) {
                String string = response.body().string();
                if (httpDebug) {
                    LogUtils.iTag(TAG, "upLoadFileSync response ----->" + string);
                }
                successCallBack((T) string, callBack);
                return true;
            } else {
                // The error body is read for logging. The callback gets only the fixed 上传失败
                // message.
                String failOnString = response.body().string();
                if (httpDebug) {
                    LogUtils.eTag(TAG, "upLoadFileSync response fail----->" + failOnString);
                }
                failedCallBack("上传失败", callBack);
                return false;
            }
        } catch (Exception e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
            // The exception is logged even when httpDebug is off.
            LogUtils.eTag(TAG, e);
            failedCallBack("上传失败", callBack);
            synchronized (updateCalls) {
                // removes the call if execute threw while it was still registered. If the failure
                // came before the call was created, call is null and nothing is removed.
                updateCalls.remove(call);
            }
            return false;
        } finally {
            closeDescriptors(descriptors);
        }
    }

    /**
     * 自定义 RequestBody
     *
     * @param contentType
     * @param parcelFileDescriptor
     * @param callBack
     * @param <T>
     * @return
     */
    public <T> RequestBody createProgressRequestBody(final MediaType contentType, final ParcelFileDescriptor parcelFileDescriptor, final ReqProgressCallBack<T> callBack) {
        // Same chunked progress scheme as the File version, but reads through the descriptor
        // obtained from a ContentResolver.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // getStatSize is -1 when the size is not known, which OkHttp treats as an unknown
                // length. In that case progress reports carry -1 as the total.
                return parcelFileDescriptor.getStatSize();
            }

            @Override
            public void writeTo(BufferedSink sink) {
                Source source = null;
                try {
                    // The stream reads the descriptor from its current position. Each upload opens
                    // a fresh descriptor, so that position is the start.
                    source = Okio.source(new FileInputStream(parcelFileDescriptor.getFileDescriptor()));
                    Buffer buf = new Buffer();
                    long rps = contentLength();
                    long remaining = 0;
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        remaining += readCount;

                        progressCallBack(rps, remaining, callBack);
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                } finally {
                    closeQuietly(source);
                }
            }
        };
    }


    /**
     * @param url      远程接口地址
     * @param params   传递的参数，File 作为文件上传，其它值作为表单字段
     * @param callBack Callback
     * @param <T>
     */
    public <T> void upLoadFile(String url,
                               HashMap<String, Object> params,
                               final ReqCallBack<T> callBack) {
        // Sends a multipart form asynchronously. File values become parts under their plain file
        // name; every other value becomes a text field. There is no progress, and the URL gets no
        // BASE_URL prefix.
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                // Non-File values go in as text fields through toString(). A null value throws,
                // and the failure callback fires.
                if (!(object instanceof File)) {
                    builder.addFormDataPart(key, object.toString());
                    continue;
                }
                File file = (File) object;
                // The part has no content type, and its name is the file's own name, with no time
                // prefix.
                builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
            }
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // Derives a client with a 50 s write timeout and enqueues on it. Any exception before
            // enqueue is caught below and reported as 上传失败.
            mOkHttpUploadClient.newBuilder()
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (httpDebug) {
                        LogUtils.eTag(TAG, e);
                    }
                    failedCallBack("上传失败", callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        if (httpDebug) {
                            LogUtils.eTag(TAG, "response ----->" + string);
                        }
                        successCallBack((T) string, callBack);
                    } else {
                        response.close();
                        failedCallBack("上传失败", callBack);
                    }
                }
            });
        } catch (Exception e) {
            if (httpDebug) {
                LogUtils.eTag(TAG, e);
            }
            failedCallBack("上传失败", callBack);
        }
    }


    /**
     * @param url      远程接口地址
     * @param params   传递的参数，File、Uri 作为文件上传，其它值作为表单字段
     * @param callBack Callback
     * @param <T>
     */
    public <T> void upLoadFile(final String url,
                               HashMap<String, Object> params,
                               final ReqProgressCallBack<T> callBack) {
        // The descriptors cannot be closed in a finally block, because the body is written later
        // on an OkHttp thread. They are closed in each callback, on the early return and in the
        // catch.
        final ArrayList<ParcelFileDescriptor> descriptors = new ArrayList<>();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            MultipartBody.Builder builder = new MultipartBody.Builder();

            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (object instanceof File) {
                    File file = (File) object;
                    builder.addFormDataPart(key, currentTimeMillis + Uri.encode(file.getName()), createProgressRequestBody(MEDIA_OBJECT_STREAM, file, callBack));
                } else if (object instanceof Uri) {
                    Uri uri = (Uri) object;
                    Cursor cursor = Utils
                            .getApp()
                            .getContentResolver()
                            .query(uri,
                                    null,
                                    null,
                                    null,
                                    null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        closeQuietly(cursor);
                        failedCallBack("没有这个文件", callBack);
                        // Descriptors opened for earlier Uri keys are closed before returning,
                        // because no request will be sent.
                        closeDescriptors(descriptors);
                        return;
                    }
                    //获取uri所指向文件的显示名称
                    String fileName = currentTimeMillis + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    cursor.close();
                    ParcelFileDescriptor parcelFileDescriptor = Utils
                            .getApp().getContentResolver().openFileDescriptor(uri, "r");
                    descriptors.add(parcelFileDescriptor);
                    builder.addFormDataPart(key, fileName, createProgressRequestBody(MEDIA_OBJECT_STREAM, parcelFileDescriptor, callBack));
                } else {
                    builder.addFormDataPart(key, object.toString());
                }
            }
            MultipartBody requestBody = builder.build();
            //构建请求
            Request request = new Request.Builder()
                    .url(url)//地址
                    .post(requestBody)//添加请求体
                    .build();
            mOkHttpUploadClient.newBuilder()
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the descriptors are closed before reporting, since no more
                    // writing is possible.
                    closeDescriptors(descriptors);
                    LogUtils.eTag(TAG, e);
                    failedCallBack("上传失败", callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closed first because the body has been fully sent by the time a response
                    // arrives.
                    closeDescriptors(descriptors);
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        if (httpDebug) {

                            LogUtils.eTag(TAG, "response ----->" + string);
                        }

                        successCallBack((T) string, callBack);
                    } else {
                        if (httpDebug) {

                            // The error body is read only for debug logging. The callback gets the
                            // fixed 上传失败 message.
                            LogUtils.eTag(TAG, "response ----->" + response.body().string());
                        }
                        response.close();
                        failedCallBack("上传失败", callBack);
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
            closeDescriptors(descriptors);
            failedCallBack("上传失败", callBack);
        }

    }

    /**
     * Accepts null and ignores IOException from close, so it can be called on partly opened
     * resources on any path. The Cursor passed in elsewhere qualifies because it is Closeable.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Closes each descriptor in turn. One failing to close does not stop the rest.
     */
    private static void closeDescriptors(ArrayList<ParcelFileDescriptor> descriptors) {
        for (ParcelFileDescriptor descriptor : descriptors) {
            closeQuietly(descriptor);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // CallBack
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 统一同意处理成功信息
     *
     * @param result
     * @param callBack
     * @param <T>
     */
    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // Posts to the main thread. A null callback is allowed, and the result is then dropped.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    /**
     * 统一处理失败信息
     *
     * @param errorMsg
     * @param callBack
     * @param <T>
     */
    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        // Posts to the main thread. A null callback is allowed, and the message is then dropped.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    /**
     * 统一处理进度信息
     *
     * @param total    总计大小
     * @param current  当前进度
     * @param callBack
     * @param <T>
     */
    private <T> void progressCallBack(final long total, final long current, final ReqProgressCallBack<T> callBack) {
        // Progress and the final result from one worker thread go through the same handler, so
        // listeners see every progress update before success or failure.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onProgress(total, current);
                }
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    //callback 接口定义
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 请求回调
     *
     * @param <T> 想要返回的标准参数类型
     */
    public interface ReqCallBack<T> {
        /**
         * 请求成功
         *
         * @param result
         */
        void onReqSuccess(T result);

        /**
         * 请求失败
         *
         * @param errorMsg 失败原因
         */
        void onReqFailed(String errorMsg);
    }

    /**
     * Adds onProgress, called on the main thread with (total, current) bytes after each chunk of
     * up to 2048 bytes. total can be -1 when the size is not known.
     */
    public interface ReqProgressCallBack<T> extends ReqCallBack<T> {
        /**
         * 响应进度更新
         */
        void onProgress(long total, long current);
    }

}

/*
 * Wraps a single lazily built OkHttpClient and offers sync and async GET, JSON-string POST and
 * multipart form POST helpers, plus a file-download helper. Relative paths pass through resolveUrl
 * and gain the static baseUrl, while absolute http(s) URLs and the Raw variants go out unchanged.
 * The constructor first builds a system-DNS client with a disk cache and uses it to ask
 * DnsResolver2 for a DNS-over-HTTPS server. It then derives the working client from that, with
 * fixed timeouts. Once failCount reaches 3, checkDnsFailures starts an asynchronous probe through
 * refreshDns, whose result applyDns installs by swapping client and reloading startup config. The
 * static cookie and baseUrl are shared by every request.
 */
package com.brilaria.xtrendlite.net.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.entity.ReqInterfaceObj;
import com.brilaria.xtrendlite.net.dnsutil.DnsResolver2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.ImageLoadRetry;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.prefs.LogUtil2;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class OkHttpManager {
    public static String tag = "x";
    //保存Cookie
    static String cookie;
    //JSON类型
    private final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    //form类型
    private final static MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static volatile OkHttpManager instance = null;
    public static boolean enabled = true;       //使用开关：true使用，false不使用
    /**
     * Static and shared across threads. Nothing in this class increments it; it is only read and
     * reset in checkDnsFailures.
     */
    public static int failCount = 0;            //访问接口失败的次数，达到3次则刷新最新dns
    public OkHttpClient client;
    public OkHttpClient bootstrapClient;        // 启动引导客户端
    private static String baseUrl = "https://m.app.example";      //正式环境

    static {
        // Runs once at class load, so baseUrl starts as the mode-2 host until setUrlMode,
        // applyHosts or setBaseUrl replaces it.
        setUrlMode(2);
    }

    private OkHttpManager() {
        //设置缓存目录
        File cacheDirectory = new File(MyApplication.getInstance().getCacheDir(), "okhttpcache");
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk HTTP cache. The final client shares it
        // because it is derived from this client with newBuilder.
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        // 第一阶段：构建使用系统DNS的bootstrap client，用于获取最优DNS
        OkHttpClient bootstrapClient = new OkHttpClient.Builder()
                .cache(cache)
                .build();
        // Runs during construction, so the first getInstance call waits for whatever DnsResolver2
        // does with the bootstrap client. A null result is handled below by falling back to system
        // DNS.
        DnsOverHttps lastPublicServer = DnsResolver2.getInstance().getLastPublicServer(bootstrapClient);
        //第二阶段：使用DOH服务器构建实际使用的client
        OkHttpClient.Builder builder = bootstrapClient.newBuilder();
        //如果环境不是debug模式，则禁用代理
        if (!"debug".equals(UserConfig.getInstance(MyApplication.getInstance()).getEnv())) {
            builder.proxy(Proxy.NO_PROXY);
        }
        builder.connectTimeout(20, TimeUnit.SECONDS) // 设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS) // 设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS); // 设置写入超时时间
        if (lastPublicServer != null) {
            builder.dns(lastPublicServer);
        } else {
            builder.dns(Dns.SYSTEM);
        }
        this.client = builder
                .build();

    }

    /**
     * 修改访问传输的类型：0：测试  1：uat 2：生产 3：开发
     *
     * @param model
     */
    public static void setUrlMode(int model) {
        // Mode values other than 0 to 3 leave baseUrl unchanged, but the log line below still
        // prints it.
        if (model == 0) {
            baseUrl = "http://test-m.app.example";
        } else if (model == 1) {
            baseUrl = "https://uat-m.app.example";
        } else if (model == 2) {
            baseUrl = "https://m.app.example";
        } else if (model == 3) {
            baseUrl = "http://dev-m-lite.devsite.example";
        }
        LogUtil2.debug(tag, "修改后的地址：" + baseUrl);
    }

    /**
     * Overwrites three hosts in one step. baseUrl feeds resolveUrl here, while the other two live
     * in ApiConfig for callers elsewhere.
     */
    public static void applyHosts(ReqInterfaceObj useReqInterfaceObj) {
        baseUrl = useReqInterfaceObj.getmHost();
        ApiConfig.baseUrl = useReqInterfaceObj.getqHost();
        ApiConfig.staticUrl = useReqInterfaceObj.getStatisHost();
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread. It returns the response
     * body parsed by fastjson into tClass, or null on any network, IO or parse exception.
     */
    public static <T> T postFormSync(String actionUrl, Map<String, Object> requestMap, Map<String, String> header, String fileKey, Class<T> tClass) {
        // 创建FormBody.Builder对象
        String url = resolveUrl(actionUrl);
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);

        // Each map entry becomes one form part. A null value reaches val.toString() outside the
        // try block and throws NullPointerException to the caller.
        for (String key : requestMap.keySet()) {
            Object val = requestMap.get(key);
            if (val instanceof File) {
                File file = (File) val;
                // Every File part is sent with fileKey as its filename, so two File entries get
                // the same filename.
                formBuilder.addFormDataPart(key, fileKey, RequestBody.create(null, file));
            } else {
                formBuilder.addFormDataPart(key, val.toString());
            }
        }
        MultipartBody requestBody = formBuilder.build();
        //发送请求并获取服务端返回结果
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(url);
        addHeaders(request, header);
        LogUtil2.logError(tag, url + "");
        LogUtil2.logError(tag, "body=" + requestBody.toString());
        request.post(requestBody);
        try {
            Response response = clonedClient.newCall(request.build()).execute();
            // The body is parsed whatever the HTTP status, so an error page that is not valid JSON
            // ends in the catch and null.
            return JSON.parseObject(response.body().string(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug(tag, "okhttp postSync error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike postFormSync, this adds no Cookie or User-Agent header. Network results reach the
     * callback on an OkHttp worker thread.
     */
    public static void postFormAsync(String actionUrl, Map<String, Object> requestMap, String fileKey, ObjectNetCallback callback) {
        // 创建FormBody.Builder对象
        String url = resolveUrl(actionUrl);
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);

        for (String key : requestMap.keySet()) {
            Object val = requestMap.get(key);
            if (val instanceof File) {
                File file = (File) val;
                formBuilder.addFormDataPart(key, fileKey, RequestBody.create(null, file));
            } else if (val instanceof File[]) {
                //文件数组
                for (File file : (File[]) val) {
                    // In a File[] each element becomes its own part under the same key, named by
                    // its own file name rather than fileKey.
                    formBuilder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                }
            } else if (val != null) {
                formBuilder.addFormDataPart(key, val.toString());
            }
        }
        MultipartBody requestBody = formBuilder.build();
        //发送请求并获取服务端返回结果
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(url);
        LogUtil2.logError(tag, url + "");
        LogUtil2.logError(tag, "body=" + requestBody.toString());
        request.post(requestBody);
        try {
            Call mcall = clonedClient.newCall(request.build());
            // Failures after enqueue reach callback.onFailure, so the catch below only sees
            // exceptions thrown while creating or enqueuing the call.
            mcall.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug(tag, "okhttp postSync error:" + e.getMessage());
        }
    }


    /**
     * Order is cookie, then User-Agent, then caller headers. addHeader appends rather than
     * replaces, so a caller-supplied "User-Agent" or "Cookie" is sent as a second value.
     */
    private static void addHeaders(Request.Builder request, Map<String, String> header) {
        if(!TextUtils.isEmpty(cookie)){
            request.addHeader("Cookie", cookie);
        }
        // The User-Agent is looked up through the current top activity on every request.
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        if (header != null) {
            for (String key : header.keySet()) {
                request.addHeader(key, header.get(key));
            }
        }
    }
    /**
     * Fires one async GET at ApiConfig.speedTestUrl and only logs the outcome.
     */
    public static void check204(){
        LogUtil2.error(tag,"204response.code()====1=");
        getAsync(ApiConfig.speedTestUrl, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil2.error(tag,"204response.code()====2="+call.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                LogUtil2.error(tag,"204response.code()====3="+response.code());
                // Closing the response releases its connection back to the pool; the body is never
                // read.
                response.close();

            }
        });
    }
    /**
     * Returns the enqueued Call so the caller can cancel it.
     */
    public static Call getAsync(String url, Callback callback) {
        url = resolveUrl(url);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(url).get();
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        Call call = clonedClient.newCall(request.build());
        call.enqueue(callback);
        return call;
    }

    private InetAddress resolveHost(String hostname) {
        try {
            // For a literal IP string, getByName only parses the address and does no DNS lookup.
            return InetAddress.getByName(hostname);
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads. The lock is taken only while instance is still null.
     */
    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 异步get方法，url是绝对路径，不拼接baseUrl
     */
    public static Call getAsyncRaw(String url, Callback callback) {
        // Skips resolveUrl, so url must already be absolute; a relative path makes
        // Request.Builder.url throw before any call is made.
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(url).get();
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        Call call = clonedClient.newCall(request.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * 同步get方法
     */
    public static String getSync(String actionUrl) {
        actionUrl = resolveUrl(actionUrl);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl).get();
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        try {
            Response response = clonedClient.newCall(request.build()).execute();
            String respString = response.body().string();
            LogUtil2.logError(tag, respString);
            return respString;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug(tag, "okhttp getSync error:" + e.getMessage());
            return null;
        }
    }
    /**
     * 创建get请求的Call，不执行
     */
    public static Call newGetCall(String actionUrl) {
        actionUrl = resolveUrl(actionUrl);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl).get();
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        try {
            Call repon = clonedClient.newCall(request.build());
            return repon;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug(tag, "okhttp getSync error:" + e.getMessage());
            return null;
        }
    }

    /**
     * 同步get方法，记录请求的url链接
     */
    public static String getSyncWithLog(String actionUrl, StringBuffer sbData) {
        actionUrl = resolveUrl(actionUrl);
        if (sbData != null) {
            sbData.append(" >5: getSyncProduct request url:" + actionUrl);
        }

        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl).get();
        request.addHeader("User-Agent", UserConfig.getInstance(BaseActivity.getTopActivity()).getUserAgent());
        try {
            Response response = clonedClient.newCall(request.build()).execute();
            String respString = response.body().string();
            LogUtil2.logError(tag, respString);
            return respString;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug(tag, "okhttp getSync error:" + e.getMessage());
            if (sbData != null) {
                sbData.append(" >5: getSyncProduct fail:" + ImageLoadRetry.formatStackTrace(e));
            }
            return null;
        }
    }
    private static String resolveUrl(String actionUrl) {
        if(!(actionUrl != null && !actionUrl.startsWith("http"))) {
            return actionUrl;
        }
        String url = baseUrl + actionUrl;
        return url;
    }

    /**
     * 当失败次数达到3次时，调用此方法刷新dns
     */
    private void refreshDns() {
        try {
            String afterHost = baseUrl.replace("http://", "").replace("https://", "").replace("/", "");
            // The probe completes later. applyDns runs from the callback, not before refreshDns
            // returns, and the catch only covers exceptions thrown while starting it.
            DnsResolver2.getInstance().lookupWithProbe(afterHost, ApiConfig.speedTestUrl, new DnsResolver2.DnsCallback() {
                @Override
                public void onResolved(String cachedIp, DnsOverHttps dnsObj) {
                    //切换线路请求
                    OkHttpManager.this.applyDns(dnsObj);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(tag, "-DNS 测试 异常 >>>>>>>>>>>>>>>>>>>>>>>>> Exception:" + e);
        }

    }

    /**
     * 初始化启动引导客户端，不使用代理
     */
    private void initBootstrapClient() {
        // Fills the bootstrapClient field with direct connections and the same timeouts as the
        // main client. It sets no cache and no custom DNS.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxy(Proxy.NO_PROXY);
        builder.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        bootstrapClient = builder.build();
    }

    /**
     * 输出debug日志
     *
     * @param s
     */
    private static void logDebug(String s) {
        try {
            LogUtil2.error(tag, s);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(tag, s);
        }
    }

    /**
     * 输出debug日志
     *
     * @param s
     */
    private static void logDebugRetry(String s) {
        try {
            LogUtil2.error(tag, s);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(tag, s);
        }
    }

    /**
     * 异步post提交JSON格式，并添加header
     *
     * @param actionUrl
     * @param jsonStr
     */
    public static Call postJsonAsync(String actionUrl, String jsonStr, Map<String, String> header, Callback callback) {
        actionUrl = resolveUrl(actionUrl);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl);
        addHeaders(request, header);
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(formMediaType, jsonStr);
        request.post(body);
        Call call = clonedClient.newCall(request.build());
        call.enqueue(callback);
        return call;
    }
    /**
     * 带 tag 的异步post提交JSON格式，并添加header
     */
    public static Call postJsonAsyncTagged(String actionUrl, String jsonStr, Map<String, String> header, Callback callback, String tag) {
        actionUrl = resolveUrl(actionUrl);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl).tag(tag);
        addHeaders(request, header);
        RequestBody body = RequestBody.create(formMediaType, jsonStr);
        request.post(body);
        Call call = clonedClient.newCall(request.build());
        call.enqueue(callback);
        return call;
    }
    /**
     * 异步post提交JSON格式，不使用url规则，url是绝对路径
     *
     * @param actionUrl
     * @param jsonStr
     */
    public static Call postJsonAsyncRaw(String actionUrl, String jsonStr, Map<String, String> header, Callback callback) {
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl);
        addHeaders(request, header);
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(formMediaType, jsonStr);
        request.post(body);
        Call call = clonedClient.newCall(request.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * 同步post提交JSON格式，并添加header
     *
     * @param actionUrl
     * @param jsonStr
     */
    public static String postJsonSync(String actionUrl, String jsonStr, Map<String, String> header, HttpClient.CallListener mCallLis) {
        actionUrl = resolveUrl(actionUrl);
        OkHttpClient clonedClient = getInstance().client;
        Request.Builder request = new Request.Builder().url(actionUrl);
        addHeaders(request, header);
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(OkHttpManager.formMediaType, jsonStr);
        request.post(body);
        try {
            Call call = clonedClient.newCall(request.build());
            if (mCallLis != null) {
                mCallLis.onCall(call);
            }
            Response response = call.execute();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure log joins the URL and body with "?" and URL-decodes the result for
            // readability.
            LogUtil2.debug(tag, decodeForLog(actionUrl + "?" + jsonStr) + "\nokhttp postSync error:" + e.getMessage());
            return null;
        }
    }

    /**
     * The single-argument URLDecoder.decode uses the platform default charset. A malformed "%"
     * escape throws IllegalArgumentException, and the text is then logged undecoded.
     */
    private static String decodeForLog(String s) {
        try {
            return URLDecoder.decode(s);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * 检查接口调用失败次数，达到3次则刷新dns
     */
    public void checkDnsFailures() {
        if (this.failCount >= 3) {
            refreshDns();
            failCount = 0;
        }
    }

    /**
     * 用新的dns重建client
     */
    public void applyDns(DnsOverHttps lastServer) {
        // newBuilder keeps the current cache, proxy and timeouts and changes only DNS. Calls
        // already made on the old client keep using it.
        OkHttpClient.Builder builder = this.client.newBuilder();
        if (lastServer != null) {
            builder.dns(lastServer);
        } else {
            builder.dns(Dns.SYSTEM);
        }
        client = builder.build();
        // 重新加载启动配置
        StartupConfigManager.getInstance().reloadStartupConfig();
    }


    /**
     * 构建包含所有DNS服务器的DoH配置
     * 不做判空检查
     */
    DnsOverHttps buildAllServersDns(OkHttpClient client) {
        // The bootstrap hosts let the DoH client reach its endpoint without a DNS lookup of its
        // own. Four fixed addresses are listed, and includeIPv6(false) restricts answers to IPv4
        // records.
        return new DnsOverHttps.Builder().client(client)
                .url(HttpUrl.parse("https://1.1.1.1/dns-query"))
                .bootstrapDnsHosts(
                        resolveHost("1.1.1.1"),
                        resolveHost("1.0.0.1"),
                        resolveHost("8.8.4.4"),
                        resolveHost("8.8.8.8")
                )
                .includeIPv6(false).build();
    }

    /**
     * 构建Cloudflare DNS配置
     * 不依赖其他dns服务器
     */
    DnsOverHttps buildCloudflareDns(OkHttpClient client) {
        // No bootstrap hosts are given; the endpoint URL already uses a literal address.
        return new DnsOverHttps.Builder().client(client)
                .url(HttpUrl.parse("https://1.1.1.1/dns-query"))
                .includeIPv6(false)
                .build();
    }

    /**
     * 构建Cloudflare DNS备用配置
     * @param client 核心客户端对象
     */
   DnsOverHttps buildCloudflareFallbackDns(OkHttpClient client) {
        InetAddress cloudflareIp1 = resolveHost("1.1.1.1");
        InetAddress cloudflareIp2 = resolveHost("1.0.0.1");
        // String.format with no arguments returns the pattern unchanged.
        String url = String.format("https://cloudflare-dns.com/dns-query");

        return new DnsOverHttps.Builder().client(client)
                .url(HttpUrl.parse(url))
                .bootstrapDnsHosts(
                        cloudflareIp1,
                        cloudflareIp2
                )
                .includeIPv6(false)
                .resolvePrivateAddresses(true)
                .build();
    }

    /**
     * 下载文件
     */
    public void downloadOss(String url, StreamNetCallback ossJson) {
        if (StringUtils2.isEmpty(url)) {
            if (ossJson != null) {
                ossJson.onError("", "");
            }
            return;
        }
        try {
            OkHttpClient clonedClient = OkHttpManager.getInstance().getClient();
            // No User-Agent or cookie header is added, and url is used as given without
            // resolveUrl.
            Request request = new Request.Builder().url(url).build();
            clonedClient.newCall(request).enqueue(ossJson);
        } catch (Exception e) {
            e.printStackTrace();
            if (ossJson != null) {
                ossJson.onError("", "");
            }
        }
    }


    public OkHttpClient getClient() {
        return client;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
    public static void setBaseUrl(String baseUrl) {
        OkHttpManager.baseUrl = baseUrl;
    }
    /**
     * Writes the static cookie through an instance, so the value applies to every later request
     * built by addHeaders.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Has an empty body and does nothing with the call or response.
     */
    public static void ignoreResponse(Call call, String response) {
    }
}

/*
 * Picks a working DNS path and remembers the choice under the AppPrefs key
 * key_dns_last_publicly_server. Candidates come from DohProviders.buildAllProviders and are tried
 * in that map's insertion order. A provider counts as working when it resolves a hostname, or when
 * a request through it to a check URL answers 204. The two asynchronous lookups share one
 * resolving flag, so while either runs, further calls to both return at once without a callback.
 * An empty stored value means the system resolver worked or a lookup found no provider.
 */
package com.brilaria.xtrendlite.net.dnsutil;

import android.text.TextUtils;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.ApiConfig;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DnsResolver2 {

    public String TAG = "OkHttpFactory-NDS";
    /**
     * Set by getAndSet(true) at the start of each asynchronous lookup and cleared on each of its
     * return paths shown. This makes the two lookups mutually exclusive across the singleton.
     */
    private AtomicBoolean resolving = new AtomicBoolean();
    /**
     * A 500 ms connect timeout makes an unreachable provider fail fast. testDnsThreadPool and
     * lookupWithProbe always use this client.
     */
    private OkHttpClient dnsClient = new OkHttpClient.Builder().connectTimeout(500, TimeUnit.MILLISECONDS).build();

    /**
     * Wraps resolveWithServers so it can be submitted to an executor and waited on with a timeout.
     */
    class ResolveTask implements Callable<String> {

        OkHttpClient client;
        String url;

        public ResolveTask(OkHttpClient client, String url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public String call() throws Exception {
            return resolveWithServers(client, url);
        }
    }

    public interface DnsCallback {
        /**
         * @param resolvedHost     首个解析成功的 DoH 名称，没有可用的时为空字符串
         * @param dnsOverHttpsNet  对应的 DoH 实例，没有可用的时为 null
         */
        void onResolved(String resolvedHost, DnsOverHttps dnsOverHttpsNet);

    }


    private DnsResolver2() {

    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so by JVM class-initialisation
         * rules the single instance is created lazily and only once.
         */
        private static final DnsResolver2 INSTANCE = new DnsResolver2();
    }

    public static DnsResolver2 getInstance() {
        return DnsResolver2.SingletonHolder.INSTANCE;
    }


    /**
     * If the system resolver already reaches url with a 204, this stores an empty value and
     * returns an empty string. Otherwise it returns the key of the first provider whose probe
     * gives 204 and stores that key. If nothing answers 204, it also returns an empty string but
     * leaves the stored value untouched.
     */
    public String resolveWithServers(OkHttpClient client, String url) {

        //先参试localdns
        Integer code = probeDnsServer(client, "SYSTEM", Dns.SYSTEM, url);
        if (code != null && 204 == code) {
            AppPrefs.store.putString("key_dns_last_publicly_server", "");
            return "";
        }

        //公共dns 能通就返回
        DohProviders dns = new DohProviders();
        Map<String, DnsOverHttps> maps = dns.buildAllProviders(client);
        Set<Map.Entry<String, DnsOverHttps>> entrySet = maps.entrySet();
        for (Map.Entry<String, DnsOverHttps> entry : entrySet) {
            try {
                Integer probeDnsServer =
                        probeDnsServer(client, entry.getKey(), entry.getValue(), url);
                if (probeDnsServer != null && 204 == probeDnsServer) {

                    AppPrefs.store.putString("key_dns_last_publicly_server", entry.getKey());
                    return entry.getKey();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public void testDnsThreadPool() {

        ExecutorService executor = Executors.newCachedThreadPool();
        try {
            //将线程放入到线程池中并执行
            Future<String> result = executor.submit(new ResolveTask(dnsClient, ApiConfig.speedTestUrl));
            // Waits at most one second. On a timeout the exception is logged, and shutdown stops
            // new tasks but does not interrupt the running probe, which may keep going and still
            // store a key through resolveWithServers.
            String resolveWithServers = result.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "-DNS 测试 >>>> DNS 线程池 结束:" + e);
        } finally {
            executor.shutdown();
        }
    }


    /**
     * 获取已保存的上次解析成功的 DoH
     */
    public DnsOverHttps getLastPublicServer(OkHttpClient client) {
        // Builds fresh provider instances and returns the one under the stored key. It returns
        // null when the key is empty or is one that buildAllProviders does not register.
        try {
            String key = AppPrefs.store.getString("key_dns_last_publicly_server", "");
            DohProviders provider = new DohProviders();
            Map<String, DnsOverHttps> maps = provider.buildAllProviders(client);

            return maps.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call newCall(OkHttpClient client, String url) {
        Request.Builder sampleRequest = new Request.Builder()
                .url(url)
                .get();
        try {
            // On an exception this returns null. probeDnsServer then calls execute on it inside
            // its try, and its catch turns that into -1.
            Call call = client.newCall(sampleRequest.build());
            return call;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 探测单个 DNS 的连通性
     *
     * @param client      用于探测的 OkHttpClient
     * @param key         DoH 名称
     * @param publicDns   DNS 实例
     * @param checkDnsUrl 探测用 URL
     */
    public Integer probeDnsServer(OkHttpClient client, String key, Dns publicDns, String checkDnsUrl) {

        // Returns the HTTP status of a GET to checkDnsUrl, or -1 when publicDns is null or the
        // request fails. Only a DnsOverHttps instance is plugged into a derived client. Any other
        // Dns, such as Dns.SYSTEM, leaves client as it is.
        if (publicDns != null) {
            if (publicDns instanceof DnsOverHttps) {
                try (Response response = newCall(client.newBuilder()
                        .dns(publicDns)
                        .build(), checkDnsUrl).execute()) {
                    // try-with-resources closes the response, and so releases its connection, once
                    // the code has been read.
                    return response.code();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil2.error(TAG, "-DNS 测试 >>>> 204 失败:" + e);
                }
            } else {
                try (Response response = newCall(client, checkDnsUrl).execute()) {
                    return response.code();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return -1;
    }

    /**
     * 只保留第一个成功的DNS。
     * 异步接口：依次解析所有 DoH：
     * 1. 如果本地已有“上一次成功”缓存 & 当前能解析 → 直接结束，不回调
     * 2. 如果有一个成功 → 记录并回调
     * 3. 如果全部失败 → 清空记录，callback 收到 ("", null)
     */
    public void lookupFirstAvailable(OkHttpClient client, String hostname, DnsCallback callback) {
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                // If the other lookup, or another call of this one, holds the flag, this call is
                // dropped and its callback is never invoked.
                if (resolving.getAndSet(true)) return;

                // 1. 尝试上次成功的 DoH
                String cached = AppPrefs.store.getString("key_dns_last_publicly_server", "");
                DohProviders provider = new DohProviders();
                Map<String, DnsOverHttps> maps = provider.buildAllProviders(client);
                if (maps == null) {
                    resolving.set(false);
                    return;
                }
                if (!TextUtils.isEmpty(cached)) {
                    // A stored key missing from the map clears cached, so the loop below skips no
                    // provider.
                    DnsOverHttps p = maps.get(cached);
                    if (p != null) {
                        // Success ends the task without calling the callback, so the callback
                        // fires only when a different provider is chosen or all fail. Only
                        // UnknownHostException is caught here. On that exception cached keeps its
                        // value, so the loop skips that provider.
                        try {
                            // 尝试解析 hostname
                            p.lookup(hostname);
                            // 成功则直接结束
                            resolving.set(false);
                            return;
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            // 缓存失效，继续其他的
                        }
                    } else {
                        cached = "";
                    }
                } else {
                    cached = "";
                }

                // 2. 依次解析所有 DoH
                Set<Map.Entry<String, DnsOverHttps>> entrySet = maps.entrySet();
                // Example, with google stored and failing: google is skipped and Cloudflare-host
                // is tried. If it resolves, its key is stored and passed to the callback together
                // with its instance.
                for (Map.Entry<String, DnsOverHttps> entry : entrySet) {
                    try {
                        //跳过上次成功解析的域名
                        if (!TextUtils.isEmpty(cached) && entry.getKey().equals(cached)) {
                            continue;
                        }

                        // Any exception from lookup moves the loop on to the next provider.
                        entry.getValue().lookup(hostname);

                        AppPrefs.store.putString("key_dns_last_publicly_server", entry.getKey());
                        if (null != callback){
                            callback.onResolved(entry.getKey(), entry.getValue());
                        }
                        resolving.set(false);
                        return;
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached only when every provider tried has failed. Clearing the stored key means
                // the next run tries all providers again.
                AppPrefs.store.putString("key_dns_last_publicly_server", "");
                // 3. 全部失败
                if (null != callback)
                    callback.onResolved("", null);
                resolving.set(false);
            }
        });
    }

    /**
     * 只保留第一个成功的DNS。
     * 异步接口：依次探测所有 DoH 的连通性（checkUrl 返回 204 视为可用）：
     * 1. 如果上一次成功的 DoH 仍可用 → 直接结束，不回调
     * 2. 如果有一个可用 → 记录并回调
     * 3. 如果全部失败 → 清空记录，callback 收到 ("", null)
     */
    public void lookupWithProbe(String hostname, String checkUrl, DnsCallback callback) {
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                // This is the same flag lookupFirstAvailable uses, so a probe and a hostname
                // lookup never run together. A dropped call gets no callback.
                if (resolving.getAndSet(true)) return;

                // 1. 尝试上次成功的 DoH
                String cached = AppPrefs.store.getString("key_dns_last_publicly_server", "");
                Map<String, DnsOverHttps> maps = new DohProviders().buildAllProviders(dnsClient);;
                if (maps == null) {
                    resolving.set(false);
                    return;
                }
                if (!TextUtils.isEmpty(cached)) {
                    DnsOverHttps p = maps.get(cached);
                    // If the stored key is not in the map, p is null and the probe returns -1, so
                    // the loop runs. Unlike lookupFirstAvailable, a cached provider that failed
                    // here is probed again in the loop.
                    Integer probeDnsServer = probeDnsServer(dnsClient, cached, p, checkUrl);
                    if (null != probeDnsServer && 204 == probeDnsServer) {
                        // 仍可用则直接结束
                        resolving.set(false);
                        return;
                    }
                }

                // 2. 依次探测所有 DoH
                Set<Map.Entry<String, DnsOverHttps>> entrySet = maps.entrySet();
                for (Map.Entry<String, DnsOverHttps> entry : entrySet) {
                    try {
                        //条件恒不成立，不跳过任何 DoH
                        if (!TextUtils.isEmpty("") && entry.getKey().equals("")) {
                            continue;
                        }

                        // A provider is chosen only on exactly 204; a 200 or a redirect counts as
                        // failure.
                        Integer probeDnsServer = probeDnsServer(dnsClient, entry.getKey(),entry.getValue(), checkUrl);
                        if (null != probeDnsServer && 204 == probeDnsServer) {
                            AppPrefs.store.putString("key_dns_last_publicly_server", entry.getKey());
                            if (null != callback ){
                                callback.onResolved(entry.getKey(), entry.getValue());
                            }
                            resolving.set(false);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 3. 全部失败
                AppPrefs.store.putString("key_dns_last_publicly_server", "");
                if (null != callback)
                    callback.onResolved("", null);
                resolving.set(false);
            }
        });
    }

}

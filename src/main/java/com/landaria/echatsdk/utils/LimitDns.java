/*
 * Resolves host names for OkHttp with a cap on waiting and an in-memory cache. lookup uses a
 * non-empty cached list when there is one. Otherwise it runs the system resolver on the network
 * executor, waits at most timeout milliseconds, and orders IPv4 addresses ahead of the rest. The
 * list is stored on every successful lookup. Each failure reaches the caller as an
 * UnknownHostException.
 */
package com.landaria.echatsdk.utils;

import android.util.Log;

import com.landaria.echatsdk.core.utils.AppExecutors;
import com.landaria.echatsdk.core.utils.CacheMemoryUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class LimitDns implements Dns {
    private static final String TAG = "EChat_Dns";

    private final long timeout;
    private final CacheMemoryUtils cache;
    private final AppExecutors executors;

    public LimitDns(long timeout) {
        this.timeout = timeout;
        this.cache = CacheMemoryUtils.getInstance("LimitDns", 1000);
        this.executors = new AppExecutors();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (hostname == null)
            throw new UnknownHostException("hostname == null");

        try {
            List<InetAddress> array = new ArrayList<>();
            Object object = cache.get(hostname);
            // Any other cached value, or an empty list, counts as a miss.
            if (object instanceof ArrayList) {
                ArrayList<InetAddress> list = (ArrayList<InetAddress>) object;
                if (!list.isEmpty()) {
                    array.addAll(list);
                }
            }
            if (array.isEmpty()) {
                // Resolution runs on the network executor so the wait can be capped at the
                // configured timeout. The task is cancelled on timeout.
                FutureTask<InetAddress[]> task = new FutureTask<>(() -> {
                    return InetAddress.getAllByName(hostname);
                });
                executors.networkIO().execute(task);
                InetAddress[] list;
                try {
                    list = task.get(timeout, TimeUnit.MILLISECONDS);
                    for (InetAddress inetAddress : list) {
                        if (inetAddress instanceof Inet4Address) {
                            // IPv4 addresses are inserted at the front, so they end up reversed
                            // among themselves: [v4a, v6, v4b] becomes [v4b, v4a, v6].
                            array.add(0, inetAddress);
                        } else {
                            array.add(inetAddress);
                        }
                    }
                } catch (TimeoutException e) {
                    Log.e(TAG, "DNS lookup timeout for " + hostname, e);

                    task.cancel(true);

                    throw new UnknownHostException("DNS lookup timeout for " + hostname);
                } catch (Exception exception) {
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHostException.initCause(exception);
                    throw unknownHostException;
                }
            }

            // Also runs on cache hits, so every hit stores the list again with the 30 * 60
            // lifetime argument.
            cache.put(hostname, array, 30 * 60);

            return array;
        } catch (Exception exception) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(exception);
            throw unknownHostException;
        }
    }
}

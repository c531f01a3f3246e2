/*
 * Resolves the market WebSocket's host through the Dns of the shared OkHttp client and returns the
 * first non-null address it lists.
 */
package com.brilaria.xtrendlite.netty.util;

import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import org.java_websocket.client.DnsResolver;

public class WebSocketDnsResolver implements DnsResolver {
    private static final String TAG = "Market-Socket-web-DNS";
    @Override
    public InetAddress resolve(URI uri) throws UnknownHostException {
        try {
            List<InetAddress> addresses = OkHttpManager.getInstance().client.dns().lookup(uri.getHost());
            if (ListUtils.isNotEmpty(addresses)) {
                // 返回第一个非空地址
                for (InetAddress address : addresses) {
                    if (address != null) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the OkHttp lookup throws, returns an empty list or returns only nulls. This
        // plain system lookup throws UnknownHostException if it also cannot resolve the host.
        return InetAddress.getByName(uri.getHost());
    }
}

/*
 * Supplies a CometD WebSocket transport backed by an OkHttp client. getTransport builds a new
 * transport on each call, passing a fresh, empty options map and the same client each time.
 */
package com.landaria.echatsdk.connect.provider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.cometd.client.transport.ClientTransport;
import org.cometd.websocket.client.okhttp.OkHttpWebSocketTransport;

public class OkhttpTransportProvider extends AbstractTransportProvider {

    public OkHttpClient client;

    public OkhttpTransportProvider() {
        this.client = new OkHttpClient();
    }

    public OkhttpTransportProvider(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> options = new HashMap<>();
        return options;
    }

    @Override
    public ClientTransport getTransport() {
        return new OkHttpWebSocketTransport(this.getOptions(), this.client);
    }
}

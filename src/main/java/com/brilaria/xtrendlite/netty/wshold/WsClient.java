package com.brilaria.xtrendlite.netty.wshold;

import android.os.Build;

import app.prefs.LogUtil2;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket client of the hold (business) connection. It only hands its events to the
 * {@link HoldWebSocket} that made it; the senders in {@link HoldSocketSender} write through it.
 */
public class WsClient extends WebSocketClient {
    private static final String TAG = "Hold-Socket";

    private final HoldWebSocket socket;

    public WsClient(URI serverUri, HoldWebSocket socket) {
        super(serverUri);
        this.socket = socket;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtil2.logError(TAG, "==连接成功==" + handshakedata.getHttpStatusMessage());
        socket.onConnected();
    }

    @Override
    public void onMessage(String text) {
        LogUtil2.debug(TAG, "onMessage：" + text);
        socket.onMessage(text);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        if (bytes == null) {
            return;
        }
        socket.onMessage(StandardCharsets.UTF_8.decode(bytes).toString());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtil2.logError(TAG, "==WebSocket关闭=== code：" + code + " reason: " + reason + " remote: " + remote);
        socket.onClosed(code);
    }

    @Override
    public void onError(Exception ex) {
        LogUtil2.logError(TAG, "==连接失败==" + ex);
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        // Endpoint identification needs SSLParameters API level 24 (N); older devices check the
        // handshake's host name here, and a throw ends the connect as an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onSetSSLParameters(sslParameters);
        } else if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), ((SSLSocket) getSocket()).getSession())) {
            throw new SecurityException("host name not verified: " + getURI().getHost());
        }
    }
}

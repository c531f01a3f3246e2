package com.landaria.echatsdk.connect;

import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * The connection to the chat server and the callbacks it reports through.
 */
public interface IConnectManager {

    /** No connection, or the connection ended. */
    int STATUS_NO_OR_END = 0;
    /** The handshake is under way. */
    int STATUS_HANDSHAKING = 1;
    /** Handshake done, the connection is up. */
    int STATUS_NORMAL = 2;
    /** The handshake failed too often; no more retries until asked again. */
    int STATUS_TRY_TO_LIMIT = 3;
    /** The server accepted the visitor (mt 600); messages can flow. */
    int STATUS_NORMAL_NATIVE_READY = 4;

    /**
     * Told each time the connection status changes.
     */
    interface WebsocketStatusCallback {
        void status(int status);
    }

    /**
     * Told of each acknowledgement the server sends for the visitor's messages.
     */
    interface AckCallback extends ClientSessionChannel.MessageListener {
    }

    /**
     * The result of one send.
     */
    interface SendCallback {
        void onStatus(boolean result, String msg);
    }

    boolean isActive();

    boolean isConnected();

    int getStatus();

    void addStatusCallback(WebsocketStatusCallback callback);

    void removeStatusCallback(WebsocketStatusCallback callback);

    void setAckCallback(AckCallback callback);
}

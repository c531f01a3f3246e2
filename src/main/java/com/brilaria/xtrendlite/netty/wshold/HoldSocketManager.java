/*
 * Keeps one process-wide holding connection and relays its events to registered listeners. start
 * creates and connects a HoldWebSocket unless the current connection is still running. subscribe,
 * pause, close and the status queries act on that connection and do nothing, or answer false or
 * null, until start has run. Events reach HoldWsListener objects only through postHoldEvent, which
 * hands them to the shared HoldWsObservable.
 */
package com.brilaria.xtrendlite.netty.wshold;

import socket.SocketConnection;
import app.prefs.LogUtil2;
import org.java_websocket.client.WebSocketClient;
import ws.observer.HoldWsObservable;
import ws.observer.HoldWsListener;
import fendaria.WsHoldEvent;

public class HoldSocketManager {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to threads that skip the lock.
     */
    private static volatile HoldSocketManager instance;
    private final HoldWsObservable dispatcher = new HoldWsObservable();
    String TAG = "Hold-Socket";
    private String holdCodes;
    private SocketConnection socket;

    public static HoldSocketManager getInstance() {
        if (instance == null) {
            synchronized (HoldSocketManager.class) {
                if (instance == null) {
                    instance = new HoldSocketManager();
                }
            }
        }
        return instance;
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public Integer getIndex() {
        if (socket != null) {
            return socket.getIndex();
        }
        return null;
    }

    public boolean isOpen() {
        // Only a HoldWebSocket exposes its WebSocketClient, so any other SocketConnection, or
        // none, counts as not open even when isConnected reports it running.
        if (socket instanceof HoldWebSocket) {
            HoldWebSocket holdWebSocket = (HoldWebSocket) socket;
            WebSocketClient webSocketClient = holdWebSocket.getClient();
            if (webSocketClient != null && webSocketClient.isOpen()) {
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return socket != null && socket.isRunning();
    }

    public boolean isActive() {
        if (socket != null) {
            return socket.isActive();
        }
        return false;
    }

    public void start() {
        LogUtil2.debug(TAG, "启动 业务长链接");
        // A running connection is reused, so repeated start calls do not open a second one; a
        // stopped one is replaced by a new instance, not reconnected.
        if (socket != null && socket.isRunning())
        {
            return;
        }
        socket = new HoldWebSocket();
        socket.connect();
    }

    public void pause() {
        if (socket != null) {
            socket.unsubscribeAll();
        }
    }

    public void subscribe(String codes) {
        if (socket != null) {
            // Codes are recorded only while a connection exists, so getCodes keeps its old value
            // if subscribe runs before start.
            holdCodes = codes;
            socket.subscribe(codes);
        }
    }

    public String getCodes() {
        return holdCodes;
    }

    public HoldWsObservable getDispatcher() {
        return dispatcher;
    }

    public void postHoldEvent(WsHoldEvent holdWsEvent) {
        dispatcher.dispatchHoldWsEvent(holdWsEvent);
    }

    public void addObserver(HoldWsListener listener) {
        dispatcher.register(listener);
    }

    public void removeObserver(HoldWsListener listener) {
        dispatcher.unregister(listener);
    }
}

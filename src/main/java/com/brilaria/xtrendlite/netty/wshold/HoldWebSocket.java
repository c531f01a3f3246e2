/*
 * Keeps one hold WebSocket connection alive from the main looper and background tasks. start2
 * marks the link as connecting and runs initConnect on a dispatcher task. onConnected sends the
 * authentication, and the server's "connect" message then marks the link inited and triggers the
 * code subscription. A heartbeat timer and a reconnect timer both run through handleTimer on the
 * main looper. Every outcome, including failures, reaches HoldSocketManager through post.
 */
package com.brilaria.xtrendlite.netty.wshold;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.netty.response.HoldWsResponse;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.trade.entity.startup.WsHoldConfigObj;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;

import java.net.URI;

import app.prefs.LogUtil2;
import connection.SocketConnectionBase;
import fendaria.WsHoldEvent;

/**
 * The hold (positions) socket: a WebSocket to the address in the start-up config (wsConfig.ip)
 * that authenticates with the config's key once open, keeps a heartbeat, subscribes the hold
 * codes, and hands every message to HoldSocketManager as a WsHoldEvent. When the link closes or
 * stays silent it reports "TYPE_NORES_EXTRATIME", so the positions are polled instead, and it
 * tries again later.
 */
public class HoldWebSocket extends SocketConnectionBase {
    private static final String TAG = "Hold-Socket";
    /** A heartbeat goes out this often; three missed answers count as a dead link. */
    private static final long HEARTBEAT_MS = 30 * 1000;
    /**
     * With a 30 s heartbeat, the link counts as dead after more than 90000 ms without any message.
     */
    private static final int MAX_MISSED_HEARTBEATS = 3;
    /**
     * The delay between a close and the next connect attempt.
     */
    private static final long RECONNECT_MS = 5 * 1000;
    private static final String TYPE_CONNECT = "connect";
    private static final String TYPE_HEART = "RECIVE_HEART";
    private static final String TYPE_NO_RESPONSE = "TYPE_NORES_EXTRATIME";

    /**
     * Both timer messages land in handleTimer on the main looper, so the silence check and the
     * retry run there and not on the connecting thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleTimer);
    /**
     * The volatile fields below are written by the dispatcher task that runs initConnect and read
     * by the main-looper timers, so each read sees the latest write.
     */
    private volatile WsClient client;
    private volatile boolean connecting;
    private volatile boolean inited;
    private volatile boolean stopped;
    private volatile long lastResponseTime;
    /**
     * Copied from the config on each connect. It is sent again after every open and whenever the
     * server reports a failed check.
     */
    private String key;
    /**
     * The last subscription asked for, kept so that it can be sent after each "connect" message.
     */
    private String codes;
    private int index;
    /**
     * The code of the last close, or null until the link has closed once.
     */
    private Integer statusCode;

    /** The client of the current connection, or null before the first connect. */
    public WebSocketClient getClient() {
        return client;
    }

    @Override
    public void initConnect() {
        StartupConfigObj config = StartupConfigManager.getInstance().getStartupConfig();
        WsHoldConfigObj wsConfig = config == null ? null : config.getWsConfig();
        // Without an address, no retry is scheduled here. connecting is cleared so that a later
        // start2 can try again.
        if (wsConfig == null || TextUtils.isEmpty(wsConfig.getIp())) {
            LogUtil2.error(TAG, "no hold ws address in the start-up config");
            connecting = false;
            reportNoResponse();
            return;
        }
        key = wsConfig.getK();
        String address = wsConfig.getIp();
        String url = address.contains("://") ? address : "wss://" + address;
        try {
            LogUtil2.debug(TAG, "hold ws connect " + url);
            client = new WsClient(URI.create(url), this);
            client.connect();
        } catch (Exception e) {
            LogUtil2.error(TAG, "hold ws connect failed " + e);
            connecting = false;
            // A failure to build or start the client is treated as a close that never opened, so
            // the polling report and the 5 s retry follow.
            onClosed(-1);
        }
    }

    @Override
    public void start2() {
        // Clearing stopped lets retries run again after close().
        stopped = false;
        if (isOpen() || connecting) {
            return;
        }
        // Set before the task is queued, so a second start2 in the meantime returns early.
        connecting = true;
        TaskDispatcher.getInstance().execute2(this::initConnect);
    }

    @Override
    public void reconnect() {
        WsClient old = client;
        // The client is cleared and connecting reset first, so the start2 below is not stopped by
        // its own guard.
        client = null;
        inited = false;
        connecting = false;
        if (old != null) {
            old.close();
        }
        start2();
    }

    @Override
    public void close() {
        // Set first and the timers cleared, so no pending heartbeat or retry starts the link
        // again, and onClosed schedules nothing.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        WsClient old = client;
        client = null;
        inited = false;
        connecting = false;
        if (old != null) {
            old.close();
        }
    }

    @Override
    public void writeCodes(String codes) {
        // Stored even while closed, so it is sent once the server's "connect" arrives.
        this.codes = codes;
        if (isOpen()) {
            HoldSocketSender.sendRtcCodes(client, codes);
        }
    }

    @Override
    public void stopWrite() {
        // The subscription is forgotten, so a reconnect does not send it again.
        codes = null;
    }

    @Override
    public void onConnected() {
        connecting = false;
        index++;
        // Resetting the time here makes the silence check count from the moment the link opened.
        lastResponseTime = System.currentTimeMillis();
        HoldSocketSender.sendConnectAuth(client, key);
        // The removal keeps a single heartbeat chain; the first heartbeat goes out 30 s after
        // opening.
        handler.removeMessages(MSG_HEARTBEAT);
        handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_MS);
    }

    /** One message from the server: the heartbeat answer "-1", or a JSON message. */
    void onMessage(String text) {
        if (text == null) {
            return;
        }
        // Any text that is not null counts as a sign of life, even one that later fails to parse.
        lastResponseTime = System.currentTimeMillis();
        HoldWsResponse<String> response;
        if (HoldSocketSender.HEARTBEAT_MSG.equals(text)) {
            response = new HoldWsResponse<>(TYPE_HEART, 0, null, null, null, null);
        } else {
            try {
                JSONObject json = new JSONObject(text);
                String type = json.optString("type");
                // A message without a success field is treated as successful.
                boolean success = json.optBoolean("success", true);
                if (!success) {
                    // A failed check asks for the authentication again; other failures are dropped.
                    if (HoldWsResponse.NO_VALIDATE.equals(json.optString("errorCode"))) {
                        HoldSocketSender.sendConnectAuth(client, key);
                    }
                    return;
                }
                // Null when the field is absent or JSON null, because optInt would give 0 instead.
                Integer msgType = json.has("msgType") && !json.isNull("msgType") ? json.optInt("msgType") : null;
                Object data = json.opt("data");
                // data is passed on as its JSON text, or as null when it is absent or JSON null.
                String dataJson = data == null || data == JSONObject.NULL ? null : data.toString();
                response = new HoldWsResponse<>(type, json.optInt("category"), msgType, dataJson,
                        json.optString("giftRecordId", null), json.optString("giftPackageId", null));
                if (TYPE_CONNECT.equals(type)) {
                    inited = true;
                    if (!TextUtils.isEmpty(codes)) {
                        HoldSocketSender.sendRtcCodes(client, codes);
                    }
                }
            } catch (Exception e) {
                // A message that cannot be parsed is dropped, and no event is posted for it.
                LogUtil2.error(TAG, "hold ws message not understood: " + text);
                return;
            }
        }
        post(response);
    }

    /** The link closed (code -1: it never opened): polling takes over, and a retry follows unless closed on purpose. */
    void onClosed(int code) {
        statusCode = code;
        inited = false;
        connecting = false;
        // Stopping the heartbeat keeps handleTimer from pinging a closed client.
        handler.removeMessages(MSG_HEARTBEAT);
        reportNoResponse();
        if (!stopped) {
            // Removing the earlier message keeps at most one retry pending.
            handler.removeMessages(MSG_RECONNECT);
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, RECONNECT_MS);
        }
    }

    private boolean handleTimer(Message msg) {
        if (msg.what == MSG_HEARTBEAT) {
            // For example, a last message at t checked at t+120 s gives 120000 > 90000, so the
            // link reconnects. The chain is not rescheduled here; the next onConnected starts a
            // new one.
            if (System.currentTimeMillis() - lastResponseTime > MAX_MISSED_HEARTBEATS * HEARTBEAT_MS) {
                LogUtil2.error(TAG, "hold ws silent, reconnecting");
                reportNoResponse();
                reconnect();
                return true;
            }
            HoldSocketSender.sendHeartbeat(client);
            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_MS);
        } else if (msg.what == MSG_RECONNECT) {
            // A retry that fires after close() is dropped.
            if (!stopped) {
                start2();
            }
        }
        return true;
    }

    private void reportNoResponse() {
        post(new HoldWsResponse<>(TYPE_NO_RESPONSE, 0, null, null, null, null));
    }

    private void post(HoldWsResponse<String> response) {
        WsHoldEvent event = new WsHoldEvent();
        event.setDateType3(response);
        HoldSocketManager.getInstance().postHoldEvent(event);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isOpen() {
        // A local copy keeps the null check and the isOpen call on the same client if another
        // thread clears the field in between.
        WsClient current = client;
        return current != null && current.isOpen();
    }

    @Override
    public boolean isConnected() {
        return isOpen();
    }
}

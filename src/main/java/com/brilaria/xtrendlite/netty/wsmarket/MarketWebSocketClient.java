/*
 * Market quotes arrive over a WebSocket and are passed to a shared quote cache, with connection
 * health and reconnect decisions handed off to a MarketSocketImpl. Text and binary frames both go
 * through handleMessage, which turns a heartbeat, a comma-separated quote line or a JSON envelope
 * into a NettyResponse and routes it by type. On open it authenticates, reports stats and
 * resubscribes to every code held by MarketSocketManager, so setSocketHandler must be called
 * before connecting. On close it records the failure and may ask the handler to switch servers.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.entity.HoldPushEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.tools.queue.BoundedQueue;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

/**
 * ws 行情
 */
public class MarketWebSocketClient extends WebSocketClient {
    String logTag = "Market-Socket-web";
    String msgLogTag = "Market-Socket-web-msg";
    Context context;
    MarketSocketImpl socketHandler;

    private static volatile BoundedQueue<String> messageQueue = new BoundedQueue<>(10);
    private AtomicInteger retryCounter = new AtomicInteger(2);
    private long lastTime;

    public MarketWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeBlocking() throws InterruptedException {
        // InterruptedException propagates to the caller; any other failure is swallowed.
        try {
            super.closeBlocking();
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Authentication is sent before resubscribing so the server has the session before the
        // code list arrives; the code list is sent only when MarketSocketManager returns a
        // non-empty string.
        LogUtil2.logError(logTag, "==连接成功==" + handshakedata.getHttpStatusMessage() + ">" + isOpen());
        if (socketHandler != null) {
            socketHandler.sendAuth();
            socketHandler.reportStats();
            String allTicker = MarketSocketManager.getInstance().getAllCodes();
            if (!TextUtils.isEmpty(allTicker)) {
                socketHandler.writeCodes(MarketSocketManager.getInstance().getAllCodes());
            }
        }
    }

    @Override
    public void onMessage(String text) {
        LogUtil2.debug(logTag, "onMessage：" + text);
        handleMessage(text);
    }

    public void handleMessage(String text) {
        if (text == null) return;

        // The response time is refreshed for every non-null frame, heartbeats included, while the
        // TCP time just below is refreshed only for non-heartbeat frames.
        socketHandler.setLastResponseTime(System.currentTimeMillis());
        NettyResponse<Optional> response = null;
        // A bare "-1" is a heartbeat reply, sent to the cache as a successful RECIVE_HEART event
        // without further parsing.
        if ("-1".equals(text)) {//tcp 心跳返回
            response = new NettyResponse<Optional>();
            response.setSuccess(true);
            response.setType("RECIVE_HEART");
            HoldPushEvent holdPushEvent = new HoldPushEvent(response);
            OptionalQuoteCache.getInstance().onOptionalEvent(holdPushEvent);
            return;
        }
        socketHandler.setLastTcpTime(System.currentTimeMillis());
        // Text with no "{" is a plain quote line. Indices 0 through 10 of the split are read, so a
        // line needs at least eleven comma-separated fields, and field 9 must parse as a long
        // timestamp. A short or malformed line throws, which is caught and logged, leaving the
        // already created "qp" response without data.
        if (!text.contains("{")) {//处理ws，tcp 消息
            try {
                response = new NettyResponse<>();
                response.setSuccess(true);
                response.setType("qp");
                if (text.contains(",")) {
                    String[] arg = text.split(",");
                    Optional optional = new Optional();
                    optional.setType(arg[0]);
                    optional.setProductCode(arg[1]);
                    optional.setSellone(arg[2]);
                    optional.setOpening(arg[3]);
                    optional.setClosed(arg[4]);
                    optional.setHighest(arg[5]);
                    optional.setLowest(arg[6]);
                    optional.setMargin(arg[7]);
                    optional.setMp(arg[8]);
                    optional.setTime(Long.parseLong(arg[9]));
                    optional.setBuyone(arg[10]);
                    response.setData(optional);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//ws 消息
            response = NettyResponse.fromJson(text, Optional.class);
        }

        if (response == null) return;

        // Failed responses are dropped. The one exception is error code 00003 on an "rtc" message,
        // which triggers a fresh authentication.
        if (!response.isSuccess()) {
            if ("00003".equals(response.getErrorCode()) && "rtc".equals(response.getType())) {
                socketHandler.sendAuth();
            }
            return;
        }

        // "connect" is forwarded as an event and starts the handler's scheduled checks. "rtc" is
        // ignored, and only "qp" updates the quote cache; other types fall through.
        if ("connect".equals(response.getType())) {
            HoldPushEvent holdPushEvent = new HoldPushEvent(response);
            OptionalQuoteCache.getInstance().onOptionalEvent(holdPushEvent);
            socketHandler.scheduleChecks();
        } else if (!"rtc".equals(response.getType())) {
            if ("qp".equals(response.getType())) {
                OptionalQuoteCache.getInstance().onOptionalUpdate(response.getData());
            }
        }
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        if (bytes == null) return;
        // Binary frames are decoded as UTF-8 and then follow the same path as text frames.
        String str = StandardCharsets.UTF_8.decode(bytes).toString();
        LogUtil2.debug(msgLogTag, "onMessage ByteBuffer：" + str);
        handleMessage(str);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtil2.logError(logTag, "==WebSocket关闭=== code：" + code + "===== reason: " + reason + "==== wasClean: " + remote);

        if (socketHandler != null) {
            socketHandler.resetConnecting();
            socketHandler.postExtraTimeout("Client 1");
        }

        // Close code -1 is recorded as failure type 2 and every other code as type 1. For example,
        // a server close with code 1000 records type 1.
        int failType = code == -1 ? 2 : 1;
        // With no handler, countdown is true through short-circuit evaluation, so reportSwitch
        // below is never called on a null handler. With a handler, a false result from
        // recordFailure triggers a server switch report.
        boolean countdown = socketHandler == null || socketHandler.recordFailure(
                failType, "code:" + code + " reason:" + reason + " remote:" + remote);
        if (!countdown) {
            socketHandler.reportSwitch("Client 1", "Switch[code:" + code + " reason:" + reason + " remote:" + remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        LogUtil2.logError(logTag, "==连接失败==" + ex);
        ex.printStackTrace();
    }

    public MarketWebSocketClient(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }

    public MarketWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    public MarketWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders) {
        super(serverUri, protocolDraft, httpHeaders);
    }

    public MarketWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders, int connectTimeout) {
        super(serverUri, protocolDraft, httpHeaders, connectTimeout);
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        // Below Android N the library's default SSL parameter setup is skipped, and the parameters
        // stay as they were passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onSetSSLParameters(sslParameters);
        }
    }

    public void setSocketHandler(MarketSocketImpl wsSocketImpl) {
        this.socketHandler = wsSocketImpl;
    }

}

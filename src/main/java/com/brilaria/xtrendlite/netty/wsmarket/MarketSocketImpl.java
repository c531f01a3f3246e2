/*
 * Keeps one market-data WebSocket connection alive and moves to the next configured connection
 * when it keeps failing. Connecting starts at start2 or initConnect, which pick a quote connection
 * config by index. reconnect then runs connectNow on a new thread, and connectNow builds a fresh
 * MarketWebSocketClient, connects it blocking and checks the TLS host. A single static main-looper
 * handler drives three message loops through dispatchMessage: a heartbeat every 60 s, a quote
 * timeout check every 15 s, and delayed reconnects. recordFailure, reportStats and reportSwitch
 * share the static SocketSettings flags to report one failure episode at a time.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.prefs.LogUtil2;
import connection.SocketConnectionBase;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.belrario.mobile.datastatistics.entity.ReconnectInfo;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.util.SocketSettings;
import com.brilaria.xtrendlite.netty.util.WebSocketDnsResolver;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.trade.entity.startup.StockConfigMethodObj;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;

public class MarketSocketImpl extends SocketConnectionBase {
    String logTag = "Market-Socket-web";
    /**
     * Replaced by a new client on every connectNow attempt, so other methods must re-read it
     * rather than keep a reference.
     */
    MarketWebSocketClient webSocketClient;
    Context context;

    /**
     * The handler is static and shared by every instance, and bind points it at the most recently
     * constructed socket through a weak reference. Messages already queued are therefore handled
     * by whichever instance was created last.
     */
    public MarketSocketImpl(Context context) {
        this.context = context;
        if (messageHandler == null) {
            messageHandler = new MessageHandler();
        }
        messageHandler.bind(this);
        LogUtil2.info(logTag, "创建长链接 webSocket ");
    }

    /**
     * When the manager has a further socket, this one is closed before the manager is told to
     * switch to index + 1. If this is the last socket, the manager resets instead. In either case
     * the switch is tracked, and clientSwitched is set so that a later reportStats records the
     * episode as switched.
     */
    public void reportSwitch(String tag, String wsRemark) {
        boolean hasNext = MarketSocketManager.getInstance().hasNextSocket();
        boolean isLastSocket = MarketSocketManager.getInstance().isLastSocket();
        LogUtil2.debug(logTag, "ws 是什么原因导致要切换链接客户端 tag：" + tag + " > " + hasNext + " last:" + isLastSocket);
        if (hasNext) {
            LogUtil2.debug(logTag, "close > 3 ");
            close();
            MarketSocketManager.getInstance().switchSocket(index + 1);
        } else if (isLastSocket) {
            MarketSocketManager.getInstance().resetConnection();
        }

        //统计
        String newWork = NetworkTypeUtil.getNetworkType(context);

        ReconnectInfo tack = new ReconnectInfo("1", "1", "", "", "Net:" + newWork + ":" + wsRemark);
        ClickTracker.track(tack);

        SocketSettings.clientSwitched = true;
    }

    /**
     * This runs on the thread started by reconnect and is synchronized so two attempts never build
     * clients at the same time. It returns at once if the current client is already open.
     */
    private synchronized void connectNow() {
        if (webSocketClient != null && webSocketClient.isOpen()) {
            return;
        }

        try {
            LogUtil2.debug(logTag, "启动创建连接 :" + configMethod.getUrl());

            URI uri = URI.create(configMethod.getUrl());

            // A new client is created for each attempt instead of reusing the old one. The client
            // gets this object as its socket handler, which is how onOpen and the other callbacks
            // reach back into this class.
            webSocketClient = new MarketWebSocketClient(uri);
            webSocketClient.setDnsResolver(new WebSocketDnsResolver());
            webSocketClient.setSocketHandler(this);
            webSocketClient.setContext(context);

            // Set before connect() and cleared by sendAuth on an open client, by resetConnecting
            // or when setting up the client fails. While it is set, reconnect() does nothing.
            connecting = true;

            // connectBlocking waits until the handshake either opens the connection or fails. It
            // returns false on failure rather than throwing, so the host check below runs only for
            // an open client.
            boolean opened = webSocketClient.connectBlocking();

            final String hostName = uri.getHost();

            LogUtil2.debug(logTag, ">>>> connect hostName:" + hostName);

            // The host check applies only when the client opened on an SSLSocket. A mismatch is
            // thrown and handled by the SSLHandshakeException branch below.
            if (opened && webSocketClient.getSocket() instanceof SSLSocket) {

                HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                SSLSession s = ((SSLSocket) webSocketClient.getSocket()).getSession();

                if (!hostnameVerifier.verify(hostName, s)) {
                    LogUtil2.error(logTag, "Expected " + hostName + ", found " + s.getPeerPrincipal());
                    throw new SSLHandshakeException("Expected " + hostName + ", found " + s.getPeerPrincipal());
                } else {
                    LogUtil2.info(logTag, "Success");
                }
            }
        } catch (SSLHandshakeException e) {
            // On a host mismatch the opened client is closed, and an extra-timeout event is posted
            // so quote consumers are told data may be stale. The failure then follows the same
            // retry-or-switch rule as any other failure.
            e.printStackTrace();
            if (webSocketClient != null) {
                webSocketClient.close();
            }
            postExtraTimeout("exception 5");
            boolean hasNext = recordFailure(2, e.getMessage());
            if (!hasNext) {
                switchConnection("exception 5");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing connecting here lets the reconnect scheduled by recordFailure start a new
            // attempt. recordFailure returns false after five counted retries, and the connection
            // is then switched.
            connecting = false;
            postExtraTimeout("imp 4");

            boolean hasNext = recordFailure(2, e.getMessage());
            if (!hasNext) {
                switchConnection("imp 4");
            }
        }
    }


    /**
     * lastResponseTime is updated when a response arrives and drives the 3-minute heartbeat limit.
     * lastTcpTime drives the 15 s quote timeout. index is this socket's position in the manager's
     * list and in the quote connection config list.
     */
    private long lastResponseTime = 0;
    private long lastTcpTime = 0;
    private int index = 0;

    /**
     * With these values the heartbeat fires every 60 000 ms and the connection counts as dead
     * after 3 × 60 000 = 180 000 ms without a response. The timeout check runs every 60 000 / 4 =
     * 15 000 ms.
     */
    private static long heartbeatTimeoutMs = 60 * 1000;
    private static int maxHeartbeatMisses = 3;

    private boolean inited = false;

    private StockConfigMethodObj configMethod;

    private boolean connecting = false;

    /**
     * Static, so removeMessages and hasMessages calls from any instance act on the one shared
     * queue.
     */
    public static MessageHandler messageHandler;

    /**
     * Counts MSG_RECONNECT runs since the last response. lastFailCount remembers the failCount
     * value at which writeCodes last recorded a failure.
     */
    private int failCount = 0;
    private int lastFailCount = 0;

    // Main-looper handler that forwards messages to the currently bound socket.
    private static class MessageHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a discarded socket in memory.
         * Messages for a collected socket are dropped.
         */
        private WeakReference<MarketSocketImpl> socketRef;

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (socketRef == null) {
                return;
            }
            final MarketSocketImpl socket = socketRef.get();
            if (socket == null) {
                return;
            }
            socket.dispatchMessage(message);
        }

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        public void bind(MarketSocketImpl socket) {
            this.socketRef = new WeakReference<>(socket);
        }
    }

    public void setWebSocketClient(WebSocketClient webSocketClient) {
        this.webSocketClient = (MarketWebSocketClient) webSocketClient;
    }

    /**
     * Stops only the heartbeat loop. The timeout check and any pending reconnect stay queued.
     */
    public void removeHeartbeat() {
        messageHandler.removeMessages(MSG_HEARTBEAT);
    }

    public void setLastTcpTime(long lasteTcpTime) {
        this.lastTcpTime = lasteTcpTime;
    }

    /**
     * Any response proves the link is alive, so the retry count restarts from zero and
     * recordFailure will allow five more retries.
     */
    public void setLastResponseTime(long lasteTcpResTime) {//收到响应报文 为活跃连接
        this.lastResponseTime = lasteTcpResTime;
        this.failCount = 0;
    }

    public long getLastResponseTime() {
        return lastResponseTime;
    }

    public long getLastTcpTime() {
        return lastTcpTime;
    }

    public StockConfigMethodObj getConfigMethod() {
        return configMethod;
    }

    public void setConfigMethod(StockConfigMethodObj configMethod1) {
        this.configMethod = configMethod1;
    }

    public WebSocketClient getWebSocketClient() {
        return webSocketClient;
    }

    public boolean recordFailureSimple(int conStatus) {
        return recordFailure(conStatus, "");
    }

    /**
     * While failCount is below 5, any pending reconnect is replaced by one due in 5 s, and the
     * method returns true. At 5 or more it returns false, and every caller then calls
     * switchConnection. For example, after reconnect runs have taken failCount from 0 to 5 with no
     * response in between, the next failure switches the connection.
     */
    public boolean recordFailure(int conStatus, String wsRemark) {
        if (failCount < 5) {//失败5次
            messageHandler.removeMessages(MSG_RECONNECT);
            messageHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 5 * 1000L);

            // Only the first failure of an episode is tracked, and it records the start time, the
            // status and the network type. reportStats later clears the flag and closes the
            // episode.
            if (!SocketSettings.failureReported) {
                String newWork = NetworkTypeUtil.getNetworkType(context);
                ReconnectInfo tack = new ReconnectInfo("1", "2", "", "", "Net:" + newWork + ":" + wsRemark);
                ClickTracker.track(tack);

                SocketSettings.connStatus = conStatus;
                SocketSettings.failureStartNanos = System.nanoTime();
                SocketSettings.failureNetworkType = NetworkTypeUtil.getNetworkType(context);

                LogUtil2.info(logTag, "发送失败数据 行情 newWork:" + SocketSettings.failureNetworkType);
                SocketSettings.failureReported = true;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * When a failure episode is open, this tracks the failure count and the elapsed milliseconds
     * since the failure started. For example, a failureStartNanos 4 500 000 000 ns in the past
     * gives "4500". It also tracks the network type seen last, at failure and now.
     */
    public void reportStats() {
        long time = 0;
        String newWork = "";

        if (SocketSettings.failureReported) {
            newWork = NetworkTypeUtil.getNetworkType(context);
            time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - SocketSettings.failureStartNanos);

            newWork = "l:" + SocketSettings.lastNetworkType + ">f:" + SocketSettings.failureNetworkType + ">a:" + newWork + "";

            ReconnectInfo tack;
            if (SocketSettings.clientSwitched) {
                tack = new ReconnectInfo("1", "1", String.valueOf(failCount), String.valueOf(time), newWork);
            } else {
                tack = new ReconnectInfo("1", "2", String.valueOf(failCount), String.valueOf(time), newWork);
            }
            ClickTracker.track(tack);
            SocketSettings.clientSwitched = false;

            SocketSettings.failureReported = false;
        }

        // This runs whether or not an episode was open. It records the current network as the
        // baseline for the next failure and cancels any reconnect still pending.
        SocketSettings.lastNetworkType = NetworkTypeUtil.getNetworkType(context);
        SocketSettings.failureNetworkType = null;
        messageHandler.removeMessages(MSG_RECONNECT);
    }


    /**
     * This does nothing without a config, while the client is open, or while an attempt is already
     * in progress. connecting is set before the thread starts, so a second call made before
     * connectNow runs also returns early.
     */
    public void reconnect() {

        LogUtil2.debug(logTag, "进入重连 isConnecting:" + connecting);
        if (configMethod == null) {
            return;
        }

        if (webSocketClient != null && webSocketClient.isOpen()) {
            return;
        }
        if (connecting) {
            return;
        }
        connecting = true;
        new Thread() {
            @Override
            public void run() {
                connectNow();
            }
        }.start();
    }

    /**
     * Each loop is started only if it is not already queued, because posting again would run two
     * heartbeat or two timeout loops in parallel.
     */
    public void scheduleChecks() {
        if (!messageHandler.hasMessages(MSG_HEARTBEAT)) {
            messageHandler.sendEmptyMessage(MSG_HEARTBEAT);
        }

        if (!messageHandler.hasMessages(MSG_TIMEOUT_CHECK)) {
            messageHandler.sendEmptyMessage(MSG_TIMEOUT_CHECK);
        }
    }

    public void scheduleTimeoutCheck() {
        if (!messageHandler.hasMessages(MSG_TIMEOUT_CHECK)) {
            messageHandler.sendEmptyMessage(MSG_TIMEOUT_CHECK);
        }
    }


    public void sendAuth() {
        if (webSocketClient == null) {
            return;
        }
        // An open client ends the connecting phase and allows later reconnect calls to proceed.
        if (webSocketClient.isOpen()) {
            connecting = false;
        }
        // onOpen calls this before connectBlocking returns to connectNow's host check, so the key
        // goes out only when the certificate matches the host.
        if (webSocketClient.getSocket() instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier()
                .verify(webSocketClient.getURI().getHost(), ((SSLSocket) webSocketClient.getSocket()).getSession())) {
            return;
        }
        WsMessageSender.sendAuth(webSocketClient, configMethod.getK());
    }

    /**
     * Sends the ping frame. WsMessageSender.sendPing skips it when the client is not open.
     */
    public void sendHeartbeat() {
        if (webSocketClient == null) {
            return;
        }
        WsMessageSender.sendPing(webSocketClient);
    }


    @Override
    public void close() {
        try {
            if (webSocketClient != null && webSocketClient.isOpen()) {
                LogUtil2.debug(logTag, "close > 1 ");
                webSocketClient.close();
            }

            ///死了配置就没了
            configMethod = null;
            // Dropping the config and the inited flag makes the next start2 go through initConnect
            // again and re-read the startup config.
            inited = false;

            // Because the handler is shared, this cancels these loops for whichever socket it is
            // bound to, not only for this instance.
            messageHandler.removeMessages(MSG_HEARTBEAT);
            messageHandler.removeMessages(MSG_TIMEOUT_CHECK);
            messageHandler.removeMessages(MSG_RECONNECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeCodes(String codes) {
        if (webSocketClient == null || !webSocketClient.isOpen()) {
            // While the client is down, a failure is recorded at most once per failCount value.
            // Repeated subscription writes between two reconnect runs therefore do not keep
            // pushing the pending reconnect back by 5 s.
            if (lastFailCount != failCount) {
                lastFailCount = failCount;
                boolean hasNext = recordFailure(3, "writeCodes 重连");
                if (!hasNext) {
                    switchConnection("长时间异常");
                }
            }

            return;
        }

        WsMessageSender.sendCodes(webSocketClient, codes);
    }

    /**
     * Asks WsMessageSender to re-send the codes the manager holds in place of the current
     * subscription.
     */
    @Override
    public void stopWrite() {
        if (webSocketClient == null) {
            return;
        }
        WsMessageSender.stopWrite(webSocketClient);
    }

    /**
     * Runs on the main looper. Both the heartbeat and the timeout check re-post themselves only
     * when no copy is queued, which keeps each loop single.
     */
    public void dispatchMessage(@NonNull Message msg) {
        if (msg.what == MSG_HEARTBEAT) {
            LogUtil2.error(logTag, "心跳检测1");
            // For example, with a last response 200 000 ms ago, 200 000 > 180 000 and this path is
            // taken. lastResponseTime starts at 0, so it must be set before the first heartbeat or
            // that heartbeat takes this path at once.
            if (System.currentTimeMillis() - lastResponseTime > maxHeartbeatMisses * heartbeatTimeoutMs) {
                // no response for too long: stop the heartbeat, then retry or switch the connection
                LogUtil2.error(logTag, "重新连接");
                removeHeartbeat();
                if (!recordFailure(3, "心跳超时")) {
                    switchConnection("长时间异常");
                }
                return;
            }


            // No quote data for at least 15 s means consumers get an extra-timeout event, although
            // the link itself is not yet treated as failed.
            if (System.currentTimeMillis() - lastTcpTime >= heartbeatTimeoutMs / 4) {
                LogUtil2.error(logTag, "开启刷新 心跳");
                postExtraTimeout("impl 1");
            }
            sendHeartbeat();
            if (!messageHandler.hasMessages(MSG_HEARTBEAT)) {
                messageHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, heartbeatTimeoutMs);
            }
        } else if (msg.what == MSG_TIMEOUT_CHECK) {
            boolean timeOut = false;
            long currMs = System.currentTimeMillis();
            if (currMs - lastTcpTime < heartbeatTimeoutMs / 4) {
                timeOut = false;
            } else {
                timeOut = true;
            }
            LogUtil2.error(logTag, "15s 轮询检测是否存有长连接行情超时 timeOut："+timeOut + " currMs:"+currMs + " lasteTcpTime:"+lastTcpTime);
            // The next check is queued before any action is taken, so the 15 s loop keeps running
            // even if posting the event fails.
            if (!messageHandler.hasMessages(MSG_TIMEOUT_CHECK)) {
                messageHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_CHECK, heartbeatTimeoutMs / 4);
            }
            if (timeOut) {
                LogUtil2.error(logTag, "开启刷新 超时");
                postExtraTimeout("impl 2");
            }
        } else if (msg.what == MSG_RECONNECT) {
            // Every scheduled reconnect counts as one retry toward the limit of five in
            // recordFailure.
            failCount++;
            reconnectAsync();
        }
    }

    /**
     * With an existing client, the work moves off the calling thread through TaskDispatcher and
     * reuses the client's own reconnect. It falls back to start2 when the client is gone or the
     * reconnect throws. Without a client, start2 runs directly on the calling thread.
     */
    public void reconnectAsync() {
        if (webSocketClient != null) {
            TaskDispatcher.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (webSocketClient != null) {
                            LogUtil2.debug(logTag, "close > 9 ");
                            webSocketClient.reconnect();
                        } else {
                            start2();
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        start2();
                    }
                }
            });
        } else {
            start2();
        }
    }


    /**
     * Builds a successful NettyResponse of type TYPE_NORES_EXTRATIME without data and hands it to
     * OptionalQuoteCache as an OptionalEvent. The tag does not affect the event.
     */
    public void postExtraTimeout(String tag) {
        NettyResponse<Optional> response = new NettyResponse<>();
        response.setSuccess(true);
        response.setType("TYPE_NORES_EXTRATIME");
        OptionalEvent event = new OptionalEvent(response);
        OptionalQuoteCache.getInstance().onOptionalEvent(event);
    }

    public void resetConnecting() {
        this.connecting = false;
    }

    /**
     * A missing startup config only triggers a reload, and this call ends without connecting, so a
     * later start2 must try again. An empty connection list also ends here.
     */
    @Override
    public void initConnect() {
        LogUtil2.debug(logTag, "启动创建连接 init");
        StartupConfigObj startupObj = StartupConfigManager.getInstanceForContext(context).getStartupConfig();

        if (startupObj == null) {
            StartupConfigManager.getInstance().reloadStartupConfig();
            return;
        }
        if (ListUtils.isEmpty(startupObj.getQuoConnMethod())) {
            return;
        }


        // The entry whose position equals index is chosen only if its type is "2". For example,
        // with index 1 and types ["1", "2"], entry 1 is chosen. With index 0 and the same list, no
        // entry matches, and the fallback below takes entry 0.
        for (int i = 0; i < startupObj.getQuoConnMethod().size(); i++) {
            StockConfigMethodObj startupMet = startupObj.getQuoConnMethod().get(i);
            if ("2".equals(startupMet.getType())) {
                if (index == i) {

                    this.configMethod = startupMet;
                    break;
                }
            }
        }
        // The first entry is taken regardless of its type. A config set earlier through
        // setConfigMethod is kept when no entry matches.
        if (this.configMethod == null) {
            this.configMethod = startupObj.getQuoConnMethod().get(0);
        }
        if (this.configMethod == null) {
            return;
        }
        inited = true;
        reconnect();
    }

    public void switchConnection(String tag) {
        reportSwitch(tag, "");
    }

    /**
     * Not yet inited leads to a full initConnect. Inited but not open leads to reconnect. An open
     * client is left alone.
     */
    @Override
    public void start2() {
        if (!isInited()) {
            LogUtil2.debug(logTag, "启动创建连接 start 33");
            initConnect();
        } else if (webSocketClient == null || !webSocketClient.isOpen()) {
            LogUtil2.debug(logTag, "启动创建连接 start 2");
            reconnect();
        }
    }

    /**
     * Any exception from the client is treated as not connected.
     */
    @Override
    public boolean isConnected() {
        try {
            if (webSocketClient != null) {
                return webSocketClient.isOpen();///如果channel已经初始化并且当前不是关闭状态
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    /**
     * No status code is tracked for the WebSocket transport, so this always returns null.
     */
    @Override
    public Integer getStatusCode() {
        return null;
    }

    @Override
    public boolean isConnecting() {
        return this.connecting;
    }

    @Override
    public boolean isInited() {
        return this.inited;
    }

    @Override
    public boolean isOpen() {
        return this.webSocketClient != null && this.webSocketClient.isOpen();
    }

    public void setInited(boolean initbool) {
        this.inited = initbool;
    }

    @Override
    public void onConnected() {
        boolean isFirst = MarketSocketManager.getInstance().isFirstSocket();
        final String mAllCodes = MarketSocketManager.getInstance().getAllCodes();

        LogUtil2.debug(logTag, "netty 连接成功发送：" + isFirst +" - codes:"+mAllCodes);

        // Only a socket other than the first re-sends the manager's full code list, and only when
        // that list is non-empty. writeCodes still requires the client to be open.
        if (!isFirst&& !TextUtils.isEmpty(mAllCodes)) {
            writeCodes(mAllCodes);
        }
    }
}

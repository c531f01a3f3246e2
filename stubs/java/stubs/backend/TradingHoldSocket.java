/*
 * Stand-in for the app's backend, which can't be had: the hold (positions) socket that HoldWebSocket,
 * WsClient and HoldSocketSender talk to. It answers the heartbeat "-1", checks the "connect"
 * message's digest of the start-up config's key (as HoldSocketSender builds it) and then pushes the
 * account's position changes as HoldWsResponse messages of type "qp".
 */
package stubs.backend;

import com.brilaria.xtrendlite.tools.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import crypto.PasswordEncryptor;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TradingHoldSocket extends WebSocketServer {

    /** TradeCategory of an opened/changed position, a closed one and a pending order. */
    static final int TRADE = 4;
    static final int CLOSE_HOLD = 101;
    static final int ENTRUST = 6;
    /** TradeCategory of a quick (option) order placed or settled; its msgType (WsMessageType) says which. */
    static final int OPTION_TRADE = 5;
    static final int OPTION_CREATE = 9;
    static final int OPTION_CLOSE = 102;
    static final int OPTION_CLOSE_SHOW = 313;

    private static final Gson GSON = new Gson();
    private final BackendState state;
    /** The key's secret; the start-up config hands out its Base64 (wsConfig.k). */
    final String secret;
    private final Map<WebSocket, BackendState.Account> sessions = new ConcurrentHashMap<>();

    TradingHoldSocket(BackendState state, String secret) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.state = state;
        this.secret = secret;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if ("-1".equals(message)) {
            conn.send("-1");
            return;
        }
        JsonObject json = GSON.fromJson(message, JsonObject.class);
        JsonObject p = json.getAsJsonObject("p");
        if (!"connect".equals(json.get("type").getAsString()) || p == null) {
            return;
        }
        String expected = StringUtils2.encryptString("connect_" + p.get("t").getAsString() + "_" + PasswordEncryptor.encrypt(secret));
        // "uuid" is what UserInfo.getUserId gives: the account's uuid.
        BackendState.Account account = state.findByUuid(p.get("uuid").getAsString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", "connect");
        if (account == null || !expected.equals(p.get("auth").getAsString())) {
            answer.put("success", false);
            answer.put("errorCode", "00003");
        } else {
            sessions.put(conn, account);
            answer.put("success", true);
        }
        conn.send(GSON.toJson(answer));
    }

    /** Tells the account's open sockets that its positions (category TRADE/CLOSE_HOLD) or orders (ENTRUST) changed. */
    void push(BackendState.Account account, int category, Object data) {
        push(account, category, null, data);
    }

    void push(BackendState.Account account, int category, Integer msgType, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "qp");
        message.put("success", true);
        message.put("category", category);
        message.put("msgType", msgType);
        message.put("data", data);
        String text = GSON.toJson(message);
        for (Map.Entry<WebSocket, BackendState.Account> session : sessions.entrySet()) {
            if (session.getValue() == account && session.getKey().isOpen()) {
                session.getKey().send(text);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}

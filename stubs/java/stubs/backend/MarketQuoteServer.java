/*
 * Stand-in for the app's quote server, which can't be had: the WebSocket (org.java-websocket) that
 * MarketWebSocketClient connects to from the start-up config's quoConnMethod. It answers what
 * WsMessageSender sends: "-1" heartbeats, the "connect" auth (checked against the key the config
 * gave out), and "rtc" subscriptions (the full set of "EXCODE|CODE" codes each time); every second
 * it pushes a "qp" quote for each subscribed code from BackendState's moving prices.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MarketQuoteServer extends WebSocketServer {

    /** NettyResponse.NO_VALIDATE: the client authenticates again. */
    static final String NO_VALIDATE = "00003";

    private final BackendState state;
    /** The key of this run (the config's k is its Base64), which the auth digest is made with. */
    private final String secret = Long.toHexString(Double.doubleToLongBits(Math.random()));
    /** The codes each authenticated connection subscribed to; absent until it authenticates. */
    private final Map<WebSocket, List<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Gson gson = new Gson();
    private ScheduledExecutorService pusher;

    public MarketQuoteServer(BackendState state) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.state = state;
        setReuseAddr(true);
    }

    /** Starts listening and pushing; returns the ws:// URL the app connects to. */
    public String begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        pusher = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "quote-pusher");
            thread.setDaemon(true);
            return thread;
        });
        pusher.scheduleAtFixedRate(this::pushQuotes, 1, 1, TimeUnit.SECONDS);
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    public void end() {
        if (pusher != null) {
            pusher.shutdownNow();
        }
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The config's key: Base64 of this run's secret. */
    public String key() {
        return Base64.getEncoder().encodeToString(secret.getBytes(StandardCharsets.UTF_8));
    }

    /** The codes the connections subscribed to, for every authenticated connection. */
    public List<String> subscribedCodes() {
        List<String> codes = new ArrayList<>();
        for (List<String> list : subscriptions.values()) {
            codes.addAll(list);
        }
        return codes;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if ("-1".equals(message)) {
            conn.send("-1");
            return;
        }
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String type = request.get("type").getAsString();
        JsonObject p = request.getAsJsonObject("p");
        if ("connect".equals(type)) {
            String expected = md5("connect_" + p.get("t").getAsString() + "_" + md5(secret));
            if (expected.equals(p.get("auth").getAsString())) {
                subscriptions.putIfAbsent(conn, new ArrayList<>());
                conn.send(gson.toJson(answer(true, "connect", "", null)));
            } else {
                conn.send(gson.toJson(answer(false, "connect", NO_VALIDATE, null)));
            }
        } else if ("rtc".equals(type)) {
            if (!subscriptions.containsKey(conn)) {
                conn.send(gson.toJson(answer(false, "rtc", NO_VALIDATE, null)));
                return;
            }
            List<String> codes = new ArrayList<>();
            for (String item : p.get("codes").getAsString().split(",")) {
                // "EXCODE|CODE", with the exchange type or the buy side's "|1" after it.
                String[] parts = item.split("\\|");
                if (parts.length > 1 && !codes.contains(parts[1].trim())) {
                    codes.add(parts[1].trim());
                }
            }
            subscriptions.put(conn, codes);
            conn.send(gson.toJson(answer(true, "rtc", "", null)));
        }
    }

    /** One "qp" (NettyResponse of Optional) per subscribed code that the state holds, at the current price. */
    private void pushQuotes() {
        long now = System.currentTimeMillis();
        for (Map.Entry<WebSocket, List<String>> entry : subscriptions.entrySet()) {
            for (String code : entry.getValue()) {
                Map<String, Object> quote;
                synchronized (state) {
                    BackendState.Product product = state.findProduct(code);
                    if (product == null) {
                        continue;
                    }
                    quote = quote(product, now);
                }
                if (entry.getKey().isOpen()) {
                    entry.getKey().send(gson.toJson(answer(true, "qp", "", quote)));
                }
            }
        }
    }

    /** Optional's fields: sell/buy now, the day's open, high and low, last close, the change and its percent. */
    static Map<String, Object> quote(BackendState.Product product, long now) {
        BigDecimal sell = product.bid(now);
        BigDecimal close = new BigDecimal(product.lastClose);
        BigDecimal change = sell.subtract(close);
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("productCode", product.code);
        quote.put("type", product.excode);
        quote.put("sellone", sell.toPlainString());
        quote.put("buyone", product.ask(now).toPlainString());
        quote.put("price", sell.toPlainString());
        quote.put("opening", product.open);
        quote.put("closed", product.lastClose);
        quote.put("highest", sell.max(new BigDecimal(product.high)).toPlainString());
        quote.put("lowest", sell.min(new BigDecimal(product.low)).toPlainString());
        quote.put("margin", change.toPlainString());
        quote.put("mp", change.multiply(BigDecimal.valueOf(100)).divide(close, 2, RoundingMode.HALF_UP).toPlainString() + "%");
        quote.put("time", now);
        return quote;
    }

    private static Map<String, Object> answer(boolean success, String type, String errorCode, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("type", type);
        answer.put("errorCode", errorCode);
        answer.put("data", data);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

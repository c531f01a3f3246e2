/*
 * Stand-in for the app's backend, which can't be had: one request as an area sees it (path,
 * parameters of the query and the form body, headers, the body itself) and the ways to answer it.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Call {

    private static final Gson GSON = new Gson();

    public final String path;
    public final String method;
    /** The query's parameters, then the form body's (the app posts its signed parameters as a form). */
    public final Map<String, String> params;
    public final byte[] body;
    public final HttpExchange exchange;
    private final BackendStandIn backend;

    Call(BackendStandIn backend, HttpExchange exchange, String path, Map<String, String> params, byte[] body) {
        this.backend = backend;
        this.exchange = exchange;
        this.path = path;
        this.method = exchange.getRequestMethod();
        this.params = params;
        this.body = body;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The host the app named (the tunnel's host for HTTPS, the Host header otherwise). */
    public String host() {
        String host = header("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "");
    }

    /** The account that the request's token (tradeToken, else appToken, else token) was issued to; null without a valid one. */
    public BackendState.Account account() {
        return backend.authorized(params);
    }

    public BackendStandIn backend() {
        return backend;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public void sendJson(Object body) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (bytes == null || bytes.length == 0 || "HEAD".equals(method)) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

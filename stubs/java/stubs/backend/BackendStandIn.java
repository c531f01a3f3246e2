/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (a free
 * port) that answers the app's calls, one Area per part of the backend (AREAS), from BackendState
 * and the request, in the envelopes the app parses: HttpResponse (success, errorCode, errorInfo,
 * data) and ApiResult (status, success, desc, data), with data shaped by the entity classes that
 * read it (Gson field names). Calls it does not know get a 404 (in the envelope), which the app
 * treats as a failed call.
 *
 * It can also be this JVM's proxy (http.proxyHost / https.proxyHost): a plain-HTTP request for
 * any host is answered by its path like the others; an HTTPS tunnel (CONNECT) is opened only for
 * the app's own hosts (names under .example), where the stand-in ends TLS itself with a
 * certificate made for the run (RunCertificates; a client trusts it through writeTrustStore) and
 * answers by path again. A tunnel to any other host is refused, so nothing leaves this machine.
 *
 * Run on its own: java ... stubs.backend.BackendStandIn  (prints the address it listens on).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** ErrorHandler.TOKEN_ERROR_CODES_LIST: the app asks the user to log in again. */
    static final String TOKEN_INVALID = "00019";
    /** Handled by LoginFragment: the account is not registered, so the register view opens. */
    static final String NOT_REGISTERED = "10043";
    static final String BAD_REQUEST = "40001";
    /** ErrorHandler.ERROR_CODE_404 / ERROR_CODE_99999: a path the stand-in doesn't answer, a fault of its own. */
    static final String NOT_FOUND = "404";
    static final String SERVER_ERROR = "99999";
    /** LoginFragment, NormalPwdLoginAct: the password is wrong (marked on the password field). */
    static final String WRONG_PASSWORD = "10103";
    /** RegisterFragment: the e-mail, or the phone, is registered already. */
    static final String EMAIL_REGISTERED = "10041";
    static final String PHONE_REGISTERED = "10006";
    /** ResetPwdIndexAct, NewDeviceLoginAct: the verification code is wrong (marked on the code field). */
    static final String WRONG_CODE = "10036";
    /** The app's own hosts, whose HTTPS the stand-in ends: every host the app names is under this suffix. */
    static final String APP_HOST_SUFFIX = ".example";

    /** The areas of the backend, each answering its own paths. */
    private final List<Area> areas = Arrays.asList(new StartArea(), new SessionArea(), new MarketArea(), new TradingArea(),
            new OptionArea(), new DepositArea(), new WithdrawalArea(), new ProfileArea(), new SettingsArea(),
            new RewardsArea(), new StatisticsArea(), new ChatArea());

    private final BackendState state;
    private final Routes routes = new Routes();
    private HttpServer server;
    private HttpsServer tlsServer;
    private ServerSocket front;
    private RunCertificates certificates;
    /** The run's one authority: a JVM reads its trust store once, so every stand-in of the run serves its certificates. */
    private static RunCertificates runCertificates;

    private static synchronized RunCertificates runCertificates() throws GeneralSecurityException {
        if (runCertificates == null) {
            runCertificates = new RunCertificates();
        }
        return runCertificates;
    }
    private ExecutorService executor;
    private String baseUrl;

    public BackendStandIn(BackendState state) {
        this.state = state;
        for (Area area : areas) {
            area.attach(this);
            area.register(routes);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn(BackendState.withDefaults());
        System.out.println(backend.start());
        Thread.currentThread().join();
    }

    public BackendState state() {
        return state;
    }

    public List<Area> areas() {
        return Collections.unmodifiableList(areas);
    }

    /** The area of the given type. */
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * Starts listening on 127.0.0.1 at a free port and returns the base URL, e.g. http://127.0.0.1:40123.
     * Behind that port a plain server answers HTTP, and a TLS server the app's hosts' tunnels.
     */
    public synchronized String start() throws IOException {
        if (server == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
            server = HttpServer.create(loopback, 0);
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            try {
                certificates = runCertificates();
                tlsServer = HttpsServer.create(loopback, 0);
                tlsServer.setHttpsConfigurator(new HttpsConfigurator(certificates.serverContext()));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            tlsServer.setExecutor(executor);
            tlsServer.createContext("/", this::handle);
            tlsServer.start();
            front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            executor.execute(this::acceptFront);
            baseUrl = "http://" + front.getInetAddress().getHostAddress() + ":" + front.getLocalPort();
            for (Area area : areas) {
                area.start();
            }
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            for (Area area : areas) {
                area.stop();
            }
            try {
                front.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            server.stop(0);
            tlsServer.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Writes a trust store (PKCS12, password "stand-in") holding the run's certificate authority. */
    public File writeTrustStore(File file) throws IOException {
        try {
            certificates.writeTrustStore(file);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return file;
    }

    public static String trustStorePassword() {
        return RunCertificates.TRUST_STORE_PASSWORD;
    }

    // ---- the front port: plain HTTP, and tunnels to the app's hosts ----

    private void acceptFront() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                executor.execute(() -> serveFront(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head: a CONNECT to an app host is joined to the TLS server, anything else to the plain one. */
    private void serveFront(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && head.size() < 65536) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String firstLine = head.toString(StandardCharsets.ISO_8859_1.name()).split("\r\n", 2)[0];
            if (firstLine.startsWith("CONNECT ")) {
                String target = firstLine.split(" ")[1];
                String host = target.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
                OutputStream out = client.getOutputStream();
                if (!host.endsWith(APP_HOST_SUFFIX)) {
                    out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    client.close();
                    return;
                }
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort());
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                join(client, inner, new byte[0]);
            } else {
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                join(client, inner, head.toByteArray());
            }
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** Copies bytes both ways between the client and the inner server until either side closes. */
    private void join(Socket client, Socket inner, byte[] already) throws IOException {
        inner.getOutputStream().write(already);
        executor.execute(() -> copy(inner, client));
        copy(client, inner);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxied request names its host (http://host/path): only the path counts.
            String path = exchange.getRequestURI().getPath() == null ? "" : exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("json") && !type.contains("multipart")) {
                parseForm(body.toString(StandardCharsets.UTF_8.name()), params);
            }
            Routes.RawRoute route = routes.find(path);
            if (route == null) {
                sendError(exchange, 404, NOT_FOUND, "No such path: " + path);
                return;
            }
            route.answer(new Call(this, exchange, path, params, body.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
            sendError(exchange, 500, SERVER_ERROR, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** An error status with its reason in the app's envelope (the app parses every body it gets). */
    private static void sendError(HttpExchange exchange, int status, String code, String info) throws IOException {
        byte[] body = new com.google.gson.Gson().toJson(Area.fail(code, info)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The account that the request's token (tradeToken, else appToken, else token) was issued to; null without a valid one.
     * A uuid sent along must name that account (the app sends its uuid, some screens its user id).
     */
    BackendState.Account authorized(Map<String, String> params) {
        BackendState.Account account = state.findByToken(params.get("tradeToken"));
        if (account == null) {
            account = state.findByToken(params.get("appToken"));
        }
        if (account == null) {
            account = state.findByToken(params.get("token"));
        }
        String uuid = params.get("uuid");
        if (account != null && uuid != null && !uuid.isEmpty() && !uuid.equals(account.uuid) && !uuid.equals(account.userId)) {
            return null;
        }
        return account;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }
}

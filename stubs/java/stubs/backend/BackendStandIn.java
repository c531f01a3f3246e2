/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (a free
 * port) that answers the calls of the app's start path from BackendState and the request, in the
 * envelopes the app parses: HttpResponse (success, errorCode, errorInfo, data) and ApiResult
 * (status, success, desc, data), with data shaped by the entity classes that read it (Gson field
 * names). Calls it does not know get a 404, which the app treats as a failed call.
 *
 * It can also be this JVM's HTTP proxy (http.proxyHost / https.proxyHost): a plain-HTTP request
 * for any host is answered by its path like the others, and an HTTPS tunnel (CONNECT) is never
 * opened, so a call to any other host fails here, on this machine.
 *
 * Run on its own: java ... stubs.backend.BackendStandIn  (prints the address it listens on).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** ErrorHandler.TOKEN_ERROR_CODES_LIST: the app asks the user to log in again. */
    static final String TOKEN_INVALID = "00019";
    /** Handled by LoginFragment: the account is not registered, so the register view opens. */
    static final String NOT_REGISTERED = "10043";
    static final String BAD_REQUEST = "40001";
    static final String WRONG_PASSWORD = "40002";
    static final String ALREADY_REGISTERED = "40003";
    static final String WRONG_CODE = "40004";

    private final BackendState state;
    private final Gson gson = new GsonBuilder().create();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public BackendStandIn(BackendState state) {
        this.state = state;
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn(BackendState.withDefaults());
        System.out.println(backend.start());
        Thread.currentThread().join();
    }

    public BackendState state() {
        return state;
    }

    /** Starts listening on 127.0.0.1 at a free port and returns the base URL, e.g. http://127.0.0.1:40123. */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxied request names its host (http://host/path): only the path counts.
            String path = exchange.getRequestURI().getPath() == null ? "" : exchange.getRequestURI().getPath();
            Map<String, String> params = readParams(exchange);
            switch (path) {
                case "/news/api/startup/init/lite":
                    sendJson(exchange, ok(startupConfig(params)));
                    break;
                case "/news/api/dict/get/ip":
                    sendJson(exchange, ok(registerFlags()));
                    break;
                case "/json":
                    sendJson(exchange, ipLookup(exchange));
                    break;
                case "/domain-lite.json":
                case "/domains.json":
                    sendJson(exchange, ok(domainList()));
                    break;
                case "/bubble/lite-bubble-i18n.json":
                    sendBubbles(exchange);
                    break;
                case "/gen_speed_204":
                    exchange.sendResponseHeaders(204, -1);
                    break;
                case "/news/api/dict/country/v2":
                case "/news/api/dict/login/country/v2":
                    sendJson(exchange, ok(countries()));
                    break;
                case "/app/whwp/exchange/trade/reg/gift/banner":
                    sendJson(exchange, ok(registerGift()));
                    break;
                case "/user/info/send/regist/sms/v3":
                    sendJson(exchange, sendRegisterCode(params));
                    break;
                case "/user/info/register/v3":
                    sendJson(exchange, register(params));
                    break;
                case "/user/info/check/account/number/status":
                    sendJson(exchange, accountStatus(params));
                    break;
                case "/user/info/login/v2":
                    sendJson(exchange, login(params));
                    break;
                case "/user/info/login/deviceId/check":
                    sendJson(exchange, deviceCheck(params));
                    break;
                case "/user/info/check/token":
                    sendJson(exchange, ok(authorized(params) != null));
                    break;
                case "/user/info/detail/v2":
                    sendJson(exchange, userDetail(params));
                    break;
                case "/app/whwp/exchange/user/v3/mypage/account/info":
                    sendJson(exchange, accountInfo(params));
                    break;
                case "/news/api/quotation/quote/list":
                case "/news/api/quotation/quote/list/backup":
                    sendJson(exchange, quotes(params));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    // ---- the calls ----

    /** StartupConfigObj; the module switch carries the account's uuid and currency when the request has a valid token. */
    private Map<String, Object> startupConfig(Map<String, String> params) {
        BackendState.Account account = authorized(params);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("countryCode", state.countryCode);
            BackendState.Country country = countryOf(state.countryCode);
            data.put("countryId", country == null ? "" : String.valueOf(country.countryId));
            data.put("tradeStatus", state.tradeStatus);
            data.put("skipSwitch", 0);
            data.put("notifyMessageStatus", state.notifyMessageStatus);
            data.put("isShowNoviceEffort", 0);
            data.put("codeCountdown", 60);
            Map<String, Object> moduleSwitch = new LinkedHashMap<>(state.moduleSwitch);
            String currency = account == null ? state.currency : account.currency;
            String symbol = account == null ? state.currencySymbol : account.currencySymbol;
            moduleSwitch.put("currency", currency);
            moduleSwitch.put("currencySymbol", symbol);
            moduleSwitch.put("touristCurrency", state.currency);
            moduleSwitch.put("touristCurrencySymbol", state.currencySymbol);
            moduleSwitch.put("fundsCurrency", currency);
            moduleSwitch.put("fundsCurrencySymbol", symbol);
            if (account != null) {
                moduleSwitch.put("uuid", account.uuid);
            }
            data.put("moduleSwitch", moduleSwitch);
            Map<String, Object> exchangeObj = new LinkedHashMap<>();
            exchangeObj.put("exchangeId", state.exchangeId);
            exchangeObj.put("exchangeName", state.exchangeName);
            exchangeObj.put("excode", state.exchangeCode);
            exchangeObj.put("type", state.exchangeCode);
            exchangeObj.put("fullName", state.exchangeName);
            exchangeObj.put("sort", 1);
            List<Object> exchanges = new ArrayList<>();
            exchanges.add(exchangeObj);
            data.put("exchangeList", exchanges);
            // No quote socket stands in here, so no connection methods are offered.
            data.put("quoConnMethod", new ArrayList<>());
        }
        return data;
    }

    /** EmailSignUpForIpObj. */
    private Map<String, Object> registerFlags() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isHideEmailRegist", state.hideEmailRegister);
        data.put("isGiveRegVoucher", state.giveRegisterVoucher);
        return data;
    }

    /** The IP lookup (IpApiObj), in the lookup service's own format: no envelope. */
    private Map<String, Object> ipLookup(HttpExchange exchange) {
        Map<String, Object> data = new LinkedHashMap<>();
        BackendState.Country country = countryOf(state.countryCode);
        data.put("status", "success");
        data.put("country", country == null ? state.countryCode : country.countryName);
        data.put("countryCode", state.countryCode);
        data.put("city", state.city);
        data.put("timezone", state.timezone);
        data.put("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        return data;
    }

    /** The domain list (ReqInterfaceObj per country line); every host of every line is this stand-in. */
    private List<Object> domainList() {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (String line : state.domainLines) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("countryCode", line);
                entry.put("mHost", baseUrl);
                entry.put("qHost", baseUrl);
                entry.put("statisHost", baseUrl);
                entry.put("allocHost", baseUrl);
                list.add(entry);
            }
        }
        return list;
    }

    /** The bubble file: language to (key to text), with its Last-Modified; HEAD gives the header alone. */
    private void sendBubbles(HttpExchange exchange) throws IOException {
        String json;
        long modified;
        synchronized (state) {
            json = gson.toJson(state.bubbles);
            modified = state.bubblesModified;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Last-Modified", format.format(new Date(modified)));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** CountryInfo list. */
    private List<Object> countries() {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Country country : state.countries) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("countryId", country.countryId);
                entry.put("countryName", country.countryName);
                entry.put("cName", country.countryName);
                entry.put("areaCode", country.areaCode);
                entry.put("telCode", country.telCode);
                entry.put("firstLetter", country.countryName.substring(0, 1));
                entry.put("pinyin", country.countryName.toLowerCase(Locale.ROOT));
                list.add(entry);
            }
        }
        return list;
    }

    /** RegGiftBannerObj. */
    private Map<String, Object> registerGift() {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("cashAmount", state.giftCash.toPlainString());
            data.put("depositAmount", state.giftDeposit.toPlainString());
            data.put("stockAmount", state.giftStock.toPlainString());
            data.put("totalAmount", state.giftCash.add(state.giftDeposit).add(state.giftStock).toPlainString());
        }
        return data;
    }

    /** VoiceResult; the code is kept in the state instead of being sent. */
    private Map<String, Object> sendRegisterCode(Map<String, String> params) {
        String telCode = params.get("telCode");
        String username = params.get("username");
        if (BackendState.accountKey(telCode, username) == null || telCode == null || telCode.isEmpty()) {
            return fail(BAD_REQUEST, "A phone number and its country code are required.");
        }
        if (state.findAccount(telCode, username) != null) {
            return fail(ALREADY_REGISTERED, "This account is already registered.");
        }
        state.issueRegisterCode(telCode, username);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "The code was sent to +" + telCode.replace("+", "") + " " + username + ".");
        data.put("supportVoice", false);
        return ok(data);
    }

    /** UserInfo of the new account, logged in (isReg 1: a new registration). */
    private Map<String, Object> register(Map<String, String> params) {
        String telCode = params.get("telCode");
        String username = params.get("username");
        String password = params.get("password");
        if (BackendState.accountKey(telCode, username) == null || password == null || password.isEmpty()) {
            return fail(BAD_REQUEST, "An account and a password are required.");
        }
        if (state.findAccount(telCode, username) != null) {
            return fail(ALREADY_REGISTERED, "This account is already registered.");
        }
        BackendState.Account account = state.register(telCode, username, password, params.get("code"), params.get("deviceId"));
        if (account == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired.");
        }
        return ok(userInfo(account, 1));
    }

    /** 2: the account has a password; 1: it has none yet (the app opens the password reset). */
    private Map<String, Object> accountStatus(Map<String, String> params) {
        BackendState.Account account = state.findAccount(params.get("telCode"), params.get("username"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        return ok(account.hasPassword() ? 2 : 1);
    }

    private Map<String, Object> login(Map<String, String> params) {
        BackendState.Account account = state.findAccount(params.get("telCode"), params.get("username"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        if (state.login(account, params.get("password")) == null) {
            return fail(WRONG_PASSWORD, "The account or the password is wrong.");
        }
        return ok(userInfo(account, 0));
    }

    /** No data when the device is known to the account; a LoginState (the contacts to verify the device with) when it is new. */
    private Map<String, Object> deviceCheck(Map<String, String> params) {
        BackendState.Account account = state.findByUuid(params.get("uuid"));
        if (account == null) {
            account = state.findAccount(params.get("telCode"), firstNonEmpty(params.get("telPhone"), params.get("email")));
        }
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        if (state.knowsDevice(account, params.get("deviceId"))) {
            return ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cusService", 0);
        data.put("email", account.email);
        data.put("telCode", account.telCode);
        data.put("telPhone", account.mobileNum);
        data.put("uuid", account.uuid);
        return ok(data);
    }

    private Map<String, Object> userDetail(Map<String, String> params) {
        BackendState.Account account = authorized(params);
        if (account == null) {
            return fail(TOKEN_INVALID, "Please log in again.");
        }
        return ok(userInfo(account, 0));
    }

    /** AccountInfoObj: the account's balance; with no open positions, equity and free margin equal it. */
    private Map<String, Object> accountInfo(Map<String, String> params) {
        BackendState.Account account = authorized(params);
        if (account == null) {
            return fail(TOKEN_INVALID, "Please log in again.");
        }
        String zero = BigDecimal.ZERO.setScale(2).toPlainString();
        String balance = account.balance.setScale(2, RoundingMode.HALF_UP).toPlainString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", balance);
        data.put("equity", balance);
        data.put("freeMargin", balance);
        data.put("useMargin", zero);
        data.put("marginRatio", zero);
        data.put("plAmount", zero);
        data.put("plFeeAmount", zero);
        data.put("holdFlAmount", zero);
        data.put("optionMarginAmount", zero);
        data.put("fee", zero);
        data.put("deferred", zero);
        data.put("forzen", zero);
        data.put("voucherAmount", zero);
        data.put("voucherAmt", zero);
        data.put("voucherProfit", zero);
        data.put("voucherNum", 0);
        data.put("unpaid", 0);
        return ok(data);
    }

    /** ApiResult of QuoteList, for the requested codes ("EXCODE|CODE" or "CODE", comma-separated) that the state holds. */
    private Map<String, Object> quotes(Map<String, String> params) {
        String codes = params.get("codes");
        Map<String, Object> result = new LinkedHashMap<>();
        if (codes == null || codes.trim().isEmpty()) {
            result.put("status", 400);
            result.put("success", false);
            result.put("desc", "codes is required");
            return result;
        }
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (String item : codes.split(",")) {
                String code = item.contains("|") ? item.substring(item.lastIndexOf('|') + 1) : item;
                BackendState.Product product = state.findProduct(code.trim());
                if (product == null) {
                    continue;
                }
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("code", product.code);
                quote.put("excode", state.exchangeCode);
                quote.put("name", product.name);
                quote.put("fullName", product.fullName);
                quote.put("sell", product.sell);
                quote.put("buy", product.buy);
                quote.put("open", product.open);
                quote.put("top", product.high);
                quote.put("low", product.low);
                quote.put("last_close", product.lastClose);
                quote.put("margin", product.margin);
                quote.put("multiply", product.multiply);
                quote.put("isClosed", state.tradeStatus == 0 ? "0" : "1");
                quote.put("updatetime", String.valueOf(product.updateTime));
                quote.put("time", String.valueOf(product.updateTime));
                list.add(quote);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        result.put("status", 200);
        result.put("success", true);
        result.put("desc", "OK");
        result.put("data", data);
        return result;
    }

    // ---- helpers ----

    /** The account that the request's token (tradeToken, else appToken) was issued to; null without a valid one. */
    BackendState.Account authorized(Map<String, String> params) {
        BackendState.Account account = state.findByToken(params.get("tradeToken"));
        if (account == null) {
            account = state.findByToken(params.get("appToken"));
        }
        String uuid = params.get("uuid");
        if (account != null && uuid != null && !uuid.isEmpty() && !uuid.equals(account.uuid)) {
            return null;
        }
        return account;
    }

    /** UserInfo, by its Gson field names. */
    private Map<String, Object> userInfo(BackendState.Account account, int isReg) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("uuid", account.uuid);
            data.put("userId", account.userId);
            data.put("username", account.mobileNum.isEmpty() ? account.email : account.mobileNum);
            data.put("telCode", account.telCode);
            data.put("mobileNum", account.mobileNum);
            data.put("email", account.email);
            data.put("emailActive", account.email.isEmpty() ? 0 : 1);
            data.put("nickName", account.nickName);
            data.put("avatar", "");
            data.put("registerDate", account.registerDate);
            data.put("isReg", isReg);
            data.put("tradeToken", state.tradeToken(account));
            data.put("appToken", state.appToken(account));
            data.put("token", state.appToken(account));
            data.put("currency", account.currency);
            data.put("currencySymbol", account.currencySymbol);
            data.put("fundsCurrency", account.currency);
            data.put("fundsCurrencySymbol", account.currencySymbol);
            data.put("balance", account.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("screenType", account.screenType);
            data.put("rechargeSimpleProcess", account.rechargeSimpleProcess);
            data.put("noviceFlowStatus", "1");
            Object rechargeTab = state.moduleSwitch.get("indexRechargeTab");
            data.put("indexRechargeTab", rechargeTab == null ? 0 : rechargeTab);
        }
        return data;
    }

    private BackendState.Country countryOf(String areaCode) {
        for (BackendState.Country country : state.countries) {
            if (country.areaCode.equalsIgnoreCase(areaCode)) {
                return country;
            }
        }
        return null;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    /** HttpResponse envelope of a successful call. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("errorCode", "");
        envelope.put("errorInfo", "");
        envelope.put("data", data);
        return envelope;
    }

    /** HttpResponse envelope of a refused call. */
    static Map<String, Object> fail(String errorCode, String errorInfo) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("errorCode", errorCode);
        envelope.put("errorInfo", errorInfo);
        return envelope;
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query's parameters, then the form body's (the app posts its signed parameters as a form). */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            parseForm(body.toString(StandardCharsets.UTF_8.name()), params);
        }
        return params;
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
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

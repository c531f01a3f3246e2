/*
 * Stand-in for the app's backend, which can't be had: what the chart keeps per user in the market
 * area (the drawings' keys and object URLs, the chosen indicators and their settings), and the
 * object store the drawings are uploaded to (Alibaba Cloud OSS: the STS token the backend issues,
 * then PUT and GET of objects on the bucket's host, which reaches the stand-in as the proxy).
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChartStore {

    /** The indicators the chart knows: main-chart overlays (masterType 1), then sub-chart ones (2). */
    static final List<String> MAIN = Arrays.asList("MA", "EMA", "SMA", "BOLL", "SAR", "KC", "BBI", "ENE");
    static final List<String> SUB = Arrays.asList("MACD", "KDJ", "RSI", "ATR", "CCI", "BIAS", "DMI", "TRIX", "PSY", "VR");
    /** A new user's set. */
    static final List<String> DEFAULT_SET = Arrays.asList("MA", "BOLL", "MACD", "KDJ", "RSI");

    static final String BUCKET = "xtrend-lite";

    /** What the chart keeps for an account. */
    static final class Kept {
        /** drawKey (user, product and cycle) to {code, drawData: the drawing's object URL}. */
        final Map<String, Map<String, Object>> drawings = new LinkedHashMap<>();
        /** The chosen indicators, in the user's order. */
        final List<String> indicators = new ArrayList<>(DEFAULT_SET);
        /** optKey (indicator) to its SyncRecord. */
        final Map<String, Map<String, Object>> configs = new LinkedHashMap<>();
    }

    private final BackendState state;
    /** The objects by host and path; the security tokens issued. */
    private final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<String> tokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    ChartStore(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        r.json("/app/drawtool/list", call -> withKept(call, kept -> drawings(call, kept)));
        r.json("/app/drawtool/add", call -> withKept(call, kept -> {
            Map<String, Object> drawing = new LinkedHashMap<>();
            drawing.put("code", call.param("code", ""));
            drawing.put("drawKey", call.param("drawKey", ""));
            drawing.put("drawData", call.param("drawData", ""));
            kept.drawings.put(call.param("drawKey", ""), drawing);
            return "";
        }));
        r.json("/app/drawtool/delete", call -> withKept(call, kept -> {
            kept.drawings.remove(call.param("drawKey", ""));
            return "";
        }));
        r.json("/user/quo/target/often/list", call -> withKept(call, kept -> oftenList(kept, !"1".equals(call.param("type")))));
        r.json("/user/quo/target/update/often", call -> withKept(call, kept -> {
            List<String> chosen = new ArrayList<>();
            for (String key : call.param("oftenTargets", "").split(",")) {
                String upper = key.trim().toUpperCase();
                if ((MAIN.contains(upper) || SUB.contains(upper)) && !chosen.contains(upper)) {
                    chosen.add(upper);
                }
            }
            kept.indicators.clear();
            kept.indicators.addAll(chosen);
            return "";
        }));
        r.json("/user/quo/target/config/add", call -> withKept(call, kept -> {
            String key = call.param("optKey", "");
            long now = System.currentTimeMillis();
            Map<String, Object> record = kept.configs.computeIfAbsent(key, k -> new LinkedHashMap<>());
            record.putIfAbsent("id", String.valueOf(kept.configs.size()));
            record.putIfAbsent("createTime", String.valueOf(now));
            record.put("optKey", key);
            record.put("optData", call.param("optData", ""));
            record.put("updateTime", String.valueOf(now));
            return "";
        }));
        r.json("/user/quo/target/config/list", call -> withKept(call, kept -> {
            String key = call.param("optKey", "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> record : kept.configs.values()) {
                if (key.isEmpty() || key.equals(record.get("optKey"))) {
                    list.add(new LinkedHashMap<>(record));
                }
            }
            return list;
        }));
        r.json("/activity/treasure/profile/sts/token", call -> stsToken(call));
        r.prefix("/drawTool/", call -> object(call));
    }

    private interface Work {
        Object run(Kept kept);
    }

    /** The answer of work on the account's kept chart data; refused without a login. */
    private Object withKept(Call call, Work work) {
        BackendState.Account account = call.account();
        if (account == null) {
            return Area.fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            return Area.ok(work.run(account.data(Kept.class, Kept::new)));
        }
    }

    /** SyncDrawTypeQueryObj of the drawKey (none given: of every key of the product code). */
    private static List<Object> drawings(Call call, Kept kept) {
        String key = call.param("drawKey", "");
        String code = call.param("code", "");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> drawing : kept.drawings.values()) {
            if (key.isEmpty() ? code.equals(drawing.get("code")) : key.equals(drawing.get("drawKey"))) {
                list.add(new LinkedHashMap<>(drawing));
            }
        }
        return list;
    }

    /**
     * OftenTargetList: mine, the user's set in order (status "2"); else every indicator, status
     * "2" those in the set and "1" the rest; masterType 1 main chart, 2 sub chart.
     */
    private static Map<String, Object> oftenList(Kept kept, boolean mine) {
        List<Object> items = new ArrayList<>();
        List<String> keys = new ArrayList<>(kept.indicators);
        if (!mine) {
            for (String key : MAIN) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
            for (String key : SUB) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        for (String key : keys) {
            boolean main = MAIN.contains(key);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("targetKey", key);
            item.put("masterType", main ? "1" : "2");
            item.put("targetType", main ? "3" : "4");
            item.put("sort", String.valueOf(kept.indicators.contains(key) ? kept.indicators.indexOf(key) : 100));
            item.put("status", kept.indicators.contains(key) ? "2" : "1");
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oftenTargets", items);
        return data;
    }

    /** The STS credentials (the HttpResponse's own OSS fields), for a logged-in user. */
    private Object stsToken(Call call) {
        if (call.account() == null) {
            return Area.fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        String token = java.util.UUID.randomUUID().toString();
        tokens.add(token);
        Map<String, Object> answer = Area.ok(null);
        answer.put("StatusCode", 200);
        answer.put("AccessKeyId", "STS." + call.account().userId);
        answer.put("AccessKeySecret", Integer.toHexString(token.hashCode()));
        answer.put("SecurityToken", token);
        answer.put("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
        answer.put("ossBucketName", BUCKET);
        return answer;
    }

    /** The object store: PUT keeps the body (with an issued security token), GET gives it back, by host and path. */
    private void object(Call call) throws java.io.IOException {
        String name = call.host() + call.path;
        if ("PUT".equals(call.method)) {
            if (!tokens.contains(String.valueOf(call.header("x-oss-security-token")))) {
                call.send(403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(name, call.body);
            String etag;
            try {
                etag = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(call.body)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new java.io.IOException(e);
            }
            call.exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            call.exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            call.send(200, null, null);
            return;
        }
        byte[] body = objects.get(name);
        if (body == null) {
            call.send(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        call.send(200, "application/json", body);
    }
}

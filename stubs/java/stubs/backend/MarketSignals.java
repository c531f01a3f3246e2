/*
 * Stand-in for the app's backend, which can't be had: the trading signals of the market area. Each
 * product has one signal per hour, worked out from its moving price over the hour before: the
 * pivot is that hour's average bid, the side is where the hour closed against it, take-profit and
 * stop-loss levels lie 0.5% and 1% from the pivot. The trade-opportunity feed lists the signals of
 * the last hours; it keeps who liked and who viewed each item and which products each user subscribes to.
 * A shared signal gets a link to a page of its own, kept with the user who shared it.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MarketSignals {

    private static final long HOUR = 3_600_000L;

    /** How many hours of signals the feed holds per product. */
    private static final int FEED_HOURS = 12;

    private final BackendState state;
    /** By feed item id: the user ids that like it and that viewed it. */
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    private final Map<String, Set<String>> views = new LinkedHashMap<>();

    /** The product ids (their place in the list, from 1) a user subscribes to. */
    static final class Subscriptions {
        final Set<Integer> products = new HashSet<>();
    }

    /** One user's shared signals: the article ids, by share id (the share page's number). */
    static final class Shares {
        final Map<Integer, String> articles = new LinkedHashMap<>();
    }

    /** Every share (its number, from 1): the article id shared; each user's own list holds its numbers. */
    private final List<String> shared = new ArrayList<>();

    MarketSignals(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        r.json("/app/singal/info", call -> {
            BackendState.Product product = state.findProduct(call.param("contactCode", ""));
            return product == null ? Area.fail("404", "No signal for this product") : Area.ok(signal(product, System.currentTimeMillis()));
        });
        // The link of the product's current signal, shared by the user (TradeChanceAct's share button); the app shows its share sheet with it.
        r.json("/app/singal/share/jsonp", call -> {
            BackendState.Product product = state.findProduct(call.param("contactCode", ""));
            if (product == null) {
                return Area.fail("404", "No signal for this product");
            }
            String article = (String) signal(product, System.currentTimeMillis()).get("articleId");
            BackendState.Account account = call.account();
            int id;
            synchronized (state) {
                shared.add(article);
                id = shared.size();
                if (account != null) {
                    account.data(Shares.class, Shares::new).articles.put(id, article);
                }
            }
            String base = call.host().endsWith(BackendStandIn.APP_HOST_SUFFIX) ? "https://" + call.host() : call.backend().baseUrl();
            return Area.ok(base + "/app/singal/share/page?shareId=" + id);
        });
        // The shared link's page: the signal's product and strategy.
        r.raw("/app/singal/share/page", call -> {
            int id = Integer.parseInt(call.param("shareId", "0"));
            String article;
            synchronized (state) {
                article = id < 1 || id > shared.size() ? null : shared.get(id - 1);
            }
            BackendState.Product product = article == null ? null : state.findProduct(article.substring(0, article.lastIndexOf('-')));
            if (product == null) {
                call.send(404, "text/plain; charset=utf-8", "No such share".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> s = signal(product, Long.parseLong(article.substring(article.lastIndexOf('-') + 1)) * HOUR);
            String page = "<html><body><h1>" + product.fullName + "</h1><p>" + s.get("tradeStrategy") + "</p><p>" + s.get("comments") + "</p></body></html>";
            call.send(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // Stands in for the backend's Google translation, which can't be had here: the text (q) comes back as the
        // translation into the target language, marked with that language, e.g. "[en] Texto"; no q, no translation.
        r.json("/news/api/translate/google", call -> {
            String text = call.param("q", "");
            if (text.isEmpty()) {
                return Area.fail("400", "Nothing to translate");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("translatedText", "[" + call.param("target", "en") + "] " + text);
            return Area.ok(result);
        });
        r.json("/news/api/transaction/opportunity/list/v2", call -> Area.ok(feed(call)));
        r.json("/news/api/transaction/information/update/like", call -> mark(call, likes, true));
        r.json("/news/api/transaction/watch", call -> mark(call, views, false));
        r.json("/news/api/transaction/subscibe", call -> {
            BackendState.Account account = call.account();
            if (account == null) {
                return Area.fail(BackendStandIn.TOKEN_INVALID, "Please log in");
            }
            int id = Integer.parseInt(call.param("productId", "0"));
            synchronized (state) {
                Set<Integer> mine = account.data(Subscriptions.class, Subscriptions::new).products;
                if (!mine.remove(id)) {
                    mine.add(id);
                }
                return Area.ok(mine.contains(id) ? 1 : 0);
            }
        });
    }

    /** A like (toggled: the same call likes and unlikes) or a view of a feed item, once per user. */
    private Object mark(Call call, Map<String, Set<String>> marks, boolean toggle) {
        BackendState.Account account = call.account();
        if (account == null) {
            return Area.fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            Set<String> users = marks.computeIfAbsent(call.param("informationId", ""), k -> new HashSet<>());
            if (!users.add(account.userId) && toggle) {
                users.remove(account.userId);
            }
        }
        return Area.ok(null);
    }

    /**
     * HomeInformation rows (type 4, a trade opportunity): the signals of the last hours, newest
     * first, of the product contract (none: every product), one page (page from 1, pageSize).
     */
    private List<Object> feed(Call call) {
        String contract = call.param("contract", "");
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        BackendState.Account account = call.account();
        String user = account == null ? "" : account.userId;
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        synchronized (state) {
            Set<Integer> subscribed = account == null ? new HashSet<>() : account.data(Subscriptions.class, Subscriptions::new).products;
            for (int h = 0; h < FEED_HOURS; h++) {
                for (int i = 0; i < state.products.size(); i++) {
                    BackendState.Product product = state.products.get(i);
                    if (!contract.isEmpty() && !contract.equals(product.code)) {
                        continue;
                    }
                    Map<String, Object> signal = signal(product, now - h * HOUR);
                    String id = (String) signal.get("articleId");
                    Set<String> liked = likes.getOrDefault(id, new HashSet<>());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("informactionId", id);
                    row.put("informactionType", 4);
                    row.put("informactionProduct", product.code);
                    row.put("informactionAbstract", signal.get("tradeStrategy"));
                    row.put("informactionContent", signal.get("tradeStrategy") + ". " + signal.get("comments"));
                    row.put("productId", i + 1);
                    row.put("code", product.code);
                    row.put("articleId", id);
                    row.put("direction", Integer.valueOf(1).equals(signal.get("buyType")) ? 2 : 1);
                    row.put("createTime", Long.parseLong((String) signal.get("time")));
                    row.put("reportTime", Long.parseLong((String) signal.get("time")));
                    row.put("likeCount", liked.size());
                    row.put("likeStatus", liked.contains(user) ? 1 : 0);
                    row.put("watchCount", views.getOrDefault(id, new HashSet<>()).size());
                    row.put("subscibeStatus", subscribed.contains(i + 1) ? 1 : 0);
                    row.put("shareTitle", product.fullName + ": " + signal.get("tradeStrategy"));
                    row.put("supportShare", 1);
                    rows.add(row);
                }
            }
        }
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    /** SignalsObj of the product's signal for the hour of now. */
    private Map<String, Object> signal(BackendState.Product product, long now) {
        long hour = now / HOUR * HOUR;
        BigDecimal sum = BigDecimal.ZERO;
        for (int minute = 0; minute < 60; minute++) {
            sum = sum.add(product.bid(hour - HOUR + minute * 60_000L));
        }
        int digits = product.digits();
        BigDecimal pivot = sum.divide(BigDecimal.valueOf(60), digits, RoundingMode.HALF_UP);
        boolean up = product.bid(hour).compareTo(pivot) >= 0;
        int side = up ? 1 : -1;
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("articleId", product.code + "-" + hour / HOUR);
        s.put("time", String.valueOf(hour));
        s.put("buyType", up ? 1 : 2);
        s.put("pivot", pivot.toPlainString());
        s.put("tradeStrategy", (up ? "Buy above " : "Sell below ") + pivot.toPlainString());
        s.put("backStrategy", (up ? "Sell below " : "Buy above ") + level(pivot, -side, "0.005", digits));
        s.put("tpPrice1", level(pivot, side, "0.005", digits));
        s.put("tpPrice2", level(pivot, side, "0.01", digits));
        s.put("slPrice1", level(pivot, -side, "0.005", digits));
        s.put("slPrice2", level(pivot, -side, "0.01", digits));
        s.put("comments", product.fullName + " closed the last hour " + (up ? "above" : "below") + " its average.");
        s.put("supportAndResistances", level(pivot, -1, "0.005", digits) + " / " + level(pivot, 1, "0.005", digits));
        s.put("signalPerson", "XTREND Research");
        s.put("isClosed", state.tradeStatus == 0 ? "0" : "1");
        s.put("expired", "0");
        s.put("contactCode", product.code);
        // The app shows writteOn as it comes (SignalDataLayout, SignalsHelpDialog): the time it was written, as text.
        java.text.SimpleDateFormat written = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm 'GMT'", java.util.Locale.US);
        written.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        s.put("writteOn", written.format(new java.util.Date(hour)));
        s.put("priceReference", product.bid(hour).toPlainString());
        s.put("inverstmentHorizon", "1 hour");
        for (String key : new String[] {"legalDocument", "copyRight", "disclaimer", "riskWarning", "slPriceResult", "tpPriceResult"}) {
            s.put(key, "");
        }
        s.put("hasNewArticle", "0");
        return s;
    }

    private static String level(BigDecimal pivot, int side, String share, int digits) {
        return pivot.multiply(BigDecimal.ONE.add(new BigDecimal(share).multiply(BigDecimal.valueOf(side)))).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}

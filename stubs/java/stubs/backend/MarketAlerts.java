/*
 * Stand-in for the app's backend, which can't be had: the price alerts of the market area, per
 * user and symbol. A price alert (remindType 1) watches the sell price (buyType 1) or the buy price
 * (buyType 2) of a product: it goes off when that price comes within its range (floatPoint steps of
 * the product's last digit) of the alert's price, or passes it between two looks. A fluctuation
 * alert (remindType 2) goes off when the price moved by its percentage over its cycle (1 a day,
 * 3 an hour); a trade-advice alert (remindType 3) is kept and listed. An alert that goes off is
 * pushed to the user's device (sendType 2 with its pid) and leaves the list; one that has not gone
 * off ends after its cycle (price alerts: 1 a day, 2 seven days).
 */
package stubs.backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class MarketAlerts {

    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    /** How many alerts a user may keep per symbol (QuoRemindConfig.addRemindLimit). */
    static final int LIMIT = 10;
    /** The range levels the price alert offers, in steps of the product's last digit. */
    private static final String LEVELS = "5,10,15,20";

    /** One alert of a user (ProductDetailEvent as the list gives it). */
    static final class Alert {
        final long pid;
        final String code;
        final int remindType;
        int buyType;
        int cycleType;
        int fluctuateStatus;
        String customizedProfit;
        float floatPoint;
        long since;
        /** The watched price at the last look (price alerts), to tell a pass between two looks. */
        BigDecimal last;

        Alert(long pid, String code, int remindType) {
            this.pid = pid;
            this.code = code;
            this.remindType = remindType;
        }
    }

    /** The alerts an account keeps, oldest first. */
    static final class Alerts {
        final List<Alert> list = new ArrayList<>();
    }

    private final BackendState state;
    private ScheduledExecutorService watcher;

    MarketAlerts(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        String base = "/news/api/quotes/reminder/";
        r.json(base + "product/setting/v2", call -> withProduct(call, (a, p) -> Area.ok(setting(a, p))));
        r.json(base + "list/v2", call -> withAccount(call, a -> Area.ok(list(a, call))));
        r.json(base + "add", call -> withProduct(call, (a, p) -> save(a, p, null, 1, call)));
        r.json(base + "add/v2", call -> withProduct(call, (a, p) -> save(a, p, null, Integer.parseInt(call.param("remindType", "2")), call)));
        r.json(base + "update", call -> withProduct(call, (a, p) -> save(a, p, call.param("pid"), 1, call)));
        r.json(base + "update/v2", call -> withProduct(call, (a, p) -> save(a, p, call.param("pid"), Integer.parseInt(call.param("remindType", "2")), call)));
        r.json(base + "delete", call -> withAccount(call, a -> delete(a, call.param("pid", ""))));
        r.json(base + "delete/v2", call -> withAccount(call, a -> delete(a, call.param("pids", ""))));
        r.json(base + "batch/delete", call -> withAccount(call, a -> delete(a, call.param("pids", ""))));
    }

    /** Starts looking at the prices twice a second. */
    void start() {
        watcher = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "price-alerts");
            thread.setDaemon(true);
            return thread;
        });
        watcher.scheduleAtFixedRate(this::look, 500, 500, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (watcher != null) {
            watcher.shutdownNow();
        }
    }

    private interface AccountAnswer {
        Object answer(BackendState.Account account) throws Exception;
    }

    private interface ProductAnswer {
        Object answer(BackendState.Account account, BackendState.Product product) throws Exception;
    }

    private Object withAccount(Call call, AccountAnswer answer) throws Exception {
        BackendState.Account account = call.account();
        if (account == null) {
            return Area.fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            return answer.answer(account);
        }
    }

    private Object withProduct(Call call, ProductAnswer answer) throws Exception {
        return withAccount(call, account -> {
            BackendState.Product product = state.findProduct(call.param("code", ""));
            return product == null ? Area.fail("404", "No such product") : answer.answer(account, product);
        });
    }

    private static List<Alert> alerts(BackendState.Account account) {
        return account.data(Alerts.class, Alerts::new).list;
    }

    /** The price step of the product: one unit of its last digit. */
    private static BigDecimal step(BackendState.Product product) {
        return BigDecimal.ONE.movePointLeft(product.digits());
    }

    /** QuoRemindConfig of a product: the limit and the three tabs' settings. */
    private Map<String, Object> setting(BackendState.Account account, BackendState.Product product) {
        BigDecimal bid = product.bid();
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("id", state.products.indexOf(product) + 1);
        price.put("excode", product.excode);
        price.put("exname", product.excode);
        price.put("code", product.code);
        price.put("name", product.name);
        price.put("timeOut", 0);
        // An alert's price lies within half the current price either side.
        price.put("maxSlidPoint", bid.multiply(new BigDecimal("1.5")).floatValue());
        price.put("minSlidPoint", bid.multiply(new BigDecimal("0.5")).floatValue());
        price.put("status", 0);
        price.put("pointListStr", LEVELS);
        price.put("limitSize", LIMIT);
        price.put("pointStep", step(product).toPlainString());
        price.put("calculatePoint", 1f);
        Map<String, Object> fluctuation = new LinkedHashMap<>();
        fluctuation.put("id", price.get("id"));
        fluctuation.put("customizedProfit", "1");
        fluctuation.put("percentage", "1");
        fluctuation.put("cycleType", 1);
        fluctuation.put("fluctuateStatus", 0);
        fluctuation.put("hourDefaultValue", "0.5");
        fluctuation.put("hourMinDefaultValue", "0.1");
        fluctuation.put("hourMaxDefaultValue", "5");
        fluctuation.put("dayDefaultValue", "1");
        fluctuation.put("dayMinDefaultValue", "0.1");
        fluctuation.put("dayMaxDefaultValue", "10");
        Map<String, Object> advice = new LinkedHashMap<>();
        advice.put("id", price.get("id"));
        advice.put("customizedProfit", "60");
        advice.put("percentage", "60");
        advice.put("buyerRate", "50");
        advice.put("sellerRate", "50");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addRemindLimit", LIMIT);
        data.put("remindTabOne", price);
        data.put("remindTabTwo", fluctuation);
        data.put("remindTabThree", advice);
        return data;
    }

    /** The user's alerts of one symbol (code), or of one category (codeType), or all; those ended by their cycle are gone. */
    private List<Object> list(BackendState.Account account, Call call) {
        String code = call.param("code", "");
        String type = call.param("codeType", "");
        long now = System.currentTimeMillis();
        List<Alert> alerts = alerts(account);
        alerts.removeIf(alert -> now - alert.since > lifetime(alert));
        List<Object> rows = new ArrayList<>();
        for (Alert alert : alerts) {
            BackendState.Product product = state.findProduct(alert.code);
            if (product != null && (code.isEmpty() || product.code.equalsIgnoreCase(code)) && (type.isEmpty() || product.type.equals(type))) {
                rows.add(row(alert, product));
            }
        }
        return rows;
    }

    private static long lifetime(Alert alert) {
        return alert.remindType == 1 && alert.cycleType == 2 ? 7 * DAY : DAY;
    }

    private static Map<String, Object> row(Alert alert, BackendState.Product product) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pid", alert.pid);
        row.put("code", product.code);
        row.put("excode", product.excode);
        row.put("productName", product.name);
        row.put("fullName", product.fullName);
        row.put("remindType", alert.remindType);
        row.put("buyType", alert.buyType);
        row.put("cycleType", alert.cycleType);
        row.put("fluctuateStatus", alert.fluctuateStatus);
        row.put("customizedProfit", alert.customizedProfit);
        row.put("floatProfit", alert.floatPoint);
        row.put("floatUpProfit", alert.floatPoint);
        row.put("floatDownProfit", alert.floatPoint);
        return row;
    }

    /** Adds an alert (pid null) or changes the user's alert pid; the v2 calls answer with the alert. */
    private Object save(BackendState.Account account, BackendState.Product product, String pid, int remindType, Call call) {
        List<Alert> alerts = alerts(account);
        Alert alert = null;
        if (pid != null) {
            for (Alert kept : alerts) {
                if (String.valueOf(kept.pid).equals(pid)) {
                    alert = kept;
                }
            }
            if (alert == null) {
                return Area.fail("404", "No such alert");
            }
        } else if (alerts.stream().filter(kept -> kept.code.equals(product.code)).count() >= LIMIT) {
            return Area.fail("400", "Too many alerts for " + product.code);
        }
        String value = call.param("customizedProfit", "");
        try {
            if (new BigDecimal(value).signum() <= 0) {
                return Area.fail("400", "The value must be above zero");
            }
        } catch (NumberFormatException e) {
            return Area.fail("400", "The value is not a number");
        }
        if (alert == null) {
            alert = new Alert(state.nextId(), product.code, remindType);
            alerts.add(alert);
        }
        alert.customizedProfit = value;
        alert.buyType = Integer.parseInt(call.param("buyType", "0"));
        alert.cycleType = Integer.parseInt(call.param("cycleType", "1"));
        alert.fluctuateStatus = Integer.parseInt(call.param("fluctuateStatus", "0"));
        alert.floatPoint = Float.parseFloat(call.param("floatPoint", "0"));
        alert.since = System.currentTimeMillis();
        alert.last = watched(alert, product, alert.since);
        return Area.ok(call.path.endsWith("/v2") ? row(alert, product) : null);
    }

    /** Deletes the user's alerts of the comma-separated pids. */
    private Object delete(BackendState.Account account, String pids) {
        List<String> gone = java.util.Arrays.asList(pids.split(","));
        boolean any = alerts(account).removeIf(alert -> gone.contains(String.valueOf(alert.pid)));
        return any ? Area.ok(null) : Area.fail("404", "No such alert");
    }

    /** The price a price alert watches: the buy price for buyType 2, else the sell price. */
    private static BigDecimal watched(Alert alert, BackendState.Product product, long now) {
        return alert.buyType == 2 ? product.ask(now) : product.bid(now);
    }

    /** Looks at every user's alerts against the current prices; those that go off are pushed and leave the list. */
    private void look() {
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (BackendState.Account account : state.accounts()) {
                for (java.util.Iterator<Alert> it = alerts(account).iterator(); it.hasNext(); ) {
                    Alert alert = it.next();
                    BackendState.Product product = state.findProduct(alert.code);
                    if (product != null && goesOff(alert, product, now)) {
                        it.remove();
                        push(account, alert, product, now);
                    }
                }
            }
        }
    }

    private static boolean goesOff(Alert alert, BackendState.Product product, long now) {
        BigDecimal target = new BigDecimal(alert.customizedProfit);
        if (alert.remindType == 1) {
            BigDecimal price = watched(alert, product, now);
            BigDecimal range = step(product).multiply(BigDecimal.valueOf(alert.floatPoint));
            boolean passed = alert.last != null && alert.last.compareTo(target) != price.compareTo(target);
            alert.last = price;
            return passed || price.subtract(target).abs().compareTo(range) <= 0;
        }
        if (alert.remindType == 2 && alert.fluctuateStatus == 0) {
            BigDecimal before = product.bid(now - (alert.cycleType == 3 ? HOUR : DAY));
            BigDecimal moved = product.bid(now).subtract(before).abs().multiply(BigDecimal.valueOf(100)).divide(before, 4, RoundingMode.HALF_UP);
            return moved.compareTo(target) >= 0;
        }
        return false;
    }

    /** The alert's push (PushMsgObj, sendType 2, with the PushExtraObj of the alert). */
    private void push(BackendState.Account account, Alert alert, BackendState.Product product, long now) {
        String price = (alert.buyType == 2 ? product.ask(now) : product.bid(now)).toPlainString();
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("pid", String.valueOf(alert.pid));
        extra.put("excode", product.excode);
        extra.put("code", product.code);
        extra.put("productName", product.name);
        extra.put("customizedProfit", alert.customizedProfit);
        extra.put("reminderProfit", price);
        extra.put("sendType", 2);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("sendType", 2);
        push.put("title", product.name + " price alert");
        push.put("body", product.name + " reached " + price + " (alert at " + alert.customizedProfit + ")");
        push.put("uuid", account.uuid);
        push.put("data", extra);
        state.push(account, Collections.singletonMap("data", new Gson().toJson(push)));
    }
}

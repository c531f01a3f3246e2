/*
 * Stand-in for the app's backend, which can't be had: CFD trading: positions, pending orders, closes, history, trade settings and the hold socket.
 * Each account's book is TradingBook; prices are the products' moving prices (BackendState.Product.bid/ask).
 * Margin and profit/loss come from the app's own formulas (TradeFormulaCalc, as MarginChecker and the hold
 * list use them), and the account figures from AccountInfoManager's: equity = balance + P/L, free margin =
 * equity - used margin, margin level = equity / used margin * 100.
 */
package stubs.backend;

import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradingArea extends Area {

    static final String TOKEN_INVALID = BackendStandIn.TOKEN_INVALID;
    static final String BAD_REQUEST = BackendStandIn.BAD_REQUEST;
    /** The order needs more than the free margin: the app offers a deposit (OrderSuccessDialogManager). */
    static final String NOT_ENOUGH_MARGIN = "30026";
    static final List<Integer> LEVERS = Arrays.asList(50, 100, 200);
    static final int DEFAULT_LEVER = 100;
    /** The overnight fee's share of a position's value, a night. */
    static final BigDecimal DEFERRED_RATE = new BigDecimal("0.0001");
    static final String MIN_LOT = "0.01";
    static final String MAX_LOT = "50";
    /** The points a pending order may fill away from its price (the screen's default offset). */
    static final String ENTRUST_OFFSET = "10";
    /** The widest stop distances (points) a user can pick for SL/TP (stopPlRange). */
    static final List<String> STOP_RANGE = Arrays.asList("1000", "5000");
    /** The margin level (%) at which the stand-in closes all of an account's positions (a stop-out). */
    static final BigDecimal STOP_OUT_LEVEL = new BigDecimal("50");

    TradingHoldSocket holdSocket;
    private java.util.concurrent.ScheduledExecutorService ticker;

    /** Starts the hold socket, and a tick that settles every book and pushes the positions' moving P/L. */
    @Override
    protected void start() throws java.io.IOException {
        byte[] secret = new byte[12];
        new java.security.SecureRandom().nextBytes(secret);
        holdSocket = new TradingHoldSocket(state, java.util.Base64.getEncoder().encodeToString(secret));
        holdSocket.start();
        for (int waited = 0; holdSocket.getPort() == 0 && waited < 5000; waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
        }
        ticker = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "trading-ticker");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleWithFixedDelay(this::tick, 2, 2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Override
    protected void stop() {
        ticker.shutdownNow();
        try {
            holdSocket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** wsConfig (WsHoldConfigObj): the hold socket's address and its key. */
    @Override
    protected void startupConfig(Map<String, Object> data, BackendState.Account account) {
        Map<String, Object> ws = new LinkedHashMap<>();
        ws.put("ip", "ws://127.0.0.1:" + holdSocket.getPort());
        ws.put("k", java.util.Base64.getEncoder().encodeToString(holdSocket.secret.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        data.put("wsConfig", ws);
    }

    private void tick() {
        for (BackendState.Account account : state.accounts()) {
            TradingBook book = account.data(TradingBook.class, TradingBook::new);
            synchronized (book) {
                settle(account, book);
                if (!book.positions.isEmpty()) {
                    holdSocket.push(account, TradingHoldSocket.TRADE, figures(account, book));
                }
            }
        }
    }

    @Override
    protected void register(Routes r) {
        // A guest is shown the product's trade terms (ProductActivity asks with no login too); only the account figures need one.
        r.json("/app/whwp/exchange/trade/product/detail/v2", call -> call.account() == null && state.findProduct(call.param("contractCode")) != null
                ? ok(Map.of("product", product(new TradingBook(), state.findProduct(call.param("contractCode")))))
                : withBook(call, (a, b) -> ok(detail(a, b, call.param("contractCode")))));
        // The product alone (TradeProduct), for the code that "codes" names.
        r.json("/app/whwp/exchange/trade/product/detail", call -> withBook(call, (a, b) -> ok(state.findProduct(call.param("codes")) == null
                ? null : product(b, state.findProduct(call.param("codes"))))));
        r.json("/app/whwp/exchange/trade/quick/info", call -> ok(quickInfo()));
        r.json("/app/whwp/exchange/trade/product/lever/change", call -> withBook(call, (a, b) -> changeLever(b, call.params)));
        r.json("/app/whwp/exchange/trade/product/lever/query/v2", call -> withBook(call, (a, b) -> ok(levers(b, call.param("contactCode", call.param("productCode"))))));
        r.json("/app/whwp/exchange/trade/product/lever/desc", call -> withBook(call, (a, b) -> ok(leverDesc(a, b))));
        r.json("/app/whwp/exchange/trade/hmr/lever/period", call -> withBook(call, (a, b) -> ok(hmrPeriods(b, call.param("contactCode")))));
        r.json("/app/whwp/exchange/trade/hmr/lever/subscribe", call -> withBook(call, (a, b) -> hmrSubscribe(b, call.param("contactCode"), call.param("subScribeId"), call.param("type"))));
        r.json("/app/whwp/exchange/trade/lever/bubble", call -> ok(false));
        r.json("/app/whwp/exchange/trade/create/order/before", call -> withBook(call, (a, b) -> ok(new LinkedHashMap<>())));
        r.json("/app/whwp/exchange/trade/lever/order/create/v2", call -> withBook(call, (a, b) -> open(a, b, call.params)));
        r.json("/app/whwp/exchange/trade/holdPosition/list/v4", call -> withBook(call, (a, b) -> ok(holdList(a, b))));
        r.json("/app/whwp/exchange/trade/hold/count", call -> withBook(call, (a, b) -> ok(holdCount(b, call.param("code")))));
        r.json("/app/whwp/exchange/trade/allow/trade/product", call -> ok(allowedCodes()));
        r.json("/app/whwp/exchange/trade/product/fee/detail", call -> withBook(call, (a, b) -> feeDetail(b, state.findProduct(call.param("code")))));
        r.json("/app/whwp/exchange/trade/spread/upgrade/get", call -> spreadUpgrade(state.findProduct(call.param("code"))));
        r.json("/app/whwp/exchange/user/v3/mypage/account/info", call -> withBook(call, (a, b) -> ok(figures(a, b))));
        r.json("/app/whwp/exchange/trade/order/close/v3", call -> withBook(call, (a, b) -> closeOne(a, b, call.param("orderId"))));
        r.json("/app/whwp/exchange/trade/batch/order/close", call -> withBook(call, (a, b) -> closeBatch(a, b, call.param("orderIds"))));
        r.json("/app/whwp/exchange/trade/history/list/v2", call -> withBook(call, (a, b) -> ok(history(b, call.params))));
        r.json("/app/whwp/exchange/trade/history/detail/v2", call -> withBook(call, (a, b) -> historyDetail(b, call.param("orderId"))));
        r.json("/app/whwp/exchange/trade/order/blast/detail", call -> withBook(call, (a, b) -> blastDetail(b, call.param("id"))));
        r.json("/app/whwp/exchange/trade/order/update/v2", call -> withBook(call, (a, b) -> updateStops(a, b, call.params)));
        r.json("/app/whwp/exchange/entrust/create/v6", call -> withBook(call, (a, b) -> createPending(a, b, call.params)));
        r.json("/app/whwp/exchange/entrust/update/v2", call -> withBook(call, (a, b) -> updatePending(a, b, call.params)));
        r.json("/app/whwp/exchange/entrust/update", call -> withBook(call, (a, b) -> updatePending(a, b, call.params)));
        r.json("/app/whwp/exchange/entrust/hold/list/v2", call -> withBook(call, (a, b) -> ok(pendingList(b.pending))));
        r.json("/app/whwp/exchange/entrust/history/list/v2", call -> withBook(call, (a, b) -> ok(pendingHistory(b, call.params))));
        r.json("/app/whwp/exchange/entrust/history/detail/v2", call -> withBook(call, (a, b) -> pendingDetail(b, call.param("orderId"))));
        r.json("/app/whwp/exchange/entrust/delete/v2", call -> withBook(call, (a, b) -> cancelPending(a, b, call.param("orderId"))));
        r.json("/app/whwp/exchange/entrust/batch/delete", call -> withBook(call, (a, b) -> cancelPending(a, b, call.param("orderIds"))));
        r.json("/app/whwp/exchange/trade/deferred/list", call -> deferredList(call));
        // Trade settings: each save is kept under its parameters and read back by its query.
        r.json("/app/whwp/exchange/trade/switch/config/update", call -> withBook(call, (a, b) -> save(b, "priceType", call.param("priceType"))));
        r.json("/app/whwp/exchange/trade/switch/config", call -> withBook(call, (a, b) -> ok(java.util.Collections.singletonMap("priceType", parseInt(b.settings.getOrDefault("priceType", "1"))))));
        r.json("/app/whwp/exchange/trade/product/setting/switch/save", call -> withBook(call, (a, b) -> save(b, "switch" + call.param("type", "1"), call.param("status"))));
        r.json("/app/whwp/exchange/trade/product/setting/switch", call -> withBook(call, (a, b) -> ok(b.settings.getOrDefault("switch" + call.param("type", "1"), "0"))));
        // One-click open (settingType 1) and close (2): openType 1 turns it on, 0 off.
        r.json("/app/whwp/exchange/user/insert/one/click/trade/record", call -> withBook(call, (a, b) -> save(b, "oneClick" + call.param("settingType", "1"), call.param("openType"))));
        r.json("/app/whwp/exchange/trade/setting/point/save", call -> withBook(call, (a, b) -> save(b, "points", call.param("points"))));
        r.json("/app/whwp/exchange/trade/setting/point/select", call -> withBook(call, (a, b) -> ok(points(b))));
        r.json("/app/mail/daily/weekly/config", call -> withBook(call, (a, b) -> save(b, "mail" + call.param("mailType", "1"), call.param("status"))));
        r.json("/app/mail/select/daily/weekly/config", call -> withBook(call, (a, b) -> ok(mails(b))));
        r.json("/app/whwp/exchange/user/update/trade/setup", call -> withBook(call, (a, b) -> save(b, "profitOption", call.param("profitOption"))));
        // The theme in use comes with every call (the common parameter "theme": 1 night, 0 day).
        r.json("/user/task/core/set/theme/color", call -> withBook(call, (a, b) -> save(b, "themeColor", call.param("theme"))));
        // The lot recommendation type is the session's (SessionArea answers its query).
        r.json("/app/whwp/exchange/trade/recommend/lot/save", call -> withBook(call, (a, b) -> {
            if (call.param("newType", "").isEmpty()) {
                return fail(BAD_REQUEST, "Nothing to save.");
            }
            SessionArea.session(a).positionType = call.param("newType");
            return ok(true);
        }));
        r.json("/app/whwp/exchange/trade/clear/position/type", call -> withBook(call, (a, b) -> {
            SessionArea.session(a).positionType = new SessionArea.Session().positionType;
            return ok(true);
        }));
        r.json("/app/whwp/exchange/trade/holdPosition/list/header/get", call -> withBook(call, (a, b) -> ok(headers(b, call.param("type", "1")))));
        r.json("/app/whwp/exchange/trade/holdPosition/list/header/modify", call -> withBook(call, (a, b) -> {
            b.headers.put(call.param("type", "1"), call.param("fields", ""));
            return ok(call.param("fields", ""));
        }));
    }

    interface BookRoute {
        Object answer(BackendState.Account account, TradingBook book) throws Exception;
    }

    /** Answers for the caller's account with its book brought up to the current prices (fills and stops). */
    private Object withBook(Call call, BookRoute route) throws Exception {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(TOKEN_INVALID, "Please log in again.");
        }
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        synchronized (book) {
            settle(account, book);
            return route.answer(account, book);
        }
    }

    // ---- the product as the trade screens read it ----

    static BigDecimal pointSize(BackendState.Product p) {
        return BigDecimal.ONE.movePointLeft(p.digits());
    }

    /** Contract weight as TradeFormulaCalc takes it (lots x weight x 100 is the contract size). */
    static String weight(BackendState.Product p) {
        return BigDecimal.valueOf(p.multiply).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The unit a product's contract is counted in: a metal's troy ounces, oil's barrels, else the base currency or coin of the pair. */
    static String unit(BackendState.Product p) {
        return "4".equals(p.type) ? (p.code.startsWith("XA") ? "oz" : "bbl") : p.code.substring(0, 3);
    }

    /** Value of one point for one lot, in the account currency. */
    static String yk(BackendState.Product p) {
        return pointSize(p).multiply(BigDecimal.valueOf(p.multiply)).stripTrailingZeros().toPlainString();
    }

    /** Margin in USD: contract size x the side's price / lever. */
    static TradeProductMarginFormulaObj marginFormula() {
        TradeProductMarginFormulaObj f = new TradeProductMarginFormulaObj();
        f.setMarginSymbol("USD");
        f.setMarginReverse(0);
        f.setMarginIsMultiply(1);
        f.setBuy("1");
        f.setSell("1");
        f.setCurrencyRate("1");
        return f;
    }

    /** P/L in USD: points x point value x lots. */
    static TradeHoldPLFormulaObj plFormula() {
        TradeHoldPLFormulaObj f = new TradeHoldPLFormulaObj();
        f.setPlSymbol("");
        f.setBuy("1");
        f.setSell("1");
        f.setMultiplyNum("1");
        f.setCurrencyRate("1");
        return f;
    }

    int lever(TradingBook book, String code) {
        Integer lever = book.levers.get(code);
        return lever == null ? DEFAULT_LEVER : lever;
    }

    List<Map<String, Object>> leverList(int chosen) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int lever : LEVERS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("lever", String.valueOf(lever));
            item.put("isDefault", lever == DEFAULT_LEVER ? "1" : "0");
            item.put("choosed", lever == chosen ? "1" : "0");
            // With credit, levers up to the default are offered.
            item.put("creditChoosed", lever <= DEFAULT_LEVER ? "1" : "0");
            list.add(item);
        }
        return list;
    }

    /** TradeProduct, by its Gson field names, with one spec (TradeProductSpec). */
    Map<String, Object> product(TradingBook book, BackendState.Product p) {
        long now = System.currentTimeMillis();
        String productId = String.valueOf(state.products.indexOf(p) + 1);
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("productId", productId);
        spec.put("weight", weight(p));
        spec.put("yk", yk(p));
        spec.put("minSl", MIN_LOT);
        spec.put("maxSl", 50);
        spec.put("maxNumber", 50);
        spec.put("sxf", "0");
        spec.put("deferred", "0");
        spec.put("maxStopLoss", 5000);
        spec.put("stopPlRange", STOP_RANGE);
        spec.put("maxStopProfit", 5000);
        spec.put("stopLossPoint", 10);
        spec.put("stopProfitPoint", 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("excode", p.excode);
        data.put("code", p.code);
        data.put("contract", p.code);
        data.put("name", p.name);
        data.put("fullName", p.fullName);
        data.put("quotationCode", p.code);
        data.put("productId", productId);
        data.put("typeId", p.type);
        data.put("margin", p.margin);
        data.put("sell", p.bid(now).toPlainString());
        data.put("buy", p.ask(now).toPlainString());
        data.put("isClosed", state.tradeStatus == 0 ? "0" : "2");
        data.put("calculatePoint", "1");
        data.put("pointStep", pointSize(p).toPlainString());
        data.put("entrustOffset", ENTRUST_OFFSET);
        data.put("entrustMinOffset", ENTRUST_OFFSET);
        data.put("yk", yk(p));
        data.put("ykUnit", state.currency);
        data.put("unit", unit(p));
        data.put("weight", weight(p));
        data.put("minSl", MIN_LOT);
        data.put("maxSl", 50);
        data.put("maxNumber", 50);
        // The lot sizes a picker offers (the signal panel's More, the order screen's lot choice): 1 and 5 times each power of ten from the least lot, up to the most.
        List<String> lots = new ArrayList<>();
        for (BigDecimal lot = new BigDecimal(MIN_LOT); lot.compareTo(new BigDecimal(MAX_LOT)) <= 0; lot = lot.movePointRight(1)) {
            for (int times : new int[] {1, 5}) {
                BigDecimal size = lot.multiply(BigDecimal.valueOf(times));
                if (size.compareTo(new BigDecimal(MAX_LOT)) <= 0) {
                    lots.add(size.stripTrailingZeros().toPlainString());
                }
            }
        }
        data.put("minNumbers", lots);
        data.put("lever", String.valueOf(lever(book, p.code)));
        data.put("cashLevers", leverList(lever(book, p.code)));
        data.put("creditLevers", leverList(lever(book, p.code)));
        data.put("levers", leverList(lever(book, p.code)));
        data.put("marginFormula", marginFormula());
        data.put("plFormula", plFormula());
        data.put("specs", java.util.Collections.singletonList(spec));
        return data;
    }

    /** TradeHoldCountObj: the user's open positions and waiting orders of the product. */
    private static Map<String, Object> holdCount(TradingBook book, String code) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("order", String.valueOf(book.positions.stream().filter(pos -> pos.code.equals(code)).count()));
        count.put("entrust", String.valueOf(book.pending.stream().filter(order -> order.code.equals(code)).count()));
        return count;
    }

    /** The products the app may trade, as ProductActivity reads them: "XTREND|CODE" (the trade source's prefix) joined by commas. */
    private String allowedCodes() {
        StringBuilder codes = new StringBuilder();
        synchronized (state) {
            for (BackendState.Product p : state.products) {
                codes.append(codes.length() == 0 ? "" : ",").append("XTREND|").append(p.code);
            }
        }
        return codes.toString();
    }

    /** The product's spread in points. */
    static String spreadPoints(BackendState.Product p) {
        return new BigDecimal(p.buy).subtract(new BigDecimal(p.sell)).divide(pointSize(p), 0, RoundingMode.HALF_UP).toPlainString();
    }

    /** TradeCostDetail: the product's terms as the trade screens take them (no commission, no overnight fee), at the user's lever. */
    private Object feeDetail(TradingBook book, BackendState.Product p) {
        if (p == null) {
            return fail(BAD_REQUEST, "There is no such product.");
        }
        List<Object> trade = new ArrayList<>();
        String[][] terms = {{"spread", spreadPoints(p)}, {"tradeSpecMin", MIN_LOT}, {"tradeSpecMax", MAX_LOT}, {"maxNumber", MAX_LOT},
                {"lever", String.valueOf(lever(book, p.code))}, {"maxLeverage", String.valueOf(LEVERS.get(LEVERS.size() - 1))},
                {"number2", MIN_LOT}, {"perLotVolume", BigDecimal.valueOf(p.multiply).toPlainString()}, {"ykUnit", state.currency}};
        for (String[] term : terms) {
            trade.add(cost(term[0], term[1]));
        }
        List<Object> fees = new ArrayList<>();
        for (String key : new String[] {"sxf", "buyDeferredFee", "sellDeferredFee"}) {
            fees.add(cost(key, "0"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tradeInfos", trade);
        data.put("feeInfos", fees);
        data.put("timeRuleInfos", new ArrayList<>());
        data.put("zeroSpread", 0);
        data.put("zeroSpreadUser", 0);
        data.put("isTraditionModel", 0);
        return ok(data);
    }

    private static Map<String, Object> cost(String key, String value) {
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("desc", key);
        cost.put("key", key);
        cost.put("value", value);
        cost.put("link", "");
        return cost;
    }

    /** OrderSpeed: the product's spread; the stand-in's accounts have one spread grade, so no upgrade is offered. */
    private Object spreadUpgrade(BackendState.Product p) {
        if (p == null) {
            return fail(BAD_REQUEST, "There is no such product.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upgrade", 0);
        data.put("currentSpread", spreadPoints(p));
        data.put("l2Spread", spreadPoints(p));
        return ok(data);
    }

    /** TradeDataBundle: the product, the user's account (AccountInfo) and wallet (CreditInfo). */
    private Object detail(BackendState.Account account, TradingBook book, String code) {
        BackendState.Product p = state.findProduct(code);
        if (p == null) {
            return null;
        }
        Map<String, Object> figures = figures(account, book);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("balance", figures.get("equity"));
        user.put("freeMargin", figures.get("freeMargin"));
        user.put("creditAmount", RewardsArea.rewards(account).credit.toPlainString());
        user.put("isTrade", 1);
        user.put("tradeStatus", 1);
        user.put("accountType", "1");
        user.put("canPubCopy", book.copyPublisher ? 1 : 0);
        Map<String, Object> wallet = RewardsArea.wallet(RewardsArea.rewards(account));
        wallet.put("active", "0");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("product", product(book, p));
        data.put("user", user);
        data.put("wallet", wallet);
        return data;
    }

    /** StopLossConfig: the lot range the quick settings offer. */
    /** The product's next raised-margin period (HMR): the coming weekend, Friday 21:00 to Sunday 21:00 UTC, at half the default lever. */
    private Map<String, Object> hmrPeriod(TradingBook book, BackendState.Product p) {
        java.time.ZonedDateTime start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.FRIDAY))
                .atTime(21, 0).atZone(java.time.ZoneOffset.UTC);
        String id = p.code + "-" + start.toLocalDate();
        Map<String, Object> period = new LinkedHashMap<>();
        period.put("subScribeId", id);
        period.put("startTime", String.valueOf(start.toInstant().toEpochMilli()));
        period.put("endTime", String.valueOf(start.plusDays(2).toInstant().toEpochMilli()));
        period.put("subscribeStatus", book.hmrNotices.contains(id) ? 1 : 0);
        period.put("lever", String.valueOf(DEFAULT_LEVER / 2));
        period.put("productName", p.name);
        return period;
    }

    /** HrmLeverObj list: the product's periods by their day. */
    private List<Object> hmrPeriods(TradingBook book, String code) {
        BackendState.Product p = state.findProduct(code);
        List<Object> days = new ArrayList<>();
        if (p != null) {
            Map<String, Object> period = hmrPeriod(book, p);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("time", period.get("startTime"));
            day.put("list", java.util.Collections.singletonList(period));
            days.add(day);
        }
        return days;
    }

    /** Type 1 subscribes to the period's notice, 2 cancels it; answers the period (ProductHmrLeverPeriodModel) with the action. */
    private Object hmrSubscribe(TradingBook book, String code, String id, String type) {
        BackendState.Product p = state.findProduct(code);
        if (p == null || !hmrPeriod(book, p).get("subScribeId").equals(id) || !"1".equals(type) && !"2".equals(type)) {
            return fail(BAD_REQUEST, "There is no such period.");
        }
        if ("1".equals(type)) {
            book.hmrNotices.add(id);
        } else {
            book.hmrNotices.remove(id);
        }
        Map<String, Object> period = hmrPeriod(book, p);
        period.put("subscribeAction", parseInt(type));
        return ok(period);
    }

    private Map<String, Object> quickInfo() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("minLot", MIN_LOT);
        data.put("maxLot", MAX_LOT);
        data.put("lotList", Arrays.asList("0.01", "0.1", "1"));
        return data;
    }

    private Object changeLever(TradingBook book, Map<String, String> params) {
        int lever = parseInt(params.get("lever"));
        if (!LEVERS.contains(lever) || state.findProduct(params.get("productCode")) == null) {
            return fail("80825", "This leverage is not offered for the product.");
        }
        book.levers.put(params.get("productCode"), lever);
        return ok(true);
    }

    /** ProductLevelObj: the lever range and the equity it applies to. */
    private Map<String, Object> leverDesc(BackendState.Account account, TradingBook book) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("defaultLever", String.valueOf(DEFAULT_LEVER));
        data.put("minLever", String.valueOf(LEVERS.get(0)));
        data.put("standardMaxLever", String.valueOf(LEVERS.get(LEVERS.size() - 1)));
        data.put("safeMaxLever", String.valueOf(LEVERS.get(LEVERS.size() - 1)));
        data.put("netAmount", figures(account, book).get("equity"));
        return data;
    }

    /** TradeQueryProductLeversObj. */
    private Map<String, Object> levers(TradingBook book, String code) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cashLevers", leverList(lever(book, code)));
        data.put("creditLevers", leverList(lever(book, code)));
        return data;
    }

    // ---- positions ----

    /** The margin a position needs at the current prices (TradeFormulaCalc.calcMarginPrice). */
    static BigDecimal margin(BackendState.Product p, int type, BigDecimal lots, int lever, long now) {
        String margin = TradeFormulaCalc.calcMarginPrice(type, lots.toPlainString(), String.valueOf(lever), weight(p),
                p.bid(now).toPlainString(), p.ask(now).toPlainString(), marginFormula(), "stand-in");
        return new BigDecimal(margin);
    }

    /** The price a position closes at: a buy sells at the bid, a sell buys at the ask. */
    static BigDecimal closePrice(BackendState.Product p, int type, long now) {
        return type == 2 ? p.bid(now) : p.ask(now);
    }

    /** Points the price moved in the position's favour. */
    static BigDecimal points(BackendState.Product p, TradingBook.Position pos, BigDecimal price) {
        BigDecimal move = price.subtract(pos.openPrice);
        return (pos.type == 2 ? move : move.negate()).divide(pointSize(p), 0, RoundingMode.HALF_UP);
    }

    /** The position's P/L at a price (TradeFormulaCalc.calcProfitLoss, as the stop-loss screen figures it). */
    static BigDecimal profitLoss(BackendState.Product p, TradingBook.Position pos, BigDecimal price) {
        String pl = TradeFormulaCalc.calcProfitLoss(plFormula(), p.code, pos.lots.toPlainString(),
                points(p, pos, price).toPlainString(), String.valueOf(pos.type), price.toPlainString(), yk(p));
        return new BigDecimal(pl).setScale(2, RoundingMode.HALF_UP);
    }

    /** AccountInfoObj figures of the book at the current prices. */
    Map<String, Object> figures(BackendState.Account account, TradingBook book) {
        long now = System.currentTimeMillis();
        BigDecimal pl = BigDecimal.ZERO;
        BigDecimal used = BigDecimal.ZERO;
        BigDecimal nights = BigDecimal.ZERO;
        for (TradingBook.Position pos : book.positions) {
            BackendState.Product p = state.findProduct(pos.code);
            BigDecimal posPl = profitLoss(p, pos, closePrice(p, pos.type, now));
            pl = pl.add(pos.credit == null ? posPl : posPl.max(BigDecimal.ZERO));
            used = used.add(pos.credit == null ? pos.margin : BigDecimal.ZERO);
            nights = nights.add(nightsFee(p, pos, now));
        }
        // a close pays the nights' fees out of the balance (close), so the equity counts them as charged
        BigDecimal equity = account.balance.add(pl).subtract(nights);
        BigDecimal free = equity.subtract(used);
        BigDecimal ratio = used.signum() == 0 ? BigDecimal.ZERO
                : equity.divide(used, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
        String zero = "0.00";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", money(account.balance));
        data.put("equity", money(equity));
        data.put("freeMargin", money(free));
        data.put("useMargin", money(used));
        data.put("marginRatio", money(ratio));
        data.put("plAmount", money(pl));
        data.put("plFeeAmount", money(pl.subtract(nights)));
        data.put("holdFlAmount", money(pl));
        data.put("optionMarginAmount", zero);
        data.put("fee", zero);
        data.put("deferred", money(nights.negate()));
        data.put("forzen", zero);
        data.put("voucherAmount", money(RewardsArea.rewards(account).credit));
        data.put("voucherAmt", money(RewardsArea.rewards(account).credit));
        data.put("voucherProfit", zero);
        data.put("voucherNum", 0);
        data.put("unpaid", 0);
        return data;
    }

    /** Opens a position at the current price when the free margin covers its margin (OrderResult). */
    private Object open(BackendState.Account account, TradingBook book, Map<String, String> params) {
        // The order screen sends the code; the product page's one-click bar only productId, with the code in it.
        BackendState.Product p = state.findProduct(params.getOrDefault("code", params.get("productId")));
        BigDecimal lots = decimal(params.get("number"));
        int type = parseInt(params.get("type"));
        if (p == null || lots == null || lots.compareTo(new BigDecimal(MIN_LOT)) < 0 || (type != 1 && type != 2)) {
            return fail(BAD_REQUEST, "The product, lot or direction is not valid.");
        }
        int lever = params.get("lever") == null ? lever(book, p.code) : parseInt(params.get("lever"));
        if (!LEVERS.contains(lever)) {
            return fail("80825", "This leverage is not offered for the product.");
        }
        // isJuan 1: the order screen's credit mode; the wallet's credit pays the margin
        boolean credit = "1".equals(params.get("isJuan"));
        TradingBook.Position pos = openPosition(account, book, p, type, lots, lever, params.get("stopLoss"), params.get("stopProfit"), credit);
        if (pos == null) {
            return fail(NOT_ENOUGH_MARGIN, credit ? "Your credit does not cover this order." : "Your free margin does not cover this order. Please deposit.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", String.valueOf(pos.id));
        data.put("contactCode", p.code);
        data.put("createPrice", pos.openPrice.toPlainString());
        data.put("fee", 0);
        return ok(data);
    }

    /** Opens the position, or null when the margin exceeds the free margin. Stops are point distances from the open price. */
    TradingBook.Position openPosition(BackendState.Account account, TradingBook book, BackendState.Product p, int type,
                                      BigDecimal lots, int lever, String stopLossPoints, String stopProfitPoints) {
        return openPosition(account, book, p, type, lots, lever, stopLossPoints, stopProfitPoints, false);
    }

    /** As above; with credit the wallet's credit pays the margin (used at once; the position's loss is the credit's, its profit the user's). */
    TradingBook.Position openPosition(BackendState.Account account, TradingBook book, BackendState.Product p, int type,
                                      BigDecimal lots, int lever, String stopLossPoints, String stopProfitPoints, boolean credit) {
        long now = System.currentTimeMillis();
        BigDecimal margin = margin(p, type, lots, lever, now);
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        if (margin.compareTo(credit ? rewards.credit : new BigDecimal((String) figures(account, book).get("freeMargin"))) > 0) {
            return null;
        }
        TradingBook.Position pos = new TradingBook.Position();
        pos.id = state.nextId();
        pos.code = p.code;
        pos.type = type;
        pos.lots = lots;
        pos.lever = lever;
        pos.margin = margin;
        pos.openPrice = type == 2 ? p.ask(now) : p.bid(now);
        pos.stopLoss = stopPrice(p, type, pos.openPrice, stopLossPoints, -1);
        pos.stopProfit = stopPrice(p, type, pos.openPrice, stopProfitPoints, 1);
        if (credit) {
            pos.credit = margin;
            RewardsArea.useCredit(rewards, margin, pos.id, p.code, type, pos.openPrice);
        }
        book.positions.add(pos);
        holdSocket.push(account, TradingHoldSocket.TRADE, order(pos, now));
        state.count(account, "trade");
        state.addNotice(account, "trade", "Position opened",
                (type == 2 ? "Buy " : "Sell ") + lots.toPlainString() + " lot " + p.code + " at " + pos.openPrice.toPlainString());
        return pos;
    }

    /** TradeOrder of a position (open: with the current prices and P/L; closed: with its close). */
    Map<String, Object> order(TradingBook.Position pos, long now) {
        BackendState.Product p = state.findProduct(pos.code);
        BigDecimal price = pos.closePrice != null ? pos.closePrice : closePrice(p, pos.type, now);
        BigDecimal pl = pos.profitLoss != null ? pos.profitLoss : profitLoss(p, pos, price);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", pos.id);
        o.put("excode", p.excode);
        o.put("code", p.code);
        o.put("quotationCode", p.code);
        o.put("productName", p.name);
        o.put("name", p.name);
        o.put("fullName", p.fullName);
        o.put("productId", String.valueOf(state.products.indexOf(p) + 1));
        o.put("typeId", p.type);
        o.put("type", String.valueOf(pos.type));
        o.put("orderNumber", pos.lots.toPlainString());
        o.put("createPrice", pos.openPrice.toPlainString());
        o.put("createTime", String.valueOf(pos.openTime));
        o.put("lever", String.valueOf(pos.lever));
        o.put("margin", money(pos.margin));
        o.put("amount", money(pos.margin));
        o.put("orderNum", String.valueOf(pos.id));
        o.put("openType", pos.fromPending ? "Pending order" : "Market order");
        o.put("buyMoney", money(pos.margin));
        o.put("stopLoss", pos.stopLoss == null ? "" : pos.stopLoss.toPlainString());
        o.put("stopProfit", pos.stopProfit == null ? "" : pos.stopProfit.toPlainString());
        o.put("stopLossPoint", stopPoints(p, pos.openPrice, pos.stopLoss));
        o.put("stopProfitPoint", stopPoints(p, pos.openPrice, pos.stopProfit));
        o.put("calculatePoint", "1");
        o.put("pointStep", pointSize(p).toPlainString());
        o.put("minStopLoss", 10);
        o.put("minStopProfit", 10);
        o.put("maxStopLoss", 5000);
        o.put("stopPlRange", STOP_RANGE);
        o.put("maxStopProfit", 5000);
        o.put("buy", p.ask(now).toPlainString());
        o.put("sell", p.bid(now).toPlainString());
        o.put("realTimePrice", price.toPlainString());
        o.put("changePoint", points(p, pos, price).toPlainString());
        o.put("yk", yk(p));
        o.put("weight", weight(p));
        o.put("unit", unit(p));
        o.put("fee", "0");
        BigDecimal nights = nightsFee(p, pos, now);
        o.put("deferred", money(nights.negate())); // a charge: the app adds it as a signed amount
        o.put("isDeferred", pos.deferred ? "1" : "0");
        // The nights held (the detail's overnight days): UTC midnights from its opening to its close (open: to now), as the nights list has them.
        o.put("days", Math.floorDiv(pos.closeTime == 0 ? now : pos.closeTime, 86_400_000L) - Math.floorDiv(pos.openTime, 86_400_000L));
        o.put("realTimeProfitLoss", money(pl));
        o.put("profitLoss", money(pl));
        o.put("plFeeAmount", money(pl.subtract(nights)));
        o.put("plFormula", plFormula());
        o.put("isSelf", 1);
        if (pos.closePrice != null) {
            o.put("closePrice", pos.closePrice.toPlainString());
            o.put("closeTime", String.valueOf(pos.closeTime));
            // the detail shows it as it comes
            o.put("closeType", "2".equals(pos.closeType) ? "Take profit" : "3".equals(pos.closeType) ? "Stop loss" : "4".equals(pos.closeType) ? "Stop out" : "Manual close");
        }
        o.put("blastMark", pos.blast != null);
        return o;
    }

    /** TradeOrderAccountInfo: the open positions with the account figures. */
    Map<String, Object> holdList(BackendState.Account account, TradingBook book) {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (TradingBook.Position pos : book.positions) {
            list.add(order(pos, now));
        }
        Map<String, Object> data = figures(account, book);
        data.put("holdList", list);
        data.put("holdCount", list.size());
        return data;
    }

    /** Closes a position at the current price: its P/L, less what its nights cost, goes into the balance and it joins the history. */
    TradingBook.Position close(BackendState.Account account, TradingBook book, TradingBook.Position pos, String closeType) {
        long now = System.currentTimeMillis();
        BackendState.Product p = state.findProduct(pos.code);
        pos.closePrice = closePrice(p, pos.type, now);
        pos.profitLoss = profitLoss(p, pos, pos.closePrice);
        pos.closeTime = now;
        pos.closeType = closeType;
        book.positions.remove(pos);
        book.closed.add(0, pos);
        holdSocket.push(account, TradingHoldSocket.CLOSE_HOLD, order(pos, now));
        if (pos.credit != null) {
            RewardsArea.creditTradeClosed(RewardsArea.rewards(account), pos.id, pos.profitLoss);
        }
        state.addFund(account, "trade", (pos.credit == null ? pos.profitLoss : pos.profitLoss.max(BigDecimal.ZERO)).subtract(nightsFee(p, pos, now)),
                "Close of order " + pos.id + " " + pos.code);
        String content = pos.code + " closed at " + pos.closePrice.toPlainString() + ", P/L " + money(pos.profitLoss);
        state.addNotice(account, "trade", "Position closed", content);
        if (!"1".equals(closeType)) {
            // A stop hit reaches the device as the P/L notice (PushMsgObj, sendType 6, with the TradeOrder).
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("sendType", 6);
            push.put("title", "2".equals(closeType) ? "Take profit reached" : "4".equals(closeType) ? "Stop out" : "Stop loss reached");
            push.put("body", content);
            push.put("uuid", account.uuid);
            push.put("data", order(pos, now));
            state.push(account, java.util.Collections.singletonMap("data", new com.google.gson.Gson().toJson(push)));
        }
        return pos;
    }

    TradingBook.Position findPosition(TradingBook book, String id) {
        for (TradingBook.Position pos : book.positions) {
            if (String.valueOf(pos.id).equals(id)) {
                return pos;
            }
        }
        return null;
    }

    /** TradeNoticeObj of the close. */
    private Object closeOne(BackendState.Account account, TradingBook book, String orderId) {
        TradingBook.Position pos = findPosition(book, orderId);
        if (pos == null) {
            return fail(BAD_REQUEST, "The position is already closed.");
        }
        close(account, book, pos, "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", String.valueOf(pos.id));
        data.put("amount", money(pos.profitLoss));
        data.put("profitLoss", money(pos.profitLoss));
        data.put("type", pos.profitLoss.signum() >= 0 ? 1 : 2);
        return ok(data);
    }

    /** BatchResult: the listed positions (comma-separated ids) that are still open are closed. */
    private Object closeBatch(BackendState.Account account, TradingBook book, String orderIds) {
        int done = 0;
        int failed = 0;
        for (String id : (orderIds == null ? "" : orderIds).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            TradingBook.Position pos = findPosition(book, id.trim());
            if (pos == null) {
                failed++;
            } else {
                close(account, book, pos, "1");
                done++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successNum", done);
        data.put("failNum", failed);
        data.put("errorMessage", failed == 0 ? "" : failed + " positions were already closed.");
        return ok(data);
    }

    /** OrderSummary of the closed trades (optionally of one product), newest first. */
    private Map<String, Object> history(TradingBook book, Map<String, String> params) {
        String code = params.get("contactCode");
        List<Object> orders = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal net = BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        int page = Math.max(1, parseInt(params.getOrDefault("page", "1")));
        int size = params.get("pageSize") == null ? 20 : parseInt(params.get("pageSize"));
        int matched = 0;
        for (TradingBook.Position pos : book.closed) {
            if (code == null || code.isEmpty() || code.equalsIgnoreCase(pos.code)) {
                if (matched >= (page - 1) * size && matched < page * size) {
                    orders.add(order(pos, now));
                }
                matched++;
                total = total.add(pos.profitLoss);
                net = net.add(pos.profitLoss.subtract(nightsFee(state.findProduct(pos.code), pos, now)));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCount", matched);
        data.put("profitLoss", money(total));
        data.put("plFeeAmount", money(net));
        data.put("orders", orders);
        return data;
    }

    /** LossCloseDetailObj of a stopped-out trade, by its order id. */
    private Object blastDetail(TradingBook book, String orderId) {
        for (TradingBook.Position pos : book.closed) {
            if (String.valueOf(pos.id).equals(orderId) && pos.blast != null) {
                return ok(pos.blast);
            }
        }
        return fail(BAD_REQUEST, "No such stopped-out trade.");
    }

    private Object historyDetail(TradingBook book, String orderId) {
        for (TradingBook.Position pos : book.closed) {
            if (String.valueOf(pos.id).equals(orderId)) {
                return ok(order(pos, System.currentTimeMillis()));
            }
        }
        return fail(BAD_REQUEST, "No such closed trade.");
    }

    /** Sets a position's stops, given as point distances from its open price (0 or empty: none). */
    private Object updateStops(BackendState.Account account, TradingBook book, Map<String, String> params) {
        TradingBook.Position pos = findPosition(book, params.get("orderId"));
        if (pos == null) {
            return fail(BAD_REQUEST, "The position is already closed.");
        }
        BackendState.Product p = state.findProduct(pos.code);
        pos.stopLoss = stopPrice(p, pos.type, pos.openPrice, params.get("stopLoss"), -1);
        pos.stopProfit = stopPrice(p, pos.type, pos.openPrice, params.get("stopProfit"), 1);
        if (params.get("deferred") != null) {
            pos.deferred = "1".equals(params.get("deferred"));
        }
        holdSocket.push(account, TradingHoldSocket.TRADE, order(pos, System.currentTimeMillis()));
        return ok(true);
    }

    /** The price a stop of the given points lies at: in the position's favour for take-profit (way 1), against it for stop-loss (-1). */
    static BigDecimal stopPrice(BackendState.Product p, int type, BigDecimal from, String points, int way) {
        BigDecimal value = decimal(points);
        if (value == null || value.signum() <= 0) {
            return null;
        }
        int side = type == 2 ? way : -way;
        return from.add(value.multiply(pointSize(p)).multiply(BigDecimal.valueOf(side))).setScale(p.digits(), RoundingMode.HALF_UP);
    }

    /** Points from a price to a stop, for the screens that show stops as points. */
    static String stopPoints(BackendState.Product p, BigDecimal from, BigDecimal stop) {
        return stop == null ? "0" : stop.subtract(from).abs().divide(pointSize(p), 0, RoundingMode.HALF_UP).toPlainString();
    }

    /** DatedAmount of each night a position was held, with its overnight fee, for the order the app names with the user's uuid (UserInfo.getUserId). */
    private Object deferredList(Call call) {
        BackendState.Account account = call.account() != null ? call.account() : state.findByUuid(call.param("uuid"));
        if (account == null) {
            return fail(TOKEN_INVALID, "Please log in again.");
        }
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        List<Object> nights = new ArrayList<>();
        synchronized (book) {
            List<TradingBook.Position> all = new ArrayList<>(book.positions);
            all.addAll(book.closed);
            for (TradingBook.Position pos : all) {
                if (!String.valueOf(pos.id).equals(call.param("orderId"))) {
                    continue;
                }
                java.time.LocalDate day = java.time.Instant.ofEpochMilli(pos.openTime).atZone(java.time.ZoneOffset.UTC).toLocalDate();
                java.time.LocalDate end = java.time.Instant.ofEpochMilli(pos.closeTime == 0 ? System.currentTimeMillis() : pos.closeTime)
                        .atZone(java.time.ZoneOffset.UTC).toLocalDate();
                for (; day.isBefore(end); day = day.plusDays(1)) {
                    Map<String, Object> night = new LinkedHashMap<>();
                    night.put("date", day.toString());
                    night.put("amount", money(nightFee(state.findProduct(pos.code), pos, day)));
                    nights.add(night);
                }
            }
        }
        return ok(nights);
    }

    /** What a position's nights cost, from its opening to its close (open: to now), as the nights list gives them. */
    public static BigDecimal nightsFee(BackendState.Product p, TradingBook.Position pos, long now) {
        BigDecimal total = BigDecimal.ZERO;
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(pos.openTime).atZone(java.time.ZoneOffset.UTC).toLocalDate();
        java.time.LocalDate end = java.time.Instant.ofEpochMilli(pos.closeTime == 0 ? now : pos.closeTime).atZone(java.time.ZoneOffset.UTC).toLocalDate();
        for (; day.isBefore(end); day = day.plusDays(1)) {
            total = total.add(nightFee(p, pos, day));
        }
        return total;
    }

    /**
     * The overnight fee of a position for one night: DEFERRED_RATE of the position's value (lots x contract size x open
     * price); a Wednesday night carries the weekend's two nights as well, Saturday and Sunday nights none.
     */
    public static BigDecimal nightFee(BackendState.Product p, TradingBook.Position pos, java.time.LocalDate night) {
        java.time.DayOfWeek day = night.getDayOfWeek();
        int nights = day == java.time.DayOfWeek.WEDNESDAY ? 3 : day == java.time.DayOfWeek.SATURDAY || day == java.time.DayOfWeek.SUNDAY ? 0 : 1;
        return pos.lots.multiply(BigDecimal.valueOf(p.multiply)).multiply(pos.openPrice).multiply(DEFERRED_RATE)
                .multiply(BigDecimal.valueOf(nights)).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- pending orders ----

    /** Stores a limit or stop order at the given price (ActionItem); it fills when the price reaches it. */
    private Object createPending(BackendState.Account account, TradingBook book, Map<String, String> params) {
        BackendState.Product p = state.findProduct(params.get("code"));
        BigDecimal lots = decimal(params.get("number"));
        BigDecimal price = decimal(params.get("price"));
        int type = parseInt(params.get("type"));
        if (p == null || lots == null || price == null || lots.compareTo(new BigDecimal(MIN_LOT)) < 0 || (type != 1 && type != 2)) {
            return fail(BAD_REQUEST, "The product, lot, price or direction is not valid.");
        }
        TradingBook.Pending order = new TradingBook.Pending();
        order.id = state.nextId();
        order.code = p.code;
        order.type = type;
        order.lots = lots;
        order.lever = params.get("lever") == null ? lever(book, p.code) : parseInt(params.get("lever"));
        setPending(p, order, price, params);
        book.pending.add(order);
        holdSocket.push(account, TradingHoldSocket.ENTRUST, pendingOrder(order));
        return ok(actionItem(order.id, "The pending order was placed."));
    }

    private void setPending(BackendState.Product p, TradingBook.Pending order, BigDecimal price, Map<String, String> params) {
        order.price = price;
        order.offset = params.getOrDefault("offset", ENTRUST_OFFSET);
        order.stopLoss = params.get("stopLoss");
        order.stopProfit = params.get("stopProfit");
        order.above = price.compareTo(order.type == 2 ? p.ask() : p.bid()) > 0;
    }

    private Object updatePending(BackendState.Account account, TradingBook book, Map<String, String> params) {
        for (TradingBook.Pending order : book.pending) {
            if (String.valueOf(order.id).equals(params.get("orderId"))) {
                BigDecimal price = decimal(params.get("price"));
                BigDecimal lots = decimal(params.getOrDefault("number", order.lots.toPlainString()));
                if (price == null || lots == null || lots.compareTo(new BigDecimal(MIN_LOT)) < 0) {
                    return fail(BAD_REQUEST, "The price or lot is not valid.");
                }
                order.lots = lots;
                setPending(state.findProduct(order.code), order, price, params);
                holdSocket.push(account, TradingHoldSocket.ENTRUST, pendingOrder(order));
                return ok(actionItem(order.id, "The pending order was changed."));
            }
        }
        return fail(BAD_REQUEST, "The pending order is no longer open.");
    }

    /** Cancels the listed (comma-separated) open orders. */
    private Object cancelPending(BackendState.Account account, TradingBook book, String orderIds) {
        List<String> ids = Arrays.asList((orderIds == null ? "" : orderIds).split(","));
        int cancelled = 0;
        for (TradingBook.Pending order : new ArrayList<>(book.pending)) {
            if (ids.contains(String.valueOf(order.id))) {
                finishPending(account, book, order, 2);
                cancelled++;
            }
        }
        return cancelled == 0 ? fail(BAD_REQUEST, "The pending order is no longer open.") : ok(cancelled);
    }

    void finishPending(BackendState.Account account, TradingBook book, TradingBook.Pending order, int status) {
        order.status = status;
        order.doneTime = System.currentTimeMillis();
        book.pending.remove(order);
        book.pendingDone.add(0, order);
        holdSocket.push(account, TradingHoldSocket.ENTRUST, pendingOrder(order));
    }

    Map<String, Object> actionItem(long id, String desc) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("desc", desc);
        data.put("type", 1);
        return data;
    }

    /** OrderDetail of a pending order. */
    Map<String, Object> pendingOrder(TradingBook.Pending order) {
        BackendState.Product p = state.findProduct(order.code);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", order.id);
        o.put("excode", p.excode);
        o.put("code", p.code);
        o.put("productName", p.name);
        o.put("name", p.name);
        o.put("productId", String.valueOf(state.products.indexOf(p) + 1));
        o.put("type", String.valueOf(order.type));
        o.put("orderNum", String.valueOf(order.id));
        o.put("orderNumber", order.lots.toPlainString());
        o.put("entrustPrice", order.price.toPlainString());
        o.put("fee", "0");
        o.put("entrustTime", String.valueOf(order.createTime));
        o.put("buyMoney", money(margin(p, order.type, order.lots, order.lever, System.currentTimeMillis())));
        o.put("deferred", "0");
        o.put("offset", order.offset);
        o.put("historyTime", order.doneTime == 0 ? "" : String.valueOf(order.doneTime));
        o.put("lever", String.valueOf(order.lever));
        o.put("weight", weight(p));
        o.put("unit", unit(p));
        o.put("stopLossPoint", decimalOrZero(order.stopLoss));
        o.put("stopProfitPoint", decimalOrZero(order.stopProfit));
        o.put("calculatePoint", "1");
        o.put("pointStep", pointSize(p).toPlainString());
        o.put("minStopLoss", 10);
        o.put("minStopProfit", 10);
        o.put("maxStopLoss", 5000);
        o.put("stopPlRange", STOP_RANGE);
        o.put("maxStopProfit", 5000);
        o.put("yk", yk(p));
        o.put("buy", p.ask().toPlainString());
        o.put("sell", p.bid().toPlainString());
        o.put("status", order.status);
        o.put("isEntrust", 1);
        return o;
    }

    private List<Object> pendingList(List<TradingBook.Pending> orders) {
        List<Object> list = new ArrayList<>();
        for (TradingBook.Pending order : orders) {
            list.add(pendingOrder(order));
        }
        return list;
    }

    /** The filled (status 1) and cancelled (2) orders, of one status when one is asked for, a page at a time. */
    private List<Object> pendingHistory(TradingBook book, Map<String, String> params) {
        int status = parseInt(params.get("status"));
        int page = Math.max(1, parseInt(params.getOrDefault("page", "1")));
        int size = params.get("pageSize") == null ? 20 : parseInt(params.get("pageSize"));
        List<TradingBook.Pending> matching = new ArrayList<>();
        for (TradingBook.Pending order : book.pendingDone) {
            if (status <= 0 || order.status == status) {
                matching.add(order);
            }
        }
        return pendingList(matching.subList(Math.min(matching.size(), (page - 1) * size), Math.min(matching.size(), page * size)));
    }

    private Object pendingDetail(TradingBook book, String orderId) {
        for (TradingBook.Pending order : book.pendingDone) {
            if (String.valueOf(order.id).equals(orderId)) {
                return ok(pendingOrder(order));
            }
        }
        return fail(BAD_REQUEST, "No such order.");
    }

    /** OrderTitlesObj: the columns the user chose (comma-separated keys), else the default ones. */
    private Map<String, Object> headers(TradingBook book, String type) {
        List<Object> all = new ArrayList<>();
        List<Object> chosen = new ArrayList<>();
        // The pending list (type 2) has its own keys (OrderTitleValueShowUtils.setPendFiledDescValue): an order has no open price or points.
        String[][] columns = "2".equals(type)
                ? new String[][] {{"type", "Side"}, {"orderNumber", "Lots"}, {"entrustPrice", "Order price"}, {"offset", "Offset"},
                        {"stopProfitPoint", "Take profit"}, {"stopLossPoint", "Stop loss"}, {"lever", "Leverage"}, {"buyMoney", "Margin"}}
                : new String[][] {{"type", "Side"}, {"orderNumber", "Lots"}, {"createPrice", "Open price"}, {"changePoint", "Points"},
                        {"stopLoss", "Stop loss"}, {"stopProfit", "Take profit"}, {"lever", "Leverage"}, {"fee", "Fee"}, {"createTime", "Opened"}};
        String fields = book.headers.getOrDefault(type, "2".equals(type) ? "type,orderNumber,entrustPrice,offset,stopProfitPoint,stopLossPoint"
                : "type,orderNumber,createPrice,changePoint,stopLoss,stopProfit");
        List<String> keys = Arrays.asList(fields.split(","));
        Map<String, Object> byKey = new LinkedHashMap<>();
        for (String[] column : columns) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", column[0]);
            item.put("name", column[1]);
            item.put("index", String.valueOf(keys.indexOf(column[0])));
            item.put("minWidth", 60);
            all.add(item);
            byKey.put(column[0], item);
        }
        // The chosen ones in the user's order, as the editor lists them.
        for (String key : keys) {
            if (byKey.containsKey(key)) {
                chosen.add(byKey.get(key));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("headers", chosen);
        data.put("defaultHeaders", all);
        return data;
    }

    // ---- settings ----

    private Object save(TradingBook book, String key, String value) {
        if (value == null || value.isEmpty()) {
            return fail(BAD_REQUEST, "Nothing to save.");
        }
        book.settings.put(key, value);
        return ok(value);
    }

    /** ProductInfo of each product: its stop-point range and the points the user saved ([{productCode, point}]). */
    private List<Object> points(TradingBook book) {
        Map<String, String> saved = new LinkedHashMap<>();
        if (book.settings.containsKey("points")) {
            for (com.google.gson.JsonElement e : new com.google.gson.Gson().fromJson(book.settings.get("points"), com.google.gson.JsonArray.class)) {
                saved.put(e.getAsJsonObject().get("productCode").getAsString(), e.getAsJsonObject().get("point").getAsString());
            }
        }
        List<Object> list = new ArrayList<>();
        for (BackendState.Product p : state.products) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("productName", p.name);
            item.put("productCode", p.code);
            item.put("fullName", p.code + " " + p.fullName);
            item.put("typeId", parseInt(p.type));
            item.put("typeName", "CFD");
            item.put("minPoint", "10");
            item.put("maxPoint", "5000");
            item.put("stepPoint", "10");
            item.put("userPoint", saved.getOrDefault(p.code, "100"));
            list.add(item);
        }
        return list;
    }

    /** MailInfo of the daily (1) and weekly (2) statements: on (1) unless switched off. */
    private List<Object> mails(TradingBook book) {
        List<Object> list = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("mailType", type);
            item.put("status", parseInt(book.settings.getOrDefault("mail" + type, "1")));
            list.add(item);
        }
        return list;
    }

    // ---- the moving prices: stops and pending orders ----

    /** Fills the pending orders the price has reached, closes the positions whose stop-loss or take-profit it has crossed, and all at a stop-out. */
    void settle(BackendState.Account account, TradingBook book) {
        long now = System.currentTimeMillis();
        for (TradingBook.Pending order : new ArrayList<>(book.pending)) {
            BackendState.Product p = state.findProduct(order.code);
            BigDecimal price = order.type == 2 ? p.ask(now) : p.bid(now);
            // It fills once the price reaches it, or comes within its offset (the trigger range the order screen shows).
            BigDecimal range = decimalOrNull(order.offset, BigDecimal.ZERO).multiply(pointSize(p));
            boolean reached = order.above ? price.compareTo(order.price) >= 0 : price.compareTo(order.price) <= 0;
            if (reached || price.subtract(order.price).abs().compareTo(range) <= 0) {
                TradingBook.Position pos = openPosition(account, book, p, order.type, order.lots, order.lever, order.stopLoss, order.stopProfit);
                if (pos != null) {
                    order.positionId = pos.id;
                    pos.fromPending = true;
                }
                finishPending(account, book, order, pos == null ? 2 : 1);
            }
        }
        for (TradingBook.Position pos : new ArrayList<>(book.positions)) {
            BigDecimal price = closePrice(state.findProduct(pos.code), pos.type, now);
            int side = pos.type == 2 ? 1 : -1;
            if (pos.stopProfit != null && price.subtract(pos.stopProfit).signum() * side >= 0) {
                close(account, book, pos, "2");
            } else if (pos.stopLoss != null && price.subtract(pos.stopLoss).signum() * side <= 0) {
                close(account, book, pos, "3");
            }
        }
        Map<String, Object> figures = figures(account, book);
        if (new BigDecimal((String) figures.get("useMargin")).signum() > 0 && new BigDecimal((String) figures.get("marginRatio")).compareTo(STOP_OUT_LEVEL) <= 0) {
            Map<String, Object> blast = new LinkedHashMap<>();
            blast.put("marginAmount", figures.get("useMargin"));
            blast.put("equity", figures.get("equity"));
            blast.put("balance", figures.get("balance"));
            blast.put("profitLossTotal", figures.get("plAmount"));
            blast.put("marginRate", figures.get("marginRatio") + "%");
            List<Object> items = new ArrayList<>();
            blast.put("itemList", items);
            for (TradingBook.Position pos : new ArrayList<>(book.positions)) {
                pos.blast = blast;
                Map<String, Object> o = order(close(account, book, pos, "4"), now);
                Map<String, Object> item = new LinkedHashMap<>();
                for (String[] key : new String[][] {{"code", "code"}, {"buyType", "type"}, {"number", "orderNumber"}, {"profitLoss", "profitLoss"},
                        {"realTimeProfitLoss", "realTimeProfitLoss"}, {"changePoint", "changePoint"}, {"createPrice", "createPrice"},
                        {"stopProfitPrice", "stopProfit"}, {"stopLossPrice", "stopLoss"}, {"deferred", "deferred"}, {"orderNum", "orderNum"},
                        {"weight", "weight"}, {"unit", "unit"}, {"blastMark", "blastMark"}}) {
                    item.put(key[0], o.get(key[1]));
                }
                item.put("isVip", 0);
                item.put("voucher", pos.credit == null ? "0" : "1");
                items.add(item);
            }
        }
    }

    // ---- helpers ----

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal decimal(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal decimalOrNull(String text, BigDecimal fallback) {
        BigDecimal value = decimal(text);
        return value == null ? fallback : value;
    }

    static String decimalOrZero(String text) {
        BigDecimal value = decimal(text);
        return value == null ? "0" : value.toPlainString();
    }

    static int parseInt(String text) {
        BigDecimal value = decimal(text);
        return value == null ? 0 : value.intValue();
    }
}

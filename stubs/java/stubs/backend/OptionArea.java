/*
 * Stand-in for the app's backend, which can't be had: quick (option) trading: products, periods, orders settled at their end, real and demo balances.
 * An order is stored at the product's price when it is placed and its amount leaves the chosen
 * balance (real: Account.balance, demo: the account's OptionBook; with isJuan 1 the wallet's credit, RewardsArea,
 * whose order keeps only its profit); when its period is over (checked
 * every half second) it is settled against the price at its end: a win pays back the
 * amount and its profit, a loss keeps the amount. The result is queued as push 68.
 */
package stubs.backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OptionArea extends Area {

    /** Not enough balance for the order (the app offers a deposit). */
    static final String BALANCE_LOW = "30018";

    // ---- what an operator would set ----

    /** How long an order runs before it is settled (orders placed earlier follow a change too). */
    public long periodMillis = 60_000;
    /** The share of the amount that a winning order earns. */
    public BigDecimal profitRate = new BigDecimal("0.85");
    /**
     * How far (a share of the price) the price must move for the full profit or loss that the app shows while an order runs: the
     * order's stop-profit and stop-loss prices. The app scales a running order's profit or loss by how far the price went toward
     * them, so they lie beyond the prices' swing (BackendState.Product.bid: at most 0.35% either way), as the stand-in closes no
     * order at them.
     */
    public BigDecimal band = new BigDecimal("0.01");
    /** The amounts offered per order, paid from the balance or with credit; the first is the least an order may be. */
    public List<String> amounts = Arrays.asList("10", "20", "50", "100", "200");
    public BigDecimal maxAmount = new BigDecimal("5000");
    /** The chart periods of the quick-trade screen (BakSourceConfig cycle codes). */
    public String chartPeriods = "11,12,10";
    /** The demo balance of a new user, the top-up choices and the bounds of the demo balance. */
    public BigDecimal demoStart = new BigDecimal("10000");
    public List<Integer> demoTopUps = Arrays.asList(1000, 5000, 10000);
    public int demoMin = 100;
    public int demoMax = 100000;
    /** What a user must have deposited to use the demo account. */
    public BigDecimal demoLockAmount = BigDecimal.ZERO;
    /** The campaign tabs of the option screen: name, then the path of its page. */
    public final Map<String, String> campaigns = new LinkedHashMap<>();
    /** notify/show answers wait while this is up (a hold on the result popups). */
    public volatile java.util.concurrent.CountDownLatch showHold = new java.util.concurrent.CountDownLatch(0);

    private static final Gson GSON = new Gson();
    private java.util.Timer timer;

    public OptionArea() {
        campaigns.put("Novice tasks", "/activity/novice/tasks.html");
    }

    /** One user's option trading. */
    public static class OptionBook {
        public BigDecimal demoBalance;
        public final List<Order> open = new ArrayList<>();
        public final List<Order> closed = new ArrayList<>();
    }

    public static class Order {
        public long id;
        public String contract;
        public String name;
        public BigDecimal amount;
        /** "2" up, "1" down. */
        public String type;
        public boolean demo;
        /** Paid with the wallet's credit (isJuan 1). */
        public boolean credit;
        public BigDecimal createPrice;
        public long createTime;
        public BigDecimal closePrice;
        public long closeTime;
        public int closeType;
        public BigDecimal profitLoss;
        boolean shown;
    }

    @Override
    protected void register(Routes r) {
        String p = "/app/option/exchange/trade";
        r.json(p + "/product/list", call -> withBook(call, (a, b) -> ok(products())));
        r.json(p + "/init", call -> ok(map("period", chartPeriods)));
        r.json(p + "/user/simulation", call -> withBook(call, (a, b) -> ok(map("balance", money(b.demoBalance), "image", "",
                "cashTrade", 1, "allClose", 0, "simulationTrade", 1, "testTrade", 0))));
        r.json(p + "/lite/home/index", call -> withBook(call, this::homeIndex));
        r.json(p + "/voucher/list", call -> withBook(call, (a, b) -> vouchers(a)));
        r.json(p + "/risk/tips/countdown", call -> ok(map("fluctuationCountdownTime", "0", "pauseCountdownTime", "0", "tipsContent", "")));
        r.json(p + "/notify/list", call -> withBook(call, (a, b) -> ok(orders(b.closed, o -> !o.shown))));
        r.json(p + "/notify/show", call -> afterHold(call, (a, b) -> {
            Order order = find(b.closed, call.param("orderId"));
            boolean show = order != null && !order.shown;
            if (order != null) {
                order.shown = true;
            }
            return ok(map("show", show));
        }));
        r.json(p + "/lite/guide/step/save", call -> withBook(call, (a, b) -> ok("")));
        r.json(p + "/order/create/v2", call -> withBook(call, (a, b) -> create(call, a, b)));
        r.json(p + "/hold/list", call -> withBook(call, (a, b) -> ok(orders(b.open, o -> true))));
        r.json(p + "/order/close", call -> withBook(call, (a, b) -> {
            Order order = find(b.open, call.param("orderId"));
            if (order == null) {
                return fail(SessionArea.BAD_REQUEST, "The order is not open.");
            }
            settle(a, b, order, System.currentTimeMillis(), 1, TradingHoldSocket.OPTION_CLOSE_SHOW, true);
            return ok(new LinkedHashMap<>());
        }));
        r.json(p + "/history/list/v2", call -> withBook(call, (a, b) -> history(call, b)));
        r.json(p + "/sim/balance/list", call -> ok(map("amountList", demoTopUps, "minAmount", demoMin, "maxAmount", demoMax)));
        r.json(p + "/add/sim/balance", call -> withBook(call, (a, b) -> {
            BigDecimal amount = number(call.param("amount"));
            BigDecimal after = amount == null ? null : b.demoBalance.add(amount);
            if (amount == null || amount.signum() <= 0 || after.intValue() < demoMin || after.intValue() > demoMax) {
                return fail(SessionArea.BAD_REQUEST, "The demo balance must stay between " + demoMin + " and " + demoMax + ".");
            }
            b.demoBalance = after;
            return ok(true);
        }));
        r.json("/app/lite/activity/list", call -> withBook(call, (a, b) -> ok(campaignTabs())));
        r.prefix("/activity/novice/", this::campaignPage);
    }

    /** A campaign tab's page (a path of campaigns): its name; its script asks the app for the user, as the tab hands it over. */
    private void campaignPage(Call call) throws java.io.IOException {
        String name = null;
        for (Map.Entry<String, String> campaign : campaigns.entrySet()) {
            name = campaign.getValue().equals(call.path) ? campaign.getKey() : name;
        }
        if (name == null) {
            call.send(404, null, null);
            return;
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                + "<p id=\"user\"></p><script>function getUserInfo(uid) { document.getElementById('user').textContent = uid; }</script></body></html>";
        call.send(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    interface BookRoute {
        Object answer(BackendState.Account account, OptionBook book) throws Exception;
    }

    /** Settles, every half second, the orders whose period is over. */
    @Override
    protected void start() {
        timer = new java.util.Timer("option-settlement", true);
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (state) {
                    for (BackendState.Account account : state.accounts()) {
                        book(account);
                    }
                }
            }
        }, 500, 500);
    }

    @Override
    protected void stop() {
        timer.cancel();
    }

    /** Answers for the logged-in account. */
    private Object withBook(Call call, BookRoute route) throws Exception {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(SessionArea.TOKEN_INVALID, "Please log in again.");
        }
        synchronized (state) {
            return route.answer(account, book(account));
        }
    }

    /** As withBook, once showHold is down. */
    private Object afterHold(Call call, BookRoute route) throws Exception {
        showHold.await();
        return withBook(call, route);
    }

    /** The account's book, its orders whose period is over settled against the price at their end. */
    private OptionBook book(BackendState.Account account) {
        OptionBook book = account.data(OptionBook.class, OptionBook::new);
        if (book.demoBalance == null) {
            book.demoBalance = demoStart;
        }
        long now = System.currentTimeMillis();
        for (Order order : new ArrayList<>(book.open)) {
            if (order.createTime + periodMillis <= now) {
                settle(account, book, order, order.createTime + periodMillis, 1, TradingHoldSocket.OPTION_CLOSE, false);
            }
        }
        return book;
    }

    private List<Object> products() {
        long now = System.currentTimeMillis();
        long dayStart = now - now % 86_400_000L;
        List<Object> list = new ArrayList<>();
        for (BackendState.Product product : state.products) {
            Map<String, Object> item = map("contract", product.code, "name", product.name, "fullName", product.fullName,
                    "excode", product.excode, "quotationCode", product.code, "icon", "",
                    "sell", product.bid(now).toPlainString(), "buy", product.ask(now).toPlainString(),
                    "isClosed", state.tradeStatus == 0 ? "1" : "2",
                    "startTime", String.valueOf(state.tradeStatus == 0 ? dayStart : dayStart + 86_400_000L),
                    "endTime", String.valueOf(dayStart + 86_400_000L - 1),
                    "amounts", amounts, "voucherAmounts", amounts, "minAmount", amounts.get(0), "maxAmount", maxAmount.toPlainString(),
                    "defaultAmount", amounts.get(0), "profitRate", profitRate.toPlainString(), "codePointChange", 1);
            list.add(item);
        }
        return list;
    }

    /** OptionGuideDlgObj: no guide; the demo account opens once the deposits reach the lock amount. */
    private Object homeIndex(BackendState.Account account, OptionBook book) {
        BigDecimal deposited = BigDecimal.ZERO;
        for (BackendState.Fund fund : account.funds) {
            if ("deposit".equals(fund.type)) {
                deposited = deposited.add(fund.amount);
            }
        }
        boolean traded = false;
        for (Order order : book.open) {
            traded |= !order.demo;
        }
        for (Order order : book.closed) {
            traded |= !order.demo;
        }
        return ok(map("guideType", null, "amount", "0", "demoIsLock", deposited.compareTo(demoLockAmount) >= 0,
                "demoLockAmount", money(demoLockAmount), "rechargeStatus", deposited.signum() > 0 ? 1 : 0,
                "optionTradeStatus", traded, "creditStatus", 0, "minInvestAmount", amounts.get(0), "flowType", 0));
    }

    /** CreditInfo: the wallet's credit (RewardsArea, voucher 1 as the wallet names it) is the one voucher an order may use while there is any. */
    private Object vouchers(BackendState.Account account) {
        BigDecimal credit = RewardsArea.rewards(account).credit;
        List<Object> possible = new ArrayList<>();
        if (credit.signum() > 0) {
            possible.add(map("voucherId", "1", "title", "Credit", "amount", credit.toPlainString(), "remark", "", "typeId", "1", "expireAmt", "0"));
        }
        return ok(map("creditShowStatus", possible.isEmpty() ? 0 : 1, "creditMaxTradeAmt", credit.toPlainString(),
                "possibleNo", String.valueOf(possible.size()), "impossibleNo", "0", "possibleList", possible, "impossibleList", new ArrayList<>()));
    }

    private Object create(Call call, BackendState.Account account, OptionBook book) {
        BackendState.Product product = state.findProduct(call.param("contract", ""));
        BigDecimal amount = number(call.param("amount"));
        String type = call.param("type", "");
        if (product == null || amount == null || !("1".equals(type) || "2".equals(type))) {
            return fail(SessionArea.BAD_REQUEST, "A product, an amount and a direction are required.");
        }
        if (state.tradeStatus != 0) {
            return fail(SessionArea.BAD_REQUEST, product.code + " is closed.");
        }
        if (amount.compareTo(new BigDecimal(amounts.get(0))) < 0 || amount.compareTo(maxAmount) > 0) {
            return fail(SessionArea.BAD_REQUEST, "The amount must be between " + amounts.get(0) + " and " + maxAmount.toPlainString() + ".");
        }
        boolean demo = "1".equals(call.param("simulation"));
        boolean credit = !demo && "1".equals(call.param("isJuan"));
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        if (credit && rewards.credit.compareTo(amount) < 0) {
            return fail(SessionArea.BAD_REQUEST, "Your credit does not cover this order.");
        }
        if (!credit && (demo ? book.demoBalance : account.balance).compareTo(amount) < 0) {
            return fail(BALANCE_LOW, "Your balance is not enough for this order.");
        }
        Order order = new Order();
        order.id = state.nextId();
        order.contract = product.code;
        order.name = product.name;
        order.amount = amount;
        order.type = type;
        order.demo = demo;
        order.credit = credit;
        order.createTime = System.currentTimeMillis();
        order.createPrice = product.bid(order.createTime);
        if (demo) {
            book.demoBalance = book.demoBalance.subtract(amount);
        } else if (credit) {
            RewardsArea.useCredit(rewards, amount, order.id, product.code, "2".equals(type) ? 2 : 1, order.createPrice);
        } else {
            state.addFund(account, "option", amount.negate(), "Quick trade " + order.id + " " + product.code);
        }
        book.open.add(order);
        state.count(account, "trade");
        backend.area(TradingArea.class).holdSocket.push(account, TradingHoldSocket.OPTION_TRADE, TradingHoldSocket.OPTION_CREATE, entity(order));
        return ok(entity(order));
    }

    /**
     * Closes the order at the price of the time: at its end a win pays back the amount and its profit, a loss keeps it; closed
     * early (by the user), it books what the running row showed at that price, a share of the full profit or loss as far as the
     * price went toward the stop price (the app's OptionAmountUtils rule). Queues push 68 and tells the hold socket (msgType).
     */
    private void settle(BackendState.Account account, OptionBook book, Order order, long time, int closeType, int msgType, boolean early) {
        BackendState.Product product = state.findProduct(order.contract);
        order.closeTime = time;
        order.closePrice = product.bid(time);
        order.closeType = closeType;
        int move = order.closePrice.compareTo(order.createPrice);
        boolean win = "2".equals(order.type) ? move > 0 : move < 0;
        BigDecimal full = win ? order.amount.multiply(profitRate).setScale(2, RoundingMode.HALF_UP) : order.amount.negate();
        if (early) {
            BigDecimal to = new BigDecimal(stop(order, win)).subtract(order.createPrice);
            java.util.function.Function<BigDecimal, BigDecimal> share = part -> order.closePrice.subtract(order.createPrice)
                    .multiply(part).divide(to, 4, RoundingMode.HALF_UP).abs();
            BigDecimal shown = win ? share.apply(order.amount).subtract(share.apply(order.amount.subtract(full))) : share.apply(order.amount).negate();
            full = (win ? shown.min(full) : shown.max(full)).setScale(2, RoundingMode.HALF_UP);
        }
        order.profitLoss = full;
        if (order.credit) {
            RewardsArea.creditTradeClosed(RewardsArea.rewards(account), order.id, order.profitLoss);
        }
        // the credit paid for the order is used up: only a profit comes back
        BigDecimal back = order.credit ? order.profitLoss : order.amount.add(order.profitLoss);
        if (back.signum() > 0) {
            if (order.demo) {
                book.demoBalance = book.demoBalance.add(back);
            } else {
                state.addFund(account, "option", back, "Quick trade " + order.id + " won");
            }
        }
        book.open.remove(order);
        book.closed.add(order);
        Map<String, Object> push = map("sendType", 68, "title", order.name + (win ? " won" : " lost"),
                "body", order.name + " " + signed(order.profitLoss), "data", entity(order));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("data", GSON.toJson(push));
        state.push(account, data);
        backend.area(TradingArea.class).holdSocket.push(account, TradingHoldSocket.OPTION_TRADE, msgType, entity(order));
    }

    /** OrderSummary of the settled orders of the requested account (simulation 0: real, with orderVoucherType 1 those paid with credit), newest first. */
    private Object history(Call call, OptionBook book) {
        boolean demo = !"0".equals(call.param("simulation", "0"));
        boolean vouchers = !demo && "1".equals(call.param("orderVoucherType"));
        List<Order> chosen = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Order order : book.closed) {
            if (order.demo == demo && (!vouchers || order.credit)) {
                chosen.add(0, order);
                total = total.add(order.profitLoss);
            }
        }
        int page = Math.max(1, number(call.param("page", "1")).intValue());
        int size = Math.max(1, number(call.param("pageSize", "20")).intValue());
        List<Order> pageOrders = chosen.subList(Math.min(chosen.size(), (page - 1) * size), Math.min(chosen.size(), page * size));
        return ok(map("profitLoss", signed(total), "orderCount", String.valueOf(chosen.size()), "count", book.open.size(),
                "isManualClose", 0, "ifShowBase", false, "orders", orders(pageOrders, o -> true)));
    }

    private List<Object> campaignTabs() {
        List<Object> tabs = new ArrayList<>();
        for (Map.Entry<String, String> campaign : campaigns.entrySet()) {
            tabs.add(map("idx", tabs.size(), "icon", "", "iconRes", 0, "name", campaign.getKey(),
                    "url", backend.baseUrl() + campaign.getValue(), "type", 1, "activityType", 0,
                    "showPoint", "", "clickPoint", "", "hasRed", false, "tabKey", campaign.getValue()));
        }
        return tabs;
    }

    /** OptionTradeOrder, by its Gson field names; its fee is the share of the amount that a win does not pay (the app's running profit is the amount less the fee, scaled). */
    private Map<String, Object> entity(Order order) {
        BigDecimal win = order.amount.multiply(profitRate).setScale(2, RoundingMode.HALF_UP);
        return map("id", String.valueOf(order.id), "orderNum", "Q" + order.id, "contract", order.contract, "contractName", order.name,
                "amount", money(order.amount), "fee", money(order.amount.subtract(win)), "buyType", order.type, "isTest", order.demo ? 2 : 0, "isJuan", order.credit ? "1" : "0",
                "createPrice", order.createPrice.toPlainString(), "createTime", order.createTime,
                "closePrice", order.closePrice == null ? null : order.closePrice.toPlainString(), "closeTime", order.closeTime,
                "closeType", order.closeType, "profitLoss", order.profitLoss == null ? null : money(order.profitLoss),
                "stopProfitPrice", stop(order, true), "stopLossPrice", stop(order, false),
                "cashbackAmt", "0", "stopProfitAmount", money(win), "stopLossAmount", money(order.amount), "isManualClose", 1);
    }

    /** The price at which the order's profit (or loss) is full: the band above or below its price, as its direction says. */
    private String stop(Order order, boolean profit) {
        BigDecimal move = order.createPrice.multiply(band).setScale(order.createPrice.scale(), RoundingMode.HALF_UP);
        return ("2".equals(order.type) == profit ? order.createPrice.add(move) : order.createPrice.subtract(move)).toPlainString();
    }

    private List<Object> orders(List<Order> orders, java.util.function.Predicate<Order> which) {
        List<Object> list = new ArrayList<>();
        for (Order order : orders) {
            if (which.test(order)) {
                list.add(entity(order));
            }
        }
        return list;
    }

    private static Order find(List<Order> orders, String id) {
        for (Order order : orders) {
            if (String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String signed(BigDecimal amount) {
        return (amount.signum() >= 0 ? "+" : "") + money(amount);
    }
}

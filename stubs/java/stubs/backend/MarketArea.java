/*
 * Stand-in for the app's backend, which can't be had: the market (products, their moving prices
 * from BackendState, quotes) and the reference data files of the oss host (trade symbols with
 * their sessions, product rates).
 */
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketArea extends Area {

    /** The quote socket, started with the stand-in. */
    private MarketQuoteServer quotes;
    private String quoteUrl;
    /** The users' price alerts, which it watches while the stand-in runs. */
    private MarketAlerts alerts;
    /** The economic calendar, whose schedule a test may add to. */
    public MarketCalendar calendar;

    @Override
    protected void start() throws java.io.IOException {
        quotes = new MarketQuoteServer(state);
        try {
            quoteUrl = quotes.begin();
        } catch (InterruptedException e) {
            throw new java.io.IOException(e);
        }
        alerts.start();
    }

    @Override
    protected void stop() {
        quotes.end();
        alerts.stop();
    }

    /** The quote socket's address (StockConfigMethodObj, type "2" is the WebSocket) and key. */
    @Override
    protected void startupConfig(Map<String, Object> data, BackendState.Account account) {
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("type", "2");
        method.put("url", quoteUrl);
        method.put("k", quotes.key());
        List<Object> methods = new ArrayList<>();
        methods.add(method);
        data.put("quoConnMethod", methods);
        data.put("wsUrl", quoteUrl);
    }

    public MarketQuoteServer quoteServer() {
        return quotes;
    }

    @Override
    protected void register(Routes r) {
        r.json("/news/api/quotation/quote/list", call -> quotes(call.params));
        r.json("/news/api/quotation/quote/list/backup", call -> quotes(call.params));
        r.json("/app/whwp/exchange/trade/product/types", call -> ok(productTypes(call.account())));
        r.json("/app/whwp/exchange/trade/product/all/list", call -> ok(productList(call, false)));
        r.json("/app/whwp/exchange/trade/product/optional/list", call -> ok(productList(call, true)));
        r.json("/app/whwp/exchange/trade/product/hold/list", call -> ok(holdList(call)));
        r.json("/app/whwp/exchange/trade/product/closed/reminder", call -> ok(closedReminder(call)));
        r.json("/news/api/quotes/reminder/variety/doTime/v2", call -> ok(doTime(call.param("quotesCode", ""))));
        r.json("/app/whwp/exchange/trade/bottom/banner/v2", call -> ok(bottomBanner(call.account())));
        r.json("/activity/gift/banner/close", call -> closeBanner(call));
        r.json("/news/api/barrage/user/spread", call -> ok(spreadBarrage()));
        r.json("/news/api/quotation/optional/list", call -> quotes(call.params));
        r.json("/news/api/quotation/optional/list/backup", call -> quotes(call.params));
        for (String path : new String[] {"candle", "candle/type", "tickChart", "tickChart/type"}) {
            r.json("/news/api/quotation/" + path, call -> candles(call.params));
        }
        r.json("/app/whwp/exchange/trade/can/trade/product/list", call -> canTrade(call));
        r.json("/news/api/quotation/exchange/list/v2", call -> ok(exchanges(call.account())));
        r.json("/group/product/optional/select", call -> ok(watchCodes(call.account())));
        r.json("/group/product/optional/add", call -> changeWatch(call, true));
        r.json("/group/product/optional/delete", call -> changeWatch(call, false));
        r.json("/app/whwp/exchange/trade/market/changes", call -> ok(marketChanges(call)));
        r.json("/app/whwp/exchange/trade/product/robot/stareAt", call -> ok(robotList(call)));
        r.json("/group/product/optional/stare/at/add", call -> stareAt(call));
        r.raw("/app/interface/tradeSymbols.json", call -> sendFile(call, tradeSymbols()));
        r.raw("/lite_product_rate.json", call -> sendFile(call, productRates()));
        // The economic calendar.
        calendar = new MarketCalendar(state);
        calendar.register(r);
        // The product search and the search screen's hot products.
        new MarketSearch(state).register(r);
        // The product page's announcement of a product's corporate action (ArticleItem): the stand-in's products have none.
        r.json("/api/gg/productDetail", call -> ok(null));
        // The product page's introduction (ProductDest).
        r.json("/api/product/des/info", call -> productDes(call.param("code", "")));
        // The watchlist's banner (AccountSummary).
        r.json("/app/whwp/exchange/user/trade/guide", call -> tradeGuide(call.account()));
        // The chart's kept drawings and indicator set, and the drawings' object store.
        new ChartStore(state).register(r);
        // The products' trading signals.
        new MarketSignals(state).register(r);
        // The users' price alerts.
        alerts = new MarketAlerts(state);
        alerts.register(r);
    }

    /** What the market keeps for an account: its watchlist (codes in the user's order) and the banners it closed. */
    static final class Watch {
        final List<String> codes = new ArrayList<>();
        final java.util.Set<String> closedBanners = new java.util.HashSet<>();
        /** The AI sub-types the user has looked at (stare/at/add); their red dot is off. */
        final java.util.Set<String> staredAiTypes = new java.util.HashSet<>();
    }

    /** The account's watchlist; a new account's starts with the stand-in's products; a guest's is that start list. */
    Watch watch(BackendState.Account account) {
        if (account == null) {
            Watch guest = new Watch();
            for (BackendState.Product product : state.products) {
                guest.codes.add(product.code);
            }
            return guest;
        }
        return account.data(Watch.class, () -> watch(null));
    }

    static final Map<String, String> CATEGORY_NAMES = new LinkedHashMap<>();
    static {
        CATEGORY_NAMES.put("2", "Forex");
        CATEGORY_NAMES.put("3", "Crypto");
        CATEGORY_NAMES.put("4", "Commodities");
        CATEGORY_NAMES.put("5", "Indices");
        CATEGORY_NAMES.put("6", "Stocks");
    }

    /** ThreeTabObj: the watchlist, a logged-in user's holdings, all products, AI, each category the products are in; the sorts the lists take. */
    private Map<String, Object> productTypes(BackendState.Account account) {
        List<Object> types = new ArrayList<>();
        types.add(tab("Watchlist", "100", null));
        if (account != null) {
            types.add(tab("Holdings", "105", null));
        }
        types.add(tab("All", "104", null));
        types.add(tab("AI", "103", aiSubTypes(account, "5")));
        synchronized (state) {
            for (String type : categories()) {
                types.add(tab(CATEGORY_NAMES.getOrDefault(type, type), type, subTypes(type)));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("types", types);
        data.put("sorts", sorts());
        return data;
    }

    private List<String> categories() {
        List<String> types = new ArrayList<>();
        for (BackendState.Product product : state.products) {
            if (!types.contains(product.type)) {
                types.add(product.type);
            }
        }
        return types;
    }

    private static Map<String, Object> tab(String name, String productType, List<Object> subTypes) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("productType", productType);
        tab.put("redPointStatus", 0);
        tab.put("isUpdate", "0");
        tab.put("subTypes", subTypes);
        return tab;
    }

    /** ThreeTabSubTypes of a category: the exchanges its products are listed on. */
    private List<Object> subTypes(String type) {
        List<Object> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (BackendState.Product product : state.products) {
            if (product.type.equals(type) && !seen.contains(product.excode)) {
                seen.add(product.excode);
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("name", product.excode);
                sub.put("productType", product.excode);
                sub.put("startTime", 0);
                sub.put("endTime", 0);
                sub.put("isDefault", 0);
                sub.put("isSingleChoice", 2);
                sub.put("isUpdate", "0");
                list.add(sub);
            }
        }
        return list;
    }

    /** ThreeTabSorts: 0 as listed, 1 biggest rise first, 2 biggest fall first. */
    private static List<Object> sorts() {
        List<Object> sorts = new ArrayList<>();
        String[] names = {"Default", "Top gainers", "Top losers"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> sort = new LinkedHashMap<>();
            sort.put("sortName", names[i]);
            sort.put("sortType", i);
            sorts.add(sort);
        }
        return sorts;
    }

    /**
     * ThreeTabProductList: one page (page from 1, pageSize) of the watchlist, or of the category
     * (productType; "104" all) narrowed to the exchanges in subType, sorted by sortType.
     */
    private Map<String, Object> productList(Call call, boolean watchlist) {
        String type = call.param("productType", "104");
        List<String> exchanges = new ArrayList<>();
        for (String sub : call.param("subType", "").split(",")) {
            if (!sub.trim().isEmpty()) {
                exchanges.add(sub.trim());
            }
        }
        int sort = Integer.parseInt(call.param("sortType", "0"));
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        BackendState.Account account = call.account();
        long now = System.currentTimeMillis();
        List<BackendState.Product> found = new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            Watch watch = watch(account);
            if (watchlist) {
                for (String code : watch.codes) {
                    BackendState.Product product = state.findProduct(code);
                    if (product != null) {
                        found.add(product);
                    }
                }
            } else {
                for (BackendState.Product product : state.products) {
                    if (("104".equals(type) || product.type.equals(type)) && (exchanges.isEmpty() || exchanges.contains(product.excode))) {
                        found.add(product);
                    }
                }
            }
            if (sort == 1 || sort == 2) {
                java.util.Comparator<BackendState.Product> byChange = java.util.Comparator.comparing(product -> change(product, now));
                found.sort(sort == 1 ? byChange.reversed() : byChange);
            }
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(tradeProduct(found.get(i), watch, now));
            }
            listPage(data, watchlist || "104".equals(type) ? null : subTypes(type), rows);
        }
        return data;
    }

    /**
     * ThreeTabProductList of the holdings tab ("105"): one row per product the user has open positions in
     * (holdCount of them), newest position first, narrowed to the categories in subType ("104" all);
     * subTypes "104" then the held products' categories, the asked ones isDefault.
     */
    private Map<String, Object> holdList(Call call) {
        List<String> asked = new ArrayList<>();
        for (String sub : call.param("subType", "").split(",")) {
            if (!sub.trim().isEmpty()) {
                asked.add(sub.trim());
            }
        }
        if (asked.isEmpty()) {
            asked.add("104");
        }
        int sort = Integer.parseInt(call.param("sortType", "0"));
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        BackendState.Account account = call.account();
        long now = System.currentTimeMillis();
        Map<String, Long> newest = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (account != null) {
            TradingBook book = account.data(TradingBook.class, TradingBook::new);
            synchronized (book) {
                for (TradingBook.Position pos : book.positions) {
                    newest.merge(pos.code, pos.openTime, Math::max);
                    counts.merge(pos.code, 1, Integer::sum);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            List<BackendState.Product> found = new ArrayList<>();
            List<Object> subTypes = new ArrayList<>();
            subTypes.add(holdSubType("All", "104", asked, 1));
            for (String code : newest.keySet()) {
                BackendState.Product product = state.findProduct(code);
                if (product == null) {
                    continue;
                }
                if (subTypes.stream().noneMatch(sub -> product.type.equals(((Map<?, ?>) sub).get("productType")))) {
                    subTypes.add(holdSubType(CATEGORY_NAMES.getOrDefault(product.type, product.type), product.type, asked, 2));
                }
                if (asked.contains("104") || asked.contains(product.type)) {
                    found.add(product);
                }
            }
            found.sort(java.util.Comparator.comparing((BackendState.Product product) -> newest.get(product.code)).reversed());
            if (sort == 1 || sort == 2) {
                java.util.Comparator<BackendState.Product> byChange = java.util.Comparator.comparing(product -> change(product, now));
                found.sort(sort == 1 ? byChange.reversed() : byChange);
            }
            Watch watch = watch(account);
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                Map<String, Object> row = tradeProduct(found.get(i), watch, now);
                row.put("holdCount", counts.get(found.get(i).code));
                row.put("sortTime", String.valueOf(newest.get(found.get(i).code)));
                row.put("page", String.valueOf(page));
                rows.add(row);
            }
            listPage(data, subTypes, rows);
        }
        return data;
    }

    /** The ThreeTabProductList fields that a category page and the holdings page fill alike. */
    private void listPage(Map<String, Object> data, Object subTypes, List<Object> rows) {
        data.put("subTypes", subTypes);
        data.put("productList", rows);
        data.put("popularSections", new ArrayList<>());
        data.put("startTime", "");
        data.put("endTime", "");
        data.put("isClosed", state.tradeStatus == 0 ? 1 : 2);
        data.put("sorts", sorts());
    }

    private static Map<String, Object> holdSubType(String name, String type, List<String> asked, int singleChoice) {
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("name", name);
        sub.put("productType", type);
        sub.put("startTime", 0);
        sub.put("endTime", 0);
        sub.put("isDefault", asked.contains(type) ? 1 : 0);
        sub.put("isSingleChoice", singleChoice);
        sub.put("isUpdate", "0");
        return sub;
    }

    /** The change since the last close, as a fraction of it. */
    private static BigDecimal change(BackendState.Product product, long now) {
        BigDecimal close = new BigDecimal(product.lastClose);
        return product.bid(now).subtract(close).divide(close, 8, java.math.RoundingMode.HALF_UP);
    }

    /** A list row (TradeProduct) at the current price; isClosed "1" open, "2" closed. */
    Map<String, Object> tradeProduct(BackendState.Product product, Watch watch, long now) {
        Map<String, Object> quote = MarketQuoteServer.quote(product, now);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("contract", product.code);
        row.put("name", product.name);
        row.put("fullName", product.fullName);
        row.put("excode", product.excode);
        row.put("typeId", product.type);
        row.put("typeName", CATEGORY_NAMES.getOrDefault(product.type, product.type));
        row.put("subType", product.excode);
        row.put("sell", quote.get("sellone"));
        row.put("buy", quote.get("buyone"));
        row.put("price", quote.get("sellone"));
        row.put("mp", quote.get("mp"));
        row.put("margin", quote.get("margin"));
        // the spread's point (TradeListAdapter.getSpreadText: (buy - sell) / (calculatePoint x pointStep)), as the trade screens get it
        row.put("calculatePoint", "1");
        row.put("pointStep", TradingArea.pointSize(product).toPlainString());
        row.put("isClosed", state.tradeStatus == 0 ? "1" : "2");
        row.put("isOptional", watch != null && watch.codes.contains(product.code) ? 1 : 0);
        return row;
    }

    /**
     * TradeHomeData of the quick product sheet: the balance, the categories of the products whose
     * margin the balance covers (TitleItem, the first selected) and one page of those products in
     * the category asked for (productType; none given: the first), narrowed to canTradeProduct's codes when given.
     */
    private Map<String, Object> canTrade(Call call) {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        String type = call.param("productType", "");
        List<String> only = new ArrayList<>();
        for (String code : call.param("canTradeProduct", "").split(",")) {
            if (!code.trim().isEmpty()) {
                only.add(code.trim());
            }
        }
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            List<Object> titles = new ArrayList<>();
            List<BackendState.Product> found = new ArrayList<>();
            for (BackendState.Product product : state.products) {
                if ((only.isEmpty() || only.contains(product.code)) && new BigDecimal(product.margin).compareTo(account.balance) <= 0) {
                    if (titles.stream().noneMatch(title -> product.type.equals(((Map<?, ?>) title).get("type")))) {
                        Map<String, Object> title = new LinkedHashMap<>();
                        title.put("type", product.type);
                        title.put("desc", CATEGORY_NAMES.getOrDefault(product.type, product.type));
                        title.put("sort", titles.size());
                        title.put("select", titles.isEmpty());
                        titles.add(title);
                    }
                    if (type.isEmpty() ? ((Map<?, ?>) titles.get(0)).get("type").equals(product.type) : product.type.equals(type)) {
                        found.add(product);
                    }
                }
            }
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(tradeProduct(found.get(i), watch(account), now));
            }
            data.put("productList", rows);
            data.put("titleList", titles);
            data.put("showBubble", false);
            data.put("bubbleInfo", "");
            data.put("balance", account.balance.toPlainString());
        }
        return ok(data);
    }

    /** Exchange per category, its products (Optional2) in codeList, isOption 1 for those on the user's watchlist. */
    private List<Object> exchanges(BackendState.Account account) {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            Watch watch = watch(account);
            for (String category : categories()) {
                List<Object> codes = new ArrayList<>();
                // The tab's excode is its products' exchange, which the watchlist manager matches their excode against.
                String excode = category;
                for (BackendState.Product product : state.products) {
                    if (product.type.equals(category)) {
                        excode = product.excode;
                        Map<String, Object> code = new LinkedHashMap<>();
                        code.put("code", product.code);
                        code.put("excode", product.excode);
                        code.put("name", product.name);
                        code.put("fullName", product.fullName);
                        code.put("fullStockName", product.fullName);
                        code.put("tradeFlag", 1);
                        code.put("isOption", watch.codes.contains(product.code) ? 1 : 0);
                        codes.add(code);
                    }
                }
                Map<String, Object> exchange = new LinkedHashMap<>();
                exchange.put("exchangeId", list.size() + 1);
                exchange.put("exchangeName", CATEGORY_NAMES.getOrDefault(category, category));
                exchange.put("excode", excode);
                exchange.put("type", category);
                exchange.put("fullName", CATEGORY_NAMES.getOrDefault(category, category));
                exchange.put("sort", list.size());
                exchange.put("codeList", codes);
                list.add(exchange);
            }
        }
        return list;
    }

    /**
     * ProductDest of the product page's introduction: a stock's company (stockDesObj); for any other product its currencies
     * (currencyDesObj), one item per side of the pair named in its full name, then the contract size.
     */
    private Map<String, Object> productDes(String code) {
        BackendState.Product product;
        synchronized (state) {
            product = state.findProduct(code);
        }
        if (product == null) {
            return fail(BackendStandIn.BAD_REQUEST, "No such product");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        String category = CATEGORY_NAMES.getOrDefault(product.type, product.type);
        if ("6".equals(product.type)) {
            Map<String, Object> stock = new LinkedHashMap<>();
            stock.put("companyName", product.fullName);
            stock.put("exchagenName", product.excode);
            stock.put("belonged", category);
            stock.put("listedDate", "");
            stock.put("companyCreateDate", "");
            stock.put("description", product.fullName + " (" + product.code + "), " + category);
            data.put("stockDesObj", stock);
            return ok(data);
        }
        String[] sides = product.fullName.split(" / ");
        String[] roles = sides.length == 2 ? new String[] {"Base currency", "Quote currency"} : new String[] {category};
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < sides.length && i < roles.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", roles[i]);
            item.put("content", sides[i]);
            item.put("img", "");
            items.add(item);
        }
        Map<String, Object> size = new LinkedHashMap<>();
        size.put("title", "Contract size");
        size.put("content", String.valueOf(product.multiply));
        size.put("img", "");
        items.add(size);
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("code", product.code);
        currency.put("codeIcon1", "");
        currency.put("codeIcon2", "");
        currency.put("items", items);
        data.put("currencyDesObj", currency);
        return ok(data);
    }

    /**
     * AccountSummary of the watchlist's banner: the balance and free margin, deposit 1 once the user has deposited, and the profit of the trades
     * closed this week (weekProfit its percent of the balance before it, empty with no profit); a guest has none.
     */
    private Map<String, Object> tradeGuide(BackendState.Account account) {
        if (account == null) {
            return ok(null);
        }
        long weekStart = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.DayOfWeek.MONDAY)
                .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            BigDecimal profit = BigDecimal.ZERO;
            boolean deposited = false;
            for (BackendState.Fund fund : account.funds) {
                deposited |= "deposit".equals(fund.type);
                if ("trade".equals(fund.type) && fund.time >= weekStart) {
                    profit = profit.add(fund.amount);
                }
            }
            BigDecimal before = account.balance.subtract(profit);
            boolean gained = profit.signum() > 0 && before.signum() > 0;
            data.put("type", 1);
            data.put("credit", account.balance.toPlainString());
            data.put("freeMargin", backend.area(TradingArea.class).figures(account, account.data(TradingBook.class, TradingBook::new)).get("freeMargin"));
            data.put("deposit", deposited ? 1 : 0);
            data.put("profitType", gained ? 1 : 0);
            data.put("weekProfit", gained ? profit.multiply(BigDecimal.valueOf(100)).divide(before, 2, java.math.RoundingMode.HALF_UP).toPlainString() : "");
            data.put("profitAmount", profit.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
        return ok(data);
    }

    /** The watchlist as MainActivity stores it: "EXCODE|CODE" joined by commas, in the user's order. */
    private String watchCodes(BackendState.Account account) {
        StringBuilder codes = new StringBuilder();
        synchronized (state) {
            for (String code : watch(account).codes) {
                BackendState.Product product = state.findProduct(code);
                if (product != null) {
                    codes.append(codes.length() == 0 ? "" : ",").append(product.excode).append('|').append(product.code);
                }
            }
        }
        return codes.toString();
    }

    /**
     * Adds products ("CODE" or "EXCODE|CODE", comma-separated) to the user's watchlist or removes
     * them; on add, type "1" makes the list exactly the given codes in their order (the edit screen's sync), type "3" puts them first (Top).
     */
    private Map<String, Object> changeWatch(Call call, boolean add) {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            Watch watch = watch(account);
            if (add && "1".equals(call.param("type"))) {
                watch.codes.clear();
            }
            int top = 0;
            for (String item : call.param("products", "").split(",")) {
                BackendState.Product product = state.findProduct(item.substring(item.lastIndexOf('|') + 1).trim());
                if (product == null) {
                    continue;
                }
                watch.codes.remove(product.code);
                if (add && "3".equals(call.param("type"))) {
                    watch.codes.add(top++, product.code);
                } else if (add) {
                    watch.codes.add(product.code);
                }
            }
        }
        return ok(null);
    }

    /** The AI tab's sub-types (ThreeTabSubTypes): "5" the moves feed, then the robot's lists, the one shown (chosen) the default; isUpdate "1" until the user looked at it. */
    private List<Object> aiSubTypes(BackendState.Account account, String chosen) {
        String[][] names = {{"5", "Moves"}, {"1", "Widest range"}, {"2", "Most volatile"}, {"3", "Most traded"}, {"4", "Streaks"}};
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            Watch watch = watch(account);
            for (String[] name : names) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("name", name[1]);
                sub.put("productType", name[0]);
                sub.put("startTime", 0);
                sub.put("endTime", 0);
                sub.put("isDefault", chosen.equals(name[0]) ? 1 : 0);
                sub.put("isSingleChoice", 1);
                sub.put("isUpdate", account != null && !watch.staredAiTypes.contains(name[0]) ? "1" : "0");
                list.add(sub);
            }
        }
        return list;
    }

    private static final long MINUTE = 60_000L;

    /** A product's move over the minute that ends at the time, as a fraction of the price a minute before. */
    private static BigDecimal minuteMove(BackendState.Product product, long end) {
        BigDecimal before = product.bid(end - MINUTE);
        return product.bid(end).subtract(before).divide(before, 8, java.math.RoundingMode.HALF_UP);
    }

    /**
     * AiAbnormalObj: one move (MarketChangesObj) per product and minute of the last hour, newest first, 20 at a time:
     * after lastUpdateTime (updateType 1), before pageLastTime (2), else the latest (0); isOptional "1" only the watchlist's.
     */
    private Map<String, Object> marketChanges(Call call) {
        BackendState.Account account = call.account();
        long now = System.currentTimeMillis() / MINUTE * MINUTE;
        String after = call.param("lastUpdateTime", "");
        String before = call.param("pageLastTime", "");
        int updateType = !after.isEmpty() ? 1 : !before.isEmpty() ? 2 : 0;
        List<Object> changes = new ArrayList<>();
        synchronized (state) {
            Watch watch = watch(account);
            for (long end = now; end > now - 60 * MINUTE && changes.size() < 20; end -= MINUTE) {
                if ((updateType == 1 && end <= Long.parseLong(after)) || (updateType == 2 && end >= Long.parseLong(before))) {
                    continue;
                }
                for (BackendState.Product product : state.products) {
                    if ("1".equals(call.param("isOptional")) && !watch.codes.contains(product.code)) {
                        continue;
                    }
                    BigDecimal move = minuteMove(product, end).multiply(BigDecimal.valueOf(100)).setScale(2, java.math.RoundingMode.HALF_UP);
                    Map<String, Object> change = new LinkedHashMap<>();
                    change.put("changeTime", end);
                    change.put("productName", product.name);
                    change.put("productCode", product.code);
                    change.put("changeValue", (move.signum() >= 0 ? "+" : "") + move.toPlainString() + "%");
                    change.put("changeName", "1 min");
                    change.put("direction", move.signum() >= 0 ? 2 : 1);
                    change.put("isOptional", watch.codes.contains(product.code) ? 1 : 0);
                    change.put("type", "CFD");
                    change.put("fullName", product.fullName);
                    change.put("itemType", 0);
                    changes.add(change);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subTypes", updateType == 0 ? aiSubTypes(account, "5") : null);
        data.put("marketChanges", changes);
        data.put("isOptional", account != null ? 1 : 0);
        data.put("updateType", updateType);
        return data;
    }

    /**
     * ThreeTabProductList of an AI sub-type: "1" widest day range first, "2" biggest move of the last minute first,
     * "3" most traded first (tradingVolume: the lots the users opened in it, MarketTradeAdapter's figure for "3"), "4" the
     * products on a streak of up or down days (upsDownsDay, the streak()).
     */
    private Map<String, Object> robotList(Call call) {
        String type = call.param("subType", "");
        BackendState.Account account = call.account();
        long now = System.currentTimeMillis();
        Map<String, BigDecimal> volumes = new LinkedHashMap<>();
        for (BackendState.Account trader : state.accounts()) {
            TradingBook book = trader.data(TradingBook.class, TradingBook::new);
            synchronized (book) {
                List<TradingBook.Position> all = new ArrayList<>(book.positions);
                all.addAll(book.closed);
                all.forEach(pos -> volumes.merge(pos.code, pos.lots, BigDecimal::add));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            List<BackendState.Product> found = new ArrayList<>();
            for (BackendState.Product product : state.products) {
                if (!"4".equals(type) || streak(product, now) != 0) {
                    found.add(product);
                }
            }
            java.util.function.Function<BackendState.Product, BigDecimal> key;
            if ("1".equals(type)) {
                key = product -> new BigDecimal(product.high).subtract(new BigDecimal(product.low)).divide(new BigDecimal(product.lastClose), 8, java.math.RoundingMode.HALF_UP);
            } else if ("2".equals(type)) {
                key = product -> minuteMove(product, now).abs();
            } else if ("3".equals(type)) {
                key = product -> volumes.getOrDefault(product.code, BigDecimal.ZERO);
            } else {
                key = product -> change(product, now);
            }
            found.sort(java.util.Comparator.comparing(key).reversed());
            Watch watch = watch(account);
            List<Object> rows = new ArrayList<>();
            for (BackendState.Product product : found) {
                Map<String, Object> row = tradeProduct(product, watch, now);
                row.put("tradingVolume", volumes.getOrDefault(product.code, BigDecimal.ZERO).toPlainString());
                row.put("upsDownsDay", streak(product, now));
                rows.add(row);
            }
            data.put("subTypes", aiSubTypes(account, type));
            data.put("productList", rows);
            data.put("popularSections", new ArrayList<>());
            data.put("isClosed", state.tradeStatus == 0 ? 1 : 2);
            data.put("sorts", sorts());
        }
        return data;
    }

    /**
     * The product's streak (upsDownsDay): how many days in a row, today last, closed above (positive) or below (negative)
     * the day before. Yesterday closed at the product's last close, which the day change (change(), the quotes' mp) counts
     * from, so today's direction is the day change's sign; today closes at now, each earlier day at its last millisecond.
     */
    private static int streak(BackendState.Product product, long now) {
        long day = 86_400_000L;
        int sign = 0, days = 0;
        java.util.function.LongFunction<BigDecimal> close = end -> end == now / day * day - 1 ? new BigDecimal(product.lastClose) : product.bid(end);
        for (long start = now / day * day, end = now; days < 99; end = start - 1, start -= day) {
            int move = close.apply(end).compareTo(close.apply(start - 1));
            if (move == 0 || (sign != 0 && move != sign)) {
                break;
            }
            sign = move;
            days++;
        }
        return sign * days;
    }

    /** Remembers that the user looked at the AI sub-type (subType), which turns its red dot off. */
    private Map<String, Object> stareAt(Call call) {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            watch(account).staredAiTypes.add(call.param("subType", ""));
        }
        return ok("");
    }

    /** The AI sub-types the account has looked at. */
    public java.util.Set<String> staredAiTypes(BackendState.Account account) {
        synchronized (state) {
            return new java.util.HashSet<>(watch(account).staredAiTypes);
        }
    }

    /** MarketClosedReminderObj: the reminder is on while the stand-in's market is closed. */
    private Map<String, Object> closedReminder(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startTime", "");
        data.put("endTime", "");
        data.put("reminderFlag", state.tradeStatus != 0);
        data.put("productType", call.param("productType"));
        data.put("subType", call.param("subType"));
        return data;
    }

    /**
     * ProductDeliveryTime of the product (quotesCode; null for one the stand-in doesn't list): no
     * delivery date, its full name, closed ("2") while the stand-in's market is, and today's session
     * (UTC), the window tradeSymbols lists for the day.
     */
    private Map<String, Object> doTime(String code) {
        long day = 24L * 60 * 60 * 1000;
        long today = System.currentTimeMillis() / day * day;
        synchronized (state) {
            BackendState.Product product = state.findProduct(code);
            if (product == null) {
                return null;
            }
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("startTime", String.valueOf(today));
            session.put("endTime", String.valueOf(today + day - 1));
            List<Object> times = new ArrayList<>();
            times.add(session);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("deliveryTime", 0L);
            data.put("fullName", product.fullName);
            data.put("isClosed", state.tradeStatus != 0 ? "2" : "1");
            data.put("startTime", session.get("startTime"));
            data.put("endTime", session.get("endTime"));
            data.put("typeId", product.type);
            data.put("times", times);
            data.put("lp", product.excode);
            return data;
        }
    }

    /**
     * TradeBottomBannerObj: an account with no money is asked to deposit (type 1) until it closes
     * that banner; otherwise type 5, which shows nothing.
     */
    private Map<String, Object> bottomBanner(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean show;
        synchronized (state) {
            show = account != null && account.balance.signum() == 0 && !watch(account).closedBanners.contains("1");
        }
        data.put("content", show ? "Make your first deposit to start trading" : "");
        data.put("link", show ? "bkfxgo://cashin" : "");
        data.put("type", show ? 1 : 5);
        data.put("giftModel", null);
        return data;
    }

    /** Remembers the closed banner (closeBannerType) and answers with the banner that takes its place. */
    private Map<String, Object> closeBanner(Call call) {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(BackendStandIn.TOKEN_INVALID, "Please log in");
        }
        synchronized (state) {
            watch(account).closedBanners.add(call.param("closeBannerType", ""));
        }
        return ok(bottomBanner(account));
    }

    /** DanmuObj: the products the user trades at zero spread (A) or as a zero-spread pair (B); the stand-in grants none. */
    private Map<String, Object> spreadBarrage() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", "0");
        data.put("aList", "");
        data.put("bList", "");
        return data;
    }

    /** A data file of the oss host: a JSON array, Last-Modified the products' last change (HoldOrderTimeManager and MarginRateManager ask with HEAD first). */
    private void sendFile(Call call, List<Object> list) throws java.io.IOException {
        long modified = 0;
        synchronized (state) {
            for (BackendState.Product product : state.products) {
                modified = Math.max(modified, product.updateTime);
            }
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        call.exchange.getResponseHeaders().set("Last-Modified", format.format(new java.util.Date(modified)));
        call.send(200, "application/json; charset=utf-8", new com.google.gson.Gson().toJson(list).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * ProductCloseTimeObj per product: the sessions of the coming week, by day (UTC). While the
     * stand-in's market is open (tradeStatus 0) each day is one open window; closed, each is a close window.
     */
    private List<Object> tradeSymbols() {
        long day = 24L * 60 * 60 * 1000;
        long today = System.currentTimeMillis() / day * day;
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Product product : state.products) {
                List<Object> open = new ArrayList<>();
                List<Object> closed = new ArrayList<>();
                for (long start = today; start < today + 7 * day; start += day) {
                    Map<String, Object> window = new LinkedHashMap<>();
                    if (state.tradeStatus == 0) {
                        window.put("startTime", start);
                        window.put("endTime", start + day - 1);
                        open.add(window);
                    } else {
                        window.put("start", start);
                        window.put("end", start + day - 1);
                        closed.add(window);
                    }
                }
                Map<String, Object> symbol = new LinkedHashMap<>();
                symbol.put("code", product.code);
                symbol.put("name", product.name);
                symbol.put("typeId", product.type);
                symbol.put("closeTimes", closed);
                symbol.put("times", open);
                list.add(symbol);
            }
        }
        return list;
    }

    /** MarginFormulaObj per product: its rate is the current mid price, which margin and P/L conversions read. */
    private List<Object> productRates() {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Product product : state.products) {
                Map<String, Object> rate = new LinkedHashMap<>();
                rate.put("code", product.code);
                rate.put("rate", product.bid(now).add(product.ask(now)).divide(java.math.BigDecimal.valueOf(2)).toPlainString());
                list.add(rate);
            }
        }
        return list;
    }

    /** Candle length in seconds per cycle code ("type"; none: the one-minute time chart). */
    private static final Map<String, Long> CYCLES = new LinkedHashMap<>();
    static {
        String[] codes = {"11", "12", "13", "14", "10", "2", "3", "4", "5", "9", "6", "7"};
        long[] seconds = {1, 5, 15, 30, 60, 300, 900, 1800, 3600, 14400, 86400, 604800};
        for (int i = 0; i < codes.length; i++) {
            CYCLES.put(codes[i], seconds[i]);
        }
    }

    /**
     * ApiResult of KRequestDataObj: the last 100 candles of the product (code) and cycle (type)
     * up to now, from the moving price (open, high, low and close sampled within each candle), in
     * both candle and list; before startTime (ms) when given.
     */
    private Map<String, Object> candles(Map<String, String> params) {
        BackendState.Product product = state.findProduct(params.getOrDefault("code", ""));
        Map<String, Object> result = new LinkedHashMap<>();
        if (product == null) {
            result.put("status", 400);
            result.put("success", false);
            result.put("desc", "no such product");
            return result;
        }
        long length = CYCLES.getOrDefault(params.getOrDefault("type", ""), 60L) * 1000;
        long end = params.containsKey("startTime") ? Long.parseLong(params.get("startTime")) : System.currentTimeMillis();
        long first = (end / length - 99) * length;
        java.text.SimpleDateFormat label = new java.text.SimpleDateFormat(length < 86400000L ? "MM-dd HH:mm" : "yyyy-MM-dd", java.util.Locale.US);
        label.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        List<Object> list = new ArrayList<>();
        for (long start = first; start <= end; start += length) {
            long last = Math.min(start + length - 1, end);
            BigDecimal high = product.bid(start);
            BigDecimal low = high;
            for (int i = 1; i <= 4; i++) {
                BigDecimal price = product.bid(start + (last - start) * i / 4);
                high = high.max(price);
                low = low.min(price);
            }
            Map<String, Object> candle = new LinkedHashMap<>();
            candle.put("id", String.valueOf(start / 1000));
            candle.put("t", label.format(new java.util.Date(start)));
            candle.put("o", product.bid(start).toPlainString());
            candle.put("h", high.toPlainString());
            candle.put("l", low.toPlainString());
            candle.put("c", product.bid(last).toPlainString());
            candle.put("p", product.bid(last).toPlainString());
            // e: the candle's end (the app's timeLong), u: its start (timeLongKShow).
            candle.put("e", (start + length) / 1000);
            candle.put("u", start / 1000);
            candle.put("ut", start);
            list.add(candle);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("candle", list);
        data.put("list", list);
        data.put("lastClose", product.lastClose);
        data.put("startTime", String.valueOf(first));
        data.put("endTime", String.valueOf(end));
        result.put("status", 200);
        result.put("success", true);
        result.put("desc", "OK");
        result.put("data", data);
        return result;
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
        long now = System.currentTimeMillis();
        synchronized (state) {
            for (String item : codes.split(",")) {
                String code = item.contains("|") ? item.substring(item.lastIndexOf('|') + 1) : item;
                BackendState.Product product = state.findProduct(code.trim());
                if (product == null) {
                    continue;
                }
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("code", product.code);
                quote.put("excode", product.excode);
                quote.put("name", product.name);
                quote.put("fullName", product.fullName);
                Map<String, Object> moving = MarketQuoteServer.quote(product, now);
                quote.put("sell", product.bid(now).toPlainString());
                quote.put("buy", product.ask(now).toPlainString());
                quote.put("open", product.open);
                quote.put("top", moving.get("highest"));
                quote.put("low", moving.get("lowest"));
                quote.put("last_close", product.lastClose);
                quote.put("margin", moving.get("margin"));
                quote.put("mp", moving.get("mp"));
                quote.put("multiply", product.multiply);
                quote.put("isClosed", state.tradeStatus == 0 ? "0" : "1");
                quote.put("updatetime", String.valueOf(now));
                quote.put("time", String.valueOf(now));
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
}

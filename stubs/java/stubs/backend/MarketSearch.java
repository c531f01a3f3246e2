/*
 * Stand-in for the app's backend, which can't be had: the market's product search (the product
 * manager's search box) and the search screen's hot products, ranked by the taps the app records.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MarketSearch {

    /** The category of stock products (the search screen's stock list); the others are its currency list. */
    static final String STOCKS = "6";

    private final BackendState state;
    /** Taps on a hot product (save/click/record), by its name, over all users. */
    private final Map<String, Integer> clicks = new java.util.concurrent.ConcurrentHashMap<>();

    MarketSearch(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        r.json("/news/api/quotation/fuzzy/search", call -> Area.ok(search(call.param("type", ""), call.param("code", ""))));
        r.json("/group/post/search/default/more/v2", call -> Area.ok(hot(Integer.parseInt(call.param("pageSize", "5")), call.param("type", "1,3"))));
        r.json("/group/post/save/click/record", call -> {
            clicks.merge(call.param("topic", ""), 1, Integer::sum);
            return Area.ok(null);
        });
    }

    /** Optional2 of the products of the category or exchange (type; none: all) whose code or name holds the keyword. */
    private List<Object> search(String type, String keyword) {
        String key = keyword.toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Product p : state.products) {
                if ((type.isEmpty() || type.equals(p.type) || type.equals(p.excode)) && !key.isEmpty()
                        && (p.code.toLowerCase(Locale.ROOT).contains(key) || p.name.toLowerCase(Locale.ROOT).contains(key)
                        || p.fullName.toLowerCase(Locale.ROOT).contains(key))) {
                    Map<String, Object> code = new LinkedHashMap<>();
                    code.put("code", p.code);
                    code.put("excode", p.excode);
                    code.put("name", p.name);
                    code.put("fullName", p.fullName);
                    code.put("fullStockName", p.fullName);
                    code.put("tradeFlag", 1);
                    found.add(code);
                }
            }
        }
        return found;
    }

    /** SearchDefaultObj of each type asked for (1 currency, 3 stocks) that has products: the most tapped first, at their prices. */
    private List<Object> hot(int size, String types) {
        long now = System.currentTimeMillis();
        List<Object> lists = new ArrayList<>();
        for (String type : types.split(",")) {
            List<BackendState.Product> products = new ArrayList<>();
            synchronized (state) {
                for (BackendState.Product p : state.products) {
                    if ("3".equals(type.trim()) == STOCKS.equals(p.type)) {
                        products.add(p);
                    }
                }
            }
            products.sort((a, b) -> clicks.getOrDefault(b.name, 0) - clicks.getOrDefault(a.name, 0));
            List<Object> topics = new ArrayList<>();
            for (BackendState.Product p : products.subList(0, Math.min(size, products.size()))) {
                Map<String, Object> quote = MarketQuoteServer.quote(p, now);
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("name", p.name);
                topic.put("refCount", String.valueOf(clicks.getOrDefault(p.name, 0)));
                topic.put("hot", topics.isEmpty() ? 1 : 0);
                topic.put("code", p.code);
                topic.put("buy", quote.get("buyone"));
                topic.put("sell", quote.get("sellone"));
                topic.put("margin", quote.get("margin"));
                topic.put("mp", quote.get("mp"));
                topics.add(topic);
            }
            if (!topics.isEmpty()) {
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("type", Integer.parseInt(type.trim()));
                list.put("topicModel", topics);
                lists.add(list);
            }
        }
        return lists;
    }
}

/*
 * Stand-in for the app's backend, which can't be had: the market (products, their moving prices
 * from BackendState, quotes).
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketArea extends Area {

    @Override
    protected void register(Routes r) {
        r.json("/news/api/quotation/quote/list", call -> quotes(call.params));
        r.json("/news/api/quotation/quote/list/backup", call -> quotes(call.params));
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
                quote.put("sell", product.bid(now).toPlainString());
                quote.put("buy", product.ask(now).toPlainString());
                quote.put("open", product.open);
                quote.put("top", product.high);
                quote.put("low", product.low);
                quote.put("last_close", product.lastClose);
                quote.put("margin", product.margin);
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

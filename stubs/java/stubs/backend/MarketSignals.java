/*
 * Stand-in for the app's backend, which can't be had: the trading signals of the market area. Each
 * product has one signal per hour, worked out from its moving price over the hour before: the
 * pivot is that hour's average bid, the side is where the hour closed against it, take-profit and
 * stop-loss levels lie 0.5% and 1% from the pivot.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

final class MarketSignals {

    private static final long HOUR = 3_600_000L;

    private final BackendState state;

    MarketSignals(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        r.json("/app/singal/info", call -> {
            BackendState.Product product = state.findProduct(call.param("contactCode", ""));
            return product == null ? Area.fail("404", "No signal for this product") : Area.ok(signal(product, System.currentTimeMillis()));
        });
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
        s.put("writteOn", String.valueOf(hour));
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

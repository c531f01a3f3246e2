/*
 * Stand-in for the app's backend, which can't be had: the economic calendar of the market area.
 * Its releases follow a weekly schedule of the stand-in's own (each indicator on one weekday at one
 * time in the backend's zone, none at weekends); values are worked out from the indicator and the
 * day, an actual value is given once its time has passed. Holidays are fixed dates of the year.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MarketCalendar {

    /** One indicator of the schedule; guId is its id, each release's id is the day and the guId. */
    public static final class Indicator {
        final long guId;
        final String country;
        final String currency;
        final String title;
        final DayOfWeek day;
        final int hour;
        final int minute;
        /** importantLevel: 1 high, 2 medium, 3 low (the app shows 4 - level stars). */
        final int level;
        final List<String> products;
        /** The values move around base in steps; null base: a speech, which has none. */
        final BigDecimal base;
        final BigDecimal step;
        final String unit;

        public Indicator(long guId, String country, String currency, String title, DayOfWeek day, int hour, int minute,
                  int level, String base, String step, String unit, String... products) {
            this.guId = guId;
            this.country = country;
            this.currency = currency;
            this.title = title;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.level = level;
            this.base = base == null ? null : new BigDecimal(base);
            this.step = step == null ? null : new BigDecimal(step);
            this.unit = unit;
            this.products = Arrays.asList(products);
        }

        /** The value of the release of the given day (epoch day), from the indicator's own rule. */
        String value(long epochDay, int salt) {
            if (base == null) {
                return "";
            }
            long k = Math.floorMod(guId * 31 + epochDay * 17 + salt * 7L, 11) - 5;
            return base.add(step.multiply(BigDecimal.valueOf(k))).toPlainString() + unit;
        }
    }

    static final List<Indicator> SCHEDULE = Arrays.asList(
            new Indicator(1, "GB", "GBP", "GDP m/m", DayOfWeek.MONDAY, 7, 0, 1, "0.2", "0.1", "%", "GBPUSD"),
            new Indicator(2, "DE", "EUR", "German Ifo Business Climate", DayOfWeek.MONDAY, 9, 0, 3, "87.5", "0.4", "", "EURUSD"),
            new Indicator(3, "DE", "EUR", "ZEW Economic Sentiment", DayOfWeek.TUESDAY, 10, 0, 2, "12.0", "1.5", "", "EURUSD"),
            new Indicator(4, "US", "USD", "Fed Chair Speaks", DayOfWeek.TUESDAY, 18, 0, 1, null, null, "", "EURUSD", "XAUUSD"),
            new Indicator(5, "US", "USD", "CPI m/m", DayOfWeek.WEDNESDAY, 13, 30, 1, "0.3", "0.1", "%", "XAUUSD", "BTCUSD"),
            new Indicator(6, "US", "USD", "Crude Oil Inventories", DayOfWeek.WEDNESDAY, 15, 30, 2, "-1.2", "0.8", "M", "USOIL"),
            new Indicator(7, "US", "USD", "Initial Jobless Claims", DayOfWeek.THURSDAY, 13, 30, 2, "220", "6", "K", "EURUSD", "XAUUSD"),
            new Indicator(8, "GB", "GBP", "Retail Sales m/m", DayOfWeek.FRIDAY, 7, 0, 2, "0.4", "0.2", "%", "GBPUSD"),
            new Indicator(9, "US", "USD", "Nonfarm Payrolls", DayOfWeek.FRIDAY, 13, 30, 1, "180", "15", "K", "EURUSD", "GBPUSD", "XAUUSD"));

    /** Market holidays: month-day, country, name. */
    static final String[][] HOLIDAYS = {
            {"01-01", "US", "New Year's Day"}, {"07-04", "US", "Independence Day"},
            {"12-25", "GB", "Christmas Day"}, {"12-26", "GB", "Boxing Day"}};

    private final BackendState state;
    /** The indicators this calendar publishes: SCHEDULE to begin with. */
    public final List<Indicator> schedule = new ArrayList<>(SCHEDULE);

    MarketCalendar(BackendState state) {
        this.state = state;
    }

    void register(Routes r) {
        String base = "/lite/group/post/search/calendar/";
        r.json(base + "or/holiday/list", call -> Area.ok(list(call)));
        r.json(base + "detail", call -> detail(call));
        r.json(base + "detail/previous/list", call -> Area.ok(previous(call)));
        r.json(base + "or/holiday/current/value", call -> Area.ok(currentValues()));
    }

    private ZoneId zone() {
        return ZoneId.of(state.timezone);
    }

    private long pubTime(Indicator indicator, LocalDate date) {
        return date.atTime(indicator.hour, indicator.minute).atZone(zone()).toInstant().toEpochMilli();
    }

    /**
     * EconomicCalendar of queryDate: type "2" the holidays of that day, else the
     * releases of the day with an importantLevel in important ("1,2,3"), narrowed to those that
     * move the product code when given, in time order.
     */
    private Map<String, Object> list(Call call) {
        String query = call.param("queryDate", LocalDate.now(zone()).toString());
        // The app sends yyyy-MM-dd from its calendar, and the user's date order (dd-MM-yyyy) from some screens.
        LocalDate date = LocalDate.parse(query, java.time.format.DateTimeFormatter.ofPattern(query.indexOf('-') == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy"));
        List<Object> rows = new ArrayList<>();
        if ("2".equals(call.param("type"))) {
            for (String[] holiday : HOLIDAYS) {
                if (date.toString().endsWith(holiday[0])) {
                    Map<String, Object> row = row(date.toEpochDay() * 100 + 50 + rows.size(), 100 + rows.size(), holiday[1], holiday[1], holiday[2],
                            date.atStartOfDay(zone()).toInstant().toEpochMilli(), 3, "", "", "", new ArrayList<>());
                    row.put("time", "All day");
                    rows.add(row);
                }
            }
        } else {
            List<String> levels = Arrays.asList(call.param("important", "1,2,3").split(","));
            String code = call.param("code", "");
            long now = System.currentTimeMillis();
            for (Indicator indicator : schedule) {
                if (indicator.day == date.getDayOfWeek() && levels.contains(String.valueOf(indicator.level))
                        && (code.isEmpty() || indicator.products.contains(code))) {
                    rows.add(release(indicator, date, now));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bannerSlideCount", 3);
        for (String key : new String[] {"bubbleText1", "bubbleText2", "bubbleText3", "bubbleBtnText1", "bubbleBtnText2", "bubbleBtnText3"}) {
            data.put(key, "");
        }
        data.put("calendarList", rows);
        return data;
    }

    /** ForumEconomic of one release: pushType 2 once published (with its actual value), else 1. */
    private Map<String, Object> release(Indicator indicator, LocalDate date, long now) {
        long time = pubTime(indicator, date);
        boolean published = time <= now;
        long day = date.toEpochDay();
        List<Object> products = new ArrayList<>();
        synchronized (state) {
            for (String code : indicator.products) {
                BackendState.Product product = state.findProduct(code);
                if (product != null) {
                    products.add(product(product, now));
                }
            }
        }
        Map<String, Object> row = row(day * 100 + indicator.guId, indicator.guId, indicator.country, indicator.currency, indicator.title,
                time, indicator.level, published ? indicator.value(day, 0) : "", indicator.value(day, 1), indicator.value(day - 7, 0), products);
        row.put("pushType", published ? 2 : 1);
        row.put("beforePrevValue", indicator.value(day - 14, 0));
        row.put("content", indicator.title + " (" + indicator.currency + "), released every " + indicator.day.name().charAt(0)
                + indicator.day.name().substring(1).toLowerCase() + ".");
        return row;
    }

    private Map<String, Object> row(long id, long guId, String country, String currency, String title, long time, int level,
                                    String pub, String forecast, String prev, List<Object> products) {
        ZonedDateTime at = Instant.ofEpochMilli(time).atZone(zone());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("guId", guId);
        row.put("time", String.format("%02d:%02d", at.getHour(), at.getMinute()));
        row.put("nationalFlagUrl", "");
        row.put("countryCode", country);
        row.put("productCode", currency);
        row.put("importantLevel", level);
        row.put("title", title);
        row.put("pubValue", pub);
        row.put("forecastValue", forecast);
        row.put("prevValue", prev);
        row.put("pubTime", time);
        row.put("pubTimeStr", at.toLocalDateTime().toString().replace('T', ' '));
        row.put("pubDate", at.toLocalDate().toString());
        row.put("pubTimeYmd", at.toLocalDate().toString());
        row.put("pushType", 2);
        row.put("remindType", 0);
        row.put("productList", products);
        row.put("bannerList", new ArrayList<>());
        return row;
    }

    /** EconomicProduct: the product at its current price. */
    private static Map<String, Object> product(BackendState.Product product, long now) {
        Map<String, Object> quote = MarketQuoteServer.quote(product, now);
        List<String> last = new ArrayList<>();
        for (int i = 9; i >= 0; i--) {
            last.add(product.bid(now - i * 60_000L).toPlainString());
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("contract", product.code);
        row.put("excode", product.excode);
        row.put("fullName", product.fullName);
        row.put("icon", "");
        row.put("sell", quote.get("sellone"));
        row.put("buy", quote.get("buyone"));
        row.put("typeId", product.type);
        row.put("mp", quote.get("mp"));
        row.put("margin", product.margin);
        row.put("lastPrices", last);
        row.put("isClosed", "1");
        row.put("tag", "");
        row.put("tagName", "");
        row.put("quickTradeEnable", true);
        row.put("marketTradeEnable", true);
        row.put("buyRate", "");
        return row;
    }

    /** The indicator and day of a release id (day * 100 + guId); null when it names none. */
    private Indicator indicatorOf(long id) {
        for (Indicator indicator : schedule) {
            if (Math.floorMod(id, 100) == indicator.guId && LocalDate.ofEpochDay(Math.floorDiv(id, 100)).getDayOfWeek() == indicator.day) {
                return indicator;
            }
        }
        return null;
    }

    /** ForumEconomic of the release id. */
    private Map<String, Object> detail(Call call) {
        long id = Long.parseLong(call.param("id", "0"));
        Indicator indicator = indicatorOf(id);
        if (indicator == null) {
            return Area.fail("404", "No such event");
        }
        return Area.ok(release(indicator, LocalDate.ofEpochDay(Math.floorDiv(id, 100)), System.currentTimeMillis()));
    }

    /** EconomicCalendarObj: the published releases of the indicator guId, newest first, one page (page from 1, pageSize). */
    private List<Object> previous(Call call) {
        long guId = Long.parseLong(call.param("guId", "0"));
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        List<Object> list = new ArrayList<>();
        for (Indicator indicator : schedule) {
            if (indicator.guId != guId) {
                continue;
            }
            long now = System.currentTimeMillis();
            LocalDate date = LocalDate.now(zone());
            while (date.getDayOfWeek() != indicator.day || pubTime(indicator, date) > now) {
                date = date.minusDays(1);
            }
            date = date.minusWeeks((long) (page - 1) * size);
            for (int i = 0; i < size; i++, date = date.minusWeeks(1)) {
                long day = date.toEpochDay();
                ZonedDateTime at = Instant.ofEpochMilli(pubTime(indicator, date)).atZone(zone());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(day * 100 + guId));
                row.put("pubDate", date.toString());
                row.put("pubTime", String.format("%02d:%02d", at.getHour(), at.getMinute()));
                row.put("pubValue", indicator.value(day, 0));
                row.put("forecastValue", indicator.value(day, 1));
                row.put("prevValue", indicator.value(day - 7, 0));
                row.put("beforePrevValue", indicator.value(day - 14, 0));
                list.add(row);
            }
        }
        return list;
    }

    /** EconomicPubValueEvent of today's releases that are out. */
    private List<Object> currentValues() {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now(zone());
        List<Object> list = new ArrayList<>();
        for (Indicator indicator : schedule) {
            if (indicator.day == today.getDayOfWeek() && pubTime(indicator, today) <= now) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("id", today.toEpochDay() * 100 + indicator.guId);
                value.put("guId", indicator.guId);
                value.put("pubValue", indicator.value(today.toEpochDay(), 0));
                list.add(value);
            }
        }
        return list;
    }
}

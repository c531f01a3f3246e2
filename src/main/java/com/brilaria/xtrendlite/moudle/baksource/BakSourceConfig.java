package com.brilaria.xtrendlite.moudle.baksource;

import android.content.Context;

import com.brilaria.xtrendlite.kchart.entity.KlineCycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings of the quote source: the exchange code every product is quoted under ("XTREND", codes
 * are written "XTREND|code"), the HTTP endpoints that serve quotes and candles when the market
 * socket does not (the back source), and the chart cycles.
 * <p>
 * Cycle codes: "11" 1s, "12" 5s, "13" 15s, "14" 30s (quick trade), "10" 1m, "2" 5m, "3" 15m,
 * "4" 30m, "5" 1h, "9" 4h, "6" 1 day, "7" 1 week. The lists and maps are shared; callers copy the
 * lists before handing them to an adapter. reset() empties them and reload() fills them again,
 * as MyApplication does after a language change.
 */
public class BakSourceConfig {

    /** Exchange code of every product; also the optional "type". */
    public static final String DEFAULT_EXCODE = "XTREND";
    public static final String EXCODE = DEFAULT_EXCODE;
    public static final String DEFAULT_EXCHANGE_CODE = DEFAULT_EXCODE;
    /** Exchange whose account cache lives 5 h in TradeHelper.isCacheValid. */
    public static final String LONG_CACHE_EXCODE = DEFAULT_EXCODE;

    public static final String DEFAULT_TYPE = DEFAULT_EXCODE;
    /** Type that the old "WEIPAN" optionals are moved to. */
    public static final String MIGRATED_TYPE = DEFAULT_EXCODE;
    public static final String SOURCE_TYPE = DEFAULT_EXCODE;

    /** Prefix of a subscription code, "XTREND|code". */
    public static final String PREFIX = DEFAULT_EXCODE;
    public static final String CODE_PREFIX = DEFAULT_EXCODE;
    public static final String KEY_PREFIX = DEFAULT_EXCODE;
    public static final String SOURCE_PREFIX = DEFAULT_EXCODE;
    public static final String T = DEFAULT_EXCODE;

    /** Optional types whose codes are subscribed and quoted. */
    public static final Set<String> SUPPORTED_TYPES =
            Collections.unmodifiableSet(new HashSet<>(Collections.singletonList(DEFAULT_TYPE)));
    /** Exchange codes the product page can show. */
    public static final Set<String> REGISTERED_EXCODES =
            Collections.unmodifiableSet(new HashSet<>(Collections.singletonList(DEFAULT_EXCODE)));

    /** Quotes of a code list ("codes" = "XTREND|A,XTREND|B"). */
    public static final String QUOTE_URL = "/news/api/quotation/quote/list";
    /** Same request, asked once when QUOTE_URL fails. */
    public static final String QUOTE_BACKUP_URL = "/news/api/quotation/quote/list/backup";
    /** Quotes of the optional (favourite) list from the back source. */
    public static final String OPTIONAL_URL = "/news/api/quotation/optional/list";
    public static final String FALLBACK_OPTIONAL_URL = "/news/api/quotation/optional/list/backup";
    /** Time-sharing line of one product, with and without a "type" parameter. */
    public static final String LOAD_URL_PLAIN = "/news/api/quotation/tickChart";
    public static final String LOAD_URL_TYPED = "/news/api/quotation/tickChart/type";
    /** Candles of one product and cycle, with and without a "type" parameter. */
    public static final String CANDLE_URL_PLAIN = "/news/api/quotation/candle";
    public static final String CANDLE_URL_TYPED = "/news/api/quotation/candle/type";
    /** Paged candle list ("pageSize", "ut"). */
    public static final String FALLBACK_URL_LIST = "/news/api/quotation/candle/list";

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Cycle code to label. */
    public static final Map<String, String> cycleMap = new LinkedHashMap<>();
    /** Cycle code to the length of one candle in milliseconds. */
    public static final Map<String, Long> CYCLE_SPACE = new LinkedHashMap<>();
    public static final Map<String, Long> cycleIntervals = CYCLE_SPACE;
    /** Cycle code to the time-axis label pattern of the quick-trade chart. */
    public static final Map<String, String> cycleDateFormats = new LinkedHashMap<>();

    /** Quick-trade cycles until the server sends its period list. */
    public static final List<KlineCycle> CYCLES = new ArrayList<>();
    public static final List<KlineCycle> cycles = CYCLES;
    /** Cycles of the product chart. */
    public static final List<KlineCycle> KLINE_CYCLES = new ArrayList<>();
    public static final List<KlineCycle> CYCLE_LIST = KLINE_CYCLES;

    private static final String[] QUICK_CODES = {"11", "12", "10", "2"};
    private static final String[] KLINE_CODES = {"10", "2", "3", "4", "5", "9", "6", "7"};

    static {
        reload();
    }

    /** Product chart cycles for a screen. */
    public static List<KlineCycle> getSources(Context context) {
        if (KLINE_CYCLES.isEmpty()) {
            reload();
        }
        return KLINE_CYCLES;
    }

    public static synchronized void reset() {
        cycleMap.clear();
        CYCLE_SPACE.clear();
        cycleDateFormats.clear();
        CYCLES.clear();
        KLINE_CYCLES.clear();
    }

    public static synchronized void reload() {
        reset();
        putCycle("11", "1s", SECOND, "HH:mm:ss");
        putCycle("12", "5s", 5 * SECOND, "HH:mm:ss");
        putCycle("13", "15s", 15 * SECOND, "HH:mm:ss");
        putCycle("14", "30s", 30 * SECOND, "HH:mm:ss");
        putCycle("10", "1m", MINUTE, "HH:mm");
        putCycle("2", "5m", 5 * MINUTE, "HH:mm");
        putCycle("3", "15m", 15 * MINUTE, "HH:mm");
        putCycle("4", "30m", 30 * MINUTE, "MM-dd HH:mm");
        putCycle("5", "1h", HOUR, "MM-dd HH:mm");
        putCycle("9", "4h", 4 * HOUR, "MM-dd HH:mm");
        putCycle("6", "1D", DAY, "yyyy-MM-dd");
        putCycle("7", "1W", 7 * DAY, "yyyy-MM-dd");
        for (String code : QUICK_CODES) {
            CYCLES.add(new KlineCycle(cycleMap.get(code), code));
        }
        for (String code : KLINE_CODES) {
            KLINE_CYCLES.add(new KlineCycle(cycleMap.get(code), code));
        }
    }

    private static void putCycle(String code, String label, long millis, String datePattern) {
        cycleMap.put(code, label);
        CYCLE_SPACE.put(code, millis);
        cycleDateFormats.put(code, datePattern);
    }
}

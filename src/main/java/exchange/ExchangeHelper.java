package exchange;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilaria.xtrendlite.config.ExchangeManager;
import com.brilaria.xtrendlite.entity.Exchange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The exchange the app currently works with, and exchange code to id lookups over the exchanges of
 * the startup config (ExchangeManager).
 */
public class ExchangeHelper {

    private static final String PREFS = "exchange_helper";
    private static final String KEY_CURRENT = "current_excode";
    private static final String KEY_USER_EXCHANGES = "user_exchanges";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The current exchange code: the one last set, else the first exchange of the startup config,
     * else "".
     */
    public static String getCurrentExchange(Context context) {
        String excode = prefs(context).getString(KEY_CURRENT, "");
        if (excode != null && !excode.isEmpty()) {
            return excode;
        }
        HashMap<String, Exchange> exchanges = ExchangeManager.getInstance().getExchangeMap();
        if (exchanges != null && !exchanges.isEmpty()) {
            return exchanges.keySet().iterator().next();
        }
        return "";
    }

    public static void setCurrentExchange(Context context, String excode) {
        prefs(context).edit().putString(KEY_CURRENT, excode == null ? "" : excode).apply();
    }

    /** Remembers an exchange of the signed-in user's exchange list. */
    public static void saveExchange(Context context, String excode) {
        if (excode == null || excode.isEmpty()) {
            return;
        }
        SharedPreferences sp = prefs(context);
        Set<String> saved = new HashSet<>(sp.getStringSet(KEY_USER_EXCHANGES, new HashSet<String>()));
        if (saved.add(excode)) {
            sp.edit().putStringSet(KEY_USER_EXCHANGES, saved).apply();
        }
    }

    /** True when the startup config lists an exchange with this code. */
    public static boolean isSupportedExcode(String excode) {
        HashMap<String, Exchange> exchanges = ExchangeManager.getInstance().getExchangeMap();
        return excode != null && exchanges != null && exchanges.containsKey(excode);
    }

    /** The id of the exchange with this code, 0 when the startup config has none. */
    public static int getExchangeId(Context context, String excode) {
        HashMap<String, Exchange> exchanges = ExchangeManager.getInstance().getExchangeMap();
        if (excode == null || exchanges == null) {
            return 0;
        }
        Exchange exchange = exchanges.get(excode);
        return exchange == null ? 0 : exchange.getExchangeId();
    }

    public static int getCurrentExchangeId(Context context) {
        return getExchangeId(context, getCurrentExchange(context));
    }
}

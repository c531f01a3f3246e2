/*
 * Holds app-wide product settings. A lazily created singleton keeps a synchronized list of trade
 * products. setProducts replaces that list and clearProducts empties it. Static helpers map
 * product codes to decimal-place strings and strip four major currency pairs, either from a
 * comma-separated code string or from a list of Optional entries.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;
import android.os.Handler;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppManager {

    private static AppManager instance;
    /**
     * Each single call on this list is synchronized, but the clear and addAll in setProducts are
     * two separate calls.
     */
    private List<TradeProduct> products = Collections.synchronizedList(new ArrayList<TradeProduct>());
    public static int REFRESH_INTERVAL_MS = 3000;
    /**
     * Decimal counts are stored as strings, and getDecimals turns any code not listed into "0".
     */
    public static Map<String, String> decimalsByCode = new HashMap<>();

    static {
        decimalsByCode.put("XAUUSD", "3");
        decimalsByCode.put("XAGUSD", "5");
        decimalsByCode.put("EURUSD", "2");
        decimalsByCode.put("AUDUSD", "2");
        decimalsByCode.put("USDJPY", "2");
        decimalsByCode.put("GBPUSD", "2");
        decimalsByCode.put("WTI", "6");
    }

    /**
     * Splits on commas, drops each entry exactly equal to one of the four FXGO-prefixed codes, and
     * rejoins the rest with commas. For example, "FXGO|EURUSD,FXGO|XAUUSD" becomes "FXGO|XAUUSD".
     * Entries with surrounding spaces don't match and are kept.
     */
    public static String removeFxgoCodes(String currencyPairCodes) {
        Set<String> set = new HashSet<>();
        set.add("FXGO|EURUSD");
        set.add("FXGO|AUDUSD");
        set.add("FXGO|USDJPY");
        set.add("FXGO|GBPUSD");
        String[] strings = currencyPairCodes.split(",");
        String w = "";
        for (String string : strings) {
            if (!set.contains(string)) {
                w += string + ",";
            }
        }
        // Strips the trailing comma; if every entry was dropped, w stays empty and "" is returned.
        if (w.length() > 0) {
            w = w.substring(0, w.length() - 1);
        }
        return w;
    }

    /**
     * Removes in place, through the iterator so the list isn't changed mid-iteration, each
     * Optional whose product code is one of the four bare pair codes; the list must support
     * remove.
     */
    public static void removeMajorPairs(List<Optional> optionalList) {
        Set<String> set = new HashSet<>();
        set.add("EURUSD");
        set.add("AUDUSD");
        set.add("USDJPY");
        set.add("GBPUSD");
        Iterator<Optional> iterator = optionalList.iterator();
        while (iterator.hasNext()) {
            if (set.contains(iterator.next().getProductCode())) {
                iterator.remove();
            }
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }


    /**
     * A null or empty argument leaves the stored list as it was; otherwise its contents replace
     * the stored ones.
     */
    public void setProducts(List<TradeProduct> products) {
        if (products != null && products.size() > 0) {
            this.products.clear();
            this.products.addAll(products);
        }
    }


    /**
     * For example, "XAUUSD" gives "3" and an unlisted code gives "0".
     */
    public static String getDecimals(String productCode) {
        String decimal = decimalsByCode.get(productCode);
        if (decimal == null) {
            decimal = "0";
        }
        return decimal;
    }


    public void loadProducts(final Context context, final Handler.Callback callback) {
    }

    public void clearProducts() {
        products.clear();
    }



}

package com.brilaria.xtrendlite.moudle.baksource;

import android.content.Context;
import android.text.TextUtils;

import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.entity.QuoteList;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quotes from the back source: the HTTP quote endpoints of BakSourceConfig, used where the market
 * socket has not delivered a price yet. Codes are written "type|productCode" and joined with
 * commas; only types in BakSourceConfig.SUPPORTED_TYPES are served.
 */
public class BackSourceChecker {

    /**
     * Receives the quotes of an asynchronous request. Each caller overrides the methods it needs.
     */
    public interface ProductDataCallback {
        /** Quotes of check(String, ProductDataCallback). */
        default void onSuccess(List<Optional> optionals) {
        }

        /** The request of check(String, ProductDataCallback) failed. */
        default void error(String msg) {
        }

        /** Quotes of loadProducts, in the order the server sent them. */
        default void onDataLoaded(List<Optional> data) {
        }
    }

    /**
     * True when the list is not empty and every entry is "type|code" with a supported type.
     */
    public static boolean isValid(String codes) {
        if (TextUtils.isEmpty(codes)) {
            return false;
        }
        boolean any = false;
        for (String entry : codes.split(",")) {
            if (TextUtils.isEmpty(entry.trim())) {
                continue;
            }
            String[] parts = entry.trim().split("\\|");
            if (parts.length < 2 || !BakSourceConfig.SUPPORTED_TYPES.contains(parts[0])) {
                return false;
            }
            any = true;
        }
        return any;
    }

    /**
     * True when the codes are served by the back source, which quotes every supported type.
     */
    public static boolean isBackSource(String codes) {
        return isValid(codes);
    }

    /**
     * The latest back-source quote of the optional's product, or the optional itself when none
     * has arrived yet or its type is not served. Reads the quote cache only, so it may run on the
     * main thread.
     */
    public static Optional check(Context context, Optional optional) {
        if (optional == null || !BakSourceConfig.SUPPORTED_TYPES.contains(optional.getType())) {
            return optional;
        }
        Optional cached = OptionalQuoteCache.getInstance().getOptional(optional.getProductCode());
        return cached != null ? cached : optional;
    }

    /**
     * Fetches the quotes of the codes synchronously (QUOTE_URL, then QUOTE_BACKUP_URL once on
     * failure) and hands them to the quote cache. With save, the prices are also written into the
     * stored optionals of the same type and code. Must run off the main thread.
     */
    public static List<Optional> check(Context context, String codes, boolean save) {
        List<Optional> quotes = new ArrayList<>();
        if (!isValid(codes)) {
            return quotes;
        }
        Map<String, String> params = params(codes);
        HttpResponse<QuoteList> response = HttpClient.fetchSyncWithParams(BakSourceConfig.QUOTE_URL, params, QuoteList.class);
        if (!response.isSuccess() || response.getData() == null) {
            response = HttpClient.fetchSyncWithParams(BakSourceConfig.QUOTE_BACKUP_URL, params, QuoteList.class);
        }
        if (response.isSuccess() && response.getData() != null) {
            quotes = KChartViewModel.toOptionals(response.getData().getList());
            OptionalQuoteCache.getInstance().pushOptionalList(quotes);
            if (save && context != null) {
                OptionalDao dao = new OptionalDao(context);
                for (Optional quote : quotes) {
                    Optional stored = dao.findByTypeAndTreaty(quote.getType(), quote.getTreaty());
                    if (stored != null) {
                        copyPrices(quote, stored);
                        dao.updateOptional(stored);
                    }
                }
            }
        }
        return quotes;
    }

    /**
     * Fetches the quotes of the codes; the answer comes on the main thread through onSuccess or
     * error.
     */
    public static void check(String codes, ProductDataCallback callback) {
        if (!isValid(codes)) {
            if (callback != null) {
                callback.error("");
            }
            return;
        }
        HttpClient.submit(BakSourceConfig.QUOTE_URL, params(codes), new ApiCallback<QuoteList>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<QuoteList> response) {
                if (callback == null) {
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    callback.onSuccess(KChartViewModel.toOptionals(response.getData().getList()));
                } else {
                    callback.error(response.getErrorInfo());
                }
            }
        });
    }

    /**
     * Fetches the quotes of the given product codes of the default exchange; the answer comes on
     * the main thread through onDataLoaded, and nothing comes when the request fails.
     */
    public static void loadProducts(List<String> productCodes, ProductDataCallback callback) {
        if (productCodes == null || productCodes.isEmpty()) {
            return;
        }
        StringBuilder codes = new StringBuilder();
        for (String code : productCodes) {
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(BakSourceConfig.CODE_PREFIX).append('|').append(code);
        }
        if (codes.length() == 0) {
            return;
        }
        HttpClient.submit(BakSourceConfig.QUOTE_URL, params(codes.toString()), new ApiCallback<QuoteList>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<QuoteList> response) {
                if (callback != null && response.isSuccess() && response.getData() != null) {
                    callback.onDataLoaded(KChartViewModel.toOptionals(response.getData().getList()));
                }
            }
        });
    }

    private static Map<String, String> params(String codes) {
        Map<String, String> params = new HashMap<>();
        params.put("codes", codes);
        return params;
    }

    private static void copyPrices(Optional from, Optional to) {
        to.setSellone(from.getSellone());
        to.setBuyone(from.getBuyone());
        to.setMargin(from.getMargin());
        to.setMp(from.getMp());
        to.setOpening(from.getOpening());
        to.setHighest(from.getHighest());
        to.setLowest(from.getLowest());
        to.setClosed(from.getClosed());
        to.setTime(from.getTime());
    }
}

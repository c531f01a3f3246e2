/*
 * Fetches one product's K-line candles with a single blocking HTTP request and returns them
 * sorted. The request map carries the exchange, the product code, the optional period, the
 * zero-spread settings from the startup configuration and the current trade direction. Which
 * endpoint is used depends on whether a period is given.
 */
package com.brilaria.xtrendlite.kchart.data;

import android.content.Context;

import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KRequestDataObj;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Loads K-line candles synchronously (call it off the main thread).
 */
public class KLineHelper {

    private KLineHelper() {
    }

    /**
     * The candles of product code on exchange source for period interval, oldest first, from the
     * candle endpoint; null when the request fails.
     */
    public static List<KCandleObj> getKlineAsc4Weipan(Context context, String source, String code, String interval) {
        HashMap<String, String> request = new HashMap<>();
        request.put("excode", source);
        request.put("code", code);
        // With a null or empty interval, the plain candle URL is used and no "type" key is sent;
        // otherwise the typed URL receives the period.
        String url = BakSourceConfig.CANDLE_URL_PLAIN;
        if (StringUtils2.isNotEmpty(interval)) {
            url = BakSourceConfig.CANDLE_URL_TYPED;
            request.put("type", interval);
        }
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());
        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));
        HttpResponse<KRequestDataObj> response = HttpClient.fetchSync(url, request, KRequestDataObj.class, null);
        // A null response, a failed one, or one without data all give null, which is kept apart
        // from the empty list returned below.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return null;
        }
        List<KCandleObj> candles = new KChartViewModel().toCandles(response.getData().getCandle());
        if (candles == null) {
            return new ArrayList<>();
        }
        // Relies on KCandleObj's natural ordering to give oldest-first order.
        Collections.sort(candles);
        return candles;
    }
}

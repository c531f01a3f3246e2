/*
 * Fetches candle series and quote lists over HTTP, converts the server objects into KCandleObj and
 * Optional, and publishes them through four LiveData fields. Candle loaders try one endpoint and,
 * on a reply that is not ok or has no data, fall back to a second: loadCandlesWithFallback to
 * loadCandles (into candleResult), loadBackupCandles to loadSourceCandles, and loadPagedCandles to
 * loadCandlePage (into candles). Every request also carries the spread settings from
 * StartupConfigManager and a priceType from TradeHelper.getTradeDirection(), read at call time.
 * Several loaders write the same LiveData with postValue, so an observer sees only the latest
 * posted value and cannot tell which loader produced it.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KRequestCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KRequestDataObj;
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.product.entity.Quote;
import com.brilaria.xtrendlite.moudle.product.entity.QuoteList;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.ApiResult;
import com.brilaria.xtrendlite.net.http.HttpCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.PageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * K线与自选行情数据请求
 */
public class KChartViewModel extends ViewModel {
    private static final String TAG = "d";
    /**
     * These public fields stay null until their getter first runs; every callback here goes
     * through the getters, so outside code should too.
     */
    public MutableLiveData<List<KCandleObj>> candles;
    public MutableLiveData<List<Optional>> optionals;
    public MutableLiveData<List<Optional>> favoriteOptionals;
    public MutableLiveData<List<KCandleObj>> candleResult;

    /**
     * Maps quotes one to one and never returns null: a null or empty input gives an empty list.
     * Product code, custom code and treaty all share one value, the quote code with the name as
     * fallback, and updatetime becomes 0 when it does not parse.
     */
    public static List<Optional> toOptionals(List<Quote> list) {
        List<Optional> optionalList = new ArrayList<>();
        if (ListUtils.isNotEmpty(list)) {
            for (Quote quote : list) {
                Optional optional = new Optional();
                optional.setTitle(quote.getName());
                optional.setType(quote.getExcode());
                optional.setOpening(quote.getOpen());
                optional.setHighest(quote.getTop());
                optional.setLowest(quote.getLow());
                optional.setClosed(quote.getLastClose());
                optional.setSellone(quote.getSell());
                optional.setBuyone(quote.getBuy());
                optional.setMargin(quote.getMargin());
                optional.setTime(NumberUtils.parseLongOrDefault(quote.getUpdatetime(), 0));
                optional.setMp(quote.getMp());
                String customCode = NumberUtils.stringOrDefault(quote.getCode(), optional.getTitle());
                optional.setProductCode(customCode);
                optional.setCustomCode(customCode);
                optional.setTreaty(optional.getCustomCode());
                optional.setMultiply(quote.getMultiply());
                // Copied only when non-empty, so an empty list from the quote leaves the
                // Optional's own default in place.
                if (ListUtils.isNotEmpty(quote.getLastPrices())) {
                    optional.setLastPrices(quote.getLastPrices());
                }
                optional.setInitData(true);
                optionalList.add(optional);
            }
        }
        return optionalList;
    }

    /**
     * Second stage used when the first request of loadCandlesWithFallback fails; it repeats that
     * request against the LOAD_URL endpoints and posts null to candleResult when this one fails
     * too, which ends the chain.
     */
    private void loadCandles(String excode, String code, String type, long ut) {
        HashMap<String, String> request = new HashMap<>();
        request.put("excode", excode);
        request.put("code", code);

        String url = "";
        // A non-empty type picks the typed endpoint and adds the type field; an empty or null type
        // picks the plain endpoint and sends no type.
        if (StringUtils2.isNotEmpty(type)) {
            url = BakSourceConfig.LOAD_URL_TYPED;
            request.put("type", type);
        } else {
            url = BakSourceConfig.LOAD_URL_PLAIN;
        }
        // Spread type and codes are read from StartupConfigManager on every request, so a config
        // change applies to the next load without recreating this ViewModel.
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));
        // A ut of 0 leaves startTime out of the request; any other value is sent as its decimal
        // string.
        if (ut != 0) {
            request.put("startTime", String.valueOf(ut));
        }

        // url is always set by the branch above, so this check only skips the request when the
        // chosen BakSourceConfig constant is empty.
        if (StringUtils2.isNotEmpty(url)) {
            HttpClient.submitWithCallback(url, request, new HttpCallback<KRequestDataObj>() {
                @Override
                public void onResult(ApiResult<KRequestDataObj> response) {
                    //请求返回成功
                    if (response.isOk() && response.getData() != null) {
                        //下面是列表数据
                        List<KRequestCandleObj> candleList = response.getData().getCandle();
                        List<KCandleObj> candles = null;
                        // The plain branch normalizes the list field, as loadCandlesWithFallback
                        // does for the same case.
                        if (StringUtils2.isNotEmpty(type)) {
                            //如果传了周期，则按照 candle 的方案返回
                            candles = toCandles(candleList);
                        } else {
                            candles = toNormalizedCandles(response.getData(), response.getData().getList());
                        }
                        getCandleResult().postValue(candles);
                    } else {
                        // A null here means both endpoints failed, but a successful reply can also
                        // post null, because toCandles and toNormalizedCandles return null for a
                        // null or empty list.
                        getCandleResult().postValue(null);
                    }
                }
            });
        }
    }

    public MutableLiveData<List<Optional>> getOptionals() {
        if (optionals == null) {
            optionals = new MutableLiveData<>();
        }
        return optionals;
    }

    public MutableLiveData<List<KCandleObj>> getCandles() {
        if (candles == null) {
            candles = new MutableLiveData<>();
        }
        return candles;
    }

    public MutableLiveData<List<KCandleObj>> getCandleResult() {
        if (candleResult == null) {
            candleResult = new MutableLiveData<>();
        }
        return candleResult;
    }

    public MutableLiveData<List<Optional>> getFavoriteOptionals() {
        if (favoriteOptionals == null) {
            favoriteOptionals = new MutableLiveData<>();
        }
        return favoriteOptionals;
    }


    /**
     * Returns null for a null or empty list, yet an empty list when the zero check drops every
     * candle, so callers must handle both. Prices parse to 0 on bad input, and e and u are seconds
     * multiplied by 1000, so "1700000000" becomes 1700000000000 ms.
     */
    public List<KCandleObj> toCandles(List<KRequestCandleObj> candleList) {
        if (candleList != null && !candleList.isEmpty()) {
            List<KCandleObj> candles = new ArrayList<>();
            for (KRequestCandleObj data : candleList) {
                KCandleObj candle = new KCandleObj();
                candle.setId(data.getId());
                candle.setHigh(NumberUtils.parseDoubleOrDefault(data.getH(), 0));
                candle.setLow(NumberUtils.parseDoubleOrDefault(data.getL(), 0));
                candle.setOpen(NumberUtils.parseDoubleOrDefault(data.getO(), 0));
                candle.setClose(NumberUtils.parseDoubleOrDefault(data.getC(), 0));
                // Close2 keeps the server's close text as given, "0" when absent, and sell copies
                // that text.
                candle.setClose2(NumberUtils.stringOrDefault(data.getC(), "0"));
                // The price tag at the newest candle reads its sell, which a quote later moves.
                candle.setSell(candle.getClose2());

                candle.setTimeLong(NumberUtils.parseLongOrDefault(data.getE(), 0) * 1000);
                candle.setTimeLongKShow(NumberUtils.parseLongOrDefault(data.getU(), 0) * 1000);

                candle.setTime(DateUtils.formatTimeLong(MyApplication.getInstance(), candle.getTimeLong()));
                candle.setTime(NumberUtils.stringOrDefault(data.getT(), ""));
                candle.setUt(data.getUt());
                // Any price of 0, including one that failed to parse, drops the candle, so no
                // candle with a zero price reaches the list.
                if (candle.getOpen() == 0
                        || candle.getHigh() == 0
                        || candle.getLow() == 0
                        || candle.getClose() == 0) {
                    continue;
                }
                candles.add(candle);
            }
            // Order comes from KCandleObj's own compareTo and is applied after filtering; the
            // server order is not kept.
            Collections.sort(candles);
            return candles;
        }
        return null;
    }

    /**
     * Builds candles from the plain list field and adds a running mean of closes in the order
     * received: closes 10, 12, 14 give norm values 10, 11 and 12. Unlike toCandles it drops
     * nothing, so zero prices stay, and every candle copies the response's start and end times.
     */
    public List<KCandleObj> toNormalizedCandles(KRequestDataObj data, List<KRequestCandleObj> candleList) {
        if (data != null && candleList != null && !candleList.isEmpty()) {
            List<KCandleObj> candles = new ArrayList<>();
            double sum = 0;
            for (int i = 0; i < candleList.size(); i++) {
                KRequestCandleObj minute = candleList.get(i);
                KCandleObj candle = new KCandleObj();
                candle.setClose(NumberUtils.parseDoubleOrDefault(minute.getP(), 0));
                candle.setOpen(NumberUtils.parseDoubleOrDefault(minute.getP(), 0));
                // t is in seconds and becomes milliseconds here, while the display time is
                // formatted from u.
                candle.setTimeLong(NumberUtils.parseLongOrDefault(minute.getT(), 0) * 1000);

                candle.setHigh(NumberUtils.parseDoubleOrDefault(minute.getH(), 0));
                candle.setLow(NumberUtils.parseDoubleOrDefault(minute.getL(), 0));
                candle.setOpen(NumberUtils.parseDoubleOrDefault(minute.getO(), 0));
                candle.setClose(NumberUtils.parseDoubleOrDefault(minute.getC(), 0));
                candle.setSell(minute.getC());

                candle.setTimeLongKShow(NumberUtils.parseLongOrDefault(minute.getU(), NumberUtils.parseLongOrDefault(minute.getU(), 0)) * 1000);
                candle.setTime(DateUtils.formatTime(MyApplication.getInstance(), minute.getU()));
                candle.setStartTime(data.getStartTime());
                candle.setEndTime(data.getEndTime());

                // sum and index i cover every candle so far in arrival order, and the sort comes
                // only afterwards; if the server sends candles out of time order, the norm values
                // follow arrival order, not the sorted one.
                sum += candle.getClose();
                candle.setNormValue(sum / (i + 1));

                candles.add(candle);
            }
            Collections.sort(candles);
            return candles;
        }
        return null;

    }

    /**
     * Entry point for candleResult: it asks a CANDLE_URL endpoint first and, on failure, hands the
     * same four arguments to loadCandles. With a type it reads the candle field through toCandles;
     * without one it reads the list field through toNormalizedCandles.
     */
    public void loadCandlesWithFallback(String excode, String code, String type, long ut) {
        HashMap<String, String> request = new HashMap<>();
        request.put("excode", excode);
        request.put("code", code);
        String url;
        if (StringUtils2.isNotEmpty(type)) {
            url = BakSourceConfig.CANDLE_URL_TYPED;
            request.put("type", type);
        } else {
            url = BakSourceConfig.CANDLE_URL_PLAIN;
        }
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));
        if (ut != 0) {
            request.put("startTime", String.valueOf(ut));
        }

        if (StringUtils2.isNotEmpty(url)) {
            HttpClient.submitWithCallback(url, request, new HttpCallback<KRequestDataObj>() {
                @Override
                public void onResult(ApiResult<KRequestDataObj> response) {
                    if (response.isOk() && response.getData() != null) {
                        List<KCandleObj> candles = null;
                        if (StringUtils2.isNotEmpty(type)) {
                            List<KRequestCandleObj> candleList = response.getData().getCandle();
                            //如果传了周期，则按照 candle 的方案返回
                            candles = toCandles(candleList);
                        } else {
                            List<KRequestCandleObj> list = response.getData().getList();
                            candles = toNormalizedCandles(response.getData(), list);
                        }
                        getCandleResult().postValue(candles);
                    } else {
                        //请求返回异常，再根据是不是有周期的情况，选择性的调用另一个接口
                        loadCandles(excode, code, type, ut);
                    }
                }
            });
        }
    }


    /**
     * Last stage of the loadBackupCandles chain: reads the plain list from LOAD_URL_PLAIN into
     * candles, and on failure posts nothing, so observers keep the previous value.
     */
    public void loadSourceCandles(String code, String excode) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("excode", excode);
        request.put("code", code);
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());
        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));

        HttpClient.submitWithCallback(BakSourceConfig.LOAD_URL_PLAIN, request, new HttpCallback<KRequestDataObj>() {
            @Override
            public void onResult(ApiResult<KRequestDataObj> response) {
                if (response.isOk() && response.getData() != null) {
                    //正常返回
                    KRequestDataObj data = response.getData();
                    List<KRequestCandleObj> minuteObjs = data.getList();
                    List<KCandleObj> candles = toNormalizedCandles(data, minuteObjs);
                    getCandles().postValue(candles);
                }
            }
        });
    }

    /**
     * Tries CANDLE_URL_PLAIN first and falls back to loadSourceCandles with the same values; both
     * take code first and excode second, the reverse of loadCandlesWithFallback.
     */
    public void loadBackupCandles(String code, String excode) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("excode", excode);
        request.put("code", code);
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));

        HttpClient.submitWithCallback(BakSourceConfig.CANDLE_URL_PLAIN, request, new HttpCallback<KRequestDataObj>() {
            @Override
            public void onResult(ApiResult<KRequestDataObj> response) {
                if (response.isOk() && response.getData() != null) {
                    //正常返回
                    KRequestDataObj data = response.getData();
                    List<KRequestCandleObj> minuteObjs = data.getList();

                    List<KCandleObj> candles = toNormalizedCandles(data, minuteObjs);

                    getCandles().postValue(candles);

                } else {
                    //异常返回
                    loadSourceCandles(code, excode);
                }
            }
        });
    }

    /**
     * Asks CANDLE_URL_TYPED for one type's candles without paging fields; only on failure does it
     * call loadCandlePage, which adds pageSize and ut and uses LOAD_URL_TYPED, and loader is
     * reached only if that second request fails too.
     */
    public void loadPagedCandles(String excode, String code, String type, int page, int pageSize, long ut,
                                 PageLoader loader) {
        HashMap<String, String> request = new HashMap<>();
        request.put("excode", excode);
        request.put("code", code);
        request.put("type", type);
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());
        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));

        HttpClient.submitWithCallback(BakSourceConfig.CANDLE_URL_TYPED, request, new HttpCallback<KRequestDataObj>() {
            @Override
            public void onResult(ApiResult<KRequestDataObj> response) {
                if (response.isOk() && response.getData() != null) {
                    List<KRequestCandleObj> candleList = response.getData().getCandle();

                    List<KCandleObj> candles = toCandles(candleList);

                    getCandles().postValue(candles);
                } else {
                    loadCandlePage(BakSourceConfig.LOAD_URL_TYPED, excode, code, type, page, pageSize, ut,
                            loader);
                }
            }
        });
    }

    /**
     * On success the candles go to candles and loader is not called; on failure null is posted
     * first and then loader.finishLoad(false) runs if a loader was given, so a null loader is
     * accepted. lastTime is always sent as ut, even when it is 0.
     */
    public void loadCandlePage(String url, String excode, String codes, String listType, int page, int pageSize,
                               long lastTime, PageLoader loader) {
        HashMap<String, String> request = new HashMap<>();
        request.put("excode", excode);
        request.put("code", codes);
        request.put("type", listType);
        request.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        request.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

        request.put("pageSize", String.valueOf(pageSize));
        request.put("ut", String.valueOf(lastTime));
        request.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));

        HttpClient.submitWithCallback(url, request, new HttpCallback<KRequestDataObj>() {
            @Override
            public void onResult(ApiResult<KRequestDataObj> response) {
                if (response.isOk() && response.getData() != null) {
                    List<KRequestCandleObj> candleList = response.getData().getCandle();

                    List<KCandleObj> candles = toCandles(candleList);

                    getCandles().postValue(candles);
                } else {
                    getCandles().postValue(null);

                    if (loader != null) {
                        loader.finishLoad(false);
                    }
                }
            }
        });
    }

    /**
     * Both wrappers read the trade direction at call time; the default one always targets
     * optionals, the refresh one chooses by refreshBoo.
     */
    public void loadOptionalsDefault(String codeSB, String tag) {
        loadOptionals(codeSB, false, String.valueOf(TradeHelper.getTradeDirection()), tag);
    }

    public void loadOptionalsRefresh(String codeSB, boolean refreshBoo, String tag) {
        loadOptionals(codeSB, refreshBoo, String.valueOf(TradeHelper.getTradeDirection()), tag);
    }

    /**
     * Does nothing for empty codes or when BackSourceChecker.isBackSource returns false, leaving
     * both LiveData unchanged. Otherwise it tries OPTIONAL_URL, then FALLBACK_OPTIONAL_URL, and if
     * both fail posts an empty list, never null; refreshBoo false targets optionals and true
     * targets favoriteOptionals at every stage.
     */
    public void loadOptionals(String codeSB, boolean refreshBoo, String priceType, String tag) {
        if (StringUtils2.isEmpty(codeSB)) {
            return;
        }

        if (BackSourceChecker.isBackSource(codeSB)) {
            //备用源
            HashMap<String, String> maps = new HashMap<>();
            maps.put("codes", codeSB);
            maps.put("priceType", priceType);
            maps.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
            maps.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

            HttpClient.submitWithCallback(BakSourceConfig.OPTIONAL_URL, maps, new HttpCallback<QuoteList>() {

                @Override
                public void onResult(ApiResult<QuoteList> response) {
                    if (response.isOk() && response.getData() != null) {
                        List<Optional> optionals = toOptionals(response.getData().getList());
                        if (!refreshBoo) {
                            getOptionals().postValue(optionals);
                        } else {
                            getFavoriteOptionals().postValue(optionals);
                        }
                    } else {
                        // The map is reused unchanged, so the retry sends exactly the same codes,
                        // priceType and spread fields.
                        HttpClient.submitWithCallback(BakSourceConfig.FALLBACK_OPTIONAL_URL, maps, new HttpCallback<QuoteList>() {

                            @Override
                            public void onResult(ApiResult<QuoteList> response) {
                                if (response.isOk() && response.getData() != null) {
                                    List<Optional> optionals = toOptionals(response.getData().getList());
                                    if (!refreshBoo) {
                                        getOptionals().postValue(optionals);
                                    } else {
                                        getFavoriteOptionals().postValue(optionals);
                                    }
                                } else {
                                    if (!refreshBoo) {
                                        getOptionals().postValue(new ArrayList<Optional>());
                                    } else {
                                        getFavoriteOptionals().postValue(new ArrayList<Optional>());
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    public void loadOptionalListDefault(String excode, String codes, String listType, int pageSize, long lastTime,
                                        int sourceType) {
        loadOptionalList(excode, codes, listType, pageSize, lastTime, sourceType,
                String.valueOf(TradeHelper.getTradeDirection()));
    }

    /**
     * One request to FALLBACK_URL_LIST, paged by pageSize and ut, posting converted candles to
     * candles. Failure posts an empty list, whereas loadCandlePage posts null; a successful reply
     * without candles still posts null through toCandles. sourceType and lastTime go as decimal
     * strings, so 3 becomes "3".
     */
    public void loadOptionalList(String excode, String codes, String listType, int pageSize, long lastTime,
                                 int sourceType, String priceType) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("excode", excode);
        maps.put("code", codes);
        maps.put("type", listType);
        maps.put("pageSize", String.valueOf(pageSize));
        maps.put("ut", String.valueOf(lastTime));
        maps.put("priceType", priceType);
        maps.put("sourceType", "" + sourceType);
        maps.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
        maps.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());

        HttpClient.submitWithCallback(BakSourceConfig.FALLBACK_URL_LIST, maps, new HttpCallback<KRequestDataObj>() {

            @Override
            public void onResult(ApiResult<KRequestDataObj> response) {
                if (response.isOk() && response.getData() != null) {
                    List<KRequestCandleObj> candleList = response.getData().getCandle();

                    List<KCandleObj> candles = toCandles(candleList);

                    getCandles().postValue(candles);

                } else {
                    getCandles().postValue(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Logs and reports an upload failure only when fatmsg is non-empty; retryFrequency is always
     * sent as "0" and the reply is ignored, so a failed report is neither retried nor surfaced.
     */
    public void reportUploadFailure(String picUrl, String fatmsg) {
        if (!TextUtils.isEmpty(fatmsg)) {
            LogUtil2.warn(TAG, "看看上传了什么日志：" + picUrl + " -- " + fatmsg);
            Map<String, String> params = new HashMap<>();
            params.put("pictureUrl", picUrl);
            params.put("retryFrequency", "" + 0);
            params.put("errorLog", fatmsg);

            HttpClient.submit("/group/post/picture/load/fail/upload", params, new ApiCallback<Object>() {
                @Override
                public void onResponse(HttpResponse<Object> response) {
                }
            });
        }
    }

}

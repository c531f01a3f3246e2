/*
 * Backs a product screen. Each load method sends one request for a given code or id and puts the
 * server response, untouched, into a dedicated LiveData that the screen reads through the matching
 * getter. The callbacks use the same getters, so observer and callback share one holder whichever
 * creates it first. Two methods do more than relay: searchCollect chains a second search onto the
 * first and merges both into one QueryCollect, and addOptional may broadcast a market refresh
 * event before posting its result. pushQuoPage sends a request whose response is dropped.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.entity.ThreeTabObj;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.product.entity.ArticleItem;
import com.brilaria.xtrendlite.moudle.product.entity.CorporateActions;
import com.brilaria.xtrendlite.moudle.product.entity.OrderSpeed;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDest;
import com.brilaria.xtrendlite.moudle.product.entity.ProductStock;
import com.brilaria.xtrendlite.moudle.product.entity.ProductStockNewsObj;
import com.brilaria.xtrendlite.moudle.product.entity.QueryCollect;
import com.brilaria.xtrendlite.moudle.product.entity.TradeCollect;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeCostDetail;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeHoldCountObj;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductViewModel extends ViewModel {

    /**
     * Filled by loadTabTypes, which, like loadAllowTrade, uses fetchWithoutParams instead of a
     * parameter map.
     */
    private MutableLiveData<HttpResponse<ThreeTabObj>> tabTypes;

    /**
     * Every getter in this class follows this pattern: it creates the MutableLiveData on the first
     * call and returns the same instance afterwards. Observing before or after a load therefore
     * both work, because LiveData replays its latest value to new observers.
     */
    public MutableLiveData<HttpResponse<ArticleItem>> getProductDetail() {
        if (productDetail == null) {
            productDetail = new MutableLiveData<>();
        }
        return productDetail;
    }

    private MutableLiveData<HttpResponse<ArticleItem>> productDetail;

    public MutableLiveData<HttpResponse<ProductDest>> getProductDesInfo() {
        if (productDesInfo == null) {
            productDesInfo = new MutableLiveData<>();
        }
        return productDesInfo;
    }

    private MutableLiveData<HttpResponse<ProductDest>> productDesInfo;

    public MutableLiveData<HttpResponse<List<ProductDetailEvent>>> getReminderList() {
        if (reminderList == null) {
            reminderList = new MutableLiveData<>();
        }
        return reminderList;
    }

    private MutableLiveData<HttpResponse<List<ProductDetailEvent>>> reminderList;

    public MutableLiveData<HttpResponse<List<ProductStock>>> getStockPeers() {
        if (stockPeers == null) {
            stockPeers = new MutableLiveData<>();
        }
        return stockPeers;
    }

    private MutableLiveData<HttpResponse<List<ProductStock>>> stockPeers;

    public MutableLiveData<HttpResponse<ProductStockNewsObj>> getNewsDetail() {
        if (newsDetail == null) {
            newsDetail = new MutableLiveData<>();
        }
        return newsDetail;
    }

    private MutableLiveData<HttpResponse<ProductStockNewsObj>> newsDetail;

    public MutableLiveData<HttpResponse<List<ProductStockNewsObj>>> getNewsList() {
        if (newsList == null) {
            newsList = new MutableLiveData<>();
        }
        return newsList;
    }

    private MutableLiveData<HttpResponse<List<ProductStockNewsObj>>> newsList;

    public MutableLiveData<HttpResponse<ThreeTabObj>> getTabTypes() {
        if (tabTypes == null) {
            tabTypes = new MutableLiveData<>();
        }
        return tabTypes;
    }

    public MutableLiveData<HttpResponse<ProductDeliveryTime>> getDoTime() {
        if (doTime == null) {
            doTime = new MutableLiveData<>();
        }
        return doTime;
    }

    private MutableLiveData<HttpResponse<ProductDeliveryTime>> doTime;

    public MutableLiveData<QueryCollect> getCollectResult() {
        if (collectResult == null) {
            collectResult = new MutableLiveData<>();
        }
        return collectResult;
    }

    /**
     * Unlike the other holders, this one carries a QueryCollect rather than an HttpResponse,
     * because searchCollect merges two responses into one object.
     */
    private MutableLiveData<QueryCollect> collectResult;

    public MutableLiveData<HttpResponse<List<Optional2>>> getSearchResult() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<>();
        }
        return searchResult;
    }

    private MutableLiveData<HttpResponse<List<Optional2>>> searchResult;

    public MutableLiveData<HttpResponse<CorporateActions>> getDividendAndSplit() {
        if (dividendAndSplit == null) {
            dividendAndSplit = new MutableLiveData<>();
        }
        return dividendAndSplit;
    }

    private MutableLiveData<HttpResponse<CorporateActions>> dividendAndSplit;

    public void loadProductDetail(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/api/gg/productDetail", map, new ApiCallback<ArticleItem>() {
            @Override
            public void onResponse(HttpResponse<ArticleItem> response) {
                // Whatever response the callback receives is posted, successful or not, so
                // observers check success themselves; postValue works whichever thread the
                // callback runs on.
                getProductDetail().postValue(response);
            }
        });
    }

    public void loadProductDesInfo(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/api/product/des/info", map, new ApiCallback<ProductDest>() {
            @Override
            public void onResponse(HttpResponse<ProductDest> response) {
                getProductDesInfo().postValue(response);
            }
        });
    }

    public void loadReminderList(String exchange, String symbol) {
        HashMap<String, String> map = new HashMap<>();
        // The exchange goes under excode and the symbol under code.
        map.put("excode", exchange);
        map.put("code", symbol);

        HttpClient.submit("/news/api/quotes/reminder/list/v2", map, new ApiCallback<List<ProductDetailEvent>>() {
            @Override
            public void onResponse(HttpResponse<List<ProductDetailEvent>> response) {
                getReminderList().postValue(response);
            }
        });
    }

    public void loadStockPeers(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/api/product/des/stockpk", map, new ApiCallback<List<ProductStock>>() {
            @Override
            public void onResponse(HttpResponse<List<ProductStock>> response) {
                getStockPeers().postValue(response);
            }
        });
    }

    public void loadNewsDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        HttpClient.submit("/api/stock/news/detail", map, new ApiCallback<ProductStockNewsObj>() {
            @Override
            public void onResponse(HttpResponse<ProductStockNewsObj> response) {
                getNewsDetail().postValue(response);
            }
        });
    }

    public void loadNewsList(String code, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // The page is passed through as the caller's string, and the page size is fixed at 20.
        map.put("page", page);
        map.put("pageSize", "20");

        HttpClient.submit("/api/stock/news/list", map, new ApiCallback<List<ProductStockNewsObj>>() {
            @Override
            public void onResponse(HttpResponse<List<ProductStockNewsObj>> response) {
                getNewsList().postValue(response);
            }
        });
    }

    public void loadDoTime(String productId) {
        Map<String, String> map = new HashMap<>();
        // The caller's id is sent under the key quotesCode rather than code.
        map.put("quotesCode", productId);

        HttpClient.submit("/news/api/quotes/reminder/variety/doTime/v2", map, new ApiCallback<ProductDeliveryTime>() {
            @Override
            public void onResponse(HttpResponse<ProductDeliveryTime> response) {
                getDoTime().postValue(response);
            }
        });
    }

    public void searchOptional(String excode, String symbol) {
        Map<String, String> map = new HashMap<>();
        // The first argument is sent as type and the symbol as code.
        map.put("type", excode);
        map.put("code", symbol);

        HttpClient.submit("/news/api/quotation/fuzzy/search", map, new ApiCallback<List<Optional2>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getSearchResult().postValue(response);
            }
        });
    }

    public void loadDividendAndSplit(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/api/product/des/dividendAndSplit", map, new ApiCallback<CorporateActions>() {
            @Override
            public void onResponse(HttpResponse<CorporateActions> response) {
                getDividendAndSplit().postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<TradeCostDetail>> getFeeDetail() {
        if (feeDetail == null) {
            feeDetail = new MutableLiveData<>();
        }
        return feeDetail;
    }

    /**
     * This holder and the three below it are filled from the trade endpoints that take a single
     * code or id.
     */
    private MutableLiveData<HttpResponse<TradeCostDetail>> feeDetail;

    public MutableLiveData<HttpResponse<TradeHoldCountObj>> getHoldCount() {
        if (holdCount == null) {
            holdCount = new MutableLiveData<>();
        }
        return holdCount;
    }

    private MutableLiveData<HttpResponse<TradeHoldCountObj>> holdCount;

    public MutableLiveData<HttpResponse<TradeOrder>> getTradeOrder() {
        if (tradeOrder == null) {
            tradeOrder = new MutableLiveData<>();
        }
        return tradeOrder;
    }

    private MutableLiveData<HttpResponse<TradeOrder>> tradeOrder;

    public MutableLiveData<HttpResponse<OrderSpeed>> getSpreadUpgrade() {
        if (spreadUpgrade == null) {
            spreadUpgrade = new MutableLiveData<>();
        }
        return spreadUpgrade;
    }

    private MutableLiveData<HttpResponse<OrderSpeed>> spreadUpgrade;

    public void loadFeeDetail(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/app/whwp/exchange/trade/product/fee/detail", map, new ApiCallback<TradeCostDetail>() {
            @Override
            public void onResponse(HttpResponse<TradeCostDetail> response) {
                getFeeDetail().postValue(response);
            }
        });
    }

    public void loadHoldCount(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        HttpClient.submit("/app/whwp/exchange/trade/hold/count", map, new ApiCallback<TradeHoldCountObj>() {
            @Override
            public void onResponse(HttpResponse<TradeHoldCountObj> response) {
                getHoldCount().postValue(response);
            }
        });
    }

    public void loadTradeOrder(String id) {
        Map<String, String> map = new HashMap<>();
        // Looks the order up by id, not by product code.
        map.put("id", id);

        HttpClient.submit("/app/whwp/exchange/trade/order/info", map, new ApiCallback<TradeOrder>() {
            @Override
            public void onResponse(HttpResponse<TradeOrder> response) {
                getTradeOrder().postValue(response);
            }
        });
    }

    public void loadSpreadUpgrade(String code) {
        // Stays null unless there is a code: an empty or null code sends a null map instead of a
        // map holding an empty code. For example, "" gives a null map and "ABC" gives {code=ABC}.
        Map<String, String> map = null;

        if (!TextUtils.isEmpty(code)) {
            map = new HashMap<>();
            map.put("code", code);
        }

        HttpClient.submit("/app/whwp/exchange/trade/spread/upgrade/get", map, new ApiCallback<OrderSpeed>() {
            @Override
            public void onResponse(HttpResponse<OrderSpeed> response) {
                getSpreadUpgrade().postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<String>> getAllowTrade() {
        if (allowTrade == null) {
            allowTrade = new MutableLiveData<>();
        }
        return allowTrade;
    }

    private MutableLiveData<HttpResponse<String>> allowTrade;

    public MutableLiveData<HttpResponse<String>> getAddOptionalResult() {
        if (addOptionalResult == null) {
            addOptionalResult = new MutableLiveData<>();
        }
        return addOptionalResult;
    }

    private MutableLiveData<HttpResponse<String>> addOptionalResult;

    public MutableLiveData<HttpResponse<List<TradeCollect>>> getCollectList() {
        if (collectList == null) {
            collectList = new MutableLiveData<>();
        }
        return collectList;
    }

    private MutableLiveData<HttpResponse<List<TradeCollect>>> collectList;

    /**
     * Sends an empty parameter map and discards the response, so nothing in this class observes
     * whether the push succeeded.
     */
    public void pushQuoPage() {
        Map<String, String> map = new HashMap<>();

        HttpClient.submit("/voucher/trade/quoPage/3mim/push", map, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
            }

        });
    }

    /**
     * isNeedRefreshMarket is final so the anonymous callback can capture it.
     */
    public void addOptional(String type, String products, final boolean isNeedRefreshMarket) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("products", products);

        HttpClient.submit("/group/product/optional/trade/add", map, new ApiCallback<List<String>>() {
            @Override
            public void onResponse(HttpResponse response) {
                // When requested, a RefreshListEvent carrying "2" goes out on the default EventBus
                // before the result is posted, whether or not the request succeeded.
                if (isNeedRefreshMarket) {
                    EventBus.getDefault().post(new RefreshListEvent("2"));
                }
                getAddOptionalResult().postValue(response);
            }
        });
    }

    public void searchCollect(String symbol, String typeOptionalName) {
        Map<String, String> map = new HashMap<>();
        // The first search filters by the first collect type together with the symbol.
        map.put("type", TradeCollect.Companion.getFirstType());
        map.put("code", symbol);

        HttpClient.submit("/group/product/optional/trade/collect/search", map, new ApiCallback<List<TradeCollect>>() {
            @Override
            public void onResponse(HttpResponse<List<TradeCollect>> response) {

                // The QueryCollect takes the success flag and error details of the first response
                // only; the second response never changes them.
                final QueryCollect queryCollect = new QueryCollect(response.isSuccess(), response.getErrorCode()
                        , response.getErrorInfo());
                // The follow-up search runs only when the first search succeeded with a non-empty
                // list. Otherwise the object is posted at once with just its status. For example,
                // a success with an empty list posts immediately, with no second request and no
                // product list set.
                if (response.isSuccess() && !ListUtils.isEmpty(response.getData())) {
                    queryCollect.setProductList(response.getData());

                    Map<String, String> map2 = new HashMap<>();
                    // The second search sends only the second collect type, with no code.
                    map2.put("type", TradeCollect.Companion.getSecondType());
                    HttpClient.submit("/group/product/optional/trade/collect/search", map2, new ApiCallback<List<TradeCollect>>() {
                        @Override
                        public void onResponse(HttpResponse<List<TradeCollect>> response2) {
                            // Both branches post the same object. The collect list is attached
                            // only when the second search succeeded with items, so a failed second
                            // search still delivers the product list from the first.
                            if (response2.isSuccess() && !ListUtils.isEmpty(response2.getData())) {
                                queryCollect.setCollectList(response2.getData());
                                getCollectResult().postValue(queryCollect);
                            } else {
                                getCollectResult().postValue(queryCollect);
                            }
                        }
                    });
                } else {
                    getCollectResult().postValue(queryCollect);
                }
            }
        });
    }

    public void loadCollectList(final String exchange) {
        Map<String, String> map = new HashMap<>();
        // Uses the third collect type and sends the exchange under code; unlike searchCollect, the
        // response goes straight into getCollectList without merging.
        map.put("type", TradeCollect.Companion.getThirdType());
        map.put("code", exchange);

        HttpClient.submit("/group/product/optional/trade/collect/search", map, new ApiCallback<List<TradeCollect>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getCollectList().postValue(response);
            }
        });
    }

    public void loadTabTypes() {
        // Takes no parameters, so it uses fetchWithoutParams instead of submit.
        HttpClient.fetchWithoutParams("/app/whwp/exchange/trade/live/product/types", new ApiCallback<ThreeTabObj>() {
            @Override
            public void onResponse(HttpResponse<ThreeTabObj> response) {
                getTabTypes().postValue(response);
            }
        });
    }

    public void loadAllowTrade() {
        // The payload of this response is a plain String.
        HttpClient.fetchWithoutParams("/app/whwp/exchange/trade/allow/trade/product", new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getAllowTrade().postValue(response);
            }
        });
    }
}

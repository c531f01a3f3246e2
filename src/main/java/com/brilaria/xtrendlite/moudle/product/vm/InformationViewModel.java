/*
 * Sends information requests (opportunity list, subscribe, watch) and puts each server response,
 * unchanged, into its own LiveData. Every request method is fire-and-forget, and its outcome
 * reaches callers only through the holders. Those holders are created lazily by whichever side
 * touches them first, the observer or the callback. If several results for the same holder arrive
 * before the main thread runs, postValue delivers only the last one.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.entity.HomeInformation;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<List<HomeInformation>>> opportunities;
    private MutableLiveData<HttpResponse<Integer>> subscribeResult;
    private MutableLiveData<HttpResponse<Object>> watchResult;

    /**
     * Sends the product id as a decimal string and reports the server's Integer result through
     * getSubscribeResult.
     */
    public void subscribe(int productId){
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));

        HttpClient.submit("/news/api/transaction/subscibe", map, new ApiCallback<Integer>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
            @Override
            public void onResponse(HttpResponse<Integer> response) {
                getSubscribeResult().postValue(response);
            }
        });
    }

    /**
     * The argument is sent under the key informationId; String.valueOf passes a String through as
     * is, but turns null into the text "null".
     */
    public void watch(String productId){
        HashMap<String, String> map = new HashMap<>();
        map.put("informationId",String.valueOf(productId));

        HttpClient.submit("/news/api/transaction/watch", map, new ApiCallback<Object>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
            @Override
            public void onResponse(HttpResponse<Object> response) {
                getWatchResult().postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<List<HomeInformation>>> getOpportunities() {
        if (opportunities == null) {
            opportunities = new MutableLiveData<>();
        }
        return opportunities;
    }

    public MutableLiveData<HttpResponse<Integer>> getSubscribeResult() {
        if (subscribeResult == null) {
            subscribeResult = new MutableLiveData<>();
        }
        return subscribeResult;
    }

    public MutableLiveData<HttpResponse<Object>> getWatchResult() {
        if (watchResult == null) {
            watchResult = new MutableLiveData<>();
        }
        return watchResult;
    }

    /**
     * Builds the page request. The page is stringified, the page size is fixed at 20, type is
     * always sent empty and productType carries the numeric type. For example, page 2, productId
     * "X" and type 0 give page=2, pageSize=20, type=, productType=0, contract=X.
     */
    public void loadOpportunities(int page, String productId, int type) {
        Map map = new HashMap();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("type", "");
        map.put("productType", type + "");

        // A null productId leaves the contract key out entirely, so the request carries no
        // contract filter.
        if (productId != null) {
            map.put("contract", productId);
        }

        HttpClient.submit("/news/api/transaction/opportunity/list/v2", map,
                new ApiCallback<List<HomeInformation>>() {
                    @Override
                    public void onResponse(HttpResponse<List<HomeInformation>> response) {
                        getOpportunities().postValue(response);
                    }
                });
    }


    //按合约
    public void loadOpportunitiesByContract(int page, String productId) {
        // Fixes productType to 0 and passes the caller's page and contract through unchanged.
        loadOpportunities(page, productId, 0);
    }

}

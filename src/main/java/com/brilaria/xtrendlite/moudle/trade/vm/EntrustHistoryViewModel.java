/*
 * Loads order lists from the server: history pages and the current hold list. Each response, as
 * received, goes into one of two lazily created LiveData holders. The two history request methods
 * share one holder, so an observer sees whichever response came last and cannot tell which method
 * sent it.
 */
package com.brilaria.xtrendlite.moudle.trade.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.OrderDetail;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntrustHistoryViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<List<OrderDetail>>> historyListLiveData;
    private MutableLiveData<HttpResponse<List<OrderDetail>>> holdListLiveData;

    /**
     * Lazily creates the hold list holder. Later calls return the same instance.
     */
    public MutableLiveData<HttpResponse<List<OrderDetail>>> getHoldListLiveData() {
        if (null == holdListLiveData) {
            holdListLiveData = new MutableLiveData<>();
        }
        return holdListLiveData;
    }

    public MutableLiveData<HttpResponse<List<OrderDetail>>> getHistoryListLiveData() {
        if (null == historyListLiveData) {
            historyListLiveData = new MutableLiveData<>();
        }
        return historyListLiveData;
    }

    /**
     * 历史委托单
     */
    public void requestHistoryByStatus(int page, int listType, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", String.valueOf(20));
        params.put("listType", String.valueOf(listType));
        params.put("status", String.valueOf(status));

        HttpClient.submit("/app/whwp/exchange/entrust/history/list/v2", params, new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHistoryListLiveData().postValue(response);
            }
        });
    }

    /**
     * Same endpoint and holder as requestHistoryByStatus, but the caller sets the page size and
     * status is sent as an empty string.
     */
    public void requestHistory(int page, int pageSize, int listType) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("listType", String.valueOf(listType));
        params.put("status", "");


        HttpClient.submit("/app/whwp/exchange/entrust/history/list/v2", params, new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHistoryListLiveData().postValue(response);
            }
        });

    }

    /**
     * 获取委托持有单
     */
    public void requestHoldList() {
        Map<String, String> params = new HashMap<>();
        HttpClient.submit("/app/whwp/exchange/entrust/hold/list/v2", params, new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHoldListLiveData().postValue(response);
            }
        });
    }

}

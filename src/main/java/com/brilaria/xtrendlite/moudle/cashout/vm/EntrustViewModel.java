/*
 * Loads the current (hold) and historical entrust order lists into two lazily created LiveData
 * fields. Both history loaders call the same endpoint and post into historyOrders, so an observer
 * cannot tell which call produced a given response. Hold orders go only to holdOrders, and every
 * callback posts through the getter.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.OrderDetail;

public class EntrustViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<List<OrderDetail>>> holdOrders;
    private MutableLiveData<HttpResponse<List<OrderDetail>>> historyOrders;

    /**
     * Creates the LiveData on first use and returns the same instance after that.
     */
    public MutableLiveData<HttpResponse<List<OrderDetail>>> getHoldOrders() {
        if (holdOrders == null) {
            holdOrders = new MutableLiveData<>();
        }
        return holdOrders;
    }

    public MutableLiveData<HttpResponse<List<OrderDetail>>> getHistoryOrders() {
        if (historyOrders == null) {
            historyOrders = new MutableLiveData<>();
        }
        return historyOrders;
    }


    /**
     * 历史委托
     */
    public void loadHistoryOrders(int page, int listType, int status) {
        Map<String, String> params = new HashMap<>();
        // page is sent as a decimal string, so page 2 goes out as "2". pageSize is always "20"
        // here.
        params.put("page", "" + page);
        params.put("pageSize", String.valueOf(20));
        params.put("listType", String.valueOf(listType));
        params.put("status", String.valueOf(status));
        HttpClient.submit("/app/whwp/exchange/entrust/history/list/v2", params, new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHistoryOrders().postValue(response);
            }
        });
    }

    /**
     * Unlike loadHistoryOrders, the caller picks pageSize, and no status filter is supplied.
     */
    public void loadHistoryOrdersByPage(int page, int pageSize, int listType) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("listType", String.valueOf(listType));
        // status is always sent as an empty string, so the key is still present in the request.
        params.put("status", "");
        HttpClient.submit("/app/whwp/exchange/entrust/history/list/v2", params, new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHistoryOrders().postValue(response);
            }
        });
    }


    /**
     * 当前委托
     */
    public void loadHoldOrders() {
        // Sends an empty parameter map, with no paging. The result replaces whatever holdOrders
        // last held.
        HttpClient.submit("/app/whwp/exchange/entrust/hold/list/v2", new HashMap<String, String>(), new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getHoldOrders().postValue(response);
            }
        });
    }


}

/*
 * Loads paged trade history from one endpoint. The modelType value selects the list: "1" for the
 * entrust history, and "3" or a caller-given value for the order history. Entrust requests post
 * into one LiveData holder and order requests into another. The plain and filtered variants for
 * each kind share a holder, so the last response to arrive replaces earlier ones. Filtered
 * requests send only the filters that StringUtils2.isNotEmpty accepts, and always send page, a
 * page size of 20 and modelType.
 */
package com.brilaria.xtrendlite.moudle.trade.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.OrderSummary;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class TradeHistoryViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<OrderSummary>> entrustHistoryLiveData;
    private MutableLiveData<HttpResponse<OrderSummary>> orderHistoryLiveData;

    /**
     * Lazily creates the entrust holder. Both entrust request methods post into it.
     */
    public MutableLiveData<HttpResponse<OrderSummary>> getEntrustHistoryLiveData() {
        if (null == entrustHistoryLiveData) {
            entrustHistoryLiveData = new MutableLiveData<>();
        }
        return entrustHistoryLiveData;
    }

    public MutableLiveData<HttpResponse<OrderSummary>> getOrderHistoryLiveData() {
        if (null == orderHistoryLiveData) {
            orderHistoryLiveData = new MutableLiveData<>();
        }
        return orderHistoryLiveData;
    }

    /**
     * 获取历史委托单
     */
    public void loadEntrustHistory(int page, int listType) {
        requestEntrustHistory(page, 20, listType);
    }

    /**
     * modelType is always "1" here, and listType is sent. The filtered variant below does not send
     * listType.
     */
    public void requestEntrustHistory(int page, int pageSize, int listType) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("modelType", "1");
        params.put("listType", String.valueOf(listType));

        HttpClient.submit("/app/whwp/exchange/trade/history/list/v2", params, new ApiCallback<OrderSummary>() {
            @Override
            public void onResponse(HttpResponse response) {
                // The holder is read through its getter, which creates it if it does not yet
                // exist, so this response may arrive before any screen has asked for it.
                getEntrustHistoryLiveData().postValue(response);
            }
        });

    }

    /**
     * Each filter left empty is omitted, not sent blank. With every filter empty, the request
     * carries only page, pageSize "20" and modelType "1".
     */
    public void requestFilteredEntrustHistory(int page, String contactCode, String orderType, String buyType, String isVoucher, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();

        if (StringUtils2.isNotEmpty(contactCode)) params.put("contactCode", contactCode);
        if (StringUtils2.isNotEmpty(orderType)) params.put("orderType", orderType);
        if (StringUtils2.isNotEmpty(buyType)) params.put("buyType", buyType);
        if (StringUtils2.isNotEmpty(isVoucher)) params.put("isVoucher", isVoucher);
        if (StringUtils2.isNotEmpty(startTime)) params.put("startTime", startTime);
        if (StringUtils2.isNotEmpty(endTime)) params.put("endTime", endTime);

        params.put("page", "" + page);
        params.put("pageSize", "20");
        params.put("modelType", "1");

        HttpClient.submit("/app/whwp/exchange/trade/history/list/v2", params, new ApiCallback<OrderSummary>() {
            @Override
            public void onResponse(HttpResponse response) {
                getEntrustHistoryLiveData().postValue(response);
            }
        });

    }

    /**
     * 获取历史订单
     */
    public void loadOrderHistory(int page, int listType) {
        requestOrderHistory(page, 20, listType);
    }

    /**
     * modelType is always "3" here. The response goes to the order holder, not the entrust holder.
     */
    public void requestOrderHistory(int page, int pageSize, int listType) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("modelType", "3");
        params.put("listType", String.valueOf(listType));

        HttpClient.submit("/app/whwp/exchange/trade/history/list/v2", params, new ApiCallback<OrderSummary>() {
            @Override
            public void onResponse(HttpResponse response) {
                getOrderHistoryLiveData().postValue(response);
            }
        });
    }
    
    /**
     * Unlike the other methods, modelType comes from the caller, so one call can ask for a
     * different list yet still post into the order holder.
     */
    public void requestFilteredOrderHistory(int page, int modelType, String contactCode, String orderType, String buyType, String isVoucher, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();

        if (StringUtils2.isNotEmpty(contactCode)) params.put("contactCode", contactCode);
        if (StringUtils2.isNotEmpty(orderType)) params.put("orderType", orderType);
        if (StringUtils2.isNotEmpty(buyType)) params.put("buyType", buyType);
        if (StringUtils2.isNotEmpty(isVoucher)) params.put("isVoucher", isVoucher);
        if (StringUtils2.isNotEmpty(startTime)) params.put("startTime", startTime);
        if (StringUtils2.isNotEmpty(endTime)) params.put("endTime", endTime);

        params.put("page", "" + page);
        params.put("pageSize", "20");
        params.put("modelType", "" + modelType);

        HttpClient.submit("/app/whwp/exchange/trade/history/list/v2", params, new ApiCallback<OrderSummary>() {
            @Override
            public void onResponse(HttpResponse response) {
                getOrderHistoryLiveData().postValue(response);
            }
        });

    }

}

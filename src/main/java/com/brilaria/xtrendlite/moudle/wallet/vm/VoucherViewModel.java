/*
 * Loads voucher data over HTTP and publishes each response through its own LiveData, one for
 * receive history, used history, redeem result and amounts. Each load method builds a string
 * parameter map, submits the request, and in the callback posts the whole HttpResponse to the
 * matching LiveData through its getter. The getters create their LiveData lazily, so observers and
 * callbacks share the same instance whichever runs first. postValue is used, so results may arrive
 * from a background thread and are handed to observers on the main thread.
 */
package com.brilaria.xtrendlite.moudle.wallet.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;

import app.credit.CreditDetail;
import app.credit.CreditInfo;
import app.credit.CreditUsageRecord;
import app.credit.DialogInfo;

public class VoucherViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<List<CreditDetail>>> receiveHistory;

    /**
     * Creates the LiveData on first call and returns that same instance afterwards. Observers
     * should subscribe through this getter, not through the field.
     */
    public MutableLiveData<HttpResponse<List<CreditDetail>>> getReceiveHistory() {
        if (receiveHistory == null) {
            receiveHistory = new MutableLiveData<>();
        }
        return receiveHistory;
    }

    private MutableLiveData<HttpResponse<List<CreditUsageRecord>>> usedHistory;

    private MutableLiveData<HttpResponse<DialogInfo>> redeemResult;


    public MutableLiveData<HttpResponse<DialogInfo>> getRedeemResult() {
        if (redeemResult == null) {
            redeemResult = new MutableLiveData<>();
        }
        return redeemResult;
    }

    public MutableLiveData<HttpResponse<List<CreditUsageRecord>>> getUsedHistory() {
        if (usedHistory == null) {
            usedHistory = new MutableLiveData<>();
        }
        return usedHistory;
    }

    private MutableLiveData<HttpResponse<CreditInfo>> amounts;

    public MutableLiveData<HttpResponse<CreditInfo>> getAmounts() {
        if (amounts == null) {
            amounts = new MutableLiveData<>();
        }
        return amounts;
    }


    /**
     * Every value is sent as a string; for example, page 3 and type 1 give page="3", type="1" and
     * pageSize="20". The page size is fixed at 20 here.
     */
    public void loadReceiveHistory(int page, int type) {
        HashMap<String, String> param = new HashMap();
        param.put("page", String.valueOf(page));
        param.put("type", String.valueOf(type));
        param.put("pageSize","20");
        HttpClient.submit("/app/whwp/exchange/user/voucher/receive/history", param, new ApiCallback<List<CreditDetail>>() {
            @Override
            public void onResponse(HttpResponse<List<CreditDetail>> result) {
                // The callback goes through the getter rather than the field, so the post still
                // works if nobody has observed yet.
                getReceiveHistory().postValue(result);
            }
        });
    }

    /**
     * Same paging as loadReceiveHistory with a fixed pageSize of 20, but with no type parameter.
     */
    public void loadUsedHistory(int page) {
        HashMap<String, String> param = new HashMap();
        param.put("page", String.valueOf(page));
        param.put("pageSize","20");
        HttpClient.submit("/app/whwp/exchange/user/voucher/used/history", param, new ApiCallback<List<CreditUsageRecord>>() {
            @Override
            public void onResponse(HttpResponse<List<CreditUsageRecord>> result) {
                getUsedHistory().postValue(result);
            }
        });
    }

    public void redeemCode(String code) {
        HashMap<String, String> param = new HashMap();
        // The code goes into the map unchanged; HashMap accepts a null value here.
        param.put("code", code);
        HttpClient.submit("/activity/redeem/code/set", param, new ApiCallback<DialogInfo>() {
            @Override
            public void onResponse(HttpResponse<DialogInfo> result) {
                getRedeemResult().postValue(result);
            }
        });
    }

    public void loadAmounts() {
        // This request sends no parameters, so fetchWithoutParams is used in place of submit.
        HttpClient.fetchWithoutParams("/app/whwp/exchange/user/voucher/amounts", new ApiCallback<CreditInfo>() {
            @Override
            public void onResponse(HttpResponse<CreditInfo> result) {
                getAmounts().postValue(result);
            }
        });
    }
}

/*
 * Holds the bank list, account info and transfer result for a cash-out flow, each as an
 * HttpResponse in a lazily created MutableLiveData. Each request method submits to a fixed path
 * through HttpClient and posts the response straight into its private field. So getBankList,
 * getAccountInfo or getTransfer must run before the matching request. postValue lets the callbacks
 * run on any thread, while observers are notified on the main thread.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class IndiaCashOutViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<CashoutOrderInfo>> bankListLiveData;
    private MutableLiveData<HttpResponse<AccountInfo>> accountLiveData;
    private MutableLiveData<HttpResponse<CashOutWireResObj>> transferLiveData;//印度转账回来

    public MutableLiveData<HttpResponse<CashoutOrderInfo>> getBankList() {
        if (bankListLiveData == null) {
            bankListLiveData = new MutableLiveData<>();
        }
        return bankListLiveData;
    }

    public MutableLiveData<HttpResponse<CashOutWireResObj>> getTransfer() {
        if (transferLiveData == null) {
            transferLiveData = new MutableLiveData<>();
        }
        return transferLiveData;
    }

    public MutableLiveData<HttpResponse<AccountInfo>> getAccountInfo() {
        if (accountLiveData == null) {
            accountLiveData = new MutableLiveData<>();
        }
        return accountLiveData;
    }

    /**
     * Sends versionNo "5" and posts the response to bankListLiveData.
     */
    public void requestBankList() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/cashOut/india/user/banks", params, new ApiCallback<CashoutOrderInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                bankListLiveData.postValue(response);
            }
        });
    }

    /**
     * Sends the same request as CashOutViewModel's requestAccountInfo, but keeps the result in
     * this model's own LiveData.
     */
    public void requestAccountInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/user/account/info/v1", params, new ApiCallback<AccountInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                accountLiveData.postValue(response);
            }
        });
    }

    /**
     * The parameters come entirely from the caller; the response fills transferLiveData.
     */
    public void transferIndia(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/india/transfer/insert", params, new ApiCallback<CashOutWireResObj>() {
            @Override
            public void onResponse(HttpResponse response) {
                transferLiveData.postValue(response);
            }
        });
    }
}

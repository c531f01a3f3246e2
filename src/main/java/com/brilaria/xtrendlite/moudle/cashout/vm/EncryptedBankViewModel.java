/*
 * Fetches details for a set of bound banks and submits withdrawals for a list of banks. Bank ids
 * and the withdrawal payload go through StringUtils2 encryption before they are sent. Both
 * LiveData fields are created lazily by their getters, and both callbacks post through those
 * getters, so a response is kept even if nothing has observed yet.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashout.entiy.BankCurrencyInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankLinkStatus;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankUrlInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncryptedBankViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<List<BankCurrencyInfo>>> encryptedBanks;
    private MutableLiveData<HttpResponse<List<BankLinkStatus>>> withdrawalResults;

    /**
     * Returns the same instance on every call after the first, so repeated loads reach the same
     * observers.
     */
    public MutableLiveData<HttpResponse<List<BankCurrencyInfo>>> getEncryptedBanks() {
        if (encryptedBanks == null)
            encryptedBanks = new MutableLiveData<>();
        return encryptedBanks;
    }

    public MutableLiveData<HttpResponse<List<BankLinkStatus>>> getWithdrawalResults() {
        if (withdrawalResults == null)
            withdrawalResults = new MutableLiveData<>();
        return withdrawalResults;
    }

    //获取用户绑定银行列表
    public void loadEncryptedBanks(String[] bankIds) {
        Map<String, String> reqMap = new HashMap<>();
        StringBuilder idsBuilder = new StringBuilder();
        // A null or empty array skips the loop, so "ids" is still sent but with no ids in it.
        if (bankIds != null && bankIds.length != 0) {
            for (int i = 0; i < bankIds.length; i++) {
                // The separator is added only between items, so ["7", "9"] becomes encryptId("7")
                // + "," + encryptId("9"), with no trailing comma.
                idsBuilder.append(StringUtils2.encryptId(bankIds[i]));
                if (i < bankIds.length - 1) {
                    idsBuilder.append(",");
                }
            }
        }
        reqMap.put("ids", idsBuilder.toString());
        HttpClient.submit("/app/whwp/exchange/cashOut/encryption/bank/list", reqMap, new ApiCallback<List<BankCurrencyInfo>>() {
            @Override
            public void onResponse(HttpResponse<List<BankCurrencyInfo>> response) {
                getEncryptedBanks().postValue(response);
            }
        });

    }

    public void submitWithdrawals(List<BankUrlInfo> bankWithdrawalInfo) {
        Map<String, String> params = new HashMap<>();
        // The whole list is serialized to JSON first, and then that single JSON string is
        // encrypted into the one bankList value. Doing it in the other order would not produce one
        // string to encrypt.
        String bankList = JsonUtils2.toJson(bankWithdrawalInfo);
        bankList = StringUtils2.encrypt(bankList);

        params.put("bankList", bankList);

        HttpClient.submit("/app/whwp/exchange/cashOut/encryption/withdrawal/insert", params, new ApiCallback<List<BankLinkStatus>>() {
            @Override
            public void onResponse(HttpResponse<List<BankLinkStatus>> response) {
                getWithdrawalResults().postValue(response);
            }
        });


    }
}

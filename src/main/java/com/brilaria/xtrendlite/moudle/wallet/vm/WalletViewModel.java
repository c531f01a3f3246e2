/*
 * Fetches wallet credit info with a type parameter and publishes each whole HttpResponse through
 * one lazily created LiveData. The callback posts through the getter, so observers and the
 * callback always share one instance.
 */
package com.brilaria.xtrendlite.moudle.wallet.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import app.credit.CreditInfo;
import app.prefs.LogUtil2;

public class WalletViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<CreditInfo>> walletInfo;

    /**
     * Created on first access; later calls return the same LiveData.
     */
    public MutableLiveData<HttpResponse<CreditInfo>> getWalletInfo() {
        if (walletInfo == null) {
            walletInfo = new MutableLiveData<>();
        }
        return walletInfo;
    }


    public void loadWallet(String flagoweek) {
        LogUtil2.debug("Log","user/voucher/wallet/v4  >>> 2");
        Map<String, String> param = new HashMap();
        // The caller's value is sent unchanged under the key type.
        param.put("type", flagoweek);
        HttpClient.submit("/app/whwp/exchange/user/voucher/wallet/v4", param, new ApiCallback<CreditInfo>() {
            @Override
            public void onResponse(HttpResponse<CreditInfo> result) {
                // postValue hands the result to observers on the main thread, even when the
                // callback runs off it.
                getWalletInfo().postValue(result);
            }
        });
    }

    public void loadDefaultWallet(){
        // Sends the request with an empty type value through the same path as loadWallet.
        loadWallet("");
    }
}

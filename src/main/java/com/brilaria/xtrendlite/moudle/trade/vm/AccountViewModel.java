/*
 * Loads three pieces of account data from the server: account info, a voucher display update and a
 * trade guide summary. Each response, as received, goes into its own LiveData holder for screens
 * to observe. Each holder is created on first access through its getter. Callbacks publish with
 * postValue, so they may run on any thread and observers receive the value on the main thread.
 */
package com.brilaria.xtrendlite.moudle.trade.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.TempObject;
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;

public class AccountViewModel extends ViewModel {
    public static final int REFRESH_DELAY = 5000;
    private boolean requesting;

    SingleLiveEvent<HttpResponse<AccountInfoObj>> accountInfoLiveData;
    MutableLiveData<HttpResponse<AccountSummary>> tradeGuideLiveData;
    MutableLiveData<HttpResponse<TempObject>> voucherLiveData;

    /**
     * Creates the holder on first call and returns the same instance afterwards, so observers and
     * the callback share one holder.
     */
    public SingleLiveEvent<HttpResponse<AccountInfoObj>> getAccountInfoLiveData() {
        if (null == accountInfoLiveData) {
            accountInfoLiveData = new SingleLiveEvent<>();
        }
        return accountInfoLiveData;
    }

    public MutableLiveData<HttpResponse<TempObject>> getVoucherLiveData() {
        if (null == voucherLiveData) {
            voucherLiveData = new MutableLiveData<>();
        }
        return voucherLiveData;
    }

    public MutableLiveData<HttpResponse<AccountSummary>> getTradeGuideLiveData() {
        if (null == tradeGuideLiveData) {
            tradeGuideLiveData = new MutableLiveData<>();
        }
        return tradeGuideLiveData;
    }

    /**
     * 我的账户
     */
    public void requestAccountInfo() {
        if (!new UserInfoDao(MyApplication.getInstance()).hasUser()) {
            return;
        }

        HttpClient.fetchWithoutParams("/app/whwp/exchange/user/v3/mypage/account/info", new ApiCallback<AccountInfoObj>() {
            @Override
            public void onResponse(HttpResponse<AccountInfoObj> response) {
                // Goes through the getter rather than the field, so the holder exists even if no
                // screen has subscribed yet.
                getAccountInfoLiveData().postValue(response);
            }
        });
    }


    /**
     * Sends no user check, unlike requestAccountInfo. The response is passed on unchanged to the
     * voucher holder.
     */
    public void requestShowVoucher() {
        HttpClient.fetchWithoutParams("/app/whwp/exchange/user/update/show/voucher", new ApiCallback<TempObject>() {
            @Override
            public void onResponse(HttpResponse<TempObject> response) {
                getVoucherLiveData().postValue(response);
            }
        });
    }

    /**
     * Posts the trade guide response into its holder with no filtering.
     */
    public void requestTradeGuide() {
        HttpClient.fetchWithoutParams("/app/whwp/exchange/user/trade/guide", new ApiCallback<AccountSummary>() {
            @Override
            public void onResponse(HttpResponse<AccountSummary> response) {
                getTradeGuideLiveData().postValue(response);
            }
        });
    }

}

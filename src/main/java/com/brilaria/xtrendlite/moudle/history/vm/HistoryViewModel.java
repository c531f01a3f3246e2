/*
 * Loads history-screen data from four HTTP endpoints and publishes each raw HttpResponse through
 * its own lazily created LiveData. Each load method builds a string parameter map and calls
 * HttpClient.submit. Its callback then posts the response into the matching getter's LiveData, so
 * observers receive failures as well as successes. The getter is called inside the callback, so a
 * load can safely run before anyone observes. LiveData keeps the last value and replays it to
 * later observers.
 */
package com.brilaria.xtrendlite.moudle.history.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeConfig;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord;
import com.brilaria.xtrendlite.moudle.cashout.entiy.FundListObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class HistoryViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<FundListObj>> fundList;
    private MutableLiveData<HttpResponse<RechargeConfig>> rechargeAmounts;
    private MutableLiveData<HttpResponse<CashoutRecord>> fundDetail;
    private MutableLiveData<HttpResponse<RechargeOrder>> unpaidInfo;

    /**
     * Creates the holder on first access and returns the same instance afterwards, so observers
     * and load callbacks share one object; the other three getters follow the same pattern.
     */
    public MutableLiveData<HttpResponse<RechargeOrder>> getUnpaidInfo() {
        if (unpaidInfo == null) {
            unpaidInfo = new MutableLiveData<>();
        }
        return unpaidInfo;
    }

    public MutableLiveData<HttpResponse<CashoutRecord>> getFundDetail() {
        if (fundDetail == null) {
            fundDetail = new MutableLiveData<>();
        }
        return fundDetail;
    }

    public MutableLiveData<HttpResponse<FundListObj>> getFundList() {
        if (fundList == null) {
            fundList = new MutableLiveData<>();
        }
        return fundList;
    }

    public MutableLiveData<HttpResponse<RechargeConfig>> getRechargeAmounts() {
        if (rechargeAmounts == null) {
            rechargeAmounts = new MutableLiveData<>();
        }
        return rechargeAmounts;
    }

    /**
     * Page size is fixed at 20, and a status of -1 means no status filter. For example,
     * loadFundList(2, 1, -1) sends page=2, pageSize=20 and listType=1, with no status key.
     */
    public void loadFundList(int pageNo, int type, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNo + "");
        params.put("pageSize", "20");
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        params.put("listType", String.valueOf(type));
        HttpClient.submit("/app/whwp/exchange/user/fund/list/v3", params, new ApiCallback<FundListObj>() {
            @Override
            public void onResponse(HttpResponse response) {
                // postValue is used because the callback may run off the main thread. If two loads
                // finish close together, observers may see only the latest response.
                getFundList().postValue(response);
            }
        });
    }

    public void loadRechargeAmounts() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/recharge/amount/list/v7", params, new ApiCallback<RechargeConfig>() {
            @Override
            public void onResponse(HttpResponse response) {
                getRechargeAmounts().postValue(response);
            }
        });
    }

    public void loadFundDetail(String fundId) {
        Map<String, String> params = new HashMap<>();
        params.put("fundId", fundId);
        HttpClient.submit("/app/whwp/exchange/user/fund/detail", params, new ApiCallback<CashoutRecord>() {
            @Override
            public void onResponse(HttpResponse response) {
                getFundDetail().postValue(response);
            }
        });
    }

    public void loadUnpaidInfo(String rechargeId) {
        Map<String, String> params = new HashMap<>();
        // The caller's recharge id is sent under the key unpaidId.
        params.put("unpaidId", rechargeId);
        HttpClient.submit("/app/recharge/lite/unpaid/info", params, new ApiCallback<RechargeOrder>() {
            @Override
            public void onResponse(HttpResponse<RechargeOrder> response) {
                getUnpaidInfo().postValue(response);
            }
        });
    }
}

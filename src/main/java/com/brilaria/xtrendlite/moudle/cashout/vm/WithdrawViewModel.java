/*
 * Backs the withdraw flow with a stay-frame lookup, a fee split list, a wire submission,
 * bound-bank loading and account info loading. Each posts one HttpResponse into its own
 * MutableLiveData. The getters create the fields lazily, but every callback here writes to the
 * field directly, so each getter must be called before its request returns. No method reads
 * another's result, so the requests can be issued in any order.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class WithdrawViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<CashoutOrderInfo>> cashOutBanks;
    private MutableLiveData<HttpResponse<AccountInfo>> accountInfo;
    private MutableLiveData<HttpResponse<CashOutWireResObj>> wireInsert;
    private MutableLiveData<HttpResponse<CashoutFeeResult>> splitList;

    /**
     * Package-private, unlike the other fields, and still null until getStayFrame runs.
     */
    MutableLiveData<HttpResponse<CashOutSelectStayFrame>> stayFrame;

    public MutableLiveData<HttpResponse<CashOutSelectStayFrame>> getStayFrame() {
        if (stayFrame == null) {
            stayFrame = new MutableLiveData<>();
        }
        return stayFrame;
    }

    public MutableLiveData<HttpResponse<CashoutFeeResult>> getSplitList() {
        if (splitList == null) {
            splitList = new MutableLiveData<>();
        }
        return splitList;
    }


    /**
     * Sends the same stay-frame request as CashOutViewModel2, with both ints as decimal strings,
     * so 1 becomes "1".
     */
    public void loadStayFrame(int cashOutType, int firstCashOut) {
        Map<String, String> params = new HashMap<>();
        params.put("cashOutType", "" + cashOutType);
        params.put("firstCashOut", "" + firstCashOut);
        HttpClient.submit("/app/whwp/exchange/cashOut/select/stay/frame", params, new ApiCallback<CashOutSelectStayFrame>() {
            @Override
            public void onResponse(HttpResponse<CashOutSelectStayFrame> response) {
                // Writes the field directly, so getStayFrame must have created it before this
                // response arrives.
                stayFrame.postValue(response);
            }

        });
    }

    /**
     * 手续费列表
     */
    public void loadSplitList(Map<String, String> params) {
        // Uses the non-dynamic split-list endpoint and forwards the caller's params unchanged. The
        // result goes to splitList, which getSplitList must have created.
        HttpClient.submit("/app/whwp/exchange/cashOut/split/list/v2", params, new ApiCallback<CashoutFeeResult>() {
            @Override
            public void onResponse(HttpResponse response) {
                splitList.postValue(response);
            }
        });
    }

    public void insertWire(Map<String, String> params) {
        // Forwards params unchanged to the v4 wire insert. The result is posted straight into
        // wireInsert, which getWireInsert must have created first.
        HttpClient.submit("/app/whwp/exchange/cashOut/wire/insert/v4", params, new ApiCallback<CashOutWireResObj>() {
            @Override
            public void onResponse(HttpResponse response) {
                wireInsert.postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<CashOutWireResObj>> getWireInsert() {
        if (wireInsert == null) {
            wireInsert = new MutableLiveData<>();
        }
        return wireInsert;
    }

    public MutableLiveData<HttpResponse<AccountInfo>> getAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new MutableLiveData<>();
        }
        return accountInfo;
    }

    public MutableLiveData<HttpResponse<CashoutOrderInfo>> getCashOutBanks() {
        if (cashOutBanks == null) {
            cashOutBanks = new MutableLiveData<>();
        }
        return cashOutBanks;
    }


    /**
     * 获取用户绑定信息
     */
    public void loadCashOutBanks() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/cashOut/user/banks/v3", params, new ApiCallback<CashoutOrderInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                cashOutBanks.postValue(response);
            }
        });
    }

    /**
     * Sends the same request as CashOutViewModel2.loadAccountInfo, but posts to the field rather
     * than through getAccountInfo, so that getter must have run first.
     */
    public void loadAccountInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/user/account/info/v1", params, new ApiCallback<AccountInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                accountInfo.postValue(response);
            }
        });
    }
}

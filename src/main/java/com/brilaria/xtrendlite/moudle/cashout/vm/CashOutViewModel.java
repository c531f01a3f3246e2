/*
 * Cash-out screen state. Each request method sends a form map to a fixed server path through
 * HttpClient.submit and posts the whole HttpResponse into a matching MutableLiveData that the
 * screen observes. The LiveData fields are created lazily by their getters, and most callbacks
 * write to the field directly. So the getter for a result must be called, usually to start
 * observing, before the request that fills it; only checkEwallet goes through its getter. Because
 * postValue is used, responses may arrive on any thread, and observers see them on the main thread
 * with only the latest kept if several land before delivery.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltAddCardResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSuccessInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.WithdrawResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class CashOutViewModel extends ViewModel {
    /**
     * Each field stays null until its getter runs.
     */
    MutableLiveData<HttpResponse<CashoutMethod>> creditListLiveData;
    MutableLiveData<HttpResponse<AccountInfo>> accountLiveData;
    MutableLiveData<HttpResponse<CashOutSuccessInfo>> creditInsertLiveData;
    MutableLiveData<HttpResponse<CashoutFeeResult>> splitListLiveData;
    MutableLiveData<HttpResponse<CashOutBCSpiltAddCardResObj>> bankCardLiveData;
    MutableLiveData<HttpResponse<Integer>> addEwalletLiveData;
    MutableLiveData<HttpResponse<WithdrawResult>> ewalletInfoLiveData;
    MutableLiveData<HttpResponse<CashOutSelectStayFrame>> cashOutInfoLiveData;
    private MutableLiveData<HttpResponse<Boolean>>  checkLiveData;

    /**
     * Same pattern as every getter here: the first call creates the LiveData and later calls
     * return that same instance, so all observers and all later posts share one object.
     */
    public MutableLiveData<HttpResponse<CashoutMethod>> getCreditList() {
        if (creditListLiveData == null) {
            creditListLiveData = new MutableLiveData<>();
        }
        return creditListLiveData;
    }

    public MutableLiveData<HttpResponse<Integer>> getAddEwalletResult() {
        if (addEwalletLiveData == null) {
            addEwalletLiveData = new MutableLiveData<>();
        }
        return addEwalletLiveData;
    }


    public MutableLiveData<HttpResponse<CashOutBCSpiltAddCardResObj>> getBankCard() {
        if (bankCardLiveData == null) {
            bankCardLiveData = new MutableLiveData<>();
        }
        return bankCardLiveData;
    }

    public MutableLiveData<HttpResponse<Boolean>> getCheckResult() {
        if (checkLiveData == null) {
            checkLiveData = new MutableLiveData<>();
        }
        return checkLiveData;
    }

    public MutableLiveData<HttpResponse<WithdrawResult>> getEwalletInfo() {
        if (ewalletInfoLiveData == null) {
            ewalletInfoLiveData = new MutableLiveData<>();
        }
        return ewalletInfoLiveData;
    }

    public MutableLiveData<HttpResponse<CashOutSelectStayFrame>> getCashOutInfo() {
        if (cashOutInfoLiveData == null) {
            cashOutInfoLiveData = new MutableLiveData<>();
        }
        return cashOutInfoLiveData;
    }

    public MutableLiveData<HttpResponse<CashoutFeeResult>> getSplitList() {
        if (splitListLiveData == null) {
            splitListLiveData = new MutableLiveData<>();
        }
        return splitListLiveData;
    }

    /**
     * Both ints are sent as decimal strings, e.g. 2 and 1 become "2" and "1". The response goes to
     * cashOutInfoLiveData, so getCashOutInfo must have been called first.
     */
    public void requestCashOutFrame(int cashOutType,int firstCashOut) {
        Map<String, String> params = new HashMap<>();
        params.put("cashOutType", "" + cashOutType);
        params.put("firstCashOut", "" + firstCashOut);
        HttpClient.submit("/app/whwp/exchange/cashOut/select/stay/frame", params, new ApiCallback<CashOutSelectStayFrame>() {
            @Override
            public void onResponse(HttpResponse<CashOutSelectStayFrame> response) {
                cashOutInfoLiveData.postValue(response);
            }
        });
    }

    /**
     * cardId is sent as its decimal string; getEwalletInfo must be called beforehand.
     */
    public void requestEwalletInfo(long cardId) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", String.valueOf(cardId));
        HttpClient.submit("/app/whwp/exchange/cashOut/ewallet/info", params, new ApiCallback<WithdrawResult>() {
            @Override
            public void onResponse(HttpResponse<WithdrawResult> response) {
                ewalletInfoLiveData.postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<CashOutSuccessInfo>> getCreditInsert() {
        if (creditInsertLiveData == null) {
            creditInsertLiveData = new MutableLiveData<>();
        }
        return creditInsertLiveData;
    }

    public MutableLiveData<HttpResponse<AccountInfo>> getAccountInfo() {
        if (accountLiveData == null) {
            accountLiveData = new MutableLiveData<>();
        }
        return accountLiveData;
    }

    /**
     * Sends versionNo "5"; the result lands in creditListLiveData, which getCreditList creates.
     */
    public void requestCreditList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/cashOut/credit/list/v5", params, new ApiCallback<CashoutMethod>() {
            @Override
            public void onResponse(HttpResponse response) {
                creditListLiveData.postValue(response);
            }
        });
    }

    /**
     * Sends the same versionNo parameter and fills the field that getAccountInfo creates.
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
     * Posts through getCheckResult inside the callback, so it works even if nobody has asked for
     * the LiveData yet; amount is passed through unchanged.
     */
    public void checkEwallet(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        HttpClient.submit("/app/whwp/exchange/cashOut/ewallet/check", params, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                getCheckResult().postValue(response);
            }
        });
    }

    /**
     * The caller builds the whole parameter map; the result goes to the field that
     * getAddEwalletResult creates.
     */
    public void addEwallet(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/ewallet/add", params, new ApiCallback<Integer>() {
            @Override
            public void onResponse(HttpResponse<Integer> response) {
                addEwalletLiveData.postValue(response);
            }
        });
    }

    /**
     * Uses the caller's parameters as given; the result posts to the field that getBankCard
     * creates.
     */
    public void insertBankCard(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/bank/card/insert/v2", params, new ApiCallback<CashOutBCSpiltAddCardResObj>() {
            @Override
            public void onResponse(HttpResponse response) {
                bankCardLiveData.postValue(response);
            }
        });
    }

    /**
     * Uses the caller's parameters as given; the result posts to the field that getSplitList
     * creates.
     */
    public void requestSplitList(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/split/list/v2", params, new ApiCallback<CashoutFeeResult>() {
            @Override
            public void onResponse(HttpResponse response) {
                splitListLiveData.postValue(response);
            }
        });
    }

    /**
     * Posts to the field that getCreditInsert creates.
     */
    public void insertCredit(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/credit/insert/v6", params, new ApiCallback<CashOutSuccessInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                creditInsertLiveData.postValue(response);
            }
        });
    }

    /**
     * Uses the same path and the same LiveData as insertCredit, so an observer of getCreditInsert
     * cannot tell a retry's response from a first attempt's.
     */
    public void insertCreditRetry(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/credit/insert/v6", params, new ApiCallback<CashOutSuccessInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                creditInsertLiveData.postValue(response);
            }
        });
    }
}

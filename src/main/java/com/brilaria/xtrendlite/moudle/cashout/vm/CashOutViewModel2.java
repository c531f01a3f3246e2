/*
 * Fetches cash-out data from the server and exposes each result as LiveData. Each load or submit
 * method builds a string parameter map, sends it to one endpoint with HttpClient.submit (or
 * fetchWithoutParams), and posts the HttpResponse into one MutableLiveData from the callback. Each
 * field is created lazily by its getter, and observers read results only through those getters.
 * Some callbacks write through the getter, but others (types, both detail loads, Indonesia banks,
 * stay frame, split list, cancel) write to the field directly, so the matching getter must run
 * before those requests return.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutTypeObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.WithdrawRecord;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the LiveData fields. Every request method returns at once and delivers
 * its result only through the matching LiveData.
 */
public class CashOutViewModel2 extends ViewModel {

    private MutableLiveData<HttpResponse<CashOutTypeObj>> cashOutTypes;

    private MutableLiveData<HttpResponse<CashoutOrderInfo>> indonesiaBanks;

    private MutableLiveData<HttpResponse<CashoutDetail>> userBanks;

    private MutableLiveData<HttpResponse<List<CashOutAddCardObj>>> bankFields;

    private MutableLiveData<HttpResponse<String>> bankInsert;

    private MutableLiveData<HttpResponse<CashOutWireResObj>> transferInsert;

    private MutableLiveData<HttpResponse<Object>> branchNameUpdate;

    private MutableLiveData<HttpResponse<List<CashOutAddCardObj>>> bankFieldOptions;

    private MutableLiveData<HttpResponse<WithdrawRecord>> cashOutDetail;

    private MutableLiveData<HttpResponse<String>> cancelResult;

    private MutableLiveData<HttpResponse<CashoutFeeResult>> splitList;

    private MutableLiveData<HttpResponse<AccountInfo>> accountInfo;

    /**
     * Unlike the other fields it is not private, so classes in this package can reach it directly.
     * It is still null until getStayFrame runs.
     */
    MutableLiveData<HttpResponse<CashOutSelectStayFrame>> stayFrame;

    /**
     * Like every getter in this class, it creates the LiveData on the first call and returns that
     * same instance afterwards, so all observers and later loads share one stream.
     */
    public MutableLiveData<HttpResponse<String>> getCancelResult() {
        if (cancelResult == null) {
            cancelResult = new MutableLiveData<>();
        }
        return cancelResult;
    }

    public MutableLiveData<HttpResponse<CashOutTypeObj>> getCashOutTypes() {
        if (cashOutTypes == null) {
            cashOutTypes = new MutableLiveData<>();
        }
        return cashOutTypes;
    }

    public MutableLiveData<HttpResponse<WithdrawRecord>> getCashOutDetail() {
        if (cashOutDetail == null) {
            cashOutDetail = new MutableLiveData<>();
        }
        return cashOutDetail;
    }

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
     * The ints go out as decimal strings, so cashOutType 2 and firstCashOut 1 are sent as "2" and
     * "1".
     */
    public void loadStayFrame(int cashOutType, int firstCashOut) {
        Map<String, String> params = new HashMap<>();
        params.put("cashOutType", "" + cashOutType);
        params.put("firstCashOut", "" + firstCashOut);
        HttpClient.submit("/app/whwp/exchange/cashOut/select/stay/frame", params, new ApiCallback<CashOutSelectStayFrame>() {
            @Override
            public void onResponse(HttpResponse<CashOutSelectStayFrame> response) {
                // Writes the field rather than calling getStayFrame(), so getStayFrame must have
                // been called before this response arrives. postValue hands the value to the main
                // thread, so this may run on a background thread.
                stayFrame.postValue(response);
            }

        });
    }


    public MutableLiveData<HttpResponse<CashoutDetail>> getUserBanks() {
        if (userBanks == null) {
            userBanks = new MutableLiveData<>();
        }
        return userBanks;
    }

    public MutableLiveData<HttpResponse<List<CashOutAddCardObj>>> getBankFields() {
        if (bankFields == null) {
            bankFields = new MutableLiveData<>();
        }
        return bankFields;
    }

    public MutableLiveData<HttpResponse<String>> getBankInsert() {
        if (bankInsert == null) {
            bankInsert = new MutableLiveData<>();
        }
        return bankInsert;
    }

    public MutableLiveData<HttpResponse<CashOutWireResObj>> getTransferInsert() {
        if (transferInsert == null) {
            transferInsert = new MutableLiveData<>();
        }
        return transferInsert;
    }

    public MutableLiveData<HttpResponse<Object>> getBranchNameUpdate() {
        if (branchNameUpdate == null) {
            branchNameUpdate = new MutableLiveData<>();
        }
        return branchNameUpdate;
    }

    public MutableLiveData<HttpResponse<List<CashOutAddCardObj>>> getBankFieldOptions() {
        if (bankFieldOptions == null) {
            bankFieldOptions = new MutableLiveData<>();
        }
        return bankFieldOptions;
    }

    public MutableLiveData<HttpResponse<CashoutOrderInfo>> getIndonesiaBanks() {
        if (indonesiaBanks == null) {
            indonesiaBanks = new MutableLiveData<>();
        }
        return indonesiaBanks;
    }

    public MutableLiveData<HttpResponse<AccountInfo>> getAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new MutableLiveData<>();
        }
        return accountInfo;
    }


    /**
     * Sends no parameters. The response lands in cashOutTypes, which must already exist through
     * getCashOutTypes.
     */
    public void loadCashOutTypes() {
        HttpClient.fetchWithoutParams("/app/whwp/exchange/cashOut/types/v3", new ApiCallback<CashOutTypeObj>() {
            @Override
            public void onResponse(HttpResponse response) {
                cashOutTypes.postValue(response);
            }
        });
    }

    /**
     * Forwards the caller's map unchanged. The v3 and v4 detail loads both post into
     * cashOutDetail, so an observer sees whichever response arrives last and cannot tell which
     * endpoint produced it.
     */
    public void loadCashOutDetail(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/detail/v3", params, new ApiCallback<WithdrawRecord>() {
            @Override
            public void onResponse(HttpResponse response) {
                cashOutDetail.postValue(response);
            }
        });
    }

    /**
     * Same target LiveData as loadCashOutDetail, but the request goes to the v4 detail endpoint
     * with the caller's params unchanged.
     */
    public void loadCashOutDetailV4(Map<String, String> params) {
        HttpClient.submit("/app/whwp/exchange/cashOut/detail/v4", params, new ApiCallback<WithdrawRecord>() {
            @Override
            public void onResponse(HttpResponse response) {
                cashOutDetail.postValue(response);
            }
        });
    }

    public void loadIndonesiaBanks() {
        // Sends an empty parameter map through submit instead of using fetchWithoutParams.
        HttpClient.submit("/app/whwp/exchange/cashOut/indonesia/user/banks", new HashMap<String, String>(), new ApiCallback<CashoutOrderInfo>() {
            @Override
            public void onResponse(HttpResponse response) {
                indonesiaBanks.postValue(response);
            }
        });
    }

    /**
     * 获取开户银行列表
     */
    public void loadUserBanks(int type, int countryId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("countryId", "" + countryId);
        // versionNo is always the fixed string "5" here, whatever the caller passes.
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/user/banks/v2", params, new ApiCallback<CashoutDetail>() {
            @Override
            public void onResponse(HttpResponse<CashoutDetail> response) {
                // Posts through getUserBanks(), so the LiveData is created here if no observer has
                // asked for it yet.
                getUserBanks().postValue(response);
            }

        });
    }


    /**
     * 添加银行时, 所需的表单字段
     */
    public void loadBankFields(Long type, int countryId) {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns the Long into text: 3L is sent as "3", and a null type is
        // sent as the literal text "null".
        params.put("type", "" + type);
        params.put("countryId", "" + countryId);
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/bank/fileds/select", params, new ApiCallback<List<CashOutAddCardObj>>() {
            @Override
            public void onResponse(HttpResponse<List<CashOutAddCardObj>> response) {
                getBankFields().postValue(response);
            }
        });
    }

    /**
     * 保存新增银行信息
     */
    public void insertBank(Long type, int countryId, String bankFileds) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("countryId", "" + countryId);
        // bankFileds is forwarded exactly as given. Its format is set by the caller.
        params.put("bankFileds", bankFileds);
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/bank/insert", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getBankInsert().postValue(response);
            }
        });
    }

    /**
     * Sends the same endpoint and parameters as loadBankFields. Only the receiving LiveData
     * differs, so observers of getBankFields are not notified by this call.
     */
    public void loadBankFieldOptions(Long type, int countryId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("countryId", "" + countryId);
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/bank/fileds/select", params, new ApiCallback<List<CashOutAddCardObj>>() {
            @Override
            public void onResponse(HttpResponse<List<CashOutAddCardObj>> response) {
                getBankFieldOptions().postValue(response);
            }
        });
    }

    /**
     * 更新支行信息
     */
    public void updateBranchName(String id, String bankBranchCode, String bankBranchName) {
        // The three values are put into the map as given. HashMap accepts null values, so the key
        // is still present even when a value is null.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("bankBranchCode", bankBranchCode);
        params.put("bankBranchName", bankBranchName);

        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/bank/update/branch/name", params, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                getBranchNameUpdate().postValue(response);
            }
        });

    }

    public void loadAccountInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/user/account/info/v1", params, new ApiCallback<AccountInfo>() {
            @Override
            public void onResponse(HttpResponse<AccountInfo> response) {
                getAccountInfo().postValue(response);
            }
        });

    }

    public void submitTransfer(Map<String, String> params) {
        // Forwards the caller's params unchanged. The result is posted through getTransferInsert,
        // so it is kept even before anyone observes.
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/transfer/insert/v3", params, new ApiCallback<CashOutWireResObj>() {

            @Override
            public void onResponse(HttpResponse<CashOutWireResObj> response) {
                getTransferInsert().postValue(response);
            }
        });

    }

    /**
     * 手续费列表
     */
    public void loadSplitList(Map<String, String> params) {
        // Uses the dynamic split-list endpoint, which differs from the split-list path in
        // WithdrawViewModel. The result goes straight to the splitList field, so getSplitList must
        // run first.
        HttpClient.submit("/app/whwp/exchange/cashOut/dynamic/split/list/v2", params, new ApiCallback<CashoutFeeResult>() {
            @Override
            public void onResponse(HttpResponse response) {
                splitList.postValue(response);
            }
        });
    }

    public void cancelCashOut(Map<String, String> params) {
        // The response goes into cancelResult, which getCancelResult must have created before the
        // response arrives.
        HttpClient.submit("/app/cashOut/cancel/v2", params, new ApiCallback<WithdrawRecord>() {
            @Override
            public void onResponse(HttpResponse response) {
                cancelResult.postValue(response);
            }
        });
    }


}

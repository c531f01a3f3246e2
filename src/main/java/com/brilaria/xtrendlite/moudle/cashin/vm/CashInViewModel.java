/*
 * Wraps the cash-in (recharge) endpoints for the UI. Each load, submit or check method builds a
 * string parameter map, sends it through HttpClient, and posts the response into one
 * MutableLiveData that the screen observes through the matching getter. Each getter creates its
 * LiveData on first call and returns the same instance afterwards, so the callback and the
 * observer meet on one object. Results go out with postValue, which is safe to call from a
 * background callback thread. loadRecords is the one path that fetches raw JSON and posts a parsed
 * list rather than an HttpResponse.
 */
package com.brilaria.xtrendlite.moudle.cashin.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeExtra;
import com.brilaria.xtrendlite.moudle.cashin.entity.CreditBadge;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.PayFailSuggestion;
import com.brilaria.xtrendlite.moudle.cashin.entity.PaymentModeList;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeConfig;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeOnlyResult;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.DialogNetCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***************************
 * @Discription 入金 viewmodel
 **************************/
public class CashInViewModel extends ViewModel {

    /**
     * Each LiveData field stays null until its getter first runs, so callbacks and callers reach
     * them through the getters, never the fields directly.
     */
    private MutableLiveData<HttpResponse<CashInRechargeExtra>> extraData;
    private MutableLiveData<HttpResponse<CreditBadge>> signData;
    private MutableLiveData<HttpResponse<RechargeOrder>> unpaidData;
    private MutableLiveData<HttpResponse<CashInObj>> listData;
    /**
     * Unlike its siblings this holds the bare parsed list, so observers get no error or status
     * wrapper, only data from a successful fetch and parse.
     */
    private MutableLiveData<List<CurrencysObj>> recordsData;//充值汇率列表
    private MutableLiveData<HttpResponse<RechargeInfo>> cashInData;
    private MutableLiveData<HttpResponse<Boolean>> firstAmountData;
    private MutableLiveData<HttpResponse<RechargeTypeOnlyResult>> simpleTypesData;
    private MutableLiveData<HttpResponse<RechargeConfig>> amountListData;
    private MutableLiveData<HttpResponse<RechargeInfo>> onlyTypesData;
    private MutableLiveData<HttpResponse<PaymentModeList>> beginnerModeData;
    private MutableLiveData<HttpResponse<Boolean>> steerData;

    private MutableLiveData<HttpResponse<PayFailSuggestion>> failSuggestData;

    private MutableLiveData<HttpResponse<Boolean>> ukData;//是否英国
    /**
     * Key shared by loadAmountList and loadFailSuggest, both of which send it with the fixed value
     * "5".
     */
    private static final String VERSION_NO="versionNo";

    //获取未支付充值订单
    public void loadUnpaidInfo(String unpaidId) {
        Map<String, String> params = new HashMap<>();
        params.put("unpaidId",unpaidId);
        // unpaidId is put as given, even if null or empty; the reply lands in unpaidData.
        HttpClient.submit("/app/recharge/lite/unpaid/info", params, new ApiCallback<RechargeOrder>() {
            @Override
            public void onResponse(HttpResponse<RechargeOrder> result) {
                getUnpaidLiveData().postValue(result);
            }
        });
    }


    /**
     * 首笔充值接口
     * @param amount
     * @param currency
     */
    public void insertFirstAmount(String currency,String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("amount",amount);

        params.put("currency",currency);
        HttpClient.submit("/app/recharge/insert/firstAmt", params, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> result) {
                getFirstAmountLiveData().postValue(result);
            }
        });
    }

    //加载入金页面充值方式列表
    public void loadOnlyRechargeTypes(String  methodId) {
        Map<String, String> params = new HashMap<>();
        // An empty or null methodId leaves the key out of the request entirely rather than sending
        // an empty value.
        if(StringUtils2.isNotEmpty(methodId)){
            params.put("methodId", methodId);
        }

        HttpClient.submit("/app/recharge/checkOnlyRechargeTypes", params, new ApiCallback<RechargeInfo>() {
            @Override
            public void onResponse(HttpResponse<RechargeInfo> result) {
                getOnlyTypesLiveData().postValue(result);
            }
        });
    }
    /**
     * Lazy getter: the first call creates the LiveData, later calls return the same instance;
     * loadExtra's callback posts through it. The other getters below follow the same pattern.
     */
    public MutableLiveData<HttpResponse<CashInRechargeExtra>> getExtraLiveData(){
        if(extraData==null){
            extraData=new MutableLiveData<HttpResponse<CashInRechargeExtra>>();
        }
        return extraData;
    }

    public MutableLiveData<HttpResponse<CashInObj>> getListLiveData(){
        if(listData==null){
            listData=new MutableLiveData<HttpResponse<CashInObj>>();
        }
        return listData;
    }
    public MutableLiveData<HttpResponse<RechargeInfo>> getOnlyTypesLiveData(){
        if(onlyTypesData==null){
            onlyTypesData=new MutableLiveData<HttpResponse<RechargeInfo>>();
        }
        return onlyTypesData;
    }

    public MutableLiveData<HttpResponse<RechargeTypeOnlyResult>> getSimpleTypesLiveData(){
        if(simpleTypesData==null){
            simpleTypesData=new MutableLiveData<HttpResponse<RechargeTypeOnlyResult>>();
        }
        return simpleTypesData;
    }



    public MutableLiveData<HttpResponse<Boolean>> getFirstAmountLiveData(){
        if(firstAmountData==null){
            firstAmountData=new MutableLiveData<HttpResponse<Boolean>>();
        }
        return firstAmountData;
    }

    public MutableLiveData<HttpResponse<RechargeInfo>> getCashInLiveData(){
        if(cashInData==null){
            cashInData=new MutableLiveData<HttpResponse<RechargeInfo>>();
        }

        return cashInData;
    }

    /**
     * 获取新手引导模式
     */
    public void loadBeginnerMode() {
        // No parameters are needed, so an empty map is sent.
        HttpClient.submit("/user/beginner/process/mode/choose", new HashMap<String,String>(), new ApiCallback<PaymentModeList>() {
            @Override
            public void onResponse(HttpResponse<PaymentModeList> result) {
                getBeginnerModeLiveData().postValue(result);
            }
        });

    }
    public MutableLiveData<HttpResponse<PaymentModeList>> getBeginnerModeLiveData() {
        if (beginnerModeData == null) {
            beginnerModeData = new MutableLiveData<HttpResponse<PaymentModeList>>();
        }
        return beginnerModeData;
    }

    /**
     * Sends the chosen steerType and posts the server's Boolean reply to steerData.
     */
    public  void chooseSteerType(String steerType) {
        Map<String, String> params = new HashMap<>();
        params.put("steerType",steerType);
        HttpClient.submit("/user/beginner/process/choose", params, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> result) {
                getSteerLiveData().postValue(result);
            }
        });
    }

    public MutableLiveData<HttpResponse<Boolean>> getSteerLiveData() {
        if (steerData == null) {
            steerData = new MutableLiveData<HttpResponse<Boolean>>();
        }
        return steerData;
    }

    public MutableLiveData<HttpResponse<PayFailSuggestion>> getFailSuggestLiveData() {
        if (failSuggestData == null) {
            failSuggestData = new MutableLiveData<HttpResponse<PayFailSuggestion>>();
        }
        return failSuggestData;
    }

    public MutableLiveData<HttpResponse<CreditBadge>> getSignLiveData() {
        if(signData==null){
            signData=new MutableLiveData<HttpResponse<CreditBadge>>();
        }
        return signData;
    }

    public MutableLiveData<HttpResponse<RechargeOrder>> getUnpaidLiveData(){
        if(unpaidData==null){
            unpaidData=new MutableLiveData<HttpResponse<RechargeOrder>>();
        }
        return unpaidData;
    }

    //充值汇率列表
    public MutableLiveData<List<CurrencysObj>> getRecordsLiveData(){
        if(recordsData==null){
            recordsData=new MutableLiveData<List<CurrencysObj>>();
        }
        return recordsData;
    }

    //充值
    public MutableLiveData<HttpResponse<RechargeConfig>> getAmountListLiveData(){
        if(amountListData==null){
            amountListData=new MutableLiveData<HttpResponse<RechargeConfig>>();
        }
        return amountListData;
    }

    public MutableLiveData<HttpResponse<Boolean>> getUkLiveData(){
        if(ukData==null){
            ukData=new MutableLiveData<HttpResponse<Boolean>>();
        }
        return ukData;
    }


    /**
     * 充值金额列表
     */
    public void loadAmountList() {
        Map<String, String> params = new HashMap<>();
        // The version is fixed at "5" regardless of the endpoint's own v7 suffix.
        params.put(VERSION_NO, String.valueOf(5));
        HttpClient.submit("/app/whwp/exchange/recharge/amount/list/v7", params, new ApiCallback<RechargeConfig>() {
            // The parameter is a raw HttpResponse, so it goes into the typed LiveData unchecked;
            // the body type rests on the ApiCallback<RechargeConfig> type argument.
            public void onResponse(HttpResponse result) {
                getAmountListLiveData().postValue(result);
            }
        });
    }

    /**
     * 充值失败建议
     *
     * @param currency
     */
    public void loadFailSuggest(String currency) {
        Map<String, String> params = new HashMap<>();
        params.put(VERSION_NO,String.valueOf(5));
        // currency is put as given, including null.
        params.put("currency",currency);
        HttpClient.submit("/app/whwp/exchange/recharge/fail/suggest", params, new ApiCallback<PayFailSuggestion>() {
            @Override
            public void onResponse(HttpResponse<PayFailSuggestion> result) {
                getFailSuggestLiveData().postValue(result);
            }
        });
    }

    /**
     * 充值页面初始数据
     */

    public void loadExtra() {
        HttpClient.submit("/app/recharge/lite/extra", new HashMap<>(), new ApiCallback<CashInRechargeExtra>() {
            @Override
            public void onResponse(HttpResponse<CashInRechargeExtra> result) {
                getExtraLiveData().postValue(result);
            }
        });
    }

    /**
     * 列表
     */
    public void loadList() {
        // Takes no parameters; the result goes to listData for observers of getListLiveData.
        HttpClient.submit("/app/recharge/lite/list", new HashMap<>(), new ApiCallback<CashInObj>() {
            @Override
            public void onResponse(HttpResponse<CashInObj> result) {
                getListLiveData().postValue(result);
            }
        });
    }

    /**
     * Shortcut for the no-package case: with normalGift "0" and packageId null,
     * loadSimpleRechargeTypes sends packageId "-1" and no amount or giftCurrency.
     */
    public void loadDefaultRechargeTypes() {
        loadSimpleRechargeTypes("0", null, null, null);
    }
    public void loadSimpleRechargeTypes( String normalGift, String packageId, String amount, String currency) {
        Map<String, String> params =new HashMap<>();

        // packageId choice: a non-empty packageId is sent as-is; otherwise normalGift "1" sends an
        // empty string and any other normalGift, null included, sends "-1". Example: (null
        // normalGift, null packageId) gives "-1", ("1", "") gives "".
        if(StringUtils2.isNotEmpty(packageId)){
            params.put("packageId", packageId);
        }else {
            if(!("1".equals(normalGift))){
                params.put("packageId","-1");
            }else {
                params.put("packageId","");
            }
        }


        // amount and currency are optional; empty values are left out rather than sent blank.
        if(StringUtils2.isNotEmpty(amount)){
            params.put("amount", amount);
        }
        if(StringUtils2.isNotEmpty(currency)){
            // The currency goes out under the key giftCurrency, not currency.
            params.put("giftCurrency", currency);
        }
        HttpClient.submit("/app/recharge/lite/getSimpleRechargeTypes", params, new ApiCallback<RechargeTypeOnlyResult>() {
            @Override
            public void onResponse(HttpResponse<RechargeTypeOnlyResult> result) {
                getSimpleTypesLiveData().postValue(result);
            }
        });
    }

    //判断是否英国
    public void checkUkDict() {
        // Plain fetch with no parameters; the Boolean reply is posted to ukData.
        HttpClient.fetchWithoutParams("/news/api/dict/is/uk", new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> result) {
                getUkLiveData().postValue(result);
            }
        });
    }

    public void loadRecords() {
        // The current time in milliseconds is appended to the URL, so every call requests a
        // distinct URL.
        HttpClient.fetch(ApiConfig.URL_CURRENCY_RATE_JSON + System.currentTimeMillis(), new DialogNetCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Parsing runs inside the try; if it throws, the stack trace is printed and
                    // recordsData keeps its previous value.
                    List<CurrencysObj> data = JsonUtils2.parseList(result, CurrencysObj.class);
                    getRecordsLiveData().postValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * The path is resolved at call time from ApiConfig by the key "URL_TRADE_CASH_IN" using the
     * application context. The caller's map is sent as-is, with no checks here.
     */
    public void submitCashIn(Map params) {
        HttpClient.submit(ApiConfig.getPathByKey(MyApplication.getInstance(), "URL_TRADE_CASH_IN"), params, new ApiCallback<RechargeInfo>() {
            @Override
            public void onResponse(HttpResponse<RechargeInfo> result) {
                // Posts to cashInData, which shares its type with onlyTypesData but is a separate
                // LiveData, so the two results never mix.
                getCashInLiveData().postValue(result);
            }
        });
    }

    //签到
    public void addSignPackage() {
        // Takes no parameters; the CreditBadge reply is posted to signData.
        HttpClient.fetchWithoutParams("/user/gift/package/sign/add", new ApiCallback<CreditBadge>() {
            @Override
            public void onResponse(HttpResponse<CreditBadge> result) {
                getSignLiveData().postValue(result);
            }
        });
    }


}

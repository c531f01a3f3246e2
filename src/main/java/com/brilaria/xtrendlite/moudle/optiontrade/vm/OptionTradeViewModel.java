/*
 * Runs the option-trade screen's server calls and exposes each result through a lazily created
 * LiveData holder. Most load or request methods build a string parameter map, send it through
 * HttpClient, and post the raw HttpResponse to the holder for that endpoint with postValue.
 * postValue delivers to observers on the main thread, whatever thread the callback runs on. Each
 * getter creates its holder once, so observers that subscribe before or after a request share the
 * same instance. Hold-order and product loads have in-flight flags that drop repeat calls until
 * the response arrives. saveGuideStep posts nothing; it only updates the stored user on success.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.vm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AmountRange;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CountdownTips;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.EmptyPayload;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OrderSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PeriodInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TestEntry;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * As a ViewModel, the holders and in-flight flags outlive configuration changes of the screen that
 * owns it.
 */
public class OptionTradeViewModel  extends ViewModel {

    /**
     * String account-type codes. addSimBalance sends the literal "2", the same value as
     * TYPE_SIMULATION.
     */
    public static final String TYPE_REAL = "1";
    public static final String TYPE_SIMULATION = "2";

    // 获取持仓状态的订单
    private MutableLiveData<HttpResponse<List<OptionTradeOrder>>> holdOrdersData;
    // 通知提醒状态的订单
    private MutableLiveData<HttpResponse<List<OptionTradeOrder>>> notifyOrdersData;
    // 获取交易产品结果
    private MutableLiveData<HttpResponse<List<TradeProduct>>> productsData;
    // 创建订单
    private MutableLiveData<HttpResponse<OptionTradeOrder>> createOrderData;
    // 关闭订单
    private MutableLiveData<HttpResponse<EmptyPayload>> closeOrderData;
    // 首页
    private MutableLiveData<HttpResponse<OptionGuideDlgObj>> homeIndexData;
    // 风险倒计时
    private MutableLiveData<HttpResponse<CountdownTips>> riskCountdownData;
    /**
     * Like the holders above, each of these is written only by the load method for its endpoint.
     */
    private MutableLiveData<HttpResponse<TestEntry>> canTestData;
    private MutableLiveData<HttpResponse<PeriodInfo>> initData;
    private MutableLiveData<HttpResponse<AccountSummary>> userSimulationData;
    private MutableLiveData<HttpResponse<CreditInfo>> vouchersData;
    private MutableLiveData<HttpResponse<ShowFlag>> notifyShowData;
    private MutableLiveData<HttpResponse<OrderSummary>> historyOrdersData;
    private MutableLiveData<HttpResponse<AmountRange>> simBalanceData;
    /**
     * Unlike the other holders, this one is a SingleLiveEvent rather than a plain MutableLiveData.
     */
    private SingleLiveEvent<HttpResponse<List<TabItem>>> activitiesData;

    private MutableLiveData<HttpResponse<Boolean>> addSimBalanceData;

    /**
     * Set while a product list request is in flight. It is cleared only in that request's
     * callback.
     */
    private boolean loadingProducts = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * The same guard as loadingProducts, used for the hold-order list request.
     */
    private boolean loadingHold = false;

    /**
     * Each getter creates its holder on first use, so a callback posting before any observer
     * subscribes still targets the instance that observers get later.
     */
    public MutableLiveData<HttpResponse<List<OptionTradeOrder>>> getHoldOrders() {
        if(holdOrdersData == null) {
            holdOrdersData = new MutableLiveData<>();
        }
        return holdOrdersData;
    }

    public MutableLiveData<HttpResponse<List<OptionTradeOrder>>> getNotifyOrders() {
        if (notifyOrdersData == null) {
            notifyOrdersData = new MutableLiveData<>();
        }
        return notifyOrdersData;
    }

    public MutableLiveData<HttpResponse<List<TradeProduct>>> getTradeProducts() {
        if(productsData == null) {
            productsData = new MutableLiveData<>();
        }
        return productsData;
    }

    public void loadNotifyShow(OptionTradeOrder optionTradeOrderObj) {
        final HashMap<String, String> map = new HashMap<>();
        // The order's id is the only parameter. The resulting flag is posted to
        // getNotifyShowResult.
        map.put("orderId", optionTradeOrderObj.getId());
        HttpClient.submit("/app/option/exchange/trade/notify/show", map, new ApiCallback<ShowFlag>() {
            @Override
            public void onResponse(HttpResponse response) {
                getNotifyShowResult().postValue(response);
            }
        });
    }

    public void requestHistoryOrders(String page, int pageSize, int simulation, int orderVoucherType, String dateType, String infoType) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("simulation", simulation + "");
        // orderVoucherType is sent only for simulation 0. For example, simulation 2 omits it
        // entirely.
        if (simulation == 0) {
            map.put("orderVoucherType", orderVoucherType + "");
        }
        map.put("dateType", dateType);
        map.put("infoType", infoType);
        map.put("pageSize", pageSize + "");
        HttpClient.submit("/app/option/exchange/trade/history/list/v2", map, new ApiCallback<OrderSummary>() {
            @Override
            public void onResponse(HttpResponse response) {
                if(response != null) {
                    // Attaching the request map lets observers tell which page and filters this
                    // response answers. A null response is still posted, just without the map.
                    response.setRequestMap(map);
                }
                getHistoryOrderData().postValue(response);
            }
        });
    }

    public void loadHoldOrders() {
        // A second call while a request is in flight returns at once. Its caller gets the single
        // result posted by the first request.
        if (loadingHold) {
            return;
        }
        loadingHold = true;

        HttpClient.fetchWithoutParams("/app/option/exchange/trade/hold/list", new ApiCallback<List<OptionTradeOrder>>(){
            
            @Override
            public void onResponse(HttpResponse response) {
                // The flag is cleared before posting, so an observer reacting to this result can
                // start a new load immediately.
                loadingHold = false;
                getHoldOrders().postValue(response);
            }
            
        });
    }

    public void loadNotifyOrders() {
        final HashMap<String, String> map = new HashMap<>();
        // Every notify-list request sends methodVersion "1"; it has no other parameters.
        map.put("methodVersion", "1");
        HttpClient.submit("/app/option/exchange/trade/notify/list", map, new ApiCallback<List<OptionTradeOrder>>() {
            @Override
            public void onResponse(HttpResponse response) {
                getNotifyOrders().postValue(response);
            }
        });
    }

    public void loadTradeProducts() {

        if(loadingProducts) {
            return;
        }
        loadingProducts = true;
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/product/list", new ApiCallback<List<TradeProduct>>() {
            @Override
            public void onResponse(HttpResponse response) {
                loadingProducts = false;
                getTradeProducts().postValue(response);
            }
        });
    }

    /**
     * The result is posted to getCloseOrderResult with an empty payload; observers read success or
     * failure from the response.
     */
    public void closeOrder(final String id, final String code) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("orderId", id);
        map.put("code", code);
        HttpClient.submit("/app/option/exchange/trade/order/close", map, new ApiCallback<EmptyPayload>() {
            @Override
            public void onResponse(HttpResponse<EmptyPayload> response) {
                getCloseOrderResult().postValue(response);
            }
        });
    }

    public void loadRiskCountdown(String contract) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("contract", contract);
        HttpClient.submit("/app/option/exchange/trade/risk/tips/countdown", map, new ApiCallback<CountdownTips>() {
            @Override
            public void onResponse(HttpResponse<CountdownTips> response) {
                getRiskCountdown().postValue(response);
            }
        });
    }
    
    public void loadVouchers(String contractCode) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("contractCode", contractCode);
        HttpClient.submit("/app/option/exchange/trade/voucher/list", map, new ApiCallback<CreditInfo>() {
            @Override
            public void onResponse(HttpResponse<CreditInfo> response) {
                getVouchers().postValue(response);
            }
        });
    }

    /**
     * stepProtocol is built from guideType; for example, guideType 3 ends in "guideType=3".
     */
    public void saveGuideStep(int guideType, int guideStatus) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("guideType", String.valueOf(guideType));
        map.put("stepProtocol", "bkfxgo://optionTrade?fromNewStep=1&guideType=" + guideType);
        map.put("guideStatus", String.valueOf(guideStatus));
        HttpClient.submit("/app/option/exchange/trade/lite/guide/step/save", map, new ApiCallback<String>() {

            @Override
            public void onResponse(HttpResponse<String> response) {
                // Only a successful save with guideStatus 1 updates the stored user, writing "1"
                // into noviceFlowStatus. Other statuses are only reported to the server.
                if (response.isSuccess() && guideStatus == 1) {
                    UserInfo userInfo = UserInfoDao.getInstance().getUser();
                    if (userInfo != null) {
                        userInfo.setNoviceFlowStatus(String.valueOf(guideStatus));
                        UserInfoDao.getInstance().save(userInfo);
                    }
                }
            }
        });
    }

    public void addSimBalance(String amount) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("amount", amount);
        // The simulation value is fixed to "2", so the amount is always added to the simulation
        // account.
        map.put("simulation", "2");
        HttpClient.submit("/app/option/exchange/trade/add/sim/balance", map, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                getAddSimBalanceResult().postValue(response);
            }
        });
    }

    public void createOrder(String contract, String amount, String type, int currentUserType, KlineCycle klineCycle, List<String> ids, boolean isJuan) {
        // An empty amount sends nothing and posts nothing, so createOrderResult observers get no
        // response for this call.
        if (StringUtils2.isEmpty(amount)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("contract", contract);
        map.put("amount", amount);
        map.put("type", type);
        map.put("simulation", currentUserType + "");
        // klinePeriod is sent only when a cycle is given.
        if (null != klineCycle) {
            map.put("klinePeriod", klineCycle.getCode());
        }

        if (isJuan) {
            //使用体验券
            map.put("isJuan", "1");
            StringBuilder stringBuilder = new StringBuilder();
            if (ListUtils.isNotEmpty(ids)) {
                // Ids are joined with a trailing comma; for example, ["a", "b"] becomes "a,b,".
                // With isJuan true and no ids, isJuan "1" is sent without voucherIds.
                for (String id : ids) {
                    stringBuilder.append(id).append(",");
                }
                map.put("voucherIds", stringBuilder.toString());
            }
        } else {
            map.put("isJuan", "0");
        }

        HttpClient.submit("/app/option/exchange/trade/order/create/v2", map, new ApiCallback<OptionTradeOrder>() {
            @Override
            public void onResponse(HttpResponse response) {
                // Both success and failure responses go to the same holder; observers must check
                // the response themselves.
                getCreateOrderResult().postValue(response);
            }
        });
    }

    public SingleLiveEvent<HttpResponse<List<TabItem>>> getActivities() {
        if (activitiesData == null) {
            activitiesData = new SingleLiveEvent<>();
        }
        return activitiesData;
    }

    public MutableLiveData<HttpResponse<AmountRange>> getSimBalance() {
        if (simBalanceData == null) {
            simBalanceData = new MutableLiveData<>();
        }
        return simBalanceData;
    }

    public MutableLiveData<HttpResponse<Boolean>> getAddSimBalanceResult() {
        if (addSimBalanceData == null) {
            addSimBalanceData = new MutableLiveData<>();
        }
        return addSimBalanceData;
    }

    public MutableLiveData<HttpResponse<OptionTradeOrder>> getCreateOrderResult() {
        if (createOrderData == null) {
            createOrderData = new MutableLiveData<>();
        }
        return createOrderData;
    }

    public MutableLiveData<HttpResponse<EmptyPayload>> getCloseOrderResult() {
        if (closeOrderData == null) {
            closeOrderData = new MutableLiveData<>();
        }
        return closeOrderData;
    }

    public MutableLiveData<HttpResponse<OptionGuideDlgObj>> getHomeIndex() {
        if (homeIndexData == null) {
            homeIndexData = new MutableLiveData<>();
        }
        return homeIndexData;
    }

    public MutableLiveData<HttpResponse<CountdownTips>> getRiskCountdown() {
        if (riskCountdownData == null) {
            riskCountdownData = new MutableLiveData<>();
        }
        return riskCountdownData;
    }

    public MutableLiveData<HttpResponse<TestEntry>> getCanTestResult() {
        if(canTestData == null) {
            canTestData = new MutableLiveData<>();
        }
        return canTestData;
    }

    public MutableLiveData<HttpResponse<PeriodInfo>> getInitResult() {
        if(initData == null) {
            initData = new MutableLiveData<>();
        }
        return initData;
    }

    public MutableLiveData<HttpResponse<ShowFlag>> getNotifyShowResult() {
        if(notifyShowData == null) {
            notifyShowData = new MutableLiveData<>();
        }
        return notifyShowData;
    }

    public MutableLiveData<HttpResponse<AccountSummary>> getUserSimulation() {
        if(userSimulationData == null) {
            userSimulationData = new MutableLiveData<>();
        }
        return userSimulationData;
    }

    public MutableLiveData<HttpResponse<CreditInfo>> getVouchers() {
        if (vouchersData == null) {
            vouchersData = new MutableLiveData<>();
        }
        return vouchersData;
    }


    public MutableLiveData<HttpResponse<OrderSummary>> getHistoryOrderData() {
        if(historyOrdersData == null) {
            historyOrdersData = new MutableLiveData<>();
        }
        return historyOrdersData;
    }

    /**
     * Takes no parameters. The range result is posted to getSimBalance.
     */
    public void loadSimBalance() {
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/sim/balance/list", new ApiCallback<AmountRange>() {
            @Override
            public void onResponse(HttpResponse<AmountRange> response) {
                getSimBalance().postValue(response);
            }
        });
    }

    public void loadCanTest() {
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/can/test", new ApiCallback<TestEntry>() {
            @Override
            public void onResponse(HttpResponse response) {
                getCanTestResult().postValue(response);
            }
        });
    }

    public void loadInit() {
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/init", new ApiCallback<PeriodInfo>() {
            @Override
            public void onResponse(HttpResponse<PeriodInfo> response) {
                getInitResult().postValue(response);
            }
        });
    }

    public void loadUserSimulation() {
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/user/simulation", new ApiCallback<AccountSummary>(){
            @Override
            public void onResponse(HttpResponse response) {
                getUserSimulation().postValue(response);
            }
        });
    }

    public void loadHistoryFirstPage(String page, int simulation, int orderVoucherType) {
        // Delegates with an empty dateType and infoType "2". The page argument is passed through
        // unchanged.
        loadHistoryPage(page, simulation, orderVoucherType, "", "2");
    }

    public void loadHistoryPage(String page, int simulation, int orderVoucherType, String dateType, String infoType) {
        // Every history page is requested 20 rows at a time.
        int pageSize = 20;
        requestHistoryOrders(page, pageSize, simulation, orderVoucherType, dateType, infoType);
    }

    public void loadActivities() {
        HttpClient.fetchWithoutParams("/app/lite/activity/list", new ApiCallback<List<TabItem>>() {

            @Override
            public void onResponse(HttpResponse<List<TabItem>> response) {
                // Results go to the SingleLiveEvent rather than a plain holder, unlike the other
                // loads.
                getActivities().postValue(response);
            }
        });
    }


    public void loadHomeIndex() {
        // Takes no parameters. The result is posted to getHomeIndex, which no other method writes.
        HttpClient.fetchWithoutParams("/app/option/exchange/trade/lite/home/index", new ApiCallback<OptionGuideDlgObj>() {
            @Override
            public void onResponse(HttpResponse<OptionGuideDlgObj> response) {
                getHomeIndex().postValue(response);
            }
        });
    }

}

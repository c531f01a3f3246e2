/*
 * Holds the Me tab's server data. Each load or action method sends one request through HttpClient
 * and posts the HttpResponse, success or failure, to a matching MutableLiveData that observers
 * read through its getter. Getters create their LiveData on first call, so a screen may observe
 * before or after the request starts and still share the same instance. Results are published with
 * postValue, which works from whatever thread the callback runs on. Module red dots can be fetched
 * twice, the second time after a 2.5 second delay, and guide reports also broadcast an EventBus
 * event.
 */
package com.brilaria.xtrendlite.moudle.me.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.utilcode.util.TimeUtils2;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.model.ProfileObj;

import app.banner.TradeEntranceFlags;

import app.model3.AppVersionUpdateObj;
import app.model3.AppVoucherGuaranteeHistoryModel;
import app.model3.AppVoucherPackageIndexModel;
import app.model3.AuditRecord;
import app.model3.GuideRedPointModel;
import app.model3.MainMergeModuleRedDot;
import app.model3.MeTabListItem;
import app.model3.SafeGuard;
import app.model3.ThirdAccountObj;
import app.model3.TokenExpireType;

import de.greenrobot.event.EventBus;

import event2.GuideRedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeViewModel extends ViewModel {

    public void loadSalesContact() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map, and the response, whatever its status, goes to
        // getSalesContact().
        HttpClient.submit("/app/whwp/exchange/user/sales/contact", params, new ApiCallback<ThirdAccountObj>() {
            @Override
            public void onResponse(HttpResponse<ThirdAccountObj> response) {
                getSalesContact().postValue(response);
            }
        });
    }
    public void reportGuide(int type) {
        Map<String, String> params = new HashMap<>();
        // The numeric type is sent as its decimal string.
        params.put("type", type + "");
        HttpClient.submit("/app/redpoint/guide/report", params, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                getGuideReportResult().postValue(response);
                // Posted after the LiveData update on every response, failed or not, so EventBus
                // subscribers learn which guide type was reported.
                EventBus.getDefault().post(new GuideRedEvent(type));
            }
        });
    }
    public void loadCouponPackages(int couponType) {
        Map<String, String> params = new HashMap<>();
        // tabType carries the coupon type as a string, and the result lands in
        // getCouponPackages().
        params.put("tabType", String.valueOf(couponType));
        HttpClient.submit("/app/voucher/package/list", params, new ApiCallback<AppVoucherPackageIndexModel>() {
            @Override
            public void onResponse(HttpResponse<AppVoucherPackageIndexModel> response) {
                getCouponPackages().postValue(response);
            }
        });
    }

    /**
     * Uses the same endpoint and parameters as loadCouponPackages but a separate LiveData. Two
     * views can therefore load different tab types without overwriting each other's result.
     */
    public void loadCouponPackagesSecondary(int couponType) {
        Map<String, String> params = new HashMap<>();
        params.put("tabType", String.valueOf(couponType));
        HttpClient.submit("/app/voucher/package/list", params, new ApiCallback<AppVoucherPackageIndexModel>() {
            @Override
            public void onResponse(HttpResponse<AppVoucherPackageIndexModel> response) {
                getCouponPackagesSecondary().postValue(response);
            }
        });
    }

    public void loadGuaranteeHistory(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Page size is fixed at 10, and the caller chooses the page number.
        params.put("pageSize", "10");
        HttpClient.submit("/app/voucher/package/guarantee/history/list", params, new ApiCallback<List<AppVoucherGuaranteeHistoryModel>>() {
            @Override
            public void onResponse(HttpResponse<List<AppVoucherGuaranteeHistoryModel>> response) {
                getGuaranteeHistory().postValue(response);
            }
        });
    }
    public void loadProfileList(String sourceType) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", sourceType);
        HttpClient.submit("/user/profile/get/list", params, new ApiCallback<AuditRecord>() {
            @Override
            public void onResponse(HttpResponse<AuditRecord> response) {
                getProfileList().postValue(response);
            }
        });
    }


    public void updateTokenExpireType(Integer type) {
        Map<String, String> params = new HashMap<>();
        // A null type would be sent as the text "null", because string concatenation converts it.
        params.put("type", type + "");
        HttpClient.submit("/user/info/updateTokenExpireType", params, new ApiCallback<Integer>() {
            @Override
            public void onResponse(HttpResponse<Integer> response) {
                // On success the server's data is replaced with the requested type, so observers
                // receive the value that was set. Failed responses are posted unchanged.
                if(response.isSuccess()){
                    response.setData(type);
                }
                getTokenExpireTypeUpdate().postValue(response);
            }
        });
    }

   public void loadIncomeProtection() {
        Map<String, String> params = new HashMap<>();
        HttpClient.submit("/app/activity/common/income/protection/index", params, new ApiCallback<SafeGuard>() {
            @Override
            public void onResponse(HttpResponse<SafeGuard> response) {
                getIncomeProtection().postValue(response);
            }
        });
    }

    public void setFingerPrint(String psw) {
        Map<String, String> params = new HashMap<>();
        try {
            // The password is sent as given under the password key. The string response is posted
            // to getFingerPrintSetResult().
            params.put("password", psw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.submit("/user/info/set/fingerPrint", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> title) {
                getFingerPrintSetResult().postValue(title);
            }
        });
    }

    public void bindSocialAccount(int type, String accountInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        // accountInfo is sent as given alongside the numeric account type.
        params.put("accountInfo", accountInfo);
        HttpClient.submit("/user/info/insert/social/account", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getSocialAccountResult().postValue(response);
            }
        });
    }

    public void clearRedDot(String tabType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", tabType);
        // The response is ignored and no LiveData is updated, so callers get no result from this
        // call.
        HttpClient.submit("/app/index/lite/clear/redDot", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
            }
        });
    }

    public void loginByFingerPrint(String password) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The login response carries a UserInfo and is posted whether or not it succeeded.
        HttpClient.submit("/user/info/finger/login", params, new ApiCallback<UserInfo>() {
            @Override
            public void onResponse(HttpResponse<UserInfo> user) {
                getFingerLoginResult().postValue(user);
            }
        });
    }
    /**
     * Returns the same instance on every call. This field is also created at its declaration.
     */
    public MutableLiveData<HttpResponse<TradeEntranceFlags>> getStartupRedDot() {
        if (startupRedDot == null) startupRedDot = new MutableLiveData<>();
        return startupRedDot;
    }

    private MutableLiveData<HttpResponse<TradeEntranceFlags>> startupRedDot = new MutableLiveData<>();
    MutableLiveData<HttpResponse<String>> socialAccountResult;

    public MutableLiveData<HttpResponse<String>> getSocialAccountResult() {
        if (socialAccountResult == null) socialAccountResult = new MutableLiveData<>();
        return socialAccountResult;
    }
    private MutableLiveData<HttpResponse<AppVoucherPackageIndexModel>> couponPackages;
    private MutableLiveData<HttpResponse<AppVoucherPackageIndexModel>> couponPackagesSecondary;
    private MutableLiveData<HttpResponse<List<AppVoucherGuaranteeHistoryModel>>> guaranteeHistory;

    /**
     * Each getter below follows the same rule: create once on first call, then return that
     * instance, so requests and observers meet on one object.
     */
    public MutableLiveData<HttpResponse<AppVoucherPackageIndexModel>> getCouponPackages() {
        if (couponPackages == null) couponPackages = new MutableLiveData<>();
        return couponPackages;
    }

    public MutableLiveData<HttpResponse<AppVoucherPackageIndexModel>> getCouponPackagesSecondary() {
        if (couponPackagesSecondary == null) couponPackagesSecondary = new MutableLiveData<>();
        return couponPackagesSecondary;
    }

    public MutableLiveData<HttpResponse<List<AppVoucherGuaranteeHistoryModel>>> getGuaranteeHistory() {
        if (guaranteeHistory == null) guaranteeHistory = new MutableLiveData<>();
        return guaranteeHistory;
    }

    MutableLiveData<HttpResponse<UserInfo>> fingerLoginResult;

    public MutableLiveData<HttpResponse<UserInfo>> getFingerLoginResult() {
        if (fingerLoginResult == null) fingerLoginResult = new MutableLiveData<>();
        return fingerLoginResult;
    }

    MutableLiveData<HttpResponse<String>> fingerPrintSetResult;

    public MutableLiveData<HttpResponse<String>> getFingerPrintSetResult() {
        if (fingerPrintSetResult == null) fingerPrintSetResult = new MutableLiveData<>();
        return fingerPrintSetResult;
    }

    /**
     * Filled by loadRedPointGuides.
     */
    private MutableLiveData<HttpResponse<List<GuideRedPointModel>>> redPointGuideList;

    public MutableLiveData<HttpResponse<List<GuideRedPointModel>>> getRedPointGuideList() {
        if (redPointGuideList == null) redPointGuideList = new MutableLiveData<>();
        return redPointGuideList;
    }

    /**
     * Filled by loadModuleRedDot, which posts to it twice per refreshRedDot call when both
     * requests answer.
     */
    private MutableLiveData<HttpResponse<MainMergeModuleRedDot>> moduleRedDot;

    public MutableLiveData<HttpResponse<MainMergeModuleRedDot>> getModuleRedDot() {
        if (moduleRedDot == null) moduleRedDot = new MutableLiveData<>();
        return moduleRedDot;
    }

    public void loadMeTabList() {
        // Sends an empty map, and the list of tab entries goes to getMeTabList().
        HttpClient.submit("/app/tab/me/list", new HashMap<>(), new ApiCallback<List<MeTabListItem>>() {
            @Override
            public void onResponse(HttpResponse<List<MeTabListItem>> response) {
                getMeTabList().postValue(response);
            }
        });
    }

    private MutableLiveData<HttpResponse<List<MeTabListItem>>> meTabList;

    public MutableLiveData<HttpResponse<List<MeTabListItem>>> getMeTabList() {
        if (meTabList == null) meTabList = new MutableLiveData<>();
        return meTabList;
    }

    MutableLiveData<HttpResponse<AuditRecord>> profileList;

    public MutableLiveData<HttpResponse<AuditRecord>> getProfileList() {
        if (profileList == null) profileList = new MutableLiveData<>();
        return profileList;
    }
    MutableLiveData<HttpResponse<ProfileObj>> profileBanner;

    public MutableLiveData<HttpResponse<ProfileObj>> getProfileBanner() {
        if (profileBanner == null) profileBanner = new MutableLiveData<>();
        return profileBanner;
    }

    MutableLiveData<HttpResponse<TokenExpireType>> tokenExpireType;

    public MutableLiveData<HttpResponse<TokenExpireType>> getTokenExpireType() {
        if (tokenExpireType == null) tokenExpireType = new MutableLiveData<>();
        return tokenExpireType;
    }

     private MutableLiveData<HttpResponse<Boolean>> guideReportResult;


    public MutableLiveData<HttpResponse<Boolean>> getGuideReportResult() {
        if (guideReportResult == null) guideReportResult = new MutableLiveData<>();
        return guideReportResult;
    }

    private MutableLiveData<HttpResponse<SafeGuard>> incomeProtection;
    public MutableLiveData<HttpResponse<SafeGuard>> getIncomeProtection() {
        if (incomeProtection == null) incomeProtection = new MutableLiveData<>();
        return incomeProtection;
    }
    /**
     * Filled by loadUnReceiveCredit with the server's string body.
     */
    private MutableLiveData<HttpResponse<String>> unReceiveCredit;
    public MutableLiveData<HttpResponse<String>> getUnReceiveCredit() {
        if (unReceiveCredit == null) unReceiveCredit = new MutableLiveData<>();
        return unReceiveCredit;
    }

    MutableLiveData<HttpResponse<ThirdAccountObj>> salesContact;

    public MutableLiveData<HttpResponse<ThirdAccountObj>> getSalesContact() {
        if (salesContact == null) salesContact = new MutableLiveData<>();
        return salesContact;
    }
    MutableLiveData<HttpResponse<Integer>> tokenExpireTypeUpdate;

    public MutableLiveData<HttpResponse<Integer>> getTokenExpireTypeUpdate() {
        if (tokenExpireTypeUpdate == null) tokenExpireTypeUpdate = new MutableLiveData<>();
        return tokenExpireTypeUpdate;
    }

    /**
     * Filled by loadHomeAdSummary, whose response is typed as AppVersionUpdateObj.
     */
    private MutableLiveData<HttpResponse<AppVersionUpdateObj>> homeAdSummary;

    public MutableLiveData<HttpResponse<AppVersionUpdateObj>> getHomeAdSummary() {
        if (homeAdSummary == null) homeAdSummary = new MutableLiveData<>();
        return homeAdSummary;
    }

    public void loadStartupRedDot() {
        // Skips the request when the top activity is not alive, so in that case no value is
        // posted.
        if (!ActivityUtils2.isActivityAlive(BaseActivity.getTopActivity())) return;
        HttpClient.submit("/news/api/startup/all/red/dot", new HashMap<>(), new ApiCallback<TradeEntranceFlags>() {
            @Override
            public void onResponse(HttpResponse<TradeEntranceFlags> response) {
                getStartupRedDot().postValue(response);
            }
        });
    }
    public void loadProfileBanner() {
        HttpClient.submit("/user/profile/get/profile/banner",
                new HashMap<>(), new ApiCallback<ProfileObj>() {
                    @Override
                    public void onResponse(HttpResponse<ProfileObj> response) {
                        getProfileBanner().postValue(response);
                    }
                });
    }

    public void loadRedPointGuides() {
        // Uses fetchWithoutParams instead of submit with an empty map.
        HttpClient.fetchWithoutParams("/app/redpoint/guide/list", new ApiCallback<List<GuideRedPointModel>>() {
            @Override
            public void onResponse(HttpResponse<List<GuideRedPointModel>> response) {
                getRedPointGuideList().postValue(response);
            }
        });
    }

    /**
     * Starts a two-step fetch in which the first response schedules one more load 2.5 seconds
     * later.
     */
    public void refreshRedDot(String tab) {
        loadModuleRedDot(tab, true);
    }

    public void loadModuleRedDot(String tab, boolean loop) {
        // tab is not sent with the request. It is only handed on to scheduleRedDotRefresh.
        HttpClient.fetchWithoutParams("/app/index/lite/module/redDot", new ApiCallback<MainMergeModuleRedDot>() {
            @Override
            public void onResponse(HttpResponse<MainMergeModuleRedDot> response) {
                getModuleRedDot().postValue(response);
                // Scheduled after posting, so observers see the first result before the delayed
                // request starts.
                scheduleRedDotRefresh(tab, loop);
            }
        });
    }

    // Polls the module red dot once more after a short delay
    public void scheduleRedDotRefresh(String tab, boolean isLoop) {
        // Trace: refreshRedDot passes true, so this runs loadModuleRedDot with false on the UI
        // thread after 2500 ms. That second response calls back here with false, which schedules
        // nothing and ends the chain after one repeat.
        if (isLoop) TimeUtils2.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                loadModuleRedDot(tab, false);
            }
        }, 2500L);
    }

    public void loadTokenExpireType() {
        HttpClient.fetchWithoutParams("/user/info/selectUserTokenExpireType", new ApiCallback<TokenExpireType>() {
            @Override
            public void onResponse(HttpResponse<TokenExpireType> response) {
                getTokenExpireType().postValue(response);
            }
        });
    }
    public void loadUnReceiveCredit() {
        // The credit endpoint's string body is posted as is to getUnReceiveCredit().
        HttpClient.fetchWithoutParams("/user/task/core/unReceive/credit/v2", new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getUnReceiveCredit().postValue(response);
            }
        });
    }

    public void loadHomeAdSummary() {
        // The summary response is posted to getHomeAdSummary() whether or not it succeeded.
        HttpClient.fetchWithoutParams("/app/home/ad/summary", new ApiCallback<AppVersionUpdateObj>() {
            @Override
            public void onResponse(HttpResponse<AppVersionUpdateObj> response) {
                getHomeAdSummary().postValue(response);
            }
        });
    }

}

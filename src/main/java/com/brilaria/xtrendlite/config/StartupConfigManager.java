/*
 * Holds the app's startup configuration, fetched from /news/api/startup/init/lite, along with
 * zero-spread data, ip-api location info, and channel and source codes. loadStartupConfig is the
 * main path: callers' callbacks wait in pendingCallbacks, redoInit allows only one request in
 * flight, and the response answers every queued callback at once. A successful response is saved
 * as JSON in DataCacheDao, and when a later request fails that cached copy is restored into
 * startupConfig. refreshStartupConfig wraps a load so that, after success, the market and hold
 * sockets start and ExchangeManager rebuilds its exchange table before the caller is told.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.ReqInterfaceObj;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.DialogNetCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.StringNetCallback;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.queue.BoundedQueue;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.startup.IpApiObj;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;

import de.greenrobot.event.EventBus;

import app.prefs.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用启动配置管理类
 *
 */
public class StartupConfigManager {

    public static final String TAG = "AppStartUpConfig";
    private StartupConfigObj startupConfig;

    /**
     * Replaced as a whole by setZeroSpreadObj. Every zero-spread getter below returns an empty or
     * false result while it is null.
     */
    public DanmuObj zeroSpreadObj;
    private Gson gson = new Gson();

    /**
     * True from the moment loadStartupConfig sends a request until its response arrives. While it
     * is set, further loads only queue their callbacks. requestStartupConfig also clears it when
     * its own response arrives.
     */
    private boolean redoInit = false;

    public void setZeroSpreadObj(DanmuObj obj) {
        this.zeroSpreadObj = obj;
        if (obj != null) {
            LogUtil2.debug(TAG, "socket 更新长链接type:" + obj.toString());
        }
    }

    /**
     * A zero-spread object whose type is anything other than "0" counts as active, and that
     * includes a null type: "0".equals(null) is false, so that case returns true.
     */
    public boolean hasZeroSpread() {
        if (zeroSpreadObj != null) {
            return !"0".equals(zeroSpreadObj.getType());
        }
        return false;
    }

    private IpApiObj ipApiInfo;

    /**
     * Returns "" until requestIpApi has parsed a response.
     */
    public String getCountryCode() {
        String countryCode;
        if (ipApiInfo != null) {
            countryCode = ipApiInfo.getCountryCode();
        } else {
            countryCode = "";
        }
        return countryCode;
    }

    /**
     * The A and B lists are appended directly with no separator, so "x,y" and "z" give "x,yz".
     * Parts that StringUtils2.isNotEmpty rejects are skipped.
     */
    public String getZeroSpreadText() {
        StringBuffer strBuffer = new StringBuffer();
        if (zeroSpreadObj != null) {
            if (StringUtils2.isNotEmpty(zeroSpreadObj.getAList())) {
                strBuffer.append(zeroSpreadObj.getAList());
            }
            if (StringUtils2.isNotEmpty(zeroSpreadObj.getBList())) {
                strBuffer.append(zeroSpreadObj.getBList());
            }
        }

        return strBuffer.toString();
    }

    /**
     * Splits on commas with String.split, which drops trailing empty strings: "x,y," gives two
     * elements, while "" gives one empty element.
     */
    public String[] getZeroSpreadAList() {
        if (zeroSpreadObj == null || zeroSpreadObj.getAList() == null) {
            return new String[0];
        }
        return zeroSpreadObj.getAList().split(",");
    }

    public String[] getZeroSpreadBList() {
        if (zeroSpreadObj == null || zeroSpreadObj.getBList() == null) {
            return new String[0];
        }
        return zeroSpreadObj.getBList().split(",");
    }

    public String getZeroSpreadType() {
        if (zeroSpreadObj != null) {
            return zeroSpreadObj.getType();
        }
        return "";
    }

    protected Context context;

    /**
     * The argument is ignored. The single instance is created on the first call from
     * MyApplication.getInstance(), which is why getInstance can pass null.
     */
    @Deprecated
    public static StartupConfigManager getInstanceForContext(Context context) {
        if (instance == null) {
            instance = new StartupConfigManager(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Reuses gson, which loadStartupConfig may replace with a new instance.
     */
    public void requestStartupConfig(final StartupCallback startupCallback) {
        // Unlike loadStartupConfig, this request bypasses the callback queue and the redoInit
        // check. On failure it neither restores the cached copy nor answers anyone but its own
        // callback, yet it still clears redoInit.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("versionNo", "5");
        HttpClient.submit("/news/api/startup/init/lite", paramMap, new ApiCallback<StartupConfigObj>() {
            @Override
            public void onResponse(HttpResponse<StartupConfigObj> response) {
                redoInit = false;
                if (response.isSuccess() && response.getData() != null) {
                    startupConfig = response.getData();
                    DataCacheObj cacheObj = new DataCacheObj();
                    cacheObj.setCacheResponseStr(gson.toJson(startupConfig));
                    cacheObj.setUrlAddress("/news/api/startup/init/lite");
                    DataCacheDao.getInstance().save(cacheObj);
                    if (startupCallback != null) {
                        startupCallback.onSuccess(response.getData());
                    }
                } else {
                    if (startupCallback != null) {
                        startupCallback.onFailure();
                    }
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    /**
     * A loaded config goes to onSuccess and a failed request goes to onFailure. When a success
     * carries null, refreshStartupConfig's wrapper calls neither.
     */
    public interface StartupCallback {
        public void onSuccess(StartupConfigObj startupConfigObj);

        public void onFailure();
    }

    private static StartupConfigManager instance;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 1;

    /**
     * Holds the callbacks waiting for the in-flight request, in a BoundedQueue built with capacity
     * 3.
     */
    private static volatile BoundedQueue<StartupCallback> pendingCallbacks = new BoundedQueue<>(3);

    private StartupConfigManager(Context context) {
        this.context = context;
    }

    public void loadStartupConfig(final Context context, boolean lastDataCan, final StartupCallback startupCallback, String tag) {
        LogUtil2.debug(TAG, "/news/api/startup/init/lite >> tag:" + tag);
        // With lastDataCan set, a loaded config and a non-null callback, the callback is answered
        // at once and no request is sent. A null callback falls through to a network load.
        if (lastDataCan){
            if (startupConfig != null) {
                if (startupCallback != null) {
                    startupCallback.onSuccess(startupConfig);
                    return;
                }
            }
        }
        if (pendingCallbacks != null){
            // Queued before the redoInit check, so a caller that arrives while a request is in
            // flight is answered by that request's response instead of starting its own.
            pendingCallbacks.offer(startupCallback);
        }
        LogUtil2.debug(TAG, "/news/api/startup/init/lite >> tag:" + tag + ";redoInitBoo=" + redoInit);
        if (redoInit) {
            return;
        }
        redoInit = true;
        gson = new Gson();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("versionNo", "5");
        HttpClient.submit("/news/api/startup/init/lite", paramMap, new ApiCallback<StartupConfigObj>() {
            @Override
            public void onResponse(HttpResponse<StartupConfigObj> response) {
                // Cleared before any callback runs, so a callback that calls loadStartupConfig
                // again starts a new request instead of only being queued.
                redoInit = false;
                if (!response.isSuccess() || response.getData() == null) {
                    if (pendingCallbacks != null) {
                        // A copy: a callback may queue another one (loadInit) while these are answered.
                        Iterator<StartupCallback> it = new ArrayList<>(pendingCallbacks).iterator();
                        // Each answered callback is removed from the live queue right after it
                        // runs. Null entries are skipped.
                        while (it.hasNext()) {
                            StartupCallback s = it.next();
                            if (s != null) {
                                s.onFailure();
                                // 移除刚处理的元素
                                pendingCallbacks.remove(s);

                            }
                        }
                    } else {
                        startupCallback.onFailure();
                    }

                    // The cache is restored only after the failure callbacks have run, so they
                    // still see the previous startupConfig, which may be null. A cached copy
                    // exists only if an earlier request succeeded and saved it.
                    DataCacheObj cacheObj = DataCacheDao.getInstance().query("/news/api/startup/init/lite");
                    if (cacheObj != null) {
                        StartupConfigObj startupConfigObj = gson.fromJson(cacheObj.getCacheResponseStr(), StartupConfigObj.class);
                        StartupConfigManager.getInstance().setStartupConfig(startupConfigObj);
                    }
                    return;
                }
                startupConfig = response.getData();
                if (startupConfig == null) {
                    return;
                }
                LogUtil2.error(TAG, "startupConfigObj=" + gson.toJson(startupConfig));
                DataCacheObj cacheObj = new DataCacheObj();
                cacheObj.setCacheResponseStr(gson.toJson(startupConfig));
                cacheObj.setUrlAddress("/news/api/startup/init/lite");
                // Saved before any callback runs, so this JSON becomes the fallback for the next
                // failed load.
                DataCacheDao.getInstance().save(cacheObj);

                if (pendingCallbacks != null) {
                    // A copy: a callback may queue another one (loadInit) while these are answered.
                    Iterator<StartupCallback> it = new ArrayList<>(pendingCallbacks).iterator();
                    while (it.hasNext()) {
                        StartupCallback s = it.next();
                        if (s != null) {
                            s.onSuccess(response.getData());
                            // 移除刚处理的元素
                            pendingCallbacks.remove(s);

                        }
                    }
                } else {
                    if (startupCallback != null) {
                        startupCallback.onSuccess(response.getData());
                    }
                }
                if (pendingCallbacks != null) {
                    LogUtil2.debug(TAG, "startup/init/v6 >> loadInit:" + pendingCallbacks.size());
                }

                //取消个人经理
                try {
                    StartupConfigObj obj = response.getData();

                    boolean closed = false;
                    // A notifyMessageStatus of "1" stores true under a key prefixed with the
                    // current user id, and any other value stores false. Nothing is stored when no
                    // user is logged in.
                    if (obj != null && "1".equals(obj.getNotifyMessageStatus())) {
                        closed = true;
                    }
                    if (obj != null && UserInfoDao.getInstance().hasUser()) {
                        AppPrefs.instance.put(UserInfoDao.getCurrentUserId() + "key_contact_personal_manager_close_tips", closed);
                    }
                    // The currency settings go both to AppPrefs and to AppSettings. Any exception
                    // in this block is swallowed, so the SyncEvent below is still posted.
                    if (obj != null && obj.getModuleSwitch() != null) {
                        ModuleSwitch moduleSwitch = obj.getModuleSwitch();
                        AppPrefs.instance.put("key_user_currency", moduleSwitch.getCurrency());
                        AppPrefs.instance.put("key_user_currencySymbol", moduleSwitch.getCurrencySymbol());
                        AppSettings.getInstance().setUserCurrency(moduleSwitch.getCurrency(), moduleSwitch.getCurrencySymbol());
                        AppSettings.getInstance().setTouristCurrency(moduleSwitch.getTouristCurrency(), moduleSwitch.getTouristCurrencySymbol());
                        AppSettings.getInstance().setFundsCurrency(moduleSwitch.getFundsCurrency(), moduleSwitch.getFundsCurrencySymbol());
                    }
                } catch (Exception e) {
                }
                // Posted only on success, after every queued callback has been answered.
                EventBus.getDefault().post(new SyncEvent());
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    public static StartupConfigManager getInstance() {
        return getInstanceForContext(null);
    }

    public String channelCode;//渠道
    public String sourceType;//来源类型

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartupConfig(StartupConfigObj startupConfig) {
        this.startupConfig = startupConfig;
    }


    /**
     * Fetches a fixed domain list with a progress dialog. Only a parsed response whose success
     * flag is set reaches handlerCallback, with the whole response as Message.obj. Errors are
     * ignored, so handlerCallback must be non-null whenever a call succeeds.
     */
    public void requestDomainList(final BaseActivity aty, final Handler.Callback handlerCallback) {
        String url = "https://oss.example/domains.json";
        HttpClientHelper.getWithDialog(aty, url, null, new StringNetCallback(aty) {
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(String response) {
                CommonResponse4List<ReqInterfaceObj> commonResponse4List = CommonResponse4List.fromJson(response, ReqInterfaceObj.class);
                if (commonResponse4List.success) {
                    Message message = new Message();
                    message.obj = commonResponse4List;
                    handlerCallback.handleMessage(message);
                    LogUtil2.error(TAG, "commonResponse4List.getData().size" + commonResponse4List.getData().size());
                }

            }
        }, false);
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean isRedoInit() {
        return redoInit;
    }

    public IpApiObj getIpApiObj() {
        return ipApiInfo;
    }

    /**
     * Reports through message.what: 1 with the parsed IpApiObj in obj, or 2 with no obj after a
     * network error or a JsonSyntaxException.
     */
    public void requestIpApi(final BaseActivity aty, final Handler.Callback handlerCallback) {
        String url = "https://pro.ip-api.com/json?key=YOUR_IP_API_KEY";
        HttpClientHelper.postWithResponseCallback(aty, url, null, null, new DialogNetCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (handlerCallback != null) {
                    Message message = new Message();
                    message.what = 2;
                    handlerCallback.handleMessage(message);
                }
                LogUtil2.error(TAG, "getIpApiObj onFailure");
            }

            @Override
            public void onSuccess(String response) {
                IpApiObj ipApiObj;
                try {
                    ipApiObj = new Gson().fromJson(response, IpApiObj.class);
                    // Assigned only after parsing succeeds, so a parse error keeps the previous
                    // value. getCountryCode then keeps returning that value's country code, or ""
                    // if nothing was ever stored.
                    ipApiInfo = ipApiObj;
                    if (handlerCallback != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = ipApiInfo;
                        handlerCallback.handleMessage(message);
                    }
                    LogUtil2.error(TAG, "getIpApiObj onResponse");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                    if (handlerCallback != null) {
                        Message message = new Message();
                        message.what = 2;
                        handlerCallback.handleMessage(message);
                    }
                    LogUtil2.error(TAG, "getIpApiObj onFailure");
                }
            }
        }, false);
    }

    public String getSourceType() {
        return sourceType;
    }

    public StartupConfigObj getStartupConfig() {
        return startupConfig;
    }

    public DanmuObj getZeroSpreadObj() {
        return zeroSpreadObj;
    }

    public void reloadStartupConfig() {
        // Forces a network load because lastDataCan is false. The queued callback is
        // refreshStartupConfig's wrapper, so the follow-up steps still run even though there is no
        // caller to notify.
        refreshStartupConfig("1",false, null);
    }

    /**
     * The tag is only written to the log. A success that carries a null config reaches neither of
     * the caller's methods.
     */
    public void refreshStartupConfig(String tag, boolean lastDataCan,final StartupCallback startupCallback) {
        loadStartupConfig(context, lastDataCan , new StartupConfigManager.StartupCallback() {
            @Override
            public void onSuccess(StartupConfigObj resp) {
                if (resp == null) {
                    return;
                }
                // The sockets and the exchange table are set up before the caller's onSuccess
                // runs, so the caller can rely on ExchangeManager's table already being filled
                // from this config.
                MarketSocketManager.obtainInstance(context).connect();

                HoldSocketManager.getInstance().start();
                ExchangeManager.getInstance().applyExchangeList(context, null);
                CompetitorUploadManager.getInstance().checkUpdate();
                if (startupCallback != null) {
                    startupCallback.onSuccess(resp);
                }
            }

            @Override
            public void onFailure() {
                if (startupCallback != null) {
                    startupCallback.onFailure();
                }
            }
        }, tag);
    }

    /**
     * True once any config is set, whether it came from the network, the cache restore or
     * setStartupConfig.
     */
    public boolean isStartupConfigLoaded() {
        return startupConfig != null;
    }
}

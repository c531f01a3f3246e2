/*
 * Opens customer-service chat through the EChat SDK, and a help web page. openEchat shows a
 * loading indicator and looks for metadata cached in SpUtils under the prefix plus the user id. If
 * none is cached it asks fetchMetaData to get it first; either way startEchatSession then hides
 * the indicator and builds the chat config. EchatLoginCallback opens the chat at once if the SDK
 * reports a login, or else closes the connection, logs in with the metadata and then opens it.
 * fetchMetaData also caches the metadata, logs in and posts the unread count over EventBus, and
 * the help-page methods all delegate to openHelpWebPage.
 */
package com.brilaria.xtrendlite.config;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.common.lib.language.LanguageUtils2;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.ICore;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.echat.EChatMetaDataObj;
import com.brilaria.xtrendlite.entity.eventbus.CustomerMsgCount;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebStartObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EchatHelper {

    public static final String DEFAULT_TYPE = "1";
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static EchatHelper instance = new EchatHelper();
    public static final String LOG_TAG = "OnLineHelper";

    /**
     * The cache key is this prefix followed by a user id; fetchMetaData writes it and openEchat
     * reads it, so both must build it the same way.
     */
    String metaDataKeyPrefix = "echat_metadata";

    private EchatHelper() {
    }

    private void startEchatSession(BaseActivity activity, String metaData, String orderId) {
        // Hides the indicator that openEchat showed before any SDK callbacks run.
        activity.dismissLoading2();
        ChatParamConfig chatParamConfig = new ChatParamConfig();

        LogUtil2.debug(LOG_TAG, "language===" + LanguageUtils2.getLanguage(activity));
        String language = LanguageUtils2.getLanguage(activity);

        // Three full locale tags are cut to their bare language code before reaching the SDK; any
        // other value is passed unchanged.
        if (("vi-VN").equals(language)) {
            language = "vi";
        }

        if (("cs-CZ").equals(language)) {
            language = "cs";
        }

        if (("nl-NL").equals(language)) {
            language = "nl";
        }

        LogUtil2.debug(LOG_TAG, "language===" + language);

        EChatSDK.getInstance().setLan(language);
        // Device brand, model, OS version, app version and network type go into the chat config as
        // a JSON string.
        chatParamConfig.setMyData(buildDeviceInfoJson(activity));


        // The order id tags the chat only when non-empty, so the "" passed by openEchatFromCurrent
        // sets no tag.
        if (!StringUtils2.isEmpty(orderId)) {
            chatParamConfig.setEchatTag(orderId);
        }

        String loginUserId = TradeHelper.getUserId4(activity);
        // The login check result decides, in EchatLoginCallback, whether the chat opens directly
        // or after a fresh login.
        EChatSDK.getInstance().isLogin(loginUserId, new EchatLoginCallback(activity, chatParamConfig, loginUserId, metaData));
    }

    private String buildDeviceInfoJson(BaseActivity activity) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("systemVersion", Build.VERSION.RELEASE);
            json.put("appVersion", UserConfig.getInstance(activity).getAppVersion());
            json.put("network", NetworkUtil.isWifi(activity) ? "wifi" : "4G");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Carries the activity, config, user id and metadata into the SDK's asynchronous callbacks.
     */
    class EchatLoginCallback implements ICore.StatusCallback {
        final BaseActivity activity;
        final ChatParamConfig chatParamConfig;
        final String loginUserId;
        final String metaData;

        EchatLoginCallback(BaseActivity activity, ChatParamConfig chatParamConfig, String loginUserId, String metaData) {
            this.activity = activity;
            this.chatParamConfig = chatParamConfig;
            this.loginUserId = loginUserId;
            this.metaData = metaData;
        }

        @Override
        public void onStatus(boolean isLogin, String msg) {
            LogUtil2.info(LOG_TAG, "Echat isLogin :" + isLogin + " - msg:" + msg);
            if (isLogin) {
                // Already logged in, so the chat opens with the prepared config without logging in
                // again.
                EChatSDK.getInstance().openChat(activity, chatParamConfig, null);
            } else {
                // Not logged in: the connection is closed first, and userLogin runs only inside
                // that close callback, so the login starts after the close completes.
                class CloseConnectionCallback implements ICore.StatusCallback {
                    @Override
                    public void onStatus(boolean isLogin, String msg) {
                        LogUtil2.info(LOG_TAG, "Echat cloeConnection :" + isLogin + " - msg:" + msg);

                        class UserLoginCallback implements ICore.StatusCallback {
                            @Override
                            public void onStatus(boolean isLogin, String msg) {
                                LogUtil2.info(LOG_TAG, "Echat userLogin :" + isLogin + " - msg:" + msg);
                                // Opens the chat whatever userLogin reports, so the chat opens
                                // even when the login status is false.
                                EChatSDK.getInstance().openChat(activity, chatParamConfig, null);
                            }
                        }

                        EChatSDK.getInstance().userLogin(loginUserId, metaData, new UserLoginCallback());
                    }
                }

                EChatSDK.getInstance().closeConnection(new CloseConnectionCallback());
            }
        }
    }


    /**
     * A null activity returns at once, before any loading indicator is shown.
     */
    public void openEchat(BaseActivity activity, String orderId) {
        if (activity == null) {
            return;
        }
        activity.showLoading2(null);
        String loginUserId = TradeHelper.getUserId4(activity);

        // A user with cached metadata goes straight to the session. One without cached metadata
        // fetches it with needMetadata true, so the session starts after the response. Without a
        // user id, the session starts with empty metadata.
        if (StringUtils2.isNotEmpty(loginUserId)) {
            String metaData = SpUtils.getString(activity, metaDataKeyPrefix + loginUserId);
            if (StringUtils2.isNotEmpty(metaData)) {
                startEchatSession(activity, metaData, orderId);
            } else {
                fetchMetaData(activity, true, orderId);
            }
        } else {
            startEchatSession(activity, "", orderId);
        }
    }

    /**
     * Uses the top valid activity rather than the argument, and only when that activity is alive
     * and is a BaseActivity.
     */
    public void openEchatFromCurrent(final BaseActivity activity) {
        Activity topActivity = BaseActivity.getTopValidActivity();
        if (ActivityUtils2.isActivityAlive(topActivity)) {
            if (topActivity instanceof BaseActivity)
                openEchat((BaseActivity) topActivity, "");
        }
    }

    /**
     * Opens ApiConfig.echatUrl with the service loop enabled on the top valid activity; if that
     * activity isn't alive, nothing happens.
     */
    public void openHelpWebPage(){
        Activity topActivity = BaseActivity.getTopValidActivity();
        if (ActivityUtils2.isActivityAlive(topActivity)) {
            WebStartObj startObj = new WebStartObj(ApiConfig.echatUrl);
            startObj.setServiceLoop(true);
            WebActivity.startWithStartObj(topActivity, startObj);
        }
    }

    public static EchatHelper getInstance() {
        return instance;
    }

    /**
     * Logs in with the given id and metadata only when the SDK reports no current login; both
     * results are only logged.
     */
    public void loginEchat(final String userId, final String metaData) {
        EChatSDK.getInstance().isLogin(userId, new ICore.StatusCallback() {
            @Override
            public void onStatus(boolean b, String s) {
                LogUtil2.info(LOG_TAG, "Echat 是否登录状态信息:" + b + " - msg:" + s);
                if (!b) {
                    EChatSDK.getInstance().userLogin(userId, metaData, new ICore.StatusCallback() {
                        @Override
                        public void onStatus(boolean status, String msg) {
                            LogUtil2.info(LOG_TAG, "Echat 登录成功:" + status + " - msg:" + msg);
                        }
                    });
                }
            }
        });
    }

    public void openEchatWithOrder(BaseActivity activity, String orderId, Serializable order) {
        openHelpWebPage();
    }

    /**
     * Requests metadata from the server. A non-empty result is cached under the prefix plus the
     * stored user's uuid and triggers an unread-count refresh; login happens only when a user is
     * stored. When needMetadata is true the session starts either way.
     */
    public void fetchMetaData(final BaseActivity context, final boolean needMetadata, final String orderId) {
        HttpClient.fetchWithoutParams("/news/api/helpline/echat/click", new ApiCallback<EChatMetaDataObj>() {
            @Override
            public void onResponse(HttpResponse<EChatMetaDataObj> response) {
                //请求后台获取metadata，获取成功之后，使用metadata登录echat
                EChatMetaDataObj obj = response.isSuccess() ? response.getData() : null;
                // A failed response or missing data yields "", which skips the caching, login and
                // refresh below.
                String metaData = obj != null ? obj.getMetaData() : "";
                if (StringUtils2.isNotEmpty(metaData)) {
                    // With no stored user, id stays "" and the metadata is cached under the bare
                    // prefix.
                    String id = "";
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    if (userInfoDao.hasUser()) {
                        id = userInfoDao.getUser().getUuid();
                        loginEchat(id, metaData);
                    }
                    SpUtils.putString(context, metaDataKeyPrefix + id, metaData);
                    refreshUnreadCount(context, metaData);
                }

                // Runs even when metaData is empty, so the loading indicator shown by openEchat is
                // still dismissed.
                if (needMetadata) {
                    startEchatSession(context, metaData, orderId);
                }
            }
        });
    }

    /**
     * Reads the SDK's total unread count on a CPU background thread, then handles the result in
     * onSuccess.
     */
    public void refreshUnreadCount(final BaseActivity activity, String metaData) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                int count = EChatSDK.getInstance().getAllUnreadCount();
                return count;
            }


            @Override
            public void onSuccess(Integer count) {
                LogUtil2.info(LOG_TAG, "Echat 未读消息数量：" + count);
                // A null or zero count posts nothing, so subscribers get no event when the count
                // is zero.
                if (count != null && count > 0) {
                    EventBus.getDefault().post(new CustomerMsgCount(count));
                }
            }
        });
    }

    public void openHelpWebPageFromContext(BaseActivity baseActivity) {
        openHelpWebPage();
    }

    public void openHelpWebPageAlt(BaseActivity baseActivity) {
        openHelpWebPage();
    }


    public void openHelpWebPageWithCallback(BaseActivity baseActivity, String otherWord, Handler.Callback callback) {

        openHelpWebPage();
    }

}

/*
 * Wraps the app's account endpoints: profile edits, SMS and verification-code requests, login,
 * registration, password resets, exchange-side login and avatar upload, plus a local logout. Most
 * methods build a parameter map and sign it through ErrorHandler, either by putting an auth entry
 * from getSign last or by passing the map through getSignedParams. They then post it with
 * HttpClientHelper.fetchAndSavePlain, which returns the reply text directly, and parse that text
 * into a CommonResponse or AliApiResult, returning null when no text came back. The two static
 * profile methods instead use the callback-based helper and report to the caller's
 * ObjectNetCallback. Successful login, registration, nickname and avatar calls write the user into
 * UserInfoDao, which logout later clears along with settings and caches.
 */
package com.brilaria.xtrendlite.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.ICore;
import com.brilaria.xtrendlite.app.AppException;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.TempObject;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.entity.eventbus.CustomerMsgCount;
import com.brilaria.xtrendlite.entity.response.AliApiResult;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.util.ConfigResetUtil;
import com.brilaria.xtrendlite.moudle.mission.MissionTipHelper;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.push.AppFirebaseMessagingService;
import com.brilaria.xtrendlite.tools.FileUploader;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.JsonUtils3;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.badge.BadgeNotifier;
import crypto.PasswordEncryptor;
import de.greenrobot.event.EventBus;
import exchange.ExchangeHelper;
import app.prefs.LogUtil2;
import app.model2.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserService
{

    public static final String tag = "UserService";
    /**
     * Context used by the instance methods that take no context argument: verifyAliCode,
     * sendRegisterSms, logout, exchangeLogin, exchangeRegister and uploadAvatar. Methods with
     * their own context parameter shadow it and use that one.
     */
    Context context;

    public UserService(Context context)
    {
        this.context = context;
    }

    /**
     * Sends the ID number through the callback-based helper, bound to the base activity found from
     * the context. The server response or error goes unchanged to the caller's callback, and a
     * null response is passed on as null. No local user data is changed here.
     */
    public static void updateIdNumber(Context context, String idNumber, final ObjectNetCallback<CommonResponse<Object>> callback)
    {
        HashMap map = new HashMap<>();
        map.put("idNumber", idNumber);
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/user/profile/id/number/update", map, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {

            @Override
            public void onSuccess(CommonResponse<Object> response)
            {
                LogUtil2.logError("UserService", JSON.toJSONString(response));
                if (response != null)
                {
                    response.isSuccess();
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(String resultCode, String resultMsg)
            {
                callback.onError(resultCode, resultMsg);
            }
        }, false);
    }

    /**
     * Posts the new nickname with the stored user's id as uuid, so a stored user is expected,
     * because getUser() is read before the request is built. On success the new nickname is saved
     * into the local user record before the caller's callback runs, so code that reloads the user
     * from that callback already sees the new name.
     */
    public static void updateNickName(Context context, final String nickName, final ObjectNetCallback<CommonResponse<Object>> callback)
    {
        HashMap map = new LinkedHashMap<>();
        map.put("uuid", (new UserInfoDao(context)).getUser().getUserId());
        map.put("nickName", nickName);
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/user/info/update/nickName", map, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {

            @Override
            public void onError(String resultCode, String resultMsg)
            {
                callback.onError(resultCode, resultMsg);
            }

            @Override
            public void onSuccess(CommonResponse<Object> response)
            {
                // Only a non-null, successful response touches local storage. Failed and null
                // responses still reach callback.onSuccess unchanged, so the caller must check
                // isSuccess itself.
                if (response != null && response.isSuccess())
                {
                    // Keep the locally stored user in sync with the new nickname
                    UserInfoDao dao = new UserInfoDao(getActivity());
                    // Reads the stored user again inside the callback. If the store was cleared in
                    // the meantime, for example by logout, the null user is skipped and nothing is
                    // saved.
                    UserInfo userinfo = dao.getUser();
                    if (userinfo != null)
                    {
                        userinfo.setNickName(nickName);
                        dao.save(userinfo);
                    }
                }
                callback.onSuccess(response);
            }
        }, false);
    }

    /**
     * Checks a mobile number by sending the common params plus mobileNum with a signature. It
     * returns null when no reply text arrived, and otherwise the parsed response with TempObject
     * data. Exceptions from signing, fetching or parsing are not caught and reach the caller.
     */
    public CommonResponse<TempObject> checkMobile(Context context, String mobileNum)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("mobileNum", mobileNum);
        // The signature is computed from the map as it stands at this call, so every request
        // parameter has to be put before this line. The same order is kept in each method that
        // adds auth by hand.
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/check/mobile", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, TempObject.class);
        }
    }

    /**
     * Verifies a code against the caller-supplied url and reduces the JSON reply to three fields.
     * Unlike most methods here, it catches every exception and returns null, so null covers both a
     * missing reply and any failure while signing, fetching or parsing.
     */
    public AliApiResult verifyAliCode(String mCode, final String mobile, String url)
    {
        try
        {
            Map map = new LinkedHashMap<>();
            map.put("code", mCode);
            map.put("mobile", mobile);
            // t is the current time in milliseconds as a string, and it is signed along with code
            // and mobile.
            map.put("t", "" + System.currentTimeMillis());
            map.put("auth", ErrorHandler.getSign(context, map));
            String result = HttpClientHelper.fetchAndSavePlain(context, url, map);
            if (result == null)
            {
                return null;
            }
            JSONObject object = new JSONObject(result);
            AliApiResult aliApiResult = new AliApiResult();
            // Absent fields fall back to false for success and to empty strings for errorInfo and
            // errorCode, so a reply of {} yields an unsuccessful result with blank error details.
            aliApiResult.setSuccess(JsonUtils3.optBoolean(object, "success", false));
            aliApiResult.setErrorInfo(JsonUtils3.optString(object, "errorInfo", ""));
            aliApiResult.setErrorCode(JsonUtils3.optString(object, "errorCode", ""));
            return aliApiResult;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests a registration SMS with the mobile, a millisecond timestamp and the configured
     * source id, all signed in that order. The reply is parsed by AliApiResult.fromJson, and null
     * is returned when no reply text arrived.
     */
    public AliApiResult sendRegisterSms(String mobile, String type)
        throws AppException
    {
        Map map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("t", "" + System.currentTimeMillis());
        // The source id comes from UserConfig and is turned into a string by concatenation, so 12
        // becomes "12".
        map.put("sourceId", "" + UserConfig.getInstance(context).getSourceId());
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/gg/user/register/send/sms", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return AliApiResult.fromJson(result, JSONObject.class);
        }
    }

    /**
     * Requests the registration SMS on the v3 endpoint, starting from the common params. invite
     * and machineVerifyType are sent as decimal strings, so an invite of 0 becomes "0", which is
     * the value sendRegistSmsWithoutInvite passes.
     */
    public CommonResponse<VoiceMessage> sendRegistSms(Context context, String telCode, String mobileNum, int invite, int machineVerifyType, String validate, String captchaId)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("invite", String.valueOf(invite));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        // With machineVerifyType 1, only the validate value is sent as signToken. Any other type
        // sends signToken and also captchaId.
        if (machineVerifyType == 1)
        {
            map.put("signToken", validate);
        } else
        {
            map.put("signToken", validate);
            map.put("captchaId", captchaId);
        }
        // Signing happens after the branch, so captchaId is part of the signed map whenever it was
        // added.
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/send/regist/sms/v3", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, VoiceMessage.class);
        }
    }

    /**
     * Uses the same verification fields as the registration SMS, but starts from an empty ordered
     * map instead of the common params and leaves out telCode when it is null. The map returned by
     * getSignedParams is what gets posted.
     */
    public CommonResponse<VoiceMessage> sendUpdatePwdCode(Context context, String telCode, String mobileNum, int machineVerifyType, String validate, String captchaId)
        throws Exception
    {
        Map<String, String> map = new LinkedHashMap<>();
        if (telCode != null)
        {
            map.put("telCode", telCode);
        }
        map.put("username", mobileNum);
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        if (machineVerifyType == 1)
        {
            map.put("signToken", validate);
        } else
        {
            map.put("signToken", validate);
            map.put("captchaId", captchaId);
        }
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/send/updatePwd/code/v4", ErrorHandler.getSignedParams(context, map));
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, VoiceMessage.class);
        }
    }

    /**
     * Asks the exchange reset-password endpoint to send an SMS for the given user id. The reply
     * data is parsed as UserInfo, and null means no reply text arrived.
     */
    public CommonResponse<UserInfo> sendResetPwdSms(Context context, String userId)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/resetPwd/sms", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Uses the same endpoint as sendResetPwdSms and adds exchangeId, which ExchangeHelper looks up
     * from exchangeCode and which is turned into a string by concatenation before signing.
     */
    public CommonResponse<UserInfo> sendResetPwdSmsByExchange(Context context, String userId, String exchangeCode)
        throws Exception
    {
        Map map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("exchangeId", "" + ExchangeHelper.getExchangeId(context, exchangeCode));
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/resetPwd/sms", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Delegates to sendRegistSms with invite fixed at 0.
     */
    public CommonResponse<VoiceMessage> sendRegistSmsWithoutInvite(Context context, String telCode, String mobileNum, int machineVerifyType, String validate, String captchaId)
        throws Exception
    {
        return sendRegistSms(context, telCode, mobileNum, 0, machineVerifyType, validate, captchaId);
    }

    /**
     * Sets up a passport from the mobile number, password and code. Unlike login, the password is
     * sent exactly as given, without PasswordEncryptor, and that same value is stored on the saved
     * user.
     */
    public CommonResponse<UserInfo> initPassport(Context context, String mobileNum, String password, String code)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("mobileNum", mobileNum);
        map.put("password", password);
        map.put("code", code);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/initPassport", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        }
        CommonResponse response = CommonResponse.fromJson(result, UserInfo.class);
        // The user is saved only when the reply is successful and carries data, so a success with
        // empty data leaves local storage untouched.
        if (response != null && response.isSuccess() && response.getData() != null)
        {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo userinfo = (UserInfo) response.getData();
            userinfo.setPassword(password);
            dao.save(userinfo);
        }
        return response;
    }

    /**
     * Requests the SMS code used by initPassport for the given mobile number.
     */
    public CommonResponse<UserInfo> sendInitPassportSms(Context context, String mobileNum)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("mobileNum", mobileNum);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/initPassport/send/sms", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Logs in with the password encrypted by PasswordEncryptor and signs through getSignedParams.
     * Only whether a reply arrived is logged, not the reply itself. On success the user is saved,
     * a returned trade token is stored under the current exchange, and a non-empty ad market is
     * passed to the statistics agent.
     */
    public CommonResponse<UserInfo> login(Context context, String telCode, String mobileNum, String password)
        throws Exception
    {
        Map<String, String> map = new LinkedHashMap<>();
        if (telCode != null)
        {
            map.put("telCode", telCode);
        }
        map.put("username", mobileNum);
        map.put("password", PasswordEncryptor.encrypt(password));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/login/v2", ErrorHandler.getSignedParams(context, map));
        LogUtil2.logError("UserService", "result received=" + (result != null));
        if (result == null)
        {
            return null;
        }
        CommonResponse response = CommonResponse.fromJson(result, UserInfo.class);
        if (response != null && response.isSuccess())
        {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo userinfo = (UserInfo) response.getData();
            // Copies uuid into userId, so later reads through getUserId use the server id, for
            // example the uuid sent by updateNickName and uploadAvatar.
            userinfo.setUserId(userinfo.getUuid());
            dao.save(userinfo);
            String tradeToken = userinfo.getTradeToken();
            if (tradeToken != null)
            {
                // Store the trade token and its time for the current exchange
                UserConfig.getInstance(context).saveTradeToken(context, "" + ExchangeHelper.getCurrentExchangeId(context), tradeToken);
                // Both the token and its save time are keyed by the current exchange id as a
                // string, so exchange 3 stores them under "3".
                UserConfig.getInstance(context).saveTradeTokenTime(context, "" + ExchangeHelper.getCurrentExchangeId(context), System.currentTimeMillis());
                // The token expiry type is fetched only after a token has been stored. A reply
                // without a trade token skips all three steps.
                TradeHelper.fetchTokenExpireType();
            }
            if (StringUtils2.isNotEmpty(userinfo.getAdMarket()))
            {
                com.belrario.mobile.datastatistics.StatisticsAgent.setAdMarket(userinfo.getAdMarket());
            }
        }
        return response;
    }

    /**
     * Ends the session. It logs the user out of the chat SDK and submits a firebase-user update,
     * with callbacks that only log or ignore the result. It then clears the stored user, the user
     * config, currencies, missions, display flags and filters, and the customer message count, and
     * posts an ErrorEvent. A final series of separately guarded cleanup steps follows.
     */
    public void logout()
    {
        // The id read here, before the stores below are cleared, is also the one used by the final
        // cache delete.
        String userId = TradeHelper.getUserId4(context);
        EChatSDK.getInstance().userLogout(userId, new ICore.StatusCallback() {

            @Override
            public void onStatus(boolean flag, String s)
            {
                LogUtil2.debug("UserService", "Echat 登出状态：" + flag + " - msg:" + s);
            }
        });
        // The update is submitted with an empty parameter map, and its callback ignores the
        // response.
        HttpClient.submit("/app/firebase/user/update/firebase/user", new HashMap<>(), new ApiCallback<Object>() {

            @Override
            public void onResponse(HttpResponse<Object> httpresponse)
            {
            }
        });
        (new UserInfoDao(context)).clear();
        AppSettings.getInstance().setUserCurrency("", "");
        AppSettings.getInstance().setFundsCurrency("", "");
        UserConfig userconfig = UserConfig.getInstance(context);
        MissionTipHelper.Companion.get().getMissions().clear();
        userconfig.clear();
        AppSettings.getInstance().setShowCreditPoint(false);
        AppSettings.getInstance().setHideNewComerBubble(false);
        AppSettings.getInstance().setHideNewComerIcon(false);
        AppSettings.getInstance().setEconomicCalendaFilterObj(null);
        AppSettings.getInstance().setEconomicFilterObj(null);
        AppSettings.getInstance().setEconomicDlgFilterObj(null);
        ConfigResetUtil.clearConfigCache();
        // Resets the static unread customer message count to zero.
        CustomerMsgCount.count = 0;
        EventBus.getDefault().post(new ErrorEvent());
        // Each remaining step has its own try/catch, so a failure in one only prints a stack trace
        // and the later steps still run.
        try
        {
            AppSettings.getInstance().getRedoAccBooMap().clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Sets the app's unread badge count to 0.
            BadgeNotifier.showUnreadBadge(context, 0, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Overwrites the cached response for the points endpoint with an empty string. A later
            // reader of this cache entry then finds no data from the previous user.
            DataCacheObj obj = new DataCacheObj();
            obj.setUrlAddress("/user/point/select/v2");
            obj.setCacheResponseStr("");
            DataCacheDao.getInstance().save(obj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Does the same for the cached my-page account info response.
            DataCacheObj obj = new DataCacheObj();
            obj.setCacheResponseStr("");
            obj.setUrlAddress("/app/whwp/exchange/user/v3/mypage/account/info");
            DataCacheDao.getInstance().save(obj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            AccountInfoManager.getInstance().setAccountInfo(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // The tradable-product cache entry is deleted by endpoint and by the user id captured
            // at the start of logout.
            DataCacheDao.getInstance().delete("/app/whwp/exchange/trade/allow/trade/product", userId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Registers through the v3 endpoint. It sends the encrypted password, the code, an optional
     * idfa, regVoucher "1", device information and the app version, and omits telCode when it is
     * null. Success handling matches login: the user is saved with userId taken from uuid, any
     * trade token and its time are stored for the current exchange, the expiry type is fetched and
     * a non-empty ad market is passed on.
     */
    public CommonResponse<UserInfo> updateRegister(Context context, String telCode, String mobileNum, String password, String code)
        throws Exception
    {
        Map<String, String> map = new LinkedHashMap<>();
        if (telCode != null)
        {
            map.put("telCode", telCode);
        }
        map.put("username", mobileNum);
        map.put("password", PasswordEncryptor.encrypt(password));
        map.put("code", code);
        String idfa = StringUtils2.getIdfa(context);
        // idfa is added only when it is non-empty, so devices without one send no idfa key at all.
        if (!StringUtils2.isEmpty(idfa))
        {
            map.put("idfa", idfa);
        }
        map.put("regVoucher", "1");
        map.put("deviceInformation", StringUtils2.getDeviceInformation(context));
        map.put("version", UserConfig.getInstance(context).getVersion());
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/register/v3", ErrorHandler.getSignedParams(context, map));
        LogUtil2.logError("UserService", "result received=" + (result != null));
        if (result == null)
        {
            return null;
        }
        CommonResponse response = CommonResponse.fromJson(result, UserInfo.class);
        if (response != null && response.isSuccess())
        {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo userinfo = (UserInfo) response.getData();
            userinfo.setUserId(userinfo.getUuid());
            dao.save(userinfo);
            String tradeToken = userinfo.getTradeToken();
            if (tradeToken != null)
            {
                // Store the trade token and its time for the current exchange
                UserConfig.getInstance(context).saveTradeToken(context, "" + ExchangeHelper.getCurrentExchangeId(context), tradeToken);
                UserConfig.getInstance(context).saveTradeTokenTime(context, "" + ExchangeHelper.getCurrentExchangeId(context), System.currentTimeMillis());
                TradeHelper.fetchTokenExpireType();
            }
            if (StringUtils2.isNotEmpty(userinfo.getAdMarket()))
            {
                com.belrario.mobile.datastatistics.StatisticsAgent.setAdMarket(userinfo.getAdMarket());
            }
        }
        return response;
    }

    /**
     * Sends telCode unconditionally, unlike login and updateRegister. It also sends the encrypted
     * password, the code, an optional idfa, the firebase token, the AppsFlyer id and device
     * information to the /user/info/update/password endpoint. The parsed reply is returned without
     * saving anything locally.
     */
    public CommonResponse<UserInfo> register(Context context, String telCode, String mobileNum, String password, String code)
        throws Exception
    {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("password", PasswordEncryptor.encrypt(password));
        map.put("code", code);
        String idfa = StringUtils2.getIdfa(context);
        if (!StringUtils2.isEmpty(idfa))
        {
            map.put("idfa", idfa);
        }
        map.put("firebaseToken", AppFirebaseMessagingService.getToken2());
        // The AppsFlyer id is read using the application instance rather than the context
        // argument.
        map.put("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.getInstance()));
        map.put("deviceInformation", StringUtils2.getDeviceInformation(context));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/user/info/update/password", ErrorHandler.getSignedParams(context, map));
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Logs into the exchange with the user id and the password exactly as given, with no
     * encryption here, using the instance context. The reply is parsed and returned, and nothing
     * is stored locally.
     */
    public CommonResponse<UserInfo> exchangeLogin(String userId, String password)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("password", password);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/login", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Registers the user on the exchange. The parameters and handling are the same as
     * exchangeLogin, only the endpoint differs.
     */
    public CommonResponse<UserInfo> exchangeRegister(String userId, String password)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("password", password);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/register", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Resets the exchange password using the SMS code. As in the other exchange calls, the
     * password is sent unencrypted, and the reply is returned without saving anything locally.
     */
    public CommonResponse<UserInfo> resetPwd(Context context, String userId, String password, String code)
        throws Exception
    {
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("password", password);
        map.put("code", code);
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/resetPwd", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Uses the same reset endpoint as resetPwd and adds the exchangeId resolved from exchangeCode,
     * which is signed together with the other parameters.
     */
    public CommonResponse<UserInfo> resetPwdByExchangeCode(Context context, String userId, String password, String code, String exchangeCode)
        throws Exception
    {
        Map map = ErrorHandler.getCommonParams(context);
        map.put("uuid", userId);
        map.put("password", password);
        map.put("code", code);
        map.put("exchangeId", "" + ExchangeHelper.getExchangeId(context, exchangeCode));
        map.put("auth", ErrorHandler.getSign(context, map));
        String result = HttpClientHelper.fetchAndSavePlain(context, "/app/whwp/exchange/user/resetPwd", map);
        LogUtil2.logError("UserService", "result=" + result);
        if (result == null)
        {
            return null;
        } else
        {
            return CommonResponse.fromJson(result, UserInfo.class);
        }
    }

    /**
     * Uploads the file under the form name "file", with signed t and uuid parameters. It needs a
     * stored user, because that user's id is read before anything else. On success the returned
     * string becomes the stored avatar. An IOException or any other exception prints a stack trace
     * and returns null, the same result as when no reply arrives.
     */
    public CommonResponse<String> uploadAvatar(File file)
    {
        UserInfoDao userinfodao = new UserInfoDao(context);
        UserInfo userinfo = userinfodao.getUser();
        Map map = new LinkedHashMap<>();
        map.put("t", "" + System.currentTimeMillis());
        map.put("uuid", userinfo.getUserId());
        // The signed parameters are computed before the file is opened, so a signing failure is
        // thrown before the try block rather than being caught by it.
        Map<String, String> signedParams = ErrorHandler.getSignedParams(context, map);
        try
        {
            FileInputStream stream = new FileInputStream(file);
            String result = (new FileUploader()).upload(context, stream, "file", file, "/user/info/update/avatar", signedParams);
            LogUtil2.logError("UserService", "result=" + result);
            if (result == null)
            {
                return null;
            }
            CommonResponse response = CommonResponse.fromJson(result, String.class);
            if (response != null && response.isSuccess())
            {
                // The same UserInfo object that supplied the uuid is updated and saved, so the
                // saved record reflects the user as read at the start of the upload.
                userinfo.setAvatar(response.getData().toString());
                userinfodao.save(userinfo);
            }
            return response;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}

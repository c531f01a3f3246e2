/*
 * Holds the request parameter names and server error codes used across the app, builds the common
 * request parameters and signs them, and turns server error codes into dialogs, screen launches or
 * activity finishes. A request map is built in a fixed order: getSignedParams calls
 * getCommonParams, merges the caller's parameters over it, and only then computes and adds the
 * auth signature with getSign. The handle and show methods each check one error code against a
 * fixed set and return true when a branch reacted, so callers know whether to show their own
 * fallback. Token state is held in static fields shared by the whole process.
 */
package com.brilaria.xtrendlite.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.common.lib.language.LanguageUtils2;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.funds.FundsSourceAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TradeDialogs;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import androidx.core.content.ContextCompat;

import exchange.ExchangeHelper;
import app.prefs.LogUtil2;
import app.theme.NightModeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 作用: 主要处理一些后台返回错误码错误提示
 *
 */
public class ErrorHandler {

    /**
     * These are the names of parameters and headers. getCommonParams and getSignedParams write
     * most keys as string literals, not through these constants, so renaming a constant here does
     * not change the keys that are actually sent.
     */
    public final static String KEY_PARAM = "key";
    /**
     * Appended after the concatenated parameter values in getSign before hashing, so changing it
     * changes every auth value this class produces.
     */
    public final static String SIGN_SECRET = "YOUR_SIGN_SECRET";
    public final static String TIMESTAMP_PARAM = "t";
    public final static String DEVICE_ID_PARAM = "deviceId";
    public final static String SOURCE_ID_PARAM = "sourceId";
    public final static String DEVICE_PARAM = "device";
    public final static String VERSION_PARAM = "v";
    public final static String LANGUAGE_PARAM = "language";
    public final static String CODE_PARAM = "code";
    public final static String CODE_KEY_PARAM = "codeKey";
    public final static String AUTH_PARAM = "auth";
    public final static String SET_COOKIE_HEADER = "Set-Cookie";
    public static final String COOKIE_HEADER = "Cookie";
    public final static String TRADE_TOKEN_PARAM = "tradeToken";
    public final static String DEVICE_TYPE_PARAM = "deviceType";


    /**
     * Server codes are compared as strings with equals, so leading zeros count: "00001" and "1"
     * are different codes, and a code sent as a number must be turned into exactly this text
     * before it is compared.
     */
    public final static String ERROR_CODE_404 = "404";
    public final static String ERROR_CODE_99999 = "99999";
    public final static String ERROR_CODE_00001 = "00001";
    public final static String ERROR_CODE_00017 = "00017";
    public final static String ERROR_CODE_00016 = "00016";
    public final static String ERROR_CODE_10016 = "10016";
    public final static String ERROR_CODE_00019 = "00019";
    public final static String ERROR_CODE_00018 = "00018";
    public final static String ERROR_CODE_00020 = "00020";
    public final static String ERROR_CODE_00100 = "00100";
    public final static String ERROR_CODE_00099 = "00099";

    /**
     *  token错误码
     */
    public static List<String> TOKEN_ERROR_CODES_LIST = new ArrayList<>();
    static {
        // Filled once when the class loads. The three values equal ERROR_CODE_00019,
        // ERROR_CODE_00018 and ERROR_CODE_00020, but isTokenErrorCode reads only this list, so a
        // new token code must be added here to be recognised. The list is public and mutable, and
        // it is shared by every caller in the process.
        TOKEN_ERROR_CODES_LIST.add("00019");
        TOKEN_ERROR_CODES_LIST.add("00018");
        TOKEN_ERROR_CODES_LIST.add("00020");
    }

    /**
     * Process-wide token flag that starts as false. Inside this class only setTokenValid writes
     * it, but the field is public, so other code may also set it directly. Its meaning is defined
     * by whoever calls the accessors.
     */
    public static boolean tokenValid = false;


    /**
     * Plain read of the shared static flag, with no synchronisation around it.
     */
    public static boolean isTokenValid(){
        return tokenValid;
    }

    /**
     * Overwrites the shared flag for every reader in the process.
     */
    public static void setTokenValid(boolean validToken){
        tokenValid = validToken;
    }

    public static String getAppName(String parameter){
        // Resolves the string through the application instance's local resources rather than
        // through a caller's Context, so the result follows the application's resource setup.
        return MyApplication.getInstance().getLocalResources().getString(R.string.s19_41);
    }

    /**
     * A null code returns false before the list is searched. Any other string must match a list
     * entry exactly: "00019" gives true, while "19" or " 00019" give false.
     */
    public static boolean isTokenErrorCode(String errorCode){
        if (errorCode == null){
            return false;
        }
        if (TOKEN_ERROR_CODES_LIST.contains(errorCode)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 处理 token 问题
     */
    public static boolean handleTokenExpired(final Context context, String errorCode, String msg, LoginTokenCallbackEvent listener){
        // Logs the incoming code and uses isTokenErrorCode to decide. Only for a token code does
        // it close the holding socket and pass control to DialogUtils. The return value tells the
        // caller whether the error was consumed, so false means the caller still has to handle it.
        LogUtil2.debug("Log", "token 过期"+" "+" errorCode:"+errorCode);
        boolean flag = false;
        flag = isTokenErrorCode(errorCode);
        LogUtil2.debug("Log", "token 过期"+" "+" flag:"+flag);
        if (flag){
            //token过期——关闭socket
            HoldSocketManager.getInstance().close();
            // Runs after the socket close, so the holding connection is already shut when the
            // dialog flow starts. The dialog is hosted by the base activity found from context,
            // and listener is passed straight through for the dialog flow to use.
            DialogUtils.handleTokenExpired(FormViewUtils.findBaseActivity(context), errorCode, null, null, listener);
        }
        return flag;
    }
    /**
     * More server codes. Some share a value with another constant (ERROR_CODE_30026_ALT,
     * ERROR_CODE_10103_ALT, ERROR_CODE_80000_ALT and ERROR_CODE_80001_ALT), so comparing against
     * either name matches the same incoming code.
     */
    public final static String ERROR_CODE_10028 = "10028";
    public final static String ERROR_CODE_30011 = "30011";
    public final static String ERROR_CODE_250039 = "250039";
    public final static String ERROR_CODE_80004 = "80004";
    public final static String ERROR_CODE_250006 = "250006";
    public final static String ERROR_CODE_30019 = "30019";
    public final static String ERROR_CODE_80005 = "80005";
    public final static String VALUE_ONE = "1";
    public final static String ERROR_CODE_10032 = "10032";
    public final static String ERROR_CODE_30036 = "30036";
    public final static String ERROR_CODE_80006 = "80006";
    public final static String ERROR_CODE_80825 = "80825";
    public final static String ERROR_CODE_10041 = "10041";
    public final static String ERROR_CODE_30039 = "30039";
    public final static String ERROR_CODE_80008 = "80008";
    public final static String ERROR_CODE_80826 = "80826";
    public final static String ERROR_CODE_10103 = "10103";
    public final static String ERROR_CODE_30026 = "30026";
    public final static String ERROR_CODE_80012 = "80012";
    public final static String ERROR_CODE_10105 = "10105";
    public final static String ERROR_CODE_30018 = "30018";
    public final static String ERROR_CODE_80015 = "80015";
    public final static String ERROR_CODE_10031 = "10031";
    public final static String ERROR_CODE_30026_ALT = "30026";
    public final static String ERROR_CODE_80016 = "80016";
    public final static String ERROR_CODE_10036 = "10036";
    public final static String ERROR_CODE_30029 = "30029";
    public final static String ERROR_CODE_80017 = "80017";
    public final static String ERROR_CODE_10037 = "10037";
    public final static String ERROR_CODE_30034 = "30034";
    public final static String ERROR_CODE_80021 = "80021";
    public final static String ERROR_CODE_10044 = "10044";
    public final static String ERROR_CODE_30044 = "30044";
    public final static String ERROR_CODE_80022 = "80022";
    public final static String ERROR_CODE_10049 = "10049";
    public final static String ERROR_CODE_30149 = "30149";
    public final static String ERROR_CODE_80023 = "80023";
    public final static String ERROR_CODE_10040 = "10040";
    public final static String ERROR_CODE_30055 = "30055";
    public final static String ERROR_CODE_80025 = "80025";
    public final static String ERROR_CODE_10051 = "10051";
    public final static String ERROR_CODE_30150 = "30150";
    public final static String ERROR_CODE_80030 = "80030";
    public final static String ERROR_CODE_10106 = "10106";
    public final static String ERROR_CODE_310005 = "310005";
    public final static String ERROR_CODE_80031 = "80031";
    public final static String ERROR_CODE_10061 = "10061";
    public final static String ERROR_CODE_30047 = "30047";
    public final static String ERROR_CODE_80032 = "80032";
    public final static String ERROR_CODE_10060 = "10060";
    public final static String ERROR_CODE_40000 = "40000";
    public final static String ERROR_CODE_80033 = "80033";
    public final static String ERROR_CODE_10053 = "10053";
    public final static String ERROR_CODE_400017 = "400017";
    public final static String ERROR_CODE_80034 = "80034";
    public final static String ERROR_CODE_10043 = "10043";
    public final static String ERROR_CODE_400018 = "400018";
    public final static String ERROR_CODE_80026 = "80026";
    public final static String ERROR_CODE_10042 = "10042";
    public final static String ERROR_CODE_50049 = "50049";
    public final static String ERROR_CODE_80027 = "80027";
    public final static String ERROR_CODE_10103_ALT = "10103";
    public final static String ERROR_CODE_50053 = "50053";
    public final static String ERROR_CODE_80028 = "80028";
    public final static String ERROR_CODE_10072 = "10072";
    public final static String ERROR_CODE_50054 = "50054";
    public final static String ERROR_CODE_80029 = "80029";
    public final static String ERROR_CODE_10034 = "10034";
    public final static String ERROR_CODE_520001 = "520001";
    public final static String ERROR_CODE_80044 = "80044";
    public final static String ERROR_CODE_20206 = "20206";
    public final static String ERROR_CODE_520002 = "520002";
    public final static String ERROR_CODE_80045 = "80045";
    public final static String ERROR_CODE_20207 = "20207";
    public final static String ERROR_CODE_520003 = "520003";
    public final static String ERROR_CODE_80065 = "80065";
    public final static String ERROR_CODE_20208 = "20208";
    public final static String ERROR_CODE_520004 = "520004";
    public final static String ERROR_CODE_80066 = "80066";
    public final static String ERROR_CODE_20209 = "20209";
    public final static String ERROR_CODE_640023 = "640023";
    public final static String ERROR_CODE_80035 = "80035";
    public final static String ERROR_CODE_20210 = "20210";
    public final static String ERROR_CODE_640024 = "640024";
    public final static String ERROR_CODE_80010 = "80010";
    public final static String ERROR_CODE_20212 = "20212";
    public final static String ERROR_CODE_60002 = "60002";
    public final static String ERROR_CODE_80001 = "80001";
    public final static String ERROR_CODE_20213 = "20213";
    public final static String ERROR_CODE_640019 = "640019";
    public final static String ERROR_CODE_80000 = "80000";
    public final static String ERROR_CODE_20219 = "20219";
    public final static String ERROR_CODE_640028 = "640028";
    public final static String ERROR_CODE_80007 = "80007";
    public final static String ERROR_CODE_20214 = "20214";
    public final static String ERROR_CODE_600005 = "600005";
    public final static String ERROR_CODE_80011 = "80011";
    public final static String ERROR_CODE_20215 = "20215";
    public final static String ERROR_CODE_610000 = "610000";
    public final static String ERROR_CODE_80062 = "80062";
    public final static String ERROR_CODE_20216 = "20216";
    public final static String ERROR_CODE_610004 = "610004";
    public final static String ERROR_CODE_80064 = "80064";
    public final static String ERROR_CODE_20217 = "20217";
    public final static String ERROR_CODE_610001 = "610001";
    public final static String ERROR_CODE_80210 = "80210";
    public final static String ERROR_CODE_20218 = "20218";
    public final static String ERROR_CODE_70038 = "70038";
    public final static String ERROR_CODE_80211 = "80211";
    public final static String ERROR_CODE_20220 = "20220";
    public final static String ERROR_CODE_710001 = "710001";
    public final static String ERROR_CODE_80803 = "80803";
    public final static String ERROR_CODE_20221 = "20221";
    public final static String ERROR_CODE_70034 = "70034";
    public final static String ERROR_CODE_80811 = "80811";
    public final static String ERROR_CODE_20222 = "20222";
    public final static String ERROR_CODE_70035 = "70035";
    public final static String ERROR_CODE_80052 = "80052";
    public final static String ERROR_CODE_20223 = "20223";
    public final static String ERROR_CODE_70036 = "70036";
    public final static String ERROR_CODE_80053 = "80053";
    public final static String ERROR_CODE_20224 = "20224";
    public final static String ERROR_CODE_70009 = "70009";
    public final static String ERROR_CODE_80068 = "80068";
    public final static String ERROR_CODE_20225 = "20225";
    public final static String ERROR_CODE_70010 = "70010";
    public final static String ERROR_CODE_80072 = "80072";
    public final static String ERROR_CODE_20226 = "20226";
    public final static String ERROR_CODE_70011 = "70011";
    public final static String ERROR_CODE_80067 = "80067";
    public final static String ERROR_CODE_20230 = "20230";
    public final static String ERROR_CODE_70012 = "70012";
    public final static String ERROR_CODE_80069 = "80069";
    public final static String ERROR_CODE_20200 = "20200";
    public final static String ERROR_CODE_70022 = "70022";
    public final static String ERROR_CODE_80070 = "80070";
    public final static String ERROR_CODE_20227 = "20227";
    public final static String ERROR_CODE_71004 = "71004";
    public final static String ERROR_CODE_80071 = "80071";
    public final static String ERROR_CODE_20228 = "20228";
    public final static String ERROR_CODE_71005 = "71005";
    public final static String ERROR_CODE_80101 = "80101";
    public final static String ERROR_CODE_20229 = "20229";
    public final static String ERROR_CODE_71008 = "71008";
    public final static String ERROR_CODE_80813 = "80813";
    public final static String ERROR_CODE_20231 = "20231";
    public final static String ERROR_CODE_70037 = "70037";
    public final static String ERROR_CODE_80038 = "80038";
    public final static String ERROR_CODE_20232 = "20232";
    public final static String ERROR_CODE_80000_ALT = "80000";
    public final static String ERROR_CODE_80816 = "80816";
    public final static String ERROR_CODE_20236 = "20236";
    public final static String ERROR_CODE_80001_ALT = "80001";
    public final static String ERROR_CODE_80815 = "80815";
    public final static String ERROR_CODE_20241 = "20241";
    public final static String ERROR_CODE_80002 = "80002";
    public final static String ERROR_CODE_90000 = "90000";
    public final static String ERROR_CODE_20002 = "20002";
    public final static String ERROR_CODE_80003 = "80003";
    public final static String ERROR_CODE_111111111100001 = "111111111100001";
    /**
     * True only for exactly "404" or "00001". equals is called on the constant, so a null
     * errorCode returns false instead of throwing.
     */
    public static boolean isSessionInvalid(String errorCode){
        return ERROR_CODE_404.equals(errorCode) ||ERROR_CODE_00001.equals(errorCode);
    }

    /**
     * 按键名排序后拼接非空参数值，加上密钥生成签名
     */
    public static String getSign(Context context, Map<String, String> params) {
        // Copying into a TreeMap sorts the entries by key in natural String order, which fixes the
        // concatenation order whatever map type the caller passes. A null key in params would make
        // putAll throw, because TreeMap rejects null keys under natural ordering.
        Map<String, String> sortedParams = new TreeMap<>();
        sortedParams.putAll(params);
        StringBuffer buffer = new StringBuffer();
        // Only the values are joined, with no keys and no separators, and empty values are
        // skipped. For example, {b=2, a=1, c=""} is visited as a, b, c and builds "12". Because
        // keys are not included, moving a value to a different key can give the same signature.
        for (String key : sortedParams.keySet()) {
            String value = sortedParams.get(key);
            if (!StringUtils2.isEmpty(value)) {
                buffer.append(value);
            }
        }
        // The secret goes after the values, and the MD5 of the whole string becomes the signature.
        // In the example above, the hash input is "12" followed by SIGN_SECRET.
        return StringUtils2.md5(buffer.toString() + SIGN_SECRET);
    }

    /**
     * 公共请求参数
     */
    public static Map<String, String> getCommonParams(Context context) {
        // Reads every setting through the application instance. The LinkedHashMap keeps the
        // insertion order below, but the signature does not depend on it, because getSign sorts
        // again by key.
        Context appContext = MyApplication.getInstance();
        Map<String, String> map = new LinkedHashMap<>();
        // Milliseconds since the epoch as a decimal string. It changes on every call, so two
        // requests with the same business parameters still get different auth values.
        map.put("t", "" + System.currentTimeMillis());
        map.put("deviceId", StringUtils2.getDeviceId());
        map.put("sourceId", "" + UserConfig.getInstance(appContext).getSourceId());
        map.put("device", "1");
        map.put("v", UserConfig.getInstance(appContext).getVersionName());
        map.put("language", LanguageUtils2.getLanguage(appContext));
        // The key for the market code is read from a string resource rather than written as a
        // literal, so the key sent is whatever that resource holds in the current resource set.
        map.put(appContext.getResources().getString(R.string.string_lable_market),
                UserConfig.getInstance(appContext).getMarketCode());
        map.put("exchangeId", "" + ExchangeHelper.getExchangeId(appContext, ExchangeHelper.getCurrentExchange(appContext)));
        // tradeToken is added only when it is non-empty. A missing token leaves the key out
        // entirely rather than sending an empty value, and getSign would skip an empty value
        // anyway.
        String tradeToken = UserConfig.getInstance(appContext).getTradeToken(appContext);
        if (!StringUtils2.isEmpty(tradeToken)) {
            map.put("tradeToken", tradeToken);
        }
        // TimeZone.getOffset returns milliseconds and includes any daylight saving shift in force
        // at this moment. Dividing by 1000 sends whole seconds: UTC+8 gives 28800000 / 1000 =
        // 28800, and UTC-5 gives -18000.
        map.put("timeZoneOffset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        map.put("remoteLoginTips", "1");
        map.put("sensorsId", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.getInstance()));
        // A stored user switches the currency fields to the account's currency and adds uuid, plus
        // appToken when it is non-empty. With no stored user, only the tourist currency and symbol
        // are set, and uuid and appToken are left out.
        UserInfo info = new UserInfoDao(appContext).getUserInfo();
        if (info != null) {
            map.put("uuid", info.getUuid());
            if (!StringUtils2.isEmpty(info.getAppToken())) {
                map.put("appToken", info.getAppToken());
            }
            map.put("balanceCurrency", AppSettings.getInstance().getCurrency());
            map.put("currencySymbol", AppSettings.getInstance().getCurrencySymbol());
        } else {
            map.put("balanceCurrency", AppSettings.getInstance().getTouristCurrency());
            map.put("currencySymbol", AppSettings.getInstance().getTouristCurrencySymbol());
        }
        map.put("ipcc", StartupConfigManager.getInstance().getCountryCode());
        // theme is "1" while night mode is active and "0" otherwise. The value is read again on
        // each call, so it follows a change of mode at runtime.
        if (NightModeHelper.isNightModeActive(appContext)) {
            map.put("theme", "1");
        } else {
            map.put("theme", "0");
        }
        // 横屏时 direction 为 0
        Activity activity = BaseActivity.getTopActivity();
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape sends direction
        // "0". Portrait, an undefined orientation, or no top activity at all send "1".
        if (activity != null && 2 == activity.getResources().getConfiguration().orientation) {
            map.put("direction", "0");
        } else {
            map.put("direction", "1");
        }
        return map;
    }

    /**
     * 公共参数合并业务参数后加上签名
     */
    public static Map<String, String> getSignedParams(Context context, Map<String, String> params) {
        // The caller's parameters are merged after the common ones, so a caller key such as
        // language replaces the common value before signing. A null or empty params map leaves the
        // common set unchanged.
        Map<String, String> map = getCommonParams(context);
        if (params != null && params.size() > 0) {
            map.putAll(params);
        }
        // auth is computed over the merged map and only then added, so the signature never covers
        // itself. If a caller passes its own auth key, that value is part of the signed input and
        // is then overwritten by the computed one.
        map.put("auth", getSign(context, map));
        return map;
    }

    public static boolean handleTokenError(Context context, String errorCode, String errorInfo) {
        // A shorter form with no listener: errorInfo is passed on as msg and everything else goes
        // through handleTokenExpired unchanged.
        return handleTokenExpired(context,errorCode,errorInfo,null);
    }

    public static boolean handleWithdrawErrorCode(final Context context, String errorCode){
        // Calls handleWithdrawError with errorInfo1 set to null, so the branches that show
        // errorInfo1 directly get null as their text.
        return  handleWithdrawError(context,errorCode,null);
    }

    /**
     * Returns true when errorCode is one of the ten codes handled below and a screen or dialog was
     * started, and false otherwise so the caller can show its own message. The 80010 and 80002
     * branches cast context to Activity without checking it, so for those codes context has to be
     * an Activity.
     */
    public static boolean handleWithdrawError(final Context context, String errorCode,  String errorInfo1){

        // msg is used by the 80000, 80001, 80007 and 80011 dialogs. The 80026, 80027, 80028 and
        // 80034 branches show errorInfo1 directly instead.
        String msg = NumberUtils.formatMessage(errorInfo1,context.getString(R.string.s11_2));
        if (ERROR_CODE_80010.equals(errorCode)){
            // Opens the profile flow with entry 3 on cashoutPage and finishes the current activity
            // in the same call, so the user cannot go back to the withdraw screen.
            ProfileAct3.openWithEntry(context,3,"cashoutPage");
            ((Activity)(context)).finish();
        }else if (ERROR_CODE_80002.equals(errorCode)){
            // Goes to the same cashoutPage as 80010, but with entry 1 and a sourceOfEntry extra
            // passed in a Bundle through openWithEntryBundle.
            Bundle bundle = new Bundle();
            bundle.putString("sourceOfEntry","ay_depositpage");
            ProfileAct3.openWithEntryBundle(context, 1, "cashoutPage",bundle);
            ((Activity)(context)).finish();
        }else if (ERROR_CODE_80001.equals(errorCode)){
            String leftText = context.getString(R.string.s11_3);
            String rightText = context.getString(R.string.s11_55);
            // The negative button logs the cancel and finishes the screen if context is an
            // Activity. The positive button logs, opens the help page for a logged-in user only,
            // and finishes the screen once that page's callback fires.
            DialogUtils.createNegPosDialog(FormViewUtils.findBaseActivity(context), msg, leftText, rightText, true, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"cancel_pending_withdraw");
                    if (context instanceof Activity){
                        ((Activity) context).finish();
                    }
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"customer_service_pending_dialog_withdraw");
                    // Without a stored user, the click stops after the analytics event, so the
                    // help page is not opened and the current screen stays open.
                    if (!(new UserInfoDao(context)).hasUser()){
                        return false;
                    }
                    EchatHelper.getInstance().openHelpWebPageWithCallback(FormViewUtils.findBaseActivity(context), "", new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (context instanceof  Activity){
                                ((Activity) context).finish();
                            }
                            return false;
                        }
                    });
                    return false;
                }
            });
        }else if (ERROR_CODE_80000.equals(errorCode)){
            String leftText = context.getString(R.string.s11_60);
            String rightText = context.getString(R.string.s11_53);
            // The negative button finishes the screen. The positive button, for a logged-in user,
            // reopens the profile flow on cashoutPage and then finishes the current screen, so
            // only the new page is left on top.
            DialogUtils.createNegPosDialog(FormViewUtils.findBaseActivity(context), msg, leftText, rightText, true, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"cancel_dialog_withdraw");
                    if (context instanceof  Activity){
                        ((Activity) context).finish();
                    }
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"verify_dialog_withdraw");
                    if (!(new UserInfoDao(context)).hasUser()){
                        return false;
                    }
                    ProfileAct3.openWithPage(context,"cashoutPage");
                    if (context instanceof  Activity){
                        ((Activity) context).finish();
                    }
                    return false;
                }
            });
        }else if (ERROR_CODE_80007.equals(errorCode)){
            String rightText = context.getString(R.string.s11_55);
            String leftText = context.getString(R.string.s10_51);
            // The texts are passed as rightText then leftText. The first listener opens the help
            // page for a logged-in user and finishes the screen after its callback. The second
            // listener only logs and finishes.
            DialogHelper.showNightDualButtonDialogWithIcons(FormViewUtils.findBaseActivity(context), false, msg, rightText, leftText, new DialogModule.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, View view) {
                    AnalyticsTracker.logEvent2(context,"customer_service_blocked_dialog_withdraw");
                    if (!(new UserInfoDao(context)).hasUser()){
                        return;
                    }
                    EchatHelper.getInstance().openHelpWebPageWithCallback(FormViewUtils.findBaseActivity(context), "", new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (context instanceof Activity){
                                ((Activity) context).finish();
                            }
                            return false;
                        }
                    });
                }
            }, new DialogModule.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, View view) {
                    AnalyticsTracker.logEvent2(context,"get_blocked_dialog_withdraw");
                    if (context instanceof  Activity){
                        ((Activity) context).finish();
                    }
                }
            });
        }else if (ERROR_CODE_80011.equals(errorCode)){
            String leftText = context.getString(R.string.s11_60);
            String rightText = context.getString(R.string.s11_18);
            // Unlike the other withdraw dialogs, the negative button here only logs and leaves the
            // screen open. Only the positive path, for a logged-in user, opens cashoutPage and
            // finishes the screen.
            DialogUtils.createNegPosDialog(FormViewUtils.findBaseActivity(context), msg, leftText, rightText, true, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"later_expired_dialog_withdraw");
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    AnalyticsTracker.logEvent2(context,"submit_expired_dialog_withdraw");
                    if (!(new UserInfoDao(context)).hasUser()){
                        return false;
                    }
                    ProfileAct3.openWithPage(context,"cashoutPage");
                    if (context instanceof Activity){
                        ((Activity) context).finish();
                    }
                    return false;
                }
            });
        }else if (ERROR_CODE_80034.equals(errorCode)){
            String leftText = context.getString(R.string.s10_145);
            String rightText = context.getString(R.string.s10_146);
            // Confirming opens FundsSourceAct through a scheme intent that carries
            // sourcePage=recharge. Both listeners dismiss the dialog themselves, so the dialog
            // helper is not relied on to close it.
            DialogHelper.showNightDualButtonDialog(context, errorInfo1, rightText, leftText, new DialogModule.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, View view) {
                    Map<String , String> bundle = new HashMap<>();
                    bundle.put("sourcePage", "recharge");
                    context.startActivity(SchemeRouter.buildSchemeIntent(context, FundsSourceAct.class, "sourceOfFunds", bundle));
                    dialog.dismiss();
                }
            }, new DialogModule.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
        else if (ERROR_CODE_80026.equals(errorCode) ||ERROR_CODE_80027.equals(errorCode)||ERROR_CODE_80028.equals(errorCode)) {
            // 80026 and 80028 both send the first button to the por scheme and the second to a
            // plain dismiss, and they differ only in their button texts. 80027 builds a one-button
            // DialogModule instead.
            if (ERROR_CODE_80026.equals(errorCode)){
                String leftText = context.getResources().getString(R.string.s32_223);
                String rightText = context.getResources().getString(R.string.s6_122);
                DialogHelper.showNightDualButtonDialog(context, errorInfo1, leftText, rightText,
                        (dialog, v) -> onPorDialogConfirm(context,dialog,v),
                        (dialog, v) -> dismissDialogB(dialog,v));
            }else if (ERROR_CODE_80027.equals(errorCode)){
                // Built by hand so that the background, padding, text size and content colour can
                // be set. The content click goes to an empty handler, and the single button only
                // dismisses.
                DialogModule dialog = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                        .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp)
                        .setCancelable(true)
                        .setPadding(32, 40).
                        setTextSize(16).
                        setContent(errorInfo1, 18,
                                ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_030303), 24, 0, 24, 0,
                                view -> onEmptyTextClick(view))
                        .setButton(context.getResources().getString(R.string.s1_14), 16,
                                ContextCompat.getColor(context, R.color.white_no_theme), 0,
                                (dialog1, v) -> dismissDialogC(dialog1, v))
                        .setShowCloseIcon(false).build();
                // Sets the width on the built dialog's window before show is called.
                DialogUtils.setWindowWidth350(dialog.getWindow());
                dialog.show();
            }else if (ERROR_CODE_80028.equals(errorCode)){
                String leftText = context.getResources().getString(R.string.s13_54);
                String rightText = context.getResources().getString(R.string.s6_122);
                DialogHelper.showNightDualButtonDialog(context, errorInfo1, leftText,rightText,
                        (dialog, v) -> onPorDialogCancel(context,dialog,v) ,
                        (dialog, v) -> dismissDialogA(dialog,v));
            }

        }else {
            // Any other code is left to the caller. Every matched branch ends at return true, even
            // though what the user does in the dialog happens later.
            return  false;
        }
        return true;
    }

    private static void dismissDialogA(DialogInterface dialog, View view) {
        // Dismiss target for the second button of the 80028 dialog.
        dialog.dismiss();
    }

    private static void dismissDialogB(DialogInterface dialog, View view) {
        // Dismiss target for the second button of the 80026 dialog.
        dialog.dismiss();
    }
    /**
     * Click handler for the content text of the 80027 dialog. Its body is empty, so tapping the
     * text does nothing.
     */
    private static void onEmptyTextClick(DialogModule.WTextView view) {

    }

    private static void dismissDialogC(DialogInterface dialog, View view) {
        // Dismiss target for the single button of the 80027 dialog.
        dialog.dismiss();
    }

    private static void onPorDialogCancel(Context context,DialogInterface dialog, View view) {
        // The 80028 dialog's first button: opens the por scheme and then dismisses, so the dialog
        // closes even while the new screen is starting.
        SchemeRouter.openScheme(context,"por");
        dialog.dismiss();
    }

    private static void onPorDialogConfirm(Context context,DialogInterface dialog, View view) {
        // The 80026 dialog's first button, with the same steps as the 80028 handler: opens the por
        // scheme, then dismisses.
        SchemeRouter.openScheme(context,"por");
        dialog.dismiss();
    }

    /**
     * Sends trade and account error codes to dialogs or screens. It returns true for every code it
     * recognises, including 20220, which shows nothing, and false otherwise so the caller can fall
     * back. errorCode is final because the anonymous callbacks read it after this method has
     * returned.
     */
    public static boolean showErrorDialog(final BaseActivity context, final String errorCode, String errorInfo1){

        if (ERROR_CODE_20206.equals(errorCode)){

            // Each button passes a distinct number to FlowGuide.setDialogShown. Each code uses its
            // own pair, with the even number for the positive button and the odd one for the
            // negative: 20206 uses 0 and 1, 20207 uses 2 and 3, 20208 uses 4 and 5, the 20209
            // group uses 6 and 7, and 20210 uses 8 and 9.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s1_9), context.getString(R.string.s10_49), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 1);
                            return false;
                        }
                    }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    FlowGuide.setDialogShown(context, 0);
                    // The positive path records 0 and then opens the profile flow on bindPage.
                    ProfileAct3.openWithPage(context, "bindPage");
                    return false;
                }
            });
            return true;
        }else if (ERROR_CODE_20207.equals(errorCode)){

            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s10_51), context.getString(R.string.s10_50), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 3);
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 2);
                            // Records 2 and then opens the help page. 20208 and 20210 follow the
                            // same pattern with their own numbers.
                            EchatHelper.getInstance().openHelpWebPageAlt(context);
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20208.equals(errorCode)){

            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s10_51), context.getString(R.string.s10_50), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 5);
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 4);
                            EchatHelper.getInstance().openHelpWebPageAlt(context);
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20209.equals(errorCode) || ERROR_CODE_20212.equals(errorCode)
                ||ERROR_CODE_20213.equals(errorCode) || ERROR_CODE_20219.equals(errorCode)){

            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s1_9), context.getString(R.string.s10_52), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 7);
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 6);
                            // Maps the code to a step type: 20209 keeps the default 1, 20212 gives
                            // 2, 20213 gives 3 and 20219 gives 4. This chain must match the four
                            // codes in the outer condition, otherwise a new code would quietly
                            // fall back to 1.
                            int type = 1;
                            if (ERROR_CODE_20212.equals(errorCode)){
                                type = 2;
                            }else if (ERROR_CODE_20213.equals(errorCode)){
                                type = 3;
                            }else if (ERROR_CODE_20219.equals(errorCode)){
                                type = 4;
                            }
                            ProfileAct3.openWithStepOnly(context, type);
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20210.equals(errorCode)){
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s10_51), context.getString(R.string.s10_50), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 9);
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            FlowGuide.setDialogShown(context, 8);
                            EchatHelper.getInstance().openHelpWebPageAlt(context);
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20214.equals(errorCode)){
            // 20214 has an empty negative callback. The positive button opens bindPage with entry
            // 4 and does not touch FlowGuide.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s6_66), context.getString(R.string.s10_52), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            ProfileAct3.openWithEntryPage(context, 4, "bindPage");
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20215.equals(errorCode)){
            // The codes from 20215 to 20222 open bind screens directly, with no dialog. 20215 and
            // 20217 use a plain intent. 20216 and 20218 pass 1, and 20221 and 20222 pass 2, to
            // select a variant of the email or phone screen.
            context.startActivity(new Intent(context, BindEmailAct.class));
            return true;
        }else if (ERROR_CODE_20216.equals(errorCode)){
            BindEmailAct.start(context, 1);
            return true;
        }else if (ERROR_CODE_20217.equals(errorCode)){
            context.startActivity(new Intent(context, BindPhoneAct.class));
            return true;
        }else if (ERROR_CODE_20218.equals(errorCode)){
            BindPhoneAct.startWithType(context, 1);
            return true;
        }else if (ERROR_CODE_20220.equals(errorCode)){
            // Counts as handled even though nothing is shown, so the caller's fallback message is
            // suppressed for this code.
            return true;
        }else if (ERROR_CODE_20221.equals(errorCode)){
            BindEmailAct.start(context, 2);
            return true;
        }else if (ERROR_CODE_20222.equals(errorCode)){
            BindPhoneAct.startWithType(context, 2);
            return true;
        }else if (ERROR_CODE_20223.equals(errorCode) ||ERROR_CODE_20224.equals(errorCode)||ERROR_CODE_20225.equals(errorCode)){

            // One dialog serves three codes, so each button picks its analytics event by
            // errorCode. The positive path then opens otherPage for all three codes.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s1_9), context.getString(R.string.s10_52), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (ERROR_CODE_20223.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "later_verification_dialog_point");
                            }else if (ERROR_CODE_20224.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "later_verification_trading_dialog_point");
                            }else if (ERROR_CODE_20225.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "later_trading_dialog_point");
                            }
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (ERROR_CODE_20223.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "verification_dialog_point");
                            }else if (ERROR_CODE_20224.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "verification_trading_dialog_point");
                            }else if (ERROR_CODE_20225.equals(errorCode)){
                                AnalyticsTracker.logEvent2(context, "trading_dialog_point");
                            }
                            ProfileAct3.openWithPage(context, "otherPage");
                            return false;
                        }
                    });
            return true;

        }else if (ERROR_CODE_20226.equals(errorCode)){
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s1_9), context.getString(R.string.s10_50), true,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            AnalyticsTracker.logEvent2(context, "later_customer_dialog_point");
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            AnalyticsTracker.logEvent2(context, "customer_dialog_point");
                            EchatHelper.getInstance().openHelpWebPageAlt(context);
                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20230.equals(errorCode)){
            // The negative button goes to onNoopMessage, which does nothing. The positive button
            // opens the profile flow on bindPage with entry 3.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s10_168), context.getString(R.string.s6_58), true,
                    message -> onNoopMessage(message),
                    message -> onBindEmailMessage(context, message));
            return true;
        }else if (ERROR_CODE_20200.equals(errorCode)){
            // When getShowCanTradeLink() is 1, a three-button dialog is shown with an extra link
            // to ableTradeDialog. Any other value shows a two-button dialog and logs its show
            // event after building it. Both forms show errorInfo1 as the message.
            if (AppSettings.getInstance().getShowCanTradeLink() == 1){
                AnalyticsTracker.logEvent2(context, "show_credit_tradable_pop");
                com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showLatestDialogNarrow(context, context.getResources().getString(R.string.s6_483), errorInfo1, context.getResources().getString(R.string.s6_121), context.getResources().getString(R.string.s6_586), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "close_credit_tradable_pop");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "task_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "task_popup_un_credit_open");
                        SchemeRouter.openScheme(context, "mission");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "click_credit_tradable_pop");

                        // sourceType=2 and canTradeProduct=1 are sent to the ableTradeDialog
                        // route. The same pair is used again in the 80813 branch.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("sourceType", "2");
                        params.put("canTradeProduct", "1");
                        SchemeRouter.openUrlWithParams(context, "ableTradeDialog", params);
                        dialog.dismiss();
                    }
                });
            }else {
                com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showSimpleDialog(context, context.getString(R.string.s6_483), errorInfo1, context.getString(R.string.s6_121), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "later_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "close_popup_un_credit_open");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "task_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "task_popup_un_credit_open");
                        SchemeRouter.openScheme(context, "mission");
                        dialog.dismiss();
                    }
                });
                AnalyticsTracker.logEvent2(context, "show_popup_un_credit_open");

            }
            return true;
        }else if (ERROR_CODE_80813.equals(errorCode)){
            // Uses the same layout as 20200, but the message comes from a fixed resource instead
            // of errorInfo1, and the mission button here only logs and dismisses without opening
            // the mission scheme.
            if (AppSettings.getInstance().getShowCanTradeLink() == 1){
                AnalyticsTracker.logEvent2(context, "show_credit_tradable_pop");
                com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showLatestDialogNarrow(context, context.getResources().getString(R.string.s6_483), context.getResources().getString(R.string.s6_650), context.getResources().getString(R.string.s6_116), context.getResources().getString(R.string.s6_586), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "close_credit_tradable_pop");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "task_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "task_popup_un_credit_open");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "click_credit_tradable_pop");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("sourceType", "2");
                        params.put("canTradeProduct", "1");
                        SchemeRouter.openUrlWithParams(context, "ableTradeDialog", params);
                        dialog.dismiss();
                    }
                });
            }else {
                com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showSimpleDialog(context, context.getString(R.string.s6_483), context.getResources().getString(R.string.s6_650), context.getString(R.string.s6_116), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "later_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "close_popup_un_credit_open");
                        dialog.dismiss();
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.logEvent2(context, "task_dialog_credit_not_enough");
                        AnalyticsTracker.logEvent2(context, "task_popup_un_credit_open");
                        dialog.dismiss();
                    }
                });
                AnalyticsTracker.logEvent2(context, "show_popup_un_credit_open");
            }
            return true;
        }
        else if (ERROR_CODE_20227.equals(errorCode)){

            // Null is passed as the negative callback, so no action of this class is tied to that
            // button. The positive button opens the profileTradeExp scheme.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s6_122), context.getString(R.string.s32_165),
                    true, null, message -> onProfileTradeExpMessage(context, message));
            return true;

        }else if (ERROR_CODE_20228.equals(errorCode)){

            // The positive button goes to onTradeExpMessage, which routes through handleScheme to
            // ApiConfig.URL_XSXT_PRODUCT_PAGE instead of a named scheme.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s6_122), context.getString(R.string.s32_167), true,
                    null,message -> onTradeExpMessage(context, message));
            return true;
        }else if (ERROR_CODE_20229.equals(errorCode)){
            // Shows different button text from 20227, but the positive action is the same: it
            // opens profileTradeExp.
            DialogUtils.createNegPosDialog(context, errorInfo1, context.getString(R.string.s6_122), context.getString(R.string.s32_169), true,
                    null,message -> onProfileTradeExpRetryMessage(context, message));
            return true;
        }else if (ERROR_CODE_20236.equals(errorCode)){
            AnalyticsTracker.logEvent2(context, "unable_to_trade_copper_or_nickle_dialog");
            // Logs the show event before the dialog is built. Each of the two callbacks logs only
            // its own event and starts nothing else.
            DialogUtils.showCannotTradeDialog(context,context.getResources().getString(R.string.s32_290), errorInfo1,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            AnalyticsTracker.logEvent2(context, "confirm_unable_to_trade_copper_or_nickle_dialog");
                            return false;
                        }
                    },
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            AnalyticsTracker.logEvent2(context, "cancel_unable_to_trade_copper_or_nickle_dialog");

                            return false;
                        }
                    });
            return true;
        }else if (ERROR_CODE_20241.equals(errorCode)){
            // A single-action dialog whose button opens the profile flow on bindPage with entry 1.
            DialogUtils.createNotWrittenDialog(context, errorInfo1, context.getString(R.string.s6_58), (Message msg) -> onBindPageMessage(context, msg));
            return true;
        }else if (ERROR_CODE_80034.equals(errorCode)){
            String leftText = context.getString(R.string.s10_145);
            String rightText = context.getString(R.string.s10_146);
            // Confirming opens FundsSourceAct with sourcePage=recharge, as the withdraw handler
            // does for 80034, and onCancel has no action. show is called only when a dialog was
            // returned.
            Dialog dialog = DialogUtils.createConfirmDialog(FormViewUtils.findBaseActivity(context), context.getString(R.string.s10_143), errorInfo1, leftText, rightText, new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm(Object data) {
                    Map<String , String> bundle = new HashMap<>();
                    bundle.put("sourcePage", "recharge");
                    context.startActivity(SchemeRouter.buildSchemeIntent(context, FundsSourceAct.class, "sourceOfFunds", bundle));
                }
                @Override
                public void onCancel() {

                }
            });
            if (dialog != null){
                dialog.show();
            }
            return true;
        }
        // An unrecognised code shows nothing, and the caller is expected to handle it.
        return false;
    }

    private static boolean onProfileTradeExpRetryMessage(BaseActivity context, Message message) {
        // Returns false like the other Handler.Callback helpers below, and the result is handed
        // back to the dialog that called it.
        SchemeRouter.openScheme(context, "profileTradeExp");
        return false;
    }

    private static boolean onTradeExpMessage(BaseActivity context, Message message) {
        // The scheme target comes from ApiConfig, and the null third argument is passed straight
        // to handleScheme.
        SchemeRouter.handleScheme(context, ApiConfig.URL_XSXT_PRODUCT_PAGE, null);
        return false;
    }

    private static boolean onProfileTradeExpMessage(BaseActivity context, Message message) {
        SchemeRouter.openScheme(context, "profileTradeExp");
        return false;
    }

    private static boolean onBindPageMessage(BaseActivity context, Message msg) {
        // Entry 1 with bindPage. The 20230 path uses entry 3 with the same page.
        ProfileAct3.openWithEntryPage(context, 1, "bindPage");
        return false;
    }
    private static boolean onBindEmailMessage(BaseActivity context, Message msg) {
        // The positive action for 20230: opens the profile flow with entry 3 on bindPage.
        ProfileAct3.openWithEntry(context, 3, "bindPage");
        return false;
    }
    private static boolean onNoopMessage(Message msg) {
        // Negative-button placeholder for 20230: it does nothing and returns false.
        return false;
    }

    public static void checkResponseError(Context context, String result) {
        try {
            // Parses the raw response body. Malformed text, or anything else that throws, is
            // caught below and only printed.
            JSONObject json = new JSONObject(result);
            // optBoolean gives false when success is missing or is not a boolean, so a body
            // without it counts as a failure. optString gives an empty string for a missing
            // errorCode.
            boolean success = json.optBoolean("success");
            if (!success) {
                String errorCode = json.optString("errorCode");

                handleErrorCode(context, errorCode);
            }
        } catch (Exception e) {
            // The stack trace is the only trace left, and no error code is handled for a body that
            // cannot be parsed.
            e.printStackTrace();
        }
    }

    public static void handleErrorCode(Context context, String errorCode) {
        // Both listed codes return at once, and any other code reaches the end of the method with
        // no further step.
        if (ERROR_CODE_00017.equals(errorCode)) {
            return;
        } else if (ERROR_CODE_00016.equals(errorCode)) {

            return;
        }
    }
    public static boolean handleCreditError(final Context context,String errorCode, String errorInfo ){
        // A null context returns false straight away, before any dialog or resource lookup, so the
        // caller still owns the error.
        if (context == null)return false;
        if (ERROR_CODE_00099.equals(errorCode)){
            // A single-button dialog: the close listener only logs and dismisses, and the action
            // listener opens the cashin route.
            TradeDialogs.INSTANCE.showSingleButtonDialog(
                    context, ContextCompat.getDrawable(context, R.drawable.mission_icon_gain_reward), errorInfo,
                    context.getResources().getString(R.string.s8_4), (dialog, v) -> onCloseNoCreditDialog(context,dialog,v),
                    ((dialog, v) -> onGoDepositNoCredit(context,dialog,v)));
            // The show event is logged after the dialog call returns, not from inside a listener.
            AnalyticsTracker.logEvent2(context, "dialog_no_get_credit_go_deposit");

            return true;
        }else if (ERROR_CODE_00100.equals(errorCode)){
            // A two-button dialog with separate close and deposit listeners. Its deposit route and
            // parameters are the same as the 00099 path, and only the analytics events differ.
            TradeDialogs.INSTANCE.showDeleteDialogDefault(
                    context, ContextCompat.getDrawable(context, R.drawable.mission_icon_gain_reward), errorInfo,
                    context.getResources().getString(R.string.s40_97),  context.getResources().getString(R.string.s8_4), (dialog, v) -> onCloseDepositDialog(context,dialog,v),
                    ((dialog, v) -> onDepositDialogConfirm(context,dialog,v)));
            AnalyticsTracker.logEvent2(context, "deposit_dialog_check");
            return true;
        }
        return false;
    }

    private static void onGoDepositNoCredit(Context context,DialogInterface dialog, View view) {
        // Opens cashin with source=deposit_get50_credit and appLocalCashIn=1, then dismisses. The
        // 00100 confirm handler sends the same parameters under a different event.
        AnalyticsTracker.logEvent2(context, "dialog_no_get_credit_go_deposit_btn");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "deposit_get50_credit");
        params.put("appLocalCashIn", "1");
        SchemeRouter.openUrlWithParams(context, "cashin", params);
        dialog.dismiss();
    }
    private static void onCloseNoCreditDialog(Context context,DialogInterface dialog, View view) {
        // Logs the close event for the 00099 dialog and then dismisses, with no navigation.
        AnalyticsTracker.logEvent2(context, "close_dialog_no_get_credit_go_deposit");

        dialog.dismiss();
    }

    private static void onDepositDialogConfirm(Context context,DialogInterface dialog, View view) {
        // The deposit action of the 00100 dialog. It differs from onGoDepositNoCredit only in the
        // analytics event name.
        AnalyticsTracker.logEvent2(context, "deposit_btn_dialog_check");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "deposit_get50_credit");
        params.put("appLocalCashIn", "1");
        SchemeRouter.openUrlWithParams(context, "cashin", params);
        dialog.dismiss();
    }

    private static void onCloseDepositDialog(Context context,DialogInterface dialog, View view) {
        // Logs the close event for the 00100 dialog and dismisses it, leaving the current screen
        // as it was.
        AnalyticsTracker.logEvent2(context, "close_deposit_dialog_check");
        dialog.dismiss();
    }
}

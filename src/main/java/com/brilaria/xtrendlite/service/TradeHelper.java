/*
 * Static helpers for the trading screens: they read the signed-in user's stored profile through
 * UserInfoDao, pick bid or ask quotes from a process-wide trade direction, send form-encoded POSTs
 * that carry the trade token as a cookie, and keep per-user click flags and product ordering in
 * shared preferences. requestUserInfo posts through openPostConnection, stores the token from the
 * Set-Cookie header in UserConfig and merges the returned profile into the DAO. postRequestText
 * and fetchOrderList later read that token back for their own requests. The direction field is
 * shared static state, so setTradeDirection must run before the price getters can reflect the
 * chosen side.
 */
package com.brilaria.xtrendlite.service;

import android.content.Context;
import android.widget.TextView;

import app.model3.TokenExpireType;
import app.model3.TokenExpireTypeSObj;
import app.prefs.SpUtils;
import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.trade.entity.DatedAmount;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import navigation.LoginNavigator;
import util.url.UrlUtils2;

public class TradeHelper {


    public static final String LOG_TAG = "TradeHelp";

    public static final int RETRY_LIMIT = 10;

    /**
     * Starts at 0, so until setTradeDirection is called, isSellDirection is true and the price
     * getters return the sell-side quote.
     */
    public static int tradeDirection;

    /**
     * Returns sellone when the direction is 0 and buyone otherwise; a null item yields the text
     * "0" rather than null.
     */
    public static String getOptionalPrice(Optional item) {
        if (item != null) {
            if (isSellDirection())
                return item.getSellone();
            else
                return item.getBuyone();
        }
        return "0";
    }

    /**
     * Same rule as getOptionalPrice, but reads getSell/getBuy from a TradeProduct; a null product
     * gives "0".
     */
    public static String getProductPrice(TradeProduct item) {
        if (item != null) {
            if (isSellDirection())
                return item.getSell();
            else
                return item.getBuy();
        }
        return "0";
    }

    public interface TextViewBinder {
        public void bindView(TextView view);
    }

    /**
     * Returns null when no user is stored or on any exception, whether from signing, the network
     * or JSON parsing, so null does not tell these cases apart.
     */
    public static CommonResponse4List<DatedAmount> fetchOrderList(Context cntext, String apiUrl, String orderId) {
        try {
            UserInfoDao dao = new UserInfoDao(cntext);
            if (!dao.hasUser()) return null;
            // LinkedHashMap keeps orderId before uuid, so getSignedParams receives the keys in
            // this fixed insertion order.
            Map<String, String> dataMap = new LinkedHashMap<>();
            dataMap.put("orderId", orderId);
            dataMap.put("uuid", dao.getUser().getUserId());
            Map<String, String> content = ErrorHandler.getSignedParams(cntext, dataMap);
            // postRequestText throws on failure; the catch below turns that into a null result.
            String response = postRequestText(cntext, apiUrl, content);
            CommonResponse4List<DatedAmount> response_list = CommonResponse4List.fromJson(response, DatedAmount.class);
            return response_list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The body is built before the try, so a failure in buildQueryString reaches the caller as the
     * declared exception. After a 200 the open connection is returned. On any other status, or
     * after a caught exception, the method returns whatever connection was created, possibly null,
     * so callers check getResponseCode themselves, as requestUserInfo does.
     */
    public static HttpURLConnection openPostConnection(Context context, String url, Map<String, String> content, boolean needCookie) throws Exception {
        //组装数据
        byte[] buffer = UrlUtils2.buildQueryString(content).toString().getBytes();//转换成字节
        HttpURLConnection urlConnection = null;
        try {
            LogUtil2.logError(LOG_TAG, "url=" + url);
            //创建url对象
            URL urlObj = new URL(url);
            // Any exception raised here is caught below; because urlConnection is still null at
            // that point, the method returns null.
            com.brilaria.xtrendlite.net.UrlUtil.requireHttps(url);
            //创建http连接
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            //设置连接超时
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            //允许读取输入流
            urlConnection.setDoInput(true);
            //启用 URL 连接的输出
            urlConnection.setDoOutput(true);
            //请求方法POST
            urlConnection.setRequestMethod("POST");
            //设置缓存为false，不缓存
            urlConnection.setUseCaches(false);
            //设置 URL 请求的通用消息头
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //设置消息体的长度
            urlConnection.setRequestProperty("Content-Length", String.valueOf(buffer.length));
            urlConnection.setRequestProperty("User-Agent", "Android");

            // Only when needCookie is set is the stored trade token sent as the tradeToken cookie;
            // the log line prints "***" or "null" instead of the token value.
            if (needCookie) {
                String token = UserConfig.getInstance(context).getTradeToken(context);
                LogUtil2.logError(LOG_TAG, "token=" + (token == null ? "null" : "***"));
                urlConnection.setRequestProperty("Cookie", "tradeToken=" + token);
            }

            /***********获取输出流，向服务端提交数据***********/
            OutputStream outStream = urlConnection.getOutputStream();
            // The stream is left open here; getResponseCode on the next line completes the
            // exchange and reads the status.
            outStream.write(buffer);
            //提交数据后服务端会返回数据
            if (urlConnection.getResponseCode() == 200) {
                return urlConnection;
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlConnection;
    }

    /**
     * 获取用户id
     */
    public static String getUserId4(Context context) {
        // Returns an empty string, never null, for a null context, no stored user or a null user
        // record; getUserId and getUid simply delegate here.
        if (context != null) {
            UserInfoDao dao = new UserInfoDao(context);
            if (!dao.hasUser()) {
                return "";
            }

            if (dao.getUser() != null) {
                return dao.getUser().getUserId();
            }
        }
        return "";
    }

    public static String getUserId(Context context) {
        return getUserId4(context);
    }

    public static String getUid(Context context) {
        return getUserId4(context);
    }

    /**
     * Unlike getUserId4, every failure case returns null, which getAccountKind maps to
     * ACCOUNT_KIND_DEFAULT.
     */
    public static String getAccountType(Context context) {
        if (context != null) {
            UserInfoDao dao = new UserInfoDao(context);
            if (!dao.hasUser()) {
                return null;
            }

            if (dao.getUser() != null) {
                return dao.getUser().getAccountSelectType();
            }
        }
        return null;
    }

    /**
     * Skips the hasUser check and relies on getUser returning null when no record is stored.
     */
    public static UserInfo getUserInfo(Context context) {
        if (context != null) {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo user = dao.getUser();
            if (user != null) return user;
        }
        return null;
    }

    /**
     * False whenever the context is null or no user record exists.
     */
    public static boolean isRechargeSimple(Context context) {
        if (context != null) {
            UserInfoDao dao = new UserInfoDao(context);
            if (!dao.hasUser()) {
                return false;
            }

            if (dao.getUser() != null) {
                return dao.getUser().getRechargeSimpleProcess();
            }
        }
        return false;
    }


    public static boolean isTraditionMode(Context context){
        if (context != null){
            UserInfoDao dao = new UserInfoDao(context);

            if (!dao.hasUser()){
                //未登录:默认传统模式
                return true;
            }

            // Only a flag value of 0 counts as traditional mode; any other value returns false,
            // while a logged-out state returns true.
            if (dao.getUser() != null){
                return dao.getUser().getIsTraditionModel() == 0;
            }
        }
        return true;
    }

    /**
     * 当前帐号开仓点击设置，未登录或不满足条件时返回 -2
     */
    public static int getOneCreateClickValue(Context context) {
        // Reads the per-user key "key_trade_one_create_click" + userId, the same key
        // migrateClickFlags writes. It returns -2 when no user is stored or the user's tradition
        // flag is non-zero.
        if (context != null){
            UserInfoDao dao = new UserInfoDao(context);
            if (!dao.hasUser()) {
                return -2;
            }

            if (dao.getUser() != null){
                UserInfo user = dao.getUser();
                if (user.getIsTraditionModel() == 0){
                    return SpUtils.getInt(context, "key_trade_one_create_click" + user.getUserId());
                }
            }
        }
        return -2;
    }

    /**
     * Login is judged only by a stored user record, not by whether the saved token is still valid.
     */
    public static boolean isLoggedIn(Context cntext) {
        if (cntext == null) return false;
        UserInfoDao dao = new UserInfoDao(cntext);
        if (!dao.hasUser()) return false;
        return true;
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /**
     * Returns true if the user is already logged in and the caller may proceed.
     * Returns false if the user was redirected to the login flow.
     */
    public static boolean checkLoggedIn(Context context) {
        // Besides returning false, this starts the login flow as a side effect, so callers should
        // stop their own action on false.
        if (!isLoggedIn(context)) {
            LoginNavigator.INSTANCE.navigateToLogin(context);
            return false;
        }
        return true;
    }

    public static final int ACCOUNT_KIND_DEFAULT = 0;
    public static final int ACCOUNT_KIND_1 = 1;
    public static final int ACCOUNT_KIND_2 = 2;
    public static final int ACCOUNT_KIND_3 = 3;

    /**
     * Each "-1" type maps to kind 1 and each "-2" type to kind 2, "A9" maps to kind 3, and
     * anything else, including null, gives 0; for example "A7-2" returns ACCOUNT_KIND_2. Calling
     * equals on the literal keeps a null type from throwing.
     */
    public static int getAccountKind(Context ctxt) {
        String type = getAccountType(ctxt);
        if ("A6-1".equals(type)) {
            return ACCOUNT_KIND_1;
        } else if ("A6-2".equals(type)) {
            return ACCOUNT_KIND_2;
        } else if ("A7-1".equals(type)) {
            return ACCOUNT_KIND_1;
        } else if ("A7-2".equals(type)) {
            return ACCOUNT_KIND_2;
        } else if ("A8-1".equals(type)) {
            return ACCOUNT_KIND_1;
        } else if ("A8-2".equals(type)) {
            return ACCOUNT_KIND_2;
        } else if ("A9".equals(type)) {
            return ACCOUNT_KIND_3;
        }
        return ACCOUNT_KIND_DEFAULT;
    }

    public static final String ONE_TEXT = "1";
    public static final String ZERO_TEXT = "0";

    /**
     * A null context counts as valid, yet a missing user counts as expired. LONG_CACHE_EXCODE gets
     * 5 h = 18,000,000 ms, and every other excode uses AUTH_TIME_TO_LIVE. For example, data
     * updated 4 h (14,400,000 ms) ago under the long code is still valid, because the comparison
     * includes the limit. excode must not be null, since equals is called on it.
     */
    public static boolean isCacheValid(BaseActivity context, String excode) {
        if (context == null) return true;
        UserInfoDao dao = new UserInfoDao(context);
        if (!dao.hasUser()) return false;
        long ttl = UserConfig.AUTH_TIME_TO_LIVE;
        if (excode.equals(BakSourceConfig.LONG_CACHE_EXCODE)) ttl = 5 * 60 * 60 * 1000L;
        return (System.currentTimeMillis() - UserConfig.getInstance(context).getUpdateTime(context, excode)) <= ttl;
    }

    /**
     * 带交易token提交post请求，返回响应文本
     */
    public static String postRequestText(final Context context, String url, Map<String, String> content) throws Exception {
        // A null token is concatenated as "tradeToken=null". The form-encoded body goes through
        // OkHttpManager rather than HttpURLConnection, and any exception reaches the caller.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "tradeToken=" + UserConfig.getInstance(context).getTradeToken(context));

        return OkHttpManager.getInstance().postJsonSync(url,
                UrlUtils2.buildQueryString(content).toString(), headers, null).toString();
    }

    /**
     * 请求用户信息，保存返回的token与用户资料
     */
    public static CommonResponse<UserInfo> requestUserInfo(Context context, String url, Map<String, String> content) {
        // Returns null for a null context, a non-200 status or any exception. After a 200 it
        // returns the parsed response even when it reports failure, so callers can read the error.
        if (context == null) return null;
        try {
            UserInfoDao dao = new UserInfoDao(context);
            HttpURLConnection urlConnection = null;
            try {
                // No cookie is sent, because this request is the one that obtains the trade token.
                urlConnection = openPostConnection(context, url, content, false);
                if (urlConnection == null) return null;
                if (urlConnection.getResponseCode() == 200) {
                    //取token
                    String token = urlConnection.getHeaderField("Set-Cookie");

                    //判断token是否为空
                    //此处token会有空的情况
                    if (!StringUtils2.isEmpty(token)) {
                        // Only the first "token=" text is removed, so any other cookie attributes
                        // in the header stay in the saved value. The token and its save time are
                        // stored under the device id.
                        token = token.replaceFirst("token=", "");
                        UserConfig.getInstance(context).saveTradeToken(context, StringUtils2.getDeviceId(context), token);
                        UserConfig.getInstance(context).saveTokenTime(context, StringUtils2.getDeviceId(context), System.currentTimeMillis());
                    }

                    // The body is read after the headers, and the connection is disconnected in
                    // the finally block only after this read.
                    String head = StringUtils2.readStream(urlConnection.getInputStream());
                    CommonResponse<UserInfo> response = CommonResponse.fromJson(head, UserInfo.class);
                    if (response != null && response.isSuccess()) {
                        UserInfo user = response.getData();
                        if (user != null) {
                            // A first login saves the returned record as is. Otherwise only the
                            // token, nickname and mobile number are copied onto the stored record,
                            // so its other local fields persist. The token may be empty here when
                            // no Set-Cookie header came back.
                            if (!dao.hasUser()) {
                                user.setToken(token);
                                dao.save(user);
                            } else {
                                UserInfo data = dao.getUser();
                                data.setToken(token);
                                data.setNickName(user.getNickName());
                                data.setMobileNum(user.getMobileNum());
                                dao.save(data);
                            }
                        }
                    }
                    return response;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the legacy "key_trade_sing_click" value into both newer keys only when it is 1 and
     * both newer keys read -1. For example, old=1, create=-1, close=-1 sets both to 1; if either
     * newer key holds any other value, nothing changes. Without a user, the keys get an empty
     * suffix.
     */
    public static void migrateClickFlags() {
        String userId = getUserId4(MyApplication.getInstance());
        int oldValue = SpUtils.getInt(MyApplication.getInstance(), "key_trade_sing_click" + userId);
        int one_create_click = SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_create_click" + userId);
        int one_close_click = SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_close_click" + userId);
        if (one_create_click == -1 && one_close_click == -1 && oldValue == 1) {
            SpUtils.putInt(MyApplication.getInstance(), "key_trade_one_create_click" + userId, oldValue);
            SpUtils.putInt(MyApplication.getInstance(), "key_trade_one_close_click" + userId, oldValue);
        }
    }

    /**
     * The code string is stored under "product_sort" in the "trade" preferences, and
     * applySavedProductSort splits it on commas.
     */
    public static void saveProductSort(List<List<TradeProduct>> products) {
        String codes = MarketSocketUtil.buildQuotationCodes(products);
        MyApplication.getInstance().getSharedPreferences("trade", Context.MODE_PRIVATE)
                .edit().putString("product_sort", codes).apply();
    }

    /**
     * If a saved sort order exists, reorder {@code products} to match.
     * Products not in the saved order stay after the sorted ones.
     */
    public static void applySavedProductSort(List<List<TradeProduct>> products) {
        // Each saved code, in order, moves the first group whose first product carries that code
        // into ordered; codes with no match are skipped. Empty groups never match. For example,
        // groups X,Y,Z with saved "z,x" end as Z,X,Y. The list is changed in place, so it must be
        // mutable.
        if (products == null) return;
        android.content.SharedPreferences sp = MyApplication.getInstance()
                .getSharedPreferences("trade", Context.MODE_PRIVATE);
        String saved = sp.getString("product_sort", null);
        if (StringUtils2.isEmpty(saved)) return;

        List<List<TradeProduct>> ordered = new ArrayList<>();
        String[] codes = saved.split(",");
        for (String code : codes) {
            // Find the base-product list whose first item's code matches.
            for (int i = 0; i < products.size(); i++) {
                List<TradeProduct> list = products.get(i);
                if (list.size() > 0 && code.equals(list.get(0).getCodeTag())) {
                    // Because the loop breaks right after remove, it never iterates over the
                    // shifted indices, and a removed group cannot match a later code.
                    ordered.add(products.remove(i));
                    break;
                }
            }
        }
        // Sorted products go in front of the remaining ones.
        products.addAll(0, ordered);
    }

    public static void setTradeDirection(int buyOrSell) {
        tradeDirection = buyOrSell;
    }

    public static int getTradeDirection() {
        return tradeDirection;
    }

    /**
     * 0 means sell; any other value, including 1, is treated as buy by both price getters.
     */
    public static boolean isSellDirection() {
        return tradeDirection == 0;
    }

    /**
     * Returns true for any argument, including null.
     */
    public static boolean isAllowed(final BaseActivity cf) {
        return true;
    }

    /**
     * Runs asynchronously. The first option whose choose flag is set supplies the TTL stored in
     * UserConfig; if the call fails or no option is chosen, the stored type stays unchanged.
     */
    public static void fetchTokenExpireType() {
        HttpClient.fetchWithoutParams("/user/info/selectUserTokenExpireType", new ApiCallback<TokenExpireType>() {
            @Override
            public void onResponse(HttpResponse<TokenExpireType> response) {

                if (response.isSuccess() && response.getData() != null) {
                    for (TokenExpireTypeSObj tokenExpireTypeSObj : response.getData().getTypes()) {
                        if (tokenExpireTypeSObj.getChoose()) {
                            UserConfig.setTokenExpireType(tokenExpireTypeSObj.getTtl());
                            break;
                        }
                    }
                }
            }
        });
    }


}

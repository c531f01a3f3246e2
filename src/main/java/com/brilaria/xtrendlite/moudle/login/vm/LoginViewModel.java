/*
 * Runs the login screens' network requests and hands each raw HttpResponse to the UI through
 * LiveData holders that are created on first use. Password and Google logins take a second step:
 * after a successful login, checkDeviceId asks the server about the current device. The login
 * response is posted only when that check succeeds with no data. When the check returns a
 * LoginState, that state, carrying the original login response and the contact details, goes to
 * the device-check holder instead. Google registration also stores the new user and its trade
 * token locally, while the Apple, account-status, token, IP and banner requests post their
 * responses directly.
 */
package com.brilaria.xtrendlite.moudle.login.vm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import app.model2.EmailSignUpForIpObj;
import app.model2.LoginState;
import app.model2.RegGiftBannerObj;
import crypto.PasswordEncryptor;
import platform.device.DeviceUtils2;

/**
 * 登录相关
 */
public class LoginViewModel extends ViewModel {
    /**
     * Each holder is created on first use by its getter, and the request callbacks post only
     * through those getters, so a response is never posted to a null field, even before the UI
     * starts observing.
     */
    MutableLiveData<HttpResponse<UserInfo>> loginResult;
    MutableLiveData<HttpResponse<Integer>> accountStatus;
    MutableLiveData<HttpResponse<EmailSignUpForIpObj>> ipInfo;
    MutableLiveData<HttpResponse<RegGiftBannerObj>> bannerInfo;
    //google登录
    MutableLiveData<HttpResponse<UserInfo>> googleLoginResult;
    //google注册
    MutableLiveData<HttpResponse<UserInfo>> googleRegisterResult;
    //google token 校验
    MutableLiveData<HttpResponse<Boolean>> tokenCheckResult;
    //设备id校验
    private MutableLiveData<HttpResponse<LoginState>> deviceCheckResult;
    //苹果login
    private MutableLiveData<HttpResponse<UserInfo>> appleLoginResult;


    /**
     * 校验设备id
     */
        public void checkDeviceId(
                                  HttpResponse<UserInfo> loginResponse,
                                  String telCode,
                                  String telPhone,
                                  String email
                                , Handler.Callback callback) {
        // The contact the user logged in with is sent with null parts as empty strings, and the
        // uuid is added only when the login response has data.
        Map<String, String> params = new HashMap<>();
        params.put("telCode", StringUtils2.nullToEmpty(telCode));
        params.put("telPhone", StringUtils2.nullToEmpty(telPhone));
        params.put("email", StringUtils2.nullToEmpty(email));
        if (loginResponse.getData()!=null){
            params.put("uuid", loginResponse.getData().getUuid());
        }
        // A device id is put in the map explicitly only when getDeviceIdStr returns empty;
        // otherwise this map carries no deviceId key.
        if (TextUtils.isEmpty(StringUtils2.getDeviceIdStr())) {
            params.put("deviceId", StringUtils2.nullToEmpty(StringUtils2.getDeviceIdFromContext(MyApplication.instance)));
        }
        // The three outcomes differ: success with null data runs the callback synchronously inside
        // onResponse and posts nothing; success with data posts the LoginState to
        // getDeviceCheckResult and never calls the callback; failure does neither and only closes
        // the loading dialog and shows the server's error text.
        HttpClient.submit("/user/info/login/deviceId/check", params, new ApiCallback<LoginState>() {

            @Override
            public void onResponse(HttpResponse<LoginState> response) {
                // This callback runs on OkHttp's thread, so results are posted to the main
                // thread.
                if (response.isSuccess()) {
                    // The callback receives the device-check response in Message.obj; in the login
                    // flows below it ignores that and posts the stored login response.
                    if (response.getData() == null) {
                        Message message = Message.obtain();
                        message.obj = response;
                        callback.handleMessage(message);
                        return;
                    }
                    // The LoginState is stamped with the contact details and the whole login
                    // response, so an observer of getDeviceCheckResult can continue the flow
                    // without the original arguments; for an email login the tel fields stay null
                    // and only the email is set.
                    LoginState data = response.getData();
                    data.setLocalEmail(email);
                    data.setLocalTelCode(telCode);
                    data.setLocalTelPhone(telPhone);
                    data.setLoginResponse(loginResponse);
                    if (loginResponse.getData()!=null){
                        data.setUuid(StringUtils2.nullToEmpty(loginResponse.getData().getUuid()));
                    }
                    getDeviceCheckResult().postValue(response);
                } else {
                    // Only a top activity that is a BaseActivity gets feedback; with any other top
                    // activity the failure changes no LiveData and shows nothing.
                    Activity topActivity = BaseActivity.getTopActivity();
                    if (topActivity instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) topActivity;
                        activity.dismissLoading2();
                        activity.showToast(StringUtils2.nullToEmpty(response.getErrorInfo()));
                    }
                }
            }
        });
    }

    public MutableLiveData<HttpResponse<UserInfo>> getAppleLoginResult() {
        if (appleLoginResult == null) {
            appleLoginResult = new MutableLiveData<>();
        }
        return appleLoginResult;
    }

    public MutableLiveData<HttpResponse<LoginState>> getDeviceCheckResult() {
        if (deviceCheckResult == null) {
            deviceCheckResult = new MutableLiveData<>();
        }
        return deviceCheckResult;
    }
    /**
     * Holds the Boolean that checkToken posts, not a user.
     */
    public MutableLiveData<HttpResponse<Boolean>> getGoogleLoginResult() {
        if (tokenCheckResult == null) {
            tokenCheckResult = new MutableLiveData<>();
        }
        return tokenCheckResult;
    }

    /**
     * Receives every outcome of loginWithGoogle: a failed response, a response with no email or
     * phone, and the login response after a device check that returned no data.
     */
    public MutableLiveData<HttpResponse<UserInfo>> getGoogleRegisterResult() {
        if (googleLoginResult == null) {
            googleLoginResult = new MutableLiveData<>();
        }
        return googleLoginResult;
    }

    /**
     * Receives the response of registerWithGoogle, whether it succeeded or not.
     */
    public MutableLiveData<HttpResponse<UserInfo>> getGoogleLoginResultLive() {
        if (googleRegisterResult == null) {
            googleRegisterResult = new MutableLiveData<>();
        }
        return googleRegisterResult;
    }

    public MutableLiveData<HttpResponse<EmailSignUpForIpObj>> getIpInfo() {
        if (ipInfo == null) {
            ipInfo = new MutableLiveData<>();
        }
        return ipInfo;
    }

    public MutableLiveData<HttpResponse<Integer>> getAccountStatus() {
        if (accountStatus == null) {
            accountStatus = new MutableLiveData<>();
        }
        return accountStatus;
    }

    public MutableLiveData<HttpResponse<RegGiftBannerObj>> getBannerInfo() {
        if (bannerInfo == null) {
            bannerInfo = new MutableLiveData<>();
        }
        return bannerInfo;
    }

    public MutableLiveData<HttpResponse<UserInfo>> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }

    public void loginWithPassword(String telCode, String mobileNum, String password) {
        try {
            Map<String, String> map = new HashMap<>();
            // A null telCode is left out of the map, not sent as an empty string.
            if (telCode != null) {
                map.put("telCode", telCode);
            }
            map.put("username", mobileNum);
            // Only the PasswordEncryptor output goes into the request; the plain password is not
            // put in the map.
            String encryptPwd = PasswordEncryptor.encrypt(password);
            map.put("password", encryptPwd);
            //请求登录接口
            HttpClient.submit("/user/info/login/v2", map, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> loginResponse) {
                    // A failed response, or one without data, skips the device check and is posted
                    // as it is, so observers must check isSuccess.
                    if (loginResponse.isSuccess() && loginResponse.getData() != null){
                        UserInfo userInfo = loginResponse.getData();
                        // The branch follows the telCode argument, not the response: a non-empty
                        // telCode checks the device by the phone fields returned in userInfo,
                        // while a null or empty telCode checks it by the returned email.
                        if (StringUtils2.isNotEmpty(telCode)) {
                            LoginViewModel.this.checkDeviceId(
                                    loginResponse,
                                    StringUtils2.nullToEmpty(userInfo.getTelCode()),
                                    StringUtils2.nullToEmpty(userInfo.getMobileNum()),
                                    null,
                                    new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message msg) {
                                    // Posts the original login response, not msg.obj, which holds
                                    // the device-check response.
                                    getLoginResult().postValue(loginResponse);
                                    return false;
                                }
                            });
                        } else {
                            LoginViewModel.this.checkDeviceId(
                                    loginResponse,
                                    null,null,
                                    StringUtils2.nullToEmpty(userInfo.getEmail())
                                    ,new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(@NonNull Message msg) {
                                            getLoginResult().postValue(loginResponse);
                                            return false;
                                        }
                                    });

                        }

                    }else {
                        getLoginResult().postValue(loginResponse);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while encrypting or submitting end up here; the callback runs
            // later, outside this try. Nothing is posted, so observers of getLoginResult get no
            // answer.
            e.printStackTrace();
        }
    }


    public void loginWithApple(String appleId, String identityToken) {
        Map<String, String> map = new HashMap<>();

        // 苹果用户唯一标识符
        map.put("appleId", appleId);

        // 获取授权凭证
        map.put("accessToken", identityToken);
        // Apple login skips the device check. Avatar and email are always sent as empty strings,
        // and the response goes straight to getAppleLoginResult.
        map.put("avatarPic", "");
        map.put("appleEmail", "");
        //请求登录接口
        HttpClient.submit("/user/info/login/apple/v2", map, new ApiCallback<UserInfo>() {
            @Override
            public void onResponse(HttpResponse<UserInfo> response) {
                getAppleLoginResult().postValue(response);
            }
        });
    }

    public void loginWithGoogle(String idToken) {
        try {
            Map<String, String> map = new HashMap<>();
            // With a null idToken the request is still sent, only without that key.
            if (idToken != null) {
                map.put("idToken", idToken);
            }
            //请求登录接口
            HttpClient.submit("/user/info/login/google/v2", map, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> loginResponse) {
                    if (loginResponse.isSuccess() && loginResponse.getData()!=null){

                        UserInfo data = loginResponse.getData();

                        // When email, telCode and phone are all empty, the device check is skipped
                        // and the login response is posted at once.
                        if (StringUtils2.isEmpty(data.getEmail()) && StringUtils2.isEmpty(data.getTelCode()) &&StringUtils2.isEmpty(data.getMobileNum())){
                            //邮箱和手机号都为空
                            getGoogleRegisterResult().postValue(loginResponse);
                        }else {
                            // Email wins when present: an account with both an email and a phone
                            // is checked by email only, and the phone branch runs only when the
                            // email is empty.
                            if (StringUtils2.isNotEmpty(data.getEmail())) {
                                LoginViewModel.this.checkDeviceId(loginResponse,
                                        null, null,
                                        StringUtils2.nullToEmpty(data.getEmail())
                                        , new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(@NonNull Message msg) {
                                        getGoogleRegisterResult().postValue(loginResponse);
                                        return false;
                                    }
                                });

                            } else {
                                LoginViewModel.this.checkDeviceId(loginResponse,
                                       StringUtils2.nullToEmpty(data.getTelCode()),StringUtils2.nullToEmpty(data.getMobileNum()),
                                        null
                                        ,  new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(@NonNull Message msg) {
                                                getGoogleRegisterResult().postValue(loginResponse);
                                                return false;
                                            }
                                        });
                            }

                        }


                    }else {
                        // Failures share the holder used for successes, so observers tell them
                        // apart with isSuccess.
                        getGoogleRegisterResult().postValue(loginResponse);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google注册
     */
    public void registerWithGoogle(String idToken, String code) {
        try {
            Map<String, String> map = new HashMap<>();
            if (idToken != null) {
                map.put("idToken", idToken);
            }
            if (code != null) {
                // The code argument is sent under the password key.
                map.put("password", code);
            }
            // competitors carries whatever CompetitorUploadManager last recorded as uploaded.
            map.put("competitors", CompetitorUploadManager.getInstance().getLastUploadedTypes());
            //请求注册接口
            HttpClient.submit("/user/info/register/google", map, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> loginResponse) {
                    if (loginResponse.isSuccess() && loginResponse.getData() != null) {
                        MyApplication context = MyApplication.getInstance();
                        UserInfoDao userInfoDao = new UserInfoDao(context);
                        UserInfo userInfo = loginResponse.getData();
                        // userId is copied from uuid before saving, so the stored record uses the
                        // uuid as its user id.
                        userInfo.setUserId(userInfo.getUuid());
                        AnalyticsUtils.logEvent2(context, "register_success");
                        userInfoDao.save(userInfo);
                        String tradeToken = userInfo.getTradeToken();
                        // Without a trade token the user is still saved, but no token, login time
                        // or expiry fetch follows. The token and login time are both keyed by the
                        // device id, and fetchTokenExpireType runs only after they are stored.
                        if (tradeToken != null) {
                            UserConfig.getInstance(context).saveTradeToken(context, DeviceUtils2.getDeviceId(context), tradeToken);
                            UserConfig.getInstance(context).saveLoginTime(context, DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                            TradeHelper.fetchTokenExpireType();
                        }

                    }
                    // Posted after the local saves, for success and failure alike.
                    getGoogleLoginResultLive().postValue(loginResponse);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询手机号是否被注册和用户状态
    public void checkAccountStatus(String telCode, String mobileNum) {
        try {
            Map<String, String> map = new HashMap<>();
            // Null arguments are left out of the request rather than sent empty.
            if (telCode != null) {
                map.put("telCode", telCode);
            }
            if (mobileNum != null) {
                map.put("username", mobileNum);
            }
            HttpClient.submit("/user/info/check/account/number/status", map, new ApiCallback<Integer>() {
                @Override
                public void onResponse(HttpResponse<Integer> response) {
                    getAccountStatus().postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void checkToken() {
        HttpClient.fetchWithoutParams("/user/info/check/token", new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> loginResponse) {
                //校验 的结果  token有效或者过期
                getGoogleLoginResult().postValue(loginResponse);
            }
        });
    }

    public void fetchIpInfo() {
        // Sends no parameters and posts the raw response, success or not.
        HttpClient.fetchWithoutParams("/news/api/dict/get/ip", new ApiCallback<EmailSignUpForIpObj>() {
            @Override
            public void onResponse(HttpResponse<EmailSignUpForIpObj> emailSignUpForIpObjHttpResponse) {
                getIpInfo().postValue(emailSignUpForIpObjHttpResponse);
            }
        });
    }

    public void fetchBannerInfo() {
        // Same pattern as fetchIpInfo, for the registration gift banner.
        HttpClient.fetchWithoutParams("/app/whwp/exchange/trade/reg/gift/banner", new ApiCallback<RegGiftBannerObj>() {
            @Override
            public void onResponse(HttpResponse<RegGiftBannerObj> regGiftBannerObjHttpResponse) {
                getBannerInfo().postValue(regGiftBannerObjHttpResponse);
            }
        });
    }
}

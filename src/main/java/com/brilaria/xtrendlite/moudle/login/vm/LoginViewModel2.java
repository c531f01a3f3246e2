/*
 * Sends the registration, verification-code and password-email requests behind the login screens.
 * Each request method builds a string map, submits it through HttpClient to one server path, and
 * posts the raw HttpResponse into a lazily created MutableLiveData that the UI observes. Several
 * senders share one LiveData: smsCodeResult takes replies from three methods, and registerResult
 * from both register flows. Short overloads fill in an invite value of 0 and forward to the fuller
 * methods. After a phone registration whose user is not flagged as registered, a device-id check
 * runs first, and its reply decides whether registerResult or deviceCheckResult is posted.
 */
package com.brilaria.xtrendlite.moudle.login.vm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.prefs.SpUtils;
import com.appsflyer.AppsFlyerLib;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.push.AppFirebaseMessagingService;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import crypto.PasswordEncryptor;
import app.model2.LoginState;
import app.model2.VoiceMessage;
import app.model2.VoiceResult;
import platform.device.DeviceUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * The only state is the LiveData fields. Every request method can be called again, and each reply
 * overwrites the value last posted to its LiveData, so observers see the newest reply rather than
 * a queue of replies.
 */
public class LoginViewModel2 extends ViewModel {
    /**
     * Compared with UserInfo.getIsReg() in registerByPhone. When the two are equal, the
     * registration reply is posted directly and the device check is skipped.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;
    /**
     * Runs a second server check for a login or registration reply. A reply without data goes to
     * the caller's callback; a reply with data goes to deviceCheckResult as an enriched
     * LoginState; a failed reply produces only a toast.
     */
    public void checkDeviceId(final HttpResponse<UserInfo> loginResponseModel,
                              final String telCode,
                              final String telPhone,
                              final String email,
                              final Handler.Callback callback) {
        // telCode, telPhone and email are passed through StringUtils2.encode before sending, while
        // the uuid below is sent as the login reply holds it. registerByPhone passes null for
        // telCode and telPhone.
        Map<String, String> map = new HashMap<>();
        map.put("telCode", StringUtils2.encode(telCode));
        map.put("telPhone", StringUtils2.encode(telPhone));
        map.put("email", StringUtils2.encode(email));
        // Without data in the login reply the uuid key is left out entirely rather than sent
        // empty.
        if (loginResponseModel.getData() != null) {
            map.put("uuid", loginResponseModel.getData().getUuid());
        }
        // The device id is sent only when no cached id exists. With a cached id, the request
        // carries no deviceId key at all.
        if (TextUtils.isEmpty(StringUtils2.getCachedDeviceId())) {
            map.put("deviceId", StringUtils2.encode(StringUtils2.getDeviceId(MyApplication.instance)));
        }
        HttpClient.submit("/user/info/login/deviceId/check", map, new ApiCallback<LoginState>() {
            @Override
            public void onResponse(HttpResponse<LoginState> response) {
                // 成功
                if (response.isSuccess()) {
                    // Null data ends the device step. The Message handed to the callback holds
                    // this device-check response in obj, not the original login response.
                    if (response.getData() == null) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        callback.handleMessage(msg);
                    } else {
                        // The state is filled with the unencoded local inputs and the original
                        // login reply, so an observer of deviceCheckResult has both. The callback
                        // is not invoked on this path.
                        LoginState loginState = response.getData();
                        loginState.setLocalEmail(email);
                        loginState.setLocalTelCode(telCode);
                        loginState.setLocalTelPhone(telPhone);
                        loginState.setLoginResponse(loginResponseModel);
                        if (loginResponseModel.getData() != null) {
                            // Here the uuid is encoded, unlike the value put into the request map.
                            loginState.setUuid(StringUtils2.encode(loginResponseModel.getData().getUuid()));
                        }
                        getDeviceCheckResult().postValue(response);
                    }
                } else {
                    // On failure nothing is posted and the callback never runs. The only feedback
                    // is a toast on the top activity, and only when that activity is a
                    // BaseActivity, which also hides its loading view first.
                    Activity activity = BaseActivity.getTopActivity();
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.dismissLoading2();
                        baseActivity.showToast(StringUtils2.encode(response.getErrorInfo()));
                    }
                }
            }
        });
    }

    /**
     * Filled only by checkDeviceId, when the server returns a non-null LoginState.
     */
    private MutableLiveData<HttpResponse<LoginState>> deviceCheckResult;

    public MutableLiveData<HttpResponse<LoginState>> getDeviceCheckResult() {
        if (deviceCheckResult == null) {
            deviceCheckResult = new MutableLiveData<>();
        }
        return deviceCheckResult;
    }
    /**
     * Filled only by requestUkDictCheck.
     */
    private MutableLiveData<HttpResponse<Boolean>> ukDictResult;
    public MutableLiveData<HttpResponse<Boolean>> getUkDictResult() {
        if (ukDictResult == null) {
            ukDictResult = new MutableLiveData<>();
        }
        return ukDictResult;
    }

    /**
     * The username is sent as given. The reply is posted to setPwdEmailResult whether or not it
     * succeeded.
     */
    public void sendSetPwdEmail(String user) {
        Map<String, String> map = new HashMap<>();
        map.put("username", user);

        HttpClient.submit("/user/info/send/setPwd/email", map, new ApiCallback<VoiceMessage>() {
            @Override
            public void onResponse(HttpResponse<VoiceMessage> response) {
                getSetPwdEmailResult().postValue(response);
            }
        });
    }

    /**
     * Reuses the same server path as sendSmsCodeWithType, but parses the reply as VoiceMessage and
     * posts it to registerSmsResult instead of smsCodeResult.
     */
    public void sendRegisterSmsWithInvite(String telCode,
                                          String mobileNum,
                                          int invited,
                                          int machineVerifyType,
                                          String signToken,
                                          String captchaId) {
        Map<String, String> map = new HashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("invite", String.valueOf(invited));
        // registerSource is whatever string shared preferences hold under key_register_source,
        // sent without encoding.
        map.put("registerSource", SpUtils.getString(MyApplication.getInstance(), "key_register_source"));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        // Both branches send signToken. Only a machineVerifyType other than 1 adds captchaId; for
        // example, type 2 sends both keys, while type 1 ignores the captchaId argument.
        if (machineVerifyType == 1) {
            map.put("signToken", signToken);
        } else {
            map.put("signToken", signToken);
            map.put("captchaId", captchaId);
        }

        HttpClient.submit("/user/info/send/regist/sms/v3", map, new ApiCallback<VoiceMessage>() {
            @Override
            public void onResponse(HttpResponse<VoiceMessage> response) {
                getRegisterSmsResult().postValue(response);
            }
        });
    }

    /**
     * Same request as sendSmsCodeWithType's siblings, plus a "type" key taken from sourceType. The
     * reply lands in the shared smsCodeResult.
     */
    public void sendSmsCodeWithType(String telCode,
                                    String mobileNum,
                                    int invited,
                                    int machineVerifyType,
                                    String signToken,
                                    String captchaId,
                                    int sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("invite", String.valueOf(invited));
        map.put("registerSource", SpUtils.getString(MyApplication.getInstance(), "key_register_source"));
        map.put("type", String.valueOf(sourceType));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        if (machineVerifyType == 1) {
            map.put("signToken", signToken);
        } else {
            map.put("signToken", signToken);
            map.put("captchaId", captchaId);
        }

        HttpClient.submit("/user/info/send/regist/sms/v3", map, new ApiCallback<VoiceResult>() {
            @Override
            public void onResponse(HttpResponse<VoiceResult> response) {
                getSmsCodeResult().postValue(response);
            }
        });
    }

    /**
     * Filled only by sendRegisterSmsWithInvite, and through it by sendRegisterSms.
     */
    MutableLiveData<HttpResponse<VoiceMessage>> registerSmsResult;

    public MutableLiveData<HttpResponse<VoiceMessage>> getRegisterSmsResult() {
        if (registerSmsResult == null) {
            registerSmsResult = new MutableLiveData<>();
        }
        return registerSmsResult;
    }

    /**
     * Shared by registerByPhone and registerWithInvite, so an observer cannot tell which flow
     * produced a value.
     */
    MutableLiveData<HttpResponse<UserInfo>> registerResult;
    public MutableLiveData<HttpResponse<UserInfo>> getRegisterResult() {
        if (registerResult == null) {
            registerResult = new MutableLiveData<>();
        }
        return registerResult;
    }


    /**
     * Registers with the verification code and a fixed invite value of 0. For a new user, posting
     * is deferred until checkDeviceId replies.
     */
    public void registerByPhone(String telCode, String mobileNum, String pwd, String verifyCode) {
        try {
            Map<String, String> map = new HashMap<>();
            if (telCode != null) {
                map.put("telCode", telCode);
            }
            map.put("username", mobileNum);
            // A failure while encrypting the password or gathering device and tracking ids lands
            // in the catch below. The request is then never sent and no LiveData is posted.
            map.put("password", PasswordEncryptor.encrypt(pwd));
            map.put("code", verifyCode);
            String idfa = StringUtils2.getIdfa(MyApplication.getInstance());
            if (!StringUtils2.isEmpty(idfa)) {
                map.put("idfa", idfa);
            }
            map.put("regVoucher", "1");
            map.put("firebaseToken", AppFirebaseMessagingService.getToken2());
            map.put("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.getInstance()));
            map.put("deviceInformation", StringUtils2.getDeviceInfo(MyApplication.getInstance()));
            map.put("version", UserConfig.getInstance(MyApplication.getInstance()).getVersion());
            map.put("invite", String.valueOf(0));
            map.put("registerSource", SpUtils.getString(MyApplication.getInstance(), "key_register_source"));
            map.put("competitors", CompetitorUploadManager.getInstance().getLastUploadedTypes());

            HttpClient.submit("/user/info/register/v3", map, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> response) {
                    // Three outcomes: a failed reply is posted unchanged; a successful reply whose
                    // data is flagged FLAG_ENABLED is posted at once; any other successful reply,
                    // including one with null data, goes through checkDeviceId first.
                    if (response.isSuccess()) {
                        UserInfo loginResponse = response.getData();
                        if (loginResponse != null && FLAG_ENABLED == loginResponse.getIsReg()) {
                            getRegisterResult().postValue(response);
                            return;
                        }
                        // The mobile number is passed in the email position, with telCode and
                        // telPhone null, so the device check identifies the user by it.
                        checkDeviceId(response, null, null, StringUtils2.encode(mobileNum), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                AnalyticsTracker.logEvent2(MyApplication.getInstance(), "register_success");
                                getRegisterResult().postValue(response);
                                return false;
                            }
                        });
                    } else {
                        getRegisterResult().postValue(response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw HttpResponse because checkRegisterSmsCode parses the reply as Object.
     */
    MutableLiveData<HttpResponse> checkRegisterResult;

    public MutableLiveData<HttpResponse> getCheckRegisterResult() {
        if (checkRegisterResult == null) {
            checkRegisterResult = new MutableLiveData<>();
        }
        return checkRegisterResult;
    }

    /**
     * Receives replies from sendSmsCodeWithType, sendRegisterSmsBySource and sendUpdatePwdCode.
     * Observers need their own record of which request they sent.
     */
    MutableLiveData<HttpResponse<VoiceResult>> smsCodeResult;

    public MutableLiveData<HttpResponse<VoiceResult>> getSmsCodeResult() {
        if (smsCodeResult == null) {
            smsCodeResult = new MutableLiveData<>();
        }
        return smsCodeResult;
    }

    MutableLiveData<HttpResponse<VoiceMessage>> setPwdEmailResult;

    public MutableLiveData<HttpResponse<VoiceMessage>> getSetPwdEmailResult() {
        if (setPwdEmailResult == null) {
            setPwdEmailResult = new MutableLiveData<>();
        }
        return setPwdEmailResult;
    }

    /**
     * Unlike registerByPhone, skips the device check and instead saves the new user and trade
     * token locally before posting.
     */
    public void registerWithInvite(String telCode,
                                   String mobileNum,
                                   String pwd,
                                   String verifyCode,
                                   int invited,
                                   String inviteCode) {
        try {
            Map<String, String> map = new HashMap<>();
            if (telCode != null) {
                map.put("telCode", telCode);
            }
            map.put("username", mobileNum);
            map.put("password", PasswordEncryptor.encrypt(pwd));
            map.put("code", verifyCode);
            String idfa = StringUtils2.getIdfa(MyApplication.getInstance());
            if (!StringUtils2.isEmpty(idfa)) {
                map.put("idfa", idfa);
            }
            map.put("regVoucher", "1");
            map.put("firebaseToken", AppFirebaseMessagingService.getToken2());
            map.put("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(MyApplication.getInstance()));
            map.put("deviceInformation", StringUtils2.getDeviceInfo(MyApplication.getInstance()));
            map.put("version", UserConfig.getInstance(MyApplication.getInstance()).getVersion());
            map.put("invite", String.valueOf(invited));
            if (inviteCode != null) {
                map.put("code", inviteCode);
            }
            map.put("registerSource", SpUtils.getString(MyApplication.getInstance(), "key_register_source"));
            map.put("competitors", CompetitorUploadManager.getInstance().getLastUploadedTypes());

            HttpClient.submit("/user/info/register/v3", map, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> response) {
                    // Local persistence happens only for a successful reply that carries data.
                    if (response.isSuccess() && response.getData() != null) {
                        MyApplication context = MyApplication.getInstance();
                        UserInfoDao userInfoDao = new UserInfoDao(context);
                        UserInfo loginResponseModel = response.getData();
                        // userId is overwritten with the uuid before saving, so the stored record
                        // uses the uuid as its user id.
                        loginResponseModel.setUserId(loginResponseModel.getUuid());
                        userInfoDao.save(loginResponseModel);
                        String tokenCode = loginResponseModel.getTradeToken();
                        // The token and the time it was saved are both stored under the current
                        // device id. fetchTokenExpireType runs only after both are written, and
                        // only when a token came back.
                        if (tokenCode != null) {
                            UserConfig.getInstance(context).saveTradeToken(context, DeviceUtils2.getDeviceId(context), tokenCode);
                            UserConfig.getInstance(context).saveTokenTime(context, DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                            TradeHelper.fetchTokenExpireType();
                        }
                    }
                    // Posted on every reply, successful or not, after the persistence step above.
                    getRegisterResult().postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to sendSmsCodeWithType except for the fixed sourceId key. The reply also goes to
     * smsCodeResult.
     */
    public void sendRegisterSmsBySource(String telCode,
                                        String mobileNum,
                                        int invited,
                                        int machineVerifyType,
                                        String signToken,
                                        String captchaId,
                                        int sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("invite", String.valueOf(invited));
        map.put("registerSource", SpUtils.getString(MyApplication.getInstance(), "key_register_source"));
        map.put("sourceId", String.valueOf(14));
        map.put("type", String.valueOf(sourceType));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        if (machineVerifyType == 1) {
            map.put("signToken", signToken);
        } else {
            map.put("signToken", signToken);
            map.put("captchaId", captchaId);
        }

        HttpClient.submit("/user/info/send/regist/sms/v3", map, new ApiCallback<VoiceResult>() {
            @Override
            public void onResponse(HttpResponse<VoiceResult> response) {
                getSmsCodeResult().postValue(response);
            }
        });
    }

    /**
     * Uses the password-update code path and sends no invite or registerSource. The reply still
     * goes to smsCodeResult.
     */
    public void sendUpdatePwdCode(String telCode,
                                  String mobileNum,
                                  int machineVerifyType,
                                  String signToken,
                                  String captchaId,
                                  int sourceType) {
        Map<String, String> map = new HashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("type", String.valueOf(sourceType));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        if (machineVerifyType == 1) {
            map.put("signToken", signToken);
        } else {
            map.put("signToken", signToken);
            map.put("captchaId", captchaId);
        }

        HttpClient.submit("/user/info/send/updatePwd/code/v4", map, new ApiCallback<VoiceResult>() {
            @Override
            public void onResponse(HttpResponse<VoiceResult> response) {
                getSmsCodeResult().postValue(response);
            }
        });
    }


    /**
     * Checks a registration code with invite fixed at 0.
     */
    public void checkRegisterSms(String telCode, String mobileNum, String verifyCode) {
        checkRegisterSmsCode(telCode, mobileNum, verifyCode, 0);
    }

    /**
     * Sends a registration code with invite fixed at 0. The reply is delivered through
     * registerSmsResult.
     */
    public void sendRegisterSms(String telCode,
                                String mobileNum,
                                int machineVerifyType,
                                String signToken,
                                String captchaId) {
        sendRegisterSmsWithInvite(telCode, mobileNum, 0, machineVerifyType, signToken, captchaId);
    }

    /**
     * Registers with invite 0 and no invite code, so the "code" key keeps the verification code.
     */
    public void register(String telCode, String mobileNum, String pwd, String verifyCode) {
        registerWithInvite(telCode, mobileNum, pwd, verifyCode, 0, null);
    }

    /**
     * Sends the code for the server to check. Every reply, success or failure, is posted to
     * checkRegisterResult.
     */
    public void checkRegisterSmsCode(String telCode, String mobileNum, String verifyCode, int invited) {
        Map<String, String> map = new HashMap<>();
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        map.put("code", verifyCode);
        map.put("invite", String.valueOf(invited));

        HttpClient.submit("/user/info/check/regist/sms", map, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                getCheckRegisterResult().postValue(response);
            }
        });
    }

    /**
     * Takes no parameters. The Boolean reply, success or failure, is posted to ukDictResult.
     */
    public void requestUkDictCheck() {
        HttpClient.fetchWithoutParams("/news/api/dict/is/uk", new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                getUkDictResult().postValue(response);
            }
        });
    }
}

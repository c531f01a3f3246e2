/*
 * Logs users in with Facebook, or with the password of the account already stored on the device,
 * and saves what the backend returns. loginWithPassword sends the saved username, the optional
 * telCode and the encrypted password, then saves the returned UserInfo, stores the trade token and
 * login time per device id, and opens TokenActivity. requestEmailLogin starts the Facebook flow,
 * and the CallbackManager from registerCallback must receive the Activity's results. Its success
 * handler stores the access token in Globals.thirdText before calling loginWithFacebookId. That
 * method sends the user id and the token to the server and passes the result to a
 * LoginResultListener or, if there is none, posts it on EventBus.
 */
package com.brilaria.xtrendlite.moudle.login.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.ImageRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdCreateAct;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.login.act.TokenActivity;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.login.event.UserResponseHolder;
import app.model2.Globals;
import app.prefs.LogUtil2;
import listener.OnLoginSuccessListener;
import crypto.PasswordEncryptor;
import de.greenrobot.event.EventBus;
import platform.device.DeviceUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class FacebookLoginUtil {
    /**
     * Log tag for the LogUtil2.error calls in the Facebook callbacks and in the profile request.
     */
    private static final String TAG = "LoginUtil";
    public static final String INVALID_ID = "-1";

    /**
     * 账号密码登录 ,彻底登录
     */
    public static void loginWithPassword(final Activity context, String uPwd, final Dialog pwdDialog, OnLoginSuccessListener onLoginSuccessListener) {
        // Needs a user already saved by UserInfoDao, because the request reuses the stored
        // username and telCode; with no saved user it only shows a toast and returns.
        if (!new UserInfoDao(context).hasUser()) {
            DialogUtils.showDefaultToast(context, context.getString(R.string.s7_30));
            return;
        }
        // LinkedHashMap iterates in insertion order, so the parameters come out as telCode (when
        // present), then username, then password.
        HashMap<String, String> params = new LinkedHashMap<>();
        UserInfo user = new UserInfoDao(context).getUser();
        // A stored record with a null or blank username returns without a toast, unlike the
        // missing-user case above.
        if (user == null || StringUtils2.isBlank(user.getUserName())) {
            return;
        }
        try {
            // telCode is sent only when it is non-empty; an empty value leaves the key out
            // entirely.
            if (StringUtils2.isNotEmpty(user.getTelCode())) {
                params.put("telCode", user.getTelCode());
            }
            params.put("username", user.getUserName());
            // Only the output of PasswordEncryptor.encrypt goes into the map; the plain uPwd is
            // not sent.
            params.put("password", PasswordEncryptor.encrypt(uPwd));

            HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/user/info/login/v2", params, null, new ObjectNetCallback<CommonResponse<UserInfo>>(UserInfo.class) {
                @Override
                public void onSuccess(CommonResponse<UserInfo> response) {
                    UserInfo userInfo = response.getData();
                    // A response with no data ends here, with no toast and no listener call.
                    if (userInfo == null) return;
                    UserInfoDao userInfoDao = new UserInfoDao(getActivity());
                    // Everything below runs only when save returns true; if saving fails, there is
                    // no navigation and no listener call.
                    if (userInfoDao.save(userInfo)) {
                        String tradeToken = userInfo.getTradeToken();
                        // The token and login time are stored under the device id only when a
                        // trade token came back, and fetchTokenExpireType runs after the token is
                        // stored.
                        if (tradeToken != null) {
                            UserConfig.getInstance(context).setTradeToken(context, DeviceUtils2.getDeviceId(context), tradeToken);
                            UserConfig.getInstance(context).setLoginTime(context, DeviceUtils2.getDeviceId(context), System.currentTimeMillis());
                            TradeHelper.fetchTokenExpireType();
                        }
                        // Runs whether or not a trade token was returned, and before any screen is
                        // started.
                        AppInitHelper.initAfterLogin(context);
                        context.startActivity(new Intent(context, TokenActivity.class));
                        // Started after TokenActivity, so the gesture setup screen lands above it
                        // in the back stack.
                        if (GestureUtils.shouldShowMoreLogin(context)) {
                            GesturePwdCreateAct.start(context, true);
                        }
                        // The listener is called last, after the screens have been launched, and
                        // it may be null.
                        if (onLoginSuccessListener != null) {
                            onLoginSuccessListener.onLoginSuccess();
                        }
                    }
                }

                @Override
                public void onError(String errorCd, String errorInfo) {
                    // For error code 10103, while the activity is alive, a two-button dialog is
                    // shown: the first listener clears the password field and shows pwdDialog
                    // again, and the second opens ResetPwdIndexAct.
                    if ("10103".equals(errorCd)) {
                        if (ActivityUtils2.isActivityAlive(context)) {
                            DialogHelper.showTitleDualButtonDialogWithMargins(FormViewUtils.findBaseActivity(context), 32, 32, context.getString(R.string.s1_123), context.getString(R.string.s10_79), context.getString(R.string.s1_126), new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View view) {
                                    dialog.dismiss();
                                    // A non-null pwdDialog must contain an EditText with id
                                    // et_pwd; its text is cleared before the dialog reappears so
                                    // the next attempt starts empty.
                                    if(pwdDialog!=null){
                                        ((EditText)pwdDialog.findViewById(R.id.et_pwd)).setText(null);
                                        pwdDialog.show();
                                    }

                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View view) {
                                    dialog.dismiss();

                                    ResetPwdIndexAct.launchDefault(context, true);
                                }
                            });
                        }
                    } else if ("10105".equals(errorCd)) {
                        // Code 10105 only shows the server message; pwdDialog is not shown again.
                        if (ActivityUtils2.isActivityAlive(context)) {
                            DialogUtils.showDefaultToast(context, errorInfo);
                        }
                    } else {
                        // Any other code shows pwdDialog again unless the activity is finishing or
                        // the dialog is already visible; errorInfo is shown as a toast in either
                        // case.
                        if (pwdDialog != null) {
                            if (!context.isFinishing() && !pwdDialog.isShowing()) {
                                pwdDialog.show();
                            }
                        }
                        DialogUtils.showDefaultToast(context, errorInfo);
                    }
                }

            }, true
            );

        } catch (Exception e) {
            // An exception while building the parameters or issuing the request, such as one
            // thrown by encrypt, is only printed; no callback or toast follows.
            e.printStackTrace();
        }
    }

    /**
     * @see FacebookLoginUtil#registerCallback(LoginResultListener)
     */
    public static CallbackManager registerCallback() {
        // With a null listener, the server login started by the Facebook callback reports its
        // result on EventBus instead.
        return registerCallback(null);
    }

    /**
     * Register callback to facebook SDK, when it returns {@literal onSuccess} with {@literal userId},
     * the login api will be called.
     * <p>
     * App can be notified when login is done via {@literal FacebookLoginUtil.LoginResultListener#onLoginDone()}
     * <p>
     * App should handle {@literal FacebookLoginUtil.LoginResultListener#onLoginSuccess} to do init.
     */
    public static CallbackManager registerCallback(final LoginResultListener listener) {
        // A new CallbackManager is created on each call; the caller must keep it and pass the
        // Activity's onActivityResult to it, or the Facebook callback below never fires.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token goes into Globals.thirdText before loginWithFacebookId runs, because
                // that method reads it as the accessToken parameter; reordering these steps would
                // send a stale or null token.
                Globals.thirdText = loginResult.getAccessToken().getToken();
                LogUtil2.error(TAG, "login success");
                AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                // onLoginDone fires as soon as Facebook succeeds, before the server request is
                // made, so it does not mean the server login worked.
                if (null != listener) {
                    listener.onLoginDone();
                }
                // The request is tied to whichever BaseActivity is on top at this moment, not to
                // the Activity that started the flow.
                loginWithFacebookId(BaseActivity.getTopActivity(),
                        loginResult.getAccessToken().getUserId(),
                        listener);

            }

            // Cancel does nothing and an error is only logged; neither case notifies the listener,
            // so onLoginDone is not called for them.
            @Override
            public void onCancel() { // 取消登录
            }

            @Override
            public void onError(FacebookException e) { // 登录异常
                LogUtil2.error(TAG, "login error:" + e);
            }
        });
        return callbackManager;
    }

    public static void onUserIdReceived(Activity context, String userId) {
    }

    /**
     * 请求服务器facebook登录接口。
     */
    public static void loginWithFacebookId(final Context context, String fbId, final LoginResultListener listener) {
        // accessToken comes from Globals.thirdText, so any caller other than the registered
        // callbacks must set that value first; fbId is the Facebook user id.
        HashMap<String, String> params = new HashMap<>();
        params.put("fbId", fbId);
        params.put("accessToken", Globals.thirdText);
        HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivity(context), "/user/info/login/fbId/v3", params, null, new ObjectNetCallback<CommonResponse<UserInfo>>(UserInfo.class) {
            @Override
            public void onSuccess(CommonResponse<UserInfo> response) {
                // If the activity is no longer usable, the response is dropped: no loading
                // dismissal, no listener call and no event.
                BaseActivity baseActivity = getActivity();
                if (ActivityUtils2.isActivityUsable(baseActivity)) {
                    baseActivity.dismissLoading2();
                    // Success needs both isSuccess and non-null data. A listener takes precedence;
                    // otherwise the data is copied into an HttpResponse and posted on EventBus as
                    // a UserResponseHolder.
                    if (response.isSuccess() && response.getData() != null) {
                        if (listener != null) {
                            listener.onLoginSuccess(response);
                        } else {
                            HttpResponse<UserInfo> httpResponse = new HttpResponse<>();
                            httpResponse.setSuccess(response.isSuccess());
                            httpResponse.setData(response.getData());
                            EventBus.getDefault().post(new UserResponseHolder().setUserResponse(httpResponse));
                        }
                    } else {
                        // A response that reports success but carries null data also lands here,
                        // so the toast shows whatever errorInfo that response holds.
                        DialogUtils.showDefaultToast(baseActivity, StringUtils2.toSafeString(response.errorInfo));
                    }
                }
            }

            // Network or server errors dismiss the loading view and show errorInfo as a toast; the
            // listener is not notified.
            @Override
            public void onError(String errorCd, String errorInfo) {
                if (ActivityUtils2.isActivityUsable(getActivity())) {
                    getActivity().dismissLoading2();
                    getActivity().showToast(errorInfo);
                }
            }

        }, true);
    }

    /**
     * Unlike the other methods, this is an instance method: it requests the email read permission
     * on the button and attaches a callback to the given CallbackManager.
     */
    public void setupLoginButton(LoginButton loginButton, CallbackManager callbackManager) {
        loginButton.setReadPermissions(Arrays.asList("email"));

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }


    /**
     * Logging out first drops any cached Facebook session, so the SDK shows the login again; the
     * result arrives through the CallbackManager from registerCallback or registerTokenCallback.
     */
    public static void requestEmailLogin(final Activity activity) {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));
    }

    /**
     * Requests the current user's profile from the Graph API, then fills Globals.secondText with
     * the id, Globals.firstText with the email and Globals.uriValue with a 100 by 100 picture URI.
     */
    private static void requestFacebookProfile() {
        Bundle param = new Bundle();
        param.putString("fields",
                "id,name,first_name,middle_name,last_name,link,email");
        String appToken = Globals.thirdText;
        // Globals.thirdText is used when AccessToken.getCurrentAccessToken() returns null.
        String rootToken = AccessToken.getCurrentAccessToken() != null ?
                AccessToken.getCurrentAccessToken().getToken() : appToken;
        param.putString("access_token", rootToken);

        // The AccessToken argument is null, so the token travels only as the access_token
        // parameter set above.
        new com.facebook.GraphRequest(
                null,
                "me",
                param,
                HttpMethod.GET,
                new com.facebook.GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        // On a Graph error the method logs and returns, leaving the Globals fields
                        // unchanged.
                        if (response.getError() != null) {
                            // Get facebook error
                            LogUtil2.error(TAG, "Got unexpected exception: " + response.getError().getErrorMessage());
                            return;
                        }

                        JSONObject data = response.getJSONObject();
                        LogUtil2.error(TAG, data.toString());
                        // optString returns an empty string for a missing key, so a profile
                        // without an email leaves firstText empty and skips saveEmail.
                        Globals.secondText = data.optString("id");
                        Globals.firstText = data.optString("email");
                        Globals.uriValue = ImageRequest.getProfilePictureUri(Globals.secondText, 100, 100);
                        if (!StringUtils2.isEmpty(Globals.firstText)) {
                            saveEmail(Globals.firstText);
                        }
                    }
                }
        ).executeAsync();
    }


    private static void storeUsername(String uName) {
        HashMap<String, String> rawUserInfo = new HashMap<>();
        rawUserInfo.put("username", uName);
    }

    static void saveEmail(String email) {
        storeUsername(email);
    }

    /**
     * 读取本地用户的新手活动状态
     */
    public static void checkNoviceEffort(Context context) {
        if (context != null) {
            UserInfo userInfo = new UserInfoDao(context).getUser();
            if (userInfo != null && userInfo.getNoviceEffortStatus() == 1) {
                userInfo.getIsShowNoviceEffort();
            }
        }
    }

    /**
     * Delegates to loginWithCredentialsCallback with a null Handler.Callback.
     */
    public static void loginWithCredentials(final BaseActivity activity, final String email, String pwd) {
        loginWithCredentialsCallback(activity, email, pwd, null);
    }

    public static void loginWithCredentialsCallback(final BaseActivity activity, final String email, String pwd, final Handler.Callback callback) {
    }

    /**
     * registerTokenCallback passes the Facebook user id as the first argument (named email here)
     * and the access token as the second.
     */
    public interface FacebookTokenListener {
        void onTokenReceived(String email, String token);
    }

    /**
     * onLoginDone marks the end of the Facebook step; onLoginSuccess receives the server response,
     * and only when it succeeded with data.
     */
    public interface LoginResultListener {
        void onLoginSuccess(CommonResponse<UserInfo> loginUserInfo);

        void onLoginDone();
    }

    /**
     * Works like registerCallback but stops after the Facebook step: it stores the token and
     * passes the id and token to the listener without calling the server.
     */
    public static CallbackManager registerTokenCallback(final FacebookTokenListener listener) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Globals.thirdText is set here as well, so a later loginWithFacebookId call sends
                // this token.
                Globals.thirdText = loginResult.getAccessToken().getToken();
                LogUtil2.error(TAG, "login success");
                AccessToken.setCurrentAccessToken(loginResult.getAccessToken());

                if (null != listener) {
                    listener.onTokenReceived(loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() { // 取消登录
            }

            @Override
            public void onError(FacebookException e) { // 登录异常
                LogUtil2.error(TAG, "login error:" + e);
            }
        });
        return callbackManager;
    }

}

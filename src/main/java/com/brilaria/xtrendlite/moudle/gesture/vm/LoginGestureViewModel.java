/*
 * Logs in with a gesture password alone and delivers the server's UserInfo response through
 * LiveData. login runs the gesture through PasswordEncryptor.encrypt, submits it to the gesture
 * login endpoint, and the callback posts the response into loginResult. getLoginResult creates
 * loginResult on first call, so it must be called before the response comes back. If encrypting or
 * submitting throws, the exception is printed and observers get no value for that attempt.
 */
package com.brilaria.xtrendlite.moudle.gesture.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import crypto.PasswordEncryptor;

public class LoginGestureViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<UserInfo>> loginResult;

    /**
     * 手势登录
     */
    public void login(String gesturePassword) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("password", PasswordEncryptor.encrypt(gesturePassword));
            HttpClient.submit("/user/info/login/gesture/v2", params, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> response) {
                    loginResult.postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<HttpResponse<UserInfo>> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }
}

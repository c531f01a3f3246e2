/*
 * Re-logs in with a username and password, plus a telCode when one is given, and delivers the
 * server's UserInfo response through LiveData. reLogin builds the parameter map, runs the password
 * through PasswordEncryptor.encrypt and submits it to the re-login endpoint; the callback posts
 * the response into reLoginResult. getReLoginResult creates that LiveData lazily, so it must be
 * called before the response arrives.
 */
package com.brilaria.xtrendlite.moudle.gesture.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import crypto.PasswordEncryptor;

public class ReLoginViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<UserInfo>> reLoginResult;

    /**
     * 重新登录
     */
    public void reLogin(String telCode,String uname,String password) {
        try {
            Map<String, String> params = new HashMap<>();
            // A null or empty telCode is left out of the request rather than sent as an empty
            // value.
            if(StringUtils2.isNotEmpty(telCode)){
                params.put("telCode", telCode);
            }
            params.put("username", uname);
            params.put("password", PasswordEncryptor.encrypt(password));
            HttpClient.submit("/user/info/reLogin", params, new ApiCallback<UserInfo>() {
                @Override
                public void onResponse(HttpResponse<UserInfo> response) {
                    reLoginResult.postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<HttpResponse<UserInfo>> getReLoginResult() {
        if (reLoginResult == null) {
            reLoginResult = new MutableLiveData<>();
        }
        return reLoginResult;
    }
}

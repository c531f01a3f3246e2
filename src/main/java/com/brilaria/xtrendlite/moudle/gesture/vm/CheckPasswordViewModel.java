/*
 * Sends a username and password check to the server and hands the result to observers through
 * LiveData. checkPassword builds the request parameters, runs the password through
 * PasswordEncryptor.encrypt and submits them; the callback posts the HttpResponse into
 * checkResult. getCheckResult creates that LiveData on first call, so it must be called, usually
 * to observe, before a response arrives, because the callback posts to the field directly.
 */
package com.brilaria.xtrendlite.moudle.gesture.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import crypto.PasswordEncryptor;

public class CheckPasswordViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<Boolean>> checkResult;

    /**
     * 校验密码
     */
    public void checkPassword(String telCode,String uname,String password) {
        try {
            Map<String, String> params = new HashMap<>();
            // telCode is sent only when it is non-empty, while username and password are always
            // put, even when null.
            if(StringUtils2.isNotEmpty(telCode)){
                params.put("telCode", telCode);
            }
            params.put("username", uname);
            params.put("password", PasswordEncryptor.encrypt(password));
            HttpClient.submit("/user/info/check/pwd", params, new ApiCallback<Boolean>() {
                @Override
                public void onResponse(HttpResponse<Boolean> response) {
                    checkResult.postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<HttpResponse<Boolean>> getCheckResult() {
        if (checkResult == null) {
            checkResult = new MutableLiveData<>();
        }
        return checkResult;
    }
}

/*
 * Saves a new gesture password on the server and reports the untyped HttpResponse through result.
 * getResult creates the LiveData on first use and must have been called before the callback runs,
 * because onResponse posts to the field directly. setGesturePassword runs the gesture through
 * PasswordEncryptor.encrypt before submitting it.
 */
package com.brilaria.xtrendlite.moudle.gesture.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import crypto.PasswordEncryptor;

public class SetGestureViewModel extends ViewModel {

    private MutableLiveData<HttpResponse> result;

    public MutableLiveData<HttpResponse> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    /**
     * 设置新手势密码
     */
    public void setGesturePassword(String gesturePassword) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("password", PasswordEncryptor.encrypt(gesturePassword));
            HttpClient.submit("/user/info/set/gesture/password", params, new ApiCallback() {
                @Override
                protected boolean shouldInMainThread() {
                    return true;
                }

                @Override
                public void onResponse(HttpResponse response) {
                    result.postValue(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

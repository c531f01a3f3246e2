/*
 * Fetches guide-screen data through HttpClient and exposes it as LiveData. loadGuideScreen sends
 * the request with an empty parameter map and posts whatever response comes back, success or
 * failure, to the live data. The live data is created lazily, so observers receive the raw
 * HttpResponse and must check it themselves.
 */
package com.brilaria.xtrendlite.moudle.home.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;

import java.util.HashMap;

import app.model2.GuideScreenModel;

public class GuideScreenViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<GuideScreenModel>> guideScreenLiveData;


    public MutableLiveData<HttpResponse<GuideScreenModel>> getGuideScreenLiveData() {
        if (guideScreenLiveData == null) {
            guideScreenLiveData = new MutableLiveData<>();
        }
        return guideScreenLiveData;
    }

    /**
     * 获取引导页的数据
     */
    public void loadGuideScreen() {
        HttpClient.submit("/app/activity/guide/screen/select/three", new HashMap<>(), new ApiCallback<GuideScreenModel>() {
            @Override
            public void onResponse(HttpResponse<GuideScreenModel> response) {
                // postValue hands the value to the main thread, so this works whichever thread
                // runs the callback. The getter creates the live data here if nothing has asked
                // for it yet.
                getGuideScreenLiveData().postValue(response);
            }
        });
    }

}

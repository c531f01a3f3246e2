/*
 * Holds three lazily created LiveData holders, for welfare data, carousel items and a credit
 * amount, and fills each one from an HTTP request. A screen gets a holder through its getter,
 * observes it, then calls the matching load method. Each load method posts the whole response
 * object into that holder from its callback, so observers get results on the main thread.
 */
package com.brilaria.xtrendlite.moudle.welfare.vm;

import welfare.MarqueeItem;
import welfare.WelfareData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareViewModel extends ViewModel {
    /**
     * Each holder is created on the first getter call. The load methods also go through the
     * getters, so loading before observing still delivers into the same instance.
     */
    MutableLiveData<HttpResponse<WelfareData>> welfareLiveData;
    MutableLiveData<HttpResponse<List<MarqueeItem>>> carouselLiveData;
    MutableLiveData<HttpResponse<String>> creditLiveData;

    public MutableLiveData<HttpResponse<String>> getCredit() {
        if (creditLiveData == null) {
            creditLiveData = new MutableLiveData<>();
        }
        return creditLiveData;
    }

    public MutableLiveData<HttpResponse<List<MarqueeItem>>> getCarousel() {
        if (carouselLiveData == null) {
            carouselLiveData = new MutableLiveData<>();
        }
        return carouselLiveData;
    }

    public MutableLiveData<HttpResponse<WelfareData>> getWelfare() {
        if (welfareLiveData == null) {
            welfareLiveData = new MutableLiveData<>();
        }
        return welfareLiveData;
    }

    public void loadWelfare() {
        Map<String, String> map = new HashMap<>();
        // The current epoch milliseconds are sent as the time parameter, so each request's
        // parameters differ from the last one's.
        map.put("time", String.valueOf(System.currentTimeMillis()));
        HttpClient.submit("/app/user/welfare/index", map, new ApiCallback<WelfareData>() {
            @Override
            public void onResponse(HttpResponse<WelfareData> response) {
                // postValue may be called off the main thread. If several responses arrive before
                // the main thread runs, observers see only the latest.
                getWelfare().postValue(response);
            }
        });
    }

    public void loadCredit() {
        HttpClient.fetchWithoutParams("/user/task/core/credit/amount", new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getCredit().postValue(response);
            }
        });
    }

    public void loadCarousel() {
        HttpClient.fetchWithoutParams("/app/user/welfare/carousel/data/list", new ApiCallback<List<MarqueeItem>>() {
            @Override
            public void onResponse(HttpResponse<List<MarqueeItem>> response) {
                getCarousel().postValue(response);
            }
        });
    }
}

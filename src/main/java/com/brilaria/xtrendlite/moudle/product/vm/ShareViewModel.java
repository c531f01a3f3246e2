/*
 * Loads sharing data for a contact code: loadShareJsonp fetches a String payload and loadInfo
 * fetches a SignalsObj. Each result is posted, unchanged, into the LiveData returned by its
 * getter. The two requests are independent, so their holders may update in either order.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class ShareViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<SignalsObj>> info;

    public MutableLiveData<HttpResponse<SignalsObj>> getInfo() {
        if (info == null) {
            info = new MutableLiveData<>();
        }
        return info;
    }

    private MutableLiveData<HttpResponse<String>> shareJson;

    public MutableLiveData<HttpResponse<String>> getShareJson() {
        if (shareJson == null) {
            shareJson = new MutableLiveData<>();
        }
        return shareJson;
    }

    public void loadShareJsonp(String code) {
        Map<String, String> map = new HashMap<>();
        // The code is sent under contactCode, the same key loadInfo uses.
        map.put("contactCode", code);

        HttpClient.submit("/app/singal/share/jsonp", map, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getShareJson().postValue(response);
            }
        });
    }


    public void loadInfo(String code, String articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("contactCode", code);
        // articleId is added only when StringUtils2.isNotEmpty accepts it; otherwise the request
        // carries contactCode alone.
        if (StringUtils2.isNotEmpty(articleId)) {
            map.put("articleId", articleId);
        }

        HttpClient.submit("/app/singal/info", map, new ApiCallback<SignalsObj>() {
            @Override
            public void onResponse(HttpResponse<SignalsObj> response) {
                getInfo().postValue(response);
            }
        });
    }
}

/*
 * Reads and saves a list of CustomConfig marks: fetchMarks fills the list holder and saveMark
 * fills the save-result holder, each with the raw server response. Saving does not touch the list
 * holder, so an updated list appears only after fetchMarks runs again.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.product.entity.CustomConfig;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class ShowMarkViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<List<CustomConfig>>> markList;

    public MutableLiveData<HttpResponse<List<CustomConfig>>> getMarkList() {
        if (markList == null) {
            markList = new MutableLiveData<>();
        }
        return markList;
    }

    private MutableLiveData<HttpResponse<String>> saveResult;

    public MutableLiveData<HttpResponse<String>> getSaveResult() {
        if (saveResult == null) {
            saveResult = new MutableLiveData<>();
        }
        return saveResult;
    }

    public void fetchMarks(String types) {
        HashMap<String, String> map = new HashMap<>();
        // Without types, the request goes out with an empty map rather than an empty types value.
        if (StringUtils2.isNotEmpty(types)) {
            map.put("types", types);
        }

        HttpClient.submit("/app/home/page/select/show/mark", map, new ApiCallback<List<CustomConfig>>() {
            @Override
            public void onResponse(HttpResponse<List<CustomConfig>> response) {
                getMarkList().postValue(response);
            }
        });
    }

    public void saveMark(Integer type, String customJson) {
        HashMap<String, String> map = new HashMap<>();
        // customJson is sent only together with a type. A null type sends an empty map even when
        // customJson is set: (null, "{...}") gives {}, and (3, "") gives {type=3}.
        if (type != null) {
            map.put("type", type + "");
            if (StringUtils2.isNotEmpty(customJson)) {
                map.put("customJson", customJson);
            }
        }

        HttpClient.submit("/app/home/page/save/show/mark", map, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getSaveResult().postValue(response);
            }
        });
    }
}

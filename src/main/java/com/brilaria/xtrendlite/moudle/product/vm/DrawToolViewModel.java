/*
 * Sends drawing-tool add, delete and list requests for a product code and draw key, and hands each
 * raw HttpResponse to its own lazily created LiveData. A screen observes the LiveData from a
 * getter, calls the matching request method, and receives the reply once the callback posts it.
 * The three channels share no other state, so replies of different kinds never mix, but two
 * requests of the same kind land on the same LiveData and only the latest posted value is kept.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.kchart.entity.SyncDrawTypeQueryObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画线工具(drawtool/add、delete、list)
 */
public class DrawToolViewModel extends ViewModel {

    private MutableLiveData<HttpResponse<String>> drawToolAdd;
    private MutableLiveData<HttpResponse<String>> drawToolDelete;
    private MutableLiveData<HttpResponse<List<SyncDrawTypeQueryObj>>> drawToolList;

    /**
     * Created on first call, so the field stays null until a getter runs; the response callbacks
     * go through the getters for that reason.
     */
    public MutableLiveData<HttpResponse<String>> getDrawToolAdd() {
        if (drawToolAdd == null) {
            drawToolAdd = new MutableLiveData<>();
        }
        return drawToolAdd;
    }

    public MutableLiveData<HttpResponse<String>> getDrawToolDelete() {
        if (drawToolDelete == null) {
            drawToolDelete = new MutableLiveData<>();
        }
        return drawToolDelete;
    }

    public MutableLiveData<HttpResponse<List<SyncDrawTypeQueryObj>>> getDrawToolList() {
        if (drawToolList == null) {
            drawToolList = new MutableLiveData<>();
        }
        return drawToolList;
    }

    public void requestDrawToolAdd(String code, String drawKey, String drawData) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("drawKey", drawKey);
        params.put("drawData", drawData);
        // The response is posted whatever its outcome, so observers must check success themselves;
        // postValue lets the callback run on any thread.
        HttpClient.submit("/app/drawtool/add", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getDrawToolAdd().postValue(response);
            }
        });
    }

    public void requestDrawToolDelete(String code, String drawKey) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("drawKey", drawKey);
        HttpClient.submit("/app/drawtool/delete", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getDrawToolDelete().postValue(response);
            }
        });
    }

    /**
     * Sends the same two fields as a delete and differs only in endpoint and reply type, a list of
     * SyncDrawTypeQueryObj.
     */
    public void requestDrawToolList(String code, String drawKey) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("drawKey", drawKey);
        HttpClient.submit("/app/drawtool/list", params, new ApiCallback<List<SyncDrawTypeQueryObj>>() {
            @Override
            public void onResponse(HttpResponse<List<SyncDrawTypeQueryObj>> response) {
                getDrawToolList().postValue(response);
            }
        });
    }
}

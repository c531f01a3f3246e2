/*
 * Sends add, delete and list requests for K-line drawing-tool data and hands each reply to its own
 * LiveData holder, created on first use. Every request identifies its data by code and drawKey,
 * and add also carries drawData as one string. Replies are posted whole, so observers receive the
 * HttpResponse and check it themselves.
 */
package com.brilaria.xtrendlite.kchart.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.kchart.entity.SyncDrawTypeQueryObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KLineDrawTypeVM extends ViewModel {
    private MutableLiveData<HttpResponse<String>> drawToolAdd ;//编辑K线画图工具
    private MutableLiveData<HttpResponse<String>> drawToolDelete ;//删除K线画图工具
    private MutableLiveData<HttpResponse<List<SyncDrawTypeQueryObj>>> drawToolList ;//获取K线画图工具

    /**
     * Lazily created so the UI and the reply callback end up with the same holder regardless of
     * which touches it first.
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

    //编辑K线画图工具
    public void requestDrawToolAdd(String code, String drawKey, String drawData) {
        // code and drawKey address the stored drawing; drawData is the new content as one string.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("drawKey", drawKey);
        params.put("drawData", drawData);
        HttpClient.submit("/app/drawtool/add", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getDrawToolAdd().postValue(response);
            }
        });
    }
    //删除K线画图工具
    public void requestDrawToolDelete(String code, String drawKey) {
        // Deletion sends no drawData, only the two keys.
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
    //获取K线画图工具
    public void requestDrawToolList(String code, String drawKey) {
        // Uses the same two keys as add and delete, so a list narrowed to one drawKey matches what
        // they wrote.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("drawKey", drawKey);
        HttpClient.submit("/app/drawtool/list", params, new ApiCallback<List<SyncDrawTypeQueryObj>>() {
            @Override
            public void onResponse(HttpResponse<List<SyncDrawTypeQueryObj>> response) {
                // postValue is usable from any thread; rapid repeated requests may leave observers
                // seeing only the newest list.
                getDrawToolList().postValue(response);
            }
        });
    }
}

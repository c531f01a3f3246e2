/*
 * Sends four chart-indicator requests to the server, each paired with a LiveData holder that is
 * created on first use. A caller invokes a request method with string arguments. The method packs
 * them into a parameter map and submits it to a fixed endpoint through HttpClient. The callback
 * posts the whole HttpResponse into the matching holder, where observers read it. The holders are
 * independent, no call order is required, and a new reply replaces the previous one.
 */
package com.brilaria.xtrendlite.kchart.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.SyncRecord;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexManageVM extends ViewModel {
    private MutableLiveData<HttpResponse<OftenTargetList>> IndexManageList;//指标通用列表
    private MutableLiveData<HttpResponse<String>> targetConfigAdd;//保存图形配置-增量修改
    private MutableLiveData<HttpResponse<List<SyncRecord>>> targetConfigList;//图形配置列表
    private MutableLiveData<HttpResponse<String>> targetUpdateOften;//更新模型指标列表和选择的股票指标

    /**
     * Creates the holder on first use, so observers and the response callback share one instance
     * whichever reaches it first; later calls return that same object.
     */
    public MutableLiveData<HttpResponse<OftenTargetList>> getIndexManageList() {
        if (IndexManageList == null) {
            IndexManageList = new MutableLiveData<>();
        }
        return IndexManageList;
    }
    public MutableLiveData<HttpResponse<String>> getTargetConfigAdd() {
        if (targetConfigAdd == null) {
            targetConfigAdd = new MutableLiveData<>();
        }
        return targetConfigAdd;
    }
    public MutableLiveData<HttpResponse<List<SyncRecord>>> getTargetConfigList() {
        if (targetConfigList == null) {
            targetConfigList = new MutableLiveData<>();
        }
        return targetConfigList;
    }
    public MutableLiveData<HttpResponse<String>> getTargetUpdateOften() {
        if (targetUpdateOften == null) {
            targetUpdateOften = new MutableLiveData<>();
        }
        return targetUpdateOften;
    }

    //指标通用列表
    public void requestIndexManageList(String type) {
        // A fresh map per call, so concurrent requests never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The callback posts the full HttpResponse rather than its payload, so observers must
        // inspect it themselves; if several posts arrive before the main thread runs, LiveData
        // delivers only the last.
        HttpClient.submit("/user/quo/target/often/list", params, new ApiCallback<OftenTargetList>() {
            @Override
            public void onResponse(HttpResponse<OftenTargetList> response) {
                // Goes through the getter instead of the field so the holder exists even if no
                // observer asked for it yet; LiveData keeps the value for observers added later.
                getIndexManageList().postValue(response);
            }
        });
    }
    //保存图形配置-增量修改
    public void requestTargetConfigAdd(String id, String optKey, String optData) {
        // The edit is addressed by id and optKey and carried as a single optData string.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("optKey", optKey);
        params.put("optData", optData);
        HttpClient.submit("/user/quo/target/config/add", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getTargetConfigAdd().postValue(response);
            }
        });
    }
    //图形配置列表
    public void requestTargetConfigList(String optKey) {
        // Listing takes only optKey, with no id.
        Map<String, String> params = new HashMap<>();
        params.put("optKey", optKey);
        HttpClient.submit("/user/quo/target/config/list", params, new ApiCallback<List<SyncRecord>>() {
            @Override
            public void onResponse(HttpResponse<List<SyncRecord>> response) {
                getTargetConfigList().postValue(response);
            }
        });
    }
    //更新模型指标列表和选择的股票指标
    public void requestTargetUpdateOften(String oftenTargets,String orderTargets) {
        // Both lists travel as plain strings, so the caller decides how they are encoded.
        Map<String, String> params = new HashMap<>();
        params.put("oftenTargets", oftenTargets);
        params.put("orderTargets", orderTargets);
        HttpClient.submit("/user/quo/target/update/often", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                getTargetUpdateOften().postValue(response);
            }
        });
    }
}

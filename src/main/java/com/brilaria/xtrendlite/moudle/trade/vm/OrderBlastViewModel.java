/*
 * Loads the detail of one order by id and publishes the response to a LiveData holder. The holders
 * for product lists and optional lists are also created lazily by their getters, but no request in
 * this class posts to them.
 */
package com.brilaria.xtrendlite.moudle.trade.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.entity.Optional;
import model.LossCloseDetailObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBlastViewModel extends ViewModel {

    /**
     * Static, so it is shared by every instance of this view model.
     */
    private static Map<String, Long> lastRequestTimes = new HashMap<String, Long>();
    MutableLiveData<HttpResponse<List<List<TradeProduct>>>> productListLiveData;
    MutableLiveData<HttpResponse<List<Optional>>> optionalListLiveData;
    MutableLiveData<HttpResponse<LossCloseDetailObj>> blastDetailLiveData;

    /**
     * Creates the holder on first call and returns the same instance afterwards.
     */
    public MutableLiveData<HttpResponse<LossCloseDetailObj>> getBlastDetailLiveData() {
        if (null == blastDetailLiveData) {
            blastDetailLiveData = new MutableLiveData<>();
        }
        return blastDetailLiveData;
    }

    public MutableLiveData<HttpResponse<List<List<TradeProduct>>>> getProductListLiveData() {
        if (null == productListLiveData) {
            productListLiveData = new MutableLiveData<>();
        }
        return productListLiveData;
    }

    public MutableLiveData<HttpResponse<List<Optional>>> getOptionalListLiveData() {
        if (null == optionalListLiveData) {
            optionalListLiveData = new MutableLiveData<>();
        }
        return optionalListLiveData;
    }

    /**
     * The order id goes to the server under the key "id". Each response replaces the previous
     * detail in the holder, so the latest response to arrive wins.
     */
    public void requestBlastDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        HttpClient.submit("/app/whwp/exchange/trade/order/blast/detail", params, new ApiCallback<LossCloseDetailObj>() {
            @Override
            public void onResponse(HttpResponse<LossCloseDetailObj> response) {
                getBlastDetailLiveData().postValue(response);
            }
        });
    }

}

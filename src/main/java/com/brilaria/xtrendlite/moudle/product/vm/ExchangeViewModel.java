/*
 * Provides a screen with two observable streams: an exchange list loaded through AppSettings and a
 * short list of default search posts fetched over HTTP. Each load method puts its result into the
 * LiveData returned by the matching getter. Observers and callbacks both go through that getter,
 * so calling a load before anyone observes is fine.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.moudle.product.entity.SearchDefaultObj;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import app.prefs.LogUtil2;

import java.util.HashMap;
import java.util.List;

public class ExchangeViewModel extends ViewModel {

    /**
     * Stays null until getExchanges is first called by an observer or by the load callback.
     */
    MutableLiveData<HttpResponse<List<Exchange>>> exchanges;

    public MutableLiveData<HttpResponse<List<Exchange>>> getExchanges() {
        if (exchanges == null) {
            exchanges = new MutableLiveData<>();
        }
        return exchanges;
    }

    MutableLiveData<HttpResponse<List<SearchDefaultObj>>> posts;

    public MutableLiveData<HttpResponse<List<SearchDefaultObj>>> getPosts() {
        if (posts == null) {
            posts = new MutableLiveData<>();
        }
        return posts;
    }

    public void loadExchanges() {
        LogUtil2.debug("Log", ">>>>> api/quotation/exchange/list/v2 >>>  4");
        AppSettings.getInstance().loadExchanges(new AppSettings.ExchangeListener() {
            @Override
            public void onExchangesLoaded(List<Exchange> result) {
                // The listener supplies a bare list, so it is wrapped in a response marked
                // successful to give it the same type as the HTTP-backed stream; this stream never
                // carries a failed response.
                HttpResponse<List<Exchange>> httpResponse = new HttpResponse<>();
                httpResponse.setSuccess(true);
                httpResponse.setData(result);
                getExchanges().postValue(httpResponse);
            }
        });
    }

    public void loadPosts() {
        HashMap<String, String> map = new HashMap<>();
        // Asks for five items, with type sent as the comma-joined value "1,3".
        map.put("pageSize", "5");
        map.put("type", "1,3");

        HttpClient.submit("/group/post/search/default/more/v2", map, new ApiCallback<List<SearchDefaultObj>>() {
            @Override
            public void onResponse(HttpResponse<List<SearchDefaultObj>> response) {
                getPosts().postValue(response);
            }
        });
    }
}

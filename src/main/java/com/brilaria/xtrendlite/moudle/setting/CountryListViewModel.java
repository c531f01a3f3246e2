/*
 * Keeps two lists of country data for a settings screen: all countries, and the countries
 * supported for login. Each list is held in its own LiveData that is created lazily. Each load
 * method requests one server path with no parameters and posts the whole response, success or
 * failure wrapper alike, into the matching LiveData. Observers should get the LiveData through its
 * getter before calling the load method, so that both refer to the same instance.
 */
package com.brilaria.xtrendlite.moudle.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model2.CountryInfo;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.List;

public class CountryListViewModel extends ViewModel {

    /**
     * Left null until getCountryList first runs; the load callback also goes through that getter,
     * so a load never writes to a null field.
     */
    MutableLiveData<HttpResponse<List<CountryInfo>>> countryLiveData;
    /**
     * Filled the same lazy way as the field above, through getLoginCountryList.
     */
    MutableLiveData<HttpResponse<List<CountryInfo>>> loginCountryLiveData;

    public CountryListViewModel() {
    }

    public MutableLiveData<HttpResponse<List<CountryInfo>>> getCountryList() {
        if (countryLiveData == null) {
            countryLiveData = new MutableLiveData<>();
        }
        return countryLiveData;
    }

    public MutableLiveData<HttpResponse<List<CountryInfo>>> getLoginCountryList() {
        if (loginCountryLiveData == null) {
            loginCountryLiveData = new MutableLiveData<>();
        }
        return loginCountryLiveData;
    }

    /**
     * 获取所有国家列表数据
     */
    public void loadCountries() {
        // The callback calls postValue rather than setValue, so the response can be delivered from
        // a background thread and observers receive it on the main thread.
        HttpClient.fetchWithoutParams("/news/api/dict/country/v2", new ApiCallback<List<CountryInfo>>() {

            @Override
            public void onResponse(HttpResponse<List<CountryInfo>> apiResponse) {
                getCountryList().postValue(apiResponse);
            }
        });
    }

    /**
     * 获取登录所支持的国家列表数据
     */
    public void loadLoginCountries() {
        HttpClient.fetchWithoutParams("/news/api/dict/login/country/v2", new ApiCallback<List<CountryInfo>>() {

            @Override
            public void onResponse(HttpResponse<List<CountryInfo>> apiResponse) {
                getLoginCountryList().postValue(apiResponse);
            }
        });
    }
}

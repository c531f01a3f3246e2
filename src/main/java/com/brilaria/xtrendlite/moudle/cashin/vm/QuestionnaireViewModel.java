/*
 * Submits the stay questionnaire and exposes the server's String reply through a lazily created
 * LiveData that submitQuestionnaire posts to.
 */
package com.brilaria.xtrendlite.moudle.cashin.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuestionnaireViewModel extends ViewModel {

    MutableLiveData<HttpResponse<String>> answerData;

    public MutableLiveData<HttpResponse<String>> getAnswerLiveData() {
        if(answerData==null) answerData = new MutableLiveData<>();
        return answerData;
    }

    /**
     * remark must be non-null because isEmpty is called on it; an empty remark is left out. A null
     * option is sent as "null" through string concatenation.
     */
    public void submitQuestionnaire(String option, String remark){//提交问卷调查
        // LinkedHashMap keeps option ahead of remark in insertion order.
        Map map = new LinkedHashMap();
        map.put("option",""+option);
        if(!remark.isEmpty()) map.put("remark",remark);
        HttpClient.submit("/app/whwp/exchange/recharge/insert/stay/questionnaire",map,new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse result) {

                getAnswerLiveData().postValue(result);
            }
        });
    }

}

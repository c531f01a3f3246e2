/*
 * Runs the school's network requests and passes each result to the UI through one LiveData holder
 * per kind of request. Each load method builds a map of string parameters, submits it through
 * HttpClient, and hands the response to the matching holder with postValue, which can be called
 * from any thread. Callers get a holder through its getter and observe it before starting the
 * load, so the posted value reaches them. The bubble-task request discards its response.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;

import app.course.CourseBundle;
import app.course.CourseCategory;
import app.course.CourseType;

public class NoviceSchoolViewModel extends ViewModel {
    /**
     * Each holder is null until its getter first runs. The callbacks go through the getters, so a
     * response that arrives before anyone observes still has a holder to go into.
     */
    private MutableLiveData<HttpResponse<List<CourseType>>> courseTypesData;
    private MutableLiveData<HttpResponse<CourseBundle>> courseListData;
    private MutableLiveData<HttpResponse<Object>> choiceData;
    private MutableLiveData<HttpResponse<List<CourseCategory>>> advancedInvestmentData;

    /**
     * The type is sent as its decimal string, and the result goes to choiceData.
     */
    public void chooseExperience(int type){
        HashMap<String,String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpClient.submit("/novice/school/choose/exp", map, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                getChoiceData().postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<List<CourseCategory>>> getAdvancedInvestmentData() {
        // The holder is created on first access and then reused, so every caller observes the same
        // instance.
        if (advancedInvestmentData == null) {
            advancedInvestmentData = new MutableLiveData<HttpResponse<List<CourseCategory>>>();
        }
        return advancedInvestmentData;
    }

    public MutableLiveData<HttpResponse<Object>> getChoiceData() {
        if (choiceData == null) {
            choiceData = new MutableLiveData<HttpResponse<Object>>();
        }
        return choiceData;
    }

    public MutableLiveData<HttpResponse<List<CourseType>>> getCourseTypesData() {
        if (courseTypesData == null) {
            courseTypesData = new MutableLiveData<HttpResponse<List<CourseType>>>();
        }
        return courseTypesData;
    }

    public MutableLiveData<HttpResponse<CourseBundle>> getCourseListData() {
        if (courseListData == null) {
            courseListData = new MutableLiveData<HttpResponse<CourseBundle>>();
        }
        return courseListData;
    }

    /**
     * Sends the type and posts the category list response to advancedInvestmentData.
     */
    public void loadAdvancedInvestment(int type) {
        HashMap<String,String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpClient.submit("/novice/school/advanced/investment/list", map, new ApiCallback<List<CourseCategory>>() {
            @Override
            public void onResponse(HttpResponse<List<CourseCategory>> response) {
                getAdvancedInvestmentData().postValue(response);
            }
        });
    }

    /**
     * A courseType of 0 means the parameter is omitted. For example, loadCourses(3, 0) sends
     * {type: "3"}, while loadCourses(3, 5) sends {courseType: "5", type: "3"}.
     */
    public void loadCourses(int type, int courseType) {
        HashMap<String,String> map = new HashMap<>();
        if(courseType != 0){
            map.put("courseType", courseType + "");
        }
        map.put("type", type + "");
        HttpClient.submit("/novice/school/course/list", map, new ApiCallback<CourseBundle>() {
            @Override
            public void onResponse(HttpResponse<CourseBundle> response) {
                // If several responses are posted before the main thread handles them, LiveData
                // delivers only the last one.
                getCourseListData().postValue(response);
            }
        });
    }

    /**
     * Submits a fixed code and ignores the response, so callers get no result.
     */
    public void saveBubbleTask() {
        HashMap<String,String> map = new HashMap<>();
        map.put("code", "24");
        HttpClient.submit("/user/task/core/bubble/save", map, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {

            }
        });
    }

    /**
     * Sends no parameters and posts the list of course types to courseTypesData.
     */
    public void loadCourseTypes() {
        HttpClient.fetchWithoutParams("/novice/school/course/type", new ApiCallback<List<CourseType>>() {
            @Override
            public void onResponse(HttpResponse<List<CourseType>> response) {
                getCourseTypesData().postValue(response);
            }
        });
    }
}

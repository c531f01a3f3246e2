package com.brilaria.xtrendlite.moudle.noviceschool.vm;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.j0_2;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import java.util.HashMap;
import java.util.List;

import app.course.CourseBundle;
import app.course.CourseCategory;
import app.course.CourseType;

/**
 * Each result holder is created on its first getter call. Observers can therefore be attached
 * before any request, and callbacks publish through the same getters.
 */
public class NoviceSchoolViewModel extends b1_2 {
    private j0_2<HttpResponse<List<CourseType>>> courseTypesData;
    private j0_2<HttpResponse<CourseBundle>> courseListData;
    private j0_2<HttpResponse<Object>> choiceData;
    private j0_2<HttpResponse<List<CourseCategory>>> advancedInvestmentData;

    /**
     * Sends the chosen type as a string. The response is passed to the choice holder whether it
     * succeeded or not.
     */
    public void chooseExperience(int type){
        HashMap<String,String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpClient.submit("/novice/school/choose/exp", map, new ApiCallback<Object>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                getChoiceData().o(response);
            }
        });
    }

    public j0_2<HttpResponse<List<CourseCategory>>> getAdvancedInvestmentData() {
        if (advancedInvestmentData == null) {
            advancedInvestmentData = new j0_2<HttpResponse<List<CourseCategory>>>();
        }
        return advancedInvestmentData;
    }

    public j0_2<HttpResponse<Object>> getChoiceData() {
        if (choiceData == null) {
            choiceData = new j0_2<HttpResponse<Object>>();
        }
        return choiceData;
    }

    public j0_2<HttpResponse<List<CourseType>>> getCourseTypesData() {
        if (courseTypesData == null) {
            courseTypesData = new j0_2<HttpResponse<List<CourseType>>>();
        }
        return courseTypesData;
    }

    public j0_2<HttpResponse<CourseBundle>> getCourseListData() {
        if (courseListData == null) {
            courseListData = new j0_2<HttpResponse<CourseBundle>>();
        }
        return courseListData;
    }

    /**
     * Publishes the raw response, including failures, to the advanced-investment holder.
     */
    public void loadAdvancedInvestment(int type) {
        HashMap<String,String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpClient.submit("/novice/school/advanced/investment/list", map, new ApiCallback<List<CourseCategory>>() {
            @Override
            public void onResponse(HttpResponse<List<CourseCategory>> response) {
                getAdvancedInvestmentData().o(response);
            }
        });
    }

    /**
     * A courseType of 0 leaves the parameter out. loadCourses(3, 0) sends only type=3, while
     * loadCourses(3, 2) also sends courseType=2. All results land in the single course-list
     * holder, so a later request replaces the earlier result.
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
                getCourseListData().o(response);
            }
        });
    }

    /**
     * Always sends the fixed code "24", and the response is not used.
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
     * Takes no parameters, and the response goes to the course-types holder.
     */
    public void loadCourseTypes() {
        HttpClient.fetchWithoutParams("/novice/school/course/type", new ApiCallback<List<CourseType>>() {
            @Override
            public void onResponse(HttpResponse<List<CourseType>> response) {
                getCourseTypesData().o(response);
            }
        });
    }
}

/*
 * Shows a list of course categories for the CourseType passed in the fragment arguments under
 * "data". onCreateView reads that type, inflates the layout and finds the list, then loadData
 * registers an observer on the view model's advanced-investment LiveData and sends the request for
 * that type. When a successful response with data arrives, the categories are filtered so null
 * courses and empty categories are removed. The rest are shown in a vertical list with load-more
 * turned off. The arguments and the list view must be set before loadData runs, because both the
 * request and the callback use them.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.adapter.CourseLevelAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.course.CourseCategory;
import app.course.CourseDetail;
import app.course.CourseType;

public class AdvancedInvestmentFragment extends BaseFragment {
    private SwipeRecyclerView recyclerView;
    CourseType courseItem;
    TextView descText;
    NoviceSchoolViewModel viewModel;


    /**
     * The view model comes from ViewModelProviders.of(this), so it is scoped to this fragment. The
     * observer is tied to the view lifecycle and is registered before the request, so the posted
     * result reaches onListLoaded.
     */
    private void loadData() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);
        viewModel.getAdvancedInvestmentData().observe(getViewLifecycleOwner(), response -> onListLoaded(response));
        viewModel.loadAdvancedInvestment(courseItem.getType());
    }

    /**
     * A null response, null data or a failed response leaves the current list as it is. Each
     * successful delivery builds a new adapter and layout manager, which replace whatever the list
     * showed before.
     */
    private void onListLoaded(HttpResponse<List<CourseCategory>> response) {
        if(response != null && response.getData() != null){
            if(response.isSuccess()){
                if(response.getData() != null){
                    List<CourseCategory> courses = filterItemsWithLessons(response.getData());
                    CourseLevelAdapter courseLevelAdapter = new CourseLevelAdapter(getActivity(), courses);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setEnableLoadMore(false);
                    recyclerView.setAdapter(courseLevelAdapter);
                }

            }
        }
    }

    /**
     * Returns a new list that is never null; null or empty input gives an empty list. For example,
     * with categories A=[c1, null], B=[null] and C=null, A keeps [c1], while B and C end up with
     * empty lists and are dropped, so the result is [A].
     */
    private List<CourseCategory> filterItemsWithLessons(List<CourseCategory> nestedItems) {
        List<CourseCategory> result = new ArrayList<>();
        if(nestedItems != null && nestedItems.size() > 0) {
            for (CourseCategory categoryData : nestedItems) {
                List<CourseDetail> courses = new ArrayList<>();
                List<CourseDetail> originCourses = categoryData.getCourses();
                if(originCourses != null && originCourses.size() > 0){
                    for (CourseDetail course : originCourses){
                        if(course != null){
                            courses.add(course);
                        }
                    }
                }
                // This is called for every category, including dropped ones, so the caller's
                // category objects are changed in place.
                categoryData.setCourses(courses);
                if(courses.size() > 0){
                    result.add(categoryData);
                }
            }
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are not applied.
        View view = View.inflate(getActivity(), R.layout.layout_school_advanced_investment, null);
        // The arguments must hold a Serializable CourseType under "data", because loadData calls
        // getType on it.
        courseItem = (CourseType) getArguments().getSerializable("data");
        initView(view);
        // This must come after initView, since the response callback writes into recyclerView.
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (SwipeRecyclerView)view.findViewById(R.id.recyclerView);
    }
}

/*
 * Shows an expandable course list for the CourseType passed in the arguments under "data".
 * onCreateView reads the type, inflates the layout and finds the list, and then loadData observes
 * the view model's course-list LiveData and requests the courses. Each successful response with
 * data installs a new adapter in a vertical list with load-more turned off.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.adapter.ExpandableCourseAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import app.course.CourseBundle;
import app.course.CourseType;

public class CustomerNoticeFragment extends BaseFragment {
    CourseType courseItem;

    NoviceSchoolViewModel viewModel;
    private SwipeRecyclerView recyclerView;

    private void loadData() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);
        viewModel.getCourseListData().observe(getViewLifecycleOwner(), response -> onNoticeLoaded(response));
        // Passing 0 as the second argument leaves the courseType parameter out, so only the type
        // is sent.
        viewModel.loadCourses(courseItem.getType(), 0);
    }

    /**
     * Failed responses and responses without data are ignored, so the previous list stays on
     * screen.
     */
    private void onNoticeLoaded(HttpResponse<CourseBundle> response) {
        if(response.isSuccess()){
            if(response.getData() != null){
                CourseBundle courseBundle = response.getData();
                ExpandableCourseAdapter courseAdapter = new ExpandableCourseAdapter(getActivity(), courseBundle.getCourses(), true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setEnableLoadMore(false);
                recyclerView.setAdapter(courseAdapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_school_notice_to_customers, null);
        // The arguments must contain a Serializable CourseType under "data". It is read before
        // loadData, which uses its type.
        courseItem = (CourseType) getArguments().getSerializable("data");
        // initView must run before loadData, because the callback writes into recyclerView.
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (SwipeRecyclerView)view.findViewById(R.id.recyclerView);
    }
}

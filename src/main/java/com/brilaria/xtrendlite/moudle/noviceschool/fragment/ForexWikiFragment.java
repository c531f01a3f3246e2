/*
 * Shows an expandable course list and the description of the CourseType passed in the arguments
 * under "data". onCreateView reads the type, inflates the layout and finds the list and the
 * description text, and then loadData observes the view model's course-list LiveData and sends the
 * request. A successful response with data puts a new adapter into a vertical list with load-more
 * turned off and sets the description text.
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
import com.brilaria.xtrendlite.moudle.noviceschool.adapter.ExpandableCourseAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import app.course.CourseBundle;
import app.course.CourseType;

public class ForexWikiFragment extends BaseFragment {
    private SwipeRecyclerView recyclerView;
    CourseType courseItem;
    private TextView descText;
    NoviceSchoolViewModel viewModel;

    private void initView(View view) {
        recyclerView = (SwipeRecyclerView)view.findViewById(R.id.recyclerView);
        descText = (TextView)view.findViewById(R.id.tv_desc);
    }

    private void loadData() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);
        viewModel.getCourseListData().observe(getViewLifecycleOwner(), response -> onCourseLoaded(response));
        // A courseType of 0 leaves that parameter out of the request.
        viewModel.loadCourses(courseItem.getType(), 0);
    }

    /**
     * Failed responses and responses without data change nothing.
     */
    private void onCourseLoaded(HttpResponse<CourseBundle> response) {
        if(response.isSuccess()){
            if(response.getData() != null){
                CourseBundle courseBundle = response.getData();
                ExpandableCourseAdapter courseAdapter = new ExpandableCourseAdapter(getActivity(), courseBundle.getCourses(), true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setEnableLoadMore(false);
                recyclerView.setAdapter(courseAdapter);
                // The description is set only after a successful load. Until then the text view
                // shows whatever the layout defines.
                descText.setText(courseItem.getDesc());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_school_foreign_exchange_wiki, null);
        courseItem = (CourseType) getArguments().getSerializable("data");
        // Both views must be found before loadData, because the response callback writes into
        // them.
        initView(view);
        loadData();
        return view;
    }
}

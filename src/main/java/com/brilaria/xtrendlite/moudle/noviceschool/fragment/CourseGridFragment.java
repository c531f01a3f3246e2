/*
 * Shows an optional two-column video grid with a description above a non-scrolling expandable
 * course list, all for the CourseType passed in the arguments under "data". The views come from
 * SchoolProductGuideBinding, which is inflated in onCreateView before loadData observes the view
 * model's course-list LiveData and requests the courses. Only a successful response with data
 * changes the views. The video section, meaning the grid, the divider line and the description, is
 * shown only when there are videos and a non-empty description, and is hidden otherwise. The
 * course list is filled on every successful load.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.adapter.ExpandableCourseAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.adapter.VideoAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.binding.SchoolProductGuideBinding;

import app.course.CourseBundle;
import app.course.CourseType;

public class CourseGridFragment extends BaseFragment {
    SchoolProductGuideBinding binding;
    CourseType courseItem;

    NoviceSchoolViewModel viewModel;

    private void loadData() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);
        viewModel.getCourseListData().observe(getViewLifecycleOwner(), response -> onContentLoaded(response));
        // Passing 0 as the second argument makes the view model leave the courseType parameter out
        // of the request.
        viewModel.loadCourses(courseItem.getType(), 0);
    }

    private void onContentLoaded(HttpResponse<CourseBundle> response) {
        if(response.isSuccess()){
            if(response.getData() != null && binding != null){
                CourseBundle courseBundle = response.getData();
                // All four conditions must hold to show the section. For example, three videos
                // with an empty description still hide the grid, the line and the description
                // together.
                if(courseBundle.getVideos() != null && ListUtils.isNotEmpty(courseBundle.getVideos()) && courseItem != null && StringUtils2.isNotEmpty(courseItem.getDesc())){
                    VideoAdapter videoAdapter = new VideoAdapter(getContext(), courseBundle.getVideos());
                    // A GridLayoutManager with span count 2 uses the default vertical orientation,
                    // which gives two columns.
                    GridLayoutManager horizontalManager = new GridLayoutManager(getActivity(), 2);
                    binding.recyclerViewVideo.setLayoutManager(horizontalManager);
                    binding.recyclerViewVideo.setAdapter(videoAdapter);

                    binding.tvDesc.setText(courseItem.getDesc());
                    binding.recyclerViewVideo.setVisibility(View.VISIBLE);
                    binding.viewLine.setVisibility(View.VISIBLE);
                    binding.tvDesc.setVisibility(View.VISIBLE);
                }else{
                    binding.recyclerViewVideo.setVisibility(View.GONE);
                    binding.viewLine.setVisibility(View.GONE);
                    binding.tvDesc.setVisibility(View.GONE);
                }
                // The course list is filled whether or not the video section is shown.
                ExpandableCourseAdapter courseAdapter = new ExpandableCourseAdapter(getActivity(), courseBundle.getCourses(), true);
                // This manager turns off the list's own vertical scrolling.
                NonScrollLayoutManager manager = new NonScrollLayoutManager(getActivity());
                binding.recyclerView.setLayoutManager(manager);
                binding.recyclerView.setEnableLoadMore(false);
                binding.recyclerView.setAdapter(courseAdapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container (false) because the fragment manager adds the
        // returned root itself.
        binding = SchoolProductGuideBinding.inflate(inflater, container, false);
        courseItem = (CourseType) getArguments().getSerializable("data");
        loadData();
        return binding.getRoot();
    }
}

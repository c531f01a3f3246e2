/*
 * Shows course categories as rows, each with a title, a description and a nested list of its
 * course details drawn by ExpandableCourseAdapter. A tap on a row toggles that nested list and
 * swaps the arrow icon. The category list is held by reference, and appendCourseLevels grows it in
 * place before refreshing every row.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseCategory;
import app.course.CourseDetail;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import java.util.List;

public class CourseLevelAdapter extends BaseRecyclerAdapter {
    // 数据源
    private List<CourseCategory> courseLevels  ;

    // 上下文
    private Context context;

    // 点击监听器
    OnItemClickListener listener ;

    // 数量
    int itemCount = 0 ;

    // 定义接口来处理点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // ViewHolder类
    class CourseLevelHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView arrowView;
        private SwipeRecyclerView subRecyclerView;
        private View splitView;

        public CourseLevelHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            arrowView = itemView.findViewById(R.id.iv_right);
            subRecyclerView = itemView.findViewById(R.id.sub_recyclerview);
            splitView = itemView.findViewById(R.id.view_spilt);
        }

    }
    /**
     * Keeps the caller's list itself, so appendCourseLevels changes that list too and it must
     * accept additions.
     */
    public CourseLevelAdapter(Context context, List<CourseCategory> courseLevels) {
        this.courseLevels = courseLevels;
        this.context = context;

    }

    /**
     * Collapses a visible list with the close icon; any other state, gone or invisible, becomes
     * visible with the open icon.
     */
    private static void toggleExpand(CourseLevelHolder item, View view) {

        // 切换子项目录的显示/隐藏状态
        if (item.subRecyclerView.getVisibility() == View.VISIBLE) {
            item.subRecyclerView.setVisibility(View.GONE);
            item.arrowView.setImageResource(R.drawable.icon_novice_close);
        } else {
            item.subRecyclerView.setVisibility(View.VISIBLE);
            item.arrowView.setImageResource(R.drawable.icon_novice_open);
        }

    }
    /**
     * A null list on either side leaves the data as it is, and any append redraws every row.
     */
    public void appendCourseLevels(List<CourseCategory> moreLevels) {
        if (courseLevels != null && moreLevels != null) {
            courseLevels.addAll(moreLevels);
            notifyDataSetChanged();
        }
    }

    /**
     * Each bind builds a fresh child adapter and shows the open arrow. The sub-list is shown
     * again on each bind so it matches the arrow.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast relies on onCreateHolder returning CourseLevelHolder.
        CourseLevelHolder item = (CourseLevelHolder)holder ;
        // 获取当前项的数据
        CourseCategory currentLevel = courseLevels.get(position);

        // 绑定数据到视图
        item.titleView.setText(currentLevel.getName());
        item.subtitleView.setText(currentLevel.getDesc());

        List<CourseDetail> courseDetailList = currentLevel.getCourses();

        // Each bind sets a new layout manager along with the new child adapter.
        item.subRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 初始化子内容的展开列表适配器
        ExpandableCourseAdapter accountTypeAdapter = new ExpandableCourseAdapter(context,
                    courseDetailList,true);
            item.subRecyclerView.setAdapter(accountTypeAdapter);
            item.subRecyclerView.setVisibility(View.VISIBLE);
            item.arrowView.setImageResource(R.drawable.icon_novice_open);

        // 设置点击事件
        item.itemView.setOnClickListener(view -> {
            // The collapsed state lives only in the views, so the next bind of this row, after a
            // scroll or an append, shows it expanded again.
            toggleExpand(item, view);
        });

    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_investment_main, parent, false);

        return new CourseLevelHolder(view);
    }

    @Override
    public CourseCategory getItem(int position) {
        // Positions come from the held list, so a list that is null makes this and the count fail.
        return courseLevels.get(position);
    }

    @Override
    public int getContentItemCount() {
        return courseLevels.size();
    }

    // 设置点击监听器的方法
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.listener = mListener;
    }
}

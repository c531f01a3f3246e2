/*
 * Shows each course resource's title as a row. A tap logs the resource's analytics key, opens its
 * url in WebActivity with the title, and then tells the optional listener which view and position
 * were tapped.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseResource;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubCourseAdapter extends BaseRecyclerAdapter {

    // 数据源
    private List<CourseResource> items =new ArrayList<>();

    // 上下文
    private Context context;

    // 点击监听器
    SubCourseClickListener listener ;

    // 数量
    int itemCount = 0 ;

    // 定义接口来处理点击事件
    public interface SubCourseClickListener {
        void onItemClick(View view, int position);
    }

    // ViewHolder类
    class SubCourseHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView contentView;

        public SubCourseHolder(@NonNull View itemView) {
            super(itemView);
            rootView =  itemView.findViewById(R.id.rl);
            contentView = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);

        }
    }

    /**
     * Keeps the caller's list itself instead of the empty list set at the field.
     */
    public SubCourseAdapter(Context context, List<CourseResource> courseLevels) {
        this.items = courseLevels;
        this.context = context;

    }

    /**
     * The position is the one captured when the row was bound, and it is read three times from the
     * same list.
     */
    private void onItemClicked(int position, View view) {
            AnalyticsTracker.logEvent2(context,items.get(position).getBuriedPointKey());

            WebActivity.startWithUrl(context,items.get(position).getTitle(),items.get(position).getUrl());
            // The listener is optional; when none is set, the tap only opens the page.
            if (listener != null) {
                listener.onItemClick(view, position);
            }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubCourseHolder item = (SubCourseHolder) holder;
        item.contentView.setText(items.get(position).getTitle());
        // Each bind replaces the handler, so the captured position is refreshed whenever the row
        // is bound again.
        item.rootView.setOnClickListener(view -> {
            onItemClicked(position, view);
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_investment_sub, parent, false);
        return new SubCourseHolder(view);
    }

    @Override
    public CourseResource getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    // 设置点击监听器的方法
    public void setOnItemClickListener(SubCourseClickListener mListener) {
        this.listener = mListener;
    }
}

/*
 * Binds course details as rows that show an optional icon, a title, optional content and a nested
 * list of resources drawn by SubCourseAdapter. A tap logs the item's analytics key. An item with
 * no resources then opens WebActivity with its title and url, adding the current tab index when
 * the context is NoviceSchoolAct; otherwise the tap toggles the nested list and its arrow.
 * showRightIcon, set by the caller, decides whether the arrow view stays visible.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseDetail;
import app.course.CourseResource;
import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.noviceschool.NoviceSchoolAct;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两种样式：有子列表时点击展开/收起，否则点击打开网页
 */

public class ExpandableCourseAdapter extends BaseRecyclerAdapter {

    /**
     * When false, bind hides the arrow view; when true, bind only sets its image and does not
     * change its visibility.
     */
    boolean showRightIcon ;

    // 数据源
    private List<CourseDetail> items =new ArrayList<>();

    // 上下文
    private Context context;

    // ViewHolder类
    class ExpandableCourseHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;

        private ImageView arrowView;
        private TextView titleView;
        private TextView subtitleView;
        private SwipeRecyclerView subRecyclerView;

        public ExpandableCourseHolder(@NonNull View itemView) {
            super(itemView);

            rootView =  itemView.findViewById(R.id.ll);

            iconView = itemView.findViewById(R.id.iv_icon);

            arrowView = itemView.findViewById(R.id.iv_right);
            titleView = itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            subRecyclerView = itemView.findViewById(R.id.sub_recyclerview);
        }

    }

    /**
     * Keeps the caller's list itself, so setItems clears and refills that same list.
     */
    public ExpandableCourseAdapter(Context context, List<CourseDetail> courseLevels,boolean isShowRightIcon) {
        items = courseLevels;
        this.context = context;
        showRightIcon = isShowRightIcon ;
    }

    interface ClickCallback{
        void onClick();
    }

    private void onItemClicked(CourseDetail item, ExpandableCourseHolder holder, View view) {
        AnalyticsTracker.logEvent2(context,item.getBuriedPointKey());
        // A null or empty resource list counts as a leaf and opens the web page instead of
        // toggling.
        if ((item.getList()==null) || item.getList().size()<=0){
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title",item.getTitle());
            intent.putExtra("url",item.getUrl());
            intent.putExtra("isFormNoviceSchool",true);
            // The tab index is passed only when the adapter's context is the activity itself, and
            // it is sent as a String, for example "2" for the third tab.
            if (context instanceof NoviceSchoolAct){
                intent.putExtra("noviceSchoolSelectTab",String.valueOf(((NoviceSchoolAct) context).viewPager.getCurrentItem()));
            }
            context.startActivity(intent);
            return;
        }

        // 切换子项目录的显示/隐藏状态
        if (holder.subRecyclerView.getVisibility() == View.GONE) {
            holder.subRecyclerView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.drawable.novice_icon_up_arrow);
        } else if (holder.subRecyclerView.getVisibility() == View.VISIBLE) {
            holder.subRecyclerView.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.drawable.novice_icon_down_arrow);
        }

    }

    /**
     * Refills the held list in place, and a null on either side leaves it unchanged.
     */
    public void setItems(List<CourseDetail> list) {
        if (items != null && list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpandableCourseHolder item = (ExpandableCourseHolder) holder;
        // 获取当前项的数据
        CourseDetail currentItem = items.get(position);

        // A null entry returns early, so the holder keeps whatever it showed for its last item.
        if (currentItem == null) return;

        // 图标
        if (!StringUtils2.isBlank(currentItem.getImages())) {
            Glide.with(context)
                    .load(currentItem.getImages())
                    .into(item.iconView);
            item.iconView.setVisibility(View.VISIBLE);
        } else {
            item.iconView.setVisibility(View.GONE);
        }

        // 展开箭头
        if (showRightIcon){
            item.arrowView.setImageResource(R.drawable.novice_icon_right_arrow);
        }else {
            item.arrowView.setVisibility(View.GONE);
        }

        // 标题
        item.titleView.setText(currentItem.getTitle());
        // 内容
        if (!StringUtils2.isBlank(currentItem.getContent())) {
            item.subtitleView.setText(currentItem.getContent());
            item.subtitleView.setVisibility(View.VISIBLE);
        }else{
            item.subtitleView.setVisibility(View.GONE);
        }

        // The click handler captures this item and holder at bind time.
        item.rootView.setOnClickListener(view -> {
            onItemClicked(currentItem, item, view);
        });

        // Any non-null list, even an empty one, gets the up arrow and a visible sub-list. With an
        // empty list the sub-list shows nothing, and a tap still opens the web page because the
        // click check treats empty as a leaf.
        if (currentItem.getList()!=null){
            List<CourseResource> courseDetailList = currentItem.getList();
            item.arrowView.setImageResource(R.drawable.novice_icon_up_arrow);
            item.subRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // 初始化子内容的展开列表适配器
            SubCourseAdapter accountTypeAdapter = new SubCourseAdapter(context, courseDetailList);
            item.subRecyclerView.setAdapter(accountTypeAdapter);
            item.subRecyclerView.setVisibility(View.VISIBLE);
        }else {
            item.subRecyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_novice_school_public, parent, false);
        return new ExpandableCourseHolder(view);
    }

    @Override
    public CourseDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

}

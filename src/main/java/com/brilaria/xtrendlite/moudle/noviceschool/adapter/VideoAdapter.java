/*
 * Shows videos as cards with a cover image loaded by Glide and a title. Each card's width is set
 * at creation to half the screen width after a 16 dp margin. A tap opens WebActivity with the
 * video's title and url, marks the page as opened from the novice school, adds the current tab
 * index when the context is NoviceSchoolAct, and then logs the video's analytics key.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.course.CourseVideo;
import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.noviceschool.NoviceSchoolAct;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter {

    // 数据源
    private List<CourseVideo> videos =new ArrayList<>();

    // 上下文
    Context context;

    interface VideoClickCallback{
        void onClick();
    }

    /**
     * Keeps the caller's list itself, so appendVideos adds to that same list.
     */
    public VideoAdapter(Context context, List<CourseVideo> videos) {
        this.videos = videos;
        this.context = context;
    }

    /**
     * A null list on either side leaves the data unchanged, and any append redraws every card.
     */
    public void appendVideos(List<CourseVideo> moreVideos) {
        if (videos != null && moreVideos != null) {
            videos.addAll(moreVideos);
            notifyDataSetChanged();
        }
    }

    // ViewHolder类
    class VideoHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RoundImageView coverView;
        private View clickView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_video);
            clickView = itemView.findViewById(R.id.linearlayout);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoHolder item = (VideoHolder) holder;

        CourseVideo video = videos.get(position);

        item.titleView.setText(video.getTitle());

        Glide.with(context).load(video.getImages()).into(item.coverView);

        item.clickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title",video.getTitle());
                intent.putExtra("url",video.getVideoUrl());
                intent.putExtra("isFormNoviceSchool",true);
                // The tab index is added only when the adapter's context is the activity itself,
                // and it is sent as a String.
                if (context instanceof NoviceSchoolAct){
                    intent.putExtra("noviceSchoolSelectTab",String.valueOf(((NoviceSchoolAct) context).viewPager.getCurrentItem()));
                }
                context.startActivity(intent);
                // The event is logged after the page has been started.
                AnalyticsTracker.logEvent2(context,video.getBuriedPointKey());
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_guide_video, parent, false);

        // Despite the names, both values are pixels: for a 1080 px screen at density 3, the margin
        // is 48 px and each card is (1080 - 48) / 2 = 516 px wide.
        int screenWidthDp = context.getResources().getDisplayMetrics().widthPixels;
        int marginDp = DensityUtils.dp2px(context, 16.0F);
        int widthDp = (screenWidthDp - marginDp) / 2; // 计算列宽度

        // The inflated view has layout params because it was inflated against the parent without
        // being attached.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = widthDp;

        view.setLayoutParams(params);

        return new VideoHolder(view);
    }

    @Override
    public CourseVideo getItem(int position) {
        return videos.get(position);
    }

    @Override
    public int getContentItemCount() {
        return videos.size();
    }
}

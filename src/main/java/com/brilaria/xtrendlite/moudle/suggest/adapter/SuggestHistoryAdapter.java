/*
 * Feeds a RecyclerView with the user's submitted suggestions. Each row shows submission time,
 * text, a replied marker and a label driven by reply status. The adapter keeps the list passed to
 * its constructor and changes it in place through addData and replaceData, then redraws
 * everything. Tapping the detail button or the row opens SuggestHistoryDetailAct for that entry
 * and logs the same event.
 */
package com.brilaria.xtrendlite.moudle.suggest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryDetailAct;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class SuggestHistoryAdapter extends BaseRecyclerAdapter {
    Context context;
    /**
     * The same list object the caller passed in; replaceData clears it, so the caller sees those
     * changes too.
     */
    List<SuggestReply> historyList;

    public SuggestHistoryAdapter(Context context, List<SuggestReply> list) {
        this.context = context;
        this.historyList = list;
    }

    /**
     * Appends a page of records. With a null list nothing is added, but the view is still
     * refreshed.
     */
    public void addData(List<SuggestReply> dataList) {
        if(historyList != null) {
            historyList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addData, this dereferences historyList without checking it.
     */
    public void replaceData(List<SuggestReply> dataList) {
        historyList.clear();
        historyList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuggestHistoryHolder) {
            SuggestHistoryHolder vh = (SuggestHistoryHolder) holder;
            vh.timeText.setText(DateUtils.formatTime(context, historyList.get(position).getIdeaTime()));
            vh.contentText.setText(historyList.get(position).getIdea());
            // The replied icon depends only on whether reply content is empty, not on reply
            // status.
            if (StringUtils2.isEmpty(historyList.get(position).getReplyContent())) {
                vh.repliedIcon.setVisibility(View.GONE);
            } else {
                vh.repliedIcon.setVisibility(View.VISIBLE);
            }
            // Status 1 shows the label, and 0 or 2 hides it. Any other status leaves the label as
            // the holder last had it.
            if (historyList.get(position).getReplyStatus() == 1) {
                vh.labelIcon.setVisibility(View.VISIBLE);
            } else if (historyList.get(position).getReplyStatus() == 2) {
                vh.labelIcon.setVisibility(View.GONE);
            } else if (historyList.get(position).getReplyStatus() == 0) {
                vh.labelIcon.setVisibility(View.GONE);
            }

            // Both lambdas capture the bind-time position and open whatever record sits at that
            // index when tapped.
            vh.detailButton.setOnClickListener(view -> openDetailByButton(position, view));
            vh.itemLayout.setOnClickListener(view -> openDetailByItem(position, view));
        }
    }

    /**
     * Both open paths start the same detail screen and log the same event; they differ only in
     * which view was tapped.
     */
    private void openDetailByButton(int position, View v) {
        SuggestHistoryDetailAct.start(context, historyList.get(position));
        AnalyticsUtils.logEvent2(context, "details_record_suggestion");
    }

    private void openDetailByItem(int position, View v) {
        SuggestHistoryDetailAct.start(context, historyList.get(position));
        AnalyticsUtils.logEvent2(context, "details_record_suggestion");
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached to the RecyclerView here.
        View view = LayoutInflater.from(context).inflate(R.layout.suggest_history_item, null);
        return new SuggestHistoryHolder(view);
    }

    class SuggestHistoryHolder extends RecyclerView.ViewHolder {
        private TextView timeText, detailButton, contentText, titleText;
        private ImageView repliedIcon, labelIcon;
        private TintRelativeLayout itemLayout;

        public SuggestHistoryHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            detailButton = itemView.findViewById(R.id.tv_to_detail);
            contentText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            repliedIcon = itemView.findViewById(R.id.iv_replied);
            labelIcon = itemView.findViewById(R.id.img_lab_suggest);
            itemLayout = itemView.findViewById(R.id.rl_suggest_item);
        }
    }

    @Override
    public int getContentItemCount() {
        return historyList.size();
    }

    public List<SuggestReply> getData() {
        return historyList;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }
}

/*
 * Lists announcements with a title, an optional subtitle and a creation time, and uses one icon
 * for every row, chosen by a type set on the adapter. updateData replaces or appends to the
 * adapter's list, updates the optional empty view and redraws. The type is read only during
 * binding, so setNoticeType should come before the data is shown.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.reminder.Announcement;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter {

    private View emptyView;
    /**
     * Applies to all rows at once. Any value other than TYPE_ACTIVITY gets the email icon.
     */
    private int noticeType = TYPE_ACTIVITY;
    private List<Announcement> notices = new ArrayList<>();
    /**
     * 活动
     */
    public static final int TYPE_ACTIVITY = 1;
    /**
     * 邮件
     */
    public static final int TYPE_EMAIL = 2;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_optional, parent, false);
        return new NoticeListViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeListViewHolder noticeHolder = (NoticeListViewHolder) holder;
        Announcement notice = notices.get(position);
        noticeHolder.title.setText(notice.getTitle());
        // The creation time is formatted with the time view's context.
        noticeHolder.time.setText(DateUtils.formatTime(noticeHolder.time.getContext(), notice.getCreateTime()));
        String subTitle = notice.getSubTitle();
        // The subtitle view is set visible explicitly when there is text, because a recycled row
        // may have been hidden by an earlier bind.
        if (!StringUtils2.isEmpty(subTitle)) {
            noticeHolder.reason.setText(subTitle);
            noticeHolder.reason.setVisibility(View.VISIBLE);
        } else {
            noticeHolder.reason.setVisibility(View.GONE);
        }
        // For example, noticeType 2 gives the email icon, and so would any value other than 1.
        noticeHolder.icon.setImageResource(noticeType == TYPE_ACTIVITY ? R.drawable.ic_notice_activity : R.drawable.ic_notice_email);
        // Only position 0 shows the top spacer, and every other row resets it to gone.
        if (position == 0) {
            noticeHolder.topView.setVisibility(View.VISIBLE);
        } else {
            noticeHolder.topView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    /**
     * When isFresh is true the list is cleared first, and otherwise the new page is appended. For
     * example, 15 loaded plus 10 with isFresh false gives 25 rows. Null data adds nothing.
     */
    public void updateData(List<Announcement> data, boolean isFresh) {
        if (isFresh) {
            notices.clear();
        }

        if (data != null) {
            notices.addAll(data);
        }

        if (emptyView != null) {
            emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not redraw on its own. Rows that are already bound keep their old icon until they
     * are bound again.
     */
    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    private class NoticeListViewHolder extends BaseViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView reason;
        private TextView time;
        private View topView;

        public NoticeListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            title = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            reason = itemView.findViewById(R.id.tv_reason);
            time = itemView.findViewById(R.id.tv_time);
            topView = itemView.findViewById(R.id.view_top);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}

/*
 * Displays market notice records as rows, each with its content text, a formatted creation time
 * and a fixed market icon. Callers load pages through updateData, which replaces or appends to the
 * adapter's own list, updates an optional empty-state view and redraws every row. onBindViewHolder
 * and getItem read that same list by position, so the data should change only through updateData.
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
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.reminder.RedeemCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情通知
 */
public class MarketNoticeAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter owns this list, and addAll copies element references into it. Later changes to a
     * list passed in therefore do not reach the rows until updateData runs again.
     */
    private List<RedeemCode> items = new ArrayList<>();
    /**
     * Optional view that is shown only while the list is empty. When it is null, updateData skips
     * empty-state handling.
     */
    private View emptyView;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_optional, parent, false);
        return new MarketNoticeViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketNoticeViewHolder noticeHolder = (MarketNoticeViewHolder) holder;
        RedeemCode notice = items.get(position);
        noticeHolder.content.setText(notice.getContent());
        // The time text comes from the record's creation time, formatted with the row's own
        // context.
        noticeHolder.time.setText(DateUtils.formatTime(noticeHolder.itemView.getContext(), notice.getCreateTime()));
        noticeHolder.icon.setImageResource(R.drawable.ic_notice_market);
        // Only the first row shows the top spacer. The else branch is needed because a recycled
        // holder keeps the visibility from its last bind.
        if (position == 0) {
            noticeHolder.topView.setVisibility(View.VISIBLE);
        } else {
            noticeHolder.topView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * When isFresh is true the list is cleared before adding, and when it is false the new page is
     * appended. Null data adds nothing, so isFresh true with null data leaves an empty list and
     * shows the empty view.
     */
    public void updateData(List<RedeemCode> data, boolean isFresh) {
        if (isFresh) {
            items.clear();
        }

        if (data != null) {
            items.addAll(data);
        }

        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // A full redraw is used because both a clear and an append shift positions.
        notifyDataSetChanged();
    }

    private class MarketNoticeViewHolder extends BaseViewHolder {

        private TextView content;
        private TextView time;
        private ImageView icon;
        private View topView;

        public MarketNoticeViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            icon = itemView.findViewById(R.id.iv);
            topView = itemView.findViewById(R.id.view_top);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}

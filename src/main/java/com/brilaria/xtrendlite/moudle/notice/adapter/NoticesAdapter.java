/*
 * Lists article items as notice rows, each with a title, a description, a creation time and a
 * fixed public-notice icon. Rows get their data only through updateData, which replaces or appends
 * to the adapter's own list, sets the optional empty view and redraws.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.ArticleItem;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NoticesAdapter extends BaseRecyclerAdapter{

    /**
     * Read by position in onBindViewHolder and getItem. A position outside its range throws.
     */
    private List<ArticleItem> items = new ArrayList<>();
    private View emptyView;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // This row layout has a reason line, which carries the description.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_notices, parent, false);
        return new NoticesViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticesViewHolder noticesViewHolder = (NoticesViewHolder) holder;
        ArticleItem notice = items.get(position);
        noticesViewHolder.content.setText(notice.getTitle());
        // The description is set with no empty check, so its view stays visible even when the
        // description is empty.
        noticesViewHolder.reason.setText(notice.getDescription());
        noticesViewHolder.time.setText(DateUtils.formatTime(noticesViewHolder.itemView.getContext(), notice.getCreateTime()));
        noticesViewHolder.icon.setImageResource(R.drawable.notices_ic_public);
        // Only the first row shows the top spacer. The else branch resets recycled rows.
        if (position == 0) {
            noticesViewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            noticesViewHolder.topView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * When isFresh is true the list is cleared before adding. For example, 15 loaded plus 10 with
     * isFresh false gives 25 rows. Null data adds nothing.
     */
    public void updateData(List<ArticleItem> data, boolean isFresh) {
        if (isFresh) {
            items.clear();
        }

        if (data != null) {
            items.addAll(data);
        }

        // The empty view reflects the count after the clear and the append.
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    private class NoticesViewHolder extends BaseViewHolder {

        private TextView content;
        private TextView reason;
        private TextView time;
        private ImageView icon;
        private View topView;

        public NoticesViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            reason = itemView.findViewById(R.id.tv_reason);
            time = itemView.findViewById(R.id.tv_time);
            icon = itemView.findViewById(R.id.iv);
            topView = itemView.findViewById(R.id.view_top);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}

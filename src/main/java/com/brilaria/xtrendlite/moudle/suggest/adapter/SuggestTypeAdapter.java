/*
 * Binds the top-level SuggestCategory entries, showing each name and first-menu description. Row
 * taps go to an optional OnItemClickListener. A spacer view is shown only under the last row.
 */
package com.brilaria.xtrendlite.moudle.suggest.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

/**
 * 意见反馈类型List的Adapter实现类
 */
public class SuggestTypeAdapter extends
        BaseHolderAdapter<SuggestCategory, CommonViewHolder> {
    /**
     * This may be null or set after binding. It is read at tap time, so a listener set later still
     * gets taps on rows already bound.
     */
    private OnItemClickListener clickListener;

    public SuggestTypeAdapter(List<SuggestCategory> dataList) {
        super(dataList);
    }

    public interface OnItemClickListener {
        void onItemClick(SuggestCategory category);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, SuggestCategory category) {
        TextView title = (TextView) holder.get(R.id.tv_title);
        TextView desc = (TextView) holder.get(com.rynatsa.xtrendlite.R.id.tv_desc);
        Space spaceView = (Space) holder.get(com.rynatsa.xtrendlite.R.id.space_last_item);

        //设置数据
        title.setText(StringUtils2.nullToEmpty(category.getName()));
        desc.setText(StringUtils2.nullToEmpty(category.getFirstMenuDsc()));

        // 设置监听
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(category);
                }
            }
        });

        // Example: with 4 items, only the row at binding position 3 shows the space. Every other
        // row hides it, which also resets reused rows.
        if (holder.getBindingAdapterPosition() == (getItemCount() - 1)) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return com.rynatsa.xtrendlite.R.layout.adapter_suggest_list_item;
    }
}

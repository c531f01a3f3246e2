/*
 * Shows search history codes as a list that can be collapsed or expanded, with one entry drawn as
 * the expand or collapse control. When collapsed, the entry at index 3 acts as the expand control
 * only if its text equals the s2_33 string. When expanded, the last entry becomes the collapse
 * control, labeled s8_124, once its index is above COLLAPSE_THRESHOLD. Taps on those entries
 * report expand changes through SearchHistoryListener, and other taps report the tapped text.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter  {

    /**
     * Decides which control rule applies in onBindViewHolder and onItemClicked; it changes only
     * through the setters, which redraw the list.
     */
    boolean expanded;
    /**
     * Index the last entry must exceed to be drawn as the collapse control. With 5 entries the
     * last index is 4, so that entry stays plain.
     */
    private static final int COLLAPSE_THRESHOLD = 4;
    private static final int MAX_HISTORY_COUNT = 12;

    /**
     * Replaced, not copied, by the setters, so the adapter shows the caller's list object.
     */
    List<String> items = new ArrayList<>();

    public interface SearchHistoryListener {
        void onItemSelected(String code);

        void onExpandChanged(boolean expanded);
    }

    SearchHistoryListener listener;

    class SearchHistoryViewHolder extends BaseViewHolder {

        private TextView tvHistoryCode;
        private LinearLayout llHistoryCode;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHistoryCode = itemView.findViewById(R.id.tv_search_history_code);
            llHistoryCode = itemView.findViewById(R.id.ll_search_history_code);
        }
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_list, null);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHistoryViewHolder) {
            SearchHistoryViewHolder searchViewHolder = (SearchHistoryViewHolder) holder;
            searchViewHolder.tvHistoryCode.setText(items.get(position));
            // The text color is reset on every bind, and the else branches clear the end icon,
            // because recycled holders may still carry the control styling.
            searchViewHolder.tvHistoryCode.setTextColor(searchViewHolder.tvHistoryCode.getResources().getColor(R.color.color_252C58_or_F2F4F7));
            if (expanded) {
                // For example, expanded with 8 entries: index 7 is shown as the collapse text with
                // an up arrow whatever string it holds, and indexes 0 to 6 show as plain codes.
                if (position == items.size() - 1 && position > COLLAPSE_THRESHOLD) {
                    searchViewHolder.tvHistoryCode.setTextColor(searchViewHolder.tvHistoryCode.getResources().getColor(R.color.color_7E82A3_or_F2F4F7));
                    //展开时，展示收起按钮
                    searchViewHolder.tvHistoryCode.setText(searchViewHolder.tvHistoryCode.getResources().getString(R.string.s8_124));
                    searchViewHolder.tvHistoryCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(searchViewHolder.tvHistoryCode.getContext(), R.drawable.icon_arrow_up_32_a8adcc), null);
                } else {
                    searchViewHolder.tvHistoryCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                // When collapsed, only an entry at index 3 whose text is s2_33 becomes the expand
                // control with a down arrow; any other entry at index 3 stays a plain code.
                if (position == 3 && searchViewHolder.tvHistoryCode.getResources().getString(R.string.s2_33).equals(items.get(position))) {
                    searchViewHolder.tvHistoryCode.setTextColor(searchViewHolder.tvHistoryCode.getResources().getColor(R.color.color_7E82A3_or_F2F4F7));
                    //搜索历史 最后一个为展开按钮
                    searchViewHolder.tvHistoryCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(searchViewHolder.tvHistoryCode.getContext(), R.drawable.icon_arrow_bottom_32_a8adcc), null);
                    searchViewHolder.tvHistoryCode.setText(searchViewHolder.tvHistoryCode.getResources().getString(R.string.s2_33));
                } else {
                    searchViewHolder.tvHistoryCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
            // The lambda captures the position at bind time. It stays current because every data
            // change here goes through notifyDataSetChanged, which rebinds all rows.
            searchViewHolder.llHistoryCode.setOnClickListener(view -> {
                onItemClicked(position, searchViewHolder, view);
            });
        }
    }


    /**
     * Nothing happens without a listener. While expanded, tapping the last entry always reports a
     * collapse, even when the list is too short for that entry to be drawn as the control. While
     * collapsed, index 3 expands only when its text is s2_33. Every other tap passes the stored
     * string.
     */
    private void onItemClicked(int position, SearchHistoryViewHolder holder, View view) {
        if (listener != null) {
            if (position == items.size() - 1 && expanded) {
                listener.onExpandChanged(false);
            } else if (position == 3 && !expanded &&
                    holder.tvHistoryCode.getResources().getString(R.string.s2_33).equals(items.get(position))) {
                listener.onExpandChanged(true);
            } else {
                listener.onItemSelected(items.get(position));
            }
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }


    /**
     * Sets the list and the expanded state together, with a single redraw.
     */
    public void setItemsAndExpanded(List<String> objects, boolean expanded) {
        this.items = objects;
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setItems(List<String> objects) {
        this.items = objects;
        notifyDataSetChanged();
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }
}

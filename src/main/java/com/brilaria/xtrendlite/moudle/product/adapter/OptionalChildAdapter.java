/*
 * Binds the product codes of one exchange group as rows with a name, a full name, a split line and
 * an icon, and passes taps on to a ChildClickListener. When the host is ProductSearchAct, the
 * current search text is highlighted in both names. The host's fromNoviceWeb flag, then this
 * adapter's searching flag, choose the icon mode: an arrow, an add/remove toggle with its own
 * click handler, or no icon at all. ExchangeListAdapter creates one of these per group and
 * supplies the listener.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

class OptionalChildAdapter extends BaseRecyclerAdapter {
    Context context;
    /**
     * Shared with the adapter that created it, which may clear and refill this same list before
     * calling setItems.
     */
    List<Optional2> items;
    ChildClickListener clickListener;
    /**
     * Read at bind time. setSearching does not redraw, so set it before the adapter is attached.
     */
    boolean searching;

    public OptionalChildAdapter(Context context, List<Optional2> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<Optional2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Optional2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_child, null);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            Optional2 item = items.get(position);
            viewHolder.nameText.setText(item.getName());
            viewHolder.fullNameText.setText(item.getFullName());
            // The last row drops its divider; the else branch restores the divider on recycled
            // holders.
            if (position == items.size() - 1) {
                viewHolder.splitLine.setVisibility(View.GONE);
            } else {
                viewHolder.splitLine.setVisibility(View.VISIBLE);
            }

            // 高亮显示关键字
            if (context instanceof ProductSearchAct) {
                // The keyword is read from the host's search box at bind time, so rows keep the
                // old highlight until they are bound again.
                TextViewUtils.highlightKeyword(context.getResources().getColor(R.color.color_3D56FF_or_327FFF), item.getName(), ((ProductSearchAct) context).searchInput.getText().toString(), viewHolder.nameText);
                TextViewUtils.highlightKeyword(context.getResources().getColor(R.color.color_3D56FF_or_327FFF), item.getFullName(), ((ProductSearchAct) context).searchInput.getText().toString(), viewHolder.fullNameText);

            }

            // 搜尋結果用於返回原頁面時，顯示箭頭
            if (context instanceof ProductSearchAct && ((ProductSearchAct) context).fromNoviceWeb) {
                // This branch sets no icon click listener; here the row tap is the action.
                viewHolder.optionIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(viewHolder.optionIcon.getContext(), R.drawable.icon_arrow_right, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
            }else if (!searching) {
                // An isOption of 0 shows the add icon; any other value shows the remove icon.
                if (item.getIsOption() == 0) {
                    viewHolder.optionIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(viewHolder.optionIcon.getContext(), R.drawable.icon_optional_add, R.color.color_252C58_or_9598A3));
                } else {
                    viewHolder.optionIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(viewHolder.optionIcon.getContext(), R.drawable.icon_optional_remove, R.color.color_252C58_or_9598A3));
                }

                // The listener is replaced on each bind and captures that bind's item and
                // position.
                viewHolder.optionIcon.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (clickListener != null) {
                            clickListener.onOptionClick(item, position);
                        }
                    }
                });
            } else {
                // Clearing the image, the listener and the clickable flag stops a holder recycled
                // from a non-searching bind from still reacting to icon taps.
                viewHolder.optionIcon.setImageDrawable(null);
                viewHolder.optionIcon.setOnClickListener(null);
                viewHolder.optionIcon.setClickable(false);
            }

            // Row taps reach onItemClick in every icon mode, as long as a listener has been set.
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    public void setClickListener(ChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * Implemented in ExchangeListAdapter: onOptionClick adds or removes the code from the optional
     * list, and onItemClick opens the product or returns the code.
     */
    public interface ChildClickListener {
        void onOptionClick(Optional2 item, int position);

        void onItemClick(Optional2 item, int position);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView fullNameText;
        private ImageView optionIcon;
        private View splitLine;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            fullNameText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            optionIcon = itemView.findViewById(R.id.iv_option_add_or_remove);
            splitLine = itemView.findViewById(R.id.view_spilt_line);
        }
    }
}

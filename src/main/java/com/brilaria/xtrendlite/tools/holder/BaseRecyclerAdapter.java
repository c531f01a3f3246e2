package com.brilaria.xtrendlite.tools.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView adapter with an optional header row before the content and an optional bottom row
 * after it. Subclasses give the content: its row count, item, holders and binding; adapter
 * positions of content rows map to content indexes with {@link #convert(int)}. Content rows have
 * view type {@link #TYPE_CONTENT} unless a subclass says otherwise.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_BOTTOM = -1002;
    public static final int TYPE_CONTENT = 1;

    private View headerView;
    private View bottomView;
    private OnItemClickListener onItemClickListener;

    /** Number of content rows, without header and bottom. */
    public abstract int getContentItemCount();

    /** Makes the holder of a content row. */
    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    /** The content item at a content index. */
    public abstract Object getItem(int position);

    // ---------------------------------------------------------------- header and bottom

    public View getHeaderView() {
        return headerView;
    }

    public View getBottomView() {
        return bottomView;
    }

    /** Puts a header row before the content; null removes it. */
    public void addHeaderView(View view) {
        this.headerView = view;
        notifyDataSetChanged();
    }

    public void setHeaderView(View view) {
        addHeaderView(view);
    }

    /** Puts a bottom row after the content; null removes it. */
    public void addBottomView(View view) {
        this.bottomView = view;
        notifyDataSetChanged();
    }

    public boolean isHeaderView(int position) {
        return headerView != null && position == 0;
    }

    public boolean isBottomView(int position) {
        return bottomView != null && position == getItemCount() - 1;
    }

    /** The content index of an adapter position. */
    public int convert(int position) {
        return headerView != null ? position - 1 : position;
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public int getItemCount() {
        return getContentItemCount() + (headerView != null ? 1 : 0) + (bottomView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isBottomView(position)) {
            return TYPE_BOTTOM;
        }
        return TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A subclass may give its header its own type (ProfileQuestionAdapter gives 0), so the
        // header's type is the one its position has.
        if (headerView != null && viewType == getItemViewType(0)) {
            return new BaseViewHolder(detach(headerView));
        }
        if (viewType == TYPE_BOTTOM && bottomView != null) {
            return new BaseViewHolder(detach(bottomView));
        }
        RecyclerView.ViewHolder holder = onCreateHolder(parent, viewType);
        View itemView = holder.itemView;
        if (!itemView.hasOnClickListeners()) {
            itemView.setOnClickListener(v -> onContentClick(holder, v));
        }
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private void onContentClick(RecyclerView.ViewHolder holder, View v) {
        int adapterPosition = holder.getBindingAdapterPosition();
        if (onItemClickListener == null || adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int index = convert(adapterPosition);
        if (index >= 0 && index < getContentItemCount()) {
            onItemClickListener.onItemClick(getItem(index), v, index);
        }
    }

    /** Notifies a full change, posted when the RecyclerView is computing its layout. */
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Told about a tap on a content row: its item, view and content index. */
    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    /** A row holder that finds and caches its child views. */
    public static class BaseViewHolder extends CommonViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A row holder made from a view binding. */
    public static class BaseItemViewHolder<B extends ViewBinding> extends BaseViewHolder {
        private final B binding;

        public BaseItemViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public B getBinding() {
            return binding;
        }
    }
}

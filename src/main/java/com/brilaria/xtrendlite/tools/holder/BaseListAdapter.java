/*
 * Binds a list of typed items to a RecyclerView on top of BaseRecyclerAdapter, and leaves the
 * per-item view setup to subclasses through bindTheData. The constructor registers an observer, so
 * each adapter notification shows or hides an optional empty view. Holders built as ItemViewHolder
 * or BindingViewHolder share one click delegate. The delegate records the click with ClickTracker,
 * turns the view's layout position back into a data index and passes the item to the registered
 * listener.
 */
package com.brilaria.xtrendlite.tools.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<D> extends BaseRecyclerAdapter {

    protected Context mContext;
    /**
     * Holds the caller's list by reference rather than a copy, so setListData(data, isClear)
     * clears and appends to that same list object.
     */
    protected List<D> mData;

    protected RecyclerView mRecyclerView;
    /**
     * Optional; shown only while getItemCount() is 0.
     */
    protected View emptyView;


    /**
     * 单击事件监听
     */
    private OnItemClickListener itemClickListener;

    public BaseListAdapter(RecyclerView recyclerView, List<D> data) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        this.mData = data == null ? new ArrayList<D>() : data;
        // Registered here so that every notify call reruns checkIfEmpty; without it the empty view
        // would only update when addEmptyView is called.
        registerAdapterDataObserver(new EmptyViewObserver());
    }

    /**
     * set data only
     */
    public void setListDataOnly(List<D> data, RecyclerView recyclerView) {
        // No notification is sent, so the caller must notify the adapter, or the rows and the
        // empty view stay stale.
        this.mData = data == null ? new ArrayList<D>() : data;
    }

    public void setListData(List<D> data, RecyclerView recyclerView) {
        this.mData = data == null ? new ArrayList<D>() : data;
        // notifyChanged does nothing for a null recyclerView, so passing null swaps the data
        // without a refresh.
        notifyChanged(recyclerView);
    }


    public void addEmptyView(View view) {
        this.emptyView = view;
        // Checked at once so the new view matches the current count.
        checkIfEmpty();

    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    protected void checkIfEmpty() {
        if (emptyView != null) {
            // Uses the base adapter's getItemCount() total, not getContentItemCount().
            boolean isEmpty = getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // RecyclerView throws IllegalStateException if notified during layout, so the refresh
            // is posted to run after the current pass.
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Append mode: null data returns without notifying. For example, 20 held items plus 20 new
     * ones with isClear false give 40 items.
     */
    public void setListData(List<D> data, Boolean isClear) {
        if (data == null) {
            return;
        }
        if (isClear) {
            mData.clear();
        }
        // An empty list with isClear true still reaches notifyDataSetChanged, so the cleared list
        // and the empty view appear.
        if (data.size() != 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    protected abstract void bindTheData(RecyclerView.ViewHolder holder, int position, D data);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Header and bottom rows have no entry in mData, so bindTheData is not called for them.
        if (!isHeaderView(position) && !isBottomView(position)) {
            // The index comes from getBindingAdapterPosition passed through the base adapter's
            // convert. The same index is used for the list lookup and for bindTheData.
            position = convert(viewHolder.getBindingAdapterPosition());
            D dataAccurate = getDataList().get(position);
            bindTheData(viewHolder, position, dataAccurate);
        }
    }

    @Override
    public int getContentItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public List<D> getDataList() {
        return mData;
    }

    /**
     * One delegate is shared by all holders. The position is read from the view's layout params at
     * click time rather than stored per holder, so it stays correct after rows move.
     */
    private View.OnClickListener itemClickDelegate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //记录点击事件
            ClickTracker.trackClick(v);
            if (itemClickListener != null) {
                // For example, with a header view, layout position 3 becomes data index 2; without
                // one it stays 3.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                // the header view, if any, takes the first layout position
                int position = lp.getViewLayoutPosition() - (getHeaderView() == null ? 0 : 1);
                // Positions at or past the end of mData, such as a bottom row, are dropped without
                // calling the listener.
                if (ListUtils.isNotEmpty(mData) && position < mData.size()) {
                    itemClickListener.onItemClick(getItem(position), v, position);
                }
            }
        }
    };

    class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // The payload variant is routed to the plain range-change handler.
            onItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes mData directly with no header offset, so callers pass a data index.
        return mData.get(position);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ItemViewHolder extends CommonViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Makes the whole item view clickable through the shared delegate.
            itemView.setOnClickListener(itemClickDelegate);
        }
    }

    public class BindingViewHolder<T extends androidx.viewbinding.ViewBinding> extends BindingHolder<T> {
        public BindingViewHolder(T viewBind) {
            super(viewBind);
            // The binding's root view gets the same shared delegate as ItemViewHolder.
            viewBind.getRoot().setOnClickListener(itemClickDelegate);
        }

        public T getViewBinding() {
            return getBinding();
        }
    }
}

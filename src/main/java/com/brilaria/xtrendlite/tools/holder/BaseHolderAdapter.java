package com.brilaria.xtrendlite.tools.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of D whose rows are inflated from {@link #getItemLayoutId(int)} and bound
 * by {@link #bindTheData}. A tap on a row goes to the item click listener with the holder, its
 * position and its item; an optional empty view is shown while the list is empty.
 */
public abstract class BaseHolderAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<D> mData;
    private View emptyView;
    private ViewHolderClickListener<VH> itemClickListener;

    public BaseHolderAdapter() {
        this(null);
    }

    public BaseHolderAdapter(List<D> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
        });
    }

    /** Layout of the rows of the given view type. */
    public abstract int getItemLayoutId(int viewType);

    /** Fills a row with its item. */
    protected abstract void bindTheData(VH holder, D data);

    /** Makes the holder of an inflated row; rows are {@link CommonViewHolder}s unless overridden. */
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView, int viewType) {
        return (VH) new CommonViewHolder(itemView);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mContext == null) {
            mContext = holder.itemView.getContext();
        }
        D data = mData.get(position);
        bindTheData(holder, data);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION && pos < mData.size()) {
                    itemClickListener.onItemClick(holder, pos, mData.get(pos));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public D getItem(int position) {
        return mData.get(position);
    }

    public List<D> getDataList() {
        return mData;
    }

    /** Replaces the items (null gives an empty list) and refreshes the list. */
    public void setListData(List<D> data, RecyclerView recyclerView) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyChanged(recyclerView);
    }

    /** Replaces the items (null gives an empty list) without refreshing the list. */
    public void setDataOnly(List<D> data) {
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /** Notifies a full change, posted when the RecyclerView is computing its layout. */
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemClickListener(ViewHolderClickListener<VH> listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }

    public void addItemClickListener(ViewHolderClickListener<VH> listener) {
        setItemClickListener(listener);
    }
}

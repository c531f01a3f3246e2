package com.landaria.echatsdk.core.base.rv;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose items build and bind their own rows.
 */
public class BaseItemAdapter<T extends BaseItemAdapter.Item> extends RecyclerView.Adapter<BaseItemAdapter.ItemViewHolder> {

    /**
     * One row of the list.
     */
    public interface Item {
        /** Rows of the same type share views. */
        int getViewType();

        /** A new row view for this type. */
        View onCreateView(@NonNull ViewGroup parent);

        void onBindView(@NonNull BaseItemAdapter<?> adapter, @NonNull ItemViewHolder holder, int position);

        /** Stable id of the row, for adapters with stable ids. */
        long getItemId();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private List<T> items = new ArrayList<>();
    private final SparseArray<T> typeSamples = new SparseArray<>();

    public BaseItemAdapter() {
        this(false);
    }

    public BaseItemAdapter(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Uses the list as the adapter's items; the caller notifies the change.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * Replaces the items with a copy of the list; the caller dispatches the change (DiffUtil).
     */
    public void updateAll(List<T> newItems) {
        this.items = new ArrayList<>(newItems);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        int type = item.getViewType();
        typeSamples.put(type, item);
        return type;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T sample = typeSamples.get(viewType);
        if (sample == null) {
            throw new IllegalStateException("no item of view type " + viewType);
        }
        return new ItemViewHolder(sample.onCreateView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        items.get(position).onBindView(this, holder, position);
    }

    @Override
    public long getItemId(int position) {
        return hasStableIds() ? items.get(position).getItemId() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package com.brilaria.xtrendlite.view.marqueeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a {@link MarqueeView}: one per item, built by the item delegate that suits it.
 */
public class MarqueeAdapter<T> {

    protected final Context context;
    protected final List<T> datas;
    private final List<MarqueeItemDelegate<T>> delegates = new ArrayList<>();

    public MarqueeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    /** Adds a delegate; the first one that suits an item builds its row. */
    public void setItemDelegate(MarqueeItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public int getItemCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Builds and fills the row of the item at position, or returns null when no delegate suits it. */
    public View getView(ViewGroup parent, int position) {
        T item = datas.get(position);
        for (MarqueeItemDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                View view = LayoutInflater.from(context).inflate(delegate.getLayoutId(), parent, false);
                delegate.bindItem(new MarqueeViewHolder(view), item, position);
                return view;
            }
        }
        return null;
    }
}

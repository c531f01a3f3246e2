package com.brilaria.xtrendlite.view.marqueeview;

import android.util.SparseArray;
import android.view.View;

/**
 * One row of a {@link MarqueeView}; finds (and remembers) the views of the row by id.
 */
public class MarqueeViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public MarqueeViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}

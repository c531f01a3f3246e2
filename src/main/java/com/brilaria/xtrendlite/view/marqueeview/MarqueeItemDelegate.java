package com.brilaria.xtrendlite.view.marqueeview;

/**
 * Builds the rows of a {@link MarqueeAdapter}: the row layout, whether it suits an item, and how
 * an item fills it.
 */
public interface MarqueeItemDelegate<T> {

    int getLayoutId();

    void bindItem(MarqueeViewHolder holder, T t, int position);

    boolean isForViewType(T item, int position);
}

package com.brilaria.xtrendlite.kchart.adapter.move;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged into a new order (see {@link MyItemTouchHelperCallback}).
 */
public interface IItemTouchHelperAdapter {

    /** A dragged row passed another: move the data from fromPosition to toPosition. */
    void onItemMove(int fromPosition, int toPosition);

    /** The row at position was swiped away. */
    void onItemDismiss(int position);

    /** A drag of holder's row started. */
    void onItemSelected(RecyclerView.ViewHolder holder);

    /** The drag of holder's row ended. */
    void onItemClear(RecyclerView.ViewHolder holder);
}

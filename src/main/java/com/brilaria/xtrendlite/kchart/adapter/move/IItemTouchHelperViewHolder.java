package com.brilaria.xtrendlite.kchart.adapter.move;

/**
 * A row that changes its look while it is dragged.
 */
public interface IItemTouchHelperViewHolder {

    /** The row was picked up. */
    void onItemSelected();

    /** The row was put down. */
    void onItemClear();
}

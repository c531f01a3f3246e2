package com.brilaria.xtrendlite.kchart.adapter.move;

/**
 * The drag-to-reorder callback of the indicator lists; it works as {@link MyItemTouchHelperCallback}.
 */
public class MyIndexItemTouchHelperCallback extends MyItemTouchHelperCallback {

    public MyIndexItemTouchHelperCallback(IItemTouchHelperAdapter adapter) {
        super(adapter);
    }
}

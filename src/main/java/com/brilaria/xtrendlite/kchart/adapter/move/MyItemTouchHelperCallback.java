/*
 * Connects RecyclerView's ItemTouchHelper to an IItemTouchHelperAdapter. A drag is reported three
 * ways: its start goes to onSelectedChanged, each row passed goes to onMove and becomes
 * onItemMove, and its end goes to clearView. The start and the end reach both the adapter and the
 * row itself when the row implements IItemTouchHelperViewHolder. Long-press drag is off, so a drag
 * begins only when code calls startDrag, for example through an OnStartDragListener.
 */
package com.brilaria.xtrendlite.kchart.adapter.move;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of an {@link IItemTouchHelperAdapter} be dragged up and down into a new order.
 * Drags start from the row's handle (ItemTouchHelper.startDrag), not by long press, and rows
 * cannot be swiped away.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    protected final IItemTouchHelperAdapter adapter;

    public MyItemTouchHelperCallback(IItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Rows of different view types never trade places. Returning false leaves both rows where
        // they are and does not call the adapter.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe flags passed to makeMovementFlags are 0, so ItemTouchHelper has no swipe to
        // report here.
        adapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // At the end of a drag the state is IDLE and the holder is null. The end is reported from
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            adapter.onItemSelected(viewHolder);
            if (viewHolder instanceof IItemTouchHelperViewHolder) {
                ((IItemTouchHelperViewHolder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The adapter hears of the drag's end only after super has reset the row's drawn state.
        adapter.onItemClear(viewHolder);
        if (viewHolder instanceof IItemTouchHelperViewHolder) {
            ((IItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}

package com.brilaria.xtrendlite.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can stick to the top of an {@link RVStickyHeaderLayout}: isSelectable says
 * which rows may stick, and bindItem fills the sticking copy (isSticky true) as well as normal rows.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Whether the row at pos sticks to the top while it is scrolled past. */
    public abstract boolean isSelectable(int pos);

    /** Fills holder with the row at position; isSticky is true for the copy shown at the top. */
    public abstract void bindItem(VH holder, int position, boolean isSticky);
}

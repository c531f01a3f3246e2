/*
 * Click callback typed by holder class that receives the holder, the item position and the item
 * data as an Object.
 */
package com.brilaria.xtrendlite.tools.holder;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClick(VH holder, int itemPosition, Object data);
}

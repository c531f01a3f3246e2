package com.brilaria.xtrendlite.kchart.adapter.move;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, e.g. when its drag handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

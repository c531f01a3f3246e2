package com.brilaria.xtrendlite.moudle.market.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;

/**
 * Row divider decoration that can also hold one position marked as top-selected.
 */
public class TopSelectDecoration extends DividerItemDecoration2 {
    /**
     * -1 means no row is top-selected, and it stays that way until setTopSelectPosition is called.
     */
    private int topSelectPosition = -1;

    public TopSelectDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /**
     * 设置指定位置为顶部选中状态，-1表示不设置顶部选中
     *
     * @param position 位置
     */
    public void setTopSelectPosition(int position) {
        this.topSelectPosition = position;

    }

    /**
     * -1 means every row keeps its divider.
     */
    private int hiddenDividerPosition = -1;

    /**
     * Hides the divider below the row at the given adapter position (for example 0, the header),
     * or shows it again when hidden is false.
     */
    public void setHiddenDivider(boolean hidden, int position) {
        this.hiddenDividerPosition = hidden ? position : -1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hiddenDividerPosition >= 0 && parent.getChildAdapterPosition(view) == hiddenDividerPosition) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        View hiddenRow = null;
        if (hiddenDividerPosition >= 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == hiddenDividerPosition) {
                    hiddenRow = child;
                    break;
                }
            }
        }
        if (hiddenRow == null) {
            super.onDraw(c, parent, state);
            return;
        }
        // The hidden row has no offset, so its divider would be drawn inside the row: the row's
        // bounds are clipped out while the dividers are drawn.
        Rect rowBounds = new Rect();
        parent.getDecoratedBoundsWithMargins(hiddenRow, rowBounds);
        c.save();
        c.clipRect(rowBounds, Region.Op.DIFFERENCE);
        super.onDraw(c, parent, state);
        c.restore();
    }
}

package com.brilaria.xtrendlite.view.recyclDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spaces the items of a grid (or of a list, a grid of one column): horizontalSpacing between
 * columns and verticalSpacing between rows, nothing at the outer edges. Columns keep equal widths.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    protected final int mHorizontalSpacing;
    protected final int mVerticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            if (params.isFullSpan()) {
                column = 0;
                spanSize = spanCount;
            }
            row = position / spanCount;
        }
        // Each column gives up the same total width: an item at column c spanning k columns
        // loses c*s/n on the left and s-(c+k)*s/n on the right.
        outRect.left = column * mHorizontalSpacing / spanCount;
        outRect.right = mHorizontalSpacing - (column + spanSize) * mHorizontalSpacing / spanCount;
        outRect.top = row > 0 ? mVerticalSpacing : 0;
        outRect.bottom = 0;
    }
}

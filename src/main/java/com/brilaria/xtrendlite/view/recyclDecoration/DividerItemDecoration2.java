/*
 * Reserves space under (or to the right of) each qualifying row through getItemOffsets and paints
 * the divider drawable into exactly that space in onDraw. Both methods ask hasDivider whether a
 * row gets a line and thickness how thick it is, so the reserved gap and the drawn line match. Any
 * mode other than HORIZONTAL counts as vertical. The drawable comes from the theme's listDivider
 * until setDrawable replaces it; with none, nothing is drawn and no space is reserved.
 */
package com.brilaria.xtrendlite.view.recyclDecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider (the drawable's intrinsic size thick) after the rows of a list. The mode says
 * where: {@link #HORIZONTAL} right of each item, {@link #VERTICAL} below each row, and
 * {@link #VERTICAL_NO_LAST} or {@link #VERTICAL_BETWEEN} only between rows, none below the last.
 * setMargin insets the lines from the sides; setDividerHeight gives the lines a thickness of their own.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int VERTICAL_NO_LAST = 2;
    public static final int VERTICAL_BETWEEN = 3;

    /**
     * Reused for each child's decorated bounds instead of allocating one per row.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int mode;
    private int marginStart;
    private int marginEnd;
    /** Thickness of the lines in pixels; below 0 the drawable's intrinsic size is used. */
    private int dividerHeight = -1;

    public DividerItemDecoration2(Context context, int mode) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // Null when the theme defines no listDivider.
        divider = a.getDrawable(0);
        a.recycle();
        this.mode = mode;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    /** Insets the lines by margin at the start, and at the end too when bothSides. */
    public void setMargin(int margin, boolean bothSides) {
        this.marginStart = margin;
        // Example: setMargin(16, false) shifts the start by 16 and leaves the end flush.
        this.marginEnd = bothSides ? margin : 0;
    }

    /** Draws the lines (and leaves room for them) this many pixels thick, whatever the drawable's size. */
    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    private int thickness() {
        // Any value of 0 or more wins, so 0 removes both the lines and their gap.
        if (dividerHeight >= 0) {
            return dividerHeight;
        }
        // Vertical-mode lines stack downward, so their height counts; horizontal ones use the
        // width.
        return isVertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    private boolean isVertical() {
        return mode != HORIZONTAL;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // Rows without an adapter position get no line and no gap.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (mode == VERTICAL_NO_LAST || mode == VERTICAL_BETWEEN) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int count = adapter != null ? adapter.getItemCount() : 0;
            // Example: with 5 items, positions 0 to 3 get a line and 4 does not; without an
            // adapter the count is 0 and no row qualifies.
            return position < count - 1;
        }
        return true;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (isVertical()) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int left;
        int right;
        // With clipToPadding, the lines span and are clipped to the padded area; otherwise they
        // run the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        left += marginStart;
        right -= marginEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Decorated bounds include the offset reserved below the row, and translationY lets
            // lines follow animated rows; e.g. bottom 200 and thickness 2 draw from 198 to 200.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - thickness();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int top;
        int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        // In horizontal mode, marginStart insets the top of the lines and marginEnd the bottom.
        top += marginStart;
        bottom -= marginEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The line fills the gap reserved on the row's right and follows translationX.
            int right = bounds.right + Math.round(child.getTranslationX());
            int left = right - thickness();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || !hasDivider(parent, view)) {
            // Zeroed so such rows sit flush, with no gap.
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (isVertical()) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }
}

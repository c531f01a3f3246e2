package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the invite task cards, which scroll in one horizontal row: horizontalSpace (px)
 * before the first card and after every card, so the gaps between cards and at both ends match,
 * and verticalSpace (px) below each card.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public ItemSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? horizontalSpace : 0;
        outRect.right = horizontalSpace;
        outRect.top = 0;
        outRect.bottom = verticalSpace;
    }
}

/*
 * Shrinks ViewPager pages toward 90% as they leave the centred slot. The offset comes from the
 * page's left edge minus the pager's left padding and scroll, divided by the pager's padded-out
 * width, rather than from the position argument.
 */
package com.brilaria.xtrendlite.tools;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PageScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private ViewPager viewPager;

    public PageScaleTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float itemWidth = getContentWidth(viewPager);
        float pageTranslationX = page.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX();
        float pageOffset = pageTranslationX / itemWidth;

        if (pageOffset < -1 || pageOffset > 1) // [-Infinity,-1)
        { // (1,+Infinity]
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else // [-1,1]
        {
            // Offset 0.05 gives 0.95; any offset of 0.1 or more already reaches MIN_SCALE.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(pageOffset));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

    private int getContentWidth(View v) // skip padding
    {
        return v.getMeasuredWidth() - v.getPaddingLeft() - v.getPaddingRight();
    }

}

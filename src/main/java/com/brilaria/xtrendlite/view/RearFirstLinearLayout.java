/*
 * Measures a horizontal LinearLayout twice: first normally through super, then again from the last
 * child to the first. In that second pass each wrap-content or zero-width child gets at most the
 * width that later siblings left over, so the rear children claim space first. The pass also finds
 * the tallest child including its vertical margins. That height, plus padding, replaces the
 * measured height only when the parent leaves the height unspecified; otherwise super's result
 * stands.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class RearFirstLinearLayout extends LinearLayout {
    public RearFirstLinearLayout(Context context) {
        super(context);
    }

    public RearFirstLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RearFirstLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mTotalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int maxHeight = 0;
        int newWidth = mTotalWidth - getPaddingLeft() - getPaddingRight();

        for (int i = (childCount-1); i >=0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
        /*
        计算当前控件可用宽度
         */
            int childWidthMeasureSpec = Math.max(0, newWidth - lp.leftMargin - lp.rightMargin);

            // Children with an explicit width keep the size from super's pass but still use up
            // remaining width below.
            if (lp.width == LayoutParams.WRAP_CONTENT|| lp.width == 0) {
                int childWidthMeasureSpecXCF = MeasureSpec.makeMeasureSpec(childWidthMeasureSpec, MeasureSpec.AT_MOST);
               /*
               重复测量每个孩子
                */
                child.measure(childWidthMeasureSpecXCF, 0);

            }
            int childWidth = child.getMeasuredWidth();

            int childHeight = child.getMeasuredHeight();

            maxHeight = Math.max(maxHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // With 300 px of content, a rear child with 10 px side margins measuring 100 px leaves
            // 300-20-100 = 180 for the next child.
            newWidth = childWidthMeasureSpec - childWidth;

        }

        // The suggested minimum height is a floor when the children are shorter.
        int totalHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            /*
            高度未限定时，使用我们计算出的高度
             */
            setMeasuredDimension(mTotalWidth, totalHeight);
        }
    }
}

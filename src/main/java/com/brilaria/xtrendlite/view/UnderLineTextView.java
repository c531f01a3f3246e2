package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.tint.utils.ThemeUtils;

/**
 * A text view (mostly a tab title) with a line under it: while selected by default, always when
 * setIsLineEnable(true). The line has the text colour, sits at the bottom edge and is as wide as
 * the text unless setLineWidth fixes it.
 */
public class UnderLineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private boolean lineEnable = false;
    private boolean lineEnableWhileSelected = true;
    private boolean openThemeSwitch = false;
    private int lineWidth = 0;

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /** Draws the line whether or not the view is selected. */
    public void setIsLineEnable(boolean lineEnable) {
        this.lineEnable = lineEnable;
        invalidate();
    }

    /** Draws the line while the view is selected. */
    public void setIsLineEnableWhileSelected(boolean lineEnableWhileSelected) {
        this.lineEnableWhileSelected = lineEnableWhileSelected;
        invalidate();
    }

    /** Lets colours set in code pass through the theme's colour switcher. */
    public void setOpenThemeSwitch(boolean openThemeSwitch) {
        this.openThemeSwitch = openThemeSwitch;
    }

    /** Width of the line in pixels; 0 makes it as wide as the text. */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(openThemeSwitch ? ThemeUtils.replaceColor(getContext(), color) : color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!(lineEnable || (lineEnableWhileSelected && isSelected()))) {
            return;
        }
        float center;
        float width;
        if (getLayout() != null && getLayout().getLineCount() > 0) {
            float left = getTotalPaddingLeft() + getLayout().getLineLeft(0);
            float right = getTotalPaddingLeft() + getLayout().getLineRight(0);
            center = (left + right) / 2f + getScrollX();
            width = right - left;
        } else {
            center = getWidth() / 2f;
            width = getWidth();
        }
        if (lineWidth > 0) {
            width = lineWidth;
        }
        linePaint.setColor(getCurrentTextColor());
        float bottom = getHeight() + getScrollY();
        canvas.drawRect(center - width / 2f, bottom - lineHeight, center + width / 2f, bottom, linePaint);
    }
}

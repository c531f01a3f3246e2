package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text view (an old price, a lost amount) with a line drawn through the middle of its text, in
 * the text colour unless setLineColor gives another.
 */
public class StrikeThruTextview extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineColorSet;

    public StrikeThruTextview(Context context) {
        this(context, null);
    }

    public StrikeThruTextview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrikeThruTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /** The colour of the line, as a colour resource id. */
    public void setLineColor(int colorResId) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        lineColorSet = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence text = getText();
        if (text == null || text.length() == 0 || getLayout() == null) {
            return;
        }
        if (!lineColorSet) {
            linePaint.setColor(getCurrentTextColor());
        }
        // One line through each line of text, from its start to its end.
        for (int i = 0; i < getLayout().getLineCount(); i++) {
            float left = getTotalPaddingLeft() + getLayout().getLineLeft(i);
            float right = getTotalPaddingLeft() + getLayout().getLineRight(i);
            float y = getTotalPaddingTop() + (getLayout().getLineTop(i) + getLayout().getLineBottom(i)) / 2f;
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}

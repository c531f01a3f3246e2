/*
 * Removes the empty space a TextView leaves above its first line's glyphs and below its last
 * line's. After the normal measure, the gap between the font metrics and the first line's glyph
 * bounds is taken off the top padding, and the bottom gap is taken off the measured height.
 * appliedTopTrim remembers the last top change, so repeated measures replace it instead of
 * stacking it. setText asks for one extra measure pass.
 */
package com.brilaria.xtrendlite.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class NoSpaceTextView extends TextView {
    private boolean needsRemeasure = false;
    private int appliedTopTrim = 0;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String[] splitLines() {
        // One entry per layout line, cut at each line end; this needs the layout from measuring
        // and at least one line.
        String[] res = new String[getLineCount()];
        String text = getText().toString();
        Layout layout = getLayout();

        int index = 0;
        int start = 0;
        while (index < res.length) {
            int end = layout.getLineEnd(index);
            res[index] = text.substring(start, end);
            start = end;
            index++;
        }
        return res;
    }

    private void trimExtraSpace(int widthspc, int heightspc) {
        String[] lines = splitLines();
        TextPaint textPaint = getPaint();

        // Trim top
        Rect bounds = new Rect();
        String topLine = lines[0];
        textPaint.getTextBounds(topLine, 0, topLine.length(), bounds);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        textPaint.getFontMetricsInt(metrics);
        // Both tops are negative offsets from the baseline. Example: a metrics top of -40 and a
        // glyph top of -30 give -10, which lifts the text by 10 px.
        int topPadding = metrics.top - bounds.top;
        // The previous trim is undone first. Example: padding 8 after a trim of -10, with a new
        // trim of -12, gives 8 + 10 - 12 = 6.
        setPadding(getPaddingLeft(), getPaddingTop() - appliedTopTrim + topPadding,
                getPaddingRight(), getPaddingBottom());
        appliedTopTrim = topPadding;

        // Trim bottom
        String bottomLine = lines[lines.length - 1];
        textPaint.getTextBounds(bottomLine, 0, bottomLine.length(), bounds); // Reuse bounds
        // Example: a metrics bottom of 12 and a glyph bottom of 5 make the view 7 px shorter.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - (metrics.bottom - bounds.bottom));

        // Measure once more after the text has changed
        if (needsRemeasure) {
            // Cleared before measure, whose onMeasure comes back here, so the extra pass runs only
            // once.
            needsRemeasure = false;
            measure(widthspc, heightspc);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trimExtraSpace(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        needsRemeasure = true;
    }
}

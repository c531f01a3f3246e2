package com.brilaria.xtrendlite.kchart.cross;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

/**
 * The cross line laid over a chart: a vertical and a horizontal line through the chosen point,
 * with the price at the left end of the horizontal line and the time at the bottom of the
 * vertical one. The chart shows and hides it; it takes no touches.
 */
public class KCrossLineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF labelRect = new RectF();
    private final float padding;
    private boolean showing;
    private float crossX;
    private float crossY;
    private String priceText;
    private String timeText;

    public KCrossLineView(Context context) {
        this(context, null);
    }

    public KCrossLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KCrossLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = KDisplayUtil.dip2px(context, 3);
        linePaint.setColor(0xFF6D778B);
        linePaint.setStrokeWidth(Math.max(1, KDisplayUtil.dip2px(context, 0.5f)));
        labelPaint.setColor(0xFF252C58);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(KDisplayUtil.dip2px(context, 10));
    }

    /** Shows the cross through (x, y), in this view's coordinates, with its price and time labels. */
    public void showCross(float x, float y, String priceText, String timeText) {
        this.crossX = x;
        this.crossY = y;
        this.priceText = priceText;
        this.timeText = timeText;
        showing = true;
        invalidate();
    }

    public void hideCross() {
        showing = false;
        invalidate();
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing) {
            return;
        }
        canvas.drawLine(crossX, 0, crossX, getHeight(), linePaint);
        canvas.drawLine(0, crossY, getWidth(), crossY, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (priceText != null && !priceText.isEmpty()) {
            float width = textPaint.measureText(priceText) + padding * 2;
            labelRect.set(0, crossY - textHeight / 2 - padding, width, crossY + textHeight / 2 + padding);
            canvas.drawRoundRect(labelRect, padding, padding, labelPaint);
            canvas.drawText(priceText, labelRect.left + padding, labelRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
        if (timeText != null && !timeText.isEmpty()) {
            float width = textPaint.measureText(timeText) + padding * 2;
            float left = Math.max(0, Math.min(crossX - width / 2, getWidth() - width));
            labelRect.set(left, getHeight() - textHeight - padding * 2, left + width, getHeight());
            canvas.drawRoundRect(labelRect, padding, padding, labelPaint);
            canvas.drawText(timeText, labelRect.left + padding, labelRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}

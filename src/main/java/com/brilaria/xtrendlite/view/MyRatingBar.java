/*
 * Draws three stars in a row and fills them from the left up to the fractional count given to
 * setStar, so a value like 1.5 fills one star and half of the next. onMeasure sizes the row from a
 * 12dp star height plus a fixed gap. onDraw then fits square stars into the real bounds. For each
 * star, buildStar rewrites the one shared path, which is painted twice: first in the empty colour,
 * then in the filled colour clipped to the filled part.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of three stars of which setStar fills the first ones (a fraction fills part of a star),
 * e.g. the importance of an economic event.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 3;
    private static final int FILLED_COLOR = 0xFFFFB31A;
    private static final int EMPTY_COLOR = 0xFFD8DBE3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    private float starCount;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gap between neighbouring stars: 2dp in pixels, fixed when the view is built.
        gap = 2 * getResources().getDisplayMetrics().density;
    }

    /** How many stars are filled, from 0 to 3. */
    public void setStar(float count) {
        // Clamped to the drawable range, so 4 becomes 3, -1 becomes 0 and 2.5 stays 2.5.
        starCount = Math.max(0, Math.min(STAR_COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = Math.round(12 * getResources().getDisplayMetrics().density);
        // An exact height wins; with wrap_content the height is 12dp plus vertical padding, no
        // more than an AT_MOST limit allows.
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        // Width follows from the star size: three squares plus two gaps; at density 2, stars of
        // 24px and gaps of 4px give 72 + 8 = 80px plus horizontal padding.
        int width = resolveSize(Math.round(STAR_COUNT * starSize + (STAR_COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The largest square that fits both the inner height and a third of the width left after
        // the gaps, so a narrow view shrinks the stars rather than cutting them.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * gap) / STAR_COUNT);
        // Padding larger than the view leaves no room, and nothing is drawn.
        if (size <= 0) {
            return;
        }
        // Centres the stars vertically when the inner height is taller than the square.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            // Share of this star to fill: with starCount 1.5, star 0 gets 1, star 1 gets 0.5 and
            // star 2 gets 0 after the negative value is clamped.
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                int save = canvas.save();
                // The clip keeps the filled colour to the left part of the square; restoreToCount
                // lifts it again before the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** A five-pointed star inside the square at (left, top) of the given size. */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points, 36 degrees apart and starting straight up, alternate between the outer
            // and the inner radius, so point 0 is the top tip.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}

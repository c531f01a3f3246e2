/*
 * Draws one string centered in its bounds over a white fill, using an anti-aliased, center-aligned
 * Paint sized by the constructor. text must be set before draw runs, because draw passes the field
 * straight to drawText. Alpha and color filter changes apply only to that Paint, not to the white
 * fill.
 */
package ui.textdrawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {

    private String text;

    private Paint paint;

    public TextDrawable(float textSize) {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // Baseline that centers the text vertically around the given y
    private float baselineOffset(float boundsCenterY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: with top -20, bottom 5 and a center of 50, the baseline is 50 - 12.5 + 20 =
        // 57.5. The glyph box then spans 37.5 to 62.5, which is centered on 50.
        return boundsCenterY - (fm.bottom - fm.top) / 2 - fm.top;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // drawColor fills the whole clip of the canvas, not only the bounds.
        canvas.drawColor(Color.WHITE);
        canvas.drawText(this.text, bounds.centerX(), baselineOffset(bounds.centerY()), paint);
    }

    public void text(String text) {
        this.text = text;
    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}

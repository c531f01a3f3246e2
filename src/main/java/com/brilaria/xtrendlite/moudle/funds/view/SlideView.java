package com.brilaria.xtrendlite.moudle.funds.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;

/**
 * Signature pad of the source-of-funds declaration: draws the path of the finger and hands the
 * signature out as a Bitmap.
 */
public class SlideView extends View {

    /**
     * Told whether a signature is present: true once a stroke has been drawn, false after clear().
     */
    public interface OnDrawListener {
        void onDrawChanged(boolean valid);
    }

    private static final float TOUCH_TOLERANCE = 2f;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    private final Path currentPath = new Path();
    /** The strokes alone, on a transparent background. */
    private Bitmap drawBitmap;
    private Canvas drawCanvas;
    private float lastX;
    private float lastY;
    private boolean hasSignature;
    @Nullable
    private OnDrawListener drawListener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDrawListener(@Nullable OnDrawListener listener) {
        this.drawListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pad takes the offered width, and 200dp of height unless the layout fixes one.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = (int) (200 * getResources().getDisplayMetrics().density);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        // Strokes already drawn are kept when the pad is resized.
        if (drawBitmap != null) {
            newCanvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
            drawBitmap.recycle();
        }
        drawBitmap = newBitmap;
        drawCanvas = newCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
        }
        canvas.drawPath(currentPath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    // A quadratic curve through the midpoints smooths the finger's path.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPath.lineTo(x, y);
                if (drawCanvas != null) {
                    drawCanvas.drawPath(currentPath, strokePaint);
                    // A tap without movement still leaves a dot.
                    drawCanvas.drawPoint(x, y, strokePaint);
                }
                currentPath.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (!hasSignature) {
                    hasSignature = true;
                    if (drawListener != null) {
                        drawListener.onDrawChanged(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Wipes the signature and tells the listener that none is present.
     */
    public void clear() {
        currentPath.reset();
        if (drawBitmap != null) {
            drawBitmap.eraseColor(Color.TRANSPARENT);
        }
        hasSignature = false;
        invalidate();
        if (drawListener != null) {
            drawListener.onDrawChanged(false);
        }
    }

    public boolean hasSignature() {
        return hasSignature;
    }

    /**
     * The signature as shown: the strokes on the pad's background colour (white when the
     * background is not a plain colour). Null before the pad has been laid out.
     */
    @Nullable
    public Bitmap getSignatureBitmap() {
        if (drawBitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(drawBitmap.getWidth(), drawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            canvas.drawColor(((ColorDrawable) background).getColor());
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
        return result;
    }

    /**
     * The strokes alone on a transparent background (a copy). Null before the pad has been laid
     * out.
     */
    @Nullable
    public Bitmap getDrawBitmap() {
        if (drawBitmap == null) {
            return null;
        }
        return drawBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

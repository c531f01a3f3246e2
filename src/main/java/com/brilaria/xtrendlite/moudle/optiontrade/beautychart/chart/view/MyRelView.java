/*
 * A RelativeLayout that turns on its own drawing, strokes a fixed quadratic curve in onDraw, and
 * holds a lazily created offscreen bitmap. Text helpers draw into that bitmap, and
 * drawCachedBitmap copies it onto a given canvas. drawCachedBitmap must run once before the text
 * helpers or clearBitmap, because it creates the bitmap and its canvas. init also creates a
 * BreathView that is exposed as a public field.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.prefs.LogUtil2;

public class MyRelView extends RelativeLayout {
    public BreathView breathView;
    Context context;
    boolean initialized = false;

    public MyRelView(Context context) {
        super(context);
        init(context);
    }

    public MyRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * This field initializer runs before the constructor body, so the paint is ready when onDraw
     * runs. The stroke is 3 px wide with round caps.
     */
    Paint linePaint = new Paint() {{
        setStyle(Paint.Style.STROKE);
        setStrokeCap(Cap.ROUND);
        setStrokeWidth(3);
        setAntiAlias(true);
    }};

    void init(Context context) {
        this.context = context;
        // ViewGroups skip onDraw by default, so without this call the curve would never be drawn.
        setWillNotDraw(false);
        breathView = new BreathView(context);
    }

    Bitmap bitmap;
    Canvas bitmapCanvas;
    boolean dirty;

    public void clearBitmap() {
        LogUtil2.logError("MyRelView", "clear");
        // This needs the bitmap that drawCachedBitmap creates. Afterwards the bitmap is fully
        // transparent.
        bitmap.eraseColor(Color.TRANSPARENT);
    }

    public void drawCachedBitmap(Canvas canvas) {
        if (bitmap == null || bitmapCanvas == null) {
            // The bitmap is sized from the current width and height, which must be above zero, so
            // this should run after layout. ARGB_4444 uses two bytes per pixel.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }
        new Paint();
        canvas.drawBitmap(bitmap, 0, 0, null);

    }

    int counter=0;
    public void drawHelloText(){
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(30);
        LogUtil2.logError("MyRelView", "test");
        // The text moves 50 px down and right for each counter step. For example, counter 2 draws
        // at (200, 200). It shows only on the next drawCachedBitmap.
        bitmapCanvas.drawText("hello" +counter, 100+counter*50, 100+counter*50, paint);
    }
    public void drawTestText(){
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(30);
            LogUtil2.logError("MyRelView", "test02");
            // This writes into the offscreen bitmap, not the screen, so it stays hidden until
            // drawCachedBitmap copies it.
            bitmapCanvas.drawText("test02", 100, 200, paint);
        }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil2.logError("MyRelView", "onDraw");
        Path path = new Path();
        path.moveTo(0, 200);
        // The curve runs from (0, 200) toward the control point (200, 300) and ends at (400, 400),
        // in pixels.
        path.quadTo(200, 300, 400, 400);
        canvas.drawPath(path, linePaint);
    }
}

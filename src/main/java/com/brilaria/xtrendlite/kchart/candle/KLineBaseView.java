package com.brilaria.xtrendlite.kchart.candle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a K-line chart: the layout of its areas (a main price area on top, a gap, a sub
 * indicator area below, axis margins around them), the visible window of candles, the value
 * ranges, the grid and text settings, and the paints to draw with. Subclasses compute the ranges
 * and draw.
 *
 * <p>Vertically: axisYtopHeight, the main data area, axisYmiddleHeight (the main area ends at
 * height * mainF), the sub data area, axisYbottomHeight. Horizontally: axisXleftWidth, the data
 * area, axisXrightWidth.
 */
public class KLineBaseView extends View {

    /** Fraction of the height down to the end of the main area (and its gap). */
    protected float mainF = 0.75f;
    protected float axisXleftWidth;
    protected float axisXrightWidth;
    protected float axisYtopHeight;
    protected float axisYmiddleHeight;
    protected float axisYbottomHeight;
    protected float commonPadding;
    protected float borderStrokeWidth = 1f;

    /** Width of one candle's slot in pixels (the body fills 88% of it). */
    protected float candleWidth;
    /** How many candle slots the data area holds. */
    protected int drawCount;
    /** The visible candles: from drawIndexStart (inclusive) to drawIndexEnd (exclusive). */
    protected int drawIndexStart;
    protected int drawIndexEnd;
    /** A candle to centre the window on when isFirstMiddle. */
    protected int drawIndexMiddle;
    protected boolean isFirstMiddle = false;
    /** Moves the window to the newest candle on the next layout. */
    protected boolean showIndexEnd = true;

    protected double maxValue;
    protected double minValue;
    protected double maxHigh;
    protected double minLow;
    protected double subMaxValue;
    protected double subMinValue;
    /** The price range of the main area: startYdouble at its bottom, stopYdouble at its top. */
    protected double startYdouble;
    protected double stopYdouble;
    /** Decimals of the price labels. */
    protected int numberScal = 2;

    protected int latitudeLineNumber = 5;
    protected int subLatitudeLineNumber = 3;
    protected int longitudeLineNumber = 4;
    protected List<String> axisYleftTitles = new ArrayList<>();
    protected List<String> axisYrightTitles = new ArrayList<>();
    /** Draws the price labels inside the data area instead of in a left margin. */
    protected boolean isAxisTitlein = true;
    /** Makes a sub range that spans zero symmetric around it. */
    protected boolean isSubLineZero = true;

    protected int latitudeColor = 0xFFE5E7EF;
    protected int longitudeColor = 0xFFE5E7EF;
    protected int effectColor = 0xFFE5E7EF;
    protected int latitudeFontColor = 0xFF9096BB;
    protected int latitudeFontColorBottom = 0xFF9096BB;
    protected int longitudeFontColor = 0xFF9096BB;
    protected float latitudeFontSize;
    protected float longitudeFontSize;
    protected PathEffect pathEffect = new DashPathEffect(new float[]{8, 8}, 0);

    private final Paint textPaintX = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaintY = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KLineBaseView(Context context) {
        this(context, null);
    }

    public KLineBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        commonPadding = KDisplayUtil.dip2px(context, 4);
        latitudeFontSize = KDisplayUtil.dip2px(context, 10);
        longitudeFontSize = KDisplayUtil.dip2px(context, 10);
        axisYtopHeight = KDisplayUtil.dip2px(context, 16);
        axisYmiddleHeight = KDisplayUtil.dip2px(context, 18);
        axisYbottomHeight = KDisplayUtil.dip2px(context, 4);
        candleWidth = KDisplayUtil.dip2px(context, 8);
        axisXleftWidth = commonPadding;
        axisXrightWidth = commonPadding;
    }

    /** A new stroke paint to configure and draw with. */
    public Paint getPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderStrokeWidth);
        return paint;
    }

    /** The paint of the price labels. */
    public Paint getTextPaintX() {
        textPaintX.setTextSize(latitudeFontSize);
        textPaintX.setColor(latitudeFontColor);
        textPaintX.setTextAlign(Paint.Align.LEFT);
        return textPaintX;
    }

    /** The paint of the time labels. */
    public Paint getTextPaintY() {
        textPaintY.setTextSize(longitudeFontSize);
        textPaintY.setColor(longitudeFontColor);
        textPaintY.setTextAlign(Paint.Align.LEFT);
        return textPaintY;
    }

    public float getCandleWidth() {
        return candleWidth;
    }

    public void setCandleWidth(float candleWidth) {
        if (candleWidth > 0) {
            this.candleWidth = candleWidth;
            invalidate();
        }
    }

    /** Width of the data area. */
    public float getDataWidth() {
        return getWidth() - axisXleftWidth - axisXrightWidth;
    }

    /** Height of the main data area. */
    public float getDataHeightMian() {
        return getHeight() * mainF - axisYmiddleHeight - axisYtopHeight;
    }

    /** Height of the sub data area. */
    public float getDataHeightSub() {
        return getHeight() * (1 - mainF) - axisYbottomHeight;
    }

    public int getDrawIndexStart() {
        return drawIndexStart;
    }

    public int getDrawIndexEnd() {
        return drawIndexEnd;
    }

    public int getNumberScal() {
        return numberScal;
    }

    public void setNumberScal(int numberScal) {
        this.numberScal = numberScal;
    }

    public float getMainF() {
        return mainF;
    }

    /** Draws text centred in rect. */
    protected void drawText(Canvas canvas, String text, Rect rect, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int baseline = (rect.bottom + rect.top - fm.bottom - fm.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }
}

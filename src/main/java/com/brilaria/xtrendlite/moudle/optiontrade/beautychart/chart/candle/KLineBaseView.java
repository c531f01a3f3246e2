package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of the option trade chart: its areas, the visible window of candles, the value ranges,
 * the grid and label settings, the colours and the paints. KLineInitView computes the ranges and
 * draws the grid and the orders; KLineView draws the prices and handles touches.
 *
 * <p>Vertically: axisYtopHeight, the main area, axisYmiddleHeight (the main area ends at
 * height * mainF), the sub area, axisYbottomHeight. Horizontally: axisXleftWidth, the data area,
 * axisXrightWidth. Each candle takes a slot of candleSpace pixels.
 */
public class KLineBaseView extends View {

    /** Fraction of the height down to the end of the main area; 1 without a sub chart. */
    protected float mainF = 0.75f;
    protected float axisXleftWidth;
    protected float axisXrightWidth;
    protected float axisYtopHeight;
    protected float axisYmiddleHeight;
    protected float axisYbottomHeight;
    protected float commonPadding;
    protected float borderStrokeWidth = 1f;

    /** Width of one candle slot in pixels (a candle body fills 70% of it). */
    protected float candleSpace;
    protected int drawCount;
    /** The visible candles: startIndex inclusive to endIndex exclusive. */
    protected int startIndex;
    protected int endIndex;
    protected ChartType chartType = ChartType.CANDLE;

    protected double maxValue;
    protected double minValue;
    /** The price range of the candles alone, without indicators. */
    protected double candleMaxValue;
    protected double candleMinValue;
    protected double subMaxValue;
    protected double subMinValue;
    /** Makes a sub range that spans zero symmetric around it. */
    protected boolean isSubAxisSymmetric = true;
    /** The price range of the main area: startYdouble at its bottom, stopYdouble at its top. */
    protected double startYdouble;
    protected double stopYdouble;
    /** Decimals of the price labels. */
    protected int numberScal = 2;

    protected int latitudeLineNumber = 5;
    protected int longitudeLineNumber = 4;
    protected List<String> axisYleftTitles = new ArrayList<>();
    protected List<String> axisYrightTitles = new ArrayList<>();
    protected boolean isLeftYTitle = true;
    protected boolean isRightYTitle = false;
    /** Draws the price labels inside the data area instead of in a gutter. */
    protected boolean yTitleInside = true;

    protected int latitudeColor = 0xFFE5E7EF;
    protected int longitudeColor = 0xFFE5E7EF;
    protected int latitudeFontColor = 0xFF9096BB;
    protected int longitudeFontColor = 0xFF9096BB;
    protected float latitudeFontSize;
    protected float longitudeFontSize;
    protected PathEffect dashPathEffect = new DashPathEffect(new float[]{8, 8}, 0);

    /** Rising and falling colours of candles, order arrows and cross info. */
    protected int candlePostColor = Color.parseColor("#00CB6F");
    protected int candleNegaColor = Color.parseColor("#FF4164");
    /** Colour of the guide price lines (take profit / stop loss of a new order). */
    protected int spslPriceColor = Color.parseColor("#9096BB");
    /** Background of the hold order tags. */
    protected int orderTagColor = Color.WHITE;
    /** Background of the close tag under an expanded nearby order. */
    protected int closeTagBgColor = Color.parseColor("#99252C58");
    /** Text colour and size of the price boxes on price lines. */
    protected int relealTimePriceTextColor = Color.WHITE;
    protected float rightPriceTextSize;
    protected float spslPriceQATextSize;
    protected float spslPriceQABgSize;

    /** The price boxes sit at the left edge instead of the right one. */
    protected boolean priceAtLeft = false;
    /** Guide texts under the guide price lines. */
    protected boolean showGuideInfo = false;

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
        rightPriceTextSize = KDisplayUtil.dip2px(context, 10);
        axisYtopHeight = KDisplayUtil.dip2px(context, 10);
        axisYmiddleHeight = KDisplayUtil.dip2px(context, 15);
        axisYbottomHeight = KDisplayUtil.dip2px(context, 4);
        candleSpace = KDisplayUtil.dip2px(context, 8);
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

    /** Width of one candle slot. */
    public float getCandleWidth() {
        return candleSpace;
    }

    /** Width of the data area. */
    public float getDataWidth() {
        return getWidth() - axisXleftWidth - axisXrightWidth;
    }

    /** Height of the main data area. */
    public float getDataHeightMian() {
        return getHeight() * mainF - axisYmiddleHeight - axisYtopHeight;
    }

    /** Height of the sub data area; 0 without a sub chart. */
    public float getDataHeightSub() {
        return Math.max(0f, getHeight() * (1 - mainF) - axisYbottomHeight);
    }

    public boolean isLeftYTitle() {
        return isLeftYTitle;
    }

    public boolean isRightYTitle() {
        return isRightYTitle;
    }

    public boolean isPriceTagLeft() {
        return priceAtLeft;
    }

    public boolean isShowGuideText() {
        return showGuideInfo;
    }

    public int getNumberScal() {
        return numberScal;
    }

    public void setNumberScal(int numberScal) {
        this.numberScal = Math.max(0, numberScal);
    }

    /** Draws text centred in rect. */
    protected void drawText(Canvas canvas, String text, Rect rect, Paint paint) {
        drawText(canvas, text, new RectF(rect), paint);
    }

    /** Draws text centred in rect. */
    protected void drawText(Canvas canvas, String text, RectF rect, Paint paint) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (rect.bottom + rect.top - fm.bottom - fm.top) / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }
}

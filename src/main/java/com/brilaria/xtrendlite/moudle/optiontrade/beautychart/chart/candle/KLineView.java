/*
 * Each frame rebuilds the visible window through the inherited init steps, then draws in a fixed
 * order: grid and labels, the clipped price series and main indicators, the optional extremes, the
 * sub chart, the guide lines, the orders, and finally the live price so it sits on top. Pan, pinch
 * and double tap only change shared state (candleSpace, moveSize, dragOffset, or startIndex and
 * endIndex reset to 0) and then request a redraw. Touches go through the scale detector first,
 * then the cross-line mode that a long press enters, then the gesture detector. LatesView is
 * created here and receives the newest point's position while drawing; its animation state decides
 * whether another frame is scheduled.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.listener.OnKChartClickListener;
import com.brilaria.xtrendlite.kchart.listener.OnKCrossLineMoveListener;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDateUtil;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.cross.KCrossLineView;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.view.LatesView;

import java.util.Date;
import java.util.List;

/**
 * The option trade chart: candles or a filled price line, the main indicator lines, the live price
 * line with its pulsing dot, the guide and order lines of KLineInitView, and touches (drag to pan,
 * vertical drag to move the price range, pinch to zoom, long press for the cross line, taps on
 * order tags). New quotes queue in the animation helper (getAnimHelper) and glide in one by one.
 */
public class KLineView extends KLineInitView {

    /**
     * This is a separate overlay that draws the cross line and its labels. When it is null, a long
     * press still sets touchIndex and notifies the listeners, but nothing is drawn.
     */
    private KCrossLineView crossLineView;
    private OnKCrossLineMoveListener crossLineMoveListener;
    private OnKChartClickListener chartClickListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    /**
     * When this is false, onTouchEvent hands every event to View's default handling, so there is
     * no pan, zoom, cross line or tap handling.
     */
    private boolean touchEnable = true;
    private boolean showTips = true;
    private boolean showSubChart = true;
    private boolean allowYMove = true;
    private boolean maxMinShowInScreen = false;
    private boolean showSPSLLine = false;
    private boolean externalUnfold = false;
    /**
     * This is true from a long press until the finger lifts. While it is set, move events drive
     * the cross line instead of reaching the gesture detector.
     */
    private boolean crossShowing = false;

    /**
     * This colour is shared by the price line, the live price dash and the live price box.
     */
    private int lineColor = 0xFF3D56FF;
    /**
     * When this is null or has fewer than two colours, the line chart is drawn without a fill.
     */
    private int[] gradientColors;
    /** Blank space right of the newest candle, and the length of the live price line beyond it. */
    private float mainChartRightSpace;
    /**
     * When this is positive, the live price dash stops this far plus one candle slot past the
     * newest point, capped at the view width. When it is zero or less, the dash runs to the right
     * edge.
     */
    private float latitudeLineRightSpace;
    /**
     * This is the height of the live price box. Its arrow spans the same height, and the corner
     * radius is a sixth of it.
     */
    private float rightPriceHeight;
    /**
     * This is how far the tip of the price box's arrow sticks out toward the price point.
     */
    private float rightPriceTriangleHeight;

    private int touchIndex = -1;
    /**
     * This is the x of the last long-press move or single tap. It stays -1 until the first one,
     * which makes isToucInLeftChart false.
     */
    private float touchX = -1;
    /** Horizontal drag not yet turned into whole candles. */
    private float panRemainder = 0;

    /**
     * Every constructor calls initView after super, so the detectors and LatesView exist before
     * any touch or draw.
     */
    public KLineView(Context context) {
        super(context);
        initView(context);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // LatesView gets a back reference to this chart. latesView is the inherited field that
        // getAnimHelper returns.
        latesView = new LatesView(context);
        latesView.setkLineView(this);
        // The price box defaults to 18dp high with a 7dp arrow. setRightPriceHeight and
        // setRightPriceTriangleHeight replace these values in pixels.
        rightPriceHeight = KDisplayUtil.dip2px(context, 18);
        rightPriceTriangleHeight = KDisplayUtil.dip2px(context, 7);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float min = KDisplayUtil.dip2px(getContext(), 3);
                float max = KDisplayUtil.dip2px(getContext(), 30);
                // Pinch scales the slot by the gesture factor and clamps it to 3–30dp. For
                // example, an 8dp slot at factor 1.5 becomes 12dp, but 25dp × 1.5 stops at 30dp.
                candleSpace = Math.max(min, Math.min(max, candleSpace * detector.getScaleFactor()));
                postInvalidate();
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- data

    /** A new list restarts the window at the newest candles; the same list keeps the window. */
    public void setkCandleObjList(List<KCandleObj> kCandleObjList) {
        // The check is by identity. Passing the same list object after appending to it keeps the
        // window. A different list object zeroes startIndex, endIndex and dragOffset, which are
        // the same values the double tap uses to return to the newest candles.
        if (kCandleObjList != candleList) {
            startIndex = 0;
            endIndex = 0;
            dragOffset = 0;
        }
        candleList = kCandleObjList;
        postInvalidate();
    }

    public List<KCandleObj> getkCandleObjList() {
        return candleList;
    }

    /**
     * The main and sub line setters, and setSubList, only store the data and do not request a
     * redraw, so the lines show on the next invalidate.
     */
    public void setMainLineData(List<KLineObj<KCandleObj>> mainLineData) {
        indicatorLines = mainLineData;
    }

    public void setSubLineData(List<KLineObj<KCandleObj>> subLineData) {
        secondaryIndicatorLines = subLineData;
    }

    /** The histogram values of the sub indicator (MACD). */
    public void setSubList(List<KCandleObj> subList) {
        cachedCandles = subList;
    }

    public void setMainNormal(String mainNormal) {
        // A null value becomes "-100", which drawMainIndicators treats as "no main indicator".
        indicatorType = mainNormal == null ? "-100" : mainNormal;
    }

    public String getMainNormal() {
        return indicatorType;
    }

    public void setSubNormal(String subNormal) {
        subIndicatorType = subNormal;
    }

    /**
     * Called before a candle is appended: a window that shows the newest candle moves on by one so
     * the new candle stays in view.
     */
    public void prepareForNewCandle() {
        // moveSize grows only when a list exists, the window reaches its end, and the candles from
        // startIndex on fill at least drawCount × rightMarginRatio slots. For example, with 100
        // candles, startIndex 40, endIndex 100, drawCount 60 and a ratio of 0.8, 60 ≥ 48, so
        // moveSize grows by one.
        if (candleList != null && endIndex >= candleList.size() && candleList.size() - startIndex >= drawCount * rightMarginRatio) {
            moveSize++;
        }
    }

    /** The helper that queues live candles and animates the newest point. */
    public LatesView getAnimHelper() {
        return latesView;
    }

    /** Starts gliding the queued candles in and the pulse of the newest point. */
    public void startAnim() {
        // The next queued candle starts gliding before the dot pulse starts. onDraw then keeps
        // reposting frames every 16 ms while either one runs.
        latesView.animateNextCandle();
        latesView.startRadiusAnimation();
        postInvalidate();
    }

    // ---------------------------------------------------------------- settings

    public void setChartType(ChartType chartType) {
        // This setter replaces null with candles, so the type checks in drawing never see a null
        // from here.
        this.chartType = chartType == null ? ChartType.CANDLE : chartType;
        postInvalidate();
    }

    public ChartType getChartType() {
        return chartType;
    }

    public void setCandleWidth(int candleWidth) {
        // Zero or negative widths are ignored, so this setter never makes candleSpace, which
        // moveCross and onScroll divide by, zero.
        if (candleWidth > 0) {
            candleSpace = candleWidth;
            postInvalidate();
        }
    }

    /**
     * This and the colour and font setters that follow only store the value. The change shows on
     * the next redraw.
     */
    public void setCandlePostColor(int color) {
        candlePostColor = color;
    }

    public void setCandleNegaColor(int color) {
        candleNegaColor = color;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    /** Colours of the fill under the price line, from the line down. */
    public void setGradientColors(int[] colors) {
        gradientColors = colors;
    }

    public void setSpslPriceColor(int color) {
        spslPriceColor = color;
    }

    public void setLatitudeColor(int color) {
        latitudeColor = color;
    }

    public void setLongitudeColor(int color) {
        longitudeColor = color;
    }

    public void setLatitudeFontSize(int size) {
        latitudeFontSize = size;
    }

    public void setLongitudeFontSize(int size) {
        longitudeFontSize = size;
    }

    public void setLatitudeFontColor(int color) {
        latitudeFontColor = color;
    }

    public void setLongitudeFontColor(int color) {
        longitudeFontColor = color;
    }

    /** Background of the close tag under a nearby expanded order. */
    public void setNearBybgColor(int color) {
        closeTagBgColor = color;
    }

    /** Background of the hold order tags. */
    public void setHoldTipsbgColor(int color) {
        orderTagColor = color;
    }

    public void setCrossLineColor(int color) {
        // The three cross styling setters only reach an attached KCrossLineView. Called before
        // setCrossLineView, they have no effect.
        if (crossLineView != null) crossLineView.setLineColor(color);
    }

    public void setRectFillColor(int color) {
        if (crossLineView != null) crossLineView.setRectFillColor(color);
    }

    public void setCrossFontColor(int color) {
        if (crossLineView != null) crossLineView.setFontColor(color);
    }

    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
        // The new overlay is given the current price side right away, and setPriceAtLeft keeps it
        // in step afterwards.
        if (crossLineView != null) crossLineView.setPriceAtLeft(priceAtLeft);
    }

    public void setOnKCrossLineMoveListener(OnKCrossLineMoveListener listener) {
        this.crossLineMoveListener = listener;
    }

    public void setOnKChartClickListener(OnKChartClickListener listener) {
        this.chartClickListener = listener;
    }

    /** Without a sub chart the main area takes the whole height. */
    public void setShowSubChart(boolean showSubChart) {
        this.showSubChart = showSubChart;
        // For example, at 400 px high, 0.75 ends the main area at 300 px and leaves 100 px minus
        // axisYbottomHeight for the sub area. With 1, getDataHeightSub clamps to 0 and onDraw
        // skips the sub chart. No redraw is requested here.
        mainF = showSubChart ? 0.75f : 1f;
    }

    public void setAxisYtopHeight(float height) {
        axisYtopHeight = height;
    }

    /** The gap under the main area, where the time labels go. */
    public void setAxisYmiddleHeight(int height) {
        axisYmiddleHeight = height;
    }

    /** Price labels inside the data area (true) or in a gutter beside it. */
    public void setAxisTitlein(boolean inside) {
        yTitleInside = inside;
    }

    public void setLeftYTitle(boolean left) {
        isLeftYTitle = left;
    }

    public void setRightYTitle(boolean right) {
        isRightYTitle = right;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /** Whether the cross line reports the touched candle to its listener. */
    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setLatitudeLineNumber(int number) {
        // Values below 2 are raised to 2 for latitude lines, and values below 1 are raised to 1
        // for longitude lines.
        latitudeLineNumber = Math.max(2, number);
    }

    public void setLongitudeLineNumber(int number) {
        longitudeLineNumber = Math.max(1, number);
    }

    public void setMainChartRightSpace(int space) {
        mainChartRightSpace = space;
    }

    public void setLatitudeLineRightSpace(int space) {
        latitudeLineRightSpace = space;
    }

    public void setRightPriceHeight(int height) {
        rightPriceHeight = height;
    }

    public void setRightPriceTriangleHeight(int height) {
        rightPriceTriangleHeight = height;
    }

    public void setPriceAtLeft(boolean priceAtLeft) {
        this.priceAtLeft = priceAtLeft;
        if (crossLineView != null) crossLineView.setPriceAtLeft(priceAtLeft);
    }

    public void setAllowYMove(boolean allowYMove) {
        this.allowYMove = allowYMove;
        // Turning vertical moves off also drops any offset already dragged, so the range returns
        // to its computed position on the next draw.
        if (!allowYMove) dragOffset = 0;
    }

    public void setShowGuideInfo(boolean showGuideInfo) {
        this.showGuideInfo = showGuideInfo;
    }

    public boolean isShowGuideInfo() {
        return showGuideInfo;
    }

    /** Marks the highest and lowest price of the window. */
    public void setMaxMinShowInScreen(boolean show) {
        maxMinShowInScreen = show;
    }

    /** The guide lines of a new order (take profit above, the mirrored line below). */
    public void setShowSPSLLine(boolean show) {
        showSPSLLine = show;
        postInvalidate();
    }

    /**
     * While an order is unfolded from outside the chart (the order panel), taps on the order tags
     * leave the expanded order as it is.
     */
    public void setExternalUnfold(boolean externalUnfold) {
        this.externalUnfold = externalUnfold;
    }

    // ---------------------------------------------------------------- touch state

    /** The index of the candle under the cross line, or -1 when it is hidden. */
    public int getTouchIndex() {
        return touchIndex;
    }

    /** Whether the last touch was in the left half of the chart. */
    public boolean isToucInLeftChart() {
        // The comparison uses half of the whole view width, gutters included, not half of the data
        // area.
        return touchX >= 0 && touchX < getWidth() / 2f;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there is data and a laid-out size, because the steps below read
        // the last candle and scale by the area heights.
        if (candleList == null || candleList.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // axisXrightWidth is reset before initWidth and raised again afterwards. Whatever
        // initWidth sets, the right gutter is never narrower than the padding plus
        // mainChartRightSpace.
        axisXrightWidth = commonPadding + mainChartRightSpace;
        initWidth();
        axisXrightWidth = Math.max(axisXrightWidth, commonPadding + mainChartRightSpace);
        // The init steps run before any drawing, since every draw below reads the startIndex and
        // endIndex of this frame.
        initDrawCount();
        initTitleValue(canvas);
        drawLatitudeLine(canvas);
        drawLongitudeLineTitle(canvas);
        drawLatitudeTitle(canvas);

        canvas.save();
        // The clip runs from the left gutter to the view's right edge across the main area only. A
        // line or wick outside the current price range therefore cannot spill into the time labels
        // or the sub chart.
        canvas.clipRect(axisXleftWidth, axisYtopHeight, getWidth(), axisYtopHeight + getDataHeightMian());
        if (chartType == ChartType.LINE_PATH) {
            drawLinePath(canvas);
        } else {
            drawCandles(canvas);
        }
        drawMainIndicators(canvas);
        canvas.restore();
        // The extremes are drawn after the clip is restored, so their labels can reach outside the
        // main area.
        if (maxMinShowInScreen) {
            drawMaxMin(canvas);
        }
        if (showSubChart && getDataHeightSub() > 0) {
            drawSubIndicators(canvas);
        }
        // The guide lines show only while no order is expanded.
        if (showSPSLLine && expandOrderObj == null) {
            drawTakeProfitLine(canvas);
            drawStopProfitLine(canvas);
        }
        // Orders come next, then the expanded order, and the live price is drawn last so it sits
        // on top of everything.
        drawHoldOrders(canvas);
        drawExpandedOrder(canvas);
        drawLivePrice(canvas);
        // Keeps redrawing while a candle glides in or the newest point pulses.
        if (latesView.isAnimating() || latesView.isRadiusStart()) {
            postInvalidateDelayed(16);
        }
    }

    /** The close to draw for the newest candle: the gliding price while a quote animates in. */
    private double liveClose() {
        KCandleObj last = candleList.get(candleList.size() - 1);
        // The glide value is used only while an animation runs on a candle that reports isReplace.
        // getPointY is treated as a price here, because callers pass the result to getYbyPrice and
        // to the price label.
        if (latesView.isAnimating() && latesView.getAniCandle() != null && latesView.getAniCandle().isReplace()) {
            return latesView.getPointY();
        }
        return last.getClose();
    }

    private void drawCandles(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        // The body fills 70% of the slot, starting at its left edge. For example, a 10px slot
        // draws a 7px body and leaves a 3px gap.
        float body = candleSpace * 0.7f;
        for (int i = startIndex; i < endIndex && i < candleList.size(); i++) {
            KCandleObj candle = candleList.get(i);
            // Only the newest candle uses the live close. High and low are widened to include it,
            // so a gliding price beyond the stored range still sits on the wick.
            double close = i == candleList.size() - 1 ? liveClose() : candle.getClose();
            double high = Math.max(candle.getHigh(), close);
            double low = Math.min(candle.getLow(), close);
            // A close equal to the open counts as rising.
            boolean rising = close >= candle.getOpen();
            paint.setColor(rising ? candlePostColor : candleNegaColor);
            float left = getXbyIndex(i);
            float centerX = getCenterX(left);
            // The American style draws a wick, a left tick at the open and a right tick at the
            // close, each a quarter slot long. Its stroke is a tenth of the slot but at least 1px,
            // and it has no body.
            if (chartType == ChartType.AMERICAN_LINE) {
                paint.setStrokeWidth(Math.max(1f, candleSpace * 0.1f));
                canvas.drawLine(centerX, getYbyPrice(high), centerX, getYbyPrice(low), paint);
                float openY = getYbyPrice(candle.getOpen());
                float closeY = getYbyPrice(close);
                canvas.drawLine(centerX - candleSpace * 0.25f, openY, centerX, openY, paint);
                canvas.drawLine(centerX, closeY, centerX + candleSpace * 0.25f, closeY, paint);
                continue;
            }
            paint.setStrokeWidth(Math.max(1f, borderStrokeWidth));
            canvas.drawLine(centerX, getYbyPrice(high), centerX, getYbyPrice(low), paint);
            float top = getYbyPrice(Math.max(candle.getOpen(), close));
            float bottom = getYbyPrice(Math.min(candle.getOpen(), close));
            // A flat candle still shows as a one-pixel line.
            if (bottom - top < 1) bottom = top + 1;
            canvas.drawRect(left, top, left + body, bottom, paint);
        }
    }

    private void drawLinePath(Canvas canvas) {
        Path line = new Path();
        Path fill = new Path();
        float firstX = 0;
        float lastX = 0;
        boolean started = false;
        // Each point is the centre of a visible slot at that candle's close, and the first point
        // starts both paths.
        for (int i = startIndex; i < endIndex && i < candleList.size(); i++) {
            double close = i == candleList.size() - 1 ? liveClose() : candleList.get(i).getClose();
            float x = getCenterX(getXbyIndex(i));
            float y = getYbyPrice(close);
            if (!started) {
                line.moveTo(x, y);
                fill.moveTo(x, y);
                firstX = x;
                started = true;
            } else {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            }
            lastX = x;
        }
        // An empty window, where startIndex is at or past endIndex or the list end, draws nothing.
        if (!started) {
            return;
        }
        float bottom = axisYtopHeight + getDataHeightMian();
        if (gradientColors != null && gradientColors.length > 1) {
            // The fill follows the line, drops to the bottom of the main area, and returns to the
            // first x. The gradient spans the whole main area, so its colours are fixed to the
            // area, not to the line's height.
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            Paint fillPaint = getPaint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setShader(new LinearGradient(0, axisYtopHeight, 0, bottom, gradientColors, null, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, fillPaint);
        }
        Paint linePaint = getPaint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(KDisplayUtil.dip2px(getContext(), 1.5f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(line, linePaint);
    }

    private void drawMainIndicators(Canvas canvas) {
        if ("-100".equals(indicatorType) || indicatorLines == null) {
            return;
        }
        for (KLineObj<KCandleObj> obj : indicatorLines) {
            if (obj == null || !obj.isDisplay() || obj.getLineData() == null) continue;
            drawSeries(canvas, obj, false);
        }
    }

    private void drawSubIndicators(Canvas canvas) {
        if (secondaryIndicatorLines == null || secondaryIndicatorLines.isEmpty()) {
            return;
        }
        // The sub range covers the window of every sub line and histogram.
        boolean first = true;
        for (KLineObj<KCandleObj> obj : secondaryIndicatorLines) {
            if (obj == null || obj.getLineData() == null) continue;
            for (int i = startIndex; i < endIndex && i < obj.getLineData().size(); i++) {
                // Hidden lines (isDisplay false) still widen the range, so switching one off does
                // not rescale the others.
                double v = obj.getLineData().get(i).getNormValue();
                if (first) {
                    subMaxValue = v;
                    subMinValue = v;
                    first = false;
                } else {
                    subMaxValue = Math.max(subMaxValue, v);
                    subMinValue = Math.min(subMinValue, v);
                }
            }
        }
        // The histogram shares the first flag with the lines, so it joins the same range, or
        // starts it if no line had a value.
        if (cachedCandles != null) {
            for (int i = startIndex; i < endIndex && i < cachedCandles.size(); i++) {
                double v = cachedCandles.get(i).getNormValue();
                subMaxValue = first ? v : Math.max(subMaxValue, v);
                subMinValue = first ? v : Math.min(subMinValue, v);
                first = false;
            }
        }
        // Nothing is drawn when the window has no values or every value in it is equal.
        if (first || subMaxValue == subMinValue) {
            return;
        }
        // For example, a max of 3 and a min of -1 become 3 and -3, which puts zero in the middle.
        // A range wholly above or below zero is left unchanged.
        if (isSubAxisSymmetric && subMaxValue > 0 && subMinValue < 0) {
            double bound = Math.max(subMaxValue, -subMinValue);
            subMaxValue = bound;
            subMinValue = -bound;
        }
        if (cachedCandles != null) {
            Paint bar = getPaint();
            bar.setStyle(Paint.Style.FILL);
            // Bars grow from zero clamped into the range. For example, with a range of 2..5 they
            // start at 2, the bottom of the area.
            float zero = getSubY(Math.max(subMinValue, Math.min(subMaxValue, 0)));
            for (int i = startIndex; i < endIndex && i < cachedCandles.size(); i++) {
                double v = cachedCandles.get(i).getNormValue();
                // A zero value uses the rising colour.
                bar.setColor(v >= 0 ? candlePostColor : candleNegaColor);
                float left = getXbyIndex(i);
                float y = getSubY(v);
                canvas.drawRect(left, Math.min(y, zero), left + candleSpace * 0.7f, Math.max(y, zero), bar);
            }
        }
        for (KLineObj<KCandleObj> obj : secondaryIndicatorLines) {
            if (obj == null || !obj.isDisplay() || obj.getLineData() == null) continue;
            drawSeries(canvas, obj, true);
        }
    }

    private void drawSeries(Canvas canvas, KLineObj<KCandleObj> obj, boolean sub) {
        Path path = new Path();
        boolean started = false;
        List<KCandleObj> data = obj.getLineData();
        for (int i = startIndex; i < endIndex && i < data.size(); i++) {
            double v = data.get(i).getNormValue();
            // Indicators have no value before their period is filled; those points are left out.
            if (!sub && v <= 0) continue;
            float x = getCenterX(getXbyIndex(i));
            // Main lines share the price scale with the candles. Sub lines use the sub range,
            // which drawSubIndicators sets before calling this, and they keep zero and negative
            // values.
            float y = sub ? getSubY(v) : getYbyPrice(v);
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else {
                path.lineTo(x, y);
            }
        }
        Paint paint = getPaint();
        // The stroke is the default paint from getPaint, so its width is borderStrokeWidth.
        paint.setColor(obj.getLineColor());
        canvas.drawPath(path, paint);
    }

    /** The highest high and lowest low of the window, each with a short pointer and its price. */
    private void drawMaxMin(Canvas canvas) {
        int maxIndex = -1;
        int minIndex = -1;
        for (int i = startIndex; i < endIndex && i < candleList.size(); i++) {
            KCandleObj candle = candleList.get(i);
            // The line chart plots only closes, so its extremes come from closes; other types use
            // highs and lows. Only a strictly greater or lower value replaces the current one, so
            // ties keep the earliest candle.
            double high = chartType == ChartType.LINE_PATH ? candle.getClose() : candle.getHigh();
            double low = chartType == ChartType.LINE_PATH ? candle.getClose() : candle.getLow();
            if (maxIndex < 0 || high > (chartType == ChartType.LINE_PATH ? candleList.get(maxIndex).getClose() : candleList.get(maxIndex).getHigh())) maxIndex = i;
            if (minIndex < 0 || low < (chartType == ChartType.LINE_PATH ? candleList.get(minIndex).getClose() : candleList.get(minIndex).getLow())) minIndex = i;
        }
        // With no visible candle there are no marks. minIndex is always set whenever maxIndex is.
        if (maxIndex < 0) return;
        drawExtreme(canvas, maxIndex, chartType == ChartType.LINE_PATH ? candleList.get(maxIndex).getClose() : candleList.get(maxIndex).getHigh());
        drawExtreme(canvas, minIndex, chartType == ChartType.LINE_PATH ? candleList.get(minIndex).getClose() : candleList.get(minIndex).getLow());
    }

    private void drawExtreme(Canvas canvas, int index, double price) {
        Paint paint = getTextPaintX();
        String text = KNumberUtil.beautifulDouble(price, numberScal);
        float x = getCenterX(getXbyIndex(index));
        float y = getYbyPrice(price);
        float arm = KDisplayUtil.dip2px(getContext(), 12);
        // A point right of the data area's middle gets its pointer and label on its left, and one
        // on the left half gets them on its right, so the label extends toward the middle.
        boolean toLeft = x > axisXleftWidth + getDataWidth() / 2;
        float endX = toLeft ? x - arm : x + arm;
        Paint line = getPaint();
        line.setColor(latitudeFontColor);
        canvas.drawLine(x, y, endX, y, line);
        float width = paint.measureText(text);
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent (ascent is negative) moves the baseline down so
        // the text is vertically centred on y.
        float baseline = y - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, toLeft ? endX - width - commonPadding : endX + commonPadding, baseline, paint);
    }

    /**
     * The live price: a dashed line from the newest point across the blank space on the right, a
     * price box at its end, and the pulsing dot on the point.
     */
    private void drawLivePrice(Canvas canvas) {
        int lastIndex = candleList.size() - 1;
        double price = liveClose();
        float y = getYbyPrice(price);
        // The whole live price mark is skipped when the price falls outside the main area, for
        // example after a vertical drag has moved the range.
        if (y < axisYtopHeight || y > axisYtopHeight + getDataHeightMian()) {
            return;
        }
        boolean lastVisible = lastIndex >= startIndex && lastIndex < endIndex;
        // When the newest candle has scrolled out of view, the dash starts at the left gutter and
        // no dot is drawn.
        float pointX = lastVisible ? getCenterX(getXbyIndex(lastIndex)) : axisXleftWidth;
        Paint dash = getPaint();
        dash.setColor(lineColor);
        dash.setPathEffect(dashPathEffect);
        // For example, with latitudeLineRightSpace 40 and an 8px slot, the dash ends 48px right of
        // the point, unless that passes the view width.
        float lineEnd = latitudeLineRightSpace > 0
                ? Math.min(getWidth(), pointX + latitudeLineRightSpace + candleSpace)
                : getWidth();
        Path path = new Path();
        path.moveTo(pointX, y);
        path.lineTo(lineEnd, y);
        canvas.drawPath(path, dash);

        String text = KNumberUtil.beautifulDouble(price, numberScal);
        Paint textPaint = getTextPaintX();
        textPaint.setTextSize(rightPriceTextSize);
        textPaint.setColor(relealTimePriceTextColor);
        // The box width is the text width plus one padding on each side.
        float textWidth = textPaint.measureText(text) + commonPadding * 2;
        float half = rightPriceHeight / 2f;
        Paint box = getPaint();
        box.setStyle(Paint.Style.FILL);
        box.setColor(lineColor);
        RectF rect;
        Path arrow = new Path();
        // At the left the arrow points right from the box's right edge, and at the right it points
        // left from the left edge. The triangle is drawn first, so the rounded box covers its
        // base.
        if (priceAtLeft) {
            rect = new RectF(axisXleftWidth, y - half, axisXleftWidth + textWidth, y + half);
            arrow.moveTo(rect.right, y - half);
            arrow.lineTo(rect.right + rightPriceTriangleHeight, y);
            arrow.lineTo(rect.right, y + half);
        } else {
            float right = getWidth() - commonPadding;
            rect = new RectF(right - textWidth, y - half, right, y + half);
            arrow.moveTo(rect.left, y - half);
            arrow.lineTo(rect.left - rightPriceTriangleHeight, y);
            arrow.lineTo(rect.left, y + half);
        }
        arrow.close();
        canvas.drawPath(arrow, box);
        canvas.drawRoundRect(rect, half / 3, half / 3, box);
        drawText(canvas, text, rect, textPaint);

        if (lastVisible) {
            // The point is handed to LatesView on every frame. The outer ring grows by getRadius
            // around a fixed 2.5dp core.
            latesView.setPointF(new android.graphics.PointF(pointX, y));
            Paint dot = getPaint();
            dot.setStyle(Paint.Style.FILL);
            dot.setColor(latesView.getRadiusColor());
            float dotRadius = KDisplayUtil.dip2px(getContext(), 2.5f);
            canvas.drawCircle(pointX, y, dotRadius + latesView.getRadius(), dot);
            dot.setColor(latesView.getCenterColor());
            canvas.drawCircle(pointX, y, dotRadius, dot);
        }
    }

    // ---------------------------------------------------------------- touches

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty charts fall back to View's handling, which also keeps moveCross from
        // reading an empty list.
        if (!touchEnable || candleList == null || candleList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so onScroll can ignore drags while a pinch is
        // in progress.
        scaleDetector.onTouchEvent(event);
        // While the cross line is up, moves and the lift are consumed here and never reach the
        // gesture detector, so a long press does not pan the chart.
        if (crossShowing) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                moveCross(event.getX());
                return true;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                hideCross();
                return true;
            }
        }
        gestureDetector.onTouchEvent(event);
        // On down, the parent is asked not to intercept, which keeps scrolling containers from
        // taking this gesture's drags away from the chart.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is claimed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void moveCross(float x) {
        touchX = x;
        // This finds the slot under x. For example, x 100 with a 4px gutter and an 8px slot gives
        // slot 12, so the index is startIndex + 12; it is then clamped between startIndex and the
        // last visible candle.
        int index = startIndex + (int) ((x - axisXleftWidth) / candleSpace);
        index = Math.max(startIndex, Math.min(Math.min(endIndex, candleList.size()) - 1, index));
        if (index < 0) return;
        touchIndex = index;
        KCandleObj candle = candleList.get(index);
        float centerX = getCenterX(getXbyIndex(index));
        // The cross sits on the stored close, not on the live glide price.
        float y = getYbyPrice(candle.getClose());
        if (crossLineView != null) {
            // The date pattern comes from the cycle's entry in BakSourceConfig and falls back to
            // month-day hour:minute.
            String pattern = BakSourceConfig.cycleDateFormats.containsKey(cycle)
                    ? BakSourceConfig.cycleDateFormats.get(cycle) : "MM-dd HH:mm";
            crossLineView.showCross(centerX, y, KNumberUtil.beautifulDouble(candle.getClose(), numberScal),
                    KDateUtil.formatDate(new Date(candle.getTimeLongKShow()), pattern));
        }
        if (showTips && crossLineMoveListener != null) {
            crossLineMoveListener.onCrossLineMove(candle, (int) x);
        }
    }

    private void hideCross() {
        // touchIndex returns to -1 as getTouchIndex describes, while touchX keeps its last value.
        crossShowing = false;
        touchIndex = -1;
        if (crossLineView != null) crossLineView.hideCross();
        if (crossLineMoveListener != null) crossLineMoveListener.onCrossLineHide();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Each new touch drops any pan left over from the previous drag.
            panRemainder = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) return true;
            // A drag goes to the axis of its larger component, and a tie pans horizontally.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                // Dragging right shows older candles: the window moves left.
                panRemainder += distanceX;
                // For example, with an 8px slot, 5px of drag leaves 5; a further 6px makes 11,
                // moves one candle and leaves 3. The int cast truncates toward zero, so -11
                // likewise moves -1 and leaves -3.
                int candles = (int) (panRemainder / candleSpace);
                if (candles != 0) {
                    panRemainder -= candles * candleSpace;
                    moveSize += candles;
                    postInvalidate();
                }
            } else if (allowYMove && getDataHeightMian() > 0) {
                // Dragging down shows higher prices: the range moves up by the dragged price.
                dragOffset -= (stopYdouble - startYdouble) * distanceY / getDataHeightMian();
                // For example, a price range of 10 across 200px dragged down 20px (distanceY -20)
                // adds 1 to dragOffset.
                postInvalidate();
            }
            return true;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            // Setting crossShowing sends the rest of this touch through moveCross in onTouchEvent
            // until the finger lifts.
            crossShowing = true;
            moveCross(e.getX());
            if (chartClickListener != null) chartClickListener.onLongPress();
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            touchX = e.getX();
            // A tap is offered to a close tag first, then to an order tag to expand (unless an
            // order is unfolded from outside), and only an unclaimed tap reaches the chart
            // listener.
            if (handleCloseClick(e.getX(), e.getY())) {
                return true;
            }
            if (!externalUnfold && handleExpandClick(e.getX(), e.getY())) {
                return true;
            }
            if (chartClickListener != null) chartClickListener.onSingleClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            // A double tap also brings the chart back to the newest candles and the full range.
            startIndex = 0;
            endIndex = 0;
            dragOffset = 0;
            postInvalidate();
            if (chartClickListener != null) chartClickListener.onDoubleClick();
            return true;
        }
    }
}

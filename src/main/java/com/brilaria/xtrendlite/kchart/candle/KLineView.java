/*
 * Draws a K-line chart on the layout, window and ranges kept by its base classes, and turns
 * touches into scrolling, zooming, a cross line and drawing-tool input. The setters store data in
 * inherited fields and post a redraw. onDraw first settles the window and ranges, then draws the
 * grid, then the clipped main and sub areas, then unclipped labels and overlays. Each touch goes
 * first to the AddKLineViewUtil singleton, and pinching and dragging reach the chart only when no
 * drawing claims the gesture. Dragging moves drawIndexEnd by whole candles.
 */
package com.brilaria.xtrendlite.kchart.candle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.cross.KCrossLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.listener.OnKChartClickListener;
import com.brilaria.xtrendlite.kchart.listener.OnKCrossLineMoveListener;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.kchart.view.DrawBaseView;
import com.brilaria.xtrendlite.kchart.view.DrawCurrentPriceView;
import com.brilaria.xtrendlite.kchart.view.DrawHoldSamplePrice;
import com.brilaria.xtrendlite.kchart.view.DrawRemindView;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line chart: candles (or a close line, or bars) with the main indicator lines above, the
 * sub indicator (volume, MACD bars or indicator lines) below, the current price, price-notice
 * lines, a held order's open or close mark and the user's drawings. Dragging moves through time,
 * pinching zooms, a long press shows the cross line (moved by dragging, hidden on release), taps
 * go to the drawing tools first and then to the click listener.
 */
public class KLineView extends KLineInitView {

    /**
     * Zoom limits for candleWidth in dp, converted to pixels with dip2px on every scale event.
     */
    private static final float MIN_CANDLE_DP = 3f;
    private static final float MAX_CANDLE_DP = 40f;

    private ChartType chartType = ChartType.CANDLE;
    private int upColor;
    private int downColor;
    private int lineColor;

    private KCrossLineView crossLineView;
    private OnKCrossLineMoveListener crossLineMoveListener;
    private OnKChartClickListener chartClickListener;
    /**
     * crossShowing holds from the long press that shows the cross until the finger lifts, and it
     * blocks scrolling. toolTouching marks a gesture owned by a drawing tool, and it blocks
     * pinching and scrolling.
     */
    private boolean crossShowing;
    private boolean toolTouching;
    /**
     * Drag distance in pixels that does not yet make a whole candle; it is reset on each
     * ACTION_DOWN.
     */
    private float scrollRemainder;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public KLineView(Context context) {
        super(context);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        upColor = ContextCompat.getColor(context, R.color.color_opt_gt);
        downColor = ContextCompat.getColor(context, R.color.color_opt_lt);
        // The close-line colour is a fixed ARGB value, not a resource.
        lineColor = 0xFF3D56FF;
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Long press must stay enabled, or onLongPress never fires and the cross line cannot
        // appear.
        gestureDetector.setIsLongpressEnabled(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float min = KDisplayUtil.dip2px(getContext(), MIN_CANDLE_DP);
                float max = KDisplayUtil.dip2px(getContext(), MAX_CANDLE_DP);
                // The scale factor multiplies the width, which is then clamped. An 8dp candle at
                // factor 1.5 becomes 12dp, and a 40dp candle stays at 40dp however far the fingers
                // spread.
                candleWidth = Math.max(min, Math.min(max, candleWidth * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- data

    /** The candles, oldest first; the window moves to the newest one. */
    @Override
    public void setkCandleObjList(List<KCandleObj> kCandleObjList) {
        super.setkCandleObjList(kCandleObjList);
        // New data always opens at the newest candle, and the decimals of the price labels come
        // from getKPricePoint.
        showIndexEnd = true;
        numberScal = getKPricePoint();
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setMainLineData(List<KLineObj<KCandleObj>> mainLineData) {
        this.mainLineData = mainLineData;
        postInvalidate();
    }

    public void setSubLineData(List<KLineObj<KCandleObj>> subLineData) {
        this.subLineData = subLineData;
        postInvalidate();
    }

    /** Bars of the sub chart (MACD), index-aligned with the candles. */
    public void setSubList(List<KCandleObj> subList) {
        this.subList = subList;
        postInvalidate();
    }

    public void setMainNormal(String mainNormal) {
        this.mainNormal = mainNormal;
        postInvalidate();
    }

    public String getMainNormal() {
        return mainNormal;
    }

    public void setSubNormal(String subNormal) {
        this.subNormal = subNormal;
        postInvalidate();
    }

    public String getSubNormal() {
        return subNormal;
    }

    public void setChartType(ChartType chartType) {
        // A null type falls back to candles, so drawPrices always has a type to draw.
        this.chartType = chartType == null ? ChartType.CANDLE : chartType;
        postInvalidate();
    }

    public ChartType getChartType() {
        return chartType;
    }

    /** Dashed lines at the prices of the user's price notices. */
    public void setHelpLineForProductNotice(List<ProductDetailEvent> notices) {
        List<DrawBaseView> lines = new ArrayList<>();
        if (notices != null) {
            for (ProductDetailEvent notice : notices) {
                if (notice != null) {
                    lines.add(new DrawRemindView(getContext(), notice));
                }
            }
        }
        // The whole list is replaced each time; a null notices list leaves it empty, which removes
        // all lines.
        productNoticePaints = lines;
        postInvalidate();
    }

    /** Marks where a held order was opened (or, when closed, closed); null removes the mark. */
    public void setSignHoldData(TradeOrder signHold) {
        if (signHold == null) {
            drawHoldSamplePrice = null;
        } else {
            // An order counts as closed when its close time is non-empty. Tab type "1" then marks
            // the closing candle and "2" marks the opening candle (see holdSampleTime).
            boolean closed = signHold.getCloseTime() != null && !signHold.getCloseTime().isEmpty();
            drawHoldSamplePrice = new DrawHoldSamplePrice(getContext(), closed ? "1" : "2",
                    String.valueOf(signHold.getOrderType()), signHold.getCreateTime(), signHold.getCloseTime());
        }
        postInvalidate();
    }

    /**
     * Marks a held order: tabType "1" (closed) marks the candle of closeTime, any other that of
     * createTime; no createTime removes the mark. With centre, the window moves so the marked
     * candle is in the middle, until the chart is dragged.
     */
    public void setHoldSample(String tabType, String orderType, String createTime, String closeTime, boolean centre) {
        if (TextUtils.isEmpty(createTime)) {
            drawHoldSamplePrice = null;
            isFirstMiddle = false;
        } else {
            drawHoldSamplePrice = new DrawHoldSamplePrice(getContext(), tabType, orderType, createTime, closeTime);
            // isFirstMiddle is read by initDrawCount and cleared by onScroll once the user drags.
            isFirstMiddle = centre;
        }
        postInvalidate();
    }

    @Override
    protected void initDrawCount() {
        if (isFirstMiddle && drawHoldSamplePrice != null) {
            // drawIndexMiddle must be found before super.initDrawCount, which centres the window
            // on it.
            drawIndexMiddle = getHoldSampleIndex(kCandleObjList, holdSampleTime());
        }
        super.initDrawCount();
    }

    private String holdSampleTime() {
        // Tab "1" is a closed order, so its mark sits at the close time; any other tab uses the
        // open time.
        return "1".equals(drawHoldSamplePrice.getTabType()) ? drawHoldSamplePrice.getCloseTime() : drawHoldSamplePrice.getCreateTime();
    }

    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
    }

    public void setOnKCrossLineMoveListener(OnKCrossLineMoveListener listener) {
        this.crossLineMoveListener = listener;
    }

    public void setOnKChartClickListener(OnKChartClickListener listener) {
        this.chartClickListener = listener;
    }

    // ---------------------------------------------------------------- positions

    /** The price at height y of the main area. */
    public double getPriceByY(float y) {
        // The bottom of the main data area maps to startYdouble and its top (axisYtopHeight) maps
        // to stopYdouble, linearly. With a 100 to 110 range over 200 px, a y 100 px above the
        // bottom gives 105.
        float bottom = getHeight() * mainF - axisYmiddleHeight;
        float height = getDataHeightMian();
        // A zero or negative area height, as in a view too small for its margins, would divide by
        // zero.
        if (height <= 0) {
            return startYdouble;
        }
        return startYdouble + (bottom - y) * (stopYdouble - startYdouble) / height;
    }

    /** The index of the candle slot at x (it may lie beyond the data). */
    public int getIndexByX(float x) {
        if (candleWidth <= 0) {
            return drawIndexStart;
        }
        // Flooring makes x left of the data area give an index below drawIndexStart. With
        // candleWidth 10 and axisXleftWidth 4, x = 37 gives floor(3.3) = 3, so the result is
        // drawIndexStart + 3.
        return drawIndexStart + (int) Math.floor((x - axisXleftWidth) / candleWidth);
    }

    /** The time of the candle slot at x. */
    public long getTouchIndex(float x) {
        return getTimeLongByKIndex(getIndexByX(x));
    }

    /**
     * The start time of candle index; beyond the newest candle it goes on by whole periods of the
     * chart's cycle.
     */
    public long getTimeLongByKIndex(int index) {
        if (kCandleObjList == null || kCandleObjList.isEmpty()) {
            return 0;
        }
        int last = kCandleObjList.size() - 1;
        if (index <= last) {
            // A negative index falls back to the first candle's time.
            return kCandleObjList.get(Math.max(0, index)).getTimeLongKShow();
        }
        // An unknown or null cycle gives a step of 0, so every slot past the newest candle has the
        // newest candle's time. With a step of 60000, index last+3 gives the last time + 180000.
        Long space = cycle == null ? null : BakSourceConfig.CYCLE_SPACE.get(cycle);
        long step = space == null ? 0 : space;
        return kCandleObjList.get(last).getTimeLongKShow() + (index - last) * step;
    }

    private float ySub(double value) {
        double range = subMaxValue - subMinValue;
        float top = getHeight() * mainF;
        if (range == 0) {
            return top + getDataHeightSub();
        }
        // subMaxValue maps to the top of the sub area (height * mainF) and subMinValue to its
        // bottom. A zero range puts every value at the bottom.
        return top + (float) ((subMaxValue - value) / range * getDataHeightSub());
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no width, nothing is drawn and the ranges are left as they were.
        if (kCandleObjList == null || kCandleObjList.isEmpty() || getWidth() == 0) {
            return;
        }
        // initWidth and then initTitleValue settle the window and value ranges that every later
        // drawing step uses, so they must run first.
        initWidth();
        if (stopYdouble == startYdouble) {
            // A flat range: open it by one unit of the last decimal around the price.
            double unit = Math.pow(10, -numberScal);
            startYdouble -= unit;
            // The range then has a nonzero span. With numberScal 2 and a flat price of 1.25, it
            // becomes 1.24 to 1.26.
            stopYdouble += unit;
        }
        initTitleValue(canvas);
        drawLatitudeLine(canvas);
        drawLongitudeLineTitle(canvas);

        int save = canvas.save();
        // Clipping to the main data area keeps candles and lines that leave the price range out of
        // the margins and the sub area. restoreToCount removes exactly this clip.
        canvas.clipRect(axisXleftWidth, axisYtopHeight, axisXleftWidth + getDataWidth(), getHeight() * mainF - axisYmiddleHeight);
        drawPrices(canvas);
        drawLines(canvas, mainLineData, false);
        canvas.restoreToCount(save);

        save = canvas.save();
        // The sub clip starts at height * mainF, below the gap, and ends above the bottom margin.
        canvas.clipRect(axisXleftWidth, getHeight() * mainF, axisXleftWidth + getDataWidth(), getHeight() - axisYbottomHeight);
        drawSub(canvas);
        canvas.restoreToCount(save);

        // Labels, the current price, notice lines, the hold mark and the user's drawings come
        // after the clips are removed, so they are drawn unclipped and on top.
        drawLatitudeTitle(canvas);
        drawCurrentPrice(canvas);
        drawNoticeLines(canvas);
        drawHoldSample(canvas);
        AddKLineViewUtil.getInstance().onDraw(canvas);
    }

    private void drawPrices(Canvas canvas) {
        Paint paint = getPaint();
        if (chartType == ChartType.LINE_PATH) {
            Path path = new Path();
            boolean first = true;
            // Both bounds are checked, so a window end past the list never reads beyond the data.
            for (int i = drawIndexStart; i < drawIndexEnd && i < kCandleObjList.size(); i++) {
                float x = getXbyIndexMiddle(i);
                float y = getYbyPrice(kCandleObjList.get(i).getClose());
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(lineColor);
            paint.setStrokeWidth(KDisplayUtil.dip2px(getContext(), 1.5f));
            canvas.drawPath(path, paint);
            return;
        }
        // The body takes 88% of the slot, leaving a gap between neighbouring candles.
        float bodyWidth = candleWidth * 0.88f;
        for (int i = drawIndexStart; i < drawIndexEnd && i < kCandleObjList.size(); i++) {
            KCandleObj candle = kCandleObjList.get(i);
            // Equal open and close counts as up.
            boolean up = candle.getClose() >= candle.getOpen();
            paint.setColor(up ? upColor : downColor);
            float left = getXbyIndex(i);
            float center = left + bodyWidth / 2f;
            float open = getYbyPrice(candle.getOpen());
            float close = getYbyPrice(candle.getClose());
            float high = getYbyPrice(candle.getHigh());
            float low = getYbyPrice(candle.getLow());
            paint.setStyle(Paint.Style.FILL);
            // The wick runs from high to low through the body's centre, in the same colour.
            canvas.drawLine(center, high, center, low, paint);
            if (chartType == ChartType.AMERICAN_LINE) {
                // American line: the open tick points left of the wick and the close tick points
                // right.
                canvas.drawLine(left, open, center, open, paint);
                canvas.drawLine(center, close, left + bodyWidth, close, paint);
            } else {
                float top = Math.min(open, close);
                // The body is at least 1 px tall, so a candle whose open equals its close stays
                // visible.
                float bottom = Math.max(Math.max(open, close), top + 1);
                canvas.drawRect(left, top, left + bodyWidth, bottom, paint);
            }
        }
    }

    /** The indicator lines, in the main (price) area or the sub area. */
    private void drawLines(Canvas canvas, List<KLineObj<KCandleObj>> lines, boolean sub) {
        if (lines == null) {
            return;
        }
        Paint paint = getPaint();
        paint.setStrokeWidth(KDisplayUtil.dip2px(getContext(), 1f));
        for (KLineObj<KCandleObj> line : lines) {
            if (line == null || line.getLineData() == null) {
                continue;
            }
            List<KCandleObj> data = line.getLineData();
            paint.setColor(line.getLineColor());
            Path path = new Path();
            boolean started = false;
            for (int i = drawIndexStart; i < drawIndexEnd && i < data.size(); i++) {
                double value = data.get(i).getNormValue();
                // A zero is a value not yet defined (the first candles of a moving average).
                if (value == 0) {
                    // Restarting the path leaves a gap instead of drawing a line across the
                    // undefined values.
                    started = false;
                    continue;
                }
                float x = getXbyIndexMiddle(i);
                // Sub lines use the sub range and main lines use the price range.
                float y = sub ? ySub(value) : getYbyPrice(value);
                if (!started) {
                    path.moveTo(x, y);
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawSub(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        float bodyWidth = candleWidth * 0.88f;
        // VOL bars run from zero to the volume and are coloured by their candle's direction. MACD
        // bars come from subList. Any other sub indicator shows only its lines.
        if ("VOL".equals(subNormal)) {
            for (int i = drawIndexStart; i < drawIndexEnd && i < kCandleObjList.size(); i++) {
                KCandleObj candle = kCandleObjList.get(i);
                paint.setColor(candle.getClose() >= candle.getOpen() ? upColor : downColor);
                float left = getXbyIndex(i);
                canvas.drawRect(left, ySub(candle.getVol()), left + bodyWidth, ySub(0), paint);
            }
        } else if ("MACD".equals(subNormal) && subList != null) {
            for (int i = drawIndexStart; i < drawIndexEnd && i < subList.size(); i++) {
                KCandleObj bar = subList.get(i);
                // A bar runs from its low to its high, one of which is zero.
                paint.setColor(bar.getHigh() > 0 ? upColor : downColor);
                float left = getXbyIndex(i);
                float center = left + bodyWidth / 2f;
                // The stroke is a third of the body width and at least 1 px.
                paint.setStrokeWidth(Math.max(1f, bodyWidth / 3f));
                canvas.drawLine(center, ySub(bar.getHigh()), center, ySub(bar.getLow()), paint);
            }
        }
        // Sub lines are always drawn over the bars.
        drawLines(canvas, subLineData, true);
    }

    private void drawCurrentPrice(Canvas canvas) {
        // The newest candle's close, even when that candle is outside the window.
        KCandleObj last = kCandleObjList.get(kCandleObjList.size() - 1);
        float y = getYbyPrice(last.getClose());
        // The price line is skipped when the price falls outside the main data area.
        if (y < axisYtopHeight || y > axisYtopHeight + getDataHeightMian()) {
            return;
        }
        DrawCurrentPriceView priceView = new DrawCurrentPriceView(getContext(), last);
        // The current-price view in currentPrice is replaced on every draw.
        currentPrice = priceView;
        float left = axisXleftWidth;
        float right = axisXleftWidth + getDataWidth();
        priceView.drawLineSell(canvas, left, y, left, right, false);
        priceView.drawSellPrice(canvas, left, y, left, right, false);
    }

    private void drawNoticeLines(Canvas canvas) {
        if (productNoticePaints == null) {
            return;
        }
        float left = axisXleftWidth;
        float right = axisXleftWidth + getDataWidth();
        for (DrawBaseView view : productNoticePaints) {
            ProductDetailEvent notice = view.getRemindData();
            if (notice == null) {
                continue;
            }
            // The notice's price comes from customizedProfit. A value that cannot be parsed is
            // skipped instead of being drawn at a made-up price.
            double price = NumberUtils.parseDoubleOrDefault(notice.getCustomizedProfit(), Double.NaN);
            if (Double.isNaN(price)) {
                continue;
            }
            float y = getYbyPrice(price);
            if (y < axisYtopHeight || y > axisYtopHeight + getDataHeightMian()) {
                continue;
            }
            view.drawLineView(canvas, y, y, left, right);
            view.drawTopView(canvas, y, y, left, right);
        }
    }

    private void drawHoldSample(Canvas canvas) {
        if (drawHoldSamplePrice == null) {
            return;
        }
        // The index is looked up again from the time on every draw, so the mark follows new data.
        // It is drawn only while that candle is in the window.
        int index = getHoldSampleIndex(kCandleObjList, holdSampleTime());
        if (index < drawIndexStart || index >= drawIndexEnd) {
            return;
        }
        float x = getXbyIndexMiddle(index);
        float top = getYbyPrice(kCandleObjList.get(index).getHigh());
        // The mark is placed above the candle's high.
        drawHoldSamplePrice.drawTopView(canvas, x, top, 0, axisXleftWidth + getDataWidth());
    }

    // ---------------------------------------------------------------- touch

    private void showCross(float x, float y) {
        // x is clamped to the visible candles. With a window of 10 to 50 over 45 candles, a touch
        // past the end selects candle 44.
        int index = Math.max(drawIndexStart, Math.min(getIndexByX(x), Math.min(drawIndexEnd, kCandleObjList.size()) - 1));
        if (index < 0) {
            return;
        }
        KCandleObj candle = kCandleObjList.get(index);
        float crossX = getXbyIndexMiddle(index);
        // crossY is clamped to the main area, so the price label never leaves the price range.
        float crossY = Math.max(axisYtopHeight, Math.min(y, axisYtopHeight + getDataHeightMian()));
        crossShowing = true;
        if (crossLineView != null) {
            // The price label is rounded to numberScal decimals, and the time is formatted for the
            // chart's cycle.
            crossLineView.showCross(crossX, crossY,
                    KNumberUtil.beautifulDouble(getPriceByY(crossY), numberScal),
                    DateUtils.formatKLineTime(getContext(), candle.getTimeLongKShow(), cycle));
        }
        if (crossLineMoveListener != null) {
            crossLineMoveListener.onCrossLineMove(candle, (int) crossX);
        }
    }

    private void hideCross() {
        crossShowing = false;
        if (crossLineView != null) {
            crossLineView.hideCross();
        }
        if (crossLineMoveListener != null) {
            crossLineMoveListener.onCrossLineHide();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data the view falls back to default touch handling.
        if (kCandleObjList == null || kCandleObjList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        AddKLineViewUtil tools = AddKLineViewUtil.getInstance();
        ViewGroup group = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scrollRemainder = 0;
            // Scrolling parents cannot take the drag from the chart until the finger lifts, when
            // this is undone further down.
            getParent().requestDisallowInterceptTouchEvent(true);
            // A drawing under the finger (or one being placed) takes the gesture.
            toolTouching = group != null && tools.onTouchActionDown(group, event);
        } else if (action == MotionEvent.ACTION_MOVE && group != null) {
            if (tools.onTouchActionMove(group, event)) {
                // Once a tool claims a move, toolTouching stays true until the gesture ends.
                toolTouching = true;
            }
        }
        if (toolTouching) {
            invalidate();
        } else {
            // Pinch zoom runs only when no drawing owns the gesture.
            scaleDetector.onTouchEvent(event);
        }
        // Taps still count while drawing: they place the points of a new drawing.
        gestureDetector.onTouchEvent(event);
        if (crossShowing && action == MotionEvent.ACTION_MOVE) {
            // While the cross is showing, each move repositions it; onScroll returns early, so the
            // chart does not scroll.
            showCross(event.getX(), event.getY());
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (toolTouching && group != null) {
                // The drawing tools are told that the finger lifted.
                tools.onTouchActionCancel(group, event);
                invalidate();
            }
            toolTouching = false;
            if (crossShowing) {
                hideCross();
            }
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // With data present, every event is consumed, so the parent's click handling never sees
        // these touches.
        return true;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Returning true on down is what lets GestureDetector deliver the later scroll,
            // long-press and tap callbacks.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            // No scrolling while the cross is shown, a tool owns the gesture or a pinch is in
            // progress.
            if (crossShowing || toolTouching || scaleDetector.isInProgress() || candleWidth <= 0) {
                return false;
            }
            // Dragging right shows older candles.
            scrollRemainder += distanceX;
            // Only whole candles move the window. With candleWidth 10, distances of 7 and then 8
            // add up to 15, which moves 1 candle and keeps 5 for the next scroll.
            int candles = (int) (scrollRemainder / candleWidth);
            if (candles != 0) {
                scrollRemainder -= candles * candleWidth;
                int size = kCandleObjList.size();
                // drawIndexEnd stays between a full window and the newest candle. With 100 candles
                // and drawCount 40, a value of 38 becomes 40 and a value of 105 becomes 100.
                drawIndexEnd = Math.max(Math.min(drawCount, size), Math.min(size, drawIndexEnd + candles));
                showIndexEnd = false;
                // The user's position is kept: the next layout neither jumps to the newest candle
                // nor recentres on a hold mark.
                isFirstMiddle = false;
                invalidate();
            }
            return true;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            // A drawing tool that takes the long press stops the cross from appearing.
            if (AddKLineViewUtil.getInstance().onLongPress(e)) {
                return;
            }
            if (chartClickListener != null) {
                chartClickListener.onLongPress();
            }
            showCross(e.getX(), e.getY());
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            if (AddKLineViewUtil.getInstance().onSingleTapConfirmed(e)) {
                invalidate();
                return true;
            }
            // Taps go in order to the drawing tools, then the hold mark (which calls
            // holdBackListener), then the trade order views, then the click listener.
            if (drawHoldSamplePrice != null && drawHoldSamplePrice.clickFindView(e.getX(), e.getY())) {
                if (holdBackListener != null) {
                    holdBackListener.back();
                }
                return true;
            }
            if (isClickTradeOrderView(e.getX(), e.getY())) {
                return true;
            }
            // Without a listener the tap is not consumed.
            return chartClickListener != null && chartClickListener.onSingleClick();
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            // A drawing tool gets the double tap before the listener does.
            if (AddKLineViewUtil.getInstance().onDoubleTap(e)) {
                invalidate();
                return true;
            }
            return chartClickListener != null && chartClickListener.onDoubleClick();
        }
    }
}

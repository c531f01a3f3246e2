/*
 * Draws a price chart on a canvas, as candles or as a line through closing prices, and layers
 * option-trade markers over it. initWidth sets the side margins and then calls initDrawCount.
 * initDrawCount picks the visible window startIndex..endIndex and calls initMaxMinValue, which
 * sets the price bounds startYdouble and stopYdouble. getXbyIndex, getYbyPrice and every draw
 * method read those values, so that chain has to run before anything is drawn. The draw passes
 * also refill the hit-rectangle maps that the tap handlers read afterwards. Changes to the
 * expanded order are posted on EventBus as OptionTradeOrderEvent and followed by postInvalidate.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDateUtil;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.view.LatesView;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeOrderEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: K线初始化
 */
public class KLineInitView extends KLineBaseView {

    /**
     * Tag passed to every LogUtil2 call in this class.
     */
    String logTag = "KLineInitView";

    /**
     * initMaxMinValue lets main-chart indicator values widen the price range only when this is not
     * exactly "-100".
     */
    protected String indicatorType = "MA";//主图指标类型, -100 表示不显示
    protected String subIndicatorType = "VOL";//副图指标类型

    protected List<KCandleObj> candleList;//K线数据
    protected List<KCandleObj> cachedCandles;
    protected List<KLineObj<KCandleObj>> indicatorLines;//主图指标线
    protected List<KLineObj<KCandleObj>> secondaryIndicatorLines;//副图指标线 KLineObj

    /**
     * Used as a key into BakSourceConfig.cycleDateFormats and cycleIntervals. findOrderIndex
     * unboxes cycleIntervals.get(cycle) directly, so the key must exist whenever orders are
     * placed, or unboxing throws a NullPointerException.
     */
    protected String cycle;//周期 (数据)
    TradeProduct currentProduct; //当前产品
    /**
     * Replaced by setHoldList and read by drawHoldOrders; every order in it except the expanded
     * one is drawn as a dot.
     */
    List<OptionTradeOrder> holdOrderList;

    /**
     * Order drawn by drawExpandedOrder with its take-profit and stop-loss lines. drawHoldOrders
     * and buildHoldSignature skip it, and its two prices can widen the vertical range in
     * initMaxMinValue.
     */
    OptionTradeOrder expandOrderObj;//展开的订单

    public LatesView latesView;

    /**
     * These pixel defaults only hold until init overwrites them with dp-based sizes for the device
     * density.
     */
    float orderCircleSize = 32;
    float holdCircleSize = 30;
    float arrowHalfWidth = 14;
    float arrowHalfHeight = 10;

    float priceTagHeight = 36;
    float orderTextSize = 20;
    float guideTextSize = 20;
    float labelPadding = 10;

    protected String closeText = "";
    /**
     * Order ids from the previous setHoldList call, joined together. A new list only forces a
     * redraw when its joined ids differ from these.
     */
    String lastHoldSignature = "";
    /**
     * Cleared when the user taps a held-order dot, so a later setHoldList stops picking an order
     * on its own and leaves the user's choice in place.
     */
    protected boolean autoExpandOrder = true;
    protected boolean longPressEnabled = true;

    /**
     * handleLongPressClick tests slot 0 and then slot 1, returning 1 or 2 on a hit; a null slot
     * never matches.
     */
    RectF[] longPressRects = new RectF[2];
    /**
     * Rebuilt on each drawHoldOrders pass, so taps are tested only against dots from the last
     * draw. RectF compares by its coordinates, so two dots with identical bounds share one key and
     * the later order replaces the earlier.
     */
    HashMap<RectF, OptionTradeOrder> holdOrderRects = new HashMap<>();
    /**
     * Cleared at the start of each drawExpandedOrder and filled only while the close button is
     * shown.
     */
    HashMap<RectF, OptionTradeOrder> closeOrderRects = new HashMap<>();

    protected int sellPriceColor = Color.parseColor("#FF4164");
    protected int neutralPriceColor = Color.parseColor("#AEB9DB");

    /**
     * Added to both price bounds at the end of initMaxMinValue. With 99..111 and an offset of 2
     * the bounds become 101..113, so every price is drawn lower on screen.
     */
    protected double dragOffset = 0;

    /**
     * Decoded once in init and drawn to the right of closeText in the tag under the expanded
     * order.
     */
    protected Bitmap closeBitmap = null;
    /**
     * Share of drawCount used to place the default window. With drawCount 50 and 200 candles,
     * endCount is 40 and the first window starts at 160, so 40 candles fill the left part and the
     * right side stays empty.
     */
    float rightMarginRatio = 0.8f;  //右侧预留比例
    float spareRatio = 0.7f;

    /**
     * Number of candles to shift the window by. It is applied once by the next initDrawCount and
     * then reset to 0.
     */
    protected int moveSize = 0;  //展示区间位移

    /**
     * Each constructor calls init after the base constructor, so the sizes, the bitmap and the
     * text exist before any draw.
     */
    public KLineInitView(Context context) {
        super(context);
        init(context);
    }

    public KLineInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KLineInitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Turns the layout sizes from dp into pixels for the current density and loads the close icon
     * and label from resources.
     */
    protected void init(Context context) {
        spslPriceQABgSize = KDisplayUtil.dip2px(context, 11);
        spslPriceQATextSize = KDisplayUtil.dip2px(context, 7);
        orderCircleSize = KDisplayUtil.dip2px(context, 16);
        holdCircleSize = KDisplayUtil.dip2px(context, 15);
        arrowHalfWidth = KDisplayUtil.dip2px(context, 7);
        arrowHalfHeight = KDisplayUtil.dip2px(context, 5);
        priceTagHeight = KDisplayUtil.dip2px(context, 18);
        orderTextSize = KDisplayUtil.dip2px(context, 10);
        labelPadding = KDisplayUtil.dip2px(context, 5);
        guideTextSize = KDisplayUtil.dip2px(context, 10);
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.optiontrade_nearby_close);
        closeText = context.getString(R.string.s6_243);
    }

    /**
     * 初始化最大最小值
     */
    protected void initMaxMinValue() {
        // With no candles the previous bounds are left unchanged, and nothing below runs.
        if (candleList == null || candleList.size() == 0) return;
        // Walks only the visible slots from startIndex to endIndex - 1, skipping any index that
        // falls outside the list.
        for (int i = startIndex; i < endIndex; i++) {
            if (i < 0 || i > candleList.size() - 1) continue;
            KCandleObj candle = candleList.get(i);
            // The first visible candle seeds all four values; later candles can only widen them.
            if (i == startIndex) {//第一条
                // Line mode draws only closing prices, so highs and lows are left out and the line
                // fills the full height.
                if (chartType == ChartType.LINE_PATH) {
                    maxValue = candle.getClose();
                    minValue = candle.getClose();
                    candleMaxValue = candle.getClose();
                    candleMinValue = candle.getClose();
                } else {
                    maxValue = candle.getHigh();
                    minValue = candle.getLow();
                    candleMaxValue = candle.getHigh();
                    candleMinValue = candle.getLow();
                }
            } else {
                // The same rule as the seeding step: closes only in line mode, highs and lows
                // otherwise.
                if (chartType == ChartType.LINE_PATH) {
                    maxValue = Math.max(maxValue, candle.getClose());
                    minValue = Math.min(minValue, candle.getClose());
                    candleMaxValue = Math.max(candleMaxValue, candle.getClose());
                    candleMinValue = Math.min(candleMinValue, candle.getClose());
                } else {
                    maxValue = Math.max(maxValue, candle.getHigh());
                    minValue = Math.min(minValue, candle.getLow());
                    candleMaxValue = Math.max(candleMaxValue, candle.getHigh());
                    candleMinValue = Math.min(candleMinValue, candle.getLow());
                }
            }
                // Each indicator line can raise the maximum. It can lower the minimum only with a
                // positive value, so zero values (for example before an average has enough
                // candles) cannot pull the range down to 0. Lines shorter than i are skipped.
                if (!indicatorType.equals("-100")) {//存在主图指标线时才判断
                    if (indicatorLines != null && indicatorLines.size() > 0) {
                        for (KLineObj<KCandleObj> obj : indicatorLines) {
                            if (obj == null || obj.getLineData() == null || i >= obj.getLineData().size()) continue;
                            //如果有指标则进行指标max/min 的比较
                            if (maxValue < obj.getLineData().get(i).getNormValue()) {
                                maxValue = obj.getLineData().get(i).getNormValue();
                            }
                            // 不将0值作为指标的最小值
                            if (minValue > obj.getLineData().get(i).getNormValue() && obj.getLineData().get(i).getNormValue() > 0) {
                                minValue = obj.getLineData().get(i).getNormValue();
                            }
                        }
                    }
                }
        }
        //副图上下对称
        if (isSubAxisSymmetric) {
            // Only a range that crosses zero is mirrored. For example, 3 and -1 become 3 and -3,
            // so zero sits in the middle of the sub chart. The values already in subMaxValue and
            // subMinValue are used as they are.
            if (subMaxValue > 0 && subMinValue < 0) {//最大值大于0，最小值小于0
                if (subMaxValue > Math.abs(subMinValue)) {//正数绝对值大于负数绝对值
                    subMinValue = -subMaxValue;
                } else {
                    subMaxValue = -subMinValue;
                }
            }
        }
        LogUtil2.logError(logTag, "maxValue=" + maxValue + "  minValue=" + minValue);
        //保证上下的精度一致
        if (KNumberUtil.getPointPow("" + maxValue) != KNumberUtil.getPointPow("" + minValue)) {
            maxValue = KNumberUtil.format4Doule("" + maxValue, numberScal, 1);
            minValue = KNumberUtil.format4Doule("" + minValue, numberScal, 1);
        }
        LogUtil2.logError(logTag, "00maxValue=" + maxValue + "  minValue=" + minValue);
        //加入最新价
        LogUtil2.logError(logTag, "latesView.getPointY()=" + latesView.getPointY());
        // The animated latest price can widen the range only while the newest candle is visible,
        // latesView has a point (y is not -1) and an animated candle exists. latesView must
        // therefore be set before this runs.
        if (endIndex == candleList.size() &&
                latesView.getPointY() != -1f &&
                latesView.getAniCandle() != null) {
            maxValue = Math.max(maxValue, latesView.getAniCandle().getClose());
            minValue = Math.min(minValue, latesView.getAniCandle().getClose());
        }
        //补充计算
        onMaxMinValueCalculated();

        LogUtil2.logError(logTag, "01maxValue=" + maxValue + "  minValue=" + minValue);
        //确定startY,stopY,并进行居中处理，使线可以处于画板中央
        double spareDouble = (maxValue - minValue);//差值，确认画板的高度
        if (spareDouble == 0) spareDouble = 1;
        startYdouble = minValue - spareDouble / latitudeLineNumber / 2d;//底部留白
        stopYdouble = maxValue + spareDouble / latitudeLineNumber / 2d;//顶部留白

        LogUtil2.logError(logTag, "02startYdouble=" + startYdouble + " stopYdouble=" + stopYdouble);

        //止盈止损画线，需要拓展画板
        List<KCandleObj> candleObjList = candleList;
        double data = candleObjList.get(candleObjList.size() - 1).getClose();
        double stopProfitValue = getTakeProfitPrice(data);
        double stopLossValue = getStopLossPrice(data);

        // For buy type "2" the order's take-profit is the upper candidate and its stop-loss the
        // lower one; for other buy types the two are swapped. Double.parseDouble throws on a null
        // or non-numeric price string.
        if (expandOrderObj != null) {
            if ("2".equals(expandOrderObj.getBuyType())) { //涨
                stopProfitValue = Math.max(stopProfitValue, Double.parseDouble(expandOrderObj.getStopProfitPrice()));
                stopLossValue = Math.min(stopLossValue, Double.parseDouble(expandOrderObj.getStopLossPrice()));
            } else { //跌
                stopProfitValue = Math.max(stopProfitValue, Double.parseDouble(expandOrderObj.getStopLossPrice()));
                stopLossValue = Math.min(stopLossValue, Double.parseDouble(expandOrderObj.getStopProfitPrice()));
            }
        }
        //处理拓展边界
        if (stopProfitValue > stopYdouble) {
            stopYdouble = stopProfitValue + (maxValue - minValue) / latitudeLineNumber / 2d;
        }
        if (stopLossValue < startYdouble) {
            startYdouble = stopLossValue - (maxValue - minValue) / latitudeLineNumber / 2d;
        }

        // Both branches apply the same shift and differ only in their log text.
        if (dragOffset > 0) {
            stopYdouble += dragOffset;
            startYdouble += dragOffset;
            LogUtil2.error(logTag, "在Y轴向下滑动" + dragOffset);
        } else if (dragOffset < 0) {
            stopYdouble += dragOffset;
            startYdouble += dragOffset;
            LogUtil2.error(logTag, "在Y轴向上滑动" + dragOffset);
        }

        LogUtil2.logError(logTag, "02startYdouble=" + startYdouble + " stopYdouble=" + stopYdouble);
    }

    /**
     * 根据Y轴范围生成左右两侧的刻度文字
     */
    protected void initTitleValue(Canvas canvas) {
        axisYleftTitles.clear();
        axisYrightTitles.clear();
        double step = (stopYdouble - startYdouble) / (latitudeLineNumber - 1);
        for (int i = 0; i < latitudeLineNumber; i++) {
            double value = startYdouble + i * step;
            if (isRightYTitle) {
                axisYrightTitles.add("" + KNumberUtil.beautifulDouble(value, numberScal));
            }
            if (isLeftYTitle) {
                axisYleftTitles.add("" + KNumberUtil.beautifulDouble(value, numberScal));
            }
        }
    }

    /***
     * 设置左右两侧的宽度
     */
    protected void initWidth() {
        if (candleList == null || candleList.size() == 0) return;
        Paint paint = getTextPaintX();
        String temp = "" + candleList.get(0).getOpen();//首位数据
        if (!yTitleInside) {
            if (isLeftYTitle) {//预留左侧数值展示宽度
                float textWidth = paint.measureText(temp);
                if (axisXleftWidth < textWidth) {
                    axisXleftWidth = textWidth + KDisplayUtil.dip2px(getContext(), 10);
                }
            } else {
                axisXleftWidth = commonPadding;
            }
            if (isRightYTitle) {
                axisXrightWidth = paint.measureText(temp) + KDisplayUtil.dip2px(getContext(), 10);
            } else {
                axisXrightWidth = commonPadding;
            }
        } else {
            axisXleftWidth = commonPadding;
            axisXrightWidth = commonPadding;//默认宽度
        }
        initDrawCount();
    }

    /**
     * 根据当前宽度计算 drawCount 等  -> 决定 startIndex  endIndex 显示区间
     */
    protected void initDrawCount() {
        if (candleList == null || candleList.size() == 0) return;
        // Rounds the number of slots that fit and then spreads the width evenly over them. For
        // example, a 1000px data width with a 30px space gives 33.3; if roundUp gives 34,
        // candleSpace becomes about 29.4.
        drawCount = KNumberUtil.roundUp(getDataWidth() / candleSpace);
        candleSpace = getDataWidth() / drawCount;
        //折线模式多计算一个
        if (chartType == ChartType.LINE_PATH) {
            // In line mode getCenterX puts each point on its slot's left edge, so one extra point
            // is needed for the line to reach the right edge.
            ++drawCount;
        }

        LogUtil2.logError(logTag, "drawCount=" + drawCount);
        int end = 0;
        // end is the start index that leaves endCount candles visible and the rest of the width
        // empty on the right. It stays 0 when endCount rounds down to 0.
        int endCount = (int) (drawCount * rightMarginRatio);//右侧预留空白
        if (endCount > 0) {
            end = candleList.size() - endCount;
        }
        // A window that already exists moves by the pending moveSize; the very first layout (both
        // indexes 0) jumps to end.
        if (startIndex != 0 || endIndex != 0) { //当前数据存在
            startIndex = startIndex + moveSize;
        } else { //数据初始化
            startIndex = end;
        }
        // Clamps startIndex into 0..end. With only 30 candles and an endCount of 40, end is -10,
        // so the window starts at 0.
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (startIndex > end && end > 0) {
            startIndex = end;
        }
        if (end <= 0) {
            startIndex = 0;
        }
        //终点
        if (drawCount >= candleList.size() - startIndex) {
            endIndex = candleList.size();
        } else {
            endIndex = startIndex + drawCount;
        }
        // The shift is used up here, so the next layout does not apply it again.
        moveSize = 0;//初始化
        //重设最大最小值范围
        initMaxMinValue();
    }

    /**
     * 绘制纬线，首尾为实线，中间为虚线
     */
    protected void drawLatitudeLine(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        int lineNumber = latitudeLineNumber;
        float dataHeight = getDataHeightMian();
        Paint paint = getPaint();
        paint.setColor(latitudeColor);
        paint.setStrokeWidth(borderStrokeWidth);
        getTextPaintX();
        float startX = axisXleftWidth;
        float stopX = getWidth() - axisXrightWidth;
        float bottomY = axisYtopHeight + getDataHeightMian();
        float spacing = lineNumber > 1 ? dataHeight / (lineNumber - 1) : 0f;
        Paint dashPaint = getPaint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(latitudeColor);
        dashPaint.setStrokeWidth(borderStrokeWidth);
        dashPaint.setPathEffect(dashPathEffect);
        for (int i = 0; i < lineNumber; i++) {
            float y = bottomY - i * spacing;
            if (i != 0 && i != lineNumber - 1) {
                Path path = new Path();
                path.moveTo(startX, y);
                path.lineTo(stopX, y);
                canvas.drawPath(path, dashPaint);
            } else {
                canvas.drawLine(startX, y, stopX, y, paint);
            }
        }
    }

    /**
     * 绘制纬线上的刻度文字
     */
    protected void drawLatitudeTitle(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        int lineNumber = latitudeLineNumber;
        float dataHeight = getDataHeightMian();
        Paint textPaint = getTextPaintX();
        float stopX = getWidth() - axisXrightWidth;
        float bottomY = axisYtopHeight + getDataHeightMian();
        float spacing = 0;
        if (lineNumber > 1) {
            spacing = dataHeight / (lineNumber - 1);
        }
        for (int i = 0; i < lineNumber; i++) {
            float y = bottomY - i * spacing;
            textPaint.setColor(latitudeFontColor);
            if (isLeftYTitle() && ListUtils.isNotEmpty(axisYleftTitles)) {
                String title = axisYleftTitles.get(i);
                float textWidth = textPaint.measureText(title);
                Rect rect;
                // Inside labels start at the plot's left edge and are as wide as the text; outside
                // labels are centered in the left margin.
                if (yTitleInside) {
                    rect = new Rect((int) axisXleftWidth, (int) (y - latitudeFontSize / 2),
                            (int) ((int) axisXleftWidth + textWidth), (int) (latitudeFontSize / 2 + y));
                } else {
                    rect = new Rect(0, (int) (y - latitudeFontSize / 2),
                            (int) axisXleftWidth, (int) (latitudeFontSize / 2 + y));
                }
                textPaint.setTextAlign(Paint.Align.CENTER);
                // The bottom label uses the line as its baseline and the top label sits one font
                // size below its line, so both stay inside the plot; the labels between are
                // centered on their lines.
                if (i == 0) {
                    canvas.drawText(title, rect.centerX(), y, textPaint);
                } else if (i == lineNumber - 1) {
                    canvas.drawText(title, rect.centerX(), latitudeFontSize + y, textPaint);
                } else {
                    drawText(canvas, title, rect, textPaint);
                }
            }
            if (isRightYTitle() && ListUtils.isNotEmpty(axisYrightTitles)) {
                String title = axisYrightTitles.get(i);
                float textWidth = textPaint.measureText(title);
                Rect rect;
                // Inside, the right label ends at the plot's right edge with commonPadding before
                // it; outside, it fills the right margin up to the view width.
                if (yTitleInside) {
                    rect = new Rect((int) (stopX - textWidth - commonPadding), (int) (y - latitudeFontSize / 2),
                            (int) stopX, (int) (latitudeFontSize / 2 + y));
                } else {
                    rect = new Rect((int) stopX, (int) (y - latitudeFontSize / 2), getWidth(),
                            (int) (latitudeFontSize / 2 + y));
                }
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (i == 0) {
                    canvas.drawText(title, rect.centerX(), y, textPaint);
                } else if (i == lineNumber - 1) {
                    canvas.drawText(title, rect.centerX(), y + latitudeFontSize, textPaint);
                } else {
                    drawText(canvas, title, rect, textPaint);
                }
            }
        }
    }

    /**
     * 绘制经线及时间文字
     */
    protected void drawLongitudeLineTitle(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        getDataHeightMian();
        Paint linePaint = getPaint();
        linePaint.setColor(longitudeColor);
        linePaint.setStrokeWidth(borderStrokeWidth);
        Paint fontPaint = getPaint();
        fontPaint.setColor(longitudeFontColor);
        fontPaint.setTextSize(longitudeFontSize);
        getDataWidth();
        getDataHeightMian();
        getHeight();
        if (candleList == null) {
            return;
        }
        RectF rect = new RectF();
        rect.left = axisXleftWidth;
        Paint paint = getPaint();
        paint.setColor(longitudeColor);
        paint.setStrokeWidth(borderStrokeWidth);
        KCandleObj firstCandle = candleList.get(startIndex);
        int start = startIndex;
        int lineNumber = longitudeLineNumber;
        //查找第一条经线所在的位置
        int index = start;
        boolean found = false;
        // Looks for the first visible index where (index - 1 - remainder) is a multiple of step.
        // With drawCount 40 and 4 lines, step is 10 and remainder 0, so from startIndex 160 it
        // stops at 161. This only happens when the list has more candles than lines and at least
        // drawCount candles; otherwise the first line stays at startIndex.
        while (index < endIndex) {
            candleList.get(index);
            rect.right = rect.left + candleSpace * 0.7f;
            if (index >= startIndex && index < endIndex - 1 && candleList.size() > lineNumber) {
                int size = candleList.size();
                int count = drawCount;
                if (size >= count) {
                    int step = (int) Math.ceil((double) count / lineNumber);
                    int remainder = drawCount % lineNumber;
                    if (index < endIndex && index >= startIndex && (index - 1 - remainder) % step == 0) {
                        firstCandle = candleList.get(index);
                        found = true;
                        break;
                    }
                }
            }
            rect.left += candleSpace;
            index++;
        }
        if (!found) {
            index = start;
        }
        // The label format and the candle interval both come from the cycle. An unknown cycle uses
        // the default pattern and the interval -1, which draws only the first line.
        String pattern = BakSourceConfig.cycleDateFormats.containsKey(cycle)
                ? BakSourceConfig.cycleDateFormats.get(cycle) : "MM-dd HH:mm";
        long cycleMillis;
        if (BakSourceConfig.cycleIntervals.containsKey(cycle)) {
            cycleMillis = BakSourceConfig.cycleIntervals.get(cycle);
        } else {
            cycleMillis = -1L;
        }
        int step = (int) Math.ceil((double) drawCount / lineNumber);
        int inset = KDisplayUtil.dip2px(getContext(), 5);
        long time = 0L;
        boolean firstBeyondData = true;
        int lastLineIndex = index;
        for (int i = 0; i <= lineNumber; i++) {
            float centerX;
            String label;
            if (i == 0) {
                centerX = getCenterX(getXbyIndex(index));
                float top = axisYtopHeight;
                float insetF = inset;
                canvas.drawLine(centerX, top + insetF, centerX, top + getDataHeightMian() - insetF, paint);
                label = KDateUtil.formatDate(new Date(firstCandle.getTimeLongKShow()), pattern);
                time = firstCandle.getTimeLongKShow();
            } else {
                if (cycleMillis == -1L) {
                    continue;
                }
                // Line i sits step * i candles after the first line. Its time comes from its
                // candle while that index is below endIndex and is worked out from the interval
                // after that.
                int lineIndex = step * i + index;
                centerX = getCenterX(getXbyIndex(lineIndex));
                if (lineIndex < endIndex) {
                    time = candleList.get(lineIndex).getTimeLongKShow();
                } else if (!firstBeyondData) {
                    time = time + step * cycleMillis;
                } else {
                    //超出数据范围，按周期推算时间
                    time = candleList.get(candleList.size() - 1).getTimeLongKShow()
                            + (step - (candleList.size() - 1 - lastLineIndex)) * cycleMillis;
                    firstBeyondData = false;
                }
                label = KDateUtil.formatDate(new Date(time), pattern);
                lastLineIndex = lineIndex;
            }
            // Stops once a line would fall right of the data area, so extrapolated lines never
            // reach the right margin.
            if (centerX > axisXleftWidth + getDataWidth()) {
                return;
            }
            float top = axisYtopHeight;
            canvas.drawLine(centerX, top, centerX, top + getDataHeightMian(), paint);
            Paint textPaint = getTextPaintY();
            float textWidth = textPaint.measureText(label);
            // Centers the label on its line but keeps it between the two margins, so labels near
            // the edges are pushed inward.
            float textX = centerX - textWidth / 2f;
            if (textX < axisXleftWidth) {
                textX = axisXleftWidth;
            }
            if (textX + textWidth > getWidth() - axisXrightWidth) {
                textX = getWidth() - axisXrightWidth - textWidth;
            }
            canvas.drawText(label, textX, axisYtopHeight + getDataHeightMian() + longitudeFontSize, textPaint);
        }
    }

    /**
     * Draws each held order except the expanded one at its entry price and at the candle matching
     * its creation time, and records the dot's bounding square for handleExpandClick. Orders
     * created before the first candle are skipped (findOrderIndex returns -1).
     */
    public void drawHoldOrders(Canvas canvas) {
        holdOrderRects.clear();
        if (holdOrderList == null || holdOrderList.size() == 0) return;
        OptionTradeOrder orderObj;
        RectF boundRectF;
        for (int i = 0; i < holdOrderList.size(); i++) {
            orderObj = holdOrderList.get(i);
            //存在展开订单
            if (expandOrderObj != null && expandOrderObj.getId().equals(orderObj.getId())) {
                continue;
            }
            float holdy = getYbyPrice(Double.parseDouble(orderObj.getCreatePrice()));
            int holdIndex = findOrderIndex(candleList, orderObj);
            if (holdIndex == -1) continue;
            float holdx = getXbyIndex(holdIndex);
            LogUtil2.error(logTag, "holdx======" + holdx +
                    "====holdy======" + holdy
            );
            holdx = getCenterX(holdx);
            // 圆点
            Paint paint = getPaint();
            paint.setColor(orderTagColor);
            // Layers from back to front: an outer disc in orderTagColor, a smaller disc colored by
            // direction, then a triangle in orderTagColor.
            canvas.drawCircle(holdx, holdy, orderCircleSize / 2, paint);
            //圆点的点击区域
            boundRectF = new RectF(holdx - orderCircleSize / 2, holdy - orderCircleSize / 2,
                    holdx + orderCircleSize / 2, holdy + orderCircleSize / 2);
            holdOrderRects.put(boundRectF, orderObj);
            Path path = new Path();
            // Buy type "2" draws a triangle pointing up; any other type draws one pointing down.
            if ("2".equals(orderObj.getBuyType())) {
                paint.setColor(candlePostColor);
                path.moveTo(holdx - arrowHalfWidth / 2, holdy + arrowHalfHeight / 2);
                path.lineTo(holdx, holdy - arrowHalfHeight / 2);
                path.lineTo(holdx + arrowHalfWidth / 2, holdy + arrowHalfHeight / 2);
            } else {
                paint.setColor(candleNegaColor);
                path.moveTo(holdx - arrowHalfWidth / 2, holdy - arrowHalfHeight / 2);
                path.lineTo(holdx, holdy + arrowHalfHeight / 2);
                path.lineTo(holdx + arrowHalfWidth / 2, holdy - arrowHalfHeight / 2);
            }
            canvas.drawCircle(holdx, holdy, holdCircleSize / 2, paint);
            // 箭头
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(orderTagColor);
            canvas.drawPath(path, paint);

        }
    }

    /**
     * 绘制价格虚线、价格标签及可选的左侧文字和提示文字
     */
    private void drawPriceLine(Canvas canvas, double price,
                               int paintEffectColor, int priceBgColor,
                               String extraLeftText, int guideColor, String guideText
                               ) {
        canvas.save();
        float lineRight = getWidth();
        canvas.clipRect(axisXleftWidth, axisYtopHeight, lineRight,
                getDataHeightMian() + axisYtopHeight);//遮罩显示区域 => 剪切显示
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintEffectColor);
        paint.setStrokeWidth(borderStrokeWidth);
        paint.setPathEffect(dashPathEffect);//虚线

        float stopRateY = getYbyPrice(price);

        // Left-tag layout: the tag sits at the left edge, 4dp wider than the text and 1.5dp taller
        // than the font on each side, with an 8dp arrow pointing right. extraLeftText is
        // right-aligned at the view edge, and the dashed line runs from the arrow tip to that
        // text.
        if (isPriceTagLeft()) {//价格标签在左侧
            Paint stopNumberPaint = getTextPaintX();
            String number = KNumberUtil.beautifulDouble(price, numberScal);
            stopNumberPaint.setTextSize(rightPriceTextSize);
            stopNumberPaint.setColor(relealTimePriceTextColor);
            float contentWidth = stopNumberPaint.measureText(number) + KDisplayUtil.dip2px(getContext(), 4);
            Paint.FontMetricsInt fmi = stopNumberPaint.getFontMetricsInt();
            Paint mPaint = getPaint();
            mPaint.setColor(priceBgColor);
            mPaint.setStyle(Paint.Style.FILL);
            float stopNumberLeft = axisXleftWidth + contentWidth;
            Rect rectF = new Rect((int) axisXleftWidth,
                    (int) (stopRateY - (fmi.bottom - fmi.top) / 2 - KDisplayUtil.dip2px(getContext(), 1.5f)),
                    (int) stopNumberLeft,
                    (int) (stopRateY + (fmi.bottom - fmi.top) / 2 + KDisplayUtil.dip2px(getContext(), 1.5f)));
            canvas.drawRect(rectF, mPaint);
            drawText(canvas, number, rectF, stopNumberPaint);
            //画箭头
            float ave2 = KDisplayUtil.dip2px(getContext(), 8);
            float lineLeft = stopNumberLeft + ave2;
            Path stopNumberValuePath = new Path();
            stopNumberValuePath.moveTo(lineLeft, stopRateY);
            stopNumberValuePath.lineTo(stopNumberLeft, rectF.top);
            stopNumberValuePath.lineTo(stopNumberLeft, rectF.bottom);
            stopNumberValuePath.lineTo(lineLeft, stopRateY);
            stopNumberValuePath.close();
            canvas.drawPath(stopNumberValuePath, mPaint);

            float lineEnd;
            if (!StringUtils2.isEmpty(extraLeftText)) {//右侧文字
                stopNumberPaint.setColor(paintEffectColor);
                stopNumberPaint.setTextSize(guideTextSize);
                lineEnd = lineRight - stopNumberPaint.measureText(extraLeftText);
                drawText(canvas, extraLeftText, new RectF(lineEnd, stopRateY - guideTextSize / 2f,
                        lineRight, guideTextSize / 2f + stopRateY), stopNumberPaint);
            } else {
                lineEnd = lineRight;
            }
            Path pathX = new Path();
            pathX.moveTo(lineLeft, stopRateY);
            pathX.lineTo(lineEnd, stopRateY);
            canvas.drawPath(pathX, paint);
        } else {
            // Right-tag layout: extraLeftText sits at the left margin and the dashed line runs
            // from its end to the view edge.
            Paint stopTagPaint = getTextPaintX();
            float percent = 0;
            if (!StringUtils2.isEmpty(extraLeftText)) {
                stopTagPaint.setColor(paintEffectColor);
                stopTagPaint.setTextSize(guideTextSize);
                percent = stopTagPaint.measureText(extraLeftText);
                drawText(canvas, extraLeftText, new RectF(axisXleftWidth, stopRateY - guideTextSize / 2f,
                        axisXleftWidth + percent, guideTextSize / 2f + stopRateY), stopTagPaint);
            }

            Path pathX = new Path();
            pathX.moveTo(axisXleftWidth + percent, stopRateY);
            pathX.lineTo(lineRight, stopRateY);
            canvas.drawPath(pathX, paint);

            //价格框，显示在右侧
            lineRight = getWidth() - axisXrightWidth;
            String number = KNumberUtil.beautifulDouble(price, numberScal);
            stopTagPaint.setTextSize(rightPriceTextSize);
            stopTagPaint.setColor(relealTimePriceTextColor);
            float textWidth = stopTagPaint.measureText(number);
            float ave2 = KDisplayUtil.dip2px(getContext(), 8);
            // This works out to width - textWidth - 10dp, since lineRight already excludes the
            // right margin. The tag therefore ends 1dp before the view edge, with its arrow 8dp to
            // the left.
            float tagLeft = axisXrightWidth + lineRight - textWidth - KDisplayUtil.dip2px(getContext(), 10);
            Paint.FontMetricsInt fmi = stopTagPaint.getFontMetricsInt();
            Rect rectF = new Rect((int) tagLeft,
                    (int) (stopRateY - (fmi.bottom - fmi.top) / 2 - KDisplayUtil.dip2px(getContext(), 1.5f)),
                    (int) (axisXrightWidth + lineRight - KDisplayUtil.dip2px(getContext(), 1)),
                    (int) (stopRateY + (fmi.bottom - fmi.top) / 2 + KDisplayUtil.dip2px(getContext(), 1.5f)));
            Paint mPaint = getPaint();
            mPaint.setColor(priceBgColor);
            paint.setStyle(Paint.Style.FILL);
            Path stopNumberValuePath = new Path();
            float arrowLeft = tagLeft - ave2;
            stopNumberValuePath.moveTo(arrowLeft, stopRateY);
            stopNumberValuePath.lineTo(tagLeft, rectF.top);
            stopNumberValuePath.lineTo(tagLeft, rectF.bottom);
            stopNumberValuePath.lineTo(arrowLeft, stopRateY);
            stopNumberValuePath.close();
            canvas.drawPath(stopNumberValuePath, mPaint);
            canvas.drawRect(rectF, mPaint);
            drawText(canvas, number, rectF, stopTagPaint);
        }

        //提示文字
        if (isShowGuideText() && StringUtils2.isNotEmpty(guideText)) {
            Paint stopTagPaint = getTextPaintX();
            stopTagPaint.setTextSize(guideTextSize);
            stopTagPaint.setColor(guideColor);

            float textWidth = stopTagPaint.measureText(guideText);
            RectF stopNumberRect;
            if (isPriceTagLeft()) {//靠右显示
                float textLeft = lineRight - textWidth;
                if (textLeft > axisXleftWidth) {
                    stopNumberRect = new RectF(textLeft,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + stopRateY - guideTextSize / 2f,
                            lineRight,
                            stopRateY + getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + guideTextSize / 2f);
                } else {//左侧无余量显示,位移起点
                    stopNumberRect = new RectF(axisXleftWidth,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + stopRateY - guideTextSize / 2f,
                            lineRight,
                            stopRateY + getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + guideTextSize / 2f);
                }
            } else {//靠左显示
                float textRight = axisXleftWidth + textWidth;
                if (textRight > lineRight) {//无余量显示
                    stopNumberRect = new RectF(axisXleftWidth,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + stopRateY - guideTextSize / 2f,
                            lineRight,
                            stopRateY + getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + guideTextSize / 2f);
                } else {//有余量显示
                    stopNumberRect = new RectF(axisXleftWidth,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + stopRateY - guideTextSize / 2f,
                            textRight,
                            stopRateY + getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + guideTextSize / 2f);
                }
            }
            drawText(canvas, guideText, stopNumberRect, stopTagPaint);
        }
        canvas.restore();
    }

    /**
     * Draws the product's stop-loss line below the newest close, with no side text or guide text.
     * There is no line without a product or candles.
     */
    protected void drawStopLossLine(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        if (currentProduct == null) return;
        List<KCandleObj> candleObjList = candleList;
        double stopNumber = getStopLossPrice(candleObjList.get(candleObjList.size() - 1).getClose());
        drawPriceLine(canvas, stopNumber, spslPriceColor, spslPriceColor,
                "", spslPriceColor, "");
    }

    /**
     * Draws a line at close minus the product's stop-profit step, so it sits below the newest
     * close.
     */
    protected void drawStopProfitLine(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        if (currentProduct == null) return;
        List<KCandleObj> candleObjList = candleList;
        double stopNumber = getStopProfitPrice(candleObjList.get(candleObjList.size() - 1).getClose());
        drawPriceLine(canvas, stopNumber, spslPriceColor, spslPriceColor,
                getContext().getResources().getString(R.string.s6_582), Color.parseColor("#F42855"), getContext().getResources().getString(R.string.s6_741));
    }

    /**
     * Draws a line at close plus the same step, so it sits above the close. For example, a point
     * step of 0.01 and 50 stop-profit points give 0.5; with a close of 100 this line is at 100.5
     * and the stop-profit line at 99.5.
     */
    protected void drawTakeProfitLine(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        if (currentProduct == null) return;
        List<KCandleObj> candleObjList = candleList;
        double stopNumber = getTakeProfitPrice(candleObjList.get(candleObjList.size() - 1).getClose());
        drawPriceLine(canvas, stopNumber, spslPriceColor, spslPriceColor,
                getContext().getResources().getString(R.string.s6_581), Color.parseColor("#00CB6F"), getContext().getResources().getString(R.string.s6_740));
    }

    protected void checkLastClose(Canvas canvas) {
        if (candleList == null || candleList.size() == 0) return;
        List<KCandleObj> candleObjList = candleList;
        candleObjList.get(candleObjList.size() - 1).getClose();
    }

    /***
     * 根据传值返回 当前index的x坐标
     *
     * @param index 索引index
     * @return 当前index的x坐标
     */
    public float getXbyIndex(int index) {
        return axisXleftWidth + candleSpace * (index - startIndex);
    }

    /***
     * 使画线能够画在蜡烛/KBar的正中央
     *
     * @param rectLeft x坐标
     * @return 当前x坐标计算后的实际x坐标
     */
    public float getCenterX(float rectLeft) {
        // Candle bodies take 70% of the slot, so their center is at 35%. The AMERICAN_LINE offset,
        // 0.25 + 0.1, also comes to 35% of getCandleWidth. For example, a width of 20 moves both
        // by 7px.
        float cx;
        if (chartType == ChartType.CANDLE) {
            cx = rectLeft + getCandleWidth() * 0.7f / 2f;
        } else if (chartType == ChartType.LINE_PATH) {
            cx = rectLeft;
        } else if (chartType == ChartType.AMERICAN_LINE) {
            cx = rectLeft + getCandleWidth() * 0.25f + getCandleWidth() * 0.2f / 2f;
        } else {
            cx = rectLeft;
        }
        return cx;
    }

    /***
     * 根据价格返回y坐标
     *
     * @param price 价格，-1 表示取最新一条的收盘价
     * @return 返回y轴高度
     */
    public float getYbyPrice(double price) {
        // -1 stands for the newest close, so a real price of exactly -1 cannot be placed.
        if (price == -1) {
            price = candleList.get(candleList.size() - 1).getClose();
        }
        // Linear map from the range startYdouble..stopYdouble onto the data height, measured up
        // from getHeight() * mainF - axisYmiddleHeight. With 99..111, a height of 600 and a price
        // of 105, the point is 300px above that bottom.
        double shang = (price - startYdouble) * getDataHeightMian();
        double xia = (stopYdouble - startYdouble);
        return getHeight() * mainF - axisYmiddleHeight - (float) (shang / xia);
    }

    /***
     * 根据y坐标返回价格
     *
     * @param y y轴
     * @return 返回价格的value
     */
    public double getPriceByY(float y) {
        // Inverse of the vertical map, measured up from axisYtopHeight + data height and clamped
        // to the bounds. A y at the middle of the plot returns 105 for 99..111, and taps outside
        // the plot return a bound.
        double shang;
        float dataHeightShow = (axisYtopHeight + getDataHeightMian() - y);
        shang = (stopYdouble - startYdouble) * dataHeightShow / getDataHeightMian();
        double answer = shang + startYdouble;
        if (answer < startYdouble) answer = startYdouble;
        if (answer > stopYdouble) answer = stopYdouble;
        return answer;
    }


    /**
     * Maps a sub-chart value between subMinValue and subMaxValue onto the sub-chart height, up
     * from the bottom axis. Equal bounds make the float division non-finite.
     */
    public float getSubY(double value) {
        float shang = getDataHeightSub() * ((float) value - (float) subMinValue);
        float xia = (float) subMaxValue - (float) subMinValue;
        return getHeight() - axisYbottomHeight - shang / xia;
    }

    /**
     * Expands the first held-order dot that contains the tap and turns off auto-expansion. HashMap
     * iteration order is not defined, so when dots overlap, which one wins is not fixed.
     */
    public boolean handleExpandClick(float lastX, float lastY) {
        if (holdOrderRects.isEmpty()) {
            return false;
        }
        for (RectF rectF : holdOrderRects.keySet()) {
            if (rectF.contains(lastX, lastY)) {
                autoExpandOrder = false;
                setExpandOptionTradeOrderObj(holdOrderRects.get(rectF));
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a close event for the order under the tapped close button; it does not change
     * expandOrderObj.
     */
    public boolean handleCloseClick(float lastX, float lastY) {
        if (closeOrderRects.isEmpty()) {
            return false;
        }
        for (RectF rectF : closeOrderRects.keySet()) {
            if (rectF.contains(lastX, lastY)) {
                setCloseOrderObj(closeOrderRects.get(rectF), true);
                return true;
            }
        }
        return false;
    }

    /**
     * 返回命中的长按区域序号+1，未命中返回0
     */
    public int handleLongPressClick(float lastX, float lastY) {
        if (!longPressEnabled) {
            return 0;
        }
        if (null != longPressRects[0] && longPressRects[0].contains(lastX, lastY)) {
            LogUtil2.error(logTag, "长按了第0个");
            return 1;
        } else if (null != longPressRects[1] && longPressRects[1].contains(lastX, lastY)) {
            LogUtil2.error(logTag, "长按了第1个");
            return 2;
        }
        return 0;
    }

    /**
     * Draws the expanded order's take-profit line in candlePostColor and its stop-loss line in
     * sellPriceColor, then a pill-shaped amount tag at its entry candle. The lines are drawn even
     * when findOrderIndex returns -1; the tag is not.
     */
    public void drawExpandedOrder(Canvas canvas) {
        closeOrderRects.clear();
        if (expandOrderObj == null) return;
        double stopNumber = Double.parseDouble(expandOrderObj.getStopProfitPrice());
        int takeProfitColor = candlePostColor;
        drawPriceLine(canvas, stopNumber, takeProfitColor, takeProfitColor,
                getContext().getResources().getString(R.string.s6_20), candlePostColor, getContext().getResources().getString(R.string.s6_740));

        stopNumber = Double.parseDouble(expandOrderObj.getStopLossPrice());
        int stopLossColor = sellPriceColor;
        drawPriceLine(canvas, stopNumber, stopLossColor, stopLossColor,
                getContext().getResources().getString(R.string.s6_19), sellPriceColor, getContext().getResources().getString(R.string.s6_741));

        float centerY = getYbyPrice(Double.parseDouble(expandOrderObj.getCreatePrice()));
        // The tag moves 20 raw pixels above the entry price for buy type "2" and 20 below for
        // other types, so it sits off the price line.
        centerY = centerY + ("2".equals(expandOrderObj.getBuyType()) ? -20 : 20);
        int holdIndex = findOrderIndex(candleList, expandOrderObj);
        if (holdIndex == -1) return;
        float centerX = getXbyIndex(holdIndex);
        centerX = getCenterX(centerX);
        Paint paint = getPaint();

        Paint textPaint = getTextPaintX();
        textPaint.setColor(orderTagColor);
        textPaint.setTextSize(orderTextSize);
        String amountText = CurrencyUtil.INSTANCE.concatWithSymbol(AppSettings.getInstance().getCurrency(), expandOrderObj.getAmount());
        float textWidth = textPaint.measureText(amountText);
        float extraWidth = 0;
        // The close button is added only for orders with isManualClose == 1 created more than
        // 30000 ms ago, measured against System.currentTimeMillis. extraWidth widens both pills to
        // hold it.
        if (expandOrderObj.getIsManualClose() == 1) {
            long diff = System.currentTimeMillis() - expandOrderObj.getCreateTime();
            if (diff > 30000) {
                extraWidth = labelPadding + orderCircleSize / 2 + labelPadding + 1;
            }
        }
        paint.setColor(orderTagColor);
        // The outer pill in orderTagColor is commonPadding wider and taller than the inner
        // direction-colored pill, which leaves a border around it.
        RectF bgRect = new RectF(
                centerX - orderCircleSize / 2 - commonPadding / 2f,
                centerY - priceTagHeight / 2,
                centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + commonPadding / 2f + extraWidth,
                centerY + priceTagHeight / 2
        );
        canvas.drawRoundRect(bgRect, priceTagHeight / 2, priceTagHeight / 2, paint);
        if ("2".equals(expandOrderObj.getBuyType())) {
            paint.setColor(candlePostColor);
        } else {
            paint.setColor(candleNegaColor);
        }
        bgRect = new RectF(centerX - orderCircleSize / 2,
                centerY - priceTagHeight / 2 + commonPadding / 2f,
                centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + extraWidth,
                centerY + priceTagHeight / 2 - commonPadding / 2f);
        canvas.drawRoundRect(bgRect, priceTagHeight / 2, priceTagHeight / 2, paint);
        RectF textRect = new RectF(centerX + labelPadding + orderCircleSize / 2, centerY - priceTagHeight / 2, centerX + labelPadding + orderCircleSize / 2 + textWidth, centerY + priceTagHeight / 2);
        drawText(canvas, amountText, textRect, textPaint);
        //画三角
        Path path = new Path();
        if ("2".equals(expandOrderObj.getBuyType())) {
            paint.setColor(candlePostColor);
            path.moveTo(centerX - arrowHalfWidth / 2, centerY + arrowHalfHeight / 2);
            path.lineTo(centerX, centerY - arrowHalfHeight / 2);
            path.lineTo(centerX + arrowHalfWidth / 2, centerY + arrowHalfHeight / 2);
        } else {
            paint.setColor(candleNegaColor);
            path.moveTo(centerX - arrowHalfWidth / 2, centerY - arrowHalfHeight / 2);
            path.lineTo(centerX, centerY + arrowHalfHeight / 2);
            path.lineTo(centerX + arrowHalfWidth / 2, centerY - arrowHalfHeight / 2);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(orderTagColor);
        canvas.drawPath(path, paint);
        // The close button is a thin separator line followed by an X made of two thicker
        // diagonals, each orderCircleSize / 2 wide.
        if (extraWidth > 0) {//平仓按钮
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(orderTagColor);
            paint.setStrokeWidth(borderStrokeWidth);
            canvas.drawLine(centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth, centerY - priceTagHeight / 2 + labelPadding,
                    centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth, centerY + priceTagHeight / 2 - labelPadding, paint);
            paint.setStrokeWidth(borderStrokeWidth * 2);
            canvas.drawLine(centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding, centerY - priceTagHeight / 2 + labelPadding,
                    centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding + orderCircleSize / 2, centerY + priceTagHeight / 2 - labelPadding, paint);

            canvas.drawLine(centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding, centerY + priceTagHeight / 2 - labelPadding,
                    centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding + orderCircleSize / 2, centerY - priceTagHeight / 2 + labelPadding, paint);
            // The close hit rect is set on every draw that shows the button, and it maps to the
            // expanded order.
            RectF closeRect = new RectF(centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding, centerY - priceTagHeight / 2,
                    centerX + orderCircleSize / 2 + labelPadding * 2 + textWidth + labelPadding + orderCircleSize / 2, centerY + priceTagHeight / 2);
            closeOrderRects.put(closeRect, expandOrderObj);
        }
        // The second tag, with closeText and the bitmap, is drawn only when OptionTradeManager
        // lists the expanded order among the near orders for currentProduct.
        boolean hasExpandedOrder = false;
        List<OptionTradeOrder> nearbyOrders = OptionTradeManager.getInstance().getNearOrders(currentProduct);
        for (OptionTradeOrder tmpOrder : nearbyOrders) {
            if (expandOrderObj.getId().equals(tmpOrder.getId())) {
                hasExpandedOrder = true;
                break;
            }
        }
        if (!hasExpandedOrder) return;
        textPaint.setColor(orderTagColor);
        textPaint.setTextSize(orderTextSize);
        float closeTextWidth = textPaint.measureText(closeText);
        int closeBitmapWidth = closeBitmap.getWidth();
        // The second tag is right-aligned 4dp past the inner pill's right edge and sits
        // labelPadding below the first tag. Its height is priceTagHeight.
        float closeRight = centerX + orderCircleSize / 2 + textWidth + labelPadding * 2 + extraWidth + KDisplayUtil.dip2px(getContext(), 4);
        paint.setColor(closeTagBgColor);
        bgRect = new RectF(
                closeRight - closeTextWidth - closeBitmapWidth - labelPadding,
                centerY + priceTagHeight / 2 + labelPadding,
                closeRight,
                centerY + priceTagHeight + priceTagHeight / 2 + labelPadding
        );
        canvas.drawRoundRect(bgRect, priceTagHeight / 2, priceTagHeight / 2, paint);
        textRect = new RectF(
                closeRight - closeTextWidth - closeBitmapWidth,
                centerY + priceTagHeight / 2 + labelPadding,
                closeRight - closeBitmapWidth,
                centerY + priceTagHeight + priceTagHeight / 2 + labelPadding
        );
        drawText(canvas, closeText, textRect, textPaint);
        // The vertical offset uses the bitmap width, which centers the icon in the tag when the
        // bitmap is square.
        canvas.drawBitmap(closeBitmap, closeRight - closeBitmapWidth,
                centerY + priceTagHeight / 2 + labelPadding + (priceTagHeight - closeBitmapWidth) / 2, null);
    }

    /**
     * Stores the order (null collapses it), broadcasts it, and schedules a redraw; postInvalidate
     * also works from a non-UI thread.
     */
    public void setExpandOptionTradeOrderObj(OptionTradeOrder expandOptionTradeOrderObj) {
        expandOrderObj = expandOptionTradeOrderObj;
        EventBus.getDefault().post(new OptionTradeOrderEvent(expandOptionTradeOrderObj));
        postInvalidate();
    }

    /**
     * Only broadcasts the order with isClose and schedules a redraw; the expanded order stays as
     * it is.
     */
    public void setCloseOrderObj(OptionTradeOrder expandOptionTradeOrderObj, boolean isClose) {
        EventBus.getDefault().post(new OptionTradeOrderEvent(expandOptionTradeOrderObj, isClose));
        postInvalidate();
    }

    /**
     * Drops the candle and indicator lists and resets latesView. The draw methods that guard on
     * candleList then return early until new data is set.
     */
    public void recycle() {
        if (candleList != null) {
            candleList = null;
        }
        if (cachedCandles != null) {
            cachedCandles = null;
        }
        if (indicatorLines != null) {
            indicatorLines = null;
        }
        if (secondaryIndicatorLines != null) {
            secondaryIndicatorLines = null;
        }
        if (latesView != null) {
            latesView.reset();
        }
    }

    /**
     * Maps an order's creation time to a candle index, scanning from the newest candle. A candle
     * matches when the time falls in the interval ending at its time. For example, with a 60000 ms
     * interval, an order 30000 ms before the newest candle's time maps to that candle. An empty
     * list or an order older than the first candle returns -1; a time newer than every candle
     * returns the last index.
     */
    private int findOrderIndex(List<KCandleObj> kCandleObjList, OptionTradeOrder optionTradeOrderObj) {
        int lastIndex = kCandleObjList.size() - 1;
        if (kCandleObjList.size() > 0 && optionTradeOrderObj != null &&
                optionTradeOrderObj.getCreateTime() < kCandleObjList.get(0).getTimeLong()) {
            return -1;
        }
        for (int i = lastIndex; i >= 0; i--) {
            KCandleObj candle = kCandleObjList.get(i);
            if (optionTradeOrderObj.getCreateTime() <= candle.getTimeLong() && optionTradeOrderObj.getCreateTime() >= candle.getTimeLong() - BakSourceConfig.cycleIntervals.get(cycle)) {
                return i;
            } else if (optionTradeOrderObj.getCreateTime() <= candle.getTimeLong()) {
                if (i != 0) {
                    if (optionTradeOrderObj.getCreateTime() >= (kCandleObjList.get(i - 1).getTimeLong())) {
                        return i;
                    }
                }
            }
        }
        return lastIndex;
    }

    /**
     * Joins the ids of all orders except the expanded one in list order, so adding, removing or
     * reordering orders changes the result. For [A, B] with A expanded it is just B's id.
     */
    private String buildHoldSignature(List<OptionTradeOrder> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (OptionTradeOrder order : orderList) {
            if (expandOrderObj != null && expandOrderObj.getId().equals(order.getId())) {
                continue;
            }
            builder.append(order.getId());
        }
        return builder.toString();
    }

    /**
     * Empty by default; initMaxMinValue calls it once the data range is known.
     */
    protected void onMaxMinValueCalculated() {
        //子类实现
    }

    /**
     * Stores the product that the take-profit, stop-loss and near-order lookups use, then
     * schedules a redraw.
     */
    public void setCurrentProduct(TradeProduct currentProduct) {
        this.currentProduct = currentProduct;
        postInvalidate();
    }

    /**
     * Replaces the held orders and keeps the expanded order consistent with them. When an order
     * has to be expanded automatically, the first near order for currentProduct is picked and
     * broadcast. holdList must not be null while an order is expanded, because the membership loop
     * iterates over it.
     */
    public void setHoldList(List<OptionTradeOrder> holdList, boolean isExpandTrade) {
        holdOrderList = holdList;
        boolean hasExpandedOrder = false;
        // Auto-pick happens only for expand mode with auto-expansion still on, at least one near
        // order, and nothing expanded yet.
        if (isExpandTrade && autoExpandOrder && !OptionTradeManager.getInstance().getNearOrders(currentProduct).isEmpty() && expandOrderObj == null) {
            expandOrderObj = OptionTradeManager.getInstance().getNearOrders(currentProduct).get(0);
            EventBus.getDefault().post(new OptionTradeOrderEvent(expandOrderObj));
        }
        if (expandOrderObj != null) {
            for (OptionTradeOrder tmpOrder : holdList) {
                if (expandOrderObj.getId().equals(tmpOrder.getId())) {
                    hasExpandedOrder = true;
                    break;
                }
            }
        }
        // Built before the expanded order can change below, so it leaves out the old expanded id.
        String holdSignature = buildHoldSignature(holdList);
        boolean showReDraw = !lastHoldSignature.equals(holdSignature);
        LogUtil2.debug(logTag, "hold/list >> 是否重绘 showReDraw:" + showReDraw);

        // When the expanded order is no longer held, it is dropped. In expand mode it is replaced
        // by the first near order, or null, and broadcast. Otherwise a null event goes out only
        // when no near orders remain. Either way a redraw is scheduled.
        if (!hasExpandedOrder) {
            expandOrderObj = null;
            if (isExpandTrade) {
                if (OptionTradeManager.getInstance().getNearOrders(currentProduct).size() > 0) {
                    expandOrderObj = OptionTradeManager.getInstance().getNearOrders(currentProduct).get(0);
                }
                EventBus.getDefault().post(new OptionTradeOrderEvent(expandOrderObj));
            } else {
                if (OptionTradeManager.getInstance().getNearOrders(currentProduct).size() == 0) {
                    EventBus.getDefault().post(new OptionTradeOrderEvent(expandOrderObj));
                }
            }
            if (!showReDraw) {
                postInvalidate();
            }
        }
        if (showReDraw) {
            postInvalidate();
        }
        // Saved even when no redraw happened, so the next call compares against this list.
        lastHoldSignature = holdSignature;
    }

    /**
     * Returns close plus calPointStep times stopProfitPoint, or 0 without a product.
     */
    public double getTakeProfitPrice(double close) {
        if (currentProduct == null)
            return 0;
        double takeProfitPriceStep = DecimalUtils.multiply(currentProduct.getCalPointStep(), currentProduct.getStopProfitPoint());
        return close + takeProfitPriceStep;
    }

    /**
     * Uses the same step as getTakeProfitPrice but subtracts it from close.
     */
    public double getStopProfitPrice(double close) {
        if (currentProduct == null)
            return 0;
        double takeProfitPriceStep = DecimalUtils.multiply(currentProduct.getCalPointStep(), currentProduct.getStopProfitPoint());
        return close - takeProfitPriceStep;
    }

    /**
     * Returns close minus calPointStep times stopLossPoint, or 0 without a product.
     */
    public double getStopLossPrice(double close) {
        if (currentProduct == null)
            return 0;
        double stopLossPriceStep = DecimalUtils.multiply(currentProduct.getCalPointStep(), currentProduct.getStopLossPoint());
        return close - stopLossPriceStep;
    }

    /**
     * Needs to be set before orders are placed or time lines are drawn, since both look the cycle
     * up in BakSourceConfig.
     */
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setAutoExpandOptionTradeOrder(boolean autoExpandOptionTradeOrder) {
        autoExpandOrder = autoExpandOptionTradeOrder;
    }

    /**
     * Positive values move the window toward newer candles. The shift is clamped and used up on
     * the next initDrawCount.
     */
    public void setMoveSize(int moveSize) {
        this.moveSize = moveSize;
    }

    public String getCycle() {
        return cycle;
    }

    public TradeProduct getCurrentProduct() {
        return currentProduct;
    }

    public OptionTradeOrder getExpandOptionTradeOrderObj() {
        return expandOrderObj;
    }

    public boolean isAutoExpandOptionTradeOrder() {
        return autoExpandOrder;
    }

    /**
     * Reads 0 once initDrawCount has used up the pending shift.
     */
    public int getMoveSize() {
        return moveSize;
    }
}

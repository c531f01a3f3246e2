/*
 * Turns a list of candles, its indicator lines and a visible index window into chart geometry: the
 * horizontal grid and value labels, the vertical borders and time labels, and the conversions
 * between candle index, time, price and pixels. initWidth sets the side margins and then calls
 * initDrawCount, which picks how many candle slots fit and the window [drawIndexStart,
 * drawIndexEnd). initDrawCount then calls initMaxMinValue, which scans that window to set the main
 * and sub-chart value ranges. initTitleValue builds the left labels from the padded range, and the
 * drawing methods read those labels, so it must run before them. The trade-order markers share one
 * piece of state, lastOpenedTradeView: the click methods keep at most one marker's detail open and
 * tell the detail listener when it opens or closes.
 */
package com.brilaria.xtrendlite.kchart.candle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.kchart.view.DrawBaseView;
import com.brilaria.xtrendlite.kchart.view.DrawHoldSamplePrice;
import com.brilaria.xtrendlite.kchart.view.DrawTradeOrderView;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.List;

public class KLineInitView extends KLineBaseView {

    String TAG = "KLineInitView";
    /**
     * Full candle series. Its positions are the indexes used by drawIndexStart/drawIndexEnd,
     * getXbyIndex and every indicator list below.
     */
    protected List<KCandleObj> kCandleObjList;
    /**
     * Candles for the MACD sub-chart, read at the same index as kCandleObjList. Their high and low
     * seed the sub range.
     */
    protected List<KCandleObj> subList;

    /**
     * Indicator lines over the main chart. Each line's getLineData() is indexed like
     * kCandleObjList, and its normValue can widen the main price range.
     */
    protected List<KLineObj<KCandleObj>> mainLineData;
    protected List<KLineObj<KCandleObj>> subLineData;
    protected String mainNormal = "MA";
    /**
     * Selects the sub-chart indicator. "VOL", "MACD", "BIAS" and "CCI" change how the sub range is
     * built and how many decimals its labels get.
     */
    protected String subNormal = "VOL";

    /**
     * Key into BakSourceConfig.CYCLE_SPACE. getOrderIndex, getHoldSampleIndex and
     * getKViewCycleTimeSpace unbox the looked-up value, so a cycle missing from the map throws
     * NullPointerException there.
     */
    String cycle;

    protected DrawHoldSamplePrice drawHoldSamplePrice;
    protected DrawHoldSamplePrice.HoldBackListener holdBackListener;

    DrawBaseView currentPrice;
    List<DrawBaseView> productNoticePaints;
    List<DrawBaseView> tradeOrdersPaints;
    /**
     * Marker whose detail is currently open, or null. Markers are matched to it by order id to
     * decide between closing and opening.
     */
    DrawTradeOrderView lastOpenedTradeView;

    DrawTradeOrderView.TradeOrderDetailListener tradeOrdersListener;

    /**
     * These four flags are only stored and returned by this class.
     */
    boolean holdBottomLine = false;
    boolean profitLossLine = false;
    boolean currPriceCloseOri = false;
    boolean unCurrPriceCloseOri = false;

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
     * Hook run by every constructor right after the superclass constructor. Field initializers
     * such as mainNormal and subNormal have already run by then, so overrides can read them.
     */
    protected void init(Context context) {}

    public void setkCandleObjList(List<KCandleObj> kCandleObjList) {
        this.kCandleObjList = kCandleObjList;
    }

    /**
     * Closes every marker's detail, clears the open marker and hides the listener's detail view.
     * With no markers it returns before touching the listener or redrawing.
     */
    public void closeAllTradeOrderView() {
        if (tradeOrdersPaints == null || tradeOrdersPaints.isEmpty()) {
            return;
        }
        for (DrawBaseView drawBaseView : tradeOrdersPaints) {
            drawBaseView.setOpenDetail(false);
        }
        lastOpenedTradeView = null;
        if (tradeOrdersListener != null) {
            tradeOrdersListener.hideDetail();
        }
        // postInvalidate only schedules a redraw, so this can be called off the UI thread.
        postInvalidate();
    }

    /**
     * Hit test for trade-order markers. It first tries each marker's body; only when no body is
     * hit does it try the take-profit/stop-loss areas. A hit on the open marker closes it, and a
     * hit on another marker moves the open state to that one. Returns true on a hit. On a miss it
     * returns false, and it still redraws when markers exist.
     */
    public boolean isClickTradeOrderView(float x, float y) {

        if (tradeOrdersPaints != null && !tradeOrdersPaints.isEmpty()) {
            // Walks from the end of the list so the marker drawn last, and so lying on top, wins
            // when areas overlap.
            for (int i = tradeOrdersPaints.size() - 1; i >= 0; i--) {
                if (tradeOrdersPaints.get(i) instanceof DrawTradeOrderView) {
                    DrawTradeOrderView tempView = ((DrawTradeOrderView) tradeOrdersPaints.get(i));

                    boolean clickNum = tempView.clickFindView(x, y);

                    LogUtil2.debug(TAG, "有没有点中当前这个 click:" + clickNum + " sell：" + tempView.getTradeOrder().getSell());

                    if (clickNum) {
                        LogUtil2.warn(TAG, "有没有点中当前这个 id:" + tempView.getTradeOrder());
                        LogUtil2.debug(TAG, "有没有点中当前这个 open:" + tempView.isOpenDetail());

                        // Tapping the marker that is already open toggles it closed instead of
                        // reopening it.
                        if (lastOpenedTradeView != null && lastOpenedTradeView.getTradeOrder().getOrderId() == tempView.getTradeOrder().getOrderId()) {
                            tempView.setOpenDetail(false);
                            lastOpenedTradeView = null;
                            if (tradeOrdersListener != null) {
                                tradeOrdersListener.hideDetail();
                            }
                        } else {
                            // Closes the previous marker first so that only one detail stays open.
                            if (lastOpenedTradeView != null) {
                                lastOpenedTradeView.setOpenDetail(false);
                            }
                            tempView.setOpenDetail(true);
                            lastOpenedTradeView = tempView;
                            if (tradeOrdersListener != null) {
                                tradeOrdersListener.showDetail(tempView.getTradeOrder());
                            }
                        }
                        postInvalidate();
                        return true;
                    }
                }
            }


            // Second pass over the TP/SL hit areas, reached only when the first pass hit no marker
            // body. It applies the same toggle rules.
            for (int i = tradeOrdersPaints.size() - 1; i >= 0; i--) {
                if (tradeOrdersPaints.get(i) instanceof DrawTradeOrderView) {
                    DrawTradeOrderView tempView = ((DrawTradeOrderView) tradeOrdersPaints.get(i));
                    boolean clickTPSL = tempView.clickFindViewTPSL(x, y);
                    if (clickTPSL) {
                        if (lastOpenedTradeView != null && lastOpenedTradeView.getTradeOrder().getOrderId() == tempView.getTradeOrder().getOrderId()) {
                            tempView.setOpenDetail(false);
                            lastOpenedTradeView = null;
                            if (tradeOrdersListener != null) {
                                tradeOrdersListener.hideDetail();
                            }
                        } else {
                            if (lastOpenedTradeView != null) {
                                lastOpenedTradeView.setOpenDetail(false);
                            }
                            tempView.setOpenDetail(true);
                            lastOpenedTradeView = tempView;
                            if (tradeOrdersListener != null) {
                                tradeOrdersListener.showDetail(tempView.getTradeOrder());
                            }
                        }
                        postInvalidate();
                        return true;
                    }
                }
            }
            postInvalidate();
        }
        return false;
    }

    /**
     * Opens or toggles a marker chosen by order id rather than by position. Unlike the click
     * overload, opening here does not call showDetail; only closing notifies the listener through
     * hideDetail. A null order or an empty marker list does nothing.
     */
    public void isClickTradeOrderView(TradeOrder tradeOrder) {
        if (tradeOrdersPaints != null && !tradeOrdersPaints.isEmpty() && tradeOrder != null) {
            for (int i = tradeOrdersPaints.size() - 1; i >= 0; i--) {
                if (tradeOrdersPaints.get(i) instanceof DrawTradeOrderView) {
                    DrawTradeOrderView tempView = ((DrawTradeOrderView) tradeOrdersPaints.get(i));
                    if (tempView.getTradeOrder().getOrderId() == tradeOrder.getOrderId()) {
                        if (lastOpenedTradeView != null && lastOpenedTradeView.getTradeOrder().getOrderId() == tradeOrder.getOrderId()) {
                            tempView.setOpenDetail(false);
                            lastOpenedTradeView = null;
                            if (tradeOrdersListener != null) {
                                tradeOrdersListener.hideDetail();
                            }
                        } else {
                            if (lastOpenedTradeView != null) {
                                lastOpenedTradeView.setOpenDetail(false);
                            }
                            tempView.setOpenDetail(true);
                            lastOpenedTradeView = tempView;
                        }
                        postInvalidate();
                        return;
                    }
                }
            }
            postInvalidate();
        }
    }

    /***
     * 画出图标边框的位置坐标
     * @param canvas
     */
    protected void drawLatitudeLine(Canvas canvas) {
        // Draws grid lines only. The value labels for these rows are drawn by drawLatitudeTitle.
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }
        int latitudeLineNumber = this.latitudeLineNumber;
        float dataHeight = getDataHeightMian();
        //绘制边框
        Paint paint = getPaint();
        paint.setColor(latitudeColor);
        paint.setStrokeWidth(borderStrokeWidth);

        //刻度画笔
        Paint paintTitle = getTextPaintX();
        float dashedLineStartX = axisXleftWidth;
        float dashedLineStopX = getWidth() - axisXrightWidth;
        float dashedLineY = axisYtopHeight + dataHeight;

        // Needs subLatitudeLineNumber of at least 2 for a finite step. For example, a sub height
        // of 200 with 5 lines gives a step of 50.
        float subLatitudeStep = getDataHeightSub() / (subLatitudeLineNumber - 1);
        String maxValueStr, minValueStr;
        for (int i = 0; i < subLatitudeLineNumber; i++) {
            // The sub-chart starts at getHeight() * mainF. With a height of 1000, mainF 0.75 and a
            // step of 50, the lines fall at y = 750, 800, 850, 900 and 950.
            float dashedSubLineY = getHeight() * mainF + i * subLatitudeStep;
            canvas.drawLine(dashedLineStartX, dashedSubLineY, dashedLineStopX, dashedSubLineY, paint);
            maxValueStr = KNumberUtil.formartBigNumber(subMaxValue);
            minValueStr = KNumberUtil.formartBigNumber(subMinValue);
            // initMaxMinValue pins the volume floor at 0, so no minimum label is shown for VOL.
            if (subNormal.equals("VOL")) {
                minValueStr = "";
            }
            float txtWidth = paintTitle.measureText(maxValueStr);
            float txtMinWidth = paintTitle.measureText(minValueStr);

            paintTitle.setColor(latitudeFontColorBottom);
        }

        //绘制横轴刻度
        float latitudeAxisstep = 0;
        // With a single line the step stays 0 and that line sits at the bottom of the data area.
        if (latitudeLineNumber > 1) {
            latitudeAxisstep = dataHeight / (latitudeLineNumber - 1);
        }
        Paint paintHelper = getPaint();
        paintHelper.setStyle(Paint.Style.STROKE);
        paintHelper.setColor(effectColor);
        paintHelper.setStrokeWidth(borderStrokeWidth);
        paintHelper.setPathEffect(pathEffect);

        for (int i = 0; i < latitudeLineNumber; i++) {
            // Rows go from the bottom upward. For example, top 20, dataHeight 400 and 5 lines give
            // y = 420, 320, 220, 120, 20.
            dashedLineY = axisYtopHeight + dataHeight - (i * latitudeAxisstep);

            //draw line
            if (i == 0 || i == latitudeLineNumber - 1) {
                canvas.drawLine(dashedLineStartX, dashedLineY, dashedLineStopX, dashedLineY, paint);
            }
            //draw dashed line
            else {
                Path path = new Path();
                path.moveTo(dashedLineStartX, dashedLineY);
                path.lineTo(dashedLineStopX, dashedLineY);
                canvas.drawPath(path, paintHelper);
            }
            paintTitle.setColor(latitudeFontColor);

            // axisYleftTitles must hold latitudeLineNumber entries, which initTitleValue fills, so
            // initTitleValue has to run before this.
            String textLeft = axisYleftTitles.get(i);

            float textWidth1 = paintTitle.measureText(textLeft);
            Paint.FontMetricsInt fontMetricsInt = paintTitle.getFontMetricsInt();
            // the title bounds are computed here but the text itself is drawn in drawLatitudeTitle
            Rect rectLeft = new Rect((int) (dashedLineStartX - textWidth1 - commonPadding), (int) (dashedLineY - (fontMetricsInt.bottom - fontMetricsInt.top) / 2), (int) dashedLineStartX, (int) (dashedLineY + (fontMetricsInt.bottom - fontMetricsInt.top) / 2));

            if (isAxisTitlein) {
                rectLeft = new Rect((int) (dashedLineStartX + commonPadding), (int) (dashedLineY - (fontMetricsInt.bottom - fontMetricsInt.top) / 2), (int) (dashedLineStartX + textWidth1 + commonPadding), (int) (dashedLineY + (fontMetricsInt.bottom - fontMetricsInt.top) / 2));
            }
        }
    }

    /***
      * 画出边框的数字展示
     * @param canvas
     */
    protected void drawLatitudeTitle(Canvas canvas) {
        // Draws the sub-chart value labels, then the main-chart price labels, in the same row
        // positions that drawLatitudeLine uses.
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }
        int latitudeLineNumber = this.latitudeLineNumber;
        float dataHeight = getDataHeightMian();
        Paint paintTitle = getTextPaintX();
        float dashedLineStartX = axisXleftWidth;
        float dashedLineStopX = getWidth();
        float dashedLineY = axisYtopHeight + dataHeight;

        float subLatitudeStep = getDataHeightSub() / (subLatitudeLineNumber - 1);
        String maxValueStr, minValueStr, endValueStr;

        // Decimal places come from the first candle's close price. The BIAS and CCI indicators
        // override this with fixed 3 and 2.
        int pointPow = KNumberUtil.getPointPow(kCandleObjList.get(0).getClose());
        if (subNormal.equals("BIAS")) {
            pointPow = 3;
        } else if (subNormal.equals("CCI")) {
            pointPow = 2;
        }

        float maxValueWidth;
        float minValueWidth;
        float endValueWidth;
        float maxValueStartX;
        float minValueStartX;
        float endValueStartX;

        for (int i = 0; i < subLatitudeLineNumber; i++) {
            float dashedSubLineY = getHeight() * mainF + i * subLatitudeStep;
            maxValueStr = KNumberUtil.formartBigNumber(subMaxValue, pointPow);
            minValueStr = KNumberUtil.formartBigNumber(subMinValue, pointPow);
            if (subNormal.equals("VOL")) {
                minValueStr = "";
            }

            // Linear interpolation from the top of the sub range down. For example, max 100, min
            // -20 and 5 lines give a step of 30, so rows 1 to 3 read 70, 40 and 10.
            double middleDouble = subMaxValue - (subMaxValue - subMinValue) / (subLatitudeLineNumber - 1) * i;
            endValueStr = KNumberUtil.formartBigNumber(middleDouble, pointPow);

            maxValueWidth = paintTitle.measureText(maxValueStr);
            minValueWidth = paintTitle.measureText(minValueStr);
            paintTitle.setColor(latitudeFontColorBottom);

            // Right-aligns the text 10 px left of the data area. If the label is wider than the
            // margin, it starts at x = 0 instead.
            maxValueStartX = axisXleftWidth - maxValueWidth - 10;
            minValueStartX = axisXleftWidth - minValueWidth - 10;
            if (maxValueStartX < 0) {
                maxValueStartX = 0;
            }
            if (minValueStartX < 0) {
                minValueStartX = 0;
            }
            // The top label's baseline is pushed down one font size so the text stays inside the
            // sub area. The bottom label sits half a font size above the bottom margin, and middle
            // labels are centred on their line.
            if (i == 0) {
                if (isAxisTitlein) {
                    canvas.drawText(maxValueStr, axisXleftWidth, getHeight() * mainF + latitudeFontSize, paintTitle);
                } else {
                    canvas.drawText(maxValueStr, maxValueStartX, getHeight() * mainF + latitudeFontSize, paintTitle);
                }
            } else if (i == subLatitudeLineNumber - 1) {
                if (isAxisTitlein) {
                    canvas.drawText(minValueStr, axisXleftWidth, getHeight() - axisYbottomHeight - latitudeFontSize / 2, paintTitle);
                } else {
                    canvas.drawText(minValueStr, minValueStartX, getHeight() - axisYbottomHeight - latitudeFontSize / 2, paintTitle);
                }
            } else {
                if (isAxisTitlein) {
                    canvas.drawText(endValueStr, axisXleftWidth, dashedSubLineY + latitudeFontSize / 2 - 2, paintTitle);
                } else {
                    endValueWidth = paintTitle.measureText(endValueStr);
                    endValueStartX = axisXleftWidth - endValueWidth - commonPadding;
                    canvas.drawText(endValueStr, endValueStartX, dashedSubLineY + latitudeFontSize / 2 - 2, paintTitle);
                }
            }
        }

        float latitudeAxisstep = 0;
        if (latitudeLineNumber > 1) {
            latitudeAxisstep = dataHeight / (latitudeLineNumber - 1);
        }

        for (int i = 0; i < latitudeLineNumber; i++) {
            dashedLineY = axisYtopHeight + dataHeight - (i * latitudeAxisstep);

            //draw text line left
            paintTitle.setColor(latitudeFontColor);
            String textLeft = axisYleftTitles.get(i);
            float textWidth1 = paintTitle.measureText(textLeft);
            Rect rectLeft = new Rect((int) (dashedLineStartX - textWidth1 - commonPadding), (int) (dashedLineY - latitudeFontSize / 2), (int) dashedLineStartX, (int) (dashedLineY + latitudeFontSize / 2));

            if (isAxisTitlein) {
                rectLeft = new Rect((int) (dashedLineStartX + commonPadding), (int) (dashedLineY - latitudeFontSize / 2), (int) (dashedLineStartX + textWidth1 + commonPadding), (int) (dashedLineY + latitudeFontSize / 2));
            }

            // With centre alignment the rect's centerX becomes the text's horizontal centre.
            paintTitle.setTextAlign(Paint.Align.CENTER);

            // The bottom row (i == 0) uses the line as its baseline so the text sits above the
            // border. The top row is shifted down one font size so it stays inside the top border.
            // Middle rows are laid out in rectLeft by drawText.
            if (i == 0) {
                canvas.drawText(axisYleftTitles.get(i), rectLeft.centerX(), dashedLineY, paintTitle);
            } else if (i == latitudeLineNumber - 1) {
                canvas.drawText(axisYleftTitles.get(i), rectLeft.centerX(), dashedLineY + latitudeFontSize, paintTitle);
            } else {
                drawText(canvas, axisYleftTitles.get(i), rectLeft, paintTitle);
            }
        }
    }

    /**
     * Draws the left and right borders of both chart areas, then vertical grid lines with time
     * labels. The first grid line is anchored to a candle chosen by the step pattern. Later lines
     * are spaced dashi candles apart, and their times are extrapolated past the loaded data.
     */
    protected void drawLongitudeLineTitle(Canvas canvas) {
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }
        float dataHeight = getDataHeightMian();
        Paint paintDash = getPaint();
        paintDash.setColor(longitudeColor);
        paintDash.setStrokeWidth(borderStrokeWidth);

        Paint paintTitle = getPaint();
        paintTitle.setColor(longitudeFontColor);
        paintTitle.setTextSize(longitudeFontSize);

        float dashedLineStartX = axisXleftWidth;
        float dashedLineStopX = axisXleftWidth + getDataWidth();
        float dashedLineStartY = axisYtopHeight;
        float dashedLineStopY = axisYtopHeight + dataHeight;

        // The sub area begins below the main data area plus the middle gap and ends at the bottom
        // margin.
        float dashedLineStartY2 = axisYtopHeight + getDataHeightMian() + axisYmiddleHeight;
        float dashedLineStopY2 = getHeight() - axisYbottomHeight;

        canvas.drawLine(dashedLineStartX, dashedLineStartY, dashedLineStartX, dashedLineStopY, paintDash);
        canvas.drawLine(dashedLineStartX, dashedLineStartY2, dashedLineStartX, dashedLineStopY2, paintDash);

        canvas.drawLine(dashedLineStopX, dashedLineStartY, dashedLineStopX, dashedLineStopY, paintDash);
        canvas.drawLine(dashedLineStopX, dashedLineStartY2, dashedLineStopX, dashedLineStopY2, paintDash);

        if (kCandleObjList == null) {
            return;
        }

        RectF rectF = new RectF();
        rectF.left = axisXleftWidth;

        Paint paint = getPaint();
        paint.setColor(longitudeColor);
        paint.setStrokeWidth(borderStrokeWidth);

        // Default anchor when no aligned candle is found: the first visible candle.
        KCandleObj kCandleObj = kCandleObjList.get(drawIndexStart);
        int kIndex = drawIndexStart;
        for (int index = drawIndexStart; index < drawIndexEnd; index++) {
            KCandleObj tempKCandleObj = kCandleObjList.get(index);
            rectF.right = rectF.left + candleWidth * 0.88F;
            // The empty branches leave the anchor at drawIndexStart when the loop reaches the last
            // visible slot, when there are no more candles than grid lines, or when there are
            // fewer candles than slots.
            if (!(index >= drawIndexStart && index < drawIndexEnd - 1)) {
            } else if (kCandleObjList.size() <= longitudeLineNumber) {
            } else if (kCandleObjList.size() < drawCount) {
            } else {
                // Example: drawCount 60 and 4 lines give step 15 and mod 0. With drawIndexStart
                // 100, the first index where (index - 1) % 15 == 0 is 106, and it becomes the
                // anchor.
                int step = (int) Math.ceil(1.0d * drawCount / longitudeLineNumber);
                int mod = drawCount % longitudeLineNumber;//left line
                if (index < drawIndexEnd && index >= drawIndexStart) {//when draw candle must do check
                    if (!((index - 1 - mod) % step != 0)) {
                        kCandleObj = tempKCandleObj;
                        kIndex = index;
                        break;
                    }
                }
            }
            rectF.left = rectF.left + this.candleWidth;
        }

        //往前推算坐标轴上的值
        long timeLong = 0;
        // When the cycle has no known duration, the loop below draws only the first grid line and
        // skips every later one.
        long cycleSpace = -1;
        if (BakSourceConfig.CYCLE_SPACE.containsKey(cycle)) {
            cycleSpace = BakSourceConfig.CYCLE_SPACE.get(cycle);
        }
        int dashi = (int) Math.ceil(1.0d * drawCount / longitudeLineNumber);
        for (int i = 0; i <= longitudeLineNumber; i++) {
            String dateStr = "";
            float centerShowX;
            if (i == 0) {
	            centerShowX = getCenterX(getXbyIndex(kIndex));
                canvas.drawLine(centerShowX, axisYtopHeight, centerShowX, axisYtopHeight + getDataHeightMian(), paint);
                dateStr = DateUtils.formatKLineTime(getContext(), kCandleObj.getTimeLongKShow(), cycle);
                timeLong = kCandleObj.getTimeLongKShow();
            } else {
                if (cycleSpace == -1) {
                    continue;
                }
                // Later lines lie dashi candles apart from the anchor. With anchor 106 and dashi
                // 15 they fall at 121, 136, 151 and so on.
                int index = dashi * i + kIndex;
                centerShowX = getCenterX(getXbyIndex(index));

	            // Inside the loaded window the candle's own time is used. Past the window, the
	            // time is the previous label's time plus cycleSpace * dashi.
	            if (index < drawIndexEnd) {
		            KCandleObj kCandleObj1 = kCandleObjList.get(index);
		            timeLong = kCandleObj1.getTimeLongKShow();
	            } else {
		            timeLong += cycleSpace * dashi;
	            }
                dateStr = DateUtils.formatKLineTime(getContext(), timeLong, cycle);
            }

            // Returning here also ends the method, so no line or label is drawn beyond the right
            // edge of the data area.
            if (centerShowX > axisXleftWidth + getDataWidth()) {
                return;
            }

            canvas.drawLine(centerShowX, axisYtopHeight, centerShowX, axisYtopHeight + getDataHeightMian(), paint);

            //画横坐标时间
            Paint paintTitleTime = getTextPaintY();
            float titleCenterX = paintTitleTime.measureText(dateStr) / 2;
            float titleStartX = centerShowX - titleCenterX;
            // Clamps the label so it stays between the left and right margins even at the chart
            // edges.
            if (titleStartX < axisXleftWidth) {
                titleStartX = axisXleftWidth;
            }
            if (titleStartX + titleCenterX * 2 > getWidth() - axisXrightWidth) {
                titleStartX = getWidth() - axisXrightWidth - titleCenterX * 2;
            }
            float dataXStartShow = titleStartX;
            float dataYStartShow = axisYtopHeight + getDataHeightMian() + longitudeFontSize;
            canvas.drawText(dateStr, dataXStartShow, dataYStartShow, paintTitleTime);
        }
    }

    /**
     * Searches from the newest candle for the one whose period [timeLong - cycle space, timeLong]
     * holds the order's creation time, with both ends inclusive. An unparsable time counts as 0.
     * Returns -1 when nothing matches. Example: with a space of 60000 and a candle at 120000, a
     * creation time of 90000 matches.
     */
    public int getOrderIndex(List<KCandleObj> data, TradeOrder tradeOrder) {
        if (data != null) {
            for (int index = data.size() - 1; index >= 0; index--) {
                KCandleObj kCandleObj = data.get(index);
                if (NumberUtils.parseLongOrDefault(tradeOrder.getCreateTime(), 0L) <= kCandleObj.getTimeLong() && NumberUtils.parseLongOrDefault(tradeOrder.getCreateTime(), 0L) >= kCandleObj.getTimeLong() - BakSourceConfig.CYCLE_SPACE.get(cycle)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Matches on the half-open range [timeLongKShow, timeLong). With no match it falls back to the
     * middle of index 0, which lies left of the data area whenever drawIndexStart > 0.
     */
    public float getEventXByTime(long time) {
        int index = 0;
        if (kCandleObjList != null) {
            for (int i = kCandleObjList.size() - 1; i >= 0; i--) {
                KCandleObj kCandleObj = kCandleObjList.get(i);
                if ((time < kCandleObj.getTimeLong()) && time >= kCandleObj.getTimeLongKShow()) {
                    return getXbyIndexMiddle(i);
                }
            }
        }
        return getXbyIndexMiddle(index);
    }

    /**
     * Same period match as getOrderIndex, applied to a position's open time string.
     */
    public int getHoldSampleIndex(List<KCandleObj> data, String openTime) {
        if (data != null) {
            for (int index = data.size() - 1; index >= 0; index--) {
                KCandleObj kCandleObj = data.get(index);
                if (NumberUtils.parseLongOrDefault(openTime, 0L) <= kCandleObj.getTimeLong() && NumberUtils.parseLongOrDefault(openTime, 0L) >= kCandleObj.getTimeLong() - BakSourceConfig.CYCLE_SPACE.get(cycle)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Decimal places of the first close price, or 2 when there is no data.
     */
    public int getKPricePoint() {
        if (kCandleObjList != null && ListUtils.isNotEmpty(kCandleObjList)) {
            return KNumberUtil.getPointPow(kCandleObjList.get(0).getClose());
        }
        return 2;
    }

    public long getKViewCycleTimeSpace() {
        return BakSourceConfig.CYCLE_SPACE.get(cycle);
    }

    /**
     * A candle body fills 88% of its slot, so its centre is 0.44 slot widths from the slot's left
     * edge. For example, a width of 10 puts the centre 4.4 px in.
     */
    public float getCenterX(float x) {
        return x + getCandleWidth() * 0.88F / 2;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public float getHalfCandleWidthPX() {
        return candleWidth * 0.88F / 2;
    }

    /**
     * Left edge of a slot relative to the visible window. Example: left margin 50, width 10 and
     * drawIndexStart 100 put index 106 at x = 110; indexes before the window give x values left of
     * the margin.
     */
    public float getXbyIndex(int index) {
        return axisXleftWidth + candleWidth * (index - drawIndexStart);
    }

    public float getXbyIndexMiddle(int index) {
        return axisXleftWidth + candleWidth * (index - drawIndexStart) + candleWidth * 0.88F / 2;
    }

    public List<KCandleObj> getkCandleObjList() {
        return kCandleObjList;
    }

    public String getCycle() {
        return cycle;
    }

    /***
     * 获取y收盘价的地方
     * @param price
     * @return
     */
    public float getYbyPrice(double price) {
        // -1 is a sentinel for the last candle's close. It needs a non-empty kCandleObjList.
        if (price == -1) {
            price = kCandleObjList.get(kCandleObjList.size() - 1).getClose();
        }
        // Maps startYdouble to the bottom of the main area and stopYdouble to dataHeight above it.
        // Example: height 1000, mainF 0.75 and middle gap 30 give a base of 720; dataHeight 600
        // with a range of 100 to 200 puts price 150 at 720 - 300 = 420.
        return getHeight() * mainF - axisYmiddleHeight - (float) ((price - startYdouble) * getDataHeightMian() / (stopYdouble - startYdouble));
    }

    /**
     * Scans only the visible window. The first visible candle seeds every extreme and each later
     * candle widens them. The result is padded into startYdouble/stopYdouble for the price axis,
     * and subMaxValue/subMinValue are set for the sub-chart.
     */
    protected void initMaxMinValue() {
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }
        for (int index = drawIndexStart; index < drawIndexEnd; index++) {
            if (index < 0 || index > kCandleObjList.size() - 1) {
                continue;
            }
            KCandleObj kCandleObj = kCandleObjList.get(index);
            // Seeding at drawIndexStart replaces the previous window's extremes instead of
            // widening them.
            if (index == drawIndexStart) {
                maxValue = kCandleObj.getHigh();
                minValue = kCandleObj.getLow();
                maxHigh = kCandleObj.getHigh();
                minLow = kCandleObj.getLow();
                KLineObj<KCandleObj> kLineObj;
                // Volume is plotted from a fixed floor of 0 up to the largest visible volume.
                if (subNormal.equals("VOL")) {
                    subMaxValue = kCandleObj.getVol();
                    subMinValue = 0;
                } else if (subNormal.equals("MACD")) {
                    if (ListUtils.hasIndex(subList, index)) {
                        subMaxValue = subList.get(index).getHigh();
                        subMinValue = subList.get(index).getLow();

                        if (subLineData != null && subLineData.size() > 0) {
                            for (int i = 0; i < subLineData.size(); i++) {
                                kLineObj = subLineData.get(i);
                                if (kLineObj != null && kLineObj.getLineData() != null) {
                                    // Indicator values of 0 are kept out of the minimum here and
                                    // in the matching checks below, so a 0 entry does not drag the
                                    // floor down.
                                    if (subMaxValue < kLineObj.getLineData().get(index).getNormValue()) {
                                        subMaxValue = kLineObj.getLineData().get(index).getNormValue();
                                    }
                                    if (subMinValue > kLineObj.getLineData().get(index).getNormValue() && kLineObj.getLineData().get(index).getNormValue() != 0) {
                                        subMinValue = kLineObj.getLineData().get(index).getNormValue();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (subLineData != null && subLineData.size() > 0) {
                        for (int i = 0; i < subLineData.size(); i++) {
                            kLineObj = subLineData.get(i);
                            if (kLineObj != null && kLineObj.getLineData() != null) {
                                // The first line's value at this index re-seeds the range, which
                                // replaces the extremes left over from an earlier window.
                                if (i == 0) {
                                    subMaxValue = kLineObj.getLineData().get(index).getNormValue();
                                    subMinValue = kLineObj.getLineData().get(index).getNormValue();
                                }
                                if (subMaxValue < kLineObj.getLineData().get(index).getNormValue()) {
                                    subMaxValue = kLineObj.getLineData().get(index).getNormValue();
                                }
                                if (subMinValue > kLineObj.getLineData().get(index).getNormValue() && kLineObj.getLineData().get(index).getNormValue() != 0) {
                                    subMinValue = kLineObj.getLineData().get(index).getNormValue();
                                }
                            }
                        }
                    }
                }
                if (mainLineData != null && mainLineData.size() > 0) {
                    for (KLineObj<KCandleObj> mainKLineObj : mainLineData) {
                        if (mainKLineObj == null || mainKLineObj.getLineData() == null) {
                            continue;
                        }
                        if (maxValue < mainKLineObj.getLineData().get(index).getNormValue()) {
                            maxValue = mainKLineObj.getLineData().get(index).getNormValue();
                        }
                        if (minValue > mainKLineObj.getLineData().get(index).getNormValue() && mainKLineObj.getLineData().get(index).getNormValue() != 0) {
                            minValue = mainKLineObj.getLineData().get(index).getNormValue();
                        }
                    }
                }

            } else {
                if (maxValue < kCandleObj.getHigh()) {
                    maxValue = kCandleObj.getHigh();
                }
                if (minValue > kCandleObj.getLow()) {
                    minValue = kCandleObj.getLow();
                }
                if (maxHigh < kCandleObj.getHigh()) {
                    maxHigh = kCandleObj.getHigh();
                }
                if (minLow > kCandleObj.getLow()) {
                    minLow = kCandleObj.getLow();
                }
                if (subNormal.equals("VOL")) {
                    if (subMaxValue < kCandleObj.getVol()) {
                        subMaxValue = kCandleObj.getVol();
                    }
                    subMinValue = 0;
                } else if (subNormal.equals("MACD")) {
                    if (ListUtils.hasIndex(subList, index)) {
                        if (subMaxValue < subList.get(index).getHigh()) {
                            subMaxValue = subList.get(index).getHigh();
                        }
                        if (subMinValue > subList.get(index).getLow()) {
                            subMinValue = subList.get(index).getLow();
                        }
                        if (subLineData != null && subLineData.size() > 0) {
                            for (int i = 0; i < subLineData.size(); i++) {
                                KLineObj<KCandleObj> kLineObj = subLineData.get(i);
                                if (subMaxValue < kLineObj.getLineData().get(index).getNormValue()) {
                                    subMaxValue = kLineObj.getLineData().get(index).getNormValue();
                                }
                                if (subMinValue > kLineObj.getLineData().get(index).getNormValue() && kLineObj.getLineData().get(index).getNormValue() != 0) {
                                    subMinValue = kLineObj.getLineData().get(index).getNormValue();
                                }
                            }
                        }
                    }
                } else {
                    if (subLineData != null && subLineData.size() > 0) {
                        for (KLineObj<KCandleObj> kLineObj : subLineData) {
                            if (kLineObj == null || kLineObj.getLineData() == null) {
                                continue;
                            }
                            if (subMaxValue < kLineObj.getLineData().get(index).getNormValue()) {
                                subMaxValue = kLineObj.getLineData().get(index).getNormValue();
                            }
                            if (subMinValue > kLineObj.getLineData().get(index).getNormValue() && kLineObj.getLineData().get(index).getNormValue() != 0) {
                                subMinValue = kLineObj.getLineData().get(index).getNormValue();
                            }
                        }
                    }
                }
                if (mainLineData != null && mainLineData.size() > 0) {
                    for (KLineObj<KCandleObj> mainKLineObj : mainLineData) {
                        if (mainKLineObj == null || mainKLineObj.getLineData() == null || !ListUtils.hasIndex(mainKLineObj.getLineData(), index)) {
                            continue;
                        }
                        if (maxValue < mainKLineObj.getLineData().get(index).getNormValue()) {
                            maxValue = mainKLineObj.getLineData().get(index).getNormValue();
                        }
                        // For main lines in later candles only positive values can lower the
                        // minimum, so zero or negative entries never widen the price range
                        // downward.
                        if (minValue > mainKLineObj.getLineData().get(index).getNormValue() && mainKLineObj.getLineData().get(index).getNormValue() > 0) {
                            minValue = mainKLineObj.getLineData().get(index).getNormValue();
                        }
                    }
                }
            }
        }
        // When the sub range spans zero, it is made symmetric so zero stays centred. For example,
        // 30 and -10 become 30 and -30, and 5 and -20 become 20 and -20.
        if (isSubLineZero) {
            if (subMaxValue > 0 && subMinValue < 0) {
                if (subMaxValue > Math.abs(subMinValue)) {
                    subMinValue = -subMaxValue;
                } else {
                    subMaxValue = -subMinValue;
                }
            }
        }
        // Pads the range by half a band on each side. For example, max 110, min 100 and 5 lines
        // give a band of 2, so the axis runs from 99 to 111.
        double offet = (maxValue - minValue) / latitudeLineNumber;
        startYdouble = minValue - offet / 2;
        stopYdouble = maxValue + offet / 2;
        LogUtil2.logError(TAG, "maxValue=" + maxValue + " minValue=" + minValue + " maxVol=" + subMaxValue);
    }

    /**
     * 初始化纬线title
     */
    protected void initTitleValue(Canvas canvas) {
        // Labels run from bottom to top in equal steps. For example, 99 to 111 with 5 lines gives
        // 99, 102, 105, 108 and 111, each rounded by beautifulDouble to numberScal.
        axisYleftTitles.clear();
        double step = (stopYdouble - startYdouble) / (latitudeLineNumber - 1);
        for (int i = 0; i < latitudeLineNumber; i++) {
            double value = startYdouble + i * step;
            axisYleftTitles.add("" + KNumberUtil.beautifulDouble(value, numberScal));
        }
    }


    /**
     * 初始化宽度
     */
    protected void initWidth() {
        // Margins must be final before initDrawCount, because it derives the slot count from
        // getDataWidth().
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }

        Paint textPaint = getTextPaintX();

        // Only the first candle's open, in Java's default double text, is measured to size the
        // left margin.
        String textLeftOpen = kCandleObjList.get(0).getOpen() + "";
        if (!isAxisTitlein) {
            float textLeftWidth = textPaint.measureText(textLeftOpen);
            if (axisXleftWidth < textLeftWidth) {
                // Widens the left margin only when the text would not fit, and adds five paddings
                // of room.
                axisXleftWidth = textLeftWidth + commonPadding * 5;
            }

            //right
            if (axisYrightTitles != null && axisYrightTitles.size() > 0) {
                String textRightFirst = axisYrightTitles.get(0);
                float rightWidth = textPaint.measureText(textRightFirst);
                if (axisXrightWidth < rightWidth) {
                    axisXrightWidth = rightWidth + commonPadding * 5;
                }
            }
        } else {
            // With labels drawn inside the chart, both margins shrink to one padding.
            axisXrightWidth = axisXleftWidth = commonPadding;
        }
        initDrawCount();
    }

    protected void initDrawCount() {
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            return;
        }
        /**
         * how much candle to display
         */
        drawCount = KNumberUtil.roundUp(getDataWidth() / candleWidth);
        candleWidth = getDataWidth() / drawCount;

        LogUtil2.logError(TAG, "drawCount=" + drawCount + " size:" + kCandleObjList.size() + " showIndexEnd:" + showIndexEnd);
        //判断是否移动到了最右边
        if (showIndexEnd && drawIndexEnd != kCandleObjList.size()) {
            drawIndexEnd = kCandleObjList.size();
            showIndexEnd = false;
        }
        //choose the index range
        if (drawIndexEnd == 0) {
            drawIndexEnd = kCandleObjList.size();
        }
        if (drawIndexEnd > kCandleObjList.size()) {
            drawIndexEnd = kCandleObjList.size();
        }
        // Together with the clamps below, this handles short series. With 30 candles and 84 slots,
        // the end is first raised to 84 so the start is 0, and then the end is reset to 30.
        if (drawIndexEnd < drawCount) {
            drawIndexEnd = drawCount;
        }
        drawIndexStart = drawIndexEnd - drawCount;
        if (drawCount > kCandleObjList.size()) {
            drawIndexEnd = kCandleObjList.size();
        }
        if (drawIndexStart < 0) {
            drawIndexStart = 0;
        }

        // Centres the window on drawIndexMiddle. Example: 84 slots give space 42; with middle 100
        // and end 500, the end moves to 142 and the start to 58.
        if (isFirstMiddle && drawIndexMiddle > 0) {
            int space = drawCount / 2;
            LogUtil2.debug(TAG, "返回 4 ：" + (drawIndexMiddle + space < drawIndexEnd) + " 5:" + (drawIndexMiddle - space >  drawIndexStart) + "\n 6:" + drawIndexStart + " 7:" + drawIndexEnd + "\n 8:" + drawIndexMiddle);
            if (drawIndexMiddle + space < drawIndexEnd) {
                drawIndexEnd = Math.min(drawIndexMiddle + space, drawIndexEnd);
                drawIndexStart = Math.max(0, drawIndexEnd - drawCount);
            } else if (drawIndexMiddle - space > drawIndexStart) {
                // When the middle is too near the current end, the end is pushed right to middle +
                // space but never past the data size, and the start follows.
                drawIndexEnd = Math.min(Math.max(drawIndexMiddle + space, drawIndexEnd), kCandleObjList.size());
                drawIndexStart = Math.max(0, drawIndexEnd - drawCount);
            }
        }
        // The value ranges are rebuilt for the new window every time it is chosen.
        initMaxMinValue();
    }

    //打开盈亏线
    public void setProfitLossLine(boolean profitLossLine) {
        this.profitLossLine = profitLossLine;
    }
    //打开持仓成本线
    public void setHoldBottomLine(boolean holdBottomLine) {
        this.holdBottomLine = holdBottomLine;
    }

    public boolean isHoldBottomLine() {
        return holdBottomLine;
    }

    public boolean isProfitLossLine() {
        return profitLossLine;
    }

    public boolean isCurrPriceCloseOri() {
        return currPriceCloseOri;
    }

    public boolean isUnCurrPriceCloseOri() {
        return unCurrPriceCloseOri;
    }


    public void setCurrPriceCloseOri(boolean currPriceCloseOri) {
        this.currPriceCloseOri = currPriceCloseOri;
    }

    public void setUnCurrPriceCloseOri(boolean unCurrPriceCloseOri) {
        this.unCurrPriceCloseOri = unCurrPriceCloseOri;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOrderDetailListener(DrawTradeOrderView.TradeOrderDetailListener activity) {
        this.tradeOrdersListener = activity;
    }

    /**
     * Stored here for the hold-price drawing; as with the order listener, only one is kept.
     */
    public void setHoldBackListener(DrawHoldSamplePrice.HoldBackListener holdBackListener) {
        this.holdBackListener = holdBackListener;
    }

    public DrawHoldSamplePrice.HoldBackListener getHoldBackListener() {
        return holdBackListener;
    }
}

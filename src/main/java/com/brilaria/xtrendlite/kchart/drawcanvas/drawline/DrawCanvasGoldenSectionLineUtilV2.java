/*
 * Draws a golden-section tool on the K-line chart. Two tapped points fix the 0% and 100% price
 * levels, which are drawn as solid horizontal lines across the visible candle range. Each ratio in
 * the dao's golden-section list becomes a dashed line between them, labelled with its percentage
 * and price and right-aligned at the right edge. Single taps add points until there are two. Hit
 * testing then either picks one endpoint to drag (state 103, remembered in tempIndex) or grabs the
 * whole tool (state 104, anchored at moveLastEvent), and later move events act on whichever state
 * was set. Cancel events step the state through 107 to 105, which clears the drag index.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DGoldenSectionLineDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * 黄金分割线
 */
public class DrawCanvasGoldenSectionLineUtilV2 extends DrawCanvasBaseUtil<DGoldenSectionLineDao> {

    /**
     * Dashed stroke for the ratio levels only; setLinePaintColor gives it a fixed alpha and
     * setLinePaintStroke keeps its width in step with the base line paint.
     */
    protected Paint mGoldenPaint;
    /**
     * Paints every level label, including the 0% and 100% ones, in the full line colour.
     */
    protected Paint mTextPaint;
    /**
     * Endpoint being dragged, 0 or 1, chosen in isHasDrawUtil and read by onTouchActionMove in
     * state 103; -1 means none and is restored on cancel and in state 105.
     */
    private int tempIndex = -1;
    private static final String TAG = "DrawType-Golden";

    /**
     * Builds a new tool with an id taken from the current millisecond time and a 1dp line width,
     * then starts in state 100 and reports the new dao to the listener if one is set.
     */
    public DrawCanvasGoldenSectionLineUtilV2(Context mContext, KLineView markerView, int kType, int kTypeStr, int kTypeImage, String cycledata, DrawTypeCallback listener) {
        super(mContext, markerView, 1006L, listener);
        drawDao = new DGoldenSectionLineDao();
        drawDao.createDrawTypeContent(kType, kTypeStr, kTypeImage, 2);
        drawDao.setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        drawDao.setId(System.currentTimeMillis() + "");
        drawDao.setCycle(cycledata);
        mPointPaint = initPointPaint();
        mLinePaint = initLinePaint();
        // Must run after setLineWidth, because the dashed paint copies the dao's width when it is
        // created.
        mGoldenPaint = initGoldenLinePaint(drawDao);
        mTextPaint = initTextPaint(drawDao);
        drawState = 100;
        setName("\u9ec4\u91d1\u5206\u5272\u7ebf");
        if (toolsListener != null)
            toolsListener.onDrawTypeChanged(drawDao);
    }

    /**
     * Tests the touch against a horizontal segment at each stored point's price, spanning the
     * times of the first and last visible candles, and returns on the first hit; an empty list
     * gives false.
     */
    private boolean getOnTheBorderLines(List<TouchTimePrice> pointsTouch, MotionEvent event2) {

        for (TouchTimePrice pointTouch : pointsTouch) {

            boolean click1 = getOnTheLines(
                    new TouchTimePrice(markerView.getTimeLongByKIndex(markerView.getDrawIndexStart()), pointTouch.getPriceByY()),
                    new TouchTimePrice(markerView.getTimeLongByKIndex(markerView.getDrawIndexEnd()), pointTouch.getPriceByY()), event2);
            if (click1) {
                return true;
            }
        }
        return false;
    }

    // 绘制文本
    private Paint initTextPaint(DGoldenSectionLineDao drawDao) {
        Paint initTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initTextPaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        initTextPaint.setStyle(Paint.Style.FILL);
        initTextPaint.setTextSize(30);
        initTextPaint.setTextAlign(Paint.Align.LEFT);
        return initTextPaint;
    }

    // 绘制直接线
    public void drawLine(Canvas mCanvas, DGoldenSectionLineDao drawDao) {

        // With fewer than two points no line or label is drawn, so after the first tap only its
        // handle circle (from onDraw) is visible.
        if (drawDao.getPointsTouch() == null || drawDao.getPointsTouch().size() < 2)
            return;

        // 点1
        TouchTimePrice pointsTouch1 = drawDao.getPointsTouch().get(0);
        // 点2
        TouchTimePrice pointsTouch2 = drawDao.getPointsTouch().get(1);

        // x 1 x 2
        float x1 = markerView.getXbyIndex(markerView.getDrawIndexStart());
        float x2 = markerView.getXbyIndex(markerView.getDrawIndexEnd());

        float y1 = markerView.getYbyPrice(pointsTouch1.getPriceByY());

        Path linePath = new Path();
        linePath.moveTo(x1, y1);
        linePath.lineTo(x2, y1);
        mCanvas.drawPath(linePath, mLinePaint);

        float y2 = markerView.getYbyPrice(pointsTouch2.getPriceByY());
        linePath.moveTo(x1, y2);
        linePath.lineTo(x2, y2);
        mCanvas.drawPath(linePath, mLinePaint);


        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Labels are drawn with their baseline one font height below each line, which places the
        // text just under the line it names.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // 价格精度
        int pointPow = markerView.getKPricePoint();
        // 范围Y
        double rangeY = pointsTouch2.getPriceByY() - pointsTouch1.getPriceByY();
        // 点1
        String point1Label = "0%(" + DecimalUtils.roundStringScaled(pointsTouch1.getPriceByY() + "", pointPow) + ")";
        // 点2
        String point2Label = "100%(" + DecimalUtils.roundStringScaled(pointsTouch2.getPriceByY() + "", pointPow) + ")";

        float point1Len = mTextPaint.measureText(point1Label);
        float point2Len = mTextPaint.measureText(point2Label);

        // Right-aligns each label so it ends exactly at x2.
        mCanvas.drawText(point1Label, x2 - point1Len, y1 + fontHeight, mTextPaint);
        mCanvas.drawText(point2Label, x2 - point2Len, y2 + fontHeight, mTextPaint);


        List<String> mGoldenSection = drawDao.getGoldenSection();

        // A null or empty ratio list leaves only the two end lines and their labels.
        if (mGoldenSection == null || mGoldenSection.isEmpty())
            return;

        for (String golden : mGoldenSection) {
            String val = DecimalUtils.multiplyToEngineeringString(golden, "100");
            val = DecimalUtils.trimTrailingZeros(val);
            // Level price is point-1 price plus ratio times range, e.g. prices 100 and 200 with
            // ratio 0.618 give 100 + 100 × 0.618 = 161.8; a ratio string that does not parse
            // counts as 0 and lands on the 0% line.
            String yLevelPrice = NumberUtils.formatDecimal(pointsTouch1.getPriceByY() + (rangeY * NumberUtils.parseFloatOrDefault(golden, 0.0f)), "0");
            String label = val + "%(" + DecimalUtils.roundStringScaled(yLevelPrice, pointPow) + ")";

            // 结果文字
            Log.d(TAG, "\u56db\u820d\u4e94\u5165 lineText\uff1a " + label + " pointPow:" + pointPow);

            // Position is interpolated in pixels between y1 and y2 instead of converting the level
            // price, e.g. y1 = 400, y2 = 100 and ratio 0.5 give (100 − 400) × 0.5 + 400 = 250.
            float yLevel = (y2 - y1) * NumberUtils.parseFloatOrDefault(golden, 0.0f) + y1;
            Path linePath2 = new Path();
            linePath2.moveTo(x1, yLevel);
            linePath2.lineTo(x2, yLevel);
            mCanvas.drawPath(linePath2, mGoldenPaint);

            float textLen = mTextPaint.measureText(label);
            mCanvas.drawText(label, x2 - textLen, yLevel + fontHeight, mTextPaint);
        }
    }

    // 绘制游标尺
    public void drawPointCircle(Canvas mCanvas, Paint mPaint) {
        if (isNotEmpty(drawDao.getPointsTouch()) && drawDao.getPointsTouch().size() > 0) {
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                drawCirclePoint(mCanvas, drawDao.getPointsTouch().get(i));
            }
        }
    }

    /**
     * 金线 区分
     */
    public Paint initGoldenLinePaint(DGoldenSectionLineDao drawDao) {
        // Dash pattern is 20 px drawn then 20 px skipped, starting at phase 0; colour and width
        // are taken from the dao.
        Paint myLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myLinePaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        myLinePaint.setStyle(Paint.Style.STROKE);
        myLinePaint.setStrokeWidth(drawDao.getLineWidth());
        PathEffect effects1 = new DashPathEffect(new float[]{20, 20}, 0);//设置虚线的间隔和点的长度
        myLinePaint.setPathEffect(effects1);
        return myLinePaint;
    }

    // 重写 判断点击
    @Override
    public boolean isHasDrawUtil(MotionEvent event, boolean longPress) {

        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        if (pointsTouch == null || pointsTouch.size() < drawDao.getMaxPointsCount())
            return false;

        TouchTimePrice pointsTouch1 = pointsTouch.get(0);
        TouchTimePrice pointsTouch2 = pointsTouch.get(1);

        if (getOnThePoint(pointsTouch1, event, drawDao)) {// 点击点
            setDrawState(103);
            tempIndex = 0;
            Log.d(TAG, "\u957f\u6309\u4e86\u7b2c\u4e00\u4e2a\u70b9 :" + getDrawState());
            markerView.invalidate();
            return true;
        } else if (getOnThePoint(pointsTouch2, event, drawDao)) {// 点击点
            setDrawState(103);
            tempIndex = 1;
            Log.d(TAG, "\u957f\u6309\u4e86\u7b2c\u4e8c\u4e2a\u70b9 :" + getDrawState());
            markerView.invalidate();
            return true;
        } else if (getOnTheBorderLines(drawDao.getPointsTouch(), event)) { // 点击的线
            setDrawState(104); // 点在线上去了
            Log.d(TAG, "\u957f\u6309\u5728\u4e86\u7ebf\u4e0a :" + getDrawState());
            // Anchor for the translation that onTouchActionMove performs in state 104.
            moveLastEvent = new MyPointF(event.getX(), event.getY());
            markerView.invalidate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isNotEmpty(drawDao.getPointsTouch())) {
            //裁剪一下画布
            canvas.save();
            if (drawRectF != null) {
                canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
            }
            drawLine(canvas, drawDao);
            if (getDrawState() == 101
                    || getDrawState() == 102
                    || getDrawState() == 107) {
                drawPointCircle(canvas, mPointPaint);// 绘制点
            } else if (getDrawState() == 103 // 修改状态
                    || getDrawState() == 104) { //移动状态
                drawPointCircle(canvas, mPointPaint);// 绘制点
            } else if (getDrawState() == 105) { // 完成状态
                tempIndex = -1;
                mLinePaint.setStrokeWidth(drawDao.getLineWidth());
            }
            canvas.restore();
        }
    }

    @Override
    public void setEnableCanvas(boolean enableCanvas) {

    }

    @Override
    public boolean getShowCross() {
        return false;
    }

    @Override
    public boolean getMoveState() {
        return false;
    }

    // 事件 1 绘制中  2 绘制成功 3 修改点 4 移动
    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        logEventW("onSingleTapConfirmed", event);
        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        if (pointsTouch != null && pointsTouch.size() < 2) {
            // 直接保存
            saveIndexPointArea(drawDao.getPointsTouch().size(), getTouchTimePriceByEvent(event));
            if (drawDao.getPointsTouch().size() >= 2) {
                setDrawState(102);
                drawPointSuccess();
            } else {
                setDrawState(101);
            }
            markerView.invalidate();
            if (toolsListener != null)
                toolsListener.onDrawTypeChanged(drawDao);
        }

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchActionDown(View view, MotionEvent event) {

    }

    @Override
    public boolean onTouchActionCancel(View view, MotionEvent event) {

        tempIndex = -1;
        mLinePaint.setStrokeWidth(drawDao.getLineWidth());

        if (getDrawState() == 103
                || getDrawState() == 104
                ||  getDrawState() == 102) {
            setDrawState(107);
            markerView.invalidate();
            return true;
        } else if (getDrawState() == 107) { // 长按了选中的
            setDrawState(105);
            markerView.invalidate();
            return true;
        } else {
            markerView.invalidate();
            return false;
        }
    }

    @Override
    public void onTouchActionMove(View view, MotionEvent event) {

        Log.d(TAG, "\u90a3\u4e2a\u70b9 \u4fee\u6539\u70b9 2- " + tempIndex);

        if (getDrawState() == 103) { // 处理 修改
            updateIndexPoint(tempIndex, event);
        } else if (getDrawState() == 104) {// 移动
            if (moveLastEvent != null) {
                MyPointF eventCur = new MyPointF(event.getX(), event.getY());
                translationLinePointGolden(moveLastEvent, eventCur);
            }
        }
        markerView.invalidate();

    }

    @Override
    public void setLinePaintColor(String color) {
        int linecolor = ColorUtils2.parseColorOrDefault(color);
        int alpha = Color.alpha(linecolor);
        int red = Color.red(linecolor);
        int green = Color.green(linecolor);
        int blue = Color.blue(linecolor);

        if (mGoldenPaint != null) {
            mGoldenPaint.setColor(Color.argb(200, red, green, blue));
        }
        if (mTextPaint != null) {
            mTextPaint.setColor(linecolor);
        }
        super.setLinePaintColor(color);
    }


    @Override
    public void setLinePaintStroke(float stroke) {
        if (mGoldenPaint != null) {
            mGoldenPaint.setStrokeWidth(stroke);
        }
        super.setLinePaintStroke(stroke);
    }

    /**
     * 修改第几个点
     */
    public void updateIndexPoint(int cur, MotionEvent event) {
        saveIndexPointArea(cur, getTouchTimePriceByEvent(event)); // 新增对应的 价格
        tempIndex = cur;
        Log.d(TAG, "\u90a3\u4e2a\u70b9 \u5f53\u524d\u4fee\u6539\u7b2c\u51e0\u4e2a\u70b9 3-\uff1a" + tempIndex);
    }
}

/*
 * Draws flat lines across the visible candle range, one at the price of each stored point. A
 * single tap stores point 0 when the list is empty, and touching any line enters state 104, in
 * which move events rewrite point 0 from the finger position. Cancel events step the state from
 * 102, 103 or 104 to 107, then to 105, matching the golden-section tool's flow.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DHorizontalLineDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * 水平线
 */
public class DrawCanvasHorizontalLineUtilV2 extends DrawCanvasBaseUtil<DHorizontalLineDao> {

    private static final String TAG = "DrawType.Horizontal";

    /**
     * Index of the line found by isHasDrawUtil; reset to -1 on cancel and in state 105.
     */
    int tempIndex = -1;

    /**
     * 最简单的横线,只有一个触点
     */
    public DrawCanvasHorizontalLineUtilV2(Context mContext, KLineView klineView, int kType, int kTypeStr, int kTypeImage, String cycledata, DrawTypeCallback listener) {
        super(mContext, klineView, 1005L, listener);
        drawDao = new DHorizontalLineDao();
        drawDao.createDrawTypeContent(kType, kTypeStr, kTypeImage, 1);
        drawDao.setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        drawDao.setId(System.currentTimeMillis() + "");
        drawDao.setCycle(cycledata);
        mPointPaint = initPointPaint();
        mLinePaint = initLinePaint();
        setName("\u6c34\u5e73\u7ebf");
        if (toolsListener != null)
            toolsListener.onDrawTypeChanged(drawDao);
    }

    /**
     * Each stored point yields a line from the first to the last visible index at that point's
     * price; the paint colour is re-read from the dao before every line, so a colour change in the
     * dao shows on the next frame.
     */
    public void drawLine(Canvas mCanvas, DHorizontalLineDao drawDao) {
        if (drawDao == null || drawDao.getPointsTouch() == null)
            return;
        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        Log.d(TAG, "\u6240\u6709\u70b9\u4fe1\u606f\uff1a" + pointsTouch + " size:" + pointsTouch.size());
        for (int i = 0; i < pointsTouch.size(); i++) {
            TouchTimePrice pointTouch = pointsTouch.get(i);
            float y = markerView.getYbyPrice(pointTouch.getPriceByY());
            float startx = markerView.getXbyIndex(markerView.getDrawIndexStart());
            float endx = markerView.getXbyIndex(markerView.getDrawIndexEnd());
            mLinePaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
            Path temp = new Path();
            temp.moveTo(startx, y);
            temp.lineTo(endx, y);
            mCanvas.drawPath(temp, mLinePaint);
        }
    }

    /**
     * 画出第一个触点
     */
    public void drawPointCircle(Canvas canvas, Paint mPointPaint, DHorizontalLineDao drawDao) {
        if (isNotEmpty(drawDao.getPointsTouch())) {
            drawCirclePoint(canvas, drawDao.getPointsTouch().get(0));
        }
    }


    @Override
    public boolean isHasDrawUtil(MotionEvent e, boolean longpress) {
        if (drawDao == null || drawDao.getPointsTouch() == null)
            return false;

        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        Log.d(TAG, "\u6240\u6709\u70b9\u4fe1\u606f\uff1a" + pointsTouch + " size:" + pointsTouch.size());
        if (pointsTouch.size() <= 0)
            return false;

        for (int i = 0; i < pointsTouch.size(); i++) {
            TouchTimePrice pointsTouch1 = pointsTouch.get(i);
            boolean onTheLines = getOnTheLines(
                    new TouchTimePrice(markerView.getTimeLongByKIndex(markerView.getDrawIndexStart()), pointsTouch1.getPriceByY()),
                    new TouchTimePrice(markerView.getTimeLongByKIndex(markerView.getDrawIndexEnd()), pointsTouch1.getPriceByY()), e);
            if (onTheLines) {
                tempIndex = i;
                setDrawState(104); // 移动模式
                Log.d(TAG, "\u957f\u6309\u4e86\u67d0\u4e2a\u70b9 :" + getDrawState());
                markerView.invalidate();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDao == null)
            return;
        if (drawDao.getPointsTouch() == null)
            return;
        //裁剪一下画布
        canvas.save();
        if (drawRectF != null) {
            canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
        }
        drawLine(canvas, drawDao); // 先画线

        if (getDrawState() == 101
                || getDrawState() == 102
                || getDrawState() == 107) {//绘制中
            drawPointCircle(canvas, mPointPaint, drawDao);// 绘制点
        } else if (getDrawState() == 103 // 修改状态
                || getDrawState() == 104) { //移动状态
            drawPointCircle(canvas, mPointPaint, drawDao);// 绘制点
        } else if (getDrawState() == 105) {
            tempIndex = -1;
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        }
        canvas.restore();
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

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        logEventW("onSingleTapConfirmed", event);
        if (drawDao != null && drawDao.getPointsTouch() != null) {
            saveClickPoint(event);
            setDrawState(102);
            drawPointSuccess();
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
                || getDrawState() == 102) {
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
        if (drawDao.getPointsTouch() != null) {
            Log.d(TAG, "\u8fdb\u5165\u79fb\u52a8\u6a21\u5f0f :" + getDrawState());
            if (isNotEmpty(drawDao.getPointsTouch())) {
                updateMovePoint(event); // 更新点信息
                markerView.invalidate();
            }
        }
    }

    /**
     * 存0号点
     */
    public void saveClickPoint(MotionEvent event) {
        if (drawDao != null && isEmpty(drawDao.getPointsTouch())) {
            long x = markerView.getTouchIndex(event.getX());
            double y = markerView.getPriceByY(event.getY());
            saveIndexPointArea(0, new TouchTimePrice(x, y));
        }
    }

    /**
     * 移动0号点
     */
    public void updateMovePoint(MotionEvent event) {
        long x = markerView.getTouchIndex(event.getX());
        double y = markerView.getPriceByY(event.getY());
        saveIndexPointArea(0, new TouchTimePrice(x, y));
    }
}

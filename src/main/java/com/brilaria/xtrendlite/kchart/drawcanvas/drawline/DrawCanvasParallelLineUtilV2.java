/*
 * Lets the user place a parallel-line drawing on the K-line chart with three taps, then drag its
 * handles or the whole drawing. onSingleTapConfirmed stores up to three time/price points in
 * drawDao. onDraw converts the points to canvas coordinates and stretches the line through the
 * first two to the edges of the data area. Once a third point exists, it draws a copy of that line
 * shifted to pass through the third point and caches the copy's ends as the DAO's parallel points.
 * isHasDrawUtil hit-tests handles and both lines and sets the draw state, which onTouchActionMove
 * and onTouchActionCancel read to move a point, translate the drawing or step through states 107
 * and 105.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DParallelLineDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

public class DrawCanvasParallelLineUtilV2 extends DrawCanvasBaseUtil<DParallelLineDao> {
    private static final String TAG = "DrawType-ParallelLine";
    /**
     * Index of the handle picked in isHasDrawUtil, which onTouchActionMove moves while the state
     * is 103; it is set to -1 on cancel and in state 105.
     */
    private int tempIndex = 0;

    public DrawCanvasParallelLineUtilV2(Context mContext, KLineView markerView,
                                        int drawType,
                                        int drawTypeStringResId,
                                        int drawTypeIconResId,
                                        String cycle,
                                        DrawTypeCallback listener) {
        super(mContext,markerView, 1004L, listener);
        this.drawDao = new DParallelLineDao();

        // The count 3 matches the limit at which onSingleTapConfirmed stops adding points; the
        // line width is the margin_1dp dimension in pixels.
        drawDao.createDrawTypeContent(drawType, drawTypeStringResId, drawTypeIconResId,3);
        drawDao .setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        // The id is the creation time in milliseconds, written as a decimal string.
        drawDao.setId(System.currentTimeMillis() + "");
        drawDao .setCycle(cycle);

        if (toolsListener !=null){
            toolsListener.onDrawTypeChanged(drawDao);
        }
        mPointPaint = initPointPaint();
        mLinePaint = initLinePaint();
        setName("平行线");
    }


    /**
     * 这里算出第三根的直线
     * 先算AB的中点，再把AB平移到中点与第三个点重合的位置
     */
    private void computeParallelPoint(MyPointF p1,MyPointF p2,MyPointF p3) {
        float  x1 = p1.x;
        float  y1 = p1.y;
        float  x2 = p2.x;
        float  y2 = p2.y;
        // The midpoint-to-third-point shift keeps AB's direction and length. Example: A(0,0),
        // B(10,10) and P3(20,0) give midpoint (5,5) and shifted ends (15,-5) and (25,5).
        MyPointF pc = new MyPointF((x1+x2)/2.0F,(y1+y2)/2.0F);
        float px = x1 - pc.x + p3.x;
        float py = y1 - pc.y + p3.y;

        float px2 = x2 - pc.x + p3.x;
        float py2 = y2 - pc.y + p3.y;

        // Uses the same data-area box as drawLine, so both lines stretch to the same edges.
        RectF boundingRect = new RectF(0, 0, markerView.getDataWidth(),markerView. getDataHeightMian());
        MyPointF[] intersectionPoints = findIntersectionPoints(px,py,px2,py2, boundingRect);
        // Both branches write slots 0 and 1. When the line does not give two edge crossings, the
        // unstretched shifted segment is stored instead.
        if (intersectionPoints[0] != null&& intersectionPoints[1] != null) {
            ListUtils.setAt(drawDao.getParallelPoints(),0,intersectionPoints[0]);
            ListUtils.setAt(drawDao.getParallelPoints(),1,intersectionPoints[1]);
        } else {
            ListUtils.setAt(drawDao.getParallelPoints(),0,new MyPointF(px,py));
            ListUtils.setAt(drawDao.getParallelPoints(),1,new MyPointF(px2,py2));
        }
    }
    /**
     * 求两点所在直线与矩形边界的交点
     */
    public static MyPointF[] findIntersectionPoints(float x1, float y1, float x2, float y2, RectF boundingRect) {
        // Tests the top, bottom, left and right edges in that order. The first crossing inside an
        // edge's span goes to slot 0, and each later one goes to slot 1, replacing any earlier
        // slot-1 value. Example: (10,0)-(20,10) in a 100 by 50 box has slope 1 and crosses the top
        // at (10,0) and the bottom at (60,50). Its left and right crossings, at y=-10 and y=90,
        // fall outside the box. A null slot means fewer than two crossings were found.
        MyPointF[] intersectionPoints = new MyPointF[2];
        // 计算直线的斜率
        float slope = (y2 - y1) / (x2 - x1);

        // 计算与上边界的交点
        float x_top = x1 + (boundingRect.top - y1) / slope;
        if (boundingRect.left <= x_top && x_top <= boundingRect.right) {
            intersectionPoints[0] = new MyPointF(x_top, boundingRect.top);
        }

        // 计算与下边界的交点
        float x_bottom = x1 + (boundingRect.bottom - y1) / slope;
        if (boundingRect.left <= x_bottom && x_bottom <= boundingRect.right) {
            if (intersectionPoints[0] == null) {
                intersectionPoints[0] = new MyPointF(x_bottom, boundingRect.bottom);
            } else {
                intersectionPoints[1] = new MyPointF(x_bottom, boundingRect.bottom);
            }
        }

        // 计算与左边界的交点
        float y_left = y1 + slope * (boundingRect.left - x1);
        if (boundingRect.top <= y_left && y_left <= boundingRect.bottom) {
            if (intersectionPoints[0] == null) {
                intersectionPoints[0] = new MyPointF(boundingRect.left, y_left);
            } else {
                intersectionPoints[1] = new MyPointF(boundingRect.left, y_left);
            }
        }

        // 计算与右边界的交点
        float y_right = y1 + slope * (boundingRect.right - x1);
        if (boundingRect.top <= y_right && y_right <= boundingRect.bottom) {
            if (intersectionPoints[0] == null) {
                intersectionPoints[0] = new MyPointF(boundingRect.right, y_right);
            } else {
                intersectionPoints[1] = new MyPointF(boundingRect.right, y_right);
            }
        }

        return intersectionPoints;
    }
    /**
     * Needs at least two points. The line through the first two is drawn across the whole data
     * area, not just between the taps. The colour is parsed from the DAO on each call, so a colour
     * change shows on the next redraw.
     */
    public void drawLine(Canvas mCanvas, DParallelLineDao drawDao) {
        List<TouchTimePrice> mPointList = drawDao.getPointsTouch();
        if (mPointList.size() < 2)
            return;
        MyPointF point0 = getCanvasPointFByTimePrice(mPointList.get(0));
        MyPointF point1 = getCanvasPointFByTimePrice(mPointList.get(1));
        mLinePaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        RectF boundingRect = new RectF(0, 0, markerView.getDataWidth(),markerView. getDataHeightMian());
        // 根据直线的两个点求出与屏幕边框的交点 这个交点就是屏幕绘制平行线的线
        MyPointF[] intersectionPoints = findIntersectionPoints(point0.x, point0.y, point1.x, point1.y, boundingRect);
        Path path = new Path();
        if (intersectionPoints[0] != null && intersectionPoints[1] != null) {
            // 不为空 说明直线穿过绘制区域
            path.moveTo(intersectionPoints[0].x, intersectionPoints[0].y);
            path.lineTo(intersectionPoints[1].x, intersectionPoints[1].y);
        }else {
            // 没有两个交点时直接连接两个点
            path.moveTo(point0.x, point0.y);
            path.lineTo(point1.x, point1.y);
        }
        mCanvas.drawPath(path, mLinePaint);
        // 第三个点击添加
        if (mPointList.size() == 3) {
            // 根据前两个点和第三个点计算平行线
            computeParallelPoint(point0, point1, getCanvasPointFByTimePrice(mPointList.get(2)));
            // computeParallelPoint writes into the drawDao field, and the list is read back here
            // from the parameter; onDraw passes that same field.
            List<MyPointF> parallelPoints = drawDao.getParallelPoints();
            if (parallelPoints == null || parallelPoints.size() != 2)
                return;
            // 绘制平行的线
            MyPointF leftPoint =parallelPoints.get(0);
            MyPointF rightPoint =parallelPoints.get(1);
            // Reset clears the already drawn first segment before the parallel segment is added to
            // the reused path.
            path.reset();
            path.moveTo(leftPoint.x, leftPoint.y);
            path.lineTo(rightPoint.x, rightPoint.y);
            mCanvas.drawPath(path, mLinePaint);
        }
    }

    public void drawPointCircle(Canvas mCanvas, Paint mPaint) {
        if (isNotEmpty(drawDao.getPointsTouch())){
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                 drawCirclePoint(mCanvas, drawDao.getPointsTouch().get(i));
            }
        }
    }

    /**
     * 是否有可以移动的点击
     */
    @Override
    public boolean isHasDrawUtil(MotionEvent e, boolean isSingleTap) {
        // Hit-testing starts only once three points exist. Handles are checked before the first
        // line and the cached parallel line, so a touch on a handle that lies on a line selects
        // the handle. A handle hit sets state 103 and records its index; a line hit sets state 104
        // and stores the touch as the start of the drag.
        List<TouchTimePrice> list = drawDao.getPointsTouch();
        if (isNotEmpty(drawDao.getPointsTouch()) && drawDao.getPointsTouch().size() >=3) {
            for (int i = 0; i < list.size(); i++) {
                if (getOnThePoint(list.get(i), e, drawDao)) {
                    setDrawState(103);
                    tempIndex = i;
                    markerView.invalidate();
                    Log.d(TAG, "长按了某个点 :" + getDrawState());
                    return true;
                }
            }
            if (getOnTheLines(list.get(0), list.get(1), e)) {
                setDrawState(104);
                moveLastEvent = new MyPointF(e.getX(), e.getY());
                markerView.invalidate();
                Log.d(TAG, "长按在了线上 :" + getDrawState());
                return true;
            }
            // The parallel line is tested against the endpoints cached by the last drawLine call,
            // with the touch converted to canvas coordinates.
            List<MyPointF> pointList = drawDao.getParallelPoints();
            if (pointList!=null&& pointList.size()==2){
                MyPointF myPointF = getCanvasPointFByEvent(e);
                boolean onLine = isOnLine(pointList.get(0), pointList.get(1), myPointF);
                if (onLine) {
                    setDrawState(104);
                    moveLastEvent = new MyPointF(e.getX(), e.getY());
                    markerView.invalidate();
                    Log.d(TAG, "长按在了平行线上 :" + getDrawState());
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Clips to drawRectF when it is set, so the stretched lines stay inside the chart. The
        // save/restore pair keeps the clip off later drawing on the same canvas.
        if (drawDao.getPointsTouch() == null)
            return;
        canvas.save();
        if (drawRectF != null) {
            canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
        }
        drawLine(canvas, drawDao);
        // Handles are shown in states 101 to 104 and 107. State 105 instead clears the selected
        // handle and restores the stroke width.
        if (getDrawState() == 101
                || getDrawState() == 102 ||
                getDrawState() == 107||
                getDrawState() == 103
                || getDrawState() == 104) {
            drawPointCircle(canvas, mPointPaint);
        } else if (getDrawState() == 105){
            tempIndex = -1;
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        }
        canvas.restore();
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        logEventW("onSingleTapConfirmed", e);
        // Taps stop once three points exist. Each new point goes to the index equal to the current
        // count, filling slots 0, 1 and 2. The third tap sets state 102 and calls
        // drawPointSuccess.
        if (drawDao.getPointsTouch() == null
                || drawDao.getPointsTouch().size() >= 3) {
            return;
        }
        saveIndexPointArea(drawDao.getPointsTouch().size(), getTouchTimePriceByEvent(e));
        if (drawDao.getPointsTouch().size() == 3) {
            setDrawState(102);
            drawPointSuccess();
        } else setDrawState(101);

        markerView.invalidate();
        if (toolsListener !=null){
            toolsListener.onDrawTypeChanged(drawDao);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchActionDown(View v, MotionEvent motionEvent) {
    }

    @Override
    public boolean onTouchActionCancel(View v, MotionEvent motionEvent) {
        // Clears the handle index and stroke width, then steps the state: 102, 103 or 104 become
        // 107, and 107 becomes 105. It returns true only when the state changed.
        tempIndex = -1;
        mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        if (getDrawState() == 103 ||
                getDrawState() == 104 || getDrawState() == 102) {
            setDrawState(107);
            markerView.invalidate();
            return true;
        } else if (getDrawState() ==107) {
            setDrawState(105);
            markerView.invalidate();
            return true;
        } else markerView.invalidate();
        return false;
    }

    @Override
    public void onTouchActionMove(View v, MotionEvent event) {
        // State 103 moves the chosen handle to the finger; state 104 translates the drawing from
        // moveLastEvent to the current position.
        if (getDrawState() == 103) {
            updateIndexPoint(tempIndex, event);
        } else if (getDrawState() == 104) {
            if (moveLastEvent != null) {
                translationLinePoint(moveLastEvent, new MyPointF(event.getX(), event.getY()));
            }
        }
        markerView.invalidate();
    }

    public void updateIndexPoint(int mCurrentIndex, MotionEvent e) {
        // Overwrites the stored point with the time and price under the event, so the handle
        // follows the finger in chart units.
        saveIndexPointArea(mCurrentIndex, getTouchTimePriceByEvent(e));
        tempIndex = mCurrentIndex;
        Log.d(TAG, "当前修改第几个点：" + mCurrentIndex);
    }

    @Override
    public boolean getMoveState() {
        return false;
    }

    @Override
    public void setEnableCanvas(boolean isEnable) {
    }

    @Override
    public boolean getShowCross() {
        return false;
    }
}

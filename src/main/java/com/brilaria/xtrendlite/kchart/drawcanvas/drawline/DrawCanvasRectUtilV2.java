/*
 * Lets the user place, reshape and drag a rectangle on a candlestick chart by storing two opposite
 * corners as time/price points in a DRectDao. Taps fill corner 0 and then corner 1. After that,
 * isHasDrawUtil decides whether a press grabs a corner (state 103) or a border (state 104), and
 * onTouchActionMove moves that corner or translates the whole shape. onTouchActionCancel steps the
 * state on to 107 and then 105 on release. onDraw maps both stored points to canvas coordinates on
 * every call and derives the other two corners, which are never stored. The callbacks share
 * drawState, tempIndex and moveLastEvent.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DRectDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * 绘制矩形类
 **/
public class DrawCanvasRectUtilV2 extends DrawCanvasBaseUtil<DRectDao> {

    private static final String TAG = "DrawType.Rect";
    /**
     * Index of the corner being dragged in state 103: 0 or 1 once isHasDrawUtil grabs a corner,
     * and -1 after cancel or when onDraw runs in state 105.
     */
    int tempIndex = -1;

    public DrawCanvasRectUtilV2(
            Context mContext,
            KLineView markerView,
            int drawId,
            int drawTypeMsgResId,
            int drawTypeIconResId,
            String cycle, DrawTypeCallback toolsListener) {

        super(mContext, markerView, 1002L, toolsListener);
        drawDao = new DRectDao();
        DRectDao rDrawTypeDao = drawDao;
        rDrawTypeDao.createDrawTypeContent(drawId, drawTypeMsgResId, drawTypeIconResId, 2);
        rDrawTypeDao.setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        drawDao.setId(System.currentTimeMillis() + "");
        drawDao.setCycle(cycle);
        mPointPaint=initPointPaint();
        mLinePaint=initLinePaint();
        // State 100 marks a tool with no corners placed yet; taps move it to 101 and 102.
        drawState = 100;
        setName("矩形");
        // The listener gets the new DAO straight away, before any point exists.
        if (this.toolsListener!=null){
            this.toolsListener.onDrawTypeChanged(drawDao);
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {

        logEventW("onSingleTapConfirmed", event);
        /**
         * 最多只能存在4个点
         */
        if (drawDao.getPointsTouch() == null || drawDao.getPointsTouch().size() >= 4) {
            return;
        }
        if (drawDao.getPointsTouch().size() == 0) { // 获取x0，y0 的点
            saveFirstPoint(event);
            setDrawState(101); // 绘制第一个点
        } else { // 获取点 x1，y1 的点
            saveSecondPoint(event);
            setDrawState(102); // 绘制第二个点
            drawPointSuccess(); //绘制完成
        }
        // Redraw first, then report the updated DAO to the listener.
        markerView.invalidate();
        if (this.toolsListener != null) {
            this.toolsListener.onDrawTypeChanged(drawDao);
        }
    }

    /**
     * 能否移动视图
     */
    @Override
    public boolean getMoveState() {
        return false;
    }
    /**
     * The flag is ignored; this tool keeps no enable state of its own.
     */
    @Override
    public void setEnableCanvas(boolean enableCanvas) {
    }
    @Override
    public boolean getShowCross() {
        return false;
    }

    /**
     * 保存第二个点坐标
     */
    public void saveSecondPoint(MotionEvent event) {
        TouchTimePrice point2 = getTouchTimePriceByEvent(event);
        saveIndexPointArea(1, point2);
    }

    /**
     * 保存第一个点坐标
     */
    public void saveFirstPoint(MotionEvent event) {
        TouchTimePrice point1 = getTouchTimePriceByEvent(event);
        saveIndexPointArea(0, point1);
    }



    @Override
    public boolean isHasDrawUtil(MotionEvent event, boolean isSingle) {
        if (drawDao.getPointsTouch() == null) {
            return false;
        }
        List<TouchTimePrice> lists = drawDao.getPointsTouch();
        Log.d(TAG, "所有点信息：" + lists + " size:" + lists.size() + " drawDao:" + drawDao.getId());
        // A press can only grab the shape once the list holds as many points as getMaxPointsCount
        // reports; fewer means the rectangle is still being placed.
        if (lists.size() < drawDao.getMaxPointsCount()) {
            return false;
        } else {
            TouchTimePrice point1 = lists.get(0);   //获取点1
            TouchTimePrice point2 = lists.get(1);   //获取点2
            // Corners are tested before borders because each corner also lies on two borders.
            // Reversing the order would turn every corner grab into a whole-shape drag.
            if (getOnThePoint(point1, event, drawDao)) { //判断是否长按了第一个点
                setDrawState(103);
                tempIndex=0;
                Log.d(TAG, "长按了第一个点 :" + getDrawState());
                markerView.invalidate(); // 这个方法会自动调用Draw 方法重绘视图 如果不加这句 点始终不会更换元素
                return true;
            } else if (getOnThePoint(point2, event, drawDao)) {//判断是否长按了第二个点
                setDrawState(103);
                tempIndex=1;
                Log.d(TAG, "长按了第二个点 :" + getDrawState());
                markerView.invalidate(); // 这个方法会自动调用Draw 方法重绘视图 如果不加这句 点始终不会更换元素
                return true;
            } else if ((getOnTheBorderLines(drawDao.getPointsTouch(), event))) { // 判断是否长点了 绘制线
                setDrawState(104);
                Log.d(TAG, "长按在了线上 :" + getDrawState());
                // The press position is kept as the origin for the translation done in
                // onTouchActionMove.
                moveLastEvent = new MyPointF(event.getX(), event.getY());
                markerView.invalidate();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onTouchActionCancel(View v,MotionEvent event){
        tempIndex=-1;
        mLinePaint.setStrokeWidth(drawDao.getLineWidth()); // 加粗线的时候需要将宽度修改过来
        // Releasing after a corner drag, a border drag or placing the second corner moves to 107,
        // where handles still show. A second cancel while in 107 moves to 105, where onDraw hides
        // them. Any other state only redraws and returns false.
        if (getDrawState()==103||getDrawState()==104||getDrawState()==102){
            setDrawState(107); // 改变状态   并触发重绘
            markerView.invalidate();
            return true;
        }else if (getDrawState()==107){
            setDrawState(105); // 改变状态   并触发重绘
            markerView.invalidate();
            return true;
        }else {
            markerView.invalidate();
        }
        return false;
    }

    /**
     * 判断触摸点是否落在矩形的四条边上
     */
    public boolean getOnTheBorderLines(List<TouchTimePrice> points, MotionEvent event) {
        if (points != null) {
            if (points.size() < 2) {
                //线段少于2个点  不用判断
                return false;
            }
            MyPointF touchPoint = getCanvasPointFByEvent(event); //获取点击区对应的时间轴画布坐标
            MyPointF point0 = getCanvasPointFByTimePrice(points.get(0));
            MyPointF point1 = getCanvasPointFByTimePrice(points.get(1));
            // The other corners are derived from the two stored ones: with point0 (10,20) and
            // point1 (50,80), point2 is (10,80) and point3 is (50,20). The four segments below,
            // 0-2, 2-1, 1-3 and 3-0, therefore cover all four sides.
            MyPointF point2 = new MyPointF(point0.x, point1.y);
            MyPointF point3 = new MyPointF(point1.x, point0.y);
            if (isOnLine(point0, point2, touchPoint)) {
                return true;
            }
            if (isOnLine(point2, point1, touchPoint)) {
                return true;
            }
            if (isOnLine(point1, point3, touchPoint)) {
                return true;
            }
            if (isOnLine(point3, point0, touchPoint)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Draws the handle for the stored corner at index 0.
     */
    public void drawLeftCircle(Canvas mCanvas, DRectDao dao) {
        if (isNotEmpty(dao.getPointsTouch())) {
            TouchTimePrice point1 = dao.getPointsTouch().get(0); // 获取第一个点
            drawCirclePoint(mCanvas, point1);
        }
    }

    /**
     * Draws the handle for the stored corner at index 1.
     */
    public void drawRightCircle(Canvas mCanvas, DRectDao dao) {
        if (isNotEmpty(dao.getPointsTouch())) {
            TouchTimePrice point0 = dao.getPointsTouch().get(1); // 获取第二个点
            drawCirclePoint(mCanvas, point0);
        }
    }

    public void drawLine(Canvas mCanvas) {
        List<TouchTimePrice> points = drawDao.getPointsTouch();  //获取所有点信息
        // points is read without a null check, so callers must make sure the list exists, as
        // onDraw does.
        if (points.size() < 2) { //不足两个点不绘制
            return;
        }
        Log.d(TAG, "打印绘制点：" + points);
        // A fresh closed Path is built on each call from the same derived corners as
        // getOnTheBorderLines, so the outline drawn matches the lines that are hit-tested.
        Path mPath = new Path();
        MyPointF point0 = getCanvasPointFByTimePrice(points.get(0)); //获取第一个坐标
        Log.w(TAG, "画第一个点 point0： " + point0.toString());
        MyPointF point1 = getCanvasPointFByTimePrice(points.get(1)); //获取第二个坐标
        Log.w(TAG, "画第二个点 point1： " + point1.toString());
        MyPointF point2 = new MyPointF(point0.x, point1.y);
        MyPointF point3 = new MyPointF(point1.x, point0.y);
        mPath.moveTo(point0.x, point0.y);
        mPath.lineTo(point2.x, point2.y);
        mPath.lineTo(point1.x, point1.y);
        mPath.lineTo(point3.x, point3.y);
        mPath.close();
        mCanvas.drawPath(mPath, mLinePaint);
    }

    @Override
    public void onTouchActionDown(View v, MotionEvent event) {

    }

    @Override
    public void onTouchActionMove(View v,MotionEvent event) {
        Log.d(TAG, "当前画图移动状态：" + getDrawState());
        // In state 103 the grabbed corner is rewritten from the finger's time/price. In state 104
        // the shape is translated by the offset between moveLastEvent and the current position,
        // and nothing moves if no press origin was saved.
        if (getDrawState() == 103) {
            updateIndexPoint(tempIndex, event);
        }else if (getDrawState()==104){
            if (moveLastEvent!=null){
                MyPointF moveNewEvent = new MyPointF(event.getX(), event.getY());
                translationLinePoint(moveLastEvent,moveNewEvent);
            }
        }
        // The view is redrawn on every move, whatever the state.
        markerView.invalidate(); // 触发重绘
    }


    /**
     * 跟新操作的点
     *
     * @param index 操作移动的点
     */
    public void updateIndexPoint(int index, MotionEvent event) {
        // index comes from tempIndex, which isHasDrawUtil has set to 0 or 1 whenever the state is
        // 103.
        TouchTimePrice pointIndex = getTouchTimePriceByEvent(event);
        saveIndexPointArea(index, pointIndex);
    }

    @Override
    public void onDraw(Canvas mCanvas) {
        Log.d(TAG, "矩形数据：" + drawDao.toString());
        if (drawDao.getPointsTouch() != null) {
            // save/restore keeps the clip to this drawing, so later chart painting is not clipped.
            // Without drawRectF the rectangle is drawn unclipped.
            mCanvas.save();
            if (drawRectF != null) {
                mCanvas.clipRect(drawRectF.left, drawRectF.top , drawRectF.right, drawRectF.bottom);
            }
            drawLine(mCanvas);
            Log.d(TAG, "需要绘制当前状态为：" + getDrawState());
            // Handles show while placing, while dragging and right after release. In 105 they are
            // hidden, and the drag index and stroke width are reset here as well.
            if (getDrawState() == 101 ||
                    getDrawState() == 102 ||
                    getDrawState() == 107 ||
                    getDrawState() == 103 ||
                    getDrawState() == 104) {
                drawLeftCircle(mCanvas, drawDao);
                drawRightCircle(mCanvas, drawDao);
            }else if (getDrawState()==105){
                tempIndex=-1;
                mLinePaint.setStrokeWidth(drawDao.getLineWidth());
            }
            mCanvas.restore();
        }
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Returning false leaves long presses unhandled by this tool.
        return false;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }
}

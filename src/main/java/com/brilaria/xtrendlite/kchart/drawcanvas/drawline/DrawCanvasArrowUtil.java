/*
 * Draws and edits an arrow on a KLineView. Points are stored in drawDao as time and price and
 * converted to canvas coordinates on each draw. Types 100 and 101 need one tap and also store a
 * second point 30 px above or below the anchor; other types need two taps. Taps go through
 * onSingleTapConfirmed, which moves drawState from 100 to 101 to 102. isHasDrawUtil hit-tests a
 * finished arrow and sets state 103 (drag one point) or 104 (translate). onTouchActionMove applies
 * the drag, and onTouchActionCancel steps 102, 103 or 104 to 107, then 107 to 105. onDraw paints
 * the shaft, a filled triangular head at the end point, and point handles in the editing states.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DArrowDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * @ClassName DrawCanvasArrowUtil
 * @Description 箭头
 */
public class DrawCanvasArrowUtil extends DrawCanvasBaseUtil<DArrowDao> {

    private final static String TAG = "DrawType.Array";

    /**
     * Index of the point grabbed in state 103, or -1 when none; reset on cancel and when drawn in
     * state 105.
     */
    private int tempIndex = -1;
    //画三角形，所需大小
    private float arrowSize = 20f;
    //画上下线三角形的底边
    private float arrowUDSize = 7f;
    //上下线间距
    private float arrowHeight = 30f;
    //上下线大小
    private int arrowUDLineWidth = 20;
    /**
     * Both widths are replaced in the constructor by the 1dp and 5dp dimension sizes in pixels.
     */
    private int arrowLineWidth   = 2;

    public DrawCanvasArrowUtil(Context mContext, KLineView markerView, int drawType, int drawTypeMsgResId, int drawTypeIconResId, String cycle, DrawTypeCallback listener) {
        super(mContext, markerView, 1001L, listener);
        drawDao = new DArrowDao();
        //创建默认值
        drawDao.createDrawTypeContent(drawType, drawTypeMsgResId,drawTypeIconResId, 2);
        // Types 100 and 101 complete after one tap and get a fixed color; every other type needs
        // two points.
        if (drawDao.getDrawType()==100){
            drawDao.setMaxPointsCount(1);
            drawDao.setLineColor("#00CB6F");
        }else if (drawDao.getDrawType()==101){
            drawDao.setMaxPointsCount(1);
            drawDao.setLineColor("#F42855");
        }else {
            drawDao.setMaxPointsCount(2);
        }

        arrowLineWidth = mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp);
        arrowUDLineWidth   = mContext.getResources().getDimensionPixelSize(R.dimen.margin_5dp);
        drawDao.setLineWidth(arrowLineWidth);

        drawDao.setId(""+System.currentTimeMillis());
        drawDao.setCycle(cycle);

        mPointPaint = initPointPaint();
        mLinePaint = initLinePaint();
        // Fill-and-stroke suits the head; drawLine switches to STROKE for the shaft and back for
        // the head.
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Starts in state 100 and tells the listener about the new, still empty drawing.
        this.drawState = 100;
        if (toolsListener != null) {
            toolsListener.onDrawTypeChanged(drawDao);
        }
    }

    @Override
    public void setEnableCanvas(boolean b) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDao.getPointsTouch() == null) {
            return;
        }
        canvas.save();
        // Clipping keeps arrows from painting outside the chart's drawing area.
        if (drawRectF != null) {
            //获取裁减矩形区域
            canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
        }
        drawLine(canvas);

        // Handles appear in states 101, 102, 103, 104 and 107. State 105 drops the grab and
        // restores the configured stroke width.
        if(getDrawState() == 101 || getDrawState() == 102
                || getDrawState() == 107|| getDrawState() == 103 || getDrawState() == 104){
            drawPointCircle(canvas);
        }else if (getDrawState() == 105 ){
            tempIndex         = -1;
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        }

        canvas.restore();
    }

    public void drawLine(Canvas canvas) {
        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        // Max is 1 for types 100 and 101, so their single anchor is enough to draw.
        if(pointsTouch.size() < drawDao.getMaxPointsCount()){
            return;
        }
        // A dash pattern for the line type, or null for a solid shaft.
        float[] pathLineEffect = AddKLineViewUtil.getInstance().getDottedPathEffect(drawDao.getLineType());
        if(pathLineEffect != null){
            mLinePaint.setStyle(Paint.Style.STROKE);
            PathEffect pathEffect = new DashPathEffect(pathLineEffect, 0);
            mLinePaint.setPathEffect(pathEffect);
        } else {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setPathEffect(null);
        }

        float arrowSizeTemp = 0;

        // Types 100 and 101 use the thick 5dp stroke with a 7 px head; others use the stored width
        // with a 20 px head.
        if (drawDao.getDrawType()==100 || drawDao.getDrawType()==101){
            mLinePaint.setStrokeWidth(arrowUDLineWidth);
            arrowSizeTemp=arrowUDSize;
        }else {
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
            arrowSizeTemp=arrowSize;
        }

        MyPointF startPointF1 = getCanvasPointFByTimePrice(pointsTouch.get(0));
        MyPointF endPointF    = null;
        // For types 100 and 101 the end is rebuilt from the anchor on each draw, and the stored
        // second point is not read. Anchor y 200 gives end y 170 for type 100 and 230 for type
        // 101, so the arrow stays 30 screen px long at any zoom.
        if (drawDao.getDrawType()==100){
            endPointF =   new MyPointF(startPointF1.x,startPointF1.y-arrowHeight);
        }else if (drawDao.getDrawType()==101){
            endPointF =   new MyPointF(startPointF1.x,startPointF1.y+arrowHeight);
        } else {
            endPointF  = getCanvasPointFByTimePrice(pointsTouch.get(1));
        }
        if (endPointF==null){
            return;
        }
        Path arrLinePath = new Path();
        arrLinePath.moveTo(startPointF1.x, startPointF1.y);
        arrLinePath.lineTo( endPointF.x, endPointF.y);
        canvas.drawPath(arrLinePath, mLinePaint);

        // The head is the triangle formed by the end point and the two returned points; the dash
        // is cleared so the head is filled solid.
        MyPointF[] arrowPointFos = getArrowOtherPoint(startPointF1, endPointF, arrowSizeTemp);
        if (arrowPointFos != null && arrowPointFos.length >= 2) {
            mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mLinePaint.setPathEffect(null);
            Path arrPath = new Path();
            arrPath.moveTo(endPointF.x, endPointF.y);
            arrPath.lineTo(arrowPointFos[0].x, arrowPointFos[0].y);
            arrPath.lineTo(arrowPointFos[1].x, arrowPointFos[1].y);
            arrPath.close();
            canvas.drawPath(arrPath, mLinePaint);
        }

    }

    @Override
    public boolean getMoveState() {
        return false;
    }

    @Override
    public boolean getShowCross() {
        return false;
    }

    @Override
    public void onTouchActionDown(View v, MotionEvent event) {

    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    /**
     * The first point always gets a handle if present. The second gets one only for type 67, so
     * the derived second point of types 100 and 101 has no handle.
     */
    public void drawPointCircle(Canvas canvas) {
        //第一个点
        if(ListUtils.hasIndex(drawDao.getPointsTouch(), 0)){
            drawCirclePoint(canvas, drawDao.getPointsTouch().get(0));
        }

        //第二个点
        if (drawDao.getDrawType()==67 && ListUtils.hasIndex(drawDao.getPointsTouch(), 1)){
            drawCirclePoint(canvas, drawDao.getPointsTouch().get(1));
        }

    }

    @Override
    public boolean isHasDrawUtil(MotionEvent event, boolean isOutOfRect) {
        Log.d(TAG,"获取设置当前画图状态："+event+" - "+isOutOfRect);
        if (drawDao.getPointsTouch() != null) {
            List<TouchTimePrice> points = drawDao.getPointsTouch();
            if(points != null && points.size() >= drawDao.getMaxPointsCount()){
                // For types 100 and 101, touching the anchor starts a translation (104), and
                // moveLastEvent is stored as the reference position for the move.
                if (drawDao.getDrawType()==100 || drawDao.getDrawType()==101){
                    if (getOnThePoint(points.get(0), event, drawDao)) {
                        setDrawState(104);
                        moveLastEvent = new MyPointF(event.getX(), event.getY());
                        markerView.invalidate();
                        Log.d(TAG,"长按了某个点 :"+getDrawState());
                        return true;
                    }
                }else {
                    // The first point whose hit area contains the touch wins and is remembered in
                    // tempIndex for dragging.
                    for (int i = 0; i < points.size(); i++) {
                        if (getOnThePoint(points.get(i), event, drawDao)) {
                            //判断是否点击是否满足改变大小条件
                            setDrawState(103);
                            tempIndex = i;
                            markerView.invalidate();
                            Log.d(TAG,"长按了某个点 :"+getDrawState());
                            return true;
                        }
                    }
                }
                // Only type 67 falls back to testing the segment between its two points, which
                // starts a translation.
                if(drawDao.getDrawType() == 67 && ListUtils.hasIndex(points, 1)){
                    //判断是否是否需要移动
                    if(getOnTheLines(drawDao.getPointsTouch().get(0), drawDao.getPointsTouch().get(1), event)){
                        setDrawState(104);
                        Log.d(TAG,"长按在了线上 :"+getDrawState());
                        moveLastEvent = new MyPointF(event.getX(), event.getY());
                        markerView.invalidate();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchActionCancel(View v, MotionEvent event) {
        // Clears any grab and restores the stored stroke width before the state step.
        tempIndex = -1;
        mLinePaint.setStrokeWidth(drawDao.getLineWidth());

        // Two cancels are needed to leave editing: the first goes to 107, the second to 105; other
        // states only redraw and report false.
        if(getDrawState() == 103 || getDrawState() == 104 || getDrawState() == 102){
            setDrawState(107);
            markerView.invalidate();
            return true;
        } else if(getDrawState() == 107){
            setDrawState(105);
            markerView.invalidate();
            return true;
        }else {
            markerView.invalidate();
            return false;
        }

    }

    @Override
    public void onTouchActionMove(View v, MotionEvent event) {
        if(getDrawState() == 103){
            // setLocation changes the caller's MotionEvent, so after this returns its y is shifted
            // by 30 px.
            if (drawDao.getDrawType()==100){
                updateIndexPoint(0, event);
                event.setLocation( event.getX(),event.getY() - arrowHeight);
                updateIndexPoint(1, event);
            }else if (drawDao.getDrawType()==101){
                updateIndexPoint(0, event);
                event.setLocation( event.getX(),event.getY() + arrowHeight);
                updateIndexPoint(1, event);
            } else {
                // Moves only the point grabbed in isHasDrawUtil.
                updateIndexPoint(tempIndex, event);
            }
        } else if(getDrawState() == 104){
            if(null != moveLastEvent){
                translationLinePoint(moveLastEvent, new MyPointF(event.getX(), event.getY()));
            }
        }

        markerView.invalidate();
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        logEventW("onSingleTapConfirmed", event);
        if (drawDao.getPointsTouch() != null) {
            // Taps are taken only while points are missing. For types 100 and 101 one tap stores
            // both points, so later taps are ignored because two points already meet the max of 1.
            if(drawDao.getPointsTouch().size() < drawDao.getMaxPointsCount()){
                if (drawDao.getDrawType()==100){
                    saveIndexPointArea(0, getTouchTimePriceByEvent(event));
                    // Stores the point 30 px above the tap; this shifts the tap event itself.
                    event.setLocation( event.getX(),event.getY() - arrowHeight);
                    saveIndexPointArea(1, getTouchTimePriceByEvent(event));
                    setDrawState(102);
                    drawPointSuccess();
                }else if (drawDao.getDrawType()==101){
                    saveIndexPointArea(0, getTouchTimePriceByEvent(event));
                    event.setLocation( event.getX(),event.getY() + arrowHeight);
                    saveIndexPointArea(1, getTouchTimePriceByEvent(event));
                    setDrawState(102);
                    drawPointSuccess();
                } else {
                    // The first tap of a two-point arrow moves to 101. The second moves to 102 and
                    // reports completion through drawPointSuccess.
                    if(drawDao.getPointsTouch().size() == 0){
                        saveIndexPointArea(0, getTouchTimePriceByEvent(event));
                        setDrawState(101);
                    } else {
                        saveIndexPointArea(1, getTouchTimePriceByEvent(event));
                        setDrawState(102);
                        drawPointSuccess();
                    }
                }

                markerView.invalidate();
                if (toolsListener != null) {
                    toolsListener.onDrawTypeChanged(drawDao);
                }
            }
        }
    }

    /**
     * Converts the touch to time and price and stores it at the given index.
     */
    public void updateIndexPoint(int index, MotionEvent event){
        saveIndexPointArea(index, getTouchTimePriceByEvent(event));
    }

}

/*
 * Draws a polyline through a fixed number of tapped chart points and lets the user drag one vertex
 * or the whole line. The maximum comes from the constructor and is kept in the DAO.
 * onSingleTapConfirmed adds points until the maximum is reached, setting state 101 and then 102.
 * Once the line is complete, isHasDrawUtil hit-tests vertices, then every segment, and sets state
 * 103 with tempIndex or state 104 with moveLastEvent; onTouchActionMove reads these to move one
 * vertex or translate all of them. For draw type 64 with at least five points, a dashed line
 * joining the third and fifth vertices is drawn on top.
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
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DPolylineDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * 折线
 */
public class DrawCanvasPolylineUtilV2 extends DrawCanvasBaseUtil<DPolylineDao> {
    private static final String TAG = "DrawType-Polyline";

    /**
     * Index of the vertex being dragged; -1 when none is selected.
     */
    private int tempIndex;
    /**
     * A separate paint for the dashed line keeps the dash effect off mLinePaint.
     */
    protected Paint mPaintDotted24;

    public DrawCanvasPolylineUtilV2(Context mContext,int maxPonts, KLineView markerView,
                                    int drawType,
                                    int drawTypeStringResId,
                                    int drawTypeIconResId,
                                    String cycle,
                                    DrawTypeCallback listener) {
        super(mContext,markerView, 1003L, listener);
        tempIndex = -1;
        this.drawDao = new DPolylineDao(maxPonts);

        // maxPonts sets both the DAO's capacity and the point count passed to
        // createDrawTypeContent.
        drawDao.createDrawTypeContent(drawType, drawTypeStringResId, drawTypeIconResId,maxPonts);
        drawDao.setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        drawDao.setId(System.currentTimeMillis() + "");
        drawDao .setCycle(cycle);

        if (toolsListener !=null){
            toolsListener.onDrawTypeChanged(drawDao);
        }
        mPointPaint = initPointPaint();
        mLinePaint = initLinePaint();
        mPaintDotted24 = initLinePaint();
        setName("折线");
    }

    /**
     * 绘制连接线
     */
    public void drawLine(Canvas mCanvas) {
        // Nothing is drawn until two points exist. Each point is converted to canvas coordinates
        // and joined in stored order by a single path.
        if (drawDao==null ||  drawDao.getPointsTouch() == null || drawDao.getPointsTouch().size() <2) {
            return;
        }
        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        Log.d(TAG, "打印绘制点："+pointsTouch);
        if (isNotEmpty(pointsTouch)) {
            Path mPathToPoint = new Path();
            for (int i = 0; i < pointsTouch.size(); i++) {
                TouchTimePrice mPointModel = pointsTouch.get(i);
                MyPointF point = getCanvasPointFByTimePrice(mPointModel);
                if (i == 0) {
                    mPathToPoint.moveTo(point.x, point.y);
                } else {
                    mPathToPoint.lineTo(point.x, point.y);
                }
            }
            mCanvas.drawPath(mPathToPoint, mLinePaint);
            // 绘制虚线
            if (drawDao.getDrawType()==64  && ListUtils.hasAtLeast(pointsTouch,5)) {
                // Colour and width are copied from the DAO on each call. The dash alternates 5 px
                // drawn and 5 px gap from phase 0, between indices 2 and 4.
                mPaintDotted24.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
                mPaintDotted24.setStrokeWidth(drawDao.getLineWidth());
                PathEffect pathEffect;
                {
                    float[] intervals = new float[]{5.0F, 5.0F};
                    float phase = 0;
                    pathEffect = new DashPathEffect(intervals, phase);
                }
                mPaintDotted24.setPathEffect(pathEffect);
                MyPointF point1 = getCanvasPointFByTimePrice(pointsTouch.get(2));
                MyPointF point2 = getCanvasPointFByTimePrice(pointsTouch.get(4));
                Path dottedPath = new Path();
                dottedPath.moveTo(point1.x, point1.y);
                dottedPath.lineTo(point2.x, point2.y);
                mCanvas.drawPath(dottedPath, mPaintDotted24);
            }
        }
    }

    public void drawPointCircle(Canvas mCanvas) {
        if (drawDao==null ||  !isNotEmpty(drawDao.getPointsTouch())) {
            return;
        }
        for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
            drawCirclePoint(mCanvas, drawDao.getPointsTouch().get(i));
        }
    }


    /**
     * Checks each segment from i to i+1 with the triangle inequality: |AP| + |PB| - |AB| is 0 when
     * P lies on AB and grows as P moves away. Example: A(0,0), B(10,0) and P(5,1) give 2 x 5.099 -
     * 10 = 0.198, a hit when onLineDiff is at least that. Points past either end give a larger
     * value, so the test is bounded to the segment.
     */
    public boolean getOnTheBorderLines(MotionEvent e) {
        if (isNotEmpty(drawDao.getPointsTouch())) {
            // 逐段判断触摸点是否在折线上
            MyPointF point = getCanvasPointFByEvent(e);
            for (int i = 0; i < drawDao.getPointsTouch().size()-1; i++) {
                MyPointF mPoint1 = getCanvasPointFByTimePrice(drawDao.getPointsTouch().get(i));
                MyPointF mPoint2 = getCanvasPointFByTimePrice(drawDao.getPointsTouch().get(i+1));
                double dis = getDistanceTwoPoints(mPoint1, point) + getDistanceTwoPoints(mPoint2, point)
                        - getDistanceTwoPoints(mPoint1, mPoint2);
                Log.e(TAG, "计算得到的差值为多少：" + dis);
                if (dis <= onLineDiff) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 是否有可以移动的点击
     */
    @Override
    public boolean isHasDrawUtil(MotionEvent e, boolean isSingleTap) {
        List<TouchTimePrice> list = drawDao.getPointsTouch();
        // Only a complete polyline is hit-tested. Vertices are checked before segments, so a touch
        // near a vertex selects it (state 103) rather than moving the whole line (state 104).
        if (isNotEmpty(drawDao.getPointsTouch()) && drawDao.getPointsTouch().size() >= drawDao.getMaxPointsCount()) {
            for (int i = 0; i < list.size(); i++) {
                if (getOnThePoint(list.get(i), e, drawDao)) {
                    setDrawState(103);
                    tempIndex = i;
                    markerView.invalidate();
                    Log.d(TAG, "长按了某个点 :" + getDrawState());
                    return true;
                }
            }

            if (getOnTheBorderLines( e)) {
                setDrawState(104);
                moveLastEvent = new MyPointF(e.getX(), e.getY());
                markerView.invalidate();
                Log.d(TAG, "长按在了线上 :" + getDrawState());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDao.getPointsTouch() == null)
            return;
        canvas.save();
        if (drawRectF != null) {
            canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
        }
        drawLine(canvas);

        // Vertices are shown in states 101 to 104 and 107. State 105 clears the drag index and
        // restores the stroke width.
        if (getDrawState() == 101
                || getDrawState() == 102 ||
                getDrawState() == 107||
                getDrawState() == 103
                || getDrawState() == 104) {
            drawPointCircle(canvas);
        } else if (getDrawState() == 105){
            tempIndex = -1;
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        }

        canvas.restore();

    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        logEventW("onSingleTapConfirmed", e);
        // A tap is ignored only when the count already exceeds the maximum; otherwise it is stored
        // at the index equal to the current count. Reaching the maximum sets state 102 and calls
        // drawPointSuccess.
        if (drawDao.getPointsTouch() == null || drawDao.getPointsTouch().size() > drawDao.getMaxPointsCount()) {
            return;
        }
        int index = drawDao.getPointsTouch().size();
        saveIndexPointArea(index, getTouchTimePriceByEvent(e));
        if (drawDao.getPointsTouch().size() >= drawDao.getMaxPointsCount()) {
            setDrawState(102);
            drawPointSuccess();
        } else {
            setDrawState(101);
        }
        markerView.invalidate();
        if (toolsListener != null) {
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
        // The drag index and stroke width are reset every time. States 102, 103 and 104 become
        // 107, 107 becomes 105, and true is returned only when the state changed.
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
        // State 103 moves vertex tempIndex to the finger; state 104 shifts the whole drawing by
        // the distance from moveLastEvent to this event.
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
        // Replaces the stored vertex with the time and price under the event and keeps tempIndex
        // on it.
        saveIndexPointArea(mCurrentIndex, getTouchTimePriceByEvent(e));
        tempIndex = mCurrentIndex;
        Log.d(TAG, "当前修改第几个点：" + mCurrentIndex);
    }


    @Override
    public double getDistanceTwoPoints(MyPointF p1, MyPointF p2) {
        // Euclidean distance in canvas pixels; for example, (0,0) to (3,4) gives 5.
        float p1x = p1.x;
        float p2x = p2.x;
        float p1y = p1.y;
        float p2y = p2.y;
        return Math
                .sqrt(Math.abs((p1x - p2x) * (p1x - p2x) + (p1y - p2y) * (p1y - p2y)));
    }

    @Override
    public boolean getMoveState() {
        // This tool reports no move state and no crosshair, and ignores enable requests.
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

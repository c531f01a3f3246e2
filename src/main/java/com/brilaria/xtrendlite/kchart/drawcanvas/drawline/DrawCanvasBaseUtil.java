/*
 * Base class for chart drawing tools: it keeps one shape model (drawDao) whose points are stored
 * as time-index/price pairs and converts them to and from canvas pixels through markerView.
 * Subclasses handle touch events and draw the shape, and they rely on this class for anchor
 * drawing, hit testing against anchors and segments, arrow geometry and dragging the whole shape.
 * The constructor leaves drawDao, mPointPaint and mLinePaint null, so a subclass must set them
 * before calling the drawing, hit-test or translation helpers that use them without a null check.
 * drawState holds one of the DRAW_STATE_* codes and starts at DRAW_STATE_CREATE; hiding the shape
 * moves it to DRAW_STATE_CANCEL.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.Collection;
import java.util.List;

/**
 * 类的作用1：绘制锚点   2：绘制线根据提供的点位【有子类实现】
 * 功能函数：
 *  isOnLine：根据那个点位判断是否在线上
 */

public abstract class DrawCanvasBaseUtil<T extends DrawTypeBaseDao> {

    /*绘制状态标识--开始*/
    /*
     * 创建形状状态
     */
    public final static int DRAW_STATE_CREATE = 100;

    /*
     * 编辑形状状态
     */
    public final static int DRAW_STATE_DOING = 101;

    /*
     * 完成形状状态
     */
    public final static int DRAW_STATE_COMPLETE = 102;

    /*
     * 移动顶点状态
     */
    public final static int DRAW_STATE_MOVE_DOT = 103;
    /*
     * 移动形状状态
     */
    public final static int DRAW_STATE_MOVE_VIEW = 104;

    /*
     * 取消形状状态
     */
    public final static int DRAW_STATE_CANCEL = 105;

    /*
     * 销毁状态
     */
    public final static int DRAW_STATE_DESTROY = 106;

    /*
     * 选中状态
     * 绘制完成之后，的点击 --- 选中状态
     * */
    public final static int DRAW_STATE_SELECT = 107;

    /*
     *  绘制标识定义--end
     * */

    private final static String TAG = "DrawType.Base";
   /**
    * Callback passed in through the constructor; this class only stores it and exposes it through
    * a getter and setter.
    */
   protected DrawTypeCallback toolsListener;

    /*
     *  图形ID
     * */
    protected String id = "";

    /*
     * 图形名称
     * */
    protected String name = "";
    /*
     *  判断点是否在线上的容差
     * */
    protected double onLineDiff = 7d;

    /*
     *  绘制状态
     * */
    protected int drawState = DRAW_STATE_CREATE;
    protected Context mContext;


    /**
     * Shape model shared with AddKLineViewUtil once drawPointSuccess runs. idDrawComplete,
     * saveIndexPointArea, drawCirclePoint, the translation methods and the paint initialisers use
     * it without a null check, while the hide, lock, colour, width and dash setters skip it when
     * it is null.
     */
    protected T drawDao;
    /**
     * Chart view that does every conversion between pixels and time index or price, so all
     * geometry here is in its canvas coordinates.
     */
    protected KLineView markerView;
    /**
     * 画类型点 的画笔
     */
    protected Paint mPointPaint;
    /**
     * 画线
     */
    protected Paint mLinePaint;

    /**
     * 控制点颜色
     */
    protected  int centerPointColor;

    /**
     * 二指移动的-手指临时处理---手指移动事件点
     */
    protected MyPointF moveLastEvent;

    /**
     * 绘制区域的有效范围
     */
    protected RectF drawRectF;

    /**
     * drawRectF is sized from the view's data width and main data height once, here; no method in
     * this class updates it, so later view size changes are not reflected unless a subclass
     * reassigns it.
     */
    public DrawCanvasBaseUtil(Context context, KLineView markerView, Long drawType,DrawTypeCallback tCallback) {
        this.mContext = context;
        this.markerView = markerView;
        // The id is the draw type joined to the creation time in milliseconds, e.g. type 3 gives
        // "3_" followed by the millis. Two shapes of the same type created in the same millisecond
        // would get the same id.
        this.id = drawType+"_"+System.currentTimeMillis();
        this.toolsListener = tCallback;
        this.centerPointColor= Color.parseColor("#FFFFFF");
        drawRectF = new RectF(0, 0, markerView.getDataWidth(), markerView.getDataHeightMian());
    }




                    /**-----------------动态属性设置---------------------------*/


    @Override
    public String toString() {
        // Uses the runtime subclass name rather than the name field, so the output shows the
        // concrete tool type.
        return "DrawCanvasBaseUtil{" +
                "id=" + id +
                "\n name=" + getClass().getSimpleName() +
                "\n\t drawDao=" + drawDao +
                '}';
    }
    /**
     * Subclass-specific flags that callers query to decide canvas enabling, move mode and whether
     * a crosshair is shown.
     */
    public abstract void setEnableCanvas(boolean enableCanvas);
    public abstract boolean getMoveState();
    public abstract boolean getShowCross();




    /**
     * 绘制圆形的锚点：实心点、半透明的触摸移动区域、中心点
     *
     * @param mCanvas
     * @param pointF  点位
     */
    public void drawCirclePoint(Canvas mCanvas, TouchTimePrice pointF) {
        //时间价格点位、转化为canvas的坐标位
        if (pointF != null) {
            // Draws three concentric circles in order: an opaque dot of pointRadius, a translucent
            // disk of touchMoveRadius, then a smaller centre dot. Each later circle paints over
            // the earlier ones, which is why the centre is drawn last.
            MyPointF eventDrawPoint = getCanvasPointFByTimePrice(pointF);
            // The colour is re-read from drawDao on every draw, so a colour change made through
            // setLinePaintColor shows without rebuilding the paint. After this method returns,
            // mPointPaint is left holding the centre colour.
            mPointPaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
            mPointPaint.setAlpha(255);
            mCanvas.drawCircle(eventDrawPoint.x, eventDrawPoint.y, drawDao.getPointRadius(), mPointPaint);
            //绘制触摸移动点
            mPointPaint.setAlpha(50);
            // This disk uses the same touchMoveRadius that getOnThePoint uses for its hit box, so
            // it shows roughly where a press will grab the anchor.
            mCanvas.drawCircle(eventDrawPoint.x, eventDrawPoint.y, drawDao.getTouchMoveRadius(), mPointPaint);
            // setColor also replaces the alpha with the colour's own alpha, which undoes the 50
            // set above; the default white centre is therefore drawn opaque.
            mPointPaint.setColor(getCenterPointColor());
            mCanvas.drawCircle(eventDrawPoint.x, eventDrawPoint.y, drawDao.getPointRadius()*0.7f, mPointPaint);
        }

    }

    /**
     * 手指移动 --- 绘制区域重新实现 该方法
     *
     * @param mCanvas canvas 区域
     */
    public abstract void onDraw(Canvas mCanvas);

    /**
     * 绘制完成：把数据加入全部画线集合并显示
     */
    public void drawPointSuccess() {
        // Registers the model in the global map first, then asks the same singleton to show the
        // temporary line.
        AddKLineViewUtil.getInstance()
                .addDrawTypeDataToAllMap(drawDao);
        AddKLineViewUtil.getInstance()
                .showTempLineUtil();
    }

    /**
     * 第一次点击事件的回调 loong 延迟1次触发事件
     */
    public abstract void onSingleTapConfirmed(MotionEvent event);



    /**
     * Touch handlers are implemented by each tool. This class only offers the conversion and
     * hit-test helpers they call.
     */
    public abstract void onTouchActionDown(View view, MotionEvent event);

    public abstract void onTouchActionMove(View canvasView, MotionEvent event);

    public abstract boolean onTouchActionCancel(View canvasView, MotionEvent event);

    /**
     * 长按进入移动绘制状态
     * 绘制图像的时候
     * 是否选中当前绘制图像
     *
     * @param event
     */
    public abstract boolean onLongPress(MotionEvent event);

    /**
     * 双击删除画线对象
     *
     * @param event
     */
    public abstract void onDoubleTap(MotionEvent event);

    /**
     * 是否存在有绘制的对象【有绘制对象：你就不能操作绘制其它】 && 移动绘制状态（点击状态）isHasDrawStatus
     * 返回是否执行 绘制标识清空
     * true;执行；false： 不执行
     */
    public abstract boolean isHasDrawUtil(MotionEvent event, boolean isMoveState);

    /**
     * 根据时间价格点位--是否在有效范围
     *
     * @param points
     * @param event
     * @param baseDrawLineE
     * @return
     */
    public boolean getOnThePoint(TouchTimePrice points, MotionEvent event, DrawTypeBaseDao baseDrawLineE) {
        // The hit area is a square with half-side touchMoveRadius around the anchor, not a circle,
        // so its corners reach past the drawn disk. Example: anchor (100,200), radius 20 gives x
        // 80..120 and y 180..220; a snapped event at (115,210) returns true. The event is snapped
        // to candle x first, so the test uses the candle centre rather than the raw finger x.
        if (points != null) {
            MyPointF pointF = getCanvasPointFByTimePrice(points);
            MyPointF eventDrawPoint = getCanvasPointFByEvent(event);
            RectF rectF = new RectF(pointF.x - baseDrawLineE.getTouchMoveRadius(),
                    pointF.y - baseDrawLineE.getTouchMoveRadius(),
                    pointF.x + baseDrawLineE.getTouchMoveRadius(),
                    pointF.y + baseDrawLineE.getTouchMoveRadius()
            );
            if (rectF.contains(eventDrawPoint.x, eventDrawPoint.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据点位--是否在有效范围
     *
     * @param pointF
     * @param event
     * @param baseDrawLineE
     * @return
     */
    public boolean getOnThePoint(MyPointF pointF, MotionEvent event, DrawTypeBaseDao baseDrawLineE) {
        //活动事件的 点
        if (pointF != null) {
            // Same square test, but the anchor is already in canvas pixels; only the event is
            // converted and snapped. A null anchor returns false.
            MyPointF eventDrawPoint = getCanvasPointFByEvent(event);
            RectF rectF = new RectF(pointF.x - baseDrawLineE.getTouchMoveRadius(),
                    pointF.y - baseDrawLineE.getTouchMoveRadius(),
                    pointF.x + baseDrawLineE.getTouchMoveRadius(),
                    pointF.y + baseDrawLineE.getTouchMoveRadius()
            );
            if (rectF.contains(eventDrawPoint.x, eventDrawPoint.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the point on line AB that lies lineLenghth back from B towards A. Example: A(0,0),
     * B(10,0), length 4 gives an angle of 0 and the result (6,0). If A equals B, atan2(0,0) is 0,
     * so the point lies directly left of B.
     */
    public MyPointF getLintPointBySize(MyPointF A, MyPointF B, float lineLenghth) {
        //两点xy偏移量
        double ato = B.x - A.x;
        double btoRopayofx = B.y - A.y;
        //a b 的直线 与x轴带来的 所产生的角度
        double atoB = Math.atan2(btoRopayofx, ato);
        //b点 为其半径 的实际点
        float arrowCeneterr_x = (float) (B.x - lineLenghth * Math.cos(atoB));
        float arrowCeneterr_y = (float) (B.y - lineLenghth * Math.sin(atoB));
        MyPointF arrowCeneter = new MyPointF(arrowCeneterr_x, arrowCeneterr_y);
        return arrowCeneter;
    }

    /**
     * 找到三角点中的 其它两个点 ：
     *  解  旋转角度  x轴
     *  B 点为顶点 沿BA方向 分别偏转正负 30度 得到两个点位
     *
     * @param A             点位A    起点
     * @param B             点位B   箭头顶点
     * @param lineLenghth 箭头边长
     */
    public MyPointF[] getArrowOtherPoint(MyPointF A, MyPointF B, float lineLenghth) {
        //两点xy偏移量
        double ato = B.x - A.x;
        double btoRopayofx = B.y - A.y;
        //a b 的直线 与x轴带来的 所产生的角度
        double atoB = Math.atan2(btoRopayofx, ato);
        // Rotating the back-direction by minus and plus 30 degrees around B gives the two
        // arrowhead corners. Example: A(0,0), B(10,0), length 10 gives (1.34,5) and (1.34,-5),
        // which form an equilateral triangle with B.
        int angle = 30;
        float arrowCeneterr_x = (float) (B.x - lineLenghth * Math.cos(atoB - Math.toRadians(angle)));
        float arrowCeneterr_y = (float) (B.y - lineLenghth * Math.sin(atoB - Math.toRadians(angle)));

        float arrowCeneterr_x2 = (float) (B.x - lineLenghth * Math.cos(atoB + Math.toRadians(angle)));
        float arrowCeneterr_y2 = (float) (B.y - lineLenghth * Math.sin(atoB + Math.toRadians(angle)));

        return new MyPointF[]{new MyPointF(arrowCeneterr_x, arrowCeneterr_y), new MyPointF(arrowCeneterr_x2, arrowCeneterr_y2)};
    }



    /**
     *
     * @param start   第一个点
     * @param end    第二个点
     * @param point  点位
     * @return    是否在直线上
     */
    public boolean isOnLine(MyPointF start, MyPointF end, MyPointF point) {
        // Uses the triangle inequality: the two distances to the ends minus the segment length is
        // 0 on the segment and grows as the point leaves it, including beyond either end. Example:
        // segment (0,0)-(100,0) and point (50,5) give a difference of about 0.5, which passes;
        // point (50,30) gives about 16.6, which fails. Because the tolerance applies to this
        // difference, a longer segment accepts a larger perpendicular offset near its middle
        // (about 19px for length 100 at 7).
        if (start != null && end != null && point != null) {
            //到两端距离之和 与 线段长度 的差值
            double diff = getDistanceTwoPoints(start, point) + getDistanceTwoPoints(end, point)
                    - getDistanceTwoPoints(start, end);
            Log.e(TAG, "计算得到的差值为多少：" + diff);
            if (diff <= onLineDiff) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否在直线上 && 选中状态&& 按住事件
     * 并且与当前图形对象比较
     *
     * @param event
     */
    public boolean getOnTheLines(TouchTimePrice startPoint, TouchTimePrice endPoint, MotionEvent event) {
        // Same difference test as isOnLine, with both ends converted from time/price and the event
        // snapped to candle x. There is no null guard, so both points must be present.
        MyPointF eventDrawPoint = getCanvasPointFByEvent(event);
        MyPointF startDrawPoint = getCanvasPointFByTimePrice(startPoint);
        MyPointF endDrawPoint = getCanvasPointFByTimePrice(endPoint);
        double diff = getDistanceTwoPoints(startDrawPoint, eventDrawPoint)
                + getDistanceTwoPoints(endDrawPoint, eventDrawPoint)
                - getDistanceTwoPoints(startDrawPoint, endDrawPoint);
        Log.e(TAG, "计算得到的差值为多少：" + diff + "\n点击：" + eventDrawPoint
                + "\t A:" + startDrawPoint + "\t B:" + endDrawPoint);
        return diff <= onLineDiff;
    }



                         /**-----------------数据坐标转换方法---------------------------*/
    public boolean idDrawComplete(){
        // A null list counts as not complete. Having more points than the maximum also counts as
        // complete.
        List<TouchTimePrice> pointsTouch = drawDao.getPointsTouch();
        if(pointsTouch!=null&&pointsTouch.size()>=drawDao.getMaxPointsCount()){
            return true;
        }
        return  false;
    }
    /**
     * Unlike getCanvasPointFByEvent, this keeps the raw pixel y through getPriceByY, so the stored
     * price is not rounded to a pixel.
     */
    public TouchTimePrice getTouchTimePriceByEvent(MotionEvent event) {
        //横坐标的时间轴index ----根据移动的坐标x 转化 成为 kchartView的数据索引
        long timeIndex = markerView.getTouchIndex(event.getX());
        //纵坐标对应的价格
        double priceIndex = markerView.getPriceByY(event.getY());
        TouchTimePrice touchTimePrice = new TouchTimePrice(timeIndex, priceIndex);
        return touchTimePrice;
    }

    public TouchTimePrice getTouchTimePriceByPointF(MyPointF myPointF) {
        long timeIndex = markerView.getTouchIndex(myPointF.x);
        double priceIndex = markerView.getPriceByY(myPointF.y);
        TouchTimePrice touchTimePrice = new TouchTimePrice(timeIndex, priceIndex);
        return touchTimePrice;
    }


    /**
     * 把时间价格点位转化为canvas坐标
     *
     * @param touch
     * @return
     */
    public MyPointF getCanvasPointFByTimePrice(TouchTimePrice touch) {
        // Inverse of getTouchTimePriceByEvent; the touch must be non-null.
        float touchX = markerView.getEventXByTime(touch.getTimeIndex());
        float touchY = markerView.getYbyPrice(touch.getPriceByY());
        return new MyPointF(touchX, touchY);
    }

    /**
     * 把触摸事件转化为对齐到数据的canvas坐标
     *
     * @param event
     * @return 返回
     */
    public MyPointF getCanvasPointFByEvent(MotionEvent event) {
        // Mapping x to an index and back snaps it to that candle's x. y makes a price round trip,
        // so all event hit tests compare candle-aligned points.
        long timeLong = markerView.getTouchIndex(event.getX());
        float touchX = markerView.getEventXByTime(timeLong);

        double priceDoule = markerView.getPriceByY(event.getY());
        float touchY = markerView.getYbyPrice(priceDoule);
        MyPointF eventPointF = new MyPointF(touchX, touchY);
        return eventPointF;
    }


    public boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.size() == 0;
    }


    public boolean isNotEmpty(Collection<?> collection)
    {
        return !isEmpty(collection);
    }

    /**
     * 绘制区域显示、与绘制的区域移动
     */
    public void setDrawTypeHide(boolean visibleHide) {
        // Hiding also sets the state to DRAW_STATE_CANCEL, but showing again does not restore the
        // earlier state.
        if (drawDao != null) {
            drawDao.setHide(visibleHide);
            if (visibleHide) {
                setDrawState(DrawCanvasBaseUtil.DRAW_STATE_CANCEL);
            }


        }
        if (markerView != null) {
            // postInvalidate can be called off the UI thread, so these setters do not depend on
            // the caller's thread.
            markerView.postInvalidate();

        }
    }
    public boolean getIsHideStatus() {
        if (drawDao != null) {
            return drawDao.isHide();
        }
        return false;
    }
    /**
     * 设置图形锁定状态
     */
    public void setDrawTypeLock(boolean lock) {
        // Lock is only stored on the model here; enforcing it is left to whoever reads isLock.
        if (drawDao != null) {
            drawDao.setLock(lock);
        }
        if (markerView != null) {
            markerView.postInvalidate();

        }
    }
    public boolean getIsLockStatus() {
        if (drawDao != null) {
            return drawDao.isLock();
        }
        return false;
    }


    /**
     * Writes into the model's own point list at the given index, so the change is visible wherever
     * drawDao is shared.
     */
    public void saveIndexPointArea(int index,TouchTimePrice touchTimePrice){
        ListUtils.setAt(drawDao.getPointsTouch(),index,touchTimePrice);
        Log.d(TAG,"保存点："+drawDao.getPointsTouch());
    }


    /**
     * The new point is the current pixel position shifted by (new - old). Example: old (100,200),
     * new (112,190) moves a point at (300,400) to (312,390). It returns null when the horizontal
     * drag is under half a candle, so a purely vertical drag does not move the point. It also
     * returns null when the shifted point, with half a candle added to x, leaves rectF, which
     * keeps points half a candle inside the right edge.
     */
    public TouchTimePrice getMoveTPByOldMoveAndTp(TouchTimePrice touchTimePrice, MyPointF myPointFOld, MyPointF myPointFNew,RectF rectF) {
        //当前X Y轴坐标
        float curPointfX = markerView.getEventXByTime(touchTimePrice.getTimeIndex());
        float curPointfY = markerView.getYbyPrice(touchTimePrice.getPriceByY());
        //手指移动的偏移量
        float pointFxLong = myPointFOld.x - myPointFNew.x;
        float pointFyLong = myPointFOld.y - myPointFNew.y;
        //横向移动不足半根蜡烛宽度时 不移动
        if (Math.abs(pointFxLong) < markerView.getHalfCandleWidthPX()) {
            //不满足中心点位移动
            return null;
        }
        MyPointF curPointf = new MyPointF(curPointfX - pointFxLong, curPointfY - pointFyLong);
        //点位的移动区域不应该超过范围
        if(rectF.contains(curPointf.x+markerView.getHalfCandleWidthPX(),curPointf.y)  ) {
            return  getTouchTimePriceByPointF(curPointf);
        }
        return null;
    }

    /**
     * Vertical-only version of the method above. x is kept, there is no half-candle threshold, and
     * the bounds test uses the point itself.
     */
    public TouchTimePrice getMoveTPByOldMoveAndTpGolden(TouchTimePrice touchTimePrice, MyPointF myPointFOld, MyPointF myPointFNew,RectF rectF) {
        //当前X Y轴坐标
        float curPointfX = markerView.getEventXByTime(touchTimePrice.getTimeIndex());
        float curPointfY = markerView.getYbyPrice(touchTimePrice.getPriceByY());
        //只按纵向偏移量移动
        float pointFyLong = myPointFOld.y - myPointFNew.y;
        MyPointF curPointf = new MyPointF(curPointfX , curPointfY - pointFyLong);
        //点位的移动区域不应该超过范围
        if(rectF.contains(curPointf.x,curPointf.y)  ) {
            return  getTouchTimePriceByPointF(curPointf);
        }
        return null;
    }

                /**-----------------通用功能组件方法---------------------------*/



    //hashCode 高16位与低16位异或
    static final int hash(Object key) {
        int h;
        return (key == null) ? 0 : (h = key.hashCode()) ^ (h >>> 16);
    }

    /**
     * 获取添加绘制shape的行为/
     * 是否有绘制状态
     *
     * @return
     */
    public boolean getAddDrawStatus() {
        // true once the shape has left the creating and editing phases. It is false right after
        // construction because drawState starts at DRAW_STATE_CREATE.
        return !(getDrawState() == DrawCanvasBaseUtil.DRAW_STATE_CREATE ||
                getDrawState() == DrawCanvasBaseUtil.DRAW_STATE_DOING);
    }

    /**
     * 计算2点的距离
     *
     * @param A
     * @param B
     * @return
     */
    public double getDistanceTwoPoints(MyPointF A, MyPointF B) {
        // Plain Euclidean distance; the squares are summed in float before the square root.
        // Example: (0,0) to (3,4) gives 5.
        float ax = A.x;
        double distance = Math.sqrt(
                Math.abs(
                        (ax - B.x) * (ax - B.x) + (A.y - B.y) * (A.y - B.y)
                )
        );
        return distance;
    }

    /**
     * 用于控制调试debug相关内容
     */
    public void logEventW(String tag, MotionEvent... motionEvents) {
        // The caller's tag goes into the message text, while the log tag stays the class TAG.
        Log.w(TAG, logEvent(tag, motionEvents));
    }


    /**
     * 用于控制调试debug相关内容
     */
    public void logEventD(String tag, MotionEvent... motionEvents) {
        Log.d(TAG, logEvent(tag, motionEvents));
    }

    /**
     * 处理事件信息-log
     *
     * @param TAG
     * @param motionEvents
     * @return
     */

    public String logEvent(String TAG, MotionEvent... motionEvents) {
        // The parameter named TAG hides the static TAG in this method. Output looks like "[down]
        // X:1.0  Y:2.0 getAction:0" for each event; a null array gives just the bracketed tag.
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(TAG).append("]");
        if (motionEvents != null) {
            for (MotionEvent motionEvent : motionEvents) {
                sb.append("   ").append("X:").append(motionEvent.getX()).append("  Y:").append(motionEvent.getY()).append(" getAction:").append(motionEvent.getAction());
            }
        }
        return sb.toString();
    }


                    /**-----------------功能函数---------------------------*/

    /**
     * K线蜡烛 宽度
     *
     * @return
     */
    public float getCandleWidth() {
        return markerView.getCandleWidth();
    }

    /**
     * 返回kchartView的周期时间间隔
     *
     * @return
     */
    public long getKViewCycleTimeSpace() {
        long cycle = markerView.getKViewCycleTimeSpace();
        return cycle;
    }

    public void postInvalidate() {
        if (markerView != null) {
            markerView.postInvalidate();

        }

    }



    public KLineView getMarkerView() {
        return markerView;
    }

    public void setMarkerView(KLineView markerView) {
        this.markerView = markerView;
    }

    public Paint getmPointPaint() {
        return mPointPaint;
    }

    public void setmPointPaint(Paint mPointPaint) {
        this.mPointPaint = mPointPaint;
    }

    public Paint getmLinePaint() {
        return mLinePaint;
    }

    public void setmLinePaint(Paint mLinePaint) {
        this.mLinePaint = mLinePaint;
    }

    //创建画线的画笔
    public Paint initLinePaint() {
        // Line paint strokes outlines only, using the model's colour and width, and has
        // anti-aliasing on.
        Paint paint = new Paint();
        paint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(drawDao.getLineWidth());
        return paint;
    }

    //创建画点的画笔
    public Paint initPointPaint() {
        // Point paint fills and strokes, so anchor circles are solid discs.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        paint.setStrokeWidth(drawDao.getLineWidth());
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        return paint;
    }

    //设置画笔线颜色
    public void setLinePaintColor(String colorStr) {
        // Updates the model and both paints together, so later draws that re-read the model and
        // draws that use the paints directly agree.
        if (drawDao != null) {
            drawDao.setLineColor(colorStr);

        }

        if (mLinePaint != null) {
            mLinePaint.setColor(ColorUtils2.parseColorOrDefault(colorStr));

        }
        if (mPointPaint != null) {
            mPointPaint.setColor(ColorUtils2.parseColorOrDefault(colorStr));

        }
        if (markerView != null) {
            markerView.postInvalidate();

        }

    }
    //设置画笔线宽度
    public void setLinePaintStroke(float width) {
        Log.i(TAG,"设置线 宽度:"+width);
        if (drawDao != null) {
            drawDao.setLineWidth(width);

        }

        if (mLinePaint != null) {
            mLinePaint.setStrokeWidth(width);

        }
        if (mPointPaint != null) {
            mPointPaint.setStrokeWidth(width);
        }
        if (markerView != null) {
            markerView.postInvalidate();

        }

    }
//设置画笔线类型
    public void setPathEffect(int lineType) {
        Log.i(TAG,"设置线 类型:"+lineType);
        // getDottedPathEffect returns the on/off dash lengths for the type; null means a solid
        // line, so any earlier dash effect is cleared. Phase 0 starts each path with a dash.
        if (drawDao != null) {
            drawDao.setLineType(lineType);

        }
        if ( mLinePaint != null) {
            // 虚线宽度，间隔
            float[] dottedPathEffect = AddKLineViewUtil.getInstance().getDottedPathEffect(lineType);
            if(dottedPathEffect!=null){
                mLinePaint.setStyle(Paint.Style.STROKE);
                DashPathEffect dashPathEffect = new DashPathEffect(dottedPathEffect, 0);
                mLinePaint.setPathEffect(dashPathEffect);
            }else {
                mLinePaint.setPathEffect(null);

            }
        }

        if (markerView != null) {
            markerView.postInvalidate();

        }

    }

    public double getOnLineDiff() {
        return onLineDiff;
    }

    public void setOnLineDiff(double onLineDiff) {
        this.onLineDiff = onLineDiff;
    }

    public int getDrawState() {
        return drawState;
    }

    public void setDrawState(int drawState) {
        this.drawState = drawState;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getDrawDao() {
        return drawDao;
    }

    public void setDrawDao(T drawDao) {
        this.drawDao = drawDao;
    }

    public DrawTypeCallback getToolsListener() {
        return toolsListener;
    }

    public void setToolsListener(DrawTypeCallback toolsListener) {
        this.toolsListener = toolsListener;
    }

    public int getCenterPointColor() {
        return centerPointColor;
    }

    public void setCenterPointColor(int centerPointColor) {
        this.centerPointColor = centerPointColor;
    }

    /**
     * Does nothing unless both models exist; copying is done by the model's copyDateByOld.
     */
    public void setCopyDataByDao(DrawTypeBaseDao drawTypeBaseDao){
        if(drawDao!=null&&drawTypeBaseDao!=null){
            drawDao.copyDateByOld(drawTypeBaseDao);
        }
    }

    /**
     * 点位整体移动触发
     * @param old 原始按下点位的
     * @param curr 现在的点位
     */
    public void translationLinePoint(MyPointF old, MyPointF curr) {
        // Runs only when all points of the shape are placed. The first pass checks that every
        // point can move and returns with nothing changed if any cannot, so the shape moves as a
        // whole or not at all. The second pass then applies the same shifts.
        if (ListUtils.isNotEmpty(drawDao.getPointsTouch())&& drawDao.getPointsTouch().size()>=drawDao.getMaxPointsCount()) {
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                TouchTimePrice tp = drawDao.getPointsTouch().get(i);
                TouchTimePrice valueMove = getMoveTPByOldMoveAndTp(tp, old, curr, drawRectF);
                if(valueMove!=null){

                }else {
                    //点位的移动区域不应该超过范围
                    return;
                }
            }
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                TouchTimePrice tp = drawDao.getPointsTouch().get(i);
                TouchTimePrice valueMove = getMoveTPByOldMoveAndTp(tp, old, curr, drawRectF);
                if(valueMove!=null){
                    saveIndexPointArea(i,valueMove);
                    // Only the first point decides moveLastEvent: when it changes candle, the
                    // whole current event is recorded; otherwise only y is updated, which requires
                    // moveLastEvent to already be non-null. So the recorded x advances only when
                    // the shape actually moves by a candle.
                    if(i==0){
                        if(tp.getTimeIndex()!=valueMove.getTimeIndex()){
                            //时间索引变化，记录当前事件点
                            moveLastEvent=new MyPointF(curr.x,curr.y);
                        }else{
                            //时间索引未变，只更新纵坐标
                            moveLastEvent = new MyPointF(moveLastEvent.x, curr.y);
                        }

                    }
                }else {
                    //点位的移动区域不应该超过范围
                    return;
                }
            }

        }
    }
    /**
     * 点位整体纵向移动触发
     * @param old 原始按下点位的
     * @param curr 现在的点位
     */
    public void translationLinePointGolden(MyPointF old, MyPointF curr) {
        // Vertical-only counterpart of translationLinePoint with the same check-then-apply passes.
        // It uses getMoveTPByOldMoveAndTpGolden, so x is kept and there is no half-candle
        // threshold.
        if (ListUtils.isNotEmpty(drawDao.getPointsTouch())&& drawDao.getPointsTouch().size()>=drawDao.getMaxPointsCount()) {
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                TouchTimePrice tp = drawDao.getPointsTouch().get(i);
                TouchTimePrice valueMove = getMoveTPByOldMoveAndTpGolden(tp, old, curr, drawRectF);
                if(valueMove!=null){

                }else {
                    //点位的移动区域不应该超过范围
                    return;
                }
            }
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                TouchTimePrice tp = drawDao.getPointsTouch().get(i);
                TouchTimePrice valueMove = getMoveTPByOldMoveAndTpGolden(tp, old, curr, drawRectF);
                if(valueMove!=null){
                    saveIndexPointArea(i,valueMove);
                    if(i==0){
                        if(tp.getTimeIndex()!=valueMove.getTimeIndex()){
                            //时间索引变化，记录当前事件点
                            moveLastEvent=new MyPointF(curr.x,curr.y);
                        }else{
                            //时间索引未变，只更新纵坐标
                            moveLastEvent = new MyPointF(moveLastEvent.x, curr.y);
                        }

                    }
                }else {
                    //点位的移动区域不应该超过范围
                    return;
                }
            }

        }
    }
}

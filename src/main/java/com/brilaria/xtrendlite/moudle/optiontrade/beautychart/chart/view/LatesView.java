/*
 * Marks the newest point of a KLineView with a pulsing halo and feeds incoming candles from a
 * queue into the chart's candle list one at a time. animateNextCandle takes the head of latesList
 * and acts on it in one of three ways. It drops a replacing candle whose prices match the chart's
 * last one. It appends a new candle straight away unless the chart type is LINE_PATH. Otherwise it
 * runs paired pointX/pointY animations and commits the candle when the X animation ends, then
 * moves on to the next queued candle. The fields animating, cancelled and aniCandle are shared
 * between these steps and the animator callbacks. setkLineView must be called before drawing or
 * queue processing does anything.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle.KLineView;

import java.util.ArrayList;
import java.util.List;

public class LatesView extends View {
    public static final String TAG = "LatesView";
    /**
     * Only the y of this point is kept from setPointF. onDraw recomputes x from the chart for
     * candle and American-line charts, and draws nothing while x or y is -1.
     */
    PointF point;//周围有放大缩小动画的点的坐标
    /**
     * Field initializers run after View's constructor, so getContext() is already available here.
     */
    public final int maxRadius = KDisplayUtil.dip2px(getContext(), 2.5f);//放大缩小动画的点的最大半径
    public long duration = 800;//放大缩小动画时长
    int dotRadius = KDisplayUtil.dip2px(getContext(), 2.5f);//点的半径
    int centerColor = Color.parseColor("#ffffff");
    int radius = KDisplayUtil.dip2px(getContext(), 0f);//当前放大缩小动画的点半径
    int radiusColor = Color.parseColor("#3fffffff");
    ObjectAnimator animator;//放大缩小动画
    ObjectAnimator pointXanimator;//最后一个点的平移动画
    ObjectAnimator pointYanimator;//最后一个点的平移动画
    /**
     * This is a FIFO queue. animateNextCandle removes index 0 each time, and setLatesList swaps in
     * the caller's own list object.
     */
    List<KCandleObj> latesList = new ArrayList<>();//最后收到的点的列表
    LatesDrawer latesDrawer;
    KLineView chartView;//K线图
    public long moveDuration = 500;//平移动画时长
    /**
     * This is the candle that is being committed. The cancel and end callbacks clear it, and
     * finishAnim keeps it for the caller.
     */
    public KCandleObj aniCandle;//正在动画的candle

    /**
     * This blocks animateNextCandle from starting a second move. It is set before the set starts
     * and cleared in the end and cancel callbacks.
     */
    boolean animating;//正在平移动画
    boolean radiusStart = false;//正在放大缩小动画
    /**
     * These are animated move values that other code reads through the getters. onDraw here does
     * not read them.
     */
    float pointX = -1;//当前点X
    float pointY = -1;//当前点Y

    public LatesView(Context context) {
        super(context);
    }

    public LatesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LatesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        point = new PointF(-1, -1);
        // This placeholder lets isRunning and cancel work before the first startRadiusAnimation.
        animator = ObjectAnimator.ofInt(this, "radius", 0, maxRadius, 0);
    }

    /**
     * The flag is set before cancel so that onAnimationEnd, which Android calls after
     * onAnimationCancel, returns early and does not commit the candle.
     */
    boolean cancelled = false;

    public void cancelPointAnimation() {
        // Only the X animator is checked. The Y animator was created and started with it, so both
        // are cancelled together.
        if (pointXanimator != null && pointXanimator.isRunning()) {
            LogUtil2.logError(TAG, "pointXanimator.isRunning()");
            LogUtil2.logError(TAG, "pointXanimator.cancel()");
            cancelled = true;
            pointXanimator.cancel();
            pointYanimator.cancel();
        }
    }

    /**
     * Stops the running move animation at once without committing its candle: the in-flight
     * candle stays in getAniCandle for the caller to commit (the cancel callbacks would clear it).
     */
    public void finishAnim() {
        if (pointXanimator != null && pointXanimator.isRunning()) {
            // The cancel callbacks run synchronously and null aniCandle, so it is saved first and
            // restored afterwards.
            KCandleObj pending = aniCandle;
            cancelPointAnimation();
            aniCandle = pending;
        }
    }

    /**
     * The queue is emptied before the cancel, so nothing is left for a later animateNextCandle
     * call to pick up.
     */
    public void reset() {
        latesList.clear();
        aniCandle = null;
        cancelPointAnimation();
    }

    public KCandleObj getAniCandle() {
        return aniCandle;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public List<KCandleObj> getLatesList() {
        return latesList;
    }

    public PointF getPoint() {
        return point;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public int getRadius() {
        return radius;
    }

    public int getRadiusColor() {
        return radiusColor;
    }


    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartView == null) {
            return;
        }
        if (chartView.getkCandleObjList() == null || chartView.getkCandleObjList().size() == 0) {
            return;
        }
        if (point == null || point.x == -1 || point.y == -1) {
            return;
        }
        if (chartView.getChartType() == ChartType.CANDLE) {
            // The dot sits 0.35 of a candle width right of the last candle's x. For example, a
            // width of 20 gives +7. The American-line formula gives the same value: 0.25*20 +
            // 0.2*20/2 = 7. For other chart types, point.x stays as it was set.
            point.x = chartView.getXbyIndex(chartView.getkCandleObjList().size() - 1) + chartView.getCandleWidth() * 0.7f / 2;
        } else if (chartView.getChartType() == ChartType.AMERICAN_LINE) {
            point.x = chartView.getXbyIndex(chartView.getkCandleObjList().size() - 1) + chartView.getCandleWidth() * 0.25f + chartView.getCandleWidth() * 0.2f / 2;
        }
        Paint paint = createPaint();
        paint.setColor(centerColor);
        canvas.drawCircle(point.x, point.y, dotRadius, paint);
        paint.setColor(radiusColor);
        canvas.drawCircle(point.x, point.y, dotRadius + radius, paint);
    }


    public void setPointF(PointF point) {
        this.point = point;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public void setRadiusColor(int radiusColor) {
        this.radiusColor = radiusColor;
    }

    public void setRadiusStart(boolean radiusStart) {
        this.radiusStart = radiusStart;
    }

    public interface LatesDrawer {
        void draw(Canvas canvas);
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    /**
     * The list object is kept as is, so later additions to it are seen by animateNextCandle.
     * getLatesList returns this same object.
     */
    public void setLatesList(List<KCandleObj> latesList) {
        this.latesList = latesList;
    }

    public LatesDrawer getiDrawLates() {
        return latesDrawer;
    }

    public void setiDrawLates(LatesDrawer iDrawLates) {
        this.latesDrawer = iDrawLates;
    }

    public void setkLineView(KLineView kLineView) {
        this.chartView = kLineView;
    }

    public void setAniK(KCandleObj aniK) {
        this.aniCandle = aniK;
    }

    /**
     * 依次执行待显示点的动画
     */
    public void animateNextCandle() {
        // An empty chart list means there is no current candle to start from, so the queue is left
        // untouched.
        if (chartView.getkCandleObjList() == null || chartView.getkCandleObjList().size() == 0) {
            return;
        }
        LogUtil2.logError(TAG, "latesList.size()=" + latesList.size());
        if (latesList.size() == 0) {
            return;
        }
        // While a move is running, the candle stays queued. The end callback calls this method
        // again.
        if (animating) {
            return;
        }
        KCandleObj curCandle = chartView.getkCandleObjList().get(chartView.getkCandleObjList().size() - 1);//当前candle
        KCandleObj nextCandle = latesList.get(0);//将要显示的下一个candle
        aniCandle = nextCandle;
        latesList.remove(nextCandle);

        // A replacing candle whose open, high, low and close all equal the last candle's is
        // dropped, and the next one is tried. This recursion continues until the queue is empty or
        // a candle differs.
        if (aniCandle.isReplace() && aniCandle.getClose() == curCandle.getClose() && aniCandle.getOpen() == curCandle.getOpen() && aniCandle.getHigh() == curCandle.getHigh() && aniCandle.getLow() == curCandle.getLow()) {
            aniCandle = null;
            LogUtil2.logError(TAG, "price is same next ani");
            animateNextCandle();
            return;
        }

        // X runs from 0 to 1 for a new candle and stays at 0 for a replacement. Y runs from the
        // current close to the next close, for example 100.5 to 101.2.
        float endPointX = 1;//动画终点生成相对X,
        float startPointY = (float) curCandle.getClose();//动画起点生成相对Y
        float endPointY = (float) nextCandle.getClose();//动画终点生成相对Y,

        if (aniCandle.isReplace()) {
            endPointX = 0;
        } else if (chartView.getChartType() != ChartType.LINE_PATH) {
            try {
                KCandleObj candle = aniCandle.clone();
                chartView.prepareForNewCandle();
                chartView.getkCandleObjList().add(candle);
                aniCandle = null;
                chartView.postInvalidate();
                if (latesList.size() > 0) {
                    animateNextCandle();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pointXanimator = ObjectAnimator.ofFloat(this, "pointX", 0, endPointX);
        pointYanimator = ObjectAnimator.ofFloat(this, "pointY", startPointY, endPointY);

        pointXanimator.setDuration(moveDuration);
        pointYanimator.setDuration(moveDuration);

        chartView.getCycle();

        // The listener is attached only to the X animator. Both animators share moveDuration, so
        // the end of X marks the end of the move.
        pointXanimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil2.logError(TAG, "onAnimationStart");
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil2.logError(TAG, "onAnimationEnd");
                // This move was cancelled (for example by reset or finishAnim), so the candle is
                // not committed.
                if (cancelled) {
                    cancelled = false;
                    animating = false;
                    aniCandle = null;
                    return;
                }
                // If the chart list was emptied during the move, there is nothing to replace or
                // append to, so the candle is discarded.
                if (chartView.getkCandleObjList() == null || chartView.getkCandleObjList().size() == 0) {
                    cancelled = false;
                    animating = false;
                    aniCandle = null;
                    return;
                }
                // A replacement overwrites the last element. A new candle gets prepareForNewCandle
                // and is then appended as a clone.
                if (aniCandle.isReplace()) {
                    KCandleObj cur = chartView.getkCandleObjList().get(chartView.getkCandleObjList().size() - 1);
                    chartView.getkCandleObjList().set(chartView.getkCandleObjList().size() - 1, aniCandle);
                } else {
                    chartView.prepareForNewCandle();
                    try {
                        KCandleObj candle = aniCandle.clone();
                        aniCandle = null;
                        chartView.getkCandleObjList().add(candle);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                KCandleObj last = chartView.getkCandleObjList().get(chartView.getkCandleObjList().size() - 1);
                chartView.postInvalidate();
                cancelled = false;
                animating = false;
                aniCandle = null;
                // This chains to the next queued candle, so a burst of updates plays back one
                // after another.
                if (latesList.size() > 0) {
                    animateNextCandle();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Setting cancelled here as well covers cancels that come from outside
                // cancelPointAnimation.
                cancelled = true;
                animating = false;
                aniCandle = null;
                LogUtil2.logError(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 同时执行平移动画
        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts both animators at the same time, so x and y move together.
        animatorSet.play(pointXanimator).with(pointYanimator);
        // This is set before start, so a call made before onAnimationStart runs still sees a move
        // in progress.
        animating = true;
        animatorSet.start();
    }

    public KLineView getChartView() {
        return chartView;
    }

    /**
     * 开始放大缩小的点的动画
     */
    public void startRadiusAnimation() {
        // radiusStart is set even when the pulse is already running, so isRadiusStart reflects the
        // latest request.
        radiusStart = true;
        if (animator.isRunning()) {
            return;
        }
        // Each cycle goes 0, then 5 dp, then back to 0 over duration ms, and repeats until
        // stopRadiusAnimation.
        animator = ObjectAnimator.ofInt(this, "radius", 0, KDisplayUtil.dip2px(getContext(), 5), 0);
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }


    public void stopRadiusAnimation() {
        radiusStart = false;
        animator.cancel();
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isRadiusStart() {
        return radiusStart;
    }

    /**
     * ObjectAnimator calls this by the property name "radius". postInvalidate lets it update from
     * any thread.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        postInvalidate();
    }
}

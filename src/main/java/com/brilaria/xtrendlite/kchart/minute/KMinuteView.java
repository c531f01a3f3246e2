package com.brilaria.xtrendlite.kchart.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

/**
 * The minute (time-sharing) chart: the closes of the one-minute candles as a line, volume below,
 * and a dashed line at the previous close. It moves, zooms and shows the cross line as the K-line
 * chart does.
 */
public class KMinuteView extends KLineView {

    private double priorClose = Double.NaN;
    private final Paint priorClosePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KMinuteView(Context context) {
        this(context, null);
    }

    public KMinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChartType(ChartType.LINE_PATH);
        setCycle("1");
        priorClosePaint.setStyle(Paint.Style.STROKE);
        priorClosePaint.setColor(0xFF9096BB);
        priorClosePaint.setStrokeWidth(KDisplayUtil.dip2px(context, 1));
        priorClosePaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    /** The previous close, drawn as a dashed line; NaN for none. */
    public void setPriorClose(double priorClose) {
        this.priorClose = priorClose;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Double.isNaN(priorClose) || kCandleObjList == null || kCandleObjList.isEmpty()) {
            return;
        }
        float y = getYbyPrice(priorClose);
        if (y >= axisYtopHeight && y <= axisYtopHeight + getDataHeightMian()) {
            canvas.drawLine(axisXleftWidth, y, axisXleftWidth + getDataWidth(), y, priorClosePaint);
        }
    }
}

/*
 * Previews a chart-line style by drawing one horizontal line across the middle of the view with
 * the current paint. Each constructor sets fallback values and then calls initView, which replaces
 * them with a theme colour resource and a 1dp width before the paint is built. Callers change the
 * look afterwards with setStrokeColor, setStrokeWidth or setPathEffect, and each of these asks for
 * a redraw. setStrokeWidth always produces a solid line because it clears any dash pattern.
 * setPathEffect applies either a dash pattern or a solid line, chosen by a line-style code.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;

/**
 * 画笔宽度的预览
 */
public class DrawStrokeWidthView extends AppCompatImageView {
    /**
     * 画笔的宽度
     */
    private float strokeWidth;
    /**
     * 画笔的颜色
     */
    private int strokeColor;
    /**
     * 画笔
     */
    private Paint mLinePaint;
    /**
     * 画笔存储路径信息的path
     */
    private Path drawPath;

    public DrawStrokeWidthView(Context context) {
        super(context);
        strokeWidth = 5.0F;
        strokeColor = Color.parseColor("#252C58");
        this.initView();
    }

    public DrawStrokeWidthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 5.0F;
        strokeColor = Color.parseColor("#252C58");
        this.initView();
    }

    public DrawStrokeWidthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 5.0F;
        strokeColor = Color.parseColor("#252C58");
        this.initView();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        // These resource values overwrite the defaults each constructor has just assigned, so the
        // defaults never reach the paint.
        strokeColor = getResources().getColor(R.color.color_252C58_or_9498A3);
        strokeWidth = getResources().getDimensionPixelSize(com.rynatsa.xtrendlite.R.dimen.margin_1dp);

        drawPath = new Path();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//新建对象实例 抗锯齿
        mLinePaint.setColor(strokeColor);//设置颜色
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);//线帽类型
        mLinePaint.setStyle(Paint.Style.STROKE);//画笔风格类型空心
        mLinePaint.setStrokeWidth(strokeWidth);//画笔空心路径的宽度
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The path is reset before every draw so that segments from earlier frames do not pile up
        // on each other.
        drawPath.reset();
        // The line sits at half the view height, for example y = 20 in a 40px-tall view, and runs
        // the full width.
        drawPath.moveTo(0f, viewHeight * 0.5f);
        drawPath.lineTo(viewWidth, viewHeight * 0.5f);
        canvas.drawPath(drawPath, mLinePaint);
    }

    /**
     * 设置路径效果
     */
    public void setPathEffect(int lineExtra, float strokeWidth) {
        if (null != mLinePaint) {
            // The utility maps the lineExtra code to dash intervals; a null result means a solid
            // line, so any previous effect is removed.
            float[] value = AddKLineViewUtil.getInstance().getDottedPathEffect(lineExtra);
            if (value != null) { //需要设置路径
                DashPathEffect pathEffect = new DashPathEffect(value, 0);
                mLinePaint.setPathEffect(pathEffect);
            } else {
                mLinePaint.setPathEffect(null);
            }
            // This updates only the paint, not the strokeWidth field, so getStrokeWidth does not
            // report a width set here.
            mLinePaint.setStrokeWidth(strokeWidth);
            postInvalidate();
        }
    }

    /**
     * 设置画笔的颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        if (mLinePaint != null) {
            mLinePaint.setColor(strokeColor);
        }
        // postInvalidate can be called from any thread; it schedules onDraw with the new colour.
        postInvalidate();
    }

    /**
     * 设置画笔路径宽度
     * 实线
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (null != mLinePaint) {
            mLinePaint.setPathEffect(null);//清除路径
            mLinePaint.setStrokeWidth(strokeWidth);
            postInvalidate();
        }
    }

}

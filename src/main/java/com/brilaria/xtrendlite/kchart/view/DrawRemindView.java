/*
 * Draws the chart overlay for one price alert: a dashed horizontal line at the alert's level and a
 * small bell-style bitmap marker at the chart edge. The alert data is passed in once through the
 * constructor and returned unchanged by getRemindData. Of the base class's drawing hooks, only
 * drawLineView and drawTopView paint anything. The order and buy/sell hooks are empty, and the
 * order and candle getters return null, because this view carries an alert rather than a trade.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

/**
 * 价格指标提醒
 */
public class DrawRemindView extends DrawBaseView {
    private static final String TAG = "DrawRemindView";

    /**
     * 当前view的提醒数据 会在创建时外部传入
     */
    ProductDetailEvent mNoticeData;

    RectF closeRect = new RectF();
    /**
     * The 32f default is replaced in the constructor by 9dp converted to pixels, which sets both
     * the width and the height of the top icon.
     */
    float iconWidth = 32f;
    Paint paintEffect;
    Paint paintTop;
    Bitmap iconTop;
    Context context;

    public DrawRemindView(Context context, ProductDetailEvent noticeData) {
        this.context = context;
        mNoticeData = noticeData;
        iconWidth = KDisplayUtil.dip2px(context, 9f);
        paintEffect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintEffect.setDither(true);
        paintEffect.setStyle(Paint.Style.STROKE);
        paintEffect.setColor(ContextCompat.getColor(context, R.color.color_FF9D01));
        paintEffect.setStrokeWidth(2);
        // The intervals read as 5px on, 10px off, repeated; the 1px phase shifts where the pattern
        // starts along the line.
        DashPathEffect effects = new DashPathEffect(new float[]{5, 10, 5, 10}, 1);
        paintEffect.setPathEffect(effects);

        paintTop = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTop.setDither(true);
        iconTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.product_lint_remind);
    }

    @Override
    public ProductDetailEvent getRemindData() {
        return mNoticeData;
    }

    @Override
    public TradeOrder getTradeOrder() {
        return null;
    }

    @Override
    public KCandleObj getLastKCandle() {
        return null;
    }

    @Override
    public boolean clickFindView(float x, float y) {
        // The hit test runs against closeRect, so a tap counts only inside that rectangle.
        return findClickView(closeRect, x, y);
    }

    @Override
    public void drawLineView(Canvas canvas, float yPrice, float yOpen, float x1, float x2) {
        // A new Path is built on every call; it runs from x1 to x2 at yOpen, so yPrice plays no
        // part in where the line goes.
        Path strokePath = new Path();
        strokePath.moveTo(x1, yOpen);
        strokePath.lineTo(x2, yOpen);
        canvas.drawPath(strokePath, paintEffect);
    }

    @Override
    public void drawLineBuy(Canvas canvas, float yPrice, float yOpen, float x1, float x2) {

    }

    @Override
    public void drawBuyPrice(Canvas canvas, float yPrice, float y2, float x1, float x2) {

    }

    @Override
    public void drawLineSell(Canvas canvas, float yPrice, float yOpen, float x1, float x2, boolean draOnLeft) {

    }

    @Override
    public void drawSellPrice(Canvas canvas, float yPrice, float y2, float x1, float x2, boolean draOnLeft) {

    }

    @Override
    public void drawTpSlView(Canvas canvas, float x1, float x2, float x3, float x4, float TP, float SL) {

    }

    /**
     * 顶部提醒图标
     */
    @Override
    public void drawTopView(Canvas canvas, float yPrice, float y2, float x1, float x2) {
        // The icon is a square of iconWidth on each side, vertically centred on y2 with its left
        // edge at x1. For example, 9dp at density 3 gives 27px, so the square spans x1 to x1+27
        // and y2−13.5 to y2+13.5.
        float top = iconWidth;
        RectF rectF = new RectF(x1, y2 - top / 2, x1 + top, y2 + top / 2);
        // The source rect covers the whole bitmap, so the decoded image is scaled to fit the
        // target square whatever its native size.
        Rect rec = new Rect(0, 0, iconTop.getWidth(), iconTop.getHeight());
        canvas.drawBitmap(iconTop, rec, rectF, paintTop);
    }

    /**
     * 计算 view 高度的回调  不用管
     */
    @Override
    public void finishViewMainHeight(float lastMainHeight) {

    }
}

/*
 * Draws the current buy and sell prices of one candle on the chart. Each price gets a horizontal
 * line at the given y and an arrow-shaped filled label with the price text centred in it. The two
 * paints are shared and their colour and path effect are changed on every call, so each draw
 * method sets them before drawing instead of relying on an earlier call. Every method draws
 * nothing when the candle is null. The overrides that do not apply to this overlay either draw
 * nothing or return null.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.render.ProductLatePriceRender;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

public class DrawCurrentPriceView extends DrawBaseView {
    Paint paintTop;
    Paint paintEffect;

    Context context;

    Bitmap iconTop;
    float iconWidth = 32f;
    ProductLatePriceRender latesPriceRender;
    KCandleObj lastKCandleObj;
    RectF closeRect = new RectF();

    private static final String TAG = "DrawCurrentPriceView";

    public DrawCurrentPriceView(Context context, KCandleObj lastKCandleObj) {
        this.context = context;
        this.lastKCandleObj = lastKCandleObj;
        // The 32f initializer is replaced here by 9dp converted to pixels.
        iconWidth = KDisplayUtil.dip2px(context, 9f);
        paintEffect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintEffect.setDither(true);
        paintEffect.setStyle(Paint.Style.STROKE);
        paintEffect.setColor(ContextCompat.getColor(context, R.color.color_3D56FF));
        paintEffect.setStrokeWidth(2);
        // The dash pattern is 10 px drawn and 10 px blank, starting at phase 1.
        PathEffect pathEffect2 = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        paintEffect.setPathEffect(pathEffect2);


        paintTop = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTop.setDither(true);
        paintTop.setStyle(Paint.Style.FILL);
        paintTop.setColor(ContextCompat.getColor(context, R.color.color_3D56FF_or_327FFF));
        iconTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.product_lint_remind);

        if (latesPriceRender == null) {
            latesPriceRender = new ProductLatePriceRender(context);
        }
    }

    /**
     * 绘制实时买入价格
     */
    @Override
    public void drawBuyPrice(Canvas canvas, float left, float top, float heig, float width) {
        // The label box is centred vertically on y = top. Its height is the font's
        // bottom-minus-top plus 1.5dp above and below, its left edge is at left, and its width is
        // the text width plus 1dp. The path then runs to a point arrowWidth beyond its right edge
        // at y = top, which forms the arrow.
        if (lastKCandleObj != null) {
            String title = lastKCandleObj.getBuy() + "";
            float textWith = latesPriceRender.getTextPaint().measureText(title);
            float arrowWidth = KDisplayUtil.dip2px(context, 8);

            Paint.FontMetricsInt fmInt = latesPriceRender.getTextPaint().getFontMetricsInt();
            Rect rect = new Rect((int) (left), (int) (top - (fmInt.bottom - fmInt.top) / 2 - KDisplayUtil.dip2px(context, 1.5f)), (int) (textWith + left + KDisplayUtil.dip2px(context, 1)), (int) ((fmInt.bottom - fmInt.top) / 2 + top + KDisplayUtil.dip2px(context, 1.5f)));
            Path path = new Path();
            path.moveTo(left, rect.top);
            path.lineTo(rect.right + left, rect.top);
            path.lineTo(rect.right + left + arrowWidth, top);
            path.lineTo(rect.right + left, rect.bottom);
            path.lineTo(left, rect.bottom);
            path.close();
            paintTop.setColor(ContextCompat.getColor(context, R.color.color_opt_gt));
            canvas.drawPath(path, paintTop);

            Paint p = latesPriceRender.getTextPaint();
            Paint.FontMetricsInt fmTextInt = p.getFontMetricsInt();
            // This puts the text's vertical centre on the box's centre. For example, with rect top
            // 100 and bottom 140 and font top -30 and bottom 8, the baseline is (240 - 8 + 30) / 2
            // = 131.
            int baseline = (rect.bottom + rect.top - fmTextInt.bottom - fmTextInt.top) / 2;
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, rect.centerX(), baseline, p);

        }
    }


    @Override
    public void drawLineBuy(Canvas canvas, float left, float top, float heig, float width) {
        if (lastKCandleObj != null) {
            // Clears any dash left by the constructor or by drawLineSell, so the buy line is
            // always solid. The line runs from x = heig to x = width at y = top.
            paintEffect.setPathEffect(null);
            paintEffect.setColor(ContextCompat.getColor(context, R.color.color_opt_gt));
            Path path = new Path();
            path.moveTo(heig, top);
            path.lineTo(width, top);
            canvas.drawPath(path, paintEffect);

        }
    }

    @Override
    public void drawSellPrice(Canvas canvas, float left, float top, float heig, float width, boolean isRemind) {
        if (lastKCandleObj != null) {
            String title = lastKCandleObj.getSell() + "";
            // Falls back to the close price when the sell text is empty.
            if (StringUtils2.isEmpty(title)) {
                title = lastKCandleObj.getClose() + "";
            }
            float textWith = latesPriceRender.getTextPaint().measureText(title);
            float arrowWidth = KDisplayUtil.dip2px(context, 8);

            Paint.FontMetricsInt fmInt = latesPriceRender.getTextPaint().getFontMetricsInt();
            Rect rect = new Rect((int) (left), (int) (top - (fmInt.bottom - fmInt.top) / 2 - KDisplayUtil.dip2px(context, 1.5f)), (int) (textWith + left + KDisplayUtil.dip2px(context, 1)), (int) ((fmInt.bottom - fmInt.top) / 2 + top + KDisplayUtil.dip2px(context, 1.5f)));
            Path path = new Path();
            path.moveTo(left, rect.top);
            path.lineTo(rect.right + left, rect.top);
            path.lineTo(rect.right + left + arrowWidth, top);
            path.lineTo(rect.right + left, rect.bottom);
            path.lineTo(left, rect.bottom);
            path.close();
            // When isRemind is true the label is filled with the reminder blue; otherwise it uses
            // the sell colour.
            if (isRemind) {
                paintTop.setColor(ContextCompat.getColor(context, R.color.color_3D56FF));
            } else {
                paintTop.setColor(ContextCompat.getColor(context, R.color.color_opt_lt));
            }
            canvas.drawPath(path, paintTop);

            Paint p = latesPriceRender.getTextPaint();
            Paint.FontMetricsInt fmTextInt = p.getFontMetricsInt();
            int baseline = (rect.bottom + rect.top - fmTextInt.bottom - fmTextInt.top) / 2;
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, rect.centerX(), baseline, p);

        }
    }

    @Override
    public void drawLineSell(Canvas canvas, float left, float top, float heig, float width, boolean isRemind) {
        if (lastKCandleObj != null) {
            // When isRemind is true the line is dashed in the reminder blue; otherwise it is solid
            // in the sell colour. A new DashPathEffect is created on each reminder draw.
            if (isRemind) {
                PathEffect pathEffect2 = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
                paintEffect.setPathEffect(pathEffect2);
                paintEffect.setColor(ContextCompat.getColor(context, R.color.color_3D56FF));
            } else {
                paintEffect.setPathEffect(null);
                paintEffect.setColor(ContextCompat.getColor(context, R.color.color_opt_lt));
            }
            Path path = new Path();
            path.moveTo(heig, top);
            path.lineTo(width, top);
            canvas.drawPath(path, paintEffect);

        }
    }

    @Override
    public void drawLineView(Canvas canvas, float left, float top, float heig, float width) {

    }

    @Override
    public void drawTopView(Canvas canvas, float left, float top, float heig, float width) {

    }

    @Override
    public boolean clickFindView(float x, float y) {
        return findClickView(closeRect, x, y);
    }

    @Override
    public void finishViewMainHeight(float mainHeight) {

    }

    @Override
    public void drawTpSlView(Canvas canvas, float left, float top, float heig, float width, float tp, float sl) {

    }

    @Override
    public ProductDetailEvent getRemindData() {
        return null;
    }

    @Override
    public TradeOrder getTradeOrder() {
        return null;
    }

    @Override
    public KCandleObj getLastKCandle() {
        // Returns the candle passed to the constructor, which can be null.
        return lastKCandleObj;
    }


}

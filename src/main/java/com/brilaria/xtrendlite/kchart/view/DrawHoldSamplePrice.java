/*
 * Marks one opened or closed position sample on the chart. drawTopView draws a coloured tag above
 * the point (left, top), with a small arrow pointing down to it. drawHoldBackIcon draws a back
 * text and icon at the right edge and records their bounds in backRect, which clickFindView tests
 * for taps. Both methods show something only for tabType "2" with a createTime (an open tag) or
 * tabType "1" with a closeTime (a close tag). The setters change the values that the next draw
 * reads, and HoldBackListener declares a no-argument callback for the back action.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

public class DrawHoldSamplePrice extends DrawBaseView {

    private static final String TAG = "DrawHoldSamplePrice";
    Paint paintTop;
    private String tabType;
    private String orderType;//orderType = 1：卖出  orderType = 2：买入
    private String createTime;   //开仓时间
    private String closeTime;  //平仓时间

    /**
     * These colours are resolved once in the constructor: the buy colour for orderType "2", the
     * sell colour for other open orders, and a separate colour for close tags.
     */
    private int buyColor = 0;
    private int sellColor = 0;
    private int holeCloseColor = 0;

    Context context;

    /**
     * backRect holds the last drawn bounds of the back text and icon, and it is empty whenever
     * they are not shown.
     */
    RectF backRect = new RectF();
    private String backText = "";

    //显示开平仓样本用到的的画笔(文本/图标等)
    Paint tvPaint;
    Paint backPaint;
    private Bitmap backIcon;


    public DrawHoldSamplePrice(Context context, String tabType, String orderType, String createTime, String closeTime) {
        this.context = context;
        this.tabType = tabType;

        this.orderType = orderType;

        this.createTime = createTime;
        this.closeTime = closeTime;

        buyColor = ContextCompat.getColor(context, R.color.color_opt_gt);
        sellColor = ContextCompat.getColor(context, R.color.color_opt_lt);
        holeCloseColor = ContextCompat.getColor(context, R.color.color_FFB400);

        paintTop = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTop.setDither(true);

        tvPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tvPaint.setColor(Color.WHITE);
        tvPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_12sp));

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(ContextCompat.getColor(context, R.color.color_3D56FF_or_327FFF));
        backPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_12sp));

        backText = context.getResources().getString(R.string.s6_170);
        backIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.kline_hole_sample_back);
    }


    @Override
    public void finishViewMainHeight(float mainHeight) {

    }

    @Override
    public void drawBuyPrice(Canvas canvas, float left, float top, float heig, float width) {

    }

    @Override
    public void drawLineBuy(Canvas canvas, float left, float top, float heig, float width) {

    }

    @Override
    public void drawSellPrice(Canvas canvas, float left, float top, float heig, float width, boolean isColorPt) {

    }

    @Override
    public void drawLineSell(Canvas canvas, float left, float top, float heig, float width, boolean isColorPt) {

    }

    @Override
    public void drawLineView(Canvas canvas, float left, float top, float heig, float width) {

    }

    public void drawHoldBackIcon(Canvas canvas, boolean isRefreshShow, float top, float width) {
        // This uses the same conditions as drawTopView. With no sample time, or with isRefreshShow
        // false, backRect is emptied so that a tap can no longer hit a control that is not drawn.
        boolean isSampleTime = ("2".equals(tabType) && !TextUtils.isEmpty(createTime)) || ("1".equals(tabType) && !TextUtils.isEmpty(closeTime));
        if (!isSampleTime) {
            backRect.set(0, 0, 0, 0);
            return;
        }


        if (isRefreshShow) {
            float backWidth = backPaint.measureText(backText, 0, backText.length());

            Paint.FontMetricsInt fmInt = backPaint.getFontMetricsInt();
            int tvHeight = (fmInt.bottom - fmInt.top);
            // The text box is right-aligned to width, starts at top and is one font height tall.
            RectF rect = new RectF(width - backWidth, top, width, tvHeight + top);
            float baseline = (rect.bottom + rect.top - fmInt.bottom - fmInt.top) / 2;
            backPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(backText, rect.left, baseline, backPaint);

            float offsetX = KDisplayUtil.dip2px(context, 4);
            // The icon sits 4dp to the left of the text. It is centred vertically when it is
            // shorter than the text, for example a text height of 40 and an icon height of 24 give
            // offsetY 8; otherwise it is aligned to the top.
            float offsetY = tvHeight >= backIcon.getHeight() ? (tvHeight - backIcon.getHeight()) * 0.5f : 0f;
            RectF drawIcon = new RectF(rect.left - offsetX - backIcon.getWidth(), top + offsetY, rect.left - offsetX, top + offsetY + backIcon.getHeight());
            // The source rect covers the whole bitmap, so the icon is drawn at its own pixel size.
            Rect fadRect = new Rect(0, 0, backIcon.getWidth(), backIcon.getHeight());
            canvas.drawBitmap(backIcon, fadRect, drawIcon, backPaint);

            // The tap area spans from the icon's left edge to width, so a tap on either the icon
            // or the text counts.
            backRect.set(rect.left - offsetX - backIcon.getWidth(), top, width, tvHeight + top);


        } else {
            backRect.set(0, 0, 0, 0);
        }
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public boolean clickFindView(float x, float y) {

        return findClickView(backRect, x, y);
    }

    @Override
    public void drawTopView(Canvas canvas, float left, float top, float heig, float width) {
        String content = "";
        int color = 0;
        // An open tag needs tabType "2" and a createTime, and a close tag needs tabType "1" and a
        // closeTime. In any other case content stays empty and nothing is drawn.
        if ("2".equals(tabType) && !TextUtils.isEmpty(createTime)) {
            content = context.getResources().getString(R.string.s6_25);
            color = "2".equals(orderType) ? buyColor : sellColor;
        } else if ("1".equals(tabType) && !TextUtils.isEmpty(closeTime)) {
            content = context.getResources().getString(R.string.s5_18);
            color = holeCloseColor;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

        float tvOffsetX = KDisplayUtil.dip2px(context, 8);//文字宽偏移
        float offsetY = KDisplayUtil.dip2px(context, 6);//箭头高偏移
        float tvHeig = KDisplayUtil.dip2px(context, 34);//背景高度
        float radius = KDisplayUtil.dip2px(context, 2);//圆角


        paintTop.setColor(color);
        paintTop.setStyle(Paint.Style.FILL);

        // The arrow is a triangle with its tip at top - offsetY and its base 8dp wide at top - 2 *
        // offsetY. It and the box are drawn only while left minus half that base does not pass
        // width. For example, at a 2x density with width 1000, left 1005 gives 997 and is drawn,
        // but left 1009 gives 1001 and is skipped.
        float arrowWidth2 = tvOffsetX * 0.5f;
        float arrowLeft = left - arrowWidth2;
        if (arrowLeft <= width) {
            Path path = new Path();
            path.moveTo(left, top - offsetY);
            path.lineTo(left + arrowWidth2, top - offsetY * 2);
            path.lineTo(arrowLeft, top - offsetY * 2);
            path.lineTo(left, top - offsetY);
            path.close();
            canvas.drawPath(path, paintTop);


            // This is half the text width. The 34dp box is centred on left with 8dp of padding on
            // each side and sits directly above the arrow's base.
            float textWidth = tvPaint.measureText(content, 0, content.length()) * 0.5f;
            RectF bgRect = new RectF(left - textWidth - tvOffsetX, top - offsetY * 2 - tvHeig, left + textWidth + tvOffsetX, top - offsetY * 2);
            canvas.drawRoundRect(bgRect, radius, radius, paintTop);
            Paint.FontMetricsInt fmTextInt = tvPaint.getFontMetricsInt();
            float baseline = (bgRect.bottom + bgRect.top - fmTextInt.bottom - fmTextInt.top) / 2;
            tvPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(content, bgRect.centerX(), baseline, tvPaint);
        }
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
        return null;
    }


    public interface HoldBackListener {
        void back();
    }
}

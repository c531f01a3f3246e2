/*
 * An abstract overlay drawn on a candlestick chart. Subclasses draw price lines, price labels, top
 * tags and take-profit/stop-loss marks into a Canvas at coordinates the caller supplies. They
 * report whether a touch hits their tappable area through clickFindView, and the caller can read
 * back the candle, order and reminder data they hold. The isOpenDetail flag is stored for the
 * caller, and no drawing code shown here reads it.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

public abstract class DrawBaseView {

    protected boolean isOpenDetail = false;

    public abstract void drawLineView(Canvas canvas, float left, float top, float heig, float width);

    public abstract void drawTopView(Canvas canvas, float left, float top, float heig, float width);

    public abstract void drawLineBuy(Canvas canvas, float left, float top, float heig, float width);

    public abstract void drawBuyPrice(Canvas canvas, float left, float top, float heig, float width);

    public abstract void drawLineSell(Canvas canvas, float left, float top, float heig, float width, boolean isRemind);

    public abstract void drawSellPrice(Canvas canvas, float left, float top, float heig, float width, boolean isRemind);

    public abstract boolean clickFindView(float x, float y);

    public abstract void finishViewMainHeight(float mainHeight);

    public abstract void drawTpSlView(Canvas canvas, float left, float top, float heig, float width, float tp, float sl);

    public abstract ProductDetailEvent getRemindData();

    public abstract TradeOrder getTradeOrder();

    public abstract KCandleObj getLastKCandle();

    public boolean isOpenDetail() {
        return isOpenDetail;
    }

    public void setOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
    }

    public boolean findClickView(RectF rectF, float x, float y) {
        // RectF.contains is true only for left <= x < right and top <= y < bottom, and an empty
        // rect contains nothing. A null rect or a rect cleared to (0,0,0,0) therefore never
        // reports a hit.
        if (rectF != null && rectF.contains(x, y)) {
            return true;
        }
        return false;
    }


}

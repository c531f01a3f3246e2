/*
 * Draws one open trade order on a candlestick chart and tracks where the user can tap it. The
 * constructor picks colours, the icon, the label text and placeholder take-profit and stop-loss
 * heights from the order and the y values passed in. Each frame, the chart calls drawLineView for
 * the horizontal position line, drawTopView for the pill marker, and drawTpSlView for the
 * take-profit and stop-loss cards. Drawing writes the hit rectangles that clickFindView and
 * clickFindViewTPSL test afterwards, so those answers reflect only the latest frame.
 * setHoldBottomProfitLossLine, setSetCurrentShowHold and the inherited isOpenDetail flag decide
 * which parts appear and whether lines are solid or dashed.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

public class DrawTradeOrderView extends DrawBaseView
{

    private static final String TAG = DrawTradeOrderView.class.getSimpleName();
    TradeOrder tradeOrder;
    float drawX = 0;
    float drawY = 0;
    float leftX = 0;
    float rightX = 0;
    float drawCenterX = 0;
    /**
     * Bounds of the order pill from the last drawTradeView call; cleared at the start of each
     * call, so it stays empty when the pill was skipped.
     */
    RectF closeRect = new RectF();
    /**
     * Bounds of the take-profit and stop-loss cards from the last drawTradeTPSLView call; both are
     * cleared first and set only when a card is actually painted.
     */
    RectF ptClickRect = new RectF();
    RectF slClickRect = new RectF();

    /**
     * These three start as raw pixel numbers but the constructor replaces them with 18, 7 and 14
     * dp. Because iconWidth is exactly twice orderPadding, both pill shapes end at the right edge
     * passed in.
     */
    float orderHeight = 36;
    float orderPadding = 16;
    float iconWidth = 32;

    /**
     * Chart y of the take-profit and stop-loss levels; -1 means the order has no such level and a
     * placeholder position is used instead.
     */
    float ptY;
    float slY;
    /**
     * Distance, set to 60 dp in the constructor, between the order's y and a placeholder card when
     * the level is missing.
     */
    float ptDefaultHeight = 62;
    /**
     * Y actually used for the take-profit card, either ptY or the placeholder offset from the
     * order's y.
     */
    float ptHeight = 0;
    /**
     * True only when a real take-profit level exists; it enables the dashed level line and the
     * coloured card styles.
     */
    boolean showPTLint = false;

    float slHeight = 0;
    boolean showSLLint = false;

    Context context;
    Paint paint;
    Paint textPaint;
    Bitmap buy_icon;
    Bitmap shell_icon;

    protected int orderBuyColor;
    protected int orderSellColor;

    /**
     * Half-transparent variants used when the trade direction does not match the order side.
     */
    protected int orderBuyAlphaColor;
    protected int orderSellAlphaColor;

    /**
     * Colour and icon of the order side, shared by the pill, the position line and the card logic.
     */
    int tempColor;
    Bitmap tempIcon;

    /**
     * Set through setHoldBottomProfitLossLine; holdBottomLine gates drawLineView and
     * profitLossLine gates the take-profit and stop-loss cards.
     */
    boolean holdBottomLine = false;
    Paint paintLine;
    float mainHeight;
    boolean profitLossLine = false;

    /**
     * When true, the pill, the position line and the cards are all suppressed.
     */
    private boolean setCurrentShowHold = false;
    int ptColor;
    int slColor;
    /**
     * Tell whether take-profit and stop-loss may be drawn when the trade direction matches the
     * order side (currPriceCloseOri) or does not (unCurrPriceCloseOri).
     */
    boolean currPriceCloseOri = false;
    boolean unCurrPriceCloseOri = false;
    /**
     * The first label is rebuilt on every expanded pill draw; the take-profit and stop-loss labels
     * are fixed strings loaded once.
     */
    String showText;
    String showTextPT;
    String showTextSL;

    public interface TradeOrderDetailListener
    {
        void showDetail(TradeOrder tradeOrder);

        void hideDetail();

        void refreshOrderDetail(TradeOrder tradeOrder);

    }

    /**
     * Separate paint for the card labels, because their colour and alignment change for each card
     * while textPaint stays white.
     */
    Paint psPaint;

    /**
     * Parameter y is stored as drawX and currentY as drawY; ptY and slY use -1 for an absent
     * level.
     */
    public DrawTradeOrderView(Context context, TradeOrder tradeOrder, float y, float currentY, float ptY, float slY, float mainHeight)
    {
        this.context = context;
        drawX = y;
        drawY = currentY;
        this.tradeOrder = tradeOrder;
        this.ptY = ptY;
        this.slY = slY;
        this.mainHeight = mainHeight;
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setDither(true);

        // Stroke width 2 set here is reset before each dashed line, but the connector lines drawn
        // with drawLine rely on it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStrokeWidth(2);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_12sp));

        psPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        psPaint.setColor(Color.WHITE);
        psPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_12sp));

        buy_icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.product_trade_buy_order_icon);
        shell_icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.product_trade_sell_order_icon);

        // Converts the layout sizes to pixels, so every width and radius below scales with screen
        // density.
        orderHeight = KDisplayUtil.dip2px(context, 18);
        orderPadding = KDisplayUtil.dip2px(context, 7);
        iconWidth = KDisplayUtil.dip2px(context, 14);
        ptDefaultHeight = KDisplayUtil.dip2px(context, 60);

        orderBuyColor = context.getResources().getColor(R.color.color_opt_gt);
        orderSellColor = context.getResources().getColor(R.color.color_opt_lt);

        orderBuyAlphaColor = context.getResources().getColor(R.color.color_opt_gt_50);
        orderSellAlphaColor = context.getResources().getColor(R.color.color_opt_lt_50);

        // Type "2" takes the buy colour and icon and puts the placeholder take-profit above the
        // order (smaller y) and the stop-loss below; other types mirror this. With currentY 400
        // and a 150 px default, the placeholders land at 250 and 550.
        if ("2".equals(tradeOrder.getType()))
        {
            tempColor = orderBuyColor;
            tempIcon = buy_icon;
            // A real level uses the given y and the side colour; a missing one uses the
            // placeholder y, the fixed hex colour and hides the level line.
            if (ptY != -1)
            {
                this.ptHeight = ptY;
                ptColor = tempColor;
                showPTLint = true;
            }
            else
            {
                this.ptHeight = currentY - ptDefaultHeight;
                ptColor = Color.parseColor("#9096BB");
                showPTLint = false;
            }

            if (slY != -1)
            {
                this.slHeight = slY;
                slColor = orderSellColor;
                showSLLint = true;
            }
            else
            {
                this.slHeight = currentY + ptDefaultHeight;
                slColor = Color.parseColor("#9096BB");
                showSLLint = false;
            }
        }
        else// 卖
        {
            // Sell branch: take-profit keeps the buy colour and stop-loss the sell colour, just as
            // on the buy side; only the placeholder directions swap.
            tempColor = orderSellColor;
            tempIcon = shell_icon;
            if (ptY != -1)
            {
                this.ptHeight = ptY;
                ptColor = orderBuyColor;
                showPTLint = true;
            }
            else
            {
                this.ptHeight = currentY + ptDefaultHeight;
                ptColor = Color.parseColor("#9096BB");
                showPTLint = false;
            }

            if (slY != -1)
            {
                this.slHeight = slY;
                slColor = orderSellColor;
                showSLLint = true;
            }
            else
            {
                this.slHeight = currentY - ptDefaultHeight;
                slColor = Color.parseColor("#9096BB");
                showSLLint = false;
            }
        }

        // Net mode shows the fee-inclusive amount, otherwise the real-time profit; the chosen
        // string is rounded to two decimals before formatting.
        String temProfit = TradeSettingVM.Companion.isNetMode() ? tradeOrder.getPlFeeAmount() : tradeOrder.getRealTimeProfitLoss();
        String plFeeAmount = DecimalUtils.roundStringScaled(temProfit, 2);

        // A negative amount has every minus sign stripped, is formatted with the currency helper,
        // and gets a single leading "-"; zero and positive values get "+". For example, -12.5
        // becomes "-" plus the formatted 12.50.
        if (plFeeAmount.contains("-"))
        {
            plFeeAmount = "-" + CurrencyUtil.INSTANCE.formatWithSymbolChoice(context, NumberUtils.orDefault(plFeeAmount, "0").replace("-", ""), R.string.s7_33, false);
        }
        else
        {
            plFeeAmount = "+" + CurrencyUtil.INSTANCE.formatWithSymbolChoice(context, NumberUtils.orDefault(plFeeAmount, "0"), R.string.s7_33, false);
        }

        // The label is the type name, quantity and signed amount, separated by three spaces;
        // drawTradeView rebuilds it when expanded so the amount stays current.
        showText = tradeOrder.getTypeName() + "   " + tradeOrder.getHeYueShu() + "   " + plFeeAmount;
        showTextPT = context.getResources().getString(R.string.s7_13);
        showTextSL = context.getResources().getString(R.string.s7_11);
    }

    /**
     * Draws the take-profit and stop-loss cards, their dashed level lines, and, in detail mode,
     * the vertical connectors from the order's y. It also refreshes colours and placeholder
     * heights from the current drawY.
     */
    private void drawTradeTPSLView(Canvas canvas)
    {
        // Cleared before any early return so that a card hidden this frame cannot still be tapped
        // through an old rectangle.
        ptClickRect.setEmpty();
        slClickRect.setEmpty();
        // A negative drawY means the order is above the chart, so nothing is drawn.
        if (drawY < 0 || tradeOrder == null)
        {
            return;
        }
        // Same anchor x as the pill: 14 dp left of rightX, for example 965 when rightX is 1000 at
        // a density of 2.5.
        drawCenterX = rightX - iconWidth / 2 - orderPadding;
        // Cards appear only when profit/loss lines are enabled and the hold view is not forced.
        if (profitLossLine && !setCurrentShowHold)
        {
            boolean isCanDrawLine = false;
            boolean isAlphaColor = false;
            // For type "2", a trade direction other than 0 counts as opposite: drawing then needs
            // unCurrPriceCloseOri and uses the alpha colours. Direction 0 needs currPriceCloseOri
            // and uses full colours. Other types use direction 1 as their matching value.
            if ("2".equals(tradeOrder.getType()))
            {
                if (TradeHelper.getTradeDirection() != 0)
                {
                    if (unCurrPriceCloseOri)
                    {// 达到实时价可以平仓
                        isCanDrawLine = true;
                    }
                    isAlphaColor = true;
                }
                else
                {
                    if (currPriceCloseOri)
                    {// 达到实时价可以平仓
                        isCanDrawLine = true;
                    }
                }
            }
            else
            {
                if (TradeHelper.getTradeDirection() != 1)
                {
                    if (unCurrPriceCloseOri)
                    {// 达到实时价可以平仓
                        isCanDrawLine = true;
                    }
                    isAlphaColor = true;
                }
                else
                {
                    if (currPriceCloseOri)
                    {// 达到实时价可以平仓
                        isCanDrawLine = true;
                    }
                }
            }

            // Returns before any state is changed, so colours and heights keep their values from
            // the previous pass.
            if (!isCanDrawLine)
            {
                return;
            }

            // Repeats the constructor's choice, but measured from the current drawY and with alpha
            // colours where isAlphaColor applies. It also resets tempColor and tempIcon from the
            // order type.
            if ("2".equals(tradeOrder.getType()))
            {
                tempColor = orderBuyColor;
                tempIcon = buy_icon;
                if (ptY != -1)
                {
                    this.ptHeight = ptY;
                    if (isAlphaColor)
                    {
                        ptColor = orderBuyAlphaColor;
                    }
                    else
                    {
                        ptColor = tempColor;
                    }
                    showPTLint = true;
                }
                else
                {
                    // Placeholder heights follow the order as the chart scrolls, because they are
                    // recomputed from drawY rather than from the constructor's currentY.
                    this.ptHeight = drawY - ptDefaultHeight;
                    ptColor = Color.parseColor("#9096BB");
                    showPTLint = false;
                }

                if (slY != -1)
                {
                    this.slHeight = slY;
                    if (isAlphaColor)
                    {
                        slColor = orderSellAlphaColor;
                    }
                    else
                    {
                        slColor = orderSellColor;
                    }
                    showSLLint = true;
                }
                else
                {
                    this.slHeight = drawY + ptDefaultHeight;
                    slColor = Color.parseColor("#9096BB");
                    showSLLint = false;
                }

            }
            else// 卖
            {
                tempColor = orderSellColor;
                tempIcon = shell_icon;
                if (ptY != -1)
                {
                    this.ptHeight = ptY;
                    if (isAlphaColor)
                    {
                        ptColor = orderBuyAlphaColor;
                    }
                    else
                    {
                        ptColor = orderBuyColor;
                    }
                    showPTLint = true;
                }
                else
                {
                    this.ptHeight = drawY + ptDefaultHeight;
                    ptColor = Color.parseColor("#9096BB");
                    showPTLint = false;
                }

                if (slY != -1)
                {
                    this.slHeight = slY;
                    if (isAlphaColor)
                    {
                        slColor = orderSellAlphaColor;
                    }
                    else
                    {
                        slColor = orderSellColor;
                    }
                    showSLLint = true;
                }
                else
                {
                    this.slHeight = drawY - ptDefaultHeight;
                    slColor = Color.parseColor("#9096BB");
                    showSLLint = false;
                }
            }

            // This check runs after the state update, so the fields are refreshed even when
            // nothing is painted.
            if (drawY > mainHeight)
            {// 判断持仓的Y点是否还在K线图内，是则绘制，否则不绘制
                return;
            }

            // ///// 绘制盈利垂直线条
            paint.setColor(ptColor);
            // The label paint starts in the level colour, but each card later overrides it with
            // its own text colour.
            psPaint.setColor(ptColor);
            // A take-profit at or below the chart bottom gets only the connector, clipped to
            // mainHeight, and no card or level line.
            if (ptHeight >= mainHeight)
            {
                // In detail mode the connector runs from the order's y to the card's y at the
                // shared centre x.
                if (isOpenDetail)
                {
                    canvas.drawLine(drawCenterX, drawY, drawCenterX, mainHeight, paint);
                }
            }
            else
            {
                if (isOpenDetail)
                {
                    canvas.drawLine(drawCenterX, drawY, drawCenterX, ptHeight, paint);
                }

                // ///// 先画止盈线
                if (ptHeight >= 0 && showPTLint)
                {
                    // Dashed line across the visible candle range at the level's y; the path
                    // effect is removed right after so later fills and borders are solid.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(ptColor);
                    paint.setStrokeWidth(2);
                    paint.setPathEffect(new DashPathEffect(new float[]{5, 10, 5, 10}, 1));// 设置绘制的线段的效果
                    Path path = new Path();
                    path.moveTo(leftX, ptHeight);
                    path.lineTo(rightX, ptHeight);
                    canvas.drawPath(path, paint);
                    paint.setPathEffect(null);
                }
                // //// 再画止盈card
                if (ptHeight >= 0)
                {
                    // Placeholder cards show only in detail mode; cards for real levels show
                    // always.
                    if (isOpenDetail || showPTLint)
                    {
                        RectF bgRecT;
                        // The card is as wide as the label plus orderPadding on each side, centred
                        // on drawCenterX and orderHeight tall. A corner radius of half the height
                        // gives it round ends.
                        float textLen = psPaint.measureText(showTextPT, 0, showTextPT.length());

                        bgRecT = new RectF(drawCenterX - textLen / 2 - orderPadding, ptHeight - orderHeight / 2, drawCenterX + textLen / 2 + orderPadding, ptHeight + orderHeight / 2);
                        paint.setStyle(Paint.Style.FILL);
                        int bgColor;
                        // The fill uses the side colour only for a real level in detail mode;
                        // otherwise it uses the theme background resource, so the card reads as an
                        // outlined chip.
                        if (showPTLint)
                        {
                            if (isOpenDetail)
                            {
                                bgColor = ContextCompat.getColor(context, R.color.color_opt_gt);
                            }
                            else
                            {
                                bgColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A);
                            }
                        }
                        else
                        {
                            bgColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A);
                        }

                        paint.setColor(bgColor);
                        canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);

                        // The border is stroked over the same rectangle after the fill, in the
                        // alpha colour when the direction is opposite and in the fixed resource
                        // colour for placeholders.
                        paint.setStyle(Paint.Style.STROKE);
                        int bgBorderColor;
                        if (showPTLint)
                        {
                            if (isAlphaColor)
                            {
                                bgBorderColor = ContextCompat.getColor(context, R.color.color_opt_gt_50);
                            }
                            else
                            {
                                bgBorderColor = ContextCompat.getColor(context, R.color.color_opt_gt);
                            }
                        }
                        else
                        {
                            bgBorderColor = ContextCompat.getColor(context, R.color.color_9096BB_or_6E7589);
                        }

                        paint.setColor(bgBorderColor);
                        canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);
                        Paint.FontMetricsInt fontTradeMetrics = psPaint.getFontMetricsInt();
                        // Centres the text vertically within the card. With top 100, bottom 145,
                        // metrics top -30 and bottom 8, the baseline is (245 - 8 + 30) / 2 =
                        // 133.5.
                        float baseline2 = (bgRecT.bottom + bgRecT.top - fontTradeMetrics.bottom - fontTradeMetrics.top) / 2;
                        psPaint.setTextAlign(Paint.Align.CENTER);

                        int textColor;
                        if (showPTLint)
                        {
                            if (isOpenDetail)
                            {
                                textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                            }
                            else
                            {
                                if (isAlphaColor)
                                {
                                    textColor = ContextCompat.getColor(context, R.color.color_opt_gt_50);
                                }
                                else
                                {
                                    textColor = ContextCompat.getColor(context, R.color.color_opt_gt);
                                }
                            }
                        }
                        else
                        {
                            textColor = ContextCompat.getColor(context, R.color.color_9096BB_or_6E7589);
                        }

                        psPaint.setColor(textColor);
                        canvas.drawText(showTextPT, drawCenterX, baseline2, psPaint);
                        // Set only when the card is drawn. Otherwise the click area stays empty
                        // for this frame.
                        ptClickRect.set(bgRecT);
                    }
                }
            }

            // ///// 绘制止损
            paint.setColor(slColor);
            // The stop-loss section mirrors the take-profit one, using the sell colours and
            // slHeight.
            psPaint.setColor(slColor);
            // A stop-loss at or below the chart bottom gets only a clipped connector in detail
            // mode and no card.
            if (slHeight >= mainHeight)
            {
                if (isOpenDetail)
                {
                    canvas.drawLine(drawCenterX, drawY, drawCenterX, mainHeight, paint);
                }
            }
            else
            {
                if (isOpenDetail)
                {
                    canvas.drawLine(drawCenterX, drawY, drawCenterX, slHeight, paint);
                }

                // Measured with psPaint's current text size. Its colour does not affect the width,
                // so measuring before setting the text colour is harmless.
                float textLen = psPaint.measureText(showTextSL, 0, showTextSL.length());
                if (slHeight >= 0 && showSLLint)
                {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(slColor);
                    paint.setStrokeWidth(2);
                    paint.setPathEffect(new DashPathEffect(new float[]{5, 10, 5, 10}, 1));// 设置绘制的线段的效果
                    Path path = new Path();
                    path.moveTo(leftX, slHeight);
                    path.lineTo(rightX, slHeight);
                    canvas.drawPath(path, paint);
                    paint.setPathEffect(null);
                }
                if (slHeight >= 0)
                {
                    if (isOpenDetail || showSLLint)
                    {
                        // Same pill geometry as the take-profit card, centred on slHeight.
                        RectF bgRecT = new RectF(drawCenterX - textLen / 2 - orderPadding, slHeight - orderHeight / 2, drawCenterX + textLen / 2 + orderPadding, slHeight + orderHeight / 2);
                        paint.setStyle(Paint.Style.FILL);
                        int bgColor;
                        if (showSLLint)
                        {
                            if (isOpenDetail)
                            {
                                bgColor = ContextCompat.getColor(context, R.color.color_opt_lt);
                            }
                            else
                            {
                                bgColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A);
                            }
                        }
                        else
                        {
                            bgColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A);
                        }
                        paint.setColor(bgColor);
                        canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);

                        paint.setStyle(Paint.Style.STROKE);
                        int borderColor;
                        if (showSLLint)
                        {
                            if (isAlphaColor)
                            {
                                borderColor = ContextCompat.getColor(context, R.color.color_opt_lt_50);
                            }
                            else
                            {
                                borderColor = ContextCompat.getColor(context, R.color.color_opt_lt);
                            }
                        }
                        else
                        {
                            borderColor = ContextCompat.getColor(context, R.color.color_9096BB_or_6E7589);
                        }

                        paint.setColor(borderColor);
                        canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);

                        Paint.FontMetricsInt fontTradeMetrics = psPaint.getFontMetricsInt();
                        float baseline2 = (bgRecT.bottom + bgRecT.top - fontTradeMetrics.bottom - fontTradeMetrics.top) / 2;
                        psPaint.setTextAlign(Paint.Align.CENTER);
                        int textColor;
                        if (showSLLint)
                        {
                            if (isOpenDetail)
                            {
                                textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                            }
                            else
                            {
                                if (isAlphaColor)
                                {
                                    textColor = ContextCompat.getColor(context, R.color.color_opt_lt_50);
                                }
                                else
                                {
                                    textColor = ContextCompat.getColor(context, R.color.color_opt_lt);
                                }
                            }
                        }
                        else
                        {
                            textColor = ContextCompat.getColor(context, R.color.color_9096BB_or_6E7589);
                        }
                        psPaint.setColor(textColor);
                        canvas.drawText(showTextSL, drawCenterX, baseline2, psPaint);
                        // Set only when the card is drawn, matching the take-profit card.
                        slClickRect.set(bgRecT);
                    }
                }
            }
        }
    }

    /**
     * 绘制Text
     *
     */
    private void drawTradeView(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX)
    {
        // Stores the coordinates the overload below reads. rightX and leftX set here are also used
        // by drawTradeTPSLView when it runs later.
        drawX = y;
        drawY = currentY;
        leftX = currentLeftX;
        rightX = currentRightX;
        drawTradeView(canvas);
    }

    /**
     * Returns true when the tap falls inside either card from the latest frame. The stop-loss card
     * is tested first, but both give the same boolean result.
     */
    public boolean clickFindViewTPSL(float clickX, float clickY)
    {

        boolean isInSLBtn = findClickView(slClickRect, clickX, clickY);
        return isInSLBtn ? isInSLBtn : findClickView(ptClickRect, clickX, clickY);
    }

    /**
     * Draws a horizontal line across the visible range at the order's y: solid in detail mode,
     * dashed with 30 px on and 10 px off otherwise.
     */
    @Override
    public void drawLineView(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX)
    {
        // Unlike the pill and the cards, this method does not check for a negative y; it only
        // rejects y values below the chart bottom.
        if (!holdBottomLine)
            return;
        if (currentY > mainHeight)
        {// 判断持仓的Y点是否还在K线图内，是则绘制，否则不绘制
            return;
        }
        if (paintLine != null && !setCurrentShowHold)
        {

            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setColor(tempColor);
            paintLine.setStrokeWidth(2);

            if (isOpenDetail)
            {
                paintLine.setPathEffect(null);
            }
            else
            {
                paintLine.setPathEffect(new DashPathEffect(new float[]{30, 10, 30, 10}, 1));// 设置绘制的线段的效果
            }

            Path path = new Path();
            path.moveTo(currentLeftX, currentY);
            path.lineTo(currentRightX, currentY);
            canvas.drawPath(path, paintLine);

        }
    }

    /**
     * The chart height stored here is the lower bound that every drawing method checks against.
     */
    @Override
    public void finishViewMainHeight(float mainHeight)
    {
        this.mainHeight = mainHeight;
    }

    /**
     * Tests only the pill bounds written by the most recent drawTradeView.
     */
    @Override
    public boolean clickFindView(float clickX, float clickY)
    {
        return findClickView(closeRect, clickX, clickY);
    }

    /**
     * Caller-supplied take-profit and stop-loss y values replace the constructor's values and
     * follow the same -1 convention.
     */
    @Override
    public void drawTpSlView(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX, float currentTPHeight, float currentSLHeight)
    {
        this.ptY = currentTPHeight;
        this.slY = currentSLHeight;
        drawX = y;
        drawY = currentY;
        leftX = currentLeftX;
        rightX = currentRightX;
        drawTradeTPSLView(canvas);
    }

    /**
     * The two close flags are read only inside drawTradeTPSLView, when it decides whether the
     * direction allows drawing.
     */
    public void setHoldBottomProfitLossLine(boolean holdBottomLine, boolean profitLossLine, boolean curPriceClose, boolean unCurPriceClose)
    {
        this.holdBottomLine = holdBottomLine;
        this.profitLossLine = profitLossLine;
        this.currPriceCloseOri = curPriceClose;
        this.unCurrPriceCloseOri = unCurPriceClose;
    }

    @Override
    public TradeOrder getTradeOrder()
    {
        return tradeOrder;
    }

    /**
     * An order marker carries no candle or reminder data, so both getters return null.
     */
    @Override
    public KCandleObj getLastKCandle()
    {
        return null;
    }

    @Override
    public ProductDetailEvent getRemindData()
    {
        return null;
    }

    public boolean isSetCurrentShowHold()
    {
        return setCurrentShowHold;
    }

    /**
     * True hides the pill, the position line and the cards, and also leaves both click checks
     * empty.
     */
    public void setSetCurrentShowHold(boolean setCurrentShowHold)
    {
        this.setCurrentShowHold = setCurrentShowHold;
    }

    /**
     * Only the order reference changes. tempColor and tempIcon are reassigned only in the
     * constructor and in drawTradeTPSLView past its gates, while the expanded pill text is rebuilt
     * from this order on each draw.
     */
    public void setTradeOrderData(TradeOrder tradeOrder)
    {
        this.tradeOrder = tradeOrder;
    }

    /**
     * Draws the order pill at (drawCenterX, drawY): a wide label with icon and text in detail
     * mode, otherwise a compact icon-only pill.
     */
    private void drawTradeView(Canvas canvas)
    {
        // Cleared first so a skipped pill does not leave an old tap area behind.
        closeRect.setEmpty();
        if (drawY < 0 || tradeOrder == null)
        {
            return;
        }

        if (drawY > mainHeight)
        {// 判断持仓的Y点是否还在K线图内，是则绘制，否则不绘制
            return;
        }
        // Set before the hold check so drawTradeTPSLView can use it even if the pill is not drawn.
        drawCenterX = rightX - iconWidth / 2 - orderPadding;

        if (setCurrentShowHold)
        {
            return;
        }

        if (isOpenDetail)
        {
            // Same signed amount formatting as the constructor, repeated so the expanded label
            // shows the latest profit value.
            String temProfit = TradeSettingVM.Companion.isNetMode() ? tradeOrder.getPlFeeAmount() : tradeOrder.getRealTimeProfitLoss();
            String plFeeAmount = DecimalUtils.roundStringScaled(temProfit, 2);
            if (plFeeAmount.contains("-"))
            {
                plFeeAmount = "-" + CurrencyUtil.INSTANCE.formatWithSymbolChoice(context, NumberUtils.orDefault(plFeeAmount, "0").replace("-", ""), R.string.s7_33, false);
            }
            else
            {
                plFeeAmount = "+" + CurrencyUtil.INSTANCE.formatWithSymbolChoice(context, NumberUtils.orDefault(plFeeAmount, "0"), R.string.s7_33, false);
            }

            showText = tradeOrder.getTypeName() + "   " + tradeOrder.getHeYueShu() + "   " + plFeeAmount;
            LogUtil2.debug(TAG, "绘制文本：" + showText);
            float textWidth = textPaint.measureText(showText, 0, showText.length());
            // Total width is the text plus the icon, half a padding gap between them and a padding
            // on each side. With padding 17.5, icon 35 and text 200, the width is 278.75.
            float width = orderPadding * 2 + iconWidth + orderPadding / 2 + textWidth;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tempColor);

            // The right edge is drawCenterX plus two paddings, which equals rightX because
            // iconWidth is twice orderPadding, so the pill grows to the left. In the example, the
            // left edge is 965 - 278.75 + 35 = 721.25.
            RectF bgRecT = new RectF(drawCenterX - width + orderPadding * 2, drawY - orderHeight / 2, drawCenterX + orderPadding * 2, drawY + orderHeight / 2);
            canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);

            // The icon starts one padding inside the left edge and is vertically centred on drawY;
            // the whole bitmap is scaled into this square.
            RectF icRectF = new RectF(drawCenterX - width + orderPadding * 3, drawY - iconWidth / 2, drawCenterX - width + orderPadding * 3 + iconWidth, drawY + iconWidth / 2);
            Rect rect = new Rect(0, 0, tempIcon.getWidth(), tempIcon.getHeight());
            canvas.drawBitmap(tempIcon, rect, icRectF, paint);

            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            float baseline = (bgRecT.bottom + bgRecT.top - fontMetrics.bottom - fontMetrics.top) / 2;
            textPaint.setTextAlign(Paint.Align.LEFT);
            // The text starts half a padding after the icon, so one full padding remains at the
            // right edge.
            canvas.drawText(showText, drawCenterX - width + orderPadding * 3 + iconWidth + orderPadding / 2, baseline, textPaint);
            // A tap anywhere on the expanded pill counts as a hit through clickFindView.
            closeRect.set(bgRecT);
        }
        else
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tempColor);

            // Compact pill one icon plus two paddings wide, centred on drawCenterX, so its right
            // edge also lands on rightX.
            RectF bgRecT = new RectF(drawCenterX - iconWidth / 2 - orderPadding, drawY - orderHeight / 2, drawCenterX + iconWidth / 2 + orderPadding, drawY + orderHeight / 2);
            canvas.drawRoundRect(bgRecT, orderHeight / 2, orderHeight / 2, paint);

            RectF icRectF = new RectF(drawCenterX - iconWidth / 2, drawY - iconWidth / 2, drawCenterX + iconWidth / 2, drawY + iconWidth / 2);
            Rect rect = new Rect(0, 0, tempIcon.getWidth(), tempIcon.getHeight());
            canvas.drawBitmap(tempIcon, rect, icRectF, paint);
            closeRect.set(bgRecT);
        }
    }

    /**
     * This class draws no buy or sell price lines or labels, so these four overrides are empty.
     */
    @Override
    public void drawLineBuy(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX)
    {

    }

    @Override
    public void drawBuyPrice(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX)
    {

    }

    @Override
    public void drawLineSell(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX, boolean selectPrice)
    {

    }

    @Override
    public void drawSellPrice(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX, boolean selectPrice)
    {

    }

    /**
     * The pill is drawn through the coordinate-storing overload, which also updates leftX and
     * rightX for the card drawing.
     */
    @Override
    public void drawTopView(Canvas canvas, float y, float currentY, float currentLeftX, float currentRightX)
    {
        drawTradeView(canvas, y, currentY, currentLeftX, currentRightX);
    }

}

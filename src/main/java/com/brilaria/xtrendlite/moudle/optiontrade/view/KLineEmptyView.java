/*
 * Fills the view with a fixed candlestick pattern in one colour, built from candle data embedded
 * as a JSON string. Each onDraw parses that JSON, finds the lowest low and highest high, and pads
 * that range by 15% on each side. It then maps every open, high, low and close to a y position
 * with priceToY and draws each candle as a body rectangle plus two wick lines. Bars run left to
 * right from a fixed start offset, and the list starts over from its first candle until the drawn
 * x passes the view width. All candles share one Paint and one reused RectF, so the whole pattern
 * has a single colour that setPaintColor can change.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.JsonUtils;
import com.brilaria.xtrendlite.kchart.entity.KRequestCandleObj;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Draws only on its own canvas and owns no child state. The children a FrameLayout may hold are
 * laid out and drawn as usual, over the candles.
 */
public class KLineEmptyView extends FrameLayout {
    private static final String TAG = KLineEmptyView.class.getSimpleName();
    private int paintColor;
    private Paint paint;
    private float barWidth = 10; // K线宽度
    private float barGap = 10;    // K线间隔
    /**
     * Reused for every candle body so that no RectF is allocated inside the draw loop.
     */
    private RectF rect;

    public KLineEmptyView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public KLineEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KLineEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(@NonNull Context context) {
        // A ViewGroup such as FrameLayout skips its own onDraw by default. Without this call no
        // candles would ever be drawn.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Default colour for bodies and wicks. FILL_AND_STROKE fills the body and also gives the
        // 2px stroke to the wick lines.
        paint.setColor(ContextCompat.getColor(context, R.color.color_F5F9FC_or_22242B));
        paint.setStrokeWidth(2);
        // The dp sizes replace the 10px field defaults, so bar width and spacing scale with screen
        // density.
        barWidth = DensityUtils.dpToPx(getContext(), 7);
        barGap = DensityUtils.dpToPx(getContext(), 5);
        rect = new RectF();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Candles start 20px from the left edge, and the chart spans the full height: drawT = 0 is
        // the top and drawB = getHeight() is the bottom.
        drawSampleCandles(canvas, 20, 0, getHeight());
    }

    /**
     * 绘制蜡烛图
     *
     * @param canvas
     */
    private void drawSampleCandles(Canvas canvas, float porX, double drawT, double drawB) {
        // 示例数据：开盘、最高、最低、收盘
        String json = "[{\"c\":\"100542.00\",\"e\":1734565560,\"h\":\"100643.40\",\"l\":\"100537.10\",\"o\":\"100566.80\",\"t\":null,\"u\":1734565500},{\"c\":\"100494.00\",\"e\":1734565620,\"h\":\"100542.50\",\"l\":\"100464.60\",\"o\":\"100537.10\",\"t\":null,\"u\":1734565560},{\"c\":\"100291.10\",\"e\":1734565680,\"h\":\"100487.40\",\"l\":\"100276.10\",\"o\":\"100487.40\",\"t\":null,\"u\":1734565620},{\"c\":\"100321.90\",\"e\":1734565740,\"h\":\"100351.10\",\"l\":\"100262.10\",\"o\":\"100289.00\",\"t\":null,\"u\":1734565680},{\"c\":\"100142.50\",\"e\":1734565800,\"h\":\"100325.80\",\"l\":\"100115.90\",\"o\":\"100325.80\",\"t\":null,\"u\":1734565740},{\"c\":\"100293.40\",\"e\":1734565860,\"h\":\"100329.40\",\"l\":\"100066.30\",\"o\":\"100155.00\",\"t\":null,\"u\":1734565800},{\"c\":\"100247.40\",\"e\":1734565920,\"h\":\"100313.60\",\"l\":\"100076.30\",\"o\":\"100298.40\",\"t\":null,\"u\":1734565860},{\"c\":\"100439.20\",\"e\":1734565980,\"h\":\"100457.80\",\"l\":\"100231.20\",\"o\":\"100254.80\",\"t\":null,\"u\":1734565920},{\"c\":\"100357.80\",\"e\":1734566040,\"h\":\"100534.70\",\"l\":\"100357.80\",\"o\":\"100441.60\",\"t\":null,\"u\":1734565980},{\"c\":\"100327.40\",\"e\":1734566100,\"h\":\"100381.20\",\"l\":\"100293.50\",\"o\":\"100352.70\",\"t\":null,\"u\":1734566040},{\"c\":\"100207.40\",\"e\":1734566160,\"h\":\"100324.40\",\"l\":\"100081.50\",\"o\":\"100324.40\",\"t\":null,\"u\":1734566100},{\"c\":\"100266.00\",\"e\":1734566220,\"h\":\"100291.20\",\"l\":\"100095.00\",\"o\":\"100200.80\",\"t\":null,\"u\":1734566160},{\"c\":\"100075.50\",\"e\":1734566280,\"h\":\"100319.30\",\"l\":\"100073.50\",\"o\":\"100267.70\",\"t\":null,\"u\":1734566220},{\"c\":\"100163.40\",\"e\":1734566340,\"h\":\"100184.90\",\"l\":\"99978.30\",\"o\":\"100064.50\",\"t\":null,\"u\":1734566280},{\"c\":\"100170.70\",\"e\":1734566400,\"h\":\"100265.80\",\"l\":\"100084.70\",\"o\":\"100145.50\",\"t\":null,\"u\":1734566340},{\"c\":\"100321.00\",\"e\":1734566460,\"h\":\"100321.00\",\"l\":\"100075.40\",\"o\":\"100174.60\",\"t\":null,\"u\":1734566400},{\"c\":\"100466.80\",\"e\":1734566520,\"h\":\"100480.90\",\"l\":\"100322.90\",\"o\":\"100322.90\",\"t\":null,\"u\":1734566460},{\"c\":\"100426.60\",\"e\":1734566580,\"h\":\"100524.20\",\"l\":\"100343.50\",\"o\":\"100475.00\",\"t\":null,\"u\":1734566520},{\"c\":\"100626.70\",\"e\":1734566640,\"h\":\"100665.10\",\"l\":\"100388.00\",\"o\":\"100426.80\",\"t\":null,\"u\":1734566580},{\"c\":\"100566.90\",\"e\":1734566700,\"h\":\"100638.00\",\"l\":\"100511.90\",\"o\":\"100615.60\",\"t\":null,\"u\":1734566640},{\"c\":\"100670.30\",\"e\":1734566760,\"h\":\"100717.40\",\"l\":\"100553.20\",\"o\":\"100559.90\",\"t\":null,\"u\":1734566700},{\"c\":\"100718.40\",\"e\":1734566820,\"h\":\"100756.30\",\"l\":\"100634.40\",\"o\":\"100670.10\",\"t\":null,\"u\":1734566760},{\"c\":\"100632.80\",\"e\":1734566880,\"h\":\"100770.40\",\"l\":\"100626.80\",\"o\":\"100716.70\",\"t\":null,\"u\":1734566820},{\"c\":\"100451.30\",\"e\":1734566940,\"h\":\"100657.70\",\"l\":\"100451.30\",\"o\":\"100622.50\",\"t\":null,\"u\":1734566880},{\"c\":\"100557.00\",\"e\":1734567000,\"h\":\"100577.20\",\"l\":\"100456.50\",\"o\":\"100456.50\",\"t\":null,\"u\":1734566940},{\"c\":\"100732.60\",\"e\":1734567060,\"h\":\"100764.50\",\"l\":\"100571.60\",\"o\":\"100571.60\",\"t\":null,\"u\":1734567000},{\"c\":\"100674.20\",\"e\":1734567120,\"h\":\"100748.30\",\"l\":\"100652.70\",\"o\":\"100733.20\",\"t\":null,\"u\":1734567060},{\"c\":\"100815.00\",\"e\":1734567180,\"h\":\"100815.00\",\"l\":\"100657.80\",\"o\":\"100664.00\",\"t\":null,\"u\":1734567120},{\"c\":\"100780.40\",\"e\":1734567240,\"h\":\"100787.70\",\"l\":\"100716.30\",\"o\":\"100787.70\",\"t\":null,\"u\":1734567180},{\"c\":\"100748.80\",\"e\":1734567300,\"h\":\"100812.10\",\"l\":\"100698.50\",\"o\":\"100783.40\",\"t\":null,\"u\":1734567240},{\"c\":\"100888.70\",\"e\":1734567360,\"h\":\"100898.10\",\"l\":\"100733.50\",\"o\":\"100752.40\",\"t\":null,\"u\":1734567300},{\"c\":\"100787.50\",\"e\":1734567420,\"h\":\"100952.00\",\"l\":\"100773.60\",\"o\":\"100892.00\",\"t\":null,\"u\":1734567360},{\"c\":\"100703.50\",\"e\":1734567480,\"h\":\"100827.40\",\"l\":\"100703.50\",\"o\":\"100782.50\",\"t\":null,\"u\":1734567420},{\"c\":\"100755.50\",\"e\":1734567540,\"h\":\"100828.40\",\"l\":\"100711.50\",\"o\":\"100711.50\",\"t\":null,\"u\":1734567480},{\"c\":\"100738.30\",\"e\":1734567600,\"h\":\"100779.70\",\"l\":\"100619.40\",\"o\":\"100751.50\",\"t\":null,\"u\":1734567540},{\"c\":\"100822.00\",\"e\":1734567660,\"h\":\"100863.20\",\"l\":\"100693.70\",\"o\":\"100730.50\",\"t\":null,\"u\":1734567600},{\"c\":\"100773.60\",\"e\":1734567720,\"h\":\"100858.60\",\"l\":\"100750.40\",\"o\":\"100815.40\",\"t\":null,\"u\":1734567660},{\"c\":\"100924.70\",\"e\":1734567780,\"h\":\"100939.40\",\"l\":\"100778.60\",\"o\":\"100778.60\",\"t\":null,\"u\":1734567720},{\"c\":\"100806.60\",\"e\":1734567840,\"h\":\"100939.00\",\"l\":\"100806.60\",\"o\":\"100919.80\",\"t\":null,\"u\":1734567780},{\"c\":\"100854.30\",\"e\":1734567900,\"h\":\"100869.20\",\"l\":\"100779.60\",\"o\":\"100798.60\",\"t\":null,\"u\":1734567840},{\"c\":\"100850.30\",\"e\":1734567960,\"h\":\"100891.40\",\"l\":\"100805.40\",\"o\":\"100854.10\",\"t\":null,\"u\":1734567900},{\"c\":\"100756.10\",\"e\":1734568020,\"h\":\"100866.00\",\"l\":\"100693.00\",\"o\":\"100859.60\",\"t\":null,\"u\":1734567960},{\"c\":\"100901.60\",\"e\":1734568080,\"h\":\"100901.60\",\"l\":\"100745.00\",\"o\":\"100758.00\",\"t\":null,\"u\":1734568020},{\"c\":\"100919.80\",\"e\":1734568140,\"h\":\"100924.60\",\"l\":\"100870.20\",\"o\":\"100912.90\",\"t\":null,\"u\":1734568080},{\"c\":\"100863.80\",\"e\":1734568200,\"h\":\"100962.20\",\"l\":\"100863.80\",\"o\":\"100924.80\",\"t\":null,\"u\":1734568140},{\"c\":\"100883.80\",\"e\":1734568260,\"h\":\"100912.00\",\"l\":\"100835.20\",\"o\":\"100869.00\",\"t\":null,\"u\":1734568200},{\"c\":\"100807.30\",\"e\":1734568320,\"h\":\"100907.50\",\"l\":\"100807.30\",\"o\":\"100873.80\",\"t\":null,\"u\":1734568260},{\"c\":\"100871.10\",\"e\":1734568380,\"h\":\"100888.70\",\"l\":\"100789.70\",\"o\":\"100803.80\",\"t\":null,\"u\":1734568320},{\"c\":\"100881.80\",\"e\":1734568440,\"h\":\"100915.70\",\"l\":\"100837.60\",\"o\":\"100879.30\",\"t\":null,\"u\":1734568380},{\"c\":\"100857.80\",\"e\":1734568500,\"h\":\"100894.60\",\"l\":\"100805.20\",\"o\":\"100894.60\",\"t\":null,\"u\":1734568440},{\"c\":\"100893.40\",\"e\":1734568560,\"h\":\"100893.40\",\"l\":\"100735.70\",\"o\":\"100862.30\",\"t\":null,\"u\":1734568500},{\"c\":\"100854.80\",\"e\":1734568620,\"h\":\"100894.50\",\"l\":\"100845.10\",\"o\":\"100894.50\",\"t\":null,\"u\":1734568560},{\"c\":\"100657.70\",\"e\":1734568680,\"h\":\"100864.20\",\"l\":\"100656.30\",\"o\":\"100864.20\",\"t\":null,\"u\":1734568620},{\"c\":\"100644.00\",\"e\":1734568740,\"h\":\"100684.70\",\"l\":\"100588.00\",\"o\":\"100652.40\",\"t\":null,\"u\":1734568680},{\"c\":\"100583.10\",\"e\":1734568800,\"h\":\"100667.80\",\"l\":\"100561.50\",\"o\":\"100652.30\",\"t\":null,\"u\":1734568740},{\"c\":\"100471.80\",\"e\":1734568860,\"h\":\"100580.40\",\"l\":\"100449.50\",\"o\":\"100580.40\",\"t\":null,\"u\":1734568800},{\"c\":\"100463.50\",\"e\":1734568920,\"h\":\"100557.60\",\"l\":\"100456.70\",\"o\":\"100458.00\",\"t\":null,\"u\":1734568860},{\"c\":\"100388.10\",\"e\":1734568980,\"h\":\"100461.20\",\"l\":\"100367.60\",\"o\":\"100461.20\",\"t\":null,\"u\":1734568920},{\"c\":\"100369.40\",\"e\":1734569040,\"h\":\"100396.80\",\"l\":\"100349.50\",\"o\":\"100390.90\",\"t\":null,\"u\":1734568980},{\"c\":\"100366.20\",\"e\":1734569100,\"h\":\"100388.70\",\"l\":\"100343.50\",\"o\":\"100366.70\",\"t\":null,\"u\":1734569040},{\"c\":\"100363.10\",\"e\":1734569160,\"h\":\"100460.50\",\"l\":\"100363.10\",\"o\":\"100371.80\",\"t\":null,\"u\":1734569100},{\"c\":\"100474.50\",\"e\":1734569220,\"h\":\"100477.20\",\"l\":\"100363.70\",\"o\":\"100366.10\",\"t\":null,\"u\":1734569160},{\"c\":\"100676.10\",\"e\":1734569280,\"h\":\"100688.20\",\"l\":\"100387.00\",\"o\":\"100471.00\",\"t\":null,\"u\":1734569220},{\"c\":\"100650.10\",\"e\":1734569340,\"h\":\"100706.50\",\"l\":\"100616.50\",\"o\":\"100679.00\",\"t\":null,\"u\":1734569280},{\"c\":\"100671.90\",\"e\":1734569400,\"h\":\"100751.40\",\"l\":\"100617.40\",\"o\":\"100656.70\",\"t\":null,\"u\":1734569340},{\"c\":\"100540.20\",\"e\":1734569460,\"h\":\"100693.40\",\"l\":\"100529.30\",\"o\":\"100677.10\",\"t\":null,\"u\":1734569400},{\"c\":\"100476.70\",\"e\":1734569520,\"h\":\"100533.50\",\"l\":\"100437.00\",\"o\":\"100533.50\",\"t\":null,\"u\":1734569460},{\"c\":\"100593.50\",\"e\":1734569580,\"h\":\"100593.50\",\"l\":\"100446.90\",\"o\":\"100478.50\",\"t\":null,\"u\":1734569520},{\"c\":\"100692.50\",\"e\":1734569640,\"h\":\"100703.90\",\"l\":\"100579.10\",\"o\":\"100585.50\",\"t\":null,\"u\":1734569580},{\"c\":\"100728.00\",\"e\":1734569700,\"h\":\"100762.60\",\"l\":\"100694.10\",\"o\":\"100694.10\",\"t\":null,\"u\":1734569640},{\"c\":\"100738.20\",\"e\":1734569760,\"h\":\"100752.50\",\"l\":\"100694.40\",\"o\":\"100718.50\",\"t\":null,\"u\":1734569700},{\"c\":\"100724.40\",\"e\":1734569820,\"h\":\"100741.70\",\"l\":\"100691.80\",\"o\":\"100741.60\",\"t\":null,\"u\":1734569760},{\"c\":\"100762.60\",\"e\":1734569880,\"h\":\"100762.60\",\"l\":\"100694.40\",\"o\":\"100718.10\",\"t\":null,\"u\":1734569820},{\"c\":\"100767.40\",\"e\":1734569940,\"h\":\"100767.40\",\"l\":\"100746.20\",\"o\":\"100759.80\",\"t\":null,\"u\":1734569880},{\"c\":\"100806.50\",\"e\":1734570000,\"h\":\"100806.50\",\"l\":\"100750.00\",\"o\":\"100763.10\",\"t\":null,\"u\":1734569940},{\"c\":\"100798.20\",\"e\":1734570060,\"h\":\"100866.00\",\"l\":\"100731.60\",\"o\":\"100796.40\",\"t\":null,\"u\":1734570000},{\"c\":\"100666.00\",\"e\":1734570120,\"h\":\"100811.70\",\"l\":\"100633.40\",\"o\":\"100811.70\",\"t\":null,\"u\":1734570060}]";
        // Parses the embedded JSON into candle objects whose o/h/l/c prices stay strings. This
        // runs again on every draw.
        Type type = JsonUtils.listTypeOf(KRequestCandleObj.class);
        List<KRequestCandleObj> mainList = JsonUtils.fromJson(json, type);
        // If parsing yields an empty list, nothing is drawn.
        if (ListUtils.isNotEmpty(mainList)) {
            double maxV = 0, minV = 0;
            for (int i = 0; i < mainList.size(); i++) {
                KRequestCandleObj s = mainList.get(i);
                // The range is seeded from the first candle rather than from 0, so that a zero
                // minimum does not win over real prices.
                if (i == 0) {
                    maxV = NumberUtils.parseDoubleOrDefault(s.getH(), 0);
                    minV = NumberUtils.parseDoubleOrDefault(s.getL(), 0);
                }
                // A price that fails to parse counts as 0, which would pull minV down to 0 and
                // flatten the chart.
                maxV = Math.max(maxV, NumberUtils.parseDoubleOrDefault(s.getH(), 0));
                minV = Math.min(minV, NumberUtils.parseDoubleOrDefault(s.getL(), 0));
            }
            // Adds 15% of the range above and below. Example: maxV 110 and minV 100 give pad 1.5,
            // so max is 111.5 and min is 98.5. A candle at 110 then sits a little below the top
            // edge instead of touching it.
            double pad = (maxV - minV) * 0.15;
            // Since maxV >= minV, pad is never negative, so max always equals maxV + pad and min
            // always equals minV - pad.
            double max = Math.max(maxV, maxV + pad);
            double min = Math.min(max, minV - pad);
            // The bounds are passed on as strings because priceToY does its arithmetic through the
            // string-based DecimalUtils helpers.
            drawCandles(canvas, porX, mainList, String.valueOf(max), String.valueOf(min), drawT, drawB);
        }
    }

    /**
     * Draws candles from porX, moving right by barWidth + barGap each time. It returns as soon as
     * the next x is past the view width. If the list runs out first, it calls itself with the same
     * list and the current porX, so the pattern repeats until the width is covered.
     */
    private void drawCandles(Canvas canvas, float porX, List<KRequestCandleObj> mainList, String max, String min, double drawT, double drawB) {
        for (KRequestCandleObj candle : mainList) {
            // Each of the four prices is mapped with the same max/min and vertical bounds, so
            // every candle shares one scale.
            float openY = priceToY(candle.getO(), max, min, drawT, drawB);
            float closeY = priceToY(candle.getC(), max, min, drawT, drawB);
            float highY = priceToY(candle.getH(), max, min, drawT, drawB);
            float lowY = priceToY(candle.getL(), max, min, drawT, drawB);
            Log.d(TAG, "计算距离值 max:" + max + " min:" + min + " H：" + candle.getH() + " hy:" + highY + " L:" + candle.getL() + " ly:" + lowY);
            // 绘制矩形主体
            rect.set(porX - barWidth * 0.5f, openY, porX + barWidth * 0.5f, closeY);
            canvas.drawRect(rect, paint);
            // 绘制影线
            canvas.drawLine(porX, Math.min(openY, closeY), porX, highY, paint); // 上影线
            canvas.drawLine(porX, Math.max(openY, closeY), porX, lowY, paint);  // 下影线
            // Example with 7dp bars and 5dp gaps at density 2: each step is 14 + 10 = 24px, so the
            // candles sit at x = 20, 44, 68 and so on.
            porX += (barWidth + barGap); // 更新 K 线 X 坐标
            // The check runs after a candle is drawn, so the last candle may be partly clipped at
            // the right edge. Returning here is what ends the recursion below.
            if (porX > getWidth()) {
                return;
            }
        }
        // 数据不足以铺满宽度时，重复绘制
        drawCandles(canvas, porX, mainList, max, min, drawT, drawB);
    }

    /**
     * Maps a price linearly into the vertical span, with higher prices closer to the top: y = B -
     * (price - bottom) / (top - bottom) * (B - T). Example: top 200, bottom 100, T 0, B 1000 and
     * price 150 give rate 0.5, height 500, y 500. A price equal to top gives y = T, and one equal
     * to bottom gives y = B.
     */
    public float priceToY(String mprice, String mTopPrice, String mBottomPrice, double mPricingChartT, double
            mPricingChartB) {
        String pt = DecimalUtils.subtractToEngineeringString(mprice, mBottomPrice);
        String futc = DecimalUtils.subtractToEngineeringString(mTopPrice, mBottomPrice);
        String rate = DecimalUtils.divideStringsScale5(pt, futc);
        // The pixel span B - T is computed as a string so that it can go into the decimal multiply
        // with rate.
        String dc = DecimalUtils.subtractToEngineeringString("" + mPricingChartB, "" + mPricingChartT);
        String height = DecimalUtils.multiplyToEngineeringString(rate, dc);
        String y = DecimalUtils.subtractToEngineeringString(NumberUtils.valueOrDefault(mPricingChartB, "0"), height);
        // If the final string cannot be parsed, y falls back to 0f, which is the top edge when T
        // is 0.
        return NumberUtils.parseFloatOrDefault(y, 0f);
    }

    /**
     * Replaces the colour on the shared paint. It applies to all candles from the next onDraw.
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        paint.setColor(paintColor);
    }
}

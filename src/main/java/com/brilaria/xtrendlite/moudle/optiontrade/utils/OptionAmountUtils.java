/*
 * Converts between shown amounts and submitted long values, and derives a held option order's
 * floating profit or loss as display text. calcProfitText picks either take-profit or stop-loss as
 * the target from the order's direction and price move. calcShareOfProfit then scales an amount by
 * how far the price has moved toward that target. Each step round-trips through parseAmount and
 * formatAmount, so intermediate results keep four decimal places.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.text.TextUtils;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.math.BigDecimal;

/**
 * 期权金额工具类
 * 金额与提交值之间按 10000 倍换算
 */
public class OptionAmountUtils {

    private static final BigDecimal UNIT_AMOUNT = new BigDecimal("10000");

    /**
     * 提交值（×10000）转为展示值（÷10000），去掉尾部多余的0
     */
    public static String formatAmount(Long amount) {
        // Null and zero both return "0" without dividing.
        if (amount == null || amount == 0) {
            return "0";
        }
        // Dividing a long by 10000 is always exact, so setScale(4, ROUND_UP) only pads to four
        // places: 12345 becomes 1.2345 and 50000 becomes 5.0000 before trailing zeros are trimmed.
        BigDecimal result = new BigDecimal(amount).divide(UNIT_AMOUNT).setScale(4,BigDecimal.ROUND_UP);
        return DecimalUtils.trimTrailingZeros(result.toString());

    }

    /**
     * 前端输入金额字符串 → 提交值（×10000）
     *
     * @param amountStr 用户输入的金额字符串
     * @return ×10000 后的 Long 值
     */
    public static Long parseAmount(String amountStr) throws Exception {
        if (TextUtils.isEmpty(amountStr)) {
            throw new Exception("输入金额为空!");
        }
        // Surrounding blanks are removed before the format check, and a string that
        // isNumericOrScientific rejects throws.
        amountStr = amountStr.trim();
        if (!DecimalUtils.isNumericOrScientific(amountStr)) {
            throw new Exception("输入金额格式错误!");
        }
        // Digits past the fourth decimal round away from zero, so "1.00005" gives 10001 and
        // "-1.00005" gives -10001. Values beyond the long range are not rejected, because
        // longValue keeps only the low-order bits.
        return new BigDecimal(amountStr)
                .multiply(UNIT_AMOUNT)
                .setScale(0, BigDecimal.ROUND_UP)
                .longValue();
    }

    /**
     * 期权盈亏计算
     * 看涨(buyType=2)：当前价 > 买入价时盈利，否则从止损价反推亏损
     * 看跌(buyType=1)：当前价 < 买入价时盈利，否则从止损价反推亏损
     */
    public static String calcProfitText(OptionTradeOrder order, String curPrice) throws Exception {
        // Prices, amount and fee must be numeric strings, or BigDecimal or parseAmount throws.
        BigDecimal price = new BigDecimal(curPrice);
        BigDecimal createPrice = new BigDecimal(order.getCreatePrice());
        BigDecimal diff = price.subtract(createPrice);

        if ("2".equals(order.getBuyType())) {
            // 看涨：当前价 > 买入价 → 盈利；当前价 < 买入价 → 亏损
            if (diff.compareTo(new BigDecimal("0")) > 0) {
                // Profit is the amount's share minus the fee's share, scaled by progress
                // toward take-profit. For example, open 100, take-profit 110, current 105, amount
                // "10", fee "1" gives 50000 - 5000, shown as 4.5.
                Long buyPrice = calcShareOfProfit(
                        new BigDecimal(order.getStopProfitPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getAmount()));
                Long sellPrice = calcShareOfProfit(
                        new BigDecimal(order.getStopProfitPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getFee()));
                return formatAmount(buyPrice - sellPrice);
            } else {
                // The loss side targets the stop-loss, scales only the amount (not the fee) and
                // negates the result. A call opened at 100 with stop-loss 90, priced at 95 with
                // amount "10", gives a share of 50000 and formats -50000. A price equal to the
                // open price lands here and returns "0".
                return formatAmount(-calcShareOfProfit(
                        new BigDecimal(order.getStopLossPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getAmount())));
            }
        } else if ("1".equals(order.getBuyType())) {
            // 看跌：当前价 < 买入价 → 盈利；当前价 > 买入价 → 亏损
            if (diff.compareTo(new BigDecimal("0")) < 0) {
                // For a put both the move and the distance to the target are negative, so the
                // ratio is positive: open 100, take-profit 90 and price 95 give 5 × 10 / 10 = 5 on
                // an amount of "10".
                Long buyPrice = calcShareOfProfit(
                        new BigDecimal(order.getStopProfitPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getAmount()));
                Long sellPrice = calcShareOfProfit(
                        new BigDecimal(order.getStopProfitPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getFee()));
                return formatAmount(buyPrice - sellPrice);
            } else {
                return formatAmount(-calcShareOfProfit(
                        new BigDecimal(order.getStopLossPrice()),
                        new BigDecimal(order.getCreatePrice()),
                        diff,
                        parseAmount(order.getAmount())));
            }
        }
        // Any other buy type returns an empty string.
        return "";
    }

    /**
     * 按比例分配盈亏金额
     *
     * @param stopPrice    止损/止盈目标价
     * @param createPrice  开仓价格
     * @param profit       当前盈亏差额
     * @param parseAmount  合约金额
     */
    private static Long calcShareOfProfit(BigDecimal stopPrice, BigDecimal createPrice, BigDecimal profit, Long parseAmount) throws Exception {
        // The amount goes back to its shown value, is scaled by profit over the distance to the
        // target at four decimals rounded half up, and is converted back to the ×10000 form. The
        // sign is dropped, so callers set it. A target equal to the open price makes the divide
        // throw ArithmeticException.
        BigDecimal diff = stopPrice.subtract(createPrice);
        BigDecimal ratio = profit.multiply(new BigDecimal(OptionAmountUtils.formatAmount(parseAmount)))
                .divide(diff, 4, BigDecimal.ROUND_HALF_UP);
        return Math.abs(parseAmount(ratio.toString()));
    }
}

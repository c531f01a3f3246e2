/*
 * Converts between a margin amount and a lot count for order entry, and also computes an expected
 * profit or loss and a price shifted by a spread. Every method is static and keeps no state, takes
 * its numbers as strings and does its arithmetic through DecimalUtils. calcBuyLot is the
 * margin-to-lot entry point: it runs calcLiteMargin when a lite formula object is given, otherwise
 * calcMargin, and then snaps the raw lot count to a rule table. calcMarginPrice and
 * calcLiteMarginPrice go the other way, from a lot count to a margin. The only outside lookups are
 * the app's display currency and the per-symbol rate fallback from MarginRateManager.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.text.TextUtils;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.holdorder.utils.MarginRateManager;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.LotPutRuleObj;
import com.brilaria.xtrendlite.trade.entity.TradeCommonObj;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeLotPutRuleObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/*
下单所需要的公式计算工具类
1、计算保证金；
2、计算预计平仓盈亏；
3、可下手数估算；
4、买卖点差价格计算；

 */
public class TradeFormulaCalc {
    /**
     * Log tag passed to every LogUtil2 call in this class.
     */
    private static final String TAG = "y";
    /**
     * 输入保证金，计算出可下手数
     * @param buyOrSell 1卖，2买
     * @param backMargin 用户输入的保证金
     * @param currLever 杠杆比例
     * @param weight 商品的重量
     * @param calcDecimalNumber 小数点保留的位数
     */
    public static String calcMargin(int buyOrSell, String backMargin, String currLever, String weight, String currentSell, String currentBuy, TradeProductMarginFormulaObj marginFormulaObj, int calcDecimalNumber) {
        // Despite its name, this method turns a margin amount into a lot count. It first converts
        // the amount by the formula's currency rate, then applies the configured buy or sell rate
        // (0 divides, 1 multiplies), and optionally divides by the current quote. Finally it
        // multiplies by leverage and divides by weight times 100.
        String marginSymbol = marginFormulaObj.getMarginSymbol();//保证金名称
        int marginReverse = marginFormulaObj.getMarginReverse();//保证金价格的正反
        int marginIsMultiply = marginFormulaObj.getMarginIsMultiply();//是否要参与保证金的计算
        String marginBuy = marginFormulaObj.getBuy();//保证金的买入
        String marginSell = marginFormulaObj.getSell();//保证金的卖出
        String marginCurrencyRate = marginFormulaObj.getCurrencyRate();//币种汇率比例
        String marginPriceByRate = "";//按汇率换算后的币种金额
        // The conversion runs only when the currency rate parses as a number; otherwise the
        // entered margin is used unchanged.
        if(StringUtils2.isValidNumber(marginCurrencyRate)) {
            //币种转换
            marginPriceByRate = DecimalUtils.convertByRate(backMargin, marginCurrencyRate);
        } else {//如果汇率无效，则采用原来的币种
            marginPriceByRate =  backMargin;
        }
        String marginBackPrice = "";//最终的返回结果
        // The configured-rate path runs only when the symbol, buy rate and sell rate are all
        // non-empty. If any one is missing, the else branch at the bottom skips the rate and quote
        // steps entirely.
        if(StringUtils2.isNotEmpty(marginSymbol) && StringUtils2.isNotEmpty(marginBuy) && StringUtils2.isNotEmpty(marginSell)) {//保证金正反是否存在
            String marginPriceByReverse = "";//输入的保证金按正反配置换算后的价格
            // marginReverse 0 divides the amount by the side's rate and 1 multiplies by it. Any
            // other value leaves marginPriceByReverse as the empty string, which then skips the
            // quote step and goes straight into the leverage multiply.
            if (marginReverse == 0) {//正反 0正，1反
                if (buyOrSell == 2) {
                    // buyOrSell 2 picks the buy rate and every other value picks the sell rate.
                    // Scale 10 keeps intermediate precision well above the final calcDecimalNumber
                    // rounding.
                    marginPriceByReverse = DecimalUtils.divide(marginPriceByRate, marginBuy, 10);
                } else {
                    marginPriceByReverse = DecimalUtils.divide(marginPriceByRate, marginSell, 10);
                }
            } else if (marginReverse == 1) {//1反向
                if (buyOrSell == 2) {
                    marginPriceByReverse = DecimalUtils.multiply(marginPriceByRate, marginBuy);
                } else {
                    marginPriceByReverse = DecimalUtils.multiply(marginPriceByRate, marginSell);
                }
            }
            // This guard keeps the quote division from running on an empty intermediate value.
            if (!TextUtils.isEmpty(marginPriceByReverse)) {
                // When marginIsMultiply is 1, the amount is also divided by the current quote of
                // the same side: buy for 2, sell otherwise.
                if (marginIsMultiply == 1) {//是否要参与保证金的计算  0否，1是
                    if (buyOrSell == 2) {//相除的因子
                        marginPriceByReverse = DecimalUtils.divide(marginPriceByReverse, currentBuy, 10);
                    } else {
                        marginPriceByReverse = DecimalUtils.divide(marginPriceByReverse, currentSell, 10);
                    }
                }
            }
            // Lots = adjusted amount × leverage ÷ (weight × 100). For example, 0.5 × 200 ÷ (1 ×
            // 100) = 1 lot.
            String contractPriceTIMESLever = DecimalUtils.multiply(marginPriceByReverse, currLever);
            String contractPriceTIMESLeverWeight = DecimalUtils.multiply(weight, "100");
            // The final division rounds to calcDecimalNumber places, using mode 1 of
            // divideWithMode; calcBuyLot passes 2 here.
            marginBackPrice = DecimalUtils.divideWithMode(contractPriceTIMESLever, contractPriceTIMESLeverWeight, calcDecimalNumber, 1);
        } else {
            // Fallback without a margin rate. For example, a margin of 500 at leverage 200 with
            // weight 0.5 gives 500 × 200 ÷ 50 = 2000.
            String contractPriceTIMESLever = DecimalUtils.multiply(marginPriceByRate, currLever);
            String contractPriceTIMESLeverWeight = DecimalUtils.multiply(weight, "100");
            marginBackPrice = DecimalUtils.divideWithMode(contractPriceTIMESLever, contractPriceTIMESLeverWeight, calcDecimalNumber, 1);
        }
        // This may be whatever divideWithMode returns for the given strings; no extra empty-value
        // check is done here.
        return marginBackPrice;
    }

    /**
     * 按精简保证金公式，输入保证金计算出可下手数
     * @param code code 当前商品代码
     */
    public static String calcLiteMargin(String code, int buyOrSell, String marginValue, String currLever, String weight, String currentSell, String currentBuy, TradeProductMarginFormulaLiteObj liteMF ) {
        // With no lite formula object, the method skips all branches and returns "0" at the end.
        if(liteMF != null) {
            // The currency rate here converts marginValue in place by reassigning the parameter,
            // so every branch below works on the converted amount. An invalid rate leaves it as
            // entered.
            String marginCurrencyRate = liteMF.getCurrencyRate();//币种汇率比例
            if(StringUtils2.isValidNumber(marginCurrencyRate)) {//币种转换
                marginValue = DecimalUtils.convertByRate(marginValue, marginCurrencyRate);
            }
            // v is weight × 100, the per-lot coefficient that every branch divides by as its last
            // arithmetic step.
            BigDecimal marginValueBD = DecimalUtils.toBigDecimal(marginValue);
            BigDecimal v = DecimalUtils.toBigDecimal(DecimalUtils.multiply(weight, "100"));//系数
            // The "fixed amount" is the current quote of the order side: buy when buyOrSell is 2,
            // sell otherwise.
            BigDecimal fixedValueBD = DecimalUtils.toBigDecimal(buyOrSell == 2 ? currentBuy : currentSell);//固定金额
            BigDecimal leverageBD = DecimalUtils.toBigDecimal(currLever);
            // The first rate comes from the lite object's side-specific field. When that is empty,
            // it falls back to MarginRateManager's rate for the margin symbol.
            String symbol1Rate;
            if(buyOrSell == 2) {
                symbol1Rate = liteMF.getSymbolBuy1();
            } else {
                symbol1Rate = liteMF.getSymbolSell1();
            }
            //没有配置时取保证金币种的汇率
            BigDecimal lsBD = DecimalUtils.toBigDecimal(StringUtils2.isEmpty(symbol1Rate)
                    ? MarginRateManager.getInstance().getRate(liteMF.getMarginSymbol()) : symbol1Rate);
            // The second rate is chosen the same way, from the second side-specific field, with a
            // fallback to the rate for marginSymbol2. Both rates are computed up front even for
            // branches that never use them.
            String symbol2Rate;
            if(buyOrSell == 2) {
                symbol2Rate = liteMF.getSymbolBuy2();
            } else {
                symbol2Rate = liteMF.getSymbolSell2();
            }
            BigDecimal profitSymbol2Rate = DecimalUtils.toBigDecimal(StringUtils2.isEmpty(symbol2Rate)
                    ? MarginRateManager.getInstance().getRate(liteMF.getMarginSymbol2()) : symbol2Rate);
            //金额的数据
            if(StringUtils2.isEmpty(liteMF.getMarginSymbol())){
                // With neither symbol set, lots = margin × leverage ÷ v. For example, 1000 × 100 ÷
                // (1 × 100) = 1000.
                if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD, v,8);//除以系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //进行保证金计算
                if(liteMF.getMarginReverse2() == 0) {//判断是正反
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // For example, 1000 × 100 ÷ 2000 ÷ 100 = 0.5 lots.
                    BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD, fixedValueBD,8);//除以固定金额
                    BigDecimal resultBD = DecimalUtils.divideDecimal(divideBD, v,8);//除以系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                // Here marginReverse2 is non-zero, so the quote multiplies instead of divides.
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, fixedValueBD);//乘以固定金额
                BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD2, v,8);//除以系数
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            // Objects.equals tolerates a null code; since marginSymbol is non-empty at this point,
            // a null code never matches and falls through to the later branches.
            if(Objects.equals(liteMF.getMarginSymbol(), code)){//进行保证金计算，如果保证金名称等于当前交易币种

                //如果没有第二个币种
                if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                        // Each division here uses scale 8, so a very small result can lose digits
                        // before the final 2-place format.
                        BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD, fixedValueBD, 8);//除以固定金额
                        resultBD = DecimalUtils.divideDecimal(resultBD, v, 8);//除以系数
                        String backPrice = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice;
                    }
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // marginReverse is non-zero here, so the quote multiplies the amount.
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, fixedValueBD);//乘以固定金额
                    BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD2, v,8);//除以手数的系数
                    String backPrice = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice;
                }
                //如果有第二个币种
                if(liteMF.getMarginReverse2() == 0) {
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {

                        //开始计算公式
                        BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                        // This is case (0,0): both the second rate and the quote divide.
                        BigDecimal multiplyBD2 = DecimalUtils.divideDecimal(multiplyBD, profitSymbol2Rate,8);//除以一个数
                        BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD2, fixedValueBD,8);//除以一个数
                        BigDecimal resultBD = DecimalUtils.divideDecimal(divideBD, v,8);//除以手数的系数
                        String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice2;
                    }
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // This is case (0,1): the quote multiplies and the second rate divides.
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, fixedValueBD);//乘以一个数
                    BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, profitSymbol2Rate, 8);//除以一个数
                    BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以手数的系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                // marginReverse2 is non-zero from here on in this branch; marginReverse 0
                // multiplies by the second rate and divides by the quote.
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, profitSymbol2Rate);//乘以一个数
                    BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD2, fixedValueBD,8);//除以一个数
                    BigDecimal resultBD = DecimalUtils.divideDecimal(divideBD, v,8);//除以手数的系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                // This is case (other,1): multiply by the quote, then divide by the second rate.
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, fixedValueBD);//乘以一个数
                BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, profitSymbol2Rate, 8);//除以一个数
                BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以手数的系数
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //非保证金币种，要通过第二层公式换算
            if(liteMF.getMarginIsMultiply() == 1) {//是否要参与保证金的计算

                //如果没有第二个币种
                if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                        // For example, a margin of 1000 at leverage 100, first rate 2, quote 50
                        // and weight 1 gives 100000 ÷ 2 ÷ 50 ÷ 100 = 10 lots.
                        BigDecimal multiplyBD2 = DecimalUtils.divideDecimal(multiplyBD, lsBD,8);//除以一个某值
                        BigDecimal fixedValueBD3 = DecimalUtils.divideDecimal(multiplyBD2, fixedValueBD,8);//除以固定金额
                        BigDecimal divideBD = DecimalUtils.divideDecimal(fixedValueBD3, v,8);//除以一个系数
                        String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                        return resultBD;
                    }
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // marginReverse is non-zero, so the first rate multiplies; the quote still
                    // divides.
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
                    BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, fixedValueBD,8);//除以固定金额
                    BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以手数的系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //如果有第二个币种
                if(liteMF.getMarginReverse2() == 0) {
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                        // Both rates divide here because both reverse flags are 0.
                        BigDecimal multiplyBD2 = DecimalUtils.divideDecimal(multiplyBD, profitSymbol2Rate,8);//除以一个某值
                        BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, lsBD,8);//除以一个某值
                        BigDecimal fixedValueBD3 = DecimalUtils.divideDecimal(multiplyBD3, fixedValueBD,8);//除以固定金额
                        BigDecimal divideBD = DecimalUtils.divideDecimal(fixedValueBD3, v,8);//除以一个系数
                        String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                        return resultBD;
                    }
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // The first rate multiplies (marginReverse non-zero) and the second divides
                    // (marginReverse2 is 0).
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
                    BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, profitSymbol2Rate,8);//除以一个某值
                    BigDecimal multiplyBD4 = DecimalUtils.divideDecimal(multiplyBD3, fixedValueBD,8);//除以固定金额
                    BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD4, v,8);//除以手数的系数
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                // marginReverse2 is non-zero from here, so the second rate multiplies.
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, profitSymbol2Rate);//乘以一个某值
                    BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, lsBD,8);//除以一个某值
                    BigDecimal fixedValueBD3 = DecimalUtils.divideDecimal(multiplyBD3, fixedValueBD,8);//除以固定金额
                    BigDecimal divideBD = DecimalUtils.divideDecimal(fixedValueBD3, v,8);//除以一个系数
                    String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                    return resultBD;
                }
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                // Both rates multiply because both reverse flags are non-zero; only the quote and
                // v divide.
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
                BigDecimal multiplyBD3 = DecimalUtils.multiplyDecimal(multiplyBD2, profitSymbol2Rate);//乘以一个某值
                BigDecimal multiplyBD4 = DecimalUtils.divideDecimal(multiplyBD3, fixedValueBD,8);//除以固定金额
                BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD4, v,8);//除以手数的系数
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //如果没有第二个币种
            if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                //判断正反
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    // For example, 1000 × 100 ÷ 2 ÷ 100 = 500 lots.
                    BigDecimal multiplyBD2 = DecimalUtils.divideDecimal(multiplyBD, lsBD,8);//除以一个某值
                    BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD2, v,8);//除以一个系数
                    String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                    return resultBD;
                }
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                // With marginReverse non-zero, the first rate multiplies.
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
                BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD2, v,8);//除以手数的系数
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //如果有第二个币种
            if(liteMF.getMarginReverse2() == 0) {
                //判断正反
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                    BigDecimal multiplyBD2 = DecimalUtils.divideDecimal(multiplyBD, profitSymbol2Rate,8);//除以一个某值
                    BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, lsBD,8);//除以一个某值
                    BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以一个系数
                    String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                    return resultBD;
                }
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                // First rate multiplies, second rate divides; this one division uses scale 9
                // rather than 8.
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
                BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, profitSymbol2Rate,9);//除以一个某值
                BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以手数的系数
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            // marginReverse2 is non-zero here, so the second rate multiplies.
            if(liteMF.getMarginReverse() == 0) {
                //开始计算公式
                BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
                BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, profitSymbol2Rate);//乘以一个某值
                BigDecimal multiplyBD3 = DecimalUtils.divideDecimal(multiplyBD2, lsBD,8);//除以一个某值
                BigDecimal divideBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以一个系数
                String resultBD = DecimalUtils.formatDecimal(divideBD, 2);
                return resultBD;
            }
            //开始计算公式
            BigDecimal multiplyBD = DecimalUtils.multiplyDecimal(marginValueBD, leverageBD);//乘以杠杆
            // Both rates multiply, then the result is divided by v alone.
            BigDecimal multiplyBD2 = DecimalUtils.multiplyDecimal(multiplyBD, lsBD);//乘以一个某值
            BigDecimal multiplyBD3 = DecimalUtils.multiplyDecimal(multiplyBD2, profitSymbol2Rate);//乘以一个某值
            BigDecimal resultBD = DecimalUtils.divideDecimal(multiplyBD3, v,8);//除以手数的系数
            String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
            return backPrice2;
        }
        // Reached only when liteMF is null.
        return "0";
    }


    /**
     * 止盈止损：计算预计盈亏
     * @param buyOrSell 1买，2卖
     */
    public static String calcProfitLoss(TradeHoldPLFormulaObj holdPLFormulaObj, String productCode, String currHandles, String calcChangePoint, String buyOrSell, String currentPrice, String financingPL) {
        // With no formula object, nothing can be computed, so null is returned rather than a
        // number string.
        if(holdPLFormulaObj == null) {
            LogUtil2.debug(TAG, "止盈止损计算盈亏数据错误 1");
            return null;
        }
        // All of these inputs must be non-blank, otherwise null is returned; currHandles is not
        // checked here.
        if (StringUtils2.isBlank(productCode)
                || StringUtils2.isBlank(calcChangePoint)
                || StringUtils2.isBlank(buyOrSell)
                || StringUtils2.isBlank(currentPrice)
                || StringUtils2.isBlank(financingPL)
        ) {
            LogUtil2.debug(TAG, "止盈止损计算盈亏数据错误 2");
            return null;
        }
        DecimalUtils.getScale(currentPrice);

        // plSymbol decides the first conversion step, reverse picks divide or multiply,
        // multiplyNum is the coefficient, and the currency rate is the final multiplier.
        String plSymbol = holdPLFormulaObj.getPlSymbol();
        Integer reverse = holdPLFormulaObj.getReverse();
        String multiplyNum = holdPLFormulaObj.getMultiplyNum();
        String plSymbolRate = holdPLFormulaObj.getCurrencyRate();

        String ykNumber = "";
        // "2" takes the formula's sell value and "1" its buy value; any other string leaves
        // ykNumber empty.
        if ("2".equals(buyOrSell)) {//确定盈亏值
            ykNumber = holdPLFormulaObj.getSell();
        } else if ("1".equals(buyOrSell)) {//确定盈亏值
            ykNumber = holdPLFormulaObj.getBuy();
        }
        TradeHoldPLFormulaLiteObj holdPLFormulaLiteObject = holdPLFormulaObj.getLitePl();

        //涨跌点 * (系数 * 盈亏值) * 数量
        String calcResult = DecimalUtils.multiply(calcChangePoint, DecimalUtils.multiply(NumberUtils.orDefault(multiplyNum, "1"), financingPL));//相乘
        calcResult = DecimalUtils.multiply(calcResult, currHandles);//相乘

        LogUtil2.info(TAG, "计算盈亏 1.PlSymbol为空：" + calcResult);
        //盈亏单位跟设置的显示币种不一致时需要换算
        if (holdPLFormulaLiteObject == null || !holdPLFormulaLiteObject.getYkUnit().equals(AppSettings.getInstance().getCurrency())) {
            if (!TextUtils.isEmpty(plSymbol)) {
                // When the P/L symbol is the traded code itself, the result is divided by the
                // current price. For example, 20 ÷ 4 = 5.
                if (plSymbol.equals(productCode)) {
                    calcResult = DecimalUtils.divide(calcResult, currentPrice, 4);//如果当前币种跟 plSymbol 一致，则相除
                } else if (!plSymbol.equals(productCode)) {
                    // Otherwise reverse 0 divides by ykNumber and 1 multiplies by it; a null or
                    // other reverse value skips this step. An empty ykNumber becomes "0" first.
                    if (reverse != null) {
                        if (reverse == 0) {
                            ykNumber = NumberUtils.orDefault(ykNumber, "0");
                            calcResult = DecimalUtils.divide(calcResult, ykNumber, 4);//相除
                        } else if (1 == reverse) {
                            ykNumber = NumberUtils.orDefault(ykNumber, "0");
                            calcResult = DecimalUtils.multiply(calcResult, ykNumber);//相乘
                        }
                    }
                }
            }
            // The second conversion uses the lite object's common rate. "2" picks sell and every
            // other value picks buy, which differs from the ykNumber choice above for values other
            // than "1".
            if (holdPLFormulaLiteObject != null) {
                String often_exchange_rate = "";
                if ("2".equals(buyOrSell)) {
                    often_exchange_rate = holdPLFormulaLiteObject.getSell();//常用汇率
                } else {
                    often_exchange_rate = holdPLFormulaLiteObject.getBuy();//常用汇率
                }
                // An empty common rate falls back to MarginRateManager's rate for the P/L symbol.
                if (StringUtils2.isEmpty(often_exchange_rate)) {
                    often_exchange_rate = MarginRateManager.getInstance().getRate(holdPLFormulaObj.getPlSymbol());
                }

                // The flags are the opposite of the step above: 1 divides and 0 multiplies.
                // Comparing with an int unboxes the Integer, so getReverse must be set whenever a
                // lite object is present.
                Integer often_exchange_rate_reverse = holdPLFormulaLiteObject.getReverse();
                if (1 == often_exchange_rate_reverse) {//结果 = 计算结果 / 常用汇率
                    often_exchange_rate = NumberUtils.valueOrDefault(often_exchange_rate, "0");
                    calcResult = DecimalUtils.divide(calcResult, often_exchange_rate, 4);//相除
                } else if (0 == often_exchange_rate_reverse) {//结果 = 计算结果 * 常用汇率
                    often_exchange_rate = NumberUtils.valueOrDefault(often_exchange_rate, "0");
                    calcResult = DecimalUtils.multiply(calcResult, often_exchange_rate);//相乘
                }
            }
        }
        LogUtil2.info(TAG, "计算盈亏 9 最后金额：" + calcResult);
        // Every path ends here: multiply by the formula's currency rate, round to 2 places, and
        // strip trailing zeros. When the unit already matches the display currency, this is the
        // only conversion applied.
        calcResult = DecimalUtils.round(DecimalUtils.multiply(calcResult, plSymbolRate), 2);//乘以汇率后保留2位
        calcResult = DecimalUtils.stripZeros(calcResult);
        LogUtil2.info(TAG, "计算盈亏 10 最后金额：" + calcResult);
        return calcResult;
    }

    /**
     * 根据点差计算价格
     * @param buyOrSell 2买
     * @param pirce 点差
     */
    public static String calcSpreadPrice(TradeCommonObj tradeCommonObj, String currentPrice, String pirce, int buyOrSell, int buySellType) {
        LogUtil2.debug(TAG, "点差计算价格 0："+pirce+" tradePrice:"+currentPrice);
        // A spread that is zero or does not parse as a number returns "-" instead of a price.
        if(NumberUtils.parseDouble(pirce, 0.0d) == 0) {
            LogUtil2.debug(TAG, "点差计算价格 1："+pirce);
            return "-";
        }
        // The scale returned for the current price is used in the final rounding, so the result
        // has the same precision as the quote.
        int bigDecimal = DecimalUtils.getScale(currentPrice);

        String calPointStep = tradeCommonObj.getCalPointStepStr();//相当于小数点的位数
        /**
         * 如果买入 = 当前报价 - ( 点差  x 相当于小数点的位数）
         如果卖出 = 当前报价 + （ 点差 x 相当于小数点的位数）

         如果买入 = 当前报单 + （点差 x 相当于小数点的位数）
         如果卖出 = 当前报价 - （ 点差 x 相当于小数点的位数）
         */
        LogUtil2.debug(TAG, "点差计算价格 2："+pirce);
        // The price offset is the point step × spread. For example, 0.0001 × 20 = 0.002.
        String finalPirce = DecimalUtils.multiply(calPointStep, pirce);
        LogUtil2.debug(TAG, "点差计算价格 3："+finalPirce);
        String backPrice;
        //买入
        if(buyOrSell == 2) {

            //减法
            if(buySellType == 1) {
                backPrice = DecimalUtils.subtract(currentPrice, finalPirce);
                //加法
            } else {
                backPrice = DecimalUtils.add(currentPrice, finalPirce);
            }

            //卖出
        } else {
            //卖：加法
            if(buySellType == 1) {
                backPrice = DecimalUtils.add(currentPrice, finalPirce);

                //卖：减法
            } else {
                backPrice = DecimalUtils.subtract(currentPrice, finalPirce);
            }
        }
        LogUtil2.debug(TAG, "点差计算价格 4 spread："+pirce+" inputPrice:"+backPrice);
        // Rounding uses the scale taken from currentPrice, computed before any arithmetic.
        backPrice = DecimalUtils.round(backPrice, bigDecimal);
        return backPrice;
    }

    /**
     * 根据保证金计算可下手数，并按手数规则取值
     */
    public static String calcBuyLot(String code, int buyOrSell, String backMargin, String currLever, String weight, String currentSell, String currentBuy, TradeProductMarginFormulaObj marginFormulaObj, TradeProductMarginFormulaLiteObj liteMarginFormulaObject, String calCallTag, List<TradeLotPutRuleObj> ruleObserableArray) {
        LogUtil2.debug(TAG, "getBuyLot call");
        //可购买手数
        String buyLot = "";
        //开始公式逻辑
        if(liteMarginFormulaObject != null) {
            // The lite formula takes priority when both formula objects are present. The full
            // formula always gets a precision of 2 places.
            buyLot = TradeFormulaCalc.calcLiteMargin(code, buyOrSell, backMargin, currLever, weight, currentSell, currentBuy, liteMarginFormulaObject);
        } else if (marginFormulaObj != null) {
            buyLot = TradeFormulaCalc.calcMargin(buyOrSell, backMargin, currLever, weight, currentSell, currentBuy, marginFormulaObj, 2);
        }
        // An empty result returns "". This happens when both formula objects are null, and the
        // rule table is then never consulted.
        if(StringUtils2.isEmpty(buyLot)) {
            return "";
        }
        LogUtil2.debug(TAG, "getBuyLot calcBuyLot buyLot="+buyLot);

        TradeLotPutRuleObj rule = null;
        // An unparsable lot count becomes 0, which matches no range whose minimum is 0 or more,
        // because the lower bound is exclusive.
        double buyLotDouble = NumberUtils.parseDouble(buyLot, 0);
        if (ListUtils.isNotEmpty(ruleObserableArray)) {
            //查询当前的可下手数满足哪个条件
            for (TradeLotPutRuleObj ruleObj : ruleObserableArray) {
                // A rule matches when min < lots ≤ max. The loop stops at the first match, so list
                // order decides overlapping ranges.
                if(NumberUtils.parseDouble(ruleObj.getMin(), 0) < buyLotDouble && buyLotDouble <= NumberUtils.parseDouble(ruleObj.getMax(), 0)) {
                    rule=ruleObj;
                    break;
                }
            }
        }
        LogUtil2.debug(TAG, "getBuyLot calcBuyLot targetRule="+rule);
        //按取值进行返回
        if(rule != null) {
            // Type "1" keeps the computed lot count unchanged.
            if("1".equals(rule.getType())) {//满足此条件不执行任何操作，按原来的返回结果
            } else if("2".equals(rule.getType()) || "3".equals(rule.getType())) {//按照设置的规则进行操作

                List<LotPutRuleObj> lotPutRuleArray = rule.getRule();
                if (ListUtils.isNotEmpty(lotPutRuleArray)) {
                    // Type "2" keeps 1 decimal place and type "3" keeps 0. The fraction beyond
                    // that is cut to one more place; for example, with truncate cutting to the
                    // given places, 3.47 under type 2 gives 3.4 and a remainder of 0.07.
                    int decimalNumb = 2 == Integer.parseInt(rule.getType()) ? 1 : 0;
                    String reserveLot = DecimalUtils.truncate(buyLot, decimalNumb);
                    String surplus = DecimalUtils.subtract(buyLot, reserveLot);
                    surplus = DecimalUtils.truncate(surplus,decimalNumb+1);

                    double smallDouble = NumberUtils.parseDouble(surplus, 0);
                    String ruleLotResult = "";
                    // Sub-rule ranges are inclusive at both ends and the loop does not break, so
                    // the last matching sub-rule wins.
                    for (LotPutRuleObj lotPutRuleObj : lotPutRuleArray) {
                        if(NumberUtils.parseDouble(lotPutRuleObj.getMin(), 0) <= smallDouble && smallDouble <= NumberUtils.parseDouble(lotPutRuleObj.getMax(), 0)) {
                            ruleLotResult = lotPutRuleObj.getResult();
                            LogUtil2.debug(TAG, "getBuyLot LotPutRuleObj lotPutRuleObj="+lotPutRuleObj);
                        }
                    }
                    LogUtil2.debug(TAG, "getBuyLot LotPutRuleObj reserveLot="+reserveLot+";ruleLotResult="+ruleLotResult);
                    // The kept part plus the matched sub-rule's result forms the new lot count.
                    // For example, 3.4 + 0.05 = 3.45, with trailing zeros then stripped.
                    reserveLot = DecimalUtils.add(reserveLot, ruleLotResult);
                    reserveLot = DecimalUtils.stripZeros(reserveLot);
                    buyLot = reserveLot;
                }
            } else if("4".equals(rule.getType())) {//取整
                // Type "4" cuts the lot count to a whole number; any other type value leaves it
                // unchanged.
                buyLot = DecimalUtils.truncate(buyLot, 0);
            }
        }
        LogUtil2.debug(TAG, "getBuyLot final buyLot="+buyLot);
        return buyLot;
    }

    /**
     * 根据可下手数计算保证金
     */
    public static String calcMarginPrice(int buyOrSell, String lot, String currLever, String weight, String currentSell, String currentBuy, TradeProductMarginFormulaObj marginFormulaObj, String calCallTag) {

        String backPrice = "";
        // With no formula object, "" is returned.
        if(marginFormulaObj != null) {
            String marginSymbol = marginFormulaObj.getMarginSymbol();//保证金标准
            int marginReverse = marginFormulaObj.getMarginReverse();//取反：0 正取值，1取反取值
            int marginIsMultiply = marginFormulaObj.getMarginIsMultiply();//是否需要和产品数量一起相乘
            String marginBuy = marginFormulaObj.getBuy();//买入值
            String marginSell = marginFormulaObj.getSell();//卖出值
            String marginCurrencyRate = "";
            // An invalid currency rate is replaced by "1", so the final multiply leaves the amount
            // unchanged.
            if(StringUtils2.isValidNumber(marginFormulaObj.getCurrencyRate())) {
                marginCurrencyRate = marginFormulaObj.getCurrencyRate();//汇率
            } else {
                marginCurrencyRate = "1";
            }
            // Contract value = lots × weight × 100 ÷ leverage, at scale 8. For example, 1 × 100 ÷
            // 100 = 1.
            String contractPriceTIMESLever = DecimalUtils.multiply(weight, "100");
            String contractPrice = DecimalUtils.multiply(lot, contractPriceTIMESLever);
            contractPrice = DecimalUtils.divide(contractPrice, currLever, 8);
            String marginPrice = "";
            // The rate and quote steps run only when the symbol and both rates are present;
            // otherwise the contract value itself is the margin.
            if (StringUtils2.isNotEmpty(marginSymbol) && StringUtils2.isNotEmpty(marginBuy) && StringUtils2.isNotEmpty(marginSell)) {
                // When marginIsMultiply is 1, the margin is multiplied by the side's current
                // quote: buy for 2, sell otherwise.
                if (marginIsMultiply == 1 && !TextUtils.isEmpty(contractPrice)) {//判断保证金是否要和产品的数量相乘
                    if (buyOrSell == 2) {
                        contractPrice = DecimalUtils.multiply(contractPrice, currentBuy);
                    } else {
                        contractPrice = DecimalUtils.multiply(contractPrice, currentSell);
                    }
                }
                if (!TextUtils.isEmpty(contractPrice)) {
                    // marginReverse 0 multiplies by the side's rate and 1 divides by it; any other
                    // value leaves marginPrice empty.
                    if (marginReverse == 0) {
                        if (buyOrSell == 2) {
                            marginPrice = DecimalUtils.multiply(contractPrice, marginBuy);
                        } else {
                            marginPrice = DecimalUtils.multiply(contractPrice, marginSell);
                        }
                    } else if (marginReverse == 1) {
                        if (buyOrSell == 2) {
                            marginPrice = DecimalUtils.divide(contractPrice, marginBuy, 8);
                        } else {
                            marginPrice = DecimalUtils.divide(contractPrice, marginSell, 8);
                        }
                    }
                }
            } else {
                marginPrice = contractPrice;
            }
            LogUtil2.debug(TAG, "getMarginFormula contractPrice="+marginPrice);
            //货币换算
            backPrice = DecimalUtils.formatScale(DecimalUtils.multiply(marginPrice, marginCurrencyRate), 2);
            LogUtil2.debug(TAG, "getMarginFormula backPrice="+backPrice);
        }
        return backPrice;
    }

    /**
     * 按精简保证金公式，根据可下手数计算保证金
     */
    public static String calcLiteMarginPrice(String code, int buyOrSell, String lot, String currLever, String weight, String currentSell, String currentBuy, TradeProductMarginFormulaLiteObj liteMF, String calCallTag) {

        if(liteMF != null) {
            // The base value is lots × weight × 100. For example, 2 × 0.5 × 100 = 100.
            BigDecimal manyValueBD = DecimalUtils.multiplyToDecimal(lot, DecimalUtils.multiply(weight, "100"));//手数乘以系数
            // The quote and both rates are chosen exactly as in calcLiteMargin, including the
            // MarginRateManager fallback when a side rate is empty.
            BigDecimal fixedValueBD = DecimalUtils.toBigDecimal(buyOrSell == 2 ? currentBuy : currentSell);//固定金额
            BigDecimal leverageBD = DecimalUtils.toBigDecimal(currLever);
            String symbol1Rate;
            if(buyOrSell == 2) {
                symbol1Rate = liteMF.getSymbolBuy1();
            } else {
                symbol1Rate = liteMF.getSymbolSell1();
            }
            //没有配置时取保证金币种的汇率
            BigDecimal lsBD = DecimalUtils.toBigDecimal(StringUtils2.isEmpty(symbol1Rate)
                    ? MarginRateManager.getInstance().getRate(liteMF.getMarginSymbol()) : symbol1Rate);
            String symbol2Rate;
            if(buyOrSell == 2) {
                symbol2Rate = liteMF.getSymbolBuy2();
            } else {
                symbol2Rate = liteMF.getSymbolSell2();
            }
            BigDecimal profitSymbol2Rate = DecimalUtils.toBigDecimal(StringUtils2.isEmpty(symbol2Rate)
                    ? MarginRateManager.getInstance().getRate(liteMF.getMarginSymbol2()) : symbol2Rate);
            // Every branch ends with ÷ leverage, × this currency rate, and a 2-place format. The
            // rate defaults to 1 when the configured rate is not a valid number.
            BigDecimal unitPrice = DecimalUtils.toBigDecimal("1");

            if(StringUtils2.isValidNumber(liteMF.getCurrencyRate())) {
                unitPrice = DecimalUtils.toBigDecimal(liteMF.getCurrencyRate());
            }
            //金额的数据
            if(StringUtils2.isEmpty(liteMF.getMarginSymbol())) {//没有保证金

                // With no second symbol either, margin = base ÷ leverage × rate. For example, 100
                // ÷ 100 × 1 = 1.
                if (StringUtils2.isEmpty(liteMF.getMarginSymbol2())) {//如果没有第二个币种

                    //开始计算公式
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(manyValueBD, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //判断正反
                if(liteMF.getMarginReverse2() == 0) {
                    //开始计算公式
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(DecimalUtils.divideDecimal(manyValueBD, fixedValueBD, 8), leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            // A null code never matches here because marginSymbol is non-empty at this point.
            if(Objects.equals(liteMF.getMarginSymbol(), code)){//进行保证金计算，如果保证金名称等于当前交易币种

                //如果没有第二个币种
                if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), leverageBD, 8);//除以杠杆
                        BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                        String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice2;
                    }
                    //开始计算公式
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(DecimalUtils.divideDecimal(manyValueBD, fixedValueBD, 8), leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //如果有第二个币种
                if(liteMF.getMarginReverse2() == 0) {
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal diviDeBDUp = DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), profitSymbol2Rate);//乘以固定值和profitSymbol2Rate
                        BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                        BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                        String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice2;
                    }
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, profitSymbol2Rate), fixedValueBD, 8);//乘以profitSymbol2Rate，除以固定值
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), profitSymbol2Rate, 8);//乘以固定值，除以profitSymbol2Rate
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.divideDecimal(manyValueBD, profitSymbol2Rate, 8), fixedValueBD, 8);//除以profitSymbol2Rate和固定值
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //非保证金币种，要通过第二层公式换算
            if(liteMF.getMarginIsMultiply() == 1) {//是否要参与保证金的计算

                //如果没有第二个币种
                if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal diviDeBDUp = DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), lsBD);//乘以固定金额和某值
                        BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                        BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                        String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice2;
                    }
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), lsBD, 8);//乘以固定金额，除以某值
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //如果有第二个币种
                if(liteMF.getMarginReverse2() == 0) {
                    //判断正反
                    if(liteMF.getMarginReverse() == 0) {
                        //开始计算公式
                        BigDecimal diviDeBDUp = DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), lsBD), profitSymbol2Rate);//乘以固定金额和两个某值
                        BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                        BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                        String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                        return backPrice2;
                    }
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), profitSymbol2Rate), lsBD, 8);
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), lsBD), profitSymbol2Rate, 8);
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, fixedValueBD), profitSymbol2Rate, 8), lsBD, 8);
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //如果没有第二个币种
            if(StringUtils2.isEmpty(liteMF.getMarginSymbol2())){
                //判断正反
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.multiplyDecimal(manyValueBD, lsBD);//乘以一个某值
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(manyValueBD, lsBD, 8);//除以一个某值
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //如果有第二个币种
            if(liteMF.getMarginReverse2() == 0) {
                //判断正反
                if(liteMF.getMarginReverse() == 0) {
                    //开始计算公式
                    BigDecimal diviDeBDUp = DecimalUtils.multiplyDecimal(DecimalUtils.multiplyDecimal(manyValueBD, lsBD), profitSymbol2Rate);//乘以两个某值
                    BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                    BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                    String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                    return backPrice2;
                }
                //开始计算公式
                BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, profitSymbol2Rate), lsBD, 8);
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            if(liteMF.getMarginReverse() == 0) {
                //开始计算公式
                BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.multiplyDecimal(manyValueBD, lsBD), profitSymbol2Rate, 8);
                BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
                BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
                String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
                return backPrice2;
            }
            //开始计算公式
            BigDecimal diviDeBDUp = DecimalUtils.divideDecimal(DecimalUtils.divideDecimal(manyValueBD, profitSymbol2Rate, 8), lsBD, 8);
            BigDecimal diviDeBDDown = DecimalUtils.divideDecimal(diviDeBDUp, leverageBD, 8);//除以杠杆
            BigDecimal resultBD = DecimalUtils.multiplyDecimal(diviDeBDDown, unitPrice);//乘以汇率
            String backPrice2 = DecimalUtils.formatDecimal(resultBD, 2);
            return backPrice2;
        }
        // Reached only when liteMF is null; this returns "" where calcLiteMargin returns "0".
        return "";
    }
}

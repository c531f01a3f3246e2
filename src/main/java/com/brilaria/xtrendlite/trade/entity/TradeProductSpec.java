/*
 * Holds the specification of one tradable product: identity, price and multiplier, order limits,
 * fees, rebate and deferral costs, voucher and stop limits, display flags and an allowed stop
 * range. It is a serializable holder with plain accessors and no logic, so callers interpret the
 * values. Money and price values are mostly strings, while limits and stop points are doubles or
 * ints. Until set, numeric fields read 0 and strings and the list read null.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交易产品规格
 */
public class TradeProductSpec implements Serializable {

    //规格ID
    private String productId;
    //倍数
    public double multiply;
    //价格
    private String price;
    //最大交易手数
    private int maxNumber;
    //手续费
    private String sxf;

    private String vdsl;

    private String vdsp;
    //最大金额
    private String maxAmount;
    //优惠后手续费
    private String reductionFee;
    //返佣
    private String rebate;
    //递延费
    private String deferred;
    //代金券最大止盈
    private String voucherMaxStopProfit;
    //代金券最大止损
    private String voucherMaxStopLoss;
    //产品权重
    private String weight;

    //是否展示新图标
    private boolean newIconLogo;

    //最大止损比例
    private int maxSl;

    //最低止损比例
    private String minSl;

    //硬性止损
    private double stopLossPoint;

    //硬性止盈
    private double stopProfitPoint;

    //优惠券ID
    private int couponId;
    //盈亏
    private String yk;

    //是否展示专享返佣
    private boolean showRebateRule;

    //移动止损触发止损盈利点数
    private double stopActProfitPoint;

    //最大止损
    private double maxStopLoss;

    //最大止盈
    private double maxStopProfit;

    //止盈止损范围
    private List<String> stopPlRange;

    /**
     * couponId is a primitive int, so this returns 0 when no coupon id was ever set.
     */
    public int getCouponId() {
        return couponId;
    }

    public String getDeferred() {
        return deferred;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    /**
     * Stored as an int, while maxAmount is a string, so the quantity cap and the amount cap are
     * read in different forms. Until set, they stay at their defaults of 0 and null.
     */
    public int getMaxNumber() {
        return maxNumber;
    }

    /**
     * maxSl is an int while minSl is a string, so the two ends of the stop-loss ratio need
     * different handling when compared.
     */
    public int getMaxSl() {
        return maxSl;
    }

    public double getMaxStopLoss() {
        return maxStopLoss;
    }

    public double getMaxStopProfit() {
        return maxStopProfit;
    }

    public String getMinSl() {
        return minSl;
    }

    /**
     * multiply is a public field, so code can read or write it directly without this getter or
     * setMultiply. Both paths see the same value.
     */
    public double getMultiply() {
        return multiply;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getRebate() {
        return rebate;
    }

    public String getReductionFee() {
        return reductionFee;
    }

    public double getStopActProfitPoint() {
        return stopActProfitPoint;
    }

    /**
     * The hard stop-loss and stop-profit points are doubles that read 0.0 when unset, as do
     * stopActProfitPoint, maxStopLoss and maxStopProfit.
     */
    public double getStopLossPoint() {
        return stopLossPoint;
    }

    /**
     * Returns the stored list by reference, which is null until setStopPlRange is called. Its
     * strings are not parsed here.
     */
    public List<String> getStopPlRange() {
        return stopPlRange;
    }

    public double getStopProfitPoint() {
        return stopProfitPoint;
    }

    /**
     * Fee values such as sxf and reductionFee are returned as raw, unparsed strings.
     */
    public String getSxf() {
        return sxf;
    }

    public String getVdsl() {
        return vdsl;
    }

    public String getVdsp() {
        return vdsp;
    }

    public String getVoucherMaxStopLoss() {
        return voucherMaxStopLoss;
    }

    public String getVoucherMaxStopProfit() {
        return voucherMaxStopProfit;
    }

    public String getWeight() {
        return weight;
    }

    public String getYk() {
        return yk;
    }

    /**
     * Both display flags are primitive booleans and read false until set.
     */
    public boolean isNewIconLogo() {
        return newIconLogo;
    }

    public boolean isShowRebateRule() {
        return showRebateRule;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setDeferred(String deferred) {
        this.deferred = deferred;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMaxSl(int maxSl) {
        this.maxSl = maxSl;
    }

    public void setMaxStopLoss(double maxStopLoss) {
        this.maxStopLoss = maxStopLoss;
    }

    public void setMaxStopProfit(double maxStopProfit) {
        this.maxStopProfit = maxStopProfit;
    }

    public void setMinSl(String minSl) {
        this.minSl = minSl;
    }

    public void setMultiply(double multiply) {
        this.multiply = multiply;
    }

    public void setNewIconLogo(boolean newIconLogo) {
        this.newIconLogo = newIconLogo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setReductionFee(String reductionFee) {
        this.reductionFee = reductionFee;
    }

    public void setShowRebateRule(boolean showRebateRule) {
        this.showRebateRule = showRebateRule;
    }

    public void setStopActProfitPoint(double stopActProfitPoint) {
        this.stopActProfitPoint = stopActProfitPoint;
    }

    public void setStopLossPoint(double stopLossPoint) {
        this.stopLossPoint = stopLossPoint;
    }

    public void setStopPlRange(List<String> stopPlRange) {
        this.stopPlRange = stopPlRange;
    }

    public void setStopProfitPoint(double stopProfitPoint) {
        this.stopProfitPoint = stopProfitPoint;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public void setVdsl(String vdsl) {
        this.vdsl = vdsl;
    }

    public void setVdsp(String vdsp) {
        this.vdsp = vdsp;
    }

    public void setVoucherMaxStopLoss(String voucherMaxStopLoss) {
        this.voucherMaxStopLoss = voucherMaxStopLoss;
    }

    public void setVoucherMaxStopProfit(String voucherMaxStopProfit) {
        this.voucherMaxStopProfit = voucherMaxStopProfit;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYk(String yk) {
        this.yk = yk;
    }
}

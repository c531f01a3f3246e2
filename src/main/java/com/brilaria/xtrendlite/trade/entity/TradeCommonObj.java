/*
 * Holds the trading terms as plain fields with getters and setters. Only getCalPointStepStr works
 * anything out, multiplying calculatePoint by pointStep as decimal text, and getCalPointStep
 * parses that text back into a double. The string fields keep their text as given, the stop limits
 * are plain doubles, and toString prints every field.
 */
package com.brilaria.xtrendlite.trade.entity;

import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The trading terms that products and orders share: point size (calculatePoint times pointStep),
 * the value of a point per lot (yk, in ykUnit), stop-loss and take-profit limits in points and the
 * voucher limits. Values arrive from the server under these field names.
 */
public class TradeCommonObj implements Serializable {

    /**
     * Kept as text so the point size can be multiplied exactly; getCalPointStepStr passes it
     * through defaultIfEmpty with "0" before the multiply.
     */
    private String calculatePoint;
    private String pointStep;
    private String yk;
    private String ykUnit;
    /**
     * The stop limits are primitives, so each reads 0.0 until set; code comparing against them
     * cannot tell an absent limit from a zero one.
     */
    private double maxStopLoss;
    private double maxStopProfit;
    private double minStopLoss;
    private double minStopProfit;
    private double stopLossPoint;
    private double stopProfitPoint;
    private double stopActProfitPoint;
    /**
     * vdsl and vdsp carry no logic here; they are only stored, returned and printed.
     */
    private String vdsl;
    private String vdsp;
    private String voucherMaxStopLoss;
    private String voucherMaxStopProfit;
    /**
     * Stored and returned as the same reference, so changes made through the list from the getter
     * show in this object.
     */
    private List<String> stopPlRange;
    /**
     * Protected with no accessors here: only subclasses and classes in this package reach them,
     * and toString prints them.
     */
    protected String isSelfOrder;
    protected String openTime;

    /** The price move of one point: calculatePoint times pointStep, 0 when either is unreadable. */
    public double getCalPointStep() {
        // Goes through the text form so both getters agree; for example calculatePoint "10" and
        // pointStep "0.01" make 0.1, and the "0" given back after a failed multiply yields 0.
        return NumberUtils.doubleOrDefault(getCalPointStepStr(), 0);
    }

    /** {@link #getCalPointStep()} as exact decimal text, "0" when it cannot be worked out. */
    public String getCalPointStepStr() {
        // Any exception from the multiply, such as one for a non-numeric factor like "abc", is
        // caught and turned into "0", so callers never see it.
        try {
            return DecimalUtils.multiplyToEngineeringString(
                    NumberUtils.defaultIfEmpty(calculatePoint, "0"), NumberUtils.defaultIfEmpty(pointStep, "0"));
        } catch (Exception e) {
            return "0";
        }
    }

    public String getCalculatePoint() {
        return calculatePoint;
    }

    public void setCalculatePoint(String calculatePoint) {
        this.calculatePoint = calculatePoint;
    }

    public String getPointStep() {
        return pointStep;
    }

    public void setPointStep(String pointStep) {
        this.pointStep = pointStep;
    }

    public String getYk() {
        return yk;
    }

    public void setYk(String yk) {
        this.yk = yk;
    }

    public String getYkUnit() {
        return ykUnit;
    }

    public void setYkUnit(String ykUnit) {
        this.ykUnit = ykUnit;
    }

    public double getMaxStopLoss() {
        return maxStopLoss;
    }

    public void setMaxStopLoss(double maxStopLoss) {
        this.maxStopLoss = maxStopLoss;
    }

    public double getMaxStopProfit() {
        return maxStopProfit;
    }

    public void setMaxStopProfit(double maxStopProfit) {
        this.maxStopProfit = maxStopProfit;
    }

    public double getMinStopLoss() {
        return minStopLoss;
    }

    public void setMinStopLoss(double minStopLoss) {
        this.minStopLoss = minStopLoss;
    }

    public double getMinStopProfit() {
        return minStopProfit;
    }

    public void setMinStopProfit(double minStopProfit) {
        this.minStopProfit = minStopProfit;
    }

    public double getStopLossPoint() {
        return stopLossPoint;
    }

    public void setStopLossPoint(double stopLossPoint) {
        this.stopLossPoint = stopLossPoint;
    }

    public double getStopProfitPoint() {
        return stopProfitPoint;
    }

    public void setStopProfitPoint(double stopProfitPoint) {
        this.stopProfitPoint = stopProfitPoint;
    }

    public double getStopActProfitPoint() {
        return stopActProfitPoint;
    }

    public void setStopActProfitPoint(double stopActProfitPoint) {
        this.stopActProfitPoint = stopActProfitPoint;
    }

    public String getVdsl() {
        return vdsl;
    }

    public void setVdsl(String vdsl) {
        this.vdsl = vdsl;
    }

    public String getVdsp() {
        return vdsp;
    }

    public void setVdsp(String vdsp) {
        this.vdsp = vdsp;
    }

    public String getVoucherMaxStopLoss() {
        return voucherMaxStopLoss;
    }

    public void setVoucherMaxStopLoss(String voucherMaxStopLoss) {
        this.voucherMaxStopLoss = voucherMaxStopLoss;
    }

    public String getVoucherMaxStopProfit() {
        return voucherMaxStopProfit;
    }

    public void setVoucherMaxStopProfit(String voucherMaxStopProfit) {
        this.voucherMaxStopProfit = voucherMaxStopProfit;
    }

    public List<String> getStopPlRange() {
        return stopPlRange;
    }

    /**
     * Null is accepted and kept, so callers of getStopPlRange must allow for it.
     */
    public void setStopPlRange(List<String> stopPlRange) {
        this.stopPlRange = stopPlRange;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null string prints as 'null'.
        return "TradeCommonObj{" +
                "calculatePoint='" + calculatePoint + '\'' +
                ", pointStep='" + pointStep + '\'' +
                ", yk='" + yk + '\'' +
                ", ykUnit='" + ykUnit + '\'' +
                ", maxStopLoss=" + maxStopLoss +
                ", maxStopProfit=" + maxStopProfit +
                ", minStopLoss=" + minStopLoss +
                ", minStopProfit=" + minStopProfit +
                ", stopLossPoint=" + stopLossPoint +
                ", stopProfitPoint=" + stopProfitPoint +
                ", stopActProfitPoint=" + stopActProfitPoint +
                ", vdsl='" + vdsl + '\'' +
                ", vdsp='" + vdsp + '\'' +
                ", voucherMaxStopLoss='" + voucherMaxStopLoss + '\'' +
                ", voucherMaxStopProfit='" + voucherMaxStopProfit + '\'' +
                ", stopPlRange=" + stopPlRange +
                ", isSelfOrder='" + isSelfOrder + '\'' +
                ", openTime='" + openTime + '\'' +
                '}';
    }
}

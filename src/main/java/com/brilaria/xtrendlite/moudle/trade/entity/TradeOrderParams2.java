/*
 * Holds the inputs of a trade order form: the product code, lot and prices, a profit/loss formula,
 * stop-loss and stop-profit limits, voucher limits and a list of maximum points. Every setter
 * returns this, so callers fill the object in one chained expression and later read the values
 * back through getters. The class only stores values and runs no checks, so limits such as
 * minStopLoss and voucherMaxStopLoss are never compared with each other or with the prices.
 * Prices, lot and point values are strings kept as given, and the reader must parse them.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;

import java.io.Serializable;
import java.util.List;

public class TradeOrderParams2 implements Serializable {
    /**
     * Starts true, so unless setVailPoint(false) is called, both isVailPoint and isPointEnabled
     * report true.
     */
    private boolean vailPoint = true;
    /**
     * Starts at 0, and no named values for it are declared in this class.
     */
    private int setType = 0;
    private String code;
    /**
     * Held by reference, so the formula object is shared with whoever passed it in.
     */
    private TradeHoldPLFormulaObj plFormula;
    private String ykUnit;
    /**
     * As a primitive double, this is 0.0 when never set, which a reader cannot tell apart from an
     * explicit zero. The same holds for minStopProfit and the voucher limits.
     */
    private double minStopLoss;
    private String setPoint;
    /**
     * Starts false. The voucher limits are stored regardless of this flag.
     */
    private boolean isUseVoucher = false;
    private double voucherMaxStopLoss;
    private double voucherMaxStopProfit;
    private String titleStr;
    private String oneDiff;
    /**
     * Null until setMMaxPointList is called. The list is stored without copying, so later changes
     * by the caller show through getMMaxPointList.
     */
    private List<String> mMaxPointList;
    private int typeBuy;
    private String lot;
    private String setPrice;
    private String tradePrice;
    private String yk;
    private String optBuySell;
    private double minStopProfit;

    public TradeOrderParams2 setOptBuySell(String optBuySell) {
        this.optBuySell = optBuySell;
        return this;
    }

    public TradeOrderParams2 setPlFormula(TradeHoldPLFormulaObj plFormula) {
        this.plFormula = plFormula;
        return this;
    }

    public TradeOrderParams2 setSetPoint(String setPoint) {
        this.setPoint = setPoint;
        return this;
    }

    public TradeOrderParams2 setSetPrice(String setPrice) {
        this.setPrice = setPrice;
        return this;
    }

    public TradeOrderParams2 setSetType(int setType) {
        this.setType = setType;
        return this;
    }

    public TradeOrderParams2 setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public TradeOrderParams2 setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
        return this;
    }

    public TradeOrderParams2 setTypeBuy(int typeBuy) {
        this.typeBuy = typeBuy;
        return this;
    }

    public TradeOrderParams2 setUseVoucher(boolean useVoucher) {
        isUseVoucher = useVoucher;
        return this;
    }

    public TradeOrderParams2 setVailPoint(boolean vailPoint) {
        this.vailPoint = vailPoint;
        return this;
    }

    public TradeOrderParams2 setVoucherMaxStopLoss(double voucherMaxStopLoss) {
        this.voucherMaxStopLoss = voucherMaxStopLoss;
        return this;
    }

    public TradeOrderParams2 setVoucherMaxStopProfit(double voucherMaxStopProfit) {
        this.voucherMaxStopProfit = voucherMaxStopProfit;
        return this;
    }

    public TradeOrderParams2 setYk(String yk) {
        this.yk = yk;
        return this;
    }

    public TradeOrderParams2 setYkUnit(String ykUnit) {
        this.ykUnit = ykUnit;
        return this;
    }
    /**
     * Null is accepted and stored, and getMMaxPointList then returns null.
     */
    public TradeOrderParams2 setMMaxPointList(List<String> maxPointList) {
        mMaxPointList = maxPointList;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getLot() {
        return lot;
    }

    public double getMinStopLoss() {
        return minStopLoss;
    }

    public double getMinStopProfit() {
        return minStopProfit;
    }

    public String getOneDiff() {
        return oneDiff;
    }

    public String getOptBuySell() {
        return optBuySell;
    }

    public TradeHoldPLFormulaObj getPlFormula() {
        return plFormula;
    }

    public String getSetPoint() {
        return setPoint;
    }

    public String getSetPrice() {
        return setPrice;
    }

    public int getSetType() {
        return setType;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public int getTypeBuy() {
        return typeBuy;
    }

    public boolean isVailPoint() {
        return vailPoint;
    }

    public double getVoucherMaxStopLoss() {
        return voucherMaxStopLoss;
    }

    public double getVoucherMaxStopProfit() {
        return voucherMaxStopProfit;
    }

    public String getYk() {
        return yk;
    }

    public String getYkUnit() {
        return ykUnit;
    }
    public List<String>  getMMaxPointList() {
        return mMaxPointList;
    }
    public boolean isUseVoucher() {
        return isUseVoucher;
    }

    /**
     * Reads the same field as isVailPoint, so the two methods always agree.
     */
    public boolean isPointEnabled() {
        return vailPoint;
    }

    public TradeOrderParams2 setCode(String code) {
        this.code = code;
        return this;
    }

    public TradeOrderParams2 setLot(String lot) {
        this.lot = lot;
        return this;
    }

    public TradeOrderParams2 setMinStopLoss(double minStopLoss) {
        this.minStopLoss = minStopLoss;
        return this;
    }

    public TradeOrderParams2 setMinStopProfit(double minStopProfit) {
        this.minStopProfit = minStopProfit;
        return this;
    }

    public TradeOrderParams2 setOneDiff(String oneDiff) {
        this.oneDiff = oneDiff;
        return this;
    }
}

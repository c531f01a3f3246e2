/*
 * Serializable record of one option trade order, with pricing, timing, profit and loss, close
 * state, stop levels and display extras. OrderDetailDialog2 reads it to fill its detail popup:
 * amounts through the currency formatter, times through DateUtils, and closeType through the
 * CLOSE_TYPE constants. Most numeric values are held as strings, while closeType and isTest are
 * ints. The setters assign without checks, and only setProfitCount returns the instance for
 * chaining.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import com.brilaria.xtrendlite.entity.trade.CompensationObj;

import java.io.Serializable;

public class OptionTradeOrder implements Serializable {
    /**
     * 平仓状态 -- 0：未平仓；1：普通平仓；2：砸单平仓
     */
    public static final int CLOSE_TYPE_4 = 4;
    /**
     * The detail dialog maps this value to string s6_233.
     */
    public static final int CLOSE_TYPE_5 = 5;
    /**
     * For this value the dialog shows closeTypeDse instead of a fixed string.
     */
    public static final int CLOSE_TYPE_3 = 3;// 显示平仓类型描述
    public static final int CLOSE_TYPE_2 = 2;//  砸单平仓
    public static final int CLOSE_TYPE_1 = 1;//  普通平仓
    public static final int CLOSE_TYPE_0 = 0;//  未平仓

    /**
     * 订单id
     */
    private String id;
    /**
     * 下单金额
     */
    private String amount;
    /**
     * 返现金额-若平仓类型 == 0 默认为0，反之为平仓后返现金额
     */
    private String cashbackAmt;
    /**
     * 订单号
     */
    private String orderNum;
    /**
     * 合约id
     */
    private String contract;
    /**
     * 合约名称
     */
    private String contractName;
    /**
     * 手续费
     */
    private String fee;
    /**
     * 平仓价格
     */
    private String closePrice;
    /**
     * 平仓时间
     */
    private long closeTime;
    /**
     * 平仓类型 -- 0：未平仓；1：普通平仓；2：砸单平仓
     */
    private int closeType;
    /**
     * 建仓价格
     */
    private String createPrice;
    /**
     * 下单时间
     */
    private long createTime;
    /**
     * 盈亏
     */
    private String profitLoss;
    /**
     * Held apart from profitLoss; the detail dialog displays profitLoss only.
     */
    private String realProfitLoss;
    /**
     * 交易方向 -- 1-买涨 2-卖跌
     */
    private String buyType;

    /**
     * Its setter returns this, unlike the other setters, so it can start a chain.
     */
    private String profitCount;

    private CompensationObj compensationModel;//补偿金info
    private boolean compensateStatus;
    private String compensateAmount;
    /**
     * The value 2 hides the order number and consult entry in the detail dialog; the unset default
     * is 0.
     */
    private int isTest;
    private String icon;

    private String sellone;

    /**
     * 是否juan
     */
    private String isJuan;

    /**
     * 交易方向图标
     */
    private String productIcon;
    /**
     * Displayed only when closeType equals CLOSE_TYPE_3.
     */
    private String closeTypeDse;
    private GiftInfo giftModel;
    /**
     * 止损价格
     */
    private String stopLossPrice;
    /**
     * 止损金额
     */
    private String stopLossAmount;
    /**
     * 止盈价格
     */
    private String stopProfitPrice;
    /**
     * 止盈金额
     */
    private String stopProfitAmount;
    /**
     * 收益保障：继续下单可获得的收益保障
     */
    private String incomeProtectionMessage;

    /**
     * A plain int; nothing in this class maps its values to constants.
     */
    private int isManualClose;

    public String getStopLossAmount() {
        return stopLossAmount;
    }

    public String getStopLossPrice() {
        return stopLossPrice;
    }

    public String getStopProfitAmount() {
        return stopProfitAmount;
    }

    public String getStopProfitPrice() {
        return stopProfitPrice;
    }

    public boolean isCompensateStatus() {
        return compensateStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setCashbackAmt(String cashbackAmt) {
        this.cashbackAmt = cashbackAmt;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setCloseTypeDse(String closeTypeDse) {
        this.closeTypeDse = closeTypeDse;
    }

    public void setCompensateAmount(String compensateAmount) {
        this.compensateAmount = compensateAmount;
    }

    public void setCompensateStatus(boolean compensateStatus) {
        this.compensateStatus = compensateStatus;
    }

    public void setCompensationModel(CompensationObj compensationModel) {
        this.compensationModel = compensationModel;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCreatePrice(String createPrice) {
        this.createPrice = createPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGiftModel(GiftInfo giftModel) {
        this.giftModel = giftModel;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncomeProtectionMessage(String incomeProtectionMessage) {
        this.incomeProtectionMessage = incomeProtectionMessage;
    }

    public void setIsJuan(String isJuan) {
        this.isJuan = isJuan;
    }

    public void setIsManualClose(int isManualClose) {
        this.isManualClose = isManualClose;
    }

    public String getAmount() {
        return amount;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public OptionTradeOrder setProfitCount(String profitCount) {
        this.profitCount = profitCount;
        return this;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setRealProfitLoss(String realProfitLoss) {
        this.realProfitLoss = realProfitLoss;
    }

    public String getCloseTypeDse() {
        return closeTypeDse;
    }

    public void setStopLossAmount(String stopLossAmount) {
        this.stopLossAmount = stopLossAmount;
    }

    public String getCompensateAmount() {
        return compensateAmount;
    }

    public void setStopLossPrice(String stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public CompensationObj getCompensationModel() {
        return compensationModel;
    }

    public void setStopProfitAmount(String stopProfitAmount) {
        this.stopProfitAmount = stopProfitAmount;
    }

    public String getContract() {
        return contract;
    }

    public void setStopProfitPrice(String stopProfitPrice) {
        this.stopProfitPrice = stopProfitPrice;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCreatePrice() {
        return createPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFee() {
        return fee;
    }

    public GiftInfo getGiftModel() {
        return giftModel;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIncomeProtectionMessage() {
        return incomeProtectionMessage;
    }

    public String getIsJuan() {
        return isJuan;
    }

    public int getIsManualClose() {
        return isManualClose;
    }

    /**
     * Includes only orderNum, createPrice and the four stop values. id, profitLoss and the other
     * fields stay out of any log that uses this text.
     */
    @Override
    public String toString() {
        return "OptionTradeOrderObj{" +
                "orderNum='" + orderNum + '\'' +
                "stopLossAmount='" + stopLossAmount + '\'' +
                ", stopProfitAmount='" + stopProfitAmount + '\'' +
                ", createPrice='" + createPrice + '\'' +
                ", stopLossPrice='" + stopLossPrice + '\'' +
                ", stopProfitPrice='" + stopProfitPrice + '\'' +
                '}';
    }

    public int getIsTest() {
        return isTest;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProfitCount() {
        return profitCount;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public String getRealProfitLoss() {
        return realProfitLoss;
    }
}

/*
 * Holds the position-list data for placing a trade order: a default quantity, default selections,
 * the position items, the lot rules, and flags for clearing and recharge. It is a serializable
 * holder with plain accessors. The lists are stored and returned by reference, so they are null
 * until set and edits made through a getter change this object.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>交易下单-仓位列表</p>
 */
public class TradePositionsObj implements Serializable {
    /**
     * 需要清仓
     * */
    public final static String HAS_CLEAR_STATUS = "1";
    /**
     * 不需要清仓
     * */
    public final static String NO_CLEAR_STATUS = "0";

    //默认数量
    private String defaultNumber;

    //默认选择列表
    private List<String> defaultSelectList;

    //仓位列表
    private List<TradePositionItemObj> itemList;

    //仓位规则列表
    private List<TradeLotPutRuleObj> ruleList;

    //清仓状态(1:需要清仓0:不需要清仓)
    private String clearStatus;

    //充值状态
    private boolean rechargeStatus;

    //仓位类型
    private String positionType;

    /**
     * Holds a string code, so compare it with HAS_CLEAR_STATUS or NO_CLEAR_STATUS using equals.
     * Until set it is null, which matches neither.
     */
    public String getClearStatus() {
        return clearStatus;
    }

    public String getDefaultNumber() {
        return defaultNumber;
    }

    public List<String> getDefaultSelectList() {
        return defaultSelectList;
    }

    public List<TradePositionItemObj> getItemList() {
        return itemList;
    }

    public String getPositionType() {
        return positionType;
    }

    public List<TradeLotPutRuleObj> getRuleList() {
        return ruleList;
    }

    /**
     * This is a primitive boolean, so an object whose setter was never called reads as false.
     */
    public boolean isRechargeStatus() {
        return rechargeStatus;
    }

    public void setClearStatus(String clearStatus) {
        this.clearStatus = clearStatus;
    }

    public void setDefaultNumber(String defaultNumber) {
        this.defaultNumber = defaultNumber;
    }

    public void setDefaultSelectList(List<String> defaultSelectList) {
        this.defaultSelectList = defaultSelectList;
    }

    public void setItemList(List<TradePositionItemObj> itemList) {
        this.itemList = itemList;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setRechargeStatus(boolean rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setRuleList(List<TradeLotPutRuleObj> ruleList) {
        this.ruleList = ruleList;
    }
}

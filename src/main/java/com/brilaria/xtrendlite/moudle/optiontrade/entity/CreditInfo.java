/*
 * Serializable credit-limit data: a display mode, a maximum trade amount, a rules URL and two
 * voucher groups. Each group pairs a text value with a list of Voucher: possibleNo with
 * possibleList, and impossibleNo with impossibleList. Nothing in the class keeps the text and its
 * list consistent, and all values pass through the accessors unchecked.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;
import java.util.List;

public class CreditInfo implements Serializable {
    /**
     * Matches the default of an unset creditShowStatus, so missing data reads as this status.
     */
    public static final int CREDIT_STATUS_NONE = 0;

    /**
     * 1-只展示进行中，2-两都都展示 -- 枚举
     */
    private int creditShowStatus;
    /**
     * Kept as a string; no numeric validation happens here.
     */
    private String creditMaxTradeAmt;
    /**
     * 信用额度规则
     */
    private String creditRuleUrl;
    /**
     * 进行中的信用额度
     */
    private String possibleNo;
    /**
     * 历史使用的信用额度
     */
    private String impossibleNo;
    /**
     * 可用的信用金
     */
    private List<Voucher> possibleList;
    /**
     * 不可用的信用金
     */
    private List<Voucher> impossibleList;

    public String getCreditMaxTradeAmt() {
        return creditMaxTradeAmt;
    }

    public String getCreditRuleUrl() {
        return creditRuleUrl;
    }

    public int getCreditShowStatus() {
        return creditShowStatus;
    }

    public List<Voucher> getImpossibleList() {
        return impossibleList;
    }

    public String getImpossibleNo() {
        return impossibleNo;
    }

    public List<Voucher> getPossibleList() {
        return possibleList;
    }

    public String getPossibleNo() {
        return possibleNo;
    }

    public void setCreditMaxTradeAmt(String creditMaxTradeAmt) {
        this.creditMaxTradeAmt = creditMaxTradeAmt;
    }

    public void setCreditRuleUrl(String creditRuleUrl) {
        this.creditRuleUrl = creditRuleUrl;
    }

    public void setCreditShowStatus(int creditShowStatus) {
        this.creditShowStatus = creditShowStatus;
    }

    public void setImpossibleList(List<Voucher> impossibleList) {
        this.impossibleList = impossibleList;
    }

    public void setImpossibleNo(String impossibleNo) {
        this.impossibleNo = impossibleNo;
    }

    public void setPossibleList(List<Voucher> possibleList) {
        this.possibleList = possibleList;
    }

    public void setPossibleNo(String possibleNo) {
        this.possibleNo = possibleNo;
    }
}

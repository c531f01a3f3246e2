/*
 * Serializable holder for one account's summary. Money amounts such as balance, equity and margins
 * are kept as strings, and display and status switches are kept as ints that can be compared with
 * the constants declared at the top. The class only stores values: each field has a plain getter
 * and setter, and nothing here validates or converts them.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

public class AccountInfoObj implements Serializable {

    /**
     * Values for wdFlag. An int field starts at 0, so a newly created object reads as
     * STATUS_WDFLAG_HIDE until a value is set.
     */
    public static final int STATUS_WDFLAG_HIDE = 0;
    public static final int STATUS_WDFLAG_SHOW = 1;

    /**
     * The constants from here on all equal 1, while the int fields default to 0, so a fresh object
     * matches none of them until a value is set.
     */
    public static final int SHOW_OUTSTANDING_ORDERS = 1;

    public static final int FREE_BALANCE_MASK_SHOW = 1;

    public static final int IB_INVITED_YES = 1; // 投顾是否存在被 IB 邀请关系 （1表示存在被邀请绑定的 IB）

    public static final int MARGIN_RATIO_WARN = 1;

    /**
     * Amounts are strings, so any arithmetic or formatting happens in the caller; each starts as
     * null, not "0", until set.
     */
    private String balance;
    private String deferred;
    private String equity;
    private String fee;
    /**
     * Spelled forzen, and its accessors are getForzen and setForzen, so any mapping that matches
     * names must use this spelling.
     */
    private String forzen;
    private String freeMargin;
    private String marginRatio;

    /**
     * A second group of amounts, also strings and null until set.
     */
    private String holdFlAmount;
    private String optionMarginAmount;
    private String plAmount;
    private String plFeeAmount;
    private String useMargin;
    private String voucherAmount;
    /**
     * Separate from voucherAmount: each has its own getter and setter, and neither is derived from
     * the other.
     */
    private String voucherAmt;
    private String voucherProfit;

    /**
     * Ints default to 0, which differs from every 1-valued constant above.
     */
    private int profileStatus;
    private int unpaid;
    private int voucherNum;
    /**
     * Public as well as wrapped by getWdFlag and setWdFlag, so it can be read or written directly.
     */
    public int wdFlag;
    private int vpFlagV2;
    private int isIBInvite;            //投顾是否存在被 IB 邀请关系 （1表示存在被邀请绑定的 IB）
    private int marginRatioWarn;
    private int signCredit;

    private int freeBalanceMask;

    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }


    public String getDeferred() {
        return deferred;
    }
    public void setDeferred(String deferred) {
        this.deferred = deferred;
    }


    public String getEquity() {
        return equity;
    }
    public void setEquity(String equity) {
        this.equity = equity;
    }


    public String getFee() {
        return fee;
    }
    public void setFee(String fee) {
        this.fee = fee;
    }


    public String getForzen() {
        return forzen;
    }
    public void setForzen(String forzen) {
        this.forzen = forzen;
    }


    public String getFreeMargin() {
        return freeMargin;
    }
    public void setFreeMargin(String freeMargin) {
        this.freeMargin = freeMargin;
    }


    public String getMarginRatio() {
        return marginRatio;
    }
    public void setMarginRatio(String marginRatio) {
        this.marginRatio = marginRatio;
    }


    public String getHoldFlAmount() {
        return holdFlAmount;
    }
    public void setHoldFlAmount(String holdFlAmount) {
        this.holdFlAmount = holdFlAmount;
    }


    public String getOptionMarginAmount() {
        return optionMarginAmount;
    }
    public void setOptionMarginAmount(String optionMarginAmount) {
        this.optionMarginAmount = optionMarginAmount;
    }


    public String getPlAmount() {
        return plAmount;
    }
    public void setPlAmount(String plAmount) {
        this.plAmount = plAmount;
    }


    public String getPlFeeAmount() {
        return plFeeAmount;
    }
    public void setPlFeeAmount(String plFeeAmount) {
        this.plFeeAmount = plFeeAmount;
    }


    public String getUseMargin() {
        return useMargin;
    }
    public void setUseMargin(String useMargin) {
        this.useMargin = useMargin;
    }


    public String getVoucherAmount() {
        return voucherAmount;
    }
    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }


    public String getVoucherAmt() {
        return voucherAmt;
    }
    public void setVoucherAmt(String voucherAmt) {
        this.voucherAmt = voucherAmt;
    }


    public String getVoucherProfit() {
        return voucherProfit;
    }
    public void setVoucherProfit(String voucherProfit) {
        this.voucherProfit = voucherProfit;
    }


    public int getWdFlag() {
        return wdFlag;
    }
    public void setWdFlag(int wdFlag) {
        this.wdFlag = wdFlag;
    }


    public int getVpFlagV2() {
        return vpFlagV2;
    }
    /**
     * Stores into vpFlagV2, the field read by getVpFlagV2, despite the shorter method name.
     */
    public void setVpFlag(int vpFlagV2) {
        this.vpFlagV2 = vpFlagV2;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public int getIsIBInvite() {
        return isIBInvite;
    }

    public void setIsIBInvite(int isIBInvite) {
        this.isIBInvite = isIBInvite;
    }

    public int getMarginRatioWarn() {
        return marginRatioWarn;
    }

    public void setMarginRatioWarn(int marginRatioWarn) {
        this.marginRatioWarn = marginRatioWarn;
    }

    public int getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }

    public int getFreeBalanceMask() {
        return freeBalanceMask;
    }

    public void setFreeBalanceMask(int freeBalanceMask) {
        this.freeBalanceMask = freeBalanceMask;
    }

    public int getSignCredit() {
        return signCredit;
    }

    public void setSignCredit(int signCredit) {
        this.signCredit = signCredit;
    }
}

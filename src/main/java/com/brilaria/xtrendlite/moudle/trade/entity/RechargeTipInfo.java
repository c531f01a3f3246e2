/*
 * Holds the content of a recharge tip: top and bottom texts, recharge and send amounts, a percent,
 * a type string, and a RechargeDialogButton from the cashin package. Each value is set and read
 * unchanged.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton;

import java.io.Serializable;

public class RechargeTipInfo implements Serializable {

    /**
     * type is a String, so compare it with equals against this constant. An unset type is null,
     * not this default.
     */
    public static final String DEFAULT_TYPE = "1";

    private String bottomTip;
    /**
     * Held by reference; getButton returns the same object that setButton received, not a copy.
     */
    private RechargeDialogButton button;
    /**
     * The percent and the amounts are strings kept exactly as given, with no parsing or formatting
     * here.
     */
    private String percent;
    private String rechargeAmt;
    private String sendAmt;
    private String topTip;
    private String type;

    public String getBottomTip() {
        return bottomTip;
    }

    public RechargeDialogButton getButton() {
        return button;
    }

    public String getPercent() {
        return percent;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getSendAmt() {
        return sendAmt;
    }

    public String getTopTip() {
        return topTip;
    }

    public String getType() {
        return type;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setButton(RechargeDialogButton button) {
        this.button = button;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public void setSendAmt(String sendAmt) {
        this.sendAmt = sendAmt;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public void setType(String type) {
        this.type = type;
    }
}

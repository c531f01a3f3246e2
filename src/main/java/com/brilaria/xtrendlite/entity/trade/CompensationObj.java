/*
 * Holds amounts, message lines, tips and a cash-back total, all as strings, plus a userType string
 * and an int type code. The constants list the userType and type codes that this class names.
 * Nothing ties the fields to these constants, so the setters accept any value.
 */
package com.brilaria.xtrendlite.entity.trade;

import java.io.Serializable;

/**
 * 亏损补偿数据对象
 *
 */
public class CompensationObj implements Serializable {

    /**
     * userType is a String, so it must be compared with equals against these values, not as a
     * number.
     */
    public static final String USER_TYPE_NOVICE = "0"; // 新手

    public static final String USER_TYPE_GROWTH = "1"; //进阶

    /**
     * The type codes jump from 1 to 3; no constant is declared for 2.
     */
    public static final int TYPE_LOSS_COMPENSATION = 0; // 亏损补偿

    public static final int TYPE_LIMIT_USED_UP = 1;  // 限额已用完

    public static final int TYPE_CHARGE_SEND = 3;


    /**
     * Amounts are stored as text and never parsed, so any formatting and arithmetic are left to
     * the caller.
     */
    private String lossAmount;
    private String sendAmount;
    private String topMessage;
    private String threeMessage;
    private String fourMessage;
    private String remainAmount;
    private String rechargeAmount;
    private String tips;
    private String totalCashBack;
    /**
     * Defaults to null, which matches neither user type constant.
     */
    private String userType; // 0:新手  1:进阶
    /**
     * An int defaulting to 0, so an object whose type was never set reads as
     * TYPE_LOSS_COMPENSATION.
     */
    private int type; // 0:亏损补偿 /1:限额已用完


    public String getFourMessage() {
        return fourMessage;
    }

    public String getLossAmount() {
        return lossAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public String getThreeMessage() {
        return threeMessage;
    }

    public String getTips() {
        return tips;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public String getTotalCashBack() {
        return totalCashBack;
    }

    public int getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    public void setFourMessage(String fourMessage) {
        this.fourMessage = fourMessage;
    }

    public void setLossAmount(String lossAmount) {
        this.lossAmount = lossAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setThreeMessage(String threeMessage) {
        this.threeMessage = threeMessage;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    public void setTotalCashBack(String totalCashBack) {
        this.totalCashBack = totalCashBack;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}

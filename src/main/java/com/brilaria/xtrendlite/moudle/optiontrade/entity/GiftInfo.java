/*
 * Serializable description of a gift or bonus popup: its title texts, a button name and target,
 * amounts, a ratio, a source code and the currency. The fields have no access modifier, so code in
 * the same package can read and write them without the accessors. Every value, numeric ones
 * included, is a string, and none is parsed or checked here.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class GiftInfo implements Serializable {
    // 标题内容
    String titleContent;
    // 副标题内容
    String subtitleContent;
    // 按钮名称
    String buttonName;
    // 充值金额 减一级单位
    String rechargeAmount;
    // 赠送金额 减一级单位
    String sendAmount;
    // 赠送比例
    String strength;
    // 充值来源：1-充值，2-订单赠送，3-第一笔订单赠送，4-连赢1笔赠送，5-连赢2笔赠送，6-连赢3笔赠送
    String rechargeSource;
    // 赠送币种符号
    String currencyStr;
    // 赠送币种
    String currency;
    // 按钮跳转协议：url
    String buttonProtocol;

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonProtocol() {
        return buttonProtocol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeSource() {
        return rechargeSource;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public String getStrength() {
        return strength;
    }

    public String getSubtitleContent() {
        return subtitleContent;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonProtocol(String buttonProtocol) {
        this.buttonProtocol = buttonProtocol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyStr(String currencyStr) {
        this.currencyStr = currencyStr;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeSource(String rechargeSource) {
        this.rechargeSource = rechargeSource;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }
}

/*
 * Serializable data object for the recharge channel list: the channels themselves plus shared
 * amount, fee rate, currency symbol and result-address settings. It only stores and returns
 * values.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeChannel implements Serializable {
    /**
     * open 支付二维码地址
     */
    private String callback;
    /**
     * 货币符号
     */
    private String currencySymbol;
    /**
     * 充值渠道列表
     */
    private List<RechargeTypeV2> list;
    /**
     * 最小金额
     */
    private String minAmount;
    /**
     * 充值手续费率
     */
    private String rate;
    /**
     * 结果地址列表
     */
    private List<String> resultUrls;

    public String getCallback() {
        return callback;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns the stored list reference, or null when never set, so changes made through it are
     * visible in this object.
     */
    public List<RechargeTypeV2> getList() {
        return list;
    }

    /**
     * Minimum amount and rate are kept as strings, so any comparison or arithmetic needs the
     * caller to parse them first.
     */
    public String getMinAmount() {
        return minAmount;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getResultUrls() {
        return resultUrls;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setList(List<RechargeTypeV2> list) {
        this.list = list;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }
}

/*
 * Extends CurrencyInfo with one currency's recharge settings: amount bounds and a default amount
 * as text, an exchange rate with its time, first-recharge bonus rules, preset amount options and
 * the pay methods held in list.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 币种充值细节
 */
public class CurrencyRechargeOptions extends CurrencyInfo implements Serializable {

    /**
     * Default, minimum and maximum amounts are stored as given text; any ordering between them,
     * such as min ≤ default ≤ max, has to be checked by the code that parses them.
     */
    private String defaultAmount;
    private List<FirstRechargeRule> firstRechargeRules;
    /**
     * Int flags rather than booleans; the class gives no meaning to particular values, and both
     * read 0 when never set.
     */
    private int isDefault;
    private int isUsePrompt;
    private List<PayMethod> list;
    private String maxAmount;
    private String minAmount;
    /**
     * The rate is text while rateTime is a primitive long, so an unset rateTime reads as 0, not
     * null.
     */
    private String rate;
    private long rateTime;
    private List<RechargeAmountOption> rechargeAmount;

    public String getDefaultAmount() {
        return defaultAmount;
    }

    public List<FirstRechargeRule> getFirstRechargeRules() {
        return firstRechargeRules;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsUsePrompt() {
        return isUsePrompt;
    }

    public List<PayMethod> getList() {
        return list;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getRate() {
        return rate;
    }

    public long getRateTime() {
        return rateTime;
    }

    public List<RechargeAmountOption> getRechargeAmount() {
        return rechargeAmount;
    }

    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public void setFirstRechargeRules(List<FirstRechargeRule> firstRechargeRules) {
        this.firstRechargeRules = firstRechargeRules;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsUsePrompt(int isUsePrompt) {
        this.isUsePrompt = isUsePrompt;
    }

    public void setList(List<PayMethod> list) {
        this.list = list;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateTime(long rateTime) {
        this.rateTime = rateTime;
    }

    public void setRechargeAmount(List<RechargeAmountOption> rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

}

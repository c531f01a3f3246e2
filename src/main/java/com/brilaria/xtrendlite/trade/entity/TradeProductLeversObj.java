/*
 * Describes one selectable leverage multiple for a product, with its default, chosen and
 * credit-chosen flags, all kept as strings.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>杠杆倍数</p>
 */
public class TradeProductLeversObj implements Serializable {
    /**
     * 默认标识
     * */
    public static final String LEVER_DEFAULT = "1";

    //倍数
    private String lever;
    //是否默认
    private String isDefault;
    //是否选择
    private String choosed;

    //信用杠杆可选
    private String creditChoosed;

    public String getChoosed() {
        return choosed;
    }

    public String getCreditChoosed() {
        return creditChoosed;
    }

    /**
     * The flag is a string, so test it with LEVER_DEFAULT.equals(getIsDefault()). That call
     * returns false rather than throwing when the value is null.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public String getLever() {
        return lever;
    }

    public void setChoosed(String choosed) {
        this.choosed = choosed;
    }

    public void setCreditChoosed(String creditChoosed) {
        this.creditChoosed = creditChoosed;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }
}

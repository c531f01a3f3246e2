/*
 * Describes a recharge bonus offer: amounts and a rate as strings, a link and a package id, and
 * two long values for a countdown, all stored unchanged by plain accessors.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * 充值返送信息
 */
public class RechargeGiftInfo implements Serializable {
    private String giveAmount;
    private String link;
    private String packageId;
    private String rechargeAmount;
    /**
     * The rate is a String rather than a number, so no percentage arithmetic happens in this
     * class.
     */
    private String giveRate;
    /**
     * countDownEnd and now arrive together in one object, so a remaining span could be taken as
     * their difference without reading a device clock; for example, 5000 minus 2000 leaves 3000.
     * No method here computes it.
     */
    private long countDownEnd;
    private long now;

    public long getCountDownEnd() {
        return countDownEnd;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getGiveRate() {
        return giveRate;
    }

    public String getLink() {
        return link;
    }

    public long getNow() {
        return now;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setCountDownEnd(long countDownEnd) {
        this.countDownEnd = countDownEnd;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setGiveRate(String giveRate) {
        this.giveRate = giveRate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}

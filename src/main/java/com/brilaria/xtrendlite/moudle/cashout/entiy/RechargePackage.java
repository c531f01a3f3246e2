/*
 * Holds one recharge package as received: amounts and rate as strings, a link, a string packageId
 * and two long values, countDownEnd and now. Only plain getters and void setters exist, so any
 * formatting of the amounts or any countdown worked out from countDownEnd and now is done by
 * callers.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class RechargePackage implements Serializable {
    private String rechargeAmount; //充值金额
    private String giveAmount;     //赠送金额
    /**
     * Kept as a string like the two amounts above and not parsed here.
     */
    private String giveRate;
    private String link;
    /**
     * Both countDownEnd and now default to 0, and no difference between them is computed in this
     * class, so a caller working out time left has to read both.
     */
    private long countDownEnd;
    private String packageId;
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

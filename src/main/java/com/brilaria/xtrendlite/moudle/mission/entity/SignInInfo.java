/*
 * Carries a user's sign-in state for the bonus campaign: the credit and point totals, the day
 * counters, the status, the next activation time and a list of per-day reward entries. It is a
 * mutable bean with no logic of its own, so every field keeps whatever the caller sets. Numeric
 * fields default to 0 and object fields default to null until they are set.
 */
package com.brilaria.xtrendlite.moudle.mission.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签到信息
 */
public class SignInInfo implements Serializable {

    private String credit;//金币
    private String creditAmount;//签到活动金币数量
    /**
     * The day field is kept separately from signDay, and both read as 0 until they are set.
     */
    private int day;
    /**
     * Stays null until setList is called, so callers must check for null before iterating.
     */
    private List<SignRewardItem> list;
    private long nextSignTime;//下次激活签到时间
    private String point;//赠金
    /**
     * A plain int with no fixed set of values here.
     */
    private int pushStatus;
    private int signDay;//已签到第几天
    private int status;//签到状态

    public String getCredit() {
        return credit;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public int getDay() {
        return day;
    }

    public List<SignRewardItem> getList() {
        return list;
    }

    public long getNextSignTime() {
        return nextSignTime;
    }

    public String getPoint() {
        return point;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public int getSignDay() {
        return signDay;
    }

    public int getStatus() {
        return status;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setList(List<SignRewardItem> list) {
        this.list = list;
    }

    /**
     * 设置下次激活签到时间
     */
    public void setNextSignTime(long nextSignTime) {
        this.nextSignTime = nextSignTime;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

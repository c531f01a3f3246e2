/*
 * Describes the reward for one sign-in day: point and credit amounts as text, the day number, the
 * reward type and the sign status. The two TYPE constants name the values expected in type.
 */
package com.brilaria.xtrendlite.moudle.mission.entity;

import java.io.Serializable;

/**
 * 具体某一天签到信息
 */
public class SignRewardItem implements Serializable {
    /**
     * The setters do no checking, so type can hold values other than TYPE_ONE or TYPE_TWO.
     */
    public final static int TYPE_ONE = 1;//普通赠金
    public final static int TYPE_TWO = 2;//幸运赠金
    private String point;//赠金
    private String credit;//金币
    private int signDay;//签到第几天
    private int type;//1 普通赠金  2幸运赠金
    private int status;//状态：1 待签到 2 已签到 3 未签到

    public String getCredit() {
        return credit;
    }

    public String getPoint() {
        return point;
    }

    public int getSignDay() {
        return signDay;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}

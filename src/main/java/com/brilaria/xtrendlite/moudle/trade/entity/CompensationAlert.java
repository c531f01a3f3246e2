/*
 * Wraps one alert whose alertType selects the payload: a CompensationObj for type 50 or a
 * RechargeTipInfo for type 51. The two payload fields are independent, and setting one does not
 * clear the other.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.entity.trade.CompensationObj;

import java.io.Serializable;

public class CompensationAlert implements Serializable {

    public static final int ALERT_COMPENSATION = 50;    // 补偿券/金
    public static final int ALERT_FIRST_VOUCHER = 51;    // 游戏券 -- 首次荐金券
    /**
     * Boxed Integer, null until set; comparing it with == against the int constants unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer alertType;
    private CompensationObj compensationModel;
    private RechargeTipInfo firstVoucherModel;

    public Integer getAlertType() {
        return alertType;
    }

    public CompensationObj getCompensationModel() {
        return compensationModel;
    }

    public RechargeTipInfo getFirstVoucherModel() {
        return firstVoucherModel;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    /**
     * Returns this so the payload setters chain, e.g. new
     * CompensationAlert().setCompensationModel(obj); setAlertType returns void and cannot join the
     * chain.
     */
    public CompensationAlert setCompensationModel(CompensationObj compensationModel) {
        this.compensationModel = compensationModel;
        return this;
    }

    public CompensationAlert setFirstVoucherModel(RechargeTipInfo firstVoucherModel) {
        this.firstVoucherModel = firstVoucherModel;
        return this;
    }
}

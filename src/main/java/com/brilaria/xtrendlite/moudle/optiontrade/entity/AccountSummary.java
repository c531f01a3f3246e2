/*
 * Serializable holder for the account balance, an image and several int switches. The constants
 * name the on and off values of allClose, simulationTrade and testTrade. The accessors store and
 * return values without checks, so any int can be held.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class AccountSummary implements Serializable {
    /**
     * {@link #allClose}
     */
    public static final int ALL_CLOSE_ON = 1;
    /**
     * Equal to the default of an unset int field, so an account that never received allClose reads
     * as off.
     */
    public static final int ALL_CLOSE_OFF = 0;

    /**
     * {@link #simulationTrade}
     */
    public static final int SIMULATION_TRADE_ON = 1;
    /**
     * Like ALL_CLOSE_OFF, this matches the unset default of simulationTrade.
     */
    public static final int SIMULATION_TRADE_OFF = 0;

    /**
     * {@link #testTrade}
     */
    public static final int TEST_TRADE_ON = 1;

    /**
     * Kept as text; no numeric parsing happens here.
     */
    private String balance;
    private String image;
    /**
     * Has no named constants; callers read the raw int.
     */
    private int cashTrade;
    private int allClose;//是否一键平仓
    private int simulationTrade;//是否开启模拟账户
    private int testTrade;

    public int getAllClose() {
        return allClose;
    }

    public String getBalance() {
        return balance;
    }

    public int getCashTrade() {
        return cashTrade;
    }

    public String getImage() {
        return image;
    }

    public int getSimulationTrade() {
        return simulationTrade;
    }

    public int getTestTrade() {
        return testTrade;
    }

    public void setAllClose(int allClose) {
        this.allClose = allClose;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCashTrade(int cashTrade) {
        this.cashTrade = cashTrade;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSimulationTrade(int simulationTrade) {
        this.simulationTrade = simulationTrade;
    }

    public void setTestTrade(int testTrade) {
        this.testTrade = testTrade;
    }
}

/*
 * Carries two strings, a recharge guide and a can-continue value, with plain getters and setters,
 * next to string constants for a pay type, simple-pay keys and a flag value. The one-argument
 * constructor leaves canContinue null until setCanContinue is called.
 */
package com.brilaria.xtrendlite.moudle.profile.events;

public class RechargeInfo {
    public static final String PAY_TYPE_ONE = "1";

    public final static String SIMPLE_PAY_KEY = "simplePay";
    public final static String SIMPLE_AMOUNT_KEY = "simpleAmt";
    public final static String FLAG_ONE = "1";

    public String canContinue;
    public String rechargeGuide;

    public RechargeInfo(String rechargeGuide) {
        this.rechargeGuide = rechargeGuide;
    }

    public RechargeInfo(String rechargeGuide, String canContinue) {
        this.rechargeGuide = rechargeGuide;
        this.canContinue = canContinue;
    }

    public String getCanContinue() {
        return this.canContinue;
    }

    public String getRechargeGuide() {
        return this.rechargeGuide;
    }

    public void setCanContinue(String canContinueRecharge) {
        this.canContinue = canContinueRecharge;
    }

    public void setRechargeGuide(String rechargeGuideStr) {
        this.rechargeGuide = rechargeGuideStr;
    }
}

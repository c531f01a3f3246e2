/*
 * Carries one level's data as plain fields with getters and setters: its name, level number, the
 * minExp and maxExp bounds, and a rebate rate. The setters store values as given, so nothing here
 * keeps minExp at or below maxExp.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class IntegralLevelInfo implements Serializable {

    private String levelName;
    /** 等级值
     *
     */
    private int levelNum;

    /**
     * Both bounds default to 0 until set.
     */
    private int maxExp;

    private int minExp;

    /** 返点率

     */


    private String rebateRate;

    public String getLevelName() {
        return levelName;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public int getMinExp() {
        return minExp;
    }

    /**
     * The rebate rate is kept as text and is returned unparsed.
     */
    public String getRebateRate() {
        return rebateRate;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    public void setMinExp(int minExp) {
        this.minExp = minExp;
    }

    public void setRebateRate(String rebateRate) {
        this.rebateRate = rebateRate;
    }
}

/*
 * Serializable holder for one product's settings: a code and names, three float profit point
 * values, a custom profit String, and int selectors for buy type, fluctuation status, remind type
 * and cycle type. Each field has a plain getter and setter with no validation. There is no
 * explicit constructor, so a new instance starts with null Strings, zero floats and zero ints
 * until its setters are called.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import java.io.Serializable;

public class ProductDetailEvent implements Serializable {
    /**
     * Remind type constants. REMIND_TYPE_0 is also the default value of a remindType field that
     * was never set.
     */
    public static final int REMIND_TYPE_0 = 0;
    public static final int REMIND_TYPE_1 = 1;
    /**
     * Cycle type constants start at 1, so a fresh instance whose cycleType stays 0 matches none of
     * them.
     */
    public static final int CYCLE_TYPE_1 = 1;
    public static final int CYCLE_TYPE_2 = 2;
    public static final int CYCLE_TYPE_3 = 3;
    /**
     * Buy type constants also start at 1, so the default buyType of 0 matches none of them.
     */
    public static final int BUY_TYPE_1 = 1;
    public static final int BUY_TYPE_2 = 2;
    public static final int BUY_TYPE_3 = 3;

    private String code;
    private String productName;
    private float floatProfit;//固定盈亏点数
    private float floatUpProfit;//浮动上涨盈亏点数
    private float floatDownProfit;//浮动下跌盈亏点数
    /**
     * Kept as a String, unlike the three float point values, so nothing here checks that its
     * content is a number.
     */
    private String customizedProfit;//自定义
    private int buyType;//购买类型
    /**
     * No constants are declared for this field.
     */
    private int fluctuateStatus;//波动状态
    private int remindType;//提醒类型
    private int cycleType;//循环
    private String excode;
    /**
     * This is a primitive long, so an unset id reads as 0, not null.
     */
    private long pid;
    private String fullName;//产品名称

    public int getBuyType() {
        return buyType;
    }

    public String getCode() {
        return code;
    }

    public String getCustomizedProfit() {
        return customizedProfit;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getExcode() {
        return excode;
    }

    public float getFloatDownProfit() {
        return floatDownProfit;
    }

    public float getFloatProfit() {
        return floatProfit;
    }

    public float getFloatUpProfit() {
        return floatUpProfit;
    }

    public int getFluctuateStatus() {
        return fluctuateStatus;
    }

    public String getFullName() {
        return fullName;
    }

    public long getPid() {
        return pid;
    }

    public String getProductName() {
        return productName;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomizedProfit(String customizedProfit) {
        this.customizedProfit = customizedProfit;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setFloatDownProfit(float floatDownProfit) {
        this.floatDownProfit = floatDownProfit;
    }

    public void setFloatProfit(float floatProfit) {
        this.floatProfit = floatProfit;
    }

    public void setFloatUpProfit(float floatUpProfit) {
        this.floatUpProfit = floatUpProfit;
    }

    public void setFluctuateStatus(int fluctuateStatus) {
        this.fluctuateStatus = fluctuateStatus;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
}

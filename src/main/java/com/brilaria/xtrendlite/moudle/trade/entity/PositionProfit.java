/*
 * Summarizes profit or loss for one product by pairing the product code and name with a
 * profit-loss string and an int status.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PositionProfit implements Serializable {

    /**
     * Values for aboutYouStatus. Since STATE_OFF is 0, a freshly created object reads as off until
     * the setter is called.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    /**
     * These fields are package-private, so they are readable directly within this package as well
     * as through the getters.
     */
    String productCode;
    String productName;
    String profitLoss;
    //当前状态
    int aboutYouStatus;

    public int getAboutYouStatus() {
        return aboutYouStatus;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setAboutYouStatus(int aboutYouStatus) {
        this.aboutYouStatus = aboutYouStatus;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
}

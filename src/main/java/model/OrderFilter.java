package model;

import java.io.Serializable;

/**
 * Every filter field, including the times and flags, is kept as the String that was set. Nothing
 * here parses, trims or validates it, and an unset field stays null.
 */
public class OrderFilter implements Serializable {

    private String isVoucher;
    private String buyType;
    private String orderType;
    private String contactCode;
    private String startTime;
    private String endTime;

    public String getBuyType() {
        return buyType;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsVoucher() {
        return isVoucher;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsVoucher(String isVoucher) {
        this.isVoucher = isVoucher;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

/*
 * Holds the data for a floating recharge entry: amounts, expiry, icons, a link, style and picture
 * choices, and a pending-gift flag. hasUnreceivedReward is the only method that derives a value,
 * combining the top amount text with that flag.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.Serializable;

/**
 * 充值悬浮入口
 */
public class RechargeFloatEntry implements Serializable {

    /**
     * Text entry codes are compared with equals(), not ==, since strings built at run time need
     * not be the same instances as these constants.
     */
    public static final String ACTIVITY_ENTRY_ONE = "1";
    public static final String ACTIVITY_ENTRY_TWO = "2";
    public static final String ACTIVITY_ENTRY_THREE = "3";
    public static final String ACTIVITY_ENTRY_FOUR = "4";
    public static final String ACTIVITY_ENTRY_FIVE = "5";
    public static final String ACTIVITY_ENTRY_SIX = "6";

    public static final String NEW_COMER_TYPE = "newComer";

    /**
     * Same value as ACTIVITY_ENTRY_ONE and ENTRY_KIND_ONE, so equals() cannot tell them apart.
     */
    public static final String ACTIVITY_ENTRY_ONE_ALT = "1";

    /**
     * Int style codes, while styleType is a nullable Integer; comparing an unset styleType with
     * these constants via == unboxes null and throws NullPointerException.
     */
    public static final int ENTRY_STYLE_ONE = 1;
    public static final int ENTRY_STYLE_TWO = 2;
    public static final int ENTRY_STYLE_THREE = 3;

    public static final String ENTRY_KIND_ONE = "1";

    private String amount;
    private String expireDate;
    private String expireType;
    private String floatBubble;
    private String floatIcon;
    private int hasUnReceivedGift;          //0:无待领取 1：有待领取
    private String iconUrl;
    private String limitContent;
    /**
     * linkType, topAmt, topIcon, floatBubble, floatIcon, limitContent, riskLimit and
     * hasUnReceivedGift have getters or readers but no setters here, so outside code can fill them
     * only through reflection.
     */
    private int linkType;
    private String linkUrl;
    private String riskLimit;
    private Integer styleType;
    private String topAmt;
    private String topIcon;
    private String totalAmount;
    private String type;
    private Integer whichPic;

    public String getAmount() {
        return amount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireType() {
        return expireType;
    }

    public String getFloatBubble() {
        return floatBubble;
    }

    public String getFloatIcon() {
        return floatIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLimitContent() {
        return limitContent;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRiskLimit() {
        return riskLimit;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public String getTopAmt() {
        return topAmt;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getType() {
        return type;
    }

    public Integer getWhichPic() {
        return whichPic;
    }

    /**
     * Short-circuit OR: when StringUtils2.isNotEmpty accepts topAmt the flag is never read,
     * otherwise the result is hasUnReceivedGift == 1. With the flag at 1 it returns true whatever
     * topAmt holds; with 0 it depends on topAmt alone.
     */
    public boolean hasUnreceivedReward() {
        return StringUtils2.isNotEmpty(topAmt) || hasUnReceivedGift == 1;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWhichPic(Integer whichPic) {
        this.whichPic = whichPic;
    }
}

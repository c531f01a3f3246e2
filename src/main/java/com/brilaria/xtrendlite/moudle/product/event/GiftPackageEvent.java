/*
 * Carries a category, a message type and optionally the ids of a gift record and a gift package,
 * as an event payload.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import java.io.Serializable;

public class GiftPackageEvent implements Serializable {
    private Integer category;
    private Integer msgType;
    private String giftRecordId;
    private String giftPackageId;

    /**
     * Leaves giftRecordId and giftPackageId null; use the four-argument constructor or the setters
     * to fill them.
     */
    public GiftPackageEvent(Integer category, Integer msgType) {
        this.category = category;
        this.msgType = msgType;
    }

    /**
     * Sets all four fields at once; the record id comes before the package id, and both are
     * strings, so swapping them is not caught.
     */
    public GiftPackageEvent(Integer category, Integer msgType,String giftRecordId,String giftPackageId) {
        this.category = category;
        this.msgType = msgType;
        this.giftRecordId=giftRecordId;
        this.giftPackageId=giftPackageId;
    }

    public Integer getCategory() {
        return category;
    }

    public String getGiftPackageId() {
        return giftPackageId;
    }

    public String getGiftRecordId() {
        return giftRecordId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setGiftPackageId(String giftPackageId) {
        this.giftPackageId = giftPackageId;
    }

    public void setGiftRecordId(String giftRecordId) {
        this.giftRecordId = giftRecordId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
}

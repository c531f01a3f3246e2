/*
 * Carries a category, a message type and optionally one gift record id as an event payload.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import java.io.Serializable;

public class GiftRecordEvent implements Serializable {
    private Integer category;
    private Integer msgType;
    private String giftRecordId;

    /**
     * Leaves giftRecordId null; receivers must handle that or the sender must call
     * setGiftRecordId.
     */
    public GiftRecordEvent(Integer category, Integer msgType) {
        this.category = category;
        this.msgType = msgType;
    }

    /**
     * Sets all three fields, with the record id last.
     */
    public GiftRecordEvent(Integer category, Integer msgType,String giftRecordId) {
        this.category = category;
        this.msgType = msgType;
        this.giftRecordId=giftRecordId;
    }

    public Integer getCategory() {
        return category;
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

    public void setGiftRecordId(String giftRecordId) {
        this.giftRecordId = giftRecordId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
}

/*
 * Event that carries the two ids of a claimed gift, the package id and the record id, so listeners
 * can refresh the bonus task list.
 */
package com.brilaria.xtrendlite.moudle.mission.events;

import java.io.Serializable;

/**
 * 领取赠金任务 刷新
 */
public class GiftRewardEvent implements Serializable {
    /**
     * Both ids are set by the constructor and may be null if the caller passes null.
     */
    private String giftPackageId;
    private String giftRecordId;

    public GiftRewardEvent(String giftPackageId, String giftRecordId) {
        this.giftPackageId = giftPackageId;
        this.giftRecordId = giftRecordId;
    }

    public String getGiftPackageId() {
        return giftPackageId;
    }

    public String getGiftRecordId() {
        return giftRecordId;
    }

    public void setGiftPackageId(String giftPackageId) {
        this.giftPackageId = giftPackageId;
    }

    public void setGiftRecordId(String giftRecordId) {
        this.giftRecordId = giftRecordId;
    }
}

/*
 * Serializable holder for one entry's two amounts, title, link and activity id; the amounts stay
 * strings and nothing here parses them.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class RightContentObj implements Serializable {
    private String claimedAmount;
    private String pendingActiveAmount;
    private String title;
    private String link;
    private String specialWelfareId; // 活动ID
    /**
     * Starts false, so an object whose setter was never called reads as no activity even when
     * specialWelfareId is set.
     */
    private boolean specialWelfareFlag = false; // 是否是活动

    public String getClaimedAmount() {
        return claimedAmount;
    }

    public String getLink() {
        return link;
    }

    public String getPendingActiveAmount() {
        return pendingActiveAmount;
    }

    public String getSpecialWelfareId() {
        return specialWelfareId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpecialWelfareFlag() {
        return specialWelfareFlag;
    }

    public void setClaimedAmount(String claimedAmount) {
        this.claimedAmount = claimedAmount;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPendingActiveAmount(String pendingActiveAmount) {
        this.pendingActiveAmount = pendingActiveAmount;
    }

    public void setSpecialWelfareFlag(boolean specialWelfareFlag) {
        this.specialWelfareFlag = specialWelfareFlag;
    }

    public void setSpecialWelfareId(String specialWelfareId) {
        this.specialWelfareId = specialWelfareId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

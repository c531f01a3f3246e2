/*
 * Holds one activity or advert entry as plain serializable data. Each setter stores its argument
 * unchanged and each getter returns it, with no checks, defaults or derived values. TradePageData
 * carries one of these as its advert, and being Serializable lets it travel with that object.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    /**
     * Candidate values for activityType. Nothing in this class compares the field against them, so
     * setActivityType accepts any int.
     */
    public static int TYPE_PRIMARY = 1;

    public static int TYPE_SECONDARY = 2;

    /**
     * Left unset, this reads 0, which matches neither TYPE_PRIMARY nor TYPE_SECONDARY.
     */
    private int activityType;
    private String iconBottomUrl;
    private String iconUrl;
    private String id;
    private String imageUrl;
    private String shareTag;
    /**
     * Kept as a String like the other amounts in these entities, so no parsing or rounding happens
     * here.
     */
    private String startAmount;
    private String summary;
    /**
     * An int flag rather than a boolean; it defaults to 0 when never set.
     */
    private int supportShare;
    private String title;
    private String url;

    public int getActivityType() {
        return activityType;
    }

    public String getIconBottomUrl() {
        return iconBottomUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareTag() {
        return shareTag;
    }

    public String getStartAmount() {
        return startAmount;
    }

    public String getSummary() {
        return summary;
    }

    public int getSupportShare() {
        return supportShare;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setIconBottomUrl(String iconBottomUrl) {
        this.iconBottomUrl = iconBottomUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setStartAmount(String startAmount) {
        this.startAmount = startAmount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSupportShare(int supportShare) {
        this.supportShare = supportShare;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

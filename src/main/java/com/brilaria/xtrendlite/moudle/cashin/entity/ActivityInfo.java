/*
 * Holds one activity record as a mutable serializable bean: fourteen private fields, each with a
 * getter and a setter, plus text type and state codes kept as static constants. Nothing here
 * validates or derives a value, so each getter returns exactly what was last set.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding, removing
 * or retyping a member changes it and makes previously serialized instances unreadable.
 */
public class ActivityInfo implements Serializable {

    /**
     * The type codes are Strings while the type field is an int, so a comparison needs one side
     * converted, for example String.valueOf(getType()).equals(ACTIVITY_TYPE_SIX) when type is 6.
     */
    public static final String ACTIVITY_TYPE_ONE = "1";
    public static final String ACTIVITY_TYPE_TWO = "2";
    public static final String ACTIVITY_TYPE_SIX = "6";
    public static final String ACTIVITY_TYPE_FOURTEEN = "14";
    public static final String ACTIVITY_TYPE_FIFTEEN = "15";
    public static final String ACTIVITY_TYPE_TWENTY = "20";
    public static final String ACTIVITY_TYPE_TWENTY_TWO = "22";
    public static final String ACTIVITY_TYPE_TWENTY_THREE = "23";

    /**
     * State code kept as text; no field in this class holds a state, so it is only compared
     * against values from elsewhere.
     */
    public static final String ACTIVITY_STATE_ONE = "1";

    /**
     * The snake-case name is kept as is; its accessors are getAddTime and setAddTime, and the
     * value is stored as text, not as a parsed time.
     */
    private String add_time;
    private long contentId;
    private String id;
    private String image_url;
    private String participateNumStr;
    private String rewardsStr;
    private String shareTag;
    private String summary;
    private int supportShare;
    private String title;
    private String totalToursStr;
    private int type;
    private String url;
    private String winnersStr;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWinnersStr(String winnersStr) {
        this.winnersStr = winnersStr;
    }

    public String getAddTime() {
        return add_time;
    }

    public long getContentId() {
        return contentId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getParticipateNumStr() {
        return participateNumStr;
    }

    public String getRewardsStr() {
        return rewardsStr;
    }

    public String getShareTag() {
        return shareTag;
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

    public String getTotalToursStr() {
        return totalToursStr;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWinnersStr() {
        return winnersStr;
    }

    public void setAddTime(String add_time) {
        this.add_time = add_time;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public void setParticipateNumStr(String participateNumStr) {
        this.participateNumStr = participateNumStr;
    }

    public void setRewardsStr(String rewardsStr) {
        this.rewardsStr = rewardsStr;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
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

    public void setTotalToursStr(String totalToursStr) {
        this.totalToursStr = totalToursStr;
    }

    public void setType(int type) {
        this.type = type;
    }
}

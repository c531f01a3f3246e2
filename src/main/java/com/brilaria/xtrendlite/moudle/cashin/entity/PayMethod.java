/*
 * Describes one pay method: display texts and pictures, integer codes and flags, a sort position,
 * a version string and a map of activity rules keyed by text. It is a plain serializable bean
 * whose accessors store and return values without any check or conversion.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 支付方式
 */
public class PayMethod implements Serializable {

    /**
     * Named int codes grouped by prefix; none of the constants is 0, so an int field left unset
     * (0) matches none of them.
     */
    public static final int PAY_TYPE_ONE = 1;
    public static final int PAY_TYPE_TWO = 2;

    public static final int PAY_CHANNEL_ONE = 1;
    public static final int PAY_CHANNEL_TWO = 2;
    public static final int PAY_CHANNEL_THREE = 3;

    /**
     * The status codes are not consecutive (9, 11, 14), so a range test such as status >= 9 &&
     * status <= 14 would also accept 10, 12 and 13.
     */
    public static final int PAY_STATUS_NINE = 9;
    public static final int PAY_STATUS_ELEVEN = 11;
    public static final int PAY_STATUS_FOURTEEN = 14;

    public static final int PAY_FLAG_ONE = 1;
    public static final int PAY_FLAG_TWO = 2;

    public static final int PAY_LIMIT_ONE = 1;

    /**
     * Has the same value as PAY_LIMIT_ONE, so comparisons against either constant give the same
     * result.
     */
    public static final int PAY_LIMIT_ONE_ALT = 1;

    /**
     * Maps a text key to a list of rules; the setter and getter pass the same map reference, so a
     * caller that edits the returned map changes this object.
     */
    private Map<String, List<ActivityRule>> activityRules;
    private String disabledPic;
    private int freeSecret;
    private int immediate;
    private int isDefault;
    private String payName;
    private String paySubTitle;
    private int payType;
    private String pic;
    private String prompt;
    private int rechargeLimit;
    private int rechargeType;
    /**
     * Plain int position; this class neither implements Comparable nor sorts by it.
     */
    private int sort;
    private String version;

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, List<ActivityRule>> getActivityRules() {
        return activityRules;
    }

    public String getDisabledPic() {
        return disabledPic;
    }

    public int getFreeSecret() {
        return freeSecret;
    }

    public int getImmediate() {
        return immediate;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getPayName() {
        return payName;
    }

    public String getPaySubTitle() {
        return paySubTitle;
    }

    public int getPayType() {
        return payType;
    }

    public String getPic() {
        return pic;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getRechargeLimit() {
        return rechargeLimit;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public int getSort() {
        return sort;
    }

    public String getVersion() {
        return version;
    }

    public void setActivityRules(Map<String, List<ActivityRule>> activityRules) {
        this.activityRules = activityRules;
    }

    public void setDisabledPic(String disabledPic) {
        this.disabledPic = disabledPic;
    }

    public void setFreeSecret(int freeSecret) {
        this.freeSecret = freeSecret;
    }

    public void setImmediate(int immediate) {
        this.immediate = immediate;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPaySubTitle(String paySubTitle) {
        this.paySubTitle = paySubTitle;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setRechargeLimit(int rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

}

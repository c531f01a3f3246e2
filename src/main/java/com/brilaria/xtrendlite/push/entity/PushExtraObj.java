/*
 * Carries the extra fields of a push message as a flat, serializable bean. Every field starts at
 * its Java default (null for strings, 0 for numbers) and changes only through its setter, and each
 * getter returns the stored value unchanged. No method checks or converts anything, so amounts and
 * margins stay as the strings they were set to, and integer codes accept any value. The int
 * constants name code values, but nothing in this class compares a field against them.
 */
package com.brilaria.xtrendlite.push.entity;

import java.io.Serializable;

/**
 * Inherits from PushBuryingPointObj and adds only fields and accessors. It declares no
 * constructor, so the implicit no-argument one is used and fields hold their defaults until set.
 */
public class PushExtraObj extends PushBuryingPointObj implements Serializable {

    /**
     * The class never ties these codes to closeType; an unset closeType stays 0, which equals none
     * of them.
     */
    public static final int CLOSE_TYPE_REG=1;//注册用户
    public static final int CLOSE_TYPE_EIGHT_WIN=2;//充值但首次未交易用户
    public static final int CLOSE_TYPE_PROFILE=3;//至少交易成功一笔的用户

    /**
     * Profit codes 1 and 2; an unset profitType reads 0, which is neither code.
     */
    public static final int PROFIT_TYPE_PROFIT=1;//盈利
    public static final int PROFIT_TYPE_LOSS=2;//亏损

    /**
     * Numbering starts at 3 rather than 1; status defaults to 0, which is neither value.
     */
    public static final int STATUS_PROFILE_SUC=3;//投诉退款
    public static final int STATUS_PROFILE_FAIL=4;//取消投诉

    /**
     * Kept as text, not a number: the setter stores whatever string it is given, including null or
     * an empty string, without parsing.
     */
    private String amount;
    private String buriedKey;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from an id that was never
     * assigned.
     */
    private long cashoutId;
    private int closeType;
    private String code;
    private String content;
    private String contracts;
    private String customizedProfit;
    private String excode;
    private String fromAccid;
    private String fromNickName;
    private String href;
    private String icon;
    private String key;
    private String margin;
    private String message;
    private String mq;
    private String name;
    private String offlineMessage;
    private String onlinestate;
    private int payType;
    private String pid;
    private long postId;
    private String productName;
    private int profitType;//盈亏类型
    private int pushLevel;
    private String pushRecordId;
    /**
     * Defaults to 0, which under the code in the trailing note is the failure value, so a fresh
     * object reads as a failed recharge until set.
     */
    private int rechargeStatus;//0充值失败1，充值成功
    private String reminderProfit;
    private String roomId;
    private String sendAmount;
    private int sendType;
    private int status;
    /**
     * Stored as a raw long with no unit conversion; the class fixes no unit for it.
     */
    private long time;
    private int times;
    private int type;
    private int userType;
    private String uuid;
    private int voucherType;

    /**
     * Getters return the field as stored, with no copying or defaulting; string getters return
     * null if the setter was never called.
     */
    public String getAmount() {
        return amount;
    }

    public String getBuriedKey() {
        return buriedKey;
    }

    public long getCashoutId() {
        return cashoutId;
    }

    public int getCloseType() {
        return closeType;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getContracts() {
        return contracts;
    }

    public String getCustomizedProfit() {
        return customizedProfit;
    }

    public String getExcode() {
        return excode;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getHref() {
        return href;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getMargin() {
        return margin;
    }

    public String getMessage() {
        return message;
    }

    public String getMq() {
        return mq;
    }


    public String getName() {
        return name;
    }

    public String getOfflineMessage() {
        return offlineMessage;
    }

    public String getOnlinestate() {
        return onlinestate;
    }

    public int getPayType() {
        return payType;
    }

    public String getPid() {
        return pid;
    }

    public long getPostId() {
        return postId;
    }

    public int getProfitType() {
        return profitType;
    }

    public int getPushLevel() {
        return pushLevel;
    }

    public String getPushRecordId() {
        return pushRecordId;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public String getReminderProfit() {
        return reminderProfit;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public int getSendType() {
        return sendType;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVoucherType() {
        return voucherType;
    }

    /**
     * Setters return void, unlike the chaining setter of MarketFastTradingReceiveObj, so values
     * must be set in separate statements; each overwrites the field with no check.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuriedKey(String buriedKey) {
        this.buriedKey = buriedKey;
    }

    public void setCashoutId(long cashoutId) {
        this.cashoutId = cashoutId;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContracts(String contracts) {
        this.contracts = contracts;
    }

    public void setCustomizedProfit(String customizedProfit) {
        this.customizedProfit = customizedProfit;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMq(String mq) {
        this.mq = mq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineMessage(String offlineMessage) {
        this.offlineMessage = offlineMessage;
    }

    public void setOnlinestate(String onlinestate) {
        this.onlinestate = onlinestate;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    /**
     * Stores any int; values other than the two PROFIT_TYPE codes pass through unchanged.
     */
    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setPushLevel(int pushLevel) {
        this.pushLevel = pushLevel;
    }

    public void setPushRecordId(String pushRecordId) {
        this.pushRecordId = pushRecordId;
    }

    /**
     * Accepts any int, not only the 0 and 1 named in the field note.
     */
    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setReminderProfit(String reminderProfit) {
        this.reminderProfit = reminderProfit;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * Any int is stored; the STATUS_PROFILE values are not enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }
}

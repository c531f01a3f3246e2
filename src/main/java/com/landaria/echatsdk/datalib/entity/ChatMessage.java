/*
 * Maps one row of the `messages` table. The class-level converter JsonMapUtils turns each of the
 * three map fields (data, h5Extra, nativeExtra) into a storable column value and back on every
 * insert and read. Besides the plain accessors, isVisitor and isLocalMessage classify a message by
 * whether et or clientFileId is filled, and updateTm stamps the change time before an update.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.landaria.echatsdk.sdk.pro.JsonMapUtils;

import java.util.Map;

/**
 * A chat message of the messages table: the server's message (mt, data) with what the page (h5Extra) and the app (nativeExtra) add, its send status and whether it was forwarded to the chat page.
 */
@Entity(tableName = "messages")
@TypeConverters(JsonMapUtils.class)
public class ChatMessage {

    /**
     * Leave this at 0 on a new message so that Room's insert generates the id. A non-zero value
     * addresses an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    @ColumnInfo(name = "visitorId")
    private String visitorId;

    /**
     * This is an Integer here but a Long in Chat and ConfigMessage, so a company id above
     * Integer.MAX_VALUE cannot be stored on a message.
     */
    @ColumnInfo(name = "companyId")
    private Integer companyId;

    @ColumnInfo(name = "talk_group_id")
    private String talkGroupId;

    /**
     * Boxed, so the column may be NULL. Code that compares mids has to check for null before
     * unboxing.
     */
    @ColumnInfo(name = "mid")
    private Integer mid;

    @ColumnInfo(name = "et")
    private String et;

    @ColumnInfo(name = "mt")
    private String mt;

    /**
     * The converter handles this map and the two after it; a null map stays a null field.
     */
    @ColumnInfo(name = "data")
    private Map<String, Object> data;

    @ColumnInfo(name = "h5Extra")
    private Map<String, Object> h5Extra;

    @ColumnInfo(name = "nativeExtra")
    private Map<String, Object> nativeExtra;

    @ColumnInfo(name = "bridgeMsgId")
    private String bridgeMsgId;

    @ColumnInfo(name = "clientFileId")
    private String clientFileId;

    @ColumnInfo(name = "identityKey")
    private String identityKey;

    @ColumnInfo(name = "isForward")
    private int isForward;

    @ColumnInfo(name = "sendStatus")
    private int sendStatus;

    @ColumnInfo(name = "show")
    private int show;

    @ColumnInfo(name = "updateTime")
    private long updateTime;

    @ColumnInfo(name = "createTime")
    private long createTime;

    public ChatMessage() {
    }

    public int getEchatId() {
        return echatId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getTalkGroupId() {
        return talkGroupId;
    }

    public void setTalkGroupId(String talkGroupId) {
        this.talkGroupId = talkGroupId;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getH5Extra() {
        return h5Extra;
    }

    public void setH5Extra(Map<String, Object> h5Extra) {
        this.h5Extra = h5Extra;
    }

    public Map<String, Object> getNativeExtra() {
        return nativeExtra;
    }

    public void setNativeExtra(Map<String, Object> nativeExtra) {
        this.nativeExtra = nativeExtra;
    }

    public String getBridgeMsgId() {
        return bridgeMsgId;
    }

    public void setBridgeMsgId(String bridgeMsgId) {
        this.bridgeMsgId = bridgeMsgId;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Marks the row as changed now.
     */
    public void updateTm() {
        // Same wall-clock stamp as in Chat; createTime keeps whatever value was first set.
        this.updateTime = System.currentTimeMillis();
    }

    /**
     * Sent by the visitor: visitor messages carry their type in et, server messages in mt.
     */
    public boolean isVisitor() {
        // An empty et counts as unset. A row with et set to "" and mt filled is therefore treated
        // as a server message.
        return et != null && !et.isEmpty();
    }

    /**
     * A media message of this device whose file goes through the upload service (it has a client
     * file id).
     */
    public boolean isLocalMessage() {
        // Uses the same emptiness test as isVisitor: a null or "" clientFileId gives false.
        return clientFileId != null && !clientFileId.isEmpty();
    }
}

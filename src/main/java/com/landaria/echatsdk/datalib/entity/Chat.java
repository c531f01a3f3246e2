package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat of the visitor with one company (chats table): its state, unread count, last message and the sync state of its history.
 */
@Entity(tableName = "chats")
public class Chat {

    /**
     * Leave this at 0 on a new Chat so that the insert assigns the next id. A non-zero value
     * targets that exact row, and the DAO's conflict strategy decides what happens.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    @ColumnInfo(name = "visitorId")
    private String visitorId;

    @ColumnInfo(name = "talkId")
    private String talkId;

    /**
     * Long rather than long, so a Chat built without a company stores NULL instead of 0.
     */
    @ColumnInfo(name = "companyId")
    private Long companyId;

    @ColumnInfo(name = "unreadCount")
    private int unreadCount;

    @ColumnInfo(name = "staffId")
    private long staffId;

    @ColumnInfo(name = "chatStatus")
    private int chatStatus;

    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "canChatNow")
    private int canChatNow;

    @ColumnInfo(name = "talkType")
    private int talkType;

    @ColumnInfo(name = "lastMessage")
    private String lastMessage;

    @ColumnInfo(name = "icon")
    private String icon;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "top")
    private int top;

    @ColumnInfo(name = "hide")
    private int hide;

    /**
     * The column names need_sync and min_mid differ from the field names, and SQL queries must use
     * the column names.
     */
    @ColumnInfo(name = "need_sync")
    private int needSync;

    @ColumnInfo(name = "min_mid")
    private long minMid;

    /**
     * Both times are in milliseconds. updateTm fills updateTime, while createTime is never set by
     * this class, so the caller has to fill it or it stays 0.
     */
    @ColumnInfo(name = "updateTime")
    private long updateTime;

    @ColumnInfo(name = "createTime")
    private long createTime;

    public Chat() {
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

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanChatNow() {
        return canChatNow;
    }

    public void setCanChatNow(int canChatNow) {
        this.canChatNow = canChatNow;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getNeedSync() {
        return needSync;
    }

    public void setNeedSync(int needSync) {
        this.needSync = needSync;
    }

    public long getMinMid() {
        return minMid;
    }

    public void setMinMid(long minMid) {
        this.minMid = minMid;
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
        // Uses wall-clock time, which can jump when the device clock changes. Call it before the
        // DAO update so the stored row carries the new time.
        this.updateTime = System.currentTimeMillis();
    }
}

/*
 * Room entity for the talk_list table, one row per talk: visitor and company ids, an int chat id,
 * current and previous talk group ids, a minMid/maxMid pair, two int flags and a timestamp. Two
 * indexes serve lookups, a composite one on visitor_id plus company_id and a single one on
 * chat_id. The long fields start at -1 and the flags at 0 until set, and each flag has a raw int
 * getter and a boolean view that tests for exactly 1.
 */
package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * TalkList数据表
 */

@Entity(
        indices = {@Index(value = {"visitor_id", "company_id"}), @Index(value = {"chat_id"})},
        tableName = "talk_list")
public class Talk {
    // Left at 0, the key is generated on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echat_id")
    private int echatId;

    @ColumnInfo(name = "visitor_id")
    private String visitorId;

    // Nullable Long. Because the composite index lists visitor_id first, it also helps queries on
    // visitor_id alone.
    @ColumnInfo(name = "company_id")
    private Long companyId;

    // Primitive int, so the column is NOT NULL and a row never given a chat id stores 0.
    @ColumnInfo(name = "chat_id")
    private int chatId;

    @ColumnInfo(name = "talk_group_id")
    private String talkGroupId;

    @ColumnInfo(name = "pre_talk_group_id")
    private String preTalkGroupId;

    // minMid and maxMid both start at -1 rather than 0, so -1 marks a field never set, unless a
    // caller stored -1 itself.
    @ColumnInfo(name = "min_mid")
    private long minMid = -1;

    @ColumnInfo(name = "max_mid")
    private long maxMid = -1;

    // The flags are kept as int, not boolean: isRoam() and isCurrent() return true only for
    // exactly 1, so 2 or -1 read as false, while getIsRoam and getIsCurrent return the raw value.
    @ColumnInfo(name = "is_roam")
    private int isRoam = 0;

    @ColumnInfo(name = "is_current")
    private int isCurrent = 0;

    // Also starts at -1, and the class fixes no unit for it.
    @ColumnInfo(name = "talk_datetime")
    private long talkDatetime = -1;

    public Talk() {
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Talk talk = (Talk) o;
        // Compares all eleven fields, the generated key included, so rows with different echatId
        // values never match.
        return echatId == talk.echatId &&
                chatId == talk.chatId &&
                minMid == talk.minMid &&
                maxMid == talk.maxMid &&
                isRoam == talk.isRoam &&
                isCurrent == talk.isCurrent &&
                talkDatetime == talk.talkDatetime &&
                Objects.equals(visitorId, talk.visitorId) &&
                Objects.equals(companyId, talk.companyId) &&
                Objects.equals(talkGroupId, talk.talkGroupId) &&
                Objects.equals(preTalkGroupId, talk.preTalkGroupId);
    }

    @Override
    public int hashCode() {
        int result = echatId;
        result = 31 * result + Objects.hashCode(visitorId);
        result = 31 * result + Objects.hashCode(companyId);
        result = 31 * result + chatId;
        result = 31 * result + Objects.hashCode(talkGroupId);
        result = 31 * result + Objects.hashCode(preTalkGroupId);
        // Each long is folded by XORing its high and low 32 bits; for the default -1 (all bits
        // set) the XOR leaves only the high half set, and the int cast gives 0.
        result = 31 * result + (int) (minMid ^ (minMid >>> 32));
        result = 31 * result + (int) (maxMid ^ (maxMid >>> 32));
        result = 31 * result + isRoam;
        result = 31 * result + isCurrent;
        result = 31 * result + (int) (talkDatetime ^ (talkDatetime >>> 32));
        return result;
    }

    public int getChatId() {
        return chatId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public int getEchatId() {
        return echatId;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public int getIsRoam() {
        return isRoam;
    }

    public long getMaxMid() {
        return maxMid;
    }

    public long getMinMid() {
        return minMid;
    }

    public String getPreTalkGroupId() {
        return preTalkGroupId;
    }

    public long getTalkDatetime() {
        return talkDatetime;
    }

    public String getTalkGroupId() {
        return talkGroupId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isCurrent() {
        return isCurrent == 1;
    }

    public boolean isRoam() {
        return isRoam == 1;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setIsRoam(int isRoam) {
        this.isRoam = isRoam;
    }

    public void setMaxMid(long maxMid) {
        this.maxMid = maxMid;
    }

    public void setMinMid(long minMid) {
        this.minMid = minMid;
    }

    public void setPreTalkGroupId(String preTalkGroupId) {
        this.preTalkGroupId = preTalkGroupId;
    }

    public void setTalkDatetime(long talkDatetime) {
        this.talkDatetime = talkDatetime;
    }

    public void setTalkGroupId(String talkGroupId) {
        this.talkGroupId = talkGroupId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}

package com.landaria.echatsdk.connect.model;

import com.landaria.echatsdk.model.BaseModel;

/**
 * Fields every message from the server carries, and the meaning of the bits of its bin flag.
 * <p>
 * bin bits: 0x01 no notification, 0x02 config message (stored per mt), 0x04 general chat message
 * (stored), 0x08 forward to an open chat screen, 0x10 push notification, 0x20 forward even to
 * another company's screen, 0x40 already delivered once (sync or roaming: store quietly),
 * 0x80 already pushed by the remote push service.
 */
public class BaseMessage extends BaseModel {

    public static final int BIN_NO_NOTIFY = 0x01;
    public static final int BIN_CONFIG = 0x02;
    public static final int BIN_GENERAL = 0x04;
    public static final int BIN_REAL_TIME_FORWARD = 0x08;
    public static final int BIN_PUSH = 0x10;
    public static final int BIN_FORCE_FORWARD = 0x20;
    public static final int BIN_DEDUPLICATE = 0x40;
    public static final int BIN_REMOTE_PUSHED = 0x80;

    private String mt;
    private int bin;
    private Long companyId;
    private Long mid;
    private Long tm;
    private String talkId;
    private int talkType;

    public static boolean isNoNotify(int bin) {
        return (bin & BIN_NO_NOTIFY) != 0;
    }

    public static boolean isConfig(int bin) {
        return (bin & BIN_CONFIG) != 0;
    }

    public static boolean isGeneral(int bin) {
        return (bin & BIN_GENERAL) != 0;
    }

    public static boolean isRealTimeForward(int bin) {
        return (bin & BIN_REAL_TIME_FORWARD) != 0;
    }

    public static boolean isPushNotification(int bin) {
        return (bin & BIN_PUSH) != 0;
    }

    public static boolean isForceForward(int bin) {
        return (bin & BIN_FORCE_FORWARD) != 0;
    }

    public static boolean isMessageDeduplicate(int bin) {
        return (bin & BIN_DEDUPLICATE) != 0;
    }

    public static boolean isRemotePushed(int bin) {
        return (bin & BIN_REMOTE_PUSHED) != 0;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public int getBin() {
        return bin;
    }

    public void setBin(int bin) {
        this.bin = bin;
    }

    public Long getCompanyId() {
        return companyId == null ? 0L : companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public Long getTm() {
        return tm;
    }

    public void setTm(Long tm) {
        this.tm = tm;
    }

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }
}

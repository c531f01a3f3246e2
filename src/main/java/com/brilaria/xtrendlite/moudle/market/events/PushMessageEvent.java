/*
 * Holds the fields of one push message. The send type is fixed at construction, while url, body,
 * online state and push record id are filled in afterwards through setters and stay null until
 * set.
 */
package com.brilaria.xtrendlite.moudle.market.events;

public class PushMessageEvent {
    private String url;
    private String body;
    private String onlineState;
    private String pushRecordId;
    /**
     * The only field given by the constructor, and it has no setter, so it cannot change after
     * creation.
     */
    private int sendType;

    /**
     * Push消息事件构造函数
     *
     * @param sendType 消息发送的类型
     */
    public PushMessageEvent(int sendType) {
        this.sendType = sendType;
    }

    public String getBody() {
        return body;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public String getUrl() {
        return url;
    }

    public int getSendType() {
        return sendType;
    }

    public String getPushRecordId() {
        return pushRecordId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public void setPushRecordId(String pushRecordId) {
        this.pushRecordId = pushRecordId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

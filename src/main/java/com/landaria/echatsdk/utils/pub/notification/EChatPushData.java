package com.landaria.echatsdk.utils.pub.notification;

/**
 * One new message for the chat notification of a company.
 */
public class EChatPushData {

    public final String title;
    public final String content;
    /** The company's chat name; the notification's title when the message has none. */
    public final String chatTitle;
    public final int companyId;
    public final long timestamp;
    /** Local path of a large icon, or empty. */
    public final String bigIconPath;
    /** The chat's unread count with this message. */
    public final int unreadCount;

    public EChatPushData(String title, String content, String chatTitle, int companyId, long timestamp,
                         String bigIconPath, int unreadCount) {
        this.title = title;
        this.content = content;
        this.chatTitle = chatTitle;
        this.companyId = companyId;
        this.timestamp = timestamp;
        this.bigIconPath = bigIconPath;
        this.unreadCount = unreadCount;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public int getCompanyId() {
        return companyId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

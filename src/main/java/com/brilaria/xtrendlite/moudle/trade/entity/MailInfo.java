/*
 * Keeps a message's box type and read status as int codes, which are compared with the constants
 * below.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * 站内信消息
 */
public class MailInfo implements Serializable {
    private int mailType;    // 站内信类型
    private int status;

    public static final int TYPE_INBOX = 1;
    public static final int TYPE_SENT = 2;

    public static final int STATUS_UNREAD = 1;
    /**
     * STATUS_READ is 0, the int default, so a MailInfo whose status was never set reads as read,
     * not unread.
     */
    public static final int STATUS_READ = 0;

    public int getMailType() {
        return mailType;
    }

    public int getStatus() {
        return status;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

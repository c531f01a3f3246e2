/*
 * A serializable, package-private holder for the last message content, a field named tm and an
 * unread count, all kept as strings.
 */
package com.brilaria.xtrendlite.entity.echat;

import java.io.Serializable;

class EChatUnReadMsgCountObj implements Serializable {
    protected String lastMsgContent;
    protected String tm;
    /**
     * The count is kept as text, so a caller must parse it before doing any arithmetic on it.
     */
    protected String unreadMsgCount;

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public String getTm() {
        return tm;
    }

    public String getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setUnreadMsgCount(String unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}

/*
 * Groups the replies of one feedback conversation with an avatar string; reply stays null until
 * setReply is called.
 */
package com.brilaria.xtrendlite.moudle.suggest.entity;

import java.io.Serializable;
import java.util.List;

public class SuggestReplyThread implements Serializable{
    /**
     * Type codes kept for callers; nothing in this class reads them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    String avatar;
    List<SuggestReply> reply;

    public String getAvatar() {
        return avatar;
    }

    public List<SuggestReply> getReply() {
        return reply;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setReply(List<com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply> reply) {
        this.reply = reply;
    }
}

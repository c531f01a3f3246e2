/*
 * Adds a content string and a hasEChat flag to the shared log fields; both can be set only through
 * setters, since no constructor takes them.
 */
package com.landaria.echatsdk.logs.model;

import androidx.annotation.Keep;

@Keep
public class CrashInfo extends BaseInfo {

    public String getContent() {
        return content;
    }

    public boolean isHasEChat() {
        return hasEChat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasEChat(boolean hasEChat) {
        this.hasEChat = hasEChat;
    }

    private String content;
    private boolean hasEChat;
}

/*
 * Carries one clicked link's URL from ConfirmDialog or ClickableLinkSpan to EventBus subscribers.
 */
package com.common.lib.pick.dialog;

public class UrlClickEvent {
    private String url;

    public UrlClickEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

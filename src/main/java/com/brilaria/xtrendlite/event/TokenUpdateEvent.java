/*
 * Holds a token, an apple id and a view page, all set by the constructor; the token and apple id
 * setters return the instance, so calls can be chained.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class TokenUpdateEvent implements Serializable {
    public static final String STATUS_YES = "1";
    public static final String STATUS_NO = "0";

    private String token;
    private String appleId;
    private String viewPage;

    public TokenUpdateEvent(String token, String appleId, String viewPage) {
        this.token = token;
        this.appleId = appleId;
        this.viewPage = viewPage;
    }

    public String getAppleId() {
        return appleId;
    }

    public String getToken() {
        return token;
    }

    public String getViewPage() {
        return viewPage;
    }

    public TokenUpdateEvent setAppleId(String appleId) {
        this.appleId = appleId;
        // TokenUpdateEvent.this is the same object as this, so both chaining setters behave alike.
        return TokenUpdateEvent.this;
    }

    public TokenUpdateEvent setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Returns void, so it must come last in a setter chain or be called on its own.
     */
    public void setViewPage(String viewPage) {
        this.viewPage = viewPage;
    }
}

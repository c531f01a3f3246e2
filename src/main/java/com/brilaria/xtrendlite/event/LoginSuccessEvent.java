/*
 * Holds login details: a token, plus optionally a user id, a flag for showing token expiry, an
 * error code and a tag. Three constructors fill different subsets of these, and every field has a
 * setter, so an instance can be completed or changed after it is built.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class LoginSuccessEvent implements Serializable {
    /**
     * userId and token are package-private, so same-package code can read or write them without
     * the accessors.
     */
    String userId;
    String token;
    private boolean showTokenExpire;
    private String expireErrorCode;
    private String tag;

    /**
     * Token only: userId, expireErrorCode and tag stay null, and showTokenExpire stays false.
     */
    public LoginSuccessEvent(String token) {
        this.token = token;
    }

    public LoginSuccessEvent(String userId, String token) {
        this.token = token;
        this.userId = userId;
    }

    /**
     * Leaves userId null, so call setUserId if it is needed alongside the expiry data.
     */
    public LoginSuccessEvent(String token, boolean showTokenExpire, String expireErrorCode, String tag) {
        this.token = token;
        this.showTokenExpire = showTokenExpire;
        this.expireErrorCode = expireErrorCode;
        this.tag = tag;
    }

    public String getExpireErrorCode() {
        return expireErrorCode;
    }

    public String getTag() {
        return tag;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isShowTokenExpire() {
        return showTokenExpire;
    }

    public void setExpireErrorCode(String expireErrorCode) {
        this.expireErrorCode = expireErrorCode;
    }

    public void setShowTokenExpire(boolean showTokenExpire) {
        this.showTokenExpire = showTokenExpire;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example token='null'.
        return "LoginSuccessEvent{" +
                "token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", showTokenExpire=" + showTokenExpire +
                ", expireErrorCode='" + expireErrorCode + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}

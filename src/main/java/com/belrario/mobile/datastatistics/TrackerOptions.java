package com.belrario.mobile.datastatistics;

/**
 * Settings that may change while the app runs: debug logging and the signed-in user's token.
 */
public class TrackerOptions {

    private boolean debug;
    private String userToken;

    public TrackerOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TrackerOptions setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getUserToken() {
        return userToken;
    }
}

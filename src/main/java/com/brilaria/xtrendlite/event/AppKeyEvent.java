/*
 * Holds one mutable app key string; the constructor stores it as given, null included, and the
 * setter replaces it.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class AppKeyEvent implements Serializable {
    private String appKey;

    public AppKeyEvent(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}

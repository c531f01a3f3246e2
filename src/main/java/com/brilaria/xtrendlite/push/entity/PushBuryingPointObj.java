package com.brilaria.xtrendlite.push.entity;

import java.io.Serializable;

/**
 * A push payload that names its analytics event: pushKey is logged when the push is handled (for
 * example for the startup-frame pushes, sendType 57 and 65). An empty key logs nothing.
 */
public class PushBuryingPointObj implements Serializable {

    private String pushKey;

    public String getPushKey() {
        return pushKey;
    }
}

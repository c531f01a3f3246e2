/*
 * Holds one log entry of action, time, source and extra text, rendered as readable multi-line text
 * by toString or as JSON by toJSON. The one- to three-argument constructors stamp the current time
 * from Utils.getLogTimeString, while the four-argument one keeps the time it is given. @Keep
 * preserves the field names that Gson writes as JSON keys.
 */
package com.landaria.echatsdk.logs.pub;

import androidx.annotation.Keep;

import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.logs.Utils;

@Keep
public class LogContent {

    private String time;

    private String action;

    private String from;

    private String extra;

    @Override
    public String toString() {
        // Two line breaks separate From from Extra, so Extra starts after a blank line; any field
        // left unset prints as null.
        return "Action: " + action + "\n" +
                "Time:" + time + "\n" +
                "From: " + from + "\n\n" +
                "Extra: " + extra;
    }

    /**
     * Leaves time unset, unlike the short constructors that stamp it.
     */
    public LogContent() {
    }

    public LogContent(String action) {
        this.time = Utils.getLogTimeString();
        this.action = action;
    }

    public LogContent(String action, String from) {
        this.time = Utils.getLogTimeString();
        this.action = action;
        this.from = from;
    }

    public LogContent(String action, String from, String extra) {
        this.time = Utils.getLogTimeString();
        this.action = action;
        this.from = from;
        this.extra = extra;
    }

    public LogContent(String time, String action, String from, String extra) {
        this.time = time;
        this.action = action;
        this.from = from;
        this.extra = extra;
    }

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }

    public String getFrom() {
        return from;
    }

    public String getTime() {
        return time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String toJSON() {
        return GsonUtils.toJson(this);
    }
}

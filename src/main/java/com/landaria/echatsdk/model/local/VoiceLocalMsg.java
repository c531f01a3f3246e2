package com.landaria.echatsdk.model.local;

/**
 * A voice message the visitor records, with its length in seconds.
 */
public class VoiceLocalMsg extends LocalMsg {

    private int duration;

    public VoiceLocalMsg() {
        super(2);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

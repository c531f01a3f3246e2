/*
 * Serializable pair of message text and a supportVoice flag that is false until set. The setters
 * return this, so both can be set in one chain.
 */
package app.model2;

import java.io.Serializable;

public class VoiceResult implements Serializable {

    private String msg;
    private boolean supportVoice;

    public String getMsg() {
        return msg;
    }

    public boolean getSupportVoice() {
        return supportVoice;
    }
    public VoiceResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public VoiceResult setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
        return this;
    }

}

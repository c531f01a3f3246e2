/*
 * Serializable reply holding a message and a supportVoice flag that is false by default. Both
 * setters return this for chaining.
 */
package app.model2;

import java.io.Serializable;

public class VoiceReply implements Serializable {


    private String msg;
    private boolean supportVoice;

    public String getMsg() {
        return msg;
    }

    public boolean getSupportVoice() {
        return supportVoice;
    }
    public VoiceReply setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public VoiceReply setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
        return this;
    }

}

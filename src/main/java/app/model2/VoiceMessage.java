package app.model2;

import java.io.Serializable;

public class VoiceMessage implements Serializable {

    private String msg;
    private boolean supportVoice;

    public String getMsg() {
        return msg;
    }

    public boolean getSupportVoice() {
        return supportVoice;
    }
    /**
     * Returns void, unlike setSupportVoice, so it cannot be chained.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VoiceMessage setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
        return this;
    }
}

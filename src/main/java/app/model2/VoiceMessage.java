package app.model2;

import java.io.Serializable;

public class VoiceMessage implements Serializable {

    private String msg;
    private boolean supportVoice;
    /** Text shown in a dialog once the code has been sent. */
    private String tips;
    /** Help text shown under the code field. */
    private String helpInfo;

    public String getMsg() {
        return msg;
    }

    public boolean getSupportVoice() {
        return supportVoice;
    }

    public String getTips() {
        return tips;
    }

    public String getHelpInfo() {
        return helpInfo;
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

package app.model;

import java.io.Serializable;

/**
 * Source-of-funds declaration state in the pending review: its status, whether the settings page
 * shows the entry (showStatus 1) and the text to show there.
 */
public class FundsSource implements Serializable {
    private int status;
    private int showStatus;
    private String content;

    public int getStatus() {
        return status;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getContent() {
        return content;
    }
}

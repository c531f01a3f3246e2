package app.model3;

import java.io.Serializable;

/**
 * One item of the profile review list (about you, contact data, documents ...): its type, review
 * status (1 needs the user, 10 done), texts, red-dot flag and the page that completes it.
 */
public class AuditList implements Serializable {
    private int type;
    private int status;
    private String title;
    private String desc;
    private int redDot;
    private String url;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getRedDot() {
        return redDot;
    }

    public String getUrl() {
        return url;
    }
}

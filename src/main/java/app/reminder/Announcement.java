package app.reminder;

import java.io.Serializable;

/**
 * An announcement or activity notice: title, sub title, link and creation time (epoch ms).
 */
public class Announcement implements Serializable {
    /** The notice's own id; the newest one seen is kept as the last id for the unread counts. */
    private long id;
    private String title;
    private String subTitle;
    private String url;
    private long createTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }
}

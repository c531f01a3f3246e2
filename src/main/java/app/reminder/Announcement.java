package app.reminder;

import java.io.Serializable;

/**
 * An announcement or activity notice: title, sub title, link and creation time (epoch ms).
 */
public class Announcement implements Serializable {
    private String title;
    private String subTitle;
    private String url;
    private long createTime;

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

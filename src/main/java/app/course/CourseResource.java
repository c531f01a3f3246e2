/*
 * Serializable title, url and buriedPointKey triple held in a CourseDetail's list; each accessor
 * reads or writes one field directly, and unset fields are null.
 */
package app.course;

import java.io.Serializable;

public class CourseResource implements Serializable {
    private String title, url, buriedPointKey;

    public String getBuriedPointKey() {
        return buriedPointKey;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBuriedPointKey(String buriedPointKey) {
        this.buriedPointKey = buriedPointKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

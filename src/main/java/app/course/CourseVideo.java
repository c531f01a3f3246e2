/*
 * Serializable video entry held in CourseBundle's video list, carrying a video url, title, images
 * string and buriedPointKey; each accessor maps to one field, and unset fields read as null.
 */
package app.course;

import java.io.Serializable;

public class CourseVideo implements Serializable {

    private String videoUrl, title, images, buriedPointKey;

    public String getBuriedPointKey() {
        return buriedPointKey;
    }

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBuriedPointKey(String buriedPointKey) {
        this.buriedPointKey = buriedPointKey;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

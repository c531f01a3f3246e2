/*
 * Holds the local paths and names of the video the visitor sends and of its thumbnail. The
 * constructor sets file type 3, the video type in LocalMsg's list. The setters store values
 * without checks.
 */
package com.landaria.echatsdk.model.local;

/**
 * A video the visitor sends, with its thumbnail.
 */
public class VideoLocalMsg extends LocalMsg {

    /**
     * Each of the four fields stays null until set. The video and the thumbnail each keep their
     * path and their name separately.
     */
    private String localVideoPath;
    private String localVideoName;
    private String localThumbnailPath;
    private String localThumbnailName;

    public VideoLocalMsg() {
        super(3);
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public String getLocalVideoName() {
        return localVideoName;
    }

    public void setLocalVideoName(String localVideoName) {
        this.localVideoName = localVideoName;
    }

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    public void setLocalThumbnailPath(String localThumbnailPath) {
        this.localThumbnailPath = localThumbnailPath;
    }

    public String getLocalThumbnailName() {
        return localThumbnailName;
    }

    public void setLocalThumbnailName(String localThumbnailName) {
        this.localThumbnailName = localThumbnailName;
    }
}

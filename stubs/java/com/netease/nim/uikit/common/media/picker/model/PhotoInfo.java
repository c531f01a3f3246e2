package com.netease.nim.uikit.common.media.picker.model;

import java.io.Serializable;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): one picked image file. */
public class PhotoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String absolutePath;
    private long size;

    public PhotoInfo() {
    }

    public PhotoInfo(String absolutePath, long size) {
        this.absolutePath = absolutePath;
        this.size = size;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

/*
 * Only the path, MIME type and add time are kept here, while the kit's GLImage also carries
 * details such as size, width and height.
 */
package com.netease.nim.uikit.common.media.imagepicker.model;

import java.io.Serializable;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): an image known to the picker. */
public class GLImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private final String mimeType;
    private final long addTime;

    private GLImage(Builder builder) {
        this.path = builder.path;
        this.mimeType = builder.mimeType;
        this.addTime = builder.addTime;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getAddTime() {
        return addTime;
    }

    public static class Builder {
        private String path;
        private String mimeType;
        private long addTime;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setAddTime(long addTime) {
            this.addTime = addTime;
            return this;
        }

        public GLImage build() {
            return new GLImage(this);
        }
    }
}

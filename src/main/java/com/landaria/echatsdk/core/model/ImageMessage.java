/*
 * Holds the images of a preview request and which one opens first; neither the list nor any Image
 * field has a setter in this class, so only current can be changed here.
 */
package com.landaria.echatsdk.core.model;

import com.landaria.echatsdk.model.BaseModel;

import java.util.List;

/**
 * The page's request to preview images: the images and the 1-based index of the one shown first.
 */
public class ImageMessage extends BaseModel {

    /**
     * 1-based: with three images and current 2, the second entry, at list index 1, is the one
     * shown first.
     */
    private int current;
    /**
     * Null until filled from outside this class; getUrls returns it as it is.
     */
    private List<Image> urls;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<Image> getUrls() {
        return urls;
    }

    public static class Image {
        private String smallImg;
        private String bigImg;
        private String sourceImg;
        private String fileName;
        private String identityKey;
        private String localFile;
        private int isOrignal;

        public String getSmallImg() {
            return smallImg;
        }

        public String getBigImg() {
            return bigImg;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getFileName() {
            return fileName;
        }

        public String getIdentityKey() {
            return identityKey;
        }

        public String getLocalFile() {
            return localFile;
        }

        public int getIsOrignal() {
            return isOrignal;
        }
    }
}

package com.landaria.echatsdk.imagebrowserlibrary.model;

/**
 * One image of the browser: the url (or local path) shown, the original's url, and whether the
 * one shown already is the original.
 */
public class ImageModel {

    private String currentUrl;
    private String originUrl;
    private String fileName;
    private String identityKey;
    private boolean originImage;

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public boolean isOriginImage() {
        return originImage;
    }

    public void setOriginImage(boolean originImage) {
        this.originImage = originImage;
    }
}

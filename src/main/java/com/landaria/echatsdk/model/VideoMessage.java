package com.landaria.echatsdk.model;

/**
 * A video the chat page asks to play: its remote url (and download url), or a local file.
 */
public class VideoMessage extends BaseModel {

    private String url;
    private String downloadUrl;
    private String localVideoPath;
    private String title;
    private String fileName;
    private String identityKey;

    public static VideoMessage parseObject(String json) {
        return BaseModel.parseObject(json, VideoMessage.class);
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIdentityKey() {
        return identityKey;
    }
}

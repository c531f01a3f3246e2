package com.landaria.echatsdk.download;

/**
 * Facts of a finished or running download.
 */
public class Extra {

    String url;
    String tag;
    String fileMD5;
    long totalBytes;
    String mimeType;

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    /**
     * MD5 of the downloaded file (hex), null before it finished.
     */
    public String getFileMD5() {
        return fileMD5;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getMimeType() {
        return mimeType;
    }
}

/*
 * An image message's data, created with file type 1, the image type in LocalMsg's list, along with
 * the fresh random clientFileId that LocalMsg assigns. After the upload, the source, small and big
 * image URLs and their lengths are filled in through plain setters that check nothing. Until set,
 * every string is null and every number is 0.
 */
package com.landaria.echatsdk.model.local;

/**
 * An image the visitor sends; once uploaded it carries the server's image URLs and sizes.
 */
public class ImageLocalMsg extends LocalMsg {

    /**
     * The three image URLs each pair with one of the three length fields below, in the same order.
     */
    private String sourceImg;
    private String smallImg;
    private String bigImg;
    private long sourceLenth;
    private long smallLenth;
    private long bigLenth;
    private long staffId;
    private String staffNickName;
    private long tm;
    private long mid;

    /**
     * Passing 1 fixes the file type. getFileType has no setter, so it cannot change later.
     */
    public ImageLocalMsg() {
        super(1);
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public long getSourceLenth() {
        return sourceLenth;
    }

    public void setSourceLenth(long sourceLenth) {
        this.sourceLenth = sourceLenth;
    }

    public long getSmallLenth() {
        return smallLenth;
    }

    public void setSmallLenth(long smallLenth) {
        this.smallLenth = smallLenth;
    }

    public long getBigLenth() {
        return bigLenth;
    }

    public void setBigLenth(long bigLenth) {
        this.bigLenth = bigLenth;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public String getStaffNickName() {
        return staffNickName;
    }

    public void setStaffNickName(String staffNickName) {
        this.staffNickName = staffNickName;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}

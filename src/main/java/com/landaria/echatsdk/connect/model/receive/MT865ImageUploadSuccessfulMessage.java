/*
 * Carries the mt 865 reply for an image the visitor uploaded. It holds the client's file id, the
 * server's file identity and name, three image copies (source, small, big) each with its own
 * length, and the staff member's id and nickname. It adds nothing to BaseMessage's common fields
 * but these values, and each getter returns what its setter stored, unchanged.
 */
package com.landaria.echatsdk.connect.model.receive;

import com.landaria.echatsdk.connect.model.BaseMessage;

/**
 * mt 865: an image the visitor sent is uploaded; the server's copies in three sizes.
 */
public class MT865ImageUploadSuccessfulMessage extends BaseMessage {

    /**
     * Kept as its own String next to fileIdentity, so the client's id and the server's id of the
     * same image stay apart.
     */
    private String clientFileId;
    private String fileIdentity;
    private String fileName;
    private String sourceImg;
    /**
     * Each copy pairs a String with a primitive long: sourceLenth belongs to sourceImg, smallLenth
     * to smallImg and bigLenth to bigImg. A length that is never set reads 0, not null.
     */
    private long sourceLenth;
    private String smallImg;
    private long smallLenth;
    private String bigImg;
    private long bigLenth;
    /**
     * A primitive long, so it reads 0 when never set, unlike BaseMessage's Long companyId, whose
     * getter turns null into 0L.
     */
    private long staffId;
    private String staffNickName;

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getFileIdentity() {
        return fileIdentity;
    }

    public void setFileIdentity(String fileIdentity) {
        this.fileIdentity = fileIdentity;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public long getSourceLenth() {
        return sourceLenth;
    }

    public void setSourceLenth(long sourceLenth) {
        this.sourceLenth = sourceLenth;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public long getSmallLenth() {
        return smallLenth;
    }

    public void setSmallLenth(long smallLenth) {
        this.smallLenth = smallLenth;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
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
}

package com.landaria.echatsdk.model.local;

import com.landaria.echatsdk.model.BaseModel;

/**
 * A media message the visitor sends, kept as the data of its chat message until its file is uploaded: the file's type (1 image, 2 voice, 3 video, 4 file), where it is, its send status (0 waiting, 1 sent, 2 sending, 3 failed) and upload progress.
 */
public abstract class LocalMsg extends BaseModel {

    private int fileType;
    private String visitorId;
    private Integer companyId;
    private String clientFileId;
    private String identityKey;
    private int msgType;
    private int sendStatus;
    private int progress;
    private String fileName;
    private String localFile;
    private boolean order;
    private boolean otherProcess;

    protected LocalMsg(int fileType) {
        this.fileType = fileType;
        // The message's own id, by which its stored row and the server's confirmation find it.
        this.clientFileId = java.util.UUID.randomUUID().toString();
    }

    public int getFileType() {
        return fileType;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean isOtherProcess() {
        return otherProcess;
    }

    public void setOtherProcess(boolean otherProcess) {
        this.otherProcess = otherProcess;
    }
}

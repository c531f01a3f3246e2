package com.landaria.echatsdk.connect.model.send;

import com.landaria.echatsdk.model.BaseModel;

/**
 * A message the visitor sends over the connection. The fields are public because the send path
 * reads isSave, isResend and bridgeMsgId and clears them before the message goes out, so the
 * server never sees them (Gson leaves null fields out).
 */
public class SendMessage extends BaseModel {

    /** The message's code, e.g. "109". */
    public String et;

    public Long companyId;

    /** 1: store the message locally when it is sent. */
    public Integer isSave;

    /** 1: the message is sent again; it is already stored. */
    public Integer isResend;

    /** The page's id of the message, echoed in the send callback. */
    public String bridgeMsgId;

    public SendMessage() {
    }

    public SendMessage(String et) {
        this.et = et;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setIsSave(Integer isSave) {
        this.isSave = isSave;
    }

    public void setIsResend(Integer isResend) {
        this.isResend = isResend;
    }

    public void setBridgeMsgId(String bridgeMsgId) {
        this.bridgeMsgId = bridgeMsgId;
    }
}

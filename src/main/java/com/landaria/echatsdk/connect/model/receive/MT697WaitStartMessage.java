package com.landaria.echatsdk.connect.model.receive;

import com.landaria.echatsdk.connect.model.BaseMessage;

/**
 * mt 697: the visitor queues for a staff member.
 */
public class MT697WaitStartMessage extends BaseMessage {

    private int sendStatus;

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}

/*
 * Serializable record of an SMS code send, holding message data, phone, telephone code and send
 * time. All four are set through chained setters that return this.
 */
package app.model2;

import java.io.Serializable;

public class SmsCodeRequest implements Serializable {
    private String dataMsg;
    private String phone;
    /**
     * Stays 0 until setSendSmsTime is called, and its unit is whatever the callers pass in.
     */
    private long sendSmsTime;
    private String telCode;

    public String getDataMsg() {
        return dataMsg;
    }

    public String getPhone() {
        return phone;
    }

    public long getSendSmsTime() {
        return sendSmsTime;
    }

    public String getTelCode() {
        return telCode;
    }


    public SmsCodeRequest setDataMsg(String dataMsg) {
        this.dataMsg = dataMsg;
        return this;
    }

    public SmsCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SmsCodeRequest setSendSmsTime(long sendSmsTime) {
        this.sendSmsTime = sendSmsTime;
        return this;
    }

    public SmsCodeRequest setTelCode(String telCode) {
        this.telCode = telCode;
        return this;
    }
}

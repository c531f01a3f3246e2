/*
 * Carries the result data of one withdrawal: an int status and an int ewalltType code, together
 * with a name, a picture string, a failure reason and an email. Nothing here interprets the two
 * codes; they are stored and returned unchanged, and every setter returns void.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

/**
 * 提现结果
 */
public class WithdrawResult implements Serializable {
    private String ewalltName;
    private String pic;
    /**
     * Defaults to 0 when never set, so an unset status reads the same as a status of 0.
     */
    private int status;
    /**
     * May be null; nothing here ties it to the value of status.
     */
    private String failReason;
    private int ewalltType;
    private String email;

    public String getEmail() {
        return email;
    }

    public String getEwalltName() {
        return ewalltName;
    }

    public int getEwalltType() {
        return ewalltType;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEwalltName(String ewalltName) {
        this.ewalltName = ewalltName;
    }

    public void setEwalltType(int ewalltType) {
        this.ewalltType = ewalltType;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Serializable voucher entry with a title, amount, remark, expiry, type and voucher ids, an
 * expiring amount and a selection flag. Amounts stay as strings. The select flag is the only field
 * given an initial value, so a fresh voucher starts unselected. CreditInfo holds lists of these.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class Voucher implements Serializable {

    private String title;
    private String amount;
    private String remark;
    /**
     * A boxed Long, so it can be null; unboxing a null into a long throws a NullPointerException.
     */
    private Long expireDate;
    private String typeId;
    private String voucherId;
    private String expireAmt;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select = false;

    /**
     * The explicit no-argument constructor leaves every field except select at its default.
     */
    public Voucher() {
    }

    public String getAmount() {
        return amount;
    }

    public String getExpireAmt() {
        return expireAmt;
    }

    public Long getExpireDate() {
        return expireDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpireAmt(String expireAmt) {
        this.expireAmt = expireAmt;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}

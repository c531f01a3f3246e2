/*
 * Carries the text and ids for one order-related alert: title, content, button text, link, warning
 * message, credit text, and order, copy-order and user ids. Only type is an int. It defaults to 0,
 * so it matches none of the KIND constants until set. Each accessor reads or writes one field with
 * no checks.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * Plain Serializable holder. It appears as OrderResult.orderAfter and
 * OrderDialogObj.alertData.
 */
public class OrderAlertData implements Serializable {

    /**
     * KIND_ONE to KIND_THREE are 1, 2 and 3, so the default 0 of type has no named value.
     */
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    /**
     * Every text field starts null, so code that shows one must allow for that.
     */
    private String btnText;
    private String content;
    /**
     * A second id stored beside orderId; the two are set separately and not compared.
     */
    private String copyOrderId;
    private String credit;  // 最高权益、可领取权益、领取权益、获得权益
    private String link;
    private String orderId;         // 订单号
    private String title;
    private int type;               // 类型
    private String userId;
    private String warningMsg;


    public String getBtnText() {
        return btnText;
    }

    public String getContent() {
        return content;
    }

    public String getCopyOrderId() {
        return copyOrderId;
    }

    public String getCredit() {
        return credit;
    }

    public String getLink() {
        return link;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyOrderId(String copyOrderId) {
        this.copyOrderId = copyOrderId;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

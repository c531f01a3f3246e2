/*
 * Serializable data holder for one dialog: its text, an amount to show, two button labels, a jump
 * link and a status code, with plain getters and setters.
 */
package app.credit;

import java.io.Serializable;

public class DialogInfo implements Serializable {
    //status 的取值
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    //文字
    private String content;
    //提示金额
    private String amount;
    //按钮1
    private String btnOneMsg;
    //按钮2
    private String btnTwoMsg;
    //跳转链接
    private String btnUrl;
    //状态码
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getBtnOneMsg() {
        return btnOneMsg;
    }

    public String getBtnTwoMsg() {
        return btnTwoMsg;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBtnOneMsg(String btnOneMsg) {
        this.btnOneMsg = btnOneMsg;
    }

    public void setBtnTwoMsg(String btnTwoMsg) {
        this.btnTwoMsg = btnTwoMsg;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any int is stored as given; nothing checks it against the CODE_0 to CODE_5 values declared
     * above.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

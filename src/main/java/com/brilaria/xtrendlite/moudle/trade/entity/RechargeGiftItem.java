/*
 * Holds one recharge gift entry: amounts and extra credit as strings, an image, button text,
 * countdown and end times, product code, currency and symbol, link, title, description list and
 * remark, plus int status and type. The KIND, STATE and MODE groups are plain int values for
 * comparing against those ints. Four setters return this and the rest return void, so a chain can
 * use only setImage, setAddAmount, setAddSumAmount and setBtnText.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeGiftItem implements Serializable {

    /**
     * KIND values are 0, 1, 2, 3 and 5; there is no 4.
     */
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FIVE = 5;
    public static final int KIND_ZERO = 0;


    /**
     * An unset int field is 0 and so equals STATE_ZERO, KIND_ZERO and MODE_ZERO alike, which makes
     * an unset value look the same as an explicit zero.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_ZERO = 0;

    /**
     * Only the modes 0 and 2 are named.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_TWO = 2;

    /**
     * The first seven fields are private; from giftCountdownTime on, fields have package access,
     * so code in this package can change them without the setters.
     */
    private String addAmount;
    private String addAmountEndTime;
    private String extraCredit;
    /**
     * Countdown and end times are plain strings, so their format is left to whoever reads them.
     */
    String giftCountdownTime;
    private String image;
    private String addSumAmount;
    private String btnText;
    String productCode;
    String amount;
    String currency;
    String currencySymbol;
    String rechargeAmount;
    int status;
    String link;
    String title;
    /**
     * Stored and returned by reference, so changes to the caller's list show up here.
     */
    List<String> descList;
    int type;
    String remark;


    public void setExtraCredit(String extraCredit) {
        this.extraCredit = extraCredit;
    }

    public void setGiftCountdownTime(String giftCountdownTime) {
        this.giftCountdownTime = giftCountdownTime;
    }

    /**
     * Can start a chain, e.g. new
     * RechargeGiftItem().setImage(url).setBtnText(text).setAddAmount(a); appending setTitle ends
     * the chain because it returns void.
     */
    public RechargeGiftItem setImage(String image) {
        this.image = image;
        return this;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddAmount() {
        return addAmount;
    }

    public String getAddAmountEndTime() {
        return addAmountEndTime;
    }

    public String getAddSumAmount() {
        return addSumAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<String> getDescList() {
        return descList;
    }

    public String getExtraCredit() {
        return extraCredit;
    }

    public String getGiftCountdownTime() {
        return giftCountdownTime;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public RechargeGiftItem setAddAmount(String addAmount) {
        this.addAmount = addAmount;
        return this;
    }

    public void setAddAmountEndTime(String addAmountEndTime) {
        this.addAmountEndTime = addAmountEndTime;
    }

    public RechargeGiftItem setAddSumAmount(String addSumAmount) {
        this.addSumAmount = addSumAmount;
        return this;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public RechargeGiftItem setBtnText(String btnText) {
        this.btnText = btnText;
        return this;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDescList(List<String> descList) {
        this.descList = descList;
    }
}

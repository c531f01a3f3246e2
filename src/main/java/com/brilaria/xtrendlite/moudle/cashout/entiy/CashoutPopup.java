/*
 * Carries a RechargeDialog body and its RechargeDialogButton list together with a subtitle, a
 * remark, an int environment value, a CashoutFeeResult, a list of record id strings, an int auto
 * value and two boolean flags. An instance is either constructed empty and filled by setters, or
 * constructed with body and buttons and the rest set later. No logic runs here; every getter
 * returns the stored field as it is.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton;

import java.io.Serializable;
import java.util.List;

public class CashoutPopup implements Serializable {

    /**
     * Fixed at 0 here, while CashoutRecord defines its own DEFAULT_FLAG as 1, so qualify the name
     * with the class when using it.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * These five fields have no access modifier, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    RechargeDialog body;
    List<RechargeDialogButton> buttons;
    int bussinessEnv;
    String subTitle;
    String remark;
    private CashoutFeeResult splitCashoutDialogObj;
    private List<String> fundsRecordIds;

    private boolean isSofort;
    private int auto;
    private boolean useOuterLayer;


    /**
     * Leaves every field at its default: null references, 0 for auto and bussinessEnv, false for
     * both flags.
     */
    public CashoutPopup() {

    }

    /**
     * Sets only body and buttons; every other field stays at its default until its setter is
     * called.
     */
    public CashoutPopup(RechargeDialog body, List<RechargeDialogButton> buttons) {
        this.body = body;
        this.buttons = buttons;
    }

    public int getAuto() {
        return auto;
    }

    public RechargeDialog getBody() {
        return body;
    }

    public int getBussinessEnv() {
        return bussinessEnv;
    }

    public List<RechargeDialogButton> getButtons() {
        return buttons;
    }

    public List<String> getFundsRecordIds() {
        return fundsRecordIds;
    }

    public String getRemark() {
        return remark;
    }

    public CashoutFeeResult getSplitCashoutDialogObj() {
        return splitCashoutDialogObj;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSofort() {
        return isSofort;
    }

    public boolean isUseOuterLayer() {
        return useOuterLayer;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setBody(RechargeDialog body) {
        this.body = body;
    }

    public void setBussinessEnv(int bussinessEnv) {
        this.bussinessEnv = bussinessEnv;
    }

    public void setButtons(List<RechargeDialogButton> buttons) {
        this.buttons = buttons;
    }

    public void setFundsRecordIds(List<String> fundsRecordIds) {
        this.fundsRecordIds = fundsRecordIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only this setter, setSplitCashoutDialogObj and setUseOuterLayer return this; the other
     * setters return void, so a chained call can use only these three.
     */
    public CashoutPopup setSofort(boolean sofort) {
        isSofort = sofort;
        return this;
    }

    public CashoutPopup setSplitCashoutDialogObj(CashoutFeeResult splitCashoutDialogObj) {
        this.splitCashoutDialogObj = splitCashoutDialogObj;
        return this;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public CashoutPopup setUseOuterLayer(boolean useOuterLayer) {
        this.useOuterLayer = useOuterLayer;
        return this;
    }
}

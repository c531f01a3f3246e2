/*
 * Collects the typed email, phone, dialling code and SMS code in one serializable object. It also
 * holds the SMS countdown timing, the source and handling type codes and several display flags.
 * Every setter returns this, so a caller can fill one in with a single chain of calls. Nothing is
 * checked or derived here: each getter returns exactly what was last set, or the field default.
 */
package com.brilaria.xtrendlite.entity.me;

import java.io.Serializable;

import app.model2.NoviceRegister;

/**
 * 绑定邮箱、手机需要传递的参数
 */
public class BindEmailPhoneReqObj implements Serializable {

    /**
     * Both type codes start at -1 rather than 0, so a reader can tell an unset value from any code
     * that was assigned.
     */
    private int sourceType = -1;
    private int otherHandleType = -1;

    /**
     * A boxed Integer, so it stays null until setLimitCountry is called.
     */
    private Integer limitCountry;

    private String inputEmailText;
    private String inputPhoneText;
    private String inputTelCode;
    private String inputSmsCode;

    /**
     * Held as a String rather than a boolean, so callers compare whatever text was set. It is null
     * by default.
     */
    private String isFinishEmailOrPhone;

    /**
     * Both timing values default to 0 and are stored as given. This class does not compare them
     * with the current time.
     */
    private long lastClickSmsCodeTime;
    private long lastMillisUntilFinished;
    /**
     * These boolean flags default to false until their setters are called.
     */
    private boolean enableBackOperate;
    private boolean removeBackAndCust; // 是否移除返回和客服

    private boolean isShowTokenPwdDialog; // 是否展示token 密码输入窗口

    private boolean hideBindSuccessView; // 是否隐藏绑定成功视图

    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter. It defaults to null.
     */
    NoviceRegister noviceRegister;


    public String getInputEmailText() {
        return inputEmailText;
    }

    public String getInputPhoneText() {
        return inputPhoneText;
    }

    public String getInputSmsCode() {
        return inputSmsCode;
    }

    public String getInputTelCode() {
        return inputTelCode;
    }

    public String getIsFinishEmailOrPhone() {
        return isFinishEmailOrPhone;
    }

    public long getLastClickSmsCodeTime() {
        return lastClickSmsCodeTime;
    }

    public long getLastMillisUntilFinished() {
        return lastMillisUntilFinished;
    }

    public Integer getLimitCountry() {
        return limitCountry;
    }

    public NoviceRegister getNoviceRegister() {
        return noviceRegister;
    }

    public int getOtherHandleType() {
        return otherHandleType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isEnableBackOperate() {
        return enableBackOperate;
    }

    public boolean isHideBindSuccessView() {
        return hideBindSuccessView;
    }

    public boolean isRemoveBackAndCust() {
        return removeBackAndCust;
    }

    public boolean isShowTokenPwdDialog() {
        return isShowTokenPwdDialog;
    }

    public BindEmailPhoneReqObj setEnableBackOperate(boolean enableBackOperate) {
        this.enableBackOperate = enableBackOperate;
        return this;
    }

    public BindEmailPhoneReqObj setHideBindSuccessView(boolean hideBindSuccessView) {
        this.hideBindSuccessView = hideBindSuccessView;
        return this;
    }

    public BindEmailPhoneReqObj setInputEmailText(String inputEmailText) {
        this.inputEmailText = inputEmailText;
        return this;
    }

    public BindEmailPhoneReqObj setInputPhoneText(String inputPhoneText) {
        this.inputPhoneText = inputPhoneText;
        return this;
    }

    public BindEmailPhoneReqObj setInputSmsCode(String inputSmsCode) {
        this.inputSmsCode = inputSmsCode;
        return this;
    }

    public BindEmailPhoneReqObj setInputTelCode(String inputTelCode) {
        this.inputTelCode = inputTelCode;
        return this;
    }

    public BindEmailPhoneReqObj setIsFinishEmailOrPhone(String isFinishEmailOrPhone) {
        this.isFinishEmailOrPhone = isFinishEmailOrPhone;
        return this;
    }

    public BindEmailPhoneReqObj setLastClickSmsCodeTime(long lastClickSmsCodeTime) {
        this.lastClickSmsCodeTime = lastClickSmsCodeTime;
        return this;
    }

    public BindEmailPhoneReqObj setLastMillisUntilFinished(long lastMillisUntilFinished) {
        this.lastMillisUntilFinished = lastMillisUntilFinished;
        return this;
    }

    public BindEmailPhoneReqObj setLimitCountry(Integer limitCountry) {
        this.limitCountry = limitCountry;
        return this;
    }

    public BindEmailPhoneReqObj setNoviceRegister(NoviceRegister noviceRegister) {
        this.noviceRegister = noviceRegister;
        return this;
    }

    public BindEmailPhoneReqObj setOtherHandleType(int otherHandleType) {
        this.otherHandleType = otherHandleType;
        return this;
    }

    public BindEmailPhoneReqObj setRemoveBackAndCust(boolean removeBackAndCust) {
        this.removeBackAndCust = removeBackAndCust;
        return this;
    }

    /**
     * The setter name drops the field's is prefix, while the getter keeps it as
     * isShowTokenPwdDialog.
     */
    public BindEmailPhoneReqObj setShowTokenPwdDialog(boolean showTokenPwdDialog) {
        isShowTokenPwdDialog = showTokenPwdDialog;
        return this;
    }

    /**
     * Any int is accepted; the value is not checked against a known set of source codes.
     */
    public BindEmailPhoneReqObj setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }
}

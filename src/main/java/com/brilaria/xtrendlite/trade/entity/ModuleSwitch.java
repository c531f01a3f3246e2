/*
 * Holds the app's server-driven feature switches and display settings, most of them int flags
 * where 1 means on, plus some strings such as currency codes, symbols and links. Each static
 * helper calls getModuleSwitch to fetch whatever instance the startup configuration currently
 * holds, tests a single field and returns a fixed fallback when no configuration or no switch
 * object is available. Nothing is cached here, so a helper's answer changes as soon as the startup
 * configuration holds a different object. The instance getters and setters are for the code that
 * fills or reads one specific object. saveTradingMode is separate: it writes to shared preferences
 * and touches no field.
 */
package com.brilaria.xtrendlite.trade.entity;

import android.app.Activity;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;

import java.io.Serializable;

/**
 * The static helpers never read `this`; they always go through getModuleSwitch, so which instance
 * a caller holds does not affect their results.
 */
public class ModuleSwitch implements Serializable {
    /**
     * Values of registerJumpType; registerJumpType() returns REGISTER_JUMP_TYPE_AY when no
     * configuration is loaded.
     */
    public static final int REGISTER_JUMP_TYPE_AY = 1;
    public static final int REGISTER_JUMP_TYPE_QUICK = 2;

    /**
     * Compared with afterRegister through equals() in isAfterRegister, with the constant first, so
     * a null afterRegister simply gives false.
     */
    public static final String AFTER_REGISTER_ABOUT = "1";
    /**
     * The two ints saveTradingMode stores under "tradingMode": 1 for quick mode, 0 otherwise.
     */
    public static final int ONE_CLICK_TRADE_OPEN = 1;
    public static final int ONE_CLICK_TRADE_CLOSE = 0;

    /**
     * Starts at 1, so unless it is set otherwise, isShowMT4Transfer returns true whenever a
     * configuration is present.
     */
    private int mt4Transfer = 1;
    /**
     * Public and also readable through getTradingFloor; it starts as the string "1".
     */
    public String tradingFloor = "1";
    // 交易模式：0：普通模式，1：快捷交易模式
    private int tradingMode;
    private int ibApply = 0;
    /**
     * Read in two ways: isMineVerifyType tests it against 1, while getNetBaseMachineVerifyType
     * returns the raw value, or 0 when no configuration is loaded.
     */
    private int machineVerifyType;
    /**
     * Read by isNotVisitorMode, which is true only when this field is 1.
     */
    private int forciblyRegister;
    private int h5local;
    // 注册后的跳转方式
    private int registerJumpType;
    private int registerAllowClose;

    private String modeDistribution;
    /**
     * Read through getNotReadCountSwitch by isShowReadCount.
     */
    private int notReadCountSwitch;

    private int midCashbackEntrance;
    private int topCashbackEntrance;
    private String cashbackEntranceUrl;
    /**
     * One of the three fields the constructor sets.
     */
    private int bannerIconShowStatus;

    private int cashActivateStatus;

    /**
     * Compared as a string, not an int; only the exact value "1" makes isAfterRegister true.
     */
    public String afterRegister;
    public int welcomeBanner;
    public int noviceEffortStatus;

    private int rankShowStatus;

    private int educationCenterShowStatus;

    private int quotationShowStatus;
    private int fbShare;
    private int activityStatus;

    private String uuid;

    private String captchaId;
    /**
     * Returned by getCheckSimUrlCaptcha, which gives "" only when no configuration exists; if a
     * configuration exists but this field is unset, it returns null.
     */
    private String captchaCheckImgUrl;
    // 签到开关
    private int singInStatus;
    // 转盘的开关
    private int dialLotteryStatus;
    // 任务开关
    private int taskStatus;
    private String unLoginAmount;
    private int unLoginDeviceRecord;
    /**
     * Drives marketQuickModelNewStyle, which is true only for the value 1.
     */
    private int optionIcon;
    private String ossBucketName;
    private int xsxt;
    private String androidGoogleRecaptchaId;
    private int googleReCaptcha;
    /**
     * Returned raw by getNeteaseCheckModelType. Without a configuration that method returns 1;
     * with a configuration that leaves this field unset it returns 0.
     */
    private int wyDunModelType;
    private int aboutYou;
    private int aboutYouV2;
    //交易点差Control
    private String tradeSpreadStatus;
    /**
     * Stored as a string; finishBubbleGuideStatus is true only when it equals "1".
     */
    private String bubbleGuideStatus;
    private String touristCurrency;
    private String fundsCurrency;
    // 货币代码
    private String currency;
    private String touristCurrencySymbol;
    // 资金币种符号
    private String fundsCurrencySymbol;
    //货币符号
    private String currencySymbol;
    //加入链接
    private int insertPostLink;
    //获取邀请好友的按钮是否显示
    private String showInviteBtn;
    private String ibProfileUrl;
    private int ibInviteeShow;
    // 本地充值方式
    private int localRechargeBtn;
    private int afbnLogin;

    private int googleLogin;
    private int indexRechargeTab;
    private int welfareArea;
    private int welfareUser;
    // 用户是否使用netty
    private int useNettyCloseTrade;
    /**
     * Unlike most flags, this one is tested against 0 by isHomeStyleOld.
     */
    private int indexStyle;

    private int calendarTab;
    // 用户充值版本
    private int rechargeVersion;
    private int oneClickCreate;
    /**
     * The count and rate pairs for one-click create and close are returned unchanged by their
     * static getters. Without a configuration the counts fall back to 0 and the rates to "".
     */
    private int oneClickCreateCount;
    private String oneClickCreateRate;

    private int oneClickClose;
    private int oneClickCloseCount;
    private String oneClickCloseRate;

    private int inviteStatus;
    private String newHandProtocol;
    private int newHandProcess;
    /**
     * Read by isShowAppleLogin.
     */
    private int applyLogin;
    private String guideStep;

    /**
     * Sets only three fields. Every other field keeps the Java default (0 or null) or its
     * initializer, such as mt4Transfer = 1, tradingFloor = "1" or ibApply = 0.
     */
    public ModuleSwitch(int bannerIconShowStatus, int forciblyRegister, int registerAllowClose) {
        this.bannerIconShowStatus = bannerIconShowStatus;
        this.forciblyRegister = forciblyRegister;
        this.registerAllowClose = registerAllowClose;
    }

    /**
     * The same pattern as most helpers below: fetch the current switch, return false if there is
     * none, otherwise test the field against 1.
     */
    public static boolean isShowInvite(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.inviteStatus==1;
    }

    public static boolean isShowTask() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.taskStatus== 1;
    }

    /**
     * Reads through the getter rather than the field. Because mt4Transfer starts at 1, this
     * returns true unless the loaded switch sets it to some other value.
     */
    public static boolean isShowMT4Transfer() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.getMt4Transfer() == 1;
    }

    /**
     * Returns 0 without a configuration; otherwise it returns the stored count even if that is 0.
     */
    public static int getOneClickCloseCount() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return 0;
        return moduleSwitch.oneClickCloseCount;
    }

    /**
     * The fallback "" applies only when there is no configuration. If a configuration exists but
     * the rate was never set, the result is null, so callers that parse it should check for null.
     */
    public static String getOneClickCloseRate() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return "";
        return moduleSwitch.oneClickCloseRate;
    }

    public static int getOneClickCreateCount() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return 0;
        return moduleSwitch.oneClickCreateCount;
    }

    public static String getOneClickCreateRate() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return "";
        return moduleSwitch.oneClickCreateRate;
    }

    public static boolean isOneClickCreate(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.oneClickCreate == 1;
    }

    public static boolean isOneClickClose(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.oneClickClose== 1;
    }

    /**
     * Because an unset int is 0, a configuration that never sets indexStyle reads as the old style
     * (true). With no configuration at all the result is false.
     */
    public static boolean isHomeStyleOld(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.indexStyle == 0;
    }

    public static boolean isMineVerifyType() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.machineVerifyType == 1;
    }

    /**
     * Always returns true; it does not consult any configuration.
     */
    public static boolean getNotAward() {
        return true;
    }

    public static boolean marketQuickModelNewStyle() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.optionIcon == 1;
    }

    public static boolean isUseNettyCloseTrade(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return false;
        return moduleSwitch.useNettyCloseTrade == 1;
    }

    /**
     * The fallback here is 1, not 0. For example, no configuration gives 1, while a configuration
     * whose wyDunModelType is unset gives 0.
     */
    public static int getNeteaseCheckModelType(){
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return 1;
        return moduleSwitch.getWyDunModelType();
    }

    /**
     * Always returns true, whatever tradingMode holds or saveTradingMode has stored.
     */
    public static boolean isQuickMode() {
        return true;
    }

    /**
     * Writes 1 or 0 under key "tradingMode" in the private "trade" preferences. apply() updates
     * the in-memory preferences at once and saves to disk in the background. No field of any
     * ModuleSwitch changes, and isQuickMode does not read this value.
     */
    public static void saveTradingMode(boolean isQuick) {
        MyApplication.getInstance().getSharedPreferences("trade", Activity.MODE_PRIVATE)
                .edit().putInt("tradingMode", isQuick ? ModuleSwitch.ONE_CLICK_TRADE_OPEN : ModuleSwitch.ONE_CLICK_TRADE_CLOSE).apply();
    }

    /**
     * Without a configuration the result is REGISTER_JUMP_TYPE_AY (1); with one it is the raw
     * field, which may be 0 or any other number the configuration supplied.
     */
    public static int registerJumpType() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        if (moduleSwitch == null) return REGISTER_JUMP_TYPE_AY;
        return moduleSwitch.registerJumpType;
    }

    /**
     * Written as a single expression but behaves like the if-null-return-false helpers: null gives
     * false, otherwise the flag must equal 1.
     */
    public static boolean registerAllowClose() {
        ModuleSwitch moduleSwitch = getModuleSwitch();
        return moduleSwitch != null && moduleSwitch.registerAllowClose == 1;
    }

    public static boolean isShowTopCashbackEntrance(){
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.topCashbackEntrance == 1;
    }

    public static boolean isShowMidCashbackEntrance(){
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.midCashbackEntrance == 1;
    }

    public static boolean isShowBannerIcon(){
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.bannerIconShowStatus == 1;
    }


    /**
     * Visitor mode is off only when forciblyRegister is 1; a missing configuration also gives
     * false here, meaning visitor mode is treated as on.
     */
    public static boolean isNotVisitorMode() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.forciblyRegister == 1;
    }

    public static boolean showActivityStatus() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.activityStatus == 1;
    }

    /**
     * Returns "" only when there is no configuration; a configuration without a bucket name
     * returns null.
     */
    public static String getOssBucketNameStr() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj != null) {
            return switchObj.getOssBucketName();
        }
        return "";
    }

    public static boolean isXsxt() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.xsxt == 1;
    }

    public static boolean isH5local() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.getH5local() == 1;
    }

    public static boolean isLocalRechargeBtnMainTab() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.localRechargeBtn == 1;
    }

    public static boolean isShowRechargeTab() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.indexRechargeTab == 1;
    }

    public static boolean isShowCalendarTab() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.calendarTab == 1;
    }

    public static boolean isNewRechargeVersion() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.rechargeVersion == 1;
    }

    /**
     * Same test as the instance method newHandStatus: true only when newHandProcess is 1.
     */
    public static boolean isNoviceFinish() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.newHandProcess == 1;
    }

    public static boolean isShowSingIn() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.singInStatus == 1;
    }

    public static boolean isShowLottery() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.dialLotteryStatus == 1;
    }

    /**
     * "" fallback without a configuration; otherwise the stored URL, which may be null.
     */
    public static String getCashbackEntranceUrl() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return "";
        return switchObj.cashbackEntranceUrl;
    }

    /**
     * Puts the constant first in equals(), so afterRegister may be null without throwing.
     */
    public static boolean isAfterRegister() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return AFTER_REGISTER_ABOUT.equals(switchObj.afterRegister);
    }

    public static boolean isCanInsertPostLink() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.insertPostLink == 1;
    }

    /**
     * Reads applyLogin, the field set from the configuration, against 1.
     */
    public static boolean isShowAppleLogin() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.applyLogin== 1;
    }

    public static boolean isShowGoogleLogin() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.googleLogin == 1;
    }

    public static boolean isShowFBLogin() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.afbnLogin == 1;
    }

    /**
     * Tests fbShare against 0, not 1. A configuration that leaves fbShare unset therefore reads
     * true, while no configuration reads false.
     */
    public static boolean isShowFBShare() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.fbShare == 0;
    }

    /**
     * Reads aboutYouV2 only; aboutYou is not consulted by any helper.
     */
    public static boolean isNewAboutYou() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.aboutYouV2 == 1;
    }

    public static boolean isShowInviteFriendsStatus() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return "1".equals(switchObj.showInviteBtn);
    }

    /**
     * Returns the stored URL as-is, so it may be null when a configuration exists but the field is
     * unset.
     */
    public static String getIbProfileUrl() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return "";
        return switchObj.ibProfileUrl;
    }

    /**
     * ibApply starts at 0, so this stays false unless the loaded switch sets it to 1.
     */
    public static boolean isIbApply() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.getIbApply() == 1;
    }

    public static boolean isIbInviteeShow() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.getIbInviteeShow() == 1;
    }

    public static boolean userExistWelfare() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.welfareUser == 1;
    }

    /**
     * Goes through getNotReadCountSwitch; true only when the switch is exactly 1.
     */
    public static boolean isShowReadCount() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.getNotReadCountSwitch() == 1;
    }

    public static boolean isShowWelfareArea() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.welfareArea == 1;
    }

    public static boolean isShowHomeRank() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.rankShowStatus == 1;
    }

    public static boolean isShowHomeEduCenter() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.educationCenterShowStatus == 1;
    }

    public static boolean isShowHomeProduct() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return false;
        return switchObj.quotationShowStatus == 1;
    }

    /**
     * Returns "" only when there is no configuration; otherwise captchaCheckImgUrl as stored,
     * possibly null.
     */
    public static String getCheckSimUrlCaptcha() {
        ModuleSwitch switchObj = getModuleSwitch();
        if (switchObj == null) return "";
        return switchObj.getCaptchaCheckImgUrl();
    }

    /**
     * Checks unLoginDeviceRecord; the short-circuit && keeps the field access from running on
     * null.
     */
    public static boolean hadLoginDeviceRecord(){
        ModuleSwitch moduleSwitch =getModuleSwitch();
        return moduleSwitch != null && moduleSwitch.unLoginDeviceRecord==1;

    }

    public static boolean cashActivateStatus(){
        ModuleSwitch moduleSwitch =getModuleSwitch();
        return moduleSwitch != null && moduleSwitch.cashActivateStatus == 1;

    }

    /**
     * bubbleGuideStatus is a string, so the check uses "1".equals to stay null-safe.
     */
    public static boolean finishBubbleGuideStatus(){
        ModuleSwitch moduleSwitch =getModuleSwitch();
        return moduleSwitch != null && "1".equals(moduleSwitch.bubbleGuideStatus);

    }

    /**
     * Returns the raw verify type rather than a boolean, with 0 when no configuration is loaded;
     * isMineVerifyType reduces the same field to a boolean.
     */
    public static int getNetBaseMachineVerifyType(){
        ModuleSwitch moduleSwitch =getModuleSwitch();
        if (moduleSwitch == null)return 0;
        return moduleSwitch.getMachineVerifyType();
    }

    /**
     * Entry point for every static helper. It returns null when the manager has no startup
     * configuration, and also passes through whatever the configuration's getModuleSwitch returns,
     * which can itself be null. Each helper therefore checks for null before reading a field.
     */
    public static ModuleSwitch getModuleSwitch() {
        StartupConfigObj startupConfigObj = StartupConfigManager.getInstance().getStartupConfig();
        if (startupConfigObj != null) {
            ModuleSwitch ms = startupConfigObj.getModuleSwitch();
            return ms;
        }
        return null;
    }

    /**
     * An instance method that ignores `this`: it reads the globally held switch, exactly like
     * isNoviceFinish.
     */
    public boolean newHandStatus(){
        ModuleSwitch moduleSwitch =getModuleSwitch();
        return moduleSwitch != null && moduleSwitch.newHandProcess == 1;
    }

    public int getAboutYou() {
        return aboutYou;
    }

    public int getAboutYouV2() {
        return aboutYouV2;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getAfbnLogin() {
        return afbnLogin;
    }

    public String getAfterRegister() {
        return afterRegister;
    }

    public String getAndroidGoogleRecaptchaId() {
        return androidGoogleRecaptchaId;
    }

    public int getBannerIconShowStatus() {
        return bannerIconShowStatus;
    }

    public String getCaptchaCheckImgUrl() {
        return captchaCheckImgUrl;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public int getCashActivateStatus() {
        return cashActivateStatus;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Plain accessor; the value comes from the configuration and is null if never set.
     */
    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public int getDialLotteryStatus() {
        return dialLotteryStatus;
    }

    public int getEducationCenterShowStatus() {
        return educationCenterShowStatus;
    }

    public int getFbShare() {
        return fbShare;
    }

    public String getFundsCurrency() {
        return fundsCurrency;
    }

    public String getFundsCurrencySymbol() {
        return fundsCurrencySymbol;
    }

    public int getGoogleLogin() {
        return googleLogin;
    }

    public int getGoogleReCaptcha() {
        return googleReCaptcha;
    }

    public String getGuideStep() {
        return guideStep;
    }

    /**
     * Used by isH5local, which treats only 1 as on.
     */
    public int getH5local() {
        return h5local;
    }

    public int getIbApply() {
        return ibApply;
    }

    public int getIbInviteeShow() {
        return ibInviteeShow;
    }

    public int getIndexRechargeTab() {
        return indexRechargeTab;
    }

    public int getIndexStyle() {
        return indexStyle;
    }

    public int getInsertPostLink() {
        return insertPostLink;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public int getLocalRechargeBtn() {
        return localRechargeBtn;
    }

    /**
     * Raw value behind both isMineVerifyType and getNetBaseMachineVerifyType.
     */
    public int getMachineVerifyType() {
        return machineVerifyType;
    }

    public String getModeDistribution() {
        return modeDistribution;
    }

    /**
     * Used by isShowMT4Transfer; defaults to 1 rather than 0.
     */
    public int getMt4Transfer() {
        return mt4Transfer;
    }


    public int getNewHandProcess() {
        return newHandProcess;
    }

    public String getNewHandProtocol() {
        return newHandProtocol;
    }

    /**
     * Backs isShowReadCount.
     */
    public int getNotReadCountSwitch() {
        return notReadCountSwitch;
    }

    public int getNoviceEffortStatus() {
        return noviceEffortStatus;
    }

    public int getOptionIcon() {
        return optionIcon;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public int getQuotationShowStatus() {
        return quotationShowStatus;
    }

    public int getRechargeVersion() {
        return rechargeVersion;
    }

    /**
     * Raw value, without the REGISTER_JUMP_TYPE_AY fallback that the static registerJumpType()
     * applies.
     */
    public int getRegisterJumpType() {
        return registerJumpType;
    }

    public String getShowInviteBtn() {
        return showInviteBtn;
    }

    public int getSingInStatus() {
        return singInStatus;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTouristCurrency() {
        return touristCurrency;
    }

    public String getTouristCurrencySymbol() {
        return touristCurrencySymbol;
    }

    /**
     * Returns the public tradingFloor field, which starts as "1".
     */
    public String getTradingFloor() {
        return tradingFloor;
    }

    public String getUnLoginAmount() {
        return unLoginAmount;
    }

    public int getUnLoginDeviceRecord() {
        return unLoginDeviceRecord;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWelfareArea() {
        return welfareArea;
    }

    public int getWelfareUser() {
        return welfareUser;
    }

    /**
     * Returns the raw value with no fallback; the static getNeteaseCheckModelType adds the
     * fallback of 1.
     */
    public int getWyDunModelType() {
        return wyDunModelType;
    }

    public int getXsxt() {
        return xsxt;
    }

    /**
     * The setters only change this object; the static helpers see the change only if this is the
     * instance the startup configuration returns.
     */
    public void setAboutYou(int aboutYou) {
        this.aboutYou = aboutYou;
    }

    public void setAboutYouV2(int aboutYouV2) {
        this.aboutYouV2 = aboutYouV2;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAfbnLogin(int afbnLogin) {
        this.afbnLogin = afbnLogin;
    }

    public void setAfterRegister(String afterRegister) {
        this.afterRegister = afterRegister;
    }

    public void setBannerIconShowStatus(int bannerIconShowStatus) {
        this.bannerIconShowStatus = bannerIconShowStatus;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCashActivateStatus(int cashActivateStatus) {
        this.cashActivateStatus = cashActivateStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol)
    {
        this.currencySymbol = currencySymbol;
    }

    public void setDialLotteryStatus(int dialLotteryStatus) {
        this.dialLotteryStatus = dialLotteryStatus;
    }

    public void setEducationCenterShowStatus(int educationCenterShowStatus) {
        this.educationCenterShowStatus = educationCenterShowStatus;
    }

    public void setFbShare(int fbShare) {
        this.fbShare = fbShare;
    }

    public void setFundsCurrency(String fundsCurrency) {
        this.fundsCurrency = fundsCurrency;
    }

    public void setFundsCurrencySymbol(String fundsCurrencySymbol) {
        this.fundsCurrencySymbol = fundsCurrencySymbol;
    }

    public void setGoogleLogin(int googleLogin) {
        this.googleLogin = googleLogin;
    }

    public void setH5local(int h5local) {
        this.h5local = h5local;
    }

    public void setIbApply(int ibApply) {
        this.ibApply = ibApply;
    }

    public void setIbInviteeShow(int ibInviteeShow) {
        this.ibInviteeShow = ibInviteeShow;
    }

    public void setIbProfileUrl(String ibProfileUrl) {
        this.ibProfileUrl = ibProfileUrl;
    }

    public void setIndexRechargeTab(int indexRechargeTab) {
        this.indexRechargeTab = indexRechargeTab;
    }

    public void setIndexStyle(int indexStyle) {
        this.indexStyle = indexStyle;
    }

    public void setInsertPostLink(int insertPostLink) {
        this.insertPostLink = insertPostLink;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void setLocalRechargeBtn(int localRechargeBtn) {
        this.localRechargeBtn = localRechargeBtn;
    }

    public void setModeDistribution(String modeDistribution) {
        this.modeDistribution = modeDistribution;
    }

    /**
     * Replaces the starting value of 1; any value other than 1 makes isShowMT4Transfer false.
     */
    public void setMt4Transfer(int mt4Transfer) {
        this.mt4Transfer = mt4Transfer;
    }

    public void setNewHandProcess(int newHandProcess) {
        this.newHandProcess = newHandProcess;
    }

    public void setNewHandProtocol(String newHandProtocol) {
        this.newHandProtocol = newHandProtocol;
    }

    public void setNotReadCountSwitch(int notReadCountSwitch) {
        this.notReadCountSwitch = notReadCountSwitch;
    }

    public void setNoviceEffortStatus(int noviceEffortStatus) {
        this.noviceEffortStatus = noviceEffortStatus;
    }

    /**
     * The close count can be set here, while the rate fields are only read.
     */
    public void setOneClickCloseCount(int oneClickCloseCount) {
        this.oneClickCloseCount = oneClickCloseCount;
    }

    public void setOneClickCreateCount(int oneClickCreateCount) {
        this.oneClickCreateCount = oneClickCreateCount;
    }

    public void setOptionIcon(int optionIcon) {
        this.optionIcon = optionIcon;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public void setQuotationShowStatus(int quotationShowStatus) {
        this.quotationShowStatus = quotationShowStatus;
    }

    public void setRechargeVersion(int rechargeVersion) {
        this.rechargeVersion = rechargeVersion;
    }

    /**
     * Stored as-is; registerJumpType() returns it without checking it against the constants.
     */
    public void setRegisterJumpType(int registerJumpType) {
        this.registerJumpType = registerJumpType;
    }

    public void setShowInviteBtn(String showInviteBtn) {
        this.showInviteBtn = showInviteBtn;
    }

    public void setSingInStatus(int singInStatus) {
        this.singInStatus = singInStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTouristCurrency(String touristCurrency) {
        this.touristCurrency = touristCurrency;
    }

    public void setTouristCurrencySymbol(String touristCurrencySymbol) {
        this.touristCurrencySymbol = touristCurrencySymbol;
    }

    /**
     * Overrides the starting value "1" of the public field.
     */
    public void setTradingFloor(String tradingFloor) {
        this.tradingFloor = tradingFloor;
    }

    public void setUnLoginAmount(String unLoginAmount) {
        this.unLoginAmount = unLoginAmount;
    }

    public void setUnLoginDeviceRecord(int unLoginDeviceRecord) {
        this.unLoginDeviceRecord = unLoginDeviceRecord;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWelfareArea(int welfareArea) {
        this.welfareArea = welfareArea;
    }

    public void setWelfareUser(int welfareUser) {
        this.welfareUser = welfareUser;
    }

    /**
     * Setting 0 here differs from having no configuration: getNeteaseCheckModelType returns 0 in
     * the first case and 1 in the second.
     */
    public void setWyDunModelType(int wyDunModelType) {
        this.wyDunModelType = wyDunModelType;
    }

    /**
     * Only the value 1 makes isXsxt true.
     */
    public void setXsxt(int xsxt) {
        this.xsxt = xsxt;
    }
}

/*
 * Serializable settings for the recharge screen: user balance, banners, newbie, time-limited and
 * regular package groups, an unpaid order, retain-dialog variants and Q&A entries. Apart from
 * accessors, two methods flatten the package ids of the time-limited and newbie groups into one
 * comma-separated string. Both walk the groups, then each group's packages, then trim the final
 * comma. They read the lists at call time, so they reflect whatever the setters last stored.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeConfig implements Serializable {
    /**
     * Boxed Integer constants. Comparing a nullable Integer field against them with equals yields
     * false for null instead of throwing.
     */
    public static final Integer STATUS_ON = 1;
    public static final Integer STATUS_OFF = 2;
    /**
     * Plain int flags. The int fields below default to 0 when unset, which equals FLAG_DISABLED
     * and FLAG_HIDDEN.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_VISIBLE = 1;
    public static final int FLAG_HIDDEN = 0;
    public static final int FLAG_SHOW_BALANCE = 1;
    public static final int FLAG_CAN_RECHARGE = 1;
    /**
     * open 支付二维码地址
     */
    private String callback;

    /**
     * 用户资产
     */
    private String balance;
    private List<ActivityInfo> rechargeBanner;
    private List<RechargeRecord> carouselsList;
    /**
     * 限时活动
     */
    List<CurrencyRechargeConfig> timeLimit;
    /**
     * 新人专享配置
     */
    List<CurrencyPayGroup> newbies;
    /**
     * 一级充值界面列表配置
     */
    List<CurrencyRechargeOptions> currencys;
    private String payProfileUrl;
    private String rechargeDesc;
    private int profileType;
    private String profileDesc;
    private String bigRechargeUrl;

    /**
     * 用户充值code
     */
    private Integer hasCanRecharge;
    private int signCredit;
    /**
     * 未完成的订单
     */
    private RechargeOrder unpaid;
    private String payTypeShow;
    /**
     * 使用原生 挽留弹窗
     */
    private RetainDialog retainDialog;
    /**
     * 使用h5实现的 挽留弹窗
     */
    private RechargePage webRetainDialog;
    private boolean paypalAuthDialog;
    private String qaUrl;
    private int qaPaySort;
    private List<KeyValuePair> qas;
    private int stayStatus;
    private int webviewJs;
    private List<String> resultUrls;
    private int rechargeStatus;

    /**
     * Builds the id text for time-limited packages. Example: groups holding ids a, b and c give
     * "a,b,c," in the builder; the last comma sits at offset 5, and "a,b,c" is returned. An empty
     * list, or groups without packages, give an empty string.
     */
    public String getTimeLimitPackageIds() {
        StringBuilder b = new StringBuilder();
        try {
            // If timeLimit is null, this throws. The catch below then swallows it. A group whose
            // package list is null is skipped.
            for (CurrencyRechargeConfig c : timeLimit) {
                // Skipping here keeps a group without packages from adding anything, including a
                // stray comma.
                if (c.getPackages() == null) continue;
                for (RechargePackage p : c.getPackages()) {
                    // A null package id is appended as the text null, as StringBuilder does for
                    // null strings. A null element in the package list throws and ends the walk
                    // early.
                    b.append(p.getPackageId());
                    b.append(",");
                }
            }
            //去掉最后一个逗号
            String ids = b.toString();
            // Only the last comma is trailing, since each id is followed by exactly one.
            int offset = ids.lastIndexOf(",");
            // When the builder is empty, lastIndexOf returns -1 and the check fails. The empty
            // text then falls through to the final return.
            if (offset > 0) {
                return ids.substring(0, offset);
            }
        } catch (Exception e) {
            // After any exception the trimming step is skipped, so partial text still ends with a
            // comma.
            e.printStackTrace();
        }
        return b.toString();
    }

    /**
     * Same walk as the time-limited method, applied to the newbie groups. Keep the two in step so
     * callers see the same format from both.
     */
    public String getNewbiePackageIds() {
        StringBuilder b = new StringBuilder();
        try {
            // A null newbies list throws here. The catch returns the partial text built so far.
            // A group whose package list is null is skipped.
            for (CurrencyPayGroup c : newbies) {
                if (c.getPackages() == null) continue;
                for (RechargePackage p : c.getPackages()) {
                    b.append(p.getPackageId());
                    b.append(",");
                }
            }
            //去掉最后一个逗号
            String ids = b.toString();
            // Example: a single newbie package with id p1 gives "p1,", the comma sits at offset 2,
            // and "p1" is returned.
            int offset = ids.lastIndexOf(",");
            if (offset > 0) {
                return ids.substring(0, offset);
            }
        } catch (Exception e) {
            // Prints the stack trace and falls through, so callers receive a string rather than an
            // exception.
            e.printStackTrace();
        }
        return b.toString();
    }

    public int getWebviewJs() {
        return webviewJs;
    }

    /**
     * False when the payload never set it, as it is a primitive boolean.
     */
    public boolean isPaypalAuthDialog() {
        return paypalAuthDialog;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBigRechargeUrl(String bigRechargeUrl) {
        this.bigRechargeUrl = bigRechargeUrl;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCarouselsList(List<RechargeRecord> carouselsList) {
        this.carouselsList = carouselsList;
    }

    public void setCurrencys(List<CurrencyRechargeOptions> currencys) {
        this.currencys = currencys;
    }

    public void setHasCanRecharge(Integer hasCanRecharge) {
        // Accepts null. The field stays null until set, unlike the int fields, which default to 0.
        this.hasCanRecharge = hasCanRecharge;
    }

    public void setNewbies(List<CurrencyPayGroup> newbies) {
        this.newbies = newbies;
    }

    public void setPayProfileUrl(String payProfileUrl) {
        this.payProfileUrl = payProfileUrl;
    }

    public void setPayTypeShow(String payTypeShow) {
        this.payTypeShow = payTypeShow;
    }

    public void setPaypalAuthDialog(boolean paypalAuthDialog) {
        this.paypalAuthDialog = paypalAuthDialog;
    }

    public void setProfileDesc(String profileDesc) {
        this.profileDesc = profileDesc;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public void setQaPaySort(int qaPaySort) {
        this.qaPaySort = qaPaySort;
    }

    public void setQaUrl(String qaUrl) {
        this.qaUrl = qaUrl;
    }

    public void setQas(List<KeyValuePair> qas) {
        this.qas = qas;
    }

    public void setRechargeBanner(List<ActivityInfo> rechargeBanner) {
        this.rechargeBanner = rechargeBanner;
    }

    public void setRechargeDesc(String rechargeDesc) {
        this.rechargeDesc = rechargeDesc;
    }

    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }

    public void setRetainDialog(RetainDialog retainDialog) {
        this.retainDialog = retainDialog;
    }

    public void setSignCredit(int signCredit) {
        this.signCredit = signCredit;
    }

    public void setStayStatus(int stayStatus) {
        this.stayStatus = stayStatus;
    }

    public void setTimeLimit(List<CurrencyRechargeConfig> timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setUnpaid(RechargeOrder unpaid) {
        this.unpaid = unpaid;
    }

    public String getBalance() {
        return balance;
    }

    public void setWebRetainDialog(RechargePage webRetainDialog) {
        this.webRetainDialog = webRetainDialog;
    }

    public String getBigRechargeUrl() {
        return bigRechargeUrl;
    }

    public void setWebviewJs(int webviewJs) {
        this.webviewJs = webviewJs;
    }

    public String getCallback() {
        return callback;
    }

    public List<RechargeRecord> getCarouselsList() {
        return carouselsList;
    }

    public List<CurrencyRechargeOptions> getCurrencys() {
        return currencys;
    }

    /**
     * May return null. Unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getHasCanRecharge() {
        return hasCanRecharge;
    }

    public List<CurrencyPayGroup> getNewbies() {
        return newbies;
    }

    public String getPayProfileUrl() {
        return payProfileUrl;
    }

    public String getPayTypeShow() {
        return payTypeShow;
    }

    public String getProfileDesc() {
        return profileDesc;
    }

    public int getProfileType() {
        return profileType;
    }

    public int getQaPaySort() {
        return qaPaySort;
    }

    public String getQaUrl() {
        return qaUrl;
    }

    public List<KeyValuePair> getQas() {
        return qas;
    }

    public List<ActivityInfo> getRechargeBanner() {
        return rechargeBanner;
    }

    public String getRechargeDesc() {
        return rechargeDesc;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public List<String> getResultUrls() {
        return resultUrls;
    }

    /**
     * Native retain dialog. The web-based one is held separately in webRetainDialog, and both may
     * be set at once, since nothing here makes them exclusive.
     */
    public RetainDialog getRetainDialog() {
        return retainDialog;
    }

    public int getSignCredit() {
        return signCredit;
    }

    public int getStayStatus() {
        return stayStatus;
    }

    public List<CurrencyRechargeConfig> getTimeLimit() {
        return timeLimit;
    }

    /**
     * Null when no unpaid order has been stored.
     */
    public RechargeOrder getUnpaid() {
        return unpaid;
    }

    public RechargePage getWebRetainDialog() {
        return webRetainDialog;
    }
}

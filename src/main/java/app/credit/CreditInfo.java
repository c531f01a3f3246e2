/*
 * Serializable wallet summary that bundles three kinds of credit, namely a list of activity
 * credits, a list of limit credits and one normal credit, with registration vouchers, links and
 * count fields. WalletCredit has a fill method for each of these credit types and for VoucherItem,
 * so entries from this summary can become sortable wallet entries. Only setVoucherRed returns this
 * for chaining; every other setter returns void, so a chain cannot continue past one of them.
 */
package app.credit;




import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData;

import java.io.Serializable;
import java.util.List;

public class CreditInfo implements Serializable {
    /**
     * These constants are not compared with any field in this class; active is a String, so
     * comparing it with the int STATUS_ACTIVE would need parsing, while FLAG_YES and FLAG_NO are
     * already strings.
     */
    public static final int STATUS_ACTIVE = 1;
    public static final String FLAG_YES = "1", FLAG_NO = "0";
    private String active;
    private List<MyWalletActivityCreditsObj> activityCredits;
    private String expire;
    private List<MyWalletLimitCreditsObj> limitCredits;
    private MyWalletNormalCreditObj normalCredit;
    /**
     * Counts such as voucherPackageCount and watchNumber are held as strings, so they are null
     * until set and must be parsed before any arithmetic.
     */
    private String title, uniqueCode, useCreditLink, used, voucherPackageCount, watchNumber,
            subtitle, voucherRed;
    /**
     * voucherOrder defaults to false, and showCanTradeLink below defaults to 0, when they are
     * never set.
     */
    private boolean voucherOrder;
    /**
     * regVouchers and regVoucher are set independently, and nothing keeps the single item in step
     * with the list.
     */
    private List<TradePageData.VoucherItem> regVouchers;
    private int showCanTradeLink;
    private TradePageData.VoucherItem regVoucher;

    /**
     * Returns this, so a call such as info.setVoucherRed(x).getVoucherRed() works in one
     * expression.
     */
    public CreditInfo setVoucherRed(String voucherRed) {
        this.voucherRed = voucherRed;
        return this;
    }

    public String getVoucherRed() {
        return voucherRed;
    }

    public String getActive() {
        return active;
    }

    public List<MyWalletActivityCreditsObj> getActivityCredits() {
        return activityCredits;
    }

    public String getExpire() {
        return expire;
    }

    public List<MyWalletLimitCreditsObj> getLimitCredits() {
        return limitCredits;
    }

    public MyWalletNormalCreditObj getNormalCredit() {
        return normalCredit;
    }

    public TradePageData.VoucherItem getRegVoucher() {
        return regVoucher;
    }

    public List<TradePageData.VoucherItem> getRegVouchers() {
        return regVouchers;
    }

    public int getShowCanTradeLink() {
        return showCanTradeLink;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getUseCreditLink() {
        return useCreditLink;
    }

    public String getUsed() {
        return used;
    }

    public String getVoucherPackageCount() {
        return voucherPackageCount;
    }

    public String getWatchNumber() {
        return watchNumber;
    }

    public boolean isVoucherOrder() {
        return voucherOrder;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setActivityCredits(List<MyWalletActivityCreditsObj> activityCredits) {
        this.activityCredits = activityCredits;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setLimitCredits(List<MyWalletLimitCreditsObj> limitCredits) {
        this.limitCredits = limitCredits;
    }

    public void setNormalCredit(MyWalletNormalCreditObj normalCredit) {
        this.normalCredit = normalCredit;
    }

    public void setRegVoucher(TradePageData.VoucherItem regVoucher) {
        this.regVoucher = regVoucher;
    }

    public void setRegVouchers(List<TradePageData.VoucherItem> regVouchers) {
        this.regVouchers = regVouchers;
    }

    public void setShowCanTradeLink(int showCanTradeLink) {
        this.showCanTradeLink = showCanTradeLink;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUseCreditLink(String useCreditLink) {
        this.useCreditLink = useCreditLink;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setVoucherOrder(boolean voucherOrder) {
        this.voucherOrder = voucherOrder;
    }

    public void setVoucherPackageCount(String voucherPackageCount) {
        this.voucherPackageCount = voucherPackageCount;
    }

    public void setWatchNumber(String watchNumber) {
        this.watchNumber = watchNumber;
    }
}

/*
 * Turns four kinds of credit or voucher object into one wallet entry that can be sorted. The
 * Object constructor picks a fill method by runtime type. Each fill method records the kind in
 * type, keeps the source in data, converts date values with NumberUtils.toLong and a fallback of
 * 0, and copies the amount and text. The fill methods also set sort and sometimes enabled, and
 * compareTo orders by sort and then endTime, so a sorted list puts activity and novice entries
 * first and disabled or expired entries last.
 */
package app.credit;




import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData.VoucherItem;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.Serializable;

public class WalletCredit implements Serializable, Comparable<WalletCredit> {
    /**
     * An object built from an unmatched type, or with the no-argument constructor, keeps type 0,
     * which equals none of these constants.
     */
    public static final int TYPE_ACTIVITY = 1, TYPE_LIMIT = 2
            , TYPE_NORMAL = 4, TYPE_NOVICE = 5, TYPE_OTHER = 6;
    public static final int VOUCHER_TYPE_NONE = 0, VOUCHER_TYPE_DEFAULT = 1;
    /**
     * Lower sort values come first in compareTo; the range runs from SORT_ACTIVITY at 0 to
     * SORT_EXPIRED at 5.
     */
    public static final int SORT_ACTIVITY = 0, SORT_NORMAL = 1,
            SORT_LIMIT = 2, SORT_LIMIT_CONTRACT = 3, SORT_DISABLED = 4
            , SORT_EXPIRED = 5;
    /**
     * data holds the same source object given to the fill method, so changes to that object show
     * through getData.
     */
    private Object data;
    private long voucherId, beginTime, endTime;
    private String amount, content, title;
    /**
     * enabled starts true, so entries from activity credits and novice vouchers, whose fill
     * methods never assign it, stay enabled.
     */
    private boolean enabled = true;
    private int type, sort;
    private boolean select = false;;

    /**
     * Among the fill methods, only fillFromActivityCredit sets rechargeVoucherId and only
     * fillFromNovicesCredit sets status and voucherType; link and remark are set only through
     * their setters.
     */
    private long rechargeVoucherId;
    private String link, remark;
    private int status, voucherType;

    public WalletCredit() {

    }

    /**
     * A null argument leaves every field unchanged. Activity credits set no voucherId or
     * beginTime, so both keep their previous values, which are 0 on a fresh object.
     */
    public void fillFromActivityCredit(MyWalletActivityCreditsObj creditsObj) {
        if (creditsObj != null) {
            type = TYPE_ACTIVITY;
            data = creditsObj;
            endTime = NumberUtils.toLong(creditsObj.getExpireDate(), 0L);
            amount = creditsObj.getAmount();
            content = creditsObj.getRemark();
            title = creditsObj.getTitle();
            sort = SORT_ACTIVITY;
            rechargeVoucherId = creditsObj.getRechargeVoucherId();
        }
    }

    /**
     * Enabled depends first on inUseTime: 1 gives SORT_LIMIT, and any other value gives
     * SORT_DISABLED and disabled. With userCode true, an enabled entry whose contracts string is
     * null or empty moves to SORT_LIMIT_CONTRACT and sorts after other usable limit credits.
     */
    public void fillFromLimitCredit(MyWalletLimitCreditsObj creditsObj, boolean userCode, String code) {
        if (creditsObj != null) {
            type = TYPE_LIMIT;
            data = creditsObj;
            voucherId = NumberUtils.toLong(creditsObj.getVoucherId(), 0L);
            beginTime = NumberUtils.toLong(creditsObj.getBeginDate(), 0L);
            endTime = NumberUtils.toLong(creditsObj.getExpireDate(), 0L);
            amount = creditsObj.getAmount();
            content = creditsObj.getRemark();
            title = creditsObj.getTitle();
            enabled = creditsObj.getInUseTime() == 1;
            if (creditsObj.getInUseTime() == 1) {
                sort = SORT_LIMIT;
                if (userCode) {
                    if (creditsObj.getContracts() == null
                            || creditsObj.getContracts().isEmpty()) {
                        sort = SORT_LIMIT_CONTRACT;
                    }
                }
            } else {
                sort = SORT_DISABLED;
            }
            // only usable when the contract list contains the given code
            if (!StringUtils2.isEmpty(code) && !StringUtils2.isEmpty(creditsObj.getContracts()
            ) && enabled) {
                // This check runs only while the entry is still enabled, so entries already
                // disabled by inUseTime keep SORT_DISABLED. Example: contracts "A, B" with code
                // "B" matches after trimming and keeps its sort, while code "C" matches nothing,
                // so the entry becomes disabled with SORT_DISABLED.
                if (containsContract(creditsObj.getContracts(), code)) {
                    enabled = true;
                } else {
                    enabled = false;
                    sort = SORT_DISABLED;
                }

            }
        }
    }

    /**
     * Splits on commas and trims each piece but not code, so a code with leading or trailing
     * spaces matches no piece.
     */
    private static boolean containsContract(String contracts, String code) {
        for (String item : contracts.split(",")) {
            if (item.trim().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The amount is parsed as a double with fallback 0.0. "12.5" gives SORT_NORMAL and enabled,
     * while "0", a negative value or the fallback gives SORT_EXPIRED and disabled. content takes
     * getRecentExpireAmount rather than a remark, and title is not assigned.
     */
    public void fillFromNormalCredit(MyWalletNormalCreditObj creditsObj) {
        if (creditsObj != null) {
            type = TYPE_NORMAL;
            data = creditsObj;
            voucherId = NumberUtils.toLong(creditsObj.getVoucherId(), 0L);
            endTime = NumberUtils.toLong(creditsObj.getRecentExpire(), 0L);
            amount = creditsObj.getAmount();
            content = creditsObj.getRecentExpireAmount();
            if (NumberUtils.toDouble(creditsObj.getAmount(), 0.0) > 0) {
                sort = SORT_NORMAL;
                enabled = true;
            } else {
                sort = SORT_EXPIRED;
                enabled = false;
            }
        }
    }

    /**
     * Novice vouchers share SORT_ACTIVITY, so they interleave with activity credits by endTime;
     * title becomes the empty string.
     */
    public void fillFromNovicesCredit(VoucherItem voucherItem) {
        if (voucherItem != null) {
            type = TYPE_NOVICE;
            data = voucherItem;
            endTime = NumberUtils.toLong(voucherItem.getEndTime(), 0L);
            amount = voucherItem.getAmount();
            content = voucherItem.getRemark();
            title = "";
            status = voucherItem.getStatus();
            sort = SORT_ACTIVITY;
            voucherType = voucherItem.getVoucherType();
        }
    }

    /**
     * Compares sort first, then endTime ascending. Example: (sort 0, end 500) precedes (sort 0,
     * end 900), and both precede any sort 1 entry. Equal sort and endTime return 0 for distinct
     * objects while equals is inherited from Object, so a TreeSet treats such entries as
     * duplicates. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(WalletCredit myWalletCreditObj) {
        if (sort > myWalletCreditObj.sort) {
            return 1;
        } else if (sort < myWalletCreditObj.sort) {
            return -1;
        } else {
            if (endTime > myWalletCreditObj.endTime) {
                return 1;
            } else if (endTime < myWalletCreditObj.endTime) {
                return -1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Limit credits reached this way are filled with userCode false and an empty code. Any other
     * type, including null, leaves all fields at their defaults: type 0, enabled true and sort 0,
     * so such an entry sorts with activity entries.
     */
    public WalletCredit(Object data) {
        if (data instanceof MyWalletNormalCreditObj) {
            fillFromNormalCredit((MyWalletNormalCreditObj) data);
        } else if (data instanceof MyWalletLimitCreditsObj) {
            fillFromLimitCredit((MyWalletLimitCreditsObj) data, false, "");
        } else if (data instanceof MyWalletActivityCreditsObj) {
            fillFromActivityCredit((MyWalletActivityCreditsObj) data);
        } else if (data instanceof VoucherItem) {
            fillFromNovicesCredit((VoucherItem) data);
        }
    }

    /**
     * Passes userCode and code through to a limit credit, which the Object constructor cannot do.
     */
    public WalletCredit(MyWalletLimitCreditsObj creditsObj, boolean userCode, String code) {
        fillFromLimitCredit(creditsObj, userCode, code);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRechargeVoucherId(long rechargeVoucherId) {
        this.rechargeVoucherId = rechargeVoucherId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getAmount() {
        return amount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getContent() {
        return content;
    }

    public Object getData() {
        return data;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLink() {
        return link;
    }

    public long getRechargeVoucherId() {
        return rechargeVoucherId;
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

    @Override
    public String toString() {
        return "MyWalletCreditObj{" +
                "data=" + data +
                ", voucherId=" + voucherId +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", amount='" + amount + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", enabled=" + enabled +
                ", type=" + type +
                ", sort=" + sort +
                ", select=" + select +
                ", rechargeVoucherId=" + rechargeVoucherId +
                ", link='" + link + '\'' +
                ", status=" + status +
                ", voucherType=" + voucherType +
                '}';
    }

    public int getType() {
        return type;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelect() {
        return select;
    }

}

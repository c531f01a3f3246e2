/*
 * Carries the data for a trade page as one serializable object: an advert, an order-give offer, a
 * profile popup, a promo task image, display strings, flags and a list of vouchers.
 * hasUsableVoucher is the only method with logic; it scans voucherList and reports whether any
 * voucher has status LEVEL_ONE or LEVEL_FOUR. Two nested types hold popup text and per-voucher
 * details. useRetainDialog is the only field that starts with a non-default value.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;
import java.util.List;

import app.redpoint.RedPointObj;

public class TradePageData implements Serializable {

    /**
     * Named ints for status, mode and level values. Of these, only LEVEL_ONE and LEVEL_FOUR are
     * read in this file, by hasUsableVoucher.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;

    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    /**
     * A String constant, unlike the int constants around it, so compare it with equals.
     */
    public static final String DEFAULT_CODE = "1";



    /**
     * hasUsableVoucher compares each VoucherItem status against this and LEVEL_FOUR, so these
     * level values also serve as voucher statuses.
     */
    public static final int LEVEL_ONE = 1;

    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_THREE = 3;

    public static final int LEVEL_FOUR = 4;

    public static final int LEVEL_FIVE = 5;

    public static final int LEVEL_SIX = 6;

    private ActivityInfo advert;
    private String amount;
    private String backgroupImage;
    private String color;
    private boolean exists;
    /**
     * Package-private, unlike its neighbors, so classes in this package may read it directly.
     */
    OrderGiveInfo giveOrder;
    private String message;
    private PopupContent profilePop;
    /**
     * An int with no matching constants here; left unset, it reads 0.
     */
    private int rechargeStatus;
    private String rightIcon;

    private String skipRegisterImage;

    private PromoInfo taskImg;

    private int taskIndex;

    private boolean useNewVersion;

    /**
     * Starts true, so an object whose setter is never called reports true. The other booleans here
     * start false.
     */
    private boolean useRetainDialog = true;

    /**
     * hasUsableVoucher iterates this list directly, so it must be set before that call.
     */
    private List<VoucherItem> voucherList;

    /**
     * Returns true at the first voucher whose status is LEVEL_ONE or LEVEL_FOUR. For example,
     * statuses 2, 4 give true on the second item, while 2, 3, 5 or an empty list give false. The
     * list itself must be non-null.
     */
    public boolean hasUsableVoucher() {
        boolean hasVoucher = false;
        for (VoucherItem voucher : voucherList) {
            if (voucher.getStatus() == TradePageData.LEVEL_ONE || voucher.getStatus() == TradePageData.LEVEL_FOUR) {
                hasVoucher = true;
                break;
            }
        }
        return hasVoucher;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setSkipRegisterImage(String skipRegisterImage) {
        this.skipRegisterImage = skipRegisterImage;
    }

    public void setTaskImg(PromoInfo taskImg) {
        this.taskImg = taskImg;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public void setUseNewVersion(boolean useNewVersion) {
        this.useNewVersion = useNewVersion;
    }

    public void setUseRetainDialog(boolean useRetainDialog) {
        this.useRetainDialog = useRetainDialog;
    }

    public void setVoucherList(List<VoucherItem> voucherList) {
        this.voucherList = voucherList;
    }

    public ActivityInfo getAdvert() {
        return advert;
    }

    public String getAmount() {
        return amount;
    }

    public String getBackgroupImage() {
        return backgroupImage;
    }

    public String getColor() {
        return color;
    }

    public OrderGiveInfo getGiveOrder() {
        return giveOrder;
    }

    public String getMessage() {
        return message;
    }

    public PopupContent getProfilePop() {
        return profilePop;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getSkipRegisterImage() {
        return skipRegisterImage;
    }

    public PromoInfo getTaskImg() {
        return taskImg;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public List<VoucherItem> getVoucherList() {
        return voucherList;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isUseNewVersion() {
        return useNewVersion;
    }

    public boolean isUseRetainDialog() {
        return useRetainDialog;
    }

    public void setAdvert(ActivityInfo advert) {
        this.advert = advert;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBackgroupImage(String backgroupImage) {
        this.backgroupImage = backgroupImage;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setGiveOrder(OrderGiveInfo giveOrder) {
        this.giveOrder = giveOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProfilePop(PopupContent profilePop) {
        this.profilePop = profilePop;
    }

    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    /**
     * A static nested holder with public fields and no accessors; callers read and write its four
     * strings directly.
     */
    public static class PopupContent implements Serializable {
        public String title;
        //文案
        public String content;
        public String btnContent;
        //跳转链接
        public String btnProtocol;
    }

    //抵用券信息
    public class VoucherItem implements Serializable {

        /**
         * VoucherItem is a non-static inner class, so each instance belongs to an enclosing
         * TradePageData. Its status field is what hasUsableVoucher tests.
         */
        private String amount;
        /**
         * endTime and useTime are longs kept in whatever unit the source supplies; nothing here
         * compares them.
         */
        private long endTime;
        private String link;
        /**
         * Held by reference; getRedpoint returns the same RedPointObj that was set.
         */
        private RedPointObj redpoint;
        private String remark;
        /**
         * Compared against LEVEL_ONE and LEVEL_FOUR by hasUsableVoucher. Left unset, it reads 0,
         * which is neither, so the voucher does not count as usable.
         */
        private int status;
        private long useTime;
        //    抵用券ID
        private long voucherId;
        private int voucherType;

        public String getAmount() {
            return amount;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getLink() {
            return link;
        }

        public RedPointObj getRedpoint() {
            return redpoint;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public long getUseTime() {
            return useTime;
        }

        public long getVoucherId() {
            return voucherId;
        }

        public int getVoucherType() {
            return voucherType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setRedpoint(RedPointObj redpoint) {
            this.redpoint = redpoint;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public void setVoucherId(long voucherId) {
            this.voucherId = voucherId;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }
    }
}

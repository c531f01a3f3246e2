/*
 * Holds one trading account's snapshot as plain mutable fields: money figures kept as strings, int
 * flags and counters, and nested holders for the user's level, a VIP promotion, opening rates and
 * per-product lot rates. Values go in through setters and come out through getters, and no method
 * here computes or checks anything. UserLevel is a static nested class and can be built on its
 * own. VipPromotion, LotRate, ProductLot and OpenRate are inner classes, so each of their
 * instances is tied to an enclosing AccountInfo. Every class here implements Serializable, so the
 * whole tree can be written out as one object graph.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData.VoucherItem;

import java.io.Serializable;
import java.util.List;

/**
 * 交易账户信息实体类
 */
public class AccountInfo implements Serializable {

    /**
     * FLAG_ON and FLAG_OFF are the ints 1 and 0, the same values as STATE_ON and STATE_OFF, so
     * either pair compares equal against the same int field.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;

    /**
     * Matches the isTrade note below, where 1 means normal; a field holding any other value, such
     * as 2, equals neither STATE_ON nor STATE_OFF.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    /**
     * The money figures here (balance, freeMargin, creditAmount, the voucher amounts and profits)
     * are Strings, so a caller must parse them before doing arithmetic; an unset one is null, not
     * zero.
     */
    private String balance;     //净值
    private int canPubCopy;    //判断是否是交易员
    private int copyLimitCount; //是否不限制跟单数
    private String copyPoints;
    private String creditAmount;
    private String freeMargin; //金额
    private int isIBInvite;
    /**
     * A new instance holds 0 here, which by the rule on this line already reads as abnormal until
     * setIsTrade(1) is called.
     */
    private int isTrade;        // 账户交易状态：1:正常，其他值异常
    private int isVip;
    private int joinCopyCount; //跟单的总数
    /**
     * Null until setLevel is called; the static UserLevel class below supplies the name, number,
     * experience range and rebate rate.
     */
    private UserLevel level; //等级
    private String masterVoucher; //券
    /**
     * openRates, tradeLots and voucherList are stored and returned as the very list references
     * passed in, so a change made through the caller's list shows up in this object and the
     * reverse.
     */
    private List<OpenRate> openRates;
    private String regVoucherAmount; //金额
    /**
     * An int count that defaults to 0, while its paired regVoucherAmount is a String that defaults
     * to null.
     */
    private int regVoucherCount; //剩余注册券数量
    private SpecialCardInfo specialCard; //券
    private List<ProductLot> tradeLots;
    /**
     * A fresh instance holds 0, which under the meanings on this line is the expired state, so an
     * unset status must not be read as normal.
     */
    private int tradeStatus;    //0过期.1正常.2快要过期
    private VipPromotion vipPromotion;
    private String voucherAmount; //金额
    private String voucherAmountNo; //券码
    /**
     * The items are TradePageData.VoucherItem, a type imported from another entity class and not
     * declared here.
     */
    private List<VoucherItem> voucherList;
    private String voucherProfit;
    private String weekProfit;  //周周盈总额
    /**
     * Nothing in this class assigns accountType or unavailableCreditAmount, so they stay null
     * unless something outside these methods sets them.
     */
    private String accountType;
    private String unavailableCreditAmount; //不可用电子券金额

    public void setCopyLimitCount(int copyLimitCount) {
        this.copyLimitCount = copyLimitCount;
    }

    public void setCopyPoints(String copyPoints) {
        this.copyPoints = copyPoints;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setFreeMargin(String freeMargin) {
        this.freeMargin = freeMargin;
    }

    public void setIsIBInvite(int isIBInvite) {
        this.isIBInvite = isIBInvite;
    }

    public void setIsTrade(int isTrade) {
        this.isTrade = isTrade;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setJoinCopyCount(int joinCopyCount) {
        this.joinCopyCount = joinCopyCount;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public void setMasterVoucher(String masterVoucher) {
        this.masterVoucher = masterVoucher;
    }

    public void setOpenRates(List<OpenRate> openRates) {
        this.openRates = openRates;
    }

    public void setRegVoucherAmount(String regVoucherAmount) {
        this.regVoucherAmount = regVoucherAmount;
    }

    public void setRegVoucherCount(int regVoucherCount) {
        this.regVoucherCount = regVoucherCount;
    }

    public void setSpecialCard(SpecialCardInfo specialCard) {
        this.specialCard = specialCard;
    }

    public void setTradeLots(List<ProductLot> tradeLots) {
        this.tradeLots = tradeLots;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setVipPromotion(VipPromotion vipPromotion) {
        this.vipPromotion = vipPromotion;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public void setVoucherAmountNo(String voucherAmountNo) {
        this.voucherAmountNo = voucherAmountNo;
    }

    public void setVoucherList(List<VoucherItem> voucherList) {
        this.voucherList = voucherList;
    }

    public void setVoucherProfit(String voucherProfit) {
        this.voucherProfit = voucherProfit;
    }

    public void setWeekProfit(String weekProfit) {
        this.weekProfit = weekProfit;
    }

    public String getBalance() {
        return balance;
    }

    public int getCanPubCopy() {
        return canPubCopy;
    }

    public int getCopyLimitCount() {
        return copyLimitCount;
    }

    /**
     * Returns the same masterVoucher field as getMasterVoucher, so the two getters always give the
     * same value.
     */
    public String getMasterVoucherText() {
        return masterVoucher;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getFreeMargin() {
        return freeMargin;
    }

    public int getIsIBInvite() {
        return isIBInvite;
    }

    public int getIsTrade() {
        return isTrade;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getJoinCopyCount() {
        return joinCopyCount;
    }

    public UserLevel getLevel() {
        return level;
    }

    public String getMasterVoucher() {
        return masterVoucher;
    }

    public List<OpenRate> getOpenRates() {
        return openRates;
    }

    public String getRegVoucherAmount() {
        return regVoucherAmount;
    }

    public int getRegVoucherCount() {
        return regVoucherCount;
    }

    public SpecialCardInfo getSpecialCard() {
        return specialCard;
    }

    public List<ProductLot> getTradeLots() {
        return tradeLots;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public VipPromotion getVipPromotion() {
        return vipPromotion;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public String getVoucherAmountNo() {
        return voucherAmountNo;
    }

    public List<VoucherItem> getVoucherList() {
        return voucherList;
    }

    public String getVoucherProfit() {
        return voucherProfit;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUnavailableCreditAmount() {
        return unavailableCreditAmount;
    }

    public String getWeekProfit() {
        return weekProfit;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCanPubCopy(int canPubCopy) {
        this.canPubCopy = canPubCopy;
    }

    /**
     * A static nested class, so it can be created without an AccountInfo; minExp and maxExp are
     * stored exactly as given, with no ordering enforced between them.
     */
    public static class UserLevel implements Serializable {

        private String levelName;
        private int levelNum;
        private int maxExp;
        private int minExp;
        /**
         * Unlike the outer money fields, the rebate rate is a double and defaults to 0.0.
         */
        private double rebateRate;

        public String getLevelName() {
            return levelName;
        }

        public int getLevelNum() {
            return levelNum;
        }

        public int getMaxExp() {
            return maxExp;
        }

        public int getMinExp() {
            return minExp;
        }

        public double getRebateRate() {
            return rebateRate;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLevelNum(int levelNum) {
            this.levelNum = levelNum;
        }

        public void setMaxExp(int maxExp) {
            this.maxExp = maxExp;
        }

        public void setMinExp(int minExp) {
            this.minExp = minExp;
        }

        public void setRebateRate(double rebateRate) {
            this.rebateRate = rebateRate;
        }
    }

    /**
     * An inner, non-static class: creating one needs an enclosing AccountInfo, as in account.new
     * VipPromotion(), and serializing one also serializes that enclosing account.
     */
    public class VipPromotion implements Serializable {
        /**
         * These fields have package access, so classes in this package can read and write them
         * without the accessors.
         */
        String text;
        String link;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Pairs a whole-number lot with its rate text; isDefault is an int defaulting to 0, not a
     * boolean.
     */
    public class LotRate implements Serializable {
        int isDefault;
        int lot;
        String rate;

        public int getIsDefault() {
            return isDefault;
        }

        public int getLot() {
            return lot;
        }

        public String getRate() {
            return rate;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setLot(int lot) {
            this.lot = lot;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Groups the LotRate entries of one product under its productId; the list is held by
     * reference, and each LotRate in it also needs an enclosing AccountInfo.
     */
    public class ProductLot implements Serializable {
        List<LotRate> lots;
        String productId;

        public List<LotRate> getLots() {
            return lots;
        }

        public String getProductId() {
            return productId;
        }

        public void setLots(List<LotRate> lots) {
            this.lots = lots;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Same shape as LotRate without the lot number: an isDefault int and a rate string.
     */
    public class OpenRate implements Serializable {
        int isDefault;
        String rate;

        public int getIsDefault() {
            return isDefault;
        }

        public String getRate() {
            return rate;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }


}

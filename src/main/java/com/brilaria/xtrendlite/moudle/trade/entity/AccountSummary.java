/*
 * Holds one account summary as mutable fields: balances, contract size, deposit channel, trading
 * volume and weekly profit, plus a home banner, a period-amount popup and an optional zero-fee
 * block. Money and volume values are strings kept as supplied, so readers must parse them before
 * doing any arithmetic. The int codes type, deposit and profitType pair with the constants
 * declared first, but no setter checks that a stored value is one of them. Most setters return
 * void, while setZeroFee and the ZeroFeeInfo setters return the object so calls can be chained.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * 汇总信息
 */
public class AccountSummary implements Serializable {

    /**
     * Named values for type. The int default is 0, so a summary whose type was never set matches
     * neither of them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Only channels 1 and 3 are named here. setDeposit stores any other value unchanged, including
     * the default 0.
     */
    public static final int DEPOSIT_TYPE_1 = 1;
    public static final int DEPOSIT_TYPE_3 = 3;
    /**
     * PROFIT_NONE equals the int default, so a summary whose profitType was never set reads as
     * PROFIT_NONE.
     */
    public static final int PROFIT_NONE = 0;
    public static final int PROFIT_TYPE_1 = 1;
    public static final int PROFIT_TYPE_2 = 2;

    private HomeBanner bannerModel; // 首页广告数据model
    private String contract;//     string 合约规模
    private String contractName;//     string 合约规模显示名称
    private String copyCredit;//     string 可跟单余额
    /**
     * Held by reference and may be null. Nothing in this class builds a default instance.
     */
    private PeriodAmountInfo cowUserPop;
    private String credit;//     string 账户现金余额
    private int deposit;//     int 入金渠道
    private String freeMargin;//     string 账户保证金余额
    private int profitType;//     int 首页滚动公告显示类型
    private String tradingVolume;//         交易量
    private int type;//     int 账户类型
    private String weekProfit;//     string 周盈利
    private String profitAmount;//     string 周盈利金额

    public HomeBanner getBannerModel() {
        return bannerModel;
    }

    public String getContract() {
        return contract;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCopyCredit() {
        return copyCredit;
    }

    public PeriodAmountInfo getCowUserPop() {
        return cowUserPop;
    }

    public String getCredit() {
        return credit;
    }

    public int getDeposit() {
        return deposit;
    }

    public String getFreeMargin() {
        return freeMargin;
    }

    public int getProfitType() {
        return profitType;
    }

    public String getTradingVolume() {
        return tradingVolume;
    }

    public int getType() {
        return type;
    }

    public String getWeekProfit() {
        return weekProfit;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setBannerModel(HomeBanner bannerModel) {
        this.bannerModel = bannerModel;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCopyCredit(String copyCredit) {
        this.copyCredit = copyCredit;
    }

    public void setCowUserPop(PeriodAmountInfo cowUserPop) {
        this.cowUserPop = cowUserPop;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setFreeMargin(String freeMargin) {
        this.freeMargin = freeMargin;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setTradingVolume(String tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekProfit(String weekProfit) {
        this.weekProfit = weekProfit;
    }

    /**
     * Null until setZeroFee is called, so callers of getZeroFee must handle null.
     */
    private ZeroFeeInfo zeroFee;

    public ZeroFeeInfo getZeroFee() {
        return zeroFee;
    }

    /**
     * Returns this, so the block can be attached inside a chained expression, unlike the void
     * setters above.
     */
    public AccountSummary setZeroFee(ZeroFeeInfo zeroFee) {
        this.zeroFee = zeroFee;
        return this;
    }

    /**
     * Implements Serializable, so an AccountSummary with a non-null zeroFee can be written.
     */
    public static final class ZeroFeeInfo implements Serializable {
        public String getBlackImage() {
            return blackImage;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        /**
         * All four start null. image and blackImage are independent, so setting one leaves the
         * other unchanged.
         */
        private String image;
        private String blackImage;
        private String link;
        private String text;

        /**
         * Each setter returns this, so a block can be built in one expression, for example new
         * ZeroFeeInfo().setImage(a).setLink(b).
         */
        public ZeroFeeInfo setBlackImage(String blackImage) {
            this.blackImage = blackImage;
            return this;
        }

        public ZeroFeeInfo setImage(String image) {
            this.image = image;
            return this;
        }

        public ZeroFeeInfo setLink(String link) {
            this.link = link;
            return this;
        }

        public ZeroFeeInfo setText(String text) {
            this.text = text;
            return this;
        }
    }
}

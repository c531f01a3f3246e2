/*
 * Describes one cash-out method: its pay type, fee rules, amount limits, arrival-time texts and
 * explanation notices, plus the bank cards (CashoutBankCard) and e-wallet options (EwalletOption)
 * listed under it. The object only stores values. Limits and ratios are kept as strings and the
 * fee as a double, so any parsing or fee arithmetic happens in callers. The int constants give
 * codes for payType, feeType, canAddEwallet and confirmation status, but no setter checks values
 * against them.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

public class CashoutMethod implements Serializable {
    /**
     * Codes for payType. Nothing in this class restricts payType to these three values.
     */
    public static final int PAY_TYPE_BANK = 1;
    public static final int PAY_TYPE_EWALLET = 2;
    public static final int PAY_TYPE_PAYPAL = 3;
    /**
     * Codes for feeType. The class stores the fee inputs (fee, cashFeeRatio, cashMinFee,
     * cashMaxFee) but does no calculation with them.
     */
    public static final int FEE_TYPE_FIXED = 1;
    public static final int FEE_TYPE_PERCENT = 2;
    public static final int FEE_TYPE_MIXED = 3;
    //可以增加电子钱包
    public static final int CAN_ADD_EWALLET_YES = 1;
    /**
     * These are ints, while CashoutBankCard.confirmStatus is a String, so a comparison needs the
     * string parsed or the constant turned into text first.
     */
    public static final int CONFIRM_STATUS_PENDING = 1;
    public static final int CONFIRM_STATUS_PASSED = 2;
    public static final int CONFIRM_STATUS_REJECTED = 3;

    private String arrivalTime;
    private String arrivalTimeSum;
    private List<CashoutBankCard> bankInfo;
    private int canAddEwallet;
    private String cashFeeRatio;
    private int cashFeeReduceRemaindTimes;
    private int cashFeeReduceTimes;//优惠获得的次数
    /**
     * Amount limits, fee bounds and rates are kept exactly as set. Callers must parse them before
     * comparing amounts, and a null or non-numeric value fails at that point, not here.
     */
    private String cashMaxAmount;
    private String cashMaxFee;
    private String cashMinAmount;
    private String cashMinFee;
    private String cashRate;
    private String cashoutExplain;
    private List<EwalletOption> ewallet;
    private String expArrivalTimeDet;
    private String expComCharges;
    private List<NoticeContent> explains;
    /**
     * Unlike the string limits, the fee is a primitive double and reads 0.0 when never set.
     */
    private double fee;//提款费用
    private double feeDicountMax;
    private int feeType;//费用计算类型
    private String payPalMethodId;
    private int payType;
    private String walletMaxAmount;


    /**
     * Static nested, so a card can be built or deserialized without an enclosing CashoutMethod. It
     * carries two separate identifiers, the long cardId and the String id, plus a methodId string.
     */
    public static class CashoutBankCard implements Serializable {
        private int auditStatus;
        private String balance;
        private String bankCard;    //银行卡
        private long cardId;        //银行卡Id
        private String cardName;    //银行卡名称
        private String confirmStatus;
        private String id;
        /**
         * isEwallet and isSofort are plain ints, and the class assigns no meaning to particular
         * values.
         */
        private int isEwallet;
        private int isSofort;
        private String methodId;
        private String realName;    //持卡人姓名
        private String pic;
        private String fee;            //手续费

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getBankCard() {
            return bankCard;
        }

        public long getCardId() {
            return cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public String getFee() {
            return fee;
        }

        public String getId() {
            return id;
        }

        public int getIsEwallet() {
            return isEwallet;
        }

        public int getIsSofort() {
            return isSofort;
        }

        public String getMethodId() {
            return methodId;
        }

        public String getPic() {
            return pic;
        }

        public String getRealName() {
            return realName;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        /**
         * Only the setters for confirmStatus, fee, id and isSofort return this. The rest are void,
         * so a chain ends at the first void setter.
         */
        public CashoutBankCard setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
            return this;
        }

        public CashoutBankCard setFee(String fee) {
            this.fee = fee;
            return this;
        }

        public CashoutBankCard setId(String id) {
            this.id = id;
            return this;
        }

        public void setIsEwallet(int isEwallet) {
            this.isEwallet = isEwallet;
        }

        public CashoutBankCard setIsSofort(int isSofort) {
            this.isSofort = isSofort;
            return this;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }


    /**
     * Declared without static, so each instance needs an enclosing CashoutMethod to be created,
     * and serializing one also writes out that enclosing object.
     */
    public class EwalletOption implements Serializable {
        private String methodId;
        private String name;

        public String getMethodId() {
            return methodId;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }



    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setArrivalTimeSum(String arrivalTimeSum) {
        this.arrivalTimeSum = arrivalTimeSum;
    }

    public void setBankInfo(List<CashoutBankCard> bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCanAddEwallet(int canAddEwallet) {
        this.canAddEwallet = canAddEwallet;
    }

    public void setCashFeeRatio(String cashFeeRatio) {
        this.cashFeeRatio = cashFeeRatio;
    }

    /**
     * This setter, setCashFeeReduceTimes and setFeeDicountMax return the object for chaining;
     * every other outer setter here is void.
     */
    public CashoutMethod setCashFeeReduceRemaindTimes(int cashFeeReduceRemaindTimes) {
        this.cashFeeReduceRemaindTimes = cashFeeReduceRemaindTimes;
        return this;
    }

    public CashoutMethod setCashFeeReduceTimes(int cashFeeReduceTimes) {
        this.cashFeeReduceTimes = cashFeeReduceTimes;
        return this;
    }

    public void setCashMaxAmount(String cashMaxAmount) {
        this.cashMaxAmount = cashMaxAmount;
    }

    public void setCashMaxFee(String cashMaxFee) {
        this.cashMaxFee = cashMaxFee;
    }

    public void setCashMinAmount(String cashMinAmount) {
        this.cashMinAmount = cashMinAmount;
    }

    public void setCashMinFee(String cashMinFee) {
        this.cashMinFee = cashMinFee;
    }

    public void setCashRate(String cashRate) {
        this.cashRate = cashRate;
    }

    public void setCashoutExplain(String cashoutExplain) {
        this.cashoutExplain = cashoutExplain;
    }

    public void setEwallet(List<EwalletOption> ewallet) {
        this.ewallet = ewallet;
    }

    public void setExpArrivalTimeDet(String expArrivalTimeDet) {
        this.expArrivalTimeDet = expArrivalTimeDet;
    }

    public void setExpComCharges(String expComCharges) {
        this.expComCharges = expComCharges;
    }

    public void setExplains(List<NoticeContent> explains) {
        this.explains = explains;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public CashoutMethod setFeeDicountMax(double feeDicountMax) {
        this.feeDicountMax = feeDicountMax;
        return this;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setPayPalMethodId(String payPalMethodId) {
        this.payPalMethodId = payPalMethodId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setWalletMaxAmount(String walletMaxAmount) {
        this.walletMaxAmount = walletMaxAmount;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getArrivalTimeSum() {
        return arrivalTimeSum;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setBankInfo was never called. Edits
     * made through it change this object.
     */
    public List<CashoutBankCard> getBankInfo() {
        return bankInfo;
    }

    public int getCanAddEwallet() {
        return canAddEwallet;
    }

    public String getCashFeeRatio() {
        return cashFeeRatio;
    }

    public int getCashFeeReduceRemaindTimes() {
        return cashFeeReduceRemaindTimes;
    }

    public int getCashFeeReduceTimes() {
        return cashFeeReduceTimes;
    }

    public String getCashMaxAmount() {
        return cashMaxAmount;
    }

    public String getCashMaxFee() {
        return cashMaxFee;
    }

    public String getCashMinAmount() {
        return cashMinAmount;
    }

    public String getCashMinFee() {
        return cashMinFee;
    }

    public String getCashRate() {
        return cashRate;
    }

    public String getCashoutExplain() {
        return cashoutExplain;
    }

    /**
     * The same reference rule applies: the stored e-wallet list, or null when unset.
     */
    public List<EwalletOption> getEwallet() {
        return ewallet;
    }

    public String getExpArrivalTimeDet() {
        return expArrivalTimeDet;
    }

    public String getExpComCharges() {
        return expComCharges;
    }

    public List<NoticeContent> getExplains() {
        return explains;
    }

    public double getFee() {
        return fee;
    }

    public double getFeeDicountMax() {
        return feeDicountMax;
    }

    /**
     * A plain int that is 0 when unset, a value that matches none of the FEE_TYPE codes.
     */
    public int getFeeType() {
        return feeType;
    }

    public String getPayPalMethodId() {
        return payPalMethodId;
    }

    public int getPayType() {
        return payType;
    }

    public String getWalletMaxAmount() {
        return walletMaxAmount;
    }
}

/*
 * Carries the result of a cashout fee calculation: the amount, the arriving amount, fee and
 * originalFee, a discount flag, the fee-reduction counters and, for a split payout, one
 * CashoutSplitItem per part. Amounts and fees are strings, while feeDicountMax is a double.
 * setArrivalAmount, the two counter setters, setDiscount, setFeeDicountMax and setOriginalFee
 * return this for chaining. setAmount, setFee, setFeeReduceDesc, setSingleFlag and setSplitList
 * return nothing.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

public class CashoutFeeResult implements Serializable {
	private String amount;
	private String arrivalAmount;
	private int cashFeeReduceRemaindTimes;
	private int cashFeeReduceTimes;
	/**
	 * Reads false unless setDiscount(true) is called.
	 */
	private boolean discount;
	private String fee;
	private double feeDicountMax;
	private String feeReduceDesc;
	private String originalFee;
	/** ===拆分列表=== */
	private List<CashoutSplitItem> splitList;
	/**
	 * Explicitly set to false, the same value a boolean field gets by default, so a fresh result
	 * reads as not single.
	 */
	private boolean singleFlag = false;

	public String getAmount() {
		return this.amount;
	}

	public String getArrivalAmount() {
		return this.arrivalAmount;
	}

	public int getCashFeeReduceRemaindTimes() {
		return this.cashFeeReduceRemaindTimes;
	}

	public int getCashFeeReduceTimes() {
		return this.cashFeeReduceTimes;
	}

	public String getFee() {
		return this.fee;
	}

	public double getFeeDicountMax() {
		return this.feeDicountMax;
	}

	public String getFeeReduceDesc() {
		return this.feeReduceDesc;
	}

	public String getOriginalFee() {
		return this.originalFee;
	}

	public List<CashoutSplitItem> getSplitList() {
		return this.splitList;
	}

	public boolean isDiscount() {
		return this.discount;
	}

	public boolean isSingleFlag() {
		return this.singleFlag;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public CashoutFeeResult setArrivalAmount(String arrivalAmount) {
		this.arrivalAmount = arrivalAmount;
		return this;
	}

	public CashoutFeeResult setCashFeeReduceRemaindTimes(int cashFeeReduceRemaindTimes) {
		this.cashFeeReduceRemaindTimes = cashFeeReduceRemaindTimes;
		return this;
	}

	public CashoutFeeResult setCashFeeReduceTimes(int cashFeeReduceTimes) {
		this.cashFeeReduceTimes = cashFeeReduceTimes;
		return this;
	}

	public CashoutFeeResult setDiscount(boolean discount) {
		this.discount = discount;
		return this;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public CashoutFeeResult setFeeDicountMax(double feeDicountMax) {
		this.feeDicountMax = feeDicountMax;
		return this;
	}

	public void setFeeReduceDesc(String feeReduceDesc) {
		this.feeReduceDesc = feeReduceDesc;
	}

	public CashoutFeeResult setOriginalFee(String originalFee) {
		this.originalFee = originalFee;
		return this;
	}

	public void setSingleFlag(boolean singleFlag) {
		this.singleFlag = singleFlag;
	}

	public void setSplitList(List<CashoutSplitItem> splitList) {
		this.splitList = splitList;
	}

}

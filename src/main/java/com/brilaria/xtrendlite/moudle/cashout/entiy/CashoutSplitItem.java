/*
 * Describes one part of a split cashout: the card and method it goes to, its amount and type, and
 * its fee with the undiscounted fee and a discount flag. Most setters return this so an item can
 * be built in one chain. setCardNum and setCashoutAmount return nothing and must be called as
 * separate statements.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class CashoutSplitItem implements Serializable {
	/**
	 * cardId and methodId are primitives that read 0 when never set. cardNo and cardNum are
	 * separate strings, and neither is derived from the other.
	 */
	private long cardId;
	private String cardNo;
	private String cardNum;
	private String cashoutAmount;
	private String cashoutType;
	/** ==手续费折扣优惠== */
	private boolean discount;
	private String fee;
	private int methodId;
	private String originalFee;

	public long getCardId() {
		return cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getCashoutAmount() {
		return cashoutAmount;
	}

	public String getCashoutType() {
		return cashoutType;
	}

	public String getFee() {
		return fee;
	}

	public int getMethodId() {
		return methodId;
	}

	public String getOriginalFee() {
		return originalFee;
	}

	public boolean isDiscount() {
		return discount;
	}

	public CashoutSplitItem setCardId(long cardId) {
		this.cardId = cardId;
		return this;
	}

	public CashoutSplitItem setCardNo(String cardNo) {
		this.cardNo = cardNo;
		return this;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setCashoutAmount(String cashoutAmount) {
		this.cashoutAmount = cashoutAmount;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier.
	 */
	public CashoutSplitItem setCashoutType(String cashout_type) {
		cashoutType = cashout_type;
		return this;
	}

	public CashoutSplitItem setDiscount(boolean discount) {
		this.discount = discount;
		return this;
	}

	public CashoutSplitItem setFee(String fee) {
		this.fee = fee;
		return this;
	}

	public CashoutSplitItem setMethodId(int methodId) {
		this.methodId = methodId;
		return this;
	}

	public CashoutSplitItem setOriginalFee(String originalFee) {
		this.originalFee = originalFee;
		return this;
	}
}

/*
 * Holds one withdrawal record: amount, bank and card details, fee and fee-reduction data, handling
 * times, status and, when a withdrawal has several parts, a list of WithdrawItem. Besides plain
 * accessors, getPayTypeResId and getStatusResId turn the numeric payType and status into Android
 * string resource ids, each with a fallback for every unmatched value. The fee charged is text,
 * while originalFee and feeDicountMax are doubles. setCashFeeReduceRemaindTimes,
 * setCashFeeReduceTimes, setFeeDicountMax, setMethodId, setMethodIdFeeDsc and setOriginalFee
 * return this for chaining; the other setters return nothing.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import com.rynatsa.xtrendlite.R;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecord implements Serializable {
	private String amount;
	private String bank;
	private String branchBank;
	private String cardNo;
	private int cashFeeReduceRemaindTimes;
	/** ==当前执行手续费折扣的第几次 ===*/
	private int cashFeeReduceTimes;
	/**
	 * charge is a string while originalFee is a double, so comparing the charged fee with the
	 * original one means parsing charge first.
	 */
	private String charge;
	private String city;
	/** ==手续费折扣最大优惠金额== ===*/
	private double feeDicountMax;
	/** ==手续费折扣描述== */
	private String feeReduceDesc;
	/**
	 * handleTime is text, while planHandleTime is a long that reads 0 when never set. Nothing here
	 * derives one from the other.
	 */
	private String handleTime;
	private String iban;
	/**
	 * A primitive id that reads 0 when never set, unlike the nullable Long id of a bank branch.
	 */
	private long id;
	/** ==存在多笔提现==*/
	private List<WithdrawItem> items;
	private int methodId;
	private String methodIdFeeDsc;
	private String name;
	private String orderNum;
	/** ==原手续费，非优惠折扣后的== */
	private double originalFee;
	private int payType;
	private String payTypeStr;
	private long planHandleTime;
	private String province;
	private String remark;
	private int status;
	private String withdrawTime;

	public String getWithdrawTime() {
		return this.withdrawTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBranchBank(String branchBank) {
		this.branchBank = branchBank;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public WithdrawRecord setCashFeeReduceRemaindTimes(int cashFeeReduceRemaindTimes) {
		this.cashFeeReduceRemaindTimes = cashFeeReduceRemaindTimes;
		return this;
	}

	public WithdrawRecord setCashFeeReduceTimes(int cashFeeReduceTimes) {
		this.cashFeeReduceTimes = cashFeeReduceTimes;
		return this;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public WithdrawRecord setFeeDicountMax(double feeDicountMax) {
		this.feeDicountMax = feeDicountMax;
		return this;
	}

	public void setFeeReduceDesc(String feeReduceDesc) {
		this.feeReduceDesc = feeReduceDesc;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setItems(List<WithdrawItem> items) {
		this.items = items;
	}

	public WithdrawRecord setMethodId(int methodId) {
		this.methodId = methodId;
		return this;
	}

	public WithdrawRecord setMethodIdFeeDsc(String methodIdFeeDsc) {
		this.methodIdFeeDsc = methodIdFeeDsc;
		return this;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public WithdrawRecord setOriginalFee(double originalFee) {
		this.originalFee = originalFee;
		return this;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPayTypeStr(String payTypeStr) {
		this.payTypeStr = payTypeStr;
	}

	public void setPlanHandleTime(long planHandleTime) {
		this.planHandleTime = planHandleTime;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWithdrawTime(String withdrawTime) {
		this.withdrawTime = withdrawTime;
	}

	/**
	 * Constants 1 to 3. Nothing in this class ties them to status or payType, and the mapping
	 * methods below compare with literal numbers.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;

	public String getAmount() {
		return this.amount;
	}

	public String getBank() {
		return this.bank;
	}

	public String getBranchBank() {
		return this.branchBank;
	}

	public String getCardNo() {
		return this.cardNo;
	}

	public int getCashFeeReduceRemaindTimes() {
		return this.cashFeeReduceRemaindTimes;
	}

	public int getCashFeeReduceTimes() {
		return this.cashFeeReduceTimes;
	}

	public String getCharge() {
		return this.charge;
	}

	public String getName() {
		return this.name;
	}

	public String getCity() {
		return this.city;
	}

	public double getFeeDicountMax() {
		return this.feeDicountMax;
	}

	public String getFeeReduceDesc() {
		return this.feeReduceDesc;
	}

	public String getHandleTime() {
		return this.handleTime;
	}

	public String getIban() {
		return this.iban;
	}

	public long getId() {
		return this.id;
	}

	public List<WithdrawItem> getItems() {
		return this.items;
	}

	public int getMethodId() {
		return this.methodId;
	}

	public String getMethodIdFeeDsc() {
		return this.methodIdFeeDsc;
	}

	public String getOrderNum() {
		return this.orderNum;
	}

	public double getOriginalFee() {
		return this.originalFee;
	}

	public int getPayType() {
		return this.payType;
	}

	/**
	 * Values 1 and 2. getPayTypeResId tests payType against the literal 1, not against these
	 * names.
	 */
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;

	public int getPayTypeResId() {
		int resId;
		// Only 1 selects s11_69. Every other value, including the default 0 of an unset record,
		// falls to s11_68; for example, payType 2 gives s11_68.
		if (this.payType == 1) {
			resId = R.string.s11_69;
		} else {
			resId = R.string.s11_68;
		}
		return resId;
	}

	public String getPayTypeStr() {
		return this.payTypeStr;
	}

	public long getPlanHandleTime() {
		return this.planHandleTime;
	}

	public String getProvince() {
		return this.province;
	}

	public String getRemark() {
		return this.remark;
	}

	public int getStatus() {
		return this.status;
	}

	public int getStatusResId() {
		// 2 maps to s8_25 and 3 to s8_26. Any other status, such as 1 or the default 0, returns
		// s8_24.
		switch (status) {
			case 2:
				return R.string.s8_25;

			case 3:
				return R.string.s8_26;

			default:
				return R.string.s8_24;
		}
	}

	/**
	 * An inner, not static, class, so it is created as record.new WithdrawItem() and keeps a
	 * hidden reference to that record. Java serialization of an item therefore also writes the
	 * enclosing record.
	 */
	public class WithdrawItem implements Serializable {
		private String amount;
		private String cardNo;
		private String charge;
		private String payTypeStr;

		public WithdrawItem() {
		}

		public String getAmount() {
			return this.amount;
		}

		public String getCardNo() {
			return this.cardNo;
		}

		public String getCharge() {
			return this.charge;
		}

		public String getPayTypeStr() {
			return this.payTypeStr;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		/**
		 * Only setCharge returns the item for chaining; the other setters return nothing.
		 */
		public WithdrawItem setCharge(String charge) {
			this.charge = charge;
			return this;
		}

		public void setPayTypeStr(String payTypeStr) {
			this.payTypeStr = payTypeStr;
		}
	}

}

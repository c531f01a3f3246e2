/*
 * Holds the data for one cashout form as serializable fields with plain accessors: amount and fee
 * limits, fee settings, fee-reduction counters, personal and beneficiary details, and nested bank
 * and country lists. Amount limits, fee limits, the ratio and the rate are kept as strings, while
 * fee and feeDicountMax are doubles, so any arithmetic on the string values must parse them first.
 * Most setters return nothing, but setCashFeeReduceRemaindTimes, setCashFeeReduceTimes and
 * setFeeDicountMax return this, so only those three can be chained. The nested BankInfos,
 * BankBranchInfo, BankType and CountryInfo classes are static, so they can be built without an
 * enclosing CashoutDetail.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

public class CashoutDetail implements Serializable {
	public static final int STATUS_ONE = 1;
	private String address;
	private String arrivalTime;
	private String arrivalTimeSum;
	/**
	 * Null until setBankInfos is called. The getter hands back the stored object itself, so a
	 * caller changing its lists changes this detail too.
	 */
	private BankInfos bankInfos;
	private String beneficiaryAddress;
	private String beneficiaryName;
	private String birth;
	private String cashFeeRatio;
	/**
	 * Both counters default to 0 when never set. Nothing here relates them, so no rule keeps the
	 * remaining count at or below the total.
	 */
	private int cashFeeReduceRemaindTimes;
	private int cashFeeReduceTimes;
	/**
	 * Minimum and maximum amounts and fees stay as the text they were given. Nothing here parses
	 * them or checks that the minimum is not above the maximum.
	 */
	private String cashMaxAmount;
	private String cashMaxFee;
	private String cashMinAmount;
	private String cashMinFee;
	private String cashRate;
	private String cashoutExplain;
	/**
	 * Null until set. The setter stores the caller's list reference rather than a copy of it.
	 */
	private List<CountryInfo> countrys;
	private String email;
	private String expArrivalTimeDet;
	private String expComCharges;
	private List<FastFeeRule> fastFeeRules;
	private FastLimitModel fastLimitModel;
	/**
	 * A primitive double that reads 0.0 when never set, which looks the same as a real zero fee.
	 */
	private double fee;
	private double feeDicountMax;
	/**
	 * An int that reads 0 when never set. The class gives no meaning to its values.
	 */
	private int feeType;
	private String firstName;
	/**
	 * An int used as a flag. It starts at 0, and the class attaches no meaning to 1 or any other
	 * value.
	 */
	private int isNeedSplit;
	private String lastName;
	private String methodIds;
	private String name;
	private String payType;
	private String phone;

	public int getIsNeedSplit() {
		return isNeedSplit;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMethodIds() {
		return methodIds;
	}

	public String getPayType() {
		return payType;
	}

	public String getPhone() {
		return phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setArrivalTimeSum(String arrivalTimeSum) {
		this.arrivalTimeSum = arrivalTimeSum;
	}

	public void setBankInfos(BankInfos bankInfos) {
		this.bankInfos = bankInfos;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setCashFeeRatio(String cashFeeRatio) {
		this.cashFeeRatio = cashFeeRatio;
	}

	/**
	 * Returns this so it can be chained, for example
	 * detail.setCashFeeReduceTimes(3).setCashFeeReduceRemaindTimes(1). The void setters cannot
	 * take part in such a chain.
	 */
	public CashoutDetail setCashFeeReduceRemaindTimes(int cashFeeReduceRemaindTimes) {
		this.cashFeeReduceRemaindTimes = cashFeeReduceRemaindTimes;
		return this;
	}

	public CashoutDetail setCashFeeReduceTimes(int cashFeeReduceTimes) {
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

	public void setCountrys(List<CountryInfo> countrys) {
		this.countrys = countrys;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpArrivalTimeDet(String expArrivalTimeDet) {
		this.expArrivalTimeDet = expArrivalTimeDet;
	}

	public void setExpComCharges(String expComCharges) {
		this.expComCharges = expComCharges;
	}

	public void setFastFeeRules(List<FastFeeRule> fastFeeRules) {
		this.fastFeeRules = fastFeeRules;
	}

	public String getAddress() {
		return this.address;
	}

	public void setFastLimitModel(FastLimitModel fastLimitModel) {
		this.fastLimitModel = fastLimitModel;
	}

	public String getArrivalTime() {
		return this.arrivalTime;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getArrivalTimeSum() {
		return this.arrivalTimeSum;
	}

	/**
	 * Chainable like the two counter setters. Reads 0.0 if it is never called.
	 */
	public CashoutDetail setFeeDicountMax(double feeDicountMax) {
		this.feeDicountMax = feeDicountMax;
		return this;
	}

	public BankInfos getBankInfos() {
		return this.bankInfos;
	}

	public void setFeeType(int feeType) {
		this.feeType = feeType;
	}

	public String getBeneficiaryAddress() {
		return this.beneficiaryAddress;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getBeneficiaryName() {
		return this.beneficiaryName;
	}

	public void setIsNeedSplit(int isNeedSplit) {
		this.isNeedSplit = isNeedSplit;
	}

	public String getBirth() {
		return this.birth;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getName() {
		return this.name;
	}

	public String getCashFeeRatio() {
		return this.cashFeeRatio;
	}

	public void setMethodIds(String methodIds) {
		this.methodIds = methodIds;
	}

	public int getCashFeeReduceRemaindTimes() {
		return this.cashFeeReduceRemaindTimes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCashFeeReduceTimes() {
		return this.cashFeeReduceTimes;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCashMaxAmount() {
		return this.cashMaxAmount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCashMaxFee() {
		return this.cashMaxFee;
	}

	public String getCashMinAmount() {
		return this.cashMinAmount;
	}

	public String getCashMinFee() {
		return this.cashMinFee;
	}

	public String getCashRate() {
		return this.cashRate;
	}

	public String getCashoutExplain() {
		return this.cashoutExplain;
	}

	public List<CountryInfo> getCountrys() {
		return this.countrys;
	}

	public String getEmail() {
		return this.email;
	}

	public String getExpArrivalTimeDet() {
		return this.expArrivalTimeDet;
	}

	public String getExpComCharges() {
		return this.expComCharges;
	}

	public List<FastFeeRule> getFastFeeRules() {
		return this.fastFeeRules;
	}

	public FastLimitModel getFastLimitModel() {
		return this.fastLimitModel;
	}

	public double getFee() {
		return this.fee;
	}

	public double getFeeDicountMax() {
		return this.feeDicountMax;
	}

	public int getFeeType() {
		return this.feeType;
	}

	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * Groups the branch records and the bank types for this detail. Either list may be null when
	 * not set, and the getters return the stored lists themselves.
	 */
	public static class BankInfos implements Serializable {
		private List<BankBranchInfo> bankList;
		private List<BankType> bankTypes;

		public List<BankBranchInfo> getBankList() {
			return this.bankList;
		}

		public List<BankType> getBankTypes() {
			return this.bankTypes;
		}

		public void setBankList(List<BankBranchInfo> bankList) {
			this.bankList = bankList;
		}

		public void setBankTypes(List<BankType> bankTypes) {
			this.bankTypes = bankTypes;
		}
	}

	/**
	 * The id is a boxed Long, so it can be null, unlike a primitive id. updateCount is text, so
	 * any counting must parse it first.
	 */
	public static class BankBranchInfo implements Serializable {
		private String bankAccount;
		private String bankName;
		private String branchCode;
		private String branchName;
		private Long id;
		private String updateBankId;
		private String updateBankName;
		private String updateCount;

		public String getBankAccount() {
			return this.bankAccount;
		}

		public String getBankName() {
			return this.bankName;
		}

		public String getBranchCode() {
			return this.branchCode;
		}

		public String getBranchName() {
			return this.branchName;
		}

		public Long getId() {
			return this.id;
		}

		public String getUpdateBankId() {
			return this.updateBankId;
		}

		public String getUpdateBankName() {
			return this.updateBankName;
		}

		public String getUpdateCount() {
			return this.updateCount;
		}

		public void setBankAccount(String bankAccount) {
			this.bankAccount = bankAccount;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public void setBranchCode(String branchCode) {
			this.branchCode = branchCode;
		}

		public void setBranchName(String branchName) {
			this.branchName = branchName;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setUpdateBankId(String updateBankId) {
			this.updateBankId = updateBankId;
		}

		public void setUpdateBankName(String updateBankName) {
			this.updateBankName = updateBankName;
		}

		public void setUpdateCount(String updateCount) {
			this.updateCount = updateCount;
		}
	}

	/**
	 * Because type is a boxed Long, comparing two types needs equals, not ==. With == only small
	 * cached values match: Long.valueOf(5) == Long.valueOf(5) is true, but Long.valueOf(200) ==
	 * Long.valueOf(200) is false.
	 */
	public static class BankType implements Serializable {
		private Long type;
		private String typeName;

		public Long getType() {
			return this.type;
		}

		public String getTypeName() {
			return this.typeName;
		}

		public void setType(Long type) {
			this.type = type;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}

	/**
	 * Stores per-country codes and the two pattern strings exactly as given. Nothing here
	 * compiles, validates or applies the patterns.
	 */
	public static class CountryInfo implements Serializable {
		private String areaCode;
		private String bankCodePattern;
		private String countryId;
		private String countryName;
		private String numberPattern;
		private String telCode;

		public String getAreaCode() {
			return this.areaCode;
		}

		public String getBankCodePattern() {
			return this.bankCodePattern;
		}

		public String getCountryId() {
			return this.countryId;
		}

		public String getCountryName() {
			return this.countryName;
		}

		public String getNumberPattern() {
			return this.numberPattern;
		}

		public String getTelCode() {
			return this.telCode;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}

		public void setBankCodePattern(String bankCodePattern) {
			this.bankCodePattern = bankCodePattern;
		}

		public void setCountryId(String countryId) {
			this.countryId = countryId;
		}

		public void setCountryName(String countryName) {
			this.countryName = countryName;
		}

		public void setNumberPattern(String numberPattern) {
			this.numberPattern = numberPattern;
		}

		public void setTelCode(String telCode) {
			this.telCode = telCode;
		}
	}
}

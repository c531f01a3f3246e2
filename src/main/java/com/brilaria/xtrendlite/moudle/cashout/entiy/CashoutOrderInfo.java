/*
 * Holds the form data for a cash-out order: personal and beneficiary details, the fee, limit and
 * arrival-time fields also found on CashoutMethod, the countries (CountryInfo) to choose from and
 * the saved accounts (BankAccountInfo). It is a plain Serializable holder with getters and
 * setters. No field is validated or derived from another, so the country patterns, for example,
 * are stored but never applied here. payType is a String here while CashoutMethod keeps it as an
 * int, so values moving between the two need converting.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

public class CashoutOrderInfo implements Serializable {
    private String address;
    private String arrivalTime;
    private String arrivalTimeSum;
    private String beneficiaryName;
    private String beneficiaryAddress;
    /**
     * birth is free text, and no date format is imposed here.
     */
    private String birth;
    /**
     * name is its own field. It is never built from firstName and lastName, and setting those
     * leaves it unchanged.
     */
    private String name;
    private String cashFeeRatio;
    private String cashMaxAmount;
    private String cashMaxFee;
    private String cashMinAmount;
    private String cashMinFee;
    private String cashRate;
    /**
     * The limits, fee bounds and rate are strings as set, to be parsed by whoever compares
     * amounts; a null value stays null.
     */
    private String cashoutExplain;
    private String email;
    private String expArrivalTimeDet;
    private String expComCharges;
    /**
     * fee is a double that defaults to 0.0, and feeType is an int that defaults to 0, while the
     * neighbouring limits stay strings.
     */
    private double fee;
    private int feeType;
    private String firstName;
    private String lastName;
    /**
     * methodIds is one string and is never split or parsed in this class.
     */
    private String methodIds;
    /**
     * Declared as a String, unlike the int payType on CashoutMethod.
     */
    private String payType;
    private String phone;

    /**
     * Both lists are stored and returned by reference, with no copy, and are null until their
     * setters run.
     */
    private List<CountryInfo> countrys;
    private List<BankAccountInfo> bankInfos;


    /**
     * Static nested per-country settings. bankCodePattern and numberPattern are stored as plain
     * strings, and this class never compiles or matches them, so a malformed pattern only shows up
     * where a caller uses it. areaCode and telCode are separate fields.
     */
    public static class CountryInfo implements Serializable {
        private String areaCode;
        private String bankCodePattern;
        private String countryId;
        private String countryName;
        private String numberPattern;
        private String telCode;

        public String getAreaCode() {
            return areaCode;
        }

        public String getBankCodePattern() {
            return bankCodePattern;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getNumberPattern() {
            return numberPattern;
        }

        public String getTelCode() {
            return telCode;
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

    /**
     * Static nested saved payout account, covering bank, e-wallet and card entries in one class.
     * The TYPE_ codes sit next to the int type field, but setType accepts any int, and an unset
     * type reads 0, which matches none of them.
     */
    public static class BankAccountInfo implements Serializable {
        public static final int TYPE_BANK = 1;
        public static final int TYPE_EWALLET = 2;
        public static final int TYPE_CARD = 3;
        private String accountCity;
        private String accountName;
        private String accountNumber;
        private String address;
        /**
         * address and address1, like phone and phoneNumber, are independent fields with their own
         * accessors; setting one never updates the other.
         */
        private String address1;
        private String bankAccount;
        private String bankAddress;
        private String bankId;
        private String bankName;
        private String beneficiaryAddress;
        private String beneficiaryName;
        private String cardNo;
        private String city;
        /**
         * Stored as a String, while the CONFIRM_STATUS codes on CashoutMethod are ints.
         */
        private String confirmStatus;
        private String cpf;
        private String email;
        private String iban;
        private String id;
        private String idNo;
        private String ifsc;
        private String methodId;
        private String phone;
        private String phoneNumber;
        private String swiftCode;
        /**
         * type is a primitive, so unlike the string fields it never reads null, only 0 when unset.
         */
        private int type;
        private String vpa;
        private String name;

        public void setAccountCity(String accountCity) {
            this.accountCity = accountCity;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBeneficiaryAddress(String beneficiaryAddress) {
            this.beneficiaryAddress = beneficiaryAddress;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * The only setter in BankAccountInfo that returns the object, so it is the only one that
         * can continue a chain.
         */
        public BankAccountInfo setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
            return this;
        }

        public void setCpf(String cpf) {
            this.cpf = cpf;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIban(String iban) {
            this.iban = iban;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setSwiftCode(String swiftCode) {
            this.swiftCode = swiftCode;
        }

        /**
         * Stores any int as given, with no check against TYPE_BANK, TYPE_EWALLET or TYPE_CARD.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setVpa(String vpa) {
            this.vpa = vpa;
        }

        public String getAccountCity() {
            return accountCity;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress1() {
            return address1;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBeneficiaryAddress() {
            return beneficiaryAddress;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCity() {
            return city;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public String getCpf() {
            return cpf;
        }

        public String getEmail() {
            return email;
        }

        public String getIban() {
            return iban;
        }

        public String getId() {
            return id;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getMethodId() {
            return methodId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSwiftCode() {
            return swiftCode;
        }

        public int getType() {
            return type;
        }

        public String getVpa() {
            return vpa;
        }
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setArrivalTimeSum(String arrivalTimeSum) {
        this.arrivalTimeSum = arrivalTimeSum;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show through getBankInfos.
     */
    public void setBankInfos(List<BankAccountInfo> bankInfos) {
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

    /**
     * Keeps the caller's list by reference, like setBankInfos.
     */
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

    /**
     * Takes a double, so an amount held as text elsewhere has to be parsed before it is passed in.
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMethodIds(String methodIds) {
        this.methodIds = methodIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a String, so an int code from CashoutMethod.getPayType must be converted before it is
     * passed in.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getArrivalTimeSum() {
        return arrivalTimeSum;
    }

    /**
     * Returns the stored list itself, or null when setBankInfos was never called.
     */
    public List<BankAccountInfo> getBankInfos() {
        return bankInfos;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBirth() {
        return birth;
    }

    public String getName() {
        return name;
    }

    public String getCashFeeRatio() {
        return cashFeeRatio;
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
     * Returns the stored country list itself, or null when setCountrys was never called; the
     * spelling matches the field name.
     */
    public List<CountryInfo> getCountrys() {
        return countrys;
    }

    public String getEmail() {
        return email;
    }

    public String getExpArrivalTimeDet() {
        return expArrivalTimeDet;
    }

    public String getExpComCharges() {
        return expComCharges;
    }

    public double getFee() {
        return fee;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMethodIds() {
        return methodIds;
    }

    /**
     * Returns the text exactly as set, with no mapping to the PAY_TYPE codes.
     */
    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The address setter comes after all the getters but behaves like every other plain setter
     * here: a void assignment with no check.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}

/*
 * Holds one exchange's data for the app: its id, name, code, a category string that is meant to
 * match one of the PRODUCT_TYPE_ constants, a list of Optional2 entries, and display values such
 * as sort order, selection and a red-point code. Every field is set through plain setters or one
 * of the two constructors, with no checks. The wxPay field is tri-state and starts as not loaded.
 * clone() gives a shallow copy, so a clone shares its codeList with the original.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;
import java.util.List;

public class Exchange implements Serializable, Cloneable {
    /**
     * Values for wxPay: -1 not loaded, 0 cannot withdraw, 1 can withdraw, as the field comment
     * also says.
     */
    public final static int WX_PAY_NOT_LOAD = -1;
    public final static int WX_PAY_FALSE = 0;
    public final static int WX_PAY_TRUE = 1;
    /**
     * 外汇
     */
    public static final String PRODUCT_TYPE_FOREIGN_CURRENCY = "1";
    /**
     * 贵金属
     */
    public static final String PRODUCT_TYPE_PRECIOUS_METALS = "2";
    /**
     * 官旗
     */
    public static final String PRODUCT_TYPE_GOODS = "3";
    /**
     * 数字货币
     */
    public static final String PRODUCT_TYPE_ENCRYPTION_CURRENCY = "4";
    /**
     * 指数
     */
    public static final String PRODUCT_TYPE_INDEX = "5";
    /**
     * 股指
     */
    public static final String PRODUCT_TYPE_STOCK_MARKET = "6";
    /**
     * 自选
     */
    public static final String PRODUCT_TYPE_OPTIONAL = "100";

    /**
     * AI交易
     */
    public static final String PRODUCT_TYPE_AI = "103";

    /**
     * 交易所id
     */
    private int exchangeId;
    /**
     * 交易所名称
     */
    private String exchangeName;
    /**
     * 交易所code
     */
    private String excode;
    /**
     * 品类Id(1.外汇，2.贵金属，3.官旗 4.数字货币）
     */
    private String type;
    /**
     * Held by reference, so changes through getCodeList() are seen by the object itself and by
     * every clone made from it.
     */
    private List<Optional2> codeList;
    private int sort;
    private String fullName;
    private boolean inSelected;
    private int redPointCode;
    /**
     * Every constructor leaves this at -1 (WX_PAY_NOT_LOAD), so an object reports "not loaded"
     * until setWxPay is called.
     */
    private int wxPay=-1;//-1未加载，0不可提现，1可以提现

    @Override
    public String toString() {
        // Prints only codeList, so two exchanges with different ids but equal lists print the
        // same; a null list prints as "codeList=null".
        return "Exchange{" +
                "codeList=" + codeList +
                '}';
    }

    public int getSort() {
        return sort;
    }

    public Exchange() {
    }

    /**
     * Object.clone copies each field as it stands, so the strings and the codeList are shared
     * rather than duplicated.
     */
    @Override
    public Exchange clone() {
        Exchange exchange = null;
        try {
            exchange = (Exchange) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() does not throw here; if it ever
            // did, the trace would be printed and null returned.
            e.printStackTrace();
        }
        return exchange;
    }

    /**
     * type stays null here, sort and redPointCode stay 0, and wxPay stays -1.
     */
    public Exchange(int exchangeId, String exchangeName, String excode) {
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
        this.excode = excode;
    }

    /**
     * Same as the three-argument constructor, but also sets the category string.
     */
    public Exchange(int exchangeId, String exchangeName, String excode, String type) {
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
        this.excode = excode;
        this.type = type;
    }

    public List<Optional2> getCodeList() {
        return codeList;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExcode() {
        return excode;
    }

    public String getFullName() {
        return fullName;
    }

    public int getRedPointCode() {
        return redPointCode;
    }

    public int getWxPay() {
        return wxPay;
    }

    /**
     * Returned as a String, so compare it with equals against the PRODUCT_TYPE_ constants, e.g.
     * "2" for precious metals.
     */
    public String getType() {
        return type;
    }

    public boolean isInSelected() {
        return inSelected;
    }

    public void setCodeList(List<Optional2> codeList) {
        this.codeList = codeList;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInSelected(boolean inSelected) {
        this.inSelected = inSelected;
    }

    public void setRedPointCode(int redPointCode) {
        this.redPointCode = redPointCode;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWxPay(int wxPay) {
        this.wxPay = wxPay;
    }
}

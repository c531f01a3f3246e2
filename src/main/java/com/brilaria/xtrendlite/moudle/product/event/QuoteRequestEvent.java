/*
 * Asks for a quote of one product, named by exchange code, code and type id, all strings, with a
 * flag to force a refresh.
 */
package com.brilaria.xtrendlite.moudle.product.event;

public class QuoteRequestEvent {
    /**
     * Fields are package-private, so classes in this package can read and change them without the
     * accessors.
     */
    String exchangeCode;
    String code;
    String typeId;
    /**
     * Defaults to false, so the three-argument constructor never forces a refresh.
     */
    boolean forceRefresh=false;

    public QuoteRequestEvent(String excode,String code,String typeId){
        exchangeCode=excode;
        this.code=code;
        this.typeId=typeId;
    }

    public QuoteRequestEvent(String excode,String code,String typeId,boolean forceRefresh){
        exchangeCode=excode;
        this.code=code;
        this.typeId=typeId;
        this.forceRefresh=forceRefresh;

    }

    public String getCode() {
        return code;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExchangeCode(String excode) {
        this.exchangeCode = excode;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

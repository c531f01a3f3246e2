/*
 * Describes one stock split or merger event, held as plain serializable fields. It records the
 * type code and description, the from and to values, the ratio, the share counts before and after,
 * and the time.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

public class TradeSplitItemObj implements Serializable {
    //拆股
    public static final int TYPE_STOCK_SPLIT = 1;
    //并股
    public static final int TYPE_STOCK_MERGER = 2;

    //类型
    private int type;
    //类型描述
    private String typeDesc;
    //从
    private String exFrom;
    //到
    private String exTo;
    //拆股比例
    private String ratio;
    //比例描述
    private String ratioDesc;
    //原始数量
    private String shares;
    //新数量
    private String exShares;
    //操作时间
    private String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public String getExFrom() {
        return exFrom;
    }

    /**
     * Share counts, ratio and time are strings, so no arithmetic here links shares, ratio and
     * exShares. Each value is returned exactly as set.
     */
    public String getExShares() {
        return exShares;
    }

    public String getExTo() {
        return exTo;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRatioDesc() {
        return ratioDesc;
    }

    public String getShares() {
        return shares;
    }

    /**
     * Returns the raw int code, where TYPE_STOCK_SPLIT is 1 and TYPE_STOCK_MERGER is 2. An object
     * never given a type reads 0, which matches neither.
     */
    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setExFrom(String exFrom) {
        this.exFrom = exFrom;
    }

    public void setExShares(String exShares) {
        this.exShares = exShares;
    }

    public void setExTo(String exTo) {
        this.exTo = exTo;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRatioDesc(String ratioDesc) {
        this.ratioDesc = ratioDesc;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}

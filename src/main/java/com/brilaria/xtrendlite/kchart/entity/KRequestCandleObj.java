/*
 * Carries one raw candle from a request result, with prices held as Strings and timestamps as
 * longs. Because prices stay as text, turning them into numbers is left to whoever reads them,
 * including handling null or malformed text.
 */
package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;

public class KRequestCandleObj implements Serializable {
    /**
     * The long fields e, u and ut default to 0 when never set, and every String field defaults to
     * null.
     */
    private String id;
    private String t;  //此处time只是k线的时间段，不是准确的数据时间
    /**
     * 收盘价
     */
    private String c;
    //结束时间戳
    private long e;
    /**
     * 最高价
     */
    private String h;
    /**
     * 最低价
     */
    private String l;
    /**
     * 开盘价
     */
    private String o;

    //昨收
    private String p;

    //当前价格上次更新时间戳
    private long u;
    //和上一条比较的新的更新时间
    private long ut;


    public String getC() {
        return c;
    }

    public long getE() {
        return e;
    }

    public String getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    public String getP() {
        return p;
    }

    public String getT() {
        return t;
    }

    public long getU() {
        return u;
    }

    public long getUt() {
        return ut;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setE(long e) {
        this.e = e;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setU(long u) {
        this.u = u;
    }

    public void setUt(long ut) {
        this.ut = ut;
    }

    /**
     * Prints every field except p, so that value never appears in this text.
     */
    @Override
    public String toString() {
        return "KRequestCandleObj{" +
                "id='" + id + '\'' +
                ", c='" + c + '\'' +
                ", e=" + e +
                ", h='" + h + '\'' +
                ", l='" + l + '\'' +
                ", o='" + o + '\'' +
                ", u=" + u +
                ", t='" + t + '\'' +
                ", ut=" + ut +
                '}';
    }
}

/*
 * Models one candlestick bar: open, high, low, close and volume as doubles, plus time strings, an
 * indicator value and signal fields used when drawing. Instances sort by timeLongKShow through
 * compareTo, copy through clone, and print every field through toString. The two extra
 * constructors set only normValue, or normValue and nineValue. The type can therefore also carry a
 * single indicator point with every price field left at 0.
 */
package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;

public class KCandleObj implements Serializable, Cloneable, Comparable<KCandleObj> {
    public final static int COLOR_VOL_ENABLE = -100;//K线无效，不画颜色
    private String time;//本质time只是一个时间段
    private long timeLong;//k线对应的时间来源，都是默认展示的时间
    private long timeLongKShow;//k线对应的时间来源，此字段可能为0，非0重复使用的主图时间
    private String id;
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * Public, unlike the other fields, so it can be written directly as well as through setClose2.
     */
    public String close2;    //预估图的预估价格，历史数据没有
    private double vol;
    /**
     * Starts at COLOR_VOL_ENABLE, so a bar whose color is never set holds that sentinel rather
     * than 0.
     */
    private int color = COLOR_VOL_ENABLE;  //整个K线的颜色

    private double normValue;
    private int nineValue; //0无，2买信号，1卖信号

    private boolean isReplace; //是否横线替代
    private long ut;   //是否收盘
    private String sell;
    private String buy;

    private String cycle;   //k线周期

    private String startTime;
    private String endTime;
    private String middleTime; //拆盘k线时间

    /**
     * 浅拷贝
     */
    @Override
    public KCandleObj clone() throws CloneNotSupportedException {
        // Works only because the class implements Cloneable; otherwise Object.clone would throw
        // CloneNotSupportedException. Every field is a primitive or a String, and setters replace
        // references. So calling a setter on the copy never changes the original.
        return (KCandleObj) super.clone();
    }

    /**
     * Orders by timeLongKShow only, ignoring timeLong. Since that field may be 0, a bar with 0
     * sorts before bars with 3 or 5. Two bars with the same value compare as 0 even when their
     * other fields differ. Explicit comparisons are used instead of subtracting the longs, which
     * could overflow and flip the sign.
     */
    @Override
    public int compareTo(KCandleObj o) {
        if (this.getTimeLongKShow() < o.getTimeLongKShow()) {
            return -1;
        }
        if (this.getTimeLongKShow() > o.getTimeLongKShow()) {
            return 1;
        }
        return 0;
    }

    /**
     * Leaves every number at 0, every string null and color at the sentinel.
     */
    public KCandleObj() {

    }

    /**
     * Sets only normValue; nineValue stays 0 and every price field stays 0.
     */
    public KCandleObj(double normValue) {
        this.normValue = normValue;
    }

    /**
     * Sets the indicator value together with its nine-signal code, leaving the price and time
     * fields at their defaults.
     */
    public KCandleObj(double normValue, int nineValue) {
        this.normValue = normValue;
        this.nineValue = nineValue;
    }

    public String getBuy() {
        return buy;
    }

    public double getClose() {
        return close;
    }

    public String getClose2() {
        return close2;
    }

    public int getColor() {
        return color;
    }

    public String getCycle() {
        return cycle;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getHigh() {
        return high;
    }

    public String getId() {
        return id;
    }

    public double getLow() {
        return low;
    }

    public String getMiddleTime() {
        return middleTime;
    }

    public int getNineValue() {
        return nineValue;
    }

    public double getNormValue() {
        return normValue;
    }

    public double getOpen() {
        return open;
    }

    public String getSell() {
        return sell;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public long getTimeLong() {
        return timeLong;
    }

    /**
     * This is the sort key read by compareTo. Changing it on a bar that already sits in a sorted
     * collection leaves that collection out of order.
     */
    public long getTimeLongKShow() {
        return timeLongKShow;
    }

    public long getUt() {
        return ut;
    }

    public double getVol() {
        return vol;
    }

    public boolean isReplace() {
        return isReplace;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setClose2(String close2) {
        this.close2 = close2;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMiddleTime(String middleTime) {
        this.middleTime = middleTime;
    }

    public void setNineValue(int nineValue) {
        this.nineValue = nineValue;
    }

    public void setNormValue(double normValue) {
        this.normValue = normValue;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public void setTimeLongKShow(long timeLongKShow) {
        this.timeLongKShow = timeLongKShow;
    }

    public void setUt(long ut) {
        this.ut = ut;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }

    /**
     * Lists every field, including close2 and the time strings. Null strings print as the text
     * null rather than failing.
     */
    @Override
    public String toString() {
        return "KCandleObj{" +
                "time='" + time + '\'' +
                ", timeLong=" + timeLong +
                ", timeLongKShow=" + timeLongKShow +
                ", id='" + id + '\'' +
                ", open=" + open +
                ", high=" + high +
                ", low=" + low +
                ", close=" + close +
                ", close2='" + close2 + '\'' +
                ", vol=" + vol +
                ", color=" + color +
                ", normValue=" + normValue +
                ", nineValue=" + nineValue +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", middleTime='" + middleTime + '\'' +
                ", isReplace=" + isReplace +
                ", cycle='" + cycle + '\'' +
                ", ut=" + ut +
                ", sell='" + sell + '\'' +
                ", buy='" + buy + '\'' +
                '}';
    }
}

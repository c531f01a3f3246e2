/*
 * Groups one request result: two lists of raw candles named candle and list, a last close, and a
 * start and end time, all held as plain fields with getters and setters.
 */
package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;
import java.util.List;

public class KRequestDataObj implements Serializable {
    /**
     * Either list is null when never set, so it must be checked before iterating. The setters
     * store the given list without copying.
     */
    private List<KRequestCandleObj> candle;
    private String lastClose;
    private List<KRequestCandleObj> list;

    private String endTime;
    private String startTime;

    public List<KRequestCandleObj> getCandle() {
        return candle;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastClose() {
        return lastClose;
    }

    public List<KRequestCandleObj> getList() {
        return list;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCandle(List<KRequestCandleObj> candle) {
        this.candle = candle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastClose(String lastClose) {
        this.lastClose = lastClose;
    }

    public void setList(List<KRequestCandleObj> list) {
        this.list = list;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

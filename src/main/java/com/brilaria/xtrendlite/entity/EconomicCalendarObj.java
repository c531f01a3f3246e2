/*
 * Serializable holder for one economic calendar entry: an id, publication time and date, and the
 * published, forecast, previous and before-previous values, all kept as strings behind plain
 * getters and setters.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class EconomicCalendarObj implements Serializable {
    /**
     * Each field starts null and changes only through its setter; values are stored as given, with
     * no parsing or formatting here.
     */
    private String id;
    private String pubTime;
    private String pubDate;
    private String pubValue;
    private String forecastValue;
    private String beforePrevValue;
    private String prevValue;

    public String getBeforePrevValue() {
        return beforePrevValue;
    }

    public String getForecastValue() {
        return forecastValue;
    }

    public String getId() {
        return id;
    }

    public String getPrevValue() {

        return prevValue;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getPubValue() {
        return pubValue;
    }

    public void setBeforePrevValue(String beforePrevValue) {
        this.beforePrevValue = beforePrevValue;
    }

    public void setForecastValue(String forecastValue) {
        this.forecastValue = forecastValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrevValue(String prevValue) {
        this.prevValue = prevValue;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setPubValue(String pubValue) {
        this.pubValue = pubValue;
    }
}

/*
 * One drawing point in chart terms: a long time index and a double price, used as the elements of
 * DrawTypeBaseDao's touch list.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.io.Serializable;

public class TouchTimePrice implements Serializable {

    private long timeIndex;
    private double priceByY;

    public TouchTimePrice() {
    }

    public TouchTimePrice(long timeIndex, double priceByY) {
        this.timeIndex = timeIndex;
        this.priceByY = priceByY;
    }

    public double getPriceByY() {
        return priceByY;
    }

    public long getTimeIndex() {
        return timeIndex;
    }

    public void setPriceByY(double priceByY) {
        this.priceByY = priceByY;
    }

    public void setTimeIndex(long timeIndex) {
        this.timeIndex = timeIndex;
    }

    @Override
    public String toString() {
        // Starts with a newline and a tab, so a list of points prints one point per line.
        return "\n\t TouchTimePrice{" +
                "timeIndex=" + timeIndex +
                ", priceByY=" + priceByY +
                '}';
    }
}

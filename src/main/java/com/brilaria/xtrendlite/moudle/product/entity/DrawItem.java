/*
 * Holds one chart drawing that is synced, with its styling, visibility and lock flags and the list
 * of time/price anchor points that place it. Items sort by ID string through compareTo, and
 * toString prints every field for logging.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 同步的作图记录对象
 */
public class DrawItem implements Serializable,Comparable<DrawItem> {

    /**
     * Read and written through getId and setId; compareTo orders items by this value as plain
     * strings, so "10" sorts before "9".
     */
    private String ID;
    private int dt;
    private boolean isHide;
    private boolean isLock;
    private String lineColor;
    private int lineType;
    private String text;
    private String textWidth;
    private String lineWidth;
    /**
     * Anchor points of the drawing, each an OrderDetailInfo holding a time and a price string; the
     * list reference is stored and returned as passed in.
     */
    private List<OrderDetailInfo> points;

    public void setLineWidth(String lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setPoints(List<OrderDetailInfo> points) {
        this.points = points;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextWidth(String textWidth) {
        this.textWidth = textWidth;
    }

    /**
     * Throws NullPointerException when either item's ID is null. Returns 0 for equal IDs though
     * equals is not overridden, so a TreeSet using this order keeps one item per ID.
     */
    @Override
    public int compareTo(DrawItem o) {
        return this.getId().compareTo(o.getId());
    }

    public int getDt() {
        return dt;
    }

    public String getId() {
        return ID;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getLineType() {
        return lineType;
    }

    public String getLineWidth() {
        return lineWidth;
    }

    public List<OrderDetailInfo> getPoints() {
        return points;
    }

    public String getText() {
        return text;
    }

    public String getTextWidth() {
        return textWidth;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isLock() {
        return isLock;
    }

    @Override
    public String toString() {
        return "SyncDrawTypeItemObj{" +
                "ID='" + ID + '\'' +
                ", dt=" + dt +
                ", isHide=" + isHide +
                ", isLock=" + isLock +
                ", lineColor='" + lineColor + '\'' +
                ", lineType=" + lineType +
                ", text='" + text + '\'' +
                ", textWidth='" + textWidth + '\'' +
                ", lineWidth='" + lineWidth + '\'' +
                ", points=" + points +
                '}';
    }

    public void setDt(int dt) {
        this.dt = dt;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setId(String id) {
        ID = id;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

}

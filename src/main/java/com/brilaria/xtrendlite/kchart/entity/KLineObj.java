/*
 * Holds one indicator line for a chart: a title, a list of data points of generic type T, and
 * color and display settings. Points are appended one at a time with put, which creates the list
 * on first use. A whole list can instead be installed with setLineData or the three-argument
 * constructor.
 */
package com.brilaria.xtrendlite.kchart.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class KLineObj<T> {
    private String title; //标题
    private List<T> lineData;//指标集合
    private int lineColor = Color.LTGRAY; //默认灰色 指标颜色
    /**
     * Defaults to 0 until setScale is called.
     */
    private int scale; //保留位数

    private double value;//当前值

    /**
     * Leaves lineData null until put or setLineData runs, so getLineData can return null.
     */
    public KLineObj() {

    }

    /**
     * Stores the given list itself, not a copy. Later changes the caller makes to it show up here,
     * and put appends into it. An unmodifiable list makes put throw UnsupportedOperationException.
     * lineColor02 keeps its gray default.
     */
    public KLineObj(List<T> lineData, String title, int lineColor) {
        this.lineData = lineData;
        this.title = title;
        this.lineColor = lineColor;
    }

    public void setTipsTitleColor(int tipsTitleColor) {
        this.tipsTitleColor = tipsTitleColor;
    }

    private int lineColor02 = Color.LTGRAY; //默认灰色 指标颜色

    public void setLineColor02(int lineColor02) {
        this.lineColor02 = lineColor02;
    }

    public int getLineColor02() {
        return this.lineColor02;
    }

    private int tipsTitleColor;

    public int getTipsTitleColor() {
        return tipsTitleColor;
    }

    private double lineValue;//线值
    /**
     * Starts as an empty array rather than null, so its length can be read without a null check
     * unless setNineColor is passed null.
     */
    private String[] nineColor = new String[]{};
    /**
     * True by default; setDisplay(false) is needed to turn a line off.
     */
    private boolean display = true;

    /**
     * Creates the list lazily, so a line built with the empty constructor accepts points without
     * any setup.
     */
    public void put(T kLineVo) {
        if (lineData == null) {
            lineData = new ArrayList<>();
        }
        lineData.add(kLineVo);
    }

    public int getLineColor() {
        return lineColor;
    }

    public List<T> getLineData() {
        return lineData;
    }

    public double getLineValue() {
        return lineValue;
    }

    public String[] getNineColor() {
        return nineColor;
    }

    public int getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineData(List<T> lineData) {
        this.lineData = lineData;
    }

    public void setLineValue(double lineValue) {
        this.lineValue = lineValue;
    }

    public void setNineColor(String[] nineColor) {
        this.nineColor = nineColor;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

/*
 * Describes one named input with a current value, a default, min and max hints, an app key and
 * value, and a number string, all kept as strings. getValueOrDefault picks between the value and
 * the default, and getHintRange joins the two hints into one string. showErrorBg is the only field
 * without @Expose.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IndexInput implements Serializable {
    @Expose
    private String name;
    @Expose
    private String hintMax;
    @Expose
    private String value;
    @Expose
    private String number;
    @Expose
    private String hintMin;
    @Expose
    private String appValue;
    @Expose
    private String appKey;
    @Expose
    private String defaultValue;

    private boolean showErrorBg = false;

    /**
     * TextUtils.isEmpty treats both null and "" as empty. So value "" with default "14" returns
     * "14", value "20" returns "20", and an empty value with a null default returns null.
     */
    public String getValueOrDefault(){
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            return value;
        }
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppValue() {
        return this.appValue;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getHintMax() {
        return this.hintMax;
    }

    public String getHintMin() {
        return this.hintMin;
    }

    /**
     * Joins with ~, e.g. min "1" and max "100" give "1~100"; an unset hint appears as the text
     * null through string concatenation.
     */
    public String getHintRange() {
        return getHintMin() + "~" + getHintMax();
    }

    public String getNumber() {
        return this.number;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isShowErrorBg() {
        return showErrorBg;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppValue(String appValue) {
        this.appValue = appValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setHintMax(String hintMax) {
        this.hintMax = hintMax;
    }

    public void setHintMin(String hintMin) {
        this.hintMin = hintMin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShowErrorBg(boolean showErrorBg) {
        this.showErrorBg = showErrorBg;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

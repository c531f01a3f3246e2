/*
 * Describes the point settings for one product: its type and names, the minimum, maximum, step and
 * user point values, a seek bar view and that bar's current progress. The point values stay
 * strings as supplied, so any code that maps them onto seekBar must parse them first. After the
 * object is deserialized, seekBar is null and must be set again before getSeekBar is used.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.moudle.product.view.PipsSeekBar;

import java.io.Serializable;

/**
 * 产品点值配置信息
 */
public class ProductPointConfig implements Serializable {
    private String typeName;
    /**
     * This is a boxed Long, so it stays null until it is set, unlike the int currentProgress,
     * which starts at 0.
     */
    private Long typeId;
    private String productName, productCode, fullName;
    // 视图引用，不参与序列化
    public transient PipsSeekBar seekBar;

    // 接口参数
    private String minPoint, maxPoint, stepPoint, userPoint;
    /**
     * This is a plain int kept alongside seekBar. Setting it does not move the bar, and moving the
     * bar does not update it.
     */
    private int currentProgress;

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMaxPoint() {
        return maxPoint;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public PipsSeekBar getSeekBar() {
        return seekBar;
    }

    public String getStepPoint() {
        return stepPoint;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserPoint() {
        return userPoint;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMaxPoint(String maxPoint) {
        this.maxPoint = maxPoint;
    }

    public void setMinPoint(String minPoint) {
        this.minPoint = minPoint;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSeekBar(PipsSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setStepPoint(String stepPoint) {
        this.stepPoint = stepPoint;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }
}

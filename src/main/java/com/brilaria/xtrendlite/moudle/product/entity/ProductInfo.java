/*
 * Describes one tradable product with its code, names, type and the minimum, maximum, step and
 * user spread values, all kept as strings. It also carries UI state: the slider position and the
 * PipsSeekBar bound to it, which are for in-app use only.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.moudle.product.view.PipsSeekBar;

import java.io.Serializable;

public class ProductInfo implements Serializable{

    private int currentProgress ; // 内部使用 记录滑块的位置

    private String fullName ; // 完整的商品代码和商品名称

    /**
     * Spread values are strings; any numeric use must parse them, and null or non-numeric text is
     * not checked here.
     */
    private String maxPoint;// 最大点差

    private String minPoint; // 最小点差

    private String productCode ; // 商品代码

    private String productName ; // 商品名称

    private String stepPoint ; // 步长

    /**
     * Boxed, so it stays null until setTypeId is called.
     */
    private Long typeId;

    private String typeName;

    private String userPoint ;// 用戶點差

    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has null here until
     * setSeekBar runs again; it is also public, so callers can bypass the accessors.
     */
    public transient PipsSeekBar seekBar ; // 内部使用, 点差条目滑动对象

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

    public void setSeekBar(PipsSeekBar sb) {
        this.seekBar = sb;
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

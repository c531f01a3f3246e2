/*
 * Serializable data object for a native retain dialog: title, custom body, buttons, suggested
 * recharge products and a layout type. It holds values only.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 挽留弹窗
 */
public class RetainDialog implements Serializable {
    /**
     * The type field has no initializer, so an unset type reads 0, not this default. Code that
     * wants 4 must apply it itself.
     */
    public static final int DEFAULT_TYPE = 4;
    /**
     * 自定义内容
     */
    RechargeDialog body;
    /**
     * 按钮
     */
    List<RechargeDialogButton> buttons;
    /**
     * 推荐充值档次
     */
    List<RechargeSpecification> productList;
    /**
     * 标题
     */
    String title;
    /**
     * 0 4 7类型
     */
    int type;

    public RechargeDialog getBody() {
        return body;
    }

    /**
     * Returns the stored list, or null, without making a copy.
     */
    public List<RechargeDialogButton> getButtons() {
        return buttons;
    }

    public List<RechargeSpecification> getProductList() {
        return productList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBody(RechargeDialog body) {
        this.body = body;
    }

    public void setButtons(List<RechargeDialogButton> buttons) {
        this.buttons = buttons;
    }

    public void setProductList(List<RechargeSpecification> productList) {
        this.productList = productList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

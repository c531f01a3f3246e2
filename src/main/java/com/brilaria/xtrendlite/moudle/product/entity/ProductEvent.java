package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;

/**
 * A change to the product's price alerts. type 2 is a removed alert, 3, 6 and 7 ask for the
 * alert list to be reloaded; detail is the alert concerned, when there is one.
 */
public class ProductEvent {
    public int type;
    public ProductDetailEvent detail;

    public ProductEvent(int type) {
        this.type = type;
    }

    public ProductEvent(int type, ProductDetailEvent detail) {
        this.type = type;
        this.detail = detail;
    }
}

/*
 * Carries a category and a message type as boxed integers, both set by the constructor; either may
 * be null since nothing checks them.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import java.io.Serializable;

public class CategoryMsgEvent implements Serializable {
    private Integer category;
    private Integer msgType;

    public CategoryMsgEvent(Integer category, Integer msgType) {
        this.category = category;
        this.msgType = msgType;
    }

    public Integer getCategory() {
        return category;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
}

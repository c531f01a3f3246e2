/*
 * Pairs a raw JSON string, kept unparsed, with a boxed Integer type code that is null until set
 * rather than 0.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class CustomConfig implements Serializable {
    private String  customJson;
    private Integer type;

    public String getCustomJson() {
        return this.customJson;
    }

    public Integer getType() {
        return this.type;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

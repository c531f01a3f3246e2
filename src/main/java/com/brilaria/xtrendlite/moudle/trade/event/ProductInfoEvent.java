/*
 * Serializable holder of an int type, an int code and a name String, each with a getter and a
 * setter. There is no constructor, so a fresh instance holds 0, 0 and null.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import java.io.Serializable;

public class ProductInfoEvent implements Serializable {
    private int type;
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }
}

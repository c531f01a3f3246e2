/*
 * Pairs an int code and an int type with a name as serializable data; the accessors only store and
 * return fields, so unset ints read 0 and the name reads null.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class CodeNameItem implements Serializable {
    private int code;
    private String name;
    private int type;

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

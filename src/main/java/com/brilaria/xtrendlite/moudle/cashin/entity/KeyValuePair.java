/*
 * Holds a text key in field a and a text value in field q, reached only through getKey/setKey and
 * getValue/setValue.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * key value 键值对
 */
public class KeyValuePair implements Serializable {

    private String a;
    private String q;

    public String getKey() {
        return a;
    }

    public String getValue() {
        return q;
    }

    public void setKey(String a) {
        this.a = a;
    }

    public void setValue(String q) {
        this.q = q;
    }

}

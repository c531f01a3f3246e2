package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;

/**
 * A K-line period offered for choice: its shown name (e.g. "1m", "1H") and the code the server
 * knows it by.
 */
public class KlineCycle implements Serializable {

    private String name;
    private String code;

    public KlineCycle() {
    }

    public KlineCycle(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

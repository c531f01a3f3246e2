package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;

/**
 * A chart indicator offered for choice: the code the chart knows it by (type) and its shown name.
 */
public class KNormalObj implements Serializable {

    private String type;
    private String name;

    public KNormalObj() {
    }

    public KNormalObj(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

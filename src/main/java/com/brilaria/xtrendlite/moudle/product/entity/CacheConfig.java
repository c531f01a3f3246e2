package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The settings of one chart indicator, as kept in the local indicator list and in the user's
 * saved copy (parsed with Gson from the same JSON): its name, the input values of its parameters
 * and the style of each line it draws.
 */
public class CacheConfig implements Serializable {
    private String name;
    private List<IndexInput> paramData;
    private List<IndexStyle> drawData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IndexInput> getParamData() {
        return paramData;
    }

    public void setParamData(List<IndexInput> paramData) {
        this.paramData = paramData;
    }

    public List<IndexStyle> getDrawData() {
        return drawData;
    }

    public void setDrawData(List<IndexStyle> drawData) {
        this.drawData = drawData;
    }
}

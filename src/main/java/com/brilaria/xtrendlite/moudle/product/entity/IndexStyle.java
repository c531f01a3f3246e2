/*
 * Describes one style: name, app key, color, enable flag and width, all JSON-exposed, plus a
 * previewColor that is not exposed. The two hex getters return the stored color text with a
 * leading # added when it has none. toString lists every exposed field.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IndexStyle implements Serializable {
    /**
     * 样式名称
     */
    @Expose
    private String name;
    @Expose
    private String appKey;
    @Expose
    private String color;
    @Expose
    private int enable;
    @Expose
    private int width;

    //伪造的颜色，用于预览显示
    private String previewColor;

    /**
     * Adds # only when the text has none, so "FF0000" becomes "#FF0000" and "#FF0000" is
     * unchanged. color must be set first, since contains is called on it directly and a null color
     * throws NullPointerException.
     */
    public String getHexColor() {
        String hexColor = color;
        if (!color.contains("#")) {
            hexColor = "#" + color;
        }
        return hexColor;
    }

    /**
     * Unlike getHexColor, this checks for null and returns null when no preview color is set.
     */
    public String getPreviewHexColor() {
        String hexColor = previewColor;
        if (previewColor != null && !previewColor.contains("#")) {
            hexColor = "#" + previewColor;
        }
        return hexColor;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public int getEnable() {
        return this.enable;
    }

    public int getWidth() {
        return this.width;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewColor(String previewColor) {
        this.previewColor = previewColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "IndexStyleObj{" +
                "name='" + name + '\'' +
                ", appKey='" + appKey + '\'' +
                ", color='" + color + '\'' +
                ", enable='" + enable + '\'' +
                ", width='" + width + '\'' +
                '}';
    }
}

/*
 * Serializable titled group of ContentItem entries. Its setters return this for chaining, the same
 * way ContentItem does.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentSection implements Serializable {
    /**
     * title
     */
    private String title;
    /**
     * 内容
     */
    private ArrayList<ContentItem> itemContents;

    public ArrayList<ContentItem> getItemContents() {
        return itemContents;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through
     * getItemContents.
     */
    public ContentSection setItemContents(ArrayList<ContentItem> itemContents) {
        this.itemContents = itemContents;
        return this;
    }

    public ContentSection setTitle(String title) {
        this.title = title;
        return this;
    }
}

/*
 * Serializable holder of a list of URL strings and a current index into it. The index starts at 0
 * and urls starts null. Both setters return this so calls chain, e.g. new
 * UrlPagerConfig().setUrls(list).setIndex(2), and neither checks the index against the list size.
 */
package com.brilaria.xtrendlite.moudle.profile.events;

import java.io.Serializable;
import java.util.ArrayList;

public class UrlPagerConfig implements Serializable {

    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;

    /**
     * 当前索引
     */
    private int index = 0;
    /**
     * URL 列表
     */
    private ArrayList<String> urls;

    public UrlPagerConfig() {
    }

    public int getIndex() {
        return this.index;
    }

    public ArrayList<String> getUrls() {
        return this.urls;
    }

    public UrlPagerConfig setIndex(int index) {
        this.index = index;
        return this;
    }

    public UrlPagerConfig setUrls(ArrayList<String> urls) {
        this.urls = urls;
        return this;
    }
}

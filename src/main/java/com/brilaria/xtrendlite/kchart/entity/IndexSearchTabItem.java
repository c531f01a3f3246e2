/*
 * Holds one tab entry for an index search screen: a title, the fragment shown for it, a type tag
 * and a page number, all of which can be changed later through the setters.
 */
package com.brilaria.xtrendlite.kchart.entity;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.io.Serializable;

public class IndexSearchTabItem implements Serializable {

    /**
     * Candidate values for typeTAG; each one is distinct, so comparing typeTAG against them tells
     * the three tab kinds apart.
     */
    public static int TAG_INDEX_VALUE = 101;
    public static int TAG_INDEX_STYLE = 102;
    public static int TAG_INDEX_DETAIL = 103;

    private BaseFragment fragment;
    private String title;
    private int typeTAG;
    /**
     * Boxed, so it can be null when no page is given; unboxing it into a long would then throw a
     * NullPointerException.
     */
    private Long page;

    public IndexSearchTabItem(String title, BaseFragment fragment, int typeTAG, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.typeTAG = typeTAG;
        this.page = page;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public Long getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeTAG() {
        return typeTAG;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeTAG(int typeTAG) {
        this.typeTAG = typeTAG;
    }
}

/*
 * Describes one tab by title, the BaseFragment shown for it, an int type tag and a page number,
 * all set together in the single constructor. TYPE_101, TYPE_102 and TYPE_103 are int values
 * declared alongside for the type tag.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.io.Serializable;

public class TabItem implements Serializable {
    private BaseFragment fragment;
    /**
     * Boxed Long, so the constructor accepts null when there is no page.
     */
    private Long page;
    private String title;
    private int typeTAG;
    public static int TYPE_101 = 101;
    public static int TYPE_102 = 102;
    public static int TYPE_103 = 103;


    public TabItem(String title, BaseFragment fragment, int typeTAG, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.typeTAG = typeTAG;
        this.page = page;
    }


    public BaseFragment getFragment() {
        return this.fragment;
    }

    public Long getPage() {
        return this.page;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTypeTag() {
        return this.typeTAG;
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

    public void setTypeTag(int typeTAG) {
        this.typeTAG = typeTAG;
    }
}

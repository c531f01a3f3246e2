/*
 * Describes one tab: its title, the BaseFragment shown for it, a type tag and a page value, all
 * set together by the constructor and changeable through setters.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.io.Serializable;

/**
 * Tab 实体
 */
public class TabItem2 implements Serializable {
    /**
     * Public static but not final, so any code can reassign these values; typeTAG is never checked
     * against them.
     */
    public static int TAG_ONE = 1;
    public static int TAG_TWO = 2;
    private String title;
    private BaseFragment fragment;
    private int typeTAG;
    /**
     * Boxed Long, so it may be null.
     */
    private Long page;

    public TabItem2(String title, BaseFragment fragment, int tag, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.typeTAG = tag;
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

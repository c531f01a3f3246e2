/*
 * Pairs a tab's title with the fragment it shows, an int type tag and a page value. All four are
 * set in the constructor and can be replaced later through the setters.
 */
package com.brilaria.xtrendlite.moudle.mission.entity;

import com.brilaria.xtrendlite.base.BaseFragment;
import java.io.Serializable;

/**
 * Tab项
 */
public class MissionTabItem implements Serializable {

    private String title;
    private BaseFragment fragment;
    private int typeTAG;
    /**
     * The page is a boxed Long and may be null, so unboxing it without a check would throw a
     * NullPointerException.
     */
    private Long page;


    public MissionTabItem(String title, BaseFragment fragment, int typeTAG, Long page) {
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

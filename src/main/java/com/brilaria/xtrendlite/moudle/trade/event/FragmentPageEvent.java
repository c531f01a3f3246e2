/*
 * Bundles a title, a BaseFragment, a type tag and a page number. The four-argument constructor is
 * the only constructor, so every instance starts with all four supplied, and the setters can
 * replace each one later. The type tag is a plain String, and the three public constants give the
 * tag values that this class names.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import com.brilaria.xtrendlite.base.BaseFragment;
import java.io.Serializable;

public class FragmentPageEvent implements Serializable {

    private String title;

    private BaseFragment fragment;

    /**
     * This is a boxed Long, so the page is null when the constructor receives null.
     */
    private Long page;

    public final static String TRADE_PENDING = "tradePending";
    public final static String TRADE_CREATE = "tradeCreate";
    public final static String TRADE_PRODUCT_INFO = "tradeProductInfo";

    /**
     * The tag is not limited to the constants above; any String, including null, is stored as
     * given.
     */
    private String typeTAG;

    public BaseFragment getFragment() {
        return fragment;
    }

    public Long getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeTAG() {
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

    public void setTypeTAG(String typeTAG) {
        this.typeTAG = typeTAG;
    }

    public FragmentPageEvent(String title, BaseFragment fragment, String typeTAG, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.typeTAG = typeTAG;
        this.page = page;
    }
}

/*
 * Describes one tab: its title, the BaseFragment shown for it, a string tag, a message string and
 * an optional page number. The tag is read and written through getProductTag and setProductTag,
 * and the *_FRAGMENT constants are fixed tag strings declared alongside it. The two constructors
 * differ only in whether page is given.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.io.Serializable;

/**
 * 商品标签
 */
public class ProductTab implements Serializable {
    private String title;
    /**
     * Holds the fragment instance itself, so the fragment stays reachable for as long as this tab
     * object is.
     */
    private BaseFragment fragment;
    /**
     * Boxed Long, so null means no page was given, and getPage returns it as is.
     */
    private Long page;
    private String productTAG;
    private String senMsg;
    public final static String INTRODUCE_FRAGMENT = "introduceFragment";
    public final static String IDEA_FRAGMENT = "ideaFragment";
    public final static String CHAT_FRAGMENT = "chatFragment";
    public final static String TRADE_STATEMENT_FRAGMENT = "tradeStatementFrag";
    public final static String COPY_ORDERS_FRAGMENT = "copyOrdersFrag";
    public final static String STOCK_NEWS_FRAGMENT = "stockNewsFragment";
    public final static String PRODUCT_DYNAMIC_FRAGMENT = "productDynamicFragment";
    public final static String PRODUCT_ECONOMICS_FRAGMENT = "productEconomicsFrag";


    /**
     * Leaves page null; use the five-argument constructor or setPage when a page number is needed.
     */
    public ProductTab(String title, BaseFragment fragment, String productTAG, String  senMsg) {
        this.title = title;
        this.fragment = fragment;
        this.productTAG = productTAG;
        this.senMsg = senMsg;
    }

    public ProductTab(String title, BaseFragment fragment, String productTAG, String senMsg, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.productTAG = productTAG;
        this.senMsg = senMsg;
        this.page = page;
    }


    public BaseFragment getFragment() {
        return this.fragment;
    }

    public Long getPage() {
        return this.page;
    }

    public String getProductTag() {
        return this.productTAG;
    }

    public String getSenMsg() {
        return senMsg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public void setProductTag(String productTag) {
        this.productTAG = productTag;
    }

    public void setSenMsg(String senMsg) {
        this.senMsg = senMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

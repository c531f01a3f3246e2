/*
 * Paging request parameter names, the first page number and the default page size, plus a grid
 * span count.
 */
package com.brilaria.xtrendlite.config;

/**
 * 页面相关常量
 */
public class PageConstants {
    //翻页用
    public static final String PAGE_PARAM = "page";
    public static final String PAGE_SIZE_PARAM = "pageSize";

    public static final int FIRST_PAGE = 1;//第一页的标记
    public static final int DEFAULT_PAGE_SIZE = 20;

    public static final int GRID_SPAN_COUNT = 9;

}

/*
 * Serializable set of options for opening a web page: a url, an optional title, an entry-page
 * number, and flags for the back button, zoom controls, polling, the help icon, pop handling and a
 * stock-news mode with its product code. Values are only stored and returned, and nothing here
 * checks them against each other.
 */
package com.brilaria.xtrendlite.moudle.outterapp.entity;

import java.io.Serializable;

public class WebStartObj implements Serializable {

    /**
     * The SOURCE_ values run from 1 to 6 without gaps, with SOURCE_HELP_AND_FEEDBACK declared
     * first but numbered 5. A new source needs a number outside 1 to 6 to keep the values
     * distinct.
     */
    public static final int SOURCE_HELP_AND_FEEDBACK = 5;
    public static final int SOURCE_EVENTS_CENTER = 1;//活动中心
    public static final int SOURCE_MEMBERSHIP_CENTER = 2;//会员等级中心
    public static final int SOURCE_NOVICE_ACHIEVEMENT = 3;//新手成就
    public static final int SOURCE_VARIETY_INTRODUCTION = 4;//合约规格
    public static final int SHOW_ONLY_BACK_ICON_COLOR_BLACK = 0;//黑色按钮
    public static final int SHOW_ONLY_BACK_ICON_COLOR_WHITE = 1;//白色按钮
    public static final int SOURCE_MAIN = 6;//主页
    /**
     * 入口页面的type
     */
    private int entryPage;
    /**
     * 自定义title
     */
    private String title;
    /**
     * 链接
     */
    private String url;
    /**
     * 是否只显示返回按钮
     */
    private boolean showOnlyBack;
    /**
     * Plain int with no range check, so any value can be stored. A default-constructed object
     * holds 0, the value of SHOW_ONLY_BACK_ICON_COLOR_BLACK.
     */
    private int showOnlyBackIconColor;
    /**
     * 是否隐藏左上角返回
     */
    private boolean hideLeftBack;
    /**
     * 是否隐藏缩放控件
     */
    private boolean hideZoomControls;
    /**
     * 是否支持轮询
     */
    private boolean serviceLoop;
    /**
     * 是否显示help Icon
     */
    private boolean showHelpIcon;
    /**
     * 是否处理 pop 事件
     */
    private boolean isGoBack;

    /**
     * stockNewsBoolean and stockNewsProductCode are set independently, and nothing here clears the
     * code when the flag is false.
     */
    private boolean stockNewsBoolean;
    private String stockNewsProductCode;

    /**
     * All three constructors leave every flag false, entryPage 0 and showOnlyBackIconColor 0. The
     * one-argument form sets only url and leaves title null.
     */
    public WebStartObj() {
    }

    public WebStartObj(String url) {
        this.url = url;
    }

    public WebStartObj(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public int getEntryPage() {
        return entryPage;
    }

    public int getShowOnlyBackIconColor() {
        return showOnlyBackIconColor;
    }

    public String getStockNewsProductCode() {
        return stockNewsProductCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGoBack() {
        return isGoBack;
    }

    public boolean isHideLeftBack() {
        return hideLeftBack;
    }

    public boolean isHideZoomControls() {
        return hideZoomControls;
    }

    public boolean isServiceLoop() {
        return serviceLoop;
    }

    public boolean isShowHelpIcon() {
        return showHelpIcon;
    }

    public boolean isShowOnlyBack() {
        return showOnlyBack;
    }

    public boolean isStockNewsBoolean() {
        return stockNewsBoolean;
    }

    public void setEntryPage(int entryPage) {
        this.entryPage = entryPage;
    }

    /**
     * Writes the isGoBack field, which is read back through isGoBack().
     */
    public void setGoBack(boolean goBack) {
        isGoBack = goBack;
    }

    public void setHideLeftBack(boolean hideLeftBack) {
        this.hideLeftBack = hideLeftBack;
    }

    public void setHideZoomControls(boolean hideZoomControls) {
        this.hideZoomControls = hideZoomControls;
    }

    public void setServiceLoop(boolean serviceLoop) {
        this.serviceLoop = serviceLoop;
    }

    public void setShowHelpIcon(boolean showHelpIcon) {
        this.showHelpIcon = showHelpIcon;
    }

    public void setShowOnlyBack(boolean showOnlyBack) {
        this.showOnlyBack = showOnlyBack;
    }

    public void setShowOnlyBackIconColor(int showOnlyBackIconColor) {
        this.showOnlyBackIconColor = showOnlyBackIconColor;
    }

    public void setStockNewsBoolean(boolean stockNewsBoolean) {
        this.stockNewsBoolean = stockNewsBoolean;
    }

    public void setStockNewsProductCode(String stockNewsProductCode) {
        this.stockNewsProductCode = stockNewsProductCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

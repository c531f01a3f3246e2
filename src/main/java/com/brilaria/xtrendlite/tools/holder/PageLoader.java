package com.brilaria.xtrendlite.tools.holder;

/**
 * 分页加载器
 */
public abstract class PageLoader {
    /**
     * Pages are numbered from 1 with 20 items each unless configured otherwise.
     */
    public static final int DEFAULT_START_PAGE_INDEX = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;
    //起始页
    protected int initIndex = DEFAULT_START_PAGE_INDEX;
    //最后页
    int lastPageIndex;
    //请求数据时的' 当前页 '
    protected int currPageIndex;

    protected int customPageIndex;

    protected int pageSize = DEFAULT_PAGE_SIZE;

    private boolean customLoadingEnable;

    boolean isLoading;

    Object lock = new Object();

    public PageLoader() {
        initPageConfig();
    }

    public PageLoader(int initIndex, int pageSize) {
        // initIndex is assigned first, so the indices come from the given start: PageLoader(0, 10)
        // begins with curr and last at -1, and the first loadPage(false) requests page 0.
        this.initIndex = initIndex;
        initPageConfig();
        this.pageSize = pageSize;
    }

    private void initPageConfig() {
        // Starts one page before the first, so the first loadPage(false) requests the start page:
        // start 1 gives curr 0, and the next request is 1.
        currPageIndex = getStartPageIndex() - 1;
        lastPageIndex = currPageIndex;
        isLoading = false;
    }

    /**
     * 加载页
     *
     * @param currPageIndex 当前页
     * @param pageSize      每页数据限制
     */
    public abstract void load(int currPageIndex, int pageSize);

    /**
     * Finish load.
     *
     * @param loadingResult the loading result
     */
    public void finishLoad(boolean loadingResult) {
        synchronized (lock) {
            isLoading = false;
        }

        // On success the requested page is kept. On failure the index rolls back so the next
        // loadPage(false) asks for it again: with last 2, a failed request for 3 is retried as 3.
        if (loadingResult) {
            lastPageIndex = currPageIndex;
        } else {
            currPageIndex = lastPageIndex;
        }
    }

    /**
     * Finish load add one.
     *
     * @param loadingResult the loading result
     */
    public void finishLoadAddOne(boolean loadingResult) {
        synchronized (lock) {
            isLoading = false;
        }

        if (loadingResult) {
            // Moves one past the requested page: a successful request for 3 sets last and curr to
            // 4.
            lastPageIndex = ++currPageIndex;
        } else {
            currPageIndex = lastPageIndex;
        }
    }

    /**
     * Finish load custom.
     *
     * @param loadingResult the loading result
     */
    public void finishLoadCustom(boolean loadingResult) {
        // Leaves page indices untouched, matching loadPageCustom, which never changes them.
        synchronized (lock) {
            isLoading = false;
        }
    }

    /**
     * Load a page
     *
     * @param byRefresh the by refresh
     */
    public void loadPage(boolean byRefresh) {
        // Test-and-set under the lock lets only one load run at a time. Later calls return
        // silently until a finishLoad method clears the flag.
        synchronized (lock) {
            if (isLoading){
                return;
            }
            isLoading = true;
        }
        if (byRefresh) {
            //下拉
            currPageIndex = getStartPageIndex();
        } else {
            //上拉
            currPageIndex = currPageIndex + 1;
        }

        load(currPageIndex, pageSize);
        // Runs after load returns, which may already have finished synchronously.
        customPageIndex=0;
    }

    /**
     * Load page custom.
     *
     * @param customPageIndex the custom page index
     */
    public void loadPageCustom(int customPageIndex){
        synchronized (lock) {
            if (isLoading){
                return;
            }
            isLoading = true;
        }
        this.customPageIndex = customPageIndex;
        // Stays true after the load; only the setter clears it.
        customLoadingEnable = true;
        load(customPageIndex, pageSize);
    }

    /**
     * Gets page size.
     *
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置pagesize
     *
     * @param pageSize the page size
     * @return the page size
     */
    public PageLoader setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Is first page boolean.
     *
     * @return the boolean
     */
    public boolean isFirstPage() {
        // Also true before any load, while curr sits one below the start.
        return currPageIndex <= getStartPageIndex();
    }

    /**
     * Is loading boolean.
     *
     * @return the boolean
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Sets custom loading enable.
     *
     * @param customLoadingEnable the custom loading enable
     */
    public void setCustomLoadingEnable(boolean customLoadingEnable) {
        this.customLoadingEnable = customLoadingEnable;
    }

    /**
     * Is custom loading enable boolean.
     *
     * @return the boolean
     */
    public boolean isCustomLoadingEnable() {
        return customLoadingEnable;
    }

    /**
     * 设置起始页
     *
     * @param initIndex the init index
     * @return the init index
     */
    public PageLoader setInitIndex(int initIndex) {
        // Does not reset curr or last; they keep the values computed from the earlier start.
        this.initIndex = initIndex;
        return this;
    }
    protected int getStartPageIndex() {
        return this.initIndex;
    }

    public int getCustomPageIndex() {
        return customPageIndex;
    }
}

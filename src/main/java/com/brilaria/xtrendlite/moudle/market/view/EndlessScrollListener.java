package com.brilaria.xtrendlite.moudle.market.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滚动监听基类
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "b";
    /**
     * Must be a LinearLayoutManager, because findFirstVisibleItemPosition is used to find the
     * first visible item.
     */
    private LinearLayoutManager layoutManager;
    // The total number of items in the dataset after the last load
    // 加载完成item的总数量
    public int previousTotal = 0;

    // True if we are still waiting for the last set of data to load.
    // 是否处于加载状态
    private boolean loading = true;
    // visibleItemCount：当前屏幕可见的item数
    // totalItemCount：   总共的item数
    // firstVisibleItem：  当前屏幕可见的第一个item的位置
    int visibleItemCount, totalItemCount, firstVisiblePosition;
    // 控制预加载数
    public int visibleThreshold = 5;

    // 页数当前
    private int currentPage = 1;


    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Reset listener state.
     * 重置和初始化数据
     */
    public void reset(int startPage, int previousTotal, boolean loading) {
        // reset(1, 0, true) suits a freshly reloaded list. The next count above previousTotal then
        // clears loading, and the following near-bottom scroll requests page 2.
        this.currentPage = startPage;
        this.previousTotal = previousTotal;
        this.loading = loading;
    }

    /**
     * 监听滚动，接近列表底部时加载下一页
     * @param view
     * @param dx
     * @param dy
     */
    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // 1、获取屏幕上可见item总数
        visibleItemCount = view.getChildCount();
        // 2、获取item总数
        totalItemCount = layoutManager.getItemCount();
        // 3、获取第一个可见item的位置
        // 不考虑GridLayoutManager和StaggeredGridLayoutManager的情况，默认使用LinearLayoutManager
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // With zero or one child the check is skipped. A list that short never triggers a load.
        if (visibleItemCount > 1) {
            // 加载中且item总数增加时，表示新数据已加载完成
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;     // 已经获取到新数据,更改状态
                previousTotal = totalItemCount;
            }

            // 如果剩余的item小于visibleThreshold的数量，发送加载信号
            //如果totalItemCount - visibleItemCount <= firstVisiblePosition + visibleThreshold
            //则加载下一页，并且loading改为true，等待数据加载完成
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisiblePosition + visibleThreshold)) {
                // Pre-increment: starting at page 1, the first request is for page 2. loading is
                // set afterwards, so a reset inside onLoadMore is overridden.
                onLoadMore(++currentPage);
                loading = true;
            }
        }
    }


    /**
     * 抽象方法,待子类实现
     * @param page
     */
    public abstract void onLoadMore(int page);

}

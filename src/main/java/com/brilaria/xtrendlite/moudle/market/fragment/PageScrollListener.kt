/*
 * Scroll listener for the market product list that both pages in more data and keeps the market
 * socket subscribed to the rows on screen. The endless-scroll base calls onLoadMore, which asks
 * the fragment for its next load. When scrolling comes to rest and the adapter has content, the
 * fragment's visible product codes are sent to the socket manager. If no codes are visible, the
 * manager's codes are cleared instead.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.tools.StringUtils2

class PageScrollListener(
    linearLayoutManager: LinearLayoutManager,
    fragment: HomeMarketProductFragment
) :
    EndlessScrollListener(linearLayoutManager) {
    private var fragment = fragment
    public override fun onLoadMore(current_page: Int) {
        LogUtil2.info(EndlessScrollListener.TAG, "刷新列表数据  current_page:$current_page")
        fragment.loadData(false, 6)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The base class's scroll handling runs first, before the subscription update.
        super.onScrollStateChanged(recyclerView, newState)

        val adapter = fragment.productAdapter
        if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
            if (adapter.getContentItemCount() > 0) {
                val visibleCodes = fragment.getVisibleProductCodes()
                if (StringUtils2.isEmpty(visibleCodes)) {
                    MarketSocketManager.obtainInstance(fragment.activity).clearCodes()
                } else {
                    MarketSocketManager.obtainInstance(fragment.activity)
                        .subscribeCodes(visibleCodes)
                }
            }
        }
    }
}

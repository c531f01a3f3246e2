package com.brilaria.xtrendlite.moudle.market.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MarketProductBannerBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.util.SortDialogHelper
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import app.model3.NoviceGuide
import app.prefs.LogUtil2
import app.prefs.SpUtils

/**
 * 行情模块  -> 产品-列表
 */
class HomeMarketProductFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {
    private var binding: MarketProductBannerBinding? = null

    private var layoutManager: LinearLayoutManager? = null
    private var pager: PageLoader? = null

    private var marketViewModel: HomeMarketVM? = null
    /**
     * This is the page size passed to the pager on every refresh.
     */
    private var pageSize = 20
    private var autoRefresh: Boolean = true

    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null

    //排序
    private var sortList: List<ThreeTabSorts>? = null//排序列表

    //产品分类
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null//产品分类UI
    private var productAdapter: ProductAdapter? = null//产品列表UI
    private var selectedSort: ThreeTabSorts? = null//排序选项
    private var productType: String? = null//产品类型
    /**
     * This is set by a sort change to mark that the next load comes from a refresh.
     */
    private var pendingRefresh: Boolean = false
    private var searchText: String? = ""
    private var scrollListener: EndlessScrollListener? = null

    private var flagR = false
    private var adapter: TopSelectDecoration? = null
    private var productType2: String? = null
    private var keyword2: String? = null
    private var products: MutableList<TradeTimeConfig>? = null
    private var accountInfo: AccountSummary? = null

    //添加自选
    private fun onAddOptionalClick(view: View) {
        // A logged-out user gets the login dialog and nothing else. The "add_optional" event is
        // logged only when the manager screen actually opens.
        if (!UserInfoDao(activity).isLoggedIn()) {
            DialogHelper.showDialog(
                activity,
                getString(R.string.s42_113),
                activity?.getString(R.string.s1_1),
                DialogNegativeListener(),
                DialogPositiveListener(this)
            )
            return
        }
        startActivity(Intent(activity, ProductManagerActivity::class.java))
        AnalyticsUtils.logEvent3(activity, "add_optional")
    }

    //排序
    private fun onSortClick(view: View) {
        SortDialogHelper.showSortDialog(activity, sortList, selectedSort) { position: Int, obj: Any? ->
            onSortSelected(position, obj)
        }
        AnalyticsUtils.logEvent3(activity, "sort_trade")
    }

    //选中排序选项后重新加载
    private fun onSortSelected(position: Int, obj: Any?) {
        LogUtil2.debug(TAG, "\u70b9\u51fb\u4e86\u67d0\u4e00\u4e2a\u6392\u5e8f\u5bf9\u8c61\uff1aposition:$position - obj:$obj")
        // A null option is accepted here, but any object that is not a ThreeTabSorts throws
        // ClassCastException.
        selectedSort = obj as ThreeTabSorts?
        pendingRefresh = true
        loadData(true, 5)
        AnalyticsUtils.logEvent3(context, "click_screen_option_tab")
        // Only sortType 0 to 4 get their own event. Any other value, or a null option, logs just
        // the generic tab event above.
        when (selectedSort?.sortType) {
            0 -> AnalyticsUtils.logEvent3(activity, "click_default_screen_option")
            1 -> AnalyticsUtils.logEvent3(activity, "click_volume_screen_option")
            2 -> AnalyticsUtils.logEvent3(activity, "click_volatility_screen_option")
            3 -> AnalyticsUtils.logEvent3(activity, "click_advance_screen_option")
            4 -> AnalyticsUtils.logEvent3(activity, "click_quantity_screen_option")
        }
    }

    /**
     * Every banner close handler writes today's date, formatted as yyyy-MM-dd, under the same
     * per-user key. Closing any one banner therefore records the close for the whole day,
     * whichever banner it was.
     */
    private fun onCloseDepositBannerTop(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlDepositedBanner?.visibility = View.GONE
        // hasDeposit picks the analytics event only. The hide, the refresh and the stored date are
        // the same on both branches.
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_6")
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_6")
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_deposited_banner")
        }
        refreshBanners()
        // The key is suffixed with the user id, so a close recorded for one account does not carry
        // over to another account on the same device.
        SpUtils.putString(
            recyclerView.context,
            "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        )
    }

    private fun onCloseNotDepositBanner(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlNotDepositBanner?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_6")
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_6")
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_not_deposit")
        }
        refreshBanners()
        SpUtils.putString(
            recyclerView.context,
            "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        )
    }

    private fun onCloseBannerOne(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlBannerOne?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_1")
            // Both branches store the same key and value, so the deposit flag changes only which
            // event is logged.
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_1")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        }
        refreshBanners()
    }

    private fun onCloseBannerTwo(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlBannerTwo?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_2")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_2")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        }
        refreshBanners()
    }

    private fun onCloseBannerThree(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlBannerThree?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_3")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_3")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        }
        refreshBanners()
    }

    private fun onCloseBannerFour(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.llBannerFour?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_4")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_4")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        }
        refreshBanners()
    }

    private fun onCloseBannerFive(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.llBannerFive?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_5")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_5")
            SpUtils.putString(
                recyclerView.context,
                "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            )
        }
        refreshBanners()
    }

    //入金提醒
    private fun onCloseDepositHint(view: View) {
        binding?.rlDepositHint?.visibility = View.GONE
        refreshBanners()
    }

    private fun onTradeAdvertClick(view: View) {
        binding?.rlTradeAdvert?.visibility = View.GONE
        // The "clicked" flag is stored only once account info has loaded. Before that, the advert
        // is hidden for this view only and is not remembered.
        if (accountInfo != null) {
            SpUtils.putBoolean(
                requireActivity(),
                "click_market_product_trade_advert_" + TradeHelper.getUserId4(requireActivity()),
                true
            )
        }
        // Account info is refreshed before the banners are rebuilt.
        refreshAccountInfo()
        refreshBanners()
    }

    private fun onDepositBannerClick(recyclerView: SwipeRecyclerView, v: View) {
        AnalyticsUtils.logEvent3(recyclerView.context, "click_deposit_banner")
        // The source tag passed here tells the cash-in screen that it was opened from the market
        // banner.
        CashInAct.start(recyclerView.context, "deposit_market_banner")
    }

    //根据父页面传递的标记更新列表首项的选中装饰
    private fun updateGuideHighlight() {
        if (parentFragment is HomeMarketFragment) {
            // The tag is read from the parent on every call, so a pending tag set by
            // HomeMarketFragment replaces whatever searchText held before.
            searchText = (parentFragment as HomeMarketFragment).getPendingTag()
        }
        if ("2" != searchText) {
            adapter?.setSelectedPosition(-1)
        }
        // Only the "100" product type reacts to the parent's tag. Any tag other than "2" clears
        // the highlight first, with -1 meaning no row is selected.
        if ("2" == searchText && productType == "100") {
            // When the adapter has a header view, the header takes position 0, so the first
            // product row is at 1.
            val position = if (productAdapter?.headerView == null) 0 else 1
            // The first row is highlighted only when the list holds more than one content item.
            // With zero or one item, no row is selected.
            if ((productAdapter?.contentItemCount ?: 0) > 1) {
                adapter?.setSelectedPosition(position)
            }
        } else if ("1" == searchText && productType == "100") {
            val userId = TradeHelper.getUserId4(activity)
            SpUtils.showForFirstPopupTips(context, "key_show_first_popup_tips$userId")
        }
    }

    private fun refreshAccountInfo() {
        // Account info is loaded only for the "100" product type. Other tabs never trigger the
        // account request.
        if (tradeViewModel != null && "100" == productType) {
            tradeViewModel?.loadAccountInfo()
        }
    }

    /**
     * A refresh resets the endless-scroll state before reloading from the first page, so later
     * scroll-triggered loads count pages from the start again. Without a refresh, the pager just
     * loads the next page.
     */
    private fun loadData(isRefresh: Boolean, source: Int) {
        if (isRefresh) {
            // These values are fixed here and do not follow the pageSize field. They match only
            // while pageSize stays 20.
            scrollListener?.resetState(1, 20, true)
            pager?.setPageSize(pageSize)
            pager?.loadPage(true)
        } else {
            pager?.loadPage(false)
        }
    }

    companion object Factory {
        /**
         * The product type travels through the arguments bundle, so it survives when the system
         * recreates the fragment.
         */
        fun newInstance(type: String) = HomeMarketProductFragment().apply {
            arguments = Bundle().apply { putString("productType", type) }
        }

        fun newInstanceWithGuide(type: String, noviceGuideObj: NoviceGuide?) = HomeMarketProductFragment().apply {
            arguments = Bundle().apply {
                putString("productType", type)
                if (noviceGuideObj != null) {
                    // The guide object is put into the bundle only when it is non-null, so a
                    // reader sees the key missing rather than a null value.
                    putSerializable("noviceGuideObj", noviceGuideObj)
                }
            }
        }
    }
}

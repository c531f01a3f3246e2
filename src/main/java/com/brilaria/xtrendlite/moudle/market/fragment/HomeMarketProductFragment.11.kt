package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView

/**
 * Product list for one product type, passed in through the arguments, with pull-to-refresh.
 */
class HomeMarketProductFragment : BaseFragment(),
    PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    var binding: HomeMarketProductBinding? = null
        get() = field
        set(value) {
            field = value
        }
    var binding1: MarketProductBannerBinding? = null
    var productView: BottomFooterDecoration? = null
    var isLoaded = false
        get() = field
        set(value) {
            field = value
        }

    var container: ViewGroup? = null
    var selectedProduct: TradeProduct? = null

    private var marketViewModel: HomeMarketVM? = null
    var productViewModel: ThreeTabViewModel? = null
    var tradeViewModel: AccountViewModel? = null
    var sortList: MutableList<ThreeTabSorts>? = null
    var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null

    private var recyclerView: SwipeRecyclerView? = null

    var selectedSort: ThreeTabSorts? = null
        private set
    var selectedSubTypes: MutableList<ThreeTabSubTypes>? = null
    /**
     * Starts empty and is never null; outside code cannot swap the list but can still change its
     * contents.
     */
    var subTypesList: MutableList<ThreeTabSubTypes> = mutableListOf()
        private set

    var tradeHelper: TradeListPresenter? = null
    var isHasMore = false
        get() = field
        /**
         * Only this fragment may change whether more pages exist; other classes can only read it.
         */
        private set(value) {
            field = value
        }

    var isLoading = false
        get() = field
        set(value) {
            field = value
        }
    var scrollListener: EndlessScrollListener? = null

    var pendingRefreshFlag = false
        get() = field
        set(value) {
            field = value
        }
    var adapter: TopSelectDecoration? = null

    var productType: String? = null
        private set
    var subTypeKey: String? = null
    var subTypeName: String? = null
        private set
    var subTypeCode: String? = null
    var product: MutableList<TradeTimeConfig>? = null
    var filter: AccountSummary? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * Defaults to an empty string rather than null.
     */
    var keyword: String? = ""
    var pageIndex = 2
        get() = field
        set(value) {
            field = value
        }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleObserver: WsOptionalLifecycleObserver

    fun updateView() {}

    fun setupScrollListener(rvManager: LinearLayoutManager) {
        // Replaces any earlier listener; the fragment is handed in so paging can call back into
        // it.
        scrollListener = PageScrollListener(rvManager, this)
    }

    /**
     * The refreshView argument is not used; every pull-to-refresh reloads through the same call.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        loadProducts(false, 9)
    }


    companion object {
        /**
         * 创建实例
         * @param type 产品类型
         */
        fun newInstance(type: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()

            val args = Bundle()
            args.putString("productType", type)
            fragment.arguments = args // 替代 setArguments()
            return fragment
        }

        /**
         * 新手引导参数创建实例
         * @param type 产品类型
         * @param noviceGuideObj 新手引导对象（可选）
         */
        fun newInstanceWithGuide(
            type: String,
            noviceGuideObj: NoviceGuide?
        ): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val args = Bundle()
            // Same "productType" key as newInstance, so both factories feed the same argument
            // reader.
            args.putString("productType", type)
            noviceGuideObj?.let {
                // The key is written only when a guide object is given, so readers must treat a
                // missing "noviceGuideObj" as no guide.
                args.putSerializable("noviceGuideObj", it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView

class HomeMarketProductFragment: BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView>{

    private var binding2: HomeMarketProductBinding? = null
    private var binding: MarketProductBannerBinding? = null
    private var productType: String? = null

    private var pager: PageLoader? = null
    private var pageNumber: Int = 2

    private var subTypes: MutableList<ThreeTabSubTypes>? = null
    private var sortList: MutableList<ThreeTabSorts>? = null
    private var selectedSubTypes = mutableListOf<ThreeTabSubTypes>()
    private var selectedSort: ThreeTabSorts? = null
    private var marketViewModel: HomeMarketVM? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var selectedProduct: TradeProduct? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var tradeHelper: TradeListPresenter? = null
    private var pendingRefresh = false

    private var autoRefresh = true

    private var pageSize = 20
    private var keyword = ""
    private var currentFilter: String? = ""
    private var scrollListener: EndlessScrollListener? = null
    private var flagR = false
    private var adapter2: TopSelectDecoration? = null
    private var container: ViewGroup? = null
    private var noviceGuide: NoviceGuide? = null
    private var firstShowView = false
    /**
     * The tag is built once, when the fragment is constructed, before anything assigns
     * productType, so the value used is whatever productType holds at that moment; later changes
     * to productType do not reach it.
     */
    private var lifecycleObserver: WsOptionalLifecycleObserver =
        object : WsOptionalLifecycleObserver("行情:${productType}") {

            override fun onOptionalUpdate(optional: OptionalEvent) {
                onProductUpdate(optional)
            }

        }

    private var productType2: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var keyword2: String? = null
    private var products: MutableList<TradeTimeConfig>? = null
    private var headerView: BottomFooterDecoration? = null
    private var depositClicked = false
    private var accountInfo: AccountSummary? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Here `this` is also the fragment, which hideTipView receives.
     */
    private var hideRunnable = Runnable { hideTipView(this) }

    /**
     * This is a lambda rather than an object expression, so `this` is the fragment. Messages are
     * handled on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper()) { msg -> onGuideMessage(this, msg) }

    companion object {

        /**
         * The type goes through the arguments Bundle so it is still there when the system
         * re-creates the fragment with its no-argument constructor.
         */
        fun newInstance(type: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceWithGuide(type: String, noviceGuide: NoviceGuide?): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            // The key is written only for a non-null guide, so a missing key means no guide was
            // passed.
            if (noviceGuide != null) {
                bundle.putSerializable("noviceGuideObj", noviceGuide)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Nothing happens unless the response succeeds. With at most one product listed, or no
         * adapter yet, the sub-type selection is cleared before the reload so it starts
         * unfiltered.
         */
        private fun handleListResult(fragment: HomeMarketProductFragment, r: HttpResponse) {
            if (r.isSuccess()) {
                val list: List<TradeProduct>? = fragment.productAdapter?.items
                if ((list?.size ?: 0) <= 1) {
                    fragment.selectedSubTypes.clear()
                }
                fragment.loadProducts(true, 3)

                // The toast is skipped when the fragment is no longer attached to an activity.
                fragment.activity?.let { ToastDialogUtil.showToastByType(it, ToastDialogUtil.getTypeTwo()) }
            }
        }

    }

}

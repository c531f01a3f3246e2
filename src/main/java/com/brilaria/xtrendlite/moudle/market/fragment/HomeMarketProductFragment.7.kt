package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.ThreeTabTypes
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import app.prefs.LogUtil2

class HomeMarketProductFragment
/**
 *次级tab的行情列表
 */
    : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {
    private lateinit var lifecycleObserver: WsOptionalLifecycleObserver
    private var binding: MarketProductBannerBinding? = null

    var searchText: String? = ""
    var depositClicked = false
    private var layoutManager: LinearLayoutManager? = null
    private var headerView: BottomFooterDecoration? = null
    private var binding2: HomeMarketProductBinding? = null
    private var noviceGuide: NoviceGuide? = null

    private var container: ViewGroup? = null
    private var selectedProduct: TradeProduct? = null
    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null
    private var sortList: List<ThreeTabSorts>? = null

    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productType: String? = null
    private var subTypes: MutableList<ThreeTabSubTypes>? = null
    private var tradeHelper: TradeListPresenter? = null
    private var pendingRefresh = false
    private var scrollListener: EndlessScrollListener? = null
    private var flagR = false
    private var pageNumber = 2

    /**
     * 在 viewGroup 上展示杠杆引导第一步
     */
    fun showNoviceGuide(viewGroup: ViewGroup) {
        // The guide needs guide type BROAD, the MARKET tab as current, and an existing layout
        // manager. Otherwise nothing is shown.
        if ("BROAD" != NoviceGiftIcon.getGuideType() || "MARKET" != NoviceGiftIcon.getCurrentTab() || layoutManager == null) return
        // 获取位置为1的 itemView
        val target: View? =
            layoutManager?.findViewByPosition(1)
        // Row 1 must be laid out on screen; if it is recycled or not yet bound, no guide is shown.
        if (target == null) return
        GuideOverlayHelper.showLeverStep1Guide(
            activity as BaseActivity,
            viewGroup,
            binding?.root,
            target,
            selectedProduct?.isClosed == "2",
            noviceGuide != null && noviceGuide!!.flowTypeValue == 1,
            NoviceGuideListener(this)
        )
    }


    companion object {
        fun newInstance(type: String): HomeMarketProductFragment {
            val bundle = Bundle().apply {
                putString("productType", type)
            }
            return HomeMarketProductFragment().apply {
                arguments = bundle
            }
        }


        /**
         * The guide object is stored only when non-null. Readers of "noviceGuideObj" must
         * therefore handle its absence.
         */
        fun newInstance(
            type: String,
            noviceGuide: NoviceGuide?
        ): HomeMarketProductFragment {
            val bundle = Bundle().apply {
                putString("productType", type)
                noviceGuide?.let {
                    putSerializable(
                        "noviceGuideObj",
                        it
                    )
                }
            }
            return HomeMarketProductFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun initBind() {
        lifecycleObserver.setTag("行情:$productType")
        // lifecycleObserver is lateinit and must be assigned before initBind(), or this line
        // throws.
        lifecycle.addObserver(lifecycleObserver)
        // This ViewModel is scoped to the parent fragment, so the tab types and sorts are shared
        // with sibling tabs. requireParentFragment() throws if this fragment is not nested in
        // another fragment.
        productViewModel = ViewModelProvider(requireParentFragment())[ThreeTabViewModel::class.java]
        productViewModel?.tabTypes?.observe(viewLifecycleOwner) { stockTabTypes: List<ThreeTabTypes> ->
            if (productType == "6") {
                for (tabTypes in stockTabTypes) {
                    if (productType == tabTypes.productType) {
                        // The close-window checks run once for each matching tab, before the
                        // sub-type loop. Each group is checked through one fixed product code.
                        val isClosedHK =
                            HoldOrderTimeManager.instance.isInCloseWindow("HK9888")
                        val isClosedUS =
                            HoldOrderTimeManager.instance.isInCloseWindow("AAPL")
                        val isClosedFU =
                            HoldOrderTimeManager.instance.isInCloseWindow("ADSGn")
                        // If subTypes was already filled, the loaded flag is cleared first. This
                        // makes the rebuilt list trigger loadInitialList() again.
                        if (ListUtils.isNotEmpty(subTypes)) {
                            setLoaded(false)
                        }
                        subTypes?.clear()
                        // isFlagSelected lets at most one sub-type be added to subTypes and marked
                        // default = 1: the first whose group is outside its close window. Later
                        // matches are skipped, and a sub-type whose productType is not "1", "2" or
                        // "3" is never added.
                        var isFlagSelected = false
                        tabTypes.subTypes?.forEach { subType ->
                            subType.apply {
                                when (productType) {
                                    "1" -> {
                                        if (!isClosedHK && !isFlagSelected) {
                                            subTypes?.add(this)
                                            default = 1
                                            isFlagSelected = true
                                        }
                                    }

                                    "2" -> {
                                        if (!isClosedUS && !isFlagSelected) {
                                            subTypes?.add(this)
                                            default = 1
                                            isFlagSelected = true
                                        }
                                    }

                                    "3" -> {
                                        if (!isClosedFU && !isFlagSelected) {
                                            subTypes?.add(this)
                                            default = 1
                                            isFlagSelected = true
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter gets the full tabTypes.subTypes list, not the filtered
                        // subTypes. The default flag set above is on the same objects.
                        subTypeAdapter?.setDataWithViewType(tabTypes.subTypes, 1)
                        // The initial load runs only while isLoaded is false, and the flag is set
                        // right after. Repeated emissions therefore do not reload.
                        if (!isLoaded) {
                            loadInitialList()
                            setLoaded(true)
                        }
                    }
                }
            }
        }
        productViewModel?.tabSorts?.observe(viewLifecycleOwner) { tabSorts: List<ThreeTabSorts>? ->
            sortList = tabSorts
            LogUtil2.log(TAG, "进入当前页面的type:$productType \n tabSorts:$sortList ")
        }

        // These ViewModels are scoped to this fragment, unlike productViewModel above.
        marketViewModel = ViewModelProvider(this)[HomeMarketVM::class.java]
        tradeViewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        meViewModel = ViewModelProvider(this)[NoviceGuideBubbleVm::class.java]
        meViewModel?.saveResult?.observe(
            viewLifecycleOwner,
            Observer { response: HttpResponse<String> ->
                if (response.isSuccess && response.data != null && response.data!!
                        .isNotEmpty() && noviceGuide != null
                ) {
                    // The prefix of the returned key decides which map records that guide view.
                    // The whole key is stored, not just the prefix.
                    if (response.data!!.startsWith("A-a")) {
                        noviceGuide?.leverStrongGuideView?.put(response.data!!, true)
                    } else if (response.data!!.startsWith("A-b")) {
                        noviceGuide?.leverWeakGuideView?.put(response.data!!, true)
                    }
                }
            })
        marketViewModel?.saveOneOptionResult?.observe(viewLifecycleOwner) { response: HttpResponse<*> ->
            if (response.isSuccess) {
                activity?.let {
                    ToastDialogUtil.showToastByType(
                        it,
                        ToastDialogUtil.typeOne
                    )
                }
            }
            // The list is reloaded whether or not the save succeeded. Only the toast depends on
            // success.
            loadProducts(true, 2)
        }
        marketViewModel?.deleteOptionResult?.observe(viewLifecycleOwner) { response: HttpResponse<*> ->
            handleListResult(
                response
            )
        }
        marketViewModel?.threeTabProductListLoad?.observe(
            viewLifecycleOwner
        ) { response: HttpResponse<*> ->
            onProductResponse(
                response
            )
        }
        tradeViewModel?.guideLiveData?.observe(
            viewLifecycleOwner,
            Observer { response: HttpResponse<*> ->
                handleBannerResponse(response)
            })
        marketViewModel?.marketClosedReminder?.observe(
            viewLifecycleOwner,
            Observer { response: HttpResponse<MarketClosedReminderObj?> ->
                if (response.isSuccess && response.data != null) {
                    val marketClosedReminder = response.data
                    // The reminder fields are applied only when reminderFlag is set. Otherwise the
                    // response is ignored.
                    if (marketClosedReminder!!.reminderFlag) {
                        keyword = marketClosedReminder.endTime
                        secondaryFilterValue = marketClosedReminder.startTime
                        products =
                            marketClosedReminder.times
                        //单独处理成分股
                        if ("6" == marketClosedReminder.productType) {
                            if ("2" == marketClosedReminder.subType) {
                                tertiaryFilterValue =
                                    resources.getString(R.string.s6_405)
                            } else if ("3" == marketClosedReminder.subType) {
                                tertiaryFilterValue =
                                    resources.getString(R.string.s6_406)
                            } else if ("1" == marketClosedReminder.subType) {
                                tertiaryFilterValue =
                                    resources.getString(R.string.s6_404)
                            }
                        }
                        refreshClosedState()
                    }
                }
            })
        marketViewModel?.tradeSpeed?.observe(viewLifecycleOwner,
            Observer { response: HttpResponse<DanmuObj?> ->
                if (response.isSuccess && response.data != null) {
                    // The spread config is stored before the hold codes are restored and the
                    // refresh check runs. Those later steps come after it so they use the new
                    // config.
                    StartupConfigManager.getInstance().setZeroSpreadObj(response.data)
                    MarketSocketUtil.restoreHoldCodes()
                    checkRefresh("user/spread")
                }
            })
    }

    private fun refreshOnVisible(real: Boolean) {
        if ("100" == productType) {
            // The guide is re-shown only on tab "100", and only while the weak bubble is visible.
            if (binding2?.weakBubbleLayout != null && binding2!!.weakBubbleLayout.visibility == View.VISIBLE) {
                showNoviceGuideIfNeeded(true)
            }
        }
    }

    private fun attachContainerToMain() {
        // The guide is dismissed only when the host activity is MainActivity.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            // 调用工具类隐藏引导
            GuideOverlayHelper.dismissGuideIfShowing(mainActivity, container)
        }
    }
}

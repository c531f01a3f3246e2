package com.brilaria.xtrendlite.moudle.market.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.DataCacheDao
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.cache.DataCacheObj
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import app.binding.HomeMarketProductBinding
import app.model3.NoviceGuide
import app.prefs.LogUtil2

/**
 * Market product list tab. It receives product pages for one productType, keeps the fourth-level
 * sub type selection, caches first pages and shows the trading-time banner.
 */
class HomeMarketProductFragment : BaseFragment(),
    PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {
    private var pager: PageLoader? = null
    private var binding2: HomeMarketProductBinding? = null
    private var noviceGuide: NoviceGuide? = null
    private var container: ViewGroup? = null
    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null
    private var sorts: List<ThreeTabSorts>? = null
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    private var selectedSort: ThreeTabSorts? = null
    private var productType: String? = null
    private var subTypes: List<ThreeTabSubTypes>? = null
    private var scrollListener: EndlessScrollListener? = null
    private var flagR = false
    private var adapter: TopSelectDecoration? = null
    private var subType: String? = null
    private var endTime: String? = null
    private var startTime: String? = null
    private var accountInfo: AccountSummary? = null
    private var selectedSubTypes: MutableList<ThreeTabSubTypes> = ArrayList()
    private var searchText: String? = ""
    private var pageSize = 20
    private var keyword = ""


    private fun initView() {
        productType = arguments?.getString("productType")
        // The container is null when the host is not MainActivity.
        container = (activity as? MainActivity)?.findViewById<ViewGroup>(R.id.ctl_novice_guide)

        // The guide object is read only when the key is present. A missing key leaves noviceGuide
        // null.
        if (arguments?.containsKey("noviceGuideObj") == true) {
            noviceGuide = arguments?.getSerializable("noviceGuideObj") as NoviceGuide?
        }
        productType?.let { updateButtonVisibility(it) }
        binding2?.marketFourList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        subTypeAdapter = MarketFourAdapter(ArrayList())
        binding2?.marketFourList?.adapter = subTypeAdapter
        subTypeAdapter?.selectionListener = object : MarketFourAdapter.SelectionListener {

            override fun onSelectionChanged(
                position: Int,
                list: List<ThreeTabSubTypes>,
                tag: ThreeTabSubTypes
            ) {
                // The selection is stored before refreshing, so refreshList reads the new sub
                // types.
                setSelectedSubTypes(list)
                LogUtil2.warn(
                    logTag,
                    "四级tab选中数据切换 position:$position selectFourTag:${getSubTypes()} "
                )
                refreshList(true, 4)
                // Only the sub type "105" is logged. Other selections refresh without an event.
                if (tag.productType == "105") {
                    AnalyticsUtils.logEvent2(context, "click_option_tab_market")
                }
            }

            override fun onUpdateRead(position: Int, selectFourTag: ThreeTabSubTypes) {
            }
        }

    }

    /**
     * Turns one product-list response into list, selection, cache and banner updates. The refresh
     * and loading views are reset at the end on every path, including failure.
     */
    private fun onProductResponse(response: HttpResponse) {
        if (response.isSuccess) {
            val obj = response.data as ThreeTabProductList?
            if (obj != null) {
                val subTypeList = obj.subTypes
                subTypes = subTypeList
                if (subTypeList != null) {
                    // The selection is restored only while nothing is selected, so a choice the
                    // user already made survives later pages and refreshes.
                    if(ListUtils.isEmpty(selectedSubTypes)){
                        // A preset subType wins over the server defaults. It is cleared after one
                        // use, so the next response falls back to isDefault items.
                        if( subType?.isNotEmpty()==true){
                            for ( c in subTypeList){
                                if( subType==c.productType){
                                    selectedSubTypes.add(c)
                                }
                            }
                            subType =""
                        }else{

                            for ( c in subTypeList){
                                if( c.isDefault==1){
                                    selectedSubTypes.add(c)
                                }
                            }
                        }


                    }

                    // The adapter is updated even when the selection above stays empty, for
                    // example when no item matches or none is default.
                    subTypeAdapter?.update(subTypeList, 1)
                }
                // Only first pages are cached, so the cache holds the top of the list for this
                // tab.
                if (pager != null && pager!!.isFirstPage) {
                    val cacheObj = DataCacheObj()
                    cacheObj.cacheResponseStr = JsonUtils2.toJson(obj)
                    when (productType) {
                        "100" -> {
                            cacheObj.urlAddress = "/app/whwp/exchange/trade/product/optional/list"
                            cacheObj.type =  productType
                        }

                        "2", "4","5","3" -> {
                            cacheObj.urlAddress = "/app/whwp/exchange/trade/product/all/list"
                            cacheObj.type =  productType
                        }

                        "6" -> {
                            if(ListUtils.isNotEmpty(selectedSubTypes)&&(selectedSubTypes.size==1)){
                                val selected = selectedSubTypes.get(0)
                                if(selected!=null){
                                    cacheObj.urlAddress = "/app/whwp/exchange/trade/product/all/list"
                                    cacheObj.type =  "$productType,${selected.productType}"
                                }
                            }
                        }
                    }
                    // Types other than the ones listed leave urlAddress empty, so nothing is saved
                    // for them.
                    if (StringUtils2.isNotEmpty(cacheObj.urlAddress)) {
                        cacheObj.userId = keyword
                        DataCacheDao.getInstance().save(cacheObj)
                    }
                }

                // This runs for every successful non-null response, whatever the page or list
                // size.
                requestProductCategory()
                val popularSections = (response.data as ThreeTabProductList?)?.popularSections
                val productList = (response.data as ThreeTabProductList?)?.productList
                if (productList != null) {
                    val isFirstPage: Boolean
                    // Popular sections are only prepended when this page has products. An empty
                    // product list never shows them.
                    if (!productList.isEmpty()) {
                        val product = productList[0]
                        product?.page
                        isFirstPage = pager?.isFirstPage ?: false
                        if (pager?.isFirstPage == true) {
                            // The first page resets the running count. With 20 per page it grows
                            // 20, 40, 60 as pages arrive.
                            pageSize = pager?.pageSize ?: 20
                            if (popularSections != null && !popularSections.isEmpty()) {
                                val headerItem = TradeProduct()
                                headerItem.itemType = 100
                                headerItem.itemTypeName = resources.getString(R.string.s13_241)
                                // The final order is [header2, hot items, header1, products].
                                // header1 goes in first, and the popular block is then placed
                                // ahead of it. itemType 100 marks the section title rows.
                                productList.add(0, headerItem)
                                for (tradeProduct in popularSections) {
                                    tradeProduct!!.setIsHotPro(1)
                                }
                                val headerItem2 = TradeProduct()
                                headerItem2.itemType = 100
                                headerItem2.itemTypeName = resources.getString(R.string.s11_213)
                                popularSections.add(0, headerItem2)
                                productList.addAll(0, popularSections)
                            }
                        } else {
                            // Later pages add to the loaded count
                            pageSize += pager?.pageSize ?: 20
                        }
                        recyclerView?.setStatus(null)
                        // finishLoad(true) only for a non-empty page. Empty, null and failed
                        // responses pass false.
                        pager?.finishLoad(true)
                    } else {
                        isFirstPage = pager?.isFirstPage ?: false
                        pager?.finishLoad(false)
                    }
                    showProductList(productList, isFirstPage)
                    checkRefresh("net 3")
                } else {
                    pager?.finishLoad(false)
                }
                // isClosed 1 with both times shows the banner as tradable or not. isClosed 2
                // always shows it as not tradable. Any other state hides the banner, but only on
                // the first page, so later pages keep what the first page set.
                if (1 == obj.isClosed) {
                    if (StringUtils2.isNotEmpty(obj.startTime) && StringUtils2.isNotEmpty(obj.endTime)) {
                        binding2?.marketTradeTimeText?.setVisibility(View.VISIBLE)
                        binding2?.marketFourBottomView?.setVisibility(View.GONE)
                        endTime = obj.endTime
                        startTime = obj.startTime

                        // start < 当前时间 < endTime 时显示可交易
                        val currentTimeMillis = System.currentTimeMillis()
                        // Both bounds are strict. A time that cannot be parsed becomes 0, so a bad
                        // endTime makes this false and shows the not-tradable state.
                        if (currentTimeMillis > NumberUtils.toLong(
                                obj.startTime,
                                0L
                            ) && currentTimeMillis < NumberUtils.toLong(obj.endTime, 0L)
                        ) {  //在交易时间内
                            val timeStr =
                                ProductTradeTimeUtils.formatTimeSpan(requireContext(),startTime,endTime,obj.times, "~")
                            binding2?.marketTradeTimeText?.text = String .format(requireContext().getResources().getString(R.string.s11_211), timeStr)
                            binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().getResources().getDrawable(R.drawable.merket_trade_status_can), null,null, null)
                            binding2?.marketTradeTimeText?.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.color_252C58_or_F2F4F7
                                )
                            )
                        } else {  // 未到时间或者已经过时间了，显示不可交易
                            val timeStr =
                                ProductTradeTimeUtils.formatTimeSpan(requireContext(),startTime,endTime,obj.times, "~")
                            binding2?.marketTradeTimeText?.text =                               String .format(requireContext().getResources().getString(R.string.s9_183), timeStr)
                            binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().getResources().getDrawable(R.drawable.merket_trade_status_cannot), null,null, null)
                            binding2?.marketTradeTimeText?.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.color_fdb008
                                )
                            )
                        }
                    } else {
                        // isClosed 1 without both times is treated like an open market.
                        if (pager != null && pager!!.isFirstPage) {
                            binding2?.marketTradeTimeText?.setVisibility(View.GONE)
                            binding2?.marketFourBottomView?.setVisibility(View.VISIBLE)
                        }
                    }
                } else if (2 == obj.isClosed) {
                    binding2?.marketTradeTimeText?.setVisibility(View.VISIBLE)
                    binding2?.marketFourBottomView?.setVisibility(View.GONE)
                    endTime = obj.endTime
                    startTime = obj.startTime
                    // 未到时间或者已经过时间了，显示不可交易
                    val timeStr =
                        ProductTradeTimeUtils.formatTimeSpan(requireContext(),startTime,endTime,obj.times, "~")
                    binding2?.marketTradeTimeText?.text =                               String .format(requireContext().getResources().getString(R.string.s9_183), timeStr)
                    binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().getResources().getDrawable(R.drawable.merket_trade_status_cannot), null,null, null)
                    binding2?.marketTradeTimeText?.setTextColor(
                        ContextCompat.getColor(requireContext(),
                            R.color.color_fdb008
                        )
                    )
                } else {
                    if (pager != null && pager!!.isFirstPage) {
                        binding2?.marketTradeTimeText?.setVisibility(View.GONE)
                        binding2?.marketFourBottomView?.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // A null body on the first page shows an empty list, so rows from an earlier
                // request do not stay visible.
                if (pager != null && pager!!.isFirstPage) {
                    showProductList(ArrayList<TradeProduct>(), true)
                }
                pager?.finishLoad(false)
            }
        } else {
            pager?.finishLoad(false)
        }
        binding2?.progressbarLayout?.layoutLoading?.visibility = View.GONE
        binding2?.pullRefreshList?.onRefreshComplete()
        binding2?.pullRefreshList?.resetStatus()
        ViewUtils2.updateRefreshState(binding2?.pullRefreshList)
    }
}

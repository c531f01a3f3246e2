package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.HomeMarketProductBinding
import app.model3.NoviceGuide
import app.prefs.LogUtil2
import com.brilaria.eight.tools.async.AsyncCoroutinesUtil
import com.brilaria.utilcode.util.TimeUtils2
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.DataCacheDao
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.entity.OptionalObservable
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.cache.DataCacheObj
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView

class HomeMarketProductFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    private var binding2: HomeMarketProductBinding? = null
    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null

    private var sortList: List<ThreeTabSorts>? = null

    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null

    private var productType: String? = null
    private var optionsSubName: String? = null
    private var tradeHelper: TradeListPresenter? = null
    private var isLoaded: Boolean = false
    private var currentSubType: String? = ""

    companion object Factory {
        fun newInstance(productType: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", productType)
            fragment.arguments = bundle
            return fragment
        }


        /**
         * When noviceGuideObj is null the key is left out of the bundle, not stored as null.
         */
        fun newInstanceWithGuide(productType: String, noviceGuideObj: NoviceGuide?): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", productType)
            noviceGuideObj?.let {
                bundle.putSerializable("noviceGuideObj", it) //新手引导数据
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Product types other than those listed leave every view as it was. Types "2" to "5" never
     * touch marketFourBottomView.
     */
    private fun updateButtonVisibility(productType: String) {
        when (productType) {
            "2", "3", "4", "5" -> {
                binding2?.pinxuanViewLayout?.visibility = View.GONE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                binding2?.optionAddButton?.visibility = View.GONE
            }
            "6" -> {
                binding2?.pinxuanViewLayout?.visibility = View.VISIBLE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                binding2?.marketFourBottomView?.visibility = View.GONE
                binding2?.optionAddButton?.visibility = View.GONE
            }
            "100" -> {
                binding2?.pinxuanViewLayout?.visibility = View.VISIBLE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.GONE
                binding2?.marketFourBottomView?.visibility = View.VISIBLE
                binding2?.optionAddButton?.visibility = View.VISIBLE
            }
        }
    }

    private fun loadLocalData() {
        //若本地数据库有数据，则取
        AsyncCoroutinesUtil().runOnLifecycleScope(this.lifecycle,object :
            AsyncCoroutinesUtil.Callback<ThreeTabProductList>{
            override fun doInBackground(): ThreeTabProductList? {
                var proListDao: DataCacheObj? = null
                LogUtil2.debug(
                    logTag,
                    "loadLocalData productType:${getProductType()}  ${
                        TimeUtils2.getNowString()
                    }"
                )
                // Type "100" reads the optional list path, and types "2" to "5" read the all-list
                // path keyed by type alone. Any other type leaves proListDao null. Every lookup is
                // also keyed by the login user id.
                if ("100" == getProductType()) {
                    proListDao =
                        DataCacheDao.getInstance()
                            .query("/app/whwp/exchange/trade/product/optional/list", getProductType(), getLoginUserId5())
                } else if (getProductType() == "6" && ListUtils.isNotEmpty(
                        getSubTypes()
                    ) && getSubTypes().size == 1
                ) {
                    // Type "6" uses the cache only when exactly one subtype exists. The key joins
                    // both types with a comma, so type "6" with subtype "2" gives "6,2". With zero
                    // or several subtypes nothing is read and null is passed on.
                    val subType: ThreeTabSubTypes? = getSubTypes()[0]
                    if (null != subType) {
                        val allType = getProductType() + "," + subType.productType
                        proListDao =
                            DataCacheDao.getInstance()
                                .query("/app/whwp/exchange/trade/product/all/list", allType, getLoginUserId5())
                    }
                } else if (getProductType() == "2" || getProductType() == "4" || getProductType() == "5" || getProductType() == "3") {
                    proListDao =
                        DataCacheDao.getInstance()
                            .query("/app/whwp/exchange/trade/product/all/list", getProductType(), getLoginUserId5())
                }

                LogUtil2.debug(
                    logTag,
                    "产品列表和自选  loadLocalData proListDao:${proListDao}"
                )

                var tmpProdData: ThreeTabProductList? = null
                // A missing row, an empty cached string or a parse failure all end in null. Only a
                // stack trace is printed on failure.
                if (null != proListDao && !TextUtils.isEmpty(proListDao.cacheResponseStr)) {
                    try {
                        tmpProdData = JsonUtils2.fromJson3(proListDao.cacheResponseStr, ThreeTabProductList::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return tmpProdData
                }
                return null
            }

            // handleProductList always receives the result, null included, so it must cope with an
            // empty cache.
            override fun onResult(result: ThreeTabProductList?) {
                handleProductList(result)
            }
        })
    }

    private fun onNettyResponse(event: OptionalEvent?,fragment: HomeMarketProductFragment) {
        if (event == null) return
        val res = event.nettyResponse ?: return
        // Timeout and heartbeat messages are received but change nothing on screen.
        if ("connect" == res.type) {
            // After a (re)connect the socket is told which product codes are visible. Quotes for
            // those rows arrive only after this subscription is sent.
            MarketSocketManager.obtainInstance(fragment.getActivity()).subscribeCodes(fragment.getVisibleProductCodes())
        } else if ("TYPE_NORES_EXTRATIME" == res.type) {
            // timeout without response: nothing to update
        } else if ("RECIVE_HEART" == res.type) {
            // heartbeat: nothing to update
        } else if ("qp" == res.type) {
            val list = res.subsList
            if (list != null) {
                for (row in list) {
                    // A row with no cached quote updates neither the trade panel nor the list.
                    val s: Optional? = OptionalQuoteCache.getInstance().getOptional(row)
                    // The trade panel takes the quote only when it already has data and its title
                    // matches this product code. An empty title never matches.
                    if (fragment.tradeHelper != null && s != null && fragment.tradeHelper!!.hasData() && (fragment.tradeHelper?.title?.length ?: 0) > 0 && s.getProductCode() == fragment.tradeHelper?.title) {
                        fragment.tradeHelper?.setOptionalData(s)
                    }
                    if (s != null) {
                        // The same quote is written into two adapter observables for this code
                        // tag, with suffixes "1" and "0". A tag with only one of them present
                        // updates just that one, and a tag with neither is skipped.
                        val x1: OptionalObservable? = fragment.productAdapter?.getObservable(s.getCodeTag() + "1")
                        if (x1 != null) {
                            val tp1 = x1.get() as TradeProduct
                            tp1.setBuy(s.getBuyone())
                            tp1.setSell(s.getSellone())
                            tp1.setMargin(s.getMargin())
                            tp1.setMp(s.getMp())
                            x1.set(tp1)
                        }
                        val x2: OptionalObservable? = fragment.productAdapter?.getObservable(s.getCodeTag() + "0")
                        if (x2 != null) {
                            val tp2 = x2.get() as TradeProduct
                            tp2.setBuy(s.getBuyone())
                            tp2.setSell(s.getSellone())
                            tp2.setMargin(s.getMargin())
                            tp2.setMp(s.getMp())
                            x2.set(tp2)
                        }
                    }
                }
            }
        }
    }
}

package com.brilaria.xtrendlite.moudle.market.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView

class HomeMarketProductFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    private var bannerBinding: MarketProductBannerBinding? = null
    private var pager: PageLoader? = null
    private var binding2: HomeMarketProductBinding? = null
    private var noviceGuide: NoviceGuide? = null
    private var container: ViewGroup? = null
    private var selectedProduct: TradeProduct? = null

    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null

    // 分类（3-4）分类和热门标的 List
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    private var productType: String? = null
    private var subTypes: List<ThreeTabSubTypes>? = null
    private var tradeListPresenter: TradeListPresenter? = null
    private var endlessScrollListener: EndlessScrollListener? = null
    private var productType2: String? = null

    private var endTime: String? = null
    private var startTime: String? = null

    private var selectedSubTypes: MutableList<ThreeTabSubTypes> = ArrayList()
    private var pageNumber = 2
    private var extraValue: String? = ""

    /**
     * Only what == 0 triggers a load. Returning false leaves the message unconsumed.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) {
            return false
        }
        loadProducts(true, 7)

        return false
    }

    private fun applyProductList(data: ThreeTabProductList?) {
        data ?: return
        LogUtil2.warn(TAG, "顶部tab 3-4 产品列表和自选  manageProductListLocalData productType:$productType")
        val subTypes = data.subTypes
        this.subTypes = subTypes
        subTypes?.let {
            // 处理子类型
            // 选中的标签
            if (ListUtils.isEmpty(selectedSubTypes)) {
                if (!productType2.isNullOrEmpty()) {
                    // Every subtype whose productType matches is added, so duplicates in the
                    // response give duplicate selections.
                    for (subTypes in it) {
                        if (productType2 == subTypes.productType) {
                            selectedSubTypes.add(subTypes)
                        }
                    }
                    // productType2 is used once. If no subtype matched, the next response finds
                    // the selection still empty and falls back to the isDefault entries.
                    productType2 = ""
                } else {
                    // 默认选中的标签
                    for (subTypes in it) {
                        if (subTypes.isDefault == 1) {
                            selectedSubTypes.add(subTypes)
                        }
                    }
                }
            }
            subTypeAdapter?.setDataWithViewType(it, 1)
        }

        val list: MutableList<TradeProduct>? = data.productList

        // Resulting order is the popular title s11_213, the hot products, the title s13_241, then
        // the regular products. For example, 2 hot and 3 regular products give 7 rows. If
        // productList is null, nothing is shown for this section.
        if (!data.popularSections.isNullOrEmpty()) {
            val popularTitle = TradeProduct()
            popularTitle.itemType = 100
            popularTitle.itemTypeName = resources.getString(R.string.s13_241)
            list?.add(0, popularTitle)

            // The hot flag is set before the s11_213 header is inserted, so that header row never
            // gets isHotPro. This mutates data.popularSections itself, so the same object must not
            // be passed in twice.
            data.popularSections?.forEach {
                it.isHotPro = 1
            }
            val popularTitle2 = TradeProduct()
            popularTitle2.itemType = 100
            popularTitle2.itemTypeName = resources.getString(R.string.s11_213)
            data.popularSections?.add(0, popularTitle2)
            data.popularSections?.let { it1 -> list?.addAll(0, it1) }
        }

        //如果最后返回的自选列表为空，就不显示列表，
        if (ListUtils.isNotEmpty(list)) {
            binding2?.progressbarLayout?.layoutLoading?.visibility = View.GONE
            productAdapter?.setData(list, true)
        }
        if (binding2?.marketTradeTimeText != null) {
            if (data.isClosed == 1) {
                if (StringUtils2.isNotEmpty(data.startTime) && StringUtils2.isNotEmpty(data.endTime)) {
                    binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                    binding2?.marketFourBottomView?.visibility = View.GONE
                    // 接口返回时间，时间戳毫秒
                    endTime = data.endTime
                    startTime = data.startTime
                    // 获取当前时间戳毫秒
                    val currentTime = System.currentTimeMillis()
                    // Both bounds are strict, so a time exactly at start or end counts as not
                    // tradable. An unparseable end becomes 0, which always falls into the
                    // cannot-trade branch.
                    if (currentTime > NumberUtils.parseLongOrDefault(data.startTime, 0L) && currentTime < NumberUtils.parseLongOrDefault(data.endTime, 0L)) {
                        binding2?.marketTradeTimeText?.text = String.format(requireContext().resources.getString(R.string.s11_211), ProductTradeTimeUtils.formatTimeSpan(requireContext(), startTime, endTime, data.times, "~"))
                        binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().resources.getDrawable(R.drawable.merket_trade_status_can), null, null, null)
                        binding2?.marketTradeTimeText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_252C58_or_F2F4F7))
                    } else {
                        binding2?.marketTradeTimeText?.text = String.format(requireContext().resources.getString(R.string.s9_183), ProductTradeTimeUtils.formatTimeSpan(requireContext(), startTime, endTime, data.times, "~"))
                        binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().resources.getDrawable(R.drawable.merket_trade_status_cannot), null, null, null)
                        binding2?.marketTradeTimeText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fdb008))
                    }
                } else {
                    // 不显示
                    if (pager?.isFirstPage() == true) {
                        binding2?.marketTradeTimeText?.visibility = View.GONE
                        binding2?.marketFourBottomView?.visibility = View.VISIBLE
                    }
                }
            } else if (data.isClosed == 2) {
                binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                binding2?.marketFourBottomView?.visibility = View.GONE
                // 接口返回时间，时间戳毫秒
                endTime = data.endTime
                startTime = data.startTime
                binding2?.marketTradeTimeText?.text = String.format(requireContext().resources.getString(R.string.s9_183), ProductTradeTimeUtils.formatTimeSpan(requireContext(), startTime, endTime, data.times, "~"))
                binding2?.marketTradeTimeText?.setCompoundDrawablesWithIntrinsicBounds(requireContext().resources.getDrawable(R.drawable.merket_trade_status_cannot), null, null, null)
                binding2?.marketTradeTimeText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fdb008))
            } else {
                // 不显示
                if (pager?.isFirstPage() == true) {
                    binding2?.marketTradeTimeText?.visibility = View.GONE
                    binding2?.marketFourBottomView?.visibility = View.VISIBLE
                }
            }
        }
        LogUtil2.warn(TAG, "顶部tab 3-5")
    }

    private fun dismissTipBubble() {
        // Bubbles exist only for productType "100".
        if ("100" != productType) {
            return
        }

        val bubbleLayout = binding2?.weakBubbleLayout
        bubbleLayout?.let {
            // The bubble is saved as seen only when it was actually visible, so a hidden bubble is
            // not marked.
            if (it.visibility == View.VISIBLE) {
                meViewModel?.saveNoviceBubble("A-b-1-1")
                bubbleLayout.visibility = View.GONE
            }
        }
    }
    /**
     * showGuideBubbles returns early until this is true.
     */
    private var flagR = false
    /**
     * Every guard must pass: logged in, productType "100", the BROAD/MARKET tags, flagR set, a
     * selected product and a non-null guide.
     */
    private fun showGuideBubbles() {
        if (!TradeHelper.isLoggedIn(context)) {
            return
        }
        if ("100" != productType) {
            return
        }
        if ("BROAD" != NoviceGiftIcon.getCheckTag()) {
            return
        }
        if ("MARKET" != NoviceGiftIcon.getSubCheckTag()) {
            return
        }
        if (!flagR) {
            return
        }
        if (selectedProduct == null) {
            return
        }
        noviceGuide ?: return
        if ("1" == noviceGuide!!.levelGuideTypeValue) {
            var html: Boolean? = null
            if (noviceGuide != null) {
                html = noviceGuide!!.isBubbleShown("A-a-1-1")
            }

            val activity = activity
            if (activity is MainActivity) {
                if (container != null) {
                    // Once the bubble guide is finished or A-a-1-1 was shown, any visible overlay
                    // is removed and the pending tab is cleared.
                    if (ModuleSwitch.finishBubbleGuideStatus() || html == true) {
                        GuideOverlayHelper.dismissGuideIfShowing(
                            activity,
                            container
                        )
                        MainActivity.sPendingTabIndex = -1
                    } else if (html == false) {
                        // A new guide is started only when no step is active, so repeated calls do
                        // not stack overlays.
                        if (GuideOverlayHelper.currentGuideStep == -1) {
                            MainActivity.sPendingTabIndex = 1
                            val contextRef = this
                            val container = contextRef.container!! // 需存起来引用
                            // The container captured above is passed in, so the delayed call does
                            // not read the field again after 10 ms.
                            binding2?.pullRefreshList?.postDelayed({ contextRef.showNoviceGuide(contextRef, container) }, 10)
                        }
                    }
                }
            }
        } else if ("2" == noviceGuide?.levelGuideTypeValue) {
            // The weak bubble A-b-1-1 is handled on the list's next frame. Once it has been shown,
            // it stays hidden.
            if (noviceGuide?.isBubbleShown("A-b-1-1") == false) { // 弱引导气泡
                val contextRef = this
                binding2?.pullRefreshList?.post { contextRef.stopRefreshing(contextRef) }
            } else {
                binding2?.weakBubbleLayout?.visibility = View.GONE
            }
        }
    }

    

    /**
     * 强弱气泡
     */
    private fun showPosBubble(
        contextRef: HomeMarketProductFragment,
        topView: View,
        home: Boolean,
        productIdBubblePos: String?
    ) {
        val lp = contextRef.binding2?.weakBubbleLayout?.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val topMargin = contextRef.resources.getDimensionPixelOffset(R.dimen.margin_22dp)
            // The bubble's top sits 22dp above topView's bottom edge. For example, top 100 px,
            // height 60 px and 22dp = 44 px give a margin of 116 px.
            lp.topMargin = topView.top + topView.height - topMargin
            contextRef.binding2?.weakBubbleLayout?.layoutParams = lp
        }
        // With home true the bubble is only repositioned, never made visible.
        if (!home) {
            contextRef.binding2?.weakBubbleLayout?.visibility = View.VISIBLE
            contextRef.binding2?.weakBubbleLayout?.setMsgTitleText(productIdBubblePos)
            contextRef.binding2?.weakBubbleLayout?.setTipMsgClose(
                LanguageMapManager.getInstance().getText("A-b-1-1-b")
            )
            contextRef.binding2?.weakBubbleLayout?.setMsgTipCallback(
                TipBubbleListener(
                    contextRef
                )
            )
            AnalyticsUtils.logEvent2(contextRef.context, "new_marw_sel_posbub1_show")
        }
    }

    

    private fun onKnowClosedClick(contextRef: HomeMarketProductFragment, dialog: DialogInterface, it: View?) {
        dialog.dismiss()
        //统计
        AnalyticsUtils.logEvent2(contextRef.activity, "click_know_closed_dialog")

    }

    companion object {

        fun newInstance(productType: String): HomeMarketProductFragment {
            val result = HomeMarketProductFragment()
            val argument = Bundle()
            argument.putString("productType", productType)
            result.arguments = argument
            return result
        }

        fun newInstanceWithGuide(productType: String, noviceGuide: NoviceGuide?): HomeMarketProductFragment {
            val result = HomeMarketProductFragment()
            val argument = Bundle()
            argument.putString("productType", productType)
            // A null guide leaves the key out entirely, so readers see an absent argument, not a
            // null value.
            if (noviceGuide != null) {
                argument.putSerializable("noviceGuideObj", noviceGuide)
            }
            result.arguments = argument
            return result
        }
    }

}

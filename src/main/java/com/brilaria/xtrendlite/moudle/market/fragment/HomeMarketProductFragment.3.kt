package com.brilaria.xtrendlite.moudle.market.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.util.PopupMenuHelper
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.view.decoration.TipTouchHandler
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.product.activity.OptionEditActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * This shows the products of one product type, passed in under "productType", as a pull-to-refresh
 * list with banner headers and per-row menus.
 */
class HomeMarketProductFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    companion object Factory {
        /**
         * This stores only the product type, with no novice guide entry.
         */
        fun newInstance(type: String): HomeMarketProductFragment {
            val args = Bundle()
            args.putString("productType", type)
            val fragment = HomeMarketProductFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithGuide(type: String, noviceGuide: NoviceGuide?): HomeMarketProductFragment {
            val args = Bundle()
            args.putString("productType", type)
            // The "noviceGuideObj" key is written only for a non-null guide, so readers must
            // handle it being absent.
            if (noviceGuide != null) {
                args.putSerializable("noviceGuideObj", noviceGuide)
            }
            val fragment = HomeMarketProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var bannerBinding: MarketProductBannerBinding? = null

    private var layoutManager: LinearLayoutManager? = null

    private var footerDecoration: BottomFooterDecoration? = null

    private var isGuideShown: Boolean = false

    private var binding: HomeMarketProductBinding? = null

    private var marketViewModel: HomeMarketVM? = null
    private var threeTabViewModel: ThreeTabViewModel? = null
    private var accountViewModel: AccountViewModel? = null
    private var noviceGuideVm: NoviceGuideBubbleVm? = null
    private var sortList: List<ThreeTabSorts>? = null
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    private var selectedSort: ThreeTabSorts? = null
    private var productType: String? = null
    private var subTypes: List<ThreeTabSubTypes>? = null
    private var tradePresenter: TradeListPresenter? = null
    private var isViewCreated: Boolean = false
    private var isDataLoaded: Boolean = false
    private var scrollListener: EndlessScrollListener? = null
    private var isRefreshing: Boolean = false
    private var adapter: TopSelectDecoration? = null
    private var subTypeName: String? = null
    private var subTypeId: String? = null
    private var sortField: String? = null
    private var sortOrder: String? = null
    private var accountInfo: AccountSummary? = null
    private var subTypeList: MutableList<ThreeTabSubTypes> = ArrayList()
    private var sortMode: Int = 2
    private var searchText: String? = ""
    private lateinit var lifecycleObserver: WsOptionalLifecycleObserver

    /**
     * These lateinit fields throw if read before they are assigned.
     */
    private lateinit var hideRunnable: Runnable
    private lateinit var handler: Handler

    /**
     * This wires up the header buttons, the pull-refresh list, the scroll listeners, the
     * decorations, the product adapter and the banner header. Every binding access is null-safe,
     * so with no binding the list-dependent setup inside the let block is skipped entirely.
     */
    private fun initViews() {

        binding?.optionAddButton?.setOnClickListener { view -> onAddOptionalClick(view) }
        binding?.marketSortIcon?.setOnClickListener { view -> onSortClick(view) }

        // Both pull-to-refresh and pull-to-load are enabled. Refresh callbacks arrive at this
        // fragment through its OnRefreshListener implementation.
        binding?.pullRefreshList
            ?.setOnRefreshListener(this)
        binding?.pullRefreshList
            ?.setPullLoadEnabled(true)
        binding?.pullRefreshList
            ?.setPullRefreshEnabled(true)
        ViewUtils2.initRefreshView(binding?.pullRefreshList)

        // Every later list setup step goes through this field. If it is null, those steps do
        // nothing.
        recyclerView = binding?.pullRefreshList?.refreshableView

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Guests (no stored user) get the banner card slid out of the way while dragging
                // and slid back when the list comes to rest. For a logged-in user it is hidden
                // instead, and any animation still running on it is cancelled.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (parentFragment is HomeMarketFragment && !UserInfoDao.getInstance()
                                .hasUser()
                        ) {
                            // The card starts 400 px below its laid-out position and returns to it
                            // over 500 ms. fillAfter keeps the final position once the animation
                            // ends.
                            val animation = TranslateAnimation(0f, 0f, 400f, 0f)
                            animation.duration = 500
                            val set = AnimationSet(true)
                            set.fillAfter = true
                            set.addAnimation(animation)
                            (parentFragment as HomeMarketFragment).bannerCard?.startAnimation(set)
                        } else if (parentFragment is HomeMarketFragment) {
                            val card = (parentFragment as HomeMarketFragment).bannerCard
                            if (card != null) {
                                card.visibility = View.GONE
                                // Exceptions while cancelling are swallowed, so a failing cancel
                                // cannot break scroll handling. The card has already been set to
                                // GONE before this point.
                                try {
                                    card.animation?.cancel()
                                    card.animation = null
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (parentFragment is HomeMarketFragment && !UserInfoDao.getInstance()
                                .hasUser()
                        ) {
                            // This is the reverse of the idle animation: 0 to 400 px down. Because
                            // of fillAfter, the card stays pushed down until the list goes idle
                            // again.
                            val animation = TranslateAnimation(0f, 0f, 0f, 400f)
                            animation.duration = 500
                            val set = AnimationSet(true)
                            set.fillAfter = true
                            set.addAnimation(animation)
                            (parentFragment as HomeMarketFragment).bannerCard?.startAnimation(set)
                        } else if (parentFragment is HomeMarketFragment) {
                            val card = (parentFragment as HomeMarketFragment).bannerCard
                            if (card != null) {
                                card.visibility = View.GONE
                                try {
                                    card.animation?.cancel()
                                    card.animation = null
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (parentFragment is HomeMarketFragment) {
                    // canScrollVertically(-1) is false only when the list is at its top, so the
                    // parent receives true exactly in that state.
                    val canScrollUp = getRecyclerView()!!.canScrollVertically(-1)
                    (parentFragment as HomeMarketFragment).updateQuickModelFlag(!canScrollUp)
                    if (getProductType() == "100") {
                        val presenter = getPresenter()
                        if (presenter != null && presenter.weakBubbleLayout?.visibility == View.VISIBLE) {
                            // Move the bubble together with the list
                            val params =
                                getPresenter()?.weakBubbleLayout?.layoutParams as FrameLayout.LayoutParams?
                            if (params != null) {
                                // Keeps the guide bubble aligned with its row: a downward scroll
                                // of dy = 30 moves the bubble 30 px up. This runs only for product
                                // type "100" and only while the bubble is visible.
                                params.topMargin -= dy
                            }
                            // Assigning the params back is what makes the new margin take effect,
                            // because setting layout params requests a new layout.
                            getPresenter()?.weakBubbleLayout?.layoutParams = params
                        }
                    }
                }
            }
        })

        recyclerView?.let {
            layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            adapter = TopSelectDecoration(it.context, 3)
            adapter?.setDrawable(
                SizedColorDrawable(
                    it.context.resources.getColor(
                        R.color.color_F2F3F9_or_33363E
                    ), 0
                )
            )
            // This is non-null because it was assigned two lines above.
            it.addItemDecoration(adapter!!)
            adapter?.setHiddenDivider(true, 0)

            productAdapter = ProductAdapter(activity)
            productAdapter?.setEmptyView(binding?.optionalEmptyLayout)

            // Type "100" gets the context-based footer with setOption(true). All other types use
            // the plain footer.
            if (productType == "100") {
                footerDecoration = BottomFooterDecoration(it.context, false, true)
                footerDecoration!!.setOption(true)
            } else {
                footerDecoration = BottomFooterDecoration(false)
            }
            // This decoration is added after the divider decoration, so it is applied after it.
            recyclerView?.addItemDecoration(footerDecoration!!)

            recyclerView?.addOnItemTouchListener(object : TipTouchHandler(recyclerView!!) {
                override fun onCloseClicked() {
                    LogUtil2.debug(
                        getLogTag(this@HomeMarketProductFragment),
                        "点击事件！！！！！！"
                    )

                    // A guest gets a login confirm dialog, and the return keeps
                    // ProductManagerActivity from opening without a user.
                    if (!UserInfoDao(activity).hasUser()) {
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.s42_113),
                            activity?.getString(R.string.s1_1),
                            NestedDismissClickListener(), NestedLoginClickListener(this@HomeMarketProductFragment)
                        )
                        return
                    }
                    val intent = Intent(activity, ProductManagerActivity::class.java)
                    startActivity(intent)
                    AnalyticsUtils.logEvent2(activity, "click_add_favorite_btn")
                }
            })

            // 设置数据变化监听器
            productAdapter?.setDataChangedListener(object : ProductAdapter.DataChangedListener {
                // Any change to the adapter's data hides the novice guide.
                override fun onDataChanged() {
                    setNoviceGuideVisible(false)
                }
            })
            // Change observation is set up before the adapter is attached to the list.
            productAdapter?.observeDataChanges()
            recyclerView?.adapter = productAdapter

            productAdapter?.itemActionListener = object : ProductAdapter.ItemActionListener {
                // The filters are applied before trade creation starts. Buy passes 2 and sell
                // passes 1 as the second argument.
                override fun onBuyClick(product: TradeProduct?) {
                    applyFilters()
                    openTradeCreate(product, 2)
                }

                override fun onSellClick(product: TradeProduct?) {
                    applyFilters()
                    openTradeCreate(product, 1)
                }

                // A null product does nothing. Otherwise, loading is shown and the parent's
                // pendingTag becomes the search text before the filters are applied.
                override fun onClosedClick(product: TradeProduct?) {
                    product?.let {
                        setLoading(true)
                        if (parentFragment is HomeMarketFragment) {
                            setSearchText((parentFragment as HomeMarketFragment).pendingTag)
                        }
                        applyFilters()
                        // With no search text, the product opens by excode and contract. Otherwise
                        // the text travels under "tradeFirstGuide" and the product opens by
                        // contract only.
                        if (getSearchText().isNullOrEmpty()) {
                            ProductActivity.startByExcode(activity, it.excode, it.contract)
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString("tradeFirstGuide", getSearchText())
                        ProductActivity.start(
                            activity,
                            it.contract,
                            bundle
                        )
                    }
                }

                // For product type "100" this reloads everything on every row bind, not just once
                // per list.
                override fun onItemBound(product: TradeProduct?, itemView: View) {
                    if (getProductType() == "100") {
                        reloadAll()
                    }
                }

                // The full popup menu is offered only for type "100` when there is no sort or the
                // sort has sortType 0. Every other case gets a single add or delete entry.
                // isOptional == 1 selects the menu that begins with removal.
                override fun onItemLongClick(position: Int, itemView: View?, product: TradeProduct) {
                    if (getProductType() == "100" && (getSelectedSort() == null || getSelectedSort()?.sortType == 0)) {
                        if (product.isOptional == 1) {
                            PopupMenuHelper.showMenu(
                                itemView,
                                null,
                                View.OnClickListener {
                                    // Every menu action checks login first. When that check fails,
                                    // neither the local record nor the view model is touched.
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        // The local record is removed before the delete request is
                                        // sent to the view model.
                                        LocalRecordHelper.removeRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestDeleteOptionList(product.contract)
                                    }
                                },
                                if (position == 0) null else View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        // The local record is saved before the request is issued;
                                        // this action passes "3" where the add action passes "2".
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestSaveOneOptionList(
                                            product.contract,
                                            "3"
                                        )
                                    }
                                },
                                View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        OptionEditActivity.start(activity as BaseActivity)
                                    }
                                }
                            )
                        } else {
                            PopupMenuHelper.showMenu(
                                itemView,
                                View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestSaveOneOptionList(
                                            product.contract,
                                            "2"
                                        )
                                        AnalyticsUtils.logEvent2(
                                            activity,
                                            "add_favourite_trade"
                                        )
                                    }
                                },
                                null,
                                if (position == 0) null else View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestSaveOneOptionList(
                                            product.contract,
                                            "3"
                                        )
                                    }
                                },
                                View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        OptionEditActivity.start(activity as BaseActivity)
                                    }
                                }
                            )
                        }
                    } else {
                        if (product.isOptional == 1) {
                            PopupMenuHelper.showDeleteMenu(
                                itemView,
                                View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.removeRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestDeleteOptionList(product.contract)
                                    }
                                })
                        } else {
                            PopupMenuHelper.showAddMenu(
                                itemView,
                                View.OnClickListener {
                                    if (MarketListHelper.checkLogin(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        getMarketViewModel()?.requestSaveOneOptionList(
                                            product.contract,
                                            "2"
                                        )
                                        AnalyticsUtils.logEvent2(
                                            activity,
                                            "add_favourite_trade"
                                        )
                                    }
                                })
                        }
                    }
                }

                override fun onIconClick(product: TradeProduct?) {
                    AnalyticsUtils.logEvent2(activity, "click_moon_closed")
                    showClosedDialog(product)
                }
            }

            // layoutManager was set at the top of this block, so the non-null assertion holds
            // here.
            initScrollListener(layoutManager!!)
            scrollListener?.let { listener -> recyclerView?.addOnScrollListener(listener) }

            // The banner is inflated against the list with attachToRoot false, because the adapter
            // adds it itself as a header view.
            bannerBinding =
                MarketProductBannerBinding.inflate(LayoutInflater.from(activity), recyclerView, false)
            if (productAdapter != null) {
                productAdapter?.addHeaderView(bannerBinding?.root)
                // This is one mutable box shared by every banner close handler below. It starts
                // true only if accountInfo has deposit == 1 at this moment; later changes to
                // accountInfo do not update it.
                val flag = Ref.BooleanRef()
                if (accountInfo != null && accountInfo!!.deposit == 1) {
                    flag.element = true
                }
                bannerBinding?.imgTradeGuideClose?.setOnClickListener { view ->
                    onCloseDepositBannerTop(flag, it, view)
                }
                bannerBinding?.imgGuide2Close?.setOnClickListener { view ->
                    onCloseNotDepositBanner(flag, it, view)
                }
                bannerBinding?.ivMondayIcClose?.setOnClickListener { view ->
                    onCloseBannerOne(flag, it, view)
                }
                bannerBinding?.imgTuesdayClose?.setOnClickListener { view ->
                    onCloseBannerTwo(flag, it, view)
                }
                bannerBinding?.imgWednesdayClose?.setOnClickListener { view ->
                    onCloseBannerThree(flag, it, view)
                }
                bannerBinding?.imgThursdayClose?.setOnClickListener { view ->
                    onCloseBannerFour(flag, it, view)
                }
                bannerBinding?.imgFridayClose?.setOnClickListener { view ->
                    onCloseBannerFive(flag, it, view)
                }
                bannerBinding?.imgCopyClose?.setOnClickListener { view -> onCloseDepositHint(view) }
                bannerBinding?.imgGuide4Close?.setOnClickListener { view -> onTradeAdvertClick(view) }
                bannerBinding?.btnGuide2tradeHow?.setOnClickListener { view -> onDepositBannerClick(it, view) }
            }
        }

        emptyHook()
    }

}

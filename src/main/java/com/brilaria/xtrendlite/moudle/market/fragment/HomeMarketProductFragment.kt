/*
 * Drives one tab of the market product list: a paged, pull-to-refresh list of products for the
 * productType passed in the arguments, with sub-type chips, a sort dialog, a banner header, live
 * quotes and novice guide bubbles. onViewCreated runs initView, initViews, initBind and initData
 * in that order, then shows the cached list once through loadLocalData and applyProductList.
 * loadData drives the PageLoader, whose load asks HomeMarketVM for a page. The reply comes back
 * through threeTabProductListLoad into onProductResponse, which caches the first page, puts
 * popular sections in front and hands the rows to showProductList. The visibility flag flagR, set
 * by onFragmentVisible, gates socket subscriptions, quote updates, closed-market reminders, guide
 * bubbles and most EventBus reloads.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuideObj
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

import android.view.View
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.dao.DataCacheDao
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.cache.DataCacheObj
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import app.prefs.LogUtil2
import android.content.Intent
import android.view.LayoutInflater
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.util.PopupMenuHelper
import com.brilaria.xtrendlite.moudle.market.view.decoration.TipTouchHandler
import com.brilaria.xtrendlite.moudle.product.activity.OptionEditActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.market.util.SortDialogHelper
import com.brilaria.xtrendlite.service.TradeHelper
import java.text.SimpleDateFormat
import java.util.Date
import app.prefs.SpUtils
import android.text.TextUtils
import com.brilaria.eight.tools.async.AsyncCoroutinesUtil
import com.brilaria.utilcode.util.TimeUtils2
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.entity.OptionalObservable
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import android.content.DialogInterface
import android.os.Message
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.entity.ThreeTabTypes
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import android.text.Html
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.market.util.MarketTracker
import com.brilaria.xtrendlite.moudle.market.util.TradeGuideUtil
import com.brilaria.xtrendlite.moudle.trade.entity.HomeBanner
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.badge.DensityUtils
import android.annotation.SuppressLint
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.risktips.markDialogShown
import com.brilaria.xtrendlite.moudle.risktips.reportPopup
import com.brilaria.xtrendlite.moudle.risktips.shouldShowRiskTips
import com.brilaria.xtrendlite.moudle.risktips.showTextDialog
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import kotlin.jvm.internal.Ref.ObjectRef
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.NetworkEvent
import com.brilaria.xtrendlite.event.RefreshState
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent
import com.brilaria.xtrendlite.moudle.trade.event.TradeMarkerEvent
import com.brilaria.xtrendlite.moudle.trade.event.TradeTypeEvent
import de.greenrobot.event.EventBus
import app.listener2.SelectionListener
import fendaria.WsMessageEvent
/**
 * Receives both pull callbacks from pullRefreshList: pulling down reloads the first page and
 * pulling up loads the next one. EventBus finds the onEvent and onEventMainThread methods below by
 * name once onViewCreated registers the fragment.
 */
class HomeMarketProductFragment: BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView>{

    /**
     * The page's own view binding. It is set in onCreateView and cleared in onDestroyView, and
     * every access goes through ?., so a callback that arrives after the view is gone touches
     * nothing.
     */
    private var binding2: HomeMarketProductBinding? = null
    /**
     * The banner header, inflated in initViews and added to productAdapter as its header view.
     * handleBannerResponse hides and shows the banner blocks inside it, and the close handlers
     * hide them again.
     */
    private var binding: MarketProductBannerBinding? = null
    /**
     * Read from the arguments in initView. "100" takes the optional-list request, cache key and
     * watchlist-only UI; "2", "3", "4" and "5" share the all-list cache key; "6" builds its sub
     * types in initBind. Most branches in this class compare against these strings.
     */
    private var productType: String? = null

    /**
     * Created in initData. Its load turns the current sub-type selection into the types parameter
     * and calls the view model. onProductResponse reads isFirstPage to decide whether to cache,
     * clear the list and put popular sections in front.
     */
    private var pager: PageLoader? = null
    private var pageNumber: Int = 2

    /**
     * Sub types from the latest network reply or cached list. For "6", initBind instead fills it
     * with at most one open sub type. loadLocalData reads its size to build the "6" cache key, and
     * jumpToSubType searches it.
     */
    private var subTypes: MutableList<ThreeTabSubTypes>? = null
    /**
     * Filled from the parent's tabSorts LiveData and handed to the sort dialog together with the
     * current selectedSort.
     */
    private var sortList: MutableList<ThreeTabSorts>? = null
    /**
     * The chosen sub types. Pager loads and checkClosedReminder join their productType values with
     * commas. While the list is empty, each reply fills it with the requested or default sub
     * types, so a user's choice survives reloads.
     */
    private var selectedSubTypes = mutableListOf<ThreeTabSubTypes>()
    /**
     * The chosen sort option. Its sortType goes into every page request, and 0 is sent when it is
     * null. On "100" the full long-press menu appears only while it is null or has sortType 0.
     */
    private var selectedSort: ThreeTabSorts? = null
    private var marketViewModel: HomeMarketVM? = null
    private var tradeViewModel: AccountViewModel? = null
    var meViewModel: NoviceGuideBubbleVm? = null
        private set
    private var productViewModel: ThreeTabViewModel? = null
    /**
     * On "100", showProductList sets this to the first row of each list it shows, or to null when
     * that list is empty. showGuideBubbles and showNoviceGuide both need it.
     */
    var selectedProduct: TradeProduct? = null
        private set
    private var recyclerView: SwipeRecyclerView? = null
    var productAdapter: ProductAdapter? = null
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var tradeHelper: TradeListPresenter? = null
    /**
     * Set by a pull-down refresh or a new sort choice. When the next list arrives, showProductList
     * calls flushPendingTip, which shows the refresh tip once and clears this flag.
     */
    private var pendingRefresh = false

    /**
     * Cleared the first time the zero-fee advert is shown, so
     * MarketTracker.showMarketTab0Commission is reported only once per fragment instance.
     */
    private var autoRefresh = true

    /**
     * How many rows a refresh asks for. Suppose pager.pageSize reads back what setPageSize stored.
     * The first page resets this to the pager size, 20, and a further page adds 20 to make 40. The
     * next refresh then sets the pager to 40, so the whole loaded span comes back as one first
     * page.
     */
    private var pageSize = 20
    /**
     * The user id from TradeHelper.getUserId4. It is refreshed in onViewCreated and
     * onFragmentVisible and stored as the cache row's userId, so cached lists are kept separately
     * for each user.
     */
    private var keyword = ""
    private var currentFilter: String? = ""
    /**
     * The PageScrollListener created by setupScrollListener. loadData resets it with (1, 20, true)
     * on every refresh.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * True while the page is visible, as reported by onFragmentVisible. Socket subscriptions,
     * quote pushes, closed-market reminders, guide bubbles, trade-speed requests and the type and
     * marker reload events all return early when it is false.
     */
    private var flagR = false
    private var adapter2: TopSelectDecoration? = null
    /**
     * The guide overlay host looked up in MainActivity; it stays null in any other activity. The
     * strong guide and every dismiss call pass it to GuideOverlayHelper.
     */
    private var container: ViewGroup? = null
    /**
     * Guide progress, taken from the arguments or from bindNoviceGuide. The saveResult observer
     * marks bubbles as shown in it. hideWeakBubble sets it to null, and after that
     * showGuideBubbles returns early and showNoviceGuideIfNeeded shows nothing.
     */
    var noviceGuide: NoviceGuideObj? = null
    /**
     * Set after the first loadLocalData call, so onViewCreated and loadSubTypesIfNeeded read the
     * disk cache only once per fragment instance.
     */
    private var firstShowView = false
    /**
     * Built before productType is read from the arguments; initBind sets the tag again with the
     * page's type.
     */
    private var lifecycleObserver: WsOptionalLifecycleObserver =
        object : WsOptionalLifecycleObserver("行情:${productType}") {

            // Socket events are handed to onProductUpdate, which drops them while the page is
            // hidden.
            override fun onProductEvent(optional: OptionalEvent) {
                onProductUpdate(optional)
            }

        }

    /**
     * A sub type requested through jumpToSubType. While nothing is selected, the pager sends it as
     * the types parameter. applyProductList selects the matching sub type and then clears it.
     */
    private var productType2: String? = null
    /**
     * startTime and endTime are shared by the market-time label, the closed-market reminder and
     * showClosedDialog. The dialog reuses whatever they hold when it is called with no product.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * The name shown in the closed dialog when no product is given. onClosedReminder sets it from
     * the reminder's sub type or from the selected sub-type names.
     */
    private var keyword2: String? = null
    /**
     * The trading-time configs that showClosedDialog formats. They come from the tapped product or
     * from the reminder.
     */
    private var products: MutableList<TradeTimeConfig>? = null
    /**
     * Set only on "100", to that page's footer decoration. On other types it stays null, so the
     * footer calls in showProductList do nothing.
     */
    private var headerView: BottomFooterDecoration? = null
    private var depositClicked = false
    /**
     * The last account summary received. handleBannerResponse compares each new summary with it to
     * skip repeats, and the banner setup, advert click handlers and onTradeAdvertClick all read
     * it.
     */
    private var accountInfo: AccountSummary? = null
    /**
     * The list's vertical layout manager. The guide code looks up the view at adapter position 1
     * through it, and RefreshState scrolls it back to the top.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Hides the refresh tip 2 seconds after it appears, and does nothing once the fragment is
     * detached.
     */
    private var hideRunnable: Runnable = Runnable {
        // 防御性判断：确保 Fragment 还在 Activity 中
        // 且 binding 对应的视图树依然存在 (isAdded)
        if (isAdded && binding2?.refreshMsgText != null) {
            // After the tip hides, the visible weak bubble is put back in place under its row.
            binding2?.refreshMsgText?.visibility = View.GONE
            refreshOnVisible(true)
        }
    }

    /**
     * Messages are handled on the main thread by handleMessage.
     */
    private var handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }

    companion object {

        /**
         * The type is stored under "productType", which initView reads back when the view is
         * created.
         */
        fun newInstance(type: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The guide is put into the bundle only when non-null, and initView reads it only when the
         * key exists, so a null guide leaves noviceGuide null. The object goes through
         * putSerializable, so NoviceGuideObj must be Serializable.
         */
        fun newInstanceWithGuide(type: String, noviceGuide: NoviceGuideObj?): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            if (noviceGuide != null) {
                bundle.putSerializable("noviceGuideObj", noviceGuide)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Handles the reply to deleting an optional. On success it reloads with source 3 and shows
         * the typeTwo toast; on failure nothing happens and the list is not reloaded. When the
         * adapter held at most one item, the selection is cleared so the next reply picks the
         * default sub types again.
         */
        private fun handleListResult(fragment: HomeMarketProductFragment, r: HttpResponse<*>) {
            if (r.isSuccess()) {
                val list: List<TradeProduct>? = fragment.productAdapter?.items
                // For example, removing the only product leaves size 1 at this point, so the
                // selection is cleared before the reload.
                if ((list?.size ?: 0) <= 1) {
                    fragment.selectedSubTypes.clear()
                }
                fragment.loadData(true, 3)

                fragment.activity?.let { ToastDialogUtil.showToastByType(it, ToastDialogUtil.typeTwo) }
            }
        }

    }

    private var sorts: List<ThreeTabSorts>? = null

    /**
     * Divider decoration that also highlights one row. updateGuideHighlight passes
     * setTopSelectPosition -1 for no highlight, or the row to highlight.
     */
    private var adapter: TopSelectDecoration? = null

    /**
     * When non-empty, onProductResponse selects the sub type whose productType matches it, then
     * empties it so the preference applies once.
     */
    private var subType: String? = null

    /**
     * A copy of the parent's pendingTag. "2" highlights the first product on "100", "1" triggers
     * the first-popup tips, and any non-empty value goes to ProductActivity as "tradeFirstGuide".
     */
    private var searchText: String? = ""

    /**
     * Needs binding2, so it runs after onCreateView. It also has to run before initViews, because
     * initViews reads the productType set here.
     */
    private fun initView() {
        productType = arguments?.getString("productType")
        // Null outside MainActivity; the guide helpers then receive a null container.
        container = (activity as? MainActivity)?.findViewById<ViewGroup>(R.id.ctl_novice_guide)

        if (arguments?.containsKey("noviceGuideObj") == true) {
            // The cast fails if the stored value is not a NoviceGuideObj.
            noviceGuide = arguments?.getSerializable("noviceGuideObj") as NoviceGuideObj?
        }
        // Only "2" to "6" and "100" change any button. Other types keep the layout's default
        // visibility.
        productType?.let { updateButtonVisibility(it) }
        binding2?.marketFourList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Starts empty. Replies, the cache and the "6" tab types fill it later through
        // setDataWithViewType with view type 1.
        subTypeAdapter = MarketFourAdapter(ArrayList())
        binding2?.marketFourList?.adapter = subTypeAdapter
        subTypeAdapter?.listener = object : MarketFourAdapter.SelectionListener {

            // The adapter passes its whole selection, which replaces selectedSubTypes before the
            // first page is reloaded with source 4.
            override fun onSelectionChanged(
                position: Int,
                list: MutableList<ThreeTabSubTypes>,
                tag: ThreeTabSubTypes
            ) {
                // The selection is stored before refreshing, so loadData reads the new sub
                // types.
                selectedSubTypes.clear()
                selectedSubTypes.addAll(list)
                LogUtil2.warn(
                    TAG,
                    "四级tab选中数据切换 position:$position selectFourTag:${subTypes} "
                )
                loadData(true, 4)
                // Tapping the "105" sub type is also reported to analytics.
                if (tag.productType == "105") {
                    AnalyticsUtils.logEvent2(context, "click_option_tab_market")
                }
            }

            // Read updates need no action on this page.
            override fun onUpdateRead(position: Int, selectFourTag: ThreeTabSubTypes) {
            }
        }

    }


    /**
     * Handles every page reply. It records the sub types and picks a default selection, caches the
     * first page, asks for the closed-market reminder, puts popular sections in front, finishes
     * the pager and shows the rows. It then sets the market-time label from isClosed. The loading
     * view and the pull-to-refresh state are finished after every reply, successful or not.
     */
    private fun onProductResponse(response: HttpResponse<*>) {
        if (response.isSuccess) {
            val obj = response.data as ThreeTabProductList?
            if (obj != null) {
                val subTypeList = obj.subTypes
                // Kept as a mutable copy, so later changes by initBind or jumpToSubType do not
                // alter the reply object.
                subTypes = subTypeList?.toMutableList()
                if (subTypeList != null) {
                    // Selection is chosen only when none exists, so a sub type the user picked is
                    // kept across pages and refreshes.
                    if(ListUtils.isEmpty(selectedSubTypes)){
                        // A pending subType wins over the defaults once. For example, subType "2"
                        // selects the entry whose productType is "2", and the empty string stored
                        // afterwards lets later replies fall back to the defaults.
                        if( subType?.isNotEmpty()==true){
                            for ( c in subTypeList){
                                if( subType==c.productType){
                                    selectedSubTypes.add(c)
                                }
                            }
                            subType =""
                        }else{

                            // Every entry with isDefault 1 is added, so more than one sub type can
                            // start out selected.
                            for ( c in subTypeList){
                                if( c.isDefault==1){
                                    selectedSubTypes.add(c)
                                }
                            }
                        }


                    }

                    subTypeAdapter?.setDataWithViewType(subTypeList, 1)
                }
                // Only first pages are cached, so the disk copy always holds the top of the list
                // and not a later page.
                if (pager != null && pager!!.isFirstPage) {
                    val cacheObj = DataCacheObj()
                    cacheObj.cacheResponseStr = JsonUtils2.toJson(obj)
                    // The cache key is (url, type, user). "100" uses the optional list and "2" to
                    // "5" the all list. "6" is cached only when exactly one sub type is selected,
                    // with type "6,<sub>"; for example sub "2" gives "6,2". Any other case leaves
                    // urlAddress empty, and nothing is saved.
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
                    // keyword is the current user id, so loadLocalData finds this row with the
                    // same url, type and user.
                    if (StringUtils2.isNotEmpty(cacheObj.urlAddress)) {
                        cacheObj.userId = keyword
                        DataCacheDao.getInstance().save(cacheObj)
                    }
                }

                // Asked on every successful reply with data. It returns at once when the page is
                // hidden or the type is "100" or "103".
                checkClosedReminder()
                val popularSections = (response.data as ThreeTabProductList?)?.popularSections
                val productList = (response.data as ThreeTabProductList?)?.productList
                if (productList != null) {
                    val isFirstPage: Boolean
                    if (!productList.isEmpty()) {
                        val product = productList[0]
                        // The page value is read here, but nothing in this method uses it.
                        product?.page
                        isFirstPage = pager?.isFirstPage ?: false
                        // On a first page, pageSize takes the pager's size and the popular
                        // sections go in front. With 2 hot items and 3 products the list becomes:
                        // title s11_213, hot 1, hot 2, title s13_241, then the 3 products, 7 rows
                        // in all. Title rows carry itemType 100.
                        if (pager?.isFirstPage == true) {
                            pageSize = pager?.pageSize ?: 20
                            if (popularSections != null && !popularSections.isEmpty()) {
                                val headerItem = TradeProduct()
                                headerItem.itemType = 100
                                headerItem.itemTypeName = resources.getString(R.string.s13_241)
                                productList.add(0, headerItem)
                                for (tradeProduct in popularSections) {
                                    // Marks each popular item as hot before it is merged. The !!
                                    // fails if the server sends a null entry.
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
                        // A non-empty page removes any footer view and finishes the pager with
                        // true; an empty page finishes it with false.
                        recyclerView?.setFooterView(null)
                        pager?.finishLoad(true)
                    } else {
                        // An empty page still goes to showProductList, so an empty first page
                        // clears the rows and an empty later page appends nothing.
                        isFirstPage = pager?.isFirstPage ?: false
                        pager?.finishLoad(false)
                    }
                    // isFirstPage becomes isClear, so first pages replace the adapter data and
                    // later pages are appended.
                    showProductList(productList, isFirstPage)
                    // Re-subscribes the visible product codes 200 ms later, once the new rows are
                    // laid out.
                    checkRefresh("net 3")
                } else {
                    pager?.finishLoad(false)
                }
                // isClosed 1 shows the label only when both times are present. Times are parsed as
                // longs with a default of 0, and trading is shown only when now lies strictly
                // between them. For example, start 1000, end 5000 and now 3000 shows tradable; an
                // unparsable end becomes 0 and shows not tradable.
                if (1 == obj.isClosed) {
                    if (StringUtils2.isNotEmpty(obj.startTime) && StringUtils2.isNotEmpty(obj.endTime)) {
                        binding2?.marketTradeTimeText?.setVisibility(View.VISIBLE)
                        binding2?.marketFourBottomView?.setVisibility(View.GONE)
                        endTime = obj.endTime
                        startTime = obj.startTime

                        // start < 当前时间 < endTime 时显示可交易
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis > NumberUtils.toLong(
                                obj.startTime,
                                0L
                            ) && currentTimeMillis < NumberUtils.toLong(obj.endTime, 0L)
                        ) {  //在交易时间内
                            // Both branches format the span with "~" between start and end and the
                            // product's trading times; only the string, icon and colour differ.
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
                        // Without both times the label is hidden and the bottom view shown, but
                        // only on a first page, so later pages leave the label as it was.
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
                    // Any other isClosed value hides the label on a first page.
                    if (pager != null && pager!!.isFirstPage) {
                        binding2?.marketTradeTimeText?.setVisibility(View.GONE)
                        binding2?.marketFourBottomView?.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // A successful reply without data empties the list on a first page and finishes
                // the pager with false.
                if (pager != null && pager!!.isFirstPage) {
                    showProductList(ArrayList<TradeProduct>(), true)
                }
                pager?.finishLoad(false)
            }
        } else {
            // A failed reply only finishes the pager; the rows already shown stay.
            pager?.finishLoad(false)
        }
        // Reached on every path, so the loading view and both pull indicators are finished after
        // any reply.
        binding2?.progressbarLayout?.layoutLoading?.visibility = View.GONE
        binding2?.pullRefreshList?.onRefreshComplete()
        binding2?.pullRefreshList?.reset()
        ViewUtils2.updateRefreshState(binding2?.pullRefreshList)
    }

    private var footerDecoration: BottomFooterDecoration? = null

    private var isGuideShown: Boolean = false

    private var threeTabViewModel: ThreeTabViewModel? = null

    private var accountViewModel: AccountViewModel? = null

    private var noviceGuideVm: NoviceGuideBubbleVm? = null

    private var tradePresenter: TradeListPresenter? = null

    private var isViewCreated: Boolean = false

    private var isDataLoaded: Boolean = false

    private var isRefreshing: Boolean = false

    private var subTypeName: String? = null

    private var subTypeId: String? = null

    private var sortField: String? = null

    private var sortOrder: String? = null

    private var subTypeList: MutableList<ThreeTabSubTypes> = ArrayList()

    private var sortMode: Int = 2

    /**
     * Wires the list. productType must already be set, because the footer decoration, the scroll
     * bubble and the long-press menus depend on it. The banner header is built here. Its close
     * buttons capture a deposit flag taken from accountInfo at this moment.
     */
    private fun initViews() {

        binding2?.optionAddButton?.setOnClickListener { view -> onAddOptionalClick(view) }
        binding2?.marketSortIcon?.setOnClickListener { view -> onSortClick(view) }

        // Both pull directions are enabled and sent to this fragment: pulling down calls
        // onPullDownToRefresh and pulling up calls onPullUpToRefresh.
        binding2?.pullRefreshList
            ?.setOnRefreshListener(this)
        binding2?.pullRefreshList
            ?.setPullLoadEnabled(true)
        binding2?.pullRefreshList
            ?.setPullRefreshEnabled(true)
        ViewUtils2.initRefreshView(binding2?.pullRefreshList)

        recyclerView = binding2?.pullRefreshList?.refreshableView

        // Moves the parent HomeMarketFragment's bannerCard with the scroll state. Only a parent of
        // that type is affected.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When scrolling stops with no user, the card slides back up 400 px to its
                    // place over 500 ms and fillAfter keeps it there. With a user, the card is
                    // hidden and any animation on it is cancelled.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (parentFragment is HomeMarketFragment && !UserInfoDao.getInstance()
                                .hasUser()
                        ) {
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
                                try {
                                    card.animation?.cancel()
                                    card.animation = null
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    // When dragging starts with no user, the card slides 400 px down out of view
                    // over 500 ms. With a user, the card is hidden the same way as when scrolling
                    // stops.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (parentFragment is HomeMarketFragment && !UserInfoDao.getInstance()
                                .hasUser()
                        ) {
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

            // canScrollVertically(-1) is false only when the list is at its top, so the parent is
            // told true exactly at the top.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (parentFragment is HomeMarketFragment) {
                    val canScrollUp = recyclerView!!.canScrollVertically(-1)
                    (parentFragment as HomeMarketFragment).updateQuickModelFlag(!canScrollUp)
                    // On "100", the visible weak bubble follows the rows: a scroll of dy = 30
                    // lowers its topMargin by 30 px, moving it up with the list.
                    if (productType == "100") {
                        val presenter = binding2
                        if (presenter != null && presenter.weakBubbleLayout?.visibility == View.VISIBLE) {
                            // Move the bubble together with the list
                            val params =
                                binding2?.weakBubbleLayout?.layoutParams as FrameLayout.LayoutParams?
                            if (params != null) {
                                params.topMargin -= dy
                            }
                            binding2?.weakBubbleLayout?.layoutParams = params
                        }
                    }
                }
            }
        })

        recyclerView?.let {
            // Kept in a field because the guide code and the RefreshState handler use it later.
            layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            // The divider decoration is added before the footer decoration and starts with its
            // divider hidden at index 0.
            adapter = TopSelectDecoration(it.context, 3)
            adapter?.setDrawable(
                SizedColorDrawable(
                    it.context.resources.getColor(
                        R.color.color_F2F3F9_or_33363E
                    ), 0
                )
            )
            it.addItemDecoration(adapter!!)
            adapter?.setHiddenDivider(true, 0)

            // The empty view is the optional-empty layout from the page binding.
            productAdapter = ProductAdapter(activity)
            productAdapter?.setEmptyView(binding2?.optionalEmptyLayout)

            if (productType == "100") {
                // Only "100" gets the optional footer, and the comment below explains why
                // headerView points at it. Other types get a plain footer and keep headerView
                // null.
                footerDecoration = BottomFooterDecoration(it.context, false, true)
                footerDecoration!!.setOption(true)
                // The watchlist's footer (its add button) is the one showProductList draws for a short list.
                headerView = footerDecoration
            } else {
                footerDecoration = BottomFooterDecoration(false)
            }
            // The footer decoration is added after the divider decoration.
            recyclerView?.addItemDecoration(footerDecoration!!)

            // Handles taps on the list's tip area. Without a user it shows the login dialog; with
            // one it opens ProductManagerActivity and logs click_add_favorite_btn.
            recyclerView?.addOnItemTouchListener(object : TipTouchHandler(recyclerView!!) {
                override fun onCloseClicked() {
                    LogUtil2.debug(
                        TAG,
                        "点击事件！！！！！！"
                    )

                    // Checked through a new UserInfoDao on the activity, not the shared instance.
                    if (!UserInfoDao(activity).hasUser()) {
                        DialogHelper.showContentSingleButtonDialog(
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
                override fun onDataChanged() {
                    hideWeakBubble()
                }
            })
            // Starts the adapter's data observation, which drives the listener set just above.
            productAdapter?.observeDataChanges()
            recyclerView?.adapter = productAdapter

            productAdapter?.setItemActionListener(object : ProductAdapter.ItemActionListener {
                // The weak guide bubble is dismissed before trade creation starts. Buy passes 2 and
                // sell passes 1 as the second argument.
                override fun onBuyClick(product: TradeProduct?) {
                    dismissTipBubble()
                    openTradeCreate(product, 2)
                }

                override fun onSellClick(product: TradeProduct?) {
                    dismissTipBubble()
                    openTradeCreate(product, 1)
                }

                // A null product does nothing. Otherwise, loading is flagged and the parent's
                // pendingTag becomes the search text before the weak guide bubble is dismissed.
                override fun onClosedClick(product: TradeProduct?) {
                    product?.let {
                        isLoading = true
                        if (parentFragment is HomeMarketFragment) {
                            searchText = (parentFragment as HomeMarketFragment).pendingTag
                        }
                        dismissTipBubble()
                        // With no pending tag, the product opens by excode and contract; otherwise
                        // it opens by contract with the tag in the bundle.
                        if (searchText.isNullOrEmpty()) {
                            ProductActivity.start(activity, it.excode, it.contract)
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString("tradeFirstGuide", searchText)
                        ProductActivity.startWithBundle(
                            activity,
                            it.contract,
                            bundle
                        )
                    }
                }

                // Each bound row on "100" re-checks the highlight, so it appears once there are
                // enough rows.
                override fun onItemBound(product: TradeProduct?, itemView: View) {
                    if (productType == "100") {
                        updateGuideHighlight()
                    }
                }

                // The full menu appears only on "100" with the default sort. An optional item gets
                // delete, then "3"-save (left out for position 0), then edit. Other items get
                // "2"-save, no delete, "3"-save (left out for position 0), then edit. Every other
                // page shows only delete or add.
                override fun onItemLongClick(position: Int, itemView: View?, product: TradeProduct) {
                    if (productType == "100" && (selectedSort == null || selectedSort?.sortType == 0)) {
                        if (product.isOptional == 1) {
                            PopupMenuHelper.showMenu(
                                itemView,
                                null,
                                View.OnClickListener {
                                    // Each menu action requires a login first. It updates the
                                    // local record and then sends the server request, whose result
                                    // reaches saveOneOptionResult or deleteOptionResult.
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.removeRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestDeleteOptionList(product.contract)
                                    }
                                },
                                if (position == 0) null else View.OnClickListener {
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestSaveOneOptionList(
                                            product.contract,
                                            "3"
                                        )
                                    }
                                },
                                View.OnClickListener {
                                    if (MarketListHelper.ensureLoggedIn(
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
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestSaveOneOptionList(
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
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestSaveOneOptionList(
                                            product.contract,
                                            "3"
                                        )
                                    }
                                },
                                View.OnClickListener {
                                    if (MarketListHelper.ensureLoggedIn(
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
                        // Outside the default-sort watchlist, the menu offers only deletion for
                        // optional items and only adding for the rest.
                        if (product.isOptional == 1) {
                            PopupMenuHelper.showDeleteMenu(
                                itemView,
                                View.OnClickListener {
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.removeRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestDeleteOptionList(product.contract)
                                    }
                                })
                        } else {
                            PopupMenuHelper.showAddMenu(
                                itemView,
                                View.OnClickListener {
                                    if (MarketListHelper.ensureLoggedIn(
                                            this@HomeMarketProductFragment.activity as BaseActivity,
                                            null
                                        )
                                    ) {
                                        LocalRecordHelper.saveRecord(
                                            this@HomeMarketProductFragment.activity,
                                            product.contract,
                                            product.fullName
                                        )
                                        marketViewModel?.requestSaveOneOptionList(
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

                // Tapping the closed icon logs click_moon_closed and shows the closed dialog with
                // that product's name and trading times.
                override fun onIconClick(product: TradeProduct?) {
                    AnalyticsUtils.logEvent2(activity, "click_moon_closed")
                    showClosedDialog(product)
                }
            })

            // The listener needs the layout manager created above, so it is built only after the
            // layout manager is set.
            setupScrollListener(layoutManager!!)
            scrollListener?.let { listener -> recyclerView?.addOnScrollListener(listener) }

            // Inflated against the list without attaching, then added as the adapter's header.
            binding =
                MarketProductBannerBinding.inflate(LayoutInflater.from(activity), recyclerView, false)
            if (productAdapter != null) {
                productAdapter?.addHeaderView(binding?.root)
                // Evaluated once, when the header is built. The close handlers read this value,
                // not later account summaries. On a first view creation accountInfo is still null
                // here, so the flag starts false.
                val flag = Ref.BooleanRef()
                if (accountInfo != null && accountInfo!!.deposit == 1) {
                    flag.element = true
                }
                binding?.imgTradeGuideClose?.setOnClickListener { view ->
                    onCloseDepositBannerTop(flag, it, view)
                }
                binding?.imgGuide2Close?.setOnClickListener { view ->
                    onCloseNotDepositBanner(flag, it, view)
                }
                binding?.ivMondayIcClose?.setOnClickListener { view ->
                    onCloseBannerOne(flag, it, view)
                }
                binding?.imgTuesdayClose?.setOnClickListener { view ->
                    onCloseBannerTwo(flag, it, view)
                }
                binding?.imgWednesdayClose?.setOnClickListener { view ->
                    onCloseBannerThree(flag, it, view)
                }
                binding?.imgThursdayClose?.setOnClickListener { view ->
                    onCloseBannerFour(flag, it, view)
                }
                binding?.imgFridayClose?.setOnClickListener { view ->
                    onCloseBannerFive(flag, it, view)
                }
                // The copy-banner close hides only that banner and writes no date.
                binding?.imgCopyClose?.setOnClickListener { view -> onCloseDepositHint(view) }
                binding?.imgGuide4Close?.setOnClickListener { view -> onTradeAdvertClick(view) }
                // The header's "how to trade" button opens deposit with the source
                // "deposit_market_banner".
                binding?.btnGuide2tradeHow?.setOnClickListener { view -> onDepositBannerClick(it, view) }
            }
        }

        // Applies the parent's pending tag once the adapter and decoration exist.
        updateGuideHighlight()
    }

    /**
     * Without a login, shows the login dialog and returns. Otherwise it opens
     * ProductManagerActivity.
     */
    private fun onAddOptionalClick(view: View) {
        if (!UserInfoDao(activity).isLoggedIn()) {
            DialogHelper.showContentSingleButtonDialog(
                activity,
                getString(R.string.s42_113),
                activity?.getString(R.string.s1_1),
                DismissClickListener(),
                LoginClickListener(this)
            )
            return
        }
        startActivity(Intent(activity, ProductManagerActivity::class.java))
        AnalyticsUtils.logEvent3(activity, "add_optional")
    }

    //排序

    private fun onSortClick(view: View) {
        // The dialog receives the current options and selection, and onSortSelected gets the
        // chosen object.
        SortDialogHelper.showSortDialog(activity, sortList, selectedSort) { position: Int, obj: Any? ->
            onSortSelected(position, obj)
        }
        AnalyticsUtils.logEvent3(activity, "sort_trade")
    }

    //选中排序选项后重新加载

    private fun onSortSelected(position: Int, obj: Any?) {
        LogUtil2.debug(TAG, "\u70b9\u51fb\u4e86\u67d0\u4e00\u4e2a\u6392\u5e8f\u5bf9\u8c61\uff1aposition:$position - obj:$obj")
        selectedSort = obj as ThreeTabSorts?
        pendingRefresh = true
        loadData(true, 5)
        AnalyticsUtils.logEvent3(context, "click_screen_option_tab")
        when (selectedSort?.sortType) {
            0 -> AnalyticsUtils.logEvent3(activity, "click_default_screen_option")
            1 -> AnalyticsUtils.logEvent3(activity, "click_volume_screen_option")
            2 -> AnalyticsUtils.logEvent3(activity, "click_volatility_screen_option")
            3 -> AnalyticsUtils.logEvent3(activity, "click_advance_screen_option")
            4 -> AnalyticsUtils.logEvent3(activity, "click_quantity_screen_option")
        }
    }


    /**
     * Hides the top deposit banner and logs by the captured deposit flag. It then re-subscribes,
     * because fewer header rows means more products on screen. Last, it stores today's date under
     * the per-user deposit key, and handleBannerResponse compares that date to keep deposit
     * banners hidden for the rest of the day.
     */
    private fun onCloseDepositBannerTop(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.llTradeGuide?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_6")
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_6")
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_deposited_banner")
        }
        subscribeVisibleProducts()
        SpUtils.putString(
            recyclerView.context,
            "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        )
    }

    /**
     * Same as the top banner, but it hides the not-deposited banner and logs
     * click_close_not_deposit for users without a deposit.
     */
    private fun onCloseNotDepositBanner(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.lineGuide2trade?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_6")
        } else {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_market_6")
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_not_deposit")
        }
        subscribeVisibleProducts()
        SpUtils.putString(
            recyclerView.context,
            "key_market_banner_deposit" + TradeHelper.getUserId4(requireActivity()),
            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        )
    }

    /**
     * The numbered day banners all store today's date under the same per-user deposit key in both
     * branches. Closing any one of them suppresses every deposit banner until the date changes.
     * Only the logged event number differs.
     */
    private fun onCloseBannerOne(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlMondayBanner?.visibility = View.GONE
        if (hasDeposit.element) {
            AnalyticsUtils.logEvent3(recyclerView.context, "click_close_trade_1")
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
        subscribeVisibleProducts()
    }

    /**
     * Same pattern as the first banner for the Tuesday view, with event number 2.
     */
    private fun onCloseBannerTwo(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlTuesdayBanner?.visibility = View.GONE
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
        subscribeVisibleProducts()
    }

    /**
     * Same pattern for the Wednesday view, with event number 3.
     */
    private fun onCloseBannerThree(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlWednesdayBanner?.visibility = View.GONE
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
        subscribeVisibleProducts()
    }

    /**
     * Same pattern for the Thursday view, with event number 4.
     */
    private fun onCloseBannerFour(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlThursdayBanner?.visibility = View.GONE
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
        subscribeVisibleProducts()
    }

    /**
     * Same pattern for the Friday view, with event number 5.
     */
    private fun onCloseBannerFive(hasDeposit: Ref.BooleanRef, recyclerView: SwipeRecyclerView, view: View) {
        binding?.rlFridayBanner?.visibility = View.GONE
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
        subscribeVisibleProducts()
    }

    //入金提醒

    private fun onCloseDepositHint(view: View) {
        binding?.llCopyBanner?.visibility = View.GONE
        subscribeVisibleProducts()
    }

    /**
     * Hides the zero-fee advert. When a summary exists, it records the click for this user, and
     * handleBannerResponse checks that record before showing the advert again. It then requests a
     * new summary, which applies only on "100".
     */
    private fun onTradeAdvertClick(view: View) {
        binding?.rltTradeAdvert?.visibility = View.GONE
        if (accountInfo != null) {
            SpUtils.putBoolean(
                requireActivity(),
                "click_market_product_trade_advert_" + TradeHelper.getUserId4(requireActivity()),
                true
            )
        }
        refreshAccountInfo()
        subscribeVisibleProducts()
    }

    /**
     * Opens deposit with the source "deposit_market_banner".
     */
    private fun onDepositBannerClick(recyclerView: SwipeRecyclerView, v: View) {
        AnalyticsUtils.logEvent3(recyclerView.context, "click_deposit_banner")
        CashInAct.launchCashIn(recyclerView.context, "deposit_market_banner")
    }

    //根据父页面传递的标记更新列表首项的选中装饰

    private fun updateGuideHighlight() {
        // The parent's pending tag is re-read on every call.
        if (parentFragment is HomeMarketFragment) {
            searchText = (parentFragment as HomeMarketFragment).pendingTag
        }
        // Any tag other than "2" removes the highlight.
        if ("2" != searchText) {
            adapter?.setTopSelectPosition(-1)
        }
        if ("2" == searchText && productType == "100") {
            // The highlighted row skips the adapter header when there is one. With a header and 3
            // content items, row 1 is highlighted; with only 1 content item nothing is
            // highlighted.
            val position = if (productAdapter?.headerView == null) 0 else 1
            if ((productAdapter?.contentItemCount ?: 0) > 1) {
                adapter?.setTopSelectPosition(position)
            }
        } else if ("1" == searchText && productType == "100") {
            // Tag "1" on "100" shows the first-popup tips under a key that includes the user id.
            val userId = TradeHelper.getUserId4(activity)
            SpUtils.showForFirstPopupTips(context, "key_show_first_popup_tips$userId")
        }
    }

    /**
     * The account summary behind the banners is requested only on "100". The reply goes to
     * handleBannerResponse.
     */
    private fun refreshAccountInfo() {
        if (tradeViewModel != null && "100" == productType) {
            tradeViewModel?.requestTradeGuide()
        }
    }


    /**
     * A refresh resets the endless scroller, applies the accumulated pageSize and loads the first
     * page; otherwise the next page is loaded. The reply comes back through
     * threeTabProductListLoad. Calls made before initData have no pager and load nothing.
     */
    fun loadData(isRefresh: Boolean, source: Int) {
        if (isRefresh) {
            scrollListener?.reset(1, 20, true)
            pager?.setPageSize(pageSize)
            pager?.loadPage(true)
        } else {
            pager?.loadPage(false)
        }
    }

    private var optionsSubName: String? = null

    private var isLoaded: Boolean = false

    private var currentSubType: String? = ""

    /**
     * "2" to "5" show sort and time but hide the add button. "6" adds the pinxuan block and hides
     * the bottom view. "100" shows the add button and bottom view but hides the time label.
     */
    private fun updateButtonVisibility(productType: String) {
        when (productType) {
            "2", "3", "4", "5" -> {
                binding2?.pinxuanViewLayout?.root?.visibility = View.GONE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                binding2?.optionAddButton?.visibility = View.GONE
            }
            "6" -> {
                binding2?.pinxuanViewLayout?.root?.visibility = View.VISIBLE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.VISIBLE
                binding2?.marketFourBottomView?.visibility = View.GONE
                binding2?.optionAddButton?.visibility = View.GONE
            }
            "100" -> {
                binding2?.pinxuanViewLayout?.root?.visibility = View.VISIBLE
                binding2?.marketSortIcon?.visibility = View.VISIBLE
                binding2?.marketTradeTimeText?.visibility = View.GONE
                binding2?.marketFourBottomView?.visibility = View.VISIBLE
                binding2?.optionAddButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the cached first page on a background thread scoped to this fragment's lifecycle and
     * gives the result, or null, to applyProductList. The cache keys mirror onProductResponse. For
     * "6", the key needs exactly one entry in subTypes; initBind fills subTypes with at most one
     * for that type.
     */
    private fun loadLocalData() {
        //若本地数据库有数据，则取
        AsyncCoroutinesUtil().runOnLifecycleScope(this,object :
            AsyncCoroutinesUtil.Callback<ThreeTabProductList>{
            override fun doInBackground(): ThreeTabProductList? {
                var proListDao: DataCacheObj? = null
                LogUtil2.debug(
                    TAG,
                    "loadLocalData productType:${productType}  ${
                        TimeUtils2.getNowString()
                    }"
                )
                if ("100" == productType) {
                    proListDao =
                        DataCacheDao.getInstance()
                            .query("/app/whwp/exchange/trade/product/optional/list", productType, keyword)
                } else if (productType == "6" && ListUtils.isNotEmpty(
                        subTypes
                    ) && subTypes?.size == 1
                ) {
                    val subType: ThreeTabSubTypes? = subTypes?.get(0)
                    if (null != subType) {
                        val allType = productType + "," + subType.productType
                        proListDao =
                            DataCacheDao.getInstance()
                                .query("/app/whwp/exchange/trade/product/all/list", allType, keyword)
                    }
                } else if (productType == "2" || productType == "4" || productType == "5" || productType == "3") {
                    proListDao =
                        DataCacheDao.getInstance()
                            .query("/app/whwp/exchange/trade/product/all/list", productType, keyword)
                }

                LogUtil2.debug(
                    TAG,
                    "产品列表和自选  loadLocalData proListDao:${proListDao}"
                )

                var tmpProdData: ThreeTabProductList? = null
                // A missing or empty row returns null. A parse failure is printed and also returns
                // null.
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

            // applyProductList always receives the result, null included, so it must cope with an
            // empty cache.
            override fun onResult(result: ThreeTabProductList?) {
                applyProductList(result)
            }
        })
    }

    /**
     * Handles socket events on the main thread. "connect" subscribes the codes now on screen. "qp"
     * copies each listed code's cached quote into the presenter when its title matches, and into
     * the two row observables keyed by codeTag plus "1" and plus "0". Timeouts, heartbeats and
     * other types change nothing.
     */
    private fun onNettyResponse(event: OptionalEvent?,fragment: HomeMarketProductFragment) {
        if (event == null) return
        val res = event.nettyResponse ?: return
        if ("connect" == res.type) {
            MarketSocketManager.obtainInstance(fragment.getActivity()).subscribeCodes(fragment.getVisibleProductCodes())
        } else if ("TYPE_NORES_EXTRATIME" == res.type) {
            // timeout without response: nothing to update
        } else if ("RECIVE_HEART" == res.type) {
            // heartbeat: nothing to update
        } else if ("qp" == res.type) {
            val list = res.subsList
            if (list != null) {
                for (row in list) {
                    val s: Optional? = OptionalQuoteCache.getInstance().getOptional(row)
                    // The presenter is updated only when it holds data and its non-empty title
                    // equals this quote's product code.
                    if (fragment.tradeHelper != null && s != null && fragment.tradeHelper!!.hasData() && (fragment.tradeHelper?.title?.length ?: 0) > 0 && s.getProductCode() == fragment.tradeHelper?.title) {
                        fragment.tradeHelper?.setOptionalData(s)
                    }
                    if (s != null) {
                        // Calling set pushes buy, sell, margin and mp to the bound row. A code
                        // with no observable is skipped.
                        val x1: OptionalObservable<TradeProduct>? = fragment.productAdapter?.getObservable(s.getCodeTag() + "1")
                        if (x1 != null) {
                            val tp1 = x1.get() as TradeProduct
                            tp1.setBuy(s.getBuyone())
                            tp1.setSell(s.getSellone())
                            tp1.setMargin(s.getMargin())
                            tp1.setMp(s.getMp())
                            x1.set(tp1)
                        }
                        val x2: OptionalObservable<TradeProduct>? = fragment.productAdapter?.getObservable(s.getCodeTag() + "0")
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

    private var bannerBinding: MarketProductBannerBinding? = null

    private var tradeListPresenter: TradeListPresenter? = null

    private var endlessScrollListener: EndlessScrollListener? = null

    private var extraValue: String? = ""


    /**
     * Returning false lets the Handler's own handleMessage run too, and a plain Handler does
     * nothing there. Message 0 reloads the first page with source 7.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) {
            return false
        }
        loadData(true, 7)

        return false
    }

    /**
     * Shows the cached list before the network answers. It applies the same sub-type selection,
     * popular-section order and market-time label as onProductResponse, but it leaves pager,
     * pageSize and selectedProduct alone. Null data does nothing, and an empty list keeps the
     * loading view.
     */
    private fun applyProductList(data: ThreeTabProductList?) {
        data ?: return
        LogUtil2.warn(TAG, "顶部tab 3-4 产品列表和自选  manageProductListLocalData productType:$productType")
        val subTypes = data.subTypes
        this.subTypes = subTypes?.toMutableList()
        subTypes?.let {
            // 处理子类型
            // 选中的标签
            if (ListUtils.isEmpty(selectedSubTypes)) {
                // A sub type from jumpToSubType wins once. For example, productType2 "3" selects
                // the entry with productType "3" and is then cleared, so later loads send the
                // selection instead.
                if (!productType2.isNullOrEmpty()) {
                    for (subTypes in it) {
                        if (productType2 == subTypes.productType) {
                            selectedSubTypes.add(subTypes)
                        }
                    }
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

        // The popular rows below are put in front of this list in place, in the same order as a
        // fresh first page.
        val list: MutableList<TradeProduct>? = data.productList

        if (!data.popularSections.isNullOrEmpty()) {
            val popularTitle = TradeProduct()
            popularTitle.itemType = 100
            popularTitle.itemTypeName = resources.getString(R.string.s13_241)
            list?.add(0, popularTitle)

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
        // Skipped once the view is gone. The times are parsed with parseLongOrDefault and default
        // to 0, as in onProductResponse.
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

    /**
     * Only "100" has the bubble. Hiding a visible bubble also saves "A-b-1-1" as shown, and the
     * saveResult observer then records it in leverWeakGuide.
     */
    fun dismissTipBubble() {
        if ("100" != productType) {
            return
        }

        val bubbleLayout = binding2?.weakBubbleLayout
        bubbleLayout?.let {
            if (it.visibility == View.VISIBLE) {
                meViewModel?.saveNoviceBubble("A-b-1-1")
                bubbleLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Each guard returns early: no login, a type other than "100", the gift-icon tags not "BROAD"
     * and "MARKET", a hidden page, no first product or no guide. levelGuideType "1" drives the
     * strong overlay and "2" the weak bubble.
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
        if ("1" == noviceGuide!!.levelGuideType) {
            var html: Boolean? = null
            if (noviceGuide != null) {
                html = noviceGuide!!.isBubbleShown("A-a-1-1")
            }

            val activity = activity
            if (activity is MainActivity) {
                if (container != null) {
                    // A finished guide, or a strong bubble already shown, dismisses any overlay
                    // and clears MainActivity's pending tab index.
                    if (ModuleSwitch.finishBubbleGuideStatus() || html == true) {
                        GuideOverlayHelper.dismissGuideIfShowing(
                            activity,
                            container
                        )
                        MainActivity.sPendingTabIndex = -1
                    } else if (html == false) {
                        // Starts the strong guide only when no guide step is showing. It marks tab
                        // 1 as pending and waits 10 ms so the rows are laid out.
                        if (GuideOverlayHelper.currentGuideStep == -1) {
                            MainActivity.sPendingTabIndex = 1
                            val contextRef = this
                            // Captured before posting, so the delayed call uses this container
                            // even if the field changes.
                            val container = contextRef.container!! // 需存起来引用
                            binding2?.pullRefreshList?.postDelayed({ contextRef.showNoviceGuide(contextRef, container) }, 10)
                        }
                    }
                }
            }
        } else if ("2" == noviceGuide?.levelGuideType) {
            // Passing false means an already visible bubble is not replaced.
            if (noviceGuide?.isBubbleShown("A-b-1-1") == false) { // 弱引导气泡
                val contextRef = this
                binding2?.pullRefreshList?.post { contextRef.showNoviceGuideIfNeeded(false) }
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
        // Puts the bubble's top at the row's bottom edge minus 22dp. For example, a row with top
        // 300 and height 120 at 3x density (66 px) gives a topMargin of 354. When home is true,
        // only this repositioning happens.
        val lp = contextRef.binding2?.weakBubbleLayout?.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val topMargin = contextRef.resources.getDimensionPixelOffset(R.dimen.margin_22dp)
            lp.topMargin = topView.top + topView.height - topMargin
            contextRef.binding2?.weakBubbleLayout?.layoutParams = lp
        }
        // Shows the bubble with the given title, the close text for "A-b-1-1-b" and a
        // TipBubbleListener, and logs the show event.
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

    /**
     * Dismisses the closed dialog and logs the acknowledgement.
     */
    private fun onKnowClosedClick(contextRef: HomeMarketProductFragment, dialog: DialogInterface?, it: View?) {
        dialog?.dismiss()
        //统计
        AnalyticsUtils.logEvent2(contextRef.activity, "click_know_closed_dialog")

    }

    /**
     * Rebuilds the header banners from a new account summary. Banner priority is: the week-profit
     * banner, at most once a day; then the zero-fee advert until clicked; then day banners for
     * depositors when shouldShowGuide allows; then day banners for logged-in users without a
     * deposit. A failed or empty reply hides every banner. The visible codes are re-subscribed
     * only when the method reaches its end.
     */
    private fun handleBannerResponse(fragment: HomeMarketProductFragment, response: HttpResponse<*>) {
        if (response.isSuccess() && response.getData() != null) {
            // The same summary as last time changes nothing, so repeats neither re-show banners
            // nor log show events again.
            if (fragment.accountInfo == response.getData()) {
                return
            }
            fragment.accountInfo = response.getData() as AccountSummary?
            val bannerModel: Ref.ObjectRef<HomeBanner?> = Ref.ObjectRef<HomeBanner?>()
            bannerModel.element = fragment.accountInfo?.bannerModel

            // Every banner starts hidden, and only the branch chosen below shows one.
            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                fragment.binding!!.llTradeGuide!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                fragment.binding!!.lineGuide2trade!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.llCopyBanner != null) {
                fragment.binding!!.llCopyBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                fragment.binding!!.rlMondayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                fragment.binding!!.rlTuesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                fragment.binding!!.rlWednesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                fragment.binding!!.rlThursdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                fragment.binding!!.rlFridayBanner!!.setVisibility(View.GONE)
            }
            // The advert tag is reset to false for this user and set to true only when the
            // zero-fee advert is shown below.
            SpUtils.putBoolean(
                fragment.requireActivity(),
                "product_trade_advert_tag_" + TradeHelper.getUserId4(fragment.requireActivity()),
                false
            )
            // Weekly profit banner: shown at most once per day, skips the rest of the banners
            if (fragment.accountInfo != null && !StringUtils2.isEmpty(fragment.accountInfo?.weekProfit)) {
                // The week-profit date key holds no user id, so it is shared by all accounts on
                // the device.
                val lastShowDate = SpUtils.getString(fragment.getContext(), "key_market_banner_week_profit")
                // Shows the copy banner only on the first summary of each day. The return below
                // runs either way, so while a week profit exists no other banner shows.
                if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != lastShowDate) {
                    SpUtils.putString(
                        fragment.getContext(),
                        "key_market_banner_week_profit",
                        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    )
                    fragment.binding?.llCopyBanner?.setVisibility(View.VISIBLE)
                    // The title comes from bannerContent when present. Otherwise profitType 2
                    // picks s30_100 and any other value picks s30_92, each with weekProfit plus
                    // "%"; for example "12.5" becomes "12.5%".
                    if (StringUtils2.isNotEmpty(fragment.accountInfo?.bannerModel?.bannerContent)) {
                        fragment.binding?.tvCopyOrderTitle?.setText(fragment.accountInfo?.bannerModel?.bannerContent)
                    } else if (fragment.accountInfo?.profitType == 2) {
                        fragment.binding?.tvCopyOrderTitle?.setText(
                            Html.fromHtml(
                                fragment.getActivity()?.getResources()
                                    ?.getString(R.string.s30_100, "${fragment.accountInfo?.weekProfit}%"),
                                null,
                                SpanStyleTagHandler()
                            )
                        )
                    } else {
                        fragment.binding?.tvCopyOrderTitle?.setText(
                            Html.fromHtml(
                                fragment.getActivity()?.getResources()
                                    ?.getString(R.string.s30_92, "${fragment.accountInfo?.weekProfit}%"),
                                null,
                                SpanStyleTagHandler()
                            )
                        )
                    }
                    // The description always uses the currency symbol and profitAmount, whichever
                    // title was chosen.
                    fragment.binding?.tvCopyOrderContent?.setText(
                        Html.fromHtml(
                            fragment.getActivity()?.getResources()?.getString(
                                R.string.s30_93,
                                MyApplication.getInstance().getDeviceToken(),
                                fragment.accountInfo?.profitAmount
                            ),
                            null,
                            SpanStyleTagHandler()
                        )
                    )
                }
                // Leaves the method here, which skips the final re-subscription.
                return
            }
            val flag: Boolean = TradeGuideUtil.shouldShowGuide(fragment.getActivity())
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
            // The zero-fee advert needs zeroFee and the banner binding, and is skipped once this
            // user has clicked it.
            if (fragment.accountInfo?.zeroFee != null && fragment.binding != null &&
                !SpUtils.getBoolean(
                    fragment.requireActivity(),
                    "click_market_product_trade_advert_" + TradeHelper.getUserId4(
                        fragment.requireActivity()
                    )
                )
            ) {
                fragment.binding?.rltTradeAdvert?.setVisibility(View.VISIBLE)
                fragment.binding?.tvAdvertDesc?.setText(
                    StringUtils2.nullToEmpty(
                        fragment.accountInfo?.zeroFee!!.link
                    )
                )
                GlideLoader.getInstance()
                    .loadDefault(
                        fragment.requireActivity(),
                        StringUtils2.nullToEmpty(fragment.accountInfo?.zeroFee!!.blackImage),
                        fragment.binding?.ivAdvertImg
                    )
                // The first showing per fragment instance is reported to MarketTracker.
                if (fragment.autoRefresh) {
                    MarketTracker.showMarketTab0Commission(MyApplication.instance)
                    fragment.autoRefresh = false
                }
                if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                    fragment.binding!!.rltTradeAdvert!!.setOnClickListener { onTradeClick(it) }
                }
                SpUtils.putBoolean(
                    fragment.requireActivity(),
                    "product_trade_advert_tag_" + TradeHelper.getUserId4(
                        fragment.requireActivity()
                    ),
                    true
                )
            } else if (fragment.accountInfo?.deposit == 1 && flag) {
                // Depositors see a day banner only when no deposit banner was closed today under
                // their user key.
                val showBanner = SpUtils.getString(
                    fragment.getContext(),
                    "key_market_banner_deposit" + TradeHelper.getUserId4(fragment.requireActivity())
                )
                if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != showBanner) {
                    AnalyticsUtils.onEvent(fragment.getContext(), "show_deposited_banner")
                    // Nothing is shown without a banner model. dayOfWeek "2" to "6" pick the
                    // Monday to Friday views, and "7" and "1" both use the llTradeGuide view with
                    // events 6 and 7.
                    if (bannerModel.element != null) {
                        val extra = Bundle()
                        if (bannerModel.element!!.orderSource != null) {
                            extra.putString(
                                "bannerOrderSource",
                                bannerModel.element!!.orderSource
                            )
                        }
                        if ("2" == bannerModel.element!!.dayOfWeek) {
                            // The Monday banner appears only when its image view exists. The logo
                            // loads with 8dp rounded corners and the placeholder for both loading
                            // and error.
                            if (fragment.binding?.ivMondayOptional != null) {
                                fragment.binding?.rlMondayBanner?.setVisibility(View.VISIBLE)
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_trade_market_1"
                                )
                                val url = bannerModel.element!!.productLogo
                                if (url != null) {
                                    Glide.with(fragment.requireActivity())
                                        .load(url)
                                        .transform(RoundedCorners(DensityUtils.dp2px(fragment.requireActivity(), 8f)))
                                        .placeholder(R.drawable.product_ic_placeholder)
                                        .error(R.drawable.product_ic_placeholder)
                                        .into(fragment.binding?.ivMondayOptional!!)
                                }
                                fragment.binding?.tvMondayShow?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvMondayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                                    fragment.binding!!.rlMondayBanner!!.setOnClickListener {
                                        onDepositTradeClick1(bannerModel, it)
                                    }
                                }
                            }
                        } else if ("3" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlTuesdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_2"
                            )
                            fragment.binding?.tvTuesdayBtn?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvTuesdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                                fragment.binding!!.rlTuesdayBanner!!.setOnClickListener {
                                    onDepositTradeClick2(bannerModel, it)
                                }
                            }
                        } else if ("4" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlWednesdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_3"
                            )
                            fragment.binding?.tvWednesdayShow?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvWednesdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                                fragment.binding!!.rlWednesdayBanner!!.setOnClickListener {
                                    onDepositTradeClick3(bannerModel, it)
                                }
                            }
                        } else if ("5" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlThursdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_4"
                            )
                            fragment.binding?.btnThursdayShow?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvThursdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                                fragment.binding!!.rlThursdayBanner!!.setOnClickListener {
                                    onDepositTradeClick4(bannerModel, it)
                                }
                            }
                        } else if ("6" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlFridayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_5"
                            )
                            fragment.binding?.btnFridayShow
                                ?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvFridayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                                fragment.binding!!.rlFridayBanner!!.setOnClickListener {
                                    onDepositTradeClick5(bannerModel, it)
                                }
                            }
                        } else if ("7" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.llTradeGuide?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_6"
                            )
                            fragment.binding?.tvTradeGuideButton?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                                fragment.binding!!.llTradeGuide!!.setOnClickListener {
                                    onDepositTradeClick6(bannerModel, it)
                                }
                            }
                        } else if ("1" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.llTradeGuide?.setVisibility(View.VISIBLE)
                            fragment.binding?.tvTradeGuideButton
                                ?.setText(bannerModel.element!!.bntTxt)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_7"
                            )
                            fragment.binding?.tvTradeGuide?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                                fragment.binding!!.llTradeGuide!!.setOnClickListener {
                                    onDepositTradeClick7(bannerModel, it)
                                }
                            }
                        }
                    }
                }
            } else if (UserInfoDao.getInstance().hasUser()) {
                if (fragment.accountInfo?.deposit != 1) {
                    val showBanner = SpUtils.getString(
                        fragment.getContext(),
                        "key_market_banner_deposit" + TradeHelper.getUserId4(
                            fragment.requireActivity()
                        )
                    )
                    if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != showBanner) {
                        AnalyticsUtils.onEvent(
                            fragment.getContext(),
                            "show_not_deposit_banner"
                        )
                        if (bannerModel.element != null) {
                            // The same dayOfWeek mapping as for depositors, except that "7" and
                            // "1" both show lineGuide2trade and both log show_deposit_market_6.
                            if ("2" == bannerModel.element!!.dayOfWeek) {
                                if (fragment.binding?.ivMondayOptional != null) {
                                    fragment.binding?.rlMondayBanner?.setVisibility(
                                        View.VISIBLE
                                    )
                                    AnalyticsUtils.onEvent(
                                        fragment.requireActivity(),
                                        "show_deposit_market_1"
                                    )
                                    if (bannerModel.element!!.productLogo != null) {
                                        Glide.with(fragment.requireActivity())
                                            .load(
                                                bannerModel.element!!.productLogo
                                            )
                                            .transform(
                                                RoundedCorners(
                                                    DensityUtils.dp2px(
                                                        fragment.requireActivity(),
                                                        8f
                                                    )
                                                )
                                            )
                                            .placeholder(R.drawable.product_ic_placeholder)
                                            .error(R.drawable.product_ic_placeholder)
                                            .into(fragment.binding?.ivMondayOptional!!)
                                    }
                                    fragment.binding?.tvMondayTradeGuide
                                        ?.setText(bannerModel.element!!.bannerContent)
                                    fragment.binding?.tvMondayShow?.setText(bannerModel.element!!.bntTxt)

                                    if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                                        fragment.binding!!.rlMondayBanner!!.setOnClickListener {
                                            onDepositMarketClick1(bannerModel, it)
                                        }
                                    }
                                }
                            } else if ("3" == bannerModel.element!!.dayOfWeek) {
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_2"
                                )
                                fragment.binding?.rlTuesdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                fragment.binding?.tvTuesdayBtn
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvTuesdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                                    fragment.binding!!.rlTuesdayBanner!!.setOnClickListener {
                                        onDepositMarketClick2(bannerModel, it)
                                    }
                                }
                            } else if ("4" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.rlWednesdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_3"
                                )
                                fragment.binding?.tvWednesdayShow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvWednesdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                                    fragment.binding!!.rlWednesdayBanner!!.setOnClickListener {
                                        onDepositMarketClick3(bannerModel, it)
                                    }
                                }
                            } else if ("5" == bannerModel.element!!.dayOfWeek) {
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_4"
                                )
                                fragment.binding?.rlThursdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                fragment.binding?.btnThursdayShow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvThursdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                                    fragment.binding!!.rlThursdayBanner!!.setOnClickListener {
                                        onDepositMarketClick4(bannerModel, it)
                                    }
                                }
                            } else if ("6" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.rlFridayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_5"
                                )
                                fragment.binding?.btnFridayShow?.setText(
                                    bannerModel.element!!.bntTxt
                                )
                                fragment.binding?.tvFridayTradeGuide?.setText(
                                    bannerModel.element!!.bannerContent
                                )

                                if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                                    fragment.binding!!.rlFridayBanner!!.setOnClickListener {
                                        onDepositMarketClick5(bannerModel, it)
                                    }
                                }
                            } else if ("7" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.lineGuide2trade?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_6"
                                )
                                fragment.binding?.btnGuide2tradeHow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.textGuide2tradeAvailable
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                                    fragment.binding!!.lineGuide2trade!!.setOnClickListener {
                                        onDepositMarketClick6(bannerModel, it)
                                    }
                                }
                            } else if ("1" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.lineGuide2trade?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_6"
                                )
                                fragment.binding?.btnGuide2tradeHow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.textGuide2tradeAvailable
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                                    fragment.binding!!.lineGuide2trade!!.setOnClickListener {
                                        onDepositMarketClick7(bannerModel, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A failed or empty reply hides every banner, including the advert, before the final
            // re-subscription.
            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                fragment.binding!!.llTradeGuide!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                fragment.binding!!.lineGuide2trade!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.llCopyBanner != null) {
                fragment.binding!!.llCopyBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                fragment.binding!!.rlMondayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                fragment.binding!!.rlTuesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                fragment.binding!!.rlWednesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                fragment.binding!!.rlThursdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                fragment.binding!!.rlFridayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
        }

        // Header height changes alter which products are visible, so the subscription is
        // refreshed.
        fragment.subscribeVisibleProducts()
    }

    /**
     * Runs once for each pending refresh: it shows the tip, re-places a visible bubble, restarts
     * the 2000 ms hide timer and clears the flag.
     */
    fun flushPendingTip() {
        if (pendingRefresh) {
            binding2?.refreshMsgText?.visibility = View.VISIBLE   // 直接显示，不做动画

            refreshOnVisible(true)

            binding2?.refreshMsgText?.removeCallbacks(hideRunnable) // 取消上一次的隐藏任务
            binding2?.refreshMsgText?.postDelayed(hideRunnable, 2000) // 提示框显示 2 秒，然后隐藏

            pendingRefresh = false
        }
    }


    // ================= 界面交互与滚动 =================

    /**
     * 按可见区域订阅行情，无可见产品时取消订阅
     */

    private fun subscribeVisibleProducts() {
        // Only while visible. When no product code is on screen, every subscription is cleared
        // instead. getVisibleProductCodes is computed twice here.
        if (flagR) {
            if (StringUtils2.isEmpty(getVisibleProductCodes())) {
                MarketSocketManager.getInstance().clearCodes()
            } else {
                MarketSocketManager.getInstance().subscribeCodes(getVisibleProductCodes())
            }
        }
    }


    // ================= 点击事件 =================

    /**
     * “零佣”按钮点击处理
     */

    private fun onTradeClick(v: View?) {
        // Opens the zero-fee link when present and always logs the click. It is set as a listener
        // only after accountInfo has been assigned.
        if (StringUtils2.isNotEmpty(accountInfo!!.zeroFee.link)) {
            SchemeRouter.openScheme(requireActivity(), accountInfo!!.zeroFee.link)
        }
        MarketTracker.clickMarketTab0Commission(MyApplication.instance)
    }

    // 交易页入金横幅点击

    private fun onDepositTradeClick1(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_1")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 2.
     */
    private fun onDepositTradeClick2(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_2")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 3.
     */
    private fun onDepositTradeClick3(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_3")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 4.
     */
    private fun onDepositTradeClick4(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_4")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 5.
     */
    private fun onDepositTradeClick5(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_5")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 6.
     */
    private fun onDepositTradeClick6(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_6")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    /**
     * Same as the first, with event 7.
     */
    private fun onDepositTradeClick7(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_7")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element?.url)
    }

    // 行情页入金横幅点击

    private fun onDepositMarketClick1(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Market banners log an event and open the url, without setting depositClicked.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_1")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick2(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Same as the first market banner, with event 2.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_2")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick3(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Same as the first market banner, with event 3.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_3")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick4(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Same as the first market banner, with event 4.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_4")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick5(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Same as the first market banner, with event 5.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_5")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick6(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Same as the first market banner, with event 6.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_6")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }

    private fun onDepositMarketClick7(bannerModel: ObjectRef<HomeBanner?>, v: View?) {
        // Logs click_deposit_market_6, the same name that the sixth handler logs.
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_6")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element?.url)
    }


    // ================= 产品列表与选择 =================

    /**
     * 刷新显示产品列表
     *
     * @param optionChainList 最新的产品报价列表
     * @param isClear         是否清空旧数据进行刷新
     */

    fun showProductList(optionChainList: List<TradeProduct>?, isClear: Boolean) {
        binding2?.progressbarLayout?.layoutLoading?.visibility = View.GONE
        LogUtil2.warn(
            TAG,
            "刷新列表数据  type" + productType + "   isClear：" + isClear + " - options:" + optionChainList?.size
        )

        // 将新数据传递给适配器
        productAdapter?.setData(optionChainList, isClear)
        // The pending refresh tip appears only after new data is set, so it follows the reload it
        // belongs to.
        flushPendingTip()
        // headerView is non-null only on "100", so these footer calls affect only that page.
        headerView?.setHeightForClear(context, isClear)

        // The bottom view is drawn when there are fewer than 20 rows, title rows included, or when
        // there are none. For example, 5 rows draw it and 20 do not.
        headerView?.setDrawBottomView(optionChainList == null || 20 > optionChainList.size)

        if ("100" == productType) {

            if (!ListUtils.isNotEmpty(optionChainList)) {
                selectedProduct = null

            } else {
                // The first row of this list, which is a title item when popular sections were put
                // in front. For an appended page it is that page's first row.
                selectedProduct = optionChainList?.get(0)
                showGuideBubbles()

            }


        }
    }


    /**
     * 获取当前可见产品的代码，用于行情订阅
     */

    fun getVisibleProductCodes(): String? {
        // Returns null when there is no LinearLayoutManager or no items. When everything fits on
        // screen, all items are used. Otherwise the range runs from one before the first visible
        // position up to the clamped last one. For example, first 5, last 12 and 30 items give
        // indices 4 to 12.
        val layoutManager =
            recyclerView?.layoutManager as LinearLayoutManager? ?: return null
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        var lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        val productList: List<TradeProduct>? = productAdapter?.getItems()
        if (productList != null) {
            if (firstVisibleItem == 0 && lastVisibleItem >= productList.size - 1) {
                // 如果所有数据都显示出来，可以直接 return
                return MarketSocketUtil.buildTradeProductCodes(productList)
            } else {
                if (lastVisibleItem > productList.size - 1) {
                    lastVisibleItem = productList.size - 1
                }


                val visibleProducts: MutableList<TradeProduct> = ArrayList<TradeProduct>()
                // With no laid-out views both positions are -1, the range -2..-1 adds nothing, and
                // the codes are built from an empty list.
                for (i in firstVisibleItem - 1..lastVisibleItem) {
                    if (i >= 0 && i < productList.size) {
                        visibleProducts.add(productList.get(i))
                    }
                }
                return MarketSocketUtil.buildTradeProductCodes(visibleProducts)
            }
        }
        return null
    }

    // --- Netty 推送 ---

    /**
     * 接收 Netty 实时报价推送
     */

    fun onProductUpdate(map: OptionalEvent?) {
        // Pushes are dropped while the page is hidden or not visible, so only the shown tab
        // updates its rows.
        if (isHidden) {
            return
        }
        if (!flagR) {
            return
        }
        if (getActivity() != null) {
            // Socket events may arrive off the main thread; runOnUiThread runs the update where
            // views can be changed.
            getActivity()?.runOnUiThread(Runnable {
                onNettyResponse(
                    map,
                    this@HomeMarketProductFragment
                )
            })
        }
    }


    // ================= 弹窗与权限 =================

    /**
     * 显示产品休市提示弹窗
     */
    @SuppressLint("StringFormatMatches")

    fun showClosedDialog(tradeProduct: TradeProduct?) {
        // A tapped product overwrites the shared times with its own. With null, keyword2 and the
        // times set by onClosedReminder are used. The show event is logged even without an
        // activity.
        var name = keyword2
        if (null != tradeProduct) {
            name = tradeProduct.name
            endTime = tradeProduct.showEndTime
            startTime = tradeProduct.showStartTime
            products = tradeProduct.times
        }
        AnalyticsUtils.logEvent2(getActivity(), "show_closed_dialog")
        if (getActivity() != null) {
            DialogHelper.showDefaultTitleSingleButtonDialog(
                getActivity(), resources.getString(
                    com.rynatsa.xtrendlite.R.string.s11_210
                ), resources.getString(
                    com.rynatsa.xtrendlite.R.string.s9_184, name, ProductTradeTimeUtils.formatTimeSpan(
                        requireActivity(),
                        startTime,
                        endTime,
                        products, "~"
                    )
                ),
                resources.getString(com.rynatsa.xtrendlite.R.string.s11_23),
                true,
                { dialog: DialogInterface?, which: View? ->
                    onKnowClosedClick(
                        this@HomeMarketProductFragment,
                        dialog,
                        which
                    )
                })
        }
    }


    /**
     * 风险提示处理后跳转挂单页
     */

    private fun onPendingOrderMessage(
        product: TradeProduct?,
        type: Int,
        context: BaseActivity,
        message: Message
    ): Boolean {
        // Opens the pending-order screen with the given type and source "1", marks the risk dialog
        // as shown, reports popup 12 and returns false.
        TradeCreatePendingAct.start(getActivity(), product?.getContract(), type, "1")
        markDialogShown(context)
        reportPopup(12, context, message)
        return false
    }

    // --- 刷新逻辑 ---

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // A pull-down marks the tip as pending and reloads the first page with source 8.
        pendingRefresh = true
        loadData(true, 8)
    }

    /**
     * 新手引导气泡。
     *
     * 通过 layoutManager.findViewByPosition(1) 定位 item1 手动触发。
     *
     * @param cleanLimit 为 false 时，若已有气泡显示则不再显示
     */

    fun showNoviceGuideIfNeeded(cleanLimit: Boolean) {

        // Continues only when the weak bubble is known to be unshown and its text exists. With
        // cleanLimit false, a bubble already on screen is left alone. The anchor is the row at
        // position 1, and showPosBubble is posted so that row is measured. With cleanLimit true,
        // showPosBubble only moves a bubble.
        val bubbleShown = noviceGuide?.isBubbleShown("A-b-1-1")
        val hwg = LanguageMapManager.getInstance().getText("A-b-1-1")
        if (bubbleShown == false && StringUtils2.isNotEmpty(hwg)) {
            //如果气泡框显示了就不在显示下一个，避免气泡狂轰乱炸
            if (!cleanLimit && binding2?.weakBubbleLayout?.visibility == View.VISIBLE) {
                return
            }
            val targetView: View? = layoutManager?.findViewByPosition(1)
            if (targetView != null) {
                targetView.post { showPosBubble(this, targetView, cleanLimit, hwg) }
            }
        }
    }

    // ================= 辅助内部类 =================

    private var visibleRefreshNot = false

    fun hideWeakBubble() {
        // Hiding a visible bubble also drops the guide object, so no further bubbles appear on
        // this page. Any overlay is dismissed in MainActivity either way.
        if (binding2?.weakBubbleLayout?.visibility == View.VISIBLE) {
            noviceGuide = null
            binding2?.weakBubbleLayout?.visibility = View.GONE
        }
        if (activity is MainActivity) {
            GuideOverlayHelper.dismissGuideIfShowing(activity as BaseActivity, container)
        }
    }

    /**
     * Stores the sub type for later loads, selects the matching entries from the current subTypes
     * and reloads with source 0. When subTypes is null the selection stays as it was, and the
     * pager sends productType2 only if nothing is selected.
     */
    fun jumpToSubType(subType: String) {
        productType2 = subType
        LogUtil2.debug(TAG, "协议带入 跳转股票位置： productType:$productType  -  subType:$subType -- $subTypes")
        val list = subTypes
        if (list != null) {
            selectedSubTypes.clear()
            for (types in list) {
                if (subType == types.productType) {
                    selectedSubTypes.add(types)
                }
            }
        }
        loadData(true, 0)
    }

    fun hideTipView() {
        // With true, the bubble is only moved to follow its row, not shown anew.
        if (binding2?.refreshMsgText != null) {
            binding2?.refreshMsgText?.visibility = View.GONE
            showNoviceGuideIfNeeded(true)
        }
    }

    /**
     * Creates the pager. Its load sends productType2 while nothing is selected, and otherwise the
     * selected sub types joined by commas, such as "1,3". "100" asks for the page source with an
     * extra empty argument, and other types ask for a page of the given size. A null productType
     * sends nothing.
     */
    fun initData() {
        pager = object : PageLoader() {
            override fun load(index: Int, size: Int) {
                val type = productType
                if (type != null) {
                    val types = StringBuffer()
                    var positions = 0
                    if (!productType2.isNullOrEmpty() && selectedSubTypes.isEmpty()) {
                        types.append(productType2)
                    } else {
                        for (subType in selectedSubTypes) {
                            if (positions == 0) {
                                types.append(subType.productType)
                            } else {
                                types.append(",")
                                types.append(subType.productType)
                            }
                            positions++
                        }
                    }
                    LogUtil2.error(TAG, "product/list >> 1  index:$index productType:$productType")
                    if ("100" == productType) {
                        marketViewModel?.requestMarketProductPageSource(type, types.toString(), selectedSort?.sortType ?: 0, index.toString(), size.toString(), "")
                    } else {
                        marketViewModel?.requestMarketProductPageSize(type, types.toString(), selectedSort?.sortType ?: 0, index.toString(), size.toString())
                    }
                }
            }
        }
        // The pager starts with the current pageSize, 20 on a fresh fragment, and the summary is
        // requested on "100".
        pager!!.setPageSize(pageSize)
        refreshAccountInfo()
    }

    /**
     * Only while visible, and never for "100" or "103". The sub types are joined the same way as
     * in the page request. The reply goes to onClosedReminder.
     */
    fun checkClosedReminder() {
        if (flagR) {
            val type = productType
            if (type != null && "103" != type && "100" != productType) {
                val buffer = StringBuffer()
                var positions = 0
                if (!productType2.isNullOrEmpty() && selectedSubTypes.isEmpty()) {
                    buffer.append(productType2)
                } else {
                    for (subType in selectedSubTypes) {
                        if (positions == 0) {
                            buffer.append(subType.productType)
                        } else {
                            buffer.append(",")
                            buffer.append(subType.productType)
                        }
                        positions++
                    }
                }
                // "6" falls back to sub type "1" when nothing is selected
                if ("6" == productType && TextUtils.isEmpty(buffer.toString())) {
                    buffer.append("1")
                }
                marketViewModel?.requestMarketClosedReminder(productType, buffer.toString())
            }
        }
    }

    /**
     * Returns without acting for a null product, no activity, a failed login check or when
     * MarketListHelper.isOptionalEnabled is true. Otherwise it opens the pending-order screen with
     * the given direction, after the risk dialog when one is due. The dialog callback returns true
     * after starting the screen.
     */
    fun openTradeCreate(product: TradeProduct?, position: Int) {
        if (product == null) {
            return
        }
        if (activity == null) {
            return
        }
        if (!MarketListHelper.ensureLoggedIn(activity as BaseActivity, LoginTokenCallbackEvent(6))) {
            return
        }
        if (MarketListHelper.isOptionalEnabled(activity as BaseActivity, product)) {
            return
        }
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            if (shouldShowRiskTips(baseActivity)) {
                showTextDialog(baseActivity) { _ ->
                    TradeCreatePendingAct.start(baseActivity, product.contract, position, "1")
                    true
                }
            } else {
                TradeCreatePendingAct.start(activity, product.contract, position, "1")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view comes from the binding; the super call is used only if inflation gave nothing.
        binding2 = HomeMarketProductBinding.inflate(inflater, container, false)
        return binding2?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Undoes the registration made in onViewCreated; a failure is printed and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks find binding2 null and skip their view work.
        binding2 = null
    }

    /**
     * EventBus calls onEvent on the posting thread. Only "100" reacts: it queues message 0 for a
     * reload 500 ms later. Each event queues its own message, so several events give several
     * reloads.
     */
    fun onEvent(event: RefreshListEvent?) {
        if ("100" == productType) {
            handler.sendEmptyMessageDelayed(0, 500L)
            AnalyticsUtils.logEvent(activity, "press_add_favourite")
        }
    }

    /**
     * Visible, logged-in pages request the trade speed. The tradeSpeed observer stores the result
     * and restores the held codes.
     */
    fun onEventMainThread(receiveMessage: WsMessageEvent?) {
        if (UserInfoDao.getInstance().hasUser() && flagR) {
            marketViewModel?.requestUserTradeSpeed()
        }
    }

    /**
     * Records visibility and the user id, and tells the socket observer. A visible, attached page
     * reloads with source 12, re-subscribes, requests the summary and, on "100", checks the guide.
     * A hidden page hides the tip and bubble guide, stops pending reloads, cancels the tip timer
     * and, on "100", dismisses the overlay.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        flagR = isVisible
        keyword = TradeHelper.getUserId4(context)
        lifecycleObserver.setVisible(isVisible)
        LogUtil2.info(TAG, "产品列表和自选 netty HomeMarketProductFragment onFragmentVisible " + isVisible + "  visibleRefreshNot:" + visibleRefreshNot + "  productType:" + productType + " isFirstShowView:" + firstShowView)
        if (isVisible) {
            if (isAdded && !isDetached) {
                loadData(true, 12)
                checkRefresh("fv 1")
                refreshAccountInfo()
            }
            if ("100" == productType) {
                showGuideBubbles()
            }
        } else {
            hideTipView()
            pauseRefresh()
            binding2?.refreshMsgText?.removeCallbacks(hideRunnable)
            if ("100" == productType) {
                attachContainerToMain()
            }
        }
    }

    /**
     * Stopping the fragment also cancels queued reloads and ends a pull-to-refresh.
     */
    override fun onStop() {
        super.onStop()
        pauseRefresh()
    }

    /**
     * The order is needed: initView reads productType, which initViews and initBind need, and
     * initData creates the pager that loadData uses. EventBus registration is skipped when already
     * registered, and the cache is read only on the first view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        keyword = TradeHelper.getUserId4(context)
        initBind()
        initData()
        try {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!firstShowView) {
            loadLocalData()
            firstShowView = true
        }
    }

    /**
     * Wires the view models to this page: the stock sub types and the sort options from the
     * parent's ThreeTabViewModel (shared with the sibling pages), the saved guide bubbles, the
     * product pages, the optional add and delete results, the account summary behind the banners,
     * the closed-market reminder and the trade speed.
     */
    private fun initBind() {
        // The tag is set again here because productType was still null when the observer field was
        // built.
        lifecycleObserver.setTag("行情:$productType")
        lifecycle.addObserver(lifecycleObserver)
        // The sub types and sort options come only from a parent fragment's ThreeTabViewModel;
        // without a parent neither is observed.
        parentFragment?.let { parent ->
            productViewModel = ViewModelProvider(parent).get(ThreeTabViewModel::class.java)
            // Only "6" reacts, and only to its own tab type. The close windows are checked for
            // three fixed product codes, one for each of sub types "1", "2" and "3".
            productViewModel?.tabTypes?.observe(viewLifecycleOwner) { stockTabTypes: List<ThreeTabTypes> ->
                if (productType == "6") {
                    for (tabTypes in stockTabTypes) {
                        if (productType == tabTypes.productType) {
                            val isClosedHK =
                                HoldOrderTimeManager.getInstance().isInCloseWindow("HK9888")
                            val isClosedUS =
                                HoldOrderTimeManager.getInstance().isInCloseWindow("AAPL")
                            val isClosedFU =
                                HoldOrderTimeManager.getInstance().isInCloseWindow("ADSGn")
                            // If subTypes was already filled, the loaded flag is cleared first. This
                            // makes the rebuilt list trigger loadLocalData() again.
                            if (ListUtils.isNotEmpty(subTypes)) {
                                isLoaded = false
                            }
                            subTypes?.clear()
                            // isFlagSelected lets at most one sub-type be added to subTypes and marked
                            // isDefault = 1: the first whose group is outside its close window. Later
                            // matches are skipped, and a sub-type whose productType is not "1", "2" or
                            // "3" is never added.
                            var isFlagSelected = false
                            tabTypes.subTypes?.forEach { subType ->
                                subType.apply {
                                    when (productType) {
                                        "1" -> {
                                            if (!isClosedHK && !isFlagSelected) {
                                                subTypes?.add(this)
                                                isDefault = 1
                                                isFlagSelected = true
                                            }
                                        }

                                        "2" -> {
                                            if (!isClosedUS && !isFlagSelected) {
                                                subTypes?.add(this)
                                                isDefault = 1
                                                isFlagSelected = true
                                            }
                                        }

                                        "3" -> {
                                            if (!isClosedFU && !isFlagSelected) {
                                                subTypes?.add(this)
                                                isDefault = 1
                                                isFlagSelected = true
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter receives every sub type of the tab, not only the one
                            // added to subTypes.
                            subTypeAdapter?.setDataWithViewType(tabTypes.subTypes, 1)
                            if (!isLoaded) {
                                loadLocalData()
                                isLoaded = true
                            }
                        }
                    }
                }
            }
            productViewModel?.tabSorts?.observe(viewLifecycleOwner, Observer { data ->
                sortList = data?.toMutableList()
            })
        }
        // These view models are scoped to this fragment, unlike ThreeTabViewModel, which is scoped
        // to the parent.
        marketViewModel = ViewModelProvider(this).get(HomeMarketVM::class.java)
        tradeViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        meViewModel = ViewModelProvider(this).get(NoviceGuideBubbleVm::class.java)
        // A saved bubble key starting with "A-a" is marked in the strong-guide map, and one
        // starting with "A-b" in the weak-guide map. Nothing is recorded without a guide object.
        meViewModel?.saveResult?.observe(
            viewLifecycleOwner,
            Observer { response: HttpResponse<String> ->
                if (response.isSuccess && response.data != null && response.data!!
                        .isNotEmpty() && noviceGuide != null
                ) {
                    if (response.data!!.startsWith("A-a")) {
                        noviceGuide?.leverStrongGuide?.put(response.data!!, true)
                    } else if (response.data!!.startsWith("A-b")) {
                        noviceGuide?.leverWeakGuide?.put(response.data!!, true)
                    }
                }
            })

        marketViewModel?.threeTabProductListLoad?.observe(viewLifecycleOwner, Observer { response ->
            onProductResponse(response)
        })
        // Any add reply reloads with source 2, and only a success shows the typeOne toast.
        marketViewModel?.saveOneOptionResult?.observe(viewLifecycleOwner) { response: HttpResponse<*> ->
            if (response.isSuccess) {
                activity?.let {
                    ToastDialogUtil.showToastByType(
                        it,
                        ToastDialogUtil.typeOne
                    )
                }
            }
            loadData(true, 2)
        }
        marketViewModel?.deleteOptionResult?.observe(viewLifecycleOwner, Observer { response ->
            handleListResult(this, response)
        })
        tradeViewModel?.tradeGuideLiveData?.observe(viewLifecycleOwner, Observer { response ->
            handleBannerResponse(this, response)
        })
        marketViewModel?.marketClosedReminder?.observe(viewLifecycleOwner, Observer { response ->
            onClosedReminder(response)
        })
        // A trade-speed reply with data updates the zero-spread config, restores the held codes
        // and re-subscribes after 200 ms.
        marketViewModel?.tradeSpeed?.observe(viewLifecycleOwner,
            Observer { response ->
                if (response.isSuccess && response.data != null) {
                    StartupConfigManager.getInstance().setZeroSpreadObj(response.data)
                    MarketSocketUtil.restoreHoldCodes()
                    checkRefresh("user/spread")
                }
            })
    }

    private fun refreshOnVisible(real: Boolean) {
        // Only moves a bubble that is already on screen on "100".
        if ("100" == productType) {
            if (binding2?.weakBubbleLayout != null && binding2!!.weakBubbleLayout.visibility == View.VISIBLE) {
                showNoviceGuideIfNeeded(true)
            }
        }
    }

    private fun attachContainerToMain() {
        // Only MainActivity hosts the overlay.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            // 调用工具类隐藏引导
            GuideOverlayHelper.dismissGuideIfShowing(mainActivity, container)
        }
    }

    /**
     * A reminder with reminderFlag set shows the closed-market dialog for the page's category,
     * with the opening times the reminder carries. Hidden pages show nothing.
     */
    private fun onClosedReminder(response: HttpResponse<MarketClosedReminderObj>) {
        val reminder = response.data ?: return
        // Needs a successful reply with reminderFlag set on a visible page.
        if (!response.isSuccess || !reminder.reminderFlag || !flagR) {
            return
        }
        endTime = reminder.endTime
        startTime = reminder.startTime
        products = reminder.times?.toMutableList()
        //单独处理成分股
        if ("6" == reminder.productType) {
            if ("2" == reminder.subType) {
                keyword2 = resources.getString(R.string.s6_405)
            } else if ("3" == reminder.subType) {
                keyword2 = resources.getString(R.string.s6_406)
            } else if ("1" == reminder.subType) {
                keyword2 = resources.getString(R.string.s6_404)
            }
        } else {
            // The dialog names the selected sub categories, or the first one offered.
            val names = selectedSubTypes.joinToString(",") { it.name }
            // For example, selected names "A" and "B" give "A,B". With nothing selected, the first
            // offered sub type's name is used, or null.
            keyword2 = if (names.isNotEmpty()) names else subTypes?.firstOrNull()?.name
        }
        showClosedDialog(null)
    }

    /**
     * Stops what is pending while the page is hidden or stopped: the delayed list reload and a
     * pull-to-refresh still showing.
     */
    private fun pauseRefresh() {
        // Removes every queued message 0, so no delayed reload runs after the page hides or stops.
        handler.removeMessages(0)
        binding2?.pullRefreshList?.onRefreshComplete()
    }

    /**
     * The strong guide of the market tab (A-a-1-1): it highlights the first product row, and
     * choosing it records the bubble as shown and opens that product. Nothing is shown until the
     * row is laid out or outside a BaseActivity.
     */
    private fun showNoviceGuide(fragment: HomeMarketProductFragment, container: ViewGroup) {
        val baseActivity = fragment.activity as? BaseActivity ?: return
        val product = fragment.selectedProduct ?: return
        val rowView = fragment.layoutManager?.findViewByPosition(1) ?: return
        val contentContainer: View = fragment.recyclerView ?: return
        // The overlay is told whether the product's isClosed is "2" and whether the guide's
        // flowType is 1.
        GuideOverlayHelper.showLeverStep1Guide(
            baseActivity,
            container,
            contentContainer,
            rowView,
            "2" == product.isClosed,
            fragment.noviceGuide?.flowType == 1,
            object : SelectionListener {
                // NoviceGuideListener records the bubble and opens the product with the guide
                // object, so the product screen continues the guide.
                private val guideListener = NoviceGuideListener(fragment)

                // Both paths clear MainActivity's pending tab before passing on to
                // NoviceGuideListener.
                override fun onSelect(position: Int) {
                    MainActivity.sPendingTabIndex = -1
                    guideListener.onSelect(position)
                }

                override fun onCancel() {
                    MainActivity.sPendingTabIndex = -1
                    guideListener.onCancel()
                }
            })
    }

    /**
     * Stores the guide and re-runs every bubble guard at once.
     */
    fun bindNoviceGuide(viewGroup: ViewGroup, noviceGuideObj: NoviceGuideObj) {
        noviceGuide = noviceGuideObj
        showGuideBubbles()
    }

    /**
     * The tag is only logged. Handler() takes the calling thread's Looper, so this must be called
     * on a thread that has one, such as the main thread. The subscription runs 200 ms later.
     */
    fun checkRefresh(refTag: String) {
        LogUtil2.debug(TAG, "生命周期  HomeMarketProductFragment checkRefresh  type:" + this.productType + "  tag:" + refTag + " fragmentVisible: " + flagR)
        Handler().postDelayed({ subscribeVisibleProducts() }, 200)
    }

    fun loadSubTypesIfNeeded() {
        // Reads the cache only for a visible, attached page that has no sub types and has not read
        // the cache yet.
        if (flagR && subTypes == null && isAdded && !isDetached && !firstShowView) {
            loadLocalData()
            firstShowView = true
        }
    }

    fun onEventMainThread(state: RefreshState?) {
        // Scrolls the list back to the top whenever RefreshState is posted.
        layoutManager?.scrollToPositionWithOffset(0, 0)
    }

    fun onEventMainThread(productListEvent: TradeTypeEvent?) {
        // Reloads with source 11 only when attached and visible.
        if (isAdded && !isDetached) {
            if (!flagR) {
                return
            }
            loadData(true, 11)
        }
    }

    fun onEventMainThread(productListEvent: TradeMarkerEvent?) {
        // Reloads with source 13 only when attached and visible.
        if (isAdded && !isDetached) {
            if (!flagR) {
                return
            }
            loadData(true, 13)
        }
    }

    fun onEventMainThread(networkEvent: NetworkEvent?) {
        // Redraws the visible rows, starting at position 1 so the header is left alone. For
        // example, first 0 and last 8 rebind 7 rows from position 1. When last is 1 or less
        // nothing happens. During a layout pass the update is posted.
        if (isAdded && !isDetached && flagR) {
            val manager = recyclerView?.layoutManager
            if (manager != null && manager is LinearLayoutManager) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition <= 1) {
                    return
                }
                if (recyclerView?.isComputingLayout == true) {
                    recyclerView?.post {
                        productAdapter?.notifyItemRangeChanged(
                            Math.max(firstVisibleItemPosition, 1),
                            Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1)
                        )
                    }
                } else {
                    productAdapter?.notifyItemRangeChanged(
                        Math.max(firstVisibleItemPosition, 1),
                        Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1)
                    )
                }
            }
        }
    }

    var binding1: MarketProductBannerBinding? = null

    var productView: BottomFooterDecoration? = null

    var subTypesList: MutableList<ThreeTabSubTypes> = mutableListOf()
        private set

    var isHasMore = false
        get() = field
        private set(value) {
            field = value
        }

    /**
     * Set to true when a closed product row is tapped.
     */
    var isLoading = false
        get() = field
        set(value) {
            field = value
        }

    var pendingRefreshFlag = false
        get() = field
        set(value) {
            field = value
        }

    var subTypeKey: String? = null

    var subTypeCode: String? = null

    var product: MutableList<TradeTimeConfig>? = null

    var filter: AccountSummary? = null
        get() = field
        set(value) {
            field = value
        }

    var pageIndex = 2
        get() = field
        set(value) {
            field = value
        }


    fun updateView() {}

    /**
     * Built from the list's layout manager and this fragment; initViews adds it to the list.
     */
    fun setupScrollListener(rvManager: LinearLayoutManager) {
        scrollListener = PageScrollListener(rvManager, this)
    }


    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Pulling up loads the next page with source 9.
        loadData(false, 9)
    }
}

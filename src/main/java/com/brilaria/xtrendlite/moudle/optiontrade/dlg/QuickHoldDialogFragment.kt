/*
 * Shows a full-screen bottom dialog that lists the user's held option orders across three tabs and
 * keeps them current with live quotes. onCreateDialog reads the views first, then initBind
 * subscribes quote codes, shows a skeleton and asks HoldPositionManager for the hold list. That
 * list comes back through delayedRunner into updateOrders, which filters and splits it across the
 * three QuickHoldFrag pages and refreshes the tab counts. Quote pushes arrive through wsListener
 * and a lifecycle observer, are posted onto topView's thread and passed to every page as an
 * Optional. onDestroy removes the quote listener and the hold callback.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.rynatsa.xtrendlite.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickHoldFrag
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager
import com.brilaria.xtrendlite.moudle.product.entity.HoldPushEvent
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.response.NettyResponse
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager
import com.brilaria.xtrendlite.view.widget.TabLayout
import ws.observer.ProductWsListener
import cyvaro.OptionUpdateCallback
import listener.DelayedRunner
import de.greenrobot.event.EventBus

class QuickHoldDialogFragment : BaseDialogFragment() {

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: NoScrollViewPager
    lateinit var ivClose: ImageView

    lateinit var skeletonView: View
    lateinit var topView: View

    lateinit var pagerAdapter: NoticePagerAdapter

    /**
     * Tab pages, null until initViews runs; updateOrders and updateOptional skip any that are
     * still null.
     */
    var firstTabFragment: QuickHoldFrag? = null
    var secondTabFragment: QuickHoldFrag? = null
    var thirdTabFragment: QuickHoldFrag? = null

    var skeletonScreen: SkeletonScreen? = null

    var onOrderClick: ((OptionTradeOrder) -> Unit)? = null
    var optionUpdateCallback: OptionUpdateCallback? = null

    /**
     * Contract filter from the "code" argument; when it is null or empty, orders of every contract
     * are shown.
     */
    var code: String? = ""

    /**
     * Account type from the arguments (default 0), used only to pick the opening tab in
     * defaultTabIndex.
     */
    var accountType: Int? = 0

    companion object {
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2

        /**
         * Builds and configures a dialog without showing it, so the caller controls when and how
         * it is shown; returns null when fragmentManager is null.
         */
        fun create(
            fragmentManager: FragmentManager?,
            bundle: Bundle,
            orderItemClick: (OptionTradeOrder) -> Unit,
            lis: OptionUpdateCallback
        ): QuickHoldDialogFragment? {
            var dialog: QuickHoldDialogFragment? = null
            if (fragmentManager != null) {
                dialog = QuickHoldDialogFragment()
                dialog.arguments = bundle
                dialog.onOrderClick = orderItemClick
                dialog.optionUpdateCallback = lis
            }
            return dialog
        }

        /**
         * Builds and shows the dialog in one step under the tag "products"; does nothing when
         * fragmentManager is null.
         */
        fun showProducts(
            fragmentManager: FragmentManager?,
            bundle: Bundle,
            orderItemClick: (OptionTradeOrder) -> Unit,
            lis: OptionUpdateCallback
        ) {
            fragmentManager?.apply {
                val dialog = QuickHoldDialogFragment()
                dialog.arguments = bundle
                dialog.onOrderClick = orderItemClick
                dialog.optionUpdateCallback = lis
                dialog.showFragment(this, "products")
            }
        }

        private fun onCloseClick(dialog: Dialog, view: View) {
            AnalyticsUtils.logEvent2(view.context, "click_close_more_order")
            dialog.dismiss()
        }

        private fun dismissOnClick(it: QuickHoldDialogFragment, view: View) {
            it.dismiss()
        }

        /**
         * Runs on topView's thread (see onHoldPushEvent). A "connect" response re-subscribes quote
         * codes for the dialog's product list. A "qp" response names the updated codes, and each
         * one's latest Optional is read from OptionalQuoteCache and pushed to the pages. All other
         * types, including the heartbeat and extra-time types, are ignored.
         */
        private fun handleHoldPush(event: HoldPushEvent?, it: QuickHoldDialogFragment) {
            val productList: List<TradeProduct> = it.productList
            event ?: return
            val response: NettyResponse<Optional> = event.getNettyResponse() ?: return
            if (response.getType() == "connect") {
                // 订阅实时报价
                val codes = MarketSocketUtil.buildTradeProductCodes(productList)
                MarketSocketManager.obtainInstance(it.activity)
                    .subscribeCodes(codes)
            } else if (response.getType() == "TYPE_NORES_EXTRATIME") {
            } else if (response.getType() == "RECIVE_HEART") {
            } else if (response.getType() == "qp") {
                // A null subscription list ends the handling. A code missing from the cache yields
                // null, which updateOptional ignores.
                val codeList: MutableList<String> = response.getSubsList() ?: return
                for (code in codeList) {
                    val optional: Optional? =
                        OptionalQuoteCache.getInstance().getOptional(code)
                    it.updateOptional(optional)

                }

            }
        }
    }

    var productList: List<TradeProduct> = ArrayList()

    var orders: MutableList<OptionTradeOrder> = mutableListOf()

    /**
     * Receives hold-list results requested in initBind. The isAdded/isDetached guard drops results
     * that arrive after the dialog has left its manager, when the pages and tabLayout can no
     * longer be updated.
     */
    var delayedRunner: DelayedRunner = object : DelayedRunner {
        override fun onHoldListChanged(orders: List<OptionTradeOrder>?, type: String?) {
            if (!isAdded || isDetached) return
            updateOrders(orders, type)
        }

        override fun onOrderUpdated(index: Int, order: OptionTradeOrder) {

        }
    }

    /**
     * Must run after initViews, because it binds the skeleton to skeletonView and can trigger
     * updateOrders, which touches tabLayout. The callback is registered before fetchHoldList so
     * that the result of that fetch is not missed.
     */
    private fun initBind() {
        lifecycle.addObserver(object : WsOptionalLifecycleObserver("快捷交易") {
            override fun onProductEvent(optional: OptionalEvent) {
                onHoldPushEvent(optional as? HoldPushEvent)
            }
        })

        // Subscribes quotes for every product in OptionTradeManager's list, not only those the
        // dialog's orders hold; handleHoldPush re-subscribes the same list on "connect".
        productList = OptionTradeManager.getInstance().productList
        val codes = MarketSocketUtil.buildTradeProductCodes(productList)
        MarketSocketManager.obtainInstance(activity).subscribeCodes(codes)

        HoldPositionManager.getInstance().addCallback(delayedRunner)

        // The skeleton stays up until the first updateOrders call hides it.
        skeletonScreen = Skeleton.bind(skeletonView)
            .load(R.layout.skeletion_frag_quick_hold_trade)
            .shimmer(false)
            .duration(1000).show()

        HoldPositionManager.getInstance().fetchHoldList("hold-dlg")

    }

    private fun initViews(dialog: Dialog) {

        tabLayout = dialog.findViewById(R.id.tab_layout)
        tabLayout.setIndicatorWidth(resources.getDimensionPixelOffset(R.dimen.margin_32dp))
        viewPager = dialog.findViewById(R.id.vp)
        ivClose = dialog.findViewById(R.id.gobackView)

        topView = dialog.findViewById(R.id.top_view)
        skeletonView = dialog.findViewById(R.id.skeleton_view)
        topView.setOnClickListener {
            dismissOnClick(this, it)
        }

        // Every page shares this click handler: it forwards the chosen order to the caller's
        // onOrderClick, then closes the dialog.
        val onItemClick: (OptionTradeOrder) -> Unit = {
            onOrderClick?.invoke(it)
            dismiss()
        }

        // 第二个标签页对应类型 2，第三个对应类型 1
        firstTabFragment = QuickHoldFrag.newInstance(TAB_FIRST, onItemClick, optionUpdateCallback)
        secondTabFragment = QuickHoldFrag.newInstance(TAB_THIRD, onItemClick, optionUpdateCallback)
        thirdTabFragment =
            QuickHoldFrag.newInstance(TAB_SECOND, onItemClick, optionUpdateCallback)

        fragments.add(firstTabFragment!!)
        fragments.add(secondTabFragment!!)
        fragments.add(thirdTabFragment!!)

        // Titles start with count 0, so withCount leaves them bare until updateOrders fills in
        // real counts.
        titles.add(getTabTitle(QuickHoldDialogFragment.TAB_FIRST, 0))

        titles.add(getTabTitle(QuickHoldDialogFragment.TAB_SECOND, 0))

        titles.add(getTabTitle(QuickHoldDialogFragment.TAB_THIRD, 0))

        pagerAdapter =
            NoticePagerAdapter(childFragmentManager, fragments as ArrayList<Fragment>?)

        pagerAdapter.setTitles(titles.toTypedArray())
        // With the limit equal to the page count (3), no page is destroyed while switching tabs,
        // so the fragment references set by updateOrders stay live.
        viewPager.offscreenPageLimit = titles.size
        viewPager.adapter = pagerAdapter

        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    TAB_FIRST -> AnalyticsUtils.logEvent2(
                        context,
                        "click_real_tab_more_order"
                    )

                    TAB_SECOND -> AnalyticsUtils.logEvent2(
                        context,
                        "click_credit_tab_more_order"
                    )

                    TAB_THIRD -> AnalyticsUtils.logEvent2(
                        context,
                        "click_demo_tab_more_order"
                    )
                }
            }

        })
        ivClose.setOnClickListener {
            onCloseClick(dialog, it)
        }


        // Runs after setupWithViewPager so that the tab strip also shows the chosen tab.
        viewPager.currentItem = defaultTabIndex()

        AnalyticsUtils.logEvent2(context, "show_more_order_layer")
    }

    /**
     * Maps the account type to a tab position. For example, accountType 2 selects position 1, the
     * page built with type 2. A null or unknown value falls back to the first tab.
     */
    private fun defaultTabIndex(): Int {
        return when (accountType) {
            0 -> TAB_FIRST //真实
            2 -> TAB_SECOND //信用
            1 -> TAB_THIRD //模拟
            else -> {
                TAB_FIRST
            }
        }
    }


    /**
     * Rebuilds the displayed lists from a full hold list. A null or empty list clears all three
     * pages and drops their counts.
     */
    fun updateOrders(orders: List<OptionTradeOrder>?, type: String?) {
        skeletonScreen?.hide()
        this.orders.clear()
        if (orders != null && ListUtils.isNotEmpty(orders)) {
            this.orders.addAll(orders)
        }
        // Keeps only orders whose contract equals code. For example, with code "A" and orders for
        // contracts A, B and A, two orders remain.
        if (StringUtils2.isNotEmpty(code) && ListUtils.isNotEmpty(this.orders)) {
            this.orders = this.orders.filter {
                it.contract == code
            }.toMutableList()

        }
        val data15: MutableList<OptionTradeOrder> = mutableListOf()
        val data30: MutableList<OptionTradeOrder> = mutableListOf()
        val dataTest: MutableList<OptionTradeOrder> = mutableListOf()

        // Splits the orders into three lists. isTest 0 without isJuan "1" goes to the first page,
        // and isTest 0 with isJuan "1" goes to the second. isTest 2 goes to the third. An order
        // matches at most one test, and any other isTest value shows on no page.
        this.orders.forEach {
            if (it.isTest == 0 && it.isJuan != "1") {
                data15.add(it)
            }
            if (it.isTest == 0 && it.isJuan == "1") {
                data30.add(it)
            }

            if (it.isTest == 2) {
                dataTest.add(it)
            }
        }

        firstTabFragment?.setOrders(data15)
        updateTabTitle(TAB_FIRST, data15.size)

        secondTabFragment?.setOrders(data30)
        updateTabTitle(TAB_SECOND, data30.size)

        thirdTabFragment?.setOrders(dataTest)
        updateTabTitle(TAB_THIRD, dataTest.size)


    }

    private val fragments = mutableListOf<Fragment>()

    private val titles = mutableListOf<String>()

    /**
     * Returns an empty string for an index outside the three tab constants.
     */
    fun getTabTitle(index: Int, count: Int): String {
        var title = ""
        when (index) {
            TAB_FIRST -> {
                title = resources.getString(R.string.s6_284)
                title = withCount(title, count)
            }

            TAB_SECOND -> {
                title = resources.getString(R.string.s6_679)
                title = withCount(title, count)

            }

            TAB_THIRD -> {
                title = resources.getString(R.string.s6_473)
                title = withCount(title, count)
            }
        }


        return title
    }

    /**
     * Appends the count only when it is positive. For example, a count of 3 gives "title(3)" and a
     * count of 0 gives the bare title.
     */
    fun withCount(title: String, count: Int) =
        if (count > 0) "$title($count)" else title

    /**
     * Rewrites only the text of the existing tab's title view. It does nothing if the tab or its
     * view is not there yet. It needs tabLayout to be initialised, which holds once initViews has
     * run.
     */
    fun updateTabTitle(
        index: Int,
        count: Int
    ) {
        val tab = tabLayout.getTabAt(index)
        val titleView =
            tab?.run {
                tabView?.titleView
            }
        titleView?.apply {
            text = getTabTitle(index, count)
        }
    }

    /**
     * Does the same job as DialogFragment.show, but with commitAllowingStateLoss. Through
     * reflection it sets the private mDismissed to false and mShownByMe to true, so the dialog is
     * treated as shown by itself. The commit therefore does not throw when state has already been
     * saved. If a field is not found, the error is printed and the transaction still proceeds.
     */
    fun showFragment(fragmentManager: FragmentManager, tag: String) {
        var mDismissed = false
        try {
            val mDismissedField =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField[this] = mDismissed
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        var mShownByMe = false
        try {
            val mShownByMeField =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = !mShownByMe
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Skips showing when the dialog is already added. A null tag with a non-null manager throws at
     * the !! check.
     */
    fun safeShow(manager: FragmentManager?, tag: String?) {
        if (!isAdded && manager != null) {
            showFragment(manager, tag!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "code" argument leaves code null, which updateOrders treats as no filter.
        if (arguments != null) {
            code = arguments?.getString("code")
            accountType = arguments?.getInt("accountType", 0)
        }
    }

    /**
     * 底部弹窗
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog by hand instead of inflating a fragment view, so every view lookup in
        // initViews goes through dialog.findViewById.
        val dialog = Dialog(requireContext(), com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(R.layout.dialog_quick_hold_order)

        val window = dialog.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val lp = window.attributes
        // The window fills the screen and sits at the bottom, and topView's click handler closes
        // the dialog.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.y = WindowManager.LayoutParams.WRAP_CONTENT

        window.setGravity(Gravity.BOTTOM)
        window.attributes = lp
        window.setWindowAnimations(R.style.dialog_trade_ani)
        dialog.setCancelable(true)

        // Order matters: initViews sets topView, skeletonView and the pages before initBind and
        // wsListener can cause updates that use them.
        initViews(dialog)
        initBind()

        // Paired with the unregisterObserver call in onDestroy; pushes from the cache reach
        // onHoldPushEvent.
        OptionalQuoteCache.getInstance().registerObserver(wsListener)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Listens to OptionalQuoteCache; an event that is not a HoldPushEvent is passed on as null,
     * and handleHoldPush then ignores it.
     */
    var wsListener: ProductWsListener = object : ProductWsListener("添加提醒") {
        override fun onProductEvent(optional: OptionalEvent) {
            onHoldPushEvent(optional as? HoldPushEvent)
        }
    }

    /**
     * Undoes the registrations made in onCreateDialog and initBind. An exception from the EventBus
     * unregister call is caught and printed.
     */
    override fun onDestroy() {
        super.onDestroy()

        OptionalQuoteCache.getInstance().unregisterObserver(wsListener)
        HoldPositionManager.getInstance().removeCallback(delayedRunner)



        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands one updated quote to all three pages, and each page applies it to its own orders; a
     * null quote is ignored.
     */
    public fun updateOptional(optional: Optional?) {
        optional ?: return
        firstTabFragment?.updateOrdersByOptional(optional)
        secondTabFragment?.updateOrdersByOptional(optional)
        thirdTabFragment?.updateOrdersByOptional(optional)
    }

    /**
     * Posting through topView moves handling onto that view's thread and queues it after pending
     * UI work. topView must already be set, which holds once onCreateDialog has run initViews.
     */
    fun onHoldPushEvent(event: HoldPushEvent?) {
        topView.post {
            handleHoldPush(event, this)
        }
    }
}

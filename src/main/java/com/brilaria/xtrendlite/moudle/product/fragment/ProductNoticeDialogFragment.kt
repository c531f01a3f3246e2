/*
 * Builds a full-screen, bottom-anchored dialog that holds three reminder-setting pages (price,
 * fluctuation, trade advice) in a tabbed pager with one shared save button. In onCreateDialog,
 * initViews reads the serialized config from the arguments and creates the three child fragments,
 * each seeded with its own tab of that config and given the save button. initBind then observes
 * push-way settings from the view model, and a quote-cache listener feeds socket quotes through
 * the main thread to the page that is showing. currentPosition decides which page gets quotes,
 * settings, analytics and the save click. The companion's remindType and mProductNoticeInfo are
 * set by the factories and read later, so a factory call and setCodes must come before the dialog
 * is created.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.reminder.SendWayQuoReminderModel
import com.common.lib.language.AppButton
import com.google.android.material.tabs.TabLayout
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.entity.ProductEvent
import com.brilaria.xtrendlite.moudle.product.entity.QuoRemindConfig as QuoRemindConfigListModel
import com.brilaria.xtrendlite.moudle.product.util.ProductNoticeDialog
import com.brilaria.xtrendlite.moudle.product.view.DisableClickTabLayout
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent as ProductNotice
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.netty.response.NettyResponse
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager
import de.greenrobot.event.EventBus
import ws.observer.ProductWsListener

/**
 * Tab callbacks are empty; page switching is handled by the ViewPager page-change listener
 * registered in initViews.
 */
class ProductNoticeDialogFragment : BaseDialogFragment(), TabLayout.OnTabSelectedListener {

    lateinit var tabLayout: DisableClickTabLayout
    lateinit var topView: View
    lateinit var vp: NoScrollViewPager
    lateinit var text_pn_title: TextView
    lateinit var iv_close: ImageView
    lateinit var btn_cancel: AppButton
    lateinit var btn_save: AppButton
    /**
     * Index into fragments (0 price, 1 fluctuation, 2 trade advice). It routes save clicks,
     * analytics, quotes and push-way data, and is updated by onPageSelected and scrollToPage.
     */
    var currentPosition = 0
    lateinit var pagerAdapter: NoticePagerAdapter
    /**
     * Order matches titles and pager pages, and the when blocks over fragments depend on it.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()
    lateinit var quoRemindConfigListModel: QuoRemindConfigListModel
    /**
     * Last quote shown and last push-way settings received, kept so onPageSelected can replay them
     * to a newly shown page.
     */
    var selectedOptional: Optional? = null
    var noticeData: SendWayQuoReminderModel? = null
    lateinit var productNotice: ProductNotice
    var viewModel: NoticeSettingVM? = null
    /**
     * Stay empty unless setCodes runs before onCreateDialog, because initViews passes them to the
     * fluctuation and advice factories.
     */
    var excode = ""
    var code = ""

    private fun initViews(dialog: Dialog) {
        text_pn_title = dialog.findViewById(R.id.text_pn_title)
        tabLayout = dialog.findViewById(R.id.tab_layout)
        vp = dialog.findViewById(R.id.vp)
        iv_close = dialog.findViewById(R.id.gobackView)
        btn_cancel = dialog.findViewById(R.id.btn_cancel)
        btn_save = dialog.findViewById(com.netease.nim.uikit.R.id.btn_save)
        topView = dialog.findViewById(R.id.top_view)
        topView.setOnClickListener { view: View? -> onTopViewClick(view!!) }
        // requireArguments throws when no arguments were set, and the non-null cast fails if the
        // key is absent. Every companion factory puts this key.
        quoRemindConfigListModel = requireArguments().getSerializable("quoRemindConfigListModel") as QuoRemindConfigListModel
        // Each child gets its own config tab plus the one shared save button, since the dialog has
        // a single save control for all pages.
        val priceFragment = ProductNoticePriceFragment.newInstance(dialog)
        priceFragment.applyQuotationSetting(quoRemindConfigListModel.remindTabOne)
        priceFragment.applySureView(btn_save)
        val fluctuationFragment = ProductNoticeFluctuationFragment.newInstance(dialog, excode, code)
        fluctuationFragment.initRemindFluctuateModel(quoRemindConfigListModel.remindTabTwo)
        fluctuationFragment.bindSureButton(btn_save)
        val adviceFragment = ProductNoticeTradeAdviceFragment.newInstance(dialog, excode, code)
        adviceFragment.updateRemindTraderModel(quoRemindConfigListModel.remindTabThree)
        adviceFragment.bindSureButton(btn_save)
        // Float and trader modes open on a fixed page. The title changes, tabs are locked with
        // setDisableClick and swiping is turned off, while price mode keeps normal tab switching.
        if (remindType == TYPE_FLOAT || remindType == TYPE_TRADER) {
            // Only the float and trader factories store this key, so productNotice stays
            // uninitialized in price mode.
            productNotice = requireArguments().getSerializable("ProductNotice") as ProductNotice
            priceFragment.applyProductNotice(productNotice)
            fluctuationFragment.initProductNotice(productNotice)
            adviceFragment.updateProductNotice(productNotice)
            // remindType on the notice is 1-based. For example, 2 gives index 1, which is the
            // fluctuation page per the add order below.
            val index = productNotice.remindType - 1
            text_pn_title.text = this.resources.getString(R.string.s5_93)
            tabLayout.setDisableClick()
            tabLayout.setTabTextColors(
                this.resources.getColor(R.color.color_CACDDF_or_4E5156),
                this.resources.getColor(R.color.color_3D56FF_or_327FFF)
            )
            vp.setNoScroll(true)
            // Posted because the adapter is only attached further down in this method. Calling
            // setCurrentItem right now would run before the pager has any pages.
            vp.post { scrollToPage(index) }
        }
        fragments.add(priceFragment)
        fragments.add(fluctuationFragment)
        fragments.add(adviceFragment)
        titles.add(this.resources.getString(R.string.s6_93))
        titles.add(this.resources.getString(R.string.s6_394))
        titles.add(this.resources.getString(R.string.s5_194))
        // The cast succeeds because fragments is created as an ArrayList.
        pagerAdapter = NoticePagerAdapter(childFragmentManager, fragments as ArrayList<Fragment>)
        pagerAdapter.setTitles(titles.toTypedArray())
        // A limit equal to the page count keeps all three pages alive, so their input and
        // save-button state survive tab switches.
        vp.setOffscreenPageLimit(titles.size)
        vp.adapter = pagerAdapter
        tabLayout.setupWithViewPager(vp)
        tabLayout.addOnTabSelectedListener(this)
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // currentPosition still holds the previous page at this point, so the event is
                // keyed to the newly selected position instead.
                when (position) {
                    0 -> AnalyticsTracker.logEvent2(context, "click_price_remind_tab")
                    1 -> AnalyticsTracker.logEvent2(context, "click_float_remind_tab")
                    2 -> AnalyticsTracker.logEvent2(context, "click_trader_remind_tab")
                }
                currentPosition = position
                // The save button is shared, so its enabled state is restored from the newly shown
                // page's own sureEnabled.
                val fragment = fragments[position]
                when (fragment) {
                    is ProductNoticePriceFragment -> btn_save.isEnabled = fragment.sureEnabled
                    is ProductNoticeFluctuationFragment -> btn_save.isEnabled = fragment.sureEnabled
                    is ProductNoticeTradeAdviceFragment -> btn_save.isEnabled = fragment.sureEnabled
                }
                // Quotes and settings were delivered only to the page that was current when they
                // arrived, so they are replayed here to the new page.
                showOptional(selectedOptional)
                showNoticeData(noticeData)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        iv_close.setOnClickListener { view: View? -> onCloseClick(dialog, view!!) }
        btn_cancel.setOnClickListener { view: View? -> onCancelClick(dialog, view!!) }
        btn_save.setOnClickListener { view: View -> onSaveClick(view) }
    }

    private fun scrollToPage(pagerId: Int) {
        vp.setCurrentItem(pagerId)
        // Set directly so the position is correct even if no page-change callback fires for this
        // jump.
        currentPosition = pagerId
    }

    //关闭页面
    private fun onCloseClick(dialog: Dialog, view: View) {
        // The close event name is chosen by the page on screen. Positions outside 0..2 log nothing
        // but still dismiss.
        when (currentPosition) {
            0 -> AnalyticsTracker.logEvent2(context, "click_close_price_remind")
            1 -> AnalyticsTracker.logEvent2(context, "click_close_float_remind")
            2 -> AnalyticsTracker.logEvent2(context, "click_close_trader_remind")
        }
        dialog.dismiss()
    }

    //关闭页面
    private fun onCancelClick(dialog: Dialog, view: View) {
        when (currentPosition) {
            0 -> AnalyticsTracker.logEvent2(context, "click_cancel_price_remind")
            1 -> AnalyticsTracker.logEvent2(context, "click_cancel_float_remind")
            2 -> AnalyticsTracker.logEvent2(context, "click_cancel_trader_remind")
        }
        dialog.dismiss()
    }

    //点击事件
    private fun onSaveClick(view: View) {
        // Each page type has its own submit method, so the click is dispatched by type on the
        // current page.
        when (val fragment: Fragment = fragments[currentPosition]) {
            is ProductNoticePriceFragment -> {
                AnalyticsTracker.logEvent2(context, "click_save_price_remind")
                fragment.submitNotice()
            }

            is ProductNoticeFluctuationFragment -> {
                AnalyticsTracker.logEvent2(context, "click_save_float_remind")
                fragment.submitRemind()
            }

            is ProductNoticeTradeAdviceFragment -> {
                AnalyticsTracker.logEvent2(context, "click_save_trader_remind")
                fragment.submit()
            }
        }
    }

    //切换页面
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onStart() {
        super.onStart()
    }

    //点击顶部区域把当前页面关闭
    private fun onTopViewClick(view: View) {
        dismiss()
    }

    /**
     * Only "qp" messages are acted on; connect, timeout and heartbeat types are dropped. Each
     * entry of subsList is looked up in OptionalQuoteCache, and only quotes whose productCode
     * equals remindTabOne.code are shown. For example, with subsList [A, B] where only B matches,
     * showOptional runs once, with B.
     */
    private fun handleNettyMessage(p: OptionalEvent?) {
        if (p == null) return
        val response: NettyResponse<Optional> = p.nettyResponse ?: return
        if ("connect" != response.type && "TYPE_NORES_EXTRATIME" != response.type && "RECIVE_HEART" != response.type) {
            if ("qp" == response.type) {
                val responseList: List<String>? = response.subsList
                if (responseList != null) {
                    for (s in responseList) {
                        val optional: Optional? = OptionalQuoteCache.getInstance().getOptional(s)
                        if (optional != null && optional.productCode.equals(quoRemindConfigListModel.remindTabOne.code)) {
                            showOptional(optional)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered with OptionalQuoteCache in onCreateDialog and unregistered in onDestroy. The
     * label string is passed to ProductWsListener unchanged.
     */
    var listener: ProductWsListener = object : ProductWsListener("添加提醒") {
        override fun onProductEvent(optional: OptionalEvent) {
            dispatchNettyMessage(optional)
        }
    }

    //处理netty的数据，用主线程避免多线程。具体处理方式在handleNettyMessage中
    fun dispatchNettyMessage(optionalEvent: OptionalEvent?) {
        // Posting through text_pn_title needs initViews to have run, which onCreateDialog
        // guarantees by registering the listener afterwards.
        text_pn_title.post { handleNettyMessage(optionalEvent) }
    }

    /**
     * Must be called before the dialog is created, because initViews reads these values only once.
     */
    fun setCodes(excode: String, code: String) {
        this.excode = excode
        this.code = code
    }

    /**
     * Not called within this class; it forwards to MarketSocketUtil through subscribe.
     */
    fun subscribeMarket(excode: String, code: String) {
        this.subscribe(excode, code)
    }

    fun subscribe(excodez: String, codez: String) {
        MarketSocketUtil.subscribeByExchange(excodez, codez)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(R.layout.dialog_product_add_notice)
        val window = dialog.window!!
        // The soft keyboard overlays the dialog without resizing or panning it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val lp = window.attributes
        // Full-screen window anchored to the bottom, with a custom enter/exit animation.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.y = -2
        window.setGravity(Gravity.BOTTOM)
        window.setAttributes(lp)
        window.setWindowAnimations(R.style.dialog_trade_ani)
        dialog.setCancelable(true)
        // Views and pages are built first, so the observer and the quote listener registered next
        // always find fragments and text_pn_title ready.
        initViews(dialog)
        initBind()
        OptionalQuoteCache.getInstance().registerObserver(listener)
        return dialog
    }

    private fun initBind() {
        // Scoped to this fragment, so the view model lives as long as the dialog fragment.
        viewModel = ViewModelProvider(this).get(NoticeSettingVM::class.java)
        if (viewModel != null) {
            // pushWaySwitch may be null, in which case nothing is observed. Only successful
            // responses reach showNoticeData.
            viewModel!!.pushWaySwitch?.observe(this,
                Observer { response: HttpResponse<SendWayQuoReminderModel> ->
                    if (response.isSuccess) {
                        showNoticeData(response.data)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreateDialog so the cache stops calling this fragment.
        OptionalQuoteCache.getInstance().unregisterObserver(listener)
        // Any exception from unregister is caught and printed, so destruction continues.
        try {
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // remindType is shared by all instances, so this reflects the latest factory call. Price
        // and trader modes re-show the helper dialog hidden in onResume and post ProductEvent(7);
        // float mode posts ProductEvent(2).
        if (remindType == TYPE_PRICE || remindType == TYPE_TRADER) {
            mProductNoticeInfo.showDialog()
            EventBus.getDefault().post(ProductEvent(7))
        } else if (remindType == TYPE_FLOAT) {
            EventBus.getDefault().post(ProductEvent(2))
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        // Hides the helper dialog while this one is showing, paired with showDialog in onDismiss.
        // Float mode skips it because its factory never sets mProductNoticeInfo.
        if (remindType == TYPE_PRICE || remindType == TYPE_TRADER) {
            mProductNoticeInfo.dismissDialog()
        }
        super.onResume()
        // Refreshes push-way settings on every resume; the result arrives through the observer set
        // in initBind.
        viewModel?.requestPushWaySwitch()
    }

    fun showOptional(optional: Optional?) {
        // A null quote, or a position outside fragments, leaves both the display and the cached
        // selectedOptional unchanged.
        if (optional != null && ListUtils.hasIndex(fragments, currentPosition)) {
            selectedOptional = optional
            val fragment: Fragment = fragments[currentPosition]
            when (fragment) {
                is ProductNoticePriceFragment -> fragment.showPrices(optional)
                is ProductNoticeFluctuationFragment -> fragment.updateRateDisplay(optional)
                is ProductNoticeTradeAdviceFragment -> fragment.onOptionalLoaded(optional)
            }
        }
    }

    fun showNoticeData(data: SendWayQuoReminderModel?) {
        // A null value is ignored. There is no index check, so this relies on initViews having
        // filled fragments.
        if (data != null) {
            noticeData = data
            val fragment: Fragment = fragments[currentPosition]
            when (fragment) {
                is ProductNoticePriceFragment -> fragment.updateButtonsEnabled(data)
                is ProductNoticeFluctuationFragment -> fragment.updateButtonStates(data)
                is ProductNoticeTradeAdviceFragment -> fragment.updateSwitches(data)
            }
        }
    }

    companion object {
        /**
         * Values of the shared remindType, compared in initViews, onResume and onDismiss.
         */
        const val TYPE_PRICE = 0
        const val TYPE_FLOAT = 1
        const val TYPE_TRADER = 2
        /**
         * Companion-level state shared by every instance, overwritten by each factory call.
         */
        var remindType = TYPE_PRICE
        /**
         * Set only by the price and trader factories, and read only on their code paths.
         */
        lateinit var mProductNoticeInfo: ProductNoticeDialog
        fun newPriceInstance(
            quoRemindConfigListModel: QuoRemindConfigListModel,
            productNoticeUtil: ProductNoticeDialog
        ): ProductNoticeDialogFragment {
            remindType = TYPE_PRICE
            mProductNoticeInfo = productNoticeUtil
            val bundle = Bundle()
            bundle.putSerializable("quoRemindConfigListModel", quoRemindConfigListModel)
            val priceNoticeDialogFragment = ProductNoticeDialogFragment()
            priceNoticeDialogFragment.arguments = bundle
            return priceNoticeDialogFragment
        }

        /**
         * Unlike the other factories, this one leaves mProductNoticeInfo untouched, because float
         * mode never reads it.
         */
        fun newFloatInstance(
            quoRemindConfigListModel: QuoRemindConfigListModel,
            ProductNotice: ProductNotice
        ): ProductNoticeDialogFragment {
            remindType = TYPE_FLOAT
            val bundle = Bundle()
            bundle.putSerializable("ProductNotice", ProductNotice)
            bundle.putSerializable("quoRemindConfigListModel", quoRemindConfigListModel)
            val priceInstance = ProductNoticeDialogFragment()
            priceInstance.arguments = bundle
            return priceInstance
        }

        fun newTraderInstance(
            quoRemindConfigListModel: QuoRemindConfigListModel,
            ProductNotice: ProductNotice,
            productNoticeUtil: ProductNoticeDialog
        ): ProductNoticeDialogFragment {
            remindType = TYPE_TRADER
            mProductNoticeInfo = productNoticeUtil
            val bundle = Bundle()
            bundle.putSerializable("ProductNotice", ProductNotice)
            bundle.putSerializable("quoRemindConfigListModel", quoRemindConfigListModel)
            val priceInstance = ProductNoticeDialogFragment()
            priceInstance.arguments = bundle
            return priceInstance
        }
    }
}

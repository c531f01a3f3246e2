/*
 * Hosts the recharge tab. It inflates its layout, pads the root below the status bar, and puts
 * either a simple-pay page or a full cashin page into the frame_cashin container, depending on
 * TradeHelper.isRechargeSimple. The child page is kept in currentFragment and is refreshed in
 * place while its type still matches the mode; otherwise a new page replaces it. addSource
 * forwards source bundles to the child and caches non-null ones in bundleCache, so a page created
 * later starts with the same source. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.CashinHomeBinding
import app.prefs.LogUtil2

import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.event.PostEvent
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInObj
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeExtra
import com.brilaria.xtrendlite.moudle.cashin.vm.CashInViewModel
import com.brilaria.xtrendlite.moudle.notice.vm.NoviceVM
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel
import com.brilaria.xtrendlite.service.TradeHelper

import de.greenrobot.event.EventBus

class HomeCashinFragment : BaseFragment(), View.OnClickListener {
    /**
     * Recharge source label that addSource writes to the debug log.
     */
    private var source: String? = "app_tab"
    private var binding: CashinHomeBinding? = null
    var cashinViewModel: CashInViewModel? = null
    var settingViewModel: CountryListViewModel? = null
    private var noticeViewModel: NoviceVM? = null
    var cashinEntity: CashInObj? = null
    var cashinConfig: CashInRechargeExtra? = null
    var isPageResumed: Boolean = false
    /**
     * Last non-null bundle given to addSource. It is passed to newInstance each time a new child
     * page is built, so a mode switch keeps the source.
     */
    var bundleCache: Bundle? = null
    var currentFragment: BaseFragment? = null // CashinFragment or CashinSimplePayFrag

    /**
     * Starts at -1. Each onPause adds one, and onResume adds one only while the value is not 1.
     * Trace: resume gives 0, pause gives 1, resume keeps 1, pause gives 2, resume gives 3.
     */
    var pageState: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is not attached to the container, because the fragment manager attaches the
        // returned root itself.
        binding = CashinHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onClick(v: View?) {
        // Clicks are only reported to ClickTracker and trigger no navigation here.
        ClickTracker.trackClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is printed, so it cannot break the destroy callback.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so later binding?. calls do nothing until onCreateView runs
        // again.
        binding = null
    }

    /**
     * EventBus matches handlers by the onEventMainThread name and delivers these events on the
     * main thread. Both handlers take no action.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
    }

    fun onEventMainThread(event: PostEvent?) {
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        LogUtil2.error(TAG, "isVisible==$isVisible")
        // The child is found through the activity's fragment manager by container id. Only a
        // CashinFragment is told about visibility; a simple-pay page is not.
        val currentFragment = activity?.supportFragmentManager?.findFragmentById(R.id.frame_cashin)
        if (currentFragment is CashinFragment) {
            currentFragment.onFragmentVisible(isVisible)
        }
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        pageState += 1
    }

    override fun onResume() {
        super.onResume()
        // The app language is applied again on every resume, before the page is marked resumed.
        LanguageUtils2.applyLanguage(activity)
        isPageResumed = true
        if (pageState != 1) {
            pageState += 1
        }
    }

    companion object {
        const val INVITE_FRIEND = "invite_friend"
        const val RANK_ORDER = "rank_order"
        const val CASHOUT = "cashout"
        const val NEWS = "news"
        const val OPTION_TRADE = "optiontrade"
        const val RECHARGE_AFTER_CLOSE = "rechargeAfterClose"
        const val NEWBIES_EXCLUSIVE = "newbiesExclusive"
        const val PARAGRAPH_LIST = "paragraphList"
        const val MY_WALLET = "myWallet"
        const val FUNDS_RECORD = "funds_record"
        const val APP_DREAM_ACTIVITY = "app_dream_activity"
        const val INVITE_FRIENDS_DEPOSIT = "invite_friends_deposit"
        const val DEMO_DIALOG_DEPOSIT = "demo_dialog_deposit"
        const val TRADE_DEPOSIT = "trade_deposit"
        const val NEWBIE = "newbie"
        const val DEPOSIT_CONTRIBUTION_GIFT = "deposit_contribution_gift"
        const val OPEN = "open"
        const val DEPOSIT_MARKET_BANNER = "deposit_market_banner"
        const val ORDER = "order"
        const val RECHARGE_GIFT_PACK = "rechargeGiftPack"
        const val COPY = "copy"
        const val DEPOSIT_COPY_FEE_POP = "deposit_copy_fee_pop"
        const val DEAL_PRODUCT = "deal_product"
        const val COPY_REPORT_BANNER = "copy_report_banner"
        const val DEAL_HOLD = "deal_hold"
        const val OVERDUE_COPY_POP = "overdue_copy_pop"
        const val DEAL_ORDER = "deal_order"
        const val CHANNEL_COPY_FEE_POP = "channel_copy_fee_pop"
        const val ME = "me"
        const val FIRST_TAB = 1
        const val VIP = "vip"
        const val STATUS_ZERO = "0"
        const val PROFILE = "profile"
        const val STATUS_ONE = "1"
        const val ORDER_WARNING = "order_warning"
        const val STATUS_TWO = "2"
        const val FIRST_DEPOSIT_RETAIN = "first_deposit_retain"
        const val GREEN_HAND = "green_hand"
        const val FIRST_PROFIT = "first_profit"

        /**
         * Companion fields are shared by all instances and outlive any single fragment.
         */
        var handler: Handler? = null

        var flagMap: HashMap<String, Boolean> = HashMap()
        var countMap: HashMap<String, Int> = HashMap()
        var isPendingFlag = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are handled before initView, so the child page is created afterwards.
        arguments?.let {
            handleArguments(it)
        }
        initView()
        // onViewCreated can run again after onDestroyView while the instance stays registered, so
        // this check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun handleArguments(bundle: Bundle) {
    }

    private fun initView() {
        binding?.rootLayout?.let { rootLayout ->
            if (activity is BaseActivity) {
                // The top padding equals the status bar height, but only when the host is a
                // BaseActivity.
                rootLayout.setPadding(0, (activity as BaseActivity).getStatusBarHeight(), 0, 0)
            }
        }
        initCashinFragment()
    }

    private fun initCashinFragment() {
        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            val isRechargeSimple = TradeHelper.isRechargeSimple(context)
            // When the existing page already matches the mode, it only reloads its data and no
            // transaction is committed.
            if (isRechargeSimple && currentFragment is CashinSimplePayFrag) {
                (currentFragment as CashinSimplePayFrag).initPageData()
                return
            }
            if (!isRechargeSimple && currentFragment is CashinFragment) {
                (currentFragment as CashinFragment).initPageData()
                return
            }
            // Create the pay page that matches the recharge mode
            if (isRechargeSimple) {
                currentFragment = CashinSimplePayFrag.newInstance(it, bundleCache)
            } else {
                currentFragment = CashinFragment.newInstance(it, bundleCache)
            }
            // The page is placed with the activity's fragment manager, the same one
            // onFragmentVisible searches. The non-null assertion holds because one branch above
            // has just assigned currentFragment.
            transaction.replace(R.id.frame_cashin, currentFragment!!)
            transaction.commit()
        }
    }

    /**
     * Calling this after the recharge mode has flipped builds the other page type, seeded with
     * bundleCache.
     */
    fun initPageData() {
        LogUtil2.error(TAG, "initPageData")
        initCashinFragment()
    }

    // Reset the recharge source of the current page.
    fun resetSource() {
        // Both page types go back to the "app_tab" source. When no page exists yet, nothing
        // changes.
        when (val target = currentFragment) {
            is CashinFragment -> target.sourceTab = "app_tab"
            is CashinSimplePayFrag -> target.rechargeSource = "app_tab"
        }
    }

    fun addSource(bundle: Bundle?) {
        // The bundle is forwarded even when it is null, but only a non-null bundle replaces the
        // cache.
        when (val target = currentFragment) {
            is CashinFragment -> target.addSource(bundle)
            is CashinSimplePayFrag -> target.handleMainBundle(bundle)
        }
        if (bundle != null) {
            bundleCache = bundle
        }
        LogUtil2.debug(TAG, "充值来源 addSource source ：$source")
    }

    fun showWelfare() {
        // Only the full cashin page refreshes with "welfare". A simple-pay page or a missing page
        // is left as it is.
        if (currentFragment is CashinFragment) {
            (currentFragment as CashinFragment).refreshData("welfare")
        }
    }
}

/*
 * Shows a pull-to-refresh list of recharge coupons for the coupon type given in the fragment
 * arguments, loading through an activity-scoped MeViewModel and observing its couponPackages and
 * redPointGuideList LiveData. Each successful coupon load refreshes the adapter, tells the host
 * MyCouponAct whether this tab has data, and schedules a Timer task that reloads when the earliest
 * future expiry passes. Reloads are also triggered by pull gestures, the adapter's dismiss
 * callback and GiftRecordEvent from EventBus. The countdown manager is created while the views are
 * set up and is torn down in onDestroy together with the Timer.
 */
package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragCouponBinding
import app.model3.GuideRedPointModel
import app.model3.WalletActivityCreditModel
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.moudle.wallet.act.MyCouponAct
import com.brilaria.xtrendlite.moudle.wallet.adapter.WalletCouponAdapter
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class CouponRechargeFrag : BaseFragment(), PullToRefreshBase.OnRefreshListener<RecyclerView> {

    var binding: FragCouponBinding? = null
    var  recyclerView : RecyclerView? = null
    private var viewModel: MeViewModel? = null

    private lateinit var mAdapter: WalletCouponAdapter
    var countdownTimer: CountDownTimerManager? = null

    companion object {
        fun create() = CouponRechargeFrag()
    }
    private var timer: Timer? = null

    /**
     * Latest coupon list from a successful load, or null when that load returned no vouchers.
     */
    var coupons: MutableList<WalletActivityCreditModel>?  = null
    var isLoggedIn = false
    /**
     * Stays null until the first successful red-point load; initData uses the null to decide
     * whether guides still need to be requested.
     */
    var pendingItems: MutableList<GuideRedPointModel>? = null

    /**
     * Sent with every coupon load and passed to onTabStateChanged so the host activity knows which
     * tab changed.
     */
    var couponType = 1
    var page = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragCouponBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so an arguments bundle without
        // "couponType" replaces the default 1 with 0.
        arguments?.let { couponType = it.getInt("couponType") }
        isLoggedIn = TradeHelper.isRechargeSimple(context)
        setupViews()
        initData()
        // Registration is only undone in onDestroy, so the check avoids a second registration if a
        // new view is created for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setupViews() {
        // 设置空数据提示信息
        binding?.inclEmpty?.emptyImage?.setImageResource(R.drawable.me_ic_copy_tips)
        binding?.inclEmpty?.emptyTipsText?.text = resources.getString(R.string.s19_30)


        binding?.pullRefreshList?.setOnRefreshListener(this)

        binding?.pullRefreshList?.setPullRefreshEnabled(true)
        // Only pull-down is enabled; onPullUpToRefresh would reload the same coupon type anyway.
        binding?.pullRefreshList?.setPullLoadEnabled(false)
        recyclerView = binding?.pullRefreshList?.refreshableView
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Applies the margin_16dp dimension above every item, including the first.
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_16dp)
            }
        })

        mAdapter = WalletCouponAdapter(
            requireContext(),
            isLoggedIn,
            object : WalletCouponAdapter.CouponListener {
                override fun onCouponClick(obj: WalletActivityCreditModel) {
                    AnalyticsUtils.logEvent2(requireContext(), "deposit_tab_deposit_icon_click")
                    // expireDate is read as epoch milliseconds with 0 as the fallback, so a
                    // missing or unparseable date counts as expired and only shows the toast, with
                    // no navigation.
                    if (NumberUtils.parseLongOrDefault(obj.expireDate,0) < System.currentTimeMillis()) {
                        showCusToast(R.string.s9_222)
                        return
                    }

                    if (obj.type == 2){
                        AnalyticsUtils.logEvent2(context, "click_common_deposit_coupon")
                    }

                    // The source marker is appended with "&" when the link already has a query
                    // part and with "?" otherwise, so a link ending in "?a=1" becomes
                    // "?a=1&couponSource=1".
                    if (obj.link?.isNotEmpty() == true) {
                        var schameUrl ="";
                        if (obj.link?.contains("?") == true){
                            schameUrl = obj.link + "&couponSource=1"
                        }else{
                            schameUrl = obj.link + "?couponSource=1"
                        }
                        SchemeRouter.openScheme(requireActivity(), schameUrl)
                    }
                }

                override fun onDismiss() {
                    reloadCoupons()
                }
            })
        // Set before the adapter is attached so an empty list shows the tip image and text
        // configured above.
        mAdapter.emptyView = binding?.inclEmpty?.emptyLayout
        recyclerView?.adapter = mAdapter

        startCountdown()
    }

    /**
     * Reports guide type 2 only when the red-point list holds a type-2 item that is not yet
     * reported; an empty list or no type-2 item does nothing.
     */
    private fun checkRechargeStatus() {
            if (ListUtils.isNotEmpty(pendingItems)){
                val pendingRecharge = pendingItems?.find { it.getTypeValue() == 2 }
                if (pendingRecharge == null) return
                if (!pendingRecharge.isReported()){
                    viewModel?.reportGuide(2)
                }
            }
    }

    /**
     * A new countdown manager is made on each call, but an existing Timer is kept so expiry tasks
     * already scheduled on it stay pending.
     */
    private fun startCountdown(){
        countdownTimer = CountDownTimerManager.create()
        if (timer == null){
            timer = Timer()
        }
        mAdapter.setTimerIfChanged(countdownTimer)
    }

    private fun initData() {
        viewModel = ViewModelProviders.of(requireActivity()).get(MeViewModel::class.java)
        viewModel?.couponPackages?.observe(viewLifecycleOwner) { resource ->
            binding?.pullRefreshList?.onPullDownRefreshComplete()
            binding?.pullRefreshList?.onPullUpRefreshComplete()
            binding?.pullRefreshList?.setLastUpdatedLabel()
            if (resource.isSuccess) {
                val activity = getActivity() as? MyCouponAct
                if (resource.data != null && ListUtils.isNotEmpty(resource.data?.rechargeVoucherList)){
                    activity?.onTabStateChanged(couponType, true)
                    coupons = resource.data?.rechargeVoucherList?.toMutableList()
                    mAdapter.updateCoupons(coupons)
                }else{
                    coupons = null
                    activity?.onTabStateChanged(couponType, false)
                    mAdapter.updateCoupons(null)
                }
                // Runs after every successful load, including an empty one, which cancels the
                // Timer.
                scheduleExpiry(coupons)
            }
        }

        viewModel?.redPointGuideList?.observe(viewLifecycleOwner) { resource ->
            if (resource.isSuccess) {
                // Each success replaces earlier items with a fresh, non-null list, even when the
                // response is empty, so initData will not request the guides again.
                pendingItems = ArrayList()
                if (ListUtils.isNotEmpty(resource.data)){
                    resource.data?.let { pendingItems?.addAll(it) }
                }
                checkRechargeStatus()
            }
        }

        viewModel?.loadCouponPackages(couponType)
        // Guides are requested only when no red-point result has arrived yet and isLoggedIn is
        // true.
        if (pendingItems == null && isLoggedIn) {
            viewModel?.loadRedPointGuides()
        }
    }

    private fun stopCountdown(){
        // The adapter is detached from the countdown manager before its timers are cancelled.
        mAdapter.setTimerIfChanged(null)
        countdownTimer?.cancelAll()
        timer?.cancel()
        timer = null
    }

    // Reloads the list when the earliest still-valid coupon expires
    private fun scheduleExpiry(list : MutableList<WalletActivityCreditModel>?){
        if (ListUtils.isNotEmpty(list)){

            // Keeps the smallest expiry that is still in the future; with now = 1000 and expiries
            // 500, 3000 and 2000, 500 is skipped, endTime becomes 3000 and then 2000.
            var endTime: String? = null
            list?.forEach {
                if (NumberUtils.parseLongOrDefault(it.expireDate, 0) > System.currentTimeMillis()){
                    if (endTime.isNullOrEmpty()){
                        endTime = it.expireDate
                    }else{
                        if (NumberUtils.parseLongOrDefault(it.expireDate, 0) < NumberUtils.parseLongOrDefault(endTime, 0)){
                            endTime = it.expireDate
                        }
                    }
                }
            }
            val delay= NumberUtils.parseLongOrDefault(endTime, 0)

            // Positive only when some coupon expires in the future; otherwise endTime stays null
            // and parses to 0.
            if (delay > 0) {
                if (timer == null)
                    timer =  Timer()

                // 计算延迟（毫秒）
                val delay = delay - System.currentTimeMillis()
                // If the expiry passed during the scan the result is negative and nothing is
                // scheduled, since Timer.schedule rejects a negative delay.
                if (delay >= 0) {
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's background thread; tasks from earlier loads are
                            // not cancelled here, so each load with a future expiry adds one task.
                            reloadCoupons()
                        }}, delay)
                }
            }
        }else{
            // A cancelled Timer cannot accept new tasks, so it is dropped and a new one is created
            // when a later load needs it.
            timer?.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated; unregistering here stops event-driven
        // reloads for this instance.
        EventBus.getDefault().unregister(this)
        stopCountdown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later uses of binding all go through safe calls and do nothing once it is null.
        binding=null
    }

    fun reloadCoupons() {
        viewModel?.loadCouponPackages(couponType)
    }

    /**
     * Reloads the coupon list when a gift record event is posted; EventBus calls this method on
     * the main thread because of its onEventMainThread name.
     */
    fun onEventMainThread(event: GiftRecordEvent) {
        reloadCoupons()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        viewModel?.loadCouponPackages(couponType)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        viewModel?.loadCouponPackages(couponType)
    }

}

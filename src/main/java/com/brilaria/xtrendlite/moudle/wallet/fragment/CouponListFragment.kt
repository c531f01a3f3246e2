/*
 * Shows a pull-to-refresh list of coupons of one couponType, loaded through the MeViewModel shared
 * with the hosting activity. onViewCreated reads couponType, builds the list and adapter in
 * setupViews, then initData subscribes to couponPackagesSecondary. Each emission stops the refresh
 * animation, tells MyCouponAct whether this tab has data, and hands guaranteeList, or null, to the
 * adapter. Resume, both pull gestures and loadCoupons all issue the same load, so every reload
 * ends in that one observer.
 */
package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.wallet.act.MyCouponAct
import com.brilaria.xtrendlite.moudle.wallet.adapter.SafeguardCouponAdapter
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase.OnRefreshListener
import app.binding.FragCouponBinding
import app.model3.AppVoucherPackageIndexModel

class CouponListFragment : BaseFragment(), OnRefreshListener<RecyclerView> {

    companion object {
        fun newInstance(): CouponListFragment {
            return CouponListFragment()
        }
    }

    var recyclerView: RecyclerView? = null
    var binding: FragCouponBinding? = null

    /**
     * Kept only when arguments is null; newInstance attaches no arguments, so its instances keep
     * 2.
     */
    var couponType: Int = 2

    private lateinit var mAdapter: SafeguardCouponAdapter
    private var viewModel: MeViewModel? = null
    var pageIndex: Int = 1
    var isLoggedIn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragCouponBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onViewCreated, so viewModel is set by then, and each later
        // return to the fragment reloads the list.
        viewModel?.loadCouponPackagesSecondary(couponType)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getInt yields 0 when the bundle lacks "couponType", so an arguments bundle without
            // the key replaces the default 2 with 0.
            couponType = it.getInt("couponType")
        }

        // The adapter gets a copy of this value in setupViews, so it must be set before that call.
        isLoggedIn = TradeHelper.isRechargeSimple(context)

        setupViews()
        // initData must run after setupViews, because the observer calls the lateinit mAdapter,
        // which would throw if it were not yet assigned.
        initData()
    }

    private fun initData() {
        viewModel = ViewModelProviders.of(requireActivity()).get(MeViewModel::class.java)

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed,
        // matching binding being set to null.
        viewModel?.couponPackagesSecondary?.observe(viewLifecycleOwner) { response: HttpResponse<AppVoucherPackageIndexModel> ->
            binding?.pullRefreshList?.onPullDownRefreshComplete()
            binding?.pullRefreshList?.onPullUpRefreshComplete()
            binding?.pullRefreshList?.setLastUpdatedLabel()

            // 根据响应设置空视图显示
            if (response.isSuccess && response.data != null && ListUtils.isNotEmpty(response.data.guaranteeList)) {
                // 请求成功且有数据
                (activity as? MyCouponAct)?.onTabStateChanged(couponType, true)
                mAdapter.updateCoupons(response.data.guaranteeList)
            } else {
                // 请求失败或无数据
                (activity as? MyCouponAct)?.onTabStateChanged(couponType, false)
                mAdapter.updateCoupons(null)
            }
        }
    }

    private fun setupViews() {
        // 设置空视图
        binding?.inclEmpty?.emptyImage?.setImageResource(R.drawable.me_ic_copy_tips)
        binding?.inclEmpty?.emptyTipsText?.text = resources.getString(R.string.s19_30)

        binding?.pullRefreshList?.setOnRefreshListener(this)
        binding?.pullRefreshList?.setPullRefreshEnabled(true)
        binding?.pullRefreshList?.setPullLoadEnabled(false)
        recyclerView = binding?.pullRefreshList?.getRefreshableView()
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        
        // 添加间距
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the first included, gets this top gap.
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_16dp)
            }
        })
        
        val context = requireContext()
        // The adapter keeps this value from construction, so later changes to the isLoggedIn field
        // do not reach it.
        val isLoggedIn = isLoggedIn

        mAdapter = SafeguardCouponAdapter(context, isLoggedIn) { coupon ->
            if (NumberUtils.toLong(coupon.expireTime, 0L) < System.currentTimeMillis()) {
                showCusToast(R.string.s9_222)
            } else {

                // Type "1" gets tp=7 and its own event; any other type, null included, gets tp=8.
                if (coupon.type == "1") {
                    AnalyticsUtils.logEvent2(requireContext(), "protect_tab_use_icon_loss_click")
                    // Example: amount 50, sourceId 9 and sourceType 2 give guaranteeUrl followed
                    // by "?tp=7&amount=50&id=9&sourceType=2".
                    SchemeRouter.openScheme(this@CouponListFragment.context,coupon.guaranteeUrl + "?tp=7&amount=" + coupon.amount + "&id=" + coupon.sourceId + "&sourceType=" + coupon.sourceType)
                } else {
                    AnalyticsUtils.logEvent2(requireContext(), "protect_tab_use_icon_profit_click")
                    SchemeRouter.openScheme(this@CouponListFragment.context,coupon.guaranteeUrl + "?tp=8&amount=" + coupon.amount + "&id=" + coupon.sourceId + "&sourceType=" + coupon.sourceType)
                }
            }
        }
        // The adapter receives the empty layout, so the screen has an empty state when
        // updateCoupons gets null.
        mAdapter.emptyView = binding?.inclEmpty?.emptyLayout
        recyclerView?.adapter = mAdapter
    }

    /**
     * Public entry for other code to reload the list.
     */
    fun loadCoupons() {
        viewModel?.loadCouponPackagesSecondary(couponType)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        viewModel?.loadCouponPackagesSecondary(couponType)
    }

    /**
     * Pull-up loading is turned off in setupViews, but this callback issues the same full reload
     * as pull-down.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        viewModel?.loadCouponPackagesSecondary(couponType)
    }
}

/*
 * Shows a paged, pull-to-refresh history list loaded through MeViewModel. onCreate builds the
 * views and the adapter first; initData then subscribes to the history LiveData and requests page
 * 1. Pull-down resets the page counter and pull-up advances it, and each pull requests that page
 * again. Every result arrives in one observer, which closes the refresh indicators and either
 * passes the data to the adapter or reverts the page on failure.
 */
package com.brilaria.xtrendlite.moudle.wallet.act

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponUseHistoryBinding
import app.binding.TradeEmptyviewBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.wallet.adapter.CouponHistoryAdapter
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase

class CouponUseHistoryAct : BaseActivity(), PullToRefreshBase.OnRefreshListener<RecyclerView> {
    lateinit var binding: CouponUseHistoryBinding
    lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: CouponHistoryAdapter
    lateinit var emptyViewBinding: TradeEmptyviewBinding
    private var viewModel: MeViewModel? = null
    /**
     * A 1-based page shared by the pull callbacks and the observer; the observer reads it to tell
     * a first page from a later one.
     */
    var page =1
    companion object {
        /**
         * The activity starts only when a context is given, and the "source" extra is attached as
         * passed, null included.
         */
        fun start(activity: Context?,source:String?) {
            val starter = Intent(activity, CouponUseHistoryAct::class.java)
            starter.putExtra("source",source)
            activity?.startActivity(starter)

        }
    }
    private fun initData() {
        viewModel = ViewModelProviders.of(this).get(MeViewModel::class.java)
        // This single observer serves every later loadGuaranteeHistory call as well as the first.
        viewModel?.getGuaranteeHistory()?.observe(this,{
            binding.pullRefreshList.onPullDownRefreshComplete()
            binding.pullRefreshList.onPullUpRefreshComplete()
            binding.pullRefreshList.setLastUpdatedLabel()
            if (it.isSuccess) {
                // The second argument tells the adapter whether this result is page 1 rather than
                // a later page.
                mAdapter.updateCoupons(it.data,page==1)

            } else {
                // Undoes the pull-up advance so the next pull asks for the same page again. Token
                // errors are left to ErrorHandler with no toast, and other failures show errorInfo
                // or a fallback string.
                if (page > 1) page--
                if(ErrorHandler.handleTokenError(this,it.errorCode,it.errorInfo)) return@observe
                showToast(NumberUtils.orDefault(it.errorInfo,getString(R.string.s19_41)))
            }
        })
        viewModel?.loadGuaranteeHistory(page)
    }


    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        // Resetting to 1 makes the observer treat the response as the first page.
        page = 1
        viewModel?.loadGuaranteeHistory(page)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        // The page is advanced before the request; a failed load steps it back in the observer.
        val nextPage = ++page
        viewModel?.loadGuaranteeHistory(nextPage)
    }

    fun initView() {
        setTitleText(resources.getString(R.string.s9_23))
        emptyViewBinding.emptyTipsText.text= resources.getString(R.string.s19_30)
        emptyViewBinding.emptyImage.setImageResource(R.drawable.me_ic_copy_tips)
        binding.pullRefreshList.setOnRefreshListener(this)
        binding.pullRefreshList.setPullRefreshEnabled(true)
        binding.pullRefreshList.setPullLoadEnabled(true)
        recyclerView = binding.pullRefreshList.getRefreshableView() as RecyclerView
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the first included, gets a 24dp top gap.
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_24dp)
            }
        })
        mAdapter = CouponHistoryAdapter(this)
        mAdapter.emptyView = emptyViewBinding.emptyLayout
        recyclerView.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponUseHistoryBinding.inflate(layoutInflater)
        emptyViewBinding = TradeEmptyviewBinding.bind(binding.emptyView.root)
        setContentViewWithStatusBar(binding.root, true)
        // initView has to run before initData, because the observer uses mAdapter, a lateinit that
        // initView assigns.
        initView()
        initData()
    }


}

/*
 * Shows the user's bank cards in a pull-to-refresh list that reloads on every resume and on each
 * pull-down. onCreate inflates the binding, sets up the list with an empty adapter, registers one
 * observer on the view model's cards and records a page-show event. Both load paths call
 * loadCards, and that single observer applies every result. initView must run before observeData,
 * because the observer writes to the adapter, which is only assigned in initView.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.adapter.BankCardAuthListAdapter
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker
import com.brilaria.xtrendlite.moudle.profile.vm.CardListViewModel
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import app.binding.BankCardAuthListBinding

class BankCardAuthListAct : BaseActivity(), PullToRefreshBase.OnRefreshListener<RecyclerView> {
    companion object {

        /**
         * Starts the screen with no extras, which matches the empty initExtras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BankCardAuthListAct::class.java))
        }
    }

    /**
     * Assigned in initView; the cards observer reads it, so any emission before initView would
     * throw.
     */
    private lateinit var authListAdapter: BankCardAuthListAdapter

    var binding: BankCardAuthListBinding? = null
    /**
     * Created on first access with the activity as owner, so the same instance is kept across
     * configuration changes.
     */
    private val viewModel: CardListViewModel by lazy { ViewModelProvider(this)[CardListViewModel::class.java] }

    private fun initView() {
        binding?.refreshLayout?.setPullRefreshEnabled(true)
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        binding?.refreshLayout?.setPullLoadEnabled(false)
        binding?.refreshLayout?.setOnRefreshListener(this)

        val mLayoutManager =
            LinearLayoutManager(this)
        binding?.refreshLayout?.refreshableView?.layoutManager = mLayoutManager

        // Starts empty; the observer fills the adapter's dataList in place.
        authListAdapter = BankCardAuthListAdapter(ArrayList())
        binding?.refreshLayout?.refreshableView?.adapter = authListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BankCardAuthListBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(getString(R.string.s32_448))

        initExtras()
        initView()
        observeData()
        CreditCardTracker.trackListPageShow(this)
    }

    override fun onResume() {
        super.onResume()
        // viewModel is a non-null lazy value, so this block runs on every resume, including a
        // return from another screen.
        viewModel?.let {
            showLoadingDelayed()
            it.loadCards()
        }
    }

    private fun initExtras() {}

    private fun observeData() {

        // Each emission, whether from a resume or a pull-down, dismisses the loading dialog and
        // ends the refresh indicator. Rows are replaced for every successful response; an empty one clears them.
        // Otherwise the current rows stay, and errorInfo is toasted, or an empty string when it is
        // null.
        viewModel.cards.observe(this) { response ->
            dismissLoading2()
            binding?.refreshLayout?.onRefreshComplete()
            if (response != null && response.isSuccess) {
                authListAdapter.dataList?.clear()
                if (ListUtils.isNotEmpty(response.data)) {
                    authListAdapter.dataList?.addAll(response.data)
                }
                authListAdapter.notifyDataSetChanged()
            } else {
                showToast(StringUtils2.nullToEmpty(response?.errorInfo))
            }
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        // Shows no loading dialog; the pull indicator stays until the observer calls
        // onRefreshComplete.
        viewModel.loadCards()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
    }
}

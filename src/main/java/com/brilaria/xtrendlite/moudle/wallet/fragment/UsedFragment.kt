package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragMyWalletDetailBinding
import app.credit.CreditUsageRecord
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletDetailAct
import com.brilaria.xtrendlite.moudle.wallet.adapter.UsedHistoryAdapter
import com.brilaria.xtrendlite.moudle.wallet.vm.VoucherViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Tab 1 of the wallet detail page: the credit used, 20 a page. The host's pull-down refresh
 * sets page back to 1 and asks viewModel for it; scrolling to the end loads the next page.
 */
class UsedFragment : BaseFragment() {

    @JvmField
    var page = 1

    @JvmField
    var viewModel: VoucherViewModel? = null

    private var binding: FragMyWalletDetailBinding? = null
    private val items: MutableList<CreditUsageRecord> = ArrayList()
    private var adapter: UsedHistoryAdapter? = null
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragMyWalletDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        adapter = UsedHistoryAdapter(context, items)
        binding?.pullRefreshList?.let { list ->
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            list.setEnableLoadMore(true)
            list.setOnLoadMoreListener {
                loadingMore = true
                viewModel?.loadUsedHistory(page + 1)
            }
        }
        binding?.textEmptytips?.text = getString(R.string.s19_30)
        viewModel = ViewModelProviders.of(this).get(VoucherViewModel::class.java)
        viewModel?.usedHistory?.observe(viewLifecycleOwner) { response -> onHistory(response) }
        // The first tab is told it is visible before its view exists; its first page loads here.
        if (getFragmentVisibleStatus() && !loaded) {
            loadFirstPage()
        }
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        if (visible && !loaded && viewModel != null) {
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        loaded = true
        page = 1
        viewModel?.loadUsedHistory(page)
    }

    private fun onHistory(response: HttpResponse<List<CreditUsageRecord>>) {
        (activity as? MyWalletDetailAct)?.pullRefreshView?.onRefreshComplete()
        val list = binding?.pullRefreshList ?: return
        list.finishLoadMore()
        // A response to a load-more request adds the next page; any other response is the page
        // the host or loadFirstPage has just set (page 1) and replaces the rows.
        val appending = loadingMore
        loadingMore = false
        if (!response.isSuccess) {
            showCusToast(response.errorInfo)
            return
        }
        val data = response.data
        if (appending) {
            if (!data.isNullOrEmpty()) {
                page++
                adapter?.updateItems(data, false)
            }
        } else {
            items.clear()
            adapter?.updateItems(data, false)
            adapter?.notifyDataSetChanged()
        }
        // A short page means there is nothing more to load.
        list.setEnableLoadMore(data != null && data.size >= PAGE_SIZE)
        val empty = items.isEmpty()
        binding?.emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        binding?.imgEmptysource?.visibility = if (empty) View.VISIBLE else View.GONE
        binding?.textEmptytips?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private var loadingMore = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

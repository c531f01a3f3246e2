/*
 * Shows the user's guess history as a paged list with pull-to-refresh. onCreate inflates the
 * binding, wires the refresh view and adapter in initView, registers the history observer, and
 * then requests page 1. Pull-down resets page to 1 and sets refreshing to true; pull-up keeps the
 * current page and sets refreshing to false. Every response arriving on viewModel.historyData is
 * handed to the adapter along with that flag, and each non-empty successful response advances
 * page.
 */
package com.brilaria.eight.moudle.guess

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.guess.GuessHistoryObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.eight.moudle.guess.vm.GuessVM
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.guess.adapter.GuessListAdapter
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.rynatsa.xtrendlite.R
import app.binding.ActGuessHistoryBinding

class GuessHistoryActivity : BaseActivity(), PullToRefreshBase.OnRefreshListener<RecyclerView>,
    View.OnClickListener {
    /**
     * Passed as the second argument of adapter.setItems. It is true after a pull-down, false after
     * a pull-up, and false for the first load.
     */
    private var refreshing: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var adapter: GuessListAdapter? = null
    companion object {
        val tag: String = GuessHistoryActivity::class.java.simpleName
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, GuessHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
    var binding:ActGuessHistoryBinding?=null
    /**
     * Next page to request, sent as a string. Example: after page 1 comes back with items, page
     * becomes 2, so the next pull-up requests "2".
     */
    var page = 1
    private fun initView(){
        setTitle(resources.getString(R.string.s8_17))
        binding?.rvGuessHistory?.setPullLoadEnabled(true)
        binding?.rvGuessHistory?.setOnRefreshListener(this);
        // The pull-to-refresh wrapper holds the RecyclerView that actually receives the layout
        // manager and adapter.
        recyclerView = binding?.rvGuessHistory?.refreshableView as RecyclerView?
        ViewUtils2.setupRefreshView(binding?.rvGuessHistory)
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL;
        recyclerView?.layoutManager=manager
        adapter = GuessListAdapter(this)
        recyclerView?.adapter = adapter
    }
    /**
     * Created on first access, during observeHistory in onCreate, and scoped to this activity.
     */
    val viewModel: GuessVM by lazy {
        ViewModelProviders.of(this).get(GuessVM::class.java)
    }
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        page = 1
        refreshing = true
        viewModel.requestGuessHistory(page.toString())
    }

    /**
     * page is not changed here because the observer already advanced it past the last loaded page.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        refreshing = false
        viewModel.requestGuessHistory(page.toString())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActGuessHistoryBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        initView()
        observeHistory()
        viewModel.requestGuessHistory(page.toString())
    }
    override fun initGobackListener() {
        super.initGobackListener()
    }
    private fun observeHistory() {
        // The observer is bound to this activity's lifecycle.
        viewModel.historyData.observe(this, object :Observer<HttpResponse<MutableList<GuessHistoryObj>>>{
            override fun onChanged(t: HttpResponse<MutableList<GuessHistoryObj>>) {
                // Both indicators are closed on every response, success or failure, because either
                // gesture may have started the request.
                binding?.rvGuessHistory?.onRefreshComplete()
                binding?.rvGuessHistory?.onLoadComplete()
                if(t.isSuccess&&t.data!=null){
                    // empty first page: show the placeholder and clear the list
                    if (ListUtils.isEmpty(t.data)&&page==1){
                        binding?.llEmptyGuessHistory?.visibility = View.VISIBLE
                        adapter?.setItems(t.data,refreshing)
                    }else{
                        binding?.llEmptyGuessHistory?.visibility = View.GONE
                    }
                    // Only non-empty pages advance page. An empty response leaves it unchanged, so
                    // the next pull-up asks for the same page again.
                    if (!ListUtils.isEmpty(t.data)) {
                        adapter?.setItems(t.data,refreshing)
                        page++
                    }
                }else{
                    // Failed or data-less responses show the server's errorInfo as a toast.
                    if (ErrorHandler.isSessionInvalid(t.errorCode)) {
                        showToast(t.errorInfo)
                    }else{
                        showToast(t.errorInfo)
                    }
                }
            }

        })
    }



    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }
}

/*
 * Screen for reordering the column titles of a trade order list by dragging rows, then saving that
 * order. onCreate reads the headType and source extras before observeViewModel runs, because the
 * first title request uses headType. The header response fills the adapter and keeps the default
 * titles for reset. Each drag or reset rebuilds a comma-joined key string in updateSelectedKeys,
 * and confirm sends it to the view model. A successful save recomputes widths, posts a PageTitle
 * event and closes the screen.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.kchart.adapter.move.MyIndexItemTouchHelperCallback
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener
import com.brilaria.xtrendlite.moudle.trade.order.adapter.IndexManageAdapter
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils
import com.brilaria.xtrendlite.moudle.trade.vm.TradeOrderVm
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import counter.PageTitle
import app.binding.TradeHoldTitlesBinding
import de.greenrobot.event.EventBus
import model.TitleIndexItemObj

class TradeHoldTitlesManagerAct : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TradeHoldTitlesBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        // The extras must be read here, before observeViewModel, because requestTradeOrderTitles
        // is sent with the current headType.
        if (intent.hasExtra("headType")) {
            headType = intent.getStringExtra("headType")
        }
        if (intent.hasExtra("source")) {
            source = intent.getStringExtra("source")
        }
        setTitleText(getString(R.string.trade_edit_titles))
        observeViewModel()
        initData()
        binding?.btnConfirm?.setOnClickListener {
            // "2" marks pending orders, per the field comment, and logs a fixed event name; any
            // other type appends source to the event name instead.
            if ("2" == headType) {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_confirm_edit_header_order_pending")
            } else {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_confirm_edit_header_" + source)
            }
            // selectedKeys stays null until a drag or a reset rebuilds it, so confirming with no
            // change just closes without a save request.
            if (selectedKeys.isNullOrEmpty()) {
                finish()
            } else {
                selectedKeys?.let {
                    orderVm?.modifyTradeOrderTitles(headType ?: "1", it)
                }
            }
        }

        binding?.ivDescClose?.setOnClickListener {
            if ("2" == headType) {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_close_edit_header_bubble_order_pending")
            } else {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_close_edit_header_bubble_" + source)
            }
            // The key includes the user id, so closing the bubble hides it only for this user; the
            // header observer checks the same key before showing it.
            AppPrefs.putBoolean("key_trade_order_modify_title_sort" + TradeHelper.getUserId4(this@TradeHoldTitlesManagerAct), true)
            binding?.layoutDesc?.visibility = View.GONE
        }

        binding?.btnReset?.setOnClickListener {
            // This is cleared first so that, when there are no defaults or no adapter, confirm
            // closes without saving instead of sending an older order.
            selectedKeys = null
            if ("2" == headType) {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_resert_edit_header_order_pending")
            } else {
                AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_resert_edit_header_" + source)
            }
            if (!defaultTitles.isNullOrEmpty() && indexAdapter != null) {
                // The adapter gets its own list holding the default titles rather than the stored
                // defaultTitles list itself.
                val lm = ArrayList<TitleIndexItemObj>()

                lm.addAll(defaultTitles!!)

                indexAdapter?.setListData(lm, binding?.rvTitleIndex)
                // A reset counts as a change: the keys are rebuilt from the defaults, so confirm
                // saves the default order.
                updateSelectedKeys()
            }
        }

        if ("2" == headType) {
            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "show_edit_header_order_pending")
        } else {
            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "show_edit_header_" + source)
        }
    }

    override fun onBackAction() {
        if ("2" == headType) {
            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_back_edit_header_order_pending")
        } else {
            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "click_back_edit_header_" + source)
        }
        super.onBackAction()
    }


    private val pendingHeadType = 2
    private var source: String? = ""
    private var headType: String? = "1" //1:持仓 ，2：挂单
    /**
     * Taken from the header response and read only by reset; sortedTitles holds the last order
     * captured by updateSelectedKeys and is used for widths after a save.
     */
    private var defaultTitles: List<TitleIndexItemObj>? = null
    private var sortedTitles: List<TitleIndexItemObj>? = null
    private fun observeViewModel() {
        orderVm = ViewModelProviders.of(this).get(TradeOrderVm::class.java)
        orderVm?.header?.observe(this) { response ->
            if (response.isSuccess && response.data != null) {
                // Kept even when headers is empty, so reset can still work.
                defaultTitles = response.data!!.defaultHeaders
                if (ListUtils.isNotEmpty(response.data!!.headers)) {
                    // headType is replaced by the server's type, which then drives the width flag,
                    // the analytics names, the save request and the posted event.
                    headType = response.data!!.type
                    // The flag passed is whether the type is "1" (hold, per the field comment).
                    OrderTitleValueShowUtils.updateTitleWidths(this@TradeHoldTitlesManagerAct, "1" == headType, response.data!!.headers.toMutableList())
                    indexAdapter?.setListData(response.data!!.headers, binding?.rvTitleIndex)
                    if (AppPrefs.getBoolean("key_trade_order_modify_title_sort" + TradeHelper.getUserId4(this@TradeHoldTitlesManagerAct), false)) {
                        binding?.layoutDesc?.visibility = View.GONE
                    } else {
                        if ("2" == headType) {
                            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "show_edit_header_bubble_order_pending")
                        } else {
                            AnalyticsUtils.logEvent2(this@TradeHoldTitlesManagerAct, "show_edit_header_bubble_" + source)
                        }
                        binding?.layoutDesc?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Only a successful save closes the screen; on failure it stays open. sortedTitles can
        // still be null here if nothing was captured.
        orderVm?.titles?.observe(this) {
            if (it.isSuccess) {
                OrderTitleValueShowUtils.updateTitleWidths(this@TradeHoldTitlesManagerAct, "1" == headType, sortedTitles?.toMutableList())
                EventBus.getDefault().post(PageTitle(headType ?: "1", source))
                finish()
            }
        }

        // The request is sent only after both observers are registered, so its response is
        // handled.
        orderVm?.requestTradeOrderTitles(headType ?: "1")
    }

    var indexAdapter: IndexManageAdapter? = null

    private fun initData() {
        // The adapter starts empty and is filled by the header observer. The drag listener reads
        // itemTouchHelper only when a drag starts, by which time it has been set below.
        indexAdapter = IndexManageAdapter(ArrayList(), object : OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
                // A null view holder throws here.
                itemTouchHelper?.startDrag(viewHolder!!)
            }
        }, object : IndexManageAdapter.TargetMoveListener {
            // The adapter calls this after each move, so the saved key string always follows the
            // visible order.
            override fun targetMove() {
                updateSelectedKeys()
            }
        })
        binding?.rvTitleIndex?.layoutManager = LinearLayoutManager(this)
        binding?.rvTitleIndex?.adapter = indexAdapter
        val callback = MyIndexItemTouchHelperCallback(indexAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding?.rvTitleIndex)
    }


    // Joins the keys of the adapter's current title order into a comma-separated string
    fun updateSelectedKeys() {
        // An empty list is skipped, which also keeps the substring end below from becoming -1.
        if (ListUtils.isNotEmpty(indexAdapter?.dataList)) {
            val selectString = StringBuilder()
            sortedTitles = indexAdapter?.dataList
            sortedTitles?.let {
                for (e in it) {
                    selectString.append("${e.key}" + ",")
                }
            }
            // Keys "a", "b", "c" build "a,b,c,", and dropping the last character gives "a,b,c".
            selectedKeys = selectString.substring(0, selectString.length - 1)
        }
    }

    /**
     * Null until the first drag or reset; this is the value sent on confirm.
     */
    private var selectedKeys: String? = null
    var binding: TradeHoldTitlesBinding? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var orderVm: TradeOrderVm? = null

    companion object {
        /**
         * A null context is ignored and nothing starts.
         */
        fun start(context: Context?, headType: String, source: String) {
            if (null != context) {
                val intent = Intent(context, TradeHoldTitlesManagerAct::class.java)
                intent.putExtra("headType", headType)
                intent.putExtra("source", source)
                context.startActivity(intent)
            }
        }
    }
}

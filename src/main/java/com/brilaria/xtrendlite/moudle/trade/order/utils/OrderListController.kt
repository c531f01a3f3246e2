/*
 * Wraps a LossCloseReasonDetailAdapter for a list inside a nested horizontal scroll view.
 * setupList builds the adapter from the top activity's user id and trading mode and attaches it.
 * After that, submitItems and getItems pass straight through to it. Until setupList has found a
 * BaseActivity on top, adapter stays null, so submitItems does nothing and getItems returns null.
 */
package com.brilaria.xtrendlite.moudle.trade.order.utils

import android.view.View
import android.widget.TextView
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord
import com.brilaria.xtrendlite.moudle.trade.order.adapter.LossCloseReasonDetailAdapter
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv
import model.LossCloseDetailHoldObj

class OrderListController {
        private var adapter: LossCloseReasonDetailAdapter? = null
        private var label: String = ""
        var type: String? = PingRecord.updateAction
        var lossCallback: OrderDetailDialog? = null
        var resultCallback: ResultCallback? = null

        fun setupList(recycleView: RecycleViewNestHSv?, nestScrollView: RVNestHorizontalScrollView?, arrowTv: TextView?, nestScrollLayout: View?) {
            var context = BaseActivity.getTopValidActivity()
            if (context is BaseActivity) {
                // The scroll view is given the list here, and the adapter is pointed back at the
                // scroll view, so each side holds a link to the other.
                nestScrollView?.setRecycleView(recycleView)
                val userId = TradeHelper.getUserId4(context)
                val isTradition = TradeHelper.isTraditionMode(context)
                // The same tradition-mode flag hides the arrow and is also passed to the adapter,
                // so the two always agree.
                if (isTradition) {
                    arrowTv?.visibility = View.GONE
                } else {
                    arrowTv?.visibility = View.VISIBLE
                }
                adapter = LossCloseReasonDetailAdapter(recycleView, userId, isTradition)
                adapter?.nestScrollView = nestScrollView
                recycleView?.adapter = adapter
            }
        }

        fun submitItems(items: List<LossCloseDetailHoldObj>?) {
            adapter?.submitList(items)
        }

        fun getItems(): List<LossCloseDetailHoldObj>? {
            return adapter?.getCurrentList()
        }

        interface ResultCallback {
            fun onResult(hasSelected: Long?)
        }
    }

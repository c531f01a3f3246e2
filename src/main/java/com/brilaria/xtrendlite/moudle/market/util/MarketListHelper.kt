/*
 * Gates market-list actions behind login, turns one product into a price-sorted list with one
 * entry per spec, and scrolls a RecyclerView so the item at a given position has a neighbour in
 * view. The scroll path runs in two posted steps. logVisibleItems defers to logScrollState, which
 * reads the first and last visible positions and then posts scrollToAdjacentItem with them. The
 * object keeps no state apart from its log tag.
 */
package com.brilaria.xtrendlite.moudle.market.util

import android.app.Activity
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.prefs.SpUtils

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.TradeDialogs
import com.brilaria.xtrendlite.trade.entity.TradeProduct

object MarketListHelper {

    /**
     * Log tag used by the scroll-logging methods below.
     */
    val tagName: String = this::class.java.simpleName

    /**
     * Returns true only when a user is stored and TradeHelper.isAllowed passes. Otherwise it shows
     * a dialog or hands off, and returns false, so callers should stop the action on false.
     */
    fun ensureLoggedIn(activity: BaseActivity?, event: LoginTokenCallbackEvent?): Boolean {
        ///----未登录
        if (!UserInfoDao(activity).hasUser()) {
            // This analytics event is logged even when activity is null, in which case no dialog
            // appears.
            AnalyticsUtils.logEvent2(activity,"show_market_list_login_dialog")
            activity?.let { acy ->
                val hintText: String = acy.getString(R.string.s42_112)
                val cancelText: String = acy.getString(R.string.s1_1)
                // The cancel button only closes the dialog and logs. The confirm button opens
                // LoginActivity, stores "register_market" under "key_register_source", logs, then
                // closes.
                TradeDialogs.showDeleteDialogDefault(acy,
                    null,
                    hintText,
                    "",
                    cancelText,
                    { di, _ ->
                        di.dismiss()
                        AnalyticsUtils.logEvent2(acy,"close_login_market_list")
                    },
                    {
                            di, _ ->
                        LoginActivity.launch(acy)
                        SpUtils.putString(acy,"key_register_source","register_market")
                        AnalyticsUtils.logEvent2(acy,"click_login_market_list")
                        di.dismiss()
                    }
                )
            }
            return false
        }

        ////----token已失效
        if (!TradeHelper.isAllowed(activity)) {
            // The event is passed unchanged to DialogUtils.handleTokenExpired, which decides the
            // response.
            DialogUtils.handleTokenExpired(activity, null, null, null, event)
            return false
        }
        return true
    }

    fun isOptionalEnabled(context: Activity, optional: TradeProduct):Boolean{
        return false
    }

    /**
     * Clones the product once per spec and applies that spec to the clone. Clones that come back
     * null are dropped. The rest are sorted by ascending price, so clones whose prices read "12.5"
     * and "9" come out as "9" then "12.5". A null product or empty specs yields an empty list,
     * never null.
     */
    fun expandProductSpecs(product: TradeProduct?): MutableList<TradeProduct>? {
        if (product?.specs != null && product.specs!!.size > 0) {
            val list: MutableList<TradeProduct> = ArrayList()
            for (spec in product.specs!!) {
                val productTemp: TradeProduct? = product.clone()
                if (productTemp != null) {
                    productTemp.setSpecIndexToProduct(spec)
                    list.add(productTemp)
                }
            }
            list.sortWith { t0: TradeProduct, t1: TradeProduct -> compareByPrice(t0, t1) }
            return list
        } else {
            return java.util.ArrayList<TradeProduct>()
        }
    }

    /**
     * Parses both prices as doubles. If either is null or cannot be parsed, the pair counts as
     * equal (0).
     */
    private fun compareByPrice(t0: TradeProduct, t1: TradeProduct): Int {
        var price1 = 0.0
        var price2 = 0.0
        try {
            price1 = t0.price!!.toDouble()
            price2 = t1.price!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        return price1.compareTo(price2)
    }

    /**
     * The work is posted, so it runs on a later main-thread turn, after pending layout. A null
     * view does nothing.
     */
    fun logVisibleItems(rv: RecyclerView?, pos: Int, msg:String) {
        if(rv != null){
            rv.post {
                logScrollState(rv, msg, pos)
            }
        }
    }

    private fun logScrollState(rv: RecyclerView?, msg:String, pos: Int) {
        val layoutManager = rv?.layoutManager
        // Only LinearLayoutManager is handled; any other layout manager makes this a no-op.
        if (layoutManager is LinearLayoutManager) {
            val lm = layoutManager as LinearLayoutManager
            val firstPos = lm.findFirstVisibleItemPosition()
            val lastPos = lm.findLastVisibleItemPosition()
            Log.d(tagName, "$msg 第一个：$firstPos  最后一个：$lastPos  当前:$pos")
            // The scroll is posted again rather than run inline.
            rv?.post {
                scrollToAdjacentItem(lastPos, firstPos, rv, pos,msg)
            }
        }
    }

    /**
     * Moves the target away from the edge of the visible range. With first 3 and last 8, pos 4
     * scrolls to 3, pos 7 scrolls to 8, and pos 5 or 6 does nothing.
     */
    private fun scrollToAdjacentItem(lastPAy: Int, firstPAy: Int, rv: RecyclerView?, pos: Int, msg:String){
        // With at most three visible items (for example first 3, last 5), there is no room to show
        // a neighbour.
        if((lastPAy - firstPAy) <= 2){
            // few items visible: scroll straight to the target
            rv?.smoothScrollToPosition(pos)
        }
        else if ((pos - firstPAy)<= 1) {//靠近首个可见项时滑动到上一个
            val n = pos - 1
            // Clamped so that pos 0 scrolls to 0, not -1.
            rv?.smoothScrollToPosition(Math.max(0, n))
            Log.w(tagName, "$msg 移动到上一个：" + Math.max(0, n))
        }
        else if ((lastPAy - pos) <= 1) {//靠近最后可见项时滑动到下一个
            val n = pos + 1
            rv?.smoothScrollToPosition(n)
            Log.i(tagName, "$msg 移动到下一个：$n")
        }
    }

}

/*
 * Lays out a table of orders as horizontal LinearLayout rows: one header row of column titles,
 * plus one value row per held order (TradeOrder) or pending order (OrderDetail). The column list
 * is parsed from JSON in AppPrefs into object-level state. It is parsed again only when the stored
 * string changes, and a built-in default list is used when it is absent or empty. setHoldHeadTitle
 * and setPendHeadTitle walk the columns and hand each one to a per-key formatter. The formatter
 * calls an addField helper that keeps the existing child at that index when its view shape
 * matches, and otherwise swaps in a view from one of four pools that recycleView refills.
 * updateHoldTitleWidths and updateTitleWidths measure text and write column widths back to prefs,
 * and later header and row builds read them as minimum widths.
 */
package com.brilaria.xtrendlite.moudle.trade.order.utils

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pools
import androidx.core.view.setPadding
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rynatsa.xtrendlite.R
import com.brilaria.utilcode.util.DensityUtils
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeHoldTitlesManagerAct
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradeOrder
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview
import model.OrderDetail
import model.TitleIndexItemObj

/**
 * A singleton, so the pools and title caches below are shared by every list and screen that draws
 * order rows. Views and Pools.SimplePool are not thread-safe, so every call belongs on the main
 * thread.
 */
object OrderTitleValueShowUtils {

    const val TAG = "OrderTitleValueShowUtils"

    /**
     * Each pool holds up to its capacity of detached views of one shape. Releasing into a full
     * pool returns false and the view is dropped. SimplePool.release throws if the same instance
     * is already pooled, so a view must be recycled at most once per removal.
     */
    private val frameImagePool = Pools.SimplePool<FrameLayout>(12)
    /**
     * Holds plain single-line TextViews, the most common cell type, hence the larger capacity.
     */
    private val textViewPool = Pools.SimplePool<TextView>(40)
    /**
     * Holds text-plus-icon click cells; shape is LinearLayout with a TextView then an ImageView.
     */
    private val linearLayoutPool = Pools.SimplePool<LinearLayout>(12)
    /**
     * Holds profit/loss cells; shape is LinearLayout with a TextView then a StrikeThruTextview.
     */
    private val linearLayoutCreditPool = Pools.SimplePool<LinearLayout>(12)

    /**
     * Column lists currently in use for held and pending tables; null until the first header/row
     * build or a setter call.
     */
    private var holdTitles: MutableList<TitleIndexItemObj>? = null
    private var pendTitles: MutableList<TitleIndexItemObj>? = null
    /**
     * The last prefs JSON that was parsed into holdTitles/pendTitles; comparing against it avoids
     * a Gson parse on every row bind.
     */
    private var cachedHoldJson: String? = null
    private var cachedPendJson: String? = null

    /**
     * 获取动态缓存
     */
    fun getHoldFieldCache(): MutableList<TitleIndexItemObj>? {
        // Returns the same list instance held here, not a copy, so edits by the caller change what
        // later rows draw.
        return holdTitles
    }

    fun getPendFieldCache(): MutableList<TitleIndexItemObj>? {
        return pendTitles
    }

    /**
     * Replaces the held-order columns. If the prefs JSON later differs from cachedHoldJson,
     * setHoldHeadTitle overwrites this list. Passing null or an empty list makes the next build
     * fall back to the defaults.
     */
    fun setHoldFieldCache(list: MutableList<TitleIndexItemObj>?) {
        holdTitles = list
    }

    fun setPendFieldCache(list: MutableList<TitleIndexItemObj>?) {
        pendTitles = list
    }

    /**
     * 创建默认缓存
     */
    private fun buildTitleList(context: Context?, isHoldOrders: Boolean): MutableList<TitleIndexItemObj> {
        // The default column set used when prefs hold no usable list. Each entry gets its key, its
        // localized title, its position as a string ("0", "1", …) and a minimum width. The width
        // is the title's measured pixel width plus the margin_0dp dimension. With a null context
        // an empty list is returned, and callers then draw nothing.
        val items = mutableListOf<TitleIndexItemObj>()
        context ?: return items
        // Held orders get eleven default columns, positions "0" through "10". Only the keys listed
        // here appear until the user edits the columns, even though the formatters handle more
        // keys.
        if (isHoldOrders) {
            var memoStr = context.resources.getString(R.string.s6_211)
            var minWidthValue = measureTextWidth(context.resources.getString(R.string.s6_211)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("type", memoStr, "0", minWidthValue))//持仓单
            memoStr = context.resources.getString(R.string.s5_380)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s5_380)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("orderNumber", memoStr, "1", minWidthValue))//仓位号
            memoStr = context.resources.getString(R.string.s7_85)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s7_85)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("plAmount", memoStr, "2", minWidthValue))//盈亏
            memoStr = context.resources.getString(R.string.s7_51)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s7_51)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("changePoint", memoStr, "3", minWidthValue))//浮动点

            memoStr = context.resources.getString(R.string.s6_214)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s6_214)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("createPrice", memoStr, "4", minWidthValue))//开仓价
            memoStr = context.resources.getString(R.string.s7_10)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s7_10)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("createTime", memoStr, "5", minWidthValue))//开仓日期
            memoStr = context.resources.getString(R.string.s8_68)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s8_68)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("stopProfit", memoStr, "6", minWidthValue))//止盈
            memoStr = context.resources.getString(R.string.s8_67)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s8_67)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("stopLoss", memoStr, "7", minWidthValue))//止损

            memoStr = context.resources.getString(R.string.s7_14)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s7_14)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("isDeferred", memoStr, "8", minWidthValue))//是否延期
            memoStr = context.resources.getString(R.string.s28_32)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s28_32)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("deferred", memoStr, "9", minWidthValue))//展期费
            memoStr = context.resources.getString(R.string.s11_214)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s11_214)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("orderNum", memoStr, "10", minWidthValue))//持仓手数
        } else {
            var memoStr = context.resources.getString(R.string.s6_211)
            var minWidthValue = measureTextWidth(context.resources.getString(R.string.s6_211)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("type", memoStr, "0", minWidthValue))//持仓单
            memoStr = context.resources.getString(R.string.s5_380)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s5_380)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("orderNumber", memoStr, "1", minWidthValue))//仓位号
            memoStr = context.resources.getString(R.string.s29_2)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s29_2)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("entrustPrice", memoStr, "2", minWidthValue))//委托价
            memoStr = context.resources.getString(R.string.s8_65)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s8_65)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("offset", memoStr, "3", minWidthValue))//偏移量
            memoStr = context.resources.getString(R.string.s8_68)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s8_68)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("stopProfitPoint", memoStr, "4", minWidthValue))//止盈
            memoStr = context.resources.getString(R.string.s8_67)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s8_67)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("stopLossPoint", memoStr, "5", minWidthValue))//止损
            memoStr = context.resources.getString(R.string.s30_11)
            minWidthValue = measureTextWidth(context.resources.getString(R.string.s30_11)) + context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            items.add(TitleIndexItemObj("expireTime", memoStr, "6", minWidthValue))//挂单到期时间
        }

        // The defaults are returned but not written to prefs, so the prefs-based width update in
        // updateHoldTitleWidths has nothing to work on until a list has been saved.
        return items
    }

    /**
     * Supplies a FrameLayout whose only child is an ImageView, for the order-direction icon. A new
     * one gets LinearLayout params because its parent is always the row LinearLayout. A pooled one
     * only has its width reset; its image is still the previous one until addFieldImageView sets
     * it.
     */
    private fun obtainFrameImageLayout(context: Context, minWidth: Int = -1): FrameLayout {
        var layout = frameImagePool.acquire()
        if (layout == null) {
            layout = FrameLayout(context)
            val layoutParams = LinearLayout.LayoutParams(resolveFieldWidth(context, minWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.layoutParams = layoutParams
            val imageView = ImageView(context)
            val imgl = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imgl.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen.margin_0dp), 0)
            imgl.gravity = Gravity.CENTER_VERTICAL
            imageView.layoutParams = imgl
            layout.addView(imageView)
        } else {
            val layoutParams = layout.layoutParams
            // Pooled views always carry the params assigned at creation, so layoutParams is
            // non-null here.
            layoutParams.width = resolveFieldWidth(context, minWidth)
            layout.layoutParams = layoutParams
        }
        return layout
    }

    /**
     * Supplies a tappable cell: text followed by an icon, with the listener on the whole
     * LinearLayout so taps on text or icon both fire. A new cell is built with 16sp left-gravity
     * text and a 4dp gap before the icon. A pooled cell has its width, text colour, icon and
     * listener replaced; the caller sets the text.
     */
    private fun obtainClickLinearLayout(context: Context, textColor: Int, imageRes: Int, minWidth: Int = -1, clickListener: View.OnClickListener): LinearLayout {
        var child = linearLayoutPool.acquire()
        if (child == null) {
            child = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(resolveFieldWidth(context, minWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            child.layoutParams = layoutParams
            child.orientation = LinearLayout.HORIZONTAL
            child.gravity = Gravity.CENTER_VERTICAL
            val textView = TextView(context)
            val imgl = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(0, 0, 0, 0)
            textView.layoutParams = imgl
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.gravity = Gravity.LEFT
            textView.setTextColor(context.resources.getColor(textColor))
            child.addView(textView)
            val imageView = ImageView(context)
            val imgl1 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imgl1.setMargins(context.resources.getDimensionPixelOffset(R.dimen.margin_4dp), 0, 0, 0)
            imgl1.gravity = Gravity.CENTER_VERTICAL
            imageView.layoutParams = imgl1
            imageView.setImageResource(imageRes)
            child.addView(imageView)
            // The listener captures a specific order and row index, so it must be replaced
            // whenever the cell is reused, as the reuse branch below does.
            child.setOnClickListener(clickListener)
        } else {
            val layoutParams = child.layoutParams
            layoutParams.width = resolveFieldWidth(context, minWidth)
            child.layoutParams = layoutParams
            val textView = child.getChildAt(0) as TextView
            textView.setTextColor(context.resources.getColor(textColor))
            val imageView = child.getChildAt(1) as ImageView
            imageView.setImageResource(imageRes)
            child.setOnClickListener(clickListener)
        }
        return child
    }

    /**
     * Supplies the profit/loss cell: a main TextView and a smaller StrikeThruTextview beside it.
     * The second view carries a crossed-out amount. Text size and gravity follow isNormal2Pend and
     * gravity only when the cell is created. A pooled cell only has its width reset, and
     * addFieldCreditTextView sets size, colour, text and visibility.
     */
    private fun obtainCreditLinearLayout(context: Context, textColor: Int, minWidth: Int = -1, gravity: Int = Gravity.LEFT, isNormal2Pend: Boolean = false): LinearLayout {
        var child = linearLayoutCreditPool.acquire()
        if (child == null) {
            child = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(resolveFieldWidth(context, minWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            child.layoutParams = layoutParams
            child.orientation = LinearLayout.HORIZONTAL

            val titleview = TextView(context)
            val imgl = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleview.setPadding(0, 0, 0, 0)
            titleview.layoutParams = imgl
            // isNormal2Pend picks the 14sp header size; value cells use 16sp. The same split is
            // used by every cell factory and addField helper here.
            if (isNormal2Pend) {
                titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            titleview.gravity = gravity
            titleview.setTextColor(context.resources.getColor(textColor))
            child.addView(titleview)

            val strikethruview = StrikeThruTextview(context)
            val imgl2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            strikethruview.setPadding(context.resources.getDimensionPixelOffset(R.dimen.margin_8dp), 0, 0, 0)
            strikethruview.layoutParams = imgl2
            strikethruview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            strikethruview.setTextColor(ContextCompat.getColor(context, R.color.color_opt_lt_50))
            strikethruview.setLineColor(R.color.color_809096BB_or_8084888E)
            strikethruview.setPadding(context.resources.getDimensionPixelSize(R.dimen.margin_2dp))
            child.addView(strikethruview)
        } else {
            val layoutParams = child.layoutParams
            layoutParams.width = resolveFieldWidth(context, minWidth)
            child.layoutParams = layoutParams
        }
        return child
    }

    /**
     * Supplies a single-line TextView cell; maxLines = 1 keeps every row the same height. A pooled
     * view has its width, zero padding and text size reset. Colour and text are set by
     * addFieldTextView afterwards.
     */
    private fun obtainTextView(context: Context, minWidth: Int = -1, gravity: Int = Gravity.LEFT, isNormal2Pend: Boolean = false): TextView {
        var child = textViewPool.acquire()
        if (child == null) {
            child = TextView(context)
            val textViewParams = LinearLayout.LayoutParams(resolveFieldWidth(context, minWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            child.setPadding(0, 0, 0, 0)
            child.layoutParams = textViewParams
            child.maxLines = 1
            if (isNormal2Pend) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            child.gravity = gravity
        } else {
            val layoutParams = child.layoutParams
            layoutParams.width = resolveFieldWidth(context, minWidth)
            child.setPadding(0, 0, 0, 0)
            child.layoutParams = layoutParams
            if (isNormal2Pend) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        return child
    }

    /**
     * Puts a profit/loss cell at childIdx, reusing the child already there when it has the same
     * shape. The main text gets value and textColor, and value2, when present, appears in the
     * strike-through view. All four addField helpers follow the same rule. A matching child is
     * updated in place. A child of another shape is removed, recycled and replaced at the same
     * index. A childIdx of -1 or past the end appends to the row.
     */
    private fun addFieldCreditTextView(parentView: LinearLayout, childIdx: Int = -1, value: String, textColor: Int, value2: String?, minWidth: Int = -1, gravity: Int = Gravity.LEFT, isNormal2Pend: Boolean = false) {
        LogUtil2.error(TAG, "addFiledCreditTextView childIdx =$childIdx parentView.childCount=${parentView.childCount}")
        var linearLayout: LinearLayout?
        var isNeedUpdate = true
        var updateViewIdx: Int = childIdx
        // Reuse is decided by structure, not by tag or id: exactly two children, a TextView then a
        // StrikeThruTextview, as recycleView also checks.
        if (childIdx >= 0 && parentView.childCount > childIdx) {
            val childView = parentView.getChildAt(childIdx)
            if (childView is LinearLayout && childView.childCount == 2 &&
                    childView.getChildAt(0) is TextView &&
                    childView.getChildAt(1) is StrikeThruTextview
            ) {
                isNeedUpdate = false
                linearLayout = childView
                val layoutParams = linearLayout.layoutParams
                layoutParams.width = resolveFieldWidth(parentView.context, minWidth)
                linearLayout.layoutParams = layoutParams
            } else {
                // Removing before recycling leaves the pooled view with no parent; addView on a
                // view that still has a parent throws.
                parentView.removeView(childView)
                recycleView(childView)
                linearLayout = obtainCreditLinearLayout(parentView.context, textColor, minWidth, gravity, isNormal2Pend)
            }
        } else {
            // Appends instead of inserting at childIdx. For example, childIdx 5 on a row with 3
            // children lands at index 3, and childIdx -1 always lands last.
            updateViewIdx = parentView.childCount
            linearLayout = obtainCreditLinearLayout(parentView.context, textColor, minWidth, gravity, isNormal2Pend)
        }
        LogUtil2.error(TAG, "addFiledCreditTextView linearLayout =$linearLayout isNeedUpdate=$isNeedUpdate ;updateViewIdx=$updateViewIdx")
        val textView = linearLayout.getChildAt(0) as TextView
        if (isNormal2Pend) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        textView.setTextColor(parentView.context.resources.getColor(textColor))
        textView.text = value
        val textView2 = linearLayout.getChildAt(1) as StrikeThruTextview
        // GONE rather than INVISIBLE, so cells without a crossed-out amount take no space for it
        // and the main text alone sets the content width.
        if (value2.isNullOrEmpty()) {
            textView2.visibility = View.GONE
        } else {
            textView2.visibility = View.VISIBLE
            textView2.text = value2
        }
        // Only newly obtained views are added; a reused child is already at the right index.
        if (isNeedUpdate) {
            parentView.addView(linearLayout, updateViewIdx)
        }
    }

    /**
     * Puts a plain text cell at childIdx under the same reuse-or-replace rule as
     * addFieldCreditTextView. Any TextView child counts as a match. Width, colour, size and text
     * are always re-applied, because a kept or pooled view may carry settings from another column.
     */
    private fun addFieldTextView(parentView: LinearLayout, childIdx: Int = -1, value: String, textColor: Int, minWidth: Int = -1, gravity: Int = Gravity.LEFT, isNormal2Pend: Boolean = false) {
        var isNeedUpdate = true
        var updateViewIdx: Int = childIdx
        var textView: TextView?
        if (childIdx >= 0 && parentView.childCount > childIdx) {
            val childView = parentView.getChildAt(childIdx)
            if (childView is TextView) {
                isNeedUpdate = false
                textView = childView
                val layoutParams = textView.layoutParams
                layoutParams.width = resolveFieldWidth(parentView.context, minWidth)
                textView.layoutParams = layoutParams
            } else {
                parentView.removeView(childView)
                recycleView(childView)
                textView = obtainTextView(parentView.context, minWidth, gravity, isNormal2Pend)
            }
        } else {
            updateViewIdx = parentView.childCount
            textView = obtainTextView(parentView.context, minWidth, gravity, isNormal2Pend)
        }
        LogUtil2.error(TAG, "addFieldImageView textView =$textView isNeedUpdate=$isNeedUpdate ;updateViewIdx =$updateViewIdx")
        textView.setTextColor(parentView.context.resources.getColor(textColor))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isNormal2Pend) 14f else 16f)
        textView.text = value
        if (isNeedUpdate) {
            parentView.addView(textView, updateViewIdx)
        }
    }

    /**
     * Puts an icon cell at childIdx. A child matches only if it is a FrameLayout whose single
     * child is an ImageView. The icon resource is set on every call, whether the cell was kept or
     * newly obtained.
     */
    private fun addFieldImageView(parentView: LinearLayout, childIdx: Int, imageRes: Int, minWidth: Int = -1) {
        var isNeedUpdate = true
        var updateViewIdx: Int = childIdx
        var frameLayout: FrameLayout?
        if (childIdx >= 0 && parentView.childCount > childIdx) {
            val childView = parentView.getChildAt(childIdx)
            if (childView is FrameLayout && childView.childCount == 1 && childView.getChildAt(0) is ImageView) {
                isNeedUpdate = false
                frameLayout = childView
                val layoutParams = frameLayout.layoutParams
                layoutParams.width = resolveFieldWidth(parentView.context, minWidth)
                frameLayout.layoutParams = layoutParams
            } else {
                parentView.removeView(childView)
                recycleView(childView)
                frameLayout = obtainFrameImageLayout(parentView.context, minWidth)
            }
        } else {
            updateViewIdx = parentView.childCount
            frameLayout = obtainFrameImageLayout(parentView.context, minWidth)
        }
        LogUtil2.error(TAG, "addFieldImageView frameLayout =$frameLayout isNeedUpdate=$isNeedUpdate ;updateViewIdx =$updateViewIdx")
        val imageView = frameLayout.getChildAt(0) as ImageView
        imageView.setImageResource(imageRes)
        if (isNeedUpdate) {
            parentView.addView(frameLayout, updateViewIdx)
        }
    }

    /**
     * Puts a text-plus-icon click cell at childIdx under the same reuse-or-replace rule. Text,
     * colour and size are applied every time. On a kept child the listener is replaced, so taps
     * act on the order now being bound rather than the one the row last showed.
     */
    private fun addFieldClickView(parentView: LinearLayout, childIdx: Int = -1, value: String, textColor: Int, imageRes: Int, minWidth: Int = -1, isNormal2Pend: Boolean = false, clickListener: View.OnClickListener) {
        var isNeedUpdate = true
        var updateViewIdx: Int = childIdx
        var linearLayout: LinearLayout?
        if (childIdx >= 0 && parentView.childCount > childIdx) {
            val childView = parentView.getChildAt(childIdx)
            if (childView is LinearLayout && childView.childCount == 2 && childView.getChildAt(0) is TextView && childView.getChildAt(1) is ImageView) {
                isNeedUpdate = false
                linearLayout = childView
                val layoutParams = linearLayout.layoutParams
                layoutParams.width = resolveFieldWidth(parentView.context, minWidth)
                linearLayout.layoutParams = layoutParams

                linearLayout.setOnClickListener(clickListener)
            } else {
                parentView.removeView(childView)
                recycleView(childView)
                linearLayout = obtainClickLinearLayout(parentView.context, textColor, imageRes, minWidth, clickListener)
            }
        } else {
            updateViewIdx = parentView.childCount
            linearLayout = obtainClickLinearLayout(parentView.context, textColor, imageRes, minWidth, clickListener)
        }
        LogUtil2.error(TAG, "addFiledClickView linearLayout =$linearLayout isNeedUpdate=$isNeedUpdate ;updateViewIdx =$updateViewIdx")
        val textView = linearLayout.getChildAt(0) as TextView
        textView.setTextColor(parentView.context.resources.getColor(textColor))
        textView.text = value
        if (isNormal2Pend) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        if (isNeedUpdate) {
            parentView.addView(linearLayout, updateViewIdx)
        }
    }

    /**
     * Turns a requested width into pixels. -1 is the only sentinel: it gives the fixed
     * margin_120dp width. Any other value, including other negatives, is used as minWidth plus
     * margin_0dp. For example, minWidth 150 becomes 150 plus the margin_0dp pixel size.
     */
    private fun resolveFieldWidth(context: Context, minWidth: Int = -1): Int {
        return if (minWidth == -1) {
            context.resources.getDimensionPixelOffset(R.dimen.margin_120dp)
        } else {
            (context.resources.getDimensionPixelOffset(R.dimen.margin_0dp) + minWidth)
        }
    }

    /**
     * Measures text in pixels with a fresh anti-aliased paint at 16dp converted by DensityUtils,
     * using the default typeface. The float result is truncated by toInt, so 87.9 becomes 87.
     * Every column width in this object is built on this one measurement.
     */
    private fun measureTextWidth(text: String): Int {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = DensityUtils.dp2px(16f).toFloat()
        return textPaint.measureText(text).toInt()
    }

    /**
     *动态加载生成标题头
     */
    fun setHoldHeadTitle(parentView: LinearLayout?, editTag: String?, isSkipType: Boolean = false, tradeOrder: TradeOrder? = null, index: Int = 0, onItemClick: Function3<TradeOrder, String, Int, kotlin.Unit>? = null, isHoldAc: Boolean = false) {
        // With tradeOrder null this fills parentView with the header titles plus an edit button.
        // With a tradeOrder it fills the same columns with that order's values and a blank
        // trailing cell. A list cell passes its position as index, and that index is handed back
        // through onItemClick. isHoldAc turns on the editable cells (deferral, stop loss, stop
        // profit), and isSkipType leaves out the "type" column.
        if (parentView == null) return
        val jsonStr = AppPrefs.prefsStore.getString("key_trade_hold_title", "")
        // An empty prefs string leaves the current list alone, which may come from
        // setHoldFieldCache or from earlier defaults. A changed string is parsed once, and later
        // calls with the same string skip Gson.
        if (!jsonStr.isNullOrEmpty() && jsonStr != cachedHoldJson) {
            cachedHoldJson = jsonStr
            val gson = Gson()
            val type = object : TypeToken<MutableList<TitleIndexItemObj>>() {}.type
            holdTitles = gson.fromJson<MutableList<TitleIndexItemObj>>(jsonStr, type)
        }
        // Also covers JSON that parses to null or an empty array.
        if (holdTitles.isNullOrEmpty()) {
            holdTitles = buildTitleList(parentView.context, true)
        }

        LogUtil2.error(TAG, "dynamicSetHoldHeadTitle parentView-size =${parentView.childCount}")
        if (ListUtils.isNotEmpty(holdTitles)) {
            // skipTypePos records where a skipped "type" column sat so later columns can shift
            // left by one. itemId counts the cells actually drawn, and that count is where the
            // trim below starts.
            var skipTypePos = -1
            var itemId = 0
            holdTitles?.forEachIndexed { position, itemObj ->
                var childIdx = position
                if (itemObj.key.isNotEmpty()) {
                    if (isSkipType && itemObj.key == "type") {
                        skipTypePos = childIdx
                    } else {
                        ++itemId
                        // Only columns after the skipped "type" move. For example, with [type,
                        // orderNumber, plAmount] and isSkipType, orderNumber goes to child 0 and
                        // plAmount to child 1, and itemId ends at 2. An entry with an empty key is
                        // skipped without shifting, so later columns keep their list position.
                        if (isSkipType && skipTypePos != -1 && childIdx > skipTypePos) {
                            --childIdx
                        }
                        setHoldFiledDescValue(parentView, childIdx, itemObj, tradeOrder, index, onItemClick, isHoldAc)
                    }
                }
            }
            //处理多余的view
            if (parentView.childCount > itemId) {
                // Removes from the end down to itemId, so indexes below i stay valid while
                // removing. This drops columns that no longer exist, and also the trailing
                // edit/blank cell from the previous build, which is appended again below.
                for (i in parentView.childCount - 1 downTo itemId) {
                    val childView = parentView.getChildAt(i)
                    parentView.removeView(childView)
                    recycleView(childView)
                }
            }
            //加入设置编辑
            val maxValue = parentView.context.getString(R.string.s7_123)
            // The trailing cell's width is the edit label's width plus margin_32dp. The header and
            // every row use the same value so the last column lines up.
            val minWidth = measureTextWidth(maxValue) + parentView.context.resources.getDimensionPixelOffset(R.dimen.margin_32dp)
            val isNormal2Pend = true
            // Only the header gets the tappable edit label that opens the column manager. Rows get
            // an empty text cell of the same width in that slot so their columns align with the
            // header.
            if (tradeOrder == null) {
                addFieldClickView(parentView, -1, parentView.context.getString(R.string.s7_123), R.color.color_9096BB_or_84888E, R.drawable.ic_edit_gray_32, minWidth, isNormal2Pend, clickListener = View.OnClickListener {
                    onHoldTitleEditClick(parentView, editTag, it)
                })
            } else {
                addFieldTextView(parentView, -1, "", R.color.color_2C384A_or_F2F4F7, minWidth)
            }
        }
    }

    /**
     *动态加载生成标题头
     */
    fun setPendHeadTitle(parentView: LinearLayout?, isSkipType: Boolean = false, tradeOrder: OrderDetail? = null, index: Int = 0, onItemClick: Function3<OrderDetail, String, Int, kotlin.Unit>? = null) {
        // Pending-order counterpart of setHoldHeadTitle with the same flow: parse when the prefs
        // JSON changes, fall back to defaults, bind columns with the optional "type" skip, trim
        // extra children, then append the trailing cell. There is no editTag or isHoldAc, because
        // pending stop cells are always editable.
        if (parentView == null) return
        val jsonStr = AppPrefs.prefsStore.getString("key_trade_pend_title", "")
        // Same rule as the held list: only a non-empty, changed string is parsed.
        if (!jsonStr.isNullOrEmpty() && jsonStr != cachedPendJson) {
            cachedPendJson = jsonStr
            val gson = Gson()
            val type = object : TypeToken<MutableList<TitleIndexItemObj>>() {}.type
            pendTitles = gson.fromJson<MutableList<TitleIndexItemObj>>(jsonStr, type)
        }
        if (pendTitles.isNullOrEmpty()) {
            pendTitles = buildTitleList(parentView.context, false)
        }

        if (ListUtils.isNotEmpty(pendTitles)) {
            var skipTypePos = -1
            var itemId = 0
            pendTitles?.forEachIndexed { position, itemObj ->
                var childIdx = position
                if (itemObj.key.isNotEmpty()) {
                    if (isSkipType && itemObj.key == "type") {
                        skipTypePos = childIdx
                    } else {
                        ++itemId
                        // Same left shift for columns that follow a skipped "type" column.
                        if (isSkipType && skipTypePos != -1 && childIdx > skipTypePos) {
                            --childIdx
                        }
                        setPendFiledDescValue(parentView, childIdx, itemObj, tradeOrder, index, onItemClick)
                    }
                }
            }
            //处理多余的view
            if (parentView.childCount > itemId) {
                // Trims from the end so the trailing cell re-added below is always last.
                for (i in parentView.childCount - 1 downTo itemId) {
                    val childView = parentView.getChildAt(i)
                    parentView.removeView(childView)
                    recycleView(childView)
                }
            }
            //加入设置编辑
            val maxValue = parentView.context.getString(R.string.s7_123)
            val minWidth = measureTextWidth(maxValue) + parentView.context.resources.getDimensionPixelOffset(R.dimen.margin_32dp)
            val isNormal2Pend = true
            // The edit button opens the manager for pending columns; rows get a blank cell of
            // matching width.
            if (tradeOrder == null) {
                addFieldClickView(parentView, -1, parentView.context.getString(R.string.s7_123), R.color.color_9096BB_or_84888E, R.drawable.ic_edit_gray_32, minWidth, isNormal2Pend, clickListener = View.OnClickListener {
                    onPendTitleEditClick(parentView, it)
                })
            } else {
                addFieldTextView(parentView, -1, "", R.color.color_2C384A_or_F2F4F7, minWidth)
            }
        }
    }

    /**
     * Binds one held-order column. With no order it draws the column title in the muted colour at
     * 14sp. With an order it draws the formatted value at 16sp in the primary colour or a sign
     * colour. The width is the larger of the stored title width and the widest measured data
     * width. For example, minWidth 120 and maxDataWidth 180 give 180, so header and rows share one
     * width per column.
     */
    private fun setHoldFiledDescValue(parentView: LinearLayout?, childIdx: Int = -1, itemObj: TitleIndexItemObj, tradeOrder: TradeOrder? = null, index: Int = 0, onItemClick: Function3<TradeOrder, String, Int, kotlin.Unit>? = null, isHoldAc: Boolean = false) {
        val parentView = parentView ?: return
        val context = parentView.context
        val desc: String
        var textColor: Int
        val minWidth = maxOf(itemObj.minWidth, itemObj.maxDataWidth)
        var imageRes: Int
        val isNormal2Pend = false
        LogUtil2.error(TAG, "setHoldFiledDescValue itemObj-key =${itemObj.key} itemId=$childIdx ;parentView-size =${parentView.childCount}")
        when (itemObj.key) {
            "isDeferred" -> {
                if (tradeOrder != null) {
                    // Any value other than "1", including null, shows the second label.
                    desc = if (tradeOrder.isDeferred == "1") {//是否延期"1".是；"0".否
                        context.resources.getString(R.string.s7_15)
                    } else {
                        context.resources.getString(R.string.s7_32)
                    }

                    // Deferral is editable only in the holding screen, for the user's own order,
                    // and only when settingId is empty. Every other case shows plain text.
                    if (isHoldAc && tradeOrder.isSelfOrder() && TextUtils.isEmpty(tradeOrder.settingId)) {//不是设置单才可以 手动的只有自动触发
                        addFieldClickView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, R.drawable.ic_trading_edit, minWidth, isNormal2Pend, clickListener = View.OnClickListener {
                            onHoldDeferredClick(onItemClick, tradeOrder, itemObj, index, it)
                        })
                    } else {
                        addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                    }
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "orderNumber" -> {
                if (tradeOrder != null) {
                    // The order number is followed by a localized suffix string.
                    desc = tradeOrder.orderNumber + context.resources.getString(R.string.s6_545)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "createTime" -> {
                if (tradeOrder != null) {
                    desc = DateUtils.formatDate(context, tradeOrder.createTime)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "weight" -> {
                if (tradeOrder != null) {
                    // The unit is appended when present; NumberUtils.valueOrDefault turns a
                    // missing unit into an empty suffix.
                    desc = tradeOrder.weight + (NumberUtils.valueOrDefault(tradeOrder.unit, ""))
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "buyMoney" -> {
                if (tradeOrder != null) {
                    val tempValue = StringUtils2.fill(tradeOrder.buyMoney)
                    // StringUtils2.fill is only used to test for a minus sign; a signed amount
                    // goes to the currency formatter as-is, and any other amount is first
                    // localized by formatLocalAmount.
                    desc = if (tempValue.contains("-")) {
                        CurrencyUtil.formatAmountWithSymbol(context, tradeOrder.buyMoney)//兼容负数
                    } else {
                        CurrencyUtil.formatAmountWithSymbol(context, DecimalUtils.formatLocalAmount(tradeOrder.buyMoney))
                    }
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "lever" -> {
                if (tradeOrder != null) {
                    // Leverage is written as a ratio, for example lever "100" is shown as "1:100".
                    desc = "1:" + tradeOrder.lever
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            //盈亏、净盈亏
            "profitLoss", "plAmount", "plFeeAmount" -> {
                //盈亏统计方式  (净的实时盈亏	realTimeProfitLoss/plFeeAmount、毛的实时盈亏	realTimeProfitLoss)
                val desc = if (TradeSettingVM.isNetMode()) {
                    context.resources.getString(R.string.s7_127)
                } else {
                    context.resources.getString(R.string.s8_91)
                }
                if (tradeOrder != null) {
                    val tempPlAmount = if (TradeSettingVM.isNetMode()) {
                        tradeOrder.plFeeAmount
                    } else {
                        tradeOrder.realTimeProfitLoss
                    }
                    // A bare "-" is treated as zero, then the value is rounded to two decimals.
                    // Empty or unparsable results fall back to "0" on the next line.
                    val formatProfitLoss = DecimalUtils.roundStringScaled(if (StringUtils2.isNotEmpty(tempPlAmount) && tempPlAmount == "-") "0" else tempPlAmount, 2)
                    val validProfit = NumberUtils.valueOrDefault(formatProfitLoss, "0")
                    val validProfitFormat = CurrencyUtil.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(validProfit))

                    // Zero counts as a gain and is shown as "+" with the gain colour; unparsable
                    // text also parses as 0.0 and takes this branch.
                    if (NumberUtils.toDoubleOrDefault(formatProfitLoss, 0.0) >= 0.0) {
                        addFieldCreditTextView(parentView, childIdx, "+$validProfitFormat", R.color.color_opt_gt, null, minWidth)
                    } else {
                        // Every minus sign is removed and a single one put in front, so a
                        // formatted "$-25.00" would read "-$25.00".
                        val validProfitFormat = "-" + validProfitFormat.replace("-", "")
                        if (tradeOrder.isJuan == "1") {//如果是劵单 0 举例 +0 $-25.00 加黑（加删除线）
                            addFieldCreditTextView(parentView, childIdx, "+" + CurrencyUtil.concatWithCurrentSymbol("0"), R.color.color_opt_gt, validProfitFormat, minWidth)
                        } else {
                            // A loss on an ordinary order shows just the signed amount in the loss
                            // colour; the strike-through part stays hidden.
                            addFieldCreditTextView(parentView, childIdx, validProfitFormat, R.color.color_opt_lt, null, minWidth)
                        }
                    }
                } else {
                    // The header for this column uses the credit cell shape too, so header and
                    // value cells have the same structure at this index and can be reused in
                    // place.
                    addFieldCreditTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, null, minWidth, isNormal2Pend = true)
                }
            }
            "orderNum" -> {
                if (tradeOrder != null) {
                    desc = tradeOrder.orderNum.toString()
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "deferred" -> {
                if (tradeOrder != null) {
                    // formatLocalAmount may return null or empty; such a value draws an empty cell
                    // rather than a bare currency symbol.
                    val tempStr = DecimalUtils.formatLocalAmount(tradeOrder.deferred)
                    if (tempStr.isNullOrEmpty()) {
                        desc = ""
                    } else {
                        // Non-negative fees get a "+" prefix; values that already carry a minus
                        // are formatted unchanged.
                        desc = if (tempStr.contains("-")) {
                            CurrencyUtil.formatWithCurrentSymbol(tempStr)//兼容负数
                        } else {
                            "+" + CurrencyUtil.formatWithCurrentSymbol(tempStr)
                        }
                    }
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "type" -> {
                if (tradeOrder != null) {
                    // Only "2" gets the up icon; every other value, including null, gets the down
                    // icon.
                    imageRes = if (tradeOrder.type == "2") {//买单
                        R.drawable.order_hold_up_icon
                    } else {
                        R.drawable.order_hold_down_icon
                    }
                    addFieldImageView(parentView, childIdx, imageRes, minWidth)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "createPrice" -> {
                if (tradeOrder != null) {
                    desc = tradeOrder.createPrice
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }

            }
            "changePoint" -> {
                if (tradeOrder != null) {
                    // A negative change keeps its own sign and the loss colour. Anything else gets
                    // the gain colour and exactly one "+": "+3" stays "+3", "3" becomes "+3", and
                    // unparsable text such as "abc" becomes "+abc".
                    textColor = if (NumberUtils.toDoubleOrDefault(tradeOrder.changePoint, 0.0) < 0) R.color.color_opt_lt else R.color.color_opt_gt
                    desc = if (NumberUtils.toDoubleOrDefault(tradeOrder.changePoint, 0.0) < 0) tradeOrder.changePoint else "+" + tradeOrder.changePoint.replace("+", "")
                    addFieldTextView(parentView, childIdx, desc, textColor, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }

            }
            "stopLoss" -> {//止损
                if (tradeOrder != null) {
                    // Stop loss is editable only when isHoldAc is set; elsewhere it is read-only
                    // text.
                    if (isHoldAc) {
                        addFieldClickView(parentView, childIdx, tradeOrder.getStopLossStr(context), R.color.color_2C384A_or_F2F4F7, R.drawable.ic_trading_edit, minWidth, isNormal2Pend, clickListener = View.OnClickListener {
                            onHoldStopLossClick(onItemClick, tradeOrder, itemObj, index, it)
                        })
                    } else {
                        addFieldTextView(parentView, childIdx, tradeOrder.getStopLossStr(context), R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                    }
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "stopProfit" -> {//止盈
                if (tradeOrder != null) {
                    // Same gate as stop loss: the edit icon and listener appear only when isHoldAc
                    // is set.
                    if (isHoldAc) {//交易详情才支持编辑
                        addFieldClickView(parentView, childIdx, tradeOrder.getStopProfitStr(context), R.color.color_2C384A_or_F2F4F7, R.drawable.ic_trading_edit, minWidth, isNormal2Pend, clickListener = View.OnClickListener {
                            onHoldStopProfitClick(onItemClick, tradeOrder, itemObj, index, it)
                        })
                    } else {
                        addFieldTextView(parentView, childIdx, tradeOrder.getStopProfitStr(context), R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                    }
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "fee" -> {
                if (tradeOrder != null) {
                    // The fee passes through DecimalUtils.moveLast0 before the currency formatter.
                    val formatStr = DecimalUtils.moveLast0(tradeOrder.fee)
                    addFieldTextView(parentView, childIdx, CurrencyUtil.formatAmountWithSymbol(context, formatStr), R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)

                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "days" -> {
                if (tradeOrder != null) {
                    desc = tradeOrder.days.toString()
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            else -> {
                // Keys with no dedicated branch are read by reflection from a TradeOrder field of
                // the same name. A key that matches no field draws an empty cell.
                if (tradeOrder != null) {
                    desc = getFieldValue(tradeOrder, itemObj.key)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = isNormal2Pend)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
        }
    }

    /**
     * Forwards a stop-loss tap with the order, the column key and the row index; a null callback
     * makes the tap do nothing. The tapped view is not used.
     */
    private fun onHoldStopLossClick(onItemClick: Function3<TradeOrder, String, Int, kotlin.Unit>?, tradeOrder: TradeOrder, itemObj: TitleIndexItemObj, index: Int, it: View?) {
        if (onItemClick != null) {
            onItemClick(tradeOrder, itemObj.key, index)
        }
    }

    /**
     * Same forwarding for stop profit; the receiver tells the two apart by the column key passed
     * as the second argument.
     */
    private fun onHoldStopProfitClick(onItemClick: Function3<TradeOrder, String, Int, kotlin.Unit>?, tradeOrder: TradeOrder, itemObj: TitleIndexItemObj, index: Int, it: View?) {
        if (onItemClick != null) {
            onItemClick(tradeOrder, itemObj.key, index)
        }
    }

    /**
     * Same forwarding for the deferral toggle cell.
     */
    private fun onHoldDeferredClick(onItemClick: Function3<TradeOrder, String, Int, kotlin.Unit>?, tradeOrder: TradeOrder, itemObj: TitleIndexItemObj, index: Int, it: View?) {
        if (onItemClick != null) {
            onItemClick(tradeOrder, itemObj.key, index)
        }
    }

    /**
     * Binds one pending-order column the way setHoldFiledDescValue does for held orders. Here the
     * width is the larger of a fixed base and the stored title width; maxDataWidth is not
     * consulted. The base is margin_120dp for most keys, margin_88dp for "type" and "orderNumber",
     * and margin_100dp for "lever". Titles are drawn at 14sp and values at 16sp.
     */
    private fun setPendFiledDescValue(parentView: LinearLayout?, childIdx: Int = -1, itemObj: TitleIndexItemObj, tradeOrder: OrderDetail? = null, index: Int = 0, onItemClick: Function3<OrderDetail, String, Int, kotlin.Unit>? = null) {
        var parentView = parentView ?: return
        val context = parentView.context
        val minWidth = context.resources.getDimensionPixelOffset(R.dimen.margin_120dp)
        val desc: String
        var imageRes: Int
        LogUtil2.error(TAG, "setPendingFiledDescValue itemObj-key =${itemObj.key} itemId=$childIdx")
        when (itemObj.key) {
            "isDeferred" -> {
                // The shadowing minWidth in each branch takes the larger of the 120dp base and the
                // title width, so a long translated title can widen its column.
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = if (tradeOrder.isDeferred == "1") {//是否延期"1".是；"0".否
                        context.resources.getString(R.string.s7_15)
                    } else {
                        context.resources.getString(R.string.s7_32)
                    }
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "orderNumber" -> {//仓位号
                // Order number and type use the narrower margin_88dp base.
                val minWidth = maxOf(context.resources.getDimensionPixelOffset(R.dimen.margin_88dp), itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = tradeOrder.orderNumber + context.resources.getString(R.string.s6_545)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "stopLossPoint" -> {//止损
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // Unlike the held table, pending stop-loss and stop-profit cells are always
                    // tappable once an order is bound.
                    addFieldClickView(parentView, childIdx, tradeOrder.getStopLossStr(context), R.color.color_2C384A_or_F2F4F7, R.drawable.ic_trading_edit, minWidth, isNormal2Pend = false, clickListener = View.OnClickListener {
                        onPendStopLossClick(onItemClick, tradeOrder, itemObj, index, it)
                    })
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "stopProfitPoint" -> {//止盈
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    addFieldClickView(parentView, childIdx, tradeOrder.getStopProfitStr(context), R.color.color_2C384A_or_F2F4F7, R.drawable.ic_trading_edit, minWidth, isNormal2Pend = false, clickListener = View.OnClickListener {
                        onPendStopProfitClick(onItemClick, tradeOrder, itemObj, index, it)
                    })
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "deferred" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // Same empty and sign rules as the held deferral column, using
                    // concatWithCurrentSymbol to attach the currency.
                    val tempStr = DecimalUtils.formatLocalAmount(tradeOrder.deferred)
                    if (tempStr.isNullOrEmpty()) {
                        desc = ""
                    } else {
                        desc = if (tempStr.contains("-")) {
                            CurrencyUtil.concatWithCurrentSymbol(tempStr)//兼容负数
                        } else {
                            "+" + CurrencyUtil.concatWithCurrentSymbol(tempStr)
                        }
                    }
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "type" -> {
                val minWidth = maxOf(context.resources.getDimensionPixelOffset(R.dimen.margin_88dp), itemObj.minWidth)
                if (tradeOrder != null) {
                    imageRes = if (tradeOrder.type == "2") {//买单
                        R.drawable.order_hold_up_icon
                    } else {
                        R.drawable.order_hold_down_icon
                    }
                    addFieldImageView(parentView, childIdx, imageRes, minWidth)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "lever" -> {
                // Leverage uses a margin_100dp base and the same "1:" prefix as the held table.
                val minWidth = maxOf(context.resources.getDimensionPixelOffset(R.dimen.margin_100dp), itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = "1:" + tradeOrder.lever
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "fee" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    val formatStr = DecimalUtils.moveLast0(tradeOrder.fee)
                    addFieldTextView(parentView, childIdx, CurrencyUtil.formatAmountWithSymbol(context, formatStr), R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "expireTime" -> {//过期时间 formatMDHMS
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // expireTime is parsed as a Long; unparsable text becomes 0 before date
                    // formatting.
                    desc = DateUtils.formatMDHMS(context, NumberUtils.toLongOrDefault(tradeOrder.expireTime, 0L))
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "entrustPrice" -> {//委托价
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = tradeOrder.entrustPrice
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "buyMoney" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = CurrencyUtil.formatAmountWithSymbol(context, tradeOrder.buyMoney)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "weight" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = tradeOrder.weight + (NumberUtils.valueOrDefault(tradeOrder.unit, ""))
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "orderNum" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    desc = tradeOrder.orderNum.toString()
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "offset" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // The offset is followed by a localized unit string.
                    desc = tradeOrder.offset.toString() + context.getString(R.string.s29_29)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            "status" -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // statusText is a string resource id, so it is resolved through getString in
                    // the current locale.
                    desc = context.getString(tradeOrder.statusText)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
            else -> {
                val minWidth = maxOf(minWidth, itemObj.minWidth)
                if (tradeOrder != null) {
                    // Unhandled keys are read by reflection from OrderDetail, with "" when no such
                    // field exists.
                    desc = getPendFieldValue(tradeOrder, itemObj.key)
                    addFieldTextView(parentView, childIdx, desc, R.color.color_2C384A_or_F2F4F7, minWidth, isNormal2Pend = false)
                } else {
                    desc = itemObj.name
                    addFieldTextView(parentView, childIdx, desc, R.color.color_9096BB_or_84888E, minWidth, isNormal2Pend = true)
                }
            }
        }
    }

    /**
     * Forwards a pending stop-loss tap with the order, the column key and the row index; does
     * nothing when no callback was given.
     */
    private fun onPendStopLossClick(onItemClick: Function3<OrderDetail, String, Int, kotlin.Unit>?, tradeOrder: OrderDetail, itemObj: TitleIndexItemObj, index: Int, it: View?) {
        if (onItemClick != null) {
            onItemClick(tradeOrder, itemObj.key, index)
        }
    }

    /**
     * Forwards a pending stop-profit tap the same way; the key tells the callback which cell was
     * tapped.
     */
    private fun onPendStopProfitClick(onItemClick: Function3<OrderDetail, String, Int, kotlin.Unit>?, tradeOrder: OrderDetail, itemObj: TitleIndexItemObj, index: Int, it: View?) {
        if (onItemClick != null) {
            onItemClick(tradeOrder, itemObj.key, index)
        }
    }

    /**
     * Reads a field named key from the order's runtime class through reflection and returns its
     * toString(). getDeclaredField only looks at fields declared by that exact class, so inherited
     * fields are not found. Any failure, such as no such field or an access error, is caught and
     * yields "".
     */
    fun getFieldValue(tradeOrder: TradeOrder, key: String): String {
        return try {
            val field = tradeOrder.javaClass.getDeclaredField(key)
            field.isAccessible = true
            val obj = field.get(tradeOrder)
            return obj.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Same reflective lookup for OrderDetail, returning "" when the field is missing or cannot be
     * read.
     */
    fun getPendFieldValue(tradeOrder: OrderDetail, key: String): String {
        return try {
            val field = tradeOrder.javaClass.getDeclaredField(key)
            field.isAccessible = true
            val obj = field.get(tradeOrder)
            return obj.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 计算字段显示文本的字符长度，用于挑选最长的订单
     */
    private fun calcItemTextLength(context: Context, tradeOrder: TradeOrder, itemObj: TitleIndexItemObj): Int {
        // Counts the characters of a held-order column's value as it will be shown, so the order
        // with the longest value can be picked cheaply before measuring pixels. Counting
        // characters is only a proxy: a string with more narrow glyphs can count longer yet
        // measure narrower. "type" and "isDeferred" return a constant, because
        // updateHoldTitleWidths always measures them from the first order.
        return when (itemObj.key) {
            "changePoint" -> {
                if (NumberUtils.toDoubleOrDefault(tradeOrder.changePoint, 0.0) < 0.0) {
                    // The count includes the "+" added to non-negative values, matching what the
                    // cell shows.
                    tradeOrder.changePoint.length
                } else {
                    ("+" + tradeOrder.changePoint).length
                }
            }
            "stopProfit" -> tradeOrder.getStopProfitStr(context).length
            "profitLoss", "plAmount", "plFeeAmount" -> {
                // Rebuilds the same text as the profit/loss cell, following the net-or-gross
                // switch. The count then covers the sign and currency symbol.
                val plFeeAmount = if (TradeSettingVM.isNetMode()) {
                    tradeOrder.plFeeAmount
                } else {
                    tradeOrder.realTimeProfitLoss
                }
                val formatProfitLoss = DecimalUtils.roundStringScaled(if (StringUtils2.isNotEmpty(plFeeAmount) && plFeeAmount == "-") "0" else plFeeAmount, 2)
                val tempProfit = CurrencyUtil.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(NumberUtils.valueOrDefault(formatProfitLoss, "0")))
                if (NumberUtils.toDoubleOrDefault(formatProfitLoss, 0.0) < 0.0) {
                    val negativeProfit = "-" + tempProfit.replace("-", "")
                    // For these orders the count covers both the "+" zero amount and the
                    // crossed-out loss, since both are drawn in one cell.
                    if (tradeOrder.isJuan == "1") {
                        ("+" + AppSettings.getInstance().currencySymbol + "0" + negativeProfit).length
                    } else {
                        negativeProfit.length
                    }
                } else {
                    ("+" + tempProfit).length
                }
            }
            "buyMoney" -> {
                val tempValue = StringUtils2.fill(tradeOrder.buyMoney)
                (if (tempValue.contains("-")) tradeOrder.buyMoney else DecimalUtils.formatLocalAmount(tradeOrder.buyMoney)).length
            }
            "weight" -> (tradeOrder.weight + NumberUtils.valueOrDefault(tradeOrder.unit, "")).length
            "createPrice" -> tradeOrder.createPrice.length
            "isDeferred" -> 1
            "fee" -> DecimalUtils.moveLast0(tradeOrder.fee).length
            "days" -> tradeOrder.days.toString().length
            "type" -> 1
            "lever" -> ("1:" + tradeOrder.lever).length
            "deferred" -> DecimalUtils.formatLocalAmount(tradeOrder.deferred).length
            "orderNum" -> tradeOrder.orderNum.toString().length
            "createTime" -> DateUtils.formatDate(context, tradeOrder.createTime).length
            "orderNumber" -> NumberUtils.toDoubleOrDefault(tradeOrder.orderNumber, 0.0).toString().length
            "stopLoss" -> tradeOrder.getStopLossStr(context).length
            else -> getFieldValue(tradeOrder, itemObj.key).length
        }
    }

    /**
     * Returns the pixel width a held-order column needs for this order's value, plus a margin_24dp
     * gap. The text is rebuilt as the value formatters draw it and measured with measureTextWidth.
     * Columns that can show the edit icon (stopProfit, stopLoss, isDeferred) get another
     * margin_24dp. The "type" icon column uses a fixed margin_16dp.
     */
    fun calcItemWidth(context: Context, tradeOrder: TradeOrder, itemObj: TitleIndexItemObj): Int {
        val minStrWidth: Int = when (itemObj.key) {
            "profitLoss", "plAmount", "plFeeAmount" -> {
                val plFeeAmount = if (TradeSettingVM.isNetMode()) {
                    tradeOrder.plFeeAmount
                } else {
                    tradeOrder.realTimeProfitLoss
                }
                val formatProfitLoss = DecimalUtils.roundStringScaled(if (StringUtils2.isNotEmpty(plFeeAmount) && plFeeAmount == "-") "0" else plFeeAmount, 2)
                val validProfit = NumberUtils.valueOrDefault(formatProfitLoss, "0")
                val tempProfit = CurrencyUtil.formatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(validProfit))
                // Same sign rule as the cell: zero and unparsable values are measured with a
                // leading "+".
                if (NumberUtils.toDoubleOrDefault(formatProfitLoss, 0.0) >= 0.0) {//正数
                    measureTextWidth("+$tempProfit")
                } else {
                    val tempProfit = "-" + tempProfit.replace("-", "")
                    if (tradeOrder.isJuan == "1") {
                        // Adds margin_8dp for the strike-through view's left padding, because the
                        // zero amount and the crossed-out loss sit side by side.
                        measureTextWidth("+" + AppSettings.getInstance().currencySymbol + "0" + tempProfit) + context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
                    } else {
                        measureTextWidth(tempProfit)
                    }
                }
            }
            "buyMoney" -> {
                val tempValue = StringUtils2.fill(tradeOrder.buyMoney)
                if (tempValue.contains("-")) {
                    measureTextWidth(CurrencyUtil.formatAmountWithSymbol(context, tradeOrder.buyMoney))
                } else {
                    measureTextWidth(CurrencyUtil.formatAmountWithSymbol(context, DecimalUtils.formatLocalAmount(tradeOrder.buyMoney)))
                }
            }
            "fee" -> {
                val formatStr = DecimalUtils.moveLast0(tradeOrder.fee)
                measureTextWidth(CurrencyUtil.formatAmountWithSymbol(context, formatStr))
            }
            "type" -> {
                // The icon column ignores order data; its width is a fixed dimension.
                context.resources.getDimensionPixelOffset(R.dimen.margin_16dp)
            }
            "deferred" -> {
                val tempStr = DecimalUtils.formatLocalAmount(tradeOrder.deferred)
                // Mirrors the deferral cell: empty input measures as width 0, and non-negative
                // values include the "+" prefix.
                measureTextWidth(if (tempStr.isNullOrEmpty()) "" else if (tempStr.contains("-")) CurrencyUtil.formatWithCurrentSymbol(tempStr) else "+" + CurrencyUtil.formatWithCurrentSymbol(tempStr))
            }
            "days" -> {
                measureTextWidth(tradeOrder.days.toString())
            }
            "changePoint" -> {
                if (NumberUtils.toDoubleOrDefault(tradeOrder.changePoint, 0.0) < 0.0) {
                    measureTextWidth(tradeOrder.changePoint)
                } else {
                    measureTextWidth("+" + tradeOrder.changePoint)
                }
            }
            "isDeferred" -> {
                var desc: String
                desc = context.resources.getString(R.string.s7_15)
                val desc2: String
                desc2 = context.resources.getString(R.string.s7_32)
                // Measures the longer of the two localized yes/no labels, whichever the order
                // holds, so toggling never needs a wider column. Length is compared in characters,
                // not pixels.
                measureTextWidth(if (desc.length > desc2.length) desc else desc2) + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
            }
            "lever" -> {
                measureTextWidth("1:" + tradeOrder.lever)
            }
            "stopProfit" -> {
                measureTextWidth(tradeOrder.getStopProfitStr(context)) + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
            }
            "stopLoss" -> {
                measureTextWidth(tradeOrder.getStopLossStr(context)) + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
            }
            "weight" -> {
                measureTextWidth(tradeOrder.weight + NumberUtils.valueOrDefault(tradeOrder.unit, ""))
            }
            "orderNum" -> {
                measureTextWidth(tradeOrder.orderNum.toString())
            }
            "orderNumber" -> {
                NumberUtils.toDoubleOrDefault(tradeOrder.orderNumber, 0.0)
                // Measures the order number with its suffix, exactly as the cell shows it.
                measureTextWidth(tradeOrder.orderNumber + context.resources.getString(R.string.s6_545))
            }
            "createTime" -> {
                measureTextWidth(DateUtils.formatDate(context, tradeOrder.createTime))
            }
            "createPrice" -> {
                measureTextWidth(tradeOrder.createPrice)
            }
            else -> {
                val fieldValue = getFieldValue(tradeOrder, itemObj.key)
                measureTextWidth(fieldValue)
            }
        }
        // The margin_24dp gap is added once for every key, on top of any per-key extra. For
        // example, a 90px stop-loss string gives 90 + 24dp + 24dp in pixels.
        return minStrWidth + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    }

    /**
     *计算每个dashboard项最小展示宽度
     */
    fun updateHoldTitleWidths(context: Context, tradeOrders: List<TradeOrder>): Boolean {
        var isChangeWidth = false
        // An empty or null order list returns false without reading prefs.
        if (!ListUtils.isNotEmpty(tradeOrders)) return isChangeWidth

        val jsonStr = AppPrefs.prefsStore.getString("key_trade_hold_title", "")
        var items: MutableList<TitleIndexItemObj>? = null
        if (!TextUtils.isEmpty(jsonStr)) {
            val gson = Gson()
            val type = object : TypeToken<MutableList<TitleIndexItemObj>>() {}.type
            items = gson.fromJson<MutableList<TitleIndexItemObj>>(jsonStr, type)
        }
        if (ListUtils.isNotEmpty(items)) {
            items?.forEach { itemObj ->
                var calcParent: TradeOrder?
                if (itemObj.key == "type" || itemObj.key == "isDeferred" || tradeOrders.size == 1) {
                    calcParent = tradeOrders[0]
                } else {
                    calcParent = null
                    // Starting at 0 with ">=" means the first order is always selected at least,
                    // and among equal lengths the last one wins. So calcParent is non-null
                    // whenever the list has orders.
                    var maxLength: Int = 0
                    tradeOrders.forEachIndexed { index, tradeOrder ->
                        val calcLength = calcItemTextLength(context, tradeOrder, itemObj)
                        if (calcLength >= maxLength) {
                            calcParent = tradeOrders[index]
                            maxLength = calcLength
                        }
                    }
                }
                if (calcParent != null) {
                    // Only the single longest-text order per column is measured in pixels, which
                    // keeps the cost at one measurement per column.
                    val minWidth = calcItemWidth(context, calcParent!!, itemObj)
                    if (minWidth > maxOf(itemObj.maxDataWidth, itemObj.minWidth)) {
                        isChangeWidth = true
                        itemObj.maxDataWidth = minWidth
                    }
                }
            }
            // Prefs are written once after all columns are checked, and only if something widened.
            // The new JSON then differs from cachedHoldJson, so the next setHoldHeadTitle parses
            // it and picks up the wider columns.
            if (isChangeWidth) {
                //统一保存一次
                val gson = Gson()
                val saveJsonStr = gson.toJson(items)
                LogUtil2.error(TAG, "isChangeWidth save==$jsonStr")
                LogUtil2.error(TAG, "isChangeWidth jsonStr==$saveJsonStr")
                AppPrefs.prefsStore.putString("key_trade_hold_title", saveJsonStr)
            }
        }
        return isChangeWidth
    }

    /**
     * 回收字段视图到对应的缓存池
     */
    fun recycleView(view: View?) {
        // Sends a detached cell back to the pool for its shape; views of other shapes are dropped
        // and left to garbage collection. Checks run in this order. Any FrameLayout with at least
        // one child goes to the frame pool. Any TextView goes to the text pool. A LinearLayout of
        // TextView + StrikeThruTextview goes to the credit pool. A LinearLayout of TextView +
        // ImageView goes to the click pool. Pooled views keep their old text and listeners until
        // an obtain function resets them.
        view ?: return
        if (view is FrameLayout && view.childCount > 0) {
            LogUtil2.error(TAG, "recycleView mFrameImagePool =$view")
            frameImagePool.release(view)
        } else if (view is TextView) {
            LogUtil2.error(TAG, "recycleView mTextViewPool =$view")
            textViewPool.release(view)
        } else if (view is LinearLayout && view.childCount == 2 &&
                view.getChildAt(0) is TextView && view.getChildAt(1) is StrikeThruTextview
        ) {
            LogUtil2.error(TAG, "recycleView mLinearLayoutCreditPool =$view")
            linearLayoutCreditPool.release(view)
        } else if (view is LinearLayout && view.childCount == 2 &&
                view.getChildAt(0) is TextView && view.getChildAt(1) is ImageView
        ) {
            LogUtil2.error(TAG, "recycleView mLinearLayoutPool =$view")
            linearLayoutPool.release(view)
        } else if (view is LinearLayout && view.childCount == 2) {
            LogUtil2.error(TAG, "recycleView LinearLayout not need")
        } else {
            LogUtil2.error(TAG, "recycleView type not need")
        }
    }

    /**
     * 更新标题宽度
     */
    fun updateTitleWidths(context: Context, isHoldAc: Boolean = true, items: MutableList<TitleIndexItemObj>?) {
        if (!items.isNullOrEmpty()) {
            val spKey: String
            spKey = if (isHoldAc) {
                "key_trade_hold_title"
            } else {
                "key_trade_pend_title"
            }
            items.forEach { itemObj ->
                when (itemObj.key) {
                    "profitLoss", "plAmount", "plFeeAmount" -> {
                        val desc: String
                        desc = if (TradeSettingVM.isNetMode()) {
                            context.resources.getString(R.string.s7_127)
                        } else {
                            context.resources.getString(R.string.s8_91)
                        }
                        // Because the label follows the current net-or-gross mode, the saved width
                        // reflects the mode active when this runs.
                        itemObj.minWidth = measureTextWidth(desc) + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
                    }
                    else -> {
                        itemObj.minWidth = measureTextWidth(itemObj.name) + context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
                    }
                }
            }
            val gson = Gson()
            val jsonStr = gson.toJson(items)
            // Saving changes the stored JSON, so the next header build parses it again.
            AppPrefs.prefsStore.putString(spKey, jsonStr)
        }
    }

    /**
     * Opens the column manager for held orders with "1" and the caller's editTag, or an empty
     * string when none was given.
     */
    private fun onHoldTitleEditClick(parentView: LinearLayout, editTag: String?, it: View?) {
        TradeHoldTitlesManagerAct.start(parentView.context, "1", editTag ?: "")
    }

    /**
     * Opens the same manager for pending orders with "2" and a fixed "order_trading" tag.
     */
    private fun onPendTitleEditClick(parentView: LinearLayout, it: View?) {
        TradeHoldTitlesManagerAct.start(parentView.context, "2", "order_trading")
    }
}

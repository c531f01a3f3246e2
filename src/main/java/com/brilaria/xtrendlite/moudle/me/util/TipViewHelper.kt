/*
 * Builds small tip labels next to an anchor view inside a RelativeLayout, watches one view's
 * layout bounds, and trims a layout's children down to a fixed count. showTopTip and showBottomTip
 * post to the anchor so the private builders run later and read the anchor's coordinates then.
 * Those builders skip the tip when the reference edge is 10 px or less. observeBounds keeps one
 * four-int array that every layout pass overwrites. The trim methods remove children from the
 * highest index down, so the indices still to be removed stay valid.
 */
package com.brilaria.xtrendlite.moudle.me.util

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.prefs.LogUtil2

import com.rynatsa.xtrendlite.R

object TipViewHelper {

    /**
     * Copies the first view's left, top, right and bottom into ints in that order, then passes
     * them to the listener if there is one; ints must hold at least four entries.
     */
    private fun recordBounds(
        views: Array<out View>,
        ints: IntArray,
        listener: BoundsListener?
    ) {
        views[0].let { childView ->
            LogUtil2.error(
                "Log",
                "获取view显示位置:" + childView.left + "----" + childView.top + "----" + childView.right + "----" + childView.bottom
            )
            ints[0] = childView.left
            ints[1] = childView.top
            ints[2] = childView.right
            ints[3] = childView.bottom
            listener?.onBoundsChanged(childView.left, childView.top, childView.right, childView.bottom)
        }
    }
    
    private fun addCashOutTopTip(
        anchor: View,
        activity: Activity,
        layout: RelativeLayout?,
        listener: View.OnClickListener,
    ) {
        // Adds nothing when the anchor's bottom is 10 px or less, which includes the 0 a view
        // reports before its first layout.
        if (anchor.bottom <= 10) {
            return
        }
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Puts the tip's top-left corner at the anchor's left and bottom edges, so it sits just
        // below the anchor.
        lp.setMargins(
            anchor.left,
            anchor.bottom,
            0,
            0
        )

        val textView = TextView(activity)
        textView.text = activity.resources.getString(R.string.s8_122)

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.layoutParams = lp
        textView.setBackgroundResource(R.drawable.me_icon_cashout_top)
        textView.setPadding(
            activity.resources.getDimensionPixelSize(R.dimen.margin_6dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_7dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_6dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_4dp)
        )
        textView.setTextColor(ContextCompat.getColor(activity, com.landaria.echatsdk.R.color.white))
        textView.elevation = activity.resources.getDimensionPixelSize(R.dimen.app_elevation).toFloat()
        // With a null layout the text view is built but never attached, and no click listener is
        // set.
        layout?.let {
            it.addView(textView)
            textView.setOnClickListener(listener)
        }
    }

    private fun addCashOutBottomTip(
        anchorPerent: View,
        activity: Activity,
        anchor: View,
        layout: RelativeLayout?,
        listener: View.OnClickListener
    ) {
        if (anchorPerent.top <= 10) {
            return
        }

        val textView = TextView(activity)
        textView.text = activity.resources.getString(R.string.s8_122)

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.setBackgroundResource(R.drawable.me_icon_cashout_bottom)
        textView.setPadding(
            activity.resources.getDimensionPixelSize(R.dimen.margin_6dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_4dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_6dp),
            activity.resources.getDimensionPixelSize(R.dimen.margin_7dp)
        )
        textView.setTextColor(ContextCompat.getColor(activity, com.landaria.echatsdk.R.color.white))
        // Zero specs mean UNSPECIFIED, so this yields the wrap-content size before the view is
        // attached; the height is needed to lift the tip above the parent.
        textView.measure(0, 0)
        val w = textView.measuredWidth
        val h = textView.measuredHeight
        LogUtil2.debug("Log", "测量得到的view 宽高：$w - $h")
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Left adds the parent's left offset to the anchor's own left. Top lifts the tip by its
        // height so its bottom lands margin_3dp below the parent's top: for example, parent top
        // 400, 3dp = 9 px and h = 60 give a margin of 349.
        lp.setMargins(
            anchor.left + anchorPerent.left,
            anchorPerent.top + activity.resources.getDimensionPixelSize(R.dimen.margin_3dp) - h,
            0,
            0
        )

        textView.layoutParams = lp

        layout?.let {
            it.addView(textView)
            textView.setOnClickListener(listener)
        }
    }

    interface BoundsListener {
        fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int)
    }

    /**
     * 监听view bounds变化
     */
    fun observeBounds(activity: Activity, listener: BoundsListener?, vararg views: View) {
        // One array per call, captured by the layout listener and reused on every pass.
        var ints: IntArray = intArrayOf(0, 0, 0, 0)
        // Registers a listener only for exactly one view; with zero or several views nothing is
        // observed. The listener is never removed, so it fires on every global layout.
        if (views.size == 1) {
            views[0].getViewTreeObserver().addOnGlobalLayoutListener {
                recordBounds(views, ints, listener)
            }
        }
    }

    /**
     * 保留6个view，超过6个的移除
     */
    fun trimToSixViews(layout: RelativeLayout?): Boolean {
        try {
            if (layout != null && layout.childCount > 6) {
                val childCount = layout.childCount
                // Removing from the last index down to 6 keeps children 0 to 5; for example, 9
                // children lose indices 8, 7 and 6.
                for (index in childCount - 1 downTo 6) {
                    layout.removeViewAt(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // True only when exactly six children remain; false for a null layout or fewer than six
        // children.
        return layout?.let { return it.childCount == 6 } ?: false
    }

    /**
     * 保留5个view，超过5个的移除
     */
    fun trimToFiveViews(layout: RelativeLayout?) {
        try {
            // A check of >= 6 is the same as > 5, so children 0 to 4 remain.
            if (layout != null && layout.childCount >= 6) {
                val childCount = layout.childCount
                for (index in childCount - 1 downTo 5) {
                    layout.removeViewAt(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保留2个view，超过2个的移除
     */
    fun trimToTwoViews(layout: RelativeLayout?): Boolean {
        try {
            if (layout != null && layout.childCount > 2) {
                val childCount = layout.childCount
                for (index in childCount - 1 downTo 2) {
                    layout.removeViewAt(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // True only when exactly two children remain; false for null or fewer.
        return layout?.let { return it.childCount == 2 } ?: false
    }

    /**
     * 保留1个view，超过1个的移除
     */
    fun trimToOneView(layout: RelativeLayout?) {
        try {
            // A check of >= 2 means any layout with more than one child is cut back to its first
            // child.
            if (layout != null && layout.childCount >= 2) {
                val childCount = layout.childCount
                for (index in childCount - 1 downTo 1) {
                    layout.removeViewAt(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在anchor下方添加提示view
     */
    fun showTopTip(activity: Activity,
                   layout: RelativeLayout?,
                   anchor: View,
                   listener: View.OnClickListener) {
        // Defers the build to a later main-loop turn, so the anchor coordinates are read after a
        // pending layout has run.
        anchor.post { addCashOutTopTip(anchor, activity, layout, listener) }
    }

    /**
     * 在anchorPerent上方添加提示view
     */
    fun showBottomTip(
        activity: Activity,
        layout: RelativeLayout?,
        anchor: View,
        anchorPerent: View,
        listener: View.OnClickListener,
    ) {
        // Posted on anchor, but the builder also reads anchorPerent's top and left at run time.
        anchor.post {
            addCashOutBottomTip(anchorPerent, activity, anchor, layout, listener)
        }
    }
}

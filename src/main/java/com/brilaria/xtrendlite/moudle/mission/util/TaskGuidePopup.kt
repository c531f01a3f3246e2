/*
 * Shows a single task-guidance bubble above or below an anchor view, and logs an analytics event
 * for the task when the bubble goes away. Callers go through the shared instance. showAbove and
 * showBelow post to the anchor, and the posted showAboveTip or showBelowTip closes any open
 * bubble, inflates its layout, sets the message and arrow margins, builds a PopupWindow and places
 * it with showAsDropDown. The popupWindow field is the state they share: each new bubble replaces
 * it, and isPopupShowing and the tap handlers read it. Every dismissal, whether by tap, outside
 * touch or replacement, runs showTaskGuidance with the taskCode and type given for that bubble.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.binding.PopToastAboveBinding
import app.binding.PopToastBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.badge.DensityUtils

class TaskGuidePopup {

    companion object {
        /**
         * Task codes are compared by string equality in showTaskGuidance; a code not listed here
         * logs nothing.
         */
        const val TASK_MARKET_ALERT = "108"
        const val TASK_THEME_COLOR = "109"
        const val TASK_FORUM_LIKE = "200"
        const val TASK_RESEARCH_READ = "201"
        const val TASK_LIVE_WATCH = "202"
        const val TASK_TRADE_WITH_CASH = "203"
        const val TASK_PROFIT = "204"
        const val TASK_EIA_WATCH = "304"
        const val TASK_SHARE_TRANSACTION = "305"
        const val TASK_FORUM_COMMENT = "400"
        const val TASK_HOT_POST = "402"
        const val TASK_CREDIT_SYMBOL = "407"
        const val TASK_SET_SL_TP = "408"
        const val TASK_ORDER_POSITION = "410"
        const val TASK_OPEN_POSITION = "210"
        const val TASK_CLOSE_MANUAL_212 = "212"
        const val TASK_CLOSE_MANUAL_214 = "214"

        val TAG: String = javaClass.simpleName

        /**
         * SYNCHRONIZED makes concurrent first reads create one instance, so all callers share one
         * popupWindow and a new bubble from any caller closes the open one.
         */
        private val lazyInstance: Lazy<TaskGuidePopup> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskGuidePopup()
        }

        @JvmStatic
        val instance: TaskGuidePopup
            get() = lazyInstance.value
    }

    /**
     * Holds the most recently built popup, even one showBelowTip built but did not show; null
     * until the first show.
     */
    var popupWindow: PopupWindow? = null

    /**
     * 在锚点view上方显示任务引导弹框
     *
     * @param view     锚点view
     * @param i        弹框距离左边的距离
     * @param i1       弹框距离右边的距离
     * @param i2       与anchorView的垂直距离
     * @param gravity  设置弹框三角在弹框的位置（LEFT,CENTER,RIGHT）
     * @param msg      弹框内容
     */
    fun showAbove(
        view: View?,
        i: Int,
        i1: Int,
        rightMargin: Int,
        leftMargin: Int,
        i2: Int,
        msg: String,
        gravity: Int,
        taskCode: String,
        type: String,
    ) {
        // A null anchor posts nothing and logs no event.
        if (view == null) return
        // Posting runs the work later on the UI thread, after pending layout, so the anchor's size
        // is read once laid out. Arguments are remapped: i becomes limit, i1 the message right
        // margin, leftMargin the arrow's i2, rightMargin the arrow's i3, and i2 the vertical
        // marginBottom.
        view.post(Runnable { showAboveTip(view, msg,i, i1, gravity, leftMargin, rightMargin, i2,taskCode,type)});
    }

    /**
     * 在锚点view下方显示任务引导弹框
     *
     * @param view         锚点view
     * @param i           弹框向左的水平偏移
     * @param i1          弹框内容距离右边的距离
     * @param i2          与anchorView的垂直距离
     * @param gravity      设置弹框三角在弹框的位置（LEFT,CENTER,RIGHT）
     * @param msg          弹框内容
     */
    fun showBelow(
        view: View?,
        i: Int,
        i1: Int,
        rightMargin: Int,
        leftMargin: Int,
        i2: Int,
        msg: String,
        gravity: Int,
        taskCode: String,
        type: String,
    ) {
        if (view == null) return
        // Remapped: i1 is the message right margin, leftMargin becomes i2, rightMargin i3, i the
        // horizontal shift i4 in raw pixels, and i2 the vertical gap in dp.
        view.post(Runnable { showBelowTip(view, msg,i1, gravity, leftMargin, rightMargin, i, i2,taskCode,type)});
    }

    private fun showAboveTip(
        view: View,
        msg: String,
        limit: Int,
        i: Int,
        gravity: Int,
        i2: Int,
        i3: Int,
        marginBottom: Int,
        taskCode: String,
        type: String,
    ) {

        // Closing the previous bubble fires its own dismiss listener, so its guidance event is
        // logged before this one is built.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val binding: PopToastAboveBinding = PopToastAboveBinding.inflate(LayoutInflater.from(view.context))
        val layoutparams: LinearLayout.LayoutParams = binding.tvPopMsg.getLayoutParams() as LinearLayout.LayoutParams
        binding.tvPopMsg.maxLines = 2
        binding.tvPopMsg.text = msg
        val rect = Rect()
        binding.tvPopMsg.paint.getTextBounds(msg, 0,msg.length, rect)
        // Room for text inside the view's max width, while textWidth is the whole single-line
        // width plus padding. Their ratio, rounded up, gives the wrapped line count, e.g. 560 /
        // 400 gives 2.
        val maxWidth = binding.tvPopMsg.maxWidth - binding.tvPopMsg.paddingLeft - binding.tvPopMsg.paddingRight
        val textWidth = binding.tvPopMsg.paint.measureText(msg) + binding.tvPopMsg.paddingLeft + binding.tvPopMsg.paddingRight
        // Height of the text's glyph bounds on one line; each wrapped line beyond the first lifts
        // the bubble by this much in the offsets below.
        val textHeight = rect.height()
        // 文本按最大宽度折行后的行数
        val roundHeight = Math.ceil((textWidth.toDouble() / maxWidth.toDouble())).toInt()

        // A negative limit keeps the layout's own left margin and switches the x offset handling
        // in the CENTER and default branches below.
        if (limit >= 0) {
            layoutparams.leftMargin = DensityUtils.dpToPx(view.context, limit.toFloat())
        }

        layoutparams.rightMargin = DensityUtils.dpToPx(view.context, i.toFloat())

        binding.root.measure(0, 0)

        val param2 = binding.imgAngle.layoutParams as LinearLayout.LayoutParams

        // Arrow placement: CENTER takes both margins, RIGHT puts the arrow half the anchor width
        // plus i2 dp from the right edge, and any other gravity uses only the left margin i3.
        when(gravity){
            Gravity.CENTER -> {
                param2.rightMargin = DensityUtils.dpToPx(view.context, i2.toFloat())
                param2.leftMargin = DensityUtils.dpToPx(view.context, i3.toFloat())
                param2.gravity = gravity
            }
            Gravity.RIGHT -> {
                param2.rightMargin = view.width/2 + DensityUtils.dpToPx(view.context, i2.toFloat())
                param2.gravity = gravity
            }
            else -> {
                param2.leftMargin = DensityUtils.dpToPx(view.context, i3.toFloat())
                param2.gravity = gravity
            }
        }
        // WRAP_CONTENT both ways, so the bubble is only as wide as its text and margins.
        popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.contentView.measuredHeight

        popupWindow?.let { popup ->
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            popup.setBackgroundDrawable(BitmapDrawable())
            when(gravity){
                Gravity.RIGHT -> {
                    // showAsDropDown puts the popup's top at the anchor's bottom plus yoff, so a
                    // negative yoff lifts it. With a 100px anchor, a 30px margin_10dp,
                    // marginBottom 0 and two lines of textHeight 40, yoff is -50 - 30 - 0 - 40 =
                    // -120.
                    popup.showAsDropDown(view,
                        0,
                        -view.height / 2 - view.context.resources.getDimensionPixelSize(R.dimen.margin_10dp)
                                - DensityUtils.dpToPx(view.context, marginBottom.toFloat()) -(textHeight * (roundHeight - 1)),
                        gravity
                    )
                }
                Gravity.CENTER -> {
                    if (limit < 0) {
                        // Centers the bubble on the anchor by text width, e.g. a 300px anchor and
                        // 200px of text give offsetX 50.
                        val offsetX = (view.width-textWidth.toInt()) / 2
                        // marginBottom is subtracted twice here, once in each dpToPx term, while
                        // the RIGHT and default branches subtract it once.
                        val offsetY =
                            -view.height / 2 - view.context.resources.getDimensionPixelSize(R.dimen.margin_10dp) - DensityUtils.dpToPx(
                                view.context,
                                marginBottom.toFloat()
                            ) - DensityUtils.dpToPx(
                                view.context,
                                marginBottom.toFloat()
                            ) -(textHeight * (roundHeight - 1))
                        popup.showAsDropDown(view, offsetX, offsetY, gravity)
                    } else {
                        // Starts a full anchor height up rather than half, and shifts left by
                        // limit in raw pixels, though the left margin above took limit as dp.
                        val offsetY =
                            -view.height - view.context.resources.getDimensionPixelSize(R.dimen.margin_10dp)
                        popup.showAsDropDown(view, -limit, offsetY - DensityUtils.dpToPx(view.context, marginBottom.toFloat())
                                - DensityUtils.dpToPx(view.context, marginBottom.toFloat()) -(textHeight * (roundHeight - 1)), gravity)
                    }
                }
                else -> {
                    // As in the RIGHT and CENTER branches, each wrapped line beyond the first
                    // lifts it one more textHeight.
                    val offsetY =
                        -view.height / 2 - view.context.resources.getDimensionPixelSize(R.dimen.margin_10dp) - DensityUtils.dpToPx(
                            view.context,
                            marginBottom.toFloat()
                        ) -(textHeight * (roundHeight - 1))
                    // A negative limit is converted from dp and moves the bubble left; otherwise
                    // the bubble lines up with the anchor's left edge.
                    if (limit < 0) {
                        popup.showAsDropDown(view, DensityUtils.dpToPx(view.context, limit.toFloat()), offsetY, gravity)
                    } else {
                        popup.showAsDropDown(view, 0, offsetY, gravity)
                    }
                }
            }
        }

        // Tapping the bubble closes it through the shared field, which then runs the listener
        // below.
        binding.root.setOnClickListener(View.OnClickListener { view1 -> dismissAbovePopup(view1) })

        // Captures this call's anchor, taskCode and type, so the event matches the bubble that
        // closed.
        popupWindow!!.setOnDismissListener {
            onAbovePopupDismissed(view, taskCode, type)
        }
    }

    private fun showBelowTip(
        view: View,
        msg: String,
        i: Int,
        gravity: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        marginHeight: Int,
        taskCode: String,
        type: String,
    ) {

        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }

        val location = IntArray(2)
        // The anchor's on-screen x is used only by the RIGHT arrow branch.
        view.getLocationOnScreen(location)
        val binding: PopToastBinding = PopToastBinding.inflate(LayoutInflater.from(view.context))
        val layoutparams: LinearLayout.LayoutParams = binding.popMessage.getLayoutParams() as LinearLayout.LayoutParams
        binding.popMessage.gravity = Gravity.LEFT
        binding.popMessage.text = msg
        // The left margin is cleared and only the right margin comes from the caller, in dp.
        layoutparams.leftMargin = 0
        layoutparams.rightMargin = DensityUtils.dpToPx(view.context, i.toFloat())

        val param2 = binding.imgAngle.layoutParams as LinearLayout.LayoutParams

        when(gravity){
            Gravity.CENTER -> {
                param2.rightMargin = DensityUtils.dpToPx(view.context, i2.toFloat())
                param2.gravity = gravity
            }
            Gravity.RIGHT -> {
                // 三角对准锚点view的水平中心
                val outMetrics = view.context.resources.displayMetrics
                // With a 1080px screen, an anchor at x 800 that is 100px wide and a 30px
                // margin_10dp, this gives 1080 - 800 - 50 - 15 = 215.
                param2.rightMargin = outMetrics.widthPixels- location[0] - view.width/2-binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_10dp)/2
                param2.gravity = gravity
            }
            else -> {
                param2.gravity = gravity
                // Half the anchor width minus half margin_10dp, plus i3 dp, e.g. a 100px anchor, a
                // 30px margin and i3 0 give 35.
                param2.leftMargin = view.width/2 -binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_10dp)/2 + DensityUtils.dpToPx(view.context, i3.toFloat())
            }
        }


        // MATCH_PARENT width, unlike the above variant, so the bubble spans the screen width.
        popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // When ActivityUtils2.isAllowed is false, the window is built and stored but never shown.
        // isPopupShowing then reports false.
        if (ActivityUtils2.isAllowed(view.context)) {
            popupWindow?.let { popup ->
                popup.isOutsideTouchable = true
                popup.isFocusable = true
                popup.setBackgroundDrawable(BitmapDrawable())
                // x shifts left by i4 raw pixels and y moves up by marginHeight dp from the
                // anchor's bottom edge.
                popup.showAsDropDown(view,-i4, -DensityUtils.dpToPx(view.context, marginHeight.toFloat()),gravity)
            }
        }

        binding.root.setOnClickListener(View.OnClickListener { view -> dismissBelowPopup(view) })

        // Attached even when the window was not shown above.
        popupWindow!!.setOnDismissListener {
            onBelowPopupDismissed(view, taskCode, type)
        }
    }

    fun isPopupShowing(): Boolean {
        // False before any bubble has been built.
        return popupWindow?.isShowing ?: false
    }

    private fun dismissAbovePopup(view: View) {
        // Closes whatever the shared field holds; that is the tapped bubble, because each new show
        // closes the previous bubble first.
        popupWindow!!.dismiss()
    }

    private fun onAbovePopupDismissed(view: View, taskCode: String, type: String) {
        showTaskGuidance(view, taskCode, type)
    }

    private fun dismissBelowPopup(view: View) {
        popupWindow!!.dismiss()
    }

    private fun onBelowPopupDismissed(view: View, taskCode: String, type: String) {
        showTaskGuidance(view, taskCode, type)
    }

    /**
     * Public, so callers can log a guidance event without a bubble; a null view or blank taskCode
     * logs nothing.
     */
    fun showTaskGuidance(view: View?, taskCode: String, type: String) {
        if (view == null) return
        if (StringUtils2.isBlank(taskCode)) return
        when (taskCode) {
            TASK_MARKET_ALERT -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "set_market_alert_task_guidance",
                )
            }
            TASK_THEME_COLOR -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "set_theme_color_task_guidance",
                )
            }

            TASK_FORUM_LIKE -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "like_in_forum_task_guidance",
                )
            }

            TASK_RESEARCH_READ -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "read_a_research_analysis_task_guidance",
                )
            }

            TASK_LIVE_WATCH -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "watch_a_live_broadcast_task_guidance",
                )
            }

            TASK_TRADE_WITH_CASH -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "trade_&value&_with_cash_task_guidance",
                )
            }

            TASK_PROFIT -> {
                // Only type "0" or "1" logs here, and any other type logs nothing; 408, 212 and
                // 214 follow the same rule.
                when (type){
                    "0" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "make_a_profit_no_position_task_guidance",
                    )
                    "1" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "make_a_profit_position_task_guidance",
                    )
                }
            }

            TASK_FORUM_COMMENT -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "comment_in_forum_task_guidance",
                )
            }

            TASK_HOT_POST -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "post_tagged_hot_task_guidance",
                )
            }

            TASK_CREDIT_SYMBOL -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "use_credit_for_limited_symbol_task_guidance",
                )
            }

            TASK_SET_SL_TP -> {
                when (type){
                    "0" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "set_sl_and_tp_no_position_task_guidance",
                    )
                    "1" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "set_sl_and_tp_position_task_guidance",
                    )
                }
            }

            TASK_ORDER_POSITION -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "order_a_position_task_guidance",
                )
            }

            TASK_OPEN_POSITION -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "open_1_position_task_guidance",
                )
            }

            // 212 and 214 log the same two event names, so the analytics cannot tell them apart.
            TASK_CLOSE_MANUAL_212 -> {
                when (type){
                    "0" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "task_regular_close_position_manually_to_make_a_profit_no_position_task_guidance",
                    )
                    "1" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "task_regular_close_position_manually_to_make_a_profit_have_position_task_guidance",
                    )
                }
            }

            TASK_CLOSE_MANUAL_214 -> {
                when (type){
                    "0" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "task_regular_close_position_manually_to_make_a_profit_no_position_task_guidance",
                    )
                    "1" -> AnalyticsUtils.logEvent2(
                        view.context,
                        "task_regular_close_position_manually_to_make_a_profit_have_position_task_guidance",
                    )
                }
            }

            TASK_EIA_WATCH -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "watch_eia_live_broadcast_bubble",
                )
            }

            TASK_SHARE_TRANSACTION -> {
                AnalyticsUtils.logEvent2(
                    view.context,
                    "share_a_transaction_task_guidance",
                )
            }

        }
    }
}

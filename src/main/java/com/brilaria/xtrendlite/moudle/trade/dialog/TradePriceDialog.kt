/*
 * Shows a dialog that cannot be cancelled, with a price, a description and a cancel/commit pair,
 * and closes itself when the commit button's countdown reaches zero. The init block sizes the
 * window from the activity's screen width, looks up the views and builds countdownTask. show()
 * posts that task on commitButton and dismiss() removes it, so the countdown only runs while the
 * dialog is shown. Both buttons log an analytics event whose key depends on isDifferent, which is
 * set through updateDescription. Only commit sends a Message to the stored Handler.Callback.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.FormViewUtils

/**
 * Description: 交易价格与预览价格不一致导致无法点击弹框
 */
class TradePriceDialog(context: Context) : Dialog(context, R.style.dialog_trade) {

    /**
     * Seconds left on the commit button, starting at 10 and lowered once per tick; neither show()
     * nor dismiss() resets it.
     */
    private var countdown = 10
    /**
     * Stays true until updateDescription(false), which switches both analytics keys from the
     * "difference" names to the "requote" names.
     */
    private var isDifferent: Boolean = true
    private var callback: Handler.Callback? = null
    private lateinit var priceText: TextView
    private lateinit var commitButton: TextView
    private lateinit var descText: TextView
    private lateinit var countdownTask: Runnable

    init {
        setContentView(R.layout.dialog_trade_price)
        val params = window!!.attributes
        val dm = DisplayMetrics()
        val activity = FormViewUtils.findActivity(this.context)
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val maxWidth = dm.widthPixels
        val commitW = context.resources.getDimension(R.dimen.margin_327dp).toInt()
        // Example: on a 1080px-wide screen the limit is 972; a commitW of 1000 gives a width of
        // 810 (75% of 1080), while a commitW of 900 is used as is.
        if (commitW >= maxWidth * 0.9) {
            params.width = (maxWidth * 0.75).toInt()
        } else {
            params.width = commitW
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Back presses and outside touches do not close it; only the two buttons or the countdown
        // do.
        setCancelable(false)

        priceText = findViewById(R.id.tv_price)
        commitButton = findViewById(com.netease.nim.uikit.R.id.btn_commit)
        descText = findViewById(R.id.tv_desc)
        val cancelButton = findViewById<TextView>(R.id.btn_cancel)
        cancelButton.setText(R.string.s6_101)
        cancelButton.setOnClickListener { onCancelClick(it) }
        commitButton.setOnClickListener { onCommitClick(it) }
        // Tick trace: the first run shows "(10s)" and lowers countdown to 9, then reposts every
        // second down to "(1s)". The next run sees 0 and dismisses, about 10 seconds after show().
        countdownTask = object : Runnable {
            override fun run() {
                if (countdown == 0) {
                    this@TradePriceDialog.dismiss()
                    return
                }
                // The post-decrement shows the current value first, then lowers it.
                commitButton.text = "${commitButton.resources.getString(R.string.s6_102)}(${countdown--}s)"
                commitButton.postDelayed(this, 1000)
            }
        }
    }

    private fun onCancelClick(view: View) {
        val key = if (isDifferent) "no_difference_latest_price_trade" else "no_requote_latest_price_trade"
        AnalyticsTracker.logEvent2(MyApplication.getInstance(), key)
        dismiss()
    }

    private fun onCommitClick(view: View) {
        val key = if (isDifferent) "accept_difference_latest_price_trade" else "accept_requote_latest_price_trade"
        AnalyticsTracker.logEvent2(MyApplication.getInstance(), key)
        // The callback is nullable; with none set, commit only logs and dismisses.
        callback?.handleMessage(Message())
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Removes any pending tick, including when the task itself calls dismiss, so no further
        // ticks run after the dialog closes.
        commitButton.removeCallbacks(countdownTask)
    }

    override fun show() {
        super.show()
        // The first tick is queued on the button's message queue instead of being run inline.
        commitButton.post(countdownTask)
    }

    fun getCommitButton(): TextView {
        return commitButton
    }

    fun getCallback(): Handler.Callback? {
        return callback
    }

    fun getDescText(): TextView {
        return descText
    }

    fun getPriceText(): TextView {
        return priceText
    }

    fun setPrice(price: String){
        priceText.text = price
    }

    fun setCallback(callback: Handler.Callback) {
        this.callback = callback
    }

    /**
     * The countdown text, dismiss() and the tick posting all use whichever view is stored here.
     */
    fun setCommitButton(commitButton: TextView) {
        this.commitButton = commitButton
    }

    fun setCallbackOrNull(callback: Handler.Callback?) {
        this.callback = callback
    }

    /**
     * Passing true changes only the analytics keys and leaves the description text as it was.
     */
    fun updateDescription(isDifferent: Boolean) {
        this.isDifferent = isDifferent
        if (!isDifferent) {
            descText.setText(R.string.s6_103)
        }
    }

    fun setDescText(descText: TextView) {
        this.descText = descText
    }

    fun setPriceText(priceText: TextView) {
        this.priceText = priceText
    }

}

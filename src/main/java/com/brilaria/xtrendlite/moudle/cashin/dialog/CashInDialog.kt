/*
 * Shows a full-screen dialog with a close button and two option rows, reporting the tapped option
 * as 0 or 1 through a callback and then dismissing itself. Taps on the dim background or the close
 * icon only dismiss, while taps on the body are absorbed. The view binding lives between
 * onCreateView and onDestroyView and click wiring depends on it being inflated. In onStart, when
 * the host activity's requested orientation is landscape, the window is resized and centred with
 * its own animation.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.binding.DlgCashinRightMoreBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseDialogFragment

class CashInDialog : BaseDialogFragment() {

    var binding: DlgCashinRightMoreBinding? = null
    private var callBack: ((Int) -> Unit)? = null

    companion object Factory {
        /**
         * Both width and height ratios are set to 1.0, so the dialog covers the whole screen
         * unless adjustWindow later resizes it.
         */
        fun create(
            cancelOutside: Boolean,
            cancelBack: Boolean,
            animType: Int
        ): CashInDialog {
            return CashInDialog().apply {
                setCancelOutside(cancelOutside)
                setCancelableFlag(cancelBack)
                setAnimType(animType)
                setWidthRatio(1.0f)//全屏宽度
                setHeightRatio(1.0f)//全屏高度
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DlgCashinRightMoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setCallBack(callBack: (Int) -> Unit) {
        this.callBack = callBack
    }

    /**
     * Called from onViewCreated, after the binding exists; before that every safe call is skipped
     * and no listener is attached.
     */
    fun setupClickListeners() {
        binding?.flDialogRoot?.setOnClickListener { onBackgroundClick(it) }
        binding?.flDialogBody?.setOnClickListener { onEmptyClick(it) }
        binding?.ivClose?.setOnClickListener { onCloseClick(it) }
        binding?.layoutOnline?.setOnClickListener { onFirstOptionClick(it) }
        binding?.layoutCommonQa?.setOnClickListener { onSecondOptionClick(it) }
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    // Swallows clicks on the body so they don't reach the background
    private fun onEmptyClick(view: View) {
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The callback, if any, runs before dismiss, so it sees the dialog still attached; with no
     * callback set the tap only dismisses.
     */
    private fun onFirstOptionClick(view: View) {
        callBack?.invoke(0)
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        callBack?.invoke(1)
        dismiss()
    }

    /**
     * Throws if the dialog or its window is null, which is why it is only reached from onStart.
     */
    fun adjustWindow() {
        val window: Window = dialog?.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)

        val layoutParams: WindowManager.LayoutParams = window.attributes

        // Starts from the margin_400dp size and, when attached to an activity, is overwritten with
        // the display's heightPixels reading.
        var screenWidth: Int = resources.getDimensionPixelSize(R.dimen.margin_400dp)
        var activity = activity
        if (activity != null) {
            val metric = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metric)
            screenWidth = metric.heightPixels
        }

        layoutParams.width = screenWidth
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 高：根据内容自适应
        window.setWindowAnimations(R.style.dialog_trade_ani)
        window.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value triggers the resize; other landscape
        // variants keep the full-screen ratios.
        if (activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            adjustWindow()
        }
    }
}

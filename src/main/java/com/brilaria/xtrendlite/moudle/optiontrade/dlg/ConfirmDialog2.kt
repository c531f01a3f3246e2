/*
 * Builds a confirmation dialog that cannot be cancelled, using DialogModule.Builder. It has a
 * title line, a message line and two buttons wired to the caller's listeners. The window is sized
 * and centred each time the fragment starts. The builder reads the listeners only inside
 * onCreateDialog, so they must be set before the dialog is created. show() commits with
 * commitAllowingStateLoss, so it does not throw when called after the host has saved its state.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.WindowUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment

/**
 * 带确认和取消按钮的确认对话框
 */
class ConfirmDialog2 : BaseDialogFragment {

    /**
     * Read only once, by onCreateDialog. Assigning a new listener after the dialog exists does not
     * change the buttons.
     */
    var negativeListener: DialogModule.DialogClickListener? = null
    var positiveListener: DialogModule.DialogClickListener? = null
    constructor(positiveListener: DialogModule.DialogClickListener?,negativeListener: DialogModule.DialogClickListener?) : super(){
        this.positiveListener = positiveListener
        this.negativeListener = negativeListener
    }

    /**
     * The framework re-creates fragments through this no-argument constructor. On that path both
     * listeners stay null.
     */
    constructor() : super()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Cancelling is disabled here on the built dialog, and again through the fragment in
        // configureWindow.
        return DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
            .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
            .setAutoDismiss(true)
            .setContentPadding(32, 40)
            .addText(context.getString(R.string.s22_37), 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 24, 0, 24, 0)
            .addText(context.getString(R.string.s6_498), 16, ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 12, 24, 0)
            .setPositiveButton(context.getString(R.string.s6_499), 16, ContextCompat.getColor(context, R.color.color_FFFFFF), 0,positiveListener)
            .setNegativeButton(context.getString(R.string.s6_496), 16, ContextCompat.getColor(context, R.color.color_666666_or_999999), 0,negativeListener)
            .setButtonMargin(16)
            .setCancelable(false)
            .create()
    }

    /**
     * By onStart the dialog has been created, so its window is available here, unlike in show().
     */
    override fun onStart() {
        super.onStart()
        configureWindow()
    }

    /*
      设置窗口的输入模式、宽度和位置，并禁止取消
     */
    fun configureWindow() {
        // The window is null if no dialog exists yet. Each step below either uses a safe call or
        // passes the nullable window on.
        val window = dialog?.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        DialogUtils.setWindowSize(window, R.dimen.margin_320dp, false)
        window?.setGravity(Gravity.CENTER)
        // Turns off dismissal by back press and by touching outside. This runs again on every
        // start.
        setCancelable(false)
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // On a first show the dialog is not created until the committed transaction executes, so
        // this block and the one after the commit are skipped. Sizing then comes from onStart.
        val mWindow = dialog?.window
        if (mWindow != null) {
            WindowUtils.prepareForShow(mWindow)
        }
        manager.beginTransaction().add(this,tag).commitAllowingStateLoss()
        val mWindow2 = dialog?.window
        if (mWindow2 != null) {
            WindowUtils.hideNavigationBar(mWindow2)
            WindowUtils.resumeAfterShow(mWindow2)
        }
    }
}

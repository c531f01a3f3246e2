/*
 * Builds and shows a bottom-sheet dialog on each call and keeps no state between calls. show
 * inflates the layout, sets up the window, fills in the title and a text built by sourceText, and
 * wires up the close controls. Nothing opens when the activity is missing or finishing, or when
 * there is no signal.
 */
package com.brilaria.xtrendlite.moudle.product.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SignalsSourceDialogBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * Explains where a trade signal comes from: who wrote it and when, and its copyright, disclaimer
 * and risk warning, under the given title.
 */
object SignalsHelpDialog {

    @JvmStatic
    fun show(activity: Activity?, title: String?, signals: SignalsObj?) {
        if (activity == null || activity.isFinishing || signals == null) return
        val binding = SignalsSourceDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity, R.style.dialog_trade)
        dialog.setContentView(binding.root)
        dialog.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialog_trade_ani)
        }
        dialog.setCanceledOnTouchOutside(true)
        binding.tvTitle.text = title
        binding.tvSourceContent.text = sourceText(activity, signals)
        binding.ivCloseDismiss.setOnClickListener { dialog.dismiss() }
        // The root covers the whole sheet, so a tap outside the content closes it. The empty
        // listener on the content takes taps there, so they never reach the root.
        binding.flDialogRoot.setOnClickListener { dialog.dismiss() }
        binding.llDlgContent.setOnClickListener { }
        dialog.show()
    }

    /** The author lines and the notices of the signal, one paragraph each, empty ones left out. */
    private fun sourceText(activity: Activity, signals: SignalsObj): String {
        val parts = ArrayList<String>()
        if (StringUtils2.isNotEmpty(signals.signalPerson)) {
            // Author and date are placed into format strings, while the three notices are added as
            // they are.
            parts.add(activity.getString(R.string.s5_424, signals.signalPerson))
        }
        if (StringUtils2.isNotEmpty(signals.writteOn)) {
            parts.add(activity.getString(R.string.s5_426, signals.writteOn))
        }
        for (text in listOf(signals.copyRight, signals.disclaimer, signals.riskWarning)) {
            if (StringUtils2.isNotEmpty(text)) {
                parts.add(text)
            }
        }
        // Example: with only the author and the disclaimer present, the text is two paragraphs
        // with a blank line between them. With nothing present, the text is empty.
        return parts.joinToString("\n\n")
    }
}

package com.brilaria.xtrendlite.moudle.product.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SignalInfoDialogBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj
import com.brilaria.xtrendlite.moudle.product.view.SignalDataLayout

/**
 * The key points of a trade signal as a bottom sheet: pivot, strategies, support and resistance,
 * comments and the author's notes, drawn by SignalDataLayout. Without a signal it does not open.
 */
class ProductKeyPointDialog(context: Context, private val signalsObj: SignalsObj?) :
    Dialog(context, R.style.dialog_trade) {

    private var binding: SignalInfoDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = SignalInfoDialogBinding.inflate(LayoutInflater.from(context))
        binding = view
        setContentView(view.root)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialog_trade_ani)
        }
        setCanceledOnTouchOutside(true)
        view.tvTitle.text = context.getString(R.string.s5_410)
        view.sdlSignalsInfo.bindSignals(signalsObj, SignalDataLayout.PAGE_SIGNAL_DATA)
        view.ivCloseDismiss.setOnClickListener { dismiss() }
        // Taps outside the content close the sheet; taps on the content stay inside it.
        view.flDialogRoot.setOnClickListener { dismiss() }
        view.llDlgContent.setOnClickListener { }
    }

    override fun show() {
        if (signalsObj == null) return
        super.show()
    }
}

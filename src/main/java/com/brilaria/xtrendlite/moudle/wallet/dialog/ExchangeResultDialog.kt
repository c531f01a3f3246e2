package com.brilaria.xtrendlite.moudle.wallet.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.binding.DialogConverSuccessBinding
import app.credit.DialogInfo
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.DialogUtils

/**
 * The result of a successful code exchange: the credit received, the server's text and two
 * buttons. Each button closes the dialog and then runs its action (use now, later).
 */
class ExchangeResultDialog(
    context: Context,
    private val info: DialogInfo,
    private val onUse: (View) -> Unit,
    private val onLater: (View) -> Unit
) : Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    private lateinit var binding: DialogConverSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConverSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        DialogUtils.setWindowWidth350(window)

        binding.title.text = context.getString(R.string.s9_196)
        binding.operateAmount.text = CurrencyUtil.concatWithCurrentSymbol(info.amount)
        binding.operateAmount.visibility = if (TextUtils.isEmpty(info.amount)) View.GONE else View.VISIBLE
        binding.sendCreditDesc.text = info.content
        // The server names both buttons; a button without a name is not offered.
        if (!TextUtils.isEmpty(info.btnOneMsg)) {
            binding.submitButton.text = info.btnOneMsg
        }
        if (TextUtils.isEmpty(info.btnTwoMsg)) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.text = info.btnTwoMsg
        }
        binding.submitButton.setOnClickListener { v ->
            dismiss()
            onUse(v)
        }
        binding.cancelButton.setOnClickListener { v ->
            dismiss()
            onLater(v)
        }
    }
}

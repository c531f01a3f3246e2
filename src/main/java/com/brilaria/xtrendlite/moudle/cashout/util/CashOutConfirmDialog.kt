/*
 * Shows a withdrawal summary from a CashoutFeeResult in a dialog that cannot be dismissed with
 * back or an outside touch. It displays the formatted amount, the fee and the card number of the
 * first split. Callers create it through showDialog or showBoldDialog. The bold variant sets
 * boldEnabled before show(), so onCreate and then bindData read it once. Bold mode also reveals a
 * struck-through original fee when a discount applies, and a fee-reduction description. Confirming
 * runs onCashOut and then dismisses the dialog. Cancelling passes the dialog to onCancel, which
 * decides whether to close it.
 */
package com.brilaria.xtrendlite.moudle.cashout.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.binding.CashOutCardBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2

/**
 * 提款信息确认弹窗
 */
class CashOutConfirmDialog(
    con: Context,
    var cashOutInfo: CashoutFeeResult?,
    var onCashOut: () -> Unit,
    var onCancel: (Dialog) -> Unit
) : BaseDialog2(con, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    /**
     * Read only in bindData during onCreate, so changing it after show() does not alter the shown
     * content.
     */
    private var boldEnabled: Boolean = false

    /**
     * Assigned in onCreate; calling bindData before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CashOutCardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashOutCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because bindData writes into the inflated binding's views.
        bindData()
        // Back presses and outside touches cannot close it, so the two buttons are the only exits.
        setCancelable(false)
        AnalyticsUtils.logEvent2(context,"show_one_way_confirm_dialog")
    }

    override fun onStart() {
        super.onStart()
        DialogUtils.setWindowWidth350(getWindow())
    }


    @SuppressLint("StringFormatInvalid")
    fun bindData() {
        // With a null cashOutInfo no text is filled and the optional rows keep their layout state,
        // but both click listeners are still set.
        cashOutInfo?.let {
            binding.textAmount.text =
                context.resources.getString(
                    R.string.s11_353,
                    CurrencyUtil.formatAmountWithSecondarySymbol(context, it.amount)
                )
            binding.tvSignFee.text = it.fee
            val splitList = it.splitList
            // Only the first split's card number is shown; with an empty list the card-name view
            // keeps its layout text.
            if (splitList.isNotEmpty()) {
                val splitItem = splitList[0]
                binding.tvSignCardName.text = splitItem.cardNum
            }

            // Both optional rows start hidden so non-bold mode never shows them; bold mode may
            // re-show them below.
            binding.originalPriceLayout.visibility = View.GONE
            binding.fee.root.visibility = View.GONE

            if (boldEnabled) {

                binding.tvSignCardName.typeface = Typeface.DEFAULT_BOLD
                binding.tvSignFee.typeface = Typeface.DEFAULT_BOLD
                binding.tvOriginalPrice.typeface = Typeface.DEFAULT_BOLD
                binding.tvLeftBracket.typeface = Typeface.DEFAULT_BOLD
                binding.tvRightBracket.typeface = Typeface.DEFAULT_BOLD

                // Checks the same object as it, which is already non-null inside let.
                if (cashOutInfo!!.isDiscount) {
                    binding.originalPriceLayout.setVisibility(View.VISIBLE)
                    binding.tvOriginalPrice.setText(it.originalFee)
                    // Assigning flags replaces the paint's whole flag set with strike-through
                    // alone, so the old fee is drawn crossed out.
                    binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                }

                if (StringUtils2.isNotEmpty(it.feeReduceDesc)) {
                    binding.fee.root.setVisibility(View.VISIBLE)
                    binding.fee.tvFeeDesc.text =it.feeReduceDesc
                } else {
                    binding.fee.root.setVisibility(View.GONE)
                }


            }
        }

        // The callback runs before dismiss(), so onCashOut still sees the dialog showing.
        binding.textCashout.setOnClickListener {
            AnalyticsUtils.logEvent2(context,"click_cancel_one_way_confirm")
            onCashOut()
            dismiss()
        }

        // This does not dismiss; onCancel receives the dialog and must close it itself.
        binding.textCancel.setOnClickListener {
            onCancel.invoke(this)
            AnalyticsUtils.logEvent2(context,"click_withdraw_one_way_confirm")
        }
    }

    companion object {
        /**
         * Does nothing when con is null.
         */
        fun showDialog(
            con: Context?,
            cashOutInfo: CashoutFeeResult?,
            cashOut: () -> Unit,
            cancel: (Dialog) -> Unit
        ) {
            con?.let {
                CashOutConfirmDialog(it, cashOutInfo, cashOut, cancel).show()
            }
        }


        /**
         * Same as showDialog, but openBold is stored in boldEnabled before show() so bindData sees
         * it.
         */
        fun showBoldDialog(
            con: Context?,
            cashOutInfo: CashoutFeeResult?,
            cashOut: () -> Unit,
            cancel: (Dialog) -> Unit,
            openBold: Boolean
        ) {
            con?.let {
                CashOutConfirmDialog(it, cashOutInfo, cashOut, cancel).apply {
                    boldEnabled = openBold
                }.show()
            }
        }
    }

}

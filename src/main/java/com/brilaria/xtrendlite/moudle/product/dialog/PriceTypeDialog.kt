package com.brilaria.xtrendlite.moudle.product.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.dao.UserInfoDao

/**
 * Chooses which price the product screen quotes: the bid/ask price (type 0) or the mid price
 * (type 1). The user's current type is checked; picking the other one reports it and closes.
 */
class PriceTypeDialog(private val context: Context, private val listener: OnPriceTypeSelectListener?) {

    interface OnPriceTypeSelectListener {
        fun onDefaultPriceSelected()

        fun onMidPriceSelected()
    }

    fun show() {
        val current = if (UserInfoDao.getInstance().getUser()?.priceType == TYPE_MID) TYPE_MID else TYPE_DEFAULT
        val items = arrayOf(
            context.getString(R.string.price_type_default),
            context.getString(R.string.price_type_mid)
        )
        AlertDialog.Builder(context)
            .setTitle(R.string.price_type_title)
            .setSingleChoiceItems(items, current) { dialog, which ->
                dialog.dismiss()
                // Choosing the type already in use changes nothing.
                if (which == current) return@setSingleChoiceItems
                if (which == TYPE_MID) {
                    listener?.onMidPriceSelected()
                } else {
                    listener?.onDefaultPriceSelected()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_MID = 1
    }
}

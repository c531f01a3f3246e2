package com.brilaria.xtrendlite.moudle.product.view

import android.text.TextUtils
import com.brilaria.xtrendlite.moudle.trade.dialog.LotPickerDialog

class SignalsTradeLayout {

    /**
     * Index must be within list, or list[index] throws.
     */
    inner class LotSizeSelectListener(val list: MutableList<String>) : LotPickerDialog.LotSizeListener {
        override fun onLotSizeSelected(index: Int) {
            newLotSize  = list[index]
            binding?.etSignalsNewLot?.setText(newLotSize)
            // Cursor goes to the end of the text; a null lot gives position 0.
            binding?.etSignalsNewLot?.setSelection(newLotSize?.length?:0)
            refreshState(buttonEnable = true, lotSizeVisiable = false, isModify = false)
        }
        override fun onLotSizeSelectedWhenEmpty(index: Int) {
            // Fills only an empty field, so a lot the user typed is kept.
            if (TextUtils.isEmpty(binding?.etSignalsNewLot?.text.toString())){
                newLotSize  = list[index]
                binding?.etSignalsNewLot?.setText(newLotSize)
                binding?.etSignalsNewLot?.setSelection(newLotSize?.length?:0)
                refreshState(buttonEnable = true, lotSizeVisiable = false, isModify = false)
            }
        }
    }


}

package com.brilaria.xtrendlite.moudle.trade.fragment

import com.brilaria.xtrendlite.moudle.cashin.dialog.CurrencyDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeInfo

internal class PickerItemClickListener(private val fragment: CashinConventionFragment) : CurrencyDialog.OnItemPickListener {
    override fun onItemSelected(dialog: CurrencyDialog?, position: Int) {
        val list: List<CashInRechargeInfo?>? = fragment.currencyList
        // Picking the currency already selected does nothing; only a different currencyValue
        // reselects and refocuses the input.
        if (list?.get(position)?.currencyValue != fragment.lastRecharge?.currencyValue) {
            fragment.selectRecharge(list?.get(position))
            CashinConventionFragment.focusParentInput(fragment)
        }
    }

    override fun onItemCancel(dialog: CurrencyDialog?, position: Int) {
    }
}

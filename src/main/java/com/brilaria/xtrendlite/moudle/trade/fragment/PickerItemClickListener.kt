package com.brilaria.xtrendlite.moudle.trade.fragment

import com.brilaria.xtrendlite.moudle.cashin.dialog.CurrencyDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.fragment.CashinFragment

internal class PickerItemClickListener(private val fragment: CashinConventionFragment) : CurrencyDialog.OnItemPickListener {
    override fun onItemSelected(dialog: CurrencyDialog?, position: Int) {
        val list: List<CashInRechargeInfo?>? = fragment.currencyList
        // Picking the currency already selected does nothing; only a different currency
        // reselects it and tells the parent deposit page, as the currency picker's own callback
        // does.
        if (list?.get(position)?.currency != fragment.lastRecharge?.currency) {
            fragment.selectCurrencyByCode(list?.get(position)?.currency)
            (fragment.parentFragment as? CashinFragment)?.updateCurrencyFragments("1")
        }
    }

    override fun onItemCancel(dialog: CurrencyDialog?, position: Int) {
    }
}

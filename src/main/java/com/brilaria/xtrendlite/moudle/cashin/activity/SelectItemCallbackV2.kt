package com.brilaria.xtrendlite.moudle.cashin.activity

/**
 * Switches the selected currency item when a different one is picked.
 */
internal class SelectItemCallbackV2(private val owner: CashInSimpleAmountActV2) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        return selectItem(index)
    }

    fun selectItem(index: Int) {
        // A null list or item gives a null value. An index outside the list throws.
        val pickedValue = owner.currencyItems?.get(index)?.currency
        // Picking the currency already selected does nothing, so defaults are not re-applied.
        if (pickedValue != owner.selectedItem?.currency) {
            // The item passed on may be null when the list is null.
            owner.showItemData(
              owner.currencyItems?.get(index),
            )
        }
    }

}

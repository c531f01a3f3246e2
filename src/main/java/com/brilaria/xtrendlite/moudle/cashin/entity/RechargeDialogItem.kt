/*
 * Pairs an icon name with its description text for one row of a recharge dialog; both are
 * immutable, so equality stays stable.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeDialogItem(
    private val icon: String,
    private val iconDesc: String
) : Serializable {

    fun getIconName(): String{
        return icon
    }

    fun getIconDescText(): String{
        return iconDesc
    }

    override fun toString(): String {
        return "TradeRecharge4DialogItemObj(icon=$icon, iconDesc=$iconDesc)"
    }
}

/*
 * Carries a cash-out response: a message, a url, a RechargeDialog body with its buttons, an auto
 * flag and funds record ids.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton
import java.io.Serializable

data class CashOutWireResObj(
    val message: String,
    val url: String,
    val body: RechargeDialog,
    val buttons: MutableList<RechargeDialogButton>,
    var auto: Int,
    var fundsRecordIds: MutableList<String>
) :Serializable

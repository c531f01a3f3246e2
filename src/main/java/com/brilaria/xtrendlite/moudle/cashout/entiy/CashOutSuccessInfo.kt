package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

/**
 * Answer of a submitted credit-card withdrawal; its message is shown in the success dialog.
 */
data class CashOutSuccessInfo(
    val message: String?
) : Serializable

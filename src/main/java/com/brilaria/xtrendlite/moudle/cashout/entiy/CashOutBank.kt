package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

/**
 * A currency the payer can receive a split withdrawal in (CashOutBCSpiltObj.currencys); the one
 * flagged default (defaultFlag 1) is preselected.
 */
data class CashOutBank(
    val name: String,
    val defaultFlag: Int
) : Serializable

/*
 * A cash-out wallet: method id and name plus its account.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class CashoutWalletObj(
    val methodId: String,
    val methodName: String,
    val account: String,
):Serializable

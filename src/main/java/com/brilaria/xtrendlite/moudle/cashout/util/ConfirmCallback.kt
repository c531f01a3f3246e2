/*
 * Callback pair for dialog outcomes; CashOutHelper.showConfirmDialog calls only onSuccess.
 */
package com.brilaria.xtrendlite.moudle.cashout.util

interface ConfirmCallback {
    fun onSuccess(value: Any?)
    fun onDismiss()
}

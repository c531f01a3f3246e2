/*
 * Callback taking a position and an untyped payload from adapters.
 */
package com.brilaria.xtrendlite.moudle.closeaccount

fun interface ItemClickListener {
    fun onItemClick(index: Int, obj: Any?)
}

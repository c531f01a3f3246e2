/*
 * Serializable holder of order and entrust strings; only order may be null.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class TradeHoldCountObj(var order: String?, var entrust: String) : Serializable

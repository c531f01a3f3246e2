/*
 * Serializable pair of a text and the Int colour it is painted with.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

data class StockPaint(
    var content: String,
    var color: Int
) : Serializable

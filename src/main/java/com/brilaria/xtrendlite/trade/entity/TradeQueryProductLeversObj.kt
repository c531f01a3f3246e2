/*
 * Serializable pair of lever lists, named cash and credit, both non-null.
 */
package com.brilaria.xtrendlite.trade.entity

import java.io.Serializable

data class TradeQueryProductLeversObj(
    var cashLevers: List<TradeProductLeversObj>,
    var creditLevers: List<TradeProductLeversObj>
): Serializable

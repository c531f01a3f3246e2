/*
 * Holds the values for a trade cost display as one Serializable record: five Boolean flags with
 * defaults (isHasFee and isHasTime start true, the rest false), then twenty nullable String fields
 * with no defaults, so each must be passed explicitly, even as null.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, and all
 * properties are var, so an instance can be changed after it is built.
 */
data class TradeCostShowObj(
    var zeroPoint: Boolean = false,
    var zeroSpreadUser: Boolean = false,
    var isTradition: Boolean = false,
    var isHasFee: Boolean = true,
    var isHasTime: Boolean = true,

    var deferredDesc: String?,
    var spread: String?,
    var tradeSpecMin: String?,
    var tradeSpecMax: String?,
    var tradeAmtMin: String?,
    var tradeAmtMax: String?,
    var maxLeverage: String?,
    var maxNumber: String?,
    var ykUnit: String?,
    var minSxf: String?,

    var sxf: String?,
    var deferredBuyFee: String?,
    var deferredShellFee: String?,
    var deferredCollectTime: String?,
    var tradeTime: String?,
    var nextTradeTime: String?,
    var lever: String?,
    var lots: String?,
    var volume: String?,
    var marginCalExpr: String?
): Serializable

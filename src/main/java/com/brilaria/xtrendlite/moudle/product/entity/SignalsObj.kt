/*
 * Holds one trading signal's prices, strategy text, status strings and legal notices as a
 * serializable data class, with companion constants for the string values "0" and "1".
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * Every field is a non-null String except the nullable Int buyType; val fields cannot be
 * reassigned after construction.
 */
data class SignalsObj(
    var articleId: String,
    var time: String,
    var buyType: Int?,
    var pivot: String,
    var tradeStrategy: String,
    var backStrategy: String,
    var tpPrice1: String,
    var tpPrice2: String,
    var slPrice1: String,
    var slPrice2: String,
    var comments: String,
    var supportAndResistances: String,
    var signalPerson: String,
    var isClosed: String,
    var expired: String,
    val contactCode: String,
    val writteOn: String,
    val priceReference: String,
    val inverstmentHorizon: String,
    val legalDocument: String,
    val copyRight: String,
    val disclaimer: String,
    val riskWarning: String,
    var hasNewArticle: String,
    var slPriceResult: String,
    var tpPriceResult: String,
) : Serializable {

    companion object {
        /**
         * FLAG_* and STATE_* use the same strings, so either pair matches the same values.
         */
        const val FLAG_OFF = "0"
        const val FLAG_ON = "1"

        const val STATE_ON = "1"
        const val STATE_OFF = "0"
    }

}

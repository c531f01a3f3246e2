/*
 * Serializable entry holding min, max and result strings, used as an item of
 * TradeLotPutRuleObj.rule.
 */
package com.brilaria.xtrendlite.trade.entity

import java.io.Serializable

data class LotPutRuleObj(
    var min: String?,
    var max: String?,
    var result: String?
) : Serializable

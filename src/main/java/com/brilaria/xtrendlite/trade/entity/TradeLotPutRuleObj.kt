/*
 * Serializable lot rule: a type code compared with the four constants, optional min and max
 * strings, and an optional list of LotPutRuleObj entries.
 */
package com.brilaria.xtrendlite.trade.entity

import java.io.Serializable

data class TradeLotPutRuleObj(
    var type: String, // 数定比例整百零碎
    var min: String?,
    var max: String?,
    var rule: List<LotPutRuleObj>?
) : Serializable{
    /**
     * Type codes are strings, "1" to "4", so they are matched as text against the type field.
     */
    companion object{
        const val LOT_RULE_TYPE_FIX = "1"
        const val LOT_RULE_TYPE_PERCENT = "2"
        const val LOT_RULE_TYPE_TENTH = "3"
        const val LOT_RULE_TYPE_ROUND = "4"
    }
}

/*
 * Serializable record pairing a table name and type string with a nullable, mutable list of
 * per-currency gift groups.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class LimitGifts(
    var tableName: String,
    var type: String,
    var gifts: MutableList<CurrencyGifts>?,
) :
    Serializable {

    override fun toString(): String {
        return "LimitGiftsModel(tableName=$tableName, type=$type, gifts=$gifts)"
    }

    companion object{

        /**
         * Type codes are strings, so compare them to type with string equality.
         */
        const val TYPE_DEFAULT = "0"
        const val TYPE_CODE_3 = "3"
        const val TYPE_CODE_8 = "8"

    }
}

package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * Abnormal market data.
 *
 * - [updateType]: one of [UPDATE_TYPE_EMPTY], [UPDATE_TYPE_UP], [UPDATE_TYPE_DOWN]
 * - [isOptional]: one of [OPTIONAL_NOT_SHOW], [OPTIONAL_SHOW]
 */
data class AiAbnormalObj(
    val subTypes: List<ThreeTabSubTypes>?,
    val marketChanges: List<MarketChangesObj>?,
    var isOptional: Int,
    var updateType: Int
) : Serializable {
    /**
     * The two sets share values 0 and 1, so check isOptional only against OPTIONAL_* and
     * updateType only against UPDATE_TYPE_*.
     */
    companion object {
        const val OPTIONAL_SHOW       = 1
        const val OPTIONAL_NOT_SHOW   = 0
        const val UPDATE_TYPE_EMPTY   = 0
        const val UPDATE_TYPE_UP      = 1
        const val UPDATE_TYPE_DOWN    = 2
    }
}

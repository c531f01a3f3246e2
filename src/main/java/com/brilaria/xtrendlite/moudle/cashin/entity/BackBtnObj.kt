/*
 * Serializable button description whose colors and link are kept as plain strings.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class BackBtnObj(
    var btnText: String,
    var btnBgColor: String,
    var btnTextColor: String,
    var btnLink: String,
    var type: Int
): Serializable {
    /**
     * Named values for type; the constructor accepts any other integer too.
     */
    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
    }
}

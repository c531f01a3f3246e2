/*
 * Serializable banner entry holding display text, a link and a style code.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

data class EconomicBanner(
    var content  : String,
    var link     : String,
    var styleType: Int
) : Serializable {
    /**
     * Style codes meant for styleType; the class itself does not restrict it to these values.
     */
    companion object {
        const val BANNER_STYLE_BLOCK = 1
        const val BANNER_STYLE_BLUE  = 2
        const val BANNER_STYLE_RED   = 3
    }
}
